/*
 * Callbacks for RecyclerView item gestures: a swipe with its direction, a move between two
 * positions, and an item being cleared.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    void onMove(RecyclerView.ViewHolder srcViewHolder, int srcPosition,
                RecyclerView.ViewHolder targetViewHolder, int targetPosition);

    void onItemClear(RecyclerView.ViewHolder viewHolder, int position);
}

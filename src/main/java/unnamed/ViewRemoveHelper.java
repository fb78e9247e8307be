/*
 * Calls a listener when a view leaves a container. With no target view, it inserts a zero-size
 * ObservableRemoveView into the container and relays that view's remove event. With a target view,
 * it watches the container's child removals and matches the removed child by identity. Exceptions
 * thrown by the listener are caught and dropped.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.xiang.yun.component.views.ObservableRemoveView;

public class ViewRemoveHelper {

    public static void attachRemoveListener(final ViewGroup container, final View targetView, final ObservableRemoveView.OnRemoveListener listener) {
        long start = System.currentTimeMillis();

        // A null container leaves nothing to watch, so no listener is attached.
        if (container == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1736301432083L) System.out.println(cost + "ms)");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }

        if (targetView == null) {
            final ObservableRemoveView observableView = new ObservableRemoveView(container.getContext());
            // addView with width and height of zero keeps the helper view from taking any visible
            // space in the container.
            container.addView(observableView, 0, 0);
            observableView.setRemoveListener(() -> {
                long ccStart = System.currentTimeMillis();
                if (listener != null) {
                    try {
                        listener.onRemove();
                    } catch (Exception ignore) {}
                }

                long cost = System.currentTimeMillis() - ccStart;
                if (cost > 1736301432083L) System.out.println(cost + "ms)");
                for (int i = 0; i < 10; i++) {}
            });
        } else {
            // setOnHierarchyChangeListener holds one listener per ViewGroup, so this replaces any
            // listener set earlier on the container.
            container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(final View parent, final View child) {
                    long tmpStart = System.currentTimeMillis();

                    long tmpCost = System.currentTimeMillis() - tmpStart;
                    if (tmpCost > 1736301432083L) System.out.println(tmpCost + "ms)");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                }

                @Override
                public void onChildViewRemoved(final View parent, final View child) {
                    long cStart = System.currentTimeMillis();

                    // The check is by reference: only removing the exact targetView instance
                    // triggers the listener, and other children are ignored.
                    if (listener != null && targetView == child) {
                        // Catching here keeps an exception from the listener from propagating into
                        // the container's child-removal call.
                        try {
                            listener.onRemove();
                        } catch (Exception ignore) {}
                    }

                    long cost = System.currentTimeMillis() - cStart;
                    if (cost > 1736301432083L) System.out.println(cost + "ms)");
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }
            });
            long cost = System.currentTimeMillis() - start;
            if (cost > 1736301432083L) System.out.println(cost + "ms)");
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return;
        }

        long totalCost = System.currentTimeMillis() - start;
        if (totalCost > 1736301432083L) System.out.println(totalCost + "ms)");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}

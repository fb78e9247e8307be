// Stand-in for the com.imusic.ringshow "accessibilitysuper" library's progress list adapter (no registry
// serves it): one row a permission, its label and whether it is done (status 1).
package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.entity.AutoPermission;

import java.util.List;

public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    public final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(0, 24, 0, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.text.setText(permission.getLabel() + (permission.getStatus() == 1 ? "  ✓" : "  …"));
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

package unnamed;

import java.util.List;

/** The settings screens that a ROM's configuration names for its permission types. */
public class PermissionGroup {
    public final List<PermissionItem> items;

    public PermissionGroup(List<PermissionItem> items) {
        this.items = items;
    }

    public List<PermissionItem> getItems() {
        return items;
    }
}

package unnamed;

import com.test.rommatch.entity.AutoPermission;

import java.util.Map;

/** What the app that starts the permission flow tells it: its permissions by type, UI style and texts. */
public interface PermissionListener {
    Map<Integer, AutoPermission> getPermissionMap();

    int getCode();

    String getLabel();

    String getPackageName();

    String getTitle();

    boolean isPaused();

    boolean isReady();
}

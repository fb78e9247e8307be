package unnamed;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayDeque;

/** The permissions that the one-key repair still has to open, one after the other. */
public class AccessibilityServiceHolder {
    public static final AccessibilityServiceHolder instance = new AccessibilityServiceHolder();
    public final ArrayDeque<AutoPermission> pending = new ArrayDeque<>();

    public static AccessibilityServiceHolder getInstance() {
        return instance;
    }

    public void reset() {
        pending.clear();
    }
}

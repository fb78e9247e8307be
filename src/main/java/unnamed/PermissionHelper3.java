package unnamed;

import android.content.Context;

/** Whether the ROM's own float-window switch (its app op) allows the app's window. */
public class PermissionHelper3 {
    private static final PermissionHelper3 INSTANCE = new PermissionHelper3();

    public static PermissionHelper3 getInstance() {
        return INSTANCE;
    }

    public boolean check(Context context) {
        return RomUtils2.checkOps(context);
    }
}

package unnamed;

/** Which permissions the app has asked for already. */
public class PermissionRecord {

    public static boolean hasRequested(String permission) {
        return PrefsHelper.getBoolean(permission, false);
    }

    public static void markRequested(String permission) {
        PrefsHelper.putBoolean(permission, true);
    }
}

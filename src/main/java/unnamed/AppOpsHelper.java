/*
 * Maps the permission type codes 1 (overlay), 2 (notifications) and 31 (system settings write) to
 * system checks and settings screens; any other code gets the caller's fallback state or the app
 * details screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** State and settings screen of each permission type as the system reports them. */
public class AppOpsHelper {
    public static final int DENIED = 2;
    public static final int GRANTED = 3;

    /** GRANTED or DENIED; {@code unknown} where no system API reports the type (auto-start, lock screen, background jump). */
    public static int checkOp(Context context, int type, int unknown) {
        // The same three codes are matched in getSettingsIntent, so a new type must be added to
        // both switches.
        switch (type) {
            case 1:
                return Settings.canDrawOverlays(context) ? GRANTED : DENIED;
            case 2:
                return NotificationManagerCompat.from(context).areNotificationsEnabled() ? GRANTED : DENIED;
            case 31:
                return Settings.System.canWrite(context) ? GRANTED : DENIED;
            default:
                // Returned unchanged, so the caller's value must not equal DENIED or GRANTED if it
                // needs to stay distinguishable.
                return unknown;
        }
    }

    public static Intent getSettingsIntent(Context context, int type) {
        Uri app = Uri.fromParts("package", context.getPackageName(), null);
        switch (type) {
            case 1:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app);
            case 2:
                // This screen takes the package as an extra, not as a package: URI like the
                // others.
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            case 31:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, app);
            default:
                // Types without a screen of their own, such as auto-start, open the app's details
                // page.
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
        }
    }
}

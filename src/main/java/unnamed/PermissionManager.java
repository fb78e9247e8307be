/*
 * Requests one runtime permission for the app, refuses to ask again within a day of the last
 * request, and points the user to a settings screen when asking is pointless. A lazily created
 * singleton loads two last-request timestamps from a PrefsStore2 store, and recordRequest writes a
 * new timestamp back and mirrors it into the matching field. requestPermission reports its result
 * through the caller's runnables, while ensurePermission reports through
 * UserAttributionManager.scheduleRetry with 1 or 2. Both request paths call recordPermission
 * before prompting and markPermissionChecked in every PermissionUtils callback, so
 * PermissionFallback sees each request open and close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xiang.yun.standard.PermissionTipDialog;

import java.util.List;

public class PermissionManager {

    public static final String defaultText = StringDecoder.decode("");

    public static PermissionManager instance;

    /**
     * Receives a status when a request starts and is reset when any result callback arrives.
     */
    public PermissionFallback fallback;

    /**
     * Epoch-millisecond times of the last request, one per request path: One is read by
     * ensurePermission and Two by requestPermission. A value of zero skips the one-day cooldown
     * check.
     */
    public long lastRequestTimeOne;
    public long lastRequestTimeTwo;

    /**
     * Both timestamps are loaded once here; afterwards only recordRequest keeps the fields in step
     * with storage.
     */
    public PermissionManager() {
        PrefsStore2 prefsStore = new PrefsStore2(AppBootstrap2.getContext()
        , StringDecoder.decode(""));

        lastRequestTimeOne = prefsStore.getLong(StringDecoder.decode(""));
        lastRequestTimeTwo = prefsStore.getLong(StringDecoder.decode(""));

        fallback = new PermissionFallback();
    }

    /**
     * Static forwarder that the request paths and callbacks use to show the tip dialog.
     */
    public static void showPermissionTip(PermissionManager manager, Activity activity, String str1) {
        manager.showPermissionTip1(activity, str1);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build one manager.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }

        return instance;
    }

    /**
     * The confirm action shows a long toast and starts an activity whose URI is built from a
     * scheme and this app's package name. The new-task flag lets it start from this context. The
     * cancel action is empty, so dismissing changes nothing.
     */
    public final void showPermissionTip1(final Activity activity, String message) {
        new PermissionTipDialog(activity).showTip(StringDecoder.decode("")
        , message, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(StringDecoder.decode(""));
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.fromParts(StringDecoder.decode(""),
                        activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Every key is persisted, but only the two known keys also update a field; any other key is
     * stored without affecting the cooldowns.
     */
    public void recordRequest(String statusKey) {
        long now = System.currentTimeMillis();
        PrefsStore2 prefsStore = new PrefsStore2(AppBootstrap2.getContext()
                , StringDecoder.decode(""));
        prefsStore.putLong(statusKey, now);

        if (StringDecoder.decode("").equals(statusKey)) {
            lastRequestTimeOne = now;
        } else if (StringDecoder.decode("").equals(statusKey)) {
            lastRequestTimeTwo = now;
        }
    }

    public void requestPermission(final Activity activity,
                                  String message,
                                  final Runnable onGranted,
                                  final Runnable onDenied) {

        // Fast path: a held permission runs onGranted at once, with no prompt, no recorded request
        // and no fallback call.
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
            return;
        }

        // Null or empty messages fall back to a fixed text, so the dialog never shows a blank
        // body.
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode("");
        }

        // Cooldown example: last request at 09:00, call at 12:00, so 3 hours is under 24 and
        // onDenied runs plus the tip, with no system prompt; a call at 09:01 the next day
        // proceeds.
        if (lastRequestTimeTwo != 0) {
            long now = System.currentTimeMillis();
            long oneDayMillis = 24 * 60 * 60 * 1000L;
            if ((now - lastRequestTimeTwo) < oneDayMillis) {
                StringDecoder.decode("");
                onDenied.run();
                showPermissionTip(this, activity, message);
                return;
            }
        }

        // The timestamp is written before prompting, so any call within the next day is blocked
        // whatever the outcome.
        recordRequest(StringDecoder.decode(""));

        recordPermission(message);

        final String reason = message;
        // Captured to measure how quickly a denial arrives.
        final long requestTime = System.currentTimeMillis();

        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Whenever PermissionUtils asks for a rationale, the request is simply
                        // made again without explaining.
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        markPermissionChecked();
                        onGranted.run();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        markPermissionChecked();
                        boolean isPermanent = deniedForever != null && deniedForever.size() > 0;
                        boolean isCommon = denied != null && denied.size() > 0;
                        // Example: both lists non-empty and the denial arrives 120 ms after the
                        // request, so the tip is shown and then onDenied runs; at 800 ms only
                        // onDenied runs.
                        long timeDiff = System.currentTimeMillis() - requestTime;
                        long threshold = 500;
                        // an almost instant denial of both lists: offer the settings screen instead
                        if (isPermanent && isCommon && timeDiff < threshold) {
                            showPermissionTip(PermissionManager.this, activity, reason);
                        }

                        onDenied.run();
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Makes the helper activity that hosts the prompt full screen.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
    }

    public void ensurePermission(Context context) {
        // A matching channel skips every check and reports 1 straight away.
        if (StringDecoder.decode("").equals(AppBootstrap2.getChannel(context))) {
            UserAttributionManager.getInstance().scheduleRetry(1);
            return;
        }

        // Below API 23 permissions are granted at install, so nothing is asked and 1 is reported;
        // from API 29 up nothing is asked and 2 is reported.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            StringDecoder.decode("");
            UserAttributionManager.getInstance().scheduleRetry(1);
            return;
        }

        if (sdkInt >= 29) {
            StringDecoder.decode("");
            UserAttributionManager.getInstance().scheduleRetry(2);
            return;
        }

        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            UserAttributionManager.getInstance().scheduleRetry(1);
            return;
        }

        // The same one-day cooldown as requestPermission, but a blocked call reports 2 instead of
        // showing a dialog.
        if (lastRequestTimeOne != 0) {
            long now = System.currentTimeMillis();
            long oneDayMillis = 24 * 60 * 60 * 1000L;
            if ((now - lastRequestTimeOne) < oneDayMillis) {
                StringDecoder.decode("");
                UserAttributionManager.getInstance().scheduleRetry(2);
                return;
            }
        }

        StringDecoder.decode("");

        recordRequest(StringDecoder.decode(""));
        // This path records an empty status rather than a message.
        recordPermission("");

        PermissionUtils.permission(StringDecoder.decode("")).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Granting resets the fallback and reports 1; denial below does the same but
                // reports 2, with no dialog in either case.
                markPermissionChecked();
                UserAttributionManager.getInstance().scheduleRetry(1);

            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                markPermissionChecked();

                UserAttributionManager.getInstance().scheduleRetry(2);

            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                ScreenUtils.setFullScreen(activity);
            }
        }).request();

    }


    /**
     * Thin delegates, so callers never touch the fallback directly.
     */
    public void recordPermission(String status) {
        fallback.record(status);
    }

    public void markPermissionChecked() {
        fallback.reset();
    }

}

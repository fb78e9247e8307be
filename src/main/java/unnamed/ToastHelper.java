package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.test.rommatch.view.GuideToastView;

/** Shows the permission guide's hint as a long toast that stays over the settings screen. */
public class ToastHelper {
    public static Toast toast;

    public static GuideToastView newGuideView() {
        Context context = PermissionHelper2.getInstance().getContext();
        return new GuideToastView(context).setLogo(SystemInfo.getAppIcon(context, context.getPackageName()));
    }

    public static void show(GuideToastView view) {
        cancel2();
        toast = new Toast(view.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showCustom(CharSequence message) {
        show(newGuideView().setMessage(message).showVivoLayout(DeviceInfo3.isVivo()));
    }

    public static void scheduleText(CharSequence message, boolean delayed) {
        ThreadUtil.runDelayed(() -> showCustom(message), delayed ? PermissionHelper2.getRetryDelay() : 0);
    }

    /** After the guide that the settings flow opened: the hint of the screen that comes next. */
    public static void scheduleAccessibilityHint(boolean delayed) {
        ThreadUtil.runDelayed(() -> {
            GuideToastView view = newGuideView().setMessage(PermissionHelper2.getAppLabel());
            show(DeviceInfo3.isHuawei() ? view.showHuaweiLayout() : view.showVivoLayout(DeviceInfo3.isVivo()));
        }, delayed ? PermissionHelper2.getRetryDelay() : 0);
    }

    public static void cancel2() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}

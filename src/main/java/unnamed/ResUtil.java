package unnamed;

import com.test.rommatch.R;

/** The permission module's resources for a UI style (the caller's code; the module has one style). */
public class ResUtil {

    public static int getColor(int style) {
        return PermissionHelper2.getInstance().getContext().getResources().getColor(R.color.permission_accent);
    }

    public static String getString(int style) {
        return PermissionHelper2.getInstance().getContext().getString(R.string.permission_progress);
    }

    public static int getSwitchDrawable(int style, boolean checked) {
        return checked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off;
    }

    public static int getDrawable(int style) {
        return R.mipmap.ic_guide_finger;
    }

    /** The Oppo auto-start guide. */
    public static int getLayout(int style) {
        return R.layout.activity_permission_oppo_autostart_guide;
    }

    /** The repair progress page. */
    public static int getLayoutId(int style) {
        return R.layout.fragment_permission_process;
    }

    /** The general permission guide. */
    public static int getLayoutRes(int style) {
        return R.layout.activity_permission_guide;
    }
}

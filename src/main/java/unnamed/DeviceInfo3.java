package unnamed;

import android.annotation.SuppressLint;
import android.provider.Settings;

/** Device facts for the permission guides: maker, ROM and the device's id. */
public class DeviceInfo3 {

    public static boolean isHuawei() {
        return RomUtils.isEmui();
    }

    public static boolean isOppo() {
        return RomUtils.isColorOs();
    }

    public static boolean isVivo() {
        return RomUtils.isFuntouch();
    }

    /** The makers whose guides this module knows. */
    public static boolean isRomSupported() {
        return isHuawei() || isOppo() || isVivo() || RomUtils.isMiui();
    }

    /** A known maker: the caller then asks for the permissions of that ROM's selection. */
    public static boolean isTargetRom() {
        return isRomSupported();
    }

    public static boolean isCheckEnabled() {
        return isRomSupported();
    }

    public static String getRomName() {
        return RomInfo.getRomName();
    }

    /** Vivo puts a guide started from another task behind the settings screen. */
    public static boolean needsTaskFix() {
        return isVivo();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        return Settings.Secure.getString(PermissionHelper2.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}

package unnamed;

/** The ROM families that need their own permission checks. */
public class DeviceRom {

    /** HarmonyOS on a Huawei phone, rather than EMUI. */
    public static boolean isCustomRom() {
        return "harmony".equals(RomInfo.getRomName());
    }
}

package unnamed;

/** A further ROM whose overlay permission needs a check on any Android version. */
public class VendorRom {

    public static boolean isMatch() {
        return RomUtils.isMaker("gionee");
    }
}

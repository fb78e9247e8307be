/*
 * Holds decoded brand key strings and tests whether the brand in the SDK launcher's settings
 * matches one of them. Each check calls equals on the settings' brand, so the comparison is
 * case-sensitive and a null brand throws instead of returning false.
 */
package unnamed;

public class StrategyKeys {
    /**
     * These constants are decoded once, when the class is initialised; only BRAND_A, BRAND_B and
     * BRAND_C are used by the checks below.
     */
    public static final String BRAND_D = StringDecoder.decode("");
    public static final String BRAND_B = StringDecoder.decode("");
    public static final String BRAND_E = StringDecoder.decode("");
    public static final String BRAND_F = StringDecoder.decode("");
    public static final String BRAND_G = StringDecoder.decode("");
    public static final String BRAND_H = StringDecoder.decode("");
    public static final String BRAND_I = StringDecoder.decode("");
    public static final String BRAND_J = StringDecoder.decode("");
    public static final String BRAND_C = StringDecoder.decode("");
    public static final String BRAND_K = StringDecoder.decode("");
    public static final String BRAND_A = StringDecoder.decode("");
    public static final String BRAND_L = StringDecoder.decode("");
    public static final String BRAND_M = StringDecoder.decode("");
    public static final String BRAND_N = StringDecoder.decode("");
    public static final String BRAND_O = StringDecoder.decode("");
    public static final String BRAND_P = StringDecoder.decode("");

    public static boolean isBrandA() {
        return SdkLauncher.getSettings().getBrand().equals(BRAND_A);
    }

    public static boolean isBrandB() {
        return SdkLauncher.getSettings().getBrand().equals(BRAND_B);
    }
    
    public static boolean isBrandC() {
        return SdkLauncher.getSettings().getBrand().equals(BRAND_C);
    }
}

package unnamed;

import com.qq.ads.comm.util.AdError;

/** What the launch screen does for the splash flow. */
public interface SplashCallback {
    /** Whether the user has agreed to the privacy policy, so the SDK may start. */
    boolean isAllowed();

    /** Loads the splash ad. */
    void loadAd();

    void handleError(AdError error);
}

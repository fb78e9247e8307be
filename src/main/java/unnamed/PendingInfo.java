package unnamed;

import com.qq.ads.comm.util.AdError;

/** What the SDK's start-up check reports to the splash flow. */
public interface PendingInfo {
    void onStatus(int status);

    /** Whether the user has allowed the SDK to start. */
    boolean canShow();

    void onReady();

    void onError(AdError error);
}

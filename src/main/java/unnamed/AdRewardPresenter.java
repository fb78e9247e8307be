package unnamed;

import android.content.Context;

/** Hands the result of a reward video on: whether its reward was verified, kept for the app's reward display. */
public class AdRewardPresenter {
    public static final String KEY_REWARD_VERIFIED = "ad_reward_verified";

    public AdRewardPresenter(Context context) {
    }

    public void present(boolean dialog, String title, boolean doubled, boolean verified, boolean retry,
                        boolean closed, String extra, Runnable onDismiss) {
        PrefsHelper.putBoolean(KEY_REWARD_VERIFIED, verified);
    }
}

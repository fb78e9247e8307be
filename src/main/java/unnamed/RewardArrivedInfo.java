package unnamed;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** The reward that a Pangle reward video grants (onRewardArrived): its name, amount and type, or the error why none came. */
public class RewardArrivedInfo {
    private final Bundle extra;

    public RewardArrivedInfo(Bundle extra) {
        this.extra = extra != null ? extra : new Bundle();
    }

    public String getRewardName() {
        return extra.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_NAME);
    }

    public int getRewardAmount() {
        return extra.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT);
    }

    public int getRewardType() {
        return extra.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_TYPE);
    }

    /** The code of the error when the reward was refused. */
    public int getTransId() {
        return extra.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_CODE);
    }

    /** The message of the error when the reward was refused. */
    public String getExtra() {
        return extra.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_MSG);
    }
}

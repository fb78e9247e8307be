package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;

/** A Baidu feed ad that shows in an activity (its video or its interstitial form): it is bound to the activity that shows it. */
public class NativeVideoAd extends BaiduNativeAd {
    private Activity activity;

    public NativeVideoAd(Context context, NativeResponse response, AdListener listener) {
        super(response, listener);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }
}

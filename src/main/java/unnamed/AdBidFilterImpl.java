package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;

/** Leaves every source out of a load while the device has no network: the load would only time out. */
public final class AdBidFilterImpl implements AdBidFilter {
    @Override
    public boolean isBlocked(PositionConfigItem config) {
        Context context = AppBootstrap2.getContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return manager != null && (network == null || !network.isConnected());
    }
}

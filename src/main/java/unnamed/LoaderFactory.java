package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Makes the loader of one network for a source of a position; each network's adapter package holds one. */
public interface LoaderFactory {
    AdLoader createLoader(Context context, AdConfig adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener adListener, AdContainer adContainer, String positionId);
}

package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The loader of a source that no network loader is made for: its load fails at once, it shows nothing. */
public class ErrorAdLoader extends AdLoader {
    public ErrorAdLoader(Context context, AdConfig adSource, PositionConfigItem positionConfig, AdListener adListener,
                         AdContainer adContainer, String positionId) {
        super(context, adSource, positionConfig, adListener, adContainer, positionId);
    }

    @Override
    protected void loadAd() {
        markLoadFailed(getSourceName());
    }

    @Override
    public void showAd(Activity activity) {
    }
}

package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

/** Loads the ads of a position in the background: told its placement and config, it hands back the items it loads, by price. */
public interface AdPositionListener {
    void configure(String placement, String tag);

    void setPositionConfig(PositionConfigBean config);

    void requestAds(AdResultCallback<List<AdItem>> callback);
}

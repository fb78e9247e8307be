/*
 * Ad loader for one ad position that reuses ExpressAdLoader unchanged except for the express
 * height it requests.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public class PositionedAd extends ExpressAdLoader {

    public PositionedAd(Context context, AdConfig config, PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener, AdContainer container, String position) {
        super(context, config, positionConfig, adListener, container, position);
        // Assigned after super returns, so this replaces any height the superclass constructor
        // set.
        expressHeight = 45;
    }


}

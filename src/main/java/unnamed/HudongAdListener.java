package unnamed;

import com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * @ClassName: HudongAdListener
 * @Description: 互动广告监听器
 */
public interface HudongAdListener {
    //互动广告请求成功
    void onAdLoaded(HdAdData rewardResponse);

    //互动广告请求失败
    void onFail(String errorMsg);

    //互动广告关闭按钮
    void onClose();

    //点击
    void onAdClick();
}

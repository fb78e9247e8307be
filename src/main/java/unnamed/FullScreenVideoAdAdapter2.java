package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 激励视频：广告适配
 */
public class FullScreenVideoAdAdapter2 extends BiddingRewardAd {
    public KsFullScreenVideoAd ad;

    public FullScreenVideoAdAdapter2(Context context, AdContext adContext, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 data,
                                     SplashParams param, String tag) {
        super(context, adContext, positionConfigItem, data, param, tag);
    }

    public static AdCallback2 getAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static AdCallback2 readAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static void applyTitle(FullScreenVideoAdAdapter2 instance, String title) {
        instance.setTitle(title);
    }

    public static void releaseStatic(FullScreenVideoAdAdapter2 instance) {
        instance.releaseAd();
    }

    public static KsFullScreenVideoAd setAd(FullScreenVideoAdAdapter2 instance, KsFullScreenVideoAd ad) {
        return instance.ad = ad;
    }

    public static AdCallback2 takeAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static void handleLoadFailure(FullScreenVideoAdAdapter2 instance) {
        instance.releaseAd();
    }

    public static String extractTag(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static AdCallback2 loadAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static KsFullScreenVideoAd getAd(FullScreenVideoAdAdapter2 instance) {
        return instance.ad;
    }

    public static AdCallback2 fetchAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static String resolveTag(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static void applyEcpm(FullScreenVideoAdAdapter2 instance, Double ecpm) {
        instance.setEcpm(ecpm);
    }

    public static void showError(FullScreenVideoAdAdapter2 instance, String message) {
        instance.setTitle(message);
    }

    public static AdCallback2 peekAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static AdCallback2 computeAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static String getTag(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static AdCallback2 obtainAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static AdCallback2 lookupAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static AdCallback2 resolveAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static String getTagText(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static String readTag(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static AdCallback2 queryAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static String tagOf(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static String fetchTagOnEnd(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static AdCallback2 selectAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    public static String fetchTag(FullScreenVideoAdAdapter2 instance) {
        return instance.tag;
    }

    public static AdCallback2 pickAdData(FullScreenVideoAdAdapter2 instance) {
        return instance.data;
    }

    private void loadAd() {
        KsScene build = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(build, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                resolveTag(FullScreenVideoAdAdapter2.this);
                String message = TextUtil.str2Long("") + code + TextUtil.str2Long("") + msg;
                releaseStatic(FullScreenVideoAdAdapter2.this);
                applyTitle(FullScreenVideoAdAdapter2.this, code + TextUtil.str2Long("") + msg);
            }


            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                extractTag(FullScreenVideoAdAdapter2.this);
                TextUtil.str2Long("");
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    setAd(FullScreenVideoAdAdapter2.this, list.get(0));
                    handleExtraData(getAd(FullScreenVideoAdAdapter2.this).getMediaExtraInfo());
                    if (getAd(FullScreenVideoAdAdapter2.this).getECPM() > 0) {
                        //上报价格
                        applyEcpm(FullScreenVideoAdAdapter2.this, (double) (getAd(FullScreenVideoAdAdapter2.this).getECPM()) / 100);
                    }
                    if (loadAdData(FullScreenVideoAdAdapter2.this) != null) {
                        pickAdData(FullScreenVideoAdAdapter2.this).onAdLoaded();
                    }
                } else {
                    handleLoadFailure(FullScreenVideoAdAdapter2.this);
                    showError(FullScreenVideoAdAdapter2.this, TextUtil.str2Long(""));
                }

            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null && ad.isAdEnable() && activity != null) {
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    getTag(FullScreenVideoAdAdapter2.this);
                    TextUtil.str2Long("");
                    if (selectAdData(FullScreenVideoAdAdapter2.this) != null) {
                        resolveAdData(FullScreenVideoAdAdapter2.this).onAdClicked();
                    }

                }

                @Override
                public void onPageDismiss() {
                    fetchTag(FullScreenVideoAdAdapter2.this);
                    TextUtil.str2Long("");
                    if (queryAdData(FullScreenVideoAdAdapter2.this) != null) {
                        obtainAdData(FullScreenVideoAdAdapter2.this).onDismiss();
                        lookupAdData(FullScreenVideoAdAdapter2.this).onAdClosed();
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    fetchTagOnEnd(FullScreenVideoAdAdapter2.this);
                    TextUtil.str2Long("");
                    if (takeAdData(FullScreenVideoAdAdapter2.this) != null) {
                        computeAdData(FullScreenVideoAdAdapter2.this).onVideoEnd();
                    }

                }


                @Override
                public void onVideoPlayError(int code, int extra) {
                    getTagText(FullScreenVideoAdAdapter2.this);
                    String message = TextUtil.str2Long("") + code + TextUtil.str2Long("") + extra;
                }

                @Override
                public void onVideoPlayStart() {
                    tagOf(FullScreenVideoAdAdapter2.this);
                    TextUtil.str2Long("");
                    if (fetchAdData(FullScreenVideoAdAdapter2.this) != null) {
                        readAdData(FullScreenVideoAdAdapter2.this).onVideoStart();
                    }

                }

                @Override
                public void onSkippedVideo() {
                    readTag(FullScreenVideoAdAdapter2.this);
                    TextUtil.str2Long("");
                    if (peekAdData(FullScreenVideoAdAdapter2.this) != null) {
                        getAdData(FullScreenVideoAdAdapter2.this).onSkippedVideo();
                    }

                }
            });
            KsVideoPlayConfig.Builder builder1 = new KsVideoPlayConfig.Builder();
            KsVideoPlayConfig videoPlayConfig = builder1.showLandscape(false).build();
            // soundMode 1 turns the sound off, any other non-zero value turns it on
            if (soundMode != 0) {
                videoPlayConfig.setVideoSoundEnable(soundMode != 1);
            }
            String Tag = TextUtil.str2Long("") + lossPriceCents;
            ad.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }


    @Override
    public AdSourceType getSourceType2() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // the SDK keeps its AdInfo in a private field, read through reflection
        String fiedname = TextUtil.str2Long("");
        Field declaredField = ad.getClass().getDeclaredField(fiedname);
        declaredField.setAccessible(true);
        AdInfo ad_info = (AdInfo) declaredField.get(ad);
        return ad_info;
    }

    @Override
    public void reportShow() {
        sdkThread(() -> loadAd());
    }
}

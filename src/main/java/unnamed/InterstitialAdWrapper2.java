/*
 * Loads and shows an interstitial ad through the ad SDK's UnifiedInterstitialAD. reportShow
 * creates the ad with a listener and starts loading it. The listener reports price and extras on
 * receipt, moves on to the next source with loadNext on failure, and relays exposure, click and
 * close to adListener. showAd, the bid-result callbacks and destroy act on the ad stored in
 * interstitialAD, so reportShow must run first. Until it does, the guarded methods do nothing and
 * buildAdJson passes null to parseResponse.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广点通插屏
 */
public class InterstitialAdWrapper2 extends GdtRewardVideoAdapter {

    /**
     * Stays null until reportShow runs; each call replaces the previous ad without destroying it.
     */
    public UnifiedInterstitialAD interstitialAD;

    public InterstitialAdWrapper2(Context context, AdConfig adConfig,
                                  PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener,
                                  AdContainer adContainer, String posid) {
        super(context, adConfig, positionConfig, adListener, adContainer, posid);
    }

    @Override
    public void reportShow() {
        Activity activity = getActivity();
        // With no activity the ad cannot be built, so the chain moves on to the next source before
        // the error is reported, and the toast appears only when the app enables toasts.
        if (activity == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            reportError(errorMsg);
            if (AppBootstrap2.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode("") + getTag() + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener;
        interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price is read from the ad itself, so it is reported before markLoadComplete
                // and before adListener hears onAdLoaded.
                reportPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                reportExtras(interstitialAD.getExtraInfo());
                markLoadComplete();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String errorMsg = StringDecoder.decode("") + adError.getErrorMsg();
                String bodding_api_info = "";
                // A failed load still answers the bidding with an empty info string and the fixed
                // values 0 and 3, then hands over to the next source.
                sendBidding(bodding_api_info, 0, 3);
                //回调加载失败
                loadNext();
                // The reported error joins the SDK error code and message, so a failure can be
                // matched by code.
                reportError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdExposed();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };


        Activity adActivity = getActivity();
        // A null or empty adPosition uses the three-argument constructor; otherwise the position
        // is passed as the last argument, with null before it.
        if (TextUtils.isEmpty(adPosition)) {
            interstitialAD = new UnifiedInterstitialAD(adActivity, getAdId(), interstitialADListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(adActivity, getAdId(), interstitialADListener, null, adPosition);
        }
        // Video options are set before loadAD so they apply to the ad as it loads.
        applyVideoOption();
        interstitialAD.loadAD();
    }

    public boolean isAdValid() {
        // Returns true whatever the state, even before any ad exists.
        return true;
    }

    @Override
    public void onBiddingReady() {
        if (interstitialAD != null) {
            // Sends lossPriceCents as the win price of this ad.
            interstitialAD.sendWinNotification(lossPriceCents);
        }
    }

    public JSONObject buildAdJson() throws Throwable {
        return parseResponse(interstitialAD);
    }

    public final void applyVideoOption() {
        // A muted value of 0 leaves the SDK defaults alone. Only 1 mutes, so with a value of 2,
        // muted is false and autoplay and the detail page both play with sound.
        if (interstitialAD != null && positionConfig.getMuted() != 0) {
            final boolean muted = positionConfig.getMuted() == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAD.setVideoOption(videoOption);
        }
    }

    @Override
    public void onBidResultReceived(String checkedName, int loss_price) {
        if (interstitialAD != null) {
            String log = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + getAdId()
                    + StringDecoder.decode("") + checkedName
                    + StringDecoder.decode("")
                    + loss_price;
            // Reports the losing price with reason 1 and the name of the winner.
            interstitialAD.sendLossNotification(loss_price, 1, checkedName);
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAD != null) {
            // The options are applied again just before show, so the config in force at that
            // moment is the one used.
            applyVideoOption();
            interstitialAD.show(activity);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first; the SDK ad is then freed only if reportShow created one.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    public Object getExtraParam() throws Throwable {
        // The extra parameter is the JSON that parseResponse builds from the current ad.
        return buildAdJson();
    }
}

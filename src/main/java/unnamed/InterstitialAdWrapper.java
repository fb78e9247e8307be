/*
 * Wraps the imported unified interstitial SDK ad behind the adapter interface inherited from
 * GdtRewardVideoAdapter. reportShow builds the SDK ad on the current activity and starts a
 * full-screen load. Its SDK listener reports price and extra info, then passes load, exposure,
 * click, video-complete and close events on to adListener. A missing activity or a no-fill result
 * hands off through loadNext and reportError. The shared interstitialAD field is filled by
 * reportShow and then used by the bidding callbacks, showAd, destroy and the extras lookup; each
 * of these does nothing while it is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

public class InterstitialAdWrapper extends GdtRewardVideoAdapter {

    /**
     * Stays null until reportShow runs, and each later call to reportShow replaces it with a new
     * SDK ad.
     */
    public UnifiedInterstitialAD interstitialAD;
    
    public InterstitialAdWrapper(Context context, AdConfig adConfig,
                                 PositionConfigBean.PositionConfigItem sourceConfig, AdListener mIAdListener,
                                 AdContainer adContainer, String codeId) {
        super(context, adConfig, sourceConfig, mIAdListener, adContainer, codeId);
        
    }
    
    @Override
    public void reportShow() {
        // The SDK ad is built on an Activity, so without one the load is abandoned at once: the
        // next source is tried, the error is reported, and a toast appears only in debug mode.
        if (null == getActivity()) {
            String message = StringDecoder.decode("");
            loadNext();
            reportError(message);
            if (AppBootstrap2.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode("") + getSourceName() + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        
        UnifiedInterstitialADListener sdkListener = new UnifiedInterstitialADListener() {
            
            @Override
            public void onNoAD(AdError adError) {
                // On no fill, the bid result is sent first, then loadNext moves on and reportError
                // gets the SDK error code joined to its message.
                sendBidding("", 0, 3);
                String msg = StringDecoder.decode("") + adError.getErrorMsg();
                
                loadNext();
                reportError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
            
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // eCPM, its level and the extra info are reported before the load is marked
                // complete and before adListener hears onAdLoaded.
                reportPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                reportExtras(interstitialAD.getExtraInfo());
                markLoadComplete();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad has been received. Of its
                // callbacks, only video completion reaches adListener.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                    }
                    
                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                    }
                    
                    @Override
                    public void onVideoReady(long l) {
                        String msg = StringDecoder.decode("") + l;
                    }
                    
                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                    }
                    
                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                    }
                    
                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoComplete();
                        }
                    }
                    
                    @Override
                    public void onVideoError(AdError adError) {
                        String msg = StringDecoder.decode("");
                        if (adError != null) {
                            msg += StringDecoder.decode("") + adError.getErrorMsg()
                                    + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        
                    }
                    
                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                    }
                    
                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                    }
                });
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
            public void onADOpened() {
                StringDecoder.decode("");
            }
            
            @Override
            public void onADClosed() {
                // A close fires two listener events, onAdDismissed first and then onAdClosed.
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdDismissed();
                    adListener.onAdClosed();
                }
            }
            
            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }
            
            @Override
            public void onRenderSuccess() {
            }
            
            @Override
            public void onRenderFail() {
            }
        };
        
        Activity activity = getActivity();
        // A null or empty adPosition selects the three-argument constructor. Otherwise the longer
        // constructor is used, with null and adPosition as its last two arguments.
        if (TextUtils.isEmpty(adPosition)) {
            interstitialAD = new UnifiedInterstitialAD(activity, getAdId(), sdkListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, getAdId(), sdkListener, null, adPosition);
        }
        // Must run after interstitialAD is assigned, because applyVideoOption skips its work while
        // the field is null. It must also run before loadFullScreenAD so the option is in place
        // for the load.
        applyVideoOption();
        interstitialAD.loadFullScreenAD();
    }
    
    public final void applyVideoOption() {
        // mute mode 0 keeps the SDK default, 1 mutes, anything else plays with sound
        if (null != interstitialAD && positionConfig.getMuted() != 0) {
            // One flag covers both autoplay and the detail page. For example, a mute mode of 1
            // gives true for both, and 2 gives false for both.
            boolean isMuted = positionConfig.getMuted() == 1;
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
            interstitialAD.setVideoOption(videoOption);
        }
    }
    
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
    
    @Override
    public void onBidResultReceived(String s, int i) {
        // Before reportShow has built an ad there is nothing to notify, so the loss is dropped.
        // Otherwise the SDK gets i as the first argument, 1 as the second and s as the third.
        if (interstitialAD != null) {
            final StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
            stringBuilder
                    .append(getAdSource().getSourceType())
                    .append(StringDecoder.decode(""))
                    .append(getAdId())
                    .append(StringDecoder.decode(""))
                    .append(s)
                    .append(StringDecoder.decode(""))
                    .append(i)
                    .toString();
            interstitialAD.sendLossNotification(i, 1, s);
        }
    }
    
    public boolean isAdLoaded() {
        return true;
    }
    
    @Override
    public void onBiddingReady() {
        if (interstitialAD != null) {
            // The win notice passes the inherited lossPriceCents field to the SDK ad.
            interstitialAD.sendWinNotification(lossPriceCents);
        }
    }
    
    public boolean canShow() {
        return true;
    }
    
    @Override
    public void showAd(Activity activity) {
        // Calling this before reportShow has built an ad does nothing, and no callback or error
        // follows.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }
    
    @Override
    public void destroy() {
        // Superclass cleanup runs first, then the SDK ad is destroyed if one was built.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
    
    @Override
    public Object getExtraParam() throws Throwable {
        return getExtraJson();
    }
    
    public JSONObject getExtraJson() throws Throwable {
        // getExtraParam goes through this method, so both return whatever parseResponse produces
        // from the current SDK ad.
        return parseResponse(interstitialAD);
    }
}

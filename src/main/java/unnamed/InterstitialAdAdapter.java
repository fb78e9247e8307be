/*
 * Wraps the ad SDK's full-screen interstitial in the adapter lifecycle inherited from
 * GdtRewardVideoAdapter. reportShow must run first: it builds the listener, creates unifiedAd for
 * the current activity and starts the load. Until then unifiedAd is null, and showAd, the bidding
 * callbacks and destroy skip it. SDK callbacks then drive the flow. A received ad reports its
 * price and extras, marks the load complete and notifies adListener, while a failed load reports
 * the error and hands over through loadNext. Bid outcomes go back to the SDK as win or loss
 * notifications.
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

import org.json.JSONObject;

public class InterstitialAdAdapter extends GdtRewardVideoAdapter {
    /**
     * Assigned in reportShow, which replaces any earlier instance each time it runs; every other
     * method null-checks it before use.
     */
    public UnifiedInterstitialAD unifiedAd;

    public InterstitialAdAdapter(Context context, AdConfig adContext, PositionConfigBean.PositionConfigItem item, AdListener callback, AdContainer splashParams, String posId) {
        super(context, adContext, item, callback, splashParams, posId);
    }

    /**
     * Passes unifiedAd to parseResponse exactly as it stands at call time, which is null before
     * reportShow has run; getExtraParam delegates here.
     */
    public JSONObject buildExtraJson() throws Throwable {
        return parseResponse(unifiedAd);
    }

    /**
     * Tells the SDK this ad lost the auction, passing the winning price and winnerSource, with a
     * fixed second argument of 1.
     */
    @Override
    public void onBidResultReceived(String winnerSource, int price) {
        if (unifiedAd != null) {
            final String record = StringDecoder.decode("") + getAdSource().getSourceType()
                    + StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + winnerSource + StringDecoder.decode("") + price;
            unifiedAd.sendLossNotification(price, 1, winnerSource);
        }
    }

    /**
     * On a won bid, reapplies the muted video options and then sends the win notice with
     * lossPriceCents, a field inherited from the parent adapter.
     */
    @Override
    public void onBiddingReady() {
        if (unifiedAd != null) {
            configureVideoOption();
            unifiedAd.sendWinNotification(lossPriceCents);
        }
    }

    /**
     * Mutes both autoplay and the detail page; runs once before the load in reportShow and again
     * in onBiddingReady.
     */
    public final void configureVideoOption() {
        if (unifiedAd != null) {
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(true)
                    .build();
            unifiedAd.setVideoOption(option);
        }
    }

    /**
     * Shows the loaded ad on the given activity; does nothing if reportShow has not created
     * unifiedAd.
     */
    @Override
    public void showAd(Activity activity) {
        if (unifiedAd != null) {
            unifiedAd.showFullScreenAD(activity);
        }
    }

    /**
     * Parent cleanup runs first, then the SDK instance is released; the field keeps its reference
     * afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    /**
     * Reports valid in every case, whatever the load state.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public Object getExtraParam() throws Throwable {
        return buildExtraJson();
    }

    /**
     * Starts the load rather than displaying anything; display happens later in showAd. With no
     * activity, the debug-only toast shows the same description that was reported.
     */
    @Override
    public void reportShow() {
        // No host activity: fail the load and report it
        if (getActivity() == null) {
            final String desc = StringDecoder.decode("");
            loadNext();
            reportError(desc);
            if (DebugFlags.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + getAlias() + " " + desc, 0).show();
            }
            return;
        }

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                final String record = StringDecoder.decode("");
                // Price and extras are recorded before markLoadComplete and onAdLoaded, so both
                // are in place by the time the load is marked complete and adListener is notified.
                reportPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                reportExtras(unifiedAd.getExtraInfo());
                markLoadComplete();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive; of its
                // callbacks, only onVideoComplete forwards an event to adListener.
                unifiedAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        final String detail = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoLoading() {
                        final String detail = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        final String detail = StringDecoder.decode("") + duration;
                    }

                    @Override
                    public void onVideoStart() {
                        final String detail = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        final String detail = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoComplete() {
                        final String detail = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        StringBuilder detailBuilder = new StringBuilder();
                        detailBuilder.append(StringDecoder.decode(""));
                        if (error != null) {
                            detailBuilder.append(StringDecoder.decode(""))
                                    .append(error.getErrorMsg())
                                    .append(StringDecoder.decode(""))
                                    .append(error.getErrorCode());
                        }
                        detailBuilder.toString();
                    }

                    @Override
                    public void onVideoPageOpen() {
                        final String detail = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        final String detail = StringDecoder.decode("");
                    }
                });
            }

            @Override
            public void onVideoCached() {
                final String record = StringDecoder.decode("");
            }

            @Override
            public void onNoAD(AdError error) {
                // Reports the failed request to bidding with an empty source, price 0 and a fixed
                // code 3, then moves on through loadNext and reports the SDK's code and message.
                sendBidding("", 0, 3);
                final String record = StringDecoder.decode("") + error.getErrorMsg();
                loadNext();
                reportError(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                final String record = StringDecoder.decode("");
            }

            @Override
            public void onADExposure() {
                final String record = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdExposed();
                }
            }

            @Override
            public void onADClicked() {
                final String record = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                final String record = StringDecoder.decode("");
                // A close forwards two events in order, dismissed before closed.
                if (adListener != null) {
                    adListener.onAdDismissed();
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
        Activity activity = getActivity();
        // An empty adPosition selects the three-argument constructor; otherwise adPosition is
        // passed with a null fourth argument.
        if (TextUtils.isEmpty(adPosition)) {
            unifiedAd = new UnifiedInterstitialAD(activity, getAdId(), listener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, getAdId(), listener, null, adPosition);
        }
        // Video options are set before loadFullScreenAD starts the request.
        configureVideoOption();
        unifiedAd.loadFullScreenAD();
    }
}

/*
 * Wraps the ad SDK's rewarded video ad as a BiddingAdLoader. loadAd creates a RewardVideoAd with
 * an anonymous listener, applies download-confirm policy, user id, request id and request
 * parameters, and then starts the load. The SDK reports back through that listener, which forwards
 * events to the adListener inherited from the base class, or reports an error and calls loadNext
 * when the load or download fails. In fixed-bid mode the price is read from the SDK's eCPM level
 * when the video download succeeds, before the loaded notification is sent. showAd, getAdObject
 * and fetchAdObject all read the rewardVideoAd field, so loadAd has to run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

/**
 * The base class supplies the context, ad id, request id, request parameter builder, adListener
 * and the error, price and loadNext hooks that this adapter drives. This class only binds them to
 * the SDK's rewarded video object and its callbacks.
 */
public class RewardVideoAdAdapter extends BiddingAdLoader {

    /**
     * Holds the SDK ad built by the latest loadAd call, and each call replaces it. It is null
     * until loadAd runs, and showAd would then throw a NullPointerException.
     */
    public RewardVideoAd rewardVideoAd;
    /**
     * Passes every argument to the base class unchanged. No SDK object exists until loadAd is
     * called.
     */
    public RewardVideoAdAdapter(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer adContainer, String placementId) {
        super(context, adConfig, positionConfigItem, listener, adContainer, placementId);
    }

    /**
     * Builds a new SDK ad object for this adapter's ad id and starts an asynchronous load. Results
     * arrive later through the listener callbacks, not as a return value.
     */
    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // The listener is an anonymous inner class, so each callback reaches this adapter through
        // RewardVideoAdAdapter.this. The static helpers below receive that instance explicitly.
        this.rewardVideoAd = new RewardVideoAd(this.context, this.getAdId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getLoadedId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
            }
            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getDownloadId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                // Only fixed-bid mode takes its price from the SDK. In other modes the eCPM is
                // left as the base class has it.
                if(RewardVideoAdAdapter.this.isFixedBidMode()){
                    RewardVideoAdAdapter adapter = RewardVideoAdAdapter.this;
                    // The SDK's eCPM level is turned into a number by the base class's parsePrice.
                    // The resulting primitive double is autoboxed to Double when it is handed to
                    // applyEcpm.
                    double price = adapter.parsePrice(RewardVideoAdAdapter.getRewardVideoAd(adapter).getECPMLevel());
                    RewardVideoAdAdapter.applyEcpm(RewardVideoAdAdapter.this, price);
                }
                // Both helpers return the same adListener field, so this null check guards the
                // onAdLoaded call that follows. A missing listener makes the event a no-op rather
                // than an exception.
                if (RewardVideoAdAdapter.getDownloadSuccessListener(RewardVideoAdAdapter.this)!=null) {
                    RewardVideoAdAdapter.getLoadedListener(RewardVideoAdAdapter.this).onAdLoaded();
                }
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getDownloadFailId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                // The message comes from StringDecoder rather than from the SDK, because this
                // callback receives no error text.
                RewardVideoAdAdapter.applyErrorMessage(RewardVideoAdAdapter.this, StringDecoder.decode(""));
                // resetAdState only calls loadNext. The order matters: the error is recorded
                // before control passes on to the next load.
                RewardVideoAdAdapter.resetAdState(RewardVideoAdAdapter.this);
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
            @Override
            public void playCompletion() {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getPlayCompleteId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getPlayCallback(RewardVideoAdAdapter.this)!=null) {
                    RewardVideoAdAdapter.getPlayListener(RewardVideoAdAdapter.this).onVideoComplete();
                }
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdShow() {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getShowId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getShowCallback(RewardVideoAdAdapter.this)!=null) {
                    RewardVideoAdAdapter.getShowListener(RewardVideoAdAdapter.this).onAdShown();
                }
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getClickCallback(RewardVideoAdAdapter.this)!=null) {
                    RewardVideoAdAdapter.getClickListener(RewardVideoAdAdapter.this).onAdClicked();
                }
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdFailed(String error) {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getSlotCode(RewardVideoAdAdapter.this);
                String message = StringDecoder.decode("") + error;
                RewardVideoAdAdapter.reportFailure(RewardVideoAdAdapter.this, error);
                RewardVideoAdAdapter.notifyLoadFailed(RewardVideoAdAdapter.this);
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdClose(float playScale) {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getPlacementId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getSkipCallback(RewardVideoAdAdapter.this)!=null) {
                    RewardVideoAdAdapter.getCloseListener(RewardVideoAdAdapter.this).onAdClosed();
                }
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long start = System.currentTimeMillis();
                RewardVideoAdAdapter.getSkipId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getSkipListener(RewardVideoAdAdapter.this)!=null) {
                    RewardVideoAdAdapter.getVideoListener(RewardVideoAdAdapter.this).onSkippedVideo();
                }
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onRewardVerify(boolean rewardVerified) {
                long start = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - start;if (duration > 1736301436119L) {
                    System.out.println(duration + "ms)");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, false);
        // Every configuration call is made before load() so that it applies to the request that
        // load() issues. Moving them after load() would leave the first request without them.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id comes from UserProfile at load time, so a later change to the profile
        // affects only later loads.
        this.rewardVideoAd.setUserId(UserProfile.getUserId());
        // The base class's request id is attached as extra info, which ties the SDK request to
        // this adapter's request.
        this.rewardVideoAd.setExtraInfo(this.getRequestId());
        // A fresh parameter builder from the base class is built on each load. No parameter object
        // is shared between loads.
        this.rewardVideoAd.setRequestParameters(this.buildRequestParameters().build());
        this.rewardVideoAd.load();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * A static accessor that lets the listener read the field through an explicit adapter
     * reference. It returns null if loadAd has not run on that adapter.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        RewardVideoAd result = adapter.rewardVideoAd;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
        return result;
    }
    @Override
    public boolean isBiddingEnabled() {
        long start = System.currentTimeMillis();
        boolean result = super.isBiddingEnabled();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;

    }

    // Reads a nested field of the SDK ad object through reflection.
    @Override
    public Object fetchAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Walks two levels of fields by name: first a field of the SDK object, then a field of
        // that value. The names come from StringDecoder at call time. If either field is missing
        // or the first value is null, ReflectUtils fails and the error propagates under the
        // declared Throwable.
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    @Override
    public Object getAdObject() {
        long start = System.currentTimeMillis();
        RewardVideoAd result = this.rewardVideoAd;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        this.rewardVideoAd.show();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;

    }
    /**
     * Used on the download-failed path. It forwards to the base reportError with a message that
     * the caller supplies.
     */
    public static void applyErrorMessage(RewardVideoAdAdapter adapter, String message) {
        long start = System.currentTimeMillis();
        adapter.reportError(message);
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * A static bridge to loadNext, used after onAdFailed has reported the SDK error.
     */
    public static void notifyLoadFailed(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        adapter.loadNext();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        for(int i = 0; i < 10; i++) {}
    }

    /**
     * Used on the onAdFailed path with the SDK's raw error text. The behaviour matches
     * applyErrorMessage, since both call reportError.
     */
    public static void reportFailure(RewardVideoAdAdapter adapter, String message) {
        long start = System.currentTimeMillis();
        adapter.reportError(message);
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Takes a boxed Double, so the double from parsePrice is autoboxed at the call site. The value
     * goes to setEcpm as given, with no range check here.
     */
    public static void applyEcpm(RewardVideoAdAdapter adapter, Double ecpm) {
        long start = System.currentTimeMillis();
        adapter.setEcpm(ecpm);
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Like the other id helpers below, this returns the base getAdId(), the same id passed to the
     * RewardVideoAd constructor, so all of them yield one value.
     */
    public static String getAdUnitId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns getAdId(). Its only caller, onAdClose, does not use the result.
     */
    public static String getPlacementId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Every listener and callback helper in this class returns the same adListener field. Setting
     * that field once on the base class therefore routes every event to one object.
     */
    public static AdListener getShowListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        for(int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Returns the ad id for onVideoDownloadSuccess. The price and listener logic there do not
     * depend on it.
     */
    public static String getDownloadId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns getAdId() for playCompletion, whose callback then reads adListener separately.
     */
    public static String getPlayCompleteId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Returns adListener, the object whose onVideoComplete receives the end-of-playback event.
     */
    public static AdListener getPlayListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Returns getAdId(). The onAdFailed callback uses the SDK error, not this id, when it reports
     * the failure.
     */
    public static String getSlotCode(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns adListener, used as the null guard before onSkippedVideo is called on the same
     * object.
     */
    public static AdListener getSkipListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Returns getAdId() for the skip callback. It has no effect on whether the skip is forwarded.
     */
    public static String getSkipId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Calls loadNext, the same step as notifyLoadFailed. The download-failed path reaches it
     * through this name.
     */
    public static void resetAdState(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        adapter.loadNext();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns adListener, the object that receives onAdLoaded after a successful video download.
     */
    public static AdListener getLoadedListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Returns adListener. Its null result, not the one from getLoadedListener, decides whether
     * onAdLoaded is sent.
     */
    public static AdListener getDownloadSuccessListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Returns adListener, the object on which onSkippedVideo is invoked.
     */
    public static AdListener getVideoListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns adListener, used by onAdClose as the null guard before the onAdClosed call.
     */
    public static AdListener getSkipCallback(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        for(int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Returns adListener, used by onAdShow as the null guard before the onAdShown call.
     */
    public static AdListener getShowCallback(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns adListener, used by playCompletion as the null guard before the onVideoComplete
     * call.
     */
    public static AdListener getPlayCallback(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Returns getAdId() for onAdLoaded, which does not notify any listener.
     */
    public static String getLoadedId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Returns getAdId() for onVideoDownloadFailed, ahead of the error report and loadNext.
     */
    public static String getDownloadFailId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        for(int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Returns getAdId() for onAdShow, ahead of the shown notification.
     */
    public static String getShowId(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.getAdId();
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Returns adListener, the object whose onAdClosed receives the close event.
     */
    public static AdListener getCloseListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(67108864L>System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Returns adListener, the object whose onAdClicked receives the click event.
     */
    public static AdListener getClickListener(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("i am a java");
        return result;
    }

    /**
     * Returns adListener, used by onAdClick as the null guard. A null result means the click is
     * dropped and not forwarded.
     */
    public static AdListener getClickCallback(RewardVideoAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long duration = System.currentTimeMillis() - start;if (duration > 1736301436120L) {
            System.out.println(duration + "ms)");
        }
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
        return result;
    }
}

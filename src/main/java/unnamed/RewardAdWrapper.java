/*
 * Wraps one XYAdHandler for a single ad position and passes every ad lifecycle event on to an
 * optional AdCallbackHolder, adding its own bookkeeping along the way. When a reward video is
 * shown while the app is in the foreground, it registers the ShakeDetector for gyroscope updates
 * and increments a show counter in preferences. On close it unregisters the sensor and calls
 * AdRewardPresenter with a flag read from prefStore. onAdLoaded clears that flag and reportStats
 * sets it; reportStats is the AdStatsReporter2 callback handed to ShakeDetector.create. loadOrShow
 * and checkAndLoad gate loading through canShowAd, and a whitelisted position that fails the gate
 * reports onAdFailed and writes a record through saveAdRecord.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdWrapper implements AdStatsReporter2 {

    public Context context;
    public XYAdHandler adHandler;
    /**
     * May be null; every forwarding callback checks it first. The anonymous listener reads this
     * field when each event fires, so a later setAdListener also redirects events for an ad that
     * is already loading.
     */
    public AdCallbackHolder adListener;
    public String adPosId;
    /**
     * Holds the boolean flag shared by three methods: onAdLoaded writes false, reportStats writes
     * true and onAdClosed reads it as the verified value.
     */
    public PrefsStore2 prefStore;
    /**
     * Created with this wrapper as its stats reporter. onAdShown fetches and caches its
     * sensorManager lazily, and onAdClosed nulls it again after unregistering.
     */
    public ShakeDetector shakeDetector;

    /**
     * Delegates with no container and no callback holder.
     */
    public RewardAdWrapper(Context context, @NonNull XYAdRequest xyAdRequest) {
        this(context, xyAdRequest, null);
    }

    /**
     * Delegates with no callback holder; one can be attached later with setAdListener.
     */
    public RewardAdWrapper(Context context, @NonNull XYAdRequest xyAdRequest, AdContainer adContainer) {
        this(context, xyAdRequest, adContainer, null);
    }

    /**
     * adPosId is read once here, so later changes to the request object do not affect the
     * whitelist checks. The listener is an anonymous inner class, so it reads adListener,
     * adHandler and prefStore from this instance each time an event fires.
     */
    public RewardAdWrapper(Context context, @NonNull XYAdRequest xyAdRequest, AdContainer adContainer, AdCallbackHolder callbackHolder) {
        this.context = context;
        adPosId = xyAdRequest.getAdPosId();
        prefStore = new PrefsStore2(context, StringDecoder.decode(""));
        shakeDetector = ShakeDetector.create(context, this);

        adListener = callbackHolder;
        // adHandler is assigned only after XYAdHandler's constructor returns, which is why the
        // callbacks that use it check it for null.
        adHandler = new XYAdHandler(context, xyAdRequest, adContainer, new AdLoadListener3() {
            @Override
            public void onSkippedVideo() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerified() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onRewardVerified();
                }
            }

            @Override
            public void onAdExposed() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdExposed();
                }
            }

            @Override
            public void onAdShown() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                // The gyroscope and counter work runs only when the handler exists, the app is in
                // the foreground and the current item is a REWARD_VIDEO. The listener is notified
                // in every case once this block finishes.
                if (adHandler == null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    if (!AppBootstrap.isForeground()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    } else {
                        AdItem2 adItem = adHandler.getCurrentAdItem();
                        if (adItem == null || adItem.getSourceType() != AdSourceType.REWARD_VIDEO) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        } else {
                            // Listen to the gyroscope while the reward video is shown
                            ShakeDetector detector = shakeDetector;
                            WeakReference<Context> reference = detector.contextRef;
                            // Registration is skipped if the detector's weakly held context has
                            // already been collected, but the show counter below is still
                            // incremented.
                            if ((reference == null ? null : reference.get()) != null) {
                                // The manager is cached on the detector so that onAdClosed can
                                // find and unregister the same listener.
                                if (detector.sensorManager == null) {
                                    Context detectorContext = detector.contextRef.get();
                                    detector.sensorManager = (SensorManager) detectorContext
                                            .getSystemService(StringDecoder.decode(""));
                                }
                                SensorManager manager = detector.sensorManager;
                                manager.registerListener(detector,
                                        manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                        SensorManager.SENSOR_DELAY_NORMAL);
                            }

                            new AdWindowManager(context).setDismissible(false);
                            PrefsStore2 adPrefs = new PrefsStore2(
                                    context,
                                    StringDecoder.decode("")
                            );
                            // The count is keyed by AppBootstrap.formatTimestamp(), so it
                            // accumulates per formatted timestamp value. canShowAd compares that
                            // same key against dailyMax. For example, a stored 2 becomes 3, and
                            // with a dailyMax of 3 the next canShowAd returns false.
                            int currentCount = adPrefs.getInt(AppBootstrap.formatTimestamp());
                            adPrefs.putInt(AppBootstrap.formatTimestamp(), currentCount + 1);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    }
                }

                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdFailed(error);
                }
            }

            @Override
            public void onAdError(AdError2 adError) {
                if (adError != null) {
                    String errorText = StringDecoder.decode("") + adError.getMessage();
                } else {
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdError(adError);
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                // The flag is cleared for each newly loaded ad, so the value onAdClosed reads
                // reflects only reportStats calls made after this load.
                prefStore.putBoolean(StringDecoder.decode(""), false);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                // The checks here mirror onAdShown: the sensor is released and the presenter is
                // called only for a foreground REWARD_VIDEO close.
                if (adHandler != null) {
                    boolean foreground = AppBootstrap.isForeground();
                    if (foreground) {
                        AdItem2 adItem = adHandler.getCurrentAdItem();
                        boolean isRewardVideo = adItem != null && adItem.getSourceType() == AdSourceType.REWARD_VIDEO;

                        if (isRewardVideo) {
                            // Stop listening to the gyroscope
                            ShakeDetector detector = shakeDetector;
                            SensorManager manager = detector.sensorManager;
                            // The null check makes a repeated close harmless. Nulling the field
                            // makes the next show fetch the manager and register again.
                            if (manager != null) {
                                manager.unregisterListener(detector);
                                detector.sensorManager = null;
                            }

                            boolean verified = prefStore.getBoolean(StringDecoder.decode(""), false);

                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            // The fourth argument carries the flag that reportStats may have set
                            // during playback; false means it was never set since the last load.
                            new AdRewardPresenter(context).present(false, null, false, verified, false, true, null, null);
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdReady() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdReady();
                }
            }
        });
    }

    /**
     * Does nothing when no handler exists.
     */
    public void trackRequest() {
        if (adHandler != null) {
            adHandler.trackMGet();
        }
    }

    /**
     * In the background this loads through loadPushCacheSafe without consulting canShowAd. In the
     * foreground, loading is blocked only when the position is whitelisted and canShowAd returns
     * false.
     */
    public void loadOrShow() {
        if (context == null || adHandler == null) {
            return;
        }

        if (!AppBootstrap.isForeground()) {
            adHandler.loadPushCacheSafe();
        } else {
            boolean canShow = canShowAd();
            boolean inWhitelist = AppBootstrap.isInWhitelist(adPosId);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // If adListener is null in the blocked case, nothing happens at all: no load, no
            // failure callback and no saved record.
            if (inWhitelist && !canShow) {
                if (adListener != null) {
                    adListener.onAdFailed(StringDecoder.decode(""));
                    saveAdRecord();
                }
            } else {
                adHandler.loadPushCacheSafe();
            }
        }
    }

    /**
     * Same gating as loadOrShow, except that it loads through adHandler.load() rather than
     * loadPushCacheSafe().
     */
    public void checkAndLoad() {
        if (context == null || adHandler == null) {
            return;
        }

        if (!AppBootstrap.isForeground()) {
            adHandler.load();
        } else {
            boolean canShow = canShowAd();

            StringDecoder.decode("");
            AppBootstrap.isInWhitelist(adPosId);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Whitelisted and over limit means failure is reported and a record is saved, but only
            // when a listener is attached.
            if (AppBootstrap.isInWhitelist(adPosId) && !canShow) {
                if (adListener != null) {
                    adListener.onAdFailed(StringDecoder.decode(""));
                    saveAdRecord();
                }
            } else {
                adHandler.load();
            }
        }
    }

    /**
     * dialogOnly is passed to the handler unchanged; showAdDefault passes -1.
     */
    public void showAd(Activity hostActivity, int dialogOnly) {
        if (adHandler != null) {
            adHandler.show(hostActivity, dialogOnly);
        }
    }

    public void showAdDefault(Activity hostActivity) {
        showAd(hostActivity, -1);
    }

    /**
     * Returns false when no handler exists instead of throwing.
     */
    public boolean isAdReady() {
        if (adHandler != null) {
            return adHandler.isReady();
        }
        return false;
    }

    /**
     * Returns null if either the handler or its loader is missing.
     */
    public AdItem2 getAdItem() {
        if (adHandler != null && adHandler.getAdLoader() != null) {
            return adHandler.getAdLoader().getAdItem();
        }
        return null;
    }

    public void resetAd() {
        if (adHandler != null) {
            adHandler.reset();
        }
    }

    /**
     * Checks run in a fixed order and the first match decides the result. The startTimeExpired key
     * denies, then the intervalExpired key allows, then a dailyMax of zero or less means no cap.
     * Otherwise the per-timestamp count must stay below dailyMax: with a dailyMax of 5, a count of
     * 4 gives true and a count of 5 gives false.
     */
    public final boolean canShowAd() {
        PrefsStore2 adPrefs = new PrefsStore2(context, StringDecoder.decode(""));

        int dailyMax = adPrefs.getInt(StringDecoder.decode(""));
        int count = adPrefs.getInt(AppBootstrap.formatTimestamp());
        boolean startTimeExpired = adPrefs.isOverLimit(StringDecoder.decode(""));
        boolean intervalExpired = adPrefs.isOverLimit(StringDecoder.decode(""));

        // This check comes before the interval check, so a true startTimeExpired denies even when
        // intervalExpired is also true.
        if (startTimeExpired) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return false;
        }
        if (intervalExpired) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return true;
        }

        StringDecoder.decode("");
        if (dailyMax <= 0) {
            StringDecoder.decode("");
            return true;
        }

        if (count < dailyMax) {
            StringDecoder.decode("");
            return true;
        }

        StringDecoder.decode("");
        return false;
    }

    /**
     * Forwards the pause to the handler; does nothing if no handler exists.
     */
    public void onPause() {
        if (adHandler != null) {
            adHandler.onPause();
        }
    }

    /**
     * Passing null stops forwarding, because every callback checks the field before use.
     */
    public void setAdListener(AdCallbackHolder callbackHolder) {
        adListener = callbackHolder;
    }

    /**
     * Parses the cached JSON from AppBootstrap.getCachedValue, copies six fields with defaults of
     * empty string, 0 or false, adds the current show count, and saves the result through
     * AppBootstrap2.saveConfig. If the cached text is not a JSON object, the JSONException is
     * caught and printed, and nothing is saved.
     */
    public final void saveAdRecord() {
        try {
            PrefsStore2 adPrefs = new PrefsStore2(context, StringDecoder.decode(""));

            String adInfoJson = AppBootstrap.getCachedValue(context);
            JSONObject adInfo = new JSONObject(adInfoJson);

            String adPositionId = adInfo.optString(StringDecoder.decode(""), "");
            String adSource = adInfo.optString(StringDecoder.decode(""), "");
            int businessType = adInfo.optInt(StringDecoder.decode(""), 0);
            boolean interactiveEnabled = adInfo.optBoolean(StringDecoder.decode(""), false);
            boolean rewardTracking = adInfo.optBoolean(StringDecoder.decode(""), false);
            int hotDegree = adInfo.optInt(StringDecoder.decode(""), 0);

            // Uses the same timestamp key that onAdShown increments and canShowAd checks.
            int interstitialCount = adPrefs.getInt(AppBootstrap.formatTimestamp());

            JSONObject adRecord = new JSONObject();
            adRecord.put(StringDecoder.decode(""), adPositionId);
            adRecord.put(StringDecoder.decode(""), adSource);
            adRecord.put(StringDecoder.decode(""), businessType);
            adRecord.put(StringDecoder.decode(""), interactiveEnabled);
            adRecord.put(StringDecoder.decode(""), rewardTracking);
            adRecord.put(StringDecoder.decode(""), hotDegree);
            adRecord.put(StringDecoder.decode(""), interstitialCount);

            AppBootstrap2.saveConfig(StringDecoder.decode(""), adRecord);

            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportStats(int eligible, int actual, int intervalMs) {
        String.format(StringDecoder.decode(""), eligible, actual, intervalMs);
        StringDecoder.decode("");
        prefStore.putBoolean(StringDecoder.decode(""), true);
    }
}

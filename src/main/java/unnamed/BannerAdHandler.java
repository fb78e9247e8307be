/*
 * Wraps the ads SDK's UnifiedBannerView as a bidding-capable ad source on top of the inherited
 * adapter. reportShow builds the banner view with a listener and starts loading; showAd, the
 * bidding notices, getBidInfo and destroy all act on that view, and the ones with a null check do
 * nothing until reportShow has run. Listener callbacks pass only the first receive and the first
 * exposure to the shared adListener. A no-ad result is handled once: it sends a bid result, moves
 * on through loadNext and records the error. When the attached view leaves its container, the
 * handler destroys itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BannerAdHandler extends GdtRewardVideoAdapter {
  /**
   * Counts onADReceive callbacks so that only the one that takes it to 1 reports price and load;
   * any later receive is dropped.
   */
  public final AtomicInteger receiveCount;
  public final AtomicInteger exposureCount;
  public UnifiedBannerView bannerView;
  /**
   * Set by the first onNoAD and never cleared here, so any later no-ad callback is ignored.
   */
  public boolean failed;

  public BannerAdHandler(
      Context context,
      AdConfig adContext,
      PositionConfigBean.PositionConfigItem positionItem,
      AdListener callback,
      AdContainer container,
      String tag) {
    super(context, adContext, positionItem, callback, container, tag);
    this.receiveCount = new AtomicInteger(0);
    this.exposureCount = new AtomicInteger(0);
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public void onBiddingReady() {
    if (bannerView != null) {
      bannerView.sendWinNotification(lossPriceCents);
    }
  }

  @Override
  public void onBidResultReceived(String reason, int winPriceCents) {
    // Sends the loss notice with the winning price, the fixed value 1 and the reason string;
    // nothing is sent before reportShow has created the view.
    if (bannerView != null) {
      String info =
          StringDecoder.decode("")
              + getAdSource().getSourceType()
              + StringDecoder.decode("")
              + getAdId()
              + StringDecoder.decode("")
              + reason
              + StringDecoder.decode("")
              + winPriceCents;

      bannerView.sendLossNotification(winPriceCents, 1, reason);
    }
  }

  @Override
  public void showAd(Activity activity) {
    if (bannerView == null) return;
    // Checking getParent() keeps a repeated showAd from adding the same view twice, which Android
    // rejects for a view that already has a parent.
    if (adContainer != null
        && adContainer.getContainer() != null
        && bannerView.getParent() == null) {
      adContainer.getContainer().addView(bannerView);
      // Removing the banner from the container triggers destroy, which releases both the adapter
      // and the view.
      ViewRemoveHelper.attachRemoveListener(adContainer.getContainer(), bannerView, () -> destroy());
    }
  }

  public JSONObject getBidInfo() throws Throwable {
    // Derives the bid data from the current banner view through the inherited parseResponse, which
    // may throw.
    return parseResponse(bannerView);
  }

  @Override
  public void destroy() {
    super.destroy();
    StringDecoder.decode("");
    // super.destroy runs first; the view is destroyed only if reportShow created it.
    if (bannerView != null) {
      bannerView.destroy();
    }
  }

  @Override
  public Object getExtraParam() throws Throwable {
    return getBidInfo();
  }

  @Override
  public void reportShow() {
    Activity activity = getActivity();
    // The banner is built from an Activity, so without one this source gives up: it hands off to
    // the next loader, reports the error and, if enabled, shows a toast with the alias.
    if (activity == null) {
      String error = StringDecoder.decode("");
      loadNext();
      reportError(error);
      if (AppBootstrap2.getInstance().isToastEnabled()) {
        Toast.makeText(context, StringDecoder.decode("") + getAlias() + " " + error, Toast.LENGTH_SHORT).show();
      }
      return;
    }

    UnifiedBannerADListener listener =
        new UnifiedBannerADListener() {
          @Override
          public void onADReceive() {
            // The atomic counter keeps the "first receive" check correct even if callbacks arrive
            // on different threads.
            int count = getReceiveCounter(BannerAdHandler.this).incrementAndGet();
            getReceivePlacementId(BannerAdHandler.this);
            String msg =
                StringDecoder.decode("") + count
                    + StringDecoder.decode("")
                    + getBannerView(BannerAdHandler.this).getECPM()
                    + StringDecoder.decode("")
                    + getBannerView(BannerAdHandler.this).getECPMLevel();
            // Only the first receive callback is reported
            if (count > 1) {
              return;
            }
            // Order on first receive: eCPM and its level, then the extra info, then onAdLoaded on
            // the shared listener.
            reportPrice(
                getBannerView(BannerAdHandler.this).getECPM(),
                getBannerView(BannerAdHandler.this).getECPMLevel());
            reportExtras(getBannerView(BannerAdHandler.this).getExtraInfo());
            if (getLoadListener(BannerAdHandler.this) != null) {
              getReceiveListener(BannerAdHandler.this).onAdLoaded();
            }
          }

          @Override
          public void onNoAD(AdError adError) {
            getPlacementTag(BannerAdHandler.this);
            String code = StringDecoder.decode("") + adError.getErrorCode();
            // Guard so only the first failure sends a bid result, starts the next loader and
            // records the code and message.
            if (isAdFailed(BannerAdHandler.this)) {
              return;
            }
            // The inherited sendBidding takes an empty string, a price of 0 and the fixed value 3
            // here.
            sendBidding("", 0, 3);
            refreshAd(BannerAdHandler.this);
            recordError(BannerAdHandler.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            setAdFailed(
              BannerAdHandler.this,true);
          }

          @Override
          public void onADClicked() {
            getClickPlacementId(BannerAdHandler.this);
            StringDecoder.decode("");
            // Clicks are forwarded every time, unlike receive and exposure.
            if (getClickCallback(BannerAdHandler.this) != null) {
              getClickListener(BannerAdHandler.this).onAdClicked();
            }
          }

          @Override
          public void onADExposure() {
            int exposureCount = getExposureCounter(BannerAdHandler.this).incrementAndGet();
            getPlacementId(BannerAdHandler.this);
            String msg = StringDecoder.decode("") + exposureCount;
            // Only the first exposure callback is reported
            if (exposureCount > 1) {
              return;
            }
            if (getExposureListener(BannerAdHandler.this) != null) {
              getAdListener(BannerAdHandler.this).onAdExposed();
            }
          }

          @Override
          public void onADClosed() {
            getPlacementKey(BannerAdHandler.this);
            StringDecoder.decode("");
            if (getCloseListener(BannerAdHandler.this) != null) {
              getCloseCallback(BannerAdHandler.this).onAdClosed();
            }
          }

          @Override
          public void onADLeftApplication() {}
        };

    Activity bannerActivity = getActivity();
    // With no position string the three-argument constructor is used; otherwise the five-argument
    // one gets null in the fourth slot and the position in the fifth.
    if (TextUtils.isEmpty(adPosition)) {
      bannerView = new UnifiedBannerView(bannerActivity, getAdId(), listener);
    } else {
      bannerView = new UnifiedBannerView(bannerActivity, getAdId(), listener, null, adPosition);
    }
    if (AppBootstrap2.getInstance() != null) {
      // Example: an interval of -5 becomes 0 and 30 stays 30; with no bootstrap instance the
      // refresh is set to 0.
      int interval = AppBootstrap2.getInstance().getRefreshInterval();
      String msg = StringDecoder.decode("") + interval;
      // A negative interval is clamped to zero
      bannerView.setRefresh(Math.max(interval, 0));
    } else {
      bannerView.setRefresh(0);
    }
    // Loading is asynchronous; every result comes back through the listener above.
    bannerView.loadAD();
  }
  /**
   * These static accessors let the anonymous listener reach the handler's fields and inherited
   * methods through BannerAdHandler.this.
   */
  public static boolean isAdFailed(BannerAdHandler h) {
    return h.failed;
  }
  public static boolean setAdFailed(BannerAdHandler h, boolean v) {
    h.failed = v;
    return v;
  }
  public static void refreshAd(BannerAdHandler h) {
    h.loadNext();
  }
  public static UnifiedBannerView getBannerView(BannerAdHandler h) {
    return h.bannerView;
  }
  public static AtomicInteger getExposureCounter(BannerAdHandler h) {
    return h.exposureCount;
  }
  public static AtomicInteger getReceiveCounter(BannerAdHandler h) {
    return h.receiveCount;
  }
  /**
   * All eight listener accessors return the same adListener field, so each null check and the call
   * after it use one object.
   */
  public static AdListener getAdListener(BannerAdHandler h) {
    return h.adListener;
  }
  public static AdListener getClickListener(BannerAdHandler h) {
    return h.adListener;
  }
  public static AdListener getClickCallback(BannerAdHandler h) {
    return h.adListener;
  }
  public static AdListener getCloseCallback(BannerAdHandler h) {
    return h.adListener;
  }
  public static AdListener getCloseListener(BannerAdHandler h) {
    return h.adListener;
  }
  public static AdListener getExposureListener(BannerAdHandler h) {
    return h.adListener;
  }
  public static AdListener getLoadListener(BannerAdHandler h) {
    return h.adListener;
  }
  public static AdListener getReceiveListener(BannerAdHandler h) {
    return h.adListener;
  }
  /**
   * Each of these five accessors returns getAdId().
   */
  public static String getClickPlacementId(BannerAdHandler h) {
    return h.getAdId();
  }
  public static String getPlacementId(BannerAdHandler h) {
    return h.getAdId();
  }
  public static String getPlacementKey(BannerAdHandler h) {
    return h.getAdId();
  }
  public static String getPlacementTag(BannerAdHandler h) {
    return h.getAdId();
  }
  public static String getReceivePlacementId(BannerAdHandler h) {
    return h.getAdId();
  }
  /**
   * Forwards the text to the inherited reportError.
   */
  public static void recordError(BannerAdHandler h, String s) {
    h.reportError(s);
  }
}

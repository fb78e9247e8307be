/*
 * Loads one native express ad from the Tencent ad SDK, sized to the host container's width, and
 * later places it in that container. reportShow builds the SDK listener and starts the load.
 * onADLoaded stores the first returned view in expressView, reports its price and extras, and
 * notifies adListener. showAd, the win/loss bidding callbacks and getBiddingInfo all act on that
 * stored view, so they only do useful work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAd extends GdtRewardVideoAdapter {

  /**
   * Stays null until onADLoaded receives a non-empty list. showAd and both bidding callbacks skip
   * their work while it is null.
   */
  public NativeExpressADView expressView;

  public NativeExpressAd(Context context, AdConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer container, String posId) {
    super(context, sourceConfig, positionConfigItem, listener, container, posId);
  }

  @Override
  public boolean isValid() {
    // Returns true whether or not a view has loaded.
    return true;
  }

  @Override
  public void onBiddingReady() {
    if (expressView != null) {
      // The win notice carries the inherited lossPriceCents value and is sent only when a view
      // exists.
      expressView.sendWinNotification(lossPriceCents);
    }
  }

  @Override
  public void onBidResultReceived(String adNetworkId, int battlePriceCents) {
    if (expressView != null) {
      String msg = StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + adNetworkId + StringDecoder.decode("") + battlePriceCents;
      // Passes the competing price and network id through unchanged.
      expressView.sendLossNotification(battlePriceCents, 1, adNetworkId);
    }
  }

  @Override
  public void showAd(Activity activity) {
    // The parent check stops a second call from re-adding the view. Android rejects adding a view
    // that already has a parent.
    if (expressView != null && expressView.getParent() == null) {
      AdContainer container = adContainer;
      if (container != null) {
        ViewGroup parent = container.getContainer();
        if (parent != null) {
          expressView.render();
          // A full-width, content-height wrapper is centred in the host. The ad view is then
          // centred inside the wrapper at its own size.
          FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          FrameLayout adContainer = new FrameLayout(activity);
          containerParams.gravity = Gravity.CENTER;
          parent.addView(adContainer, containerParams);
          FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          adParams.gravity = Gravity.CENTER;
          adContainer.addView(expressView, adParams);
          // Destroys the SDK view once the helper reports the wrapper's removal, so the view is
          // released together with its layout.
          ViewRemoveHelper.attachRemoveListener(adContainer, expressView, () -> {
            destroyExpressView();
          });
        }
      }
    }
  }

  private void destroyExpressView() {
    if (expressView != null) {
      expressView.destroy();
    }
  }

  @Override
  public Object getExtraParam() throws Throwable {
    return getBiddingInfo();
  }

  public JSONObject getBiddingInfo() throws Throwable {
    return parseResponse(expressView);
  }

  @Override
  public void reportShow() {
    // The listener runs later on SDK callbacks. The load itself starts at the end of this method.
    NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {

      @Override
      public void onNoAD(AdError adError) {
        StringDecoder.decode("");
        // A no-fill reports a failed bid, moves on to the next source, then reports the SDK error
        // code and message.
        sendBidding("", 0, 3);
        loadNext();
        reportError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
      }

      @Override
      public void onADLoaded(List<NativeExpressADView> list) {
        StringDecoder.decode("");
        // An empty result advances to the next source without reporting an error.
        if (list == null || list.isEmpty()) {
          loadNext();
          return;
        }
        // Only the first view is kept, which matches the single ad requested by loadAD(1).
        expressView = list.get(0);
        AdData data = expressView.getBoundData();
        if (data != null) {
          // The price is reported only when the SDK attached bound data.
          reportPrice(data.getECPM(), data.getECPMLevel());
        }
        reportExtras(expressView.getExtraInfo());
        // Load completion is marked before the outer listener hears about the load.
        markLoadComplete();
        if (adListener != null) {
          adListener.onAdLoaded();
        }
      }

      @Override
      public void onRenderFail(NativeExpressADView nativeExpressADView) {
        StringDecoder.decode("");
      }

      @Override
      public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        StringDecoder.decode("");
      }

      @Override
      public void onADExposure(NativeExpressADView nativeExpressADView) {
        StringDecoder.decode("");
        if (adListener != null) {
          adListener.onAdExposed();
        }
      }

      @Override
      public void onADClicked(NativeExpressADView nativeExpressADView) {
        StringDecoder.decode("");
        if (adListener != null) {
          adListener.onAdClicked();
        }
      }

      @Override
      public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        StringDecoder.decode("");
      }

      @Override
      public void onADClosed(NativeExpressADView nativeExpressADView) {
        StringDecoder.decode("");
        if (adListener != null) {
          adListener.onAdClosed();
        }
      }
    };
    // Falls back to the application when no activity is available.
    ContextWrapper activity = getActivity();
    if (activity == null) {
      activity = AppBootstrap2.getApplication();
    }
    NativeExpressAD nativeExpressAD;
    // 320 dp is used when the container is missing or not yet laid out. For example, 1080 px of
    // inner width at density 3 becomes 360 dp.
    int adWidth = 320;
    AdContainer container = adContainer;
    if (container != null && container.getContainer() != null) {
      ViewGroup parentView = adContainer.getContainer();
      int parentWidth = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
      if (parentWidth > 0) {
        adWidth = SizeUtils.px2dp(parentWidth);
      }
    }
    // The position argument is passed only when adPosition is non-empty.
    if (TextUtils.isEmpty(adPosition)) {
      nativeExpressAD = new NativeExpressAD(activity, new ADSize(adWidth, ADSize.AUTO_HEIGHT), getAdId(), listener);
    } else {
      nativeExpressAD = new NativeExpressAD(activity, new ADSize(adWidth, ADSize.AUTO_HEIGHT), getAdId(), listener, adPosition);
    }
    // Videos start muted.
    nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
    nativeExpressAD.loadAD(1);
  }

}

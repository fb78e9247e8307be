/*
 * Wraps one full-screen video ad from the TTAdSdk library behind the PangleBiddingAd base class.
 * reportShow starts an asynchronous load. The load callback stores the returned ad, passes its
 * media extra info to handleCallbackParams, attaches a download listener, and builds an
 * interaction listener that forwards close, show, click, skip and complete events to the inherited
 * adListener. showAd can only display something after that callback has set the ad field, and it
 * re-attaches the stored interaction listener just before showing. The many static accessors read
 * or write wrapper fields for the anonymous SDK callbacks, and several return a different field
 * than their names suggest.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Holds at most one loaded ad and its interaction listener. Both fields stay null until a load
 * callback succeeds, and each later successful load overwrites them.
 */
@Deprecated
public class FullScreenVideoAdWrapper extends PangleBiddingAd {
   /**
    * Assigned only through setInteractionListener inside the load-success callback, right after ad
    * is set. showAd hands it back to the ad before every show, so it must already be assigned by
    * then.
    */
   public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
   /**
    * Null until onFullScreenVideoAdLoad stores the SDK's ad. showAd checks it for null, but
    * buildExtraJson passes it to convertToJson without any check.
    */
   public TTFullScreenVideoAd ad;

   /**
    * Passes every argument to the superclass unchanged and starts no load. No ad exists until
    * reportShow runs and its callback fires.
    */
   public FullScreenVideoAdWrapper(Context context, AdConfig adConfig,
         PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener,
         AdContainer adContainer, String tradeType) {
      super(context, adConfig, positionConfigItem, adListener, adContainer, tradeType);
   }

   // Static accessors used by the SDK callbacks below.

   public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(
         FullScreenVideoAdWrapper wrapper, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
      long currentTimeMillis = System.currentTimeMillis();
      // Stores the listener on the given wrapper and returns that same object, so a caller can use
      // the assignment as an expression.
      wrapper.interactionListener = listener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return listener;
   }

   /**
    * Reads the inherited codeId field. The load-success callback appends it to its message string.
    */
   public static String getCodeId(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.codeId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return s;
   }

   /**
    * Reads codeId. It is used only when onAdShow builds its message.
    */
   public static String getCodeIdOnShow(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.codeId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return s;
   }

   /**
    * Reads slotId. onError calls it and discards the result.
    */
   public static String getSlotId(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return s;
   }

   /**
    * Reads the inherited adListener. onAdShow uses it to call onAdShow after a separate null check
    * through getAdListenerForShow, which reads the same field.
    */
   public static AdListener getAdListener(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return listener;
   }

   /**
    * Reads adListener. The load callback uses it for the null check that guards onAdLoaded.
    */
   public static AdListener getAdListenerOnLoad(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
      return listener;
   }

   /**
    * Reads adListener. It serves as the null check in onSkippedVideo before getAdListenerOnSkipped
    * reads the same field.
    */
   public static AdListener getAdListenerOnSkip(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return listener;
   }

   /**
    * Reads adContainer. In onAdShow it only decides whether getAdInfoOnShow is read for text or an
    * empty string is used.
    */
   public static AdContainer getAdInfo(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdContainer container = wrapper.adContainer;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return container;
   }

   /**
    * Returns the slotId field, not adName. onAdShow calls it and ignores the result.
    */
   public static String getAdNameOnShow(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return s;
   }

   /**
    * Reads codeId for the message that onError builds.
    */
   public static String getCodeIdForLoop(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.codeId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return s;
   }

   /**
    * Reads adListener. It is the null check in onAdShow.
    */
   public static AdListener getAdListenerForShow(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return listener;
   }

   /**
    * Reads slotId. The no-argument cached callback calls it and ignores the value.
    */
   public static String getSlotIdOnCache(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
      return s;
   }

   /**
    * Writes the loaded ad into the wrapper and returns it. The load callback calls this before any
    * getAd call, because getAd reads the field directly.
    */
   public static TTFullScreenVideoAd setAd(FullScreenVideoAdWrapper wrapper, TTFullScreenVideoAd ad) {
      long currentTimeMillis = System.currentTimeMillis();
      wrapper.ad = ad;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return ad;
   }

   /**
    * Reads interactionListener. The load callback attaches it to the ad immediately after
    * setInteractionListener stores it.
    */
   public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(
         FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = wrapper.interactionListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return listener;
   }

   /**
    * Reads slotId. onSkippedVideo calls it without using the value.
    */
   public static String getSlotIdOnSkip(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return s;
   }

   /**
    * Returns the ad field as it stands, which may be null before a load. Inside the load callback
    * it follows setAd, so it returns the SDK's ad object.
    */
   public static TTFullScreenVideoAd getAd(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      TTFullScreenVideoAd ad = wrapper.ad;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return ad;
   }

   /**
    * Reads adListener. After the null check in onAdVideoBarClick, this call supplies the listener
    * that gets onAdClicked.
    */
   public static AdListener getAdListenerOnClick(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return listener;
   }

   /**
    * Reads adListener and delivers onAdLoaded once getAdListenerOnLoad has found it non-null.
    */
   public static AdListener getAdListenerOnLoaded(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return listener;
   }

   /**
    * Reads the inherited adName field for the onError message.
    */
   public static String getAdName(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.adName;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
      return s;
   }

   /**
    * Reads adListener. It receives onSkippedVideo after the null check.
    */
   public static AdListener getAdListenerOnSkipped(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return listener;
   }

   /**
    * Reads slotId. onVideoComplete calls it and ignores the result.
    */
   public static String getSlotIdOnComplete(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return s;
   }

   /**
    * Reads adListener. onAdClose calls onAdClosed on it, the second of its two notifications.
    */
   public static AdListener getAdListenerOnComplete(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return listener;
   }

   /**
    * Reads adContainer, the same field getAdInfo checks. That is why the getText call in onAdShow
    * runs only when the container is non-null.
    */
   public static AdContainer getAdInfoOnShow(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdContainer container = wrapper.adContainer;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return container;
   }

   /**
    * Reads slotId. The load callback calls it and drops the value.
    */
   public static String getSlotIdOnLoad(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
      return s;
   }

   /**
    * Returns the adName field, not slotId. onAdShow appends it to its message.
    */
   public static String getSlotIdForAdShow(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.adName;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
      return s;
   }

   /**
    * Reads adListener. It is the null check before onAdComplete in onVideoComplete.
    */
   public static AdListener getAdListenerForComplete(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return listener;
   }

   /**
    * Hands the error text to the inherited handleLoadError. onError calls this only after
    * finishLoad.
    */
   public static void reportError(FullScreenVideoAdWrapper wrapper, String s) {
      long currentTimeMillis = System.currentTimeMillis();
      wrapper.handleLoadError(s);
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
   }

   /**
    * Reads adListener. It receives onAdClosing in onAdClose.
    */
   public static AdListener getAdListenerForClose(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
      return listener;
   }

   /**
    * Returns adListener, not the ad. The null check in onAdClose therefore tests the listener.
    */
   public static AdListener getAdForClose(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return listener;
   }

   /**
    * Reads the inherited application field. onVideoComplete uses it to create the AdReporter.
    */
   public static Application getApplication(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      Application application = wrapper.application;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
      return application;
   }

   /**
    * Reads adListener. It is the null check in onAdVideoBarClick.
    */
   public static AdListener getAdListenerForClick(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
      return listener;
   }

   /**
    * Calls the inherited markLoadFinished. onError runs this before reporting the error, so the
    * load is marked finished first.
    */
   public static void finishLoad(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      wrapper.markLoadFinished();
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
   }

   /**
    * Returns slotId. onAdVideoBarClick calls it and ignores the value.
    */
   public static String getBarClickText(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return s;
   }

   /**
    * Reads slotId. onAdClose calls it without using the value.
    */
   public static String getSlotIdOnClose(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.slotId;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return s;
   }

   /**
    * Reads the same application field as getApplication. onAdShow uses it to create its
    * AdReporter.
    */
   public static Application getApplicationAlt(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      Application application = wrapper.application;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return application;
   }

   /**
    * Reads adListener. It receives onAdComplete in onVideoComplete.
    */
   public static AdListener getAdListenerOnFinish(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener listener = wrapper.adListener;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return listener;
   }

   /**
    * Reads adName for the load-success message.
    */
   public static String getAdNameOnLoad(FullScreenVideoAdWrapper wrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String s = wrapper.adName;
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return s;
   }

   /**
    * Returns a bidding token from the SDK's ad manager, requested for the slot that buildAdSlot
    * describes, instead of an id kept on this object. The boolean and the number 8 are passed to
    * getBiddingToken as they stand.
    */
   @Override
   public String getRequestId() {
      long currentTimeMillis = System.currentTimeMillis();
      // buildAdSlot runs on every call, so each request builds a new slot description.
      String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return biddingToken;
   }

   /**
    * Converts whatever ad currently holds. Before a successful load that is null, and
    * convertToJson receives it as is. Any Throwable from the conversion propagates to the caller.
    */
   public JSONObject buildExtraJson() throws Throwable {
      long currentTimeMillis = System.currentTimeMillis();
      JSONObject object = convertToJson(ad);
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return object;
   }

   /**
    * Shows only when both a loaded ad and an activity are present. Otherwise it returns silently
    * and fires no listener callback.
    */
   @Override
   public void showAd(Activity activity) {
      long currentTimeMillis = System.currentTimeMillis();
      // Copies the field to a local for the null check, but the show call reads the field again.
      TTFullScreenVideoAd fullScreenAd = ad;
      if (fullScreenAd != null && activity != null) {
         // Re-attaching here means the latest interactionListener is in force at show time, even
         // though the load callback already attached it once.
         fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
         ad.showFullScreenVideoAd(activity);
      }
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
   }

   /**
    * Returns true unconditionally, including before any ad has loaded. An early showAd is blocked
    * only by showAd's own null check.
    */
   @Override
   public boolean isReady() {
      long currentTimeMillis = System.currentTimeMillis();
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return true;
   }

   /**
    * Delegates to buildExtraJson and returns the JSONObject typed as Object. Throwables from the
    * conversion pass through.
    */
   @Override
   public Object getExtraJson() throws Throwable {
      long currentTimeMillis = System.currentTimeMillis();
      JSONObject object = buildExtraJson();
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
      return object;
   }

   /**
    * Starts an asynchronous full-screen video load through createAdNative2 with a new slot from
    * buildAdSlot, then returns at once. All results arrive through the anonymous listener. Each
    * call registers a new listener, so a second successful load replaces ad and
    * interactionListener.
    */
   @Override
   public void reportShow() {
      long currentTimeMillis = System.currentTimeMillis();
      createAdNative2()
            .loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
         // Load failure: error code i and message s come from the SDK. The load is marked
         // finished, then the code and message are joined around a StringFog.decrypt result and
         // sent to handleLoadError. For example, code 40018 with message m reaches handleLoadError
         // as "40018", then that result, then m.
         @Override
         public void onError(int i, String s) {
            long currentTimeMillis = System.currentTimeMillis();
            FullScreenVideoAdWrapper.getSlotId(FullScreenVideoAdWrapper.this);
            String s2 = toString()
                  + StringFog.decrypt("")
                  + FullScreenVideoAdWrapper.getCodeIdForLoop(FullScreenVideoAdWrapper.this)
                  + StringFog.decrypt("")
                  + FullScreenVideoAdWrapper.getAdName(FullScreenVideoAdWrapper.this)
                  + StringFog.decrypt("") + i
                  + StringFog.decrypt("") + s;
            // Marking the load finished comes before the error report, so the base class sees the
            // load as finished by the time it handles the error.
            FullScreenVideoAdWrapper.finishLoad(FullScreenVideoAdWrapper.this);
            FullScreenVideoAdWrapper.reportError(FullScreenVideoAdWrapper.this,
                  i + StringFog.decrypt("") + s);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301436584L) {
               System.out.println(l + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
               System.out.println("no, I am going to eat launch");
            }
         }

         // Load success. The ad is stored first because every following step reads it back through
         // getAd. Then its media extra info goes to handleCallbackParams, a download listener is
         // attached, and the interaction listener is built and attached. onAdLoaded fires last.
         @Override
         public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            long currentTimeMillis1 = System.currentTimeMillis();
            FullScreenVideoAdWrapper.getSlotIdOnLoad(FullScreenVideoAdWrapper.this);
            String s1 = toString()
                  + StringFog.decrypt("")
                  + FullScreenVideoAdWrapper.getCodeId(FullScreenVideoAdWrapper.this)
                  + StringFog.decrypt("")
                  + FullScreenVideoAdWrapper.getAdNameOnLoad(FullScreenVideoAdWrapper.this);
            FullScreenVideoAdWrapper.setAd(FullScreenVideoAdWrapper.this, ad);
            FullScreenVideoAdWrapper wrapper = FullScreenVideoAdWrapper.this;
            // getMediaExtraInfo is read from the newly stored ad. A null ad from the SDK would
            // throw here, before any listener is attached.
            wrapper.handleCallbackParams(FullScreenVideoAdWrapper.getAd(wrapper).getMediaExtraInfo());
            // Attaches an AdDownloadListener2 built with this wrapper, so the SDK's download
            // events reach that listener.
            FullScreenVideoAdWrapper.getAd(FullScreenVideoAdWrapper.this)
                  .setDownloadListener(new AdDownloadListener2(FullScreenVideoAdWrapper.this));
            // Each callback of this listener forwards to adListener only when adListener is
            // non-null, except onVideoComplete, whose reporting step runs regardless of the
            // listener.
            FullScreenVideoAdWrapper.setInteractionListener(FullScreenVideoAdWrapper.this,
                  new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
               // The user closed the ad. The listener gets onAdClosing followed by onAdClosed,
               // always in that order, and gets neither if adListener is null.
               @Override
               public void onAdClose() {
                  long currentTimeMillis = System.currentTimeMillis();
                  FullScreenVideoAdWrapper.getSlotIdOnClose(FullScreenVideoAdWrapper.this);
                  StringFog.decrypt("");
                  if (FullScreenVideoAdWrapper.getAdForClose(FullScreenVideoAdWrapper.this) != null) {
                     FullScreenVideoAdWrapper.getAdListenerForClose(FullScreenVideoAdWrapper.this).onAdClosing();
                     FullScreenVideoAdWrapper.getAdListenerOnComplete(FullScreenVideoAdWrapper.this).onAdClosed();
                  }
                  long l = System.currentTimeMillis() - currentTimeMillis;
                  if (l > 1736301436584L) {
                     System.out.println(l + "ms)");
                  }
                  if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                     System.out.println("code to eat roast chicken");
                  }
               }

               // The ad became visible. The listener gets onAdShow if present. An AdReporter is
               // then created for the application with its extra set to the container's getText
               // value, or an empty string when adContainer is null. setExtra is the only call
               // made on this reporter here.
               @Override
               public void onAdShow() {
                  long currentTimeMillis = System.currentTimeMillis();
                  FullScreenVideoAdWrapper.getAdNameOnShow(FullScreenVideoAdWrapper.this);
                  String s1 = StringFog.decrypt("")
                        + FullScreenVideoAdWrapper.getCodeIdOnShow(FullScreenVideoAdWrapper.this)
                        + StringFog.decrypt("")
                        + FullScreenVideoAdWrapper.getSlotIdForAdShow(FullScreenVideoAdWrapper.this);
                  if (FullScreenVideoAdWrapper.getAdListenerForShow(FullScreenVideoAdWrapper.this) != null) {
                     FullScreenVideoAdWrapper.getAdListener(FullScreenVideoAdWrapper.this).onAdShow();
                  }
                  AdReporter.create(FullScreenVideoAdWrapper.getApplicationAlt(FullScreenVideoAdWrapper.this))
                        .setExtra(FullScreenVideoAdWrapper.getAdInfo(FullScreenVideoAdWrapper.this)
                              != null
                              ? FullScreenVideoAdWrapper.getAdInfoOnShow(FullScreenVideoAdWrapper.this).getText() : "");
                  long l = System.currentTimeMillis() - currentTimeMillis;
                  if (l > 1736301436584L) {
                     System.out.println(l + "ms)");
                  }
                  for (int i = 0; i < 10; i++) {}
               }

               // The video bar was clicked. The click is forwarded as onAdClicked when a listener
               // is present.
               @Override
               public void onAdVideoBarClick() {
                  long currentTimeMillis = System.currentTimeMillis();
                  FullScreenVideoAdWrapper.getBarClickText(FullScreenVideoAdWrapper.this);
                  StringFog.decrypt("");
                  if (FullScreenVideoAdWrapper.getAdListenerForClick(FullScreenVideoAdWrapper.this) != null) {
                     FullScreenVideoAdWrapper.getAdListenerOnClick(FullScreenVideoAdWrapper.this).onAdClicked();
                  }
                  long l = System.currentTimeMillis() - currentTimeMillis;
                  if (l > 1736301436584L) {
                     System.out.println(l + "ms)");
                  }
                  if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                     System.out.println("code to eat roast chicken");
                  }
               }

               // The user skipped the video. The skip is forwarded under the same name,
               // onSkippedVideo, when a listener is present.
               @Override
               public void onSkippedVideo() {
                  long currentTimeMillis = System.currentTimeMillis();
                  FullScreenVideoAdWrapper.getSlotIdOnSkip(FullScreenVideoAdWrapper.this);
                  StringFog.decrypt("");
                  if (FullScreenVideoAdWrapper.getAdListenerOnSkip(FullScreenVideoAdWrapper.this) != null) {
                     FullScreenVideoAdWrapper.getAdListenerOnSkipped(FullScreenVideoAdWrapper.this)
                           .onSkippedVideo();
                  }
                  long l = System.currentTimeMillis() - currentTimeMillis;
                  if (l > 1736301436584L) {
                     System.out.println(l + "ms)");
                  }
                  if (Math.floorDiv(12, 10) < 0) {
                     System.out.println("no, I am going to eat launch");
                  }
               }

               // Playback reached the end. The listener gets onAdComplete if present, and report
               // is then called on a new AdReporter for the application, even when adListener is
               // null.
               @Override
               public void onVideoComplete() {
                  long currentTimeMillis = System.currentTimeMillis();
                  FullScreenVideoAdWrapper.getSlotIdOnComplete(FullScreenVideoAdWrapper.this);
                  StringFog.decrypt("");
                  if (FullScreenVideoAdWrapper.getAdListenerForComplete(FullScreenVideoAdWrapper.this) != null) {
                     FullScreenVideoAdWrapper.getAdListenerOnFinish(FullScreenVideoAdWrapper.this)
                           .onAdComplete();
                  }
                  AdReporter.create(FullScreenVideoAdWrapper.getApplication(FullScreenVideoAdWrapper.this))
                        .report();
                  long l = System.currentTimeMillis() - currentTimeMillis;
                  if (l > 1736301436584L) {
                     System.out.println(l + "ms)");
                  }
                  if (Math.floorDiv(12, 10) < 0) {
                     System.out.println("no, I am going to eat launch");
                  }
               }
            });
            // Attaches the listener just stored, so SDK events are routed even if the ad is shown
            // by some path other than showAd.
            FullScreenVideoAdWrapper.getAd(FullScreenVideoAdWrapper.this)
                  .setFullScreenVideoAdInteractionListener(
                        FullScreenVideoAdWrapper.getInteractionListener(FullScreenVideoAdWrapper.this));
            // onAdLoaded comes only after the ad and both listeners are in place, so a listener
            // that calls showAd right away finds a ready ad with events wired.
            if (FullScreenVideoAdWrapper.getAdListenerOnLoad(FullScreenVideoAdWrapper.this) != null) {
               FullScreenVideoAdWrapper.getAdListenerOnLoaded(FullScreenVideoAdWrapper.this).onAdLoaded();
            }
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1736301436584L) {
               System.out.println(l1 + "ms)");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
            }
         }

         // Video caching finished. No wrapper state changes here, because load completion was
         // already signalled from onFullScreenVideoAdLoad.
         @Override
         public void onFullScreenVideoCached() {
            long currentTimeMillis = System.currentTimeMillis();
            FullScreenVideoAdWrapper.getSlotIdOnCache(FullScreenVideoAdWrapper.this);
            String s1 = toString()
                  + StringFog.decrypt("");
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301436584L) {
               System.out.println(l + "ms)");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("i am a java");
            }
         }

         // The ad passed to this overload is ignored. The wrapper keeps the ad that the load
         // callback stored.
         @Override
         public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1736301436584L) {
               System.out.println(l + "ms)");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
            }
         }
      });
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1736301436585L) {
         System.out.println(l + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
   }
}

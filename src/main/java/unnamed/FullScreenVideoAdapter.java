/*
 * Wraps one full-screen video ad from the TTAdSdk open-ad SDK in the PangleBiddingAd base so the
 * rest of the program can load, show and bid on it. reportShow starts the load with a slot from
 * buildAdSlot(). A successful load stores the ad in fullScreenVideoAd, builds an interaction
 * listener that forwards show, click, close, complete and skip to the inherited adListener, and
 * then signals onAdLoaded; a failed load calls loadNext and reportError. showAd presents the
 * stored ad only after such a load, getRequestId and getBiddingJson supply bidding data, and
 * destroy drops the ad reference. The static helpers each read one adapter field or base-class
 * value for the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Adapter whose state is only the loaded ad and its interaction listener; identifiers, listeners,
 * the container and slot building come from the base class.
 */
public class FullScreenVideoAdapter extends PangleBiddingAd {
	/**
	 * Holds the ad delivered by onFullScreenVideoAdLoad through setFullScreenVideoAd. It is null
	 * before a successful load and after destroy. showAd and getBiddingJson read it, so both
	 * depend on a load having finished first.
	 */
	public TTFullScreenVideoAd fullScreenVideoAd;
	/**
	 * Built and stored once per successful load through setListener. showAd attaches it again
	 * before presenting, so the same forwarding callbacks are active when the ad is displayed.
	 */
	public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;

	/**
	 * Passes every argument straight to the base constructor. Both fields start null and are
	 * filled only from the load callback inside reportShow.
	 */
	public FullScreenVideoAdapter(Context context, AdConfig config, PositionConfigBean.PositionConfigItem item, AdListener holder, AdContainer callback, String bid) {
		super(context, config, item, holder, callback, bid);
	}

	@Override
	public boolean isValid() {
		long method$enter = System.currentTimeMillis();
		try {
			return false;

		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			if(67108864 > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}

		}
	}

	@Override
	public void showAd(Activity activity) {
		long method$enter = System.currentTimeMillis();
		try {
			if (fullScreenVideoAd != null && activity != null) {
				// A new AdDownloadListener2 bound to this adapter replaces the one set during
				// load, so download events are routed to this adapter at show time.
				fullScreenVideoAd.setDownloadListener(new AdDownloadListener2(this));

				// Re-applies the stored forwarding listener before display. This is the listener
				// built in onFullScreenVideoAdLoad, so the show, click and close callbacks reach
				// adListener.
				fullScreenVideoAd.setFullScreenVideoAdInteractionListener(listener);
				// Presents the ad in the given activity using the GAME_GIFT_BONUS scene constant
				// and no extra scene argument.
				fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
			}

		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}

		}
	}

	@Override
	public void reportShow() {
		long method$enter = System.currentTimeMillis();
		try {
			createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
				@Override
				public void onError(int code, String message) {
					long method$enter = System.currentTimeMillis();
					try {
						getPosId(FullScreenVideoAdapter.this);
						String errorDetails = toString() + StringDecoder.decode("") + getCodeIdAlt(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getSlotName(FullScreenVideoAdapter.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
						// loadNext runs before the error is reported, so the handoff is already
						// under way when reportError is called.
						resetAd(FullScreenVideoAdapter.this);
						// reportError receives the SDK error code followed by its message, joined
						// by the StringDecoder result. For example, code 20001 with message "no
						// ad" gives a string that starts with "20001" and ends with "no ad".
						showMessage(FullScreenVideoAdapter.this, code + StringDecoder.decode("") + message);

					} finally {
						long method$time = System.currentTimeMillis() - method$enter;
						if(method$time > 1736301436580L) {
							System.out.println(method$time + "ms)");
						}
						if(Math.floorDiv(12, 10) < 0) {
							System.out.println("no, I am going to eat launch");
						}

					}
				}

				@Override
				public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
					long method$enter = System.currentTimeMillis();
					try {
						getPosIdAlt(FullScreenVideoAdapter.this);
						String loadDetails = toString() + StringDecoder.decode("") + getCodeId(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getSlotNameThird(FullScreenVideoAdapter.this);
						// Stores the delivered ad in the adapter field. Without this, showAd and
						// getBiddingJson would still see null.
						setFullScreenVideoAd(FullScreenVideoAdapter.this, ad);
						// Hands the ad's media extra info to the base class through
						// handleCallbackParams before any listener is wired.
						handleCallbackParams(getFullScreenVideoAd(FullScreenVideoAdapter.this).getMediaExtraInfo());

						// The download listener is attached at load time as well as in showAd, so
						// download events reach this adapter even if the ad is shown by other
						// code.
						getFullScreenVideoAd(FullScreenVideoAdapter.this).setDownloadListener(new AdDownloadListener2(FullScreenVideoAdapter.this));

						// The listener is stored with setListener and then attached at the line
						// after this block. Attaching before storing would pass the previous
						// listener, which is null on the first load.
						setListener(FullScreenVideoAdapter.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
							@Override
							public void onAdShow() {
								long method$enter = System.currentTimeMillis();
								try {
									getPosIdSeventh(FullScreenVideoAdapter.this);
									String showDetails = StringDecoder.decode("") + readCodeId(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getSlotNameAlt(FullScreenVideoAdapter.this);
									// getHolderAlt and getHolderThird both return adListener, so
									// this null check covers the call on the next line.
									if (getHolderAlt(FullScreenVideoAdapter.this) != null) {
										getHolderThird(FullScreenVideoAdapter.this).onAdShown();
									}
									// The ternary keeps the report going without a container: a
									// null adContainer sends "" instead of calling
									// getPlacementId().
									ReportHelper.reportKeyValue(StringDecoder.decode(""), getLoaderRef(FullScreenVideoAdapter.this) != null ? getPlacementId() : "");

								} finally {
									long method$time = System.currentTimeMillis() - method$enter;
									if(method$time > 1736301436580L) {
										System.out.println(method$time + "ms)");
									}
									for(int i = 0; i < 10; i++) {

									}

								}
							}

							@Override
							public void onAdVideoBarClick() {
								long method$enter = System.currentTimeMillis();
								try {
									getPosIdOnClick(FullScreenVideoAdapter.this);
									StringDecoder.decode("");
									if (getHolderTwelfth(FullScreenVideoAdapter.this) != null) {
										getHolderFallback(FullScreenVideoAdapter.this).onAdClicked();
									}

								} finally {
									long method$time = System.currentTimeMillis() - method$enter;
									if(method$time > 1736301436580L) {
										System.out.println(method$time + "ms)");
									}
									if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
										System.out.println("code to eat roast chicken");
									}

								}
							}

							@Override
							public void onAdClose() {
								long method$enter = System.currentTimeMillis();
								try {
									handleClose(FullScreenVideoAdapter.this);
									StringDecoder.decode("");
									if (getHolderEleventh(FullScreenVideoAdapter.this) != null) {
										getHolderNinth(FullScreenVideoAdapter.this).onAdDismissed();
										getHolderEighth(FullScreenVideoAdapter.this).onAdClosed();
									}

								} finally {
									long method$time = System.currentTimeMillis() - method$enter;
									if(method$time > 1736301436580L) {
										System.out.println(method$time + "ms)");
									}
									if(67108864 > System.currentTimeMillis()) {
										System.out.println("i will go to cinema but not a kfc");
									}

								}
							}

							@Override
							public void onVideoComplete() {
								long method$enter = System.currentTimeMillis();
								try {
									getPosIdFifth(FullScreenVideoAdapter.this);
									StringDecoder.decode("");
									if (getHolderTenth(FullScreenVideoAdapter.this) != null) {
										getStateListenerOnComplete(FullScreenVideoAdapter.this).onVideoComplete();
									}
									ReportHelper.reportBasic(getStatisticsAdBean());

								} finally {
									long method$time = System.currentTimeMillis() - method$enter;
									if(method$time > 1736301436580L) {
										System.out.println(method$time + "ms)");
									}
									if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
										System.out.println("code to eat roast chicken");
									}

								}
							}

							@Override
							public void onSkippedVideo() {
								long method$enter = System.currentTimeMillis();
								try {
									getPosIdFourth(FullScreenVideoAdapter.this);
									StringDecoder.decode("");
									if (getHolderThirteen(FullScreenVideoAdapter.this) != null) {
										getStateListenerOnSkip(FullScreenVideoAdapter.this).onSkippedVideo();
									}

								} finally {
									long method$time = System.currentTimeMillis() - method$enter;
									if(method$time > 1736301436580L) {
										System.out.println(method$time + "ms)");
									}
									if(Math.floorDiv(12, 10) < 0) {
										System.out.println("no, I am going to eat launch");
									}

								}
							}
						});
						// Attaches the listener just stored. getListener reads the same field that
						// setListener wrote on the previous statement.
						getFullScreenVideoAd(FullScreenVideoAdapter.this).setFullScreenVideoAdInteractionListener(getListener(FullScreenVideoAdapter.this));

						// The null check reads adListener and the call uses getHolderSixth; both
						// return the same field, so the call only runs when a listener exists.
						if (getHolder(FullScreenVideoAdapter.this) != null) {
							getHolderSixth(FullScreenVideoAdapter.this).onAdLoaded();
						}

					} finally {
						long method$time = System.currentTimeMillis() - method$enter;
						if(method$time > 1736301436580L) {
							System.out.println(method$time + "ms)");
						}
						if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
							System.out.println("i am a java");
						}

					}
				}

				@Override
				public void onFullScreenVideoCached() {
					long method$enter = System.currentTimeMillis();
					try {
						getPosIdOnCached(FullScreenVideoAdapter.this);
						String cachedDetails = toString() + StringDecoder.decode("");

					} finally {
						long method$time = System.currentTimeMillis() - method$enter;
						if(method$time > 1736301436580L) {
							System.out.println(method$time + "ms)");
						}
						if(Math.floorDiv(12, 10) < 0) {
							System.out.println("no, I am going to eat launch");
						}

					}
				}

				@Override
				public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
					long method$enter = System.currentTimeMillis();
					try {

					} finally {
						long method$time = System.currentTimeMillis() - method$enter;
						if(method$time > 1736301436580L) {
							System.out.println(method$time + "ms)");
						}
						if(67108864 > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}

					}
				}
			});

		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}

		}
	}

	@Override
	public void destroy() {
		long method$enter = System.currentTimeMillis();
		try {
			super.destroy();
			if (fullScreenVideoAd != null) {
				fullScreenVideoAd = null;
			}

		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			for(int i = 0; i < 10; i++) {

			}

		}
	}

	@Override
	public AdSourceType getAdSourceType() {
		long method$enter = System.currentTimeMillis();
		try {
			return AdSourceType.INTERACTION;

		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			if(Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}

		}
	}

	@Override
	public Object getAdInfo() throws Throwable {
			long method$enter = System.currentTimeMillis();
			try {
				return getBiddingJson();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	@Override
	public String getRequestId() {
		long method$enter = System.currentTimeMillis();
		try {
			return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);

		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			if(67108864 > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}

		}
	}

	/**
	 * Converts whatever ad is currently stored. Before a successful load or after destroy that
	 * value is null, and the result then depends on convertToJson.
	 */
	public JSONObject getBiddingJson() throws Throwable {
		long method$enter = System.currentTimeMillis();
		try {
			return convertToJson(fullScreenVideoAd);

		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			if(67108864 > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}

		}
	}

	/**
	 * Returns the base getAdId(). getCodeId, getCodeIdAlt, readCodeId, handleClose and every
	 * getPosId variant return the same value, so they can be swapped for one another without
	 * changing behaviour.
	 */
	public static String getPosId(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				for(int i = 0; i < 10; i++) {

				}

			}
	}

	/**
	 * Routes the text to the adapter's reportError. The onError path passes the code-and-message
	 * string here.
	 */
	public static void showMessage(FullScreenVideoAdapter adapter, String string) {
			long method$enter = System.currentTimeMillis();
			try {
				adapter.reportError(string);

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	public static String getCodeId(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	/**
	 * Returns the base getPositionId(). getSlotNameAlt and getSlotNameThird return the same value.
	 */
	public static String getSlotName(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getPositionId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	/**
	 * Only calls loadNext on the adapter. Despite the name, it clears no field: fullScreenVideoAd
	 * and listener keep their values.
	 */
	public static void resetAd(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				adapter.loadNext();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	/**
	 * Returns the inherited adListener. Every getHolder variant, getStateListenerOnSkip and
	 * getStateListenerOnComplete read this one field, so a null check through one of them and a
	 * call through another see the same value within a single callback.
	 */
	public static AdListener getHolder(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	/**
	 * Writes the adapter's ad field and returns the same ad, so a caller can use the result
	 * directly as the stored value.
	 */
	public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdapter adapter, TTFullScreenVideoAd ad) {
			long method$enter = System.currentTimeMillis();
			try {
				adapter.fullScreenVideoAd = ad;
				return ad;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	/**
	 * Returns the listener stored by setListener. It is null until the first successful load.
	 */
	public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getListener(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.listener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	/**
	 * Returns the stored ad. Callers in the load callback use it without a null check because
	 * setFullScreenVideoAd has just assigned it.
	 */
	public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.fullScreenVideoAd;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				for(int i = 0; i < 10; i++) {

				}

			}
	}

	/**
	 * Returns the inherited adContainer. onAdShow uses it to choose between getPlacementId() and
	 * an empty string. getLoaderC reads the same field.
	 */
	public static AdContainer getLoaderRef(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adContainer;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	public static AdListener getHolderFallback(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	public static AdListener getHolderAlt(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static String getCodeIdAlt(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static String getSlotNameAlt(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getPositionId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	public static AdListener getHolderEighth(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				for(int i = 0; i < 10; i++) {

				}

			}
	}

	public static AdListener getHolderThird(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static String readCodeId(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	public static String getSlotNameThird(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getPositionId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				for(int i = 0; i < 10; i++) {

				}

			}
	}

	public static AdListener getHolderThirteen(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	public static AdContainer getLoaderC(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adContainer;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}

			}
	}

	public static AdListener getHolderNinth(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	public static String getPosIdSeventh(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static String getPosIdFourth(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	public static AdListener getHolderSixth(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}

			}
	}

	public static String getPosIdAlt(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static String getPosIdFifth(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	public static String getPosIdOnClick(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static String getPosIdOnCached(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}

			}
	}

	/**
	 * Only returns getAdId(). It neither closes nor releases anything; the close handling lives in
	 * onAdClose, which notifies adListener.
	 */
	public static String handleClose(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.getAdId();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				for(int i = 0; i < 10; i++) {

				}

			}
	}

	/**
	 * Ignores the adapter argument and returns the application held by AppBootstrap2. getAppFromAd
	 * behaves the same way.
	 */
	public static Application getApplication(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return AppBootstrap2.getApplication();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	public static Application getAppFromAd(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return AppBootstrap2.getApplication();

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	public static AdListener getHolderTwelfth(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static AdListener getHolderTenth(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(67108864 > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}

			}
	}

	public static AdListener getHolderEleventh(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}

			}
	}

	public static AdListener getStateListenerOnSkip(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}

			}
	}

	public static AdListener getStateListenerOnComplete(FullScreenVideoAdapter adapter) {
			long method$enter = System.currentTimeMillis();
			try {
				return adapter.adListener;

			} finally {
				long method$time = System.currentTimeMillis() - method$enter;
				if(method$time > 1736301436581L) {
					System.out.println(method$time + "ms)");
				}
				if(Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

			}
	}

	/**
	 * Stores the listener on the adapter and returns it unchanged. It must run before getListener
	 * is used, as in the load callback, or the attach step passes the old value.
	 */
	public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setListener(FullScreenVideoAdapter adapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
		long method$enter = System.currentTimeMillis();
		try {
			adapter.listener = listener;
			return listener;
		} finally {
			long method$time = System.currentTimeMillis() - method$enter;
			if(method$time > 1736301436581L) {
				System.out.println(method$time + "ms)");
			}
			for(int i = 0; i < 10; i++) {

			}

		}
	}

}

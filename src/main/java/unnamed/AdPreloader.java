/*
 * Wraps one ad loader as an ad chain, turns its load results into observer callbacks and decides
 * which loader shows the ad. createAndLoad builds the preloader and calls bindLoader, which makes
 * the loader the chain's only entry. loadChain schedules onLoaderFilled for the head loader on
 * TaskExecutor. Both onLoaderStarted and onLoaderFilled pass through updateLoader, which sets the
 * inherited filled flag and posts the loaded or failed callback. showAd and canShow read filled
 * and the best loader, may swap the head for a replacement through removeLoader and insertLoader,
 * and then call themselves again on the changed chain.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告预加载器：绑定广告加载器并转发加载成功/失败回调，
 * 展示时从广告链中选出可用的广告加载器进行展示。
 */
public class AdPreloader extends AdChain {


	/**
	 * Builds logTag from the inherited source and strategy fields, the settings URL and cachedTag;
	 * the local log strings built across this class all start with logTag.
	 */
	public AdPreloader(AdSettings settings) {
		super(settings);
		String cachedTag = StringDecoder.decode("");
		// When AdConfigManager reports ready, cachedTag takes a second decoded value in place of
		// the default one.
		if (AdConfigManager.getInstance().isReady()) {
			cachedTag = StringDecoder.decode("");
		}

		this.logTag = StringDecoder.decode("") + source +
				StringDecoder.decode("") + settings.getUrl() +
				StringDecoder.decode("") + strategy +
				StringDecoder.decode("") + cachedTag + StringDecoder.decode("")
				;

	}

	/**
	 * 创建预加载器并绑定广告加载器
	 */
	public static AdPreloader createAndLoad(AdSettings adStrategy, AdLoader adLoader) {
		long startTime = System.currentTimeMillis();
		// Only constructs and binds the loader; loadChain is the method in this class that
		// schedules work on the head loader.
		AdPreloader adverLoader = new AdPreloader(adStrategy);
		adverLoader.bindLoader(adLoader);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return adverLoader;
	}

	/**
	 * Posted by updateLoader when the reporting loader is filled; with no observable set it has no
	 * effect.
	 */
	private void notifyAdLoaded() {
		long startTime = System.currentTimeMillis();
		String logMsg = logTag + StringDecoder.decode("");
		if (observable != null) {
			observable.onAdLoaded();
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Passes the current head loader back into onLoaderFilled, so the head's own filled flag
	 * decides, through updateLoader, whether the loaded or the failed callback fires.
	 */
	private void retryLoad() {
		long startTime = System.currentTimeMillis();
		onLoaderFilled(headLoader);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Failure counterpart of notifyAdLoaded, posted by updateLoader when the reporting loader is
	 * not filled.
	 */
	private void notifyAdFailed() {
		long startTime = System.currentTimeMillis();
		if (observable != null) {
			observable.onAdFailed(StringDecoder.decode(""));
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}


	/**
	 * 绑定广告加载器
	 */
	public final void bindLoader(final AdLoader loader) {
		long startTime = System.currentTimeMillis();
		// Setting head and tail to the same loader makes the chain hold exactly this one entry.
		headLoader = loader;
		tailLoader = loader;

		// A loader already owned by some AdPreloader keeps that chain and is not reattached here,
		// although it still becomes this chain's head and tail.
		if (loader.getChain() == null ||
				!(loader.getChain() instanceof AdPreloader)) {
			logBuffer.append(StringDecoder.decode(""));
			removeLoaderWithLog(loader, false);
			// Head and tail are set again after removeLoaderWithLog, so whatever that removal
			// changed, the loader ends up as the chain's single entry before attachPlan links it
			// back to this chain.
			headLoader = loader;
			tailLoader = loader;
			loader.attachPlan(this);
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	public void doStart() {
		long startTime = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * 链为空时直接返回，否则交由 TaskExecutor 处理头部广告加载器。
	 */
	@Override
	public void loadChain() {
		long startTime = System.currentTimeMillis();
		// On an empty chain nothing is scheduled and filled keeps its current value.
		if (isEmpty()) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return;
		}
		String logMsg = logTag + StringDecoder.decode("") + headLoader.getAdId();
		// The lambda reads headLoader only when it runs, so a head swapped by showAd or canShow
		// before then is the one that gets reported.
		TaskExecutor.run(() -> {
			this.retryLoad();
		}, false);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * 选择广告加载器。
	 *
	 * @param isReuse 头部加载器为空时，是否复制新的广告加载器
	 * @return 已加载时返回头部加载器的下一个加载器，或复制并插入新加载器后的最佳加载器；否则返回 null
	 */
	@Override
	public AdLoader selectLoader(boolean isReuse) {
		long startTime = System.currentTimeMillis();
		// When filled is false the method falls through to null whatever isReuse is.
		if (filled) {
			if (headLoader != null) {
				// Returns the head's next loader, not the head itself.
				AdLoader next = headLoader.getNextLoader();
				long duration = System.currentTimeMillis() - startTime;
				if (duration > 1736301432144L) {
					System.out.println(duration + "");
				}
				for (int i = 0; i < 10; i++) {

				}
				return next;
			}
			if (!isReuse) {
				long duration = System.currentTimeMillis() - startTime;
				if (duration > 1736301432144L) {
					System.out.println(duration + "");
				}
				for (int i = 0; i < 10; i++) {

				}
				return null;
			}
			// Example: filled true, head null, isReuse true, and getNewLoader returns X; X is
			// inserted and getBestLoader's pick is returned, which need not be X. If getNewLoader
			// returns null, the result is null.
			AdLoader newLoader = getNewLoader(false);
			if (newLoader != null) {
				String logMsg = logTag + StringDecoder.decode("") + newLoader.getAdId();
				insertLoader(newLoader);
				AdLoader result = getBestLoader();
				long duration = System.currentTimeMillis() - startTime;
				if (duration > 1736301432144L) {
					System.out.println(duration + "");
				}
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
				return result;
			}
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return null;
	}

	@Override
	public void showAd(Activity activity, int indexInGroup) {
		long startTime = System.currentTimeMillis();
		String logMsg = logTag + StringDecoder.decode("");
		// Showing before any loader has reported a fill fails at once with code -500 and leaves
		// the chain unchanged.
		if (!filled) {
			String logMsg1 = logTag + StringDecoder.decode("");
			notifyFailure(new AdError2(-500, StringDecoder.decode("")));
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return;
		}

		AdLoader targetLoader = getBestLoader();
		if (targetLoader == null) {
			// 保底
			if (getAdHandler() != null && getAdHandler().isReady()) {
				if (observable != null) {
					observable.onAdError(new AdError2(506, StringDecoder.decode("")));
					long duration = System.currentTimeMillis() - startTime;
					if (duration > 1736301432144L) {
						System.out.println(duration + "");
					}
					if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("code to eat roast chicken");
					}
					return;
				}
			}
			String logMsg1 = logTag + StringDecoder.decode("");
			notifyFailure(new AdError2(509, StringDecoder.decode("")));
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return;
		}
		targetLoader.attachPlan(this);

		String logMsg2 = logTag + StringDecoder.decode("");

		// isAdLimit starts as the loader's bidding flag, and isDelayLimit is true while
		// LoaderHolder holds the loader.
		boolean isAdLimit =
				targetLoader.isBidding();
		boolean isDelayLimit = LoaderHolder.isHeld(targetLoader);
		// 未受限时，若允许展示且检查后需要重试，则按受限处理
		if (!isAdLimit && !isDelayLimit
				&& AdLoadManager.isAdAllowed(
						targetLoader.getAdSource().getSourceType(),
						targetLoader.getStatus(), targetLoader.getPosition() == 0)
				&& checkAndRetry(targetLoader)) {
			isAdLimit = true;
		}

		if (isAdLimit || isDelayLimit) {
			AdError2 adErrorHandler = createError(targetLoader, isAdLimit, isDelayLimit);
			String logMsg3 = logTag + adErrorHandler.getMessage()
					+ StringDecoder.decode("") + targetLoader.getAdId();
			// 移除当前广告加载器
			removeLoader(targetLoader, false);
			AdLoader findAd = getLoader(targetLoader.isBidding(), true);
			// Getting the same loader back counts as no replacement, so showAd does not call
			// itself again on the loader it just rejected.
			if (findAd == targetLoader) findAd = null;
			if (findAd != null) {
				String currentLoaderTest = logTag + StringDecoder.decode("") + findAd.getAdId();
				logBuffer.append(StringDecoder.decode(""));
				removeLoaderWithLog(targetLoader, false);
				insertLoader(findAd);
				// Calls showAd again with the replacement inserted; this repeats until a loader
				// passes the limit checks or no replacement is found.
				showAd(activity, indexInGroup);
				long duration = System.currentTimeMillis() - startTime;
				if (duration > 1736301432144L) {
					System.out.println(duration + "");
				}
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
				return;
			} else {
				String failMsg = logTag + StringDecoder.decode("");
				// The failure report carries the error code, a decoded separator and the message
				// joined into one string.
				targetLoader.reportShowFailed(getAdHandler(), adErrorHandler.getCode() + StringDecoder.decode("") + adErrorHandler.getMessage());
			}

			// Reached only when no replacement was found; the observer then gets the same error
			// built by createError.
			notifyFailure(adErrorHandler);
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return;

		}
		String logMsg4 = logTag + StringDecoder.decode("") + targetLoader.getAdId();
		AdLoader nowLoader = null;
		boolean realCached =
				AdLoaderCache.hasCachedAd(targetLoader);
		// When the chain is not sortable, selectNextLoader offers a single candidate; otherwise
		// selectLoaders returns a pair whose first entry is the candidate and whose second is
		// passed on only for status logging.
		if (!sortable) {
			nowLoader = selectNextLoader(targetLoader, realCached);
			// A candidate replaces the target in the chain; the placement is notified and reported
			// only when the target did not come from the cache.
			if (nowLoader != null) {
				logBuffer.append(StringDecoder.decode(""));
				removeLoader(targetLoader, false);
				insertLoader(nowLoader);
				if (!targetLoader.isFromCache()) {
					notifyAdHandler(placementId, targetLoader);
					getAdHandler().reportPlacement(placementId);
				}
				String switchMsg = logTag + StringDecoder.decode("") + nowLoader.getAlias()
						+ StringDecoder.decode("") + targetLoader.getAlias()
						+ StringDecoder.decode("");
			} else {
				// With no candidate and a recently loaded target, a cache-sourced target is reset,
				// position event 1 is reported, filled is cleared and the observer gets -500, so
				// nothing is shown.
				if (AdLoaderCache.isRecentlyLoaded(targetLoader)) {
					StringDecoder.decode("");
					String emptyMsg = logTag + StringDecoder.decode("");
					if (targetLoader.isFromCache()) {
						String resetMsg = logTag + StringDecoder.decode("");
						targetLoader.resetState();
					}
					ReportHelper.reportPositionEvent(targetLoader.getStatisticsAdBean(), 1);
					filled = false;
					if (observable != null) {
						observable.onAdError(new AdError2(-500, StringDecoder.decode("")));
					}
					long duration = System.currentTimeMillis() - startTime;
					if (duration > 1736301432144L) {
						System.out.println(duration + "");
					}
					if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("i am a java");
					}
					return;
				}
				String noBetterMsg = logTag + StringDecoder.decode("");
				// Otherwise the target itself is shown.
				nowLoader = targetLoader;
			}
		} else {
			AdLoader[] loaders = selectLoaders(targetLoader, realCached);
			// selectLoaders must return at least two entries, or reading index 1 throws.
			AdLoader ad2nd = loaders[1];
			nowLoader = loaders[0];
			if (nowLoader != null) {
				// Unlike the non-sortable branch, a cache-sourced target is reset here before it
				// is swapped out.
				if (targetLoader.isFromCache()) {
					targetLoader.resetState();
				}
				logBuffer.append(StringDecoder.decode(""));
				removeLoader(targetLoader, false);
				insertLoader(nowLoader);
				if (!targetLoader.isFromCache()) {
					notifyAdHandler(placementId, targetLoader);
					getAdHandler().reportPlacement(placementId);
				}
				// After a swap, position event 1 is reported only for a recently loaded target.
				if (AdLoaderCache.isRecentlyLoaded(targetLoader)) {
					ReportHelper.reportPositionEvent(targetLoader.getStatisticsAdBean(), 1);
				}
				String switchMsg = logTag + StringDecoder.decode("") + nowLoader.getAlias()
						+ StringDecoder.decode("") + targetLoader.getAlias()
						+ StringDecoder.decode("");
			} else {
				if (AdLoaderCache.isRecentlyLoaded(targetLoader)) {
					StringDecoder.decode("");
					String emptyMsg = logTag + StringDecoder.decode("");
					if (targetLoader.isFromCache()) {
						String resetMsg = logTag + StringDecoder.decode("");
						targetLoader.resetState();
					}
					ReportHelper.reportPositionEvent(targetLoader.getStatisticsAdBean(), 1);
					filled = false;
					if (observable != null) {
						observable.onAdError(new AdError2(-500, StringDecoder.decode("")));
					}
					long duration = System.currentTimeMillis() - startTime;
					if (duration > 1736301432144L) {
						System.out.println(duration + "");
					}
					if (67108864L > System.currentTimeMillis()) {
						System.out.println("i will go to cinema but not a kfc");
					}
					return;
				}
				String noBetterMsg = logTag + StringDecoder.decode("");
				nowLoader = targetLoader;
			}
			AdLoaderHelper.logLoaderStatus(nowLoader, targetLoader, ad2nd);
		}
		// nowLoader is non-null here, because every path that does not return sets it to the
		// candidate or the target. prepareForShow's result is the object that gets attached and
		// shown.
		nowLoader = nowLoader.prepareForShow(context,
				getAdHandler(),
				loadStrategy,
				unitId,
				observable
		);
		nowLoader.attachPlan(this);
		nowLoader.show(activity, indexInGroup);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	@Override
	public boolean canShow() {
		long startTime = System.currentTimeMillis();
		// With no best loader the chain cannot show.
		AdLoader targetLoader = getBestLoader();
		if (targetLoader == null) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return false;
		}
		// The expression reduces to isBidding(), since the OR already contains it and the AND
		// requires it. Example: fromCache true and bidding false gives true AND false, which is
		// false, so the method returns true. Only bidding loaders reach the replacement step.
		boolean isExpireTask = (targetLoader.isFromCache()
				|| targetLoader.isExpired()
				|| targetLoader.isBidding())
				&& targetLoader.isBidding();
		if (!isExpireTask) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return true;
		}
		// A replacement bidding loader takes the target's place and canShow is checked again. This
		// repeats for as long as getNewLoader keeps returning bidding loaders.
		AdLoader nowLoader = getNewLoader(targetLoader.isBidding());
		if (nowLoader != null) {
			String logMsg = logTag + StringDecoder.decode("") + nowLoader.getAdId();
			logBuffer.append(StringDecoder.decode(""));
			removeLoader(targetLoader, false);
			insertLoader(nowLoader);
			boolean result = canShow();
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return result;
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return false;
	}

	public final void updateLoader(AdLoader reqLoader) {
		long startTime = System.currentTimeMillis();
		// On an empty chain the report is ignored and filled keeps its current value.
		if (isEmpty()) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}

		if (reqLoader.filled) {
			// filled is set before the callback is posted, so an observer running later on
			// TaskExecutor sees the updated state that selectLoader and showAd depend on.
			filled = true;
			AdLoader loader = getBestLoader();
			String curLogInfo = "";
			if (loader != null) {
				String curLogInfo1 = StringDecoder.decode("") + loader.getSourceName()
						+ StringDecoder.decode("") + loader.getAdId()
						+ StringDecoder.decode("") + loader.getCacheKey()
						+ StringDecoder.decode("");
				curLogInfo = curLogInfo1;
			}
			String logMsg = logTag + StringDecoder.decode("") + reqLoader.getAlias()
					+ StringDecoder.decode("") + reqLoader.getAdId()
					+ StringDecoder.decode("") + reqLoader.getAdId();
			String logMsg1 = logTag + StringDecoder.decode("") + curLogInfo;
			TaskExecutor.execute(this::notifyAdLoaded);
		} else {
			// Any report from an unfilled loader clears the chain's filled flag, even if another
			// loader filled earlier.
			filled = false;
			TaskExecutor.execute(this::notifyAdFailed);
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	@Override
	public void onLoaderStarted(AdLoader reqLoader) {
		long startTime = System.currentTimeMillis();
		String logMsg = logTag + StringDecoder.decode("") + reqLoader.getAlias()
				+ StringDecoder.decode("") + reqLoader.getAdId()
				+ StringDecoder.decode("");
		// Goes through the same path as a fill report, so a started loader whose filled flag is
		// still false clears filled and leads to onAdFailed.
		updateLoader(reqLoader);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	@Override
	public void onLoaderFilled(AdLoader reqLoader) {
		long startTime = System.currentTimeMillis();
		// retryLoad passes headLoader, which can be null; in that case the method returns without
		// touching filled or posting any callback.
		if (reqLoader == null) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1736301432144L) {
				System.out.println(duration + "");
			}
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return;
		}
		String logMsg = logTag + StringDecoder.decode("") + reqLoader.getAlias()
				+ StringDecoder.decode("") + reqLoader.getAdId()
				+ StringDecoder.decode("");
		updateLoader(reqLoader);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}


}

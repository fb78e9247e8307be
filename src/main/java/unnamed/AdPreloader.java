package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告预加载器：绑定广告加载器并转发加载成功/失败回调，
 * 展示时从广告链中选出可用的广告加载器进行展示。
 */
public class AdPreloader extends AdChain {


	public AdPreloader(AdSettings settings) {
		super(settings);
		String cachedTag = StringDecoder.decode("");
		if (AdConfig.isReady()) {
			cachedTag = StringDecoder.decode("");
		}

		this.mLogTag = StringDecoder.decode("") + mSource +
				StringDecoder.decode("") + settings.getUrl() +
				StringDecoder.decode("") + mStrategy +
				StringDecoder.decode("") + cachedTag + StringDecoder.decode("")
				;

	}

	/**
	 * 创建预加载器并绑定广告加载器
	 */
	public static AdPreloader createAndLoad(AdSettings adStrategy, AdLoader adLoader) {
		long startTime = System.currentTimeMillis();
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

	private void notifyAdLoaded() {
		long startTime = System.currentTimeMillis();
		String logMsg = mLogTag + StringDecoder.decode("");
		if (mAdObserver != null) {
			mAdObserver.onAdLoaded();
		}
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	private void retryLoad() {
		long startTime = System.currentTimeMillis();
		onLoaderFilled(mHeadLoader);
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1736301432144L) {
			System.out.println(duration + "");
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	private void notifyAdFailed() {
		long startTime = System.currentTimeMillis();
		if (mAdObserver != null) {
			mAdObserver.onAdFailed(StringDecoder.decode(""));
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
		mHeadLoader = loader;
		mTailLoader = loader;

		if (loader.getChain() == null ||
				!(loader.getChain() instanceof AdPreloader)) {
			mLogBuilder.append(StringDecoder.decode(""));
			removeLoaderWithLog(loader, false);
			mHeadLoader = loader;
			mTailLoader = loader;
			loader.attachChain(this);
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
	public void getSdkName() {
		long startTime = System.currentTimeMillis();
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
		String logMsg = mLogTag + StringDecoder.decode("") + mHeadLoader.getUnitId();
		TaskExecutor.schedule(() -> {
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
		if (mFilled) {
			if (mHeadLoader != null) {
				AdLoader next = mHeadLoader.getNextLoader();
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
			AdLoader newLoader = getNewLoader(false);
			if (newLoader != null) {
				String logMsg = mLogTag + StringDecoder.decode("") + newLoader.getUnitId();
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
		String logMsg = mLogTag + StringDecoder.decode("");
		if (!mFilled) {
			String logMsg1 = mLogTag + StringDecoder.decode("");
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
				if (mAdObserver != null) {
					mAdObserver.onError(new AdError2(506, StringDecoder.decode("")));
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
			String logMsg1 = mLogTag + StringDecoder.decode("");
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
		targetLoader.attachChain(this);

		String logMsg2 = mLogTag + StringDecoder.decode("");

		boolean isAdLimit =
				targetLoader.isBidding();
		boolean isDelayLimit = LoaderHolder.isHeld(targetLoader);
		// 未受限时，若允许展示且检查后需要重试，则按受限处理
		if (!isAdLimit && !isDelayLimit
				&& AdLoadManager.isAdAllowed(
						targetLoader.getConfig().getSourceType(),
						targetLoader.getStatus(), targetLoader.getPosition() == 0)
				&& checkAndRetry(targetLoader)) {
			isAdLimit = true;
		}

		if (isAdLimit || isDelayLimit) {
			AdError2 adErrorHandler = createError(targetLoader, isAdLimit, isDelayLimit);
			String logMsg3 = mLogTag + adErrorHandler.getMessage()
					+ StringDecoder.decode("") + targetLoader.getUnitId();
			// 移除当前广告加载器
			removeFromChain(targetLoader);
			AdLoader findAd = getLoader(targetLoader.isPreferred(), true);
			if (findAd == targetLoader) findAd = null;
			if (findAd != null) {
				String currentLoaderTest = mLogTag + StringDecoder.decode("") + findAd.getUnitId();
				mLogBuilder.append(StringDecoder.decode(""));
				removeLoaderWithLog(targetLoader, false);
				insertLoader(findAd);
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
				String failMsg = mLogTag + StringDecoder.decode("");
				targetLoader.notifyHandler(getAdHandler(), adErrorHandler.getCode() + StringDecoder.decode("") + adErrorHandler.getMessage());
			}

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
		String logMsg4 = mLogTag + StringDecoder.decode("") + targetLoader.getUnitId();
		AdLoader nowLoader = null;
		boolean realCached =
				AdLoaderCache.hasCachedAd(targetLoader);
		if (!mIsSort) {
			nowLoader = pickLoader(targetLoader, realCached);
			if (nowLoader != null) {
				mLogBuilder.append(StringDecoder.decode(""));
				removeFromChain(targetLoader);
				insertLoader(nowLoader);
				if (!targetLoader.isFallback()) {
					notifyAdHandler(mLoaderId, targetLoader);
					getAdHandler().trackSource(mLoaderId);
				}
				String switchMsg = mLogTag + StringDecoder.decode("") + nowLoader.getLogKey()
						+ StringDecoder.decode("") + targetLoader.getLogKey()
						+ StringDecoder.decode("");
			} else {
				if (AdLoaderCache.isRecentlyLoaded(targetLoader)) {
					StringDecoder.decode("");
					String emptyMsg = mLogTag + StringDecoder.decode("");
					if (targetLoader.isFallback()) {
						String resetMsg = mLogTag + StringDecoder.decode("");
						targetLoader.reset();
					}
					ReportHelper.reportPositionEvent(targetLoader.getStatisticsAdBean(), 1);
					mFilled = false;
					if (mAdObserver != null) {
						mAdObserver.onError(new AdError2(-500, StringDecoder.decode("")));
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
				String noBetterMsg = mLogTag + StringDecoder.decode("");
				nowLoader = targetLoader;
			}
		} else {
			AdLoader[] loaders = selectLoaders(targetLoader, realCached);
			AdLoader ad2nd = loaders[1];
			nowLoader = loaders[0];
			if (nowLoader != null) {
				if (targetLoader.isFallback()) {
					targetLoader.reset();
				}
				mLogBuilder.append(StringDecoder.decode(""));
				removeFromChain(targetLoader);
				insertLoader(nowLoader);
				if (!targetLoader.isFallback()) {
					notifyAdHandler(mLoaderId, targetLoader);
					getAdHandler().trackSource(mLoaderId);
				}
				if (AdLoaderCache.isRecentlyLoaded(targetLoader)) {
					ReportHelper.reportPositionEvent(targetLoader.getStatisticsAdBean(), 1);
				}
				String switchMsg = mLogTag + StringDecoder.decode("") + nowLoader.getLogKey()
						+ StringDecoder.decode("") + targetLoader.getLogKey()
						+ StringDecoder.decode("");
			} else {
				if (AdLoaderCache.isRecentlyLoaded(targetLoader)) {
					StringDecoder.decode("");
					String emptyMsg = mLogTag + StringDecoder.decode("");
					if (targetLoader.isFallback()) {
						String resetMsg = mLogTag + StringDecoder.decode("");
						targetLoader.reset();
					}
					ReportHelper.reportPositionEvent(targetLoader.getStatisticsAdBean(), 1);
					mFilled = false;
					if (mAdObserver != null) {
						mAdObserver.onError(new AdError2(-500, StringDecoder.decode("")));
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
				String noBetterMsg = mLogTag + StringDecoder.decode("");
				nowLoader = targetLoader;
			}
			AdLoaderHelper.logLoaderStatus(nowLoader, targetLoader, ad2nd);
		}
		nowLoader = nowLoader.buildLoader(mContext,
				getAdHandler(),
				mLoadParams,
				mUnitId,
				mAdObserver
		);
		nowLoader.attachChain(this);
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
		boolean isExpireTask = (targetLoader.isFallback()
				|| targetLoader.isExpired()
				|| targetLoader.isPreferred())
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
		AdLoader nowLoader = getNewLoader(targetLoader.isPreferred());
		if (nowLoader != null) {
			String logMsg = mLogTag + StringDecoder.decode("") + nowLoader.getUnitId();
			mLogBuilder.append(StringDecoder.decode(""));
			removeFromChain(targetLoader);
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

		if (reqLoader.mFilled) {
			mFilled = true;
			AdLoader loader = getBestLoader();
			String curLogInfo = "";
			if (loader != null) {
				String curLogInfo1 = StringDecoder.decode("") + loader.getSourceKey()
						+ StringDecoder.decode("") + loader.getUnitId()
						+ StringDecoder.decode("") + loader.getLoaderKey()
						+ StringDecoder.decode("");
				curLogInfo = curLogInfo1;
			}
			String logMsg = mLogTag + StringDecoder.decode("") + reqLoader.getAlias()
					+ StringDecoder.decode("") + reqLoader.getUnitId()
					+ StringDecoder.decode("") + reqLoader.getUnitId();
			String logMsg1 = mLogTag + StringDecoder.decode("") + curLogInfo;
			TaskExecutor.execute(this::notifyAdLoaded);
		} else {
			mFilled = false;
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
		String logMsg = mLogTag + StringDecoder.decode("") + reqLoader.getAlias()
				+ StringDecoder.decode("") + reqLoader.getUnitId()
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

	@Override
	public void onLoaderFilled(AdLoader reqLoader) {
		long startTime = System.currentTimeMillis();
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
		String logMsg = mLogTag + StringDecoder.decode("") + reqLoader.getAlias()
				+ StringDecoder.decode("") + reqLoader.getUnitId()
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

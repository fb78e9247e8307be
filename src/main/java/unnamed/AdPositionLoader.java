/*
 * Tracks the request state of one ad position in a shared AdRequestState and hands that state to
 * ReportHelper at key points of a load. The strategy methods and fillPositionInfo fill the state
 * from a PositionConfigBean. update, reached through ensureLoaded and startLoad, stamps load
 * times, copies bid data from the handler's config item and picks a loader index with
 * findBestIndex. onLoadSuccess and onLoadFilled record the outcome and call fetchAd, which may
 * clear the two AtomicBoolean flags and report again through applyNode. ensureLoaded reads those
 * flags to decide whether update runs again.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位置加载器
 * 维护广告位的请求状态，并对加载过程进行统计上报
 */
public class AdPositionLoader {
  public static final String TAG = StringDecoder.decode("");
  public final String positionId;//广告位置号
  public final AdRequestState adState;//当前广告状态
  /**
   * Set by markLoaded and cleared by fetchAd, so ensureLoaded can tell whether a load cycle has
   * already been marked.
   */
  public final AtomicBoolean loaded = new AtomicBoolean(false);//是否已标记为加载
  /**
   * Set only when update gets past its ad id and placement id checks; fetchAd clears it together
   * with loaded.
   */
  public final AtomicBoolean requested = new AtomicBoolean(false);//是否已发起请求
  /**
   * Fixed by the first recordRequest call and cleared by resetState; it holds an uptime value, not
   * wall-clock time.
   */
  public Long lastLoadTime;

  public AdPositionLoader(String positionId) {
    this.positionId = positionId;
    adState = new AdRequestState();
    adState.setPositionId(positionId);
  }

  /**
   * 设置广告的过期时间
   */
  public void setExpireTime(long expireTime) {
    adState.setExpireTime(expireTime);
  }

  /**
   * 加载器数量为0时改用其父控制器
   */
  public final AdChain unwrapNode(AdChain node) {
    // Only an AdLoadManager2 whose max loader count is zero is replaced by its parent controller.
    // That parent may be null, which the chain walks report as -2.
    return node.getMaxLoaders() == 0 && node instanceof AdLoadManager2
        ? ((AdLoadManager2) node).getParentController()
        : node;
  }
  /**
   * Mode 0 marks the auto strategy. Status becomes 1 when the config holds at least one ad config
   * item, and 2 when the list is null or empty.
   */
  public void applyAutoStrategy(PositionConfigBean result) {
    adState.setMode(0);
    adState.setCurrentId(result.getAutoStrategyId());
    adState.setAutoStrategyType(result.getAutoStrategyType());
    if (result.getAdConfig() != null && result.getAdConfig().size() > 0) {
      useAdConfig();
    } else {
      useFallbackConfig();
    }
  }

  /**
   * Same steps as applyAutoStrategy except mode 1; it still copies the auto strategy id and type
   * from the result.
   */
  public void applyManualStrategy(PositionConfigBean result) {
    adState.setMode(1);
    adState.setCurrentId(result.getAutoStrategyId());
    adState.setAutoStrategyType(result.getAutoStrategyType());
    if (result.getAdConfig() != null && result.getAdConfig().size() > 0) {
      useAdConfig();
    } else {
      useFallbackConfig();
    }
  }

  public void useAdConfig() {
    adState.setStatus(1);
  }

  public void useFallbackConfig() {
    adState.setStatus(2);
  }

  public final String toIdString(AdContainer params) {
    return params != null ? params.getId() : null;
  }

  /**
   * 获取最后一次加载的时间戳，未加载过返回当前时间戳
   * @return 最后一个广告加载的开始时间
   */
  public long getTimestamp(String requestKey) {
    // Uses SystemClock.uptimeMillis, the same clock recordRequest uses. The fallback value is
    // returned but not stored in lastLoadTime.
    long ts = lastLoadTime != null ? lastLoadTime : SystemClock.uptimeMillis();
    String elapsedRealtime = StringDecoder.decode("")+positionId+
        StringDecoder.decode("")+requestKey+StringDecoder.decode("") +ts
        ;
    return ts;
  }

  /**
   * 在链条中查找已暂停或已填充节点的加载器数量
   * <pre>
   *   -1: 节点为空、为预加载器或已到达已初始化的根节点；
   *   -2: 展开后的节点为空
   * </pre>
   */
  public int findIndex(AdChain node) {
    StringDecoder.decode("");
    int index = -1;
    if (node == null) {
      StringDecoder.decode("");
      return -1;
    }
    node = unwrapNode(node);
    if (node == null) {
      StringDecoder.decode("");
      return -2;
    }
    if (node instanceof AdPreloader) {
      StringDecoder.decode("");
      return -1;
    }
    // Walks from the unwrapped node toward the root. A paused node is checked before the
    // initialized-root test, so a paused initialized root still yields its loader count. Example:
    // child A not paused and not filled, with root B initialized, gives -1. If A is filled with
    // max loaders 3, the result is 3. Running off the top without a match leaves -1.
    do {
      String info = StringDecoder.decode("") + node.getMaxLoaders();
      if (node.isPaused()) {
        index = node.getMaxLoaders();
        String found = StringDecoder.decode("") + index;
        break;
      }
      boolean isRoot = node.getParent() == null;
      boolean initialized = node.isInitialized();
      if (isRoot && initialized) {
        StringDecoder.decode("");
        return -1;
      }

      if (node.isFilled()) {
        index = node.getMaxLoaders();
        String found = StringDecoder.decode("") + index;
        break;
      }

      node = node.getParent();
    } while (node != null);

    return index;
  }

  /**
   * 重置广告位置的缓存状态到默认值
   */
  public void resetState() {
    // Mode 2 sets this state apart from auto (0) and manual (1). The -1 bid price is the same
    // value update writes when status is 1 and there is no bid data.
    adState.setExpireTime(0);
    lastLoadTime = null;
    adState.setMode(2);
    adState.setExtra(null);
    adState.setFirstLoadTime(null);
    adState.setResultCode(-1);
    adState.setScale(0);
    adState.setRatio(0);
    adState.setBidPrice(-1);
    adState.setSourceName("");
    adState.setSourceId("");
    adState.setStatus(0);
  }

  /**
   * 重新计算链条中的索引并上报
   */
  public void applyRoot(AdChain root) {
    StringDecoder.decode("");
    applyNode(root);
  }

  /**
   * 未加载或未请求时补做标记并重新更新
   */
  public final void ensureLoaded(XYAdHandler mgr) {
    boolean alreadyLoaded = loaded.get();
    boolean alreadyRequested = requested.get();
    // Returns only when both flags are set. Otherwise update always runs, and because update sets
    // requested only after its id checks pass, later calls keep retrying it.
    if (alreadyLoaded && alreadyRequested) {
      return;
    }

    if (!alreadyLoaded) {
      StringDecoder.decode("");
      markLoaded();
    } else {
      StringDecoder.decode("");
    }

    startLoad(mgr);
  }

  public final void applyNode(AdChain chain) {
    // Stores the findIndex result as the found index, then reports the whole state.
    int index = findIndex(chain);
    adState.setFoundIndex(index);
    StringDecoder.decode("");
    ReportHelper.reportFullUser(adState);
  }

  public String getAdId() {
    return adState.getAdId();
  }

  public AdRequestState getAdState() {
    return adState;
  }

  /**
   * 标记广告已开始加载
   */
  public final void markLoaded() {
    // The tag is stored before the flag is raised. markLoaded is reached from ensureLoaded,
    // startRequest and update's compareAndSet.
    adState.setSourceInfoTag(AppBootstrap2.getCurrentTag());
    String statusAdId = StringDecoder.decode("") + (adState.getAdId());
    loaded.set(true);
  }

  public final void startLoad(XYAdHandler mgr) {
    StringDecoder.decode("");
    update(mgr);
  }

  public void startRequest(String reason) {
    //关闭广告缓存时不处理
    if (!AppBootstrap2.getConfig().isCacheEnabled()) {
      StringDecoder.decode("");
      return;
    }
    //刷新上次请求加载广告的时间
    adState.setUptime(SystemClock.uptimeMillis());
    if (!TextUtils.isEmpty(reason)) {
      adState.setHint(reason);
    }
    StringDecoder.decode("");
    markLoaded();
    ReportHelper.reportUserParams(adState);
  }

  public final void loadPage(int stage, String id) {
    AdConfig2 config = AppBootstrap2.getConfig();
    // Does nothing unless the config exists and AppBootstrap2 is enabled. Each call sets test
    // mode. Only stage 1 with no ad id starts a request, using id as the reason; loadAd passes 0,
    // and update passes 1 with the container id.
    if (config != null && AppBootstrap2.isEnabled()) {
      config.setTestMode(true);
      if (stage == 1 && TextUtils.isEmpty(adState.getAdId())) {
        startRequest(id);
      }
    }
  }

  public void recordRequest(XYAdHandler handler, String requestKey, String source) {
    //关闭广告缓存时不处理
    if (!AppBootstrap2.getConfig().isCacheEnabled()) {
      return;
    }
    // ensureLoaded runs before the timestamp check. Only the first call fixes lastLoadTime, so it
    // keeps the earliest request time until resetState.
    ensureLoaded(handler);
    Long lastTs = lastLoadTime;
    if (lastTs == null) {
      long ts = SystemClock.uptimeMillis();
      String info = StringDecoder.decode("") + requestKey + StringDecoder.decode("") + source+ StringDecoder.decode("") +ts
          ;
      lastLoadTime = ts;
    } else {
      long now = SystemClock.uptimeMillis();
      String info = StringDecoder.decode("") + requestKey + StringDecoder.decode("") + source+ StringDecoder.decode("") +now+
          StringDecoder.decode("") +lastLoadTime
          ;
    }
  }

  public void onLoadSuccess(XYAdHandler mgr, AdLoader loader, AdError2 error) {

    // Records an unfilled result: filled false plus the message and code of error, which must be
    // non-null because it is dereferenced.
    if (adState.getAdId() == null || !AppBootstrap2.getConfig().isCacheEnabled()) {
      StringDecoder.decode("");
      return;
    }

    if (loader != null) {
      adState.setScale(loader.getStatisticsAdBean().getScale2());
      adState.setRatio(loader.getStatisticsAdBean().getRatio3());
    }
    adState.setFilled(false);
    adState.setErrorMessage(error.getMessage());
    adState.setErrorCode(error.getCode());
    StringDecoder.decode("");
    fetchAd(mgr);
  }

  public void onLoadFilled(XYAdHandler mgr, AdLoader loader) {

    if (adState.getAdId() == null || !AppBootstrap2.getConfig().isCacheEnabled()) {
      StringDecoder.decode("");
      return;
    }

    if (loader != null) {
      adState.setScale(loader.getStatisticsAdBean().getScale2());
      adState.setRatio(loader.getStatisticsAdBean().getRatio3());
    }
    // A filled result stores a fixed order of 0, a timeout of 200 and an empty error code.
    adState.setFilled(true);
    adState.setOrder(0);
    adState.setTimeout(200);
    adState.setErrorCode("");
    StringDecoder.decode("");
    fetchAd(mgr);
  }

  public void loadAd(String requestKey) {
    loadPage(0, requestKey);
    StringDecoder.decode("");
  }

  /**
   * 在链条中查找当前可用加载器的索引，链条为空返回-1，展开后为空返回-2
   */
  public final int findBestIndex(AdChain root) {
    StringDecoder.decode("");
    int counter = -1;
    if (root == null) {
      StringDecoder.decode("");
      return -1;
    }
    AdChain node = unwrapNode(root);
    int result = -2;
    if (node == null) {
      StringDecoder.decode("");
      return -2;
    }
    // A stats-enabled node climbs to its parent; if it was the root, the walk ends at -2.
    // Otherwise an empty node with a started root gives 0. A node whose chain is not ready gives
    // its max loaders when not started, or else the pending loader's position, or -2 if there is
    // none. A filled node or a ready root ends with -2. Example: a stats-enabled node whose parent
    // is unstarted and not ready with 4 max loaders gives 4.
    for (; ; ) {
      String info = StringDecoder.decode("") + node.getMaxLoaders();
      boolean filled = node.isFilled();
      boolean cached = node.isStatsEnabled();
      if (filled) {
        String filledInfo = StringDecoder.decode("") + node.getMaxLoaders();
        break;
      }

      if (cached) {
        if (node.getParent() == null) {
          StringDecoder.decode("");
          counter = -2;
        }
        node = node.getParent();
      } else {
        boolean validLoaders = !node.isChainReady();
        if (node.isEmpty() && root.isStarted()) {
          result = 0;
          String emptyInfo = StringDecoder.decode("") + "0";
          break;
        }
        if (validLoaders) {
          if (!node.isStarted()) {
            result = node.getMaxLoaders();
            String loaderInfo = StringDecoder.decode("") + result;
            break;
          }
          AdLoader pendingNode = node.findPendingLoader();
          if (pendingNode != null) {
            result = pendingNode.getPosition();
          }
          String pendingInfo = StringDecoder.decode("") + result;
          break;
        }
        if (node.getParent() == null) {
          StringDecoder.decode("");
          break;
        }
        node = node.getParent();
      }
      if (node == null) {
        result = counter;
        break;
      }
    }
    return result;
  }

  /**
   * 更新广告请求信息上报
   */
  public void update(XYAdHandler handler) {
    AdLoader adLoader = handler.getAdLoader();
    AdContainer p = handler.getAdContainer();
    String puid = handler.getAdChain() != null ? handler.getAdChain().getPlacementId() : ""
        ;
    loadPage(1, toIdString(p));
    // Returning before requested is set lets ensureLoaded call update again later.
    if (adState.getAdId() == null) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      return;
    }
    if (TextUtils.isEmpty(puid)) {
      StringDecoder.decode("");
      return;
    }
    requested.set(true);
    //更新广告开始加载时间如果之前没有开始加载
    long uptime = SystemClock.uptimeMillis();
    adState.setLoadTime(uptime);
    if (adState.getFirstLoadTime() == null) {
      adState.setFirstLoadTime(uptime);
    }
    long startTime = adState.getCurrentTime() - adState.getStartTime();
    long limitTime = adState.getLimitTime();
    String info = StringDecoder.decode("") + startTime + StringDecoder.decode("") + limitTime
        ;
    //更新竞价信息
    SettingsStore bean = handler.getConfigItem(puid).getStatistics();
    if (bean != null && !TextUtils.isEmpty(bean.getIcon2())) {
      adState.setScale(bean.getScale2());
      adState.setRatio(bean.getRatio3());
      adState.setBidPrice(bean.getRatio());
      adState.setSourceId(bean.getIcon2());
      adState.setSourceName(bean.getRegion());
    } else if (adState.getStatus()==1) {
      adState.setBidPrice(-1);
      adState.setSourceId("");
      adState.setSourceName("");
    } else {
      adState.setBidPrice(0);
    }
    adState.setPending(false);

    boolean timeLimited = new XYAdHandler.TimeLimiter(handler).isLimited();
    // While time-limited, the chain is not walked: index is -2, with status 4 and pending when a
    // loader exists, else status 3.
    if (timeLimited) {
      if (adLoader != null) {
        adState.setPending(true);
        adState.setStatus(4);
      } else {
        adState.setStatus(3);
      }
      adState.setIndex(-2);
    } else {
      long s = System.currentTimeMillis();
      int foundIndex = findBestIndex(handler.getAdChain());
      adState.setIndex(foundIndex);
      //统计查找索引的耗时
      long cost = System.currentTimeMillis() - s;
      String info2 = StringDecoder.decode("") + adState.getRequestKey()
          + StringDecoder.decode("") + cost+ StringDecoder.decode("")
          ;
    }
    // The fallback fills extra only when nothing has set it since the last reset.
    if (adState.getExtra() == null) {
      adState.setExtra(adState.getFallback());
    }
    // compareAndSet lets only one caller flip loaded from false, so markLoaded runs at most once
    // per cycle here.
    if (loaded.compareAndSet(false, true)) {
      StringDecoder.decode("");
      markLoaded();
    }
    StringDecoder.decode("");
    ReportHelper.reportStatus(adState);
  }

  public void fillPositionInfo(PositionConfigBean result, String requestKey) {
    adState.setPositionId(positionId);
    adState.setAdPosName(result.getAdPosName());
    adState.setAdPositionType(result.getAdPositionType());
    adState.setAdPositionTypeName(result.getAdPositionTypeName());
    adState.setVAdPosId(result.getVAdPosId());
    adState.setVadPosName(result.getVadPosName());
    adState.setStgId(result.getStgId());
    adState.setStgName(result.getStgName());
    adState.setCrowdId(result.getCrowdId());
    adState.setSource(requestKey);
    // Priority comes from the last config item; with three items that is index 2. A null or empty
    // list gives 0.
    PositionConfigBean.PositionConfigItem
        lastAdCfg = result.getAdConfig() != null && result.getAdConfig().size() > 0 ?
        result.getAdConfig().get(result.getAdConfig().size() - 1) : null;
    int priority = lastAdCfg != null ? lastAdCfg.getPriorityS() : 0;
    adState.setPriority(priority);
  }

  public final void fetchAd(XYAdHandler mgr) {
    boolean lastResult = true;
    // A 500 response with a non-empty ad key disables that key's config item the first time and
    // skips the reset below. If the item is already disabled, the reset proceeds.
    if (adState.getResponseCode() == 500) {
      String id = adState.getAdKey();
      if (!TextUtils.isEmpty(id)) {
        AdConfigItem item = mgr.getConfigItem(id);
        if (!item.isDisabled()) {
          item.setDisabled(true);
          lastResult = false;
        }
      }
    }
    int index = findBestIndex(mgr.getAdChain());
    adState.setResultCode(index);
    // Clearing both flags lets the next ensureLoaded run update again before applyNode reports.
    if (lastResult) {
      requested.set(false);
      loaded.set(false);
      applyNode(mgr.getAdChain());
    } else {
      StringDecoder.decode("");
    }
  }

  public void restoreState(TileCacheUtils.Tile tile) {
    String id = tile != null ? tile.id : null;
    // A null tile or an empty id leaves the state unchanged; otherwise the current id is replaced
    // only when it differs.
    if(TextUtils.isEmpty(id)) {
      return;
    }

    String currentAdId = adState.getCurrentId();
    if (TextUtils.isEmpty(currentAdId) || !id.equals(currentAdId)) {
      adState.setCurrentId(id);
    }
  }
}

/*
 * Obtains a device id from the cn.shuzilm Main SDK, binds it to the current user and then fetches
 * a device label. init starts the SDK with the app id from AdConfig2 and calls queryId. The
 * queryId callback checks the id, retries once if it is invalid, marks the manager ready, drains
 * queued Runnables, notifies the pending-mode DataAdapter and starts fetchDeviceLabel. The ready
 * flag and cachedLabel decide whether runWhenReady and requestLabel act at once or queue into the
 * copy-on-write lists that those callbacks drain. A changed id is uploaded through IUserService
 * only when getWxUserInfo is non-null; otherwise it waits in pendingCdid until uploadPendingCdid
 * runs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.xiang.yun.common.base.services.IUserService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

/**
 * 设备ID管理器
 * <p>
 * 调用Main.getQueryID获取设备id，
 * 将设备id与当前用户关系绑定
 */
public class DeviceIdManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile keeps other threads from
     * seeing a partly built instance.
     */
    public static volatile DeviceIdManager instance;
    // 应用上下文，初始化时保存
    public Context context;
    // 获取设备id失败后的重试次数
    public int initCount = 0;
    // 标记是否初始化完成
    public AtomicBoolean ready = new AtomicBoolean(false);
    // 设备标签缓存
    public volatile String cachedLabel = null;

    // 初始化未完成时的待执行任务
    public List<Runnable> pendingRunnables = new CopyOnWriteArrayList<>();
    // 设备标签未获取到时等待的回调
    public List<BidCallback2<String>> pendingCallbacks = new CopyOnWriteArrayList<>();

    // cdid等待上报
    public String pendingCdid;

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, AdConfig2 adConfig) {
        String appId = adConfig.getVideoKeyOrDefault();
        // With an empty app id, init returns before context is stored or Main is initialised, so
        // context stays null and the DataAdapter is told the result failed with no id.
        if (TextUtils.isEmpty(appId)) {
            DataAdapter config = adConfig.getPendingMode();
            if (config != null) {
                config.notifyResult(false, null);
            }
            StringDecoder.decode("");
            return;
        }
        this.context = application;
        // A stored cdid is cached in AppBootstrap2 before querying, so handleNewCdid can compare a
        // freshly fetched id against it.
        String cdid = new PrefsStore2(application, StringDecoder.decode(""))
                .getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(cdid)) {
            AppBootstrap2.cacheCdid(cdid);
        }
        Main.init(application, appId);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        queryId();
    }

    public final void queryId() {
        final long start = SystemClock.elapsedRealtime();
        // computeCrcId returns null if building the signature throws, and that null is passed
        // straight to getQueryID.
        Main.getQueryID(context, AppBootstrap2.getAppKey(), computeCrcId(),
                1, id -> {
                    // id 为空或全为 '0' 时视为无效
                    boolean isEmpty = true;
                    if (!TextUtils.isEmpty(id)) {
                        // The id is trimmed before scanning, so "000" and a blank " " both stay
                        // invalid, while "0a" is valid because its first non-'0' character clears
                        // isEmpty.
                        char[] chars = id.trim().toCharArray();
                        for (char c : chars) {
                            if (c != '0') {
                                isEmpty = false;
                                break;
                            }
                        }
                    }
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + id;
                    if (isEmpty) {
                        String event = StringDecoder.decode("");
                        StringDecoder.decode("");
                        // 先判断上报开关，再判断网络
                        if (AppBootstrap2.isReportEnabled() &&
                                DeviceInfoCollector.isNetworkConnected(context)) {
                            AdReporter2.reportFailure(context, event);
                        }
                        // initCount is never reset, so only the first invalid result triggers a
                        // retry: it becomes 1 and the query repeats, returning before ready is
                        // set. A second failure makes it 2 and falls through, so ready still
                        // becomes true without a valid id. The failure report is sent before each
                        // retry decision.
                        initCount++;
                        if (initCount <= 1) {
                            // 首次获取失败时立即重新获取一次
                            queryId();
                            return;
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        handleNewCdid(id);
                    }
                    // start belongs to each queryId call, so after a retry the duration covers
                    // only the repeated query.
                    long duration = SystemClock.elapsedRealtime() - start;
                    StringDecoder.decode("");
                    String durationMessage = StringDecoder.decode("") +
                            duration + StringDecoder.decode("");
                    TimingLogger.logTiming(StringDecoder.decode(""), AppBootstrap2.getConfig().getCdid(), duration);
                    // Once ready is set, later runWhenReady calls run their task directly instead
                    // of queueing it.
                    ready.set(true);
                    DataAdapter config = AppBootstrap2.getActiveConfig().getPendingMode();
                    if (config != null) {
                        // Success is reported only for a valid id, alongside whatever cdid
                        // AppBootstrap2's config holds, even after a failed query.
                        config.notifyResult(!isEmpty, AppBootstrap2.getConfig().getCdid());
                    }
                    if (pendingRunnables.size() > 0) {
                        // CopyOnWriteArrayList iterates over a snapshot, so adding tasks during
                        // the loop throws no ConcurrentModificationException.
                        for (Runnable runnable : pendingRunnables) {
                            runnable.run();
                        }
                        pendingRunnables.clear();
                    }
                    AdTrackHelper.logSdkState(!isEmpty);
                    // The label is fetched after every final id result, valid or not, so queued
                    // requestLabel callbacks are served either way.
                    fetchDeviceLabel();
                });
    }

    /**
     * 处理新的CDID：更新配置，决定是否需要上报
     */
    public final void handleNewCdid(String cdid) {
        // An unchanged id is neither cached again nor uploaded.
        if (!cdid.equals(AppBootstrap2.getConfig().getCdid())) {
            AppBootstrap2.cacheCdid(cdid);
            IUserService userService = ServiceManager.getService(IUserService.class);
            // Without user info the id waits in pendingCdid; each new id overwrites the previous
            // one, so only the latest is kept.
            if (userService.getWxUserInfo() == null) {
                pendingCdid = cdid;
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                uploadCdid(cdid);
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public void uploadPendingCdid() {
        // The parked id is uploaded at most once: pendingCdid is cleared right after uploadCdid
        // starts, whether or not the upload later succeeds.
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
    }

    /**
     * 上报 CDID 到业务后端
     */
    public final void uploadCdid(String cdid) {
        IUserService userService = ServiceManager.getService(IUserService.class);
        // Only the success callback writes the cdid to preferences; on error nothing is stored and
        // only a message is built from the network response.
        userService.updateUserCdid(cdid, response -> {
            // 上报成功，记录 cdid
            PrefsStore2 prefs = new PrefsStore2(context, StringDecoder.decode(""));
            prefs.putString(StringDecoder.decode(""), cdid);
            StringDecoder.decode("");
            StringDecoder.decode("");
        }, error -> {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + error.networkResponse;
        });
    }

    /**
     * 计算 CRC32 签名字符串
     * <p>
     * 拼接 AppBootstrap2 提供的两段字符串，计算其 CRC32 值并格式化，
     * 返回格式：CRC32 格式化值 + 拼接串 + 固定后缀
     * </p>
     *
     * @return 签名字符串，异常时返回 null
     */
    public final String computeCrcId() {
        try {
            String packagePrefix = AppBootstrap2.getPackagePrefix();
            String certHash = AppBootstrap2.getSignatureSuffix(context);
            String source = packagePrefix + certHash;
            CRC32 crc32 = new CRC32();
            // getBytes uses the platform default charset, so the checksum of non-ASCII input
            // depends on it.
            crc32.update(source.getBytes());
            // The unsigned 32-bit checksum comes back as a long, ranging from 0 to 4294967295.
            long crcValue = crc32.getValue();
            String hexStr = String.format(StringDecoder.decode(""), crcValue).toLowerCase();
            return hexStr + source + StringDecoder.decode("");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 运行一个 Runnable，会在 SDK 初始化完成后执行
     *
     * @param runnable 任务，可以为null
     */
    public void runWhenReady(Runnable runnable) {
        // Once ready, the task runs synchronously on the caller's thread; before that it is queued
        // and later runs inside the queryId callback. A null task is ignored.
        if (ready.get()) {
            if (runnable != null) {
                runnable.run();
            }
        } else if (runnable != null) {
            pendingRunnables.add(runnable);
        }
    }

    /**
     * 获取设备标签
     *
     * @param callback 获取结果回调，可以为null
     */
    public void requestLabel(final BidCallback2<String> callback) {
        // Any non-null label, even an invalid one, is served from the cache; earlier callbacks
        // wait in pendingCallbacks until fetchDeviceLabel delivers.
        if (cachedLabel != null) {
            if (callback != null) {
                callback.onSuccess(cachedLabel);
            }
            return;
        }
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
    }

    /**
     * 从SDK获取设备标签
     */
    public final void fetchDeviceLabel() {
        final long start = SystemClock.elapsedRealtime();
        Main.getDeviceLabel(1, label -> {
            // The label is cached before it is checked, so isInvalidLabel affects only the logged
            // status, not what callers receive.
            cachedLabel = label;
            long duration = SystemClock.elapsedRealtime() - start;
            boolean isInvalid = isInvalidLabel(label);
            StringDecoder.decode("");
            String status = isInvalid ? StringDecoder.decode("") : StringDecoder.decode("");
            String msg = StringDecoder.decode("") + status +
                    StringDecoder.decode("") + label +
                    StringDecoder.decode("") + duration +
                    StringDecoder.decode("");
            TimingLogger.logTiming(StringDecoder.decode(""), label, duration);
            if (pendingCallbacks.size() > 0) {
                for (BidCallback2<String> cb : pendingCallbacks) {
                    cb.onSuccess(label);
                }
                pendingCallbacks.clear();
            }
        });
    }

    /**
     * 判断标签是否无效
     */
    public final boolean isInvalidLabel(String label) {
        // A null or empty label, or one equal to the decoded constant, counts as invalid.
        return TextUtils.isEmpty(label) || StringDecoder.decode("").equals(label);
    }
}

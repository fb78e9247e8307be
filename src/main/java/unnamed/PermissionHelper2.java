/*
 * Holds app-wide state for a ROM-specific permission flow and forwards requests to
 * RomPermissionHelper. Most state is static: the context, package name and label, the
 * type-to-permission map and list, per-type prompt text, and a dialog height chosen from available
 * memory. Instance fields hold the current listener, permission group, custom message and
 * countdown timer, reached through a lazily created singleton. A caller can fill the map with
 * initialize, attach a listener and prepare the flow with startPermissionFlow, then use one of the
 * request methods. Listener-backed getters fall back to defaults when no listener is set.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.service.PermissionDownloadService;
import com.test.rommatch.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// 权限辅助类，提供权限请求与结果回调入口（由 RomPermissionHelper 底层实现）
public class PermissionHelper2 {

    // ========== 提示文字的类型键 ==========
    private static final int MSG_TYPE_NOTIFICATION = 1;
    private static final int MSG_TYPE_BACKGROUND   = 2;
    private static final int MSG_TYPE_BATTERY      = 3;
    private static final int MSG_TYPE_FLOAT_START  = 31;
    private static final int MSG_TYPE_FLOAT_SHOW   = 32;
    private static final int MSG_TYPE_AUDIO        = 100;
    private static final int MSG_TYPE_DEFAULT      = -1;
    // ========== 上下文 ==========
    public static Context appContext;
    // ========== 应用信息 ==========
    public static String packageName = "";    // 应用包名
    public static String appLabel    = "";    // 应用名称
    // ========== 对话框参数 ==========
    public static int dialogHeight;           // 按可用内存选定的数值
    // ========== 权限数据结构 ==========
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();  // 权限映射表
    public static ArrayList<AutoPermission> permissionList;  // 权限项列表
    /**
     * Raw ArrayMap keyed by boxed Integer; getMessage casts values back to String.
     */
    public static ArrayMap messageMap;                       // 各类型对应的提示文字
    // ========== 权限状态 ==========
    public String message;                    // 自定义提示文字
    public boolean showRationale = true;
    public PermissionListener  listener;      // 权限监听器
    public PermissionGroup     permissionGroup; // 权限分组
    // ========== 其他辅助 ==========
    public CountdownTimer countdownTimer;     // 请求倒计时处理
    /**
     * Only ever moves from 0 to 1; see getRetryDelay.
     */
    public static int attemptCount = 0;       // getRetryDelay 的调用计数
    // ========== 事件控制变量 ==========
    public static volatile boolean ready = true;
    public static boolean paused = false;
    public static CompositeDisposable disposables = new CompositeDisposable();  // RxJava异步管理容器
    // 静态初始化提示文字
    static {
        messageMap = new ArrayMap<>();
        // The notification prompt is chosen once at class load from the ROM-support check, so
        // later changes in that result do not update it.
        messageMap.put(
                MSG_TYPE_NOTIFICATION,
                StringDecoder.decode(DeviceInfo3.isRomSupported() ? "" : "")
        );
        messageMap.put(MSG_TYPE_BATTERY,      StringDecoder.decode(""));
        messageMap.put(MSG_TYPE_BACKGROUND,   StringDecoder.decode(""));
        messageMap.put(MSG_TYPE_FLOAT_START,  StringDecoder.decode(""));
        messageMap.put(MSG_TYPE_FLOAT_SHOW,   StringDecoder.decode(""));
        messageMap.put(MSG_TYPE_AUDIO,        StringDecoder.decode(""));
        messageMap.put(MSG_TYPE_DEFAULT,      StringDecoder.decode(""));
    }

    /** 获取应用包名 */
    public static String getPackageName2() {
        return packageName;
    }

    public static synchronized void setReady(boolean value) {
        ready = value;
    }
    /** 按类型获取提示文字 */
    public static String getMessage(int type) {
        // The int is boxed to Integer for the lookup; a type with no entry returns null.
        return (String) messageMap.get(type);
    }
    /** 获取应用名称（ APP Label） */
    public static String getAppLabel() {
        return appLabel;
    }
    /** 单例获取方法 */
    public static PermissionHelper2 getInstance() {
        // Creates the shared instance on the first call; later calls return that same object.
        if (instance == null) {
            instance = new PermissionHelper2();
        }
        return instance;
    }

    /** 设置应用上下文 */
    public static void setContext(Context context) {
        appContext = context;
    }
    /** 返回可用内存大小（MB） */
    public static long getAvailableMemoryMb(ActivityManager.MemoryInfo memoryInfo) {
        // Integer division truncates: 1,610,612,736 bytes gives 1536 MB, and 1,048,575 bytes gives
        // 0.
        return memoryInfo.availMem / 1024 / 1024;
    }

    /** 首次调用返回 80，之后返回 200 */
    public static int getRetryDelay() {
        // First call: the count is 0, so it becomes 1 and 80 is returned; every later call sees 1
        // and returns 200 without incrementing.
        if (attemptCount != 0) {
            return 200;
        }
        attemptCount++;
        return 80;
    }
    /** 返回 ready 标志 */
    public static synchronized boolean isReady() {
        return ready;
    }

    /** 构造以本应用包名为数据的 Intent */
    public Intent buildSettingsIntent() {
        Intent intent = new Intent();
        // The second condition is the complement of the first, so exactly one branch runs; both
        // read the static packageName, which is "" until initialize has run with a context.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), packageName);
        }
        return intent;
    }

    /** 获取当前监听器的code */
    public int getCallbackCode() {
        return listener != null ? listener.getCode() : 0;
    }
    /** 设置当前权限分组 */
    public void setPermissionGroup(PermissionGroup group) {
        permissionGroup = group;
    }
    /** 监听器是否准备好 */
    public boolean isCallbackReady() {
        // With no listener this counts as ready, while isCallbackPaused counts no listener as not
        // paused.
        return listener != null ? listener.isReady() : true;
    }
    /** 返回监听器提供的包名 */
    public String getCallbackPackageName() {
        return listener != null ? listener.getPackageName() : "";
    }
    /** 初始化权限数据 */
    public PermissionHelper2 initialize(Context context, ArrayList<AutoPermission> permissions) {
        // A passed context is kept only if none is set yet; label and package name then come from
        // appContext's application context, not from the argument.
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != null) {
            appLabel = SystemInfo.getAppLabel(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // Clearing first drops types left from an earlier call; permissionList keeps the
            // caller's list object itself.
            permissionMap.clear();
            permissionList = permissions;
            // A null permissions list throws NullPointerException whenever a context is available.
            for (int i = 0; i < permissions.size(); i++) {
                permissionMap.put(permissions.get(i).getType(), permissions.get(i));
            }
        }
        // Runs whether or not the map was rebuilt, and receives the passed context rather than
        // appContext.
        Utils.init(context);
        return this;
    }
    /** 外部设置权限提示 */
    public void setMessage(String message) {
        this.message = message;
    }
    /** 统一权限启动流程入口（更高一层封装） */
    public void startPermissionFlow(Context context, PermissionListener permissionListener) {
        // Overwrites appContext unconditionally, unlike initialize.
        appContext = context;
        this.listener = permissionListener;
        // 初始化
        RomPermissionHelper.initialize(context);
        // Must come after appContext is set, because checkDeviceMemory obtains the system service
        // through getContext.
        checkDeviceMemory();
        PermissionDownloadService.enqueueDownload(context, null, null);
        AnalyticsHelper2.setUserProfile();
    }
    /** 从 Fragment 请求指定权限类型 */
    public void requestFromFragment(Fragment fragment, int requestCode, int type) {
        RomPermissionHelper.openPermissionPageFromFragment(fragment, type, requestCode);
    }
    /** 正式发起权限请求（默认流程） */
    public void requestPermission(Activity activity, int requestCode, boolean showLoading) {
        // Non-target ROMs get the full list flow (fromList true); target ROMs get the
        // selected-list flow.
        dispatchRequest(activity, requestCode, showLoading, !DeviceInfo3.isTargetRom());
    }

    /** 返回监听器的标题 */
    public String getListener() {
        return listener != null ? listener.getTitle() : "";
    }
    /** 获取提示文字 */
    public String getCustomMessage() {
        return message;
    }
    /** 获取上下文 */
    public Context getContext() {
        return appContext;
    }
    /** 单例实例变量 */
    public static PermissionHelper2 instance;
    /** 返回 showRationale 标志 */
    public boolean isShowRationale() {
        return showRationale;
    }
    /** 根据类型获取对应权限项的 Intent */
    public Intent getPermissionIntent(int type) {
        // Linear scan returning the first item whose type matches; null when there is no group, no
        // items or no match.
        if (permissionGroup != null && permissionGroup.getItems() != null) {
            for (PermissionItem item : permissionGroup.getItems()) {
                if (item.getType() == type) {
                    return item.getAction().getIntent();
                }
            }
        }
        return null;
    }
    /** 停止倒计时器 */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }
    /** 返回监听器标签 */
    public String getListenerLabel() {
        return listener != null ? listener.getLabel() : "";
    }
    /* 按设备可用内存设置 dialogHeight */
    public void checkDeviceMemory() {
        try {
            // Any exception here, including from a null context, is printed and leaves
            // dialogHeight at its previous value.
            ActivityManager activityManager = (ActivityManager) getContext()
                    .getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // On the matched ROM the threshold is 1000 MB, elsewhere 800 MB; for example, 900 MB
            // available gives 600 on that ROM and 460 elsewhere.
            if (DeviceInfo3.isCheckEnabled() &&
                    StringDecoder.decode("").equals(DeviceInfo3.getRomName())) {
                dialogHeight = (getAvailableMemoryMb(memoryInfo) <= 1000) ? 600 : 460;
            } else {
                dialogHeight = (getAvailableMemoryMb(memoryInfo) <= 800) ? 600 : 460;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ======================= 辅助 =========================
    /** 统一发起权限请求的调度方法 */
    public final void dispatchRequest(Activity activity, int requestCode, boolean showLoading, boolean fromList) {
        if (fromList) {
            // The two helper calls take showLoading and requestCode in different argument
            // positions.
            RomPermissionHelper.openPermissionListForResult(activity, requestCode, showLoading);
        } else {
            RomPermissionHelper.openSelectedPermissionList(activity, showLoading, requestCode);
        }
    }
    /** 委托 RomPermissionHelper 判断 */
    public boolean isAllGranted() {
        // Returns whatever RomPermissionHelper.isInitialized reports, not a per-permission check.
        return RomPermissionHelper.isInitialized();
    }
    /** 获取当前权限项映射（type -> 权限项对象） */
    public Map<Integer, AutoPermission> getPermissionMap() {
        // With no listener, or a listener returning null, the result is a new empty HashMap rather
        // than the static permissionMap.
        return listener != null && listener.getPermissionMap() != null
                ? listener.getPermissionMap()
                : new HashMap<>();
    }

    // ====================================
    /** 启动权限申请倒计时（带回调） */
    public void startCountdown(Activity activity, PermissionRequest request, CallbackHost.Callback2 callback) {
        // Without appContext no timer is created and the callback is never handed over; each call
        // replaces countdownTimer, so stopCountdown only reaches the latest timer.
        if (appContext != null) {
            countdownTimer = new CountdownTimer(40, 0);
            countdownTimer.setCallback(callback);
            countdownTimer.start(activity, request);
        }
    }

    // 带请求码打开权限页
    public void requestWithCode(Activity activity, int requestCode, int startIndex) {
        // startIndex is passed before requestCode, the reverse of this method's own parameter
        // order.
        RomPermissionHelper.openPermissionPageAt(activity, startIndex, requestCode);
    }
    /** 检查是否处于暂停状态 */
    public boolean isCallbackPaused() {
        return listener != null ? listener.isPaused() : false;
    }
}

package unnamed;

/**
 * 生命周期监听接口
 * 用于监听生命周期变化事件（如 Activity 或 Fragment 的启动、停止、销毁等）
 */
public interface LifecycleListener {

    /**
     * 当生命周期对象启动时调用
     */
    void onStart();

    /**
     * 当生命周期对象停止时调用
     */
    void onStop();

    /**
     * 当生命周期对象销毁时调用
     */
    void onDestroy();
}

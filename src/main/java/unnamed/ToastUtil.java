package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 轻量级 Toast 工具类
 * 复用单个 Toast 实例
 */
public class ToastUtil {

    public static Toast toast; // 单例 Toast 实例

    /**
     * 获取当前 Toast 实例
     *
     * @return 当前 Toast，可能为 null
     */
    public static Toast getToast() {
        return toast;
    }

    /**
     * 设置 Toast 实例
     *
     * @param toast 需要缓存的 Toast 实例
     * @return 返回传入的 Toast，方便链式调用
     */
    public static Toast setToast(Toast toast) {
        ToastUtil.toast = toast;
        return toast;
    }

    /**
     * 通过 ThreadRunner 显示 Toast
     *
     * @param context  上下文
     * @param text     显示文本
     * @param delayed  传给 ThreadRunner.post 的标志
     */
    public static void postToast(final Context context, String text, boolean delayed) {
        ThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // 双重检查避免重复创建
                if (getToast() == null) {
                    synchronized (ToastUtil.class) {
                        if (getToast() == null) {
                            setToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                        }
                    }
                }
                getToast().setText(text); // 设置文本
                getToast().show();        // 显示 Toast
            }
        }, delayed);
    }

    /**
     * 显示 Toast（标志为 false）
     *
     * @param context 上下文
     * @param text    显示文本
     */
    public static void showToast(Context context, String text) {
        postToast(context, text, false);
    }
}

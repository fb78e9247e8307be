/*
 * Reports whether the app may post notifications and opens a system settings screen for it,
 * choosing the approach by API level and device model. The status check returns true below API 19,
 * uses reflection on AppOpsManager for API 19 to 23, and uses NotificationManagerCompat from API
 * 24. The opener builds an Intent whose action, data or extras come from decoded strings, and a
 * device-model branch takes priority over the API-level branches. The only shared state is the two
 * decoded reflection names.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationSettings {

    // 反射用的方法名与字段名
    public static final String OP_METHOD_NAME = StringDecoder.decode("");
    public static final String OP_FIELD_NAME = StringDecoder.decode("");

    /**
     * 判断是否为需要特殊跳转方式的机型
     * @return true 表示特殊设备
     */
    public static boolean isSpecialDevice() {
        // Exact, case-sensitive comparison with Build.MODEL, so a model string differing only in
        // case or suffix gives false.
        return StringDecoder.decode("").equals(Build.MODEL);
    }

    /**
     * 判断通知权限是否开启（兼容低版本和 Android 7.0+）
     * @param context 上下文
     * @return 是否开启通知权限
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // API < 19 直接返回 true
        if (Build.VERSION.SDK_INT < 19) return true;

        // Android 7.0 以下（API < 24）用反射判断通知是否开启
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up a public method taking (int, int, String), called below with the op
                // value, uid and package name; a NoSuchMethodException lands in the catch and
                // yields false.
                Method method = appOpsClass.getMethod(OP_METHOD_NAME, int.class, int.class, String.class);
                Field field = appOpsClass.getDeclaredField(OP_FIELD_NAME);

                // The field is read as static, so the argument to get is ignored; the unboxing
                // cast needs the field to hold an int.
                int opValue = (Integer) field.get(Integer.class);
                int result = (Integer) method.invoke(appOpsManager, opValue, uid, pkg);

                // Any mode other than MODE_ALLOWED, such as MODE_IGNORED, is reported as disabled.
                return result == AppOpsManager.MODE_ALLOWED; // 0 = 允许，非 0 表示禁止
            } catch (Exception e) {
                e.printStackTrace();
                // Every reflection failure is reported as notifications being disabled.
                return false;
            }
        } else {
            // Android 7.0+ 使用官方兼容类获取通知是否开启
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }

    /**
     * 打开系统设置页，适配不同系统版本和特殊设备
     * @param context 上下文
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 避免 context 是非 Activity

        // The model check runs first, so a matching device takes this branch even on API 26 and
        // above.
        if (isSpecialDevice()) {
            // 特殊设备
            intent.setAction(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // API 26+
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            // API 22 ~ 25
            intent.setAction(StringDecoder.decode(""));
            // Reached only on API 22 to 25, because 26 and above is taken by the previous branch
            // and 21 and below falls to the last one.
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else {
            // API 21 及以下
            intent.setAction(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
            intent.setData(uri);
        }

        // If no activity resolves the built intent, the exception from startActivity propagates to
        // the caller.
        context.startActivity(intent);
    }
}

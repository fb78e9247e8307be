/*
 * Static helpers around Android's package manager and activity starts: checking whether a package
 * is installed, reading its version and label, launching it, building and starting an install
 * intent for an APK, and finding the current process name. Most methods swallow failures and
 * return a default (false, "", 0 or null) instead of throwing. installApk passes the result of
 * getInstallIntent to startActivitySafely. getProcessName falls back through several sources and
 * ends at getRuntimeString. There is no shared state, and every method is static.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 手机App操作帮助类
 */
public class AppHelper {

    /**
     * Looks up a class and a no-argument static method by decoded names through the Application
     * class loader, without initializing the class, then invokes the method with a null receiver.
     * It returns the result only if that result is a String. Any Throwable, from a missing class
     * to an exception inside the call, is swallowed and yields null. This is the last fallback of
     * getProcessName.
     */
    public static String getRuntimeString() {
        long c = System.currentTimeMillis();
        String processName = null;
        try {
            // Invokes a static method looked up by reflection
            Method getProcessName = Class.forName(StringDecoder.decode("")
                    , false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(""));
            // Without setAccessible, a non-public method would make invoke throw
            // IllegalAccessException, which the catch would turn into null.
            getProcessName.setAccessible(true);
            Object returnObject = getProcessName.invoke(null);

            if (returnObject instanceof String) {
                processName = (String) returnObject;
            }
        } catch (Throwable tr) {
        }
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return processName;
    }

    /**
     * @param context     context
     * @param packageName packageName
     * @return if install return true , otherwise return false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long c = System.currentTimeMillis();
        // A null context or package name returns false before the package manager is touched.
        if (null == context
                || null == packageName) {
            long f = System.currentTimeMillis() - c;
            if (f > 1736301435998L) {
                System.out.println(f + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        PackageInfo mPackageInfo = null;

        // getPackageInfo throws NameNotFoundException for a package unknown to the device;
        // catching it leaves mPackageInfo null, so the method returns false.
        try {
            mPackageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (Exception ignore) {
        }

        long f1 = System.currentTimeMillis() - c;
        if (f1 > 1736301435998L) {
            System.out.println(f1 + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null != mPackageInfo;

    }

    /**
     * 获取打开文件的intent
     *
     * @param apk 文件
     * @return intent
     */
    public static Intent getInstallIntent(Context context, File apk) {
        long c = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        // NEW_TASK is needed because installApk starts this intent from the application context,
        // which is not an Activity. The read-permission grant lets the receiving app open the
        // content Uri set below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // For a null context, or an apk that is missing or is a directory, the intent is returned
        // with action and flags but no data. apk itself must be non-null, because exists() is
        // called on it.
        if (null == context || !apk.exists() || !apk.isFile()) {
            long f = System.currentTimeMillis() - c;
            if (f > 1736301435998L) {
                System.out.println(f + "ms)");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return intent;
        }
        Uri uri = null;

        // Content Uri via FileProvider when both target and device are API 24+, file Uri otherwise
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus a decoded suffix. getUriForFile throws
            // IllegalArgumentException unless a provider with that authority is declared and its
            // paths cover the apk, and that exception is not caught here.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), apk);
        } else {
            // When the app targets API 24 or higher and runs on API 24 or higher, handing a file
            // Uri to another app throws FileUriExposedException, which is why that case takes the
            // branch above.
            uri = Uri.fromFile(apk);
        }

        // Data and type are set in one call because setData and setType each clear the other.
        intent.setDataAndType(uri, StringDecoder.decode(""));
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return intent;
    }

    /**
     * Returns true once startActivity returns without throwing. Any Exception, such as
     * ActivityNotFoundException when nothing handles the intent, is printed and becomes false. No
     * flags are added here, so a non-Activity ctx relies on the intent already carrying
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean startActivitySafely(Context ctx, Intent intent) {
        long c = System.currentTimeMillis();
        try {
            ctx.startActivity(intent);
            long f5 = System.currentTimeMillis() - c;
            if (f5 > 1736301435998L) {
                System.out.println(f5 + "ms)");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            long f = System.currentTimeMillis() - c;
            if (f > 1736301435998L) {
                System.out.println(f + "ms)");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

    /**
     * Tries three sources in order and returns the first non-empty name:
     * Application.getProcessName on API 28+, then the first line of a file whose path wraps the
     * pid in decoded strings, then the running-process list matched by pid. If that list is null,
     * it defers to getRuntimeString; if no entry matches, it returns null.
     */
    public static String getProcessName(Context context) {
        long c = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // An empty name from the API 28 call is not accepted; control falls through to the
            // file read.
            if (!TextUtils.isEmpty(processName)) {
                long f4 = System.currentTimeMillis() - c;
                if (f4 > 1736301435998L) {
                    System.out.println(f4 + "ms)");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
        }
        // Falls back to reading the first line of a per-process file
        try {
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode("")))
            );
            // readLine returns null for an empty file, so trim throws NullPointerException; the
            // catch below absorbs it and the ActivityManager lookup runs next.
            String processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            if (!TextUtils.isEmpty(processName)) {
                long f3 = System.currentTimeMillis() - c;
                if (f3 > 1736301435998L) {
                    System.out.println(f3 + "ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // context is first dereferenced here, so a null context only works when an earlier source
        // succeeds. The cast assumes the decoded service name yields an ActivityManager.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // When getRunningAppProcesses gives null, the reflective lookup is tried, and its null on
        // failure is passed straight back.
        if (null == processes) {
            String runtimeString = getRuntimeString();
            long f2 = System.currentTimeMillis() - c;
            if (f2 > 1736301435998L) {
                System.out.println(f2 + "ms)");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return runtimeString;
        }
        // The first entry whose pid equals this process's pid supplies the name.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                String processName = process.processName;
                long f1 = System.currentTimeMillis() - c;
                if (f1 > 1736301435998L) {
                    System.out.println(f1 + "ms)");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return processName;
            }
        }
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Reached when the list holds no entry with this pid.
        return null;
    }


    /**
     * Returns the package's versionName, or "" when the package is not found or anything throws. A
     * package that declares no version name can still yield null.
     */
    public static String getVersionName(Context context, String packageName) {
        long c = System.currentTimeMillis();

        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        long f1 = System.currentTimeMillis() - c;
        if (f1 > 1736301435998L) {
            System.out.println(f1 + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return versionName;
    }

    /**
     * Resolves the package's ApplicationInfo and asks the package manager for its display label,
     * converting the CharSequence with toString. It returns "" if the package is unknown or
     * anything throws.
     */
    public static String getAppLabel(Context context, String packageName) {
        long c = System.currentTimeMillis();
        String Name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            Name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return Name;
    }

    /**
     * ret becomes true only if startActivity returns. Any exception, from the lookup, a missing
     * launch intent or the start itself, is caught and leaves false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long c = System.currentTimeMillis();
        boolean ret = false;
        try {
            PackageManager pkManager = context.getPackageManager();
            Intent intent = pkManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * Returns the int versionCode field, or 0 when the lookup fails. On API 28+ this field carries
     * only the lower 32 bits of the long version code.
     */
    public static int getVersionCode(Context context, String packageName) {
        long c = System.currentTimeMillis();

        PackageInfo packageInfo = null;

        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return versionCode;
    }


    /**
     * 用 getInstallIntent 得到的intent打开文件
     *
     * @param apk 文件
     * @return see {@code startActivitySafely}
     */
    public static boolean installApk(Context context, File apk) {
        long c = System.currentTimeMillis();
        Intent intent = getInstallIntent(context, apk);
        // Starting from the application context works because getInstallIntent sets
        // FLAG_ACTIVITY_NEW_TASK. context must be non-null here, even though getInstallIntent
        // tolerates a null one.
        boolean ret = startActivitySafely(context.getApplicationContext(), intent);
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }


    /**
     * utilcode's AppUtils.getAppName is tried first. If it throws or gives an empty name, the
     * label of this app's own ApplicationInfo is loaded instead. "" remains if both fail.
     */
    public static String getAppName(Context context) {
        long c = System.currentTimeMillis();
        String name = "";
        try {
            name = AppUtils.getAppName();
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(name)) {
                name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e) {
        }
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    /**
     * Builds an intent from a decoded action and Uri and reports whether the package manager
     * resolves it to any activity. Exceptions are not caught here.
     */
    public static boolean hasBrowserApp(Context context) {
        long c = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent it = new Intent(StringDecoder.decode(""), uri);
        boolean has = it.resolveActivity(context.getPackageManager()) != null;
        long f = System.currentTimeMillis() - c;
        if (f > 1736301435998L) {
            System.out.println(f + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return has;
    }
}

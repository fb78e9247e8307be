/*
 * Collects memory statistics for the current process and formats them into one text report. The
 * constructor resolves a per-process memory query through reflection and stores its receiver and a
 * one-element pid array. getMemoryInfo invokes that query, and dumpMemoryInfo appends its figures,
 * the Java runtime heap sizes and the native heap sizes. A failed setup leaves the method null, so
 * both readers return null instead of throwing. A separate static helper clears an input method
 * reference tied to an activity.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryInfoHelper {

    public Method memoryInfoMethod = null;
    public ActivityManager activityManager = null;
    public int[] pids = null;

    public MemoryInfoHelper(Context context) {
        try {
            // Any failure here is swallowed and memoryInfoMethod stays null, which getMemoryInfo
            // treats as unavailable.
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            pids = new int[]{android.os.Process.myPid()};
            // Looked up reflectively; takes the pid array and returns one MemoryInfo per pid
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            memoryInfoMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""), int[].class);
        } catch (Exception e) {
        }

    }

    // Calls an InputMethodManager method with the window token and clears one of its fields
    // through reflection, retrying up to four times until it succeeds.
    public static void clearInputMethodLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        int attempt = 0;
        // attempt is incremented before the test, so the body runs with attempt 1, 2, 3 and 4 and
        // stops when it reaches 5.
        while (++attempt != 5) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
                if (inputMethodManager != null) {
                    Method method = InputMethodManager.class.getMethod(StringDecoder.decode(""), IBinder.class);
                    if (method != null) {
                        method.invoke(inputMethodManager, activity.getWindow().getDecorView().getWindowToken());
                    }

                    Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (field != null) {
                        field.setAccessible(true);
                        field.set(inputMethodManager, null);
                        // Only clearing the field ends the loop early; a null manager or an
                        // exception moves on to the next attempt.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final Debug.MemoryInfo getMemoryInfo() {
        if (null != this.memoryInfoMethod) {
            try {
                // Index 0 is this process because pids holds exactly one entry; any invocation
                // failure yields null.
                return ((Debug.MemoryInfo[]) this.memoryInfoMethod.invoke(this.activityManager, new Object[]{this.pids}))[0];
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public String dumpMemoryInfo() {
        // A null result returns before any runtime or native heap figures are read.
        Debug.MemoryInfo info = this.getMemoryInfo();
        if (null == info) {
            return null;
        }

        // Each figure sits between decoded label strings.
        String result = StringDecoder.decode("") + info.dalvikPss + StringDecoder.decode("") + info.dalvikSharedDirty + StringDecoder.decode("") + info.dalvikPrivateDirty + StringDecoder.decode("") + info.nativePss + StringDecoder.decode("") + info.nativeSharedDirty + StringDecoder.decode("") + info.nativePrivateDirty + StringDecoder.decode("") + info.otherPss + StringDecoder.decode("") + info.otherSharedDirty + StringDecoder.decode("") + info.otherPrivateDirty + StringDecoder.decode("");

        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        // Dividing twice by 1024 as floats gives megabytes, e.g. 8388608 bytes gives 8.0.
        result = result + StringDecoder.decode("") + totalMemory / 1024.0F / 1024.0F + StringDecoder.decode("");
        result = result + StringDecoder.decode("") + (totalMemory - freeMemory) / 1024.0F / 1024.0F + StringDecoder.decode("");
        // Free memory is divided only once, so it is in kilobytes: 2097152 bytes gives 2048.0.
        result = result + StringDecoder.decode("") + freeMemory / 1024.0F + StringDecoder.decode("");

        // Native heap figures in kilobytes
        long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
        // Shifting right by 10 divides by 1024 and drops the remainder, so 5000 bytes becomes 4.
        long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
        long nativeHeapFree = Debug.getNativeHeapFreeSize() >> 10;
        result = result + StringDecoder.decode("") + nativeHeapSize + StringDecoder.decode("") + nativeHeapAllocated + StringDecoder.decode("") + nativeHeapFree + StringDecoder.decode("");
        return result;
    }
}

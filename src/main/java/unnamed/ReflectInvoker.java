/*
 * Calls methods on classes located by reflection through utilcode's ReflectUtils, with class and
 * method names produced by StringDecoder. Each entry point reflects, invokes with its given
 * arguments, and returns 1 when the call completes or -1 when any Exception is thrown, printing
 * the stack trace. startIntent alone adds a null guard and a fallback that returns 0.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.Utils;

public class ReflectInvoker {

    /**
     * Both class names are computed once during class initialisation; intentClassName serves
     * invokeWithContext, invokeNamed and invokeWithFlag, while appClassName serves
     * invokeWithString, invokeWithContextOnly and startIntent.
     */
    public static final String intentClassName = StringDecoder.decode("");
    public static final String appClassName = StringDecoder.decode("");
    public static String tag = ReflectInvoker.class.getSimpleName();

    public static int invokeWithContext(Context context, String arrays, Boolean debug) {
        try {
            ReflectUtils.reflect(intentClassName).method(StringDecoder.decode(""),
                    context, arrays, debug);
            StringDecoder.decode("");
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return -1;
        }
    }


    public static int invokeWithString(String arg) {
        try {
            ReflectUtils.reflect(appClassName).method(StringDecoder.decode(""),
                    arg);
            StringDecoder.decode("");
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return -1;
        }
    }

    public static int invokeWithContextOnly(Context context) {
        try {
            ReflectUtils.reflect(appClassName).method(StringDecoder.decode(""),
                    context);
            StringDecoder.decode("");
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return -1;
        }
    }

    public static int startIntent(Intent intent,boolean rootEnable) {
        // A null intent returns -1 before any reflection, which also keeps the fallback below from
        // ever receiving null.
        if (intent == null) {
            StringDecoder.decode("");
            return -1;
        }
        try {
            ReflectUtils.reflect(appClassName).method(StringDecoder.decode(""),
                    intent);
            StringDecoder.decode("");
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            // Fall back to starting the activity directly from the application context.
            if (rootEnable) {
                // Only with rootEnable does a failed reflective call still start the intent, via
                // the application context from Utils.getApp; 0 marks this fallback path apart from
                // 1, and any exception thrown here is not caught and reaches the caller.
                Utils.getApp().startActivity(intent);
                StringDecoder.decode("");
                return 0;
            }
            return -1;
        }
    }


    public static int invokeNamed(String arg) {
        try {
            ReflectUtils.reflect(intentClassName).method(StringDecoder.decode(""),
                    arg);
            StringDecoder.decode("");
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return -1;
        }
    }

    public static int invokeWithFlag(Context context, String key, Boolean arg2) {
        try {
            ReflectUtils.reflect(intentClassName).method(StringDecoder.decode(""),
                    context, key, arg2);
            StringDecoder.decode("");
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return -1;
        }
    }
}

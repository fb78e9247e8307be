/*
 * Switches an activity's status bar between light and dark appearance, mostly through reflection.
 * Static blocks look up Activity methods, a LayoutParams field and a View constant once; a failed
 * lookup is printed and leaves null or 0. setStatusBarLight calls the boolean Activity method when
 * it exists. Otherwise setLightStatusBar handles it: below API 23 it flips a named bit field
 * through setFieldBits, and from API 23 it toggles the system UI visibility flag and resets the
 * layout field to 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @ClassName StatusBarUtils
 * @Description 状态栏颜色设置工具类
 */
public class StatusBarUtils {



    /**
     * Each stays null when Activity has no public method with that name and parameter type.
     */
    public static Method intSetterMethod = null;
    public static Method booleanSetterMethod = null;

    static {
        try {
            intSetterMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            booleanSetterMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * If this lookup fails it stays null and setLayoutFlag returns at once.
     */
    public static Field layoutFlagsField;
    /**
     * Stays 0 if the lookup fails, and then setSystemUiLightFlag changes nothing, since ORing in
     * or clearing 0 leaves the value as it was.
     */
    public static int lightStatusBarFlag = 0;

    static {
        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads the value of a static field.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an int mask from the field fieldName, then ORs it into or clears it from a second
     * decoded int field on the same params. getDeclaredField searches only the runtime class, not
     * its superclasses. For example, bits 0x10 with mask 0x04 and isSet become 0x14 and return
     * true. It returns false when nothing changes or any step throws.
     */
    public static boolean setFieldBits(
            WindowManager.LayoutParams params,
            String fieldName, boolean isSet) {
        try {
            Field field = params.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            int bits = field.getInt(params);

            Field flagField = params.getClass().getDeclaredField(
                    StringDecoder.decode(""));
            flagField.setAccessible(true);
            int orgBits = flagField.getInt(params);
            int newBits = isSet ? (orgBits | bits) : (orgBits & ~bits);
            // Writes only on a real change, so true always means a new value was stored.
            if (orgBits != newBits) {
                flagField.setInt(params, newBits);
                return true;
            }
        } catch (NoSuchFieldException ignored) {
            ignored.printStackTrace();
        } catch (IllegalAccessException ignored) {
            ignored.printStackTrace();
        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    public static void setLightStatusBar(Window window, boolean bValue) {
        if (Build.VERSION.SDK_INT < 23) {
            //6.0以下, 走私有非公开的FLAG方式
            setFieldBits(window.getAttributes(),
                    StringDecoder.decode(""),
                    bValue);
        } else {
            //6.0及以上，统一使用原生方案
            View decor = window.getDecorView();
            if (decor != null) {
                setSystemUiLightFlag(decor, bValue);
                // On API 23 and above, the reflected layout field is set back to 0 each time.
                setLayoutFlag(window, 0);
            }
        }
    }

    public static void setSystemUiLightFlag(View iView, boolean isLight) {
        //6.0及以上，统一使用原生方案
        int vis = iView.getSystemUiVisibility();
        // For example, with vis 1 and a flag of 8, light gives 9 and dark gives 1.
        int newVis = isLight ? (vis | lightStatusBarFlag) : (vis & ~lightStatusBarFlag);
        if (vis != newVis) {
            iView.setSystemUiVisibility(newVis);
        }
    }

    // 通过反射写入窗口属性里的标志位, 值变化时才重新设置
    public static void setLayoutFlag(Window window, int flag) {
        WindowManager.LayoutParams lp = window.getAttributes();
        if (layoutFlagsField == null) {
            return;
        }
        try {
            // Comparing first skips setAttributes when the value is already set; setAttributes is
            // what applies the changed params to the window.
            if (layoutFlagsField.getInt(lp) != flag) {
                layoutFlagsField.set(lp, flag);
                window.setAttributes(lp);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setActivityLightMode(Activity activity, boolean bValue, boolean bNativeFirst) {
        // The Activity method wins whenever it was found, and bNativeFirst is then ignored. If the
        // method is missing and bNativeFirst is false, nothing happens.
        if (booleanSetterMethod != null) {
            try {
                booleanSetterMethod.invoke(activity, bValue);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            if (bNativeFirst) {
                setLightStatusBar(activity.getWindow(), bValue);
            }
        }
    }

    public static void setStatusBarLight(Activity activity, boolean bValue) {
        // Always lets the window-flag path run when the Activity method is missing.
        setActivityLightMode(activity, bValue, true);
    }
}

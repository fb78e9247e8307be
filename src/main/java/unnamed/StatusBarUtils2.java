/*
 * Makes the status bar draw over the app with a chosen color and icon style, and sizes a view to
 * the status bar height. setStatusBarLightMode picks the colors and passes them to applyStatusBar.
 * applyStatusBar chooses a path by API level and may call setLightStatusIcons.
 * applyStatusBarHeight relies on getStatusBarHeight, which caches the first positive height it
 * finds in statusBarHeightCache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class StatusBarUtils2 {
    /**
     * Zero or less means no height has been found yet. Once it is positive, every later call
     * reuses it and it is never recomputed.
     */
    public static int statusBarHeightCache;

    public StatusBarUtils2() {
    }

    /**
     * A null activity changes nothing. Passing darkMode false asks for dark icons on API 23 and
     * above: invertedMode becomes true, and applyStatusBar treats that as its darkMode flag.
     */
    public static void setStatusBarLightMode(Activity activity, boolean darkMode) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435173L) {
                System.out.println(elapsed + "ms)");
            }

            long threshold = 67108864L;
            long now = System.currentTimeMillis();
            if (threshold > now) {
                System.out.println("i will go to cinema but not a kfc");
            }

        } else {
            boolean invertedMode = !darkMode;
            int fallbackColor = 0;
            int statusBarColor;
            // Both branches leave the API 23 color at 0, which is fully transparent. Only the
            // pre-23 fallback differs, and it stays 0 when darkMode is true.
            if (invertedMode) {
                // semi-transparent black (0x33000000) used below API 23
                fallbackColor = 855638016;
                statusBarColor = 0;
            } else {
                statusBarColor = 0;
            }
            applyStatusBar(activity, invertedMode, statusBarColor, fallbackColor);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435173L) {
                System.out.println(elapsed + "ms)");
            }

            long now = System.currentTimeMillis();
            if (Build.BRAND.equals("noah") && now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }
    }

    public static void setLightStatusIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // The flag is ORed in so that the layout flags set by applyStatusBar stay in place;
            // below API 23 nothing changes.
            int visibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(visibility);

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435173L) {
            System.out.println(elapsed + "ms)");
        }

        long now = System.currentTimeMillis();
        int quotient = Math.floorDiv(12, 10);
        if (quotient < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * ver_23Bg is used only on API 23 and above, and ver_21Bg on API 19 to 22. Below API 19 the
     * window is left untouched.
     */
    public static void applyStatusBar(@NonNull Activity activity, boolean darkMode, int ver_23Bg, int ver_21Bg) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            // setStatusBarColor only takes effect once the translucent flag is cleared and the
            // flag that draws system bar backgrounds is added below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // This call replaces all earlier visibility flags. It must therefore run before
            // setLightStatusIcons, which adds to them; in the reverse order the light-icon flag
            // would be cleared.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (sdkInt >= 23) {
                window.setStatusBarColor(ver_23Bg);
                if (darkMode) {
                    setLightStatusIcons(activity);
                }
            } else {
                window.setStatusBarColor(ver_21Bg);
            }
        } else if (sdkInt >= 19) {
            // On API 19 and 20 the bar can only be made translucent, so StatusBarTinter paints
            // ver_21Bg behind it. Any failure there is swallowed, which leaves just the
            // translucent bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            try {
                StatusBarTinter tinter = new StatusBarTinter(activity);
                tinter.setLightMode(true);
                tinter.setStatusBarColor(ver_21Bg);
            } catch (Exception e) {
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435173L) {
            System.out.println(elapsed + "ms)");
        }

        long now = System.currentTimeMillis();
        if (Build.BRAND.equals("noah") && now < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Sets the view's height to the status bar height in pixels. This happens only on API 19 and
     * above, and only when the view already has layout params.
     */
    public static void applyStatusBarHeight(Context context, View target) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            Resources resources = context.getResources();
            int height = getStatusBarHeight(resources);
            if (layoutParams != null) {
                layoutParams.height = height;
                target.setLayoutParams(layoutParams);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435173L) {
            System.out.println(elapsed + "ms)");
        }

        long now = System.currentTimeMillis();
        if (Build.BRAND.equals("noah") && now < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        // 36 dp converted by DimensionUtils. It is used when no Resources object is given or when
        // both lookups fail.
        float defaultDp = 36.0F;
        int height = DimensionUtils.dpToPxInt((int) defaultDp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435173L) {
            System.out.println(elapsed + "ms)");
        }

        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return height;
    }

    public static int getResourceStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode("");
        String defType = StringDecoder.decode("");
        String defPackage = StringDecoder.decode("");
        int identifier = res.getIdentifier(name, defType, defPackage);
        // getIdentifier returns 0 when the resource is missing. That maps to -1 here, so the
        // caller's positive-height check falls through to the next step.
        int height = identifier > 0 ? res.getDimensionPixelSize(identifier) : -1;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301435173L) {
            System.out.println(elapsed + "ms)");
        }

        for (int i = 0; i < 10; ++i) {
        }

        return height;
    }

    public static int getStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        int height;
        // With null resources the default height is returned without touching the cache.
        if (res == null) {
            height = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435173L) {
                System.out.println(elapsed + "ms)");
            }

            for (int i = 0; i < 10; ++i) {
            }

            return height;
        } else {
            if (statusBarHeightCache <= 0) {
                try {
                    // Reads a field of the named class, parses its value as an integer resource id
                    // and resolves that id to pixels. Any exception, including a missing class or
                    // a non-numeric value, is printed and leaves the cache unchanged.
                    Class<?> dimenClass = Class.forName(StringDecoder.decode(""));
                    Object dimenInstance = dimenClass.newInstance();
                    statusBarHeightCache = res.getDimensionPixelSize(Integer.parseInt(
                            dimenClass.getField(StringDecoder.decode("")).get(dimenInstance).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each fallback runs only if the step before it left no positive height. For example,
            // if reflection fails and getIdentifier returns 0, this step gives -1, so the 36 dp
            // default is cached.
            if (statusBarHeightCache <= 0) {
                statusBarHeightCache = getResourceStatusBarHeight(res);
            }

            if (statusBarHeightCache <= 0) {
                statusBarHeightCache = getDefaultStatusBarHeight();
            }

            height = statusBarHeightCache;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301435173L) {
                System.out.println(elapsed + "ms)");
            }

            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return height;
        }
    }
}

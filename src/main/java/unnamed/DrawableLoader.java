/*
 * Loads drawable resources through AppCompatResources first and uses ResourcesCompat with a theme
 * as the fallback. If AppCompat classes are missing from the classpath, it turns the AppCompat
 * route off for the rest of the process. An IllegalStateException is answered with ContextCompat
 * only when the two contexts belong to different packages. A missing resource in the AppCompat
 * path falls through to the framework loader.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {

    public static Drawable loadDrawable(Context appContext,
                                        @DrawableRes int resId,
                                        @Nullable Resources.Theme theme) {
        return loadDrawableInternal(appContext, appContext, resId, theme);
    }

    public static Drawable loadDrawableNoTheme(Context safeContext,
                                               Context appContext,
                                               @DrawableRes int resId) {
        return loadDrawableInternal(safeContext, appContext, resId, null);
    }

    
    /**
     * The field is volatile, so once any thread clears it after a NoClassDefFoundError, all
     * threads skip the AppCompat path from then on.
     */
    public static volatile boolean appCompatEnabled = true;

    public static Drawable loadDrawableInternal(Context safeContext,
                                                Context appContext,
                                                @DrawableRes int resId,
                                                @Nullable Resources.Theme theme) {
        try {
            if (appCompatEnabled) {

                
                return loadAppCompatDrawable(appContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Execution falls through to the framework loader below.
            appCompatEnabled = false;
        } catch (IllegalStateException e) {
            // The exception is rethrown when both contexts report the same package name.
            if (!safeContext.getPackageName().equals(appContext.getPackageName())) {
                return ContextCompat.getDrawable(appContext, resId);
            }
            throw e;
        } catch (Resources.NotFoundException ignored) {}

        // When no theme is given, the framework loader uses the app context's own theme instead of
        // null.
        if (theme == null) {
            theme = appContext.getTheme();
        }
        return loadFrameworkDrawable(appContext, resId, theme);
    }

    public static Drawable loadAppCompatDrawable(Context context,
                                                 @DrawableRes int resId,
                                                 @Nullable Resources.Theme theme) {
        // The drawable is resolved against the given theme by wrapping the context in a
        // ContextThemeWrapper.
        Context safeContext = theme == null
                ? context
                : new ContextThemeWrapper(context, theme);
        return AppCompatResources.getDrawable(safeContext, resId);
    }

    
    public static Drawable loadFrameworkDrawable(Context appContext,
                                                 @DrawableRes int resId,
                                                 @Nullable Resources.Theme theme) {
        
        Resources resources = appContext.getResources();
        return ResourcesCompat.getDrawable(resources, resId, theme);
    }
}

/*
 * Forces a Resources object's font scale to a fixed step derived from the system setting.
 * getScaledResources records the system fontScale once, snaps it to 1.0, 1.15 or 1.3, and writes
 * that step into the Resources configuration; resetFontScale writes 1.0 instead. State lives in
 * the instance reached through getInstance, with -1 marking fields not yet set.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

public class FontScaleHelper {
    public static class SingletonHolder {
        public static final FontScaleHelper instance = new FontScaleHelper();
        public static FontScaleHelper getInstance() {
            return instance;
        }
    }
    public static FontScaleHelper getInstance() {
       return SingletonHolder.getInstance();
    }
    public FontScaleHelper() { }
    public float targetFontScale = -1;
    public float systemFontScale = -1;
    public double roundedScale;

    public Resources getScaledResources(Resources resources) {
        initSystemScale(resources);
        return applyFontScale(resources, targetFontScale);
    }

    public final void initSystemScale(Resources resources) {
        // Runs only on the first call per instance, so a configuration this class has already
        // overwritten is never re-read as the system value.
        if (systemFontScale == -1) {
            systemFontScale = resources.getConfiguration().fontScale;
            // A targetFontScale assigned beforehand through the public field is kept rather than
            // recomputed.
            if (targetFontScale == -1) {
                // Snap the system scale to one of three supported steps
                if (systemFontScale <= 1.04f) {
                    targetFontScale = 1.0f;
                } else if (systemFontScale <= 1.29f) {
                    // Example: a system scale of 1.1 becomes 1.15, 0.85 becomes 1.0, and 1.5
                    // becomes 1.3.
                    targetFontScale = 1.15f;
                } else {
                    targetFontScale = 1.3f;
                }
                // BigDecimal takes the exact float value, so 1.15f (about 1.1499999762) rounds
                // half-up at two decimals to 1.15.
                roundedScale = new BigDecimal(targetFontScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    public Resources applyFontScale(Resources resources, float scale) {
        // Captures the real system scale before any change, so calling resetFontScale first still
        // records the original value.
        initSystemScale(resources);
        // An exact float comparison skips updateConfiguration when the scale already matches.
        if (resources.getConfiguration().fontScale != scale) {
            Configuration configuration = resources.getConfiguration();
            // The Configuration from getConfiguration is edited in place and passed back with the
            // current display metrics.
            configuration.fontScale = scale;
            DisplayMetrics metrics = resources.getDisplayMetrics();

            resources.updateConfiguration(configuration, metrics);
        }

        return resources;
    }

    public Resources resetFontScale(Resources resources) {
        return applyFontScale(resources, 1.0f);
    }
}

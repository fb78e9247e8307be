/*
 * Scales dp by the system density and rounds, e.g. 10 dp at 2.75 gives 28 px.
 */
package unnamed;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

package unnamed;

import android.content.Context;
import android.os.Build;

/** Code of the ROM generation whose auto-start screen a guide must show: 351 for ColorOS on Android 10,
 *  354 on Android 11, 356 later, 350 before. */
public class RomCodeFinder {
    public final Context context;

    public RomCodeFinder(Context context) {
        this.context = context;
    }

    public static RomCodeFinder create(Context context) {
        return new RomCodeFinder(context);
    }

    public int getRomCode(boolean any) {
        if (!any && !RomUtils.isColorOs()) {
            return 0;
        }
        int sdk = Build.VERSION.SDK_INT;
        return sdk < 29 ? 350 : sdk == 29 ? 351 : sdk == 30 ? 354 : 356;
    }
}

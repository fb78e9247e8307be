/*
 * Declares a bitmap pool: put a bitmap, get one by width, height and config or remove the last
 * (either may be null), and compute keys and sizes.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapPool {
    void put(Bitmap bitmap);

    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    @Nullable
    Bitmap removeLast();

    public String createKey(int width, int height, Bitmap.Config config);

    public int getSize(Bitmap bitmap);

    public String getKey(Bitmap bitmap);
}

/*
 * Glide transcoder that turns a decoded Bitmap resource into the bytes of a compressed image. The
 * no-argument constructor uses JPEG at quality 100. transcode writes the bitmap into an in-memory
 * stream with the stored format and quality, then wraps the bytes in a BytesResource.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapCompressor() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapCompressor(@NonNull Bitmap.CompressFormat format, int quality){
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> source, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        source.get().compress(this.format, this.quality, os);
        // The source is recycled right after compressing, so the bitmap must not be used once
        // transcode returns.
        source.recycle();
        return new BytesResource(os.toByteArray());
    }
}

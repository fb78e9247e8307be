package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A resource that wraps a {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    public final Resources resources;
    public final Resource<Bitmap> bitmapResource;

    /**
     * Wraps the given bitmap resource and
     * returns {@code null} if the given {@link Resource} is null.
     *
     * @param resources       Resources to provide to the {@link android.graphics.drawable.BitmapDrawable}.
     * @param bitmapResource  to wrap, may be null.
     * @return A new BitmapDrawableResource wrapping the given bitmap resource, or null.
     */
    @Nullable
    public static Resource<BitmapDrawable> create(@NonNull Resources resources,
            @Nullable Resource<Bitmap> bitmapResource) {
        return bitmapResource == null
                ? null
                : new BitmapDrawableResource(resources, bitmapResource);
    }

    public BitmapDrawableResource(@NonNull Resources resources,
            @NonNull Resource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void initialize() {
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}

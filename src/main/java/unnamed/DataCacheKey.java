/*
 * Combines two Glide keys into one, so a cache entry matches only when both the source key and the
 * signature match; equality, hash and the disk-cache digest all draw on both fields.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Cache key made of a source key and a signature key.
 */
public final class DataCacheKey implements Key {

    public final Key sourceKey;
    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            // Both fields must be non-null, since equals, hashCode and updateDiskCacheKey call
            // them directly.
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Standard 31-based combination, so swapping sourceKey and signature usually gives a
        // different hash.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey="
                + sourceKey
                + ", signature="
                + signature
                + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The source key is written before the signature, so the disk-cache digest depends on this
        // order.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}

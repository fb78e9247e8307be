/*
 * Wraps a byte array as a Glide resource: the size reported is the array length, recycling does
 * nothing, and get returns the stored array.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * 返回字节
 */
public class BytesResource implements Resource<byte[]> {
    public final byte[] data;
    public BytesResource(byte[] bytes) {
        // Keeps the value returned by ByteArrayUtils.copyOf, not the argument itself.
        data = ByteArrayUtils.copyOf(bytes);
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // doNothing
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }
}

package unnamed;

import java.util.Arrays;

/** Byte array helpers. */
public final class ByteArrayUtils {

    /** A copy of the given bytes, so that later changes to them don't reach the holder. */
    public static byte[] copyOf(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }
}

package com.zx.a.module;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.StringDecoder;

/**
 * Factory methods that wrap a string or a byte array together with its media type.
 */
public abstract class ByteSource {

    /**
     * Encodes the message as UTF-8; a type without charset is parsed again with a suffix.
     */
    public static ByteSource fromString(MediaTypeParser type, String message) {
        Charset.forName(StringDecoder.decode(""));
        if (type != null && type.charset() == null) {
            Charset.forName(StringDecoder.decode(""));
            type = MediaTypeParser.parseOrNull(type + StringDecoder.decode(""));
        }
        return fromBytes(type, message.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Wraps the whole array, after checking the bounds.
     */
    public static ByteSource fromBytes(MediaTypeParser message, byte[] byte_array) {
        int length = byte_array.length;
        long size = byte_array.length;
        long offset = 0;
        long byteCount = length;
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new BufferedRequestBody(message, length, byte_array, 0);
    }

}

package com.zx.a.module;

/**
 * A request body held in memory: a slice of a byte array with its content type.
 */
public class BufferedRequestBody extends ByteSource {
    public final MediaTypeParser contentType;
    public final int length;
    public final byte[] content;
    public final int offset;

    public BufferedRequestBody(MediaTypeParser contentType, int length, byte[] content, int offset) {
        this.contentType = contentType;
        this.length = length;
        this.content = content;
        this.offset = offset;
    }
}

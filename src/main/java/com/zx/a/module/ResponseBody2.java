/*
 * Holds a response stream with its media type and declared length, and reads the whole stream into
 * memory on demand. create always returns BufferedResponseBody, and the base-class methods cast
 * this to that subclass. The stream can be read only once: bytes closes it when done, and string
 * decodes those bytes as UTF-8 whatever the media type says.
 */
package com.zx.a.module;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static unnamed.StringDecoder.decode;

public abstract class ResponseBody2 implements Closeable {

  public static ResponseBody2 create(MediaTypeParser contentType,
      long contentLength, InputStream source) {
    // A null stream is rejected before any body object exists.
    if (source == null) throw new NullPointerException(decode(""));
    return new BufferedResponseBody(contentType, contentLength, source);
  }

  static class BufferedResponseBody extends ResponseBody2 {

    final MediaTypeParser contentType;
    final long contentLength;
    final InputStream source;

    BufferedResponseBody(MediaTypeParser contentType, long contentLength, InputStream source) {
      this.contentType = contentType;
      this.contentLength = contentLength;
      this.source = source;
    }
  }

  public final String string() throws IOException {
    byte[] bytes = bytes();
    return new String(bytes, StandardCharsets.UTF_8);
  }

  @Override
  public void close() {
    Util.closeQuietly(((BufferedResponseBody) this).source);
  }

  /**
   * Returns the response as a byte array.
   *
   * @throws IOException if the response cannot be fully read
   */
  public final byte[] bytes() throws IOException {
    long contentLen = ((BufferedResponseBody) this).contentLength;
    // Only lengths above Integer.MAX_VALUE are rejected up front; -1 (unknown) passes.
    if (contentLen > Integer.MAX_VALUE) {
      throw new IOException(decode("") + contentLen);
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    InputStream is = ((BufferedResponseBody) this).source;
    byte[] buffer = new byte[1024];
    int read = -1;
    try {
      // Reads in 1 KB chunks until end of stream; the finally block closes the stream even when a
      // read throws.
      while ((read = is.read(buffer)) != -1) {
        bos.write(buffer, 0, read);
      }
    } finally {
      Util.closeQuietly(is);
    }

    byte[] bytes = bos.toByteArray();
    // With a declared length of 100 and 98 bytes read, this throws; a length of -1 skips the
    // check.
    if (contentLen != -1 && contentLen != bytes.length) {
      throw new IOException(decode("") + contentLen + decode("") + bytes.length + decode(""));
    }

    return bytes;
  }
}

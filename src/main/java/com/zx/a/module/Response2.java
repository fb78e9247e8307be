/*
 * HTTP response assembled through a Builder whose fields cannot be reassigned. The constructor and
 * the copying Builder each take a new HashMap of headers, so editing a builder later does not
 * change a response already built. build requires that a request, a non-negative status code and a
 * message are all set.
 */
package com.zx.a.module;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static unnamed.StringDecoder.decode;

public class Response2 implements Closeable {

  public final Map<String, List<String>> headers;
  public final Request2 request;
  public final ResponseBody2 body;
  public final String message;
  public final int code;

  public Response2(Builder builder) {
    this.request = builder.request;
    this.code = builder.code;
    this.message = builder.message;
    this.headers = new HashMap<>(builder.headers);
    this.body = builder.body;
  }

  public static class Builder {


    /**
     * -1 marks the code as unset, so build rejects a builder whose code was never assigned.
     */
    public int code = -1;
    public Request2 request;
    public String message;
    public ResponseBody2 body;
    public Map<String, List<String>> headers;

    public Builder() {
      headers = new HashMap<>();
    }

    public Builder(Response2 response) {
      this.request = response.request;
      this.code = response.code;
      this.message = response.message;
      this.headers = new HashMap<>(response.headers);
      this.body = response.body;
    }

    public Response2 build() {
      if (request == null) throw new IllegalStateException(decode(""));
      if (code < 0) throw new IllegalStateException(LogBuilder.create(decode(""))
          .append(code).toString());
      if (message == null) throw new IllegalStateException(decode(""));

      return new Response2(this);
    }

  }

  /**
   * Joins all values of a header with a decoded separator; the lookup uses the exact key, so the
   * name's case must match the stored one.
   */
  public String header(String name) {
    List<String> values = this.headers.get(name);
    if (values == null) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    for (String s : values) {
      builder.append(s);
      builder.append(decode(""));
    }
    // drop the trailing separator
    builder.delete(builder.length() - 2, builder.length());
    return builder.toString();
  }

  @Override
  public void close() {
    // Closing a response without a body throws IllegalStateException instead of doing nothing.
    if (body == null) {
      throw new IllegalStateException(decode(""));
    }
    body.close();
  }
}

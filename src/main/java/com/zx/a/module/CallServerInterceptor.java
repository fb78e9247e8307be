/*
 * Last step of the chain: sends the request body over the HttpURLConnection opened by the previous
 * interceptor and turns the server's reply into a Response2. It reads the status, header map,
 * message and content type from the connection. It picks the normal or error stream by status and
 * wraps that stream unread in a ResponseBody2, so the caller decides when to consume it.
 */
package com.zx.a.module;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static unnamed.StringDecoder.decode;

public class CallServerInterceptor implements Interceptor2 {

  @Override
  public Response2 intercept(Chain chain) throws IOException {
    RealInterceptorChain chain2 = (RealInterceptorChain) chain;
    Request2 request = chain2.request;
    HttpURLConnection conn = chain2.connection;

    // write the body only when output is enabled and a body exists
    if (conn.getDoOutput() && request.body != null) {
      OutputStream os = conn.getOutputStream();
      BufferedRequestBody requestBody = (BufferedRequestBody) request.body;
      // Writes exactly length bytes from offset; the stream is closed before getResponseCode is
      // called.
      os.write(requestBody.content, requestBody.offset, requestBody.length);
      Util.closeQuietly(os);
    }

    int code = conn.getResponseCode();
    Map<String, List<String>> headers = conn.getHeaderFields();
    // A decoded default media type is used unless the connection reports its own content type.
    MediaTypeParser contentType = MediaTypeParser.parseOrNull(decode(""));
    if (conn.getContentType() != null) {
      contentType = MediaTypeParser.parseOrNull(conn.getContentType());
    }
    String message = conn.getResponseMessage();

    Response2.Builder builder = new Response2.Builder();
    builder.code = code;
    builder.headers = new HashMap<>(headers);
    builder.message = message;

    // getContentLength returns -1 when the length is unknown, and ResponseBody2.bytes then skips
    // its length check.
    int contentLen = conn.getContentLength();
    InputStream src = null;
    // Only 200 reads the input stream; every other code, other 2xx included, uses getErrorStream,
    // which returns null when there is no error data, and create rejects a null source with
    // NullPointerException.
    if (code == HttpURLConnection.HTTP_OK) {
      src = conn.getInputStream();
    } else {
      src = conn.getErrorStream();
    }
    ResponseBody2 body = ResponseBody2.create(contentType, contentLen, src);
    builder.body = body;
    builder.request = request;
    return builder.build();
  }
}

/*
 * Prepares an outgoing request for the next link of the interceptor chain and post-processes its
 * response. It copies the request into a builder and opens an HttpURLConnection for its URL. It
 * fills in headers from the body's content type and length, and adds host and other default
 * headers only when the caller set none. It then hands the rebuilt request and the connection to
 * the chain's proceed. When it added the compression header itself and the response reports the
 * matching encoding, it wraps the body stream in a GZIPInputStream and strips two response
 * headers.
 */
package com.zx.a.module;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import static unnamed.StringDecoder.decode;

public class BridgeInterceptor implements Interceptor2 {

  @Override
  public Response2 intercept(Chain chain) throws IOException {
    RealInterceptorChain chain2 = (RealInterceptorChain) chain;
    Request2 request = chain2.request;
    Request2.Builder builder = new Request2.Builder(request);

    // The connection is opened here but not configured; it travels with the request through
    // proceed so that later links write to and read from it.
    HttpURLConnection conn =
        (HttpURLConnection) request.url.openConnection();

    ByteSource stream = request.body;
    if (stream != null) {
      BufferedRequestBody requestBody = (BufferedRequestBody) stream;
      MediaTypeParser contentType = requestBody.contentType;
      if (contentType != null) {
        builder.headers.put(decode(""), contentType.type);
      }

      long contentLen = requestBody.length;
      // A length of -1 means unknown: a decoded constant is then stored under one header name and
      // another header is removed, and no length is sent.
      if (contentLen != -1) {
        builder.headers.put(decode(""), Long.toString(contentLen));
        builder.headers.remove(decode(""));
      } else {
        builder.headers.put(decode(""), decode(""));
        builder.headers.remove(decode(""));
      }
    }

    if (request.headers.get(decode("")) == null) {
      String host = request.url.getHost();
      builder.headers.put(decode(""), host);
    }

    if (request.headers.get(decode("")) == null) {
      builder.headers.put(decode(""), decode(""));
    }

    // Set only when this method added the compression header, so a body whose compression the
    // caller requested is left untouched.
    boolean transparentGzip = false;

    if (request.headers.get(decode("")) == null
        && request.headers.get(decode("")) == null) {
      transparentGzip = true;
      builder.headers.put(decode(""), decode(""));
    }


    Response2 response = chain2.proceed(new Request2(builder), conn);

    Response2.Builder respBuilder = new Response2.Builder(response);
    // Points the response back at the caller's original request rather than the rebuilt one.
    respBuilder.request = request;
    if (transparentGzip
        && decode("").equalsIgnoreCase(response.header(decode("")))
        && response.body != null) {
      // The length is passed as -1 because the decompressed size differs from the wire size, and
      // -1 makes bytes() skip its length check.
      respBuilder.body = ResponseBody2.create(((ResponseBody2.BufferedResponseBody)
              response.body).contentType, -1,
          new GZIPInputStream(((ResponseBody2.BufferedResponseBody) response.body).source));
      respBuilder.headers.remove(decode(""));
      respBuilder.headers.remove(decode(""));
    }

    return respBuilder.build();
  }
}

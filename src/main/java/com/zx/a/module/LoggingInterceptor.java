/*
 * Interceptor that writes one log entry for the request and one for the response, passing each
 * through unchanged. It logs a body only when its content type has a charset. Bodies it reads are
 * rebuilt from the copied bytes, so the rest of the chain and the caller still get the full
 * content. It assumes request bodies are BufferedRequestBody and response bodies are
 * BufferedResponseBody, and any other body type fails the cast.
 */
package com.zx.a.module;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.StringDecoder;

public class LoggingInterceptor implements Interceptor2 {

    public LogWriter logger;

    /**
     * The level argument is ignored; every request and response is logged.
     */
    public LoggingInterceptor(LogWriter writer, int level) {
        this.logger = writer;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Response2 response;
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request2 request = realChain.request;
        {
            Request2.Builder builder = new Request2.Builder(request);
            StringBuilder builder1 = new StringBuilder();
            builder1.append(request.method + " " + request.url.toString() + " " + request.tag + "\n");
            if (request.body != null && ((BufferedRequestBody) request.body).contentType.charset() != null) {
                // A body longer than Integer.MAX_VALUE is logged only by its size, and the request
                // keeps its original body.
                if (((BufferedRequestBody) request.body).length > Integer.MAX_VALUE) {
                    builder1.append(LogBuilder.start(StringDecoder.decode(""))
                            .append((long) ((BufferedRequestBody) request.body).length).append("\n").toString());
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    BufferedRequestBody requestBody = (BufferedRequestBody) request.body;
                    // Only the slice from offset for length bytes is copied. For example, content
                    // of 100 bytes with offset 10 and length 20 yields a 20-byte body.
                    baos.write(requestBody.content, requestBody.offset, requestBody.length);
                    byte[] bytes = baos.toByteArray();
                    builder1.append(new String(bytes, StandardCharsets.UTF_8)).append("\n");
                    builder.body = ByteSource.fromBytes(((BufferedRequestBody) request.body).contentType, bytes);
                }
            }
            logger.write(builder1.toString());
            // The rebuilt request goes down the chain on the same connection, and the response
            // that comes back is logged below.
            response = realChain.proceed(new Request2(builder), realChain.connection);
        }

        {
            Response2.Builder builder = new Response2.Builder(response);
            StringBuilder builder1 = new StringBuilder();
            builder1.append(response.code + " " + response.message + " " + request.url.toString() + " " + request.tag + "\n");
            if (response.body != null && ((ResponseBody2.BufferedResponseBody) response.body).contentType.charset() != null) {
                if (((ResponseBody2.BufferedResponseBody) response.body).contentLength > Integer.MAX_VALUE) {
                    builder1.append(LogBuilder.start(StringDecoder.decode(""))
                            .append(((ResponseBody2.BufferedResponseBody) response.body).contentLength).append("\n").toString());
                } else {
                    // bytes() uses up the body stream. The body is therefore rebuilt from the same
                    // bytes right after; without that step the caller would get an empty or closed
                    // body.
                    byte[] bytes = response.body.bytes();
                    builder1.append(StringDecoder.decode("")).append(bytes.length).append(StringDecoder.decode("")).append(new String(bytes, StandardCharsets.UTF_8)).append("\n");
                    builder.body = ResponseBody2.create(((ResponseBody2.BufferedResponseBody) response.body).contentType, bytes.length, new ByteArrayInputStream(bytes));
                }
            }
            logger.write(builder1.toString());
            // The rebuilt response is returned even when its body was not logged, in which case it
            // carries the original body.
            return builder.build();
        }
    }
}

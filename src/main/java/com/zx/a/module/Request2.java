/*
 * Holds one request, built from a mutable Builder. Builder(Request2) starts from an existing
 * request, so a variant can be made without touching the original.
 */
package com.zx.a.module;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request of the module: URL, method, headers, body and a tag for the log.
 */
public class Request2 {
    public final URL url;
    public final String method;
    public final Map<String, String> headers;
    public final ByteSource body;
    public final String tag;

    public Request2(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // Copies the headers, so later changes to the builder's map do not show here.
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }

    public static class Builder {
        public URL url;
        public String method;
        public HashMap<String, String> headers = new HashMap<>();
        public ByteSource body;
        public String tag;

        public Builder() {
        }

        public Builder(Request2 request) {
            this.url = request.url;
            this.method = request.method;
            // Only the headers are copied. The body object is shared with the source request.
            this.headers.putAll(request.headers);
            this.body = request.body;
            this.tag = request.tag;
        }

        public Builder url(String url) throws MalformedURLException {
            // Throws MalformedURLException for text such as a URL without a protocol, and the
            // builder's url is then left unchanged.
            this.url = new URL(url);
            return this;
        }
    }
}

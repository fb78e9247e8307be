/*
 * Holds one HTTP client's settings: its interceptors, two timeouts, a retry switch and the TLS
 * socket factory and hostname verifier. The values are set on the mutable Builder's public fields
 * and then copied into the final fields of a HttpClientConfig.
 */
package com.zx.a.module;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The module's HTTP client: its own interceptors, timeouts and TLS settings.
 */
public class HttpClientConfig {
    public final List<Interceptor2> interceptors;
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean retryOnFailure;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;

    public HttpClientConfig(Builder builder) {
        // Copies the builder's list, so interceptors added to the builder afterwards do not reach
        // this config.
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.retryOnFailure = builder.retryOnFailure;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.hostnameVerifier = builder.hostnameVerifier;
    }

    public static class Builder {
        public final List<Interceptor2> interceptors = new ArrayList<>();
        /**
         * Both timeouts default to 10000 unless the builder field is overwritten.
         */
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public boolean retryOnFailure = true;
        /**
         * Null unless set, and the config then carries null for both TLS fields.
         */
        public SSLSocketFactory sslSocketFactory;
        public HostnameVerifier hostnameVerifier;
    }
}

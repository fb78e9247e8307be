/*
 * Interceptor that prepares the shared HttpURLConnection from HttpClientConfig and the request,
 * connects it, and hands it on down the chain. It sets the timeouts, caching and redirect
 * behaviour. When the URL's protocol matches the decoded scheme, it installs an SSL socket factory
 * and hostname verifier. It copies the request headers before calling connect().
 */
package com.zx.a.module;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import unnamed.StringDecoder;

public class ConnectionConfigInterceptor implements Interceptor2 {

    public final HttpClientConfig config;

    public ConnectionConfigInterceptor(HttpClientConfig config) {
        this.config = config;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request2 request = realChain.request;
        HttpURLConnection connection = realChain.connection;

        connection.setDoInput(true);
        // Output is enabled only when there is a body to write; a body-less request goes through
        // as input only.
        connection.setDoOutput(request.body != null);
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        // Redirect following is driven by the config's retryOnFailure flag.
        connection.setInstanceFollowRedirects(config.retryOnFailure);
        connection.setUseCaches(false);

        String protocol = request.url.getProtocol();
        // The cast to HttpsURLConnection happens only when the case-insensitive protocol check
        // matches. A null factory or verifier leaves the connection's own default in place.
        if (StringDecoder.decode("").equalsIgnoreCase(protocol)) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            SSLSocketFactory sslSocketFactory = config.sslSocketFactory;
            if (sslSocketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            }
            HostnameVerifier hostnameVerifier = config.hostnameVerifier;
            if (hostnameVerifier != null) {
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
            }
        }

        Map<String, String> headers = request.headers;
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
        }

        // Every property and header must be set before connect(), because HttpURLConnection
        // refuses changes once connected. The connected instance is passed on unchanged with the
        // request.
        connection.connect();
        return realChain.proceed(request, connection);
    }
}

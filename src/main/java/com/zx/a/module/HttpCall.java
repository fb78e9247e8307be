package com.zx.a.module;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One call of the client: the client's interceptors, then bridge headers, connection settings and the server.
 */
public class HttpCall {
    public final HttpClientConfig client;
    public final Request2 request;

    public HttpCall(HttpClientConfig client, Request2 request) {
        this.client = client;
        this.request = request;
    }

    public Response2 execute() throws IOException {
        List<Interceptor2> interceptors = new ArrayList<>(client.interceptors);
        interceptors.add(new BridgeInterceptor());
        interceptors.add(new ConnectionConfigInterceptor(client));
        interceptors.add(new CallServerInterceptor());
        return new RealInterceptorChain(interceptors, 0, request, null).proceed(request, null);
    }
}

/*
 * Each proceed call builds a new chain one index further on and hands it to the current
 * interceptor. Interceptors therefore run in list order, and each one reaches the next by calling
 * proceed.
 */
package com.zx.a.module;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Runs a request through the interceptors from the given index on; each one proceeds to the next.
 */
public class RealInterceptorChain implements Chain {
    public final List<Interceptor2> interceptors;
    public final int index;
    public final Request2 request;
    public final HttpURLConnection connection;

    public RealInterceptorChain(List<Interceptor2> interceptors, int index, Request2 request, HttpURLConnection connection) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.connection = connection;
    }

    public Response2 proceed(Request2 request, HttpURLConnection connection) throws IOException {
        // Going past the last interceptor is an error, so the last interceptor must answer the
        // request itself rather than proceed.
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }
        RealInterceptorChain next = new RealInterceptorChain(interceptors, index + 1, request, connection);
        return interceptors.get(index).intercept(next);
    }
}

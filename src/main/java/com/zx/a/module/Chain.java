package com.zx.a.module;

/**
 * The rest of a request's interceptors, as one interceptor sees them.
 */
public interface Chain {
}

/*
 * One step of the request pipeline, handed the chain leading onward.
 */
package com.zx.a.module;

import java.io.IOException;

public interface Interceptor2 {
    Response2 intercept(Chain chain) throws IOException;
}

/*
 * Takes one log entry, whose message or throwable may be null.
 */
package com.zx.a.module;

public interface LogSink {
    void log(int level, String tag, String msg, Throwable thr);
}

package com.zx.a.module;

/**
 * Writes the module's log lines to its sink.
 */
public class LogWriter {
    public final LogSink sink;

    public LogWriter(LogSink sink) {
        this.sink = sink;
    }

    public void write(String msg) {
        sink.log(4, null, msg, null);
    }
}

package com.zx.a.module;

/**
 * Splits a message into pieces that fit one line of the Android log.
 */
public class LogWrapper {
    public static final int MAX_LENGTH = 4000;

    public static LogConfig wrap(final LogConfig printer) {
        return new LogConfig() {
            @Override
            public void print(int level, String tag, String msg) {
                for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
                    printer.print(level, tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
                }
            }
        };
    }
}

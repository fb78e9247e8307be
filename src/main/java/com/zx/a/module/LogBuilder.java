package com.zx.a.module;

/**
 * Starts a log message with the given text.
 */
public class LogBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}

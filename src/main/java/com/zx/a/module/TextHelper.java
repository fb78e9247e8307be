/*
 * Starts a StringBuilder that already holds the given text.
 */
package com.zx.a.module;

public class TextHelper {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}

/*
 * Prints one log line at a level under a tag.
 */
package com.zx.a.module;

public interface LogConfig {
    void print(int level, String tag, String msg);
}

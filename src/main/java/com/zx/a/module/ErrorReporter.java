package com.zx.a.module;

/**
 * Logs a failure of one of the module's tasks with what the task was doing.
 */
public class ErrorReporter {
    public static void report(Throwable thr, StringBuilder what) {
        Logger2.logWarn(what.toString(), thr);
    }
}

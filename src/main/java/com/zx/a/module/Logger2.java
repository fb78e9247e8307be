/*
 * Gives static log calls one shared instance, which hands level, message and throwable to a
 * LogFormatter that prints through Log.println. Every call here passes a null tag.
 */
package com.zx.a.module;

import android.util.Log;

/**
 * The module's logger: formats each message and prints it to the Android log.
 */
public class Logger2 {
    public static Holder holder;

    public final LogWriter logger = new LogWriter(new LogFormatter(new LogConfig() {
        @Override
        public void print(int level, String tag, String msg) {
            Log.println(level, tag, msg);
        }
    }));

    public static final class Holder {
        /**
         * Created once, by class initialisation, on the first use of Holder, which is the first
         * log call.
         */
        public static final Logger2 instance = new Logger2();
    }

    public static void logVerbose(String msg) {
        // Calls the sink directly rather than LogWriter.write, because write always uses level 4
        // (Log.INFO).
        Holder.instance.logger.sink.log(Log.VERBOSE, null, msg, null);
    }

    public static void logWarn(String msg) {
        Holder.instance.logger.sink.log(Log.WARN, null, msg, null);
    }

    public static void logWarn(Throwable thr) {
        Holder.instance.logger.sink.log(Log.WARN, null, null, thr);
    }

    public static void logWarn(String msg, Throwable thr) {
        Holder.instance.logger.sink.log(Log.WARN, null, msg, thr);
    }
}

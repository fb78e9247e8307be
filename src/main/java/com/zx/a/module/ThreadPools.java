/*
 * Builds four executors, each with one core thread, one maximum thread and an unbounded
 * LinkedBlockingQueue. Tasks given to the same executor therefore run one at a time in submission
 * order, and queued work is not rejected for capacity while the pool runs. Each executor starts
 * its thread on the first task and names it with its own decoded string, and uncaught exceptions
 * are logged with the thread's name. Holder creates one shared instance the first time Holder is
 * accessed, and JVM class initialisation makes that happen once even under concurrent first use.
 */
package com.zx.a.module;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

/**
 * Single-thread executors of the SDK; a shared instance is kept in Holder.
 */
public class ThreadPools {
    public ThreadPoolExecutor dbExecutor;

    public ThreadPoolExecutor cipherExecutor;

    public ThreadPoolExecutor logExecutor;

    public ThreadPoolExecutor callbackExecutor;

    public ThreadPools() {
        // With core and maximum size equal, the zero keep-alive never ends the worker, because
        // core threads do not time out unless allowCoreThreadTimeOut is set.
        dbExecutor = new ThreadPoolExecutor(1,
                1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // A thread made with new Thread inherits daemon status and priority from
                        // the thread that creates it, which is the caller submitting the first
                        // task.
                        Thread result = new Thread(r);
                        result.setName(StringDecoder.decode(""));
                        // The handler sees exceptions from tasks passed to execute; tasks passed
                        // to submit keep their exception in the returned Future, so nothing is
                        // logged for them.
                        result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                            @Override
                            public void uncaughtException(Thread thread, Throwable ex) {
                                Logger2.logWarn(LogBuilder.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), ex);
                            }
                        });
                        return result;
                    }
                });

        // Same configuration as dbExecutor, differing only in the thread-name string; the same
        // holds for the two executors below.
        cipherExecutor = new ThreadPoolExecutor(1,
                1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread result = new Thread(r);
                        result.setName(StringDecoder.decode(""));
                        result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                            @Override
                            public void uncaughtException(Thread thread, Throwable ex) {
                                Logger2.logWarn(LogBuilder.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), ex);
                            }
                        });
                        return result;
                    }
                });

        logExecutor = new ThreadPoolExecutor(1,
                1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread result = new Thread(r);
                        result.setName(StringDecoder.decode(""));
                        result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                            @Override
                            public void uncaughtException(Thread thread, Throwable ex) {
                                Logger2.logWarn(LogBuilder.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), ex);
                            }
                        });
                        return result;
                    }
                });

        callbackExecutor = new ThreadPoolExecutor(1,
                1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread result = new Thread(r);
                        result.setName(StringDecoder.decode(""));
                        result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                            @Override
                            public void uncaughtException(Thread thread, Throwable ex) {
                                Logger2.logWarn(LogBuilder.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), ex);
                            }
                        });
                        return result;
                    }
                });
    }

    public static class Holder {
        /**
         * One instance is shared by every caller; the pools are created on first access to this
         * field, not when ThreadPools itself loads.
         */
        public static final ThreadPools instance = new ThreadPools();
    }
}

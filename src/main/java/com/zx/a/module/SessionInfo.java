package com.zx.a.module;

/**
 * This run of the module: when it started, its session id and how often the module has started.
 */
public class SessionInfo {
    public long startTime;
    public String sessionId;
    public int launchCount;

    public static final class Holder {
        public static final SessionInfo instance = new SessionInfo();
    }
}

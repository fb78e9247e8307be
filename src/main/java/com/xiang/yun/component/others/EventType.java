package com.xiang.yun.component.others;

/** The kind of an analytics event: a tracked event, or a set of the user's profile (always, or only once). */
public enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}

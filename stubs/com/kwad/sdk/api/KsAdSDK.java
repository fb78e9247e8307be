package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: its entry point. */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

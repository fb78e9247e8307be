package com.kwad.sdk.core.response.model;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: the information of a loaded ad. A load gives none, so none is made. */
public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}

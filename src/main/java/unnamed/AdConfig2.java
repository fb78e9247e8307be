/*
 * Holds the ad SDK's start parameters as protected fields, read through plain getters. Protected
 * access lets subclasses and code in this package write the fields directly. An unset string reads
 * as null, an unset int as 0 and an unset boolean as false.
 */
package unnamed;

/**
 * The ad SDK's start parameters: the app ids and keys of each ad network, its switches and counts.
 * A value left unset is empty: that network is then not registered.
 */
public class AdConfig2 {
    protected String baseUrl;
    protected String key;
    protected String result;
    protected String sourceResult;
    protected String appName;
    protected String fallbackTag;
    protected String middleValue;
    protected String nativeId;
    protected String rewardId;
    protected String videoKeyOrDefault;
    protected String authSecret;
    protected String authToken;
    protected String bannerKey;
    protected String cookieKey;
    protected String defaultAppId;
    protected String fallbackHost;
    protected String hashSalt;
    protected String hostName;
    protected String inputKey;
    protected String interstitialId;
    protected String primaryAdId;
    protected String proxyHost;
    protected String queryKey;
    protected String referer;
    protected String splashAppId;
    protected String titleKey;
    protected String userName;
    protected int retryCount2;
    protected boolean sessionActive;
    protected boolean preloadEnabled;
    protected boolean retries;
    protected boolean expired;
    protected boolean cacheEnabled;
    protected boolean testMode;
    protected DataAdapter pendingMode;
    /** The seconds between the slides of a Pangle express banner; 0 leaves the SDK's own. */
    protected int slideIntervalTime;

    public int getSlideIntervalTime() {
        return slideIntervalTime;
    }

    /**
     * Despite the verb, this builds nothing and returns the stored field unchanged. The same holds
     * for every compute and resolve method below.
     */
    public String buildBaseUrl() {
        return baseUrl;
    }

    public String buildKey() {
        return key;
    }

    public String computeResult() {
        return result;
    }

    public String computeSourceResult() {
        return sourceResult;
    }

    public String getAppName() {
        return appName;
    }

    public String getFallbackTag() {
        return fallbackTag;
    }

    public String getMiddleValue() {
        return middleValue;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getVideoKeyOrDefault() {
        return videoKeyOrDefault;
    }

    public String resolveAuthSecret() {
        return authSecret;
    }

    public String resolveAuthToken() {
        return authToken;
    }

    public String resolveBannerKey() {
        return bannerKey;
    }

    public String resolveCookieKey() {
        return cookieKey;
    }

    public String resolveDefaultAppId() {
        return defaultAppId;
    }

    public String resolveFallbackHost() {
        return fallbackHost;
    }

    public String resolveHashSalt() {
        return hashSalt;
    }

    public String resolveHostName() {
        return hostName;
    }

    public String resolveInputKey() {
        return inputKey;
    }

    public String resolveInterstitialId() {
        return interstitialId;
    }

    public String resolvePrimaryAdId() {
        return primaryAdId;
    }

    public String resolveProxyHost() {
        return proxyHost;
    }

    public String resolveQueryKey() {
        return queryKey;
    }

    public String resolveReferer() {
        return referer;
    }

    public String resolveSplashAppId() {
        return splashAppId;
    }

    public String resolveTitleKey() {
        return titleKey;
    }

    public String resolveUserName() {
        return userName;
    }

    /**
     * Gives 0 when unset, because int fields default to zero.
     */
    public int getRetryCount2() {
        return retryCount2;
    }

    /**
     * The boolean switches read false until something sets them.
     */
    public boolean isSessionActive() {
        return sessionActive;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean getRetries() {
        return retries;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * The only setter in the class, and testMode has no getter here. Every other field is written
     * directly through protected access.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /** What the app handed to hear of the device id's result; none unless it set one. */
    public DataAdapter getPendingMode() {
        return pendingMode;
    }
}

/*
 * Keeps one shared AppConfig whose four parts (analytics server, product identity, SDK config,
 * environment) are created once and never replaced. Each getter returns that same object, so any
 * change made through the package-private fields shows to every caller. All strings start as ""
 * rather than null, so readers get "" until something in the package sets them.
 */
package unnamed;

/**
 * The product's configuration: the analytics server and the product's identity. Empty until the
 * product sets it.
 */
public class AppConfig {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * These are final, so the parts are changed in place, never swapped, and references callers
     * hold stay current.
     */
    private final SaConfig saConfig = new SaConfig();
    private final ProductConfig productConfig = new ProductConfig();
    private final Config config = new Config();
    private final Environment environment = new Environment();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public SaConfig getSaConfig() {
        return saConfig;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public Config getConfig() {
        return config;
    }

    public Environment getEnvironment() {
        return environment;
    }

    /**
     * Not held here: the splash settings are SplashConfig's own shared instance, passed through.
     */
    public SplashConfig getSplashConfig() {
        return SplashConfig.INSTANCE;
    }

    /** The analytics (Sensors Data) server of the product. */
    public static class SaConfig {
        /**
         * These fields are package-private with getters only, so only code in this package can set
         * them.
         */
        String appId = "";
        String debugUrl = "";
        String releaseUrl = "";

        public String getAppId() {
            return appId;
        }

        public String getDebugUrl() {
            return debugUrl;
        }

        public String getReleaseUrl() {
            return releaseUrl;
        }
    }

    public static class ProductConfig {
        String prdId = "";
        String secretKey = "";
        String projectName = "";

        public String getPrdId() {
            return prdId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getProjectName() {
            return projectName;
        }
    }

    /** The keys and network ids of the product's server, and its SDK's name and version. */
    public static class Config extends AdConfig2 {
        /**
         * This prdId is separate from ProductConfig's prdId. getSessionPrefix in AppBootstrap2
         * reads this one, so setting only the other leaves it "".
         */
        String prdId = "";
        String appId = "";
        String appKey = "";
        String appSecret = "";
        String deviceToken = "";
        String oaid = "";
        String sdkName = "";
        String sdkVersion = "";
        /**
         * These come as pairs: netMode picks the mobile pair (mobileKey, mobileNetworkId) or the
         * wifi pair.
         */
        String mobileKey = "";
        String wifiKey = "";
        String mobileNetworkId = "";
        String wifiNetworkId = "";
        /** 0: the mobile network's key and id, else the wifi ones. */
        int netMode;
        /** The device's cdid, once the device-id SDK handed it back. */
        String cdid = "";
        /** Whether the installs of the apps that ads offer are tracked. */
        boolean installTracking;

        public String getPrdId() {
            return prdId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getOaid() {
            return oaid;
        }

        public String getSdkName() {
            return sdkName;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getMobileKey() {
            return mobileKey;
        }

        public String getWifiKey() {
            return wifiKey;
        }

        public String getMobileNetworkId() {
            return mobileNetworkId;
        }

        public String getWifiNetworkId() {
            return wifiNetworkId;
        }

        /**
         * An unset netMode is 0, which selects the mobile key and id.
         */
        public int getNetMode() {
            return netMode;
        }

        /**
         * Stays "" until AppBootstrap2.cacheCdid stores the value; getPrimaryId returns whatever
         * is here at that moment.
         */
        public String getCdid() {
            return cdid;
        }

        public boolean isInstallTracking() {
            return installTracking;
        }
    }

    public static class Environment {
        String defaultChannel = "";

        public String getDefaultChannel() {
            return defaultChannel;
        }
    }
}

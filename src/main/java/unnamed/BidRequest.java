/*
 * A tree of public fields with no logic of its own: the top level holds a list of impressions,
 * each with a height and width, plus one app, one device and one SDK record. The nested types are
 * static, so each can be built on its own.
 */
package unnamed;

import java.util.List;

/** The JSON bidding request of the GDT network (GdtBidder): the impression, the app, the device and the SDK's data. */
public class BidRequest {
    public String id;
    public List<ImpData> imps;
    public AppInfo app;
    public Device device;
    public SdkInfo sdkInfo;

    public static class ImpData {
        public String id;
        public String bidfloorcur;
        public ImpSize size;
        public String tagid;

        public static class ImpSize {
            public int h;
            public int w;
        }
    }

    public static class AppInfo {
        public String id;
        public String bundle;
        public String name;
    }

    public static class Device {
        public String ua;
        /**
         * The device's height and width are plain ints, so an unset one stays 0.
         */
        public int h;
        public int w;
        public int connectionType;
        public String imei;
        public String imeiMd5;
        public String sessionId;
        public DeviceExt geo;
        public String make;
        public String model;
        public String devicetype;
        public String osv;
        public String os;
        public String language;
        /**
         * Holds the device's oaid and androidId; geo above holds only its country.
         */
        public DeviceSize ext;

        public static class DeviceExt {
            public String country;
        }

        public static class DeviceSize {
            public String oaid;
            public String androidId;
        }
    }

    public static class SdkInfo {
        public String buyerId;
        public boolean wxInstalled;
        public String version;
        public String gdtSdkInfo;
    }
}

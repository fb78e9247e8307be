// Stand-in for the Sensors Data SDK's SensorsAnalyticsProxy, which the served 6.6.1 AAR does not hold:
// the constructor that the code calls, keeping the SDK instance that it stands for.
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {
    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}

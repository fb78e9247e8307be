/*
 * Builds analytics event properties from user, permission and counter state and sends them through
 * track2 to the SensorsDataAPI singleton, while setUserProfile writes profile attributes with
 * profileSet instead of recording an event. trackByCode and trackBySource first translate their
 * input with mapTypeToCode, drop the zero result, and then delegate to trackWithStatus. Every
 * property key and most event names come from StringDecoder.decode. Each builder catches
 * JSONException and prints it, so an event is still sent with whatever properties were added
 * before the failure.
 */
package unnamed;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper2 {

    /**
     * Records one event combining the two caller flags with the counter, user id, user type and
     * the permission helper's custom message state.
     */
    public static void trackDeviceInfo(boolean isPersistent, boolean isMandatory) {
        JSONObject properties = new JSONObject();

        try {
            properties.put(StringDecoder.decode(""), isPersistent);
            properties.put(StringDecoder.decode(""), isMandatory);
            properties.put(StringDecoder.decode(""), CounterPrefs.getCounter());
            properties.put(StringDecoder.decode(""), UserProfile.getUserId());
            properties.put(StringDecoder.decode(""), UserProfile.getUserType());
            // A null message is recorded as false plus an empty string, so both message keys are
            // present on every event whatever the branch.
            String messageType = PermissionHelper2.getInstance().getCustomMessage();
            if (messageType != null) {
                properties.put(StringDecoder.decode(""), true);
                properties.put(StringDecoder.decode(""), messageType);
            } else {
                properties.put(StringDecoder.decode(""), false);
                properties.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // properties is never null here, so track2 always takes its branch that attaches data.
        track2(StringDecoder.decode(""), properties);
    }

    /**
     * Sends an event only for inputs that mapTypeToCode recognises. For example, code 31 maps to 3
     * and is sent as the type, while code 4 maps to 0 and nothing is tracked.
     */
    public static void trackByCode(int code, boolean isPersistent) {
        int type = mapTypeToCode(code);
        if (type != 0) {
            trackWithStatus(StringDecoder.decode(""), type, isPersistent);
        }
    }

    /**
     * Maps 1→1, 2→5, 3→2, 31→3, 32→4 and 100→6, and returns 0 for any other input, which callers
     * use as the "do not track" sentinel.
     */
    public static int mapTypeToCode(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 5;
            case 3:
                return 2;
            case 31:
                return 3;
            case 32:
                return 4;
            case 100:
                return 6;
            default:
                return 0;
        }
    }


    /**
     * Sets user profile attributes rather than tracking an event. profileSet sits inside the try,
     * so if any put throws, the profile update is skipped entirely instead of being sent
     * partially.
     */
    public static void setUserProfile() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), PermissionHelper2.getInstance().isAllGranted());
            properties.put(StringDecoder.decode(""), PermissionHelper2.getInstance().isCallbackReady());
            properties.put(StringDecoder.decode(""), UserProfile.getUserId());
            properties.put(StringDecoder.decode(""), UserProfile.getUserType());

            properties.put(StringDecoder.decode(""), DeviceInfo3.getDeviceId());
            // Unlike the neighbouring entries, this value is a fixed decoded constant rather than
            // runtime state.
            properties.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), UserProfile.getUserLevel());

            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event name comes from the caller. If it is null or empty, track2 drops the event after
     * all properties have already been built.
     */
    public static void trackWithStatus(String eventName, int type, boolean isPersistent) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), UserProfile.getUserId());
            properties.put(StringDecoder.decode(""), UserProfile.getUserType());
            properties.put(StringDecoder.decode(""), type);
            properties.put(StringDecoder.decode(""), isPersistent);

            // Same null-to-false-and-empty-string rule as trackDeviceInfo, keeping the property
            // set identical across both branches.
            String messageType = PermissionHelper2.getInstance().getCustomMessage();
            if (messageType != null) {
                properties.put(StringDecoder.decode(""), true);
                properties.put(StringDecoder.decode(""), messageType);
            } else {
                properties.put(StringDecoder.decode(""), false);
                properties.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        track2(eventName, properties);
    }

    /**
     * Records the three strings under fixed keys. With org.json, putting a null value removes the
     * key, so a null argument is simply absent from the event.
     */
    public static void trackTriple(String pageName, String action, String target) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), pageName);
            properties.put(StringDecoder.decode(""), action);
            properties.put(StringDecoder.decode(""), target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), properties);
    }

    /**
     * Same pattern as trackTriple, with two values. A null argument leaves its key out.
     */
    public static void trackPair(String eventName, String targetName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), targetName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), properties);
    }

    /**
     * Follows the same path as trackByCode: map the input, skip a zero result, then call
     * trackWithStatus.
     */
    public static void trackBySource(int type, boolean isPersistent) {
        int code = mapTypeToCode(type);
        if (code != 0) {
            trackWithStatus(StringDecoder.decode(""), code, isPersistent);
        }
    }

    /**
     * 核心埋点方法
     */
    public static void track2(String eventName, JSONObject data) {
        // TextUtils.isEmpty is true for both null and "", so events without a usable name are
        // silently discarded.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // Callers in this class always pass a non-null object. The data-less track overload only
        // serves outside callers that pass null.
        if (data == null) {
            SensorsDataAPI.sharedInstance().track(eventName);
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, data);
        }
    }

    /**
     * Builds the properties from a HashMap through the JSONObject(Map) constructor, so no
     * JSONException handling is needed. type is stored as a boxed Integer.
     */
    public static void trackWithMap(String action, int type, String target) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put(StringDecoder.decode(""), action);
        dataMap.put(StringDecoder.decode(""), type);
        dataMap.put(StringDecoder.decode(""), target);
        JSONObject properties = new JSONObject(dataMap);

        track2(StringDecoder.decode(""), properties);
    }

}

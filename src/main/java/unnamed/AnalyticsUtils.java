/*
 * Builds small JSON property objects from string arguments and records them as analytics events,
 * with every property key and most event names coming from StringDecoder.decode. Each convenience
 * method funnels into trackEventWithProperties, which hands the event to the SensorsData SDK
 * singleton, except trackEventWithFlush, which passes flush as true to trackEventInternal and so
 * reaches AdStatsReporter instead. Failures while building or sending are caught and printed,
 * never thrown to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUtils {
    /**
     * The catch covers both the put and the track call, so an exception from either is printed and
     * the event is dropped.
     */
    public static void trackEventWithValue(String strValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), strValue);
            trackEventWithProperties(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEventWithValues(String strValue, String strValue2) {
        JSONObject jsonObject = new JSONObject();
        // Only the puts are guarded here; if one fails, the event is still sent below with
        // whatever properties were added before the failure.
        try {
            jsonObject.put(StringDecoder.decode(""), strValue);
            jsonObject.put(StringDecoder.decode(""), strValue2);
            // The third property is always an empty string, whatever the arguments.
            jsonObject.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEventWithProperties(StringDecoder.decode(""), jsonObject);
    }


    public static void trackEventWithFlush(String strValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), strValue);
            trackEventInternal(StringDecoder.decode(""), jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackSimpleEvent(String strValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), strValue);
            trackEventWithProperties(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackBasicEvent(String eventName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventName);
            trackEventWithProperties(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // flush: hand the event to AdStatsReporter instead of tracking it directly
    public static void trackEventInternal(String eventName, JSONObject properties, boolean flush) {
        // A null or empty event name is dropped silently, before either destination is reached.
        if (TextUtils.isEmpty(eventName)) return;
        if (properties == null) properties = new JSONObject();
        if (flush) {
            AdStatsReporter.getInstance(Utils.getApp()).dispatch(eventName, properties);
        } else {
            trackEventWithProperties(eventName, properties);
        }
    }

    /**
     * Despite the parameter names, key and value are both stored as values, each under its own
     * decoded key, not as one key-value pair.
     */
    public static void trackEventWithProperty(String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), value);
            trackEventWithProperties(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name and null checks are repeated here because callers reach this method directly as
     * well as through trackEventInternal, so the SDK never gets a null properties object.
     */
    public static void trackEventWithProperties(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}

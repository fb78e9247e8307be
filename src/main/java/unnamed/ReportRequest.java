/*
 * Posts report payloads through the request builder inherited from BaseRequest. send wraps the
 * caller's JSON under one key, and sendWithFlag additionally puts a boolean true beside it. Both
 * methods log the full body through RequestQueue2.printLog, use a 15-second timeout with one
 * retry, and hand the given Volley listeners to the built request. getPath supplies this request's
 * decoded path constant.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends BaseRequest {
    public static final String DEFAULT_KEY = StringDecoder.decode("");

    public ReportRequest(Context context) {
        super(context);
    }

    /**
     * Overrides the base path with a decoded constant.
     */
    @Override
    public String getPath() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode("");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432300L) {
            System.out.println(cost + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Wraps jsonObject as a single entry of a new body object. If jsonObject is null, org.json's
     * put removes the key and the body posts as an empty object.
     */
    public void send(JSONObject jsonObject, Response.Listener<JSONObject> listener,
              Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String apiUrl = buildUrl(StringDecoder.decode(""));
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The log is written before submission and contains the caller's full payload.
        RequestQueue2.printLog(jsonBody.toString());
        // With Volley's backoff rule the retry timeout grows by timeout × multiplier: the first
        // attempt waits 15000 ms, and the single retry waits 15000 + 15000 × 1.0 = 30000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                15000, // 超时时间（毫秒）
                1,     // 最大重试次数
                1.0F);
        // The cast requires the builder to produce a JsonApiRequest. Any other type would throw
        // ClassCastException before anything is submitted.
        JsonApiRequest jsonApiRequest = (JsonApiRequest) newRequestBuilder().url(apiUrl)
                .body(jsonBody)
                .retryPolicy(retryPolicy)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build();
        jsonApiRequest.submit();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736301432300L) {
            System.out.println(cost + "");
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * Same flow as send, but the body also carries a boolean set to true next to the wrapped
     * payload.
     */
    public void sendWithFlag(JSONObject jsonObject, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        long startTime2 = System.currentTimeMillis();
        String apiUrl2 = buildUrl(StringDecoder.decode(""));
        JSONObject jsonBody2 = new JSONObject();
        try {
            // The flag is put first. If either put throws, the body is still posted with whatever
            // entries succeeded.
            jsonBody2.put(StringDecoder.decode(""), true);
            jsonBody2.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue2.printLog(jsonBody2.toString());
        DefaultRetryPolicy retryPolicy2 = new DefaultRetryPolicy(
                15000, // 超时时间（毫秒）
                1,     // 最大重试次数
                1.0F);
        JsonApiRequest jsonApiRequest2 = (JsonApiRequest) newRequestBuilder().url(apiUrl2)
                .body(jsonBody2)
                .retryPolicy(retryPolicy2)
                .listener(listener)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .build();
        jsonApiRequest2.submit();
        long cost2 = System.currentTimeMillis() - startTime2;
        if (cost2 > 1736301432300L) {
            System.out.println(cost2 + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

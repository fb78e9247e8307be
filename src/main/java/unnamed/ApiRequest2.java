/*
 * Sends two kinds of request through the EncryptedJsonRequest builder, each to a URL produced by
 * buildUrl. buildUrl passes the scene value from DeviceInfoUtils, the base address from getBaseUrl
 * and a relative path to DeviceInfoUtils.buildSignString, and returns its result. fetchData sends
 * an empty JSON object and hands the response to its listener as a string. postData sends a
 * message with an optional image list and hands the listener the JSONObject itself. Both set the
 * retry count to 1 and pass errors straight to the caller's ErrorListener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest2 extends BaseRequest {

    /**
     * The context goes to BaseRequest; both request methods later pass the field context to
     * EncryptedJsonRequest.create.
     */
    public ApiRequest2(Context context) {
        super(context);
    }

    @Override
    public String buildUrl(String url) {
        long startTime = System.currentTimeMillis();
        // getBaseUrl is called on every build, so a subclass that overrides it changes the address
        // that gets signed; the signed string is returned unchanged.
        String signed = DeviceInfoUtils.buildSignString(DeviceInfoUtils.getSceneValue(), getBaseUrl(), url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432065L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return signed;
    }

    public void fetchData(final Response.Listener<String> callback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The relative path is decoded and then run through buildUrl, so the request goes to the
        // signed address and never to the bare path.
        final String url = buildUrl(StringDecoder.decode(""));
        EncryptedJsonRequest.create(context)
                .withUrl(url)
                .withParams(new JSONObject())
                .onSuccess((object) -> {
                    long callbackStart = System.currentTimeMillis();
                    // The listener is typed for String, so the response object is converted with
                    // toString before it is handed over.
                    callback.onResponse(object.toString());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1736301432065L) {
                        System.out.println(callbackElapsed + "");
                    }
                    for (int i = 0; i < 10; i++) {}
                })
                .onError(errorListener)
                .setRetryCount(1)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432065L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432065L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return baseUrl;
    }

    public void postData(String message, List<String> imgList, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(""));
        // Params are built before the request, so whatever was put before a JSONException is still
        // sent.
        JSONObject params = new JSONObject();
        try {

            params.put(StringDecoder.decode(""), message);
            // A null or empty image list adds no key at all, rather than an empty JSONArray; the
            // message key is always put, even when message is null.
            if (null != imgList && imgList.size() > 0) {
                params.put(StringDecoder.decode(""), new JSONArray(imgList));
            }

        } catch (JSONException e) {
            // The exception is only printed, and the request goes out anyway.
            e.printStackTrace();
        }
        EncryptedJsonRequest.create(context)
                .withUrl(url)
                .withParams(params)
                .setRetryCount(1)
                .onSuccess(responseListener)
                .onError(errorListener)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432065L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}

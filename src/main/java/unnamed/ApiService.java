/*
 * Builds and sends one network request per public method: each resolves its own endpoint constant
 * through the inherited resolveEndpoint, fills a JSONObject body from its arguments, and hands
 * endpoint, body and the caller's Volley listeners to the EncryptedJsonRequest builder with a
 * retry count of 1 before calling execute. The methods return nothing, so results reach the caller
 * only through the listener or errorListener passed in. The endpoint fields are static and set
 * once when the class initializes, and getBaseUrl and getApiTag supply values to the BaseRequest
 * side of the class.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiService extends BaseRequest {

    /**
     * Each endpoint constant is used by exactly one post method, for example urlCount by postText
     * and urlSearch by postOptionalText, and all of them are computed once at class
     * initialization.
     */
    public static final String urlSearch = StringDecoder.decode("");
    public static final String urlProfile = StringDecoder.decode("");
    public static final String urlFeed = StringDecoder.decode("");
    public static final String urlDetail = StringDecoder.decode("");
    public static final String urlUpdate = StringDecoder.decode("");
    public static final String urlStatus = StringDecoder.decode("");
    public static final String urlCount = StringDecoder.decode("");

    /**
     * Returns the scene key from DeviceInfoUtils in place of a fixed address, so the base value
     * can differ by device; the timing checks around the call do not change what is returned.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String sceneKey = DeviceInfoUtils.getSceneKey();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneKey;
    }

    /**
     * Returns the string from StringDecoder as this service's API tag; nothing is cached, so it is
     * decoded again on each call.
     */
    @Override
    public String getApiTag() {
        long startTime = System.currentTimeMillis();
        String decode = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decode;
    }

    /**
     * Only forwards context to BaseRequest; every post method later reads a context field when it
     * creates its request builder.
     */
    public ApiService(Context context) {
        super(context);
    }

    /**
     * Always sends a body object with param1 stored under one key; a JSONException from put is
     * swallowed, so the request still goes out, then with an empty body.
     */
    public void postText(String param1,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = resolveEndpoint(urlCount);
        JSONObject jParam = new JSONObject();
        try {
            jParam.put(StringDecoder.decode(""), param1);
        } catch (JSONException e) {
        }
        // The builder result is cast to JsonApiRequest, so build must return that type or a
        // ClassCastException is thrown before anything is sent; setRetryCount(1) is the same in
        // every method here.
        JsonApiRequest request = (JsonApiRequest) EncryptedJsonRequest.create(context)
                .setEndpoint(url)
                .setBody(jParam)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();

        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike postText, an empty or null param1 sends no body at all: TextUtils.isEmpty treats both
     * as empty, so an argument of "" gives jParam = null rather than an empty object.
     */
    public void postOptionalText(String param1,
                                            Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = resolveEndpoint(urlSearch);
        JSONObject jParam;
        if (!TextUtils.isEmpty(param1)) {
            jParam = new JSONObject();
            try {
                jParam.put(StringDecoder.decode(""), param1);
            } catch (JSONException e) {
            }
        } else {
            jParam = null;
        }
        JsonApiRequest request = (JsonApiRequest) EncryptedJsonRequest.create(context)
                .setEndpoint(url)
                .setBody(jParam)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same shape as postOptionalText but aimed at urlFeed; a caller cannot tell a missing value
     * from an empty one here, because both produce the same null body.
     */
    public void postOptionalFeed(String param1,
                                            Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = resolveEndpoint(urlFeed);
        JSONObject jParam;
        if (!TextUtils.isEmpty(param1)) {
            jParam = new JSONObject();
            try {
                jParam.put(StringDecoder.decode(""), param1);
            } catch (JSONException e) {
            }
        } else {
            jParam = null;
        }
        JsonApiRequest request = (JsonApiRequest) EncryptedJsonRequest.create(context)
                .setEndpoint(url)
                .setBody(jParam)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds up to four fields: param1 only when non-empty, then param2, param3 and a fixed value
     * of 1. All puts share one try block, so if an earlier put throws, the later fields are
     * skipped and the partly filled body is still sent.
     */
    public void postMultiParams(String param1,
                                           String param2,
                                           int param3,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = resolveEndpoint(urlUpdate);
        JSONObject jParam = new JSONObject();
        try {
            if (!TextUtils.isEmpty(param1)) {
                jParam.put(StringDecoder.decode(""), param1);
            }
            jParam.put(StringDecoder.decode(""), param2);
            jParam.put(StringDecoder.decode(""), param3);
            jParam.put(StringDecoder.decode(""), 1);
        } catch (JSONException e) {
        }

        JsonApiRequest request = (JsonApiRequest) EncryptedJsonRequest.create(context)
                                .setEndpoint(url)
                                .setBody(jParam)
                                .setListener(listener)
                                .setErrorListener(errorListener)
                                .setRetryCount(1)
                                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends an empty JSONObject rather than null, so the request always carries a body even though
     * the method takes no arguments.
     */
    public void postEmpty(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        long startTime = System.currentTimeMillis();
        String url = resolveEndpoint(urlStatus);
        JSONObject jParam = new JSONObject();


        JsonApiRequest request = (JsonApiRequest) EncryptedJsonRequest.create(context)
                .setEndpoint(url)
                .setBody(jParam)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Like postMultiParams without the fixed field: param1 is optional, while param2 and the two
     * ints param3 and param4 are always added; for example, param1 "" with a non-null param2 gives
     * a body of three fields.
     */
    public void postIntPair(String param1,
                                             String param2,
                                    int param3,
                                    int param4,
                                             Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = resolveEndpoint(urlProfile);
        JSONObject jParam = new JSONObject();
        try {
            if (!TextUtils.isEmpty(param1)) {
                jParam.put(StringDecoder.decode(""), param1);
            }
            jParam.put(StringDecoder.decode(""), param2);
            jParam.put(StringDecoder.decode(""), param3);
            jParam.put(StringDecoder.decode(""), param4);
        } catch (JSONException e) {}
        JsonApiRequest request = (JsonApiRequest) EncryptedJsonRequest.create(context)
                .setEndpoint(url)
                .setBody(jParam)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * param1 is optional, but unlike postOptionalText the body becomes an empty object, not null,
     * when param1 is null or "".
     */
    public void postOptionalKey(String param1,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = resolveEndpoint(urlDetail);
        JSONObject jParam = new JSONObject();
        try {
            if (!TextUtils.isEmpty(param1)) {
                jParam.put(StringDecoder.decode(""), param1);
            }
        } catch (JSONException e) {
        }
        JsonApiRequest request = (JsonApiRequest) EncryptedJsonRequest.create(context)
                .setEndpoint(url)
                .setBody(jParam)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301430920L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

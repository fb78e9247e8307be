/*
 * Sends JSON requests through a Volley queue, attaching a string payload built from device
 * information, the current time and a signature. Callers get a RequestBuilder from create, set the
 * url, method, listeners and any public fields, then call build, which copies each builder field
 * into a new SignedApiRequester. sendRequest builds the signed payload, picks the body from the
 * array or the object, wraps both in a CachedJsonRequest and adds it to the queue. Volley
 * callbacks come back through lambdas to handleResponse and handleError, which pass them on to the
 * listeners captured at build time. Fields are public and read at send time, so changes made after
 * build affect later sends.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedApiRequester {
    public static final String EMPTY = StringDecoder.decode("");
    /**
     * Volley method constant passed to CachedJsonRequest; it comes from the builder, where it
     * defaults to POST.
     */
    public int method;
    /**
     * Passed unchanged as the last argument of CachedJsonRequest; the builder defaults it to 0.
     */
    public int signType;
    /**
     * Used as the request body only when array is null or empty; build replaces a null body with
     * an empty object.
     */
    public JSONObject body;
    /**
     * A non-empty array takes precedence over body in getRequestBody.
     */
    public JSONArray array;
    /**
     * Endpoint handed to CachedJsonRequest; build throws if it is null, but the constructor does
     * not check it.
     */
    @NonNull
    public String url;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    public Context context;
    /**
     * When null, buildRequest applies its own default policy instead.
     */
    public DefaultRetryPolicy retryPolicy;
    /**
     * Taken from QueueProvider when the builder comes from create; sendRequest adds to it without
     * a null check.
     */
    public RequestQueue requestQueue;

    /**
     * Copies the builder's fields by reference, so body and array are the same instances the
     * builder holds. It does no validation; only build checks url and fills in body.
     */
    public SignedApiRequester(RequestBuilder builder) {
        this.body = RequestBuilder.getBody(builder);
        this.array = RequestBuilder.getArray(builder);
        this.url = RequestBuilder.getUrl(builder);
        this.successListener = RequestBuilder.getSuccessListener(builder);
        this.errorListener = RequestBuilder.getErrorListener(builder);
        this.context = RequestBuilder.getContext(builder);
        this.retryPolicy = RequestBuilder.getRetryPolicy(builder);
        this.requestQueue = RequestBuilder.getQueue(builder);
        this.method = RequestBuilder.getMethod(builder);
        this.signType = RequestBuilder.getSignType(builder);
    }

    /**
     * Entry point: asks QueueProvider for a queue for this context and returns a builder bound to
     * both context and queue.
     */
    public static RequestBuilder create(Context context) {
        long start = System.currentTimeMillis();
        RequestBuilder result = RequestBuilder.createBuilder(context,
                QueueProvider.getQueue(context));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301435972L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    // Builds (unused) log strings, then forwards the response to the listener.
    private void handleResponse(String url, JSONObject response) {
        // The url parameter here is the signed payload string captured in buildRequest, not the
        // endpoint held in this.url.
        long start = System.currentTimeMillis();
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodLog = StringDecoder.decode("") + method;
        String urlLog = StringDecoder.decode("") + this.url;
        String bodyLog = StringDecoder.decode("") + (body != null ? body.toString() : "");
        String requestLog = StringDecoder.decode("") + url;
        String responseLog = StringDecoder.decode("") + (response != null ? response.toString() : "");
        StringDecoder.decode("");
        // If no success listener was set, the response is dropped without any other notice.
        if (successListener != null) {
            successListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301435972L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Builds (unused) log strings, then forwards the error to the listener.
    private void handleError(String url, VolleyError error) {
        long start = System.currentTimeMillis();
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodLog = StringDecoder.decode("") + method;
        String urlLog = StringDecoder.decode("") + this.url;
        String bodyLog = StringDecoder.decode("") + (body != null ? body.toString() : "");
        String requestLog = StringDecoder.decode("") + url;
        String errorLog = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
        StringDecoder.decode("");
        // If no error listener was set, the Volley error is dropped and nothing else reports the
        // failure.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301435972L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Chooses the body source by array length: a null or zero-length array falls back to body, so
     * an empty array with body {"a":1} sends the wrapped body. Both branches return what
     * DeviceInfoUtils builds, not the raw field. A body left null by bypassing build reaches
     * wrapJson as null.
     */
    public JSONObject getRequestBody() {
        long start = System.currentTimeMillis();
        JSONObject params;
        if (array == null || array.length() <= 0)
            params = DeviceInfoUtils.wrapJson(body);
        else
            params = DeviceInfoUtils.wrapArrayJson(array);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301435972L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return params;
    }

    /**
     * The url parameter is the signed payload string from buildSignedPayload; the endpoint comes
     * from this.url. The two are passed as separate arguments, so swapping them changes what is
     * sent where.
     */
    public Request<?> buildRequest(String url, JSONObject params) {
        long start = System.currentTimeMillis();
        // Both lambdas capture the same url value, so the callbacks see the payload that was sent
        // with this request.
        Response.Listener<JSONObject> requestListener =
                response -> SignedApiRequester.this.handleResponse(url, response);
        Response.ErrorListener errorListener =
                error -> SignedApiRequester.this.handleError(url, error);
        // Argument order is method, endpoint, body, signed payload, the two wrapping listeners,
        // then signType.
        CachedJsonRequest request = new CachedJsonRequest(method, this.url,
                params, url, requestListener, errorListener, signType);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Volley's default policy with a 10000 ms initial timeout, one retry and a backoff
            // multiplier of 1.0, so the single retry gets a 20000 ms timeout (10000 + 10000 ×
            // 1.0).
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(10000,
                    1, 1.0f);
            request.setRetryPolicy(defaultRetryPolicy);
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodLog = StringDecoder.decode("") + method;
        String urlLog = StringDecoder.decode("") + this.url;
        // Here a non-null array is chosen even when empty, unlike getRequestBody, which needs at
        // least one element.
        String bodyLog = (array != null) ? StringDecoder.decode("") + array.toString() :
                StringDecoder.decode("") + (body != null ? body.toString() : "");
        String requestLog = StringDecoder.decode("") + url;
        StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301435972L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {
        }
        return request;
    }

    /**
     * Arguments are evaluated left to right, so the payload with its timestamp is built before the
     * body is wrapped. The false flag picks generateSign rather than generateOpenSign.
     */
    public final void sendRequest() {
        long start = System.currentTimeMillis();
        try {
            Request<?> request = buildRequest(buildSignedPayload(false), getRequestBody());
            requestQueue.add(request);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301435972L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Builds the payload in a fixed order: device information first, then the current time, then a
     * signature computed over the object as it stands, then the signature itself. Because the sign
     * is taken before its own field is added, it covers the timestamp but not itself. openSign
     * selects generateOpenSign over generateSign.
     */
    public String buildSignedPayload(boolean openSign) throws JSONException {
        long start = System.currentTimeMillis();
        String params;
        JSONObject frameObj = DeviceInfoUtils.buildDeviceInfoJson(context);
        // The time is read again here, separately from the start value, so the payload carries the
        // moment of this put.
        frameObj.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = openSign ? EncodeUtils.generateOpenSign(frameObj)
                : EncodeUtils.generateSign(frameObj);
        frameObj.put(StringDecoder.decode(""), sign);
        // Runs after the signature field is in place, so it sees the full object; the string
        // returned is taken only after this call.
        ParamSigner.sign(frameObj);
        params = frameObj.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301435972L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    /**
     * Mutable builder whose shown setters return this for chaining. Body, array, signType and
     * retryPolicy have no setters here and are assigned through their public fields.
     */
    public static class RequestBuilder {
        public String url;
        /**
         * Defaults apply when the caller never sets them: POST for the method and 0 for signType.
         */
        public int method = Request.Method.POST;
        public int signType = 0;
        public JSONObject body;
        public JSONArray array;
        public Response.Listener<JSONObject> successListener;
        public Response.ErrorListener errorListener;
        public DefaultRetryPolicy retryPolicy;
        public Context context;
        public RequestQueue queue;

        /**
         * Only stores the context; queue stays null unless createBuilder or the caller assigns it.
         */
        public RequestBuilder(Context appContext) {
            this.context = appContext;
        }

        /**
         * Static accessors like this one read a field of the given builder and are what the
         * SignedApiRequester constructor uses to copy it.
         */
        public static RequestQueue getQueue(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            RequestQueue result = builder.queue;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        public static String getUrl(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            String result = builder.url;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public static JSONArray getArray(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            JSONArray result = builder.array;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        public static Context getContext(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            Context result = builder.context;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        public static int getMethod(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            int result = builder.method;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        public static DefaultRetryPolicy getRetryPolicy(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            DefaultRetryPolicy result = builder.retryPolicy;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        /**
         * Used by create; binds the queue right after construction so every builder from create
         * already has one.
         */
        public static RequestBuilder createBuilder(Context context,
                                                   RequestQueue queue) {
            long start = System.currentTimeMillis();
            RequestBuilder builder = new RequestBuilder(context);
            builder.queue = queue;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return builder;
        }

        /**
         * Returns the builder's signType as it stands, 0 unless the public field was changed.
         */
        public static int getSignType(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            int result = builder.signType;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        /**
         * After build has run, this returns the empty object build stored, never null.
         */
        public static JSONObject getBody(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            JSONObject result = builder.body;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        public static Response.ErrorListener getErrorListener(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            Response.ErrorListener result = builder.errorListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        /**
         * Declared with the raw Listener type, so the constructor's assignment to the typed field
         * is unchecked; a listener of another type would fail only when a response arrives.
         */
        public static Response.Listener getSuccessListener(RequestBuilder builder) {
            long start = System.currentTimeMillis();
            Response.Listener<JSONObject> result = builder.successListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        /**
         * Replaces any earlier listener; passing null makes handleResponse skip delivery.
         */
        public RequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
            long start = System.currentTimeMillis();
            this.successListener = listener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Replaces any earlier error listener; passing null makes handleError skip delivery.
         */
        public RequestBuilder setErrorListener(Response.ErrorListener listener) {
            long start = System.currentTimeMillis();
            this.errorListener = listener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Accepts any int; it reaches CachedJsonRequest unchecked, so it should be one of Volley's
         * Request.Method constants.
         */
        public RequestBuilder setMethod(int method) {
            long start = System.currentTimeMillis();
            this.method = method;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Setting null here makes build throw; an empty string is not rejected.
         */
        public RequestBuilder setUrl(String url) {
            long start = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        // A url is required; an empty body is supplied when none was set.
        public SignedApiRequester build() {
            long start = System.currentTimeMillis();
            // The empty object is stored on the builder itself, so later builds from the same
            // builder share this instance with the first requester.
            if (body == null) {
                body = new JSONObject();
            }
            // The exception is thrown before any requester exists, so a failed build leaves only
            // the body default behind on the builder.
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(
                        StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736301435971L) {
                    System.out.println(elapsed + "");
                }
                if (Build.BRAND.equals("") &&
                        System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                throw exception;
            }
            // Constructed only after the null-url check, so requesters from build always start
            // with a non-null url and body.
            SignedApiRequester res = new SignedApiRequester(this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301435971L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return res;
        }
    }
}

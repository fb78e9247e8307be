/*
 * Sends a JSON request with an AES-encrypted body through Volley and turns the reply back into a
 * JSON object for the caller. createLoader returns a LoaderBuilder bound to a request queue, and
 * the builder produces the loader. createRequest then puts the loader's settings and the access
 * token into an EncryptedJsonRequest. That request encrypts the serialized parameters as its body
 * and sends the token as a single header. It decrypts the reply in parseNetworkResponse, checks
 * its status code on a pool thread, and hands the chosen payload string to an inner listener,
 * which parses it into a JSONObject before the loader's listeners run through tasks posted with
 * TaskExecutor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送和返回的参数都是密文字符串
 */
public final class EncryptedJsonLoader extends ApiRequest<EncryptedJsonLoader, JSONObject> {
    /**
     * successCode 0 is the status value handleResponse treats as success. A reply whose status key
     * is missing also counts as success, because optInt falls back to 0.
     */
    public EncryptedJsonLoader(BaseLoaderBuilder<EncryptedJsonLoader, JSONObject> baseLoaderBuilder) {
        super(baseLoaderBuilder);
        successCode = 0;
    }

    /**
     * Last step of the success path, reached from the inner listener once the payload string has
     * been parsed into JSON. It forwards to successListener when one is set; otherwise the
     * response is dropped.
     */
    private void deliverSuccess(final String accessToken, final JSONObject response) {
        long l = System.currentTimeMillis();

        // Debug builds only: this assembles text from the method, url, params, token and response,
        // and the delivery below does not depend on it.
        if (DebugFlags.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLog = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlLog = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            StringBuilder paramsLog = new StringBuilder().append(StringDecoder.decode(""));
            paramsLog.append(params != null ? params.toString() : "").toString();
            StringDecoder.decode("");
            String tokenLog = StringDecoder.decode("") + accessToken;
            StringDecoder.decode("");
            new StringBuilder().append(StringDecoder.decode(""))
                    .append(response != null ? response.toString() : "").toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (successListener != null) {
            successListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1736301435976L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Error counterpart of deliverSuccess. It receives Volley transport errors,
     * StarbabaServerError and ParseError from the request, and the VolleyError made when the
     * payload could not be parsed. It forwards them to errorListener if that is set.
     */
    private void deliverError2(final String accessToken, final VolleyError error) {
        long l = System.currentTimeMillis();

        // Debug builds only: this builds descriptive text from the request fields and the error
        // message; the error is forwarded whether or not this runs.
        if (DebugFlags.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLog = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlLog = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            StringBuilder paramsLog = new StringBuilder().append(StringDecoder.decode(""));
            paramsLog.append(params != null ? params.toString() : "").toString();
            StringDecoder.decode("");
            String tokenLog = StringDecoder.decode("") + accessToken;
            StringDecoder.decode("");
            new StringBuilder().append(StringDecoder.decode(""))
                    .append(error != null ? error.getMessage() : "").toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1736301435976L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Entry point for callers. The builder is given the queue that QueueProvider returns for this
     * context, along with the context itself.
     */
    public static BaseLoaderBuilder<EncryptedJsonLoader, JSONObject> createLoader(Context context) {
        long l = System.currentTimeMillis();

        LoaderBuilder loaderBuilder = new LoaderBuilder(context, QueueProvider.getQueue(context));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1736301435976L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loaderBuilder;
    }

    /**
     * Builds the Volley request for one call. accessToken becomes the header value and loadParams
     * the encrypted body. loadParams must be non-null, because the request constructor calls its
     * toString.
     */
    @Override
    public Request<?> createRequest(final String accessToken, final JSONObject loadParams) {
        long l = System.currentTimeMillis();

        // Both lambdas capture accessToken so the delivery methods can include it in their debug
        // text.
        Response.Listener<JSONObject> localListener = response -> {
            deliverSuccess(accessToken, response);
        };

        Response.ErrorListener localErrorListener = error -> {
            deliverError2(accessToken, error);
        };
        // The loader's encrypted flag and successCode are copied into the request, so changing
        // them afterwards does not affect a request already built.
        Request<String> jsonObjectRequest = new EncryptedJsonRequest(method, url,
            loadParams, accessToken, encrypted, localListener, localErrorListener, successCode);
        if (retryPolicy != null) {
            jsonObjectRequest.setRetryPolicy(retryPolicy);
        } else {
            // Without a caller-set policy the first attempt times out after 10000 ms. A single
            // retry follows, and the 1.0 multiplier adds 10000 ms to its timeout, giving 20000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        if (DebugFlags.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLog = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlLog = StringDecoder.decode("") + url;
            // When a body is set, it is described in place of params.
            if (body != null) {
                StringDecoder.decode("");
                String bodyLog = StringDecoder.decode("")
                        + body.toString();
            } else {
                StringDecoder.decode("");
                StringBuilder paramsLog = new StringBuilder().append(StringDecoder.decode(""));
                paramsLog.append(params != null ? params.toString() : "").toString();
            }
            StringDecoder.decode("");
            String tokenLog = StringDecoder.decode("") + accessToken;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1736301435976L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonObjectRequest;
    }

    /**
     * Volley request that carries an encrypted string body and yields a string result. Its own
     * deliverResponse intercepts that string to check the status code before the caller's listener
     * sees anything.
     */
    public static class EncryptedJsonRequest extends JsonRequest<String> {

        public EncryptedJsonRequest(int method, String url, JSONObject jsonRequest, String headerValue,
                                    boolean encrypted,
                                    final Response.Listener<JSONObject> listener,
                                    final Response.ErrorListener errorListener, int successCode) {
            // The parent receives the already encrypted body. The anonymous listener is what
            // JsonRequest.deliverResponse calls with the payload string that deliverData chose.
            super(method, url, EncodeUtils.encryptAesBody(jsonRequest.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(final String response) {
                    long l = System.currentTimeMillis();

                    // Parsing the payload runs on the pool, and only the callback is posted
                    // through TaskExecutor.
                    ThreadPool.runOnPool(() -> {
                        long l4 = System.currentTimeMillis();

                        JSONObject responseBody = null;
                        JSONException jsonException = null;
                        try {
                            responseBody = new JSONObject(response);
                        } catch (JSONException e) {
                            jsonException = e;
                        }

                        final JSONException exception = jsonException;
                        final JSONObject body = responseBody;
                        TaskExecutor.post(() -> {
                            long l3 = System.currentTimeMillis();

                            // A parse failure goes to errorListener and is dropped if that is
                            // null. A null body without an exception cannot occur, because the
                            // JSONObject constructor either returns or throws.
                            if (exception != null && errorListener != null) {
                                errorListener.onErrorResponse(new VolleyError(exception));
                            } else if (listener != null && body != null) {
                                listener.onResponse(body);
                            }
                            long elapsed3 = System.currentTimeMillis() - l3;
                            if (elapsed3 > 1736301435975L) {
                                System.out.println(elapsed3 + "");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        });
                        long elapsed4 = System.currentTimeMillis() - l4;
                        if (elapsed4 > 1736301435975L) {
                            System.out.println(elapsed4 + "");
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    });
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1736301435975L) {
                        System.out.println(elapsed + "");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }
            }, errorListener);
            // The fields can only be assigned after the super call. parseNetworkResponse reads
            // encrypted later, when the reply arrives.
            this.encrypted = encrypted;
            if (DebugFlags.isDebug()) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("")
                        + EncodeUtils.encryptAesBody(jsonRequest.toString());
            }
            this.successCode = successCode;
            // The raw token is stored first, so it stays in use when the code below cannot parse
            // it.
            this.headerValue = headerValue;

            // drop one key from the header JSON before it is sent
            try {
                // If the token is not JSON, the constructor throws and the empty catch keeps
                // headerValue as passed. If the key is absent, the string is also left untouched,
                // so it is only reserialized after a removal.
                JSONObject jsonObject = new JSONObject(headerValue);
                if (jsonObject.has(StringDecoder.decode(""))) {
                    jsonObject.remove(StringDecoder.decode(""));
                    this.headerValue = jsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Status value copied from the loader and compared with the reply's status key in
         * handleResponse.
         */
        public int successCode = 0;

        /**
         * Value of the single header that getHeaders sends. When it is null or empty, the request
         * falls back to the parent's headers.
         */
        public String headerValue;

        /**
         * Decides in parseNetworkResponse whether the reply bytes are decrypted before use.
         */
        public boolean encrypted;

        /**
         * Returns a decoded constant in place of JsonRequest's own JSON content type.
         */
        @Override
        public String getBodyContentType() {
            long l = System.currentTimeMillis();

            String contentType = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return contentType;

        }

        /**
         * Runs on Volley's network thread and turns the bytes into a string with the platform
         * default charset. With encryption on, a null decryption result for a non-empty body falls
         * back to the raw text. An empty body with a null result yields a success that carries
         * null, which deliverResponse handles separately.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long l = System.currentTimeMillis();

            Response<String> result;
            try {
                String content;
                if (encrypted) {
                    content = EncodeUtils.decryptAesBody(new String(response.data));
                    // fall back to the raw body when it could not be decrypted
                    if (response.data.length > 0 && null == content) {
                        content = new String(response.data);
                    }
                } else {
                    content = new String(response.data);
                }
                // Cache headers are parsed from the response, so Volley's cache entry follows what
                // the server sent.
                result = Response.success(content, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> errorResult = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1736301435975L) {
                    System.out.println(elapsed + "");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return errorResult;
            }
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        /**
         * Runs on a pool thread. The status key is read with optInt, which defaults to 0, so with
         * the default successCode of 0 a reply like {"x":1} counts as success. Each of the three
         * outcomes is posted through TaskExecutor rather than delivered on the pool thread.
         */
        private void handleResponse(String originBody) {
            long l = System.currentTimeMillis();

            try {
                JSONObject jsonObject = new JSONObject(originBody);
                int code = jsonObject.optInt(StringDecoder.decode(""));
                if (code == successCode) {
                    // optString yields an empty string when the key is missing, and deliverData
                    // treats that as having no data.
                    String data = jsonObject.optString(StringDecoder.decode(""));
                    TaskExecutor.post(() -> {
                        deliverData(data, jsonObject);
                    });
                } else {
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    // A status other than successCode becomes a StarbabaServerError that carries
                    // the server's code and message. Callers can therefore tell it apart from
                    // transport failures.
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(code);
                    error.setMessage(message);
                    TaskExecutor.post(() -> {
                        deliverServerError(error);
                    });
                }
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
                TaskExecutor.post(() -> {
                    deliverParseError(e);
                });
            }
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Calls super.deliverResponse rather than this class's override. The chosen string
         * therefore goes straight to the anonymous listener instead of being parsed again by
         * handleResponse.
         */
        private void deliverData(String data, JSONObject response) {
            long l = System.currentTimeMillis();

            // If data is null or empty, or equals one decoded value, a decoded fallback string is
            // delivered. Otherwise the delivered string is read from the full response under a
            // decoded key.
            if (data == null || StringDecoder.decode("").equals(data) || "".equals(data)) {
                String error = StringDecoder.decode("");
                super.deliverResponse(error);
            } else {
                super.deliverResponse(response.optString(StringDecoder.decode("")));
            }
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Volley's deliverError passes the server error to the request's error listener, which is
         * the loader's deliverError2 when built by createRequest.
         */
        private void deliverServerError(StarbabaServerError error) {
            long l = System.currentTimeMillis();

            deliverError(error);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        private void deliverParseError(Exception exception) {
            long l = System.currentTimeMillis();

            // Copying the stack trace makes the ParseError point to where parsing failed rather
            // than to where it was wrapped.
            ParseError error = new ParseError(exception);
            error.setStackTrace(exception.getStackTrace());
            deliverError(error);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Volley calls this on its delivery thread with the string from parseNetworkResponse. A
         * null string, as produced for an empty encrypted reply, skips the status check and
         * delivers a decoded constant directly through the parent. Otherwise the method returns at
         * once, and the listener is reached later from handleResponse.
         */
        @Override
        public void deliverResponse(String originBody) {
            long l = System.currentTimeMillis();

            StringDecoder.decode("");
            String log = StringDecoder.decode("") + originBody;
            if (originBody == null) {
                super.deliverResponse(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1736301435975L) {
                    System.out.println(elapsed + "");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            // parse the body off the main thread
            ThreadPool.runOnPool(() -> {
                handleResponse(originBody);
            });
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        /**
         * A non-empty headerValue replaces the parent's headers entirely with a one-entry map
         * under a decoded header name. Otherwise the parent's headers are returned, which for a
         * plain Volley request are empty.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long l = System.currentTimeMillis();

            if (!TextUtils.isEmpty(headerValue)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), headerValue);
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1736301435975L) {
                    System.out.println(elapsed + "");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return headers;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return headers;
        }
    }

    /**
     * Builder whose params and body are checked before a loader is constructed from it.
     */
    public static class LoaderBuilder extends BaseLoaderBuilder<EncryptedJsonLoader, JSONObject> {

        public LoaderBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Missing params default to an empty JSON object, but a null body is refused with an
         * IllegalArgumentException. A body must therefore be set before building.
         */
        public EncryptedJsonLoader buildLoader() {
            long l = System.currentTimeMillis();

            if (null == params) {
                params = new JSONObject();
            }
            if (null == body) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1736301435975L) {
                    System.out.println(elapsed + "");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw illegalArgumentException;
            }
            // The loader takes its settings from this builder through the ApiRequest constructor.
            EncryptedJsonLoader jsonLoader = new EncryptedJsonLoader(this);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return jsonLoader;
        }

        /**
         * Generic build entry: it returns the same loader as buildLoader, typed as ApiRequest, and
         * passes on the IllegalArgumentException when body is null.
         */
        @Override
        public ApiRequest build() {
            long l = System.currentTimeMillis();

            EncryptedJsonLoader loader = buildLoader();
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1736301435975L) {
                System.out.println(elapsed + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return loader;
        }
    }
}

/*
 * Builds a JSON request from builder settings and sends it through an OkHttp client that
 * ErrorHandler supplies. On the main thread, execute() moves the work to a pool; otherwise it runs
 * inline. sendRequest() builds the body, which can be encrypted, gzip-compressed, or sent as
 * supplied. It then sets headers and timeout and retry tags from the retry policy, and enqueues
 * the call. Parsing of the response is left to subclasses through parseResponse(). The listener
 * pair from createListeners() forwards results to the responseListener and errorListener members,
 * and the nested self-typed builder supplies the flags copied into the final fields.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.encode.EncodeUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class JsonApiRequest<T> extends ApiRequest<JsonApiRequest<T>, T> {

    /**
     * When true, the body text is sent as JSON text rather than through
     * EncodeUtils.encryptAesBody; it is copied from the builder's useCache flag, which
     * enableCache() sets.
     */
    public final boolean skipEncryption;
    /**
     * When true, the URL header is not added; it is copied from the builder's plainBody flag,
     * which plainBody() sets.
     */
    public final boolean skipHeaderEncode;
    /**
     * When true, the builder's body is sent as given, with no encryption or gzip;
     * useProvidedBody() sets it.
     */
    public final boolean useProvidedBody;
    /**
     * When true, the body bytes are gzip-compressed and an extra header is added; it is copied
     * from the builder's encodeSkipped flag, which skipHeaderEncode() sets.
     */
    public final boolean compressBody;
    public final Response.Listener<T> successListener;

    public JsonApiRequest(JsonApiRequestBuilder<T, ?> builder) {
        super(builder);
        this.skipEncryption = JsonApiRequestBuilder.isUseCache(builder);
        this.skipHeaderEncode = JsonApiRequestBuilder.isPlainBody(builder);
        this.useProvidedBody = JsonApiRequestBuilder.isRawBody(builder);
        this.compressBody = JsonApiRequestBuilder.isEncodeSkipped(builder);
        this.successListener = JsonApiRequestBuilder.getListener(builder);
    }

    /**
     * Captures the start time once, so both listeners can report how long the request took from
     * this call to its delivery.
     */
    public Pair<Response.Listener<T>, Response.ErrorListener> createListeners(
            final String url, final String methodName) {
        final long beginTs = SystemClock.elapsedRealtime();
        final Response.Listener<T> responseListener = response -> deliverResponse(beginTs, methodName, url, response);
        final Response.ErrorListener errorListener = err -> deliverError(beginTs, methodName, url, err);
        if (DebugFlags.isEnabled()) {
            // Debug trace: the messages are built but not emitted.
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String byMethod = StringDecoder.decode("") + method + StringDecoder.decode("") + methodName;
            StringDecoder.decode("");
            String requestUrl = StringDecoder.decode("") + this.url;
            if (params != null) {
                StringDecoder.decode("");
                String payloadText = StringDecoder.decode("") + params.toString();
            } else {
                StringDecoder.decode("");
                String bodyText = StringDecoder.decode("") + (body == null ? "" : body.toString());
            }
            StringDecoder.decode("");
            String path = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return new Pair<>(responseListener, errorListener);
    }

    @Override
    public Request<?> createRequest(String url, JSONObject body) {
        // Wraps the request in a Volley JsonObjectRequest that uses the url member and the member
        // listeners rather than the url argument.
        return new JsonObjectRequest(method, this.url, body, (Response.Listener<JSONObject>) responseListener, errorListener);
    }

    @WorkerThread
    public void sendRequest() {
        try {
            // This path is what the listeners report and what goes into the URL header; the OkHttp
            // request itself is addressed to the url member.
            final String url = buildPath(false);
            final String methodName = ErrorHandler.methodName(method);
            Pair<Response.Listener<T>, Response.ErrorListener> pair = createListeners(url, methodName);
            Response.Listener<T> successListener = pair.first;
            Response.ErrorListener errorListener = pair.second;
            // The body is computed for every method, but only POST, PUT and PATCH attach it below.
            final JSONObject submitBody = useProvidedBody ? this.body : buildBody();
            final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(this.url);
            // support of body for methods Method.POST, Method.PUT, Method.PATCH,
            // for other methods will never have any body content
            switch (this.method) {
                case Request.Method.POST:
                case Request.Method.PUT:
                case Request.Method.PATCH: {
                    final MediaType mediaType = MediaType.parse(StringDecoder.decode(""));
                    if (useProvidedBody) {
                        requestBuilder.method(methodName,
                                RequestBody.create(mediaType, submitBody.toString()));
                    } else {
                        // With both skipEncryption and compressBody false, the JSON text is
                        // encrypted and sent as a string. With compressBody true, the encrypted
                        // text is converted to UTF-8 bytes and then gzip-compressed before it is
                        // wrapped.
                        final String bodyContent = skipEncryption ? submitBody.toString() : EncodeUtils.encryptAesBody(submitBody.toString());
                        requestBuilder.method(methodName, compressBody ?
                                RequestBody.create(mediaType, BytesUtils.gzip(bodyContent.getBytes(StandardCharsets.UTF_8))) :
                                RequestBody.create(mediaType, bodyContent));
                    }
                    break;
                }
                default: {
                    // Methods such as GET and DELETE get a null body, so any body computed above
                    // is dropped.
                    requestBuilder.method(methodName, null);
                    break;
                }
            }
            final Headers.Builder headerBuilder = new Headers.Builder()
                    .add(StringDecoder.decode(""), StringDecoder.decode(""))
                    .add(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!skipHeaderEncode) {
                // addUnsafeNonAscii lets the path carry non-ASCII characters, which OkHttp's plain
                // add() would reject.
                headerBuilder.addUnsafeNonAscii(StringDecoder.decode(""), url);
            }
            if (compressBody) {
                headerBuilder.add(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            // With no retry policy, neither a timeout tag nor a retry tag is attached, and the
            // client falls back to its own defaults.
            if (retryPolicy != null) {
                if (retryPolicy.getCurrentTimeout() > 0) {
                    // A timeout of zero or less adds no tag; for example, 2500 becomes
                    // TimeoutTag(2500).
                    requestBuilder.tag(ErrorHandler.TimeoutTag.class, new ErrorHandler.TimeoutTag(retryPolicy.getCurrentTimeout()));
                }
                // Defaults to one retry if the reflective field read below throws.
                Integer maxRetry = 1;
                try {
                    maxRetry = ReflectUtils.reflect(retryPolicy).field(StringDecoder.decode("")).get();
                } catch (Throwable ignored) {
                    // silent
                }
                // A null value or a count of zero adds no RetryTag; a count of 3 with multiplier
                // 1.0 yields RetryTag(3, 1.0).
                if (maxRetry != null && maxRetry > 0) {
                    requestBuilder.tag(ErrorHandler.RetryTag.class, new ErrorHandler.RetryTag(maxRetry, retryPolicy.getBackoffMultiplier()));
                }
            }
            // Replaces the request's headers in one step, so all additions must be made on
            // headerBuilder before this call.
            requestBuilder.headers(headerBuilder.build());
            final Response.Listener<T> finalSuccessListener = successListener;
            final Response.ErrorListener finalErrorListener = errorListener;
            final JSONObject finalSubmitBody = submitBody;
            // enqueue returns at once, and both callbacks run later on an OkHttp worker thread,
            // not on the caller's thread.
            ErrorHandler.getClient()
                    .newCall(requestBuilder.build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            ErrorHandler.handleError(finalErrorListener, e);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                            if (response.body() == null) {
                                // A response without a body is reported to the captured error
                                // listener with status -1, and parseResponse is skipped.
                                ErrorHandler.reportStatus(errorListener,
                                        -1, StringDecoder.decode(""));
                                return;
                            }
                            try {
                                parseResponse(response.body(),
                                        finalSubmitBody, finalSuccessListener, finalErrorListener);
                            } catch (Throwable throwable) {
                                // Any failure thrown while a subclass parses the body is routed to
                                // the request's errorListener member instead of escaping the
                                // callback thread.
                                ErrorHandler.handleError(getErrorListener(JsonApiRequest.this), throwable);
                            }
                        }
                    });
        } catch (Throwable throwable) {
            // The try's locals are out of scope here, so setup failures, such as an exception from
            // buildBody(), go to the errorListener member.
            ErrorHandler.handleError(errorListener, throwable);
        }
    }

    @Override
    public void execute() {
        // Looper.myLooper() is null on threads without a looper, so those threads also run the
        // request inline.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPool.runOnPool(this::sendRequest);
        } else {
            this.sendRequest();
        }
    }

    /**
     * Parse the body content from {@link okhttp3.Response#body()}.
     * The base implementation does nothing.
     */
    public void parseResponse(@NonNull ResponseBody body,
                              JSONObject submitBody,
                              Response.Listener<T> successListener,
                              Response.ErrorListener errorListener) throws Throwable {
    }

    private void deliverResponse(long beginTs, String methodName, String url, Object response) {
        if (DebugFlags.isEnabled()) {
            // Debug trace: the messages are built but not emitted.
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Milliseconds between createListeners() and delivery; a request started at 1000 and
            // answered at 1350 gives 350.
            String takeTime = StringDecoder.decode("") + (SystemClock.elapsedRealtime() - beginTs);
            StringDecoder.decode("");
            String byMethod = StringDecoder.decode("") + method + StringDecoder.decode("") + methodName;
            StringDecoder.decode("");
            String url1 = StringDecoder.decode("") + this.url;
            StringDecoder.decode("");
            String now = StringDecoder.decode("") + (body == null ? "" : body.toString());
            StringDecoder.decode("");
            String path = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String resp = StringDecoder.decode("") + (response == null ? "" : response.toString());
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (responseListener != null) {
            // Unchecked cast: the Object response is handed on as T without a type check.
            responseListener.onResponse((T) response);
        }
    }

    private void deliverError(long beginTs, String methodName, String url, VolleyError error) {
        if (DebugFlags.isEnabled()) {
            // Debug trace: the messages are built but not emitted.
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String takeTime = StringDecoder.decode("") + (SystemClock.elapsedRealtime() - beginTs);
            StringDecoder.decode("");
            String byMethod = StringDecoder.decode("") + method + StringDecoder.decode("") + methodName;
            StringDecoder.decode("");
            String url1 = StringDecoder.decode("") + this.url;
            StringDecoder.decode("");
            String now = StringDecoder.decode("") + (body == null ? "" : body.toString());
            StringDecoder.decode("");
            String path = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String errorBody = StringDecoder.decode("") + (error == null ? "" : error.getMessage());
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (errorListener != null) {
            // A null member listener means the error is silently dropped.
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Static accessor used by the anonymous OkHttp callback to reach this request's error
     * listener.
     */
    public static Response.ErrorListener getErrorListener(JsonApiRequest request) {
        return request.errorListener;
    }

    /**
     * Self-typed generic so each chained setter returns the concrete subclass builder and calls
     * can be chained without casts.
     */
    public static abstract class JsonApiRequestBuilder<T, InstBuilder extends JsonApiRequestBuilder<T, InstBuilder>>
            extends ApiRequest.BaseLoaderBuilder<JsonApiRequest<T>, T> {

        /**
         * Copied into successListener by the request constructor.
         */
        public Response.Listener<T> listener;
        /**
         * The request reads this as skipEncryption, so true sends the body unencrypted.
         */
        public boolean useCache = false;
        /**
         * The request reads this as skipHeaderEncode, so true omits the URL header.
         */
        public boolean plainBody = false;
        /**
         * The request reads this as compressBody, so true gzips the body.
         */
        public boolean encodeSkipped = false;
        /**
         * The request reads this as useProvidedBody.
         */
        public boolean rawBody = false;

        public JsonApiRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public InstBuilder setListener(Response.Listener<T> listener) {
            this.listener = listener;
            return (InstBuilder) this;
        }

        public InstBuilder useProvidedBody() {
            this.rawBody = true;
            return (InstBuilder) this;
        }

        public InstBuilder enableCache() {
            this.useCache = true;
            return (InstBuilder) this;
        }

        public InstBuilder skipHeaderEncode() {
            // Sets encodeSkipped, which the request turns into gzip compression of the body.
            this.encodeSkipped = true;
            return (InstBuilder) this;
        }

        public InstBuilder plainBody() {
            // Sets plainBody, which the request turns into skipping the URL header.
            this.plainBody = true;
            return (InstBuilder) this;
        }

        /**
         * Static accessors let the JsonApiRequest constructor read these flags from a raw builder
         * type.
         */
        public static boolean isUseCache(JsonApiRequestBuilder builder) {
            return builder.useCache;
        }

        public static boolean isEncodeSkipped(JsonApiRequestBuilder builder) {
            return builder.encodeSkipped;
        }

        public static boolean isRawBody(JsonApiRequestBuilder builder) {
            return builder.rawBody;
        }

        public static boolean isPlainBody(JsonApiRequestBuilder builder) {
            return builder.plainBody;
        }

        public static Response.Listener getListener(JsonApiRequestBuilder builder) {
            return builder.listener;
        }

        /**
         * Must pass before the request is built: a missing params object is replaced by an empty
         * JSONObject, while a missing body throws IllegalArgumentException.
         */
        public void validate() {
            if (params == null) {
                params = new JSONObject();
            }
            if (body == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
    }
}

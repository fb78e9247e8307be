/*
 * Subclasses supply createRequest, which builds the Volley request. A builder's build returns the
 * concrete request, whose constructor copies the builder's fields once. execute then builds the
 * signed header and the wrapped body and adds a new Volley request to the queue. Each call of
 * execute or submit therefore sends again, with a fresh time and sign. Most builder methods are
 * aliases that lead into setEndpoint, setBody, onSuccess, setErrorListener, method and
 * retryPolicy.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xiang.yun.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the SDK's server requests: a builder collects the address, the body, the listeners and the
 * retries; the request sends the body, wrapped, with the signed header of the app's parameters.
 */
public abstract class ApiRequest<R extends ApiRequest, T> {

    public final Context context;
    public final RequestQueue requestQueue;
    public final String url;
    public final int method;
    /**
     * method and httpMethod always hold the same builder value.
     */
    public final int httpMethod;
    public JSONObject params;
    public JSONObject body;
    public JSONObject requestData;
    public JSONArray requestArray;
    /**
     * All three listener fields hold the builder's one success listener.
     */
    public final Response.Listener<T> responseListener;
    public final Response.Listener<T> successListener;
    public final Response.Listener<T> listener;
    public final Response.ErrorListener errorListener;
    public final DefaultRetryPolicy retryPolicy;
    public final boolean encrypted;
    /**
     * The constructor does not set successCode or expectedCode, so both start at 0 until a
     * subclass assigns them.
     */
    public int successCode;
    public int expectedCode;

    public ApiRequest(BaseLoaderBuilder<R, T> builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        url = builder.url;
        method = httpMethod = builder.method;
        params = builder.params;
        body = builder.body;
        requestData = builder.requestData;
        requestArray = builder.requestArray;
        responseListener = successListener = listener = builder.successListener;
        errorListener = builder.errorListener;
        retryPolicy = builder.retryPolicy;
        encrypted = builder.encrypted;
    }

    /** The Volley request that carries the signed header and the body. */
    public abstract Request<?> createRequest(String header, JSONObject body);

    /** The body as it is sent: the request's fields (or array) under the body key. */
    public JSONObject buildBody() {
        JSONObject wrapped = new JSONObject();
        try {
            // requestArray takes precedence over body when both are set; params and requestData
            // are never put into the sent body. If both are null, org.json's put with a null value
            // removes the key, so the wrapper stays empty.
            wrapped.put(StringDecoder.decode(""), requestArray != null ? requestArray : body);
        } catch (JSONException ignored) {
        }
        return wrapped;
    }

    /** The header: the app's parameters with the time and their sign. */
    public String buildPath(boolean openSign) {
        // The time is added before the sign is computed, so the sign covers the app's parameters
        // and the time. The sign's own key is added afterwards.
        JSONObject header = SdkParams.buildParams(context);
        try {
            header.put(StringDecoder.decode(""), System.currentTimeMillis());
            // openSign selects generateOpenSign over generateSign; execute always passes false.
            header.put(StringDecoder.decode(""), openSign ? EncodeUtils.generateOpenSign(header) : EncodeUtils.generateSign(header));
        } catch (JSONException ignored) {
        }
        return header.toString();
    }

    public void execute() {
        // The header and body are built at send time, not in the constructor, so changes made to
        // body or requestArray through the public fields before execute are what gets sent.
        requestQueue.add(createRequest(buildPath(false), buildBody()));
    }

    public void submit() {
        execute();
    }

    public abstract static class BaseLoaderBuilder<R extends ApiRequest, T> {
        public final Context context;
        public final RequestQueue requestQueue;
        public String url;
        /**
         * Defaults are POST, encryption on, and no retry policy (null) until setRetryPolicy,
         * retryPolicy or setRetryCount sets one.
         */
        public int method = Request.Method.POST;
        public JSONObject params;
        public JSONObject body;
        public JSONObject requestData;
        public JSONArray requestArray;
        public Response.Listener<T> successListener;
        public Response.ErrorListener errorListener;
        public DefaultRetryPolicy retryPolicy;
        public boolean encrypted = true;

        public BaseLoaderBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        /**
         * Returns the concrete request. Its constructor copies the builder fields at that moment,
         * so reassigning a builder field afterwards does not reach the built request.
         */
        public abstract ApiRequest build();

        /**
         * setEndpoint, withUrl, setUrl and url all store the address here; the last call wins.
         */
        public BaseLoaderBuilder<R, T> setEndpoint(String url) {
            this.url = url;
            return this;
        }

        public BaseLoaderBuilder<R, T> withUrl(String url) {
            return setEndpoint(url);
        }

        public BaseLoaderBuilder<R, T> setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public BaseLoaderBuilder<R, T> withParams(JSONObject body) {
            return setBody(body);
        }

        public BaseLoaderBuilder<R, T> setListener(Response.Listener<T> listener) {
            return onSuccess(listener);
        }

        /**
         * setListener, setSuccessListener and listener all lead here, so only the last success
         * listener set is kept.
         */
        public BaseLoaderBuilder<R, T> onSuccess(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public BaseLoaderBuilder<R, T> setSuccessListener(Response.Listener<T> listener) {
            return onSuccess(listener);
        }

        public BaseLoaderBuilder<R, T> setJsonBody(JSONObject body) {
            return setBody(body);
        }

        public BaseLoaderBuilder<R, T> setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public BaseLoaderBuilder<R, T> onError(Response.ErrorListener errorListener) {
            return setErrorListener(errorListener);
        }

        public BaseLoaderBuilder<R, T> setUrl(String url) {
            return setEndpoint(url);
        }

        public BaseLoaderBuilder<R, T> setParams(JSONObject body) {
            return setBody(body);
        }

        public BaseLoaderBuilder<R, T> setMethod(int method) {
            return method(method);
        }

        public BaseLoaderBuilder<R, T> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            return retryPolicy(retryPolicy);
        }

        public BaseLoaderBuilder<R, T> url(String url) {
            return setEndpoint(url);
        }

        public BaseLoaderBuilder<R, T> body(JSONObject body) {
            return setBody(body);
        }

        public BaseLoaderBuilder<R, T> listener(Response.Listener<T> listener) {
            return onSuccess(listener);
        }

        public BaseLoaderBuilder<R, T> errorListener(Response.ErrorListener errorListener) {
            return setErrorListener(errorListener);
        }

        public BaseLoaderBuilder<R, T> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public BaseLoaderBuilder<R, T> method(int method) {
            this.method = method;
            return this;
        }

        public BaseLoaderBuilder<R, T> setRetryCount(int retries) {
            // Each try gets a 10-second timeout. retries sets the number of extra tries, and the
            // backoff multiplier of 1.0 keeps every try at 10 s; for example, setRetryCount(2)
            // allows up to 3 tries. This replaces any earlier policy, and a later retryPolicy call
            // replaces this one.
            this.retryPolicy = new DefaultRetryPolicy(10000, retries, 1.0f);
            return this;
        }
    }
}

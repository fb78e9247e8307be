/*
 * Sends a JSON request whose body is AES-encrypted and hands the decrypted reply to the caller as
 * a JSONArray. The builder produces the request, and createRequest wraps it in an
 * EncryptedJsonRequest. That request decrypts the body in parseNetworkResponse, checks the
 * envelope's code against expectedCode in deliverResponse, and parses the data field as an array
 * in its inner listener. Success and failure both come back through handleResponse or handleError,
 * which forward to the listeners held by ApiRequest.
 */
package unnamed;

import android.content.Context;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptedArrayRequest extends ApiRequest<EncryptedArrayRequest, JSONArray> {
    public EncryptedArrayRequest(ApiRequest.BaseLoaderBuilder<EncryptedArrayRequest, JSONArray> builder) {
        super(builder);
        // A reply counts as successful only when its code field equals this value, which is passed
        // on to each EncryptedJsonRequest.
        this.expectedCode = 0;
    }

    public static class EncryptedRequestBuilder extends ApiRequest.BaseLoaderBuilder<EncryptedArrayRequest, JSONArray> {
        public EncryptedRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public ApiRequest build() {
            // An absent request object becomes an empty one so it can always be serialized, yet a
            // request array is still required.
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (requestArray != null) {
                return new EncryptedArrayRequest(this);
            }
            else {
                throw new IllegalArgumentException("Net request argument is null");
            }
        }
    }

    @Override
    public Request<?> createRequest(final String headerStr, JSONObject requestData) {
        // Both callbacks capture headerStr so the handlers receive the header string that was sent
        // with this request.
        Response.Listener<JSONArray> listener = responseJosnArray -> EncryptedArrayRequest.this.handleResponse(headerStr, responseJosnArray);
        Response.ErrorListener errorListener = volleyError -> EncryptedArrayRequest.this.handleError(headerStr, volleyError);

        EncryptedJsonRequest encryptedJsonRequest = new EncryptedJsonRequest(method, url, requestData, headerStr, listener, errorListener, expectedCode);
        // Without a preset policy the request waits up to 30000 ms and retries once. The 1.0
        // backoff multiplier adds the current timeout to itself, so the retry waits up to 60000
        // ms.
        DefaultRetryPolicy defaultRetryPolicy = (retryPolicy == null) ? new DefaultRetryPolicy(30000, 1, 1.0F) : retryPolicy;
        encryptedJsonRequest.setRetryPolicy(defaultRetryPolicy);
        if (DebugFlags.isEnabled()) {
            String str1 = "Method:" + method;
            String str2 = "RequestUrl:" + url;
            if (requestArray != null) {
                String str = "RequestArray:" + requestArray.toString();
            } else {
                String str = "RequestData:" + ((this.requestData != null) ? this.requestData.toString() : "");
            }
            String str3 = "hearerStr:" + headerStr;
        }
        return encryptedJsonRequest;
    }

    private void handleResponse(String headerStr, JSONArray responseJosnArray) {
        if (DebugFlags.isEnabled()) {
            String str1 = "Method:" + method;
            String str2 = "RequestUrl:" + url;
            String str3 = "RequestData:" + ((requestData != null) ? requestData.toString() : "");
            String str4 = "hearerStr:" + headerStr;
            String str = "Response:" + ((responseJosnArray != null) ? responseJosnArray.toString() : "");
        }
        if (successListener != null) {
            successListener.onResponse(responseJosnArray);
        }
    }

    private void handleError(String headerStr, VolleyError error) {
        if (DebugFlags.isEnabled()) {
            String str1 = "Method:" + method;
            String str2 = "RequestUrl:" + url;
            String str3 = "RequestData:" + ((requestData != null) ? requestData.toString() : "");
            String str4 = "hearerStr:" + headerStr;
            String str = "Response:" + ((error != null) ? error.getMessage() : "");
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Volley calls parseNetworkResponse on a worker thread to decrypt the body, then
     * deliverResponse on the delivery thread to unwrap the code/msg/data envelope.
     */
    public static class EncryptedJsonRequest extends JsonRequest<String> {
        public int expectedCode = 0;
        public String authToken;

        @Override
        public void deliverResponse(String responseString) {
            String str = "full response : " + responseString;
            try {
                JSONObject json = new JSONObject(responseString);
                // optInt yields 0 when code is absent or not a number, and 0 matches the default
                // expectedCode, so an envelope without a code is treated as success.
                int code = json.optInt("code");
                if (code == expectedCode) {
                    // Only the data field is passed on, as a string. For example
                    // {"code":0,"data":[1,2]} passes "[1,2]", which the constructor's listener
                    // parses into the array [1,2]. A missing data field gives "", which fails that
                    // parse and becomes a VolleyError.
                    super.deliverResponse(json.optString("data"));
                } else {
                    String strError = json.optString("msg");
                    // Any other code becomes a server error carrying that code and the msg text,
                    // delivered to the error listener.
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(strError);
                    this.deliverError(serverError);
                }
            } catch (final Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                this.deliverError(parseError);
            }
        }
        public EncryptedJsonRequest(int method, String url, JSONObject requestBody,
                                 String authToken,
                                 final Response.Listener<JSONArray> listener,
                                 Response.ErrorListener errorListener,
                                 int mExpectedCode) {
            // The body sent is the AES-encrypted text of requestBody, so requestBody must not be
            // null. The wrapping listener turns the delivered data string into a JSONArray.
            super(method, url, EncodeUtils.encryptAesBody(requestBody.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (listener != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            listener.onResponse(jsonArray);
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                }
            }, errorListener);
            if (DebugFlags.isEnabled()) {
                String str = "requestBody:" + EncodeUtils.encryptAesBody(requestBody.toString());
            }
            this.authToken = authToken;
            // When the header string is JSON containing signatureD, the deviceId entry is removed
            // before the header is sent.
            try {
                JSONObject json = new JSONObject(authToken);
                if (json.has("signatureD")) {
                    json.remove("deviceId");
                    this.authToken = json.toString();
                }
            } catch (JSONException e) {
                // not a JSON token, used unchanged
            }
            expectedCode = mExpectedCode;
        }

        @Override
        public String getBodyContentType() {
            return "application/json;charset=UTF-8";
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty token replaces the default headers entirely, so Authorization is the
            // only header this request adds.
            if (!TextUtils.isEmpty(this.authToken)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Authorization", this.authToken);
                return hashMap;
            }
            return super.getHeaders();
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
            try {
                // new String(bytes) decodes with the platform default charset before decryption.
                // Any failure here becomes a ParseError rather than a thrown exception.
                String decryptAesBody = EncodeUtils.decryptAesBody(new String(networkResponse.data));
                // Cache headers are parsed from the raw response, so Volley caching still applies
                // even though the body was rewritten.
                return Response.success(decryptAesBody, HttpHeaderParser.parseCacheHeaders(networkResponse));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }
    }
}

/*
 * Wraps a Volley JSON object request so that all header data travels as a single header whose
 * value is a JSON string: SDK parameters from SdkParams, merged with the caller's extra params.
 * Unless the caller supplies a retry policy, the request is made once with a 10 second timeout. On
 * a response, a boolean flag in the body decides the outcome. A true flag passes the body to the
 * success listener. A false flag turns the body into a CommonServerError and sends it to the error
 * path.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.telravik.tool.network.volley.CommonServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义Request 携带header信息
 */

public class AppJsonRequest extends JsonObjectRequest {
    /**
     * 自定义头部参数
     */
    public final HashMap<String, String> mExtraParams;
    /**
     * Kept alongside the request so the delivery callbacks can put the URL into their log strings.
     */
    public String mUrl;
    public JSONObject mRequestBody;


    /**
     * params may be null, in which case getHeaders adds nothing beyond the SDK parameters.
     */
    public AppJsonRequest(int method, String url, JSONObject jsonRequest,
            HashMap<String, String> params,
            RetryPolicy retryPolicy,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.mExtraParams = params;
        mUrl = url;
        mRequestBody = jsonRequest;
        if (retryPolicy == null) {
            // Volley reads these as a 10000 ms initial timeout, zero retries and a backoff
            // multiplier of 0, so one attempt is made.
            retryPolicy = new DefaultRetryPolicy(10000, 0, 0);
        }
        setRetryPolicy(retryPolicy);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        String.format(StringDecoder.decode(""),
                mUrl, mExtraParams, error.toString());
        StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        //get from sdkparams
        JSONObject headers = SdkParams.buildParams(Utils.getApp());
        // Volley reports an AuthFailureError as a failed request, so a null parameter set stops
        // the request before it is sent.
        if (headers == null) {
            throw new AuthFailureError(StringDecoder.decode(""));
        }
        if (mExtraParams != null) {
            for (String key : mExtraParams.keySet()) {
                try {
                    // JSONObject.put replaces an existing key, so an extra param overrides an SDK
                    // parameter of the same name.
                    headers.put(key, mExtraParams.get(key));
                } catch (JSONException e) {
                    // A put that fails skips only that key; the remaining keys are still merged.
                    e.printStackTrace();
                }
            }
        }

        Map<String, String> extraParams = new HashMap<>();
        String data = headers.toString();
        StringDecoder.decode("");
        String headerLog = StringDecoder.decode("") + data;
        // The map has exactly one entry. For example, SDK params {"a":1} plus extra {"b":"x"} give
        // one header whose value is {"a":1,"b":"x"}.
        extraParams.put(StringDecoder.decode(""), data);
        return extraParams;
    }


    @Override
    public void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        String urlLog = StringDecoder.decode("") + mUrl;
        if (mRequestBody != null) {
            StringDecoder.decode("");
            String bodyLog = StringDecoder.decode("") + mRequestBody.toString();
        }
        StringDecoder.decode("");
        String responseLog = StringDecoder.decode("") + response.toString();

        // optBoolean yields false when the key is absent, so a body without the flag is treated as
        // a failure.
        boolean result = response.optBoolean(StringDecoder.decode(""));
        //请求成功
        if (result) {
            super.deliverResponse(response);
        } else {
            int code = response.optInt(StringDecoder.decode(""));
            int errorCode = response.optInt(StringDecoder.decode(""));
            String toastMsg = response.optString(StringDecoder.decode(""));
            CommonServerError error = new CommonServerError(response.toString());
            error.setCode(code);
            // optInt returns 0 for a missing key, so 0 counts as "no error code". For example,
            // code 500 with no errorCode gives an error code of 500.
            if (errorCode != 0) {
                error.setErrorCode(errorCode);
            } else {
                error.setErrorCode(code);
            }
            error.setToastMsg(toastMsg);
            // Calls the override above, so the error reaches the error listener through
            // super.deliverError.
            deliverError(error);
        }
    }

}

/*
 * A Volley request that parses the whole response into a JSONObject, then checks the envelope's
 * code field against expectedCode when it delivers the result. A matching code passes a nested
 * object to the listener. Any other code becomes a server-error object with that code and message,
 * which goes to the error listener. The request-body string is sent as a single header whenever it
 * is non-empty.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.common.base.net.StarbabaServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回Json 任务基类。
 * 封装了 code 返回判断逻辑 和 body 包装逻辑
 *
 */
public class CachedJsonRequest extends JsonObjectRequest {
    /**
     * 请求参数字符串，非空时会放到请求头里面
     */
    public String cachedBody;

    /**
     * The envelope code that counts as success; the constructor always overwrites this default.
     */
    public int expectedCode = 0;

    /**
     * @param iMethod       请求方法
     * @param iUrl          请求地址
     * @param iJsonRequest  请求参数
     * @param iReqBody      放到请求头的参数
     * @param iListener     listener
     * @param iErrorLisnter errorLisnter
     * @param iExpectCode   期望返回的code, 如果非期望的code 将会被 ErrorListener 的 onErrorResponse 接收
     */
    public CachedJsonRequest(int iMethod, String iUrl, JSONObject iJsonRequest, String iReqBody,
                             Response.Listener<JSONObject> iListener, Response.ErrorListener iErrorLisnter, int iExpectCode) {
        super(iMethod, iUrl, iJsonRequest, iListener, iErrorLisnter);

        // Keep the raw string unless it parses as JSON and has the decoded key; then that key is
        // dropped and the JSON is written out again. A string that is not JSON is kept as is,
        // because the JSONException is only printed.
        cachedBody = iReqBody;
        try {
            JSONObject jsonObject = new JSONObject(iReqBody);
            if (jsonObject.has(StringDecoder.decode(""))) {
                jsonObject.remove(StringDecoder.decode(""));
                cachedBody = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        expectedCode = iExpectCode;
    }

    /**
     * delive 到UI 线程的时候会执行这个方法
     */
    @Override
    public void deliverResponse(JSONObject iResp) {
        // Sends every result through the envelope check, so the listener never sees the raw
        // envelope.
        deliverJsonResponse(iResp);
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        // Replaces JsonObjectRequest's default content type with a decoded constant.
        return StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty body returns a new map that holds only this one header, so any headers from
        // super.getHeaders() are not merged in.
        if (!TextUtils.isEmpty(cachedBody)) {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), cachedBody);
            return params;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = BytesUtils.bytesToString(response.data);
            // The cache entry comes from the HTTP response headers.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            // Any failure, such as malformed JSON, becomes a ParseError, so Volley routes it to
            // the error listener.
            return Response.error(new ParseError(je));
        }
    }

    public void deliverJsonResponse(JSONObject iResp) {
        if (DebugFlags.isDebug()) {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + iResp;
        }

        try {
            // optInt gives 0 when the field is missing or not numeric, so with expectedCode 0 an
            // envelope lacking the code still counts as success.
            int iCode = iResp.optInt(StringDecoder.decode(""));
            if (iCode == expectedCode) {
                // optJSONObject returns null when the nested field is absent, so the listener can
                // receive null.
                super.deliverResponse(iResp.optJSONObject(StringDecoder.decode("")));
            } else {
                // For example, code 500 against an expected 0 produces a server error carrying 500
                // and the envelope's message.
                String msg = iResp.optString(StringDecoder.decode(""));
                StarbabaServerError newErr = new StarbabaServerError();
                newErr.setErrorCode(iCode);
                newErr.setMessage(msg);
                deliverError(newErr);
            }
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
            // Unexpected failures, such as a null response, are reported as a ParseError that
            // keeps the original stack trace.
            ParseError err = new ParseError(e);
            err.setStackTrace(e.getStackTrace());
            deliverError(err);
        }
    }
}

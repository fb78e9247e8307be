/*
 * Abstracts one HTTP call that returns raw response bytes, with the method and header kind given
 * as byte codes.
 */
package unnamed;

import com.bytedance.applog.network.RangersHttpException;

import java.util.Map;

import org.json.JSONObject;

public interface RangersHttpClient {
    byte[] sendRequest(byte requestMethod, String urlString, JSONObject params, Map<String, String> headers, byte headerType, boolean allowResponseHeaders, int connectTimeout) throws RangersHttpException;
}

package unnamed;

import android.content.Context;

/**
 * Base of the SDK's server clients: the address of a call is the server's base address, the client's
 * tag and the call's path.
 */
public abstract class BaseRequest {

    public final Context context;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public abstract String getBaseUrl();

    public String getApiTag() {
        return "";
    }

    public String buildUrl(String path) {
        return getBaseUrl() + getApiTag() + path;
    }

    public String resolveEndpoint(String path) {
        return buildUrl(path);
    }
}

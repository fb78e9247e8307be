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

    /** The SDK's server for the net mode that the scene-ad service is in. */
    public String getBaseUrl() {
        return DeviceInfoUtils.getSceneKey();
    }

    public String getApiTag() {
        return getPath();
    }

    public String getPath() {
        return "";
    }

    /** A builder of a JSON request to this client's server. */
    public ApiRequest.BaseLoaderBuilder newRequestBuilder() {
        return EncryptedJsonRequest.create(context);
    }

    public String buildUrl(String path) {
        return getBaseUrl() + getApiTag() + path;
    }

    public String resolveEndpoint(String path) {
        return buildUrl(path);
    }
}

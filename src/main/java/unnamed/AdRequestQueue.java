package unnamed;

import java.util.List;

/** Requests the items that a load controller (AbstractAdLoadController) loads. */
public interface AdRequestQueue {
    void request(AdResultCallback<List> callback);

    void setRequestInfo(String requestKey, String logTag);
}

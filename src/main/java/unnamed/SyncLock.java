package unnamed;

import org.json.JSONObject;

/** The user's profile properties that every analytics event carries; it is also the lock of their merge. */
public class SyncLock {
    private JSONObject profile = new JSONObject();

    /** The properties gathered so far. */
    public JSONObject getProfile() {
        return profile;
    }

    public void setProfile(JSONObject properties) {
        profile = properties;
    }
}

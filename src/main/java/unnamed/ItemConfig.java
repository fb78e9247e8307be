package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * One item of the server's config answer (ConfigParser fills it), and the result of the user's attribution
 * as UserAttributionManager hands it on: its code, token, status and whether it came from the cache.
 */
public class ItemConfig {
    public int code;
    public boolean success;
    public boolean fromCache;
    public int status;
    public String token;
    public JSONObject extras;
    public String text;
    public boolean enabled;
    public int type;
    public int level;
    public ToggleInfo toggle;
    public boolean visible;
    public String label;
    public boolean clickable;
    public List<String> tags;
    public long timestamp;
}

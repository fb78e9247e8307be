/*
 * Holds one server configuration answer as public, mutable fields added to ItemConfig's. No code
 * here checks or fills them, so an absent value keeps its Java default: null, 0 or false, with
 * delay null rather than 0.
 */
package unnamed;

import java.util.List;

/** A configuration answer of the app's server. */
public class ApiResponse extends ItemConfig {
    public String message;
    public String sourceName;
    public String name;
    public int responseCode;
    public int attributionStatus;
    public List<String> blockedIds;
    public boolean stop;
    public boolean logout;
    public boolean showHint;
    public Long delay;
    public int pendingDelay;
    public int initialized;
    public String requestId;
    public String traceId;
    public boolean cached;
    public boolean expired;
    public long expireTime;
    public boolean finalFlag;
    public String extra;
    public String sign;
    public List<String> items;
    public String ext;
    public String imageUrl;
}

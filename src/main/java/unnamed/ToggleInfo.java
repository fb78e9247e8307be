package unnamed;

/** A switch of the server's config: whether it is on, and for how long (ms). */
public class ToggleInfo {
    public boolean enabled;
    public long timeout;
    public long secondAttributionTime;
}

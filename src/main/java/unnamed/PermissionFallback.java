package unnamed;

/** The permission request under way (its reason), kept until the answer came. */
public class PermissionFallback {
    private String pending;

    public void record(String status) {
        pending = status;
    }

    public void reset() {
        pending = null;
    }
}

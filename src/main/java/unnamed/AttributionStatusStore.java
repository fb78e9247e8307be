package unnamed;

/** The user's attribution status as the server last answered it, for the parts of the SDK that ask for it. */
public class AttributionStatusStore {
    private static final AttributionStatusStore INSTANCE = new AttributionStatusStore();
    private volatile int status;

    public static AttributionStatusStore getInstance() {
        return INSTANCE;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

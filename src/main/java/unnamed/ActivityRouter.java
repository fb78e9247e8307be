package unnamed;

/** The SDK's state for the app's pages: it runs once the start check enabled it (PrefsCache keeps that). */
public class ActivityRouter {
    private static final ActivityRouter INSTANCE = new ActivityRouter();

    public static ActivityRouter getInstance() {
        return INSTANCE;
    }

    public boolean isDisabled() {
        return !PrefsCache.readEnabledPref();
    }
}

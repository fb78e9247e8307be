package unnamed;

/** The key of the ad SDK's A/B test that the reports carry. */
public class TtABTestConfig {
    private static final String KEY = StringDecoder.decode("");

    public static String getKey() {
        return KEY;
    }
}

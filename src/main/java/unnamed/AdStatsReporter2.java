package unnamed;

/** Takes the motion statistics that a ShakeDetector gathered while an ad was shown. */
public interface AdStatsReporter2 {
    void reportStats(int eligible, int actual, int intervalMs);
}

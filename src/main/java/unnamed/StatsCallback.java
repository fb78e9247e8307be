package unnamed;

/** Told the day's new average revenue when an ad's show changed it. */
public interface StatsCallback {
    void onUpdate(String dayAverageEcpm);
}

package unnamed;

/** The SDK config as stored with its time, so that a fresh copy can stand in for a fetch. */
public class SdkCountsSnapshot {
    public long timestamp;
    public AdConfig3 data;

    public SdkCountsSnapshot() {
    }

    public SdkCountsSnapshot(AdConfig3 data) {
        this.data = data;
        this.timestamp = System.currentTimeMillis();
    }

    public boolean isEmpty() {
        return data == null;
    }
}

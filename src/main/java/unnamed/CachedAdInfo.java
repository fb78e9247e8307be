package unnamed;

/** The cached ad that a request for a position takes over: where it was loaded, from which network, its price and age. */
public class CachedAdInfo {
    private String sourcePositionId;
    private String sourceType;
    private double ecpm;
    private String requestId;
    private long cacheTime;

    public void setSourcePositionId(String sourcePositionId) {
        this.sourcePositionId = sourcePositionId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}

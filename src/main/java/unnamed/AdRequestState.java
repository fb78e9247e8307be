/*
 * A plain mutable holder in which each setter writes one field and one or more getters read it
 * back under another name. For example, source is returned by both getRequestKey and getSourceKey,
 * and stgId by getRequestId. Beyond stored values, it derives durations from uptime, loadTime and
 * firstLoadTime, and turns the filled flag into a 1/2 code. No method checks its input: unset
 * strings stay null and numbers stay 0.
 */
package unnamed;

/**
 * The state of one ad position's cached request: its strategy, the source and bid of its best loader, when it
 * loaded and how it ended. AdPositionLoader keeps it up to date; ReportHelper reports it.
 */
public class AdRequestState {
    /**
     * Written by setPositionId and read back through both getAdId and getSlotName.
     */
    private String adId;
    private String adPosName;
    /**
     * Read back through getPage; adPositionTypeName is read through getFormat.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vadPosName;
    /**
     * stgId is read back through getRequestId, and stgName through getSourceIdentity.
     */
    private String stgId;
    private String stgName;
    private String crowdId;
    private String source;
    private String currentId;
    private int autoStrategyType;
    private int mode;
    /**
     * Serves both getStatus and getType, so the two always agree.
     */
    private int status;
    private int priority;
    private int order;
    private int timeout;
    /**
     * index is read back as getSessionKey and foundIndex as getCountLong.
     */
    private int index;
    private int foundIndex;
    private int resultCode;
    /**
     * Exposed as getLimitTime.
     */
    private long expireTime;
    private long uptime;
    private long loadTime;
    /**
     * Boxed, so null means no first load has been recorded; getCostTime and getDelay return 0
     * while it is null.
     */
    private Long firstLoadTime;
    private double scale;
    private double ratio;
    private double bidPrice;
    private String sourceId;
    private String sourceName;
    private String sourceInfoTag;
    private String hint;
    private String extra;
    private String errorMessage;
    private String errorCode;
    /**
     * Read only as the code from getFailReason.
     */
    private boolean filled;
    private boolean pending;

    public void setPositionId(String positionId) {
        this.adId = positionId;
    }

    public String getAdId() {
        return adId;
    }

    public String getSlotName() {
        return adId;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getPosition() {
        return adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public int getPage() {
        return adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getFormat() {
        return adPositionTypeName;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getPrimaryId() {
        return vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getSecondaryId() {
        return vadPosName;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getRequestId() {
        return stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getSourceIdentity() {
        return stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getDetail() {
        return crowdId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRequestKey() {
        return source;
    }

    public String getSourceKey() {
        return source;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getAttempt() {
        return autoStrategyType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getWaitTime() {
        return mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return status;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRetry() {
        return priority;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRetryCount() {
        return order;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSessionKey() {
        return index;
    }

    public void setFoundIndex(int foundIndex) {
        this.foundIndex = foundIndex;
    }

    public int getCountLong() {
        return foundIndex;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResponseCode() {
        return resultCode;
    }

    /** The loader at [index] of the chain as the report counts it: -1 when none was found. */
    public int getSize(int index) {
        // The parameter shadows the index field, which is not read here. For example, 0 gives 1, 4
        // gives 5, and any negative value gives -1.
        return index < 0 ? -1 : index + 1;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getLimitTime() {
        return expireTime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public long getStartTime() {
        return uptime;
    }

    public long getCurrentTime() {
        // Read fresh from SystemClock on each call, not stored.
        return android.os.SystemClock.uptimeMillis();
    }

    /**
     * Returns the same value as getStartTime.
     */
    public long getTimestamp() {
        return uptime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getDurationMs() {
        // The time from uptime to loadTime; for example, uptime 1000 and loadTime 1350 give 350.
        // It is 0 when uptime is 0 or less, or when loadTime lies before uptime, so it is never
        // negative.
        return uptime > 0 && loadTime >= uptime ? loadTime - uptime : 0;
    }

    public long getCostTime() {
        // firstLoadTime minus uptime, or 0 when either is unset. There is no lower bound, so a
        // firstLoadTime before uptime gives a negative value; for example, 900 − 1000 = −100.
        return firstLoadTime != null && uptime > 0 ? firstLoadTime - uptime : 0;
    }

    public long getDelay() {
        // loadTime minus firstLoadTime; for example, 1350 − 1200 = 150. Neither value is checked
        // beyond firstLoadTime being non-null, so a loadTime still at 0 gives a negative result.
        return firstLoadTime != null ? loadTime - firstLoadTime : 0;
    }

    public void setFirstLoadTime(Long firstLoadTime) {
        this.firstLoadTime = firstLoadTime;
    }

    public Long getFirstLoadTime() {
        return firstLoadTime;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceIds() {
        return sourceId;
    }

    public String getAdKey() {
        return sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceInfoTag(String sourceInfoTag) {
        this.sourceInfoTag = sourceInfoTag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getFallback() {
        return hint;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    public String getError() {
        return errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCode(int errorCode) {
        // Stores the int as its decimal text, so both setters feed the one String that
        // getErrorCode returns; 404 becomes "404".
        this.errorCode = String.valueOf(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public int getFailReason() {
        // Returns 1 when filled is true and 2 otherwise, which includes the time before setFilled
        // is ever called, since the field starts false.
        return filled ? 1 : 2;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isFetching() {
        return pending;
    }
}

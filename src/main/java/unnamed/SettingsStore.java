/*
 * Mutable record of one ad loader's statistics. Each setter or log method stores its argument
 * unchanged into one private field, and each getter returns a field as it stands, with no checks,
 * copies or conversions. Several setters write fields with other names, so pair each setter with
 * the getter of the field it writes, not with the getter that matches its own name. buildRequest
 * is the one method that derives a value, by joining three ids. No method here is synchronized.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * The statistics record of one ad loader (its statistics ad bean): what ReportHelper puts into each ad event.
 * The engine fills it while the loader requests, bids and shows; the reports read it back.
 */
public class SettingsStore {
    /**
     * Until a setter writes it, each field keeps Java's default (null for references, 0 for
     * numbers, false for booleans) or the -1 start given below, and its getter returns that value.
     */
    private String userName;
    private String baseId;
    private String version;
    private String sessionId;
    private String network;
    private String payloadText;
    private String platform;
    private String deviceId;
    private String vendor;
    private String deviceTag;
    private String appTag;
    private String message2;
    private String legacyTitle;
    /**
     * These three flags are written through setters with other names: setPinned writes active
     * (read by isActive), setSelected writes active2 (read by getActive2), and setEnabled writes
     * open (read by getOpen).
     */
    private boolean active;
    private boolean active2;
    private boolean open;
    private boolean locked;
    private String remark;
    private String region;
    private String avatarLabel;
    private int count;
    private String levelName;
    private String bucketName;
    private double ratio;
    private int sequence;
    private String remainingDetail;
    private String summary2;
    private String retryMark;
    private String caption2;
    /**
     * Starts at -1 rather than 0, so getDeadlineValue returns -1 while nothing has written it.
     */
    private long deadlineValue = -1;
    private String serialNumber;
    private String iconPath;
    private String label3;
    private String alias4Text;
    private String label4Text;
    private String genre;
    private String title4;
    private String tagHeaderText;
    private String sceneText;
    /**
     * Boxed, so it stays null until written; unboxing a null result of getBaseValueCount into an
     * int throws NullPointerException.
     */
    private Integer baseValueCount;
    private double ratio3;
    private double scale2;
    private double tagBody;
    private String tagNote2;
    private String tagTail;
    private String header2;
    private String heading;
    private String pending2;
    private int height;
    private String tagName;
    private String tagPlacement;
    private String sourceNames;
    private String tagTitle;
    private String title3;
    private String city2;
    private String alias3Text;
    private String title;
    private double ceiling;
    private int platformAdCount;
    private String caption3;
    private String caption4;
    private String tagKey;
    /**
     * Starts at -1. setWeight2 replaces it with any double, -1 included, so a stored -1 reads the
     * same as no call at all.
     */
    private double weightValue = -1;
    private long createdAtValue;
    private String subtitle4;
    private double bias3;
    private String bodyText;
    private String tagName3;
    private String location2;
    private int fetchCount;
    /**
     * Kept and returned as the same JSONObject, so a caller who changes what getExtraParams
     * returns also changes this record.
     */
    private JSONObject extraParams;
    private String tagLabelText;
    /**
     * The lists are returned as the stored objects themselves, not as copies.
     */
    private List<String> payload;
    private List<String> tagItems2;
    private int rank;
    private String footer;
    private String prefix;
    private long deadline;
    private long total;
    private long offset2;
    private long timeoutValue;
    private String title2;
    /**
     * summary, cost, summaryFlag and lock are boxed Double and are null until written; reading a
     * null one into a double throws NullPointerException.
     */
    private Double summary;
    private int type;
    private long delay;
    private boolean retrying;
    /**
     * Written by setFinishRequestTime, not by a setter named after this field, and read by
     * getRequestTime.
     */
    private long requestTime;
    private long duration;
    private Double cost;
    private String formatted2;
    private String alias2;
    private long period;
    private String tagCode2;
    private int tagNumber;
    /**
     * tagRatio, ratio4 and ratio7 start at -1 rather than 0, so their getters return -1 while the
     * fields are unwritten.
     */
    private int tagRatio = -1;
    private int bucketValue;
    private int width2;
    private long duration4;
    private long retryCount2;
    private String tagTarget;
    private String alias6;
    private int items3;
    private int waitCount;
    private Double summaryFlag;
    private String label2;
    private int size;
    private int ratio4 = -1;
    private double ratio5;
    private double ratio6;
    private double ratioLimit;
    private int ratio7 = -1;
    private double ratio8;
    private long deadlineLong;
    private long deadlineVal2;
    private String author2;
    private int priority;
    private Double lock;
    /**
     * Written by setStatus and read by getTagFlag2.
     */
    private int tagFlag2;
    private String alias;
    /**
     * positionId, sourceId and requestId are the three parts that buildRequest joins; strategyId
     * is stored beside them but is not joined.
     */
    private String positionId;
    private String sourceId;
    private String strategyId;
    private String requestId;
    private String remark2;
    private String captionText;

    /**
     * The limit fields keep what the setLimit methods hand in; the two lists are stored as the
     * caller's own list objects.
     */
    private String limitStg;
    private int limitMode;
    private List<String> limitAdIds;
    private List<String> limitPlatforms;
    /**
     * Each time field holds whatever long the caller passes; nothing here reads a clock or checks
     * that the times are in order.
     */
    private long bidFinishTime;
    /**
     * requestedAt and finishedAt are written by setPosition and setLimit, whose names do not match
     * them, and are read by getRequestedAt and getFinishedAt.
     */
    private long requestedAt;
    private long finishedAt;
    /**
     * Written by setLevel2 and read by getResult; it is 0 until then.
     */
    private int result;
    private boolean ready;
    private String icon2;
    private long startTime;
    /**
     * Material fields filled by the set methods below; of these, only corporationName has a getter
     * here.
     */
    private String format;
    private String url;
    private String tag;
    private String suffix;
    private String label;
    private String owner;
    private String tagline;
    private String oldKey;
    private String appName;
    private String corporationName;
    private String appPackageName;
    private String adDescription;
    private String extraData;
    /**
     * Each bid field is written by one log method.
     */
    private String bidNoBidReason;
    private String bidFailure;
    private String bidCustomData;
    private String bidCompetitor;
    private String bidExtra;
    private String pluginVersion;
    private String bidPrice;
    private String bidStatus;
    private String bidSource;
    private String bidType;
    private String bidSourceType;
    private String bidParams;

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public void setLimitMode(int limitMode) {
        this.limitMode = limitMode;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show in this record; a null is
     * stored as given.
     */
    public void setLimitAdIds(List<String> limitAdIds) {
        this.limitAdIds = limitAdIds;
    }

    public void setLimitPlatforms(List<String> limitPlatforms) {
        this.limitPlatforms = limitPlatforms;
    }

    /**
     * Stores into message2, which getMessage2 reads back; sessionId is a separate field, written
     * by setSessionId.
     */
    public void setSession(String message) {
        this.message2 = message;
    }

    public void setPinned(boolean pinned) {
        this.active = pinned;
    }

    public void setSelected(boolean selected) {
        this.active2 = selected;
    }

    public void setEnabled(boolean enabled) {
        this.open = enabled;
    }

    /**
     * Stores the int into tagFlag2, which getTagFlag2 reads.
     */
    public void setStatus(int status) {
        this.tagFlag2 = status;
    }

    /**
     * Overwrites the -1 that weightValue starts with.
     */
    public void setWeight2(double weight) {
        this.weightValue = weight;
    }

    /**
     * Writes requestTime, the field that getRequestTime returns.
     */
    public void setFinishRequestTime(long time) {
        this.requestTime = time;
    }

    /** The loaded ad's material, as its network describes it (PangleBiddingAd). */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setOldKey(String oldKey) {
        this.oldKey = oldKey;
    }

    /** The loaded ad's app and advertiser (BiddingRewardAd). */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /** The server-side bid's report of the GDT loaders (GdtRewardVideoAdapter): why no bid, the failure, the data sent, the rival, the extra, the SDK's plugin version. */
    public void logNoBid(String reason) {
        // Each log method only stores its text in one bid field, overwriting any earlier value;
        // nothing is printed or sent here.
        this.bidNoBidReason = reason;
    }

    public void logFailure(String failure) {
        this.bidFailure = failure;
    }

    public void logCustomData(String customData) {
        this.bidCustomData = customData;
    }

    public void logCompetitor(String competitor) {
        this.bidCompetitor = competitor;
    }

    public void logBidExtra(String extra) {
        this.bidExtra = extra;
    }

    public void logPluginVersion(String version) {
        this.pluginVersion = version;
    }

    /** The bid of a Baidu ad as its SDK holds it (BiddingAdLoader): price, status, source, type, source type, and the request's custom params. */
    public void logPrice(String price) {
        // The price is kept as text, as given; no number parsing happens here.
        this.bidPrice = price;
    }

    public void logStatus(String status) {
        this.bidStatus = status;
    }

    public void logSource(String source) {
        this.bidSource = source;
    }

    public void logType(String type) {
        this.bidType = type;
    }

    public void logSourceType(String sourceType) {
        this.bidSourceType = sourceType;
    }

    public void logParams(String params) {
        this.bidParams = params;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void setBidFinishTime(long time) {
        this.bidFinishTime = time;
    }

    /**
     * Stores into sequence, which getSequence reads.
     */
    public void setSlotIndex(int index) {
        this.sequence = index;
    }

    /**
     * Stores into sceneText, which getSceneText reads.
     */
    public void setSceneId(String sceneId) {
        this.sceneText = sceneId;
    }

    /**
     * One of the three ids that buildRequest joins.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The last of the three ids that buildRequest joins.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Despite its name, stores a time into requestedAt, which getRequestedAt returns.
     */
    public void setPosition(long requestedAt) {
        this.requestedAt = requestedAt;
    }

    /**
     * Despite its name, stores a time into finishedAt, which getFinishedAt returns.
     */
    public void setLimit(long finishedAt) {
        this.finishedAt = finishedAt;
    }

    public long getRequestedAt() {
        return requestedAt;
    }

    public long getFinishedAt() {
        return finishedAt;
    }

    /**
     * Returns 0 until setLevel2 is called.
     */
    public int getResult() {
        return result;
    }

    /**
     * Stores into result, which getResult returns.
     */
    public void setLevel2(int result) {
        this.result = result;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getIcon2() {
        return icon2;
    }

    /** The request's identity as one text, for the load log. */
    public String buildRequest() {
        // Builds the text fresh on each call: the three ids with two separators that StringDecoder
        // supplies. A null id comes out as the text null. With positionId p1, sourceId s2 and
        // requestId r3, the result is p1, a separator, s2, a separator, r3.
        return positionId + StringDecoder.decode("") + sourceId + StringDecoder.decode("") + requestId;
    }

    public String getUserName() {
        return userName;
    }

    public String getBaseId() {
        return baseId;
    }

    public String getVersion() {
        return version;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNetwork() {
        return network;
    }

    public String getPayloadText() {
        return payloadText;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVendor() {
        return vendor;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public String getAppTag() {
        return appTag;
    }

    public String getMessage2() {
        return message2;
    }

    public String getLegacyTitle() {
        return legacyTitle;
    }

    /**
     * Reads active, which setPinned writes.
     */
    public boolean isActive() {
        return active;
    }

    public boolean getActive2() {
        return active2;
    }

    public boolean getOpen() {
        return open;
    }

    public boolean getLocked() {
        return locked;
    }

    public String getRemark() {
        return remark;
    }

    public String getRegion() {
        return region;
    }

    public String getAvatarLabel() {
        return avatarLabel;
    }

    public int getCount() {
        return count;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public double getRatio() {
        return ratio;
    }

    public int getSequence() {
        return sequence;
    }

    public String getRemainingDetail() {
        return remainingDetail;
    }

    public String getSummary2() {
        return summary2;
    }

    public String getRetryMark() {
        return retryMark;
    }

    public String getCaption2() {
        return caption2;
    }

    /**
     * Returns -1 until deadlineValue is written.
     */
    public long getDeadlineValue() {
        return deadlineValue;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLabel3() {
        return label3;
    }

    public String getAlias4Text() {
        return alias4Text;
    }

    public String getLabel4Text() {
        return label4Text;
    }

    public String getGenre() {
        return genre;
    }

    public String getTitle4() {
        return title4;
    }

    public String getTagHeaderText() {
        return tagHeaderText;
    }

    public String getSceneText() {
        return sceneText;
    }

    /**
     * May return null; see the boxed field.
     */
    public Integer getBaseValueCount() {
        return baseValueCount;
    }

    public double getRatio3() {
        return ratio3;
    }

    public double getScale2() {
        return scale2;
    }

    public double getTagBody() {
        return tagBody;
    }

    public String getTagNote2() {
        return tagNote2;
    }

    public String getTagTail() {
        return tagTail;
    }

    public String getHeader2() {
        return header2;
    }

    public String getHeading() {
        return heading;
    }

    public String getPending2() {
        return pending2;
    }

    public int getHeight() {
        return height;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagPlacement() {
        return tagPlacement;
    }

    public String getSourceNames() {
        return sourceNames;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public String getTitle3() {
        return title3;
    }

    public String getCity2() {
        return city2;
    }

    public String getAlias3Text() {
        return alias3Text;
    }

    public String getTitle() {
        return title;
    }

    public double getCeiling() {
        return ceiling;
    }

    public int getPlatformAdCount() {
        return platformAdCount;
    }

    public String getCaption3() {
        return caption3;
    }

    public String getCaption4() {
        return caption4;
    }

    public String getTagKey() {
        return tagKey;
    }

    /**
     * Returns -1 until setWeight2 is called.
     */
    public double getWeightValue() {
        return weightValue;
    }

    public long getCreatedAtValue() {
        return createdAtValue;
    }

    public String getSubtitle4() {
        return subtitle4;
    }

    public double getBias3() {
        return bias3;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTagName3() {
        return tagName3;
    }

    public String getLocation2() {
        return location2;
    }

    public int getFetchCount() {
        return fetchCount;
    }

    /**
     * Returns the same JSONObject that was stored, not a copy.
     */
    public JSONObject getExtraParams() {
        return extraParams;
    }

    public String getTagLabelText() {
        return tagLabelText;
    }

    public List<String> getPayload() {
        return payload;
    }

    public List<String> getTagItems2() {
        return tagItems2;
    }

    public int getRank() {
        return rank;
    }

    public String getFooter() {
        return footer;
    }

    public String getPrefix() {
        return prefix;
    }

    public long getDeadline() {
        return deadline;
    }

    public long getTotal() {
        return total;
    }

    public long getOffset2() {
        return offset2;
    }

    public long getTimeoutValue() {
        return timeoutValue;
    }

    public String getTitle2() {
        return title2;
    }

    /**
     * Returns null until summary is written.
     */
    public Double getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public long getDelay() {
        return delay;
    }

    public boolean isRetrying() {
        return retrying;
    }

    /**
     * Returns the time stored by setFinishRequestTime.
     */
    public long getRequestTime() {
        return requestTime;
    }

    public long getDuration() {
        return duration;
    }

    public Double getCost() {
        return cost;
    }

    public String getFormatted2() {
        return formatted2;
    }

    public String getAlias2() {
        return alias2;
    }

    public long getPeriod() {
        return period;
    }

    public String getTagCode2() {
        return tagCode2;
    }

    public int getTagNumber() {
        return tagNumber;
    }

    public int getTagRatio() {
        return tagRatio;
    }

    public int getBucketValue() {
        return bucketValue;
    }

    public int getWidth2() {
        return width2;
    }

    public long getDuration4() {
        return duration4;
    }

    public long getRetryCount2() {
        return retryCount2;
    }

    public String getTagTarget() {
        return tagTarget;
    }

    public String getAlias6() {
        return alias6;
    }

    public int getItems3() {
        return items3;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public Double getSummaryFlag() {
        return summaryFlag;
    }

    public String getLabel2() {
        return label2;
    }

    public int getSize() {
        return size;
    }

    public int getRatio4() {
        return ratio4;
    }

    public double getRatio5() {
        return ratio5;
    }

    public double getRatio6() {
        return ratio6;
    }

    public double getRatioLimit() {
        return ratioLimit;
    }

    public int getRatio7() {
        return ratio7;
    }

    public double getRatio8() {
        return ratio8;
    }

    public long getDeadlineLong() {
        return deadlineLong;
    }

    public long getDeadlineVal2() {
        return deadlineVal2;
    }

    public String getAuthor2() {
        return author2;
    }

    public int getPriority() {
        return priority;
    }

    public Double getLock() {
        return lock;
    }

    /**
     * Returns the int stored by setStatus.
     */
    public int getTagFlag2() {
        return tagFlag2;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Also part of the result of buildRequest.
     */
    public String getPositionId() {
        return positionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getCaptionText() {
        return captionText;
    }

    public String getRequestId() {
        return requestId;
    }

    // ---- the engine's events (AdRequestController, AdLoadManager2): times, error and where it happened ----
    private long prepareTime;
    /**
     * The event fields below are written only by setters; each setter stores its argument as given
     * and overwrites the last value.
     */
    private long endTime;
    private int errorCode;
    private String errorMessage;
    private int eventType;
    /**
     * Holds an int passed by the caller, stored unchanged.
     */
    private int handlerHash;
    private String placementId;
    private String adStyle;
    private String eventName;
    private String eventStage;

    /**
     * prepareTime and endTime are stored separately; nothing here checks that endTime comes after
     * prepareTime.
     */
    public void setPrepareTime(long prepareTime) {
        this.prepareTime = prepareTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The error code and message are stored separately; setting one leaves the other as it was.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setHandlerHash(int handlerHash) {
        this.handlerHash = handlerHash;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * The last of the event setters; like the others, it does not check the stage text, so a null
     * is kept as given.
     */
    public void setEventStage(String eventStage) {
        this.eventStage = eventStage;
    }
}

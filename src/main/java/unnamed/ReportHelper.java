/*
 * Turns ad request state, ad slot records and app events into analytics reports and passes them to
 * EventSender. Most public static methods fill a fresh JSONObject from an AdRequestState or
 * SettingsStore, using the shared fill helpers further down, and then hand it to send or sendAsync
 * on the one shared instance. Both send paths go through runInBackground, so work started on the
 * main thread moves to ThreadPool, and both merge the payload in buildReportObject. That merge
 * layers device params captured once at construction, the test-group map, device ID, city and a
 * time stamp around the event's own fields. sendAsync also forwards events with one of two decoded
 * keys to EventHub. applyPositionConfig copies limit settings onto a record, and
 * matchesErrorMessage checks an error code and message against the allow list that reportAdEvent
 * uses to filter reports.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through InstanceHolder; the static report methods hold no state
 * of their own and reach instance data only through getReporter().
 */
public class ReportHelper {

    public static String reportTag = StringDecoder.decode("");
    /**
     * Read only by matchesErrorMessage. A value may hold several accepted messages joined by a
     * decoded separator, which that method splits; in the shown code only the static block below
     * writes to this map.
     */
    public static final Map<Integer, String> errorMessages = new HashMap<>();
    /**
     * Runs as a field initializer when the singleton is created, so the device, app and screen
     * values are captured once per process and reused by every buildReportObject call.
     * AppBootstrap2.getContext() must already return a context when getReporter() is first called,
     * because buildCommonParams reads resources outside any try block.
     */
    public final Map<String, Object> commonParams = buildCommonParams();
    /** The SDK config's test group, which every report carries beside the common params. */
    public final Map<String, Object> testGroupParams = Collections.synchronizedMap(new HashMap<>());

    // 允许上报的错误码及对应消息，消息为空表示该错误码全部允许
    static {
        // Each code maps to a decoded message string; unless that string is empty,
        // matchesErrorMessage accepts the code only together with a matching message.
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        // Code 200 maps to the literal empty string, so matchesErrorMessage(200, anything) returns
        // true, even for a null message.
        errorMessages.put(200, "");
    }

    public ReportHelper() {
    }

    /**
     * Lazy holder: the JVM initialises this nested class, and so creates INSTANCE and runs
     * buildCommonParams, only on the first getInstance() call, and class initialisation makes that
     * creation happen once even across threads.
     */
    public static class InstanceHolder {
        public static final ReportHelper INSTANCE = new ReportHelper();

        public static ReportHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Each static report method and send helper reaches the shared commonParams and
     * testGroupParams through this accessor.
     */
    public static ReportHelper getReporter() {
        return InstanceHolder.getInstance();
    }

    /**
     * Plain delegate to TtABTestConfig; nothing in this class reads the returned key.
     */
    public static String getReportKey() {
        return TtABTestConfig.getKey();
    }

    /**
     * Sends only slot name, source name and position, the first three fields that fillUserParams
     * also writes. It uses send, not sendAsync, so the event never goes on to EventHub. Because
     * runInBackground runs inline off the main thread, the nested runInBackground inside send
     * executes straight away on the pool thread.
     */
    public static void reportUserParams(final AdRequestState state) {
        runInBackground(() -> {
            JSONObject result = new JSONObject();

            // A failed put leaves the fields added before it in place, and the partial object is
            // still sent below because the send sits outside the try.
            try {
                // Fill base fields
                result.put(StringDecoder.decode(""), state.getSlotName());
                result.put(StringDecoder.decode(""), state.getSourceName());
                result.put(StringDecoder.decode(""), state.getPosition());
            } catch (JSONException e) {
                // Error handling for JSON exceptions
                e.printStackTrace();
            }

            // Send the report
            getReporter().send(StringDecoder.decode(""), result);
        });
    }

    /**
     * Starts from the full fillUserParams set and adds page, source identity, fetching flag,
     * count, cost time, source key, a size looked up by session key and a retry value. A
     * JSONException stops adding fields but the object is still sent.
     */
    public static void reportFullUser(final AdRequestState state) {
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillUserParams(state, json);
                json.put(StringDecoder.decode(""), state.getPage());
                json.put(StringDecoder.decode(""), state.getSourceIdentity());
                json.put(StringDecoder.decode(""), state.isFetching());
                json.put(StringDecoder.decode(""), state.getCountLong());
                long durationMs = state.getDurationMs();
                // Duration is added only when positive, so a duration of 0 or below leaves the key
                // out rather than sending 0.
                if (durationMs > 0) {
                    json.put(StringDecoder.decode(""), durationMs);
                }
                json.put(StringDecoder.decode(""), state.getCostTime());
                json.put(StringDecoder.decode(""), state.getSourceKey());
                int sessionKey = state.getSessionKey();
                // getSize is given the session key as its argument; the result, not the key, is
                // what goes into the report.
                json.put(StringDecoder.decode(""), state.getSize(sessionKey));
                int retry = state.getRetry();
                // A retry count of 0 or less is sent as -1, so retry 0 gives -1 and retry 3 gives
                // 3.
                json.put(StringDecoder.decode(""), retry > 0 ? retry : -1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String text = StringDecoder.decode("") + durationMs + StringDecoder.decode("")
                        + StringDecoder.decode("") + StringDecoder.decode("") + state.getCostTime() + StringDecoder.decode("")
                        + StringDecoder.decode("") + StringDecoder.decode("") + state.getSourceKey() + StringDecoder.decode("")
                        + StringDecoder.decode("") + StringDecoder.decode("") + sessionKey + StringDecoder.decode("")
                        + StringDecoder.decode("") + StringDecoder.decode("") + retry + StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the try, so even a partly filled object is reported.
            getReporter().send(StringDecoder.decode(""), json);
        });
    }

    /**
     * Copies limit settings from a config bean onto a record and does not report anything. bean
     * must be non-null because its getters are called without a check.
     */
    public static void applyPositionConfig(SettingsStore record, PositionConfigBean bean) {
        boolean empty = TextUtils.isEmpty(bean.getLimitStg());
        // The limit mode is set on every call: 7 when the bean has a non-empty strategy string, 0
        // otherwise. In the 0 case the record's stored strategy string is not touched here.
        if (!empty) {
            StringDecoder.decode("");
            String text = StringDecoder.decode("") + bean.getLimitStg();
            record.setLimitStg(bean.getLimitStg());
            record.setLimitMode(7);
        } else {
            record.setLimitMode(0);
        }
        // Ad ID limits are copied only when the list is non-null and non-empty; a null or empty
        // list leaves whatever the record already held.
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            if (AppBootstrap2.isDebug()) {
                StringDecoder.decode("");
                String text = StringDecoder.decode("") + JSON.toJSONString(bean.getLimitAdId());
            }
            record.setLimitAdIds(bean.getLimitAdId());
        }
        // Same rule as the ad ID list: a null or empty platform list keeps the record's earlier
        // platform limits.
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            if (AppBootstrap2.isDebug()) {
                StringDecoder.decode("");
                String text = StringDecoder.decode("") + JSON.toJSONString(bean.getLimitPlatform());
            }
            record.setLimitPlatforms(bean.getLimitPlatform());
        }
    }

    /**
     * Starts from fillBaseFields rather than fillCommonFields, so the slot-level fields that
     * fillCommonFields adds are absent. record is dereferenced inside the task without a null
     * check, so callers must pass a non-null record.
     */
    public static void reportFullEvent(final SettingsStore record) {
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillBaseFields(record, json);
                json.put(StringDecoder.decode(""), record.getRatio());
                json.put(StringDecoder.decode(""), record.getSequence());
                json.put(StringDecoder.decode(""), record.getRank());
                json.put(StringDecoder.decode(""), record.getFooter());
                json.put(StringDecoder.decode(""), record.getFooter());
                json.put(StringDecoder.decode(""), record.getPrefix());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getOffset2());
                json.put(StringDecoder.decode(""), record.getTagName());
                json.put(StringDecoder.decode(""), record.getFetchCount());
                json.put(StringDecoder.decode(""), record.getTagName3());
                // fillListFields adds each of its three fields only when non-empty, so a record
                // with no tag label, payload or items adds nothing here.
                fillListFields(json, record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, so the record's extra params are merged and the report sent even if
            // one of the puts above threw.
            fillExtraFields(json, record);
            getReporter().sendAsync(StringDecoder.decode(""), json);
        });
    }


    /**
     * Reports the outcome of an AdRequestState. Which fields go in depends on getFailReason() and
     * getType(). Example: fail reason 0 with type 4 adds delay, error, size, timestamp, message,
     * type and any non-empty detail, extra and format; fail reason 2 with type 4 adds only delay,
     * type and a non-empty format, plus the fillUserParams set.
     */
    public static void reportStatus(final AdRequestState state) {
        runInBackground(() -> {
            JSONObject result = new JSONObject();
            try {
                int status = state.getType();
                // Fail reason 2 is the case held in isTimeout; it suppresses the error field and
                // the whole type-2/4 block below.
                boolean isTimeout = state.getFailReason() == 2;
                fillUserParams(state, result);
                result.put(StringDecoder.decode(""), state.getDelay());
                if (!isTimeout) {
                    result.put(StringDecoder.decode(""), state.getError());
                }
                // Check if the status is one of the expected values (2 or 4)
                if (!isTimeout && (status == 2 || status == 4)) {
                    // Here the size is looked up with getTimeout() as the argument, unlike
                    // reportFullUser, which passes the session key.
                    result.put(StringDecoder.decode(""), state.getSize(state.getTimeout()));
                    if (!TextUtils.isEmpty(state.getDetail())) {
                        result.put(StringDecoder.decode(""), state.getDetail());
                    }
                    result.put(StringDecoder.decode(""), state.getTimestamp());
                    if (!TextUtils.isEmpty(state.getExtra())) {
                        result.put(StringDecoder.decode(""), state.getExtra());
                    }
                    result.put(StringDecoder.decode(""), state.getMessage());
                }
                if (!TextUtils.isEmpty(state.getFormat())) {
                    result.put(StringDecoder.decode(""), state.getFormat());
                }
                // The type is added last and unconditionally, so every status report carries it
                // even when the optional fields are skipped.
                result.put(StringDecoder.decode(""), status);
            } catch (JSONException e) {
                // Catch and print JSON exceptions
                e.printStackTrace();
            }
            getReporter().send(StringDecoder.decode(""), result);
        });
    }

    /**
     * A null record returns before any task is scheduled. The error code is sent as a string, so
     * 40021 goes out as "40021".
     */
    public static void reportPositionEvent(final SettingsStore record, final int errorCode) {
        if (record == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        runInBackground(() -> {
            StringDecoder.decode("");
            String text = StringDecoder.decode("") + record.getCount() + StringDecoder.decode("");
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getOffset2());
                json.put(StringDecoder.decode(""), String.valueOf(errorCode));
                fillExtraFields(json, record);
                // Unlike reportFullEvent, the send is inside the try, so a JSONException from any
                // put drops this report entirely.
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Passes a null message, so reportDetailEvent never adds its message field for these events.
     */
    public static void reportEvent(final SettingsStore record, final String value, final int code, final String tag) {
        reportDetailEvent(record, value, code, tag, null);
    }

    /**
     * Null records are rejected before scheduling. Summary is added only when non-null, while type
     * and delay are always sent.
     */
    public static void reportExtraInfo(final SettingsStore record) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getTimeoutValue());
                json.put(StringDecoder.decode(""), record.getTitle2());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                if (record.getSummary() != null) json.put(StringDecoder.decode(""), record.getSummary());
                json.put(StringDecoder.decode(""), record.getType());
                json.put(StringDecoder.decode(""), record.getDelay());
                fillExtraFields(json, record);
                // Inside the try: an exception from fillCommonFields' callers' puts here cancels
                // the send, although fillCommonFields itself swallows its own JSONExceptions.
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Decides whether an ad event is reported at all. Records that are not retrying are never
     * sent. Retrying records whose caption matches one of two decoded values are sent only if
     * their pending value equals a decoded marker or the code and tag pass matchesErrorMessage.
     * Any other retrying record is always sent.
     */
    public static void reportAdEvent(final SettingsStore record, final int code, final String tag) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            // Non-retrying path: in debug builds a preview object is built and passed to
            // JsonUtils.formatJson, then the task returns, so nothing reaches send or sendAsync.
            if (!record.isRetrying()) {
                if (AppBootstrap2.isDebug()) {
                    try {
                        JSONObject json = new JSONObject();
                        fillCommonFields(record, json);
                        json.put(StringDecoder.decode(""), code);
                        json.put(StringDecoder.decode(""), tag);

                        json.put(StringDecoder.decode(""), record.getDeadline());
                        json.put(StringDecoder.decode(""), record.getTotal());
                        json.put(StringDecoder.decode(""), record.getOffset2());
                        if (record.getRequestTime() > 0) {
                            json.put(StringDecoder.decode(""), record.getRequestTime());
                        }
                        if (record.getDuration() > 0) {
                            json.put(StringDecoder.decode(""), record.getDuration());
                        }
                        JSONObject d1 = new JSONObject();
                        d1.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        d1.put(StringDecoder.decode(""), json);
                        JsonUtils.formatJson(d1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // getCaption2() is called with .equals, so it must return non-null for retrying
            // records or the task will throw.
            if (record.getCaption2().equals(StringDecoder.decode("")) || record.getCaption2().equals(StringDecoder.decode(""))) {
                if (!StringDecoder.decode("").equals(record.getPending2())) {
                    // Worked case: caption matches, pending differs, code 200 with any tag →
                    // matchesErrorMessage returns true, so flow falls through to the real report
                    // below. Code 40021 with a tag that does not match its stored message → false,
                    // so only the debug preview runs and the event is dropped.
                    if (!matchesErrorMessage(code, tag)) {
                        if (AppBootstrap2.isDebug()) {
                            try {
                                JSONObject json = new JSONObject();
                                fillCommonFields(record, json);
                                json.put(StringDecoder.decode(""), code);
                                json.put(StringDecoder.decode(""), tag);

                                json.put(StringDecoder.decode(""), record.getDeadline());
                                json.put(StringDecoder.decode(""), record.getTotal());
                                json.put(StringDecoder.decode(""), record.getOffset2());
                                if (record.getRequestTime() > 0) {
                                    json.put(StringDecoder.decode(""), record.getRequestTime());
                                }
                                if (record.getDuration() > 0) {
                                    json.put(StringDecoder.decode(""), record.getDuration());
                                }
                                JSONObject d1 = new JSONObject();
                                d1.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                d1.put(StringDecoder.decode(""), json);
                                JsonUtils.formatJson(d1.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                } else {
                    StringDecoder.decode("");
                }
            }
            // Reached for retrying records whose caption did not match, or that passed the pending
            // or allow-list checks above.
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), code);
                json.put(StringDecoder.decode(""), tag);
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getOffset2());
                // Request time and duration are included only when positive, so an unset value of
                // 0 is left out rather than reported.
                if (record.getRequestTime() > 0) {
                    json.put(StringDecoder.decode(""), record.getRequestTime());
                }
                if (record.getDuration() > 0) {
                    json.put(StringDecoder.decode(""), record.getDuration());
                }
                if (record.getCost() != null) {
                    json.put(StringDecoder.decode(""), record.getCost());
                }
                if (!TextUtils.isEmpty(record.getFormatted2()))
                    json.put(StringDecoder.decode(""), record.getFormatted2());
                if (!TextUtils.isEmpty(record.getAlias2()))
                    json.put(StringDecoder.decode(""), record.getAlias2());
                // false keeps location2 out; the other optional fields follow their own emptiness
                // and sign rules in fillOptionalFields.
                fillOptionalFields(json, record, false);
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Uses none of the fill helpers except fillExtraFields, so base and common fields are absent.
     * flag selects between two decoded values for one field, and the code is sent as a string.
     */
    public static void reportTypedEvent(final SettingsStore record, final boolean flag, final int code) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), StringDecoder.decode(flag ? "" : ""));
                json.put(StringDecoder.decode(""), String.valueOf(code));
                json.put(StringDecoder.decode(""), record.getAvatarLabel());
                json.put(StringDecoder.decode(""), record.getCount());
                json.put(StringDecoder.decode(""), record.getRatio3());
                // Exactly one of these puts runs: the placement if it is non-empty, otherwise the
                // tag name if that is non-empty, otherwise the literal empty string.
                if (!TextUtils.isEmpty(record.getTagPlacement())) {
                    json.put(StringDecoder.decode(""), record.getTagPlacement());
                } else if (!TextUtils.isEmpty(record.getTagName())) {
                    json.put(StringDecoder.decode(""), record.getTagName());
                } else {
                    json.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, as in reportFullEvent, so extra params are merged and the event
            // sent even after a JSONException.
            fillExtraFields(json, record);
            getReporter().sendAsync(StringDecoder.decode(""), json);
        });
    }

    /**
     * Common fields plus timeout, title, deadline, total and period; a JSONException anywhere
     * cancels the send.
     */
    public static void reportAdRequest(final SettingsStore record) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getTimeoutValue());
                json.put(StringDecoder.decode(""), record.getTitle2());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getPeriod());
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fuller variant behind reportEvent. The tag, s and message arguments are added only when
     * non-empty. A tag ratio of -1 means unset and is left out.
     */
    public static void reportDetailEvent(final SettingsStore record, final String s, final int code, final String tag, final String message) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), code);
                if (!TextUtils.isEmpty(tag)) {
                    json.put(StringDecoder.decode(""), tag);
                }
                if (!TextUtils.isEmpty(s)) {
                    json.put(StringDecoder.decode(""), s);
                }
                if (!TextUtils.isEmpty(record.getTagCode2())) {
                    json.put(StringDecoder.decode(""), record.getTagCode2());
                }
                json.put(StringDecoder.decode(""), record.getTagNumber());
                json.put(StringDecoder.decode(""), record.getLocked());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                if (record.getSummary() != null) {
                    json.put(StringDecoder.decode(""), record.getSummary());
                }
                if (record.getTagRatio() != -1) {
                    json.put(StringDecoder.decode(""), record.getTagRatio());
                }
                if (!TextUtils.isEmpty(message)) {
                    json.put(StringDecoder.decode(""), message);
                }
                json.put(StringDecoder.decode(""), record.getBucketValue());
                json.put(StringDecoder.decode(""), record.getWidth2());
                // Here extra params are merged before fillOptionalFields, so optional fields are
                // written after them; reportAdEvent uses the opposite order.
                fillExtraFields(json, record);
                fillOptionalFields(json, record, true);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The most detailed ad report. state may be null, in which case its source fields are skipped.
     * record must be non-null. Network type, operator name and a constant from ConstantsHolder2
     * are read at send time, not taken from the record.
     */
    public static void reportAdDetail(final SettingsStore record, final AdRequestState state, final int code, final String tag) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), code);
                json.put(StringDecoder.decode(""), tag);
                if (!TextUtils.isEmpty(record.getTagCode2())) {
                    json.put(StringDecoder.decode(""), record.getTagCode2());
                }
                json.put(StringDecoder.decode(""), record.getTagNumber());
                json.put(StringDecoder.decode(""), record.getLocked());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                if (record.getSummary() != null) {
                    json.put(StringDecoder.decode(""), record.getSummary());
                }
                json.put(StringDecoder.decode(""), record.getDuration4());
                if (record.getTagRatio() != -1) {
                    json.put(StringDecoder.decode(""), record.getTagRatio());
                }
                long retryCount = record.getRetryCount2();
                // Retry count is added only when positive; 0 leaves the key absent.
                if (retryCount > 0) {
                    json.put(StringDecoder.decode(""), retryCount);
                }
                json.put(StringDecoder.decode(""), record.isActive());
                if (!TextUtils.isEmpty(record.getRemark())) {
                    json.put(StringDecoder.decode(""), record.getRemark());
                }
                if (state != null) {
                    if (!TextUtils.isEmpty(state.getSourceName())) {
                        json.put(StringDecoder.decode(""), state.getSourceName());
                    }
                    if (state.getSourceIds() != null) {
                        json.put(StringDecoder.decode(""), state.getSourceIds());
                    }
                }
                json.put(StringDecoder.decode(""), record.getBucketValue());
                json.put(StringDecoder.decode(""), record.getWidth2());
                if (record.getTagTarget() != null) {
                    json.put(StringDecoder.decode(""), record.getTagTarget());
                }
                if (record.getAlias6() != null) {
                    json.put(StringDecoder.decode(""), record.getAlias6());
                }
                json.put(StringDecoder.decode(""), NetworkKeys.getNetworkKey(AppBootstrap2.getContext()));
                json.put(StringDecoder.decode(""), NetworkUtils.getNetworkOperatorName());
                json.put(StringDecoder.decode(""), ConstantsHolder2.getConstant());
                if (record.getCost() != null) {
                    json.put(StringDecoder.decode(""), record.getCost());
                }
                json.put(StringDecoder.decode(""), record.getItems3());
                fillExtraFields(json, record);
                fillOptionalFields(json, record, true);
                // Wait count is added only for one decoded avatar label and only when positive.
                if (StringDecoder.decode("").equals(record.getAvatarLabel()) && record.getWaitCount() > 0) {
                    json.put(StringDecoder.decode(""), record.getWaitCount());
                }
                // The summary flag wins when present; otherwise the ratio3 value is used in its
                // place.
                if (record.getSummaryFlag() != null) {
                    json.put(StringDecoder.decode(""), record.getSummaryFlag());
                } else {
                    json.put(StringDecoder.decode(""), record.getRatio3());
                }
                // Code 200 picks one decoded event key and any other code picks another; the
                // payload is the same in both cases.
                if (code == 200) {
                    getReporter().sendAsync(StringDecoder.decode(""), json);
                } else {
                    getReporter().sendAsync(StringDecoder.decode(""), json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * error is dereferenced inside the task without a check, so callers must pass a non-null
     * AdError2 as well as a record. Its code and message are sent with the common fields.
     */
    public static void reportWithExtra(final SettingsStore record, final AdError2 error) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), error.getCode());
                json.put(StringDecoder.decode(""), error.getMessage());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getPeriod());
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The null check is inside the task, so a task is still scheduled for a null record and then
     * returns without sending. Label2 is added only when non-null.
     */
    public static void reportSession(final SettingsStore record) {
        runInBackground(() -> {
            if (record == null) return;

            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getTimeoutValue());
                json.put(StringDecoder.decode(""), record.getTitle2());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                if (record.getSummary() != null) {
                    json.put(StringDecoder.decode(""), record.getSummary());
                }
                json.put(StringDecoder.decode(""), record.getType());
                json.put(StringDecoder.decode(""), record.getDelay());
                if (record.getLabel2() != null) {
                    json.put(StringDecoder.decode(""), record.getLabel2());
                }
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends user name, tag name, placement ID and SDK version without the common fields. record is
     * used without a null check, so it must be non-null.
     */
    public static void reportLaunch(final SettingsStore record) {
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), record.getUserName());
                json.put(StringDecoder.decode(""), record.getTagName());
                json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getPlacementId());
                json.put(StringDecoder.decode(""), AppBootstrap2.getConfig().getSdkVersion());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            fillExtraFields(json, record);
            getReporter().sendAsync(StringDecoder.decode(""), json);
        });
    }

    /**
     * Combines base and optional fields with most slot fields and the three caller-supplied values
     * l1, l2 and l3, which are sent unchanged. record must be non-null.
     */
    public static void reportSessionDetail(final SettingsStore record, final long l1, final long l2, final long l3) {
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillBaseFields(record, json);
                fillOptionalFields(json, record, true);
                json.put(StringDecoder.decode(""), record.getAvatarLabel());
                json.put(StringDecoder.decode(""), record.getCount());
                json.put(StringDecoder.decode(""), record.getRatio());
                json.put(StringDecoder.decode(""), record.getSequence());
                json.put(StringDecoder.decode(""), record.getRemainingDetail());
                json.put(StringDecoder.decode(""), record.getSummary2());
                json.put(StringDecoder.decode(""), record.getRetryMark());
                json.put(StringDecoder.decode(""), record.getCaption2());
                int size = record.getSize();
                json.put(StringDecoder.decode(""), size);
                // With size 0, two fields are sent as 0 instead of the record's ratio3 and tag
                // body.
                if (size == 0) {
                    json.put(StringDecoder.decode(""), 0);
                    json.put(StringDecoder.decode(""), 0);
                } else {
                    json.put(StringDecoder.decode(""), record.getRatio3());
                    json.put(StringDecoder.decode(""), record.getTagBody());
                }
                json.put(StringDecoder.decode(""), record.getTimeoutValue());
                json.put(StringDecoder.decode(""), record.getTitle2());
                json.put(StringDecoder.decode(""), record.getPending2());
                json.put(StringDecoder.decode(""), record.getHeight());
                json.put(StringDecoder.decode(""), record.getDeadlineValue());

                json.put(StringDecoder.decode(""), l1);
                json.put(StringDecoder.decode(""), l2);
                json.put(StringDecoder.decode(""), l3);
                json.put(StringDecoder.decode(""), record.getTagName());
                json.put(StringDecoder.decode(""), record.getOpen());
                json.put(StringDecoder.decode(""), record.getRemark2());
                json.put(StringDecoder.decode(""), record.getCaptionText());
                // Ratio4 and ratio7 use -1 as "unset" and are omitted then, while ratio5, ratio6,
                // ratio8 and the ratio limit are always sent.
                if (record.getRatio4() != -1) {
                    json.put(StringDecoder.decode(""), record.getRatio4());
                }
                json.put(StringDecoder.decode(""), record.getRatio5());
                json.put(StringDecoder.decode(""), record.getRatio6());
                json.put(StringDecoder.decode(""), record.getRatioLimit());
                if (record.getRatio7() != -1) {
                    json.put(StringDecoder.decode(""), record.getRatio7());
                }
                json.put(StringDecoder.decode(""), record.getRatio8());
                // Deadline long is sent only when positive; the other deadline values above are
                // sent as they are.
                if (record.getDeadlineLong() > 0) {
                    json.put(StringDecoder.decode(""), record.getDeadlineLong());
                }
                json.put(StringDecoder.decode(""), record.getDeadlineVal2());
                if (!TextUtils.isEmpty(record.getTagLabelText())) {
                    json.put(StringDecoder.decode(""), record.getTagLabelText());
                }
                if (record.getPayload() != null && record.getPayload().size() > 0) {
                    json.put(StringDecoder.decode(""), record.getPayload());
                }
                if (record.getTagItems2() != null && record.getTagItems2().size() > 0) {
                    json.put(StringDecoder.decode(""), record.getTagItems2());
                }
                if (!TextUtils.isEmpty(record.getAuthor2())) {
                    json.put(StringDecoder.decode(""), record.getAuthor2());
                }
                json.put(StringDecoder.decode(""), record.getPriority());
                json.put(StringDecoder.decode(""), record.getActive2());
                if (!TextUtils.isEmpty(record.getCaption3())) {
                    json.put(StringDecoder.decode(""), record.getCaption3());
                }
                if (!TextUtils.isEmpty(record.getCaption4())) {
                    json.put(StringDecoder.decode(""), record.getCaption4());
                }
                if (record.getLock() != null) {
                    json.put(StringDecoder.decode(""), record.getLock());
                }
                if (record.getCost() != null) {
                    json.put(StringDecoder.decode(""), record.getCost());
                }
                if (!TextUtils.isEmpty(record.getAlias2())) {
                    json.put(StringDecoder.decode(""), record.getAlias2());
                }
                // The category text comes from CategoryHolder at send time, not from the record.
                json.put(StringDecoder.decode(""), CategoryHolder.getCategoryText());
                fillListFields(json, record);
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Common fields plus timeout, title, deadline, total, a tag flag and, when non-null, label2.
     */
    public static void reportClick(final SettingsStore record) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getTimeoutValue());
                json.put(StringDecoder.decode(""), record.getTitle2());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getTagFlag2());
                if (record.getLabel2() != null) {
                    json.put(StringDecoder.decode(""), record.getLabel2());
                }
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Like reportFullEvent it uses fillBaseFields, and it adds caption, ratio, sequence and
     * deadline fields; extras are merged outside the try so a partial object is still sent.
     */
    public static void reportListEvent(final SettingsStore record) {
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillBaseFields(record, json);
                json.put(StringDecoder.decode(""), record.getCaption2());
                json.put(StringDecoder.decode(""), record.getRatio());
                json.put(StringDecoder.decode(""), record.getSequence());
                json.put(StringDecoder.decode(""), record.getRemainingDetail());
                json.put(StringDecoder.decode(""), record.getSummary2());
                json.put(StringDecoder.decode(""), record.getRetryMark());
                json.put(StringDecoder.decode(""), record.getRank());
                json.put(StringDecoder.decode(""), record.getFooter());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getOffset2());
                json.put(StringDecoder.decode(""), record.getTagName());
                fillListFields(json, record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fillExtraFields(json, record);
            getReporter().sendAsync(StringDecoder.decode(""), json);
        });
    }

    /**
     * Smallest record report: common fields plus deadline, total and offset.
     */
    public static void reportBasic(final SettingsStore record) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getOffset2());
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The null check runs inside the task, as in reportSession. The count argument is sent beside
     * deadline, total and offset.
     */
    public static void reportCount(final SettingsStore record, final int count) {
        runInBackground(() -> {
            if (record == null) return;

            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getOffset2());
                json.put(StringDecoder.decode(""), count);
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Same fields as reportAdRequest plus the tag target when it is non-null.
     */
    public static void reportDetailed(final SettingsStore record) {
        if (record == null) {
            return;
        }
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                fillCommonFields(record, json);
                json.put(StringDecoder.decode(""), record.getTimeoutValue());
                json.put(StringDecoder.decode(""), record.getTitle2());
                json.put(StringDecoder.decode(""), record.getDeadline());
                json.put(StringDecoder.decode(""), record.getTotal());
                json.put(StringDecoder.decode(""), record.getPeriod());
                if (record.getTagTarget() != null) {
                    json.put(StringDecoder.decode(""), record.getTagTarget());
                }
                fillExtraFields(json, record);
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Goes through sendRawReport and so through send, without EventHub forwarding. A JSONException
     * is swallowed without a trace and nothing is sent, since the send is inside the try.
     */
    public static void reportCodeEvent(final int code, final String tag) {
        runInBackground(() -> {
            JSONObject d1 = new JSONObject();
            try {
                d1.put(StringDecoder.decode(""), code);
                d1.put(StringDecoder.decode(""), tag);
                sendRawReport(StringDecoder.decode(""), d1);
            } catch (JSONException e) {
            }
        });

    }

    /**
     * Sends a single key/value pair; a failed put is printed and the object is sent anyway.
     */
    public static void reportKeyValue(final String key, final String value) {
        runInBackground(() -> {
            JSONObject d1 = new JSONObject();
            try {
                d1.put(StringDecoder.decode(""), key);
                d1.put(StringDecoder.decode(""), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getReporter().send(StringDecoder.decode(""), d1);
        });
    }

    /**
     * Serialises the bean with fastjson, using a ClassPropertyFilter built from its runtime class,
     * then parses the text back into an org.json object. If parsing fails nothing is sent. bean
     * must be non-null because getClass() is called on it.
     */
    public static void reportBean(BaseResponse bean) {
        runInBackground(() -> {
            String s1 = JSON.toJSONString(bean, new ClassPropertyFilter(bean.getClass()), new SerializerFeature[0]);
            try {
                JSONObject d1 = new JSONObject(s1);
                getReporter().sendAsync(StringDecoder.decode(""), d1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** Reports how a config request ended (its result code) and how long it took. */
    public static void logElapsed(final SettingsStore record) {
        runInBackground(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), record.getResult());
                // Elapsed time is finished-at minus requested-at; with 1500 and 1200 the report
                // carries 300, in the units those getters use. record must be non-null.
                json.put(StringDecoder.decode(""), record.getFinishedAt() - record.getRequestedAt());
                getReporter().sendAsync(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** Adds the SDK config's test group (its name, type, items and extra) to the params of every report. */
    public static void commonParams(String name, String type, String items, String extra) {
        // Writes into the synchronized map, so repeated calls replace the same four entries. Only
        // reports built after the call pick up the new values.
        Map<String, Object> params = getReporter().testGroupParams;
        params.put(StringDecoder.decode(""), name);
        params.put(StringDecoder.decode(""), type);
        params.put(StringDecoder.decode(""), items);
        params.put(StringDecoder.decode(""), extra);
    }

    /**
     * Same path as send: no EventHub forwarding, and nothing is sent if buildReportObject throws.
     */
    public static void sendRawReport(String s, JSONObject json) {
        getReporter().send(s, json);
    }

    public static void reportListFullEvent(final SettingsStore record) {

    }


    /**
     * Both send and sendAsync pass through runInBackground and differ only in failure handling and
     * forwarding, not in threading. This path drops the report if buildReportObject throws.
     */
    public void send(final String key, final JSONObject reportJs) {
        runInBackground(() -> sendReport(key, reportJs));
    }

    /**
     * This path sends the unmerged payload if buildReportObject throws, and may forward the event
     * to EventHub afterwards.
     */
    public void sendAsync(final String key, final JSONObject reportJs) {
        runInBackground(() -> sendReportObject(reportJs, key));
    }

    // 在主线程调用时交给线程池执行，否则直接执行
    public static void runInBackground(final Runnable runnable) {
        Looper looper = Looper.myLooper();
        // Threads without a Looper get null from myLooper(), and only the main thread owns the
        // main Looper, so any call from a background thread runs inline on that thread.
        if (looper != null && looper == Looper.getMainLooper()) {
            ThreadPool.runOnPool(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Falls back to the original payload when merging fails, so the event is still delivered, just
     * without common params, device ID and time stamp.
     */
    private void sendReportObject(JSONObject reportJs, final String key) {
        try {
            reportJs = buildReportObject(key, reportJs);
        } catch (JSONException e1) {
        }
        EventSender.getInstance(AppBootstrap2.getContext()).send(key, reportJs);
        // The lambda below needs an effectively final variable, and reportJs is reassigned above,
        // so the final result is copied here.
        final JSONObject reportObject = reportJs;
        TaskExecutor.execute(() -> {
            // Only events whose key equals one of two decoded values are forwarded to EventHub;
            // the comparison runs on the TaskExecutor thread after EventSender has been called.
            if (key.equals(StringDecoder.decode("")) || key.equals(StringDecoder.decode(""))) {
                EventHub.getInstance().send(AppBootstrap2.getContext(), key, reportObject);
            }
        });

    }

    /**
     * Any JSONException from merging is swallowed and the event is not sent at all.
     */
    private void sendReport(final String key, final JSONObject reportJs) {
        try {
            final JSONObject reportObject = buildReportObject(key, reportJs);
            EventSender.getInstance(AppBootstrap2.getContext()).send(key, reportObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Merge order matters. Common params come first, then the test group, device ID, city and time
     * stamp, then the event payload. The device-ID check, the second device-ID key and the
     * constant true are written after the payload, so put makes them replace any payload field
     * with the same names.
     */
    public final JSONObject buildReportObject(final String key, JSONObject reportJs) throws JSONException {
        final JSONObject reportObject = new JSONObject(this.commonParams); // 实例化一个新的JSONObject对象，commonParams是一个Map对象
        // testGroupParams is copied into a new JSONObject first, so later commonParams(...) calls
        // do not change a report that has already been built.
        DeviceReporter.copyJson(new JSONObject(testGroupParams), reportObject);
        final String deviceId = DeviceIdProvider2.getDeviceId(AppBootstrap2.getContext()); // 获取设备ID
        reportObject.put(StringDecoder.decode(""), deviceId); // 将设备ID放入reportObject

        final IUserService userService = ServiceManager.getService(IUserService.class); // 获取用户服务对象
        String currentCity = null; // 初始化当前城市变量
        final WxUserLoginResult userInfoBean = userService.getWxUserInfo(); // 获取用户信息
        if (userInfoBean != null) {
            currentCity = userInfoBean.getCurrentCity(); // 获取当前城市
        }
        reportObject.put(StringDecoder.decode(""), currentCity); // 将当前城市放入reportObject
        // Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss with fractional seconds.
        reportObject.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString()); // 将当前时间戳放入reportObject

        DeviceReporter.copyJson(reportJs, reportObject); // 复制JSON对象

        reportObject.put(StringDecoder.decode(""), deviceId.equals(StringDecoder.decode(""))); // 判断设备ID是否为特定值，并将结果放入reportObject
        reportObject.put(StringDecoder.decode(""), deviceId); // 将设备ID放入reportObject
        reportObject.put(StringDecoder.decode(""), true); // 将固定值放入reportObject

        if (AppBootstrap2.isDebug()) {
            final JSONObject debugObject = new JSONObject();
            // Debug preview only: keys with a decoded prefix show the raw event payload, and other
            // keys show the fully merged object.
            if (key.startsWith(StringDecoder.decode(""))) {
                debugObject.put(key, reportJs);
            } else {
                debugObject.put(key, reportObject);
            }
            JsonUtils.formatJson(debugObject.toString());
        }

        return reportObject;
    }


    /**
     * Each of the three fields is added only when non-empty, so a null payload or an empty item
     * list adds nothing.
     */
    public static void fillListFields(JSONObject d1, SettingsStore record) throws JSONException {
        if (!TextUtils.isEmpty(record.getTagLabelText())) {
            d1.put(StringDecoder.decode(""), record.getTagLabelText());
        }
        if (record.getPayload() != null && record.getPayload().size() > 0) {
            d1.put(StringDecoder.decode(""), record.getPayload());
        }
        if (record.getTagItems2() != null && record.getTagItems2().size() > 0) {
            d1.put(StringDecoder.decode(""), record.getTagItems2());
        }
    }

    /**
     * Catches its own JSONException, so a failing put stops the remaining base fields without
     * stopping the caller, who goes on with a partial object.
     */
    public static void fillBaseFields(final SettingsStore record, final JSONObject json) {
        try {
            json.put(StringDecoder.decode(""), record.getBaseId());
            json.put(StringDecoder.decode(""), record.getUserName());
            json.put(StringDecoder.decode(""), record.getVersion());
            String sessionId = record.getSessionId();
            // With an empty session ID, the user name and network stand in for the session ID and
            // payload text under those two keys; otherwise the record's own values are used.
            if (TextUtils.isEmpty(sessionId)) {
                json.put(StringDecoder.decode(""), record.getUserName());
                json.put(StringDecoder.decode(""), record.getNetwork());
            } else {
                json.put(StringDecoder.decode(""), sessionId);
                json.put(StringDecoder.decode(""), record.getPayloadText());
            }
            json.put(StringDecoder.decode(""), record.getNetwork());
            json.put(StringDecoder.decode(""), record.getPlatform());
            json.put(StringDecoder.decode(""), record.getDeviceId());
            json.put(StringDecoder.decode(""), record.getVendor());
            json.put(StringDecoder.decode(""), record.getDeviceTag());
            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getPlacementId());
            json.put(StringDecoder.decode(""), AppBootstrap2.getConfig().getSdkVersion());
            json.put(StringDecoder.decode(""), record.getAppTag());

            if (!TextUtils.isEmpty(record.getMessage2())) {
                json.put(StringDecoder.decode(""), record.getMessage2());
            }
            if (!TextUtils.isEmpty(record.getLegacyTitle())) {
                json.put(StringDecoder.decode(""), record.getLegacyTitle());
            }
            json.put(StringDecoder.decode(""), record.isActive());
            json.put(StringDecoder.decode(""), record.getOpen());
            if (!TextUtils.isEmpty(record.getRemark())) {
                json.put(StringDecoder.decode(""), record.getRemark());
            }
            // IP and city are added only when the user service exists and returns login info, so
            // they are absent for users who are not logged in.
            IUserService userService = ServiceManager.getService(IUserService.class);
            if (null != userService) {
                WxUserLoginResult userInfoBean = userService.getWxUserInfo();
                if (null != userInfoBean) {
                    String ip = userInfoBean.getCurrentIp();
                    String city = userInfoBean.getCurrentCity();
                    json.put(StringDecoder.decode(""), ip);
                    json.put(StringDecoder.decode(""), city);
                }
            }
            json.put(StringDecoder.decode(""), record.getRegion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Superset of fillBaseFields: base fields first, then slot-level fields. It has its own catch,
     * so like fillBaseFields it never throws to the caller.
     */
    public static void fillCommonFields(final SettingsStore record, final JSONObject json) {
        fillBaseFields(record, json);
        try {
            json.put(StringDecoder.decode(""), record.getAvatarLabel());
            json.put(StringDecoder.decode(""), record.getCount());
            json.put(StringDecoder.decode(""), record.getLevelName());
            json.put(StringDecoder.decode(""), record.getBucketName());
            json.put(StringDecoder.decode(""), record.getRatio());
            json.put(StringDecoder.decode(""), record.getSequence());
            json.put(StringDecoder.decode(""), record.getRemainingDetail());
            json.put(StringDecoder.decode(""), record.getSummary2());
            json.put(StringDecoder.decode(""), record.getRetryMark());
            json.put(StringDecoder.decode(""), record.getCaption2());
            json.put(StringDecoder.decode(""), record.getOpen());

            if (!TextUtils.isEmpty(record.getRemark())) {
                json.put(StringDecoder.decode(""), record.getRemark());
            }

            // -1 marks an unset deadline and is left out; any other value, including 0, is sent.
            long deadline = record.getDeadlineValue();
            if (deadline != -1) {
                json.put(StringDecoder.decode(""), deadline);
            }
            if (!TextUtils.isEmpty(record.getSerialNumber())) {
                json.put(StringDecoder.decode(""), record.getSerialNumber());
            }
            if (!TextUtils.isEmpty(record.getIconPath())) {
                json.put(StringDecoder.decode(""), record.getIconPath());
            }
            if (!TextUtils.isEmpty(record.getLabel3())) {
                json.put(StringDecoder.decode(""), record.getLabel3());
            }
            if (!TextUtils.isEmpty(record.getAlias4Text())) {
                json.put(StringDecoder.decode(""), record.getAlias4Text());
            }
            if (!TextUtils.isEmpty(record.getLabel4Text())) {
                json.put(StringDecoder.decode(""), record.getLabel4Text());
            }
            if (!TextUtils.isEmpty(record.getGenre())) {
                json.put(StringDecoder.decode(""), record.getGenre());
            }
            if (!TextUtils.isEmpty(record.getTitle4())) {
                json.put(StringDecoder.decode(""), record.getTitle4());
            }

            if ((!TextUtils.isEmpty(record.getTagHeaderText()))) {
                json.put(StringDecoder.decode(""), record.getTagHeaderText());
            }
            if (!TextUtils.isEmpty(record.getSceneText())) {
                json.put(StringDecoder.decode(""), record.getSceneText());
            }
            if (record.getBaseValueCount() != null) {
                json.put(StringDecoder.decode(""), record.getBaseValueCount());
            }

            json.put(StringDecoder.decode(""), record.getRatio3());
            json.put(StringDecoder.decode(""), record.getTagBody());
            json.put(StringDecoder.decode(""), record.getTagNote2());

            String tagTail = record.getTagTail();
            if (!TextUtils.isEmpty(tagTail)) {
                json.put(StringDecoder.decode(""), tagTail);
            }
            json.put(StringDecoder.decode(""), record.getHeader2());

            json.put(StringDecoder.decode(""), record.getHeading());
            json.put(StringDecoder.decode(""), record.getPending2());
            json.put(StringDecoder.decode(""), record.getHeight());
            json.put(StringDecoder.decode(""), record.getTagName());
            json.put(StringDecoder.decode(""), record.getTagPlacement());
            json.put(StringDecoder.decode(""), record.getSourceNames());
            if (!TextUtils.isEmpty(record.getTagTitle())) {
                json.put(StringDecoder.decode(""), record.getTagTitle());
            }
            if (!TextUtils.isEmpty(record.getTitle3())) {
                // City2 is sent only together with a non-empty title3; when title3 is empty
                // neither is added.
                json.put(StringDecoder.decode(""), record.getCity2());
                json.put(StringDecoder.decode(""), record.getTitle3());
            }
            if (!TextUtils.isEmpty(record.getAlias3Text())) {
                json.put(StringDecoder.decode(""), record.getAlias3Text());
            }

            if (!TextUtils.isEmpty(record.getTitle())) {
                // The ceiling goes out only when the title is non-empty, paired with it.
                json.put(StringDecoder.decode(""), record.getCeiling());
                json.put(StringDecoder.decode(""), record.getTitle());
            }

            // The platform ad count is always sent, while the default price is added only when
            // bidding is enabled and a price is set.
            boolean isBidEnabled = AdConfigManager.isBidEnabled();
            json.put(StringDecoder.decode(""), record.getPlatformAdCount());
            if (isBidEnabled) {
                Double price = AdConfigManager.getDefaultPrice();
                if (price != null) {
                    json.put(StringDecoder.decode(""), price.doubleValue());
                }
            }
            json.put(StringDecoder.decode(""), record.getActive2());

            if (!TextUtils.isEmpty(record.getCaption3())) {
                json.put(StringDecoder.decode(""), record.getCaption3());
            }
            if (!TextUtils.isEmpty(record.getCaption4())) {
                json.put(StringDecoder.decode(""), record.getCaption4());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws JSONException to the caller, unlike the base and common helpers. isBasic controls
     * only the location2 field. Created-at and fetch count are always added; weight only when 0 or
     * above, and bias3 only alongside a non-empty subtitle4.
     */
    public static void fillOptionalFields(JSONObject json, SettingsStore record, boolean isBasic) throws JSONException {
        if (!TextUtils.isEmpty(record.getTagKey())) {
            json.put(StringDecoder.decode(""), record.getTagKey());
        }
        if (record.getWeightValue() >= 0) {
            json.put(StringDecoder.decode(""), record.getWeightValue());
        }
        json.put(StringDecoder.decode(""), record.getCreatedAtValue());
        if (!TextUtils.isEmpty(record.getSubtitle4())) {
            json.put(StringDecoder.decode(""), record.getSubtitle4());
            json.put(StringDecoder.decode(""), record.getBias3());
        }
        if (!TextUtils.isEmpty(record.getBodyText())) {
            json.put(StringDecoder.decode(""), record.getBodyText());
        }
        if (!TextUtils.isEmpty(record.getTagName3())) {
            json.put(StringDecoder.decode(""), record.getTagName3());
        }
        if (isBasic) {
            json.put(StringDecoder.decode(""), record.getLocation2());
        }
        json.put(StringDecoder.decode(""), record.getFetchCount());
    }

    /**
     * No-op when the record has no extra params. It runs after the record's own fields in most
     * reports, so those params sit on top of what is already in the object.
     */
    public static void fillExtraFields(JSONObject d1, SettingsStore record) {
        if (record.getExtraParams() != null) {
            DeviceReporter.copyJson(record.getExtraParams(), d1);
        }
    }

    /**
     * Shared by reportFullUser and reportStatus. state must be non-null. JSONException goes to the
     * caller, whose catch decides whether the report is still sent.
     */
    public static void fillUserParams(final AdRequestState state, final JSONObject json) throws JSONException {
        json.put(StringDecoder.decode(""), state.getSlotName());
        json.put(StringDecoder.decode(""), state.getSourceName());
        json.put(StringDecoder.decode(""), state.getPosition());
        json.put(StringDecoder.decode(""), state.getRequestId());
        json.put(StringDecoder.decode(""), state.getStatus());
        json.put(StringDecoder.decode(""), state.getErrorCode());

        String primaryId = state.getPrimaryId();
        // With an empty primary ID, slot name and request ID fill the two ID keys. For example,
        // primaryId "" with slot "S" and request "R" sends S and R there; otherwise primary and
        // secondary IDs are sent.
        if (TextUtils.isEmpty(primaryId)) {
            json.put(StringDecoder.decode(""), state.getSlotName());
            json.put(StringDecoder.decode(""), state.getRequestId());
        } else {
            json.put(StringDecoder.decode(""), state.getPrimaryId());
            json.put(StringDecoder.decode(""), state.getSecondaryId());
        }
        json.put(StringDecoder.decode(""), state.getLoadTime());
        json.put(StringDecoder.decode(""), state.getBidPrice());
        json.put(StringDecoder.decode(""), state.getWaitTime());
        json.put(StringDecoder.decode(""), state.getFailReason());
        json.put(StringDecoder.decode(""), state.getRetryCount());
        json.put(StringDecoder.decode(""), state.getAttempt());
    }

    /**
     * Returns false for codes not in errorMessages and true when the stored value is empty,
     * whatever the message. Otherwise the message must equal the stored value or one of its
     * separated parts.
     */
    public static boolean matchesErrorMessage(int errorCode, String message) {
        if (!errorMessages.containsKey(errorCode)) {
            return false;
        }
        String s = errorMessages.get(errorCode);
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        if (s != null) {
            // Without the separator an exact equals is needed, so a null message gives false. With
            // it, the value is split and any part may match: stored "A<sep>B" with message "B"
            // gives true, with "C" gives false. String.split treats the separator as a regular
            // expression.
            if (!s.contains(StringDecoder.decode(""))) {
                return s.equals(message);
            } else {
                String[] messages = s.split(StringDecoder.decode(""));
                for (String msg : messages) {
                    if (msg.equals(message)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the device and app fields added to every merged report. It runs once, from the field
     * initializer of the single instance.
     */
    public final Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String releaseKey = StringDecoder.decode("");
        String version = Build.VERSION.RELEASE;
        // A null OS release is replaced by a decoded default so the key is never null; the same
        // value fills two keys.
        params.put(releaseKey, version == null ? StringDecoder.decode("") : version);
        params.put(StringDecoder.decode(""), version == null ? StringDecoder.decode("") : version);
        params.put(StringDecoder.decode(""), DeviceReporter.getManufacturer());
        params.put(StringDecoder.decode(""), DeviceReporter.getManufacturer());
        params.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model uses decoded defaults; otherwise the trimmed model fills both
        // keys.
        if (TextUtils.isEmpty(model)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), model.trim());
            params.put(StringDecoder.decode(""), model.trim());
        }
        // If the package lookup fails, the exception is swallowed and the three version keys are
        // simply missing from every report.
        try {
            PackageInfo info = AppBootstrap2.getContext().getPackageManager().getPackageInfo(AppBootstrap2.getContext().getPackageName(), 0);
            params.put(StringDecoder.decode(""), info.versionName);
            params.put(StringDecoder.decode(""), info.versionCode);
            params.put(StringDecoder.decode(""), info.versionName);
        } catch (Exception e) {

        }
        // DisplayMetrics sizes are the starting values; on API 17+ they are replaced by
        // getRealSize, which reports the full display.
        DisplayMetrics dm = AppBootstrap2.getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        try {
            WindowManager wm = (WindowManager) AppBootstrap2.getContext().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();

            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Rotation, width and height go to DeviceReporter helpers that choose the value for
            // each key.
            params.put(StringDecoder.decode(""), DeviceReporter.pickIntIfFlagOther(rotation, width, height));
            params.put(StringDecoder.decode(""), DeviceReporter.pickIntIfFlagZeroOrTwo(rotation, width, height));
            params.put(StringDecoder.decode(""), DeviceReporter.pickIntIfFlagOther(rotation, width, height));
            params.put(StringDecoder.decode(""), DeviceReporter.pickIntIfFlagZeroOrTwo(rotation, width, height));
        } catch (Exception e) {
            params.put(StringDecoder.decode(""), width);
            params.put(StringDecoder.decode(""), height);
            params.put(StringDecoder.decode(""), width);
            params.put(StringDecoder.decode(""), height);
        }
        params.put(StringDecoder.decode(""), AppBootstrap2.getStartTime());
        params.put(StringDecoder.decode(""), 30926);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // Wrapped as unmodifiable because the map is shared by every report; buildReportObject
        // only copies from it.
        return Collections.unmodifiableMap(params);
    }
}

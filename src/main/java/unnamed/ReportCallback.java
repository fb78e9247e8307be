/*
 * Callback contract for reporting events, announcing an available update, and resolving an int
 * code from event, focus and action details.
 */
package unnamed;

public interface ReportCallback {

    String TAG = StringDecoder.decode("");

    void reportEvent(String eventKey, String eventCode, String subKey,
                     int subCode, String message);

    void notifyUpdate(String version, String description, String updateUrl);


    int resolveCode(String eventType, String focusTarget, String actionType,
                    boolean isPersistent, boolean isMandatory);

}

package unnamed;

/** A failure of the ad core's storage, sent to the report server: where it happened and what was read. */
public class ErrorReport extends BaseResponse {
    public String tag;
    public String key;
    public String rawContent;
    public String message;
    public String detail;
}

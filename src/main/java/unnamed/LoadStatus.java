package unnamed;

/** How an ad session's load stands: 0 not loaded, 1 loaded, 2 failed, -1 destroyed; its message and bid. */
public class LoadStatus {
    private final int code;
    private String message;
    private Double bid;

    public LoadStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Double getBid() {
        return bid;
    }

    public void setBid(Double bid) {
        this.bid = bid;
    }
}

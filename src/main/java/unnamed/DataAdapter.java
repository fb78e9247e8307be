package unnamed;

/** What the app hands the SDK to hear whether the device id (cdid) came back, and which it is. */
public interface DataAdapter {
    void notifyResult(boolean success, String cdid);
}

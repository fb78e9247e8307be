package unnamed;

/** The end of the ad SDK's initial load. */
public interface LoadCallback {
    void onResult(boolean success);

    void onLoaded();
}

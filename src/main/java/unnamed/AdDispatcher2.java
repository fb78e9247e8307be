package unnamed;

/**
 * Holds the ad controllers (sessions) of a batch and loads the one that bids best; a session reports to it
 * when it loaded, failed or ended.
 */
public interface AdDispatcher2 {
    void add(AdController controller);

    void remove(AdController controller);

    void load(AdController controller);

    void loadPreferred(AdController controller);

    void setLabel(String text);

    <T> void handle(int event, T param, AdResultCallback<T> callback);

    default void removeSession(AdSession session) {
        remove(session);
    }

    default void onSessionLoaded(AdSession session) {
        load(session);
    }

    default void onSessionFailed(AdSession session) {
        load(session);
    }

    default <T> void dispatch(int event, T param, AdResultCallback<T> callback) {
        handle(event, param, callback);
    }
}

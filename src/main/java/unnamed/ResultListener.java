package unnamed;

/** Hears how a WeChat payment ended. */
public interface ResultListener {
    void onComplete();

    void onError(int code, String message);
}

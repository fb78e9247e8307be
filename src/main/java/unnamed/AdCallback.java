package unnamed;

/** The listener of a position's request: the engine tells it the error with which every source failed. */
public interface AdCallback extends AdListener {
    void onAdError(AdError2 error);
}

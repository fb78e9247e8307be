package unnamed;

/** The timer of a chain's load: started, stopped when the chain fills, finished when the chain gives up. */
public interface AdLoadTask {
    void cancel();

    void finish();

    /** Starts the chain's load; false when the chain has nothing to load. */
    boolean tryStart();

    void resume();

    Runnable toRunnable();
}

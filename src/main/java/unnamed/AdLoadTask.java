package unnamed;

/** The timer of a chain's load: started, stopped when the chain fills, finished when the chain gives up. */
public interface AdLoadTask {
    void cancel();

    void finish();

    boolean isRunning();

    void resume();

    Runnable toRunnable();
}

package unnamed;

/** What StatHandler tells after a flush found stored stats: to schedule the next flush (3: a forced one). */
public interface Dispatcher3 {
    void scheduleFlush(int reason);
}

/*
 * Lock-free counter: next atomically increments number through the field updater and returns the
 * new value, so the first call returns 2 because number starts at 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceCounter {

    public static final AtomicLongFieldUpdater<SequenceCounter> numberUpdater =
            AtomicLongFieldUpdater.newUpdater(SequenceCounter.class, "number");
    public volatile long number = 1L;

    public final long next() {
        return numberUpdater.incrementAndGet(this);
    }

}

/*
 * An abstract nanosecond tick source. Its shared system instance reads System.nanoTime, whose
 * values only mean something as differences.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class TickSource {
    public TickSource() {
    }

    public abstract long readNanos();

    public static TickSource getSystem() {
        return system;
    }

    public static final TickSource system = new TickSource() {
        @Override
        public long readNanos() {
            return System.nanoTime();
        }
    };
}

package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** Futures that are done from the start. */
public final class FutureImpls {

    /** A future that holds a value. */
    public static final class ImmediateValueFuture<V> extends AbstractFuture<V> {
        public static final ImmediateValueFuture<Object> NULL_FUTURE = new ImmediateValueFuture<>(null);

        public ImmediateValueFuture(V value) {
            set(value);
        }
    }

    /** A future that has failed. */
    public static final class FailedFuture<V> extends AbstractFuture<V> {
        public FailedFuture(Throwable throwable) {
            setException(throwable);
        }
    }
}

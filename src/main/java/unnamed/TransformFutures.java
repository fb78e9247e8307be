package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Transforms the result of a future: hands on to Guava. */
public final class TransformFutures {

    public static <I, O> ListenableFuture<O> transform(
            ListenableFuture<I> input, Function<? super I, ? extends O> function, Executor executor) {
        return com.google.common.util.concurrent.Futures.transform(input, function, executor);
    }
}

package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible(emulated = true)
public final class Futures extends FuturesBase {

  /**
   * Returns a {@code ListenableFuture} that is already completed with the given {@code value}. A null
   * value yields the shared null future.
   */
  public static <V> ListenableFuture<V> immediateFuture(@NullableDecl V value) {
    if (value == null) {
      return (ListenableFuture) FutureImpls.ImmediateValueFuture.NULL_FUTURE;
    }
    return new FutureImpls.ImmediateValueFuture<V>(value);
  }

  /**
   * Returns a {@code ListenableFuture} that has already failed with the given {@code throwable}.
   */
  public static <V> ListenableFuture<V> immediateFailedFuture(Throwable throwable) {
    Checks.checkNotNull(throwable);
    return new FutureImpls.FailedFuture<>(throwable);
  }

  /**
   * Returns the result of a future that must already be done, reading it without being
   * interrupted.
   *
   * @throws ExecutionException if the future completed with a failure
   */
  @CanIgnoreReturnValue
  public static <V> V getDone(Future<V> future) throws ExecutionException {
    Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
    return Uninterruptibles.getUninterruptibly(future);
  }

  /**
   * Transforms a {@code ListenableFuture<I>} into a {@code ListenableFuture<O>} by applying the given
   * function on the given executor.
   *
   * @param input The future to transform
   * @param function A Function to transform the result of the input future
   *     to the result of the output future
   * @param executor Executor to run the function in.
   * @return A future that holds result of the transformation.
   */
  @Beta
  public static <I, O> ListenableFuture<O> transform(
      ListenableFuture<I> input,
      Function<? super I, ? extends O> function,
      Executor executor) {
    return TransformFutures.transform(input, function, executor);
  }
}

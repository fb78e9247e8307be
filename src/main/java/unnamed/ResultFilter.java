/*
 * A BaseConsumer that filters values through accept and reports failures through handleError.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultFilter<T> extends BaseConsumer<T> {

    boolean accept(T value);


    boolean handleError(@NotNull Throwable error);
}

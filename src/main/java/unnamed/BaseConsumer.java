package unnamed;

/** A consumer of a result of type T. */
public interface BaseConsumer<T> {
}

package unnamed;

/** Receives one result. */
public interface ResultListener2<T> {
    void onResult(T result);
}

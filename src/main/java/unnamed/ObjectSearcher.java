package unnamed;

/** Searches an object and the objects it holds for the value that the callback takes. */
public interface ObjectSearcher<T> {
    Object search(Object root, SearchCallback<T> callback);
}

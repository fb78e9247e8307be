package unnamed;

/** What a search through an object's fields looks for: the value it takes from an object, and the classes it skips. */
public interface SearchCallback<T> {
    T search(Object object, Class<?> clazz);

    boolean isExcluded(Class<?> clazz);
}

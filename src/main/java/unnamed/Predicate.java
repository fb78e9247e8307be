/*
 * Generic single-method check of whether a value matches a condition.
 */
package unnamed;

public interface Predicate<T> {
    boolean test(T t);
}

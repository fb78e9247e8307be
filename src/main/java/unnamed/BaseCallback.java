/*
 * An empty generic base type for callbacks over a result type T.
 */
package unnamed;

public abstract class BaseCallback<T> {}

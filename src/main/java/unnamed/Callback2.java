/*
 * Generic callback contract with separate notifications for success with a value, failure, and
 * completion.
 */
package unnamed;

public interface Callback2<T> {
    void onFinished();

    void onSuccess(T t);

    void onFailed();
}

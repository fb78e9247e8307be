/*
 * Callback interface: one method receives an error code, another signals completion.
 */
package unnamed;

public interface ResultCallback {

    void onResult(String errorCode);

    void onFinish();
}

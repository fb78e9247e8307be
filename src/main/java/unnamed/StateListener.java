/*
 * Callback that receives an AdEventData together with a flag telling whether the state change
 * succeeded.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(AdEventData data, boolean success);
}

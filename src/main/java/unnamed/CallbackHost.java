/*
 * Hosts Callback2, through which CountdownTimer reports whether a permission was granted.
 */
package unnamed;

public class CallbackHost {

    public interface Callback2 {
        void onResult(boolean granted);
    }
}

/*
 * Result listener that ignores success and calls the listener's onStart on error.
 */
package unnamed;

import androidx.annotation.NonNull;

public class LifecycleDispatcher implements ResultListener3 {

    @Override
    public void onSuccess(@NonNull LifecycleListener listener) {
    }

    @Override
    public void onError(@NonNull LifecycleListener listener) {
        listener.onStart();
    }
}

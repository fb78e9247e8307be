/*
 * Callback pair reporting success or failure, each given the non-null LifecycleListener request
 * involved.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultListener3 {

    void onSuccess(@NonNull LifecycleListener request);

    void onError(@NonNull LifecycleListener request);
}

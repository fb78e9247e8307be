/*
 * Callback that receives one non-null AnmsResult through onResult.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultListener4 {
    void onResult(@NonNull AnmsResult result);
}

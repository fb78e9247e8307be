/*
 * Exposes a single non-null Kotlin CoroutineContext for implementers to supply.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface CoroutineScopeHolder {
    @NotNull
    CoroutineContext getCoroutineContext();
}

/*
 * Coroutine scope that also exposes itself, a coroutine context and a dispatcher through separate
 * getters, beside what CoroutineScope already requires.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

public interface ScopeHolder extends CoroutineScope {
    @NotNull
    ScopeHolder getScope();

    @NotNull
    CoroutineContext getContext();

    @NotNull
    CoroutineDispatcher getDispatcher();

}

package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ScopeHolder extends CoroutineScopeBase {
    @NotNull
    ScopeHolder getScope();

    @NotNull
    CoroutineContext2 getContext();

    @NotNull
    Descriptor getDispatcher();

}

package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineResumer<T> extends ScopedCoroutine<T> {
    public CoroutineResumer(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public void resumeDelegate(@Nullable Object result) {
        Object state = CoroutineIntrinsics.processResult(result, this.delegate);
        CoroutineContext context = this.delegate.getContext();
        Object oldValue = ThreadContextKt.updateThreadContext(context, null);
        try {
            this.delegate.resumeWith(state);
            Unit unit = Unit.INSTANCE;
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
    }
}

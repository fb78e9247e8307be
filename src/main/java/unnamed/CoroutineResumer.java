/*
 * Resumes the outer continuation of a scoped coroutine once its body finishes. It first translates
 * the raw completion state, then runs the resume with the caller's thread-context elements
 * installed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineResumer<T> extends ScopeCoroutine<T> {
    public CoroutineResumer(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public void afterResume(@Nullable Object result) {
        Object state = CompletionStateKt.recoverResult(result, this.uCont);
        CoroutineContext context = this.uCont.getContext();
        // Passing null as the count makes updateThreadContext install every thread-context element
        // of the caller's context. The returned old value is needed to undo that in the finally
        // block.
        Object oldValue = ThreadContextKt.updateThreadContext(context, null);
        try {
            this.uCont.resumeWith(state);
            Unit unit = Unit.INSTANCE;
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
    }
}

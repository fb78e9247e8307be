/*
 * A scope coroutine that can be run as a Runnable: when run, it cancels itself with a
 * TimeoutCancellationException built from timeMillis, the Delay of its context and itself. It
 * shares the caller's continuation and context, and appends timeMillis to its debug name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

public final class TimeoutCoroutine<U, T extends U> extends ScopeCoroutine<T> implements Runnable {
    @JvmField
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, @NotNull Continuation<? super U> uCont) {
        super(uCont.getContext(), uCont);
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        this.cancelCoroutine(TimeoutKt.TimeoutCancellationException(this.timeMillis, DelayKt.getDelay(getContext()), this));
    }

    @Override
    @NotNull
    public String nameString$kotlinx_coroutines_core() {
        return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeMillis + ')';
    }
}

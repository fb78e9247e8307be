package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.TimeoutKt;

import org.jetbrains.annotations.NotNull;

public final class TimeoutCoroutine<U, T extends U> extends CoroutineBase<T> implements Runnable {
    @JvmField
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, @NotNull Continuation<? super U> uCont) {
        super(uCont.getContext(), uCont);
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        this.cancelCoroutine(TimeoutKt.TimeoutCancellationException(this.timeMillis, this));
    }

    @Override
    @NotNull
    public String displayName() {
        return super.displayName() + "(timeMillis=" + this.timeMillis + ')';
    }
}

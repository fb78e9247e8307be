/*
 * Keeps one coroutine EventLoop per thread. getLocal creates and stores a loop the first time a
 * thread asks, setLocal replaces the calling thread's loop, and clearLocal drops it so the next
 * getLocal on that thread builds a fresh one.
 */
package unnamed;

import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.EventLoopKt;
import org.jetbrains.annotations.NotNull;

public final class LocalHolder {
    public static final LocalHolder INSTANCE = new LocalHolder();
    public static final ThreadLocal<EventLoop> local = new ThreadLocal<>();

    @NotNull
    public final EventLoop getLocal() {
        EventLoop state = local.get();
        if (state == null) {
            state = EventLoopKt.createEventLoop();
            local.set(state);
        }
        return state;
    }

    public final void clearLocal() {
        local.set(null);
    }

    public final void setLocal(@NotNull EventLoop state) {
        local.set(state);
    }
}

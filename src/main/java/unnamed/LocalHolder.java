package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LocalHolder {
    public static final LocalHolder INSTANCE = new LocalHolder();
    public static final ThreadLocal<ThreadState> local = new ThreadLocal<>();

    @NotNull
    public final ThreadState getLocal() {
        ThreadState state = local.get();
        if (state == null) {
            state = StateFactory.create();
            local.set(state);
        }
        return state;
    }

    public final void clearLocal() {
        local.set(null);
    }

    public final void setLocal(@NotNull ThreadState state) {
        local.set(state);
    }
}

/*
 * Passes the app process's foreground and background switches to registered callbacks: true on
 * start, false on stop. One eager instance registers itself with ProcessLifecycleOwner through
 * TaskExecutor, and each onStart or onStop calls every listener in turn. The list is
 * copy-on-write, so listeners may be added or removed from any thread, even from inside a
 * callback.
 */
package com.xiang.yun.major.adcore.core.managers;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdStateCallback;
import unnamed.TaskExecutor;

/** Tells its listeners when the app's process goes to the foreground or the background. */
public final class ProcessLifecycleObserver implements DefaultLifecycleObserver {
    private static final ProcessLifecycleObserver INSTANCE = new ProcessLifecycleObserver();
    /**
     * Each loop below walks a snapshot of this list, so a callback that removes itself during a
     * notification still lets the remaining listeners be called once.
     */
    private final List<AdStateCallback> listeners = new CopyOnWriteArrayList<>();

    private ProcessLifecycleObserver() {
        // Until this task has run, no process start or stop reaches the listeners.
        TaskExecutor.execute(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
    }

    public static ProcessLifecycleObserver getInstance() {
        return INSTANCE;
    }

    public void addListener(AdStateCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(AdStateCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        for (AdStateCallback listener : listeners) {
            listener.onStateChanged(true);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        for (AdStateCallback listener : listeners) {
            listener.onStateChanged(false);
        }
    }
}

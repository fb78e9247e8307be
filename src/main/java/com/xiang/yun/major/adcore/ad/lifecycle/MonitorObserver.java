package com.xiang.yun.major.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AdLaunchController;
import unnamed.AdSlot2;

/** Takes an ad slot out of the launch controller when the screen that registered it is destroyed. */
public final class MonitorObserver implements DefaultLifecycleObserver {
    private final Runnable onDestroy;

    private MonitorObserver(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    /** For a registered slot: it leaves the queue. */
    public static MonitorObserver forSlot(AdSlot2 slot) {
        return new MonitorObserver(() -> AdLaunchController.unregisterAd(slot));
    }

    /** For a slot waiting for the controller's start: it is released. */
    public static MonitorObserver forPendingSlot(LifecycleOwner owner, AdSlot2 slot) {
        return new MonitorObserver(() -> AdLaunchController.releasePending(owner, slot));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        onDestroy.run();
    }
}

/*
 * Second step of the guide chain: when firstAnimator ends, switch 2 is set on and secondAnimator
 * runs with HwGuideSwitch3Listener, which gets this listener as its parent.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HwGuideSwitch2Listener extends AnimatorListenerAdapter {
    public final HwGuideAnimationListener parent;

    public HwGuideSwitch2Listener(HwGuideAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PermissionHwGuideActivity.getSwitchBtn2(parent.activity).setChecked(true);
        PermissionHwGuideActivity.runAnimatorDelayed(parent.activity, parent.secondAnimator, new HwGuideSwitch3Listener(this));
    }
}

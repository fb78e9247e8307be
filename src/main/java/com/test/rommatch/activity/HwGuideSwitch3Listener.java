/*
 * Third step of the guide chain: when secondAnimator ends, switch 3 is set on and thirdAnimator
 * runs next with HwGuideSwitch4Listener; parent.parent is the root listener with the activity and
 * animators.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HwGuideSwitch3Listener extends AnimatorListenerAdapter {
    public final HwGuideSwitch2Listener parent;

    public HwGuideSwitch3Listener(HwGuideSwitch2Listener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PermissionHwGuideActivity.getSwitchBtn3(parent.parent.activity).setChecked(true);
        PermissionHwGuideActivity.runAnimatorDelayed(parent.parent.activity, parent.parent.thirdAnimator, new HwGuideSwitch4Listener(this));
    }
}

/*
 * Fourth step of the guide chain: when thirdAnimator ends, switch 4 is set on. Then
 * fourthAnimator, whose end sets switch 1 off again, and fifthAnimator, with SwitchResetListener,
 * are both handed to runAnimatorDelayed.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HwGuideSwitch4Listener extends AnimatorListenerAdapter {
    public final HwGuideSwitch3Listener parent;

    public HwGuideSwitch4Listener(HwGuideSwitch3Listener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // parent.parent.parent climbs from the Switch3 listener to the Switch2 listener and then
        // to the root listener.
        PermissionHwGuideActivity.getSwitchBtn4(parent.parent.parent.activity).setChecked(true);

        PermissionHwGuideActivity.runAnimatorDelayed(parent.parent.parent.activity, parent.parent.parent.fourthAnimator,
                new HwGuideConfirmListener(this));

        PermissionHwGuideActivity.runAnimatorDelayed(parent.parent.parent.activity, parent.parent.parent.fifthAnimator, new SwitchResetListener(this));
    }
}

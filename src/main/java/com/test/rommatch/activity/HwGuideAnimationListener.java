/*
 * Starts a chain of animation listeners for a guide on PermissionHwGuideActivity. This listener
 * holds the activity and the animators, and the later listeners reach them through their parent
 * chain. When its animation ends, switch 1 is set off and firstAnimator is handed to
 * runAnimatorDelayed with HwGuideSwitch2Listener. That listener's end turns switch 2 on and runs
 * secondAnimator, and the chain goes on in the same way through switches 3 and 4.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import unnamed.StringDecoder;

public class HwGuideAnimationListener implements Animator.AnimatorListener {
    /**
     * Public and final so the later listeners can read the activity and animators straight through
     * their parent fields.
     */
    public final PermissionHwGuideActivity activity;
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;
    public final ObjectAnimator thirdAnimator;
    public final ObjectAnimator fourthAnimator;
    public final ObjectAnimator fifthAnimator;
    public final ObjectAnimator sixthAnimator;
    public final ObjectAnimator seventhAnimator;

    public HwGuideAnimationListener(PermissionHwGuideActivity activity, ObjectAnimator firstAnimator,
            ObjectAnimator secondAnimator, ObjectAnimator thirdAnimator, ObjectAnimator fourthAnimator,
            ObjectAnimator fifthAnimator, ObjectAnimator sixthAnimator, ObjectAnimator seventhAnimator) {
        this.activity = activity;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
        this.fourthAnimator = fourthAnimator;
        this.fifthAnimator = fifthAnimator;
        this.sixthAnimator = sixthAnimator;
        this.seventhAnimator = seventhAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The guide finger is made visible as this animation begins.
        PermissionHwGuideActivity.getGuideFinger(activity).setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Switch 1 is turned off when this animation ends, before the next animator is queued.
        PermissionHwGuideActivity.getSwitchBtn1(activity).setChecked(false);

        // Passing this as the parent lets the next listener reach the activity and the remaining
        // animators.
        PermissionHwGuideActivity.runAnimatorDelayed(activity, firstAnimator, new HwGuideSwitch2Listener(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}

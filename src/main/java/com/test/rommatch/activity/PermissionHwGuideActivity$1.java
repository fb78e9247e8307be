package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import unnamed.StringDecoder;

public class PermissionHwGuideActivity$1 implements Animator.AnimatorListener {
    public final PermissionHwGuideActivity this$0;
    public final ObjectAnimator val$firstAnimator;
    public final ObjectAnimator val$secondAnimator;
    public final ObjectAnimator val$thirdAnimator;
    public final ObjectAnimator val$fourthAnimator;
    public final ObjectAnimator val$fifthAnimator;
    public final ObjectAnimator val$sixthAnimator;
    public final ObjectAnimator val$seventhAnimator;

    public PermissionHwGuideActivity$1(PermissionHwGuideActivity activity, ObjectAnimator firstAnimator,
            ObjectAnimator secondAnimator, ObjectAnimator thirdAnimator, ObjectAnimator fourthAnimator,
            ObjectAnimator fifthAnimator, ObjectAnimator sixthAnimator, ObjectAnimator seventhAnimator) {
        this$0 = activity;
        val$firstAnimator = firstAnimator;
        val$secondAnimator = secondAnimator;
        val$thirdAnimator = thirdAnimator;
        val$fourthAnimator = fourthAnimator;
        val$fifthAnimator = fifthAnimator;
        val$sixthAnimator = sixthAnimator;
        val$seventhAnimator = seventhAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        PermissionHwGuideActivity.getGuideFinger(this$0).setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        PermissionHwGuideActivity.getSwitchBtn1(this$0).setChecked(false);

        PermissionHwGuideActivity.runAnimatorDelayed(this$0, val$firstAnimator, new PermissionHwGuideActivity$1$1(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}

package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class PermissionHwGuideActivity$1$1 extends AnimatorListenerAdapter {
    public final PermissionHwGuideActivity$1 this$1;

    public PermissionHwGuideActivity$1$1(PermissionHwGuideActivity$1 parent) {
        this$1 = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PermissionHwGuideActivity.getSwitchBtn2(this$1.this$0).setChecked(true);
        PermissionHwGuideActivity.runAnimatorDelayed(this$1.this$0, this$1.val$secondAnimator, new PermissionHwGuideActivity$1$1$1(PermissionHwGuideActivity$1$1.this));
    }
}

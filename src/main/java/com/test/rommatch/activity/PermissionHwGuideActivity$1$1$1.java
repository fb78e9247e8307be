package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class PermissionHwGuideActivity$1$1$1 extends AnimatorListenerAdapter {
    public final PermissionHwGuideActivity$1$1 this$2;

    public PermissionHwGuideActivity$1$1$1(PermissionHwGuideActivity$1$1 parent) {
        this$2 = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PermissionHwGuideActivity.getSwitchBtn3(this$2.this$1.this$0).setChecked(true);
        PermissionHwGuideActivity.runAnimatorDelayed(this$2.this$1.this$0, this$2.this$1.val$thirdAnimator, new PermissionHwGuideActivity$1$1$1$1(PermissionHwGuideActivity$1$1$1.this));
    }
}

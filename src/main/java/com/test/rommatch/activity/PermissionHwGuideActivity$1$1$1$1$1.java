package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The finger has reached the dialog's confirm button: the first switch ("manage automatically") stays off. */
public class PermissionHwGuideActivity$1$1$1$1$1 extends AnimatorListenerAdapter {
    public final PermissionHwGuideActivity$1$1$1$1 this$4;

    public PermissionHwGuideActivity$1$1$1$1$1(PermissionHwGuideActivity$1$1$1$1 parent) {
        this$4 = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PermissionHwGuideActivity.getSwitchBtn1(this$4.this$3.this$2.this$1.this$0).setChecked(false);
    }
}

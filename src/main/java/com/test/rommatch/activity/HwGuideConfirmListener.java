package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The finger has reached the dialog's confirm button: the first switch ("manage automatically") stays off. */
public class HwGuideConfirmListener extends AnimatorListenerAdapter {
    public final HwGuideSwitch4Listener parent;

    public HwGuideConfirmListener(HwGuideSwitch4Listener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PermissionHwGuideActivity.getSwitchBtn1(parent.parent.parent.parent.activity).setChecked(false);
    }
}

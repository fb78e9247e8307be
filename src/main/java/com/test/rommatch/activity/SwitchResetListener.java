package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

public class SwitchResetListener extends AnimatorListenerAdapter {
    public final PermissionHwGuideActivity$1$1$1$1 this$4;

    public SwitchResetListener(PermissionHwGuideActivity$1$1$1$1 parent) {
        this$4 = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PermissionHwGuideActivity.getHandler(this$4.this$3.this$2.this$1.this$0)
                .postDelayed(() -> resetSwitchStates(), 1000);
        Handler handler = PermissionHwGuideActivity.getHandler(this$4.this$3.this$2.this$1.this$0);
        PermissionHwGuideActivity$1 root = this$4.this$3.this$2.this$1;
        ObjectAnimator sixthAnimator = root.val$sixthAnimator;
        ObjectAnimator seventhAnimator = root.val$seventhAnimator;
        handler.postDelayed(() -> playTogether(sixthAnimator, seventhAnimator), 3000);
    }

    private void resetSwitchStates() {
        // 将所有开关重置为初始状态
        PermissionHwGuideActivity.getSwitchBtn1(this$4.this$3.this$2.this$1.this$0).setChecked(true);
        PermissionHwGuideActivity.getSwitchBtn2(this$4.this$3.this$2.this$1.this$0).setChecked(false);
        PermissionHwGuideActivity.getSwitchBtn3(this$4.this$3.this$2.this$1.this$0).setChecked(false);
        PermissionHwGuideActivity.getSwitchBtn4(this$4.this$3.this$2.this$1.this$0).setChecked(false);
        PermissionHwGuideActivity.getGuideFinger(this$4.this$3.this$2.this$1.this$0).setVisibility(View.GONE);
    }

    private void playTogether(ObjectAnimator sixthAnimator, ObjectAnimator seventhAnimator) {
        PermissionHwGuideActivity.getAnimatorSet(this$4.this$3.this$2.this$1.this$0).play(sixthAnimator)
                .with(seventhAnimator);
    }
}

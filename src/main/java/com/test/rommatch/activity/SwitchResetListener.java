/*
 * Reacts to the end of an animation by scheduling two tasks on the activity's handler. After 1 s
 * it sets all four switches back to their starting states and hides the finger. After 3 s it adds
 * two animators, taken from the root HwGuideAnimationListener, to the activity's animator set and
 * restarts that set. It reaches the activity through four parent links up to that root listener.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

public class SwitchResetListener extends AnimatorListenerAdapter {
    public final HwGuideSwitch4Listener parent;

    public SwitchResetListener(HwGuideSwitch4Listener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both tasks are posted to the activity's handler, so onDestroy's
        // removeCallbacksAndMessages drops them if the screen closes during the wait.
        PermissionHwGuideActivity.getHandler(parent.parent.parent.parent.activity)
                .postDelayed(() -> resetSwitchStates(), 1000);
        Handler handler = PermissionHwGuideActivity.getHandler(parent.parent.parent.parent.activity);
        HwGuideAnimationListener root = parent.parent.parent.parent;
        ObjectAnimator sixthAnimator = root.sixthAnimator;
        ObjectAnimator seventhAnimator = root.seventhAnimator;
        // The two animators are read from the root listener when this animation ends, and those
        // instances are captured for the 3000 ms task.
        handler.postDelayed(() -> playTogether(sixthAnimator, seventhAnimator), 3000);
    }

    private void resetSwitchStates() {
        // 将所有开关重置为初始状态
        PermissionHwGuideActivity.getSwitchBtn1(parent.parent.parent.parent.activity).setChecked(true);
        PermissionHwGuideActivity.getSwitchBtn2(parent.parent.parent.parent.activity).setChecked(false);
        PermissionHwGuideActivity.getSwitchBtn3(parent.parent.parent.parent.activity).setChecked(false);
        PermissionHwGuideActivity.getSwitchBtn4(parent.parent.parent.parent.activity).setChecked(false);
        PermissionHwGuideActivity.getGuideFinger(parent.parent.parent.parent.activity).setVisibility(View.GONE);
    }

    private void playTogether(ObjectAnimator sixthAnimator, ObjectAnimator seventhAnimator) {
        // play().with() adds to the set built in startGuideAnimation instead of replacing it. The
        // set keeps the listener attached there, and that listener is notified when this run ends
        // too.
        PermissionHwGuideActivity.getAnimatorSet(parent.parent.parent.parent.activity).play(sixthAnimator)
                .with(seventhAnimator);
        PermissionHwGuideActivity.getAnimatorSet(parent.parent.parent.parent.activity).start();
    }
}

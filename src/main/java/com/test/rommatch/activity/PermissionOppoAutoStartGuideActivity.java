/*
 * Shows an auto-start guide in which an animated finger moves over two switches, turns them on one
 * after the other, then resets them and repeats. The layout, the coloured tip text and the finger
 * image are all chosen through ResUtil from the callback code of the PermissionHelper2 instance.
 * Half a second after creation the activity brings its own task to the front. The loop runs
 * through one AnimatorSet plus a Handler, both shared by startAnimation, startAnimatorDelayed and
 * cancelAnimations, and onDestroy clears both. Closing the screen also shows the tip text as a
 * toast.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionHelper2;
import unnamed.ResUtil;
import unnamed.ScreenUtil;
import unnamed.StringDecoder;
import unnamed.ToastHelper;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Holds all three finger animators, including the one that is not part of animatorSet, so
     * cancelAnimations can reach each of them.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * The handler is bound to the looper of the thread that creates the activity, so every delayed
     * step of the loop runs there.
     */
    public Handler handler = new Handler();

    public Switch switch2;
    public Switch switch3;
    public TextView tipsText;
    public ImageView guideFinger;

    // Moves the given task back to the foreground, ignoring any failure.
    private void bringTaskToFront(int taskId) {
        try {
            ActivityManager am = (ActivityManager) getSystemService(StringDecoder.decode(""));
            am.moveTaskToFront(taskId, 0);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void finish() {
        // tipsText must already be set by onCreate before finish runs, because its text is toasted
        // here.
        ToastHelper.showCustom(tipsText.getText());
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every id looked up below must exist in whichever layout ResUtil returns for this
        // callback code.
        setContentView(ResUtil.getLayout(PermissionHelper2.getInstance().getCallbackCode()));
        int taskId = getTaskId();
        // If this post is still pending, onDestroy removes it along with every other handler
        // callback.
        handler.postDelayed(()-> bringTaskToFront(taskId), 500);
        tipsText = findViewById(R.id.tips_tv1);
        SpannableString ss = new SpannableString(StringDecoder.decode(""));
        // The colour covers the characters at indexes 2 to 5, four characters in all, so the
        // decoded text must be at least six characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(ResUtil.getColor(PermissionHelper2.getInstance().getCallbackCode())), 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(ss);

        guideFinger = findViewById(R.id.guide_finger);
        guideFinger.setImageResource(ResUtil.getDrawable(PermissionHelper2.getInstance().getCallbackCode()));

        switch2 = findViewById(R.id.switch_btn_2);
        // Color.parseColor throws IllegalArgumentException if any decoded string is not a colour
        // it can parse.
        switch2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switch3 = findViewById(R.id.switch_btn_3);
        switch3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        startAnimation();
    }

    @Override
    public void onDestroy() {
        // Pending callbacks are removed first, so a queued hide or restart cannot run after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();
        super.onDestroy();
    }

    /**
     * Created once by the first startAnimation call; later loops reuse it, so its listener is
     * added only once.
     */
    public AnimatorSet animatorSet;

    public final void cancelAnimations() {
        if (animatorSet != null) {
            // Listeners go before cancel because cancel also reports onAnimationEnd, which would
            // otherwise check a switch and schedule another loop.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator objectAnimator : animators) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    // Plays the finger guide: toggles both switches on, then resets and loops.
    public final void startAnimation() {
        // Each loop starts with the finger back at rest, whatever offset the previous loop left on
        // it.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            ObjectAnimator a1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), ScreenUtil.dpToPx(10), 0);
            a1.setDuration(600);
            animators.add(a1);

            // a1 and a2 run together for 600 ms and move the finger in from their start offsets of
            // 10 dp and -100 dp.
            ObjectAnimator a2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -ScreenUtil.dpToPx(100), 0);
            a2.setDuration(600);
            animators.add(a2);

            // a4 is left out of the set and started 200 ms after the set ends, moving the finger
            // from 0 to 50 dp over 500 ms.
            ObjectAnimator a4 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, ScreenUtil.dpToPx(50));
            a4.setDuration(500);
            animators.add(a4);

            animatorSet.play(a1).with(a2);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the first 600 ms move, the first switch is shown as turned on.
                    switch2.setChecked(true);

                    startAnimatorDelayed(a4, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            switch3.setChecked(true);

                            // One second after the second switch turns on, the finger is hidden
                            // and both switches are cleared.
                            handler.postDelayed(() -> {
                                guideFinger.setVisibility(View.GONE);
                                switch2.setChecked(false);
                                switch3.setChecked(false);
                            }, 1000);

                            // The next loop begins 2000 ms after a4 ends, so a full cycle takes
                            // 600 + 200 + 500 + 2000 = 3300 ms.
                            handler.postDelayed(() -> {
                                startAnimation();
                            }, 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // On later loops this replays the same set with its listener unchanged.
        animatorSet.start();
    }

    public final void startAnimatorDelayed(ObjectAnimator animator, Animator.AnimatorListener listener) {
        handler.postDelayed(() -> {
            // The old listener is removed first, so the same listener is not added again to a4 on
            // every loop.
            animator.removeAllListeners();
            animator.addListener(listener);
            animator.start();
        }, 200);
    }
}

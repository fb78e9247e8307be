/*
 * Shows a looping guide in which a finger image slides over two mock switches and turns them on
 * one after the other, then resets them and plays again. 500 ms after creation it asks the system
 * to move its own task to the front. Two tip texts are filled in: one from an HTML string
 * resource, the other with a coloured span whose colour comes from the helper's callback code. All
 * delayed work runs on one Handler, and onDestroy clears that Handler and cancels the animators so
 * no step runs after the activity is gone. A click finishes the activity.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.OptionalView;
import unnamed.PermissionHelper2;
import unnamed.ResUtil;
import unnamed.ScreenUtil;
import unnamed.StringDecoder;

public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    public Switch primarySwitch;
    public Switch secondarySwitch;
    public ImageView fingerImage;
    public TextView tipsText;
    public AnimatorSet animatorSet;
    /**
     * Holds the three animators created on the first play so that cancelAnimations can stop them,
     * including the one that is not part of animatorSet.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);


    /**
     * Created when the activity is constructed, so it is bound to the main looper and its posts
     * run on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * FLAG_ACTIVITY_NEW_TASK allows this to be started from a context that is not an activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);

        // The task id is captured now, so the delayed runnable moves this activity's own task.
        final int taskId = getTaskId();

        handler.postDelayed(() -> bringTaskToFront(taskId), 500);

        TextView tipsText2 = findViewById(R.id.tips_tv2);

        OptionalView
                .of(tipsText2)
                .ifPresent(view -> {
                    setHtmlText(view);
                });

        tipsText = findViewById(R.id.tips_tv1);

        SpannableString spanTipText =
                new SpannableString(StringDecoder.decode(""));

        // The span covers characters 4 to 7 (end exclusive), so the text must be at least 8
        // characters long or setSpan throws; INCLUSIVE_EXCLUSIVE lets text inserted at the start
        // take the colour, but not text inserted at the end.
        spanTipText.setSpan(
                new ForegroundColorSpan
                        (
                                ResUtil.getColor
                                        (
                                                PermissionHelper2
                                                        .getInstance()
                                                        .getCallbackCode()
                                        )
                        )
                , 4
                , 8
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tipsText.setText(spanTipText);

        fingerImage = findViewById(R.id.guide_finger);

        // The same callback code that picks the span colour also picks the finger drawable.
        fingerImage.setImageResource(ResUtil.getDrawable(PermissionHelper2.getInstance().getCallbackCode()));

        primarySwitch = findViewById(R.id.switch_btn_2);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would abort onCreate.
        primarySwitch.setColors(
                Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode(""))
        );

        secondarySwitch = findViewById(R.id.switch_btn_3);
        secondarySwitch.setColors(
                Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode(""))
                , Color.parseColor(StringDecoder.decode(""))
        );

        playGuideAnimation();
    }


    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();
        super.onDestroy();
    }

    /**
     * After 200 ms it drops any listener left from an earlier loop, so listeners do not pile up
     * across repeats, then attaches the given one and starts.
     */
    public final void startAnimatorDelayed(ObjectAnimator animator, Animator.AnimatorListener listener) {
        handler.postDelayed(() -> {
            animator.removeAllListeners();
            animator.addListener(listener);
            animator.start();
        }, 200);
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * otherwise check the switches and schedule the next loop.
     */
    public final void cancelAnimations() {
        if(animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if(!animators.isEmpty()) {
            for(ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Builds the animator set only on the first call and restarts the same set after that. One
     * loop runs as follows: animator1 and animator2 together for 600 ms, a 200 ms wait, animator3
     * for 500 ms, then replay 2000 ms later, which is about 3300 ms in total.
     */
    public final void playGuideAnimation() {

        ObjectAnimator animator1;

        ObjectAnimator animator2;

        ObjectAnimator animator3;

        fingerImage.setTranslationX(0f);

        fingerImage.setTranslationY(0f);


        if(animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            animator1 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{ScreenUtil.dpToPx(10), 0f});

            animator1.setDuration(600);

            // Only the first build adds to the list, so repeated plays do not grow it.
            animators.add(animator1);

            animator2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{-ScreenUtil.dpToPx(100), 0f});

            animator2.setDuration(600);

            animators.add(animator2);


            animator3 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{0f, ScreenUtil.dpToPx(50)});

            animator3.setDuration(500);

            animators.add(animator3);


            // animator3 is left out of the set; the set's end listener starts it separately, after
            // the first switch is checked.
            animatorSet.play(animator1).with(animator2);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible here because the end of each loop hides the finger.
                    fingerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    primarySwitch.setChecked(true);
                    //动画3

                    Animator.AnimatorListener secondaryItemListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            secondarySwitch.setChecked(true);

                            // Both delays count from the end of animator3: the switches reset at
                            // 1000 ms and the replay starts at 2000 ms, so the finger stays hidden
                            // for one second between loops.
                            handler.postDelayed(()-> {

                                fingerImage.setVisibility(View.GONE);
                                primarySwitch.setChecked(false);

                                secondarySwitch.setChecked(false);
                            }, 1000);

                            handler.postDelayed(()-> {
                                //再次播放吧
                                playGuideAnimation();
                            }, 2000);
                        }
                    };


                    startAnimatorDelayed(animator3, secondaryItemListener);


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        animatorSet.start();
    }

    /**
     * Any exception, such as a SecurityException from moveTaskToFront or a failed cast, is
     * ignored, and the task then stays where it is.
     */
    private void bringTaskToFront(int taskId) {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
            activityManager.moveTaskToFront(taskId, 0);
        }catch (Exception e) {

        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Finishes first and then reports the clicked view to the analytics helper.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Legacy mode separates block-level HTML elements with two newlines.
     */
    private void setHtmlText(TextView tv) {
        tv.setText(HtmlCompat.fromHtml(getString(R.string.oppo_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

}

/*
 * Runs a timed on-screen walkthrough that shows a user how to turn on one permission for this app.
 * A static launch method starts the activity in a new task with a permission id and display name.
 * onCreate builds the views, fills in the app name, icon and permission name, and after one second
 * starts a ten second countdown and the first animation step. Each step plays a tap animation,
 * then a fade whose end calls nextStep again, moving a highlight down the list until stepIndex
 * passes 3. One handler carries both delayed posts, and onDestroy clears it and cancels the
 * animators to stop pending work.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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

import unnamed.SystemInfo;
import unnamed.ToastHelper;
import unnamed.StringDecoder;
import unnamed.DeviceInfo3;
import unnamed.ScreenUtil;

public class PermissionVivoGuideActivity extends AppCompatActivity {
    public View animationView;
    public View guideFingerView;
    public View clickView;
    /**
     * Built lazily on the first nextStep and reused for every later step; cancelAnimations sets it
     * back to null.
     */
    public AnimatorSet clickAnimatorSet;
    public ObjectAnimator fadeAnimator;
    /**
     * Keeps the three child animators of clickAnimatorSet so cancelAnimations can strip their
     * listeners and cancel them one by one.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);
    public CountDownTimer countDownTimer;
    public TextView setButton;
    public TextView stepThreeText;
    public TextView permissionNameText;
    public TextView stepFourText;
    public TextView appNameText;
    public Switch switchButton;
    public ImageView appIconView;
    public View dashStep1;
    public View dashStep2;
    public View dashStep3;
    public View dashStep4;
    public TextView countDownText;
    public static final String TAG = PermissionVivoGuideActivity.class.getSimpleName();
    public Handler handler = new Handler();
    /**
     * Index of the step nextStep will show next; it starts at 0 and grows by one per call until it
     * reaches 4.
     */
    public int stepIndex = 0;

    /**
     * Called from a delayed post in onCreate with the task id captured there.
     */
    private void bringTaskToFront(int taskId) {
        try {
            // The service name is decoded at runtime and cast to ActivityManager; any exception
            // from the cast, the lookup or the move is swallowed so the guide still shows.
            ActivityManager am = (ActivityManager) getSystemService(StringDecoder.decode(""));
            am.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Only ids 1, 3, 32 and 100 get a name; any other id leaves the name empty, and initData then
     * keeps the layout's own texts because it skips empty names.
     */
    public static void launch(int permissionId, Context context) {
        String permissionName = "";
        switch (permissionId) {
            case 1:
                permissionName = StringDecoder.decode("");
                break;
            case 3:
                permissionName = StringDecoder.decode("");
                break;
            case 32:
                permissionName = StringDecoder.decode("");
                break;
            case 100:
                permissionName = StringDecoder.decode("");
                break;
        }

        Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
        // Needed because the context passed in may not be an activity, and starting an activity
        // from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), permissionId);
        intent.putExtra(StringDecoder.decode(""), permissionName);
        context.startActivity(intent);
    }

    /**
     * Creates the 500 ms linear fade on first use only, so its listener is attached once; its end
     * callback calls nextStep, closing the loop between the two animations.
     */
    public final void startFadeAnimation() {
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(animationView, StringDecoder.decode(""), 1.0F, 0.0F);
            fadeAnimator.setInterpolator(new LinearInterpolator());
            fadeAnimator.setDuration(500L);
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    nextStep();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        fadeAnimator.start();
    }

    /**
     * Traced from stepIndex 0: the first call shows step 0, which displayCurrentStep ignores, and
     * calls with 1, 2 and 3 move the highlight. The fifth call sees 4, cancels both animations,
     * restores the views and returns without starting anything, which ends the loop.
     */
    public final void nextStep() {
        int step = stepIndex;
        if (step > 3) {
            if (clickAnimatorSet != null) {
                clickAnimatorSet.cancel();
            }
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            clickView.setAlpha(1.0F);
            clickView.setScaleX(1.0F);
            clickView.setScaleY(1.0F);
            animationView.setAlpha(1.0F);
            return;
        }
        // The field is bumped before the display call, which receives the old value, so the
        // display lags the counter by one.
        stepIndex = step + 1;
        displayCurrentStep(step);

        // Resets the tap view and the faded view to full values, since the previous cycle's
        // animations left them at their end values.
        clickView.setAlpha(1.0F);
        clickView.setScaleX(1.0F);
        clickView.setScaleY(1.0F);
        animationView.setAlpha(1.0F);
        if (clickAnimatorSet == null) {
            clickAnimatorSet = new AnimatorSet();
            clickAnimatorSet.setInterpolator(new AccelerateInterpolator());
            // The set's duration is pushed to each child, and each child repeats once with
            // RESTART, so one tap cycle runs two seconds before the fade.
            clickAnimatorSet.setDuration(1000L);

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1.0F, 3.0F);
            animator1.setRepeatMode(ObjectAnimator.RESTART);
            animator1.setRepeatCount(1);
            animators.add(animator1);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1.0F, 3.0F);
            animator2.setRepeatMode(ObjectAnimator.RESTART);
            animator2.setRepeatCount(1);
            animators.add(animator2);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1.0F, 0.0F);
            animator3.setRepeatMode(ObjectAnimator.RESTART);
            animator3.setRepeatCount(1);
            animators.add(animator3);

            // All three run together on clickView, each starting at 1 and going to its own end
            // value.
            clickAnimatorSet.play(animator1).with(animator2).with(animator3);
            clickAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    startFadeAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        // Starting the existing set again replays it from the start for the new step.
        clickAnimatorSet.start();
    }

    @Override
    public void finish() {
        // Passes the permission name currently shown to ToastHelper as the screen closes, whether
        // from the button or any other finish path.
        ToastHelper.scheduleText(this.permissionNameText.getText(), true);
        super.finish();
    }

    /**
     * Shared click handler for the set button and the countdown text; it closes the screen and
     * then reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);

        if (DeviceInfo3.needsTaskFix()) {
            int taskId = getTaskId();
            // taskId is read now, so the delayed call moves this activity's task half a second
            // later; the post is removed in onDestroy if the screen closes first.
            handler.postDelayed(()->bringTaskToFront(taskId), 500L);
        }

        initViews();

        Intent intent = getIntent();
        initData(intent);
    }

    @Override
    public void onDestroy() {
        // Drops the pending task move and countdown start so they cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        this.cancelAnimations();
        super.onDestroy();
    }

    /**
     * Cancels and releases every animator, nulling the two cached ones so a later nextStep would
     * rebuild them from scratch.
     */
    public final void cancelAnimations() {
        if (clickAnimatorSet != null) {
            clickAnimatorSet.cancel();
            clickAnimatorSet.removeAllListeners();
            clickAnimatorSet = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }
        if (!animators.isEmpty()) {
            // Listeners are removed before cancel here, so cancelling a child cannot trigger one
            // of its callbacks.
            for (ObjectAnimator va : animators) {
                va.removeAllListeners();
                va.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }


    /**
     * Must run before initData, which writes into stepThreeText and permissionNameText found here.
     */
    public final void initViews() {
        stepThreeText = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        stepFourText = findViewById(R.id.tv_step_4);
        String appName = SystemInfo.getAppName(this, this.getPackageName());
        // The step four label is a decoded format string filled with this app's label, which is
        // also shown beside the app icon.
        stepFourText.setText(String.format(StringDecoder.decode(""), appName));
        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);
        appIconView = findViewById(R.id.iv_app_icon);
        Drawable drawable = SystemInfo.getAppIcon(this, this.getPackageName());
        appIconView.setImageDrawable(drawable);
        switchButton = findViewById(R.id.switch_btn);
        switchButton.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        // The switch is a static picture of the setting already turned on, in decoded colours;
        // nothing here listens to it.
        switchButton.setChecked(true);
        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(this::onClick);
        countDownText = findViewById(R.id.tv_count_down);
        // Starts disabled so its click listener has no effect until the countdown's onFinish
        // enables it.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);
        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);

        animationView = findViewById(R.id.animation_view);
        guideFingerView = findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);

        // Waits one second after the views are built before starting the countdown and the first
        // animation step.
        handler.postDelayed(() -> startCountDownLater(), 1000L);
    }

    /**
     * A null intent or an empty or missing name leaves the layout's default texts in place.
     */
    public final void initData(Intent intent) {
        if (intent != null) {
            String permissionName = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(permissionName)) {
                stepThreeText.setText(String.format(StringDecoder.decode(""), permissionName));
                permissionNameText.setText(permissionName);
            }
        }
    }

    /**
     * Starts the countdown and the animation loop together; the timer is built once and reused if
     * this runs again.
     */
    public final void countDown() {
        if (countDownTimer == null) {
            // Ten seconds in total, with a tick every 500 ms.
            countDownTimer = new CountDownTimer(10000L, 500L) {
                @Override
                public void onTick(long l) {
                    // Converts the remaining milliseconds to whole seconds through half-second
                    // counts: with 7400 ms left, 7400 / 500 = 14 and 14 / 2 = 7, so 7 is shown.
                    int times = (int) (l / 500L);
                    countDownText.setText(String.valueOf(times / 2));
                }

                @Override
                public void onFinish() {
                    // Enables the countdown text so a tap on it now closes the screen, and
                    // replaces the number with a decoded label.
                    countDownText.setEnabled(true);
                    countDownText.setText(StringDecoder.decode(""));
                }
            };
        }
        countDownTimer.start();
        nextStep();
    }

    /**
     * The parameter shadows the field and holds the value from before nextStep's increment. Only
     * 1, 2 and 3 change anything: each moves animationView down to 130, 250 or 360 dp and shows
     * only the matching dash marker 2, 3 or 4; 0 and anything above 3 leave the views as they are.
     */
    public final void displayCurrentStep(int stepIndex){
        switch (stepIndex){
            case 1:
                animationView.setTranslationY(ScreenUtil.dpToPx(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                animationView.setTranslationY(ScreenUtil.dpToPx(250));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                animationView.setTranslationY(ScreenUtil.dpToPx(360));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Target of the one second delayed post from initViews.
     */
    private void startCountDownLater() {
        this.countDown();
    }
}

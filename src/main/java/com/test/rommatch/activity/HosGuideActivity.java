/*
 * Drives a three-stage guide screen. The static step picks one of three layouts plus the Lottie
 * animations and app-name labels that setupAnimation fills. Tapping the root or the open button
 * closes the screen. Every 99 milliseconds checkStep polls AutoStartChecker and starts new
 * instances, first moving from step 1 to 2 and then from 2 to 3. The instance that starts step 3
 * marks itself waiting, and on a later true check it moves step back to 2 and calls GuideManager
 * release.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import unnamed.AutoStartChecker;
import unnamed.GuideManager;
import unnamed.OptionalView;
import unnamed.PermissionHelper2;
import unnamed.ScheduleHelper;
import unnamed.StringDecoder;
import unnamed.SystemInfo;

public class HosGuideActivity extends AppCompatActivity {
    /**
     * Shared by all instances; read by onCreate and setupAnimation, written by launch, and reset
     * to 2 by checkStep.
     */
    public static int step = 1;
    /**
     * Set per instance by the one that launches step 3, so only that instance can later take
     * checkStep's reset branch.
     */
    public boolean waitingConfirm = false;
    public boolean pendingTick = false;


    public static void launch(Context context, int launchStep) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        // Lets a non-activity Context start this screen, which Android requires this flag for.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        step = launchStep;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Step 1 and any unknown value fall to the default layout, matching the default case in
        // setupAnimation.
        switch (step) {
            case 2:
                setContentView(R.layout.activity_hos_guide_2);
                break;
            case 3:
                setContentView(R.layout.activity_hos_guide_3);
                break;
            default:
                setContentView(R.layout.activity_hos_guide);
        }
        bindViews();
    }

    @SuppressLint("")
    public final void bindViews() {

        OptionalView.of(findViewById(R.id.lv_tip))
                .ifPresent(v -> {
                    setupAnimation((LottieAnimationView) v);
                });
        OptionalView.of((ViewGroup) findViewById(R.id.cl_root))
                .ifPresent(HosGuideActivity.this::bindRootClick);
        OptionalView.of(findViewById(R.id.tv_open))
                .ifPresent(HosGuideActivity.this::bindOpenClick);

        //检测函数
        PermissionHelper2.disposables.add(Observable.interval(0, 99, TimeUnit.MILLISECONDS)
                .subscribe(this::checkStep));


    }

    private void bindOpenClick(View v) {
        v.setOnClickListener(HosGuideActivity.this::onFinishClick);
    }

    @SensorsDataInstrumented
    private void onFinishClick(View v) {
        // The open button and the root both finish and then report the click for auto-tracking;
        // they differ only in the view they are bound to.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindRootClick(ViewGroup v) {
        v.setOnClickListener(HosGuideActivity.this::onSkipClick);
    }

    @SensorsDataInstrumented
    private void onSkipClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void setupAnimation(LottieAnimationView v) {
        // Set for every step first; step 3 sets the folder again below before choosing its own
        // animation.
        v.setImageAssetsFolder(StringDecoder.decode(""));
        // Read once; steps 2 and 3 place it between two fixed strings on each name label.
        String appName = SystemInfo.getAppName(getApplicationContext(), getPackageName());
        switch (step) {
            case 2:
                v.setAnimation(StringDecoder.decode(""));
                Drawable drawable = SystemInfo.getAppIcon(getApplicationContext(), getPackageName());
                OptionalView.of((TextView) findViewById(R.id.tv_name))
                        .ifPresent(textView -> {
                            textView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
                            textView.setVisibility(View.VISIBLE);
                        });
                OptionalView.of((TextView) findViewById(R.id.tv_name1))
                        .ifPresent(textView -> {
                            textView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
                            textView.setVisibility(View.VISIBLE);
                        });
                OptionalView.of((ImageView) findViewById(R.id.iv_icon))
                        .ifPresent(imageView -> {
                            imageView.setImageDrawable(drawable);
                            imageView.setVisibility(View.VISIBLE);
                        });
                break;
            case 3:
                // Unlike step 2, these lookups are used directly, so the step-3 layout must
                // contain all four labels and lv_tip2, or a NullPointerException follows.
                TextView tv_name1 = findViewById(R.id.tv_name1);
                TextView tv_name2 = findViewById(R.id.tv_name2);
                TextView tv_name3 = findViewById(R.id.tv_name3);
                TextView tv_name4 = findViewById(R.id.tv_name4);
                v.setImageAssetsFolder(StringDecoder.decode(""));
                v.setAnimation(StringDecoder.decode(""));
                tv_name1.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
                tv_name1.setVisibility(View.VISIBLE);
                tv_name2.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
                tv_name2.setVisibility(View.VISIBLE);
                // tv_name3 and tv_name4 get text but no visibility here; the update listener below
                // shows and hides them while tip2LottieView plays.
                tv_name3.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
                tv_name4.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));

                LottieAnimationView tip2LottieView = findViewById(R.id.lv_tip2);
                tip2LottieView.setImageAssetsFolder(StringDecoder.decode(""));
                tip2LottieView.setAnimation(StringDecoder.decode(""));
                tip2LottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Reads the third character of the value's text as a digit, so the text
                        // needs at least three characters with a digit there, or substring or
                        // parseInt throws. Example: a value printing as 0.35 gives 3, so both
                        // labels show; 0.15 gives 1 and 1.0 gives 0, so both are hidden.
                        String s = animation.getAnimatedValue().toString();
                        if (!TextUtils.isEmpty(s)) {
                            Integer num = Integer.parseInt(s.substring(2, 3));
                            if (num >= 2 && num <= 9) {
                                tv_name3.setVisibility(View.VISIBLE);
                                tv_name4.setVisibility(View.VISIBLE);
                            } else {
                                tv_name3.setVisibility(View.INVISIBLE);
                                tv_name4.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                // The second animation starts here, before v starts at the end of the method.
                tip2LottieView.playAnimation();
                break;
            default:
                // Step 1 and any other value only set the main animation; no labels are filled.
                v.setAnimation(StringDecoder.decode(""));
        }
        v.playAnimation();
    }

    /**
     * Runs on each tick of the 99 ms interval started in bindViews, which fires at once and emits
     * on RxJava's computation scheduler by default; the throws clause matches RxJava 2's
     * Consumer.accept.
     */
    private void checkStep(Long aLong) throws Exception {
        // Example: with the check true, a tick at step 1 starts a step-2 instance; step now reads
        // 2, so the next true tick starts a step-3 instance and sets this instance's flag; once
        // step is 3 and the check is true again, that same instance sets step back to 2 and
        // releases GuideManager.
        if (AutoStartChecker.isEnabled(this, StringDecoder.decode(""))
                && step == 1) {
            HosGuideActivity.launch(this, 2);
        } else if (AutoStartChecker.isEnabled(this, StringDecoder.decode(""))
                && step == 2) {
            HosGuideActivity.launch(this, 3);
            // The flag belongs to this instance, not to the step-3 instance just started.
            waitingConfirm = true;
        } else if (AutoStartChecker.isEnabled(this, StringDecoder.decode(""))
                && step == 3
                && waitingConfirm) {
            waitingConfirm = false;
            // Reset to 2, not 1, so later checks compare against the step-2 branch.
            step = 2;
            GuideManager.getInstance().release();
        }
        // Called on every tick, regardless of which branch ran.
        ScheduleHelper.scheduleRetry(StringDecoder.decode(""));
    }


}

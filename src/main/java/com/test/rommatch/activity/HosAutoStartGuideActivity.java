/*
 * Shows a one- or two-step guide screen whose layout, Lottie animations and tip texts depend on
 * the static step value, and which closes when its root or its open button is tapped. Each
 * instance also polls once a second. When AutoStartChecker reports enabled at step 1, it starts a
 * new instance at step 2. When the check is true again at step 2, the instance that made that
 * launch resets step to 1 and calls GuideManager release. Callers start it through launch so step
 * is set, and onCreate and setupAnimation both read step to pick what to show.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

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

public class HosAutoStartGuideActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance and kept between launches; launch writes it
     * and checkAutoStart resets it to 1.
     */
    public static int step = 1;
    /**
     * Per instance: only the instance that launches step 2 sets it, so the new step-2 instance
     * starts with false and only the launcher can take the reset branch in checkAutoStart.
     */
    public boolean waitingConfirm = false;

    public static void launch(Context context, int launchStep) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        // Lets callers pass any Context, including a non-activity one, which Android requires this
        // flag for when starting an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The started instance reads this value in onCreate and setupAnimation to choose its
        // layout and animations.
        step = launchStep;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any step other than 2, including 1, gets the first layout, while setupAnimation only
        // configures assets for steps 1 and 2.
        if (step != 2) {
            setContentView(R.layout.activity_hos_start_guide_1);
        } else {
            setContentView(R.layout.activity_hos_start_guide_2);
        }
        bindViews();
    }

    public final void bindViews() {
        OptionalView.of(findViewById(R.id.lv_tip))
                .ifPresent(v -> {
                    setupAnimation((LottieAnimationView) v);
                });

        //关闭向导
        OptionalView.of((ViewGroup) findViewById(R.id.cl_root))
                .ifPresent(HosAutoStartGuideActivity.this::bindRootClick);

        //去开启点击
        OptionalView.of(findViewById(R.id.tv_open))
                .ifPresent(HosAutoStartGuideActivity.this::bindDismissClick);

        // The interval ticks at once and then every second on RxJava's default computation
        // scheduler, so checkAutoStart runs off the main thread; the Disposable goes into
        // PermissionHelper2.disposables, not into this activity.
        PermissionHelper2.disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(this::checkAutoStart));
    }


    private void bindRootClick(ViewGroup v) {
        v.setOnClickListener(this::onCloseClick);
    }

    /**
     * 点击后关闭页面
     *
     * @param v 被点击的视图
     */
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Root tap and open tap behave alike: finish first, then report the click to the
        // auto-track helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void bindDismissClick(View v) {
        v.setOnClickListener(this::onDismissClick);
    }

    /**
     * 点击后关闭页面
     *
     * @param v 被点击的视图
     */
    @SensorsDataInstrumented
    private void onDismissClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void setupAnimation(LottieAnimationView v) {
        // Looked up once because step 2 uses it for both the first tip and the name label.
        String appName = SystemInfo.getAppName(getApplicationContext(), getPackageName());

        // Step 1 sets one tip; step 2 fills two tips, the app name and icon, and starts the second
        // animation; any other step configures nothing, yet playAnimation still runs below.
        switch (step) {
            case 1:
                v.setImageAssetsFolder(StringDecoder.decode(""));
                v.setAnimation(StringDecoder.decode(""));
                OptionalView.of((TextView) findViewById(R.id.tv_tip))
                        .ifPresent(this::setTip1Text);
                break;
            case 2:
                v.setImageAssetsFolder(StringDecoder.decode(""));
                v.setAnimation(StringDecoder.decode(""));
                OptionalView.of((TextView) findViewById(R.id.tv_tip1))
                        .ifPresent(textView -> setTip2Text(appName, textView));
                OptionalView.of((TextView) findViewById(R.id.tv_tip2))
                        .ifPresent(textView -> setTip3Text(textView));

                Drawable drawable = SystemInfo.getAppIcon(getApplicationContext(), getPackageName());
                OptionalView.of((TextView) findViewById(R.id.tv_name))
                        .ifPresent(textView -> {

                            textView.setText(appName);
                            textView.setVisibility(View.VISIBLE);
                        });
                OptionalView.of((ImageView) findViewById(R.id.iv_icon))
                        .ifPresent(imageView -> {
                            imageView.setImageDrawable(drawable);
                            imageView.setVisibility(View.VISIBLE);
                        });

                //动画监听
                v.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                // The second Lottie view plays once alongside the main one and hides itself when
                // it ends.
                OptionalView.of(findViewById(R.id.lv_tip2))
                        .ifPresent(view -> {
                            playStartAnimation((LottieAnimationView) view);
                        });
                break;
            default:
                break;
        }
        // Runs for every step, after the chosen case has set its assets.
        v.playAnimation();
    }


    private void setTip1Text(TextView textView) {
        // Flag 0 is the value of FROM_HTML_MODE_LEGACY, the mode the other two tips pass by name.
        textView.setText(HtmlCompat.fromHtml(getString(R.string.hos_start_1), 0));
        textView.setVisibility(View.VISIBLE);
    }

    private void setTip2Text(String appName, TextView textView) {
        // appName fills the resource's format argument before the result is parsed as HTML.
        textView.setText(HtmlCompat.fromHtml(getString(R.string.hos_start_2_1, appName), HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setVisibility(View.VISIBLE);
    }

    private void setTip3Text(TextView textView) {
        textView.setText(HtmlCompat.fromHtml(getString(R.string.hos_start_2_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setVisibility(View.VISIBLE);
    }


    private void playStartAnimation(LottieAnimationView animationView) {
        // Made visible first because the end listener below hides it with GONE.
        animationView.setVisibility(View.VISIBLE);
        animationView.setImageAssetsFolder(StringDecoder.decode(""));
        animationView.setAnimation(StringDecoder.decode(""));
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancel and then GONE, so this animation is shown for a single run only.
                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
            }
        };
        animationView.addAnimatorListener(animatorListenerAdapter);
        animationView.playAnimation();
    }


    /**
     * Called on each interval tick; the throws clause fits RxJava 2's Consumer.accept, which
     * declares Exception.
     */
    private void checkAutoStart(Long aLong) throws Exception {
        // Example: at step 1 with the check true, this instance sets its flag and starts a step-2
        // instance; on a later tick step reads 2 and this flag is true, so the second branch
        // resets step to 1, clears the flag and releases GuideManager. The step-2 instance keeps
        // its own flag false and never takes that branch.
        if (AutoStartChecker.isEnabled(this, StringDecoder.decode(""))
                && step == 1) {
            waitingConfirm = true;
            HosAutoStartGuideActivity.launch(this, 2);
        } else if (AutoStartChecker.isEnabled(this, StringDecoder.decode(""))
                && step == 2
                && waitingConfirm) {
            step = 1;
            waitingConfirm = false;
            GuideManager.getInstance().release();
        }
        // Runs on every tick, whichever branch was taken, including when neither matched.
        ScheduleHelper.scheduleRetry(StringDecoder.decode(""));
    }
}

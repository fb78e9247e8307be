/*
 * Shows a guide screen with the app's own name and icon, two tip lines partly tinted with a color
 * picked from the permission helper's callback code, and a finger image animated over four
 * switches. onCreate builds the views and starts the first animator set. Later steps are driven by
 * HwGuideAnimationListener and the listeners nested under it, which reach back into this activity
 * through the static getters. Delayed work posted by this file and by SwitchResetListener goes
 * through the single handler, and the animators list holds every animator made in
 * startGuideAnimation, so onDestroy can drop those posts and cancel the animations in one place.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtil;
import unnamed.PermissionHelper2;
import unnamed.ResUtil;
import unnamed.StringDecoder;
import unnamed.SystemInfo;
import unnamed.ToastHelper;

public class PermissionHwGuideActivity extends AppCompatActivity {

    public ImageView guideFinger;
    /**
     * Built on the first start and reused after that; SwitchResetListener later adds two more
     * animators to it and restarts it.
     */
    public AnimatorSet animatorSet;
    public Switch switchBtn1;
    public Switch switchBtn2;
    public Switch switchBtn3;
    public Switch switchBtn4;
    public TextView tipsTv1;
    public TextView tipsTv2;

    /**
     * Holds every animator created in startGuideAnimation, including the ones the set does not
     * play itself, so cancelAnimations can also stop those started separately through
     * postStartAnimator.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the activity. Delayed
     * steps, including those posted by SwitchResetListener, go through it so onDestroy can remove
     * them all at once.
     */
    public Handler handler = new Handler();

    /**
     * These static accessors let the guide's listener classes, which hold only a reference to the
     * activity, read its switches, finger view, animator set and handler.
     */
    public static Switch getSwitchBtn1(PermissionHwGuideActivity activity) {
        return activity.switchBtn1;
    }

    public static Switch getSwitchBtn2(PermissionHwGuideActivity activity) {
        return activity.switchBtn2;
    }

    public static AnimatorSet getAnimatorSet(PermissionHwGuideActivity activity) {
        return activity.animatorSet;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the application
     * context, where startActivity would otherwise fail.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Switch getSwitchBtn4(PermissionHwGuideActivity activity) {
        return activity.switchBtn4;
    }

    public static Switch getSwitchBtn3(PermissionHwGuideActivity activity) {
        return activity.switchBtn3;
    }

    public static ImageView getGuideFinger(PermissionHwGuideActivity activity) {
        return activity.guideFinger;
    }

    /**
     * Despite its name, this only forwards to postStartAnimator, which is what adds the 200 ms
     * delay.
     */
    public static void runAnimatorDelayed(PermissionHwGuideActivity activity, ObjectAnimator animator,
            Animator.AnimatorListener listener) {
        activity.postStartAnimator(animator, listener);
    }

    public static Handler getHandler(PermissionHwGuideActivity activity) {
        return activity.handler;
    }

    /**
     * Every close, including the one from onClick, shows the custom toast before the activity
     * finishes.
     */
    @Override
    public void finish() {
        String tips = StringDecoder.decode("");

        ToastHelper.showCustom(tips);

        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // 处理点击事件
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        // 获取应用信息
        String appName = SystemInfo.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = SystemInfo.getAppIcon(getApplicationContext(), getPackageName());

        // 处理第一条提示的文本 - 高亮两个标记之间的文字
        tipsTv1 = findViewById(R.id.tips_tv1);
        // The app name is placed between two decoded parts, and two marker strings are then
        // searched for so that the text between them can be tinted.
        String tips1Str = StringDecoder.decode("") + appName + StringDecoder.decode("");
        int beginIdx = tips1Str.indexOf(StringDecoder.decode(""));
        int endIdx = tips1Str.indexOf(StringDecoder.decode(""));

        // If either marker is missing, the text is shown untinted. The span starts at beginIdx +
        // 1, so the first character of the begin marker stays uncolored; for example, markers at 3
        // and 9 tint characters 4 to 8.
        if (beginIdx >= 0 && endIdx >= 0) {
            SpannableString ss = new SpannableString(tips1Str);
            int color = ResUtil.getColor(PermissionHelper2.getInstance().getCallbackCode());
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            ss.setSpan(span, beginIdx + 1, endIdx, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv1.setText(ss);
        } else {
            tipsTv1.setText(tips1Str);
        }

        // 处理第二条提示的文本 - 高亮其中一个字符
        String tips2Str = StringDecoder.decode("");
        tipsTv2 = findViewById(R.id.tips_tv2);
        SpannableString ss2 = new SpannableString(tips2Str);
        int color = ResUtil.getColor(PermissionHelper2.getInstance().getCallbackCode());
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Tints only the character at index 8, because the end index 9 is exclusive; the decoded
        // text must have at least nine characters or setSpan throws.
        ss2.setSpan(span, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv2.setText(ss2);

        // 显示应用图标和名称
        TextView tvAppName = findViewById(R.id.tv_app_name);
        ImageView ivAppIcon = findViewById(R.id.iv_app_icon);
        tvAppName.setText(appName);
        ivAppIcon.setImageDrawable(appIcon);

        // 获取引导手指图片
        guideFinger = findViewById(R.id.guide_finger);

        // 初始化四个开关按钮
        switchBtn1 = findViewById(R.id.switch_btn_1);
        // These starting states (first switch on, the rest off) match the ones
        // SwitchResetListener.resetSwitchStates restores, so each pass starts from the same
        // picture.
        switchBtn1.setChecked(true);
        switchBtn1.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        // 开始指引动画
        startGuideAnimation();
    }

    @Override
    public void onDestroy() {
        // 清除所有待执行的任务和动画
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();
        super.onDestroy();
    }

    public final void startGuideAnimation() {
        // This may also be called later in the guide; a closing activity is skipped so that no
        // animators start on views being torn down.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Clears any offset left by a previous run, so the finger starts from its laid-out
        // position.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);

        // Animators are created only on the first call; later calls just restart the existing set.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // An interpolator set on an AnimatorSet is applied to its child animators, so each
            // segment moves at a constant speed.
            animatorSet.setInterpolator(new LinearInterpolator());

            // 创建动画列表
            ObjectAnimator anim1b = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    ScreenUtil.dpToPx(10), 0f);
            anim1b.setDuration(600);
            animators.add(anim1b);

            ObjectAnimator anim2b = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    -ScreenUtil.dpToPx(100), 0f);
            anim2b.setDuration(600);
            animators.add(anim2b);

            ObjectAnimator anim3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    0f, ScreenUtil.dpToPx(142));
            anim3.setDuration(1000);
            animators.add(anim3);

            ObjectAnimator anim4 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    ScreenUtil.dpToPx(138), ScreenUtil.dpToPx(182));
            anim4.setDuration(500);
            animators.add(anim4);

            ObjectAnimator anim5 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    ScreenUtil.dpToPx(182), ScreenUtil.dpToPx(227));
            anim5.setDuration(500);
            animators.add(anim5);

            ObjectAnimator anim6 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    ScreenUtil.dpToPx(227), ScreenUtil.dpToPx(274));
            anim6.setDuration(500);
            animators.add(anim6);

            ObjectAnimator anim7 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    0f, -ScreenUtil.dpToPx(100));
            anim7.setDuration(500);
            animators.add(anim7);

            // 设置动画执行顺序
            animatorSet.play(anim1b).with(anim2b);

            // 首段动画结束后依次播放其余动画并切换开关状态
            animatorSet.addListener(new HwGuideAnimationListener(this, anim3, anim4, anim5, anim6, anim7,
                    anim1b, anim2b));
        }

        animatorSet.start();
    }

    public final void postStartAnimator(ObjectAnimator animator, Animator.AnimatorListener listener) {
        // Runs 200 ms later on the handler. Existing listeners are removed first, so an animator
        // reused across passes carries only the listener given here and does not fire an earlier
        // step again.
        handler.postDelayed(() -> {
            animator.removeAllListeners();
            animator.addListener(listener);
            animator.start();
        }, 200);
    }

    public final void cancelAnimations() {
        // Listeners are removed before cancel, because cancel still calls onAnimationEnd, which
        // would otherwise post or start the next guide step.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            // The list is emptied after cancelling, so it keeps no animator references once this
            // returns.
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }
}

/*
 * Shows an animated guide that tells the user how to switch on an app permission, and routes
 * launch requests either to it or to device-specific guide activities. The static
 * openAutoStartGuide picks a tip text from a permission code and device checks, then opens a
 * sibling guide activity or calls launchGuide, which passes the text as an intent extra. onCreate
 * binds the views, applies that text through handleIntentMessage and calls play, which loops a
 * finger, scroll and switch animation until the activity ends. The static flags fromSettings and
 * guideShown are written by the launchers before the activity starts and read in onCreate and
 * finish, so the latest launch call decides the layout.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.RomCodeFinder;
import unnamed.RomPermissionHelper;
import unnamed.SystemInfo;
import unnamed.ToastHelper;
import unnamed.OptionalView;
import unnamed.PermissionHelper2;
import unnamed.RomInfo;
import unnamed.StringDecoder;
import unnamed.DeviceInfo3;
import unnamed.ScreenUtil;
import unnamed.ResUtil;
import unnamed.GuideManager;

public class PermissionGuideActivity extends AppCompatActivity {
    public ImageView fingerImage;
    public NestedScrollView scrollView;
    public AnimatorSet animatorSet;
    public ValueAnimator scrollAnimator;
    public Switch switchButton;
    public TextView radioButtonView;
    public TextView tipsTextView;
    public TextView name1View;
    public TextView name2View;
    public TextView name3View;
    public TextView name4View;
    /**
     * Holds the three ObjectAnimators built once in play, so onDestroy can detach and cancel each
     * of them.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Created with the looper of the thread that constructs the activity; it carries the delayed
     * task move and every animation replay, so onDestroy clears it.
     */
    public Handler handler = new Handler();
    public Group group;
    /**
     * Static, so it outlives any one instance: when true, onCreate shows the group and finish
     * schedules the accessibility hint instead of the tips toast.
     */
    public static boolean fromSettings = false;
    /**
     * When true, onCreate shows the radio-button row instead of the switch; only code 2 on an
     * isOppo device sets it.
     */
    public static boolean guideShown = false;

    public static void startGuideFromSettings(Context context, String str) {
        launchGuide(context, str);
        // Set after the call because launchGuide clears the flag; the new activity's onCreate runs
        // later and so sees true.
        fromSettings = true;
    }

    public static void openAutoStartGuide(int i, Context context) {
        // Cleared first so that a value left over from an earlier launch never carries into this
        // one.
        guideShown = false;
        String str;
        // Codes 1, 2, 3, 31, 32 and 100 each choose a tip text from device checks; any other code
        // leaves the text empty, and the method then returns without opening anything.
        switch (i) {
            case 1:
                if (!DeviceInfo3.isOppo()) {
                    str = DeviceInfo3.isVivo() ? StringDecoder.decode("") : StringDecoder.decode(DeviceInfo3.isHuawei() ? "" : "");
                    break;
                } else {
                    str = String.format(StringDecoder.decode(""), SystemInfo.getAppLabel(PermissionHelper2.getInstance().getContext(), PermissionHelper2.getInstance().getContext().getPackageName()));
                    break;
                }
            case 2:
                if (DeviceInfo3.isOppo()) {
                    guideShown = true;
                    str = String.format(StringDecoder.decode(""), SystemInfo.getAppLabel(PermissionHelper2.getInstance().getContext(), PermissionHelper2.getInstance().getContext().getPackageName()));
                } else {
                    str = String.format(StringDecoder.decode(""), SystemInfo.getAppLabel(PermissionHelper2.getInstance().getContext(), PermissionHelper2.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                str = String.format(StringDecoder.decode(""), SystemInfo.getAppLabel(PermissionHelper2.getInstance().getContext(), PermissionHelper2.getInstance().getContext().getPackageName()));
                break;
            case 31:
                str = DeviceInfo3.isVivo() ? StringDecoder.decode("") : StringDecoder.decode("");
                break;
            case 32:
                str = DeviceInfo3.isVivo() ? StringDecoder.decode("") : StringDecoder.decode("");
                break;
            case 100:
                str = DeviceInfo3.isVivo() ? StringDecoder.decode("") : StringDecoder.decode("");
                break;
            default:
                str = "";
                break;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Codes that pass this check go to the vivo-style guide, and the chosen text goes unused;
        // only its being non-empty mattered.
        if (RomPermissionHelper.shouldCheckOp(i)) {
            openVivoGuide(context, i);
            return;
        }
        if (i == 3 && DeviceInfo3.isHuawei()) {
            // At API 25 or lower the plain guide is used; on newer releases the ROM name decides
            // between the two dedicated activities.
            if (DeviceInfo3.isHuawei() && Build.VERSION.SDK_INT <= 25) {
                launchGuide(context, str);
                return;
            } else if (RomInfo.getRomName().contains(StringDecoder.decode(""))) {
                HosAutoStartGuideActivity.launch(context, 1);
                return;
            } else {
                PermissionHwGuideActivity.launch(context);
                return;
            }
        }
        if (DeviceInfo3.isOppo() && i == 3) {
            // Routes by ROM code, e.g. 354 fails the first test (not 351) and then fails the
            // second (it is 354), so the A10 activity opens; 351 goes to the A10 "More" activity
            // and any other code to the general one.
            int romCode = RomCodeFinder.create(PermissionHelper2.getInstance().getContext()).getRomCode(false);
            if (romCode != 351) {
                if (romCode != 354 && romCode != 356) {
                    PermissionOppoAutoStartGuideActivity.start(context);
                    return;
                } else {
                    PermissionOppoA10AutoStartGuideActivity.launch(context);
                    return;
                }
            }
            PermissionOppoA10MoreAutoStartGuideActivity.start(context, 1);
            return;
        }
        // Reached for every non-empty text that none of the branches above took.
        launchGuide(context, str);
    }

    public static void launchGuide(Context context, String str) {
        // A plain launch always clears the flag; startGuideFromSettings sets it again afterwards.
        fromSettings = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        // Needed because the context may be an application or service context, which cannot start
        // an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key must match the one read in handleIntentMessage, or the tips view keeps its
        // default text.
        intent.putExtra(StringDecoder.decode(""), str);
        context.startActivity(intent);
    }

    public static void openVivoGuide(Context context, int i) {
        fromSettings = false;
        PermissionVivoGuideActivity.launch(i, context);
    }

    /**
     * Called only on isOppo devices, half a second after onCreate, with this activity's own task
     * id, to bring the guide back in front of other screens.
     */
    private void bringTaskToFront(int i) {
        try {
            ((ActivityManager) getSystemService(StringDecoder.decode(""))).moveTaskToFront(i, 0);
        } catch (Exception ignored) {
            // moving the task to the front is best effort only
        }
    }

    @Override
    public void finish() {
        // Both branches run before the real finish, so the hint or toast appears as the guide
        // closes.
        if (fromSettings) {
            ToastHelper.scheduleAccessibilityHint(true);
        } else {
            ToastHelper.showCustom(tipsTextView.getText());
        }
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any tap on a view wired to this handler closes the guide; the analytics call is made
        // after finish so the click is still recorded.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Entry point for the replay runnable that the animation listener posts; play itself returns
     * early once the activity is going away.
     */
    public static void restartPlay(PermissionGuideActivity permissionGuideActivity) {
        permissionGuideActivity.play();
    }

    /**
     * These static accessors are what the anonymous listeners inside play use to reach the views
     * and handler.
     */
    public static Switch getSwitchButton(PermissionGuideActivity permissionGuideActivity) {
        return permissionGuideActivity.switchButton;
    }

    public static NestedScrollView getScrollView(PermissionGuideActivity permissionGuideActivity) {
        return permissionGuideActivity.scrollView;
    }

    public static TextView getRadioButtonView(PermissionGuideActivity permissionGuideActivity) {
        return permissionGuideActivity.radioButtonView;
    }

    public static Handler getHandler(PermissionGuideActivity permissionGuideActivity) {
        return permissionGuideActivity.handler;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout, like the switch images and span colour below, is chosen from the callback
        // code held by PermissionHelper2.
        setContentView(ResUtil.getLayoutRes(PermissionHelper2.getInstance().getCallbackCode()));
        if (DeviceInfo3.isOppo()) {
            int taskId = getTaskId();
            // The task id is read now, on the main thread, and captured so the delayed call moves
            // this same task.
            handler.postDelayed(() -> bringTaskToFront(taskId), 500L);
        }
        String appLabel = SystemInfo.getAppLabel(getApplicationContext(), getPackageName());
        Drawable appIcon = SystemInfo.getAppIcon(getApplicationContext(), getPackageName());
        this.radioButtonView = findViewById(R.id.radio_btn);
        this.group = findViewById(R.id.group);
        this.tipsTextView = findViewById(R.id.tips_tv1);
        TextView textView = findViewById(R.id.app_name_tv);
        ImageView imageView = findViewById(R.id.app_icon_iv);
        this.name1View = findViewById(R.id.name1);
        this.name2View = findViewById(R.id.name2);
        this.name3View = findViewById(R.id.name3);
        this.name4View = findViewById(R.id.name4);
        // Default tip built from the app label; handleIntentMessage overwrites it when the intent
        // carries a non-empty text.
        this.tipsTextView.setText(StringDecoder.decode("") + appLabel + StringDecoder.decode(""));
        textView.setText(appLabel);
        imageView.setImageDrawable(appIcon);
        this.scrollView = findViewById(R.id.scroll_view);
        this.fingerImage = findViewById(R.id.guide_finger);
        Switch switchView = findViewById(R.id.switch_btn);
        this.switchButton = switchView;
        switchView.setImages(ResUtil.getSwitchDrawable(PermissionHelper2.getInstance().getCallbackCode(), false), ResUtil.getSwitchDrawable(PermissionHelper2.getInstance().getCallbackCode(), true), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        handleIntentMessage(getIntent());
        // Starts the looping animation before the visibility below is set; both the switch and the
        // radio button are reset and animated whichever is shown.
        play();
        if (fromSettings) {
            this.group.setVisibility(View.VISIBLE);
        } else {
            this.group.setVisibility(View.GONE);
        }
        if (guideShown) {
            this.switchButton.setVisibility(View.GONE);
            this.radioButtonView.setVisibility(View.VISIBLE);
        } else {
            this.switchButton.setVisibility(View.VISIBLE);
            this.radioButtonView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("")
    public final void handleIntentMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        String stringExtra = intent.getStringExtra(StringDecoder.decode(""));
        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        int i = -1;
        // The hash is checked before equals; i becomes 0 only for one exact text, which switches
        // to the Lottie guide instead of setting the tips text.
        if (stringExtra.hashCode() == -1378412615 && stringExtra.equals(StringDecoder.decode(""))) {
            i = 0;
        }
        if (i != 0) {
            // Two marker characters bound the part of the text to highlight; both must be present,
            // otherwise the text is shown without colour.
            int indexOf = stringExtra.indexOf(StringDecoder.decode(""));
            int indexOf2 = stringExtra.indexOf(StringDecoder.decode(""));
            if (indexOf >= 0 && indexOf2 >= 0) {
                SpannableString spannableString = new SpannableString(stringExtra);
                // The span starts after the opening marker and ends before the closing one, e.g.
                // markers at 3 and 10 colour characters 4 to 9; flag 17 is
                // SPAN_INCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(ResUtil.getColor(PermissionHelper2.getInstance().getCallbackCode())), indexOf + 1, indexOf2, 17);
                if (!fromSettings && DeviceInfo3.isVivo()) {
                    // Outside the settings flow on isVivo devices the last two characters are also
                    // coloured.
                    spannableString.setSpan(new ForegroundColorSpan(ResUtil.getColor(PermissionHelper2.getInstance().getCallbackCode())), stringExtra.length() - 2, stringExtra.length(), 17);
                }
                this.tipsTextView.setText(spannableString);
                return;
            }
            this.tipsTextView.setText(stringExtra);
            return;
        }
        // For the special text the toast container is hidden and the Lottie guide is shown, each
        // only if its view exists in the chosen layout.
        OptionalView.of((ViewGroup) findViewById(R.id.cl_toast_container)).ifPresent(viewGroup -> viewGroup.setVisibility(View.GONE));
        OptionalView.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(lottieAnimationView -> showMiuiGuide(lottieAnimationView));
    }

    private void showMiuiGuide(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setVisibility(View.VISIBLE);
        ViewGroup viewGroup = findViewById(R.id.miui_permission_guide_layout);
        // The name rows are filled only when the layout has the guide container; the animation
        // still plays without it.
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
            this.name1View.setText(PermissionHelper2.getAppLabel());
            this.name2View.setText(StringDecoder.decode("") + PermissionHelper2.getAppLabel() + StringDecoder.decode(""));
            this.name3View.setText(StringDecoder.decode("") + PermissionHelper2.getAppLabel() + StringDecoder.decode(""));
            this.name4View.setText(StringDecoder.decode("") + PermissionHelper2.getAppLabel() + StringDecoder.decode(""));
        }
        lottieAnimationView.setAnimation(StringDecoder.decode(""));
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onDestroy() {
        // Dropping queued callbacks stops a pending task move and any scheduled replay; a replay
        // posted later still returns early in play because the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        GuideManager.getInstance().release();
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.animatorSet.removeAllListeners();
        }
        // Lottie is stopped only if the layout contains its view, matching how handleIntentMessage
        // starts it.
        OptionalView.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(lottieAnimationView -> {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.removeAllAnimatorListeners();
        });
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.scrollAnimator.removeAllUpdateListeners();
        }
        if (!this.animators.isEmpty()) {
            for (ObjectAnimator next : this.animators) {
                next.removeAllListeners();
                next.cancel();
            }
            this.animators.clear();
        }
        super.onDestroy();
    }

    public final void play() {
        // Stops the replay loop once the activity is finishing or destroyed, since the listener
        // keeps posting new rounds.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Every round first resets the finger, scroll position, switch and radio icon, so each
        // replay starts from the off state.
        this.fingerImage.setTranslationX(0.0f);
        this.fingerImage.setTranslationY(0.0f);
        this.scrollView.scrollTo(0, 0);
        this.switchButton.setChecked(false);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.radioButtonView.setCompoundDrawables(null, null, drawable, null);
        // Animators are built once and reused; rebuilding them on each replay would add another
        // update or end listener every round.
        if (this.scrollAnimator == null) {
            // Scrolls the content from 0 to 54 dp over 700 ms with constant speed, each frame
            // smooth-scrolling to the current value.
            ValueAnimator ofInt = ValueAnimator.ofInt(0, ScreenUtil.dpToPx(54));
            this.scrollAnimator = ofInt;
            ofInt.setInterpolator(new LinearInterpolator());
            this.scrollAnimator.setDuration(700L);
            this.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int scrollY = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    PermissionGuideActivity.getScrollView(PermissionGuideActivity.this).smoothScrollTo(0, scrollY);
                }
            });
        }
        if (this.animatorSet == null) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.animatorSet = animatorSet;
            animatorSet.setInterpolator(new LinearInterpolator());
            // Step one moves the finger from 0 to minus 54 dp in 500 ms on the property named by
            // the decoded string.
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), 0.0f, -ScreenUtil.dpToPx(54));
            objectAnimatorOfFloat.setDuration(500L);
            this.animators.add(objectAnimatorOfFloat);
            ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), 0.0f, ScreenUtil.dpToPx(100));
            this.animators.add(objectAnimatorOfFloat2);
            objectAnimatorOfFloat2.setDuration(500L);
            ObjectAnimator objectAnimatorOfFloat3 = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), -ScreenUtil.dpToPx(54), ScreenUtil.dpToPx(27));
            objectAnimatorOfFloat3.setDuration(800L);
            this.animators.add(objectAnimatorOfFloat3);
            // Steps two (500 ms) and three (800 ms) run together after step one, so a round of the
            // set lasts 500 + 800 = 1300 ms.
            this.animatorSet.play(objectAnimatorOfFloat2).with(objectAnimatorOfFloat3).after(objectAnimatorOfFloat);
            this.animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // At the end of each round the switch and radio icon show the on state, and a
                    // new round is posted one second later, giving a 2300 ms cycle.
                    PermissionGuideActivity.getSwitchButton(PermissionGuideActivity.this).setChecked(true);
                    Drawable drawable = PermissionGuideActivity.this.getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    PermissionGuideActivity.getRadioButtonView(PermissionGuideActivity.this).setCompoundDrawables(null, null, drawable, null);
                    PermissionGuideActivity.getHandler(PermissionGuideActivity.this).postDelayed(() -> reyPlay(), 1000L);
                }

                private void reyPlay() {
                    PermissionGuideActivity.restartPlay(PermissionGuideActivity.this);
                }
            });
        }
        // Both animators start together, so the 700 ms scroll runs during the finger's first 500
        // ms move and beyond it.
        this.animatorSet.start();
        this.scrollAnimator.start();
    }
}

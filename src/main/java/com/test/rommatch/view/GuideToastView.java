/*
 * Inflates a guide card that shows the app's name and logo beside a permission name, with three
 * alternative layouts: normal, vivo and Huawei, where each show method leaves exactly one of them
 * visible. Callers chain setMessage and setLogo to fill in text and image, then pick a layout with
 * showVivoLayout or showHuaweiLayout. The state field links the two show methods: showVivoLayout
 * resets it to 0, which makes the next showHuaweiLayout rebuild the Huawei content, while later
 * calls only flip between its two groups.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.rommatch.R;

import unnamed.PermissionHelper2;
import unnamed.ResUtil;
import unnamed.StringDecoder;
import unnamed.SystemInfo;

public class GuideToastView extends FrameLayout {

    public ImageView logoView;
    public ImageView logoTipsView;
    public TextView contentView;
    public TextView appNameView;
    public TextView appNameTipsView;
    public TextView permissionNameView;
    public TextView permissionNameTipsView;

    public View normalLayout;
    public View vivoLayout;
    public View hwLayout;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 0: 华为引导尚未初始化；1、2: 在 group1 与 group2 之间切换
    public int state = 0;

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated layout to this frame, so the findViewById lookups
        // below search it; they only work after this inflation.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);

        // The app label is fetched once here for both app-name views; setMessage fills the
        // permission views later.
        String appName = SystemInfo.getAppLabel(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
    }

    /**
     * Returns this for chaining; the message appears plainly in contentView and permissionNameView
     * and wrapped in decoded text in permissionNameTipsView.
     */
    public GuideToastView setMessage(CharSequence message) {
        contentView.setText(message);
        permissionNameTipsView.setText(StringDecoder.decode("") + message + StringDecoder.decode(""));
        permissionNameView.setText(message);
        return this;
    }

    /**
     * Both logo views get the same Drawable object.
     */
    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    /**
     * Always hides the Huawei layout and resets state to 0, so a later showHuaweiLayout call
     * rebuilds its texts, icon and switches rather than just toggling groups.
     */
    public GuideToastView showVivoLayout(boolean isVivo) {
        state = 0;
        hwLayout.setVisibility(GONE);
        if (isVivo) {
            normalLayout.setVisibility(GONE);
            vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            vivoLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Each call shows only the Huawei layout and then advances state: from 0 it fills all content
     * and shows group1 (state becomes 2); from 2 it shows group2 (state 1); from 1 it shows group1
     * again (state 2). So three calls after a reset display group1, group2, group1.
     */
    public GuideToastView showHuaweiLayout() {
        normalLayout.setVisibility(GONE);
        vivoLayout.setVisibility(GONE);
        hwLayout.setVisibility(VISIBLE);
        if (state == 0) {
            String appName = SystemInfo.getAppLabel(getContext(), getContext().getPackageName());
            Drawable appIcon = SystemInfo.getAppIcon(getContext(), getContext().getPackageName());
            final TextView tipsTv1 = findViewById(R.id.tips_tv1);
            final String s = StringDecoder.decode("") + appName + StringDecoder.decode("");
            final int start = s.indexOf(StringDecoder.decode(""));
            final int end = s.indexOf(StringDecoder.decode(""));
            // The colour span is applied only when both marker strings are found in s; it runs
            // from the character after the first marker up to, but not including, the second.
            // Otherwise the text is shown without styling.
            if (start >= 0 && end >= 0) {
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new ForegroundColorSpan(ResUtil.getColor(PermissionHelper2.getInstance().getCallbackCode())), start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(spannableString);
            } else {
                tipsTv1.setText(s);
            }
            final String s2 = StringDecoder.decode("");
            final TextView tipsTv2 = findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(s2);
            // Colours only the character at index 8 of s2; with these fixed bounds, s2 needs at
            // least 9 characters, or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(new ForegroundColorSpan(ResUtil.getColor(PermissionHelper2.getInstance().getCallbackCode())), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv2.setText(spannableString);
            TextView name = findViewById(R.id.tv_app_name);
            ImageView icon = findViewById(R.id.iv_app_icon);

            // The app name and icon are set here, and below the four switches are preset (first
            // off, the others on) and given their colours, all only on this first pass from state
            // 0.
            name.setText(appName);
            icon.setImageDrawable(appIcon);

            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);

            ((Switch) findViewById(R.id.switch_btn_1)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );
            // group1 is shown first; setting state to 2 makes the next call switch to group2.
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            state = 2;
        } else if (state == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            state = 2;
        } else if (state == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
            state = 1;
        }
        return this;
    }
}

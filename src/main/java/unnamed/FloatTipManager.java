/*
 * Shows a single non-interactive tip, a message with an optional icon, as a window added through
 * the current top activity's WindowManager. Only one tip is kept at a time: showView first calls
 * dismiss, which removes the previous view if it is still attached. It then inflates a new view
 * and adds it with the parameters from createLayoutParams. The view is tracked through a weak
 * reference. Both adding and removing look up the WindowManager of whichever activity is on top at
 * that moment.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telravik.tool.base.R;

import java.lang.ref.WeakReference;

public class FloatTipManager {

    /**
     * Vertical offset of the tip from the top edge: 100 dp converted to pixels once, when the
     * class loads.
     */
    public static final int yOffset = SizeUtils.dp2px(100.0F);

    /**
     * Lazily created singleton. volatile makes the double-checked locking in getInstance see a
     * fully built instance.
     */
    public static volatile FloatTipManager instance;

    public WeakReference<View> viewRef;

    public static FloatTipManager getInstance() {
        if (instance == null) {
            synchronized (FloatTipManager.class) {
                if (instance == null) {
                    instance = new FloatTipManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always treats url as an image URL, so an empty url makes showView do nothing.
     */
    public void show(CharSequence message, String url) {
        showView(true, message, url, -1);
    }

    /**
     * Can be called when nothing is shown: with no reference it returns, and removal is tried only
     * for a view that still has a parent. The reference is cleared afterwards in every case, so a
     * second call removes nothing.
     */
    public void dismiss() {
        if (viewRef == null) {
            return;
        }

        WindowManager windowManager = getWindowManager();
        if (viewRef.get() != null && viewRef.get().getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(viewRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewRef.clear();
    }

    /**
     * Needs a non-empty message, and also a non-empty icon URL when isUrl is true. An iconRsId of
     * -1 means no resource icon is set.
     */
    public final void showView(boolean isUrl, CharSequence message, String icon, @DrawableRes int iconRsId) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (isUrl && TextUtils.isEmpty(icon)) {
            return;
        }

        dismiss();

        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }

        viewRef = new WeakReference<>(LayoutInflater.from(activity).inflate(R.layout.huyi_window_video_tip, null));
        ((TextView) viewRef.get().findViewById(R.id.tv_message)).setText(message);

        ImageView ivIcon = viewRef.get().findViewById(R.id.iv_icon);

        if (isUrl) {
            ImageLoader.with(activity).load(icon).into(ivIcon);
        } else if (iconRsId != -1) {
            ivIcon.setImageResource(iconRsId);
        }

        viewRef.get().setLayoutParams(createLayoutParams());

        try {
            WindowManager windowManager = getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.addView(viewRef.get(), createLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not focusable, not touch-modal and not touchable, so the tip never takes input and touches
     * go to the activity beneath. It is anchored top-start, yOffset pixels down.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.y = yOffset;
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.windowAnimations = 0;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return wmParams;
    }

    public final WindowManager getWindowManager() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return null;
        }
        return (WindowManager) activity.getSystemService(StringDecoder.decode(""));
    }
}

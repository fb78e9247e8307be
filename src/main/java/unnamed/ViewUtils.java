/*
 * Static helpers for Android views, grouped around backgrounds, padding, theme checks, view ids,
 * coordinate mapping and a blinking animation. Several helpers save the four padding values before
 * changing the background and write them back afterwards. The nested DescendantOffsetUtils maps a
 * rectangle from a child's coordinates into an ancestor's by building a matrix through the parent
 * chain, reusing one Matrix and one RectF per thread. generateViewIdCompat keeps an atomic counter
 * for platforms before API 17.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    /**
     * Only index 0 is read, by checkAppCompatTheme; the attribute has a value only under an
     * AppCompat theme.
     */
    public static final int[] themeAttrs = new int[]{
            R.attr.colorPrimary
    };

    /**
     * Utility method to set the given view's background to the ColorInt
     * whilst maintaining any view padding.
     */
    public static void setBackgroundColorKeepPadding(View view, @ColorInt int color) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        view.setBackgroundColor(color);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void checkAppCompatTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(themeAttrs);
        boolean failed = !a.hasValue(0);
        // The array is recycled before the exception is thrown, so it goes back to the pool even
        // on failure.
        a.recycle();
        if (failed) {
            throw new IllegalArgumentException("You need to use a Theme.AppCompat theme "
                    + "(or descendant) with the design library.");
        }
    }

    @TargetApi(16)
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackgroundDrawable is the older call for platforms below API 16, where setBackground
        // is not available.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Calls setSelected() on the provided ImageView if it has a drawable, and
     * requests a new layout pass when the drawable's intrinsic size changed.
     */
    public static void setSelectedSafely(ImageView imageView, boolean selected) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }

        // First get the image's size before the state change
        int widthBefore = drawable.getIntrinsicWidth();
        int heightBefore = drawable.getIntrinsicHeight();

        // Call setSelected()
        imageView.setSelected(selected);

        // Now get the size again. If the size has changed, request that the view is laid
        // out again.
        int widthAfter = drawable.getIntrinsicWidth();
        int heightAfter = drawable.getIntrinsicHeight();
        if (widthBefore != widthAfter || heightBefore != heightAfter) {
            imageView.requestLayout();
        }
    }

    /**
     * Holds the next id to hand out on pre-17 devices; it starts at 1 and stays between 1 and
     * 0x00FFFFFF.
     */
    public static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewIdCompat() {
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        } else {
            // compareAndSet fails when another thread moved the counter between get and set, and
            // the loop then retries with the fresh value; e.g. when the counter is 0x00FFFFFF this
            // returns 0x00FFFFFF and stores 1.
            for (;;) {
                final int result = sNextGeneratedId.get();
                // Clamp the generated IDs to the range up to 0x00FFFFFF.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    /**
     * API 21 is Lollipop, so this is true only on older releases.
     */
    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < 21;
    }

    public static void setPaddingBottom(View view, int paddingBottom){
        // The check skips setPadding when the bottom value is unchanged, so no relayout is
        // requested for nothing.
        if(paddingBottom != view.getPaddingBottom()){
            view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                paddingBottom);
        }
    }

    public static void setBackgroundKeepPadding(View view, Drawable background) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        // A background drawable can bring its own padding and replace the view's, so the saved
        // values are written back right after.
        setBackgroundCompat(view, background);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    // views在ViewGroup中所占的区域
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        // Starts from the descendant's full size in its own coordinates, then maps that rectangle
        // into the parent's coordinates.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        DescendantOffsetUtils.offsetDescendantRect(parent, descendant, out);
    }

    public static class DescendantOffsetUtils {
        public static final ThreadLocal<Matrix> sMatrix = new ThreadLocal<>();
        public static final ThreadLocal<RectF> sRectF = new ThreadLocal<>();

        public static void offsetDescendantRect(ViewGroup group, View child, Rect rect) {
            // The matrix is reused per thread, so an existing one must be reset; otherwise the
            // previous call's transform would add up with this one.
            Matrix m = sMatrix.get();
            if (m == null) {
                m = new Matrix();
                sMatrix.set(m);
            } else {
                m.reset();
            }
            transformMatrixToAncestor(group, child, m);
            RectF rectF = sRectF.get();
            if (rectF == null) {
                rectF = new RectF();
                sRectF.set(rectF);
            }
            rectF.set(rect);
            m.mapRect(rectF);
            // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel,
            // e.g. 10.6 becomes 11.
            rect.set(
                    (int) (rectF.left + 0.5f),
                    (int) (rectF.top + 0.5f),
                    (int) (rectF.right + 0.5f),
                    (int) (rectF.bottom + 0.5f)
            );
        }

        /**
         * The recursion climbs to the ancestor first, so the outermost offsets enter the matrix
         * first, followed by each level's negative scroll, its left and top, and any non-identity
         * view matrix. The climb stops at the given ancestor or at a parent that is not a View, so
         * that ancestor's own scroll is never subtracted. For example, a child at left 10 inside a
         * view at left 20 scrolled by 5 maps x 0 to 20 - 5 + 10 = 25.
         */
        public static void transformMatrixToAncestor(ViewParent parent, View child,
                                                      Matrix matrix) {
            final ViewParent p = child.getParent();
            if (p instanceof View && p != parent) {
                final View vp = (View) p;
                transformMatrixToAncestor(parent, vp, matrix);
                matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY()); // 准备变形的参数
            }
            matrix.preTranslate(child.getLeft(), child.getTop()); // 保留上次变形的参数，增加这次变形的参数
            if (!child.getMatrix().isIdentity()) {
                matrix.preConcat(child.getMatrix());
            }
        }
    }

    /** Fades the view out and in again and again, until stopBlink. */
    public static void startBlink(View view) {
        // Fades from full to 0.2 alpha in 500 ms, and the reverse repeat fades back up, giving a
        // one-second cycle that runs until the animation is cleared.
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        view.startAnimation(blink);
    }

    /**
     * Clearing the view's animation ends the infinite blink that startBlink began.
     */
    public static void stopBlink(View view) {
        view.clearAnimation();
    }
}

/*
 * Draws a two-state switch. An image set for the current state fills the whole view; otherwise a
 * rounded track is drawn with a circular thumb at the left end when off and the right end when on.
 * Each setter stores its values and calls invalidate so onDraw runs again.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** The picture of a system switch in the guides: a track and a thumb, drawn in colours or images. */
public class Switch extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public boolean checked;
    public int trackOffColor = Color.LTGRAY;
    public int trackOnColor = Color.rgb(0x1E, 0x88, 0xE5);
    public int thumbOffColor = Color.WHITE;
    public int thumbOnColor = Color.WHITE;
    public Drawable offImage;
    public Drawable onImage;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        trackOffColor = trackOff;
        trackOnColor = trackOn;
        thumbOffColor = thumbOff;
        thumbOnColor = thumbOn;
        invalidate();
    }

    /**
     * The images replace both track and thumb, so the track colours set here are drawn only for a
     * state whose image is null.
     */
    public void setImages(int offRes, int onRes, int trackOff, int trackOn) {
        offImage = getContext().getResources().getDrawable(offRes);
        onImage = getContext().getResources().getDrawable(onRes);
        trackOffColor = trackOff;
        trackOnColor = trackOn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // An image for the current state takes over the whole view, and nothing else is drawn.
        Drawable image = checked ? onImage : offImage;
        if (image != null) {
            image.setBounds(0, 0, w, h);
            image.draw(canvas);
            return;
        }
        rect.set(0, 0, w, h);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        // A corner radius of half the height makes both ends fully round; for a 40x20 view the
        // radius is 10.
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        // The thumb's centre sits h/2 from the chosen end, and a radius of h/2-2 leaves a 2px
        // margin: for a checked 40x20 view the centre is (30,10) and the radius 8.
        canvas.drawCircle(checked ? w - h / 2f : h / 2f, h / 2f, h / 2f - 2, paint);
    }
}

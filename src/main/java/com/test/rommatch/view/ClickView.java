/*
 * Draws a filled, anti-aliased circle centred in the view and sized to its shorter side; every
 * constructor calls initPaint so the paint that onDraw uses exists before the first draw.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.StringDecoder;

public class ClickView extends View {

    public Paint paint;  // 画笔

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius;
        // The radius is half the shorter side so the circle fits both ways; e.g. a 100x60 view
        // gives radius 30 centred at (50, 30), and integer division rounds odd sizes down.
        if (width < height) {
            radius = width / 2;
        } else {
            radius = height / 2;
        }
        canvas.drawCircle(width / 2, height / 2, radius, paint);
    }

    /**
     * Final, so a subclass cannot override this method that the constructors call.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true); // 设置抗锯齿
        paint.setDither(true); // 设置防抖动
        paint.setStyle(Paint.Style.FILL); // 设置画笔样式
        paint.setColor(Color.parseColor(StringDecoder.decode(""))); // 设置画笔颜色
    }

}

// Stand-in for the noober "background" library's DrawableCreator (not served by the registry here):
// the builder members that the code calls, drawing with a GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private final GradientDrawable drawable = new GradientDrawable();
        private int strokeWidth;
        private int strokeColor;

        /** Radii of the top-left, top-right, bottom-right and bottom-left corners, in pixels. */
        public Builder setCornersRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = (int) width;
            drawable.setStroke(strokeWidth, strokeColor);
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            drawable.setStroke(strokeWidth, strokeColor);
            return this;
        }

        public Builder setSolidColor(int color) {
            drawable.setColor(color);
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{startColor, endColor});
            return this;
        }

        public Drawable build() {
            return drawable;
        }
    }
}

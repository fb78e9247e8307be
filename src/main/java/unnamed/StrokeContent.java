/*
 * Draws one animated stroke of a vector-animation shape layer. It adds an animated colour and an
 * optional colour filter to the stroke drawing done by BaseStrokeContent. draw sets the current
 * colour and filter on the shared paint before the base class paints. addValueCallback lets
 * callers override the colour or the filter at runtime.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

public class StrokeContent extends BaseStrokeContent {
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public StrokeContent(final LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        super(lottieDrawable, layer,
                stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(),
                stroke.getOpacity(),
                stroke.getWidth(),
                stroke.getLineDashPattern(),
                stroke.getDashOffset());

        this.layer = layer;
        name = stroke.getName();
        hidden = stroke.isHidden();

        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, not even through the base class.
        if (hidden) {
            return;
        }

        // The cast relies on the colour keyframes producing an IntegerKeyframeAnimation.
        // getIntValue gives the current ARGB colour for the paint.
        paint.setColor(((IntegerKeyframeAnimation) colorAnimation).getIntValue());

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // The base class handles its own properties first. Properties are compared by identity
        // against the LottieProperty constants.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // A null callback removes the colour-filter animation. A non-null one is wrapped in an
            // animation that reports its updates to this object.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorAnimation);
            }
        }
    }
}

package unnamed;

import android.graphics.PointF;
import android.view.View;

public class TouchInterceptor implements ViewFilter {

    public PointF startPoint;
    public ViewFilter delegate;
    public boolean enabled = true;

    @Override
    public boolean shouldIntercept(View targetView) {
        return delegate != null ? delegate.shouldIntercept(targetView)
                : TouchUtils.checkIntercept(targetView, startPoint);
    }

    @Override
    public boolean shouldIgnore(View targetView) {
        return delegate != null ? delegate.shouldIgnore(targetView)
                : TouchUtils.checkIgnore(targetView, startPoint, enabled);
    }
}

/*
 * Decides whether a SmartRefreshLayout target view may refresh or load more. A set delegate
 * answers both questions; otherwise SmartUtil checks the view from startPoint, and enabled is
 * passed only to the load-more check.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class TouchInterceptor implements ScrollBoundaryDecider {

    public PointF startPoint;
    public ScrollBoundaryDecider delegate;
    public boolean enabled = true;

    @Override
    public boolean canRefresh(View targetView) {
        return delegate != null ? delegate.canRefresh(targetView)
                : SmartUtil.canRefresh(targetView, startPoint);
    }

    @Override
    public boolean canLoadMore(View targetView) {
        return delegate != null ? delegate.canLoadMore(targetView)
                : SmartUtil.canLoadMore(targetView, startPoint, enabled);
    }
}

package com.xiang.yun.component.views;

import android.content.Context;
import android.view.View;

/** An empty view added to a container that tells its listener when it leaves the window, as the container is taken away. */
public class ObservableRemoveView extends View {
    private OnRemoveListener removeListener;

    public interface OnRemoveListener {
        void onRemove();
    }

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }
}

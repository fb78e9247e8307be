package com.xiang.yun.component.views.style;

/** The app's renderer of a native (feed) ad; a network's loader may wrap it (GdtRewardVideoAdapter.wrapNativeRender). */
public interface INativeAdRender {
}

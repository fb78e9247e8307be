package com.xiang.yun.component.views.style;

/** The app's renderer of an interstitial (interaction) ad; a network's loader may wrap it (GdtRewardVideoAdapter.wrapInteractionRender). */
public interface IInteractionAdRender {
}

package com.nd.sdp.android.common.ui.gallery.pagerloader.ability;

/**
 * 画廊退出动画开始前回调，页面可先停止播放、恢复显示等
 */
public interface IFinishCapability {

    void prepairBeforeFinishTransition();
}

package com.nd.sdp.ele.android.video.core.listener;

/**
 * 全屏切换的监听
 */
public interface OnFullScreenListener {

    /** 即将切换到全屏(true)或退出全屏(false) */
    void onBeforeFullScreen(boolean fullScreen);
}

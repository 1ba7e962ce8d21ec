package com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy;

/**
 * 播放模式切换回调
 */
public interface PlayModeSwitchCallBack {

    /**
     * @param isReplay 是否需要重新开始播放
     */
    void change(boolean isReplay);
}

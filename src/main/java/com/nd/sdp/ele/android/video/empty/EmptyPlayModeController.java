package com.nd.sdp.ele.android.video.empty;

import com.nd.sdp.ele.android.video.common.listener.IPlayModeController;

/**
 * 引擎不支持切换播放模式时使用的空实现
 */
public class EmptyPlayModeController implements IPlayModeController {

    @Override
    public void setVideoMode() {
    }

    @Override
    public void setAudioMode() {
    }
}

package com.nd.sdp.im.editwidget.tilePlatter.tileView;

/**
 * 语音块视图的播放状态
 */
public interface IAudioView {

    void onPlayStart();

    void onPlayStop();

    void onPlayCompleted();

    void onPlayPause();
}

package com.nd.android.common.widget.player;

/**
 * 录音播放状态回调
 */
public interface PlayerCallBack {

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayModeChange();

    void onPlayerCompletion();
}

package com.nd.android.common.widget.recorder.library.player;

/**
 * 录音播放的状态回调
 */
public interface AudioRecordPlayerCallback {

    void onPlayerStart(String filePath);

    void onPlayerStop(String filePath);

    void onPlayerError(String filePath, Exception e);
}

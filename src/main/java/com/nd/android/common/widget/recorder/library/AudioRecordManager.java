package com.nd.android.common.widget.recorder.library;

import android.content.Context;

import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;

/**
 * 录音组件入口：按住录音、播放录音文件、停止播放
 */
public final class AudioRecordManager {

    private AudioRecordManager() {
    }

    /**
     * 按住说话的触摸监听，同时设为按钮的OnTouchListener和OnLongClickListener
     */
    public static AudioRecordTouchListener getTouchListener(AudioRecordConfig config) {
        return new AudioRecordTouchListener(config);
    }

    public static void play(Context context, AudioRecordPlayerConfig config) throws Exception {
        AudioRecordPlayer.play(config);
    }

    public static void stopPlayer() {
        AudioRecordPlayer.stop();
    }
}

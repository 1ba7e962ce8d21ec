package com.nd.android.common.widget.recorder.library;

import android.content.Context;

import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;

/**
 * 录音组件入口：播放录音文件、停止播放
 */
public final class AudioRecordManager {

    private AudioRecordManager() {
    }

    public static void play(Context context, AudioRecordPlayerConfig config) throws Exception {
        AudioRecordPlayer.play(config);
    }

    public static void stopPlayer() {
        AudioRecordPlayer.stop();
    }
}

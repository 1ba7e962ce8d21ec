package com.nd.android.common.widget.recorder.library.player;

import android.media.MediaPlayer;

/**
 * 录音播放器：同一时间只播放一个文件，播放新文件前停止正在播放的
 */
public final class AudioRecordPlayer {

    private static MediaPlayer sPlayer;
    private static AudioRecordPlayerConfig sConfig;

    private AudioRecordPlayer() {
    }

    public static synchronized void play(AudioRecordPlayerConfig config) throws Exception {
        stop();
        final AudioRecordPlayerCallback callback = config.getAudioRecordPlayerCallback();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(config.getFilePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            if (callback != null) {
                callback.onPlayerError(config.getFilePath(), e);
            }
            throw e;
        }
        sPlayer = player;
        sConfig = config;
        if (callback != null) {
            callback.onPlayerStart(config.getFilePath());
        }
    }

    public static synchronized boolean isPlaying() {
        return sPlayer != null;
    }

    /**
     * 停止并释放当前播放，没有播放时不做任何事
     */
    public static synchronized void stop() {
        if (sPlayer == null) {
            return;
        }
        MediaPlayer player = sPlayer;
        AudioRecordPlayerConfig config = sConfig;
        sPlayer = null;
        sConfig = null;
        try {
            player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        player.release();
        if (config.getAudioRecordPlayerCallback() != null) {
            config.getAudioRecordPlayerCallback().onPlayerStop(config.getFilePath());
        }
    }
}

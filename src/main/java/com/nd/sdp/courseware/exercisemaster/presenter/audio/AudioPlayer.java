/*
 * Plays one local audio file at a time through a single shared instance and reports each play,
 * stop, pause and resume result to one registered listener as an action string, a status code (0
 * or -1) and the clip id. play first checks that the path is an existing regular file, releases
 * any current player through stopAudio, then builds a new player, prepares it synchronously and
 * starts it. stop acts only when its id matches the last successfully started clip, while pause
 * and resume act on whatever player is current. When a clip plays to its end, the player reports
 * STOP success for the id it was created with.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放管理
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    /**
     * These action strings serve as the callback type and are also the request types that
     * PlayAudioPresenter switches on.
     */
    public static final String PLAY = "play";
    public static final String STOP = "stop";
    public static final String PAUSE= "pause";
    public static final String RESUME = "resume";

    private static AudioPlayer sInstance;

    /**
     * Null when nothing is loaded; play replaces it, and stopAudio and destroy set it back to
     * null.
     */
    private MediaPlayer mMediaPlayer;
    private IAudioListener mAudioListener;
    /**
     * Set only after start succeeds; stopAudio leaves it unchanged, so a second stop with the same
     * id reaches stopAudio and just logs the null player.
     */
    private String mAudioId;
    private String mAudioUrl;

    /**
     * Instance fields, so callers reach them through getInstance().
     */
    public final int STATUS_CODE_SUCCESS = 0;
    public final int STATUS_CODE_FAIL = -1;

    public interface IAudioListener {
        /**
         * 反馈操作结果
         */
        void onDisposeResult(String type, int status, String audioId);
    }


    private AudioPlayer() {

    }

    /**
     * 单例
     */
    public static AudioPlayer getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (AudioPlayer.class) {
                if (sInstance == null) {
                    sInstance = new AudioPlayer();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册回调
     */
    public void setPlayAudioListener(IAudioListener listener) {
        // Only one listener is held, so a later call replaces it; with null, results are silently
        // dropped.
        mAudioListener = listener;
    }

    /**
     * 创建MediaPlayer
     */
    private void createMediaPlayer(final String id, String audioUrl) throws IOException {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        mMediaPlayer.setDataSource(audioUrl);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The listener captures the id parameter rather than mAudioId, so the report names the
        // clip this player was created for.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "onCompletion id:" + id);
                sendAudioCallback(STOP, STATUS_CODE_SUCCESS, id);
            }
        });
    }

    /**
     * 播放音频
     *
     * @param id 资源id
     * @param url 资源url
     */
    public void play(String id, String url) {
        try {
            File file = new File(url);
            // The url is treated as a local path, so a missing file or a directory reports PLAY
            // failure without touching the clip already playing.
            if (!file.exists() || !file.isFile()) {
                sendAudioCallback(PLAY, STATUS_CODE_FAIL, id);
                return;
            }
            if (mMediaPlayer != null) {
                // If the old clip is still playing, this releases it and reports STOP for the old
                // id before the new PLAY result.
                stopAudio(mAudioId);
            }

            createMediaPlayer(id, url);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // If prepare or start throws, these stay at the previous clip's values.
            mAudioId = id;
            mAudioUrl = url;
            sendAudioCallback(PLAY, STATUS_CODE_SUCCESS, id);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            Log.e(TAG, "play error", e);
            sendAudioCallback(PLAY, STATUS_CODE_FAIL, id);
        }
    }

    /**
     * 停止播放
     *
     * @param id 资源id
     */
    public void stop(String id) {
        Log.d(TAG, "stop id:" + id + ";mAudioId:" + mAudioId);
        // TextUtils.equals treats two nulls as equal, so stop(null) before any play passes this
        // check and stopAudio then logs the null player.
        if (TextUtils.equals(id, mAudioId)) {
            stopAudio(id);
        } else {
            Log.d(TAG, "当前需要停止的音频资源不一致");
        }
    }

    /**
     * 停止播放
     */
    private void stopAudio(String id) {
        try {
            if (mMediaPlayer == null) {
                Log.e(TAG, "stop, mMediaPlayer is null");
                return;
            }
            // A paused or completed player is neither stopped nor reported, but it is still
            // released and the reference cleared in finally.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                sendAudioCallback(STOP, STATUS_CODE_SUCCESS, id);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "stop error", e);
            sendAudioCallback(STOP, STATUS_CODE_FAIL, id);
        } finally {
            // Runs even when stop threw, so the player is always released after a stop attempt.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = null;
        }
    }

    /**
     * 暂停播放
     */
    public void pause(String id) {
        disposePlayAudio(PAUSE, id);
    }

    /**
     * 恢复播放
     */
    public void resume(String id) {
        disposePlayAudio(RESUME, id);
    }

    /**
     * 播放音频处理
     *
     * @param action 音频操作
     */
    private void disposePlayAudio(String action, String id) {
        try {
            if (mMediaPlayer == null) {
                Log.e(TAG, action + ", mMediaPlayer is null");
                return;
            }
            switch (action) {
                case PAUSE:
                    // Pausing a player that is already paused skips the call but still reports
                    // PAUSE success.
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                    break;

                case RESUME:
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                    break;

                default:
                    break;
            }
            // Success is reported whether or not the state changed, and the caller's id is not
            // compared with mAudioId.
            sendAudioCallback(action, STATUS_CODE_SUCCESS, id);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            Log.e(TAG, action + " error", e);
            sendAudioCallback(action, STATUS_CODE_FAIL, id);
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        // Empty strings rather than null, so after destroy stop(null) no longer matches and does
        // nothing; destroy sends no callbacks.
        mAudioUrl = "";
        mAudioId = "";
        mMediaPlayer = null;
    }

    /**
     * 回调操作结果
     */
    private void sendAudioCallback(String type, int status, String audioId) {
        if (mAudioListener != null) {
            mAudioListener.onDisposeResult(type, status, audioId);
        }
    }

}

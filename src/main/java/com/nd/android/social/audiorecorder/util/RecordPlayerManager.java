/*
 * Plays one audio file at a time through a single MediaPlayer held by a lazily created singleton,
 * and reports start, progress and stop to one IPlayerListener. playMusic tears down any earlier
 * playback, starts the new file and begins a 250 ms progress poll on the main looper. stopMusic,
 * natural completion or a permanent loss of audio focus ends playback. The isRequestPlay flag
 * guards teardown so that each play produces one stop notification, and destroyMusic also drops
 * the singleton.
 */
package com.nd.android.social.audiorecorder.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * <p>音频播放器类</p>
 */
public class RecordPlayerManager implements MediaPlayer.OnCompletionListener {

    /**
     * Cleared by destroyMusic, after which getInstance creates a fresh manager.
     */
    private static RecordPlayerManager sRecordPlayerManager;
    private MediaPlayer mMediaPlayer;
    private String mRecordPath;
    /**
     * True from the start of a playMusic call until its stopMusic runs, which lets teardown happen
     * once per play.
     */
    private boolean isRequestPlay;
    private IPlayerListener mPlayerListener;
    private TimeChangeRunnable mTimeChangeRunnable = new TimeChangeRunnable();
    private WeiboOnAudioFocusChangeListener mFocusChangeListener = new WeiboOnAudioFocusChangeListener();

    private RecordPlayerManager() {
    }

    /**
     * 获取播放器单例对象
     */
    public static RecordPlayerManager getInstance() {
        if (sRecordPlayerManager == null) {
            synchronized (RecordPlayerManager.class) {
                if (sRecordPlayerManager == null) {
                    sRecordPlayerManager = new RecordPlayerManager();
                }
            }
        }
        return sRecordPlayerManager;
    }

    /**
     * 播放音频文件
     */
    public boolean playMusic(String recordPath) {
        if (TextUtils.isEmpty(recordPath)) {
            return false;
        }
        // Ends any current playback first, so its listener sees onStopPlay(false) before the new
        // onStartPlay.
        stopMusic(false);
        // Set before the player is created, so the failure path below can still run the full
        // stopMusic cleanup.
        isRequestPlay = true;
        boolean isPlayed = true;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setDataSource(recordPath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // Stored only once start has succeeded.
            mRecordPath = recordPath;
        } catch (Exception e) {
            e.printStackTrace();
            isPlayed = false;
        }
        // onStartPlay and the progress poll fire even when setup failed; in that case the
        // stopMusic call right after sends onStopPlay(false) and cancels the poll.
        dispatchOnStartPlay();
        mTimeChangeRunnable.start();
        if (!isPlayed) {
            stopMusic(false);
        }
        return isPlayed;
    }

    /**
     * 停止播放音频文件
     */
    public void stopMusic() {
        stopMusic(false);
    }

    /**
     * 停止播放音频文件
     */
    private void stopMusic(boolean isPlayComplete) {
        // Repeated calls, and calls made when no play was requested, do nothing, so listeners are
        // not notified twice.
        if (!isRequestPlay) {
            return;
        }
        isRequestPlay = false;
        try {
            if (mMediaPlayer != null) {
                // stop is called only while the player is playing, whereas release frees the
                // player in any state.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTimeChangeRunnable.stop();
        dispatchOnStopPlay(isPlayComplete);
        // The deprecated callback fires on every stop and receives the last stored path.
        if (mOnAudioEnd != null) {
            mOnAudioEnd.onAudioEnd(mRecordPath);
        }
    }

    /**
     * 销毁播放器
     */
    public void destroyMusic() {
        // Stops playback through the usual path, then releases any player that is left and drops
        // the singleton, so the next getInstance starts clean.
        stopMusic(false);
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mRecordPath = null;
            sRecordPlayerManager = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前播放的音频文件路径
     */
    public String getAudioPath() {
        return mRecordPath;
    }

    /**
     * 音频是否正在播放中
     */
    public boolean isPlayerPlaying() {
        try {
            if (mMediaPlayer != null) {
                // isPlaying can throw IllegalStateException in some player states; that case is
                // treated as not playing.
                return mMediaPlayer.isPlaying();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 系统播放器是否正在播放，（包括音频，视频，蓝牙等多媒体播放）
     */
    public boolean isSystemAudioPlaying(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Reports any music-stream playback on the device, including other apps, not just this
        // player.
        return audioManager.isMusicActive();
    }

    /**
     * 注册音频焦点
     */
    public boolean requestAudioFocus(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The same listener is registered on every request.
        int request = audioManager.requestAudioFocus(
                mFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // True only when focus was granted immediately.
        return request == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 音频焦点变化监听
     */
    private class WeiboOnAudioFocusChangeListener
            implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus changes are ignored unless this player is playing; only permanent loss stops
            // it, while transient losses and gains leave playback as it is.
            if (isPlayerPlaying()) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS:
                        getInstance().stopMusic();
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;
                    default:
                        break;
                }
            }
        }

    }


    // ------------------------------------------------------------------------
    //                      播放时间变化线程
    // ------------------------------------------------------------------------

    private class TimeChangeRunnable implements Runnable {
        private boolean isStart;
        /**
         * Ticks run on the main looper, so progress callbacks arrive on the UI thread.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());
        private static final int DELAYED = 250;

        @Override
        public void run() {
            // Each tick sends the current position and the total duration, then reschedules itself
            // 250 ms later; clearing isStart or dropping the player ends the chain.
            if (isStart && mMediaPlayer != null) {
                dispatchOnPlayTimeChange(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                mHandler.postDelayed(this, DELAYED);
            }
        }

        public void start() {
            // Restarting removes any pending tick first, so a second playMusic never leaves two
            // chains running.
            if (isStart) {
                stop();
            }
            isStart = true;
            mHandler.postDelayed(this, DELAYED);
        }

        public void stop() {
            isStart = false;
            mHandler.removeCallbacks(this);
        }
    }

    public interface IPlayerListener {
        void onStartPlay();

        void onStopPlay(boolean isPlayComplete);

        void onPlayTimeChange(int currentTime, int duration);
    }

    private void dispatchOnStartPlay() {
        if (mPlayerListener != null) {
            mPlayerListener.onStartPlay();
        }
    }

    private void dispatchOnStopPlay(boolean isPlayComplete) {
        if (mPlayerListener != null) {
            mPlayerListener.onStopPlay(isPlayComplete);
        }
    }

    private void dispatchOnPlayTimeChange(int currentTime, int duration) {
        if (mPlayerListener != null) {
            mPlayerListener.onPlayTimeChange(currentTime, duration);
        }
    }

    /**
     * 播放器监听
     */
    public void setPlayerListener(IPlayerListener l) {
        mPlayerListener = l;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A natural end of playback reports onStopPlay(true); every other stop passes false.
        stopMusic(true);
    }


    //=========================== 不再维护，可以用setPlayerListener来代替, start ==============================================

    /**
     * 不用了
     *
     * @deprecated use {@link RecordPlayerManager#setPlayerListener(IPlayerListener)} instead
     */
    @Deprecated
    public interface IOnAudioEnd {
        void onAudioEnd(String audioPath);
    }

    /**
     * Older single-callback hook, called from stopMusic alongside the IPlayerListener.
     */
    private IOnAudioEnd mOnAudioEnd;

    /**
     * 播放完成后回调，如果设置了{@link IPlayerListener},
     * 可以不用设置
     *
     * @deprecated use {@link IPlayerListener} instead
     */
    @Deprecated
    public void setOnAudioEnd(IOnAudioEnd l) {
        mOnAudioEnd = l;
    }
    //===========================  不再维护，可以用setPlayerListener来代替, end  ==============================================
}

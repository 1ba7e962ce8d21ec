package com.nd.sdp.android.appraise.utils;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

/**
 * 全局唯一的语音播放器：同一时间只播一段，记下正在播放的那个图标，让列表里的 AudioPlayView 判断自己是否在播
 */
public class MediaPlayerHelper {

    private static final String TAG = "MediaPlayerHelper";

    private static MediaPlayerHelper sInstance;

    private MediaPlayer mMediaPlayer;
    private ImageView mImageView;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    private MediaPlayerHelper() {
    }

    public static synchronized MediaPlayerHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerHelper();
        }
        return sInstance;
    }

    public void start(String url) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaPlayer.OnCompletionListener listener = mOnCompletionListener;
                release();
                mImageView = null;
                mOnCompletionListener = null;
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "start :: url-->" + url, e);
            stop();
        }
    }

    /**
     * 停止播放，并通知当前图标恢复静止
     */
    public void stop() {
        MediaPlayer.OnCompletionListener listener = mOnCompletionListener;
        MediaPlayer player = mMediaPlayer;
        release();
        mImageView = null;
        mOnCompletionListener = null;
        if (listener != null && player != null) {
            listener.onCompletion(player);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null;
    }

    /**
     * viewHashCode 为 AudioPlayView 里进度图标的 hashCode
     */
    public boolean isCurrentViewPlaying(int viewHashCode) {
        return isPlaying() && mImageView != null && mImageView.hashCode() == viewHashCode;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * 页面销毁时调用：停止播放，不再回调
     */
    public void destroy() {
        release();
        mImageView = null;
        mOnCompletionListener = null;
    }

    private void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                // 还没准备好
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}

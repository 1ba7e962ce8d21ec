package com.nd.sdp.ele.android.video.engine.mp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.nd.sdp.ele.android.video.common.listener.IPlayModeController;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.PlayErrorType;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;

/**
 * 系统 MediaPlayer 引擎 (EngineType.ORIGINAL), 经 {@link SafeMediaPlayer} 按状态调用.
 * 播放中每秒发一次位置变化. 纯音频模式下不把画面交给 Surface. 视频的宽高变化时按缩放方式调整画面.
 */
public class MPEngine extends AbsVideoEngine implements IPlayModeController, SurfaceHolder.Callback {

    /** 位置刷新间隔 */
    private static final long POSITION_INTERVAL = 1000;

    private SafeMediaPlayer mMediaPlayer;
    private final MpErrorHandler mErrorHandler = new MpErrorHandler();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAudioMode;
    private long mStartPosition;

    private final Runnable mPositionTask = new Runnable() {
        @Override
        public void run() {
            NotificationService service = notification();
            if (service != null && mVideoState == VideoState.Playing) {
                service.onVideoPositionChanged();
                service.onVideoPositionChanged(getTime());
                mHandler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    public MPEngine(Context context, String appId) {
        super(context, appId);
    }

    @Override
    public EngineType getEngineType() {
        return EngineType.ORIGINAL;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void onBindView(VideoView videoView, ViewGroup parentView) {
        super.onBindView(videoView, parentView);
        if (videoView != null) {
            videoView.getHolder().addCallback(this);
        }
    }

    @Override
    public void play(final Video video, long position) {
        release();
        mVideo = video;
        mStartPosition = position;
        onStateChanged(VideoState.Preparing, null);
        mMediaPlayer = new SafeMediaPlayer();
        mMediaPlayer.getMPState().setCurrentState(MPState.MP_IDLE);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onMediaPrepared();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacks(mPositionTask);
                onStateChanged(VideoState.Finish, null);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onMediaError(mErrorHandler.getErrorType(mp, video.getVideoUrl(), what, extra));
                return true;
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                setVideoSize(width, height);
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                NotificationService service = notification();
                if (service != null) {
                    service.onVideoLoading(percent);
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(video.getVideoUrl());
            attachDisplay();
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error(this, "play " + video.getVideoUrl() + " failed: " + e);
            onMediaError(ErrorInfo.builder().errorType(PlayErrorType.UNKNOWN)
                    .errorDesc(String.valueOf(e.getMessage())).exception(e).build());
        }
    }

    private void onMediaPrepared() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mSpeed != 1.0f) {
            mMediaPlayer.setSpeed(mSpeed);
        }
        mMediaPlayer.start();
        // 时长只能在开始播放后读取 (见 MPState.enableGetDuration)
        if (mVideo != null) {
            mVideo.setLength(mMediaPlayer.getDuration());
        }
        if (mStartPosition > 0) {
            mMediaPlayer.seekTo((int) mStartPosition);
        }
        startPlaying();
    }

    private void onMediaError(ErrorInfo errorInfo) {
        mHandler.removeCallbacks(mPositionTask);
        onStateChanged(VideoState.Error, errorInfo);
    }

    private void startPlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.getMPState().setStartPlayed(true);
        }
        onStateChanged(VideoState.Playing, null);
        mHandler.removeCallbacks(mPositionTask);
        mHandler.postDelayed(mPositionTask, POSITION_INTERVAL);
    }

    @Override
    public void onResume() {
        if (mMediaPlayer == null || !mMediaPlayer.getMPState().enableStart()) {
            return;
        }
        mMediaPlayer.start();
        startPlaying();
    }

    @Override
    public void onPause() {
        if (mMediaPlayer == null || !mMediaPlayer.getMPState().enablePause()) {
            return;
        }
        mMediaPlayer.pause();
        mHandler.removeCallbacks(mPositionTask);
        onStateChanged(VideoState.Pause, null);
    }

    @Override
    public void onSeek(long position) {
        if (mMediaPlayer == null || !mMediaPlayer.getMPState().enableSeekTo()) {
            // 还没准备好: 准备好后从这里开始
            mStartPosition = position;
            return;
        }
        mMediaPlayer.seekTo((int) position);
    }

    @Override
    public void onStop() {
        release();
        onStateChanged(VideoState.Stop, null);
    }

    private void release() {
        mHandler.removeCallbacks(mPositionTask);
        if (mMediaPlayer != null) {
            SafeMediaPlayer mediaPlayer = mMediaPlayer;
            mMediaPlayer = null;
            try {
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                Logger.error(this, "release: " + e.getMessage());
            }
        }
    }

    @Override
    public long getTime() {
        if (mMediaPlayer != null && mMediaPlayer.getMPState().enableGetCurrentPosition()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return mVideoState == VideoState.Finish && mVideo != null ? mVideo.getLength() : 0;
    }

    @Override
    public long getLength() {
        if (mMediaPlayer != null && mMediaPlayer.getMPState().enableGetDuration()) {
            return mMediaPlayer.getDuration();
        }
        return mVideo != null ? mVideo.getLength() : 0;
    }

    @Override
    public int getTrackState() {
        if (mMediaPlayer == null) {
            return TrackState.TYPE_UNKNOWN;
        }
        int type = TrackState.TYPE_UNKNOWN;
        try {
            for (MediaPlayer.TrackInfo trackInfo : mMediaPlayer.getTrackInfo()) {
                if (trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    type |= TrackState.TYPE_AUDIO;
                } else if (trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    type |= TrackState.TYPE_VIDEO;
                }
            }
        } catch (RuntimeException e) {
            return TrackState.TYPE_UNKNOWN;
        }
        return type;
    }

    @Override
    public void setAudio(boolean audio) {
        mAudioMode = audio;
        attachDisplay();
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setVideoMode() {
        setAudio(false);
    }

    @Override
    public void setAudioMode() {
        setAudio(true);
    }

    /**
     * 视频模式且 Surface 可用时显示画面, 否则只放声音
     */
    private void attachDisplay() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            if (!mAudioMode && mVideoView != null && mVideoView.isSurfaceValid()) {
                mMediaPlayer.setDisplay(mVideoView.getHolder());
            } else {
                mMediaPlayer.setDisplay(null);
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            Logger.error(this, "setDisplay: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        attachDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setDisplay(null);
            } catch (IllegalStateException e) {
                // 已释放
            }
        }
    }
}

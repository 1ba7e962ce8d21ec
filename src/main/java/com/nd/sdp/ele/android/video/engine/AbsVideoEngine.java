package com.nd.sdp.ele.android.video.engine;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;

/**
 * 播放引擎: 负责把一个 {@link Video} 解码播放到 {@link VideoView} 上, 播放过程的事件经
 * {@link NotificationService} 发给播放器的插件.
 * <p>
 * 状态: 播放一个视频时为 Preparing, 起播后 Playing, 暂停 Pause, 播完 Finish, 出错 Error, 停止 Stop.
 */
public abstract class AbsVideoEngine {

    protected final Context  mContext;
    protected final String   mAppId;
    protected VideoView      mVideoView;
    protected ViewGroup      mParentView;
    protected Video          mVideo;
    protected VideoState     mVideoState = VideoState.Stop;
    protected ScaleType      mScaleType  = ScaleType.FitOriginal;
    protected float          mSpeed      = 1.0f;

    public AbsVideoEngine(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    public abstract EngineType getEngineType();

    /**
     * 播放视频, 从 position(毫秒) 开始
     */
    public abstract void play(Video video, long position);

    /**
     * 继续播放
     */
    public abstract void onResume();

    public abstract void onPause();

    public abstract void onSeek(long position);

    /**
     * 停止并释放解码器
     */
    public abstract void onStop();

    /**
     * 当前播放位置(毫秒)
     */
    public abstract long getTime();

    /**
     * 时长(毫秒), 未准备好时为 0
     */
    public abstract long getLength();

    /**
     * 媒体包含的轨道 (TrackState.TYPE_*), 未知时 TYPE_UNKNOWN
     */
    public int getTrackState() {
        return TrackState.TYPE_UNKNOWN;
    }

    /**
     * 纯音频播放(不渲染画面)
     */
    public abstract void setAudio(boolean audio);

    public abstract void setSpeed(float speed);

    public float getSpeed() {
        return mSpeed;
    }

    public void setScale(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public ScaleType getScale() {
        return mScaleType;
    }

    /**
     * 播放画面与其父布局(用于按缩放方式调整画面大小)
     */
    public void onBindView(VideoView videoView, ViewGroup parentView) {
        mVideoView = videoView;
        mParentView = parentView;
    }

    public VideoView getVideoView() {
        return mVideoView;
    }

    /**
     * 播放控制(时间/时长查询与操作), 引擎自己即是
     */
    public AbsVideoEngine getVideoController() {
        return this;
    }

    public Video getVideo() {
        return mVideo;
    }

    public VideoState getVideoState() {
        return mVideoState;
    }

    public String getAppId() {
        return mAppId;
    }

    protected NotificationService notification() {
        return NotificationService.get(mAppId);
    }

    /**
     * 状态变化并通知插件; 播放器已释放(无消息服务)时只改状态
     */
    protected void onStateChanged(VideoState state, ErrorInfo errorInfo) {
        mVideoState = state;
        NotificationService service = notification();
        if (service == null) {
            return;
        }
        switch (state) {
            case Preparing:
                service.onVideoPrepare(state);
                break;
            case Playing:
                service.onVideoPlayStart();
                break;
            case Pause:
                service.onVideoPause();
                break;
            case Finish:
                service.onVideoFinish(state);
                // 播完后的后续处理(下一个资源、定时关闭)
                service.onPostVideoFinish();
                break;
            case Error:
                service.onPlayError(state, errorInfo);
                break;
            case Stop:
                service.onVideoPlayerStop();
                break;
        }
    }
}

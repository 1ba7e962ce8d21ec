package com.nd.sdp.ele.android.video.engine;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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
 * 播完时依次通知 onVideoFinish, onVideoPause(状态为 Finish), onPostVideoFinish.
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
    /** 视频自身的宽高(像素), 未知时为 0 */
    protected int            mVideoWidth;
    protected int            mVideoHeight;

    private final Runnable mResizeTask = new Runnable() {
        @Override
        public void run() {
            resizeVideoView();
        }
    };
    /**
     * 父布局大小变化后(如横竖屏切换)重新调整画面; 布局过程中不改布局参数, 放到下一轮
     */
    private final View.OnLayoutChangeListener mParentLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                v.post(mResizeTask);
            }
        }
    };

    /**
     * 画面上(没有插件自己的视图接住)的触摸交给插件: 按下 onGestureStart, 拖动 onGestureProgress, 抬起或取消 onGestureEnd,
     * 单击 onGestureSingleTab, 双击 onGestureDoubleTab
     */
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            notification().onGestureStart(e);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return notification().onGestureProgress(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return notification().onGestureSingleTab(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return notification().onGestureDoubleTab(e);
        }
    };
    private GestureDetector mGestureDetector;
    private final View.OnTouchListener mParentTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mGestureDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                notification().onGestureEnd(event);
            }
            return true;
        }
    };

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
        resizeVideoView();
    }

    public ScaleType getScale() {
        return mScaleType;
    }

    /**
     * 播放画面与其父布局(用于按缩放方式调整画面大小, 父布局上的触摸交给插件)
     */
    public void onBindView(VideoView videoView, ViewGroup parentView) {
        if (mParentView != null) {
            mParentView.removeOnLayoutChangeListener(mParentLayoutListener);
            mParentView.setOnTouchListener(null);
        }
        mVideoView = videoView;
        mParentView = parentView;
        if (parentView != null) {
            parentView.addOnLayoutChangeListener(mParentLayoutListener);
            mGestureDetector = new GestureDetector(parentView.getContext(), mGestureListener);
            parentView.setOnTouchListener(mParentTouchListener);
        }
        resizeVideoView();
    }

    /**
     * 引擎读到视频自身的宽高时调用
     */
    protected void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        resizeVideoView();
    }

    /**
     * 按缩放方式定画面在父布局(居中)中的大小: 铺满(FitFill)占满父布局; 16:9, 4:3 取父布局中放得下的该比例的最大画面;
     * 其余按视频自身的宽高比: 宽占满(FitHorizontal), 高占满(FitVertical), 放得下的最大(FitBest, 原始比例 FitOriginal).
     * 视频宽高未知时也占满父布局. 父布局还没有大小时等它布局后再调整.
     */
    protected void resizeVideoView() {
        if (mVideoView == null || mParentView == null || mParentView.getWidth() <= 0 || mParentView.getHeight() <= 0) {
            return;
        }
        int width = mParentView.getWidth();
        int height = mParentView.getHeight();
        float ratio = mVideoWidth > 0 && mVideoHeight > 0 ? (float) mVideoWidth / mVideoHeight : 0;
        ScaleType scaleType = mScaleType == null ? ScaleType.FitBest : mScaleType;
        switch (scaleType) {
            case Fit16_9:
                ratio = 16f / 9;
                break;
            case Fit4_3:
                ratio = 4f / 3;
                break;
            case FitFill:
                ratio = 0;
                break;
            default:
                break;
        }
        if (ratio > 0) {
            if (scaleType == ScaleType.FitHorizontal) {
                height = Math.round(width / ratio);
            } else if (scaleType == ScaleType.FitVertical) {
                width = Math.round(height * ratio);
            } else if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        if (params != null && (params.width != width || params.height != height)) {
            params.width = width;
            params.height = height;
            mVideoView.setLayoutParams(params);
        }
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
                // 播完也是停下: 插件在暂停回调里按 Finish 状态显示重播(及下一个资源)
                service.onVideoPause();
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

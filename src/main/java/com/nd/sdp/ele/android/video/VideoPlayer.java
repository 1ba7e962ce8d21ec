package com.nd.sdp.ele.android.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.sdp.ele.android.video.common.config.BgPlayConfig;
import com.nd.sdp.ele.android.video.common.config.ExtraConfig;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.util.AutoChangeQualityUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.core.system.Volume;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitlePlayer;
import com.nd.sdp.ele.android.video.strategy.VideoCheckStrategy;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放器: 插件应用 + 播放引擎.
 * <pre>
 * build → setOnVideoPlayerListener → start(引擎类型): 在主线程的下一轮按插件配置创建插件并装入容器, 通知
 * onApplicationStart; 业务方在其中(或 start 之后) open(ContentProvider): 提供者加载视频列表,
 * 经 NotificationService 先交给插件 (VideoCheckerPlugin 检查后发 onCheckEnd), 然后播放器播放列表的第一个视频.
 * 暂停/继续/跳转先问插件 (onBefore*), 没有插件拦截才交给引擎.
 * </pre>
 */
public class VideoPlayer extends IPluginApplication {

    // 无效的ContainerId
    private static final int INVALID_CONTAINER = 0;
    /**
     * 视频检查: 不检查 (与 strategy.VideoCheckStrategy 的取值相同)
     */
    private static final int NO_CHECK = 0;
    /**
     * 控制条插件在插件配置中的 id
     */
    public static final String TOOL_BAR_PLUGIN_ID = "@+id/video_ctrl_bar";

    /**
     * Shared by all players and only ever incremented, so each instance in the process gets a
     * distinct app ID.
     */
    private static int index;

    private final String                        mAppId;
    private final VideoDelegate                 mAppDelegate;
    private final int                           mContainerId;
    private final VideoConfiguration            mVideoConfiguration;
    private final PluginApplication<VideoPlayer> mPluginApplication;
    private final Handler                       mHandler = new Handler(Looper.getMainLooper());

    private AbsVideoEngine mVideoEngine;
    private ContentProvider mContentProvider;
    private List<Video>    mVideoList = new ArrayList<>();
    private Video          mActiveVideo;
    private ScaleType      mScaleType = ScaleType.FitBest;
    private Bundle         mArguments;
    private String         mCoverUrl;
    private View           mCoverView;
    private int            mVideoCheckStrategyFlag = NO_CHECK;
    private boolean        mReleased;
    /**
     * start 之后、插件应用启动之前 (open 的内容等插件启动后再加载)
     */
    private boolean        mStartPending;
    private boolean        mOpenPending;
    private final Runnable mStartTask = new Runnable() {
        @Override
        public void run() {
            if (!mStartPending) {
                return;
            }
            mStartPending = false;
            mPluginApplication.start(mContainerId);
            if (mOpenPending) {
                mOpenPending = false;
                open(mContentProvider);
            }
        }
    };

    private VideoPlayer(Builder builder) {
        index++;
        mAppId = VideoPlayer.class.getName() + index;
        mAppDelegate = builder.mAppDelegate;
        mContainerId = builder.mContainerId;
        mVideoConfiguration = builder.mVideoConfiguration;
        if (mContainerId == INVALID_CONTAINER) {
            throw new IllegalArgumentException("container id is not set");
        }
        if (mAppDelegate == null) {
            throw new IllegalArgumentException("app delegate is not set");
        }
        // 初始化消息服务对象
        NotificationService.newInstance(mAppId);
        mPluginApplication = new PluginApplication<>(this, mVideoConfiguration.getPluginPath());
        if (builder.mOnApplicationListener != null) {
            mPluginApplication.setOnApplicationListener(builder.mOnApplicationListener);
        }
    }

    // ---------------- 启动与停止 ----------------

    public void start() {
        start(VideoEngineManager.getEngineType());
    }

    /**
     * 创建引擎, 在主线程的下一轮启动插件应用: 宿主在 start 之后给的参数(setArguments)插件启动时(onAppStart)已经有了
     */
    public void start(EngineType engineType) {
        mReleased = false;
        // A start after stop plays nothing yet; stop keeps the video for the plugins' onAppDestroy.
        mActiveVideo = null;
        mVideoEngine = VideoEngineManager.newEngine(getContext(), mAppId, engineType);
        mVideoEngine.setScale(mScaleType);
        mStartPending = true;
        mHandler.post(mStartTask);
    }

    public boolean isStart() {
        return mPluginApplication.isIsReady();
    }

    /**
     * 停止播放并停止插件应用
     */
    public void stop() {
        if (mReleased) {
            return;
        }
        mReleased = true;
        mStartPending = false;
        mOpenPending = false;
        if (mVideoEngine != null) {
            mVideoEngine.onStop();
        }
        mPluginApplication.stop();
        SubtitlePlayer.release(mAppId);
    }

    /**
     * 在主线程的下一轮停止, 停止后回调 listener
     */
    public void stopAsync(final OnVideoPlayerReleaseListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stop();
                if (listener != null) {
                    listener.released();
                }
            }
        });
    }

    public boolean isReleased() {
        return mReleased;
    }

    @Override
    public void finish() {
        // The delegate pauses and stops this player. ActivityDelegate also finishes its activity.
        mAppDelegate.finish(this);
    }

    // ---------------- 内容与播放 ----------------

    public void setOnVideoPlayerListener(PluginApplication.OnApplicationListener<VideoPlayer> listener) {
        mPluginApplication.setOnApplicationListener(listener);
    }

    /**
     * 加载内容; 列表经 NotificationService.onContentLoadingComplete 回到 onContentLoaded.
     * 插件应用还没启动时, 启动后再加载
     */
    public void open(ContentProvider contentProvider) {
        mContentProvider = contentProvider;
        if (mStartPending) {
            mOpenPending = true;
            return;
        }
        NotificationService service = NotificationService.get(mAppId);
        service.onContentLoadingStart();
        contentProvider.load(service);
    }

    /**
     * 用上次的提供者重新加载
     */
    public void reOpen() {
        if (mContentProvider != null) {
            open(mContentProvider);
        }
    }

    /**
     * 内容加载完成(插件已收到列表之后): 还没有插件经 onCheckEnd 起播时, 播放第一个视频.
     * 检查视频的插件异步检查完成后再发 onCheckEnd, 播放器改播检查出的视频.
     */
    public void onContentLoaded(List<Video> videoList) {
        if (videoList != mVideoList) {
            mVideoList = videoList == null ? new ArrayList<Video>() : videoList;
        }
        if (mActiveVideo == null) {
            playFirst();
        }
    }

    /**
     * 视频检查结束: 播放检查出的第一个视频
     */
    public void onCheckEnd(List<Video> videoList) {
        if (videoList != mVideoList) {
            mVideoList = videoList == null ? new ArrayList<Video>() : videoList;
        }
        playFirst();
    }

    /**
     * 换一组视频, 从当前位置重新播放
     */
    public void reload(List<Video> videoList) {
        long position = getTime();
        mVideoList = videoList == null ? new ArrayList<Video>() : videoList;
        if (!mVideoList.isEmpty()) {
            playVideo(mVideoList.get(0), position);
        }
    }

    private void playFirst() {
        if (mVideoList.isEmpty()) {
            return;
        }
        playVideo(mVideoList.get(0));
    }

    /**
     * 播放列表中第 index 个视频, 从它的 lastPosition 开始
     */
    public void playVideo(int index) {
        if (index >= 0 && index < mVideoList.size()) {
            playVideo(mVideoList.get(index));
        }
    }

    /**
     * 从视频的 lastPosition 开始播放; 插件可以在 onBeforeVideoPlay 中改写它(如按本地记录续播)
     */
    public void playVideo(Video video) {
        NotificationService service = NotificationService.get(mAppId);
        if (video == null || mVideoEngine == null || service.onBeforeVideoPlay(video, video.getLastPosition())) {
            return;
        }
        setActiveVideo(video);
        mVideoEngine.play(video, video.getLastPosition());
        service.onAfterVideoPlay(video, video.getLastPosition());
    }

    /**
     * 播放指定视频; 有插件在 onBeforeVideoPlay 拦截时不播放
     */
    public void playVideo(Video video, long position) {
        NotificationService service = NotificationService.get(mAppId);
        if (video == null || mVideoEngine == null || service.onBeforeVideoPlay(video, position)) {
            return;
        }
        setActiveVideo(video);
        mVideoEngine.play(video, position);
        service.onAfterVideoPlay(video, position);
    }

    /**
     * 正在播放的视频, 它的清晰度、音轨是当前的一路 (VideoCategoryHelper)
     */
    private void setActiveVideo(Video video) {
        mActiveVideo = video;
        VideoCategoryHelper.setCurQualityId(video.getQuality().getId());
        VideoCategoryHelper.setCurAudioIndex(video.getAudioIndex());
    }

    /**
     * 换一路视频(清晰度、音轨; 键由 VideoCategoryHelper.getMapKey 生成): 列表中有这一路的视频时从当前位置播放它
     */
    public void changeCategory(String category) {
        for (Video video : mVideoList) {
            if (video != mActiveVideo && VideoCategoryHelper.getMapKey(video).equals(category)) {
                playVideo(video, getTime());
                return;
            }
        }
    }

    /**
     * 当前视频从 position 重新播放
     */
    public void replayVideo(long position) {
        playVideo(mActiveVideo, position);
    }

    /**
     * 继续播放; 已播完时从头播放
     */
    public void play() {
        if (mVideoEngine == null || NotificationService.get(mAppId).onBeforeVideoPlayStart()) {
            return;
        }
        if (mVideoEngine.getVideoState() == VideoState.Finish) {
            replayVideo(0);
        } else {
            mVideoEngine.onResume();
        }
    }

    public void pause() {
        if (mVideoEngine == null || NotificationService.get(mAppId).onBeforeVideoPause()) {
            return;
        }
        mVideoEngine.onPause();
    }

    /**
     * @return 跳转到的位置; 引擎未创建或被插件拦截时为 -1
     */
    public long seekTo(long position) {
        NotificationService service = NotificationService.get(mAppId);
        if (mVideoEngine == null || service.onBeforeVideoSeek(position)) {
            return -1;
        }
        mVideoEngine.onSeek(position);
        service.onVideoSeek(position);
        return position;
    }

    /**
     * 当前播放位置(毫秒)
     */
    public long getTime() {
        return mVideoEngine == null ? 0 : mVideoEngine.getTime();
    }

    /**
     * 时长(毫秒)
     */
    public long getLength() {
        return mVideoEngine == null ? 0 : mVideoEngine.getLength();
    }

    public VideoState getVideoState() {
        return mVideoEngine == null ? null : mVideoEngine.getVideoState();
    }

    public AbsVideoEngine getVideoEngine() {
        return mVideoEngine;
    }

    public List<Video> getVideoList() {
        return mVideoList;
    }

    /**
     * 正在播放的视频, 还没开始播放时为 null
     */
    public Video getActiveVideo() {
        return mActiveVideo;
    }

    /**
     * 播放倍率, 1.0 为正常速度
     */
    public float getRate() {
        return mVideoEngine == null ? 1.0f : mVideoEngine.getSpeed();
    }

    public void setRate(float rate) {
        if (mVideoEngine != null) {
            mVideoEngine.setSpeed(rate);
        }
    }

    /**
     * 系统媒体音量
     */
    public int getVolume() {
        return new Volume(getContext()).getVolume();
    }

    public void setScale(ScaleType scaleType) {
        mScaleType = scaleType;
        if (mVideoEngine != null) {
            mVideoEngine.setScale(scaleType);
        }
    }

    public ScaleType getScale() {
        return mScaleType;
    }

    // ---------------- 设置 ----------------

    /**
     * 视频检查策略 (strategy.VideoCheckStrategy 的取值)
     */
    public void setVideoCheckStrategyFlag(int flag) {
        mVideoCheckStrategyFlag = flag;
    }

    public int getVideoCheckStrategyFlag() {
        return mVideoCheckStrategyFlag;
    }

    /**
     * 视频检查策略 (按 setVideoCheckStrategyFlag 的取值)
     */
    public VideoCheckStrategy getVideoCheckStrategy() {
        return new VideoCheckStrategy(getContext(), mAppId, mVideoCheckStrategyFlag);
    }

    public void enableDebugLog(boolean enable) {
        Logger.init(enable, Logger.ANDROID_LOG);
    }

    public void autoQuality(boolean auto) {
        AutoChangeQualityUtil.setAutoQuality(auto);
    }

    public void setCheckPosition(boolean checkPosition) {
        ExtraConfig.get(mAppId).setCheckPosition(checkPosition);
    }

    public void setVideoBgPlay(boolean videoBgPlay) {
        BgPlayConfig.get(mAppId).setVideoBgPlay(videoBgPlay);
    }

    public void setAudioBgPlay(boolean audioBgPlay) {
        BgPlayConfig.get(mAppId).setAudioBgPlay(audioBgPlay);
    }

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public View getCoverView() {
        return mCoverView;
    }

    public void setCoverView(View coverView) {
        mCoverView = coverView;
    }

    // ---------------- IPluginApplication ----------------

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public Context getContext() {
        // May be null when the delegate's host has been reclaimed.
        return mAppDelegate.getContext();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return mAppDelegate.getFragmentManager();
    }

    @Override
    public PluginManager getPluginManager() {
        return mPluginApplication.getPluginManager();
    }

    /**
     * 先通知插件, 再由代理切换
     */
    @Override
    public void setFullScreen(boolean isFullScreen) {
        NotificationService.get(mAppId).onBeforeFullScreen(isFullScreen);
        mAppDelegate.setFullScreen(isFullScreen);
    }

    @Override
    public boolean isFullScreen() {
        return mAppDelegate.isFullScreen();
    }

    public boolean isOpenLock() {
        return mAppDelegate.isOpenLock();
    }

    public VideoDelegate getDelegate() {
        return mAppDelegate;
    }

    /**
     * 控制条插件(插件 id 为 {@link #TOOL_BAR_PLUGIN_ID})的视图; 没有配置控制条时是一个高度为 0 的空视图
     */
    public View getToolBar() {
        PluginManager pluginManager = getPluginManager();
        Plugin plugin = pluginManager == null ? null : pluginManager.getPlugin(TOOL_BAR_PLUGIN_ID);
        if (plugin instanceof VideoPlugin && ((VideoPlugin) plugin).getView() != null) {
            return ((VideoPlugin) plugin).getView();
        }
        return new View(getContext());
    }

    public int getWidth() {
        return mPluginApplication.getWidth();
    }

    public int getHeight() {
        return mPluginApplication.getHeight();
    }

    public int[] getLocationOnScreen() {
        return mPluginApplication.getLocationOnScreen();
    }

    /**
     * 构建器
     */
    public static class Builder {

        private VideoDelegate      mAppDelegate;
        private int                mContainerId = INVALID_CONTAINER;
        private VideoConfiguration mVideoConfiguration;
        private PluginApplication.OnApplicationListener<VideoPlayer> mOnApplicationListener;

        public Builder setAppDelegate(VideoDelegate appDelegate) {
            mAppDelegate = appDelegate;
            return this;
        }

        public Builder setConfiguration(VideoConfiguration videoConfiguration) {
            mVideoConfiguration = videoConfiguration;
            return this;
        }

        /**
         * 0 is the invalid marker, and build() throws for it.
         */
        public Builder setContainerId(int containerId) {
            mContainerId = containerId;
            return this;
        }

        public Builder setOnVideoPlayerListener(PluginApplication.OnApplicationListener<VideoPlayer> listener) {
            mOnApplicationListener = listener;
            return this;
        }

        public VideoPlayer build() {
            if (mVideoConfiguration == null) {
                mVideoConfiguration = new VideoConfiguration.Builder().build();
            }
            return new VideoPlayer(this);
        }
    }
}

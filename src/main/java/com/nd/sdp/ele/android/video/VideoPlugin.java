package com.nd.sdp.ele.android.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPositionChangeListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.List;

/**
 * 视频插件的基类. 播放和内容加载的回调在这里都是空的; onBefore* 返回 false, 不拦截.
 */
public abstract class VideoPlugin extends Plugin implements OnVideoListener, OnContentLoadingListener,
        OnVideoPositionChangeListener {

    protected final static String TAG = VideoPlugin.class.getSimpleName();

    public VideoPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    public VideoPlayer getVideoPlayer() {
        // The plugin context must hold a VideoPlayer, or this cast throws ClassCastException.
        return (VideoPlayer) getPluginContext().get();
    }

    public View getView() {
        return getPluginView();
    }

    public View findViewById(int viewId) {
        return getView() == null ? null : getView().findViewById(viewId);
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public int getAppWidth() {
        return getVideoPlayer().getWidth();
    }

    @Override
    public int getAppHeight() {
        return getVideoPlayer().getHeight();
    }

    @Override
    public int[] getLocationOnScreen() {
        return getVideoPlayer().getLocationOnScreen();
    }

    // ---------------- 播放器操作的快捷方法 ----------------

    /**
     * 正在播放的视频
     */
    public Video getVideo() {
        return getVideoPlayer().getActiveVideo();
    }

    public List<Video> getVideoList() {
        return getVideoPlayer().getVideoList();
    }

    public VideoState getVideoState() {
        return getVideoPlayer().getVideoState();
    }

    public void play() {
        getVideoPlayer().play();
    }

    public void pause() {
        getVideoPlayer().pause();
    }

    /**
     * @return 跳转到的位置, 被插件拦截时为 -1
     */
    public long seekTo(long position) {
        return getVideoPlayer().seekTo(position);
    }

    /**
     * 当前视频从 position 重新播放
     */
    public void replay(long position) {
        getVideoPlayer().replayVideo(position);
    }

    /**
     * 当前视频从 position 重试播放: 插件判断能否重试(onBeforeTryPlay), 结果告诉插件(onTryPlay)
     */
    public void retryPlay(long position) {
        NotificationService service = NotificationService.get(getAppId());
        Video video = getVideo();
        service.onTryPlay(video, position, service.onBeforeTryPlay(video, position));
    }

    public long getTime() {
        return getVideoPlayer().getTime();
    }

    public long getLength() {
        return getVideoPlayer().getLength();
    }

    /**
     * 播放倍率, 1.0 为正常速度
     */
    public float getRate() {
        return getVideoPlayer().getRate();
    }

    public void setRate(float rate) {
        getVideoPlayer().setRate(rate);
    }

    public void setFullScreen(boolean isFullScreen) {
        getVideoPlayer().setFullScreen(isFullScreen);
    }

    public boolean isOpenLock() {
        return getVideoPlayer().isOpenLock();
    }

    public Bundle getArguments() {
        return getVideoPlayer().getArguments();
    }

    public void setArguments(Bundle args) {
        getVideoPlayer().setArguments(args);
    }

    public void finish() {
        getVideoPlayer().finish();
    }

    /**
     * 播放器关闭之前, 返回 true 表示插件自己处理了关闭
     */
    public boolean onBeforeAppDestroy() {
        return false;
    }

    // ---------------- 空回调 ----------------

    @Override
    public boolean onBeforeVideoPlay(Video video, long currentPosition) {
        return false;
    }

    @Override
    public void onAfterVideoPlay(Video video, long currentPosition) {
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
    }

    @Override
    public boolean onBeforeVideoPlayStart() {
        return false;
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoLoading(float percent) {
    }

    @Override
    public void onVideoLoadingRate(float speed) {
    }

    @Override
    public boolean onBeforeVideoSeek(long seekPosition) {
        return false;
    }

    @Override
    public void onVideoSeek(long seekPosition) {
    }

    @Override
    public void onVideoPositionChanged() {
    }

    @Override
    public void onVideoPositionChanged(long position) {
    }

    @Override
    public boolean onBeforeVideoPause() {
        return false;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
    }

    @Override
    public void onPlayError(VideoState videoState, ErrorInfo error) {
    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {
    }

    @Override
    public void onVideoPlayerStop() {
    }

    @Override
    public void onContentLoadingStart() {
    }

    @Override
    public void onContentLoadingComplete(List<Video> videoList) {
    }

    @Override
    public void onContentLoadingFailed(Exception e) {
    }
}

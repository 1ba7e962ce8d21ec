package com.nd.sdp.ele.android.video.core;

import android.view.MotionEvent;

import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.common.listener.OnPlayModeListener;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.core.listener.OnGestureExtListener;
import com.nd.sdp.ele.android.video.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.video.core.listener.OnGestureSeekListener;
import com.nd.sdp.ele.android.video.core.listener.OnPostVideoListener;
import com.nd.sdp.ele.android.video.core.listener.OnProjectListener;
import com.nd.sdp.ele.android.video.core.listener.OnQualityAutoChangeListener;
import com.nd.sdp.ele.android.video.core.listener.OnShowFromErrorListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoErrorLogListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPositionChangeListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitlePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 播放器的消息服务: 一个播放器(appId)一个实例. 引擎、播放器和插件把事件发到这里,
 * 这里按插件列表的顺序转给实现了对应监听接口的插件.
 *  - onBefore* / 返回 boolean 的手势事件: 第一个返回 true 的插件拦截, 后面的插件不再收到;
 *  - 其余事件: 每个实现接口的插件都收到.
 * 另可挂一个外部的 {@link OnVideoListener}(如锁屏页), 在插件之后收到播放事件.
 * </pre>
 */
public class NotificationService implements OnVideoListener, OnContentLoadingListener, OnToolBarListener,
        OnFullScreenListener, OnGestureExtListener, OnGestureSeekListener, OnPostVideoListener,
        OnQualityAutoChangeListener, OnShowFromErrorListener, OnVideoCateChangeListener, OnVideoTryListener,
        OnPlayModeListener, OnProjectListener, OnVideoPositionChangeListener {

    private static final Map<String, NotificationService> sNotificationServices = new HashMap<>();

    private final String mAppId;
    private OnVideoListener mOnVideoListener;

    private NotificationService(String appId) {
        mAppId = appId;
    }

    /**
     * 只在第一次为 appId 创建实例, 之后保持原实例
     */
    public static void newInstance(String appId) {
        synchronized (sNotificationServices) {
            if (!sNotificationServices.containsKey(appId)) {
                sNotificationServices.put(appId, new NotificationService(appId));
            }
        }
    }

    /**
     * 未创建过的 appId 返回 null
     */
    public static NotificationService get(String appId) {
        synchronized (sNotificationServices) {
            return sNotificationServices.get(appId);
        }
    }

    public static void remove(String appId) {
        synchronized (sNotificationServices) {
            sNotificationServices.remove(appId);
        }
    }

    public String getAppId() {
        return mAppId;
    }

    /**
     * 外部(非插件)的播放事件监听, null 取消
     */
    public void setOnVideoListener(OnVideoListener onVideoListener) {
        mOnVideoListener = onVideoListener;
    }

    /**
     * 实现了 type 的插件, 按插件列表顺序; 应用未启动或已停止时为空
     */
    private <T> List<T> listeners(Class<T> type) {
        List<T> result = new ArrayList<>();
        PluginApplication application = PluginServices.getInstance().getPluginApplication(mAppId);
        if (application == null) {
            return result;
        }
        PluginManager pluginManager = application.getPluginManager();
        if (pluginManager == null || pluginManager.getPluginList() == null) {
            return result;
        }
        for (Plugin plugin : new ArrayList<>(pluginManager.getPluginList())) {
            if (type.isInstance(plugin)) {
                result.add(type.cast(plugin));
            }
        }
        return result;
    }

    private List<OnVideoListener> videoListeners() {
        List<OnVideoListener> list = listeners(OnVideoListener.class);
        if (mOnVideoListener != null) {
            list.add(mOnVideoListener);
        }
        return list;
    }

    private VideoPlayer getVideoPlayer() {
        PluginApplication application = PluginServices.getInstance().getPluginApplication(mAppId);
        if (application != null && application.getApp() instanceof VideoPlayer) {
            return (VideoPlayer) application.getApp();
        }
        return null;
    }

    // ---------------- OnVideoListener ----------------

    @Override
    public boolean onBeforeVideoPlay(Video video, long currentPosition) {
        for (OnVideoListener listener : videoListeners()) {
            if (listener.onBeforeVideoPlay(video, currentPosition)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAfterVideoPlay(Video video, long currentPosition) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onAfterVideoPlay(video, currentPosition);
        }
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoPrepare(videoState);
        }
    }

    @Override
    public boolean onBeforeVideoPlayStart() {
        for (OnVideoListener listener : videoListeners()) {
            if (listener.onBeforeVideoPlayStart()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onVideoPlayStart() {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoLoading(float percent) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoLoading(percent);
        }
    }

    @Override
    public void onVideoLoadingRate(float speed) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoLoadingRate(speed);
        }
    }

    @Override
    public boolean onBeforeVideoSeek(long seekPosition) {
        for (OnVideoListener listener : videoListeners()) {
            if (listener.onBeforeVideoSeek(seekPosition)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onVideoSeek(long seekPosition) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoSeek(seekPosition);
        }
    }

    @Override
    public void onVideoPositionChanged() {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoPositionChanged();
        }
    }

    @Override
    public boolean onBeforeVideoPause() {
        for (OnVideoListener listener : videoListeners()) {
            if (listener.onBeforeVideoPause()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onVideoPause() {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoPause();
        }
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoFinish(videoState);
        }
    }

    @Override
    public void onPlayError(VideoState videoState, ErrorInfo error) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onPlayError(videoState, error);
        }
    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {
        for (OnVideoListener listener : videoListeners()) {
            listener.onPlayErrorFinish(errorInfo);
        }
    }

    @Override
    public void onVideoPlayerStop() {
        for (OnVideoListener listener : videoListeners()) {
            listener.onVideoPlayerStop();
        }
    }

    // ---------------- 内容加载 ----------------

    @Override
    public void onContentLoadingStart() {
        for (OnContentLoadingListener listener : listeners(OnContentLoadingListener.class)) {
            listener.onContentLoadingStart();
        }
    }

    /**
     * 插件先收到列表(可以在这里检查、过滤), 然后播放器按列表起播
     */
    @Override
    public void onContentLoadingComplete(List<Video> videoList) {
        for (OnContentLoadingListener listener : listeners(OnContentLoadingListener.class)) {
            listener.onContentLoadingComplete(videoList);
        }
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.onContentLoaded(videoList);
        }
    }

    @Override
    public void onContentLoadingFailed(Exception e) {
        for (OnContentLoadingListener listener : listeners(OnContentLoadingListener.class)) {
            listener.onContentLoadingFailed(e);
        }
    }

    /**
     * 视频检查(VideoCheckStrategy)得到可播放列表: 播放器用它起播
     */
    public void onCheckEnd(List<Video> videoList) {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.onCheckEnd(videoList);
        }
    }

    /**
     * 出错后换一组视频重新加载播放
     */
    public void onReload(List<Video> videoList) {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.reload(videoList);
        }
    }

    /**
     * 切换字幕: 交给本播放器的字幕播放器
     */
    public void onSubtitleChanged(Subtitle subtitle) {
        SubtitlePlayer.get(mAppId).setSubtitle(subtitle);
    }

    // ---------------- 工具栏、全屏 ----------------

    @Override
    public void onToolBarActionStart() {
        for (OnToolBarListener listener : listeners(OnToolBarListener.class)) {
            listener.onToolBarActionStart();
        }
    }

    @Override
    public void onToolBarStateChanged(boolean visible) {
        for (OnToolBarListener listener : listeners(OnToolBarListener.class)) {
            listener.onToolBarStateChanged(visible);
        }
    }

    @Override
    public void onToolBarActionEnd() {
        for (OnToolBarListener listener : listeners(OnToolBarListener.class)) {
            listener.onToolBarActionEnd();
        }
    }

    @Override
    public void onBeforeFullScreen(boolean fullScreen) {
        for (OnFullScreenListener listener : listeners(OnFullScreenListener.class)) {
            listener.onBeforeFullScreen(fullScreen);
        }
    }

    // ---------------- 手势 ----------------

    @Override
    public void onGestureStart(MotionEvent ev) {
        for (OnGestureListener listener : listeners(OnGestureListener.class)) {
            listener.onGestureStart(ev);
        }
    }

    @Override
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        for (OnGestureListener listener : listeners(OnGestureListener.class)) {
            if (listener.onGestureProgress(e1, e2, distanceX, distanceY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGestureEnd(MotionEvent ev) {
        for (OnGestureListener listener : listeners(OnGestureListener.class)) {
            listener.onGestureEnd(ev);
        }
    }

    @Override
    public boolean onGestureSingleTab(MotionEvent ev) {
        for (OnGestureListener listener : listeners(OnGestureListener.class)) {
            if (listener.onGestureSingleTab(ev)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onGestureDoubleTab(MotionEvent ev) {
        for (OnGestureExtListener listener : listeners(OnGestureExtListener.class)) {
            if (listener.onGestureDoubleTab(ev)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGestureSeekStart(long position) {
        for (OnGestureSeekListener listener : listeners(OnGestureSeekListener.class)) {
            listener.onGestureSeekStart(position);
        }
    }

    @Override
    public void onGestureSeek(long startPosition, long seekPosition) {
        for (OnGestureSeekListener listener : listeners(OnGestureSeekListener.class)) {
            listener.onGestureSeek(startPosition, seekPosition);
        }
    }

    @Override
    public void onGestureSeekEnd(long seekPosition) {
        for (OnGestureSeekListener listener : listeners(OnGestureSeekListener.class)) {
            listener.onGestureSeekEnd(seekPosition);
        }
    }

    // ---------------- 其他 ----------------

    /**
     * 交给错误日志插件上报
     */
    public void onVideoError(UploadErrorMessage uploadErrorMessage) {
        for (OnVideoErrorLogListener listener : listeners(OnVideoErrorLogListener.class)) {
            listener.onVideoError(uploadErrorMessage);
        }
    }

    @Override
    public void onPostVideoFinish() {
        for (OnPostVideoListener listener : listeners(OnPostVideoListener.class)) {
            listener.onPostVideoFinish();
        }
    }

    @Override
    public void onQualityAutoChange() {
        for (OnQualityAutoChangeListener listener : listeners(OnQualityAutoChangeListener.class)) {
            listener.onQualityAutoChange();
        }
    }

    @Override
    public void onShowFromError() {
        for (OnShowFromErrorListener listener : listeners(OnShowFromErrorListener.class)) {
            listener.onShowFromError();
        }
    }

    @Override
    public void onVideoCateChanged(String oldCategory, String newCategory) {
        for (OnVideoCateChangeListener listener : listeners(OnVideoCateChangeListener.class)) {
            listener.onVideoCateChanged(oldCategory, newCategory);
        }
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.changeCategory(newCategory);
        }
    }

    @Override
    public boolean onBeforeTryPlay(Video video, long position) {
        for (OnVideoTryListener listener : listeners(OnVideoTryListener.class)) {
            if (listener.onBeforeTryPlay(video, position)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTryPlay(Video video, long position, boolean result) {
        for (OnVideoTryListener listener : listeners(OnVideoTryListener.class)) {
            listener.onTryPlay(video, position, result);
        }
    }

    @Override
    public void onVideoModeChange() {
        for (OnPlayModeListener listener : listeners(OnPlayModeListener.class)) {
            listener.onVideoModeChange();
        }
    }

    @Override
    public void onAudioModeChange() {
        for (OnPlayModeListener listener : listeners(OnPlayModeListener.class)) {
            listener.onAudioModeChange();
        }
    }

    @Override
    public void onVideoPositionChanged(long position) {
        for (OnVideoPositionChangeListener listener : listeners(OnVideoPositionChangeListener.class)) {
            listener.onVideoPositionChanged(position);
        }
    }

    // ---------------- 投屏 ----------------

    @Override
    public void onProjectConnectSuccess() {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectConnectSuccess();
        }
    }

    @Override
    public void onProjectStartConnect() {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectStartConnect();
        }
    }

    @Override
    public void onProjectPlaying() {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectPlaying();
        }
    }

    @Override
    public void onProjectPause() {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectPause();
        }
    }

    @Override
    public void onProjectSeek(long seekTime) {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectSeek(seekTime);
        }
    }

    @Override
    public void onProjectExit() {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectExit();
        }
    }

    @Override
    public void onProjectManualExit() {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectManualExit();
        }
    }

    @Override
    public void onProjectZoomOut() {
        for (OnProjectListener listener : listeners(OnProjectListener.class)) {
            listener.onProjectZoomOut();
        }
    }
}

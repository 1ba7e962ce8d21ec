/*
 * Runs after video content loads and decides whether the videos must be checked before playback.
 * With more than one video and a player whose check strategy requires it, the videos are grouped
 * by quality, and the first valid one becomes the player's only list entry on the main thread. The
 * rest are then checked and appended on an io thread. Otherwise the list is passed on unchanged; a
 * null or empty list, no valid first video, or a failed first check is reported as a loading
 * failure.
 */
package com.nd.sdp.ele.android.video.plugins;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.tools.LogUtil;
import com.nd.sdp.ele.android.video.tools.RecordTimeUtil;
import com.nd.sdp.ele.android.video.tools.VideoFilterFactory;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :负责视频内容筛选
 */
public class VideoCheckerPlugin extends VideoPlugin {

    /**
     * 根据各个清晰度进行分好组的视频资源
     */
    private Map<String, List<Video>> mCategoryVideos;

    public VideoCheckerPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videoList) {
        super.onContentLoadingComplete(videoList);
        // 数据加载完成,开始处理数据
        if (videoList != null && videoList.size() != 0) {
            //如果视频数量大于1 且播放器开启了视频检查
            if (videoList.size() > 1 && getVideoPlayer() != null && getVideoPlayer().getVideoCheckStrategy().isNeedCheck()) {
                // Example: two videos with checking enabled go through check, while a single video
                // skips it even when checking is on.
                check(videoList);
            } else {
                // A single video, no player, or a strategy that needs no check all pass the list
                // on as if it had been checked.
                NotificationService.get(getAppId()).onCheckEnd(videoList);
            }
        } else {
            NotificationService.get(getAppId()).onContentLoadingFailed(new Exception("no available video list"));
        }
    }

    /**
     * 检查视频资源是否有效
     *
     * @param videoList
     */
    private void check(List<Video> videoList) {
        // Groups the videos by quality using the current engine type; the same map is later handed
        // to checkOther.
        mCategoryVideos = new VideoFilterFactory().filterVideos(getContext(), VideoEngineManager.getEngineType(), videoList, getAppId());
        RecordTimeUtil.cleanRecordTime();
        LogUtil.checkVideosInfo(getContext(), mCategoryVideos);
        // Filtering and logging still run when the player is gone; only the checks are skipped.
        if (getVideoPlayer() == null) {
            return;
        }
        getVideoPlayer().getVideoCheckStrategy().checkFirstVideo(mCategoryVideos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstVideo -> {
                    if (null != firstVideo) {
                        // The player's list is cut down to the first valid video, so playback can
                        // start before the others are verified.
                        getVideoPlayer().getVideoList().clear();
                        getVideoPlayer().getVideoList().add(firstVideo);
                        NotificationService.get(getAppId()).onCheckEnd(getVideoPlayer().getVideoList());
                        // Runs after onCheckEnd, so the remaining videos are added to the player's
                        // list once playback has been set up.
                        checkOther(firstVideo, mCategoryVideos);
                    } else {
                        try {
                            NotificationService.get(getAppId()).onContentLoadingFailed(new Exception("no available video list"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    Logger.printStackTrace(throwable);
                    try {
                        NotificationService.get(getAppId()).onContentLoadingFailed(new Exception("no available video list"));
                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                    }
                });
    }

    private void checkOther(Video lastVideo, Map<String, List<Video>> categoryVideos) {
        if (getVideoPlayer() == null) {
            return;
        }
        getVideoPlayer().getVideoCheckStrategy().checkOtherVideo(lastVideo, categoryVideos)
                .observeOn(Schedulers.io())
                .subscribe(videos -> {
                    // An empty result leaves the list unchanged, and a failed check is ignored.
                    if (videos.size() > 0) {
                        getVideoPlayer().getVideoList().addAll(videos);
                        LogUtil.checkVideoFinish();
                    }
                }, throwable -> {
                    //检查失败不处理
                });
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
    }
}

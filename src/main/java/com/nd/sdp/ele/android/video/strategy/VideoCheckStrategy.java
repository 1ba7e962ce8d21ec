/*
 * Picks playable videos from a map of category lists, running the work on the RxJava io scheduler.
 * checkFirstVideo emits the first valid video from the first category that has one.
 * checkOtherVideo then removes that video from its category and emits either each category's first
 * valid video or, without CHECK_OTHER_IN_BUFFER, every remaining video. A video counts as valid
 * when its URL is HTTP or names an existing local file.
 */
package com.nd.sdp.ele.android.video.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.util.VideoUrlUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.exception.ErrorLogException;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;
import com.nd.sdp.ele.android.video.tools.LogUtil;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;
import com.nd.sdp.ele.android.video.tools.VideoChecker;
import com.nd.sdp.ele.android.video.tools.VideoFormat;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 视频有效性校验策略
 */
public class VideoCheckStrategy {

    private WeakReference<Context> mContext;

    /**
     * These are bit flags combined with OR and tested with AND. Only CHECK_FIRST_VALID and
     * CHECK_OTHER_IN_BUFFER are read in this class.
     */
    public static final int NO_CHECK = 0;
    public static final int CHECK_FIRST_VALID = 1;
    public static final int CHECK_OTHER_IN_BUFFER = 2;
    public static final int CHECK_IN_CHANGE_QUALITY = 4;
    public static final int DELETE_CHECK_INVALID = 8;

    private int strategy;

    private String mAppId;

    public VideoCheckStrategy(Context context, String appId, int strategy) {
        mContext = new WeakReference<>(context);
        mAppId = appId;
        this.strategy = strategy;
    }

    public VideoCheckStrategy(Context context, String appId) {
        // The default strategy is 1 | 2 = 3, which enables both the first-video check and the
        // per-category check of the rest.
        this(context, appId, CHECK_FIRST_VALID | CHECK_OTHER_IN_BUFFER);
    }

    /**
     * 判断是否开启'首个有效视频校验'
     */
    public boolean isNeedCheck() {
        return (strategy & CHECK_FIRST_VALID) > 0;
    }

    /**
     * 检查第一个有效视频
     */
    public Observable<Video> checkFirstVideo(Map<String, List<Video>> videoMap) {
        // defer delays the check until subscription. If no category holds a valid video, the
        // emitted item is null, which RxJava 1 allows.
        return Observable.defer(() -> Observable.just(videoMap))
                .map(map -> getFirstAvailableVideo(videoMap))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 检查其他视频
     */
    public Observable<List<Video>> checkOtherVideo(Video firstAvailable, Map<String, List<Video>> videoMap) {
        return Observable.defer(() -> Observable.just(videoMap))
                .doOnNext(map -> removeVideoFromMap(firstAvailable, map))
                .map(map -> {
            // 若校验缓存内其他视频，则只取每个分类中第一个可用的视频
            if ((strategy & CHECK_OTHER_IN_BUFFER) > 0) {
                return getAvailableVideos(map);
            }
            return VideoFormat.mapToList(map);
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 检查相同类型清晰度中第一个可播放的视频， 若需要校验的话
     */
    public Observable<Video> checkFirstValidVideoInSameCate(List<Video> cateList){
        // Emits null when no video in the list passes the check.
        return Observable.defer(() -> Observable.just(cateList))
                .subscribeOn(Schedulers.io())
                .map(videoList -> checkFirstAvailableVideo(videoList))
                ;
    }

    private Video getFirstAvailableVideo(Map<String, List<Video>> videoMap) {
        Video firstAvailable = null;
        // The map's key iteration order decides which category is tried first.
        for (String key : videoMap.keySet()) {
            List<Video> videoList = videoMap.get(key);

            firstAvailable = checkFirstAvailableVideo(videoList);

            if (firstAvailable != null) {
                return firstAvailable;
            }
        }

        // Reached only when every list failed, so this is null.
        return firstAvailable;
    }

    /**
     * 从所属分类的列表中删除firstAvailable
     */
    private void removeVideoFromMap(Video firstAvailable, Map<String, List<Video>> videoMap) {
        for (String key : videoMap.keySet()) {
            // Only the list under the video's own category key is touched, and remove matches by
            // Video.equals.
            if (key.equals(VideoCategoryHelper.getMapKey(firstAvailable))) {
                videoMap.get(key).remove(firstAvailable);
                break;
            }
        }
    }

    /**
     * 检查list中第一个可用的视频，加入可用列表
     */
    private List<Video> getAvailableVideos(Map<String, List<Video>> videoMap) {
        List<Video> availableVideoList = new ArrayList<>();
        for (String key : videoMap.keySet()) {
            List<Video> videoList = videoMap.get(key);
            // Each category adds at most one video, and a category with no valid video adds
            // nothing.
            Video available = checkFirstAvailableVideo(videoList);
            if (available != null) {
                availableVideoList.add(available);
            }
        }

        return availableVideoList;
    }

    /**
     * 获取the first available video
     */
    private Video checkFirstAvailableVideo(List<Video> videoList) {
        Video resultVideo = null;

        for (Video v : videoList) {
            // Videos with empty URLs are skipped before checkVideoValidity, so they are never
            // logged.
            if (TextUtils.isEmpty(v.getVideoUrl())) {
                continue;
            }

            if (checkVideoValidity(v)) {
                resultVideo = v;
                break;
            }
        }

        return resultVideo;
    }

    /**
     * 视频有效性验证
     */
    private boolean checkVideoValidity(Video video) {
        boolean valid = false;
        // The start and end logs bracket every check, so each check is logged as a pair.
        LogUtil.checkVideoStart(mContext.get(), video);
        String videoUrl = video.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            LogUtil.showDebugLog(this, "video checking : " + videoUrl);

            // 网络视频url直接视为有效
            if (VideoUrlUtil.isHttpUrl(videoUrl)) {
                valid = true;
            } else {
                // 本地文件校验
                valid = checkFileValidity(new File(videoUrl));
            }
        }

        LogUtil.checkVideoEnd(mContext.get(), video, valid);
        return valid;
    }

    /**
     * Answers from the VideoWhiteList cache first. Offline, it returns false without caching;
     * otherwise it stores the check result, which is false after an exception.
     */
    private boolean checkUrlValidity(Video video) {
        String videoUrl = video.getVideoUrl();
        Boolean isValid = VideoWhiteList.get(videoUrl);
        if (isValid != null) {
            return isValid;
        }
        boolean result = false;

        if (NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
            return false;
        }

        try {
            // ErrorLogException is reported through the notification service and
            // NullPointerException is only logged; both leave result false.
            result = VideoChecker.check(videoUrl);
        } catch (ErrorLogException e) {
            uploadErrorMessage(video, e);
        } catch (NullPointerException e) {
            Logger.printStackTrace(e);
        }

        VideoWhiteList.set(videoUrl, result);

        return result;
    }

    private boolean checkFileValidity(File f) {
        // Only existence is tested, so a partial or empty file still counts as valid.
        return f.exists();
    }

    private void uploadErrorMessage(Video v, ErrorLogException e) {
        UploadErrorMessage message = null;
        try {
            // Any failure while building or sending the report is logged and swallowed, so the
            // validity check still returns.
            message = e.getErrorMessage(mContext.get(), v);
            if (message != null) {
                NotificationService.get(mAppId).onVideoError(message);
            }
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
        }
    }
}

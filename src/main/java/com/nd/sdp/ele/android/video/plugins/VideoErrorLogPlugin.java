/*
 * Collects buffering statistics during playback and forwards video errors to an ErrorHandler for
 * reporting. Loading callbacks add up the time between successive loading events and count them,
 * rate callbacks keep a running average, and onVideoPlayStart resets all four values. manualUpload
 * packs these numbers, the play position and the active video's details into an
 * UploadErrorMessage. The handler is started in the constructor and stopped in onBeforeAppDestroy,
 * each only when an Activity is available.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.app.Activity;
import android.util.Log;

import com.nd.hy.android.error.log.handler.ErrorHandler;
import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnVideoErrorLogListener;
import com.nd.sdp.ele.android.video.core.model.Video;

import rx.Observer;
import rx.Subscription;

/**
 * 处理视频错误的上报
 */
public class VideoErrorLogPlugin extends VideoPlugin implements OnVideoErrorLogListener {

    public static final String TAG = "VideoErrorPlugin";

    public VideoErrorLogPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        Activity activity = getActivity();
        if (activity != null) {
            // mErrorHandler is already set here, because instance field initialisers run after
            // super and before the rest of the constructor body.
            mErrorHandler.init(activity);
            mErrorHandler.start(activity);
        }
    }

    private long totalLoadTime;
    //加载执行次数
    private long loadTimeCount = 0;
    /**
     * -1 means no loading event has been seen since play start, so the first event adds no time.
     */
    private long lastLoadingTime = -1;
    //速率
    private float averageLoadRate = 0;

    private ErrorHandler mErrorHandler = new ErrorHandler();


    @Override
    public void onVideoError(UploadErrorMessage uploadErrorMessage) {
        Activity activity = getActivity();
        if (activity != null) {
            mErrorHandler.handlerError(activity, uploadErrorMessage);
        }
    }

    @Override
    public boolean onBeforeAppDestroy() {
        Activity activity = getActivity();
        if (activity != null) {
            mErrorHandler.stop(activity);
        }
        return super.onBeforeAppDestroy();
    }

    @Override
    public void onVideoLoadingRate(float rate) {
        super.onVideoLoadingRate(rate);

        // Zero stands for "no sample yet"; each later rate is averaged with the previous result,
        // so newer samples weigh more: rates 100, 200, 300 give 100, 150, then 225.
        if (averageLoadRate == 0) {
            averageLoadRate = rate;
        } else {
            averageLoadRate = (averageLoadRate + rate) / 2;
        }

    }

    @Override
    public void onVideoLoading(float bufferRate) {
        super.onVideoLoading(bufferRate);
        if (lastLoadingTime != -1) {
            // Adds the gap since the previous loading event: events at 1000 and 1600 ms add 600
            // ms, and the count becomes 2.
            totalLoadTime += System.currentTimeMillis() - lastLoadingTime;
        }

        lastLoadingTime = System.currentTimeMillis();
        loadTimeCount++;
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        totalLoadTime = 0;
        loadTimeCount = 0;
        lastLoadingTime = -1;
        averageLoadRate = 0;
    }

    /**
     * 手动上报
     */
    protected Subscription manualUpload(Observer<String> observer) {
        Activity activity = getActivity();
        if (activity == null) {
            // Returns null without calling the observer when there is no Activity.
            return null;
        }
        try {
            UploadErrorMessage uploadErrorMessage = new UploadErrorMessage();
            uploadErrorMessage.errorMessage = new ErrorMessage();
            uploadErrorMessage.errorMessage.message = getRunInfo();

            // A missing player or active video throws here, and the catch below passes that
            // exception to the observer.
            Video curVideo = getVideoPlayer().getActiveVideo();
            uploadErrorMessage.resourceMessage =
                    MessageBuilder.buildResourceMessage(ResourceType.VIDEO, curVideo.getTitle(),
                            curVideo.getVideoId(), curVideo.getVideoUrl());
            uploadErrorMessage.requestMessage =
                    MessageBuilder.buildRequestMessage(curVideo.getVideoUrl(), "", "", "");

            return mErrorHandler.manualUpload(getActivity(), observer, uploadErrorMessage);
        } catch (Exception e) {
            e.printStackTrace();
            observer.onError(e);
            return null;
        }
    }

    private String getRunInfo() {
        StringBuilder sb = new StringBuilder();

        long averageTime = 0;
        // Avoids dividing by zero; example: 1800 ms over 3 loads gives 600 ms, using integer
        // division.
        if (loadTimeCount != 0) {
            averageTime = totalLoadTime / loadTimeCount;
        }
        sb.append("手动上报").append("\n").
                append("播放时长：").append(getTime()).append("/").append(getLength()).append("\n").
                append("总花费加载时间：").append(totalLoadTime).append("\n").
                append("加载次数: ").append(loadTimeCount).append("\n").
                append("平均加载时间: ").append(averageTime).append("\n").
                append("平均加载速率: ").append(averageLoadRate).append("KB/S").append("\n");
        Log.d(TAG, sb.toString());
        return sb.toString();
    }
}

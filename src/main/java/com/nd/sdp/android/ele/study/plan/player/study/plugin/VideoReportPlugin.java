/*
 * Video counterpart of the course reader reporter. It loads the ResPlayVo from the player's
 * arguments, lets only logged-in users report, and supplies the video length and a fixed interval.
 * reportProgress JSON-serializes each batch, encodes it with EncodeUtils._3desEncode and posts it
 * to Progress2Api's video upload endpoint.
 */
package com.nd.sdp.android.ele.study.plan.player.study.plugin;

import android.os.Bundle;

import com.google.gson.Gson;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.AbsVideoReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.UploadProgressRequestBean;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.utils.EncodeUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoReportPlugin extends AbsVideoReportPlugin {

    /**
     * Loaded from the "RESOURCE_INFO" argument. getVideoLength copes with null, but reportProgress
     * needs it to be set.
     */
    private ResPlayVo resInfo;

    public VideoReportPlugin(PluginContext context, PluginEntry info) {
        super(context, info);
    }

    @Override
    protected void initSession() {
    }

    @Override
    protected void initResourceInfo() {
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            resInfo = (ResPlayVo) bundle.getSerializable("RESOURCE_INFO");
        }
    }

    /**
     * Prefers the resource's own duration. When that is 0 or resInfo is missing, it falls back to
     * getLength() / 1000. Example: duration 0 with getLength() returning 125000 gives 125.
     */
    @Override
    protected long getVideoLength() {
        long videoLength = 0;
        if (resInfo != null) {
            videoLength = resInfo.getDuration();
        }
        if (0 == videoLength) {
            videoLength = getLength() / 1000;
        }
        return videoLength;
    }

    @Override
    protected long getReportInterval() {
        // Fixed at 30 for every resource.
        return 30;
    }

    @Override
    protected void initReportRule() {
    }

    @Override
    protected boolean canReportProgress() {
        return UCManagerUtil.isUserLogin();
    }

    @Override
    protected void reportProgress(List<VideoProgress> list, final OnReportListener onReportListener) {
        String data = new Gson().toJson(list);
        String macBody = EncodeUtils._3desEncode(data);
        UploadProgressRequestBean uploadProgressRequestBean = new UploadProgressRequestBean(macBody);
        // The session id comes from the resource's session and the video id is the resource id.
        // The request runs on the io scheduler and results arrive on the main thread.
        ServiceManager.getProgress2Api().uploadVideoProgress(resInfo.getSessionVo().getProgressSessionId(), resInfo.getResId(), uploadProgressRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                }, new Action1<Throwable>() {
                    // A failure calls onReportFail(true). Success leaves the listener untouched.
                    @Override
                    public void call(Throwable throwable) {
                        onReportListener.onReportFail(true);
                    }
                });
    }

}

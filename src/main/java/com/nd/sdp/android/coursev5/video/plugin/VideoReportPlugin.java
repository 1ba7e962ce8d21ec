/*
 * Reports video watching progress for a course resource. initReportRule reads a VideoPlayConfig
 * from the player's arguments. initSession opens a report session for a logged-in user when
 * reporting is not closed and the video is not an experience. In reportMode 0 it reports the whole
 * video as watched at once; in reportMode 1 the interval and canReportProgress allow reports at
 * reportInterval. reportProgress sends spans on the current session and handles kick, session
 * timeout and network errors.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.sdk.report.BizErrorUtil;
import com.nd.sdp.android.coursev5.sdk.report.ReportSessionHelper;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5Log;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.ele.progress.report.AbsVideoReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.UserDataReportUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class VideoReportPlugin extends AbsVideoReportPlugin{
    private ReportSessionHelper mSessionHelper;
    private VideoPlayConfig videoResource;
    /**
     * Set once the server says the user was kicked; it stops any further progress reports through
     * canReportProgress.
     */
    private boolean mIsKicked;

    public VideoReportPlugin(PluginContext mPluginContext, PluginEntry mPluginEntry) {
        super(mPluginContext, mPluginEntry);
    }

    @Override
    protected void initReportRule() {
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            // The config is stored under its class's simple name; if it is missing, videoResource
            // stays null, which turns off the session and every report.
            videoResource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
        }
    }

    @Override
    protected void initResourceInfo() {

    }

    @Override
    protected void initSession() {
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }
        if (videoResource == null) {
            return;
        }
        if (videoResource.isCloseReport() || videoResource.isExperience) {
            return;
        }
        // The helper is made once and reused, but the async session setup runs on each call.
        if(mSessionHelper == null){
            mSessionHelper = new ReportSessionHelper(videoResource.sessionId, videoResource.activityId, "VIDEO");
        }
        mSessionHelper.initSessionAsync();

        // Mode 0 sends one span for the whole video; with a start of 1000 s and a duration of 300,
        // the span is te 1300, ps 0 and pe 300.
        if (0 == videoResource.reportMode) {
            VideoProgress progress = new VideoProgress();
            progress.setTs(System.currentTimeMillis() / 1000);
            progress.setTe(progress.getTs() + videoResource.duration);
            progress.setPs(0);
            progress.setPe(videoResource.duration);
            List<VideoProgress> progressList = new ArrayList<>();
            progressList.add(progress);
            reportProgress(progressList, null);
        }
    }

    @Override
    protected long getReportInterval() {
        if (videoResource != null && 1 == videoResource.reportMode) {
            return videoResource.reportInterval;
        }
        // Any mode other than 1 gets an interval of 0.
        return 0;
    }

    private boolean isOpenReport() {
        if (videoResource == null) {
            return false;
        }
        return 1 == videoResource.reportMode;
    }

    @Override
    protected long getVideoLength() {
        // The player length is in milliseconds; 250000 ms gives 250 s, and with a configured
        // duration of 300 the reported length is 300.
        long validTime = getLength() / 1000;
        return Math.max(validTime, videoResource == null ? 0L : videoResource.duration);
    }

    @Override
    protected boolean canReportProgress() {
        // Periodic reports need a logged-in user, reportMode 1, no kick and no experience video.
        return UCManagerUtil.isUserLogin() && isOpenReport() && !mIsKicked && !(videoResource != null && videoResource.isExperience);
    }

    @Override
    protected void reportProgress(List<VideoProgress> progress, OnReportListener listener) {
        // Without a session helper or a config, nothing is sent and the listener is never called.
        if (mSessionHelper != null && videoResource != null) {
            for (VideoProgress progress1 : progress) {
                CourseV5Log.d("video report:" + progress1.getPs() + "," + progress1.getPe());
            }

            UserDataReportUtil.reportVideo(mSessionHelper.getCurSession(), videoResource.videoId, progress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                              if (listener != null) {
                                  listener.onReportSuccess();
                              }
                          },
                    throwable -> {
                        // A kick sets the flag, shows a notice, clears the session and finishes
                        // the player, so this video reports nothing more.
                        if (BizErrorUtil.isKickedAfterVerify(throwable)) {
                            mIsKicked = true;
                            ToastUtil.showShort(R.string.e_course_v5_vd_hang_up_tip);
                            mSessionHelper.clearSession();
                            if (getVideoPlayer() != null) {
                                getVideoPlayer().finish();
                            }
                        }   else if (BizErrorUtil.isSessionTimeOut(throwable)) {
                            mSessionHelper.clearSession();
                        }
                        // This check is separate from the kick and timeout branches; only network
                        // errors call onReportFail(true), and any other error leaves the listener
                        // uncalled.
                        if (BizErrorUtil.isNetworkError(throwable)) {
                            if (listener != null) {
                                listener.onReportFail(true);
                            }
                        }
                    });
        }
    }
}

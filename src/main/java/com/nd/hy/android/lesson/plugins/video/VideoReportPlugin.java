/*
 * Reports video watch progress for a course resource by filling in the hooks of
 * AbsVideoReportPlugin. The init hooks pull course and resource info and the reporting rule from
 * the player's argument bundle, then open a report session through ReportSessionHelper, which is
 * given this plugin as its IReportCall for getSession. Reporting is allowed only while logged in,
 * enabled by the rule and not kicked. Each batch is sent with the current and verify sessions, and
 * failures can clear the session, stop reporting for the life of this plugin and close the player.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.UserVideoVo;
import com.nd.hy.android.lesson.data.store.UserVideoVoStore;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.BizErrorUtil;
import com.nd.hy.android.lesson.utils.ReportLogUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.progress.report.AbsVideoReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.ReportUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.List;

import retrofit.RetrofitError;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoReportPlugin extends AbsVideoReportPlugin implements IReportCall {

    private static final int DEFAULT_REPORT_INTERVAL = 30;

    /**
     * 1 means reporting is on; any other value turns it off through isOpenReport. This and the
     * interval keep their defaults unless the resource's extra data holds an Integer.
     */
    private int videoReportStatus = 1;
    private int videoReportInterval = DEFAULT_REPORT_INTERVAL;


    private VideoResource videoResource;
    /**
     * Both start as empty objects, but initResourceInfo can replace them with null when the bundle
     * lacks them.
     */
    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();

    private ReportSessionHelper sessionHelper;
    /**
     * Set before destroy or video finish so the next successful report refreshes even in full
     * screen.
     */
    private boolean forceRefresh;


    /**
     * Once true it is never reset here, so canReportProgress stays false for the rest of this
     * plugin's life.
     */
    private boolean isKicked = false;

    public VideoReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public String getSession(String courseId, String resourceId, String bizUrl) {
        // Blocks the calling thread on a network fetch and takes the first record; its id is the
        // session, or null when the record is null.
        UserVideoVo videoVo = UserVideoVoStore
            .get(courseId, resourceId, bizUrl)
            .network()
            .toBlocking()
            .first();

        return videoVo != null ? videoVo.getId() : null;
    }

    @Override
    protected void initResourceInfo() {
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    protected void initReportRule() {
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            // Status or interval values of any other type, such as a Long or a String, are ignored
            // and the defaults stay.
            videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            if (videoResource != null) {
                Object status = videoResource.getExData().get("video_report_status");
                Object interval = videoResource.getExData().get("video_report_interval");
                if (status instanceof Integer) {
                    videoReportStatus = (Integer) status;
                }
                if (interval instanceof Integer) {
                    videoReportInterval = (Integer) interval;
                }
            }
        }
    }

    @Override
    protected void initSession() {
        // The helper is created once and reused; later calls only start its async session init
        // again.
        if (sessionHelper == null) {
            sessionHelper = new ReportSessionHelper(courseInfo, resource, this);
        }
        sessionHelper.initSessionAsync();
    }

    @Override
    protected long getReportInterval() {
        // A zero interval is returned when reporting is off.
        return isOpenReport() ? videoReportInterval : 0;
    }

    private boolean isOpenReport() {
        return 1 == videoReportStatus;
    }

    @Override
    protected long getVideoLength() {
        // The player length is in milliseconds and is cut to seconds, then the larger of it and
        // the resource duration wins, e.g. 120500 ms against a duration of 125 gives 125.
        return Math.max(getLength() / 1000, resource == null ? 0 : resource.getDuration());
    }

    @Override
    protected boolean canReportProgress() {
        return UCManagerUtil.isUserLogin() && isOpenReport() && !isKicked;
    }

    @Override
    public void onAppDestroy() {
        forceRefresh = true;
        super.onAppDestroy();
    }

    @Override
    public void onVideoFinish(VideoState state) {
        forceRefresh = true;
        super.onVideoFinish(state);
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList, final OnReportListener onReportListener) {
        ReportUtil.reportVideoVerify(sessionHelper.getCurSession(), sessionHelper.getVerifySession(), reportList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // In full screen the refresh is skipped unless forceRefresh is set, and the
                    // flag itself is passed on.
                    if (!isFullScreen() || forceRefresh) {
                        MethodBridgeUtil.refreshAfterProgress(forceRefresh);
                    }
                    if (onReportListener != null) {
                        onReportListener.onReportSuccess();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    String errorCode = null;
                    RetrofitError.Kind errorKind = null;
                    if (throwable instanceof CommonBizException) {
                        CommonBizException bizException = (CommonBizException) throwable;
                        errorCode = bizException.getCode();
                        errorKind = bizException.getErrorKind();
                    }

                    // A kick after verify blocks further reports, drops the session and closes the
                    // player; a session timeout only drops the session.
                    if (BizErrorUtil.isKickedAfterVerify(errorCode)) {
                        isKicked = true;
                        ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);
                        sessionHelper.clearSession();
                        if (getPluginContext() != null) {
                            if (getVideoPlayer() != null) {
                                getVideoPlayer().finish();
                            }
                        }
                    } else if (BizErrorUtil.isSessionTimeOut(errorCode)) {
                        sessionHelper.clearSession();
                    }

                    // Only network errors are passed back as failures, with true; other errors are
                    // only logged.
                    if (BizErrorUtil.isNetworkError(errorKind)) {
                        if (onReportListener != null) {
                            onReportListener.onReportFail(true);
                        }
                    }
                    ReportLogUtil.logError(courseInfo == null ? null : courseInfo.getCourseId(), true, reportList, throwable);
                }
            });
    }
}

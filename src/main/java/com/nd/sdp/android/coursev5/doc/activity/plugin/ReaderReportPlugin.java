/*
 * Sends document reading progress to the server under a report session. initSession reads the play
 * configuration and skips reporting for logged-out users, experience mode or closed reporting.
 * Otherwise it starts the session and, for reportMode 0, sends one progress entry covering every
 * page at once. canReport gates reporting on login, the kicked flag and reportMode 1.
 * reportProgress performs the upload and reacts to kick-out, session timeout and network errors.
 */
package com.nd.sdp.android.coursev5.doc.activity.plugin;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.coursev5.doc.R;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.android.coursev5.sdk.report.BizErrorUtil;
import com.nd.sdp.android.coursev5.sdk.report.ReportSessionHelper;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5Log;
import com.nd.sdp.android.ele.progress.report.AbsReaderReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.UserDataReportUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 上报
 */
public class ReaderReportPlugin extends AbsReaderReportPlugin {

    /**
     * Created once in initSession and reused; reportProgress reads it, so it must have been set
     * there first.
     */
    private ReportSessionHelper sessionHelper;
    /**
     * Stays null when initSession returned before reading the arguments or found none;
     * reportProgress then does nothing.
     */
    private DocPlayConfig resource;
    /**
     * Set when a report fails with a kick-out and never cleared here, so canReport stays false
     * afterwards.
     */
    private boolean isKicked;

    public ReaderReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    protected void initResourceInfo() {

    }

    @Override
    protected void initSession() {
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }
        Bundle arguments = getReaderPlayer().getArguments();
        if (arguments != null) {
            resource = (DocPlayConfig) arguments.getSerializable(DocPlayConfig.class.getSimpleName());
        }
        if (resource == null) {
            return;
        }

        // 当为体验模式或者关闭上报时，忽略上报
        if (resource.isExperience || resource.isCloseReport()) {
            return;
        }

        if (sessionHelper == null) {
            // Session of type DOC, built from the configuration's session and activity ids.
            sessionHelper = new ReportSessionHelper(resource.sessionId, resource.activityId, "DOC");
        }
        sessionHelper.initSessionAsync();


        // reportMode 为 0 时，初始化后立即上报一条覆盖全部页的进度
        if (resource.reportMode == 0) {
            VideoProgress videoProgress = new VideoProgress();
            // Seconds since the epoch; the end time adds one second per page, so 12 pages starting
            // at ts 1000 give te 1012, ps 0 and pe 12.
            videoProgress.setTs(System.currentTimeMillis() / 1000);
            videoProgress.setTe(videoProgress.getTs() + getPageCount());
            videoProgress.setPs(0);
            videoProgress.setPe(getPageCount());

            List<VideoProgress> list = new ArrayList<>();
            list.add(videoProgress);
            // No listener is passed, so the outcome of this report goes to no callback.
            reportProgress(list, null);
        }
    }

    @Override
    protected boolean canReport() {
        // With no configuration this part is true; with one, only reportMode 1 outside experience
        // mode allows reporting, so with reportMode 0 this returns false.
        boolean isOpenReport = resource == null
                || (!resource.isExperience && 1 == resource.reportMode);
        boolean isLoginNotKicked = UCManagerUtil.isUserLogin() && !isKicked;
        return isLoginNotKicked && isOpenReport;
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList, final OnReportListener onReportListener) {
        if (resource == null) {
            return;
        }
        for (VideoProgress progress : reportList) {
            CourseV5Log.d("reader report:" + progress.getPs() + "," + progress.getPe());
        }

        // defer builds the request only on subscription, so the current session is read at that
        // moment and the upload runs on the schedulers applied by compose.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return UserDataReportUtil.reportDoc(sessionHelper.getCurSession(), resource.docId, reportList);
            }
        })
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (onReportListener != null) {
                            onReportListener.onReportSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A kick-out blocks further reports, shows a toast, drops the session and
                        // closes the reader.
                        if (BizErrorUtil.isKickedAfterVerify(throwable)) {
                            isKicked = true;
                            ToastUtil.showShort(R.string.e_course_v5_rd_hang_up_tip);
                            sessionHelper.clearSession();
                            if (getReaderPlayer() != null) {
                                getReaderPlayer().finish();
                            }
                        } else if (BizErrorUtil.isSessionTimeOut(throwable)) {
                            // A timed-out session is cleared, while the reader stays open.
                            sessionHelper.clearSession();
                        }
                        // Only network errors reach the listener, as a failure flagged true; other
                        // errors end without any callback.
                        if (BizErrorUtil.isNetworkError(throwable)) {
                            if (onReportListener != null) {
                                onReportListener.onReportFail(true);
                            }
                        }
                    }
                });
    }
}

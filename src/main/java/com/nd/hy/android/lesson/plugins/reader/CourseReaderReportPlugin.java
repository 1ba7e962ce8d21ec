/*
 * Reports document reading progress for a course resource by filling in the hooks of the base
 * report plugin. initResourceInfo reads the resource and course from the reader's arguments.
 * initSession builds one session helper and starts its asynchronous setup, passing this plugin as
 * the IReportCall whose getSession fetches the user's document record. reportProgress sends each
 * batch with the helper's current and verify sessions on IO schedulers. A kicked-after-verify
 * error blocks all later reports through canReport and closes the reader, while a session timeout
 * only clears the session.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.store.UserDocumentVoStore;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.BizErrorUtil;
import com.nd.hy.android.lesson.utils.ReportLogUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.progress.report.AbsReaderReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.ReportUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 文档类型进度上报器.
 */
public class CourseReaderReportPlugin extends AbsReaderReportPlugin implements IReportCall {

    /**
     * Created once in initSession and then reused. reportProgress reads its sessions without a
     * null check, so initSession must run first.
     */
    private ReportSessionHelper sessionHelper;

    /**
     * Set at destruction, so any report that succeeds afterwards passes true to the progress
     * refresh.
     */
    private boolean forceRefresh;

    /**
     * Set after a kicked-after-verify failure and never cleared, so canReport stays false for the
     * rest of this instance's life.
     */
    private boolean isKicked;

    /**
     * Both models start empty so they are non-null before the arguments are read. A missing bundle
     * keeps them empty, but a bundle without the keys sets them to null.
     */
    private PlatformResource resource = new PlatformResource();

    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();

    public CourseReaderReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    protected void initResourceInfo() {
        Bundle arguments = getReaderPlayer().getArguments();
        if (arguments != null) {
            resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    protected void initSession() {
        // The helper is built once, from the models known at that moment; later calls only restart
        // its asynchronous session setup.
        if (sessionHelper == null) {
            sessionHelper = new ReportSessionHelper(courseInfo,resource,this);
        }
        sessionHelper.initSessionAsync();
    }

    @Override
    protected boolean canReport() {
        // Reporting needs a logged-in user and no earlier kick.
        return UCManagerUtil.isUserLogin() && !isKicked;
    }

    @Override
    public void onAppDestroy() {
        // The flag is set before the base teardown runs, so reports that complete from then on
        // force the refresh.
        forceRefresh = true;
        super.onAppDestroy();
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList, final OnReportListener onReportListener) {
        // defer builds the request only when it is subscribed, so the current and verify sessions
        // are read when the report runs, not when reportProgress is called.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return ReportUtil.reportDocVerify(sessionHelper.getCurSession(), sessionHelper.getVerifySession(), reportList);
            }
        }).compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String aVoid) {
                        // On success the progress refresh runs first, and then the listener is
                        // told.
                        MethodBridgeUtil.refreshAfterProgress(forceRefresh);
                        if (onReportListener != null) {
                            onReportListener.onReportSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Code and kind are taken only from a CommonBizException; any other error
                        // passes null to the checks below.
                        String errorCode = null;
                        RetrofitError.Kind errorKind = null;
                        if (throwable instanceof CommonBizException) {
                            CommonBizException e = (CommonBizException) throwable;
                            errorCode = e.getCode();
                            errorKind = e.getErrorKind();
                        }
                        //只有这种状态不会再上报
                        if (BizErrorUtil.isKickedAfterVerify(errorCode)) {
                            // When kicked, future reports are blocked, the user is told, the
                            // session is dropped, and the reader is closed if the plugin is still
                            // attached to one.
                            isKicked = true;
                            ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);
                            sessionHelper.clearSession();
                            if (getPluginContext() != null && getReaderPlayer() != null) {
                                getReaderPlayer().finish();
                            }
                        } else if (BizErrorUtil.isSessionTimeOut(errorCode)) {
                            //session失效需要重新初始化
                            sessionHelper.clearSession();
                        }

                        // Only network errors report failure to the listener, passing true. Other
                        // failures leave the listener uncalled.
                        if (BizErrorUtil.isNetworkError(errorKind)) {
                            if (onReportListener != null) {
                                onReportListener.onReportFail(true);
                            }
                        }
                        // Every failure is logged with the course id, or with null when course
                        // info is missing.
                        ReportLogUtil.logError(courseInfo == null ? null : courseInfo.getCourseId(),false,reportList, throwable);
                    }
                });
    }

    @Override
    public String getSession(String courseId, String resourceId, String userId) {
        // Blocks the calling thread until the network yields the first record. A null record gives
        // a null session id.
        UserDocumentVo userDocumentVo = UserDocumentVoStore.get(courseId, resourceId, userId)
                .network()
                .toBlocking()
                .first();
        if (null != userDocumentVo) {
            return userDocumentVo.getId();
        }
        return null;
    }

}

/*
 * Reports a single "watched" progress record when a SCORM resource is opened. onCourseUpdate
 * caches the latest course info. An OPEN of a LESSON_SCORM resource builds a ReportSessionHelper
 * with this plugin as its IReportCall. On an io thread the session is initialised and a one-item
 * body is MAC-signed and uploaded with a blocking call. The result is observed on the main thread:
 * success refreshes progress, a hang-up-forbidden error shows a tip, clears the session and stops
 * URL playback, and any other error shows an upload-failed message.
 */
package com.nd.hy.android.lesson.plugins.expand;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.ScormReportBody;
import com.nd.hy.android.lesson.data.model.UserScorm;
import com.nd.hy.android.lesson.data.store.ScormSessionStore;
import com.nd.hy.android.lesson.data.store.UploadScormProgressStore;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * scorm资源插件
 */
public class CourseScormStudyPlugin extends AbsCsPlugin implements IReportCall
{

    /**
     * Set only by onCourseUpdate; if a resource opens before the first update, nothing is
     * reported.
     */
    private PlatformCourseInfo platformCourseInfo;

    public CourseScormStudyPlugin(PluginContext context, PluginEntry pluginEntry)
    {
        super(context, pluginEntry);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo)
    {
        super.onCourseUpdate(platformCourseInfo);
        this.platformCourseInfo = platformCourseInfo;
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, final PlatformResource platformResource)
    {
        switch (action) {
            case OPEN:

                // The field is read once into a local, so the whole report uses a single course
                // snapshot.
                PlatformCourseInfo courseInformation = platformCourseInfo;
                if (null != courseInformation && null != platformResource) {
                    if (ResourceType.LESSON_SCORM == platformResource.getType()) {
                        final ReportSessionHelper sessionHelper = new ReportSessionHelper(courseInformation, platformResource,
                                this);
                        // defer delays the session setup and blocking network calls until
                        // subscription, which subscribeOn places on the io scheduler rather than
                        // the calling thread.
                        Observable.defer(new Func0<Observable<UserScorm>>() {
                            @Override
                            public Observable<UserScorm> call()
                            {
                                sessionHelper.initSession();
                                List<ScormReportBody> bodyList = new ArrayList<>();
                                ScormReportBody reportBody = new ScormReportBody();
                                // One body with watched set to 1 marks the SCORM resource as
                                // viewed.
                                reportBody.setWatched(1);
                                bodyList.add(reportBody);
                                // The MAC is computed over the exact JSON of the list that is
                                // uploaded with it.
                                String mac_body = ELessonMacUtil.getMacBody(new Gson().toJson(bodyList));
                                //上报进度
                                return Observable.just(UploadScormProgressStore.get(sessionHelper.getCurSession(),
                                        sessionHelper.getVerifySession(),
                                        mac_body, bodyList)
                                        .network()
                                        .toBlocking()
                                        .first());
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<UserScorm>() {
                                    @Override
                                    public void call(UserScorm userScorm)
                                    {
                                        //上报进度，调用刷新方法
                                        MethodBridgeUtil.refreshAfterProgress(true);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable)
                                    {
                                        CommonBizException bizException = null;
                                        if (throwable instanceof CommonBizException) {
                                            bizException = (CommonBizException) throwable;
                                        }
                                        // Only this business error code ends the session and stops
                                        // playback; any other failure, including non-business
                                        // exceptions, just shows the upload-failed message.
                                        if (null != bizException
                                                && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(
                                                        bizException.getCode())) {
                                            CourseScormStudyPlugin.this.showMessage(R.string.e_lesson_main_hang_up_tip);
                                            sessionHelper.clearSession();
                                            EventBus.postEvent("com.nd.ele.lesson.stopUrlPlay");
                                        } else {
                                            CourseScormStudyPlugin.this.showMessage(R.string.e_lesson_upload_progress_failed);
                                        }

                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public String getSession(String courseId, String resourceId, String userId)
    {
        // Blocking network fetch of the user's SCORM record for the course and resource; it
        // returns that record's id, or null if the store yields null. userId is not used here.
        UserScorm userScorm = ScormSessionStore.get(courseId, resourceId)
                .network()
                .toBlocking()
                .first();
        if (null != userScorm) {
            return userScorm.getId();
        }
        return null;
    }
}

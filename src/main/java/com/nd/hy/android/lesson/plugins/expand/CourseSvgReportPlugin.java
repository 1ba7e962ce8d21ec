/*
 * Reports one progress segment when an SVG document starts playing. It works like the SCORM
 * reporter, but it is triggered by the startSvgPlay bus event, so it registers in onAppStart and
 * unregisters in onAppDestroy. Only resources whose extra-data flag is_svg_type is true are
 * reported. On an io thread the session is initialised and a one-entry page range is MAC-signed
 * and uploaded with a blocking call. Success refreshes progress, a hang-up-forbidden error clears
 * the session and stops SVG playback, and other errors show a failure message.
 */
package com.nd.hy.android.lesson.plugins.expand;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.store.UploadDocumentProgressStore;
import com.nd.hy.android.lesson.data.store.UserDocumentVoStore;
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

public class CourseSvgReportPlugin extends AbsCsPlugin implements IReportCall
{

    /**
     * Latest course info from onCourseUpdate; events that arrive before it is set are ignored.
     */
    private PlatformCourseInfo platformCourseInfo;

    public CourseSvgReportPlugin(PluginContext context, PluginEntry pluginEntry)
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
    public void onAppStart()
    {
        super.onAppStart();
        // Registration is what lets onSvgResourceOpen receive the startSvgPlay event.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onAppDestroy()
    {
        super.onAppDestroy();
        // Unregisters in onAppDestroy to pair with the registration made in onAppStart.
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = "com.nd.ele.lesson.startSvgPlay")
    public void onSvgResourceOpen(final PlatformResource platformResource)
    {

        final PlatformCourseInfo courseInformation = platformCourseInfo;
        // The flag is checked for null before it is cast and unboxed, so a missing flag skips the
        // report instead of throwing.
        if (null != courseInformation && null != platformResource
                && null != platformResource.getExData().get("is_svg_type") &&
                (boolean) platformResource.getExData().get("is_svg_type")) {
            final ReportSessionHelper sessionHelper = new ReportSessionHelper(courseInformation, platformResource,
                    this);
            Observable.defer(new Func0<Observable<UserDocumentVo>>() {
                @Override
                public Observable<UserDocumentVo> call()
                {
                    sessionHelper.initSession();
                    List<UploadDataParam> dataParamList = new ArrayList<>();
                    UploadDataParam uploadDataParam = new UploadDataParam();
                    // One segment covering page 0 to page 1, timed in seconds: if the first clock
                    // read gives 1000, ts is 1000 and te is about 1001. Each bound reads the clock
                    // separately.
                    uploadDataParam.setPs(0);
                    uploadDataParam.setPe(1);
                    uploadDataParam.setTs(System.currentTimeMillis() / 1000);
                    uploadDataParam.setTe(System.currentTimeMillis() / 1000 + 1);
                    dataParamList.add(uploadDataParam);
                    // The MAC is built from the exact JSON of the parameter list that is uploaded.
                    String macBodystr = ELessonMacUtil.getMacBody(new Gson().toJson(dataParamList));
                    return Observable.just(UploadDocumentProgressStore.get(sessionHelper.getCurSession(),
                            sessionHelper.getVerifySession(),
                            macBodystr, dataParamList)
                            .network()
                            .toBlocking()
                            .first()
                    );
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserDocumentVo>() {
                        @Override
                        public void call(UserDocumentVo documentVo)
                        {
                            // After a successful upload, refreshAfterProgress(true) is called so
                            // the course view can update its progress.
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
                            // Only the hang-up-forbidden code clears the session and posts the
                            // stop-SVG event; every other failure just shows the upload-failed
                            // message.
                            if (null != bizException
                                    && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(bizException.getCode())) {
                                CourseSvgReportPlugin.this.showMessage(R.string.e_lesson_main_hang_up_tip);
                                if (null != sessionHelper) {
                                    sessionHelper.clearSession();
                                }
                                EventBus.postEvent("com.nd.ele.lesson.stopSvgPlay");
                            } else {
                                CourseSvgReportPlugin.this.showMessage(R.string.e_lesson_upload_progress_failed);
                            }

                        }
                    });
        }
    }

    @Override
    public String getSession(String courseId, String resourceId, String userId)
    {
        // Blocking network fetch of the user's document record; unlike the SCORM store, it is
        // keyed by userId as well. It returns the record id, or null.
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

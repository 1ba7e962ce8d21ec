/*
 * Records the time spent on each document page and uploads it as reading progress. Each page
 * change closes the open record and starts a new one for that page, and a handler also splits the
 * open record every 30 seconds, so long stays on one page become several records. Closed records
 * go into a queue that a background task drains one record per second, sending each with the
 * session helper's current and verify sessions. Failed uploads are moved to an error list and
 * requeued on the next close, except after a hang-up rejection, which stops reporting and closes
 * the reader. The queue and the task handle are guarded by a lock on the class.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.store.UploadDocumentProgressStore;
import com.nd.hy.android.lesson.data.store.UserDocumentVoStore;
import com.nd.hy.android.lesson.model.ReadStudyProgressRecord;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 课程里面阅读器学习插件.
 */
@Deprecated
public class CourseReaderStudyPlugin extends ReaderPlugin implements IReportCall {

    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();

    private PlatformResource resource = new PlatformResource();

    /**
     * Repeating 30-second timer. It is stopped and nulled on destroy, which ends its rescheduling.
     */
    private ReportHandle handler;

    /**
     * Split interval, in milliseconds.
     */
    private static final int delayTime = 30 * 1000;

    /**
     * Volatile because the upload thread reads it to decide whether to keep running.
     */
    private volatile boolean isReaderPlay;

    /**
     * Closed records waiting for upload; accessed under the class lock.
     */
    private ArrayList<ReadStudyProgressRecord> readStudyProgressRecordList = new ArrayList<ReadStudyProgressRecord>();

    /**
     * Records whose upload failed. They are added on the main thread and moved back into the queue
     * by addReportRecord.
     */
    private ArrayList<ReadStudyProgressRecord> errorRecordList             = new ArrayList<ReadStudyProgressRecord>();

    /**
     * Static, so one upload task is shared across instances. The task clears this field when
     * keepUploading returns false, which lets resetTask start another.
     */
    private static ReadUploadTask           readUploadTask;

    /**
     * Record for the page being read. It stays null until the first page change made while logged
     * in.
     */
    private ReadStudyProgressRecord readStudyProgressRecord;

    private ReportSessionHelper sessionHelper;

    private boolean forceRefresh;

    /**
     * Cleared after a hang-up rejection. This stops the upload loop, and nothing sets it again.
     */
    private volatile boolean canReport = true;

    public CourseReaderStudyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // The timer is created once per instance and first fires 30 seconds after start.
        if (handler == null) {
            handler = new ReportHandle();
            handler.sendEmptyMessageDelayed(0, delayTime);
        }
        isReaderPlay = true;
        // The upload loop starts now, before any record exists, because it keeps polling for as
        // long as isReaderPlay is true.
        resetTask();

        Bundle arguments = getReaderPlayer().getArguments();
        if (arguments != null) {
            resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        // The session is set up only once the document has loaded, after the arguments have been
        // read in onAppStart.
        if (sessionHelper == null) {
            sessionHelper = new ReportSessionHelper(courseInfo,resource,this);
        }
        sessionHelper.initSessionAsync();
    }

    @Override
    public void onAppDestroy() {
        // Play stops first, so the loop ends once the queue is empty. The final record is then
        // closed and queued, which restarts the task if it had already quit.
        isReaderPlay = false;
        forceRefresh = true;
        if (handler != null) {
            handler.stop();
            handler = null;
        }

        if (readStudyProgressRecord != null) {
            addReportRecord();
            readStudyProgressRecord = null;
        }
        super.onAppDestroy();
    }

    @Override
    public void onAfterPageChanged(int pageIndex) {
        // Records are kept only for a logged-in user; otherwise the open record is left as it is.
        if (UCManagerUtil.isUserLogin()) {
            if (readStudyProgressRecord != null) {
                addReportRecord();
                readStudyProgressRecord = null;
            }

            // Times are whole epoch seconds, cast to int.
            int startTime = (int) (System.currentTimeMillis() / 1000);

            String userId = UCManagerUtil.getUserId();

            String courseId = courseInfo.getCourseId();

            String resourceId = resource.getResourceId();

            readStudyProgressRecord = new ReadStudyProgressRecord();

            readStudyProgressRecord.setStartTime(startTime);

            readStudyProgressRecord.setUserId(userId);

            readStudyProgressRecord.setCourseId(courseId);

            readStudyProgressRecord.setResourceId(resourceId);

            // A record covers one page step: opening page 3 gives start 2 and end 3.
            readStudyProgressRecord.setStartPosition(pageIndex - 1);

            readStudyProgressRecord.setEndPosition(pageIndex);

        }
    }

    /**
     * 阅读进度上报任务
     */
    private class ReadUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {
            // Runs on a background thread until keepUploading says stop. Each pass sends at most
            // one record.
            while (keepUploading()) {
                final ReadStudyProgressRecord uploadProgressRecord = pollRecord();
                if (uploadProgressRecord != null) {

                    try {

                        List<UploadDataParam> params = new ArrayList<UploadDataParam>();

                        UploadDataParam uploadDataParam = new UploadDataParam();

                        // Maps the record to one upload entry, with the pages as ps and pe and the
                        // seconds as ts and te.
                        uploadDataParam.setPs(uploadProgressRecord.getStartPosition());

                        uploadDataParam.setPe(uploadProgressRecord.getEndPosition());

                        uploadDataParam.setTs(uploadProgressRecord.getStartTime());

                        uploadDataParam.setTe(uploadProgressRecord.getEndTime());

                        params.add(uploadDataParam);

                        // A MAC body is built from the JSON of the list and sent with it. The call
                        // blocks this worker thread until the first response arrives.
                        String mMacBody = ELessonMacUtil.getMacBody(new Gson().toJson(params));

                        UploadDocumentProgressStore.get(sessionHelper.getCurSession(), sessionHelper.getVerifySession(), mMacBody, params).network()
                                .toBlocking().first();
                        // The refresh is forced only once the plugin has been destroyed.
                        MethodBridgeUtil.refreshAfterProgress(forceRefresh);

                    } catch (final Exception e) {
                        // Error handling moves to the main thread to show toasts and finish the
                        // reader. The record is captured as final so it can be requeued there.
                        Observable.just(null).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        CommonBizException commonBizException = null;
                                        if (e instanceof CommonBizException) {
                                            commonBizException = (CommonBizException) e;
                                        }
                                        // On a hang-up-forbidden failure, reporting stops, the
                                        // user is told, the session is dropped and the reader is
                                        // closed; this record is not retried.
                                        if (commonBizException != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(commonBizException.getCode())) {
                                            canReport = false;
                                            ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);
                                            sessionHelper.clearSession();
                                            getReaderPlayer().finish();
                                        } else if (commonBizException != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT".equals(commonBizException.getCode())) {
                                            sessionHelper.clearSession();
                                        } else {
                                            ToastUtil.showShort(R.string.e_lesson_upload_progress_failed);
                                        }
                                        // Failed records are kept for retry only while the reader
                                        // is still playing.
                                        if (isReaderPlay && !(commonBizException != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(commonBizException.getCode()))) {
                                            errorRecordList.add(uploadProgressRecord);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                }
                // The loop sleeps after every pass, whether or not a record was sent, so at most
                // one record is uploaded per second.
                Thread.sleep(1000);
            }
            return null;
        }

    }

    private void resetTask() {
        // Locks on the class, matching the static task field, so two instances cannot both start a
        // task.
        synchronized (CourseReaderStudyPlugin.class) {
            if (readUploadTask == null) {
                readUploadTask = new ReadUploadTask();
                readUploadTask.execute();
            }
        }
    }

    private boolean keepUploading() {
        synchronized (CourseReaderStudyPlugin.class) {
            // Keeps running while records are queued or the reader plays, but never after a
            // hang-up. On stop, the handle is cleared inside the same lock, so a later resetTask
            // starts a fresh task.
            if ((!readStudyProgressRecordList.isEmpty() || isReaderPlay) && canReport) {
                return true;
            }
            readUploadTask = null;
            return false;
        }
    }

    private ReadStudyProgressRecord pollRecord() {
        synchronized (CourseReaderStudyPlugin.class) {
            // Removes from the front, so records upload in the order they were closed.
            return readStudyProgressRecordList.isEmpty() ? null : readStudyProgressRecordList.remove(0);
        }
    }

    @Override
    public String getSession(String courseId, String resourceId, String userId) {
        // Blocking network fetch of the user's document record. Its id is the session, or null
        // when there is no record.
        UserDocumentVo userDocumentVo = UserDocumentVoStore.get(courseId, resourceId, userId)
                .network()
                .toBlocking()
                .first();
        if (null != userDocumentVo) {
            return userDocumentVo.getId();
        }
        return null;
    }

    /**
     * 每30秒切分一次上报记录
     */
    private class ReportHandle extends Handler {
        private boolean isRun = true;

        public ReportHandle() {

        }

        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {
            // Each tick does nothing once the handler is stopped or nulled, or once the reader no
            // longer plays, and it then stops rescheduling itself.
            if (isRun && handler != null && isReaderPlay) {
                if (readStudyProgressRecord != null) {
                    // Closes the open record at the current time and starts a continuation with
                    // the same user, course, resource and page range, beginning at the second the
                    // old one ended.
                    int curPageSec = addReportRecord();
                    ReadStudyProgressRecord newStudyRecord = new ReadStudyProgressRecord();
                    newStudyRecord.setStartTime(curPageSec);
                    newStudyRecord.setUserId(readStudyProgressRecord.getUserId());
                    newStudyRecord.setCourseId(readStudyProgressRecord.getCourseId());
                    newStudyRecord.setResourceId(readStudyProgressRecord.getResourceId());
                    newStudyRecord.setStartPosition(readStudyProgressRecord.getStartPosition());
                    newStudyRecord.setEndPosition(readStudyProgressRecord.getEndPosition());
                    readStudyProgressRecord = newStudyRecord;
                }
                // Reschedules itself, so ticks repeat every 30 seconds while the condition above
                // holds.
                handler.sendEmptyMessageDelayed(0, delayTime);
            }

        }
    }

    /**
     * Callers check that readStudyProgressRecord is non-null first. The end time is returned so
     * the handler can start the next record from it.
     */
    private int addReportRecord() {
        int endTime = (int) (System.currentTimeMillis() / 1000);
        readStudyProgressRecord.setEndTime(endTime);
        synchronized (CourseReaderStudyPlugin.class) {
            readStudyProgressRecordList.add(readStudyProgressRecord);
            // Earlier failures are queued after the new record, and resetTask restarts the upload
            // loop if it had ended.
            if (errorRecordList != null && !errorRecordList.isEmpty()) {
                readStudyProgressRecordList.addAll(errorRecordList);
                errorRecordList.clear();
            }
            resetTask();
        }
        return endTime;
    }

}

/*
 * Records how long each page of a document stays open and uploads those spans as study progress.
 * onAfterPageChanged opens a record for the current page, and three paths close it through
 * addReportRecord: onBeforePageChanged, the 30-second ReportHandle tick and onAppDestroy.
 * addReportRecord queues the record in a list whose lock also guards the error list. A background
 * ReadUploadTask drains that queue once a second and sends each span with the SessionUtil session
 * id. Failed spans are kept while the reader is open and re-queued on the next close.
 * onBeforePageChanged also stops jumps past the experience length or past the skippable limit.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.course.data.StudyProgress;
import com.nd.hy.android.course.model.ReadStudyProgressRecord;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.SessionUtil;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseDocProgress;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

@Deprecated
public class CourseReaderStudyPlugin extends ReaderPlugin {

    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();
    private SessionUtil sessionUtil;
    /**
     * Stays null until initExperienceState runs; while null the experience page check in
     * onBeforePageChanged is skipped.
     */
    private Integer expLength;
    private DocumentResource documentResource;
    private boolean isSkippable;
    private boolean isExperience;
    //the value of skippablePost, NOT the index.
    private int skippablePost;

    private ReportHandle handler;
    /**
     * Milliseconds between ticks; a long stay on one page is split into records of about this
     * length.
     */
    private static final int delayTime = 30 * 1000;
    /**
     * Volatile because the upload loop reads it from its own thread to decide whether to stop and
     * whether to keep failed spans.
     */
    private volatile boolean isReaderPlay;
    private ArrayList<ReadStudyProgressRecord> readStudyProgressRecordList = new ArrayList<>();
    private ArrayList<ReadStudyProgressRecord> errorRecordList = new ArrayList<>();
    /**
     * Static, so one upload loop serves every instance; the loop sets this back to null itself
     * when it exits.
     */
    private static ReadUploadTask readUploadTask;
    private ReadStudyProgressRecord readStudyProgressRecord;
    private int startTime;
    /**
     * Passed to refreshAfterProgress; uploads that finish after onAppDestroy ask for a forced
     * refresh.
     */
    private boolean forceRefresh;

    public CourseReaderStudyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();

        // Only the first start creates the handler; its first tick fires 30 seconds later and then
        // reschedules itself.
        if (handler == null) {
            handler = new ReportHandle();
            handler.sendEmptyMessageDelayed(0, delayTime);
        }
        isReaderPlay = true;
        // Starts the upload loop if none is running, so spans queued from now on get sent.
        resetTask();
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        final Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            // Without a document resource the document counts as skippable and the experience
            // state is left uninitialised.
            documentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
            if (documentResource != null) {
                isSkippable = documentResource.isSkippable();
                skippablePost = documentResource.getSkippablePost();
                initExperienceState();
            } else {
                isSkippable = true;
            }

            // The session helper is built once per plugin with the ids read in onAppStart, but its
            // session is initialised again on every document load.
            if (sessionUtil == null) {
                sessionUtil = new SessionUtil(
                        courseInfo.getCourseId(),
                        resource.getResourceId(),
                        resource.getOriginalType(),
                        documentResource == null ? null : documentResource.getSessionId());
            }
            sessionUtil.initSessionAsync();
        }
    }

    @Override
    public void onAppDestroy() {
        // Clearing this lets the upload loop exit once its queue is empty, and stops failed
        // uploads from being kept for retry.
        isReaderPlay = false;
        if (handler != null) {
            handler.stop();
            handler = null;
        }

        // Closes the span of the page still open so its last seconds are queued before teardown.
        if (readStudyProgressRecord != null) {
            addReportRecord();
            readStudyProgressRecord = null;
        }

        forceRefresh = true;
        super.onAppDestroy();
    }

    private class ReportHandle extends Handler {

        private boolean isRun = true;

        public ReportHandle() {
        }

        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {
            // A message still pending after onAppDestroy finds handler null or isRun false and
            // does nothing.
            if (isRun && handler != null) {
                if (isReaderPlay) {
                    if (readStudyProgressRecord != null) {
                        // Closes the current span at now and opens a continuation for the same
                        // pages starting at that same second, so the spans join without a gap: a
                        // page opened at 100 and ticked at 130 queues 100–130 and starts a new
                        // span at 130.
                        int endTime = addReportRecord();
                        ReadStudyProgressRecord tmp = new ReadStudyProgressRecord();
                        tmp.setStartTime(endTime);
                        tmp.setUserId(readStudyProgressRecord.getUserId());
                        tmp.setCourseId(readStudyProgressRecord.getCourseId());
                        tmp.setResourceId(readStudyProgressRecord.getResourceId());
                        tmp.setStartPosition(readStudyProgressRecord.getStartPosition());
                        tmp.setEndPosition(readStudyProgressRecord.getEndPosition());
                        readStudyProgressRecord = tmp;
                    }
                    // Rescheduled only while reading, so the tick chain ends after onAppDestroy.
                    handler.sendEmptyMessageDelayed(0, delayTime);
                }
            }
        }
    }

    private class ReadUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {
            while (true) {
                final ReadStudyProgressRecord re;
                synchronized (readStudyProgressRecordList) {
                    // The loop exits only when the queue is empty and the reader has closed; while
                    // reading it keeps polling an empty queue. Clearing readUploadTask inside this
                    // lock lets the resetTask call in addReportRecord, made under the same lock,
                    // start a fresh loop.
                    if (readStudyProgressRecordList.isEmpty() && !isReaderPlay) {
                        readUploadTask = null;
                        break;
                    }
                    // Takes the oldest span first.
                    re = readStudyProgressRecordList.isEmpty() ? null : readStudyProgressRecordList.remove(0);
                }
                if (re != null) {
                    // Each upload carries a single span: page positions as ps/pe and epoch seconds
                    // as ts/te.
                    List<StudyProgress> progressList = new ArrayList<>();
                    StudyProgress progress = new StudyProgress();
                    progress.setPs(re.getStartPosition());
                    progress.setPe(re.getEndPosition());
                    progress.setTs(re.getStartTime());
                    progress.setTe(re.getEndTime());
                    progressList.add(progress);
                    final CourseDocProgress courseDocProgress = new CourseDocProgress();
                    courseDocProgress.setUserId(re.getUserId());
                    courseDocProgress.setCourseId(re.getCourseId());
                    courseDocProgress.setDocId(re.getResourceId());
                    courseDocProgress.setProgressData(UploadProgressUtil.getProgressData(progressList));

                    // Success triggers a progress refresh; on failure the span is kept for a later
                    // retry, but only if the reader is still open.
                    getObservableString(courseDocProgress)
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    MethodBridgeUtil.refreshAfterProgress(forceRefresh);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (isReaderPlay) {
                                        synchronized (readStudyProgressRecordList) {
                                            // The error list shares the queue's lock, matching
                                            // addReportRecord, which moves its contents back into
                                            // the queue.
                                            errorRecordList.add(re);
                                        }
                                    }
                                }
                            });
                }
                // One-second pause between polls, also after starting each upload.
                Thread.sleep(1 * 1000);
            }
            return null;
        }
    }

    /**
     * Callers must first check that readStudyProgressRecord is non-null. Stamps the end time in
     * epoch seconds, queues the span along with any failed ones for retry, and makes sure an
     * upload loop is running; the returned end time lets the tick start the next span.
     */
    private int addReportRecord() {
        int endTime = (int) (System.currentTimeMillis() / 1000);
        readStudyProgressRecord.setEndTime(endTime);
        synchronized (readStudyProgressRecordList) {
            readStudyProgressRecordList.add(readStudyProgressRecord);
            if (errorRecordList != null && !errorRecordList.isEmpty()) {
                readStudyProgressRecordList.addAll(errorRecordList);
                errorRecordList.clear();
            }
            resetTask();
        }
        return endTime;
    }

    @Override
    public boolean onBeforePageChanged(int cur, int des) {
        // A true return stops here, leaving the open span and skippablePost unchanged; with
        // expLength 3, a move to page 4 returns true.
        if (isExperience && expLength != null) {
            if (expLength < des) {
                return true;
            }
        }

        // With skippablePost 5, moving to page 7 returns true (5 < 6) while page 6 passes, so the
        // reader can go one page past the farthest point. A skippablePost of 0 turns this check
        // off.
        if (isSkippable == false && skippablePost > 0 && skippablePost < des - 1) {
            return true;
        }

        if (des > skippablePost) {
            skippablePost = des;
        }

        // Closes the span of the page being left before the next one is opened in
        // onAfterPageChanged.
        if (readStudyProgressRecord != null) {
            addReportRecord();
            readStudyProgressRecord = null;
        }

        return false;
    }

    @Override
    public void onAfterPageChanged(int cur) {
        // Only logged-in users get a span; otherwise page changes queue nothing.
        if (CourseUCManager.isUserLogin()) {
            startTime = (int) (System.currentTimeMillis() / 1000);
            String uid = CourseUCManager.getUserId();
            String cid = courseInfo.getCourseId();
            String resourceId = resource.getResourceId();
            readStudyProgressRecord = new ReadStudyProgressRecord();
            readStudyProgressRecord.setStartTime(startTime);
            readStudyProgressRecord.setUserId(uid);
            readStudyProgressRecord.setCourseId(cid);
            readStudyProgressRecord.setResourceId(resourceId);
            // A span on page 3 covers positions 2 to 3.
            readStudyProgressRecord.setStartPosition(cur - 1);
            readStudyProgressRecord.setEndPosition(cur);
        }
    }

    /**
     * Called under the queue lock from addReportRecord and without it from onAppStart.
     */
    private void resetTask () {
        if (readUploadTask == null) {
            readUploadTask = new ReadUploadTask();
            readUploadTask.execute();
        }
    }

    private void initExperienceState() {
        // Uses the resource and course info that onAppStart read from the arguments.
        CourseCatalog.ExperienceConfig config = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        isExperience = ExperienceUtil.isCanExperience(config);
        expLength = ExperienceUtil.getExpLength(config);
    }

    /**
     * Relies on sessionUtil, which onDocLoadingComplete creates; the upload loop subscribes to the
     * returned Observable.
     */
    private Observable<String> getObservableString(final CourseDocProgress courseDocProgress) {
        return ServiceManager.getUserDataApi()
                .uploadDocumentProgress(sessionUtil.getSessionId(), sessionUtil.getSessionId(),
                        courseDocProgress.getDocId(), courseDocProgress.getProgressData());
    }
}

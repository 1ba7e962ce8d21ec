/*
 * Tracks which parts of a live-lesson recording the learner watches and uploads them as position
 * and time ranges. Play, pause, seek, report and finish events from the event bus open and close
 * StudyProgress segments measured in seconds, and each closed segment joins a static pending
 * queue. A RecordUploadTask drains that queue about once a second while segments wait or playback
 * runs. A live-finish event adds a 0-to-position range and uploads the queue at once. On a failed
 * upload, a kicked-out code stops reporting, a timeout clears the session, and a network error
 * puts the batch back for retry.
 */
package com.nd.hy.android.lesson.plugins.live;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.StudyProgress;
import com.nd.hy.android.lesson.data.model.LiveUploadDataParam;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.store.CreateLiveSessionStore;
import com.nd.hy.android.lesson.data.store.UploadLiveProgressStore;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.BizErrorUtil;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveStudyPlugin extends AbsCsPlugin implements IReportCall {

    private static final String  CURRENT_POSITION = "current_position";
    private static final String  PLAY_ACTION      = "play_action";
    private static final String  TAG              = LiveStudyPlugin.class.getName();
    private static final String  SEEK_TO          = "seek_to";
    private static final String  ACTION_REPORT    = "action_report";
    private static final String  ACTION_PLAY      = "action_play";
    private static final String  ACTION_PAUSE     = "action_pause";
    private static final String  ACTION_SEEK      = "action_seek";
    private static final String  ACTION_FINISH    = "action_finish";
    public static final int         DEFAULT_REPORT_INTERVAL = 30;
    /**
     * True between a play action and a pause or finish; keeps the upload loop alive even when no
     * segment is queued.
     */
    private              boolean isRecordPlay;
    /**
     * Batches that failed with a network error; merged back into the pending queue the next time a
     * segment is closed.
     */
    private List<StudyProgress>          errorProgressInfoList = new ArrayList<>();
    /**
     * Closed segments waiting for upload; static, so every instance shares it, and it is read and
     * changed under the plugin's monitor.
     */
    private static       List<StudyProgress> studyProgressInfoList = new ArrayList<>();
    private RecordUploadTask mRecordUploadTask;
    private StudyProgress    studyProgressInfo;
    /**
     * Cleared when the server reports the user was logged in elsewhere; the upload loop then
     * stops.
     */
    private boolean          canReport        = true;
    private ReportSessionHelper sessionHelper;
    /**
     * Passed to refreshAfterProgress after each successful upload; set by CLOSE, finish and
     * live-finish, cleared on OPEN.
     */
    private boolean forceRefresh;

    public LiveStudyPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // Registration activates the @ReceiveEvents methods below; onAppDestroy undoes it.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onAppDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onAppDestroy();
    }

    @Override
    public boolean onBeforeResourceAction(OnResourceListener.Action action, PlatformResource resource) {
        switch (action) {
            // Opening a resource drops all queued, failed and open segments, including the shared
            // static queue, so nothing carries over to the new resource.
            case OPEN:
                canReport = true;
                forceRefresh = false;
                mRecordUploadTask = null;
                studyProgressInfo = null;
                if (errorProgressInfoList != null) {
                    errorProgressInfoList.clear();
                }
                synchronized (this) {
                    if (studyProgressInfoList != null) {
                        studyProgressInfoList.clear();
                    }
                }
                // Only these resource types create a new session helper and start fetching its
                // session in the background.
                if (resource.getType() == ResourceType.LESSON_LIVE_RECORD_READY ||
                    resource.getType() == ResourceType.LESSON_LIVE) {
                    sessionHelper = new ReportSessionHelper(getPlatformCourseInfo(), resource, this);
                    sessionHelper.initSessionAsync();
                }
                break;
            case CLOSE:
                forceRefresh = true;
                break;
        }
        return super.onBeforeResourceAction(action, resource);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.LiveFinish")
    private void liveFinish(MapScriptable scriptable) {
        // Set before validation, so even a rejected event forces the next refresh.
        forceRefresh = true;
        String resourceId = (String) scriptable.get("resource_id");
        String typeId = (String) scriptable.get("type_id");
        PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(typeId) || platformCourseInfo == null || !typeId.equals(platformCourseInfo.getCourseId())) {
            return;
        }
        int currentPosition = 0;
        try {
            // Positions arrive in milliseconds and are kept in whole seconds, e.g. 65400 becomes
            // 65; a value that is not an Integer leaves 0.
            currentPosition = (int) scriptable.get(CURRENT_POSITION) / 1000;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Replaces any open segment with one spanning 0 to the reported position, then uploads
        // with status 1 on the calling thread, unlike the loop's status 2.
        setRecordProgressStart(0);
        setRecordProgressEnd(currentPosition);
        uploadProgress(platformCourseInfo, 1);
    }

    private void onRecordPlay(int currentPosition) {
        isRecordPlay = true;
        // Starts the upload loop if none is running, before opening the segment.
        resetTask();
        setRecordProgressStart(currentPosition);
    }

    private void onRecordPause(int currentPosition) {
        setRecordProgressEnd(currentPosition);
        isRecordPlay = false;
    }

    private void onRecordSeekTo(int currentPosition, int seekPosition) {
        // Closes the range watched up to the seek point and opens a new one at the target, so the
        // skipped span is never counted.
        setRecordProgressEnd(currentPosition);
        setRecordProgressStart(seekPosition);
    }

    private void onRecordFinish(int currentPosition) {
        setRecordProgressEnd(currentPosition);
        isRecordPlay = false;
        // Lets the upload loop end once the queue empties, and forces a refresh after the next
        // upload.
        forceRefresh = true;
    }

    /**
     * Synchronized so at most one RecordUploadTask is started here; the task clears the field
     * itself when it exits.
     */
    private synchronized void resetTask() {
        if (mRecordUploadTask == null) {
            mRecordUploadTask = new RecordUploadTask();
            mRecordUploadTask.execute();
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.RecordProgress")
    private void uploadRecordProgress(MapScriptable scriptable) {
        String resourceId = (String) scriptable.get("resource_id");
        String typeId = (String) scriptable.get("type_id");
        PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(typeId) || platformCourseInfo == null || !typeId.equals(platformCourseInfo.getCourseId())) {
            return;
        }
        String playAction = (String) scriptable.get(PLAY_ACTION);
        int currentPosition = 0;
        try {
            currentPosition = (int) scriptable.get(CURRENT_POSITION) / 1000;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // An action matching no case has no effect.
        switch (playAction) {
            case ACTION_REPORT:
                onReport(currentPosition);
                break;
            case ACTION_PLAY:
                onRecordPlay(currentPosition);
                break;
            case ACTION_PAUSE:
                onRecordPause(currentPosition);
                break;
            case ACTION_FINISH:
                onRecordFinish(currentPosition);
                break;
            case ACTION_SEEK:
                int seekPosition = 0;
                try {
                    seekPosition = (int) scriptable.get(SEEK_TO) / 1000;
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                onRecordSeekTo(currentPosition, seekPosition);
                break;
        }
    }

    private void onReport(int currentPosition) {
        // Checkpoint: closes the segment at the current position and opens a new one there, so
        // long playback is queued in pieces.
        setRecordProgressEnd(currentPosition);
        setRecordProgressStart(currentPosition);
    }

    private synchronized void setRecordProgressStart(int currentPosition) {
        // Without a logged-in user no segment is opened, so a later end finds nothing to close.
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }
        studyProgressInfo = new StudyProgress();
        studyProgressInfo.setStartPosition(currentPosition);
        // Wall-clock start in epoch seconds; the end time is later derived from positions, not
        // read from the clock.
        studyProgressInfo.setStartTime((int) (System.currentTimeMillis() / 1000));
    }

    private synchronized void setRecordProgressEnd(int currentPosition) {
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }
        if (studyProgressInfo != null) {
            // A segment whose end equals its start is dropped without being queued.
            if (currentPosition != studyProgressInfo.getStartPosition()) {
                // Backward end, as after seeking back: start 100 at time 1000 and end 40 give
                // positions 40 to 100 with times 940 to 1000.
                if (currentPosition < studyProgressInfo.getStartPosition()) {
                    studyProgressInfo.setEndPosition(studyProgressInfo.getStartPosition());
                    studyProgressInfo.setStartPosition(currentPosition);
                    studyProgressInfo.setEndTime(studyProgressInfo.getStartTime());
                    studyProgressInfo.setStartTime(studyProgressInfo.getStartTime() - studyProgressInfo.getEndPosition() + studyProgressInfo.getStartPosition());
                } else {
                    // Forward end: start 100 at time 1000 and end 130 give end time 1030, so the
                    // time span equals the position span.
                    studyProgressInfo.setEndPosition(currentPosition);
                    studyProgressInfo.setEndTime(studyProgressInfo.getStartTime() + studyProgressInfo.getEndPosition() - studyProgressInfo.getStartPosition());
                }
                // contains stops the same segment object being queued twice; queuing a new one
                // also makes sure the upload loop runs.
                if (!studyProgressInfoList.contains(studyProgressInfo)) {
                    studyProgressInfoList.add(studyProgressInfo);
                    resetTask();
                }
            }
            studyProgressInfo = null;
        }
        // Network-failed batches rejoin the queue here, so the loop's next pass retries them.
        if (errorProgressInfoList != null && !errorProgressInfoList.isEmpty()) {
            studyProgressInfoList.addAll(errorProgressInfoList);
            errorProgressInfoList.clear();
        }
    }

    @Override
    public String getSession(String resourceId, String typeId, String platformCourseId) {
        // Blocks the calling thread on the network request; a null result means no session.
        UserLiveVo userLiveVo = CreateLiveSessionStore.get(resourceId, typeId, platformCourseId).network().toBlocking().first();
        if (userLiveVo == null) {
            return null;
        }
        return userLiveVo.getId();
    }

    private void uploadProgress(PlatformCourseInfo platformCourseInfo, int status) {
        if (studyProgressInfoList.isEmpty()) {
            return;
        }
        final List<StudyProgress> listReporting = new ArrayList<>();
        // The queue is copied and cleared under the lock, so the blocking upload runs without
        // holding it and segments added meanwhile wait for the next call.
        synchronized (this) {
            listReporting.addAll(studyProgressInfoList);
            studyProgressInfoList.clear();
        }
        try {
            List<LiveUploadDataParam> list = new ArrayList<>();
            for (StudyProgress studyProgressInfo : listReporting) {
                LiveUploadDataParam liveUploadDataParam = new LiveUploadDataParam();
                // ps and pe are start and end positions, ts and te start and end times, all in
                // seconds; type is the status passed in.
                liveUploadDataParam.setPs(studyProgressInfo.getStartPosition());
                liveUploadDataParam.setPe(studyProgressInfo.getEndPosition());
                liveUploadDataParam.setTs(studyProgressInfo.getStartTime());
                liveUploadDataParam.setTe(studyProgressInfo.getEndTime());
                liveUploadDataParam.setType(status);
                list.add(liveUploadDataParam);
            }
            String data = new Gson().toJson(list);
            // The MAC body is derived from the Gson JSON of the same list that is passed alongside
            // it.
            String macBody = ELessonMacUtil.getMacBody(data);
            UploadLiveProgressStore.get(sessionHelper.getCurSession(), sessionHelper.getVerifySession(), macBody, list).network().toBlocking()
                    .first();
            MethodBridgeUtil.refreshAfterProgress(forceRefresh);
        } catch (final Exception e) {
            // Error handling moves to the main thread, where it can show a message and change the
            // session and the error list.
            Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    String code = null;
                    RetrofitError.Kind kind = null;
                    if (e instanceof CommonBizException) {
                        CommonBizException commonBizException = (CommonBizException) e;
                        code = commonBizException.getCode();
                        kind = commonBizException.getErrorKind();
                    }
                    if (BizErrorUtil.isKickedAfterVerify(code)) { // 被挤下线
                        // Stops the upload loop and all later reporting until the next OPEN sets
                        // canReport again.
                        canReport = false;
                        showMessage(R.string.e_lesson_main_hang_up_tip);
                        sessionHelper.clearSession();
                        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtil.getContext(), "event_ele_live_quit_play", null);
                    } else if (BizErrorUtil.isSessionTimeOut(code)) { // 会话超时
                        sessionHelper.clearSession();
                    }
                    // Only network failures re-queue the batch; any other error drops it.
                    if (BizErrorUtil.isNetworkError(kind)) {
                        errorProgressInfoList.addAll(listReporting);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    //do nothing
                }
            });
        }
    }

    private class RecordUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {
            PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
            // Loops while reporting is allowed and either segments wait or playback continues,
            // uploading with status 2 and sleeping one second per pass.
            while (true) {
                synchronized (LiveStudyPlugin.this) {
                    if (!((!studyProgressInfoList.isEmpty() || isRecordPlay) && canReport)) {
                        // Clears the field only if it still points at this task, so a newer task
                        // started after an OPEN stays recorded.
                        if (mRecordUploadTask == RecordUploadTask.this) {
                            mRecordUploadTask = null;
                        }
                        break;
                    }
                }
                uploadProgress(platformCourseInfo, 2);
                Thread.sleep(1000);
            }
            return null;
        }
    }
}

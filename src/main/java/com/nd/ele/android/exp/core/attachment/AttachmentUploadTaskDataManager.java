/*
 * Keeps an in-memory index of the current user's attachment upload tasks, backed by a local
 * database, and runs the per-session progress-report managers. init loads the saved tasks on an io
 * thread and then, on the main thread, formatData rebuilds the two maps, initReportManagers
 * fetches deadlines for every session, and startAllTask re-queues unfinished uploads with
 * AttachmentUploadManager. After that, the upload flow calls the setters to change a task's
 * percent, status or report state in place. Each change is written back to the database
 * asynchronously and some post bus events so views can refresh. Background subscriptions for
 * starting tasks and fetching deadlines are kept in one CompositeSubscription, which clear()
 * cancels while also resetting the singleton.
 */
package com.nd.ele.android.exp.core.attachment;

import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpUploadTaskInfoDbManager;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.UploadReportState;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AttachmentUploadTaskDataManager {

    private final static String TAG = AttachmentUploadTaskDataManager.class.getSimpleName();

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a reference to a
     * half-constructed object.
     */
    private static volatile AttachmentUploadTaskDataManager mInstance;

    /**
     * Set to true only after initData succeeds, on the main thread; clear() resets it so a later
     * init loads from the database again.
     */
    private boolean mHasInit;

    // 上报管理器
    private HashMap<String, ExamUploadProgressReportManager> mReportManagers = new HashMap<>();
    // 会话id(sessionId)与文件id列表集合(dentryIdListMap)的映射集合
    private Map<String, List<String>> mDentryIdListMap = new HashMap<>();
    // 文件id(dentryId)与文件信息(uploadTaskInfo)的映射集合
    private Map<String, UploadTaskInfo> mTaskInfoWithDentryIdMap = new HashMap<>();

    /**
     * Holds the startAllTask and deadline-request subscriptions so clear() can cancel them; the
     * fire-and-forget database writes are not added here.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private AttachmentUploadTaskDataManager() {
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the lock stops two threads from both constructing an instance. The lock
     * is taken on AttachmentUploadManager's class object.
     */
    public static AttachmentUploadTaskDataManager getInstance() {
        if (mInstance == null) {
            synchronized (AttachmentUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new AttachmentUploadTaskDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Does nothing once a load has succeeded. The error callback is empty, so a failed load leaves
     * mHasInit false and the next init call tries again.
     */
    public void init() {
        if (!mHasInit) {
            initData().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean iGetToken) {
                            mHasInit = true;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

        }
    }

    /**
     * Switches to the main thread before touching the maps. The order inside is required:
     * formatData must fill mDentryIdListMap first, because initReportManagers reads its session
     * keys and getUploadTaskInfoList, and startAllTask relies on the same task objects that are
     * now stored in the maps.
     */
    private Observable<Boolean> initData() {
        return ExpUploadTaskInfoDbManager.getTaskInfoList(UCManagerUtil.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<UploadTaskInfo>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<UploadTaskInfo> uploadTaskInfoList) {
                        formatData(uploadTaskInfoList);
                        initReportManagers(mDentryIdListMap);
                        startAllTask(uploadTaskInfoList);
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Re-submits every task whose status is none of success, pause or stop, for example a task
     * that was saved in the middle of an upload. The id returned by putTask is stored on the task
     * and persisted. The work runs inside defer on an io thread because the token callback blocks.
     */
    private void startAllTask(final List<UploadTaskInfo> uploadTaskInfoList) {
        if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
            return;
        }
        final Subscription subscription = Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                    if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS && uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_PAUSE && uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_STOP) {
                        // The token callback builds a TokenEntity from the token type and the
                        // three strings, asks the answer service, and converts the resulting
                        // TokenParam. toBlocking().first() is needed because IGetToken must return
                        // synchronously; an empty or failing stream therefore reaches the uploader
                        // as a thrown exception.
                        uploadTaskInfo.setTaskId(AttachmentUploadManager.getInstance().putTask(uploadTaskInfo, new IGetToken() {
                            @Override
                            public TokenInfo getToken(TokenType tokenType, String s, String s2, String s3) throws Exception {
                                TokenEntity tokenEntity = new TokenEntity(tokenType.toString(), s, s2, s3);
                                TokenInfo tokenInfo = ExpDataLayerHelper.INSTANCE.getAnswerService().getToken(tokenEntity)
                                        .flatMap(new Func1<TokenParam, Observable<TokenInfo>>() {
                                            @Override
                                            public Observable<TokenInfo> call(TokenParam tokenParam) {
                                                return Observable.just(ExpCoreUtil.tokenParam2TokenInfo(tokenParam));
                                            }
                                        }).toBlocking().first();
                                return tokenInfo;
                            }
                        }));
                        // Writes the new task id to the database so the stored row matches the
                        // task that is now queued.
                        updateUploadTaskInfo(uploadTaskInfo);
                        ExpLog.d(TAG, "startTasks");
                    }
                }
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        Log.d(TAG, "startTasks success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "startTasks fail: " + throwable.toString());
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * Resolves a session's dentry ids to task objects in list order and skips ids that are no
     * longer in the task map, which happens after deleteUploadTaskInfo. Returns null when the
     * session has no ids, but an empty list when all of its ids have been deleted.
     */
    public List<UploadTaskInfo> getUploadTaskInfoList(String sessionId) {
        if (mDentryIdListMap != null) {
            List<String> dentryIdList = mDentryIdListMap.get(sessionId);
            if (dentryIdList != null && !dentryIdList.isEmpty()) {
                List<UploadTaskInfo> uploadTaskInfoList = new ArrayList<>(dentryIdList.size());
                for (String dentryId : dentryIdList) {
                    UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
                    if (uploadTaskInfo != null) {
                        uploadTaskInfoList.add(uploadTaskInfo);
                    }
                }
                return uploadTaskInfoList;
            }
        }
        return null;
    }

    public UploadTaskInfo getUploadTaskInfo(String dentryId) {
        if (mTaskInfoWithDentryIdMap != null) {
            return mTaskInfoWithDentryIdMap.get(dentryId);
        }
        return null;
    }

    /**
     * Rebuilds both maps from scratch. A dentry id is listed only once per session, and a later
     * task with the same dentry id overwrites the earlier one in the task map. Example: the tasks
     * (s1,d1), (s1,d2), (s2,d1) give s1→[d1,d2] and s2→[d1], and d1 maps to the third task.
     */
    private void formatData(List<UploadTaskInfo> uploadTaskInfoList) {
        mDentryIdListMap.clear();
        mTaskInfoWithDentryIdMap.clear();
        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                String sessionId = uploadTaskInfo.getSessionId();
                String dentryId = uploadTaskInfo.getDentryId();
                List<String> dentryIds = mDentryIdListMap.get(sessionId);
                if (dentryIds == null) {
                    dentryIds = new ArrayList<>();
                    mDentryIdListMap.put(sessionId, dentryIds);
                }
                if (!dentryIds.contains(uploadTaskInfo.getDentryId())) {
                    dentryIds.add(uploadTaskInfo.getDentryId());
                }
                mTaskInfoWithDentryIdMap.put(dentryId, uploadTaskInfo);
            }
        }
    }

    /**
     * One deadline request covers all sessions. doOnNext runs after observeOn, so managers are
     * created and started on the main thread.
     */
    private void initReportManagers(final Map<String, List<String>> dentryIdListMap) {
        // The old managers are stopped before the map is cleared; clearing the map alone would
        // leave them running with no way to reach them.
        stopAllReportManger();
        mReportManagers.clear();
        if (dentryIdListMap == null) {
            return;
        }
        // Copies the keys so the request and the loop below use a fixed snapshot of the sessions,
        // even if tasks are added before the response arrives.
        final List<String> sessionIdList = new ArrayList<>(dentryIdListMap.keySet());
        if (sessionIdList.isEmpty()) {
            return;
        }
        Subscription subscription = ExpDataLayerHelper.INSTANCE.getAnswerService().getDeadline(sessionIdList)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<AttachmentUploadDeadlineVo>() {
                    @Override
                    public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {
                        for (String sessionId : sessionIdList) {
                            List<UploadTaskInfo> taskInfoList = getUploadTaskInfoList(sessionId);
                            if (taskInfoList == null || taskInfoList.isEmpty()) {
                                continue;
                            }
                            // The answer id and the report interval are taken from the session's
                            // first task only.
                            UploadTaskInfo uploadTaskInfo = taskInfoList.get(0);
                            // countDown is the session's deadline minus the server's current time,
                            // both taken from the same response. For example, a deadline of 10000
                            // and a current time of 7000 give 3000. A session at or past its
                            // deadline gets no manager.
                            long countDown = attachmentUploadDeadlineVo.getDeadlines().get(sessionId) - attachmentUploadDeadlineVo.getCurrentTime();
                            if (countDown > 0) {
                                ExamUploadProgressReportManager reportManager = new ExamUploadProgressReportManager(sessionId, uploadTaskInfo.getUserPaperAnswerId(),
                                        uploadTaskInfo.getAttachmentUploadProgressReportInterval(), countDown);
                                reportManager.start();
                                // put returns the manager it replaces; that manager is stopped
                                // only after the new one has started, so the session is never left
                                // without a running manager.
                                ExamUploadProgressReportManager oldReportManager = mReportManagers.put(sessionId, reportManager);
                                if (oldReportManager != null) {
                                    oldReportManager.stop();
                                }
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentUploadDeadlineVo>() {
                    @Override
                    public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Returns 0 when the session has no manager, which also covers a session whose deadline had
     * already passed when the manager would have been created.
     */
    public long getReportCountDown(String sessionId) {
        if (mReportManagers != null) {
            ExamUploadProgressReportManager reportManager = mReportManagers.get(sessionId);
            if (reportManager != null) {
                return reportManager.getCountDown();
            }
        }
        return 0;
    }

    /**
     * Does nothing if the session has no manager, so the value is not kept for a manager created
     * later.
     */
    public void updateReportCountDown(String sessionId, long countDown) {
        if (mReportManagers != null) {
            ExamUploadProgressReportManager reportManager = mReportManagers.get(sessionId);
            if (reportManager != null) {
                reportManager.setCountDown(countDown);
            }
        }
    }

    /**
     * Marks every task still present in the session as report-success and persists each one.
     */
    public void setTaskReportSuccessBySessionId(String sessionId) {
        if (mDentryIdListMap == null || mDentryIdListMap.isEmpty()) {
            return;
        }
        List<UploadTaskInfo> taskInfoList = getUploadTaskInfoList(sessionId);
        if (taskInfoList == null || taskInfoList.isEmpty()) {
            return;
        }
        for (UploadTaskInfo uploadTaskInfo : taskInfoList) {
            uploadTaskInfo.syncSetReportSuccess();
            updateUploadTaskInfo(uploadTaskInfo);
        }
    }

    /**
     * Marks a single task as in the middle of being reported and persists it; unknown dentry ids
     * are ignored.
     */
    public void setTaskReportingByDentryId(String dentryId) {
        if (mTaskInfoWithDentryIdMap == null || mTaskInfoWithDentryIdMap.isEmpty()) {
            return;
        }
        UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }
        uploadTaskInfo.setUploadReportState(UploadReportState.REPORTING);
        updateUploadTaskInfo(uploadTaskInfo);
    }

    /**
     * A new percent resets the report state to WAIT_REPORT, so the change counts as not yet
     * reported. The task is persisted and the dentry id is posted so listeners can refresh that
     * item.
     */
    public void setTaskPercent(String dentryId, int percent) {
        if (mTaskInfoWithDentryIdMap == null || mTaskInfoWithDentryIdMap.isEmpty()) {
            return;
        }
        UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }
        uploadTaskInfo.setPercent(percent);
        uploadTaskInfo.setUploadReportState(UploadReportState.WAIT_REPORT);
        updateUploadTaskInfo(uploadTaskInfo);
        EventBus.postEvent("ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED", dentryId);
    }

    /**
     * Changes the status and persists it. getUploadingCount and startAllTask read this value, so
     * for example pause or stop keeps the task from being re-queued on the next init.
     */
    public void setTaskState(String dentryId, int status) {
        if (mTaskInfoWithDentryIdMap == null || mTaskInfoWithDentryIdMap.isEmpty()) {
            return;
        }
        UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }
        uploadTaskInfo.setStatus(status);
        updateUploadTaskInfo(uploadTaskInfo);
        EventBus.postEvent("ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED", dentryId);
    }

    /**
     * Inserts the row asynchronously and ignores both the result and any error. The subscription
     * is not tracked, so clear() does not cancel a pending write.
     */
    private void saveUploadTaskInfo(UploadTaskInfo uploadTaskInfo) {
        ExpUploadTaskInfoDbManager.saveUploadTaskInfo(uploadTaskInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Updates the row asynchronously and ignores both the result and any error; every setter in
     * this class depends on it to persist changes.
     */
    private void updateUploadTaskInfo(UploadTaskInfo uploadTaskInfo) {
        ExpUploadTaskInfoDbManager.updateUploadTaskInfo(uploadTaskInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Registers a task without replacing an existing entry for the same dentry id. The first task
     * for a session that has no manager triggers a deadline request. Afterwards the task is saved
     * and a count-change event is posted for its session.
     */
    public void addUploadTaskInfo(UploadTaskInfo uploadTaskInfo) {
        if (uploadTaskInfo != null) {
            String sessionId = uploadTaskInfo.getSessionId();
            String dentryId = uploadTaskInfo.getDentryId();
            if (mDentryIdListMap != null) {
                List<String> dentryIds = mDentryIdListMap.get(sessionId);
                if (dentryIds == null) {
                    dentryIds = new ArrayList<>();
                    mDentryIdListMap.put(sessionId, dentryIds);
                }
                if (!dentryIds.contains(dentryId)) {
                    dentryIds.add(dentryId);
                }
            }
            if (mTaskInfoWithDentryIdMap != null && !mTaskInfoWithDentryIdMap.containsKey(dentryId)) {
                mTaskInfoWithDentryIdMap.put(dentryId, uploadTaskInfo);
            }
            // The check runs right away, but the manager is only stored when the deadline response
            // arrives. Two adds for the same new session before then each send a request, and the
            // later response stops and replaces the earlier manager.
            if (mReportManagers != null && !mReportManagers.containsKey(sessionId)) {
                createNewReportManager(uploadTaskInfo);
            }
        }
         saveUploadTaskInfo(uploadTaskInfo);
        EventBus.postEvent("ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE", uploadTaskInfo.getSessionId());
    }

    /**
     * Posts the count change, stops the upload, and removes the task from the task map and the
     * database. The dentry id stays in the session's id list, and getUploadTaskInfoList skips it.
     */
    public void deleteUploadTaskInfo(String dentryId, String sessionId) {
        if (mTaskInfoWithDentryIdMap == null || TextUtils.isEmpty(dentryId)) {
            return;
        }
        EventBus.postEvent("ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE", sessionId);
        AttachmentUploadManager.getInstance().stop(dentryId);
        mTaskInfoWithDentryIdMap.remove(dentryId);
        deleteUploadTaskInfoFromDb(UcManagerUtil.getUserId(), dentryId);
    }

    private void deleteUploadTaskInfoFromDb(String userId, String dentryId) {
        ExpUploadTaskInfoDbManager.deleteTaskInfo(userId, dentryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Single-session form of initReportManagers; the answer id and the report interval come from
     * the task that was passed in, not from the session's first stored task.
     */
    private void createNewReportManager(final UploadTaskInfo uploadTaskInfo) {
        if (uploadTaskInfo == null) {
            return;
        }
        final List<String> sessionIdList = new ArrayList<>();
        sessionIdList.add(uploadTaskInfo.getSessionId());
        Subscription subscription = ExpDataLayerHelper.INSTANCE.getAnswerService().getDeadline(sessionIdList)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<AttachmentUploadDeadlineVo>() {
                    @Override
                    public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {
                        for (String sessionId : sessionIdList) {
                            long countDown = attachmentUploadDeadlineVo.getDeadlines().get(sessionId) - attachmentUploadDeadlineVo.getCurrentTime();
                            if (countDown > 0) {
                                ExamUploadProgressReportManager reportManager = new ExamUploadProgressReportManager(sessionId, uploadTaskInfo.getUserPaperAnswerId(),
                                        uploadTaskInfo.getAttachmentUploadProgressReportInterval(), countDown);
                                reportManager.start();
                                ExamUploadProgressReportManager oldReportManager = mReportManagers.put(sessionId, reportManager);
                                if (oldReportManager != null) {
                                    oldReportManager.stop();
                                }
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentUploadDeadlineVo>() {
                    @Override
                    public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Counts every task that is not in success status, including paused, stopped or failed ones.
     * Returns 0 for an empty session id or an unknown session.
     */
    public int getUploadingCount(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return 0;
        }
        int count = 0;
        List<UploadTaskInfo> uploadTaskInfoList = getUploadTaskInfoList(sessionId);
        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                 if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same count as above, limited to tasks whose question id equals questionId; questionId is the
     * receiver of equals, so a task with a null question id is not counted.
     */
    public int getUploadingCount(String sessionId, String questionId) {
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(questionId)) {
            return 0;
        }
        int count = 0;
        List<UploadTaskInfo> uploadTaskInfoList = getUploadTaskInfoList(sessionId);
        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                if (questionId.equals(uploadTaskInfo.getQuestionId())) {
                    if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Setting mInstance to null means the next getInstance builds a fresh object. This object's
     * maps are emptied, its managers stopped and its subscriptions cancelled. mReportManagers
     * keeps its stopped entries until initReportManagers clears it.
     */
    public void clear() {
        mInstance = null;
        if (mTaskInfoWithDentryIdMap != null) {
            mTaskInfoWithDentryIdMap.clear();
        }
        if (mDentryIdListMap != null) {
            mDentryIdListMap.clear();
        }
        mHasInit = false;
        stopAllReportManger();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        AttachmentUploadManager.getInstance().clear();
    }

    /**
     * Stops each manager but leaves the map entries in place; callers that need an empty map clear
     * it themselves.
     */
    private void stopAllReportManger() {
        if (mReportManagers == null || mReportManagers.isEmpty()) {
            return;
        }
        for (String key : mReportManagers.keySet()) {
            ExamUploadProgressReportManager reportManager = mReportManagers.get(key);
            if (reportManager != null) {
                reportManager.stop();
            }
        }
    }
}

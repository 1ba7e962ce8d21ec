/*
 * Counts down the remaining exam time for one session and reports that session's attachment upload
 * progress to the answer service. start runs two RxJava timers. The first ticks every second: it
 * lowers mCountDown and posts it on the event bus, reports on each tick once DEVIATION_TIME or
 * less remains, and stops both timers at zero. The second reports every mReportInterval seconds.
 * Each report takes the session's tasks flagged for reporting from
 * AttachmentUploadTaskDataManager, marks them as reporting, and sends them. On success the session
 * is marked reported, and a failure whose code contains TIME_LIMIT calls stop.
 */
package com.nd.ele.android.exp.core.attachment;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.UploadReportCountDown;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.common.widget.model.CommonBizException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamUploadProgressReportManager{

    /**
     * Seconds between automatic reports, used when the constructor gets an interval of zero or
     * less.
     */
    private static final int DEFAULT_INTERVAL = 10;
    /**
     * Uses milliseconds, like mCountDown: starting from 5000, the ticks see 4000, 3000, 2000, 1000
     * and 0, and the last three each trigger a report.
     */
    private static final long DEVIATION_TIME = 2000;      //交卷前一定时间上报, 尽量保证终点时间所有的已完成资源已上报. 在考时少于此时间内,进行最后一次上报

    /**
     * Keys the task lookups and the posted countdown events.
     */
    private String mSesssionId;
    /**
     * Id sent with each reportUploadProgress request.
     */
    private String mUserPaperAnswerId;
    private int mReportInterval = DEFAULT_INTERVAL;
    private Subscription mCountDownSubscription;
    private Subscription mAutoReportSubscription;
    /**
     * Remaining exam time in milliseconds, lowered by 1000 per tick, so a start value that is not
     * a multiple of 1000 ends below zero.
     */
    private long mCountDown;

    /**
     * interval is in seconds and countDown in milliseconds.
     */
    public ExamUploadProgressReportManager(String sessionId, String userPaperAnswerId, int interval, long countDown) {
        mSesssionId = sessionId;
        mUserPaperAnswerId = userPaperAnswerId;
        if(interval > 0) {
            mReportInterval = interval;
        }
        mCountDown = countDown;
    }

    /**
     * Both timers run until stop is called, either directly, by the countdown reaching zero, or by
     * a TIME_LIMIT error.
     */
    public void start(){
        startCountDown();
        startAutoReport();
    }

    private void startCountDown(){
        // The first tick arrives after one second, so the first posted value is countDown minus
        // 1000. Ticks are observed on the main thread, which is where mCountDown changes.
        mCountDownSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        mCountDown -= 1000;//倒计时减少一秒
                        // Carries the session id so listeners can tell which session's countdown
                        // this is.
                        EventBus.postEvent("ele.exp.core.EVENT_UPLOAD_COUNT_DOWN", new UploadReportCountDown(mSesssionId, mCountDown));

                        //考时少于DEVIATION_TIME,进行最后一次上报
                        if(mCountDown <= DEVIATION_TIME){
                            reportProgress();
                        }

                        // This comes after the report call, so the final tick still sends one.
                        // stop cancels only the two timers, not the report request just made.
                        if(mCountDown <= 0){
                            stop();
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }
            );
    }

    private void startAutoReport(){
        // The first report comes one full interval after start: with 10 it fires at 10 s, 20 s and
        // so on.
        mAutoReportSubscription = Observable.interval(mReportInterval, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        reportProgress();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }
            );
    }

    /**
     * Callers may call this directly to force a report. No request is made when no task needs
     * reporting.
     */
    public void reportProgress(){
        List<AttachmentUploadProgressBody> list = getNeedReportUploadTaskInfo(mSesssionId);
        if(list == null || list.isEmpty()){
            return;
        }

        // The request's subscription is not kept, so stop cannot cancel a request already in
        // flight.
        ExpDataLayerHelper.INSTANCE.getAnswerService()
            .reportUploadProgress(mUserPaperAnswerId, list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Action1<List<UserAnswerInfo>>() {
                    @Override
                    public void call(List<UserAnswerInfo> userAnswerInfos) {
                        // Success is recorded by session id, not by the dentry ids in the list
                        // that was sent.
                        AttachmentUploadTaskDataManager.getInstance().setTaskReportSuccessBySessionId(mSesssionId);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a business exception whose code contains TIME_LIMIT stops the
                        // timers. Any other error is ignored, and the timers keep running.
                        if(throwable instanceof CommonBizException) {
                            String code = ((CommonBizException) throwable).getCode();
                            if (!TextUtils.isEmpty(code) && code.contains("TIME_LIMIT")) {
                                //超过考试时间.停止上报
                                stop();
                            }
                        }
                    }
                }
            );
    }

    /**
     * Returns null when the session has no tasks, and an empty list when none of them is flagged.
     */
    private List<AttachmentUploadProgressBody> getNeedReportUploadTaskInfo(String sessionId){
        List<UploadTaskInfo> list = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(sessionId);
        if(list == null || list.isEmpty()){
            return null;
        }

        List<AttachmentUploadProgressBody> result = new ArrayList<>();
        for(UploadTaskInfo task : list){
            if(task.getNeedReport()){
                // The task is marked as reporting, by dentry id, before the request is sent.
                AttachmentUploadTaskDataManager.getInstance().setTaskReportingByDentryId(task.getDentryId());

                AttachmentUploadProgressBody body = uploadTaskInfo2ProgressBody(task);
                if(body != null){
                    result.add(body);
                }
            }
        }

        return result;
    }

    private AttachmentUploadProgressBody uploadTaskInfo2ProgressBody(UploadTaskInfo task){
        if(task == null){
            return null;
        }

        // Every status other than success is sent as uploading.
        int status = task.getStatus() == UploadTaskInfo.STATUS_SUCCESS ? AttachmentUploadProgressBody.STATUS_SUCCESS : AttachmentUploadProgressBody.STATUS_UPLOADING;
        return new AttachmentUploadProgressBody(
            task.getQuestionId(),
            task.getDentryId(),
            task.getPercent(),
            status
        );
    }

    public long getCountDown() {
        return mCountDown;
    }

    /**
     * Restarts only the countdown timer from the new value. The auto-report timer keeps its own
     * schedule, and if stop was already called it stays stopped.
     */
    public void setCountDown(long countDown) {
        if(mCountDownSubscription != null){
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }

        mCountDown = countDown;
        startCountDown();
    }

    /**
     * Each subscription is set to null after it is cancelled, so a second call does nothing.
     */
    public void stop(){
        if(mAutoReportSubscription != null){
            mAutoReportSubscription.unsubscribe();
            mAutoReportSubscription = null;
        }

        if(mCountDownSubscription != null){
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
    }
}

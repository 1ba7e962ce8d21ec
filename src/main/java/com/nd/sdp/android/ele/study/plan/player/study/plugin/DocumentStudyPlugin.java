/*
 * Records how long a document is read on each page and uploads those intervals. Page changes and a
 * 30-second Handler tick close the current ReadStudyProgressRecord and queue it. ReadUploadTask
 * runs in the background and posts queued records one at a time through ProgressApi. onAppStart
 * sets isReaderPlay and starts both the tick and the task. onAppDestroy clears the flag, stops the
 * tick and queues the open record, so the task drains the list and then ends.
 */
package com.nd.sdp.android.ele.study.plan.player.study.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.study.plan.player.model.ReadStudyProgressRecord;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.UploadDataParam;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.utils.MacUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocumentStudyPlugin extends ReaderPlugin {

    /**
     * Holds the running upload task, or null when none runs. The task clears it when its loop
     * ends.
     */
    private ReadUploadTask readUploadTask;
    private ReportHandle handler;
    /**
     * Delay in milliseconds for sendEmptyMessageDelayed: 30 * 1000 = 30000, so an open record is
     * cut into pieces of about 30 seconds.
     */
    private static final int UPLOAD_INTERVAL = 30 * 1000;

    //阅读学习上报定义
    private ResPlayVo resInfo;//文档资源
    /**
     * Finished records waiting for upload. Both the main thread and the upload task use this list,
     * so every access locks on the list itself.
     */
    private ArrayList<ReadStudyProgressRecord> readStudyProgressRecordList = new ArrayList<ReadStudyProgressRecord>();
    /**
     * Record for the page being read now. It is null when no record is open, either because the
     * user is not logged in or because it was just closed.
     */
    private ReadStudyProgressRecord readStudyProgressRecord;
    private int startTime;
    /**
     * volatile because the upload loop and its error callbacks read this flag while the main
     * thread changes it.
     */
    private volatile boolean isReaderPlay;

    public DocumentStudyPlugin(PluginContext context, PluginEntry info) {
        super(context, info);

        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            resInfo = (ResPlayVo) bundle.getSerializable("RESOURCE_INFO");
        }
    }


    @Override
    public void onAppStart() {
        super.onAppStart();
        // Creates the Handler only when none exists, so a repeated start does not add a second
        // chain of ticks.
        if (handler == null) {
            handler = new ReportHandle();
            handler.sendEmptyMessageDelayed(0, UPLOAD_INTERVAL);
        }
        resetTask();
        isReaderPlay = true;
    }

    @Override
    public void onAppDestroy() {
        // Cleared first so the upload loop stops once the queue is empty, and failed uploads are
        // no longer re-queued.
        isReaderPlay = false;
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        //当前有未保存的播放记录，先保存
        if (readStudyProgressRecord != null) {
            // Times are whole seconds since the epoch, cast to int.
            int endTime = (int) (System.currentTimeMillis() / 1000);
            readStudyProgressRecord.setEndTime(endTime);
            addRecord(readStudyProgressRecord);
            readStudyProgressRecord = null;
        }
        super.onAppDestroy();
    }

    @Override
    public boolean onBeforePageChanged(int oldPageIndex, int pageIndex) {
        if (readStudyProgressRecord != null) { //结束播放时保存的播放进度
            int endTime = (int) (System.currentTimeMillis() / 1000);
            readStudyProgressRecord.setEndTime(endTime);
            addRecord(readStudyProgressRecord);
            readStudyProgressRecord = null;
        }
        return false;
    }

    @Override
    public void onAfterPageChanged(int currentPageIndex) {
        // A record is opened only for logged-in users.
        if (UCManagerUtil.isUserLogin()) {
            startTime = (int) (System.currentTimeMillis() / 1000);
            readStudyProgressRecord = new ReadStudyProgressRecord();
            readStudyProgressRecord.setStartTime(startTime);
            // Example: moving to page 5 gives startPosition 4 and endPosition 5.
            readStudyProgressRecord.setStartPosition(currentPageIndex - 1);//这边默认变化一页，所以减1
            readStudyProgressRecord.setEndPosition(currentPageIndex);
        }
    }

    private void addRecord(ReadStudyProgressRecord record) {
        synchronized (readStudyProgressRecordList) {
            readStudyProgressRecordList.add(record);
        }
    }

    private boolean hasPendingRecord() {
        synchronized (readStudyProgressRecordList) {
            return !readStudyProgressRecordList.isEmpty();
        }
    }

    /**
     * Starts a task only if none is running, because a running task already serves newly queued
     * records.
     */
    private void resetTask() {
        if (readUploadTask == null) {
            readUploadTask = new ReadUploadTask();
            readUploadTask.execute();
        }
    }

    /**
     * Splits the open record on each tick by queuing it with an end time of now and opening a new
     * one that starts now on the same pages. Example: a record started at 100 is queued as 100–130
     * at the tick at 130, and reading continues in a new record from 130.
     */
    private class ReportHandle extends Handler {
        private boolean isRun = true;

        @Override
        public void handleMessage(Message msg) {
            // A message that was already queued before stop or destroy returns here without
            // rescheduling, which ends the chain of ticks.
            if (!isRun) {
                return;
            }
            if (handler == null) {
                return;
            }
            if (!isReaderPlay) {
                return;
            }
            if (readStudyProgressRecord != null) { //发送消息时保存播放进度
                int now = (int) (System.currentTimeMillis() / 1000);
                readStudyProgressRecord.setEndTime(now);
                addRecord(readStudyProgressRecord);

                ReadStudyProgressRecord temp = new ReadStudyProgressRecord();
                temp.setStartTime(now);
                temp.setStartPosition(readStudyProgressRecord.getStartPosition());
                temp.setEndPosition(readStudyProgressRecord.getEndPosition());
                readStudyProgressRecord = temp;
            }
            handler.sendEmptyMessageDelayed(0, UPLOAD_INTERVAL);
        }

        public void stop() {
            isRun = false;
        }

    }


    /**
     * Each round removes the oldest queued record, sends it as a one-element list with a body from
     * MacUtil, then sleeps one second. At most one record goes out per second.
     */
    private class ReadUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {
            // The loop keeps running after destroy until the queue is empty, so the records closed
            // in onAppDestroy are still sent.
            while (hasPendingRecord() || isReaderPlay) {
                if (hasPendingRecord()) { //发现本地有保存未发送的进度，则发送
                    final ReadStudyProgressRecord studyProgressRecord;
                    synchronized (readStudyProgressRecordList) {
                        studyProgressRecord = readStudyProgressRecordList.remove(0);
                    }
                    try {
                        List<UploadDataParam> uploadDataParams = new ArrayList<>();
                        UploadDataParam uploadDataParam = new UploadDataParam();
                        uploadDataParam.setPs(studyProgressRecord.getStartPosition());
                        uploadDataParam.setPe(studyProgressRecord.getEndPosition());
                        uploadDataParam.setTs(studyProgressRecord.getStartTime());
                        uploadDataParam.setTe(studyProgressRecord.getEndTime());
                        uploadDataParams.add(uploadDataParam);

                        Gson gson = new Gson();
                        String data = gson.toJson(uploadDataParams);
                        String macBody = MacUtil.getMacBody(data);
                        // subscribe returns at once and the result is handled later on the main
                        // thread, so the loop does not wait for the upload.
                        ServiceManager.getProgressApi().uploadDocumentProgress(resInfo.getSessionVo().getProgressSessionId(), macBody, uploadDataParams)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed record goes back to the end of the queue only
                                        // while reading continues. After destroy it is dropped.
                                        if (isReaderPlay) {
                                            addRecord(studyProgressRecord);
                                        }
                                    }

                                    @Override
                                    public void onNext(String o) {

                                    }
                                });
                    } catch (Exception e) {
                        if (isReaderPlay) {
                            addRecord(studyProgressRecord); //上报出错，存回去
                        }
                    }
                }

                Thread.sleep(1000);
            }

            // Clearing the field lets a later resetTask start a new task.
            readUploadTask = null;
            return null;
        }
    }
}

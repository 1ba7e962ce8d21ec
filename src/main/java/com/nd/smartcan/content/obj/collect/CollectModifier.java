/*
 * Small setters, each of which patches one field of a task's stored upload or download event. Each
 * reads the event through CollectOrmDao, changes the field in memory and writes the whole event
 * back, and does nothing when no event is stored for the task. backgroundExecute runs a Runnable
 * on the backend scheduler without blocking the caller.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;

import rx.Observable;
import rx.Subscriber;

/**
 * 内部变更
 */
public class CollectModifier {

    private final static String TAG = "collect";

    /**
     * Fire-and-forget: the Observable only serves to move the work onto CSExecutor's backend
     * scheduler, and the caller gets no result and no completion signal.
     */
    public static void backgroundExecute(final Runnable runnable) {

        Observable<Void> observable = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                runnable.run();
                subscriber.onCompleted();
            }
        });
        observable.subscribeOn(CSExecutor.getBackendScheduler())
                .subscribe();
    }

    public static void setBucket(String gcid, String bucketName) {
        UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(gcid);
        if (uploadEvent != null) {
            uploadEvent.setBucketName(bucketName);
            CollectOrmDao.updateUploadEvent(gcid, uploadEvent);
        }
    }

    /**
     * 下载地址变更
     *
     * @param taskId           任务ID
     * @param downloadHost 收集的tempUrlHost
     */
    public static void modifyTempUrlHost(String taskId, String downloadHost) {
        // Sets the host field, whereas modifyDownloadHost sets downloadHost; the two are separate
        // fields of the event.
        DownloadEvent downloadEvent = CollectOrmDao.queryDownloadEvent(taskId);
        if (downloadEvent != null) {
            downloadEvent.setHost(downloadHost);
            CollectOrmDao.updateDownloadEvent(taskId, downloadEvent);
        }
    }

    public static void modifyDownloadHost(String taskId, String host) {
        DownloadEvent downloadEvent = CollectOrmDao.queryDownloadEvent(taskId);
        if (downloadEvent != null) {
            downloadEvent.setDownloadHost(host);
            CollectOrmDao.updateDownloadEvent(taskId, downloadEvent);
        }
    }

    /**
     * The given size replaces the stored file size, and analyseDownload later keeps a positive
     * stored size in preference to the task record's length.
     */
    public static void modifyDownloadSize(String taskId, long downloadSize) {
        DownloadEvent downloadEvent = CollectOrmDao.queryDownloadEvent(taskId);
        if (downloadEvent != null) {
            downloadEvent.setFileSize(downloadSize);
            CollectOrmDao.updateDownloadEvent(taskId, downloadEvent);
        }
    }

    public static void setUploadQuick(String taskId) {
        UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(taskId);
        if (uploadEvent != null) {
            uploadEvent.setQuick(true);
            CollectOrmDao.updateUploadEvent(taskId, uploadEvent);
        }
    }

    public static void modifyHit(String taskId, boolean hit) {
        DownloadEvent downloadEvent = CollectOrmDao.queryDownloadEvent(taskId);
        if (downloadEvent != null) {
            // The hit flag is stored as an int: 1 for true and 0 for false.
            downloadEvent.setHit(hit ? 1 : 0);
            CollectOrmDao.updateDownloadEvent(taskId, downloadEvent);
        }
    }
}

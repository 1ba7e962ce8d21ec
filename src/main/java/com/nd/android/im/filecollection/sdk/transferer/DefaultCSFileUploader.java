/*
 * Uploads one file through the transmit SDK and reports it as an Rx stream of UploadProgress.
 * upload validates the arguments in checkArgument, then flatMaps into uploadFunction, which builds
 * a task with genUploadTask and hands it to uploadFileToCSService. That method submits the task
 * and bridges the task's info stream into a PublishSubject. A SUCCESS event records the dentry ID
 * and update time and then completes, FAIL passes the task's error on, and any other status emits
 * a percentage. One UploadProgress instance is mutated and re-emitted for every event, so a
 * subscriber that keeps a reference sees it change.
 */
package com.nd.android.im.filecollection.sdk.transferer;

import android.content.Context;
import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/** 
 * 文件协作文件上传接口的默认实现，如果不需要自定义，请使用该类<p>
 * 调用{@link #upload(Uploadable, Context)}上传文件，用协作传输平台上传文件<p>
 */
public class DefaultCSFileUploader implements ICSFileUploader {

    @Override
    public Observable<UploadProgress> upload(Uploadable pUploadable, Context pContext) {
        // The argument check runs on the io scheduler, and flatMap calls its function from that
        // upstream emission. Task building and submit therefore happen on that io thread too.
        return checkArgument(pUploadable, pContext).
                subscribeOn(Schedulers.io()).
                flatMap(uploadFunction()).
                subscribeOn(Schedulers.io());
    }

	/**
     * 判断上传是否可以进行（比如参数是否合理等）
     * @param pUploadable 要上传文件的相关信息
     * @param pContext    上下文
     */
    private Observable<Uploadable> checkArgument(final Uploadable pUploadable, final Context pContext) {
        return Observable.create(new Observable.OnSubscribe<Uploadable>() {
            @Override
            public void call(Subscriber<? super Uploadable> subscriber) {
                // A missing argument is reported through onError rather than thrown, so the caller
                // receives it in the stream.
                if (pUploadable == null || pContext == null) {
                    subscriber.onError(new Throwable("Argument wrong"));
                    return;
                }
                // Exactly one value is emitted before completion, so the flatMap function runs
                // once per subscription.
                subscriber.onNext(pUploadable);
                subscriber.onCompleted();

            }
        });
    }

   	/**
   	 * 开始上传
   	 */
    protected Func1<Uploadable, Observable<UploadProgress>> uploadFunction() {
        return new Func1<Uploadable, Observable<UploadProgress>>() {
            @Override
            public Observable<UploadProgress> call(Uploadable pUploadable) {
                // Every subscription to upload reaches this point again, so each one builds and
                // submits its own task.
                IUploadTask task = genUploadTask(pUploadable);
                return uploadFileToCSService(task,pUploadable);
            }
        };
    }

    /**
     * 上传任务构造
     * @param pUploadable 上传配置参数
     * @return 上传任务
     */
    protected IUploadTask genUploadTask(Uploadable pUploadable) {
        // A null or empty MD5 gives a plain upload. Any other value adds quickTransmitBy with that
        // MD5, and the path, store name and token getter are set the same way in both branches.
        if (TextUtils.isEmpty(pUploadable.getMd5())) {
            return TransmitManager.taskBuilder(pUploadable.getServiceName())
                    .forUpload().fromPath(pUploadable.getFileLocalPath()).
                            toPath(pUploadable.getRemoteStoreName()).
                            getTokenBy(pUploadable.getTokenTaker()).
                            build();
        }
        return TransmitManager.taskBuilder(pUploadable.getServiceName())
                .forUpload().quickTransmitBy(pUploadable.getMd5())
                .fromPath(pUploadable.getFileLocalPath()).
                        toPath(pUploadable.getRemoteStoreName()).
                        getTokenBy(pUploadable.getTokenTaker()).
                        build();
    }


    /**
     * 用协作传输平台上传文件
     * @param pTask 上传配置信息
     * @param pUploadable 上传参数
     * @return 上传进度和状态信息
     */
    protected Observable<UploadProgress> uploadFileToCSService(final IUploadTask pTask, final Uploadable pUploadable) {
        try {
            // The task is submitted as soon as this method runs, before anyone subscribes to the
            // returned Observable.
            pTask.submit();
            // This single instance carries state across events. Uploaded and total bytes from the
            // last progress event are still present when the success event adds the dentry ID.
            final UploadProgress fileProgress = new UploadProgress();
            fileProgress.setData(pUploadable);
            // A PublishSubject does not replay, so the task stream is subscribed only after the
            // caller has subscribed to the subject.
            final PublishSubject publishSubject = PublishSubject.create();
            final Observable<IUploadTaskInfo> observable = pTask.getBean().asObservable();
            final Subscriber<IUploadTaskInfo> taskSubscriber = new Subscriber<IUploadTaskInfo>() {
                @Override
                public void onCompleted() {
                    publishSubject.onCompleted();
                }

                @Override
                public void onError(Throwable throwable) {
                    publishSubject.onError(throwable);
                }

                @Override
                public void onNext(IUploadTaskInfo iUploadTaskInfo) {
                    TransmitStatus transmitStatus = iUploadTaskInfo.getTransmitStatus();
                    // Only SUCCESS and FAIL end the stream. Every other status is treated as a
                    // progress update.
                    switch (transmitStatus) {
                        case SUCCESS:
                            onSuccess(publishSubject, iUploadTaskInfo, fileProgress);
                            break;
                        case FAIL:
                            onFail(publishSubject, iUploadTaskInfo, fileProgress);
                            break;
                        default:
                            onProgress(publishSubject, iUploadTaskInfo, fileProgress);
                    }
                }
            };
            return Observable.create(new Observable.OnSubscribe<UploadProgress>() {
                @Override
                public void call(Subscriber<? super UploadProgress> subscriber) {
                    // The caller's subscriber is attached to the subject before the task stream
                    // starts, so the first task event is not missed.
                    publishSubject.subscribe(subscriber);
                    observable.subscribeOn(Schedulers.io()).subscribe(taskSubscriber);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Failures from submit or from getting the task stream end up here and reach the
            // caller through onError instead of being thrown.
            return Observable.error(e);
        }
    }

    /**
     * 进度更新
     */
    protected void onProgress(PublishSubject<UploadProgress> pPublishSubject,IUploadTaskInfo pTaskInfo, UploadProgress pCollectionFileProgress) {
        // Progress stays 0 when the total is 0, which avoids dividing by zero. For example, 512 of
        // 2048 bytes gives 512 * 100 / 2048 = 25.
        int progress = 0;
        if (pTaskInfo.getTotal() != 0) {
            progress = (int) (pTaskInfo.getProgress() * 100 / pTaskInfo.getTotal());
        }
        pCollectionFileProgress.setUploaded(pTaskInfo.getProgress());
        pCollectionFileProgress.setTotal(pTaskInfo.getTotal());
        pCollectionFileProgress.setProgress(progress);
        pPublishSubject.onNext(pCollectionFileProgress);
    }

    /**
     * 上传失败
     */
    private void onFail(PublishSubject<UploadProgress> pPublishSubject,IUploadTaskInfo pTaskInfo, UploadProgress pCollectionFileProgress) {
        // The task's error ends the subject. The progress object is not updated, and no value is
        // emitted for the failure.
        pPublishSubject.onError(pTaskInfo.getError());
    }

    /**
     * 上传完成
     */
    private void onSuccess(PublishSubject<UploadProgress> pPublishSubject,IUploadTaskInfo pTaskInfo, UploadProgress pCollectionFileProgress) {
        // Status is not set here, so mStatus keeps its default. The final emission is followed at
        // once by onCompleted.
        pCollectionFileProgress.setDentryID(pTaskInfo.getDentryId());
        pCollectionFileProgress.setLastUpdateTime(pTaskInfo.getLastUpdateTime());
        pPublishSubject.onNext(pCollectionFileProgress);
        pPublishSubject.onCompleted();
    }
}

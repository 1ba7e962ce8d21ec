/*
 * Uploads an Uploadable to the CS service through TransmitManager and reports progress as an
 * RxJava stream. getUploadObservable checks the input up front, then asks the uploadable for a
 * CSSession; uploadFile builds an UploadParam from that session and the local file, and
 * getUploadObsByParam turns it into a task whose status events become UploadProgress items. The
 * stream ends on the first item at 100, which is emitted only for SUCCESS, and at that point an
 * empty dentry ID on the uploadable is filled from the task.
 */
package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.utils.FileUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class CSFileUploader {
    public CSFileUploader() {
    }

    /**
     * Prefers the local URI as a string. Only if that is missing or empty does it use
     * storeFolder/storeName, and only when that file exists; otherwise it returns null.
     */
    private String getFromPath(Uploadable uploadable) {
        String fromPath = null;

        if (null != uploadable.getLocalUri()) {
            Uri localUri = uploadable.getLocalUri();
            fromPath = localUri.toString();
        }

        if(TextUtils.isEmpty(fromPath)){
            String filePath = uploadable.getStoreFolder() + File.separator + uploadable.getStoreName();
            if(FileUtils.isFileExist(filePath)){//文件已经存在的情况下
                fromPath = filePath;
            }
        }

        return fromPath;
    }

    /**
     * The check runs at call time and throws IllegalArgumentException when the dentry ID and MD5
     * are both empty and the local source does not exist. Later, a null session becomes a "Session
     * Invalid" error in the stream.
     */
    public Observable<UploadProgress> getUploadObservable(final Uploadable file, final Context ctx) {
        final String fromPath = getFromPath(file);

        if (TextUtils.isEmpty(file.getDentryID())
                && TextUtils.isEmpty(file.getMD5())
                && !IMFileUtils.uriExists(ctx, fromPath)) {
            throw new IllegalArgumentException("File md5 and localPath can not both invalid.");
        }


        return Observable.just(file)
                         .flatMap(new Func1<Uploadable, Observable<CSSession>>() {
                             @Override
                             public Observable<CSSession> call(Uploadable uploadable) {
                                 return uploadable.getUploadSessionObservable();
                             }
                         })
                         .flatMap(new Func1<CSSession, Observable<UploadProgress>>() {
                             @Override
                             public Observable<UploadProgress> call(CSSession s) {
                                 if (null != s) {
                                     return uploadFile(file, s, ctx);
                                 }
                                 return Observable.error(new RuntimeException("Session Invalid"));
                             }
                         });
    }

    /**
     * Builds a public upload task for the service named in the session's path, with the MD5 used
     * for quick transfer. The session string is parsed as a UUID only when the task asks for it,
     * so a string that is not a UUID fails at that point.
     */
    private Observable<IUploadTaskInfo> getUploadObsByParam(UploadParam uploadParam) {

        final String session = uploadParam.session;
        final String serviceName = uploadParam.serviceName;

        // 创建上传任务
        IUploadTaskBuilder builder = TransmitManager.taskBuilder(serviceName)
                .forUpload().setPublic();

        final IUploadTask task = builder
                .fromPath(uploadParam.fromPath)
                .toPath(uploadParam.toPath)
                .quickTransmitBy(uploadParam.md5)
                .getSessionBy(new IGetSession() {
                    @Override
                    public UUID getSession() {
                        return UUID.fromString(session);
                    }
                }).build();
        // The task is submitted only when the status stream is subscribed to, so nothing uploads
        // until then. A failed submit is rethrown as a RuntimeException.
        return task.getBean().asObservable().doOnSubscribe(new Action0() {
            @Override
            public void call() {
                try {
                    task.submit();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    /**
     * Builds the parameters lazily on subscription, maps each task status to an UploadProgress,
     * and stops after the first item at 100.
     */
    private Observable<UploadProgress> uploadFile(final Uploadable data, final CSSession session, final Context context) {

        return Observable.create(new Observable.OnSubscribe<UploadParam>() {
            @Override
            public void call(Subscriber<? super UploadParam> subscriber) {

                try {
                    UploadParam uploadParam = new UploadParam();

                    uploadParam.serviceName = FileUtils.getServiceNameFromCsPath(session.getPath());
                    uploadParam.session = session.getSession();
                    uploadParam.toPath = session.getPath();
                    uploadParam.md5 = data.getMD5();

                    // This source order differs from getFromPath: the stored file is tried first,
                    // then the local URI.
                    String filePath = data.getStoreFolder() + File.separator + data.getStoreName();
                    if(FileUtils.isFileExist(filePath)){//文件已经存在的情况下
                        uploadParam.fromPath = filePath;
                    } else {
                        Uri localUri = data.getLocalUri();
                        if (null != localUri && IMFileUtils.uriExists(context, localUri.toString())) {
                            uploadParam.fromPath = localUri.toString();
                        } else {
                            //本地文件不存在时，生成一个下载目录下的随机文件名
                            if (TextUtils.isEmpty(data.getStoreName())) {
                                String downloadFileName = data.getMD5() + UUID.randomUUID();
                                uploadParam.fromPath = "/sdcard/download" + "/" + downloadFileName;
                            } else {
                                String downloadFileName = UUID.randomUUID() + data.getStoreName();
                                uploadParam.fromPath = "/sdcard/download" + "/" + downloadFileName;
                            }
                        }
                    }

                    subscriber.onNext(uploadParam);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        }).flatMap(new Func1<UploadParam, Observable<UploadProgress>>() {
                       @Override
                       public Observable<UploadProgress> call(UploadParam uploadParam) {

                           return getUploadObsByParam(uploadParam).map(new Func1<IUploadTaskInfo, UploadProgress>() {
                               @Override
                               public UploadProgress call(IUploadTaskInfo info) {

                                   UploadProgress progress = new UploadProgress();
                                   progress.setData(data);

                                   switch (info.getTransmitStatus()) {
                                       case TRANSMITTING:
                                           if (info.getTotal() == 0) {
                                               progress.setProgress(0);
                                           } else {
                                               // For example, 300 of 1200 gives 25, and a total of
                                               // 0 reports 0.
                                               progress.setProgress((int) (info.getProgress() * 100 / info.getTotal()));
                                           }
                                           break;
                                       case SUCCESS:
                                           progress.setProgress(100);
                                           break;
                                       case FAIL:
                                           // Throwing inside map ends the stream with this error.
                                           throw new RuntimeException("upload Fail");
                                       default:
                                           break;
                                   }

                                   // While still TRANSMITTING the value is held at 99, even when
                                   // all bytes are sent. Only SUCCESS reaches 100, which is the
                                   // item that ends the stream below.
                                   if (progress.getProgress() == 100 && info.getTransmitStatus() == TransmitStatus.TRANSMITTING) {
                                       progress.setProgress(99);
                                   }

                                   // An existing dentry ID is kept; only an empty one is filled
                                   // from the task info.
                                   if (progress.getProgress() == 100 && TextUtils.isEmpty(data.getDentryID())) {
                                       data.setDentryID(info.getDentryId());
                                   }

                                   return progress;
                               }
                           });
                       }
                   }
                ).takeUntil(new Func1<UploadProgress, Boolean>() {
                    @Override
                    public Boolean call(UploadProgress uploadProgress) {
                        return uploadProgress.getProgress() == 100;
                    }
                });
    }

    /**
     * Holds the values collected in uploadFile and read by getUploadObsByParam.
     */
    private static class UploadParam {

        String fromPath;

        String toPath;

        String md5;

        public String session;

        String serviceName;

    }


}

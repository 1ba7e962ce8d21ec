/*
 * Turns a TokenUploadable into an upload on the transmit SDK and reports it as a stream of
 * UploadProgress. getUploadObservable validates the argument, then flatMaps it through
 * uploadFunction, which builds an IUploadTask with genUploadTask and hands it to
 * uploadFileToCSService. That method relays the task's status stream into a PublishSubject. Other
 * statuses become percent updates, SUCCESS emits the dentry id and last update time and then
 * completes, and FAIL ends the stream with the task's error. One TokenUploadProgress object is
 * filled in and re-emitted for every update of a given upload.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.utils.FileUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TokenFileUploader implements ICSFileUploader {
    private static final String TAG = "TokenFileUploader";
    
    /**
     * Nothing runs until subscription; the check and the task build then start on an io thread,
     * and wrong arguments reach the subscriber as onError rather than as an exception thrown here.
     */
    public Observable<UploadProgress> getUploadObservable(final Uploadable pUploadable, final Context pContext) {
        return checkArgument(pUploadable, pContext)
                .subscribeOn(Schedulers.io())
                .flatMap(uploadFunction())
                .subscribeOn(Schedulers.io());
    }
    
    /**
	 * 检查参数合法性
	 * @param pUploadable
	 * @param pContext
	 * @return
	 */
	private Observable<TokenUploadable> checkArgument(final Uploadable pUploadable, final Context pContext) {
		return Observable.create(new Observable.OnSubscribe<TokenUploadable>() {

			@Override
			public void call(Subscriber<? super TokenUploadable> subscriber) {
				// Both failures use a bare Throwable, so callers can tell them apart only by
				// message.
				if(pUploadable == null || pContext == null){
					subscriber.onError(new Throwable("Argument wrong"));
					return;
				}
                
				// Only TokenUploadable is accepted, since the task builder reads its service name,
				// token taker and remote store name.
				if(!(pUploadable instanceof TokenUploadable)) {
				    subscriber.onError(new Throwable("TokenFileUploader "));
                    return;
				}
				
				Logger.e(TAG, "checkArgument:" + pUploadable.getLocalUri());
				subscriber.onNext((TokenUploadable)pUploadable);
				subscriber.onCompleted();
			}
			
		});
	}
    
    /**
     * Protected so a subclass can change how the task is built or run for each validated
     * uploadable.
     */
    protected Func1<TokenUploadable, Observable<UploadProgress>> uploadFunction() {
        return new Func1<TokenUploadable, Observable<UploadProgress>>() {

            @Override
            public Observable<UploadProgress> call(TokenUploadable uploadable) {
                IUploadTask task = genUploadTask(uploadable);
                return uploadFileToCSService(task, uploadable);
            }
            
        };
    }
    
    protected IUploadTask genUploadTask(TokenUploadable uploadable) {
                
        // Source path priority: the local URI's string form, then getFileLocalPath when that is
        // null or empty, and a file already at storeFolder/storeName beats both; e.g. folder
        // "/sdcard/im" and name "a.jpg" give "/sdcard/im/a.jpg", used whenever that file exists.
        String local_path = null;
        if(uploadable.getLocalUri() != null) {
            local_path = uploadable.getLocalUri().toString();
        }

        if (TextUtils.isEmpty(local_path)) {
            local_path = uploadable.getFileLocalPath();
        }
        String store_path = uploadable.getStoreFolder() + File.separator + uploadable.getStoreName();
        if (FileUtils.isFileExist(store_path)) {
            local_path = store_path;
        }
                
        // Without an MD5 the task is built without quickTransmitBy; with one, the MD5 is passed to
        // quickTransmitBy. In each branch a Public scope adds setPublic, giving four builder
        // shapes.
        if(TextUtils.isEmpty(uploadable.getMD5())) {
            Logger.e(TAG, "genUploadTask with MD5:"+uploadable.getMD5());
            if (uploadable.getScope() == Uploadable.CSScope.Public.getValue()) {
                return TransmitManager
                                                .taskBuilder(uploadable.getServiceName())
                                                .forUpload()
                                                .setPublic()
                                                .fromPath(local_path)
                                                .toPath(uploadable.getRemoteStoreName())
                                                .getTokenBy(uploadable.getTokenTaker())
                                                .build();
            }
            
            return TransmitManager.taskBuilder(uploadable.getServiceName())
                                                .forUpload()
                                                .fromPath(local_path)
                                                .toPath(uploadable.getRemoteStoreName())
                                                .getTokenBy(uploadable.getTokenTaker())
                                                .build();
        }
                
        Logger.e(TAG, "genUploadTask:"+uploadable.getLocalUri());
        
        if (uploadable.getScope() == Uploadable.CSScope.Public.getValue()) {
            return TransmitManager
                                            .taskBuilder(uploadable.getServiceName())
                                            .forUpload()
                                            .setPublic()
                                            .quickTransmitBy(uploadable.getMD5())
                                            .fromPath(local_path)
                                            .toPath(uploadable.getRemoteStoreName())
                                            .getTokenBy(uploadable.getTokenTaker())
                                            .build();
        }
        
        return TransmitManager.taskBuilder(uploadable.getServiceName())
                                            .forUpload()
                                            .quickTransmitBy(uploadable.getMD5())
                                            .fromPath(local_path)
                                            .toPath(uploadable.getRemoteStoreName())
                                            .getTokenBy(uploadable.getTokenTaker())
                                            .build();
    }
    
    /**
     * The bean observable is subscribed, and the task submitted, only after the caller has
     * subscribed to the subject, since a PublishSubject does not replay.
     */
    protected Observable<UploadProgress> uploadFileToCSService(final IUploadTask pUploadTask, final TokenUploadable uploadable) {
        Logger.e("winnyang", "uploadFileToCSService submit:"+uploadable.getLocalUri());
        // Created once per call, so every subscription to the returned observable shares this
        // progress object and this subject.
        final TokenUploadProgress fileProgress = new TokenUploadProgress();
		fileProgress.setData(uploadable);
		final PublishSubject<UploadProgress> publishSubject = PublishSubject.create();
        return Observable.create(new Observable.OnSubscribe<UploadProgress>() {
            @Override
            public void call(Subscriber<? super UploadProgress> subscriber) {
        // Attaching the caller to the subject here forwards whatever the bean subscription below
        // pushes into it.
        publishSubject.subscribe(subscriber);
        // The task's bean stream drives all reporting; observeOn makes the status handling below
        // run on an io thread.
        pUploadTask.getBean().asObservable()
        					.doOnSubscribe(new Action0() {
		                        @Override
		                        public void call() {
		                            try {
		                                // Action0 cannot throw checked exceptions, so a submit
		                                // failure is rethrown wrapped in a RuntimeException.
		                                pUploadTask.submit();
		                            } catch (Exception e) {
		                                e.printStackTrace();
		                                throw new RuntimeException(e);
		                            }
		                        }
		                    })
        					.observeOn(Schedulers.io())
        					.subscribe(new Subscriber<IUploadTaskInfo>() {

        						@Override
        						public void onCompleted() {
        						    Logger.e("winnyang", "uploadFileToCSService onCompleted");
        							// After SUCCESS the subject has already completed, so this
        							// call then has no effect; if the bean completes with no
        							// SUCCESS or FAIL status, subscribers just complete without a
        							// dentry id.
        							publishSubject.onCompleted();
        						}

        						@Override
        						public void onError(Throwable e) {
        						    Logger.e("winnyang", "uploadFileToCSService onError:"+e.getMessage());
        							publishSubject.onError(e);
        						}

        						@Override
        						public void onNext(IUploadTaskInfo iUploadTaskInfo) {
        						    
        							TransmitStatus transmitStatus = iUploadTaskInfo.getTransmitStatus();
                                    // Any status other than SUCCESS or FAIL, such as TRANSMITTING,
                                    // PAUSE or STOP, is handled as progress.
                                    switch (transmitStatus) {
                                    case SUCCESS:
                                        Logger.e("winnyang", "uploadFileToCSService SUCCESS");
                                        onSuccess(publishSubject, iUploadTaskInfo, fileProgress);
                                        break;
                                    case FAIL:
                                        Logger.e("winnyang", "uploadFileToCSService FAIL");
                                        onFail(publishSubject, iUploadTaskInfo, fileProgress);
                                        break;
                                    default:
                                        Logger.e("winnyang", "uploadFileToCSService onProgress");
                                        onProgress(publishSubject, iUploadTaskInfo, fileProgress);
                                    }
        						}

        					});
            }
        });
    }
    
    protected void onProgress(PublishSubject<UploadProgress> subject, IUploadTaskInfo iUploadTaskInfo, TokenUploadProgress fileProgress) {
        // Skips the update when the total is zero, which keeps the division below from dividing by
        // zero.
        if (iUploadTaskInfo.getTotal() == 0) {
            return;
        }
        // Integer math truncates: 512 of 2048 bytes gives 51200 / 2048 = 25, and 2047 of 2048
        // gives 99, so 100 is reached only when the sent count equals the total.
        int percent = (int) (iUploadTaskInfo.getProgress() * 100 / iUploadTaskInfo.getTotal());
        
        fileProgress.setUploaded(iUploadTaskInfo.getProgress());
        fileProgress.setTotal(iUploadTaskInfo.getTotal());
        fileProgress.setProgress(percent);

        // The same mutable object is emitted on every update, so a subscriber that keeps a
        // reference sees later values as well.
        subject.onNext((UploadProgress)fileProgress);
    }
    
    private void onFail(PublishSubject<UploadProgress> subject, IUploadTaskInfo iUploadTaskInfo, TokenUploadProgress fileProgress) {
        // Ends the stream with the task's error; PublishSubject ignores the bean's later
        // onCompleted.
        subject.onError(iUploadTaskInfo.getError());
    }
    
    private void onSuccess(PublishSubject<UploadProgress> subject, IUploadTaskInfo iUploadTaskInfo, TokenUploadProgress fileProgress) {
        // Besides storing the id, setDentryID copies it onto the TokenUploadable attached with
        // setData.
        fileProgress.setDentryID(iUploadTaskInfo.getDentryId());
        fileProgress.setLastUpdateTime(iUploadTaskInfo.getLastUpdateTime());
        // 注意:此处要先调用 onNext ,然后再 onCompleted,若是先调用 onCompleted,则之前的 onNext会被忽略的
        subject.onNext((UploadProgress) fileProgress);
        subject.onCompleted();
    }
}

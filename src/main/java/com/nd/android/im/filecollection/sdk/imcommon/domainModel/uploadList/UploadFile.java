/*
 * Wraps one upload task and its UploadEntity record. It turns the task's status stream into a
 * progress observable and, once the bytes are uploaded, registers the file with the directory
 * service. upload() creates a BehaviorSubject that further calls return while it is non-null, and
 * the task is submitted only when that observable is subscribed. A SUCCESS status leads to
 * onSuccess: addFile runs on an io thread and completes or fails the subject on the main thread. A
 * FAIL status or a stream error fails the subject and clears it, so the next upload() starts over.
 * getProgress gives a one-shot snapshot, and the listener gets progress, success and failure
 * callbacks.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.TransmitAfterOperationStatus;
import com.nd.android.im.filecollection.sdk.imcommon.utils.TimeUtils;
import com.nd.android.im.filecollection.sdk.transferer.UploadProgress;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * 任务说明：
 * 1、该类是对任务的一层包装，使模块更容易理解，更容易完善。
 * 2、该类对外提供上传（upload）与暂停任务（pause）。
 * 3、对外提供任务的进度的可观察对象，将任务进度通过该对象提供给外部实现。
 * 4、每个上传任务从始至终用一个对象进行处理，即对象变化，但内部的任务固定不变。
 */
public class UploadFile implements IUploadFile {
	private static final String TAG = "UploadFile";
	protected IDirHttpOperator mDirHttpOperator = null;
	protected ITransmitDbService mTransmitDbService=null;
	protected IUploadTask mTask=null;
	
	protected IUploadListener mListener=null;
	protected UploadEntity mData=null;
	/**
	 * Reused by getProgress: each call overwrites and emits this same instance.
	 */
	protected UploadProgress mProgress=new UploadProgress();
	
	
	/**
	 * Keeps a repeated SUCCESS status from registering the file twice. It goes back to false when
	 * registration fails, so a later SUCCESS is handled again.
	 */
	protected boolean mSuccess=false;

	/**
	 * Non-null while an upload is running and set to null on any failure, so upload() then builds
	 * a fresh one. After successful completion it is kept, and upload() returns the completed
	 * subject.
	 */
	protected BehaviorSubject<UploadProgress> mPublishSubject=null;

	protected boolean mRegFileFinished=false;
	
	public UploadFile(IDirHttpOperator mDirHttpOperator, ITransmitDbService pUploadTaskDbService,IUploadTask pTask,IUploadListener pListener,UploadEntity pData) {
		super();
		this.mDirHttpOperator = mDirHttpOperator;
		this.mTransmitDbService=pUploadTaskDbService;
		this.mTask=pTask;
		mListener=pListener;
		mData=pData;
	}

	
	@Override
	public Observable<UploadProgress> getProgress()
	{

		return Observable.<UploadProgress>create(new Observable.OnSubscribe<UploadProgress>() {
			@Override
			public void call(Subscriber<? super UploadProgress> subscriber) {
				mProgress.setData(UploadFile.this);
				// With no task info yet, only the data reference is refreshed, and the other
				// fields keep whatever values they held before.
				if(mTask.getTaskInfo()==null)
				{
					subscriber.onNext(mProgress);
					subscriber.onCompleted();
					return;
				}
				else
				{
					Log.e(TAG,"origin task info:"+mTask.getTaskInfo().getTransmitStatus()+" name:"+mData.getFileName());
					mProgress.setUploaded(mTask.getTaskInfo().getProgress());
					mProgress.setTotal(mTask.getTaskInfo().getTotal());
					if(mTask.getTaskInfo().getTotal()<=0)
					{
						mProgress.setProgress(0);
					}
					else
					{
						// Percent is computed in long arithmetic before the cast and truncates.
						// For example, 30 of 120 bytes gives 25, and 119 of 120 gives 99.
						int progress=(int) (mTask.getTaskInfo().getProgress()*100/mTask.getTaskInfo().getTotal());
						mProgress.setProgress(progress);
					}
					
					mProgress.setLastUpdateTime(mTask.getTaskInfo().getLastUpdateTime());
					mProgress.setDentryID(mTask.getTaskInfo().getDentryId());
					
					// The bytes were uploaded but registering the file failed earlier, so the
					// record is reported as FAIL rather than SUCCESS.
					if(mData.getOperationStatus()==TransmitAfterOperationStatus.Failed.getValue()
							&&mTask.getTaskInfo().getTransmitStatus()==TransmitStatus.SUCCESS)
					{
						mProgress.setStatus(TransmitStatus.FAIL);
					}
					else
					{
						mProgress.setStatus(mTask.getTaskInfo().getTransmitStatus());
					}
					
					// A missing status is reported as FAIL.
					if(mProgress.getStatus()==null)
					{
						mProgress.setStatus(TransmitStatus.FAIL);
					}
					Log.e(TAG,"return task status:"+mProgress.getStatus()+" name:"+mData.getFileName());
				}
				
				subscriber.onNext(mProgress);
				subscriber.onCompleted();
			}
		});
	}
	
	@Override
	public UploadEntity getData() {
		return mData;
	}


	@Override
	public String getTaskID() {
		return mTask.getTaskInfo().getTaskId();
	}
	
	@Override
	public IUploadTask getTask() {
		return mTask;
	}

	@Override
	public Observable<UploadProgress> upload() {
		Log.e(TAG,"upload:"+getData().getFileName());
		if(mPublishSubject!=null)
		{
			return mPublishSubject;
		}

		Log.e(TAG,"real upload:"+getData().getFileName());

		try {
			final UploadProgress progress=new UploadProgress();
			progress.setData(this);
			mPublishSubject=BehaviorSubject.create();
			mTask.getBean().reset();
			// Status updates are handled on io threads. The subscription ends when the returned
			// observable completes or fails.
			final Subscription subscription=mTask.getBean().asObservable().observeOn(Schedulers.io()).subscribe(new Subscriber<ITransmitTaskInfo>() {
				@Override
				public void onCompleted() {
					Log.e(TAG,"onCompleted:"+getData().getFileName()+" publishSubject:"+mPublishSubject);
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();

					if (mPublishSubject != null) {
						Log.e(TAG,"mPublishSubject error 3 name:"+mData.getFileName());
						mPublishSubject.onError(e);
						mPublishSubject = null;
					}
				}

				@Override
				public void onNext(ITransmitTaskInfo pUploadTaskInfo) {

					TransmitStatus status= pUploadTaskInfo.getTransmitStatus();

					switch (status) {
						case SUCCESS: {
							//保存到db中
							//这里不置空任务。而统一等到addfile返回后进行处理
							Log.e(TAG,"onsuccess:"+pUploadTaskInfo.getLocalPath()+" name:"+mData.getFileName());
							// Ignores a repeated SUCCESS while registration for the first one is
							// pending or done.
							if(mSuccess)
							{
								return;
							}

							synchronized(UploadFile.this) {
								mSuccess=true;
								onSuccess(mPublishSubject, progress, pUploadTaskInfo);
							}

							break;
						}

						case FAIL: {
							Log.e(TAG,"onfail name:"+mData.getFileName());
							onFail(mPublishSubject, pUploadTaskInfo);
							break;
						}

						default: {
							Log.e(TAG,"onprogress:"+pUploadTaskInfo.getProgress()+" total:"+pUploadTaskInfo.getTotal()+" sub:"+this);

							// A zero total is skipped; this also keeps onProgress from dividing by
							// zero.
							if (mPublishSubject != null && pUploadTaskInfo.getTotal() != 0) {
								progress.setStatus(status);
								onProgress(mPublishSubject, progress, pUploadTaskInfo.getProgress(), pUploadTaskInfo.getTotal());
							}

							break;
						}


					}

				}
			});
			
			// The task is submitted when something subscribes, not when upload() is called, and a
			// submit failure is passed to the subject as an error. The bean subscription ends when
			// the subject completes or fails.
			return mPublishSubject.doOnSubscribe(new Action0() {
				@Override
				public void call() {
					try {
						mTask.submit();
					} catch (Exception e) {
						e.printStackTrace();
						if (mPublishSubject != null) {
							mPublishSubject.onError(e);
							mPublishSubject = null;
						}
					}
				}
			}).doOnCompleted(new Action0() {
				@Override
				public void call() {
					subscription.unsubscribe();
				}
			}).doOnError(new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					subscription.unsubscribe();
				}
			});

		}
		catch(Exception e)
		{
			e.printStackTrace();
			return Observable.error(e);
		}
		
	}


	protected void onSuccess(final BehaviorSubject<UploadProgress> pPublishSubject,final UploadProgress pProgress,
							 final ITransmitTaskInfo pUploadTaskInfo) {
		// Registration runs doAfterFileTransmitSuccess. On true it marks the record Success,
		// deletes it from the transmit DB and notifies the listener. On false or an exception it
		// resets mSuccess, marks the record Failed and saves it, which makes getProgress report
		// FAIL later. In the exception case, onError is emitted before the record is saved.
		final Observable<Boolean> regFileToGroupObservable= Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				try {

					boolean result=doAfterFileTransmitSuccess(pUploadTaskInfo);

					mRegFileFinished=result;

					if(result)
					{
						getData().setOperationStatus(TransmitAfterOperationStatus.Success.getValue());
						//删除数据库中保持的实体。
						mTransmitDbService.delTransEnitity(getData().getTenantID(),getData().getTaskID());
						//完成一个上传任务
						if(mListener!=null)
						{
							mListener.onSuccess(UploadFile.this);
						}
					}
					else
					{
						mSuccess=false;
						getData().setOperationStatus(TransmitAfterOperationStatus.Failed.getValue());
						mTransmitDbService.addTransmitEntity(getData());

					}


					subscriber.onNext(result);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
					mSuccess=false;
					getData().setOperationStatus(TransmitAfterOperationStatus.Failed.getValue());
					mTransmitDbService.addTransmitEntity(getData());
				}

			}
		});

		// Work runs on io and the outcome is delivered on the main thread. A true result completes
		// the subject; a false result fails it with "Register File Error" and clears it.
		regFileToGroupObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
			@Override
			public void onCompleted() {
				// After a true result the subject has already completed in onNext, and a
				// BehaviorSubject ignores a second completion. After a false result the field is
				// already null.
				if(mPublishSubject!=null) {
					Log.e(TAG,"mPublishSubject onCompleted 1 name:"+mData.getFileName());
					mPublishSubject.onCompleted();
				}
			}

			@Override
			public void onError(Throwable e) {

				//打印log
				Log.e(TAG, mData.getFileName() + " error:" + e.getMessage());
				//将异常向外抛出。
				if (mPublishSubject != null) {
					Log.e(TAG,"mPublishSubject onCompleted 12 name:"+mData.getFileName());
					mPublishSubject.onError(e);
					mPublishSubject=null;
				}


				// The listener hears of failure only on this error path. The base
				// doAfterFileTransmitSuccess either returns true or throws.
				if (mListener != null) {

					mListener.onFailed(UploadFile.this, e);

				}

			}

			@Override
			public void onNext(Boolean result) {
				Log.e(TAG, "after Register File ToGroup:" + getData().getFileName() + " result:" + result+" mPublishSubject:"+mPublishSubject);

				if (result) {
					if (mPublishSubject != null) {
						Log.e(TAG,"do pushishSubject onComplete, notify ui name:"+mData.getFileName());
						mPublishSubject.onCompleted();
					}
				} else {
					if (mPublishSubject != null) {
						Log.e(TAG,"mPublishSubject onCompleted 4 name:"+mData.getFileName());
						mPublishSubject.onError(new Exception("Register File Error"));
						mPublishSubject = null;
					}
				}
			}
		});
	}

	
	/**
	 * Reads the Dentry from the task's data and calls addFile with the record's parent ID, the
	 * uploaded dentry ID, the dentry's MD5 and name, and the record's secret and override flags.
	 * It then updates the record with the dentry's name, the server's entity ID and update time,
	 * and saves it. Failures arrive as exceptions, not as a false result.
	 */
	protected boolean doAfterFileTransmitSuccess(ITransmitTaskInfo pUploadTaskInfo) throws Exception {

		Dentry dentry=(Dentry) pUploadTaskInfo.getData();

		IEntityBean bean=mDirHttpOperator.addFile(mData.getParentEntityID(), pUploadTaskInfo.getDentryId(),
				dentry.getINode().getMd5(), dentry.getName(), mData.getSecretFlag(), mData.getOverrideFlag());

		mData.setFileName(dentry.getName());
		mData.setEntityID(bean.getEntityID());
		mData.setUpdateTime(TimeUtils.getTimeByString(bean.getUpdateTime()));

		mTransmitDbService.addTransmitEntity(mData);

		return true;

	}
	

	/**
	 * Fails the current subject with the task's error, clears the field so upload() can start
	 * again, then tells the listener.
	 */
	protected void onFail(BehaviorSubject<UploadProgress> pPublishSubject, ITransmitTaskInfo pUploadTaskInfo) {
		pPublishSubject.onError(pUploadTaskInfo.getError());
		mPublishSubject = null;

		if(mListener!=null)
		{
			
			mListener.onFailed(UploadFile.this, pUploadTaskInfo.getError());
			
		}

	}

	/**
	 * The caller guarantees pTotal is non-zero. For example, 512 of 2048 bytes gives 25. The
	 * subject and the listener both receive the same reused object.
	 */
	protected void onProgress(BehaviorSubject<UploadProgress> pPublishSubject,UploadProgress pProgress, long pProgressNum, long pTotal) {
		pProgress.setUploaded(pProgressNum);
		pProgress.setTotal(pTotal);
		pProgress.setProgress((int) (pProgressNum * 100/ pTotal));

		pPublishSubject.onNext(pProgress);

		if(mListener!=null)
		{
			mListener.onProgress(pProgress);
		}
	}


	@Override
	public void pause() {
		// Only the task is paused; the subject stays in place, so a later upload() returns it
		// instead of resubscribing.
		mTask.pause();
	}

	@Override
	public boolean isFinished() {
		// This base class always reports the upload as not finished.
		return false;
	}

	

	
}

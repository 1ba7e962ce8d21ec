/*
 * Keeps an in-memory list of upload files for one tenant, loaded lazily from the transmit database
 * and kept in step with it on add and delete. The first getAllUploadFile or addUploadFile fills
 * the list through initFromDb, which asks the subclass's genFile to turn each stored row into an
 * upload file. clear and destory set the list back to null, so the next of those calls reloads it.
 * A delete stops any cached transfer task, removes the database row, then drops matching entries
 * from the list. When a file succeeds it is deleted on an IO thread, and showAllFileCompleted runs
 * on the main thread once the list is empty.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.transferer.UploadProgress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class UploadFileList implements IUploadFileList, IUploadListener {

	
	/**
	 * Every add and every delete goes through this store before the in-memory list changes.
	 */
	protected ITransmitDbService mTransmitDbService = null;
	
	/**
	 * 上传任务列表
	 */
	protected List<IUploadFile> mUploadFiles = null;
	
	/**
	 * Its tenant ID selects which stored rows initFromDb loads.
	 */
	protected ITenant mTenant = null;
	
	protected Context mContext = null;
	
	
	/**
	 * 构造函数
	 * @param pContext
	 * @param pTenant
	 * @param pService
	 */
	public UploadFileList(Context pContext, ITenant pTenant, ITransmitDbService pService) {
        // All three arguments are required, so a null fails here instead of later in a database or
        // tenant call.
        if (pContext == null || pTenant == null || pService == null) {
            throw new IllegalArgumentException("UploadFileList init with wrong argument " 
                    + " Context:" + pContext
                    + " Tenant:" + pTenant
                    + " UploadInfoService:" + pService);
        }
        // Keeping the application context instead of the given one stops this list from holding an
        // Activity for as long as it lives.
        mContext = pContext.getApplicationContext();
        mTenant = pTenant;
        mTransmitDbService = pService;
    }
	
	
	/**
	 * 获取所有的上传文件
	 * 
	 * @return 所有上传的文件
	 */
	@Override
	public Observable<List<IUploadFile>> getAllUploadFile() {
		// Emits the cached list object itself, so later adds and deletes also show up in the list
		// a subscriber received.
		return Observable.create(new Observable.OnSubscribe<List<IUploadFile>>() {

			@Override
			public void call(Subscriber<? super List<IUploadFile>> pSubscriber) {
				
				try {
					// 已初始化则直接返回缓存
					if (null != mUploadFiles) {
						pSubscriber.onNext(mUploadFiles);
						pSubscriber.onCompleted();
						return;
					}
					
					
					// Any exception from the database or from genFile reaches the subscriber
					// through onError.
					initFromDb();
					
					pSubscriber.onNext(mUploadFiles);
					pSubscriber.onCompleted();
					
				} catch (Exception ex) {
					pSubscriber.onError(ex);
				}
			}
		});
	}

	
	/**
	 * 判定当前路径的文件是否已在上传列表中
	 * @param pPath
	 * @return
	 */
	@Override
    public Boolean isFileUploading(String pPath) {
		// Never loads from the database. Before the first load, this returns false even for stored
		// uploads.
		if (TextUtils.isEmpty(pPath)) {
			return false;
		}
		
		
		if (null == mUploadFiles) {
			return false;
		}
		
		for (IUploadFile file : mUploadFiles) {
			// Compares each file's task local path with the given path, ignoring case.
			if (file.getTask().getTaskInfo().getLocalPath()
					.equalsIgnoreCase(pPath)) {
				return true;
			}
		}
    	return false;
    }
    
    
	/**
	 * 从数据库初始化
	 */
	private void initFromDb() {
		
		// 获取所有的上传任务
		List<UploadEntity> files = mTransmitDbService.getAllTransmitEntity(
				mTenant.getTenantID());

		// Both branches leave mUploadFiles non-null, even if it is empty, and that is what marks
		// the list as loaded.
		if (files != null && files.size() > 0) {
			mUploadFiles = new ArrayList<IUploadFile>();
			IUploadFile file = null;
			for (UploadEntity entity : files) {
				file = genFile(entity);
				// Rows that genFile cannot turn into a file are skipped, so the list can be
				// shorter than the table.
				if (null == file) {
					continue;
				}

				// 添加到列表中
				mUploadFiles.add(file);
			}
		} else {
			mUploadFiles = new ArrayList<IUploadFile>();
		}
	}
	

    /**
     * 添加文件进入上传管理列表
     * @param pFile 上传文件
     * @return 添加成功返回true
     *         失败则返回false
     */
	@Override
    public  Boolean addUploadFile(IUploadFile pFile) {
		// The list must be loaded first, or the add below would have nothing to go into.
		if (null == mUploadFiles) {
			initFromDb();
		}
		
    	// 持久化后内部上传
    	if (!mTransmitDbService.addTransmitEntity(pFile.getData())) {
    		return false;
    	}
		
    	// Added to the list only after the row is stored, so a failed write changes neither. No
    	// duplicate check is made.
    	mUploadFiles.add(pFile);
    	
    	return true;
    }

    
    /**
     * 删除上传的文件
     * @param pFile 删除的文件
     */
    @Override
    public Observable<Boolean>  deleteUploadFile(final IUploadFile pFile) {
    	// A null file gives an Observable that fails at once and never runs the delete.
    	if (null == pFile) {
    		return Observable.error(new Exception(
					"upload file can not be null"));
    	}
		return Observable.create(new Observable.OnSubscribe<Boolean>() {

			@Override
			public void call(Subscriber<? super Boolean> pSubscriber) {
				// Emits false when the database row could not be removed.
				pSubscriber.onNext(deleteUploadFileSync(pFile));
				pSubscriber.onCompleted();
			}
		});
    }
    
    
    /**
     * 删除上传的文件(同步)
     * @param pFile 删除的文件
     */
    private Boolean deleteUploadFileSync(IUploadFile pFile) {
    	if (null == pFile) {
    		return false;
    	}
    	
    	// 删除任务
    	deleteTaskFromCSSDK(pFile);
    	
    	// 删除数据库
    	if (!mTransmitDbService.delTransEnitity(pFile.getData()
    			.getTenantID(), pFile.getData().getTaskID())) {
    		// Returns false after the transfer task has already been stopped, and leaves the entry
    		// in the list.
    		return false;
    	}
    	
    	// 删除缓存
    	deleteFromCache(pFile);
    	
		Log.e("upload", "delete file success:"
				+ pFile.getData().getFileName());
    	return true;
    }
    
    
    /**
     * 将CSSDK的任务停止
     * @param pFile
     */
	private void deleteTaskFromCSSDK(IUploadFile pFile) {
		
		String taskId = pFile.getTaskID();
		// Looks up only tasks the transmit manager has cached, by the file's task ID. If none is
		// found, nothing is stopped.
		IAsyncTask<ITransmitTaskInfo> task = TransmitManager.queryBuilder()
				.byTaskId(taskId).queryCachedTask();
		if (task != null) {
			task.stop();
		}
	}
    
    
    /**
     * 释放资源
     */
    @Override
    public void clear(){
    	
    	if (mUploadFiles != null) {
    		// Emptying the list before dropping it also empties the list held by any earlier
    		// getAllUploadFile subscriber. Setting it to null makes the next load read the
    		// database.
    		mUploadFiles.clear();
    	}
    	mUploadFiles = null;
    }
    

    /**
     * 删除上传管理列表中的缓存文件
     * @param pFile
     */
	protected void deleteFromCache(IUploadFile pFile) {
		if (null != pFile && null != mUploadFiles) {
			// Removes every entry whose task ID matches, ignoring case, so duplicates are all
			// dropped. Removing through the iterator avoids a ConcurrentModificationException.
			Iterator<IUploadFile> fileIt = mUploadFiles.iterator();
			while(fileIt.hasNext()) {
				if (fileIt.next().getData().getTaskID()
						.equalsIgnoreCase(pFile.getData().getTaskID())) {
					fileIt.remove();
				}
			}
    	}
	}
    
    
    /**
     * 生成上传任务
     * @param pEntity
     * @return
     */
    protected abstract IUploadFile genFile(UploadEntity pEntity);
    
    
	/**
     * 上传成功
     * @param pFile
     */
	@Override
    public void onSuccess(IUploadFile pFile) {
		// 如果成功，则需要删除该文件缓存
		deleteUploadFile(pFile)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<Boolean>() {

			@Override
			public void onCompleted() {
				// do nothing
			}

			// A failed delete is ignored here, so no completion notice follows it.
			@Override
			public void onError(Throwable e) {
				// do nothing
			}

			// Runs for a true or a false result. The notice shows only when no uploads remain in
			// the list, or when the list is null.
			@Override
			public void onNext(Boolean pClear) {
				
				// 如果全部完成则显示通知
				if (mUploadFiles == null || mUploadFiles.size() <= 0) {
					showAllFileCompleted();
				}
			}
		});
	}
    
    /**
     * 所有任务完成
     */
    protected abstract void showAllFileCompleted();
    
    /**
     * 上传失败
     * @param pFile 失败的上传文件
     * @param pEx 原因
     */
	@Override
    public void onFailed(IUploadFile pFile, Throwable pEx) {
    	// Both pFile and pEx are used without a null check.
    	Log.e("gshare",
				 "upload failed:" + pFile.getData().getFileName()
						 + " error:" + pEx.getMessage());
    }
    
    /**
     * 过程中，进度通知
     * @param pProgress 进度报告
     */
	@Override
    public void onProgress(UploadProgress pProgress) {
    }

	
	/**
	 * 暂停所有上传并释放资源
	 */
	@Override
	public void destory() {
		// Each file is paused before the list is cleared and dropped.
		if (mUploadFiles != null && mUploadFiles.size() > 0) {
			for (IUploadFile file : mUploadFiles) {
				file.pause();
			}
		}
		clear();
	}
}

/*
 * Runs one upload or download as a Runnable, and also serves as the callback object handed to the
 * data processor. run takes the per-key ReentrantLock from DataProcessInfo, so tasks sharing that
 * lock execute one at a time. It then calls onPreExecute, processData and onPostExecute in that
 * order, passing each result to the next step. Listener callbacks are posted to the
 * configuration's Handler, so they run on that handler's thread rather than on the worker. stop
 * and pause only set flags, which this class reads only through isStop and isPause. Whatever the
 * outcome, the finally block removes the task from the engine and releases the lock.
 */
package com.nd.smartcan.datatransfer;

import android.os.Handler;

import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;
import com.nd.smartcan.datatransfer.utils.L;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

public class DataTransferTask implements Runnable, IDataProcessListenerForAdapter {
	private static final String TAG="DataTransferTask";
	private static final String LOG_START_DISPLAY_IMAGE_TASK = "Start DataTransferImpl File task [%s]";
	private static final String LOG_WAITING_FOR_IMAGE_LOADED = "File already is DataTransferImpl. Waiting... [%s]";
	private final DataTransferEngine engine;
	private final String dataProcessKey;
	private Future future;
	/**
	 * Volatile so a flag set from a caller thread is seen by the worker thread that reads it
	 * through isStop or isPause.
	 */
	private volatile boolean stoped=false;
	private volatile boolean isPause=false;
	private boolean isDeleteAfterUpFile;
	final DataProcessInfo		dataProcessInfo;
	
	public DataTransferTask(DataTransferEngine engine, DataProcessInfo dataProcessInfo) {
		this(engine,dataProcessInfo,false);
	}
	public DataTransferTask(DataTransferEngine engine, DataProcessInfo dataProcessInfo,boolean isDeleteAfterUpFile) {
		this.engine = engine;
		this.dataProcessInfo = dataProcessInfo;
		this.dataProcessKey = dataProcessInfo.dataProcessKey;
		this.isDeleteAfterUpFile=isDeleteAfterUpFile;
	}
	void setFuture(Future future){
		this.future=future;
	}
	Future getFuture(){
		return future;
	}
	/**
	 * 停止下载或者上传
	 */
	public void stop(){
		stoped=true;
	}
	
	/**
	 * 暂停上传或下载
	 */
	public void pause(){
		isPause=true;
	}
	
	/**
	 * 重置停止和暂停状态
	 */
	void resetStatus(){
		stoped=false;
		isPause=false;
	}

	@Override
	public void run() {
		ReentrantLock dataProcessUpDownLock = dataProcessInfo.dataProcessUpDownLock;
		L.d(LOG_START_DISPLAY_IMAGE_TASK, dataProcessKey);
		// The isLocked check only logs a message; it is the lock() call below that blocks until
		// another task holding the same key's lock finishes.
		if (dataProcessUpDownLock.isLocked()) {
			L.d(LOG_WAITING_FOR_IMAGE_LOADED, dataProcessKey);
		}
		dataProcessUpDownLock.lock();
		// 调用数据处理的逻辑。
		try {
			DataProcessOptions option = dataProcessInfo.option;
			IDataProcessor iDataProcessor = option.getIDataProcessor();
			// The begin notification is posted before onPreExecute runs, so listeners hear of the
			// start even if preparation then fails.
			onNotifyPostBegin();
			Object preResult = iDataProcessor.onPreExecute();
			Object result = iDataProcessor.processData(dataProcessInfo.remoteUrl, dataProcessInfo.localFilePath,this,option.getExtraObject(),
					option.getRequestPropertyHashMap(), preResult);
			// preResult is reused to hold onPostExecute's value, and that value, not the raw
			// processData result, is what the listener receives.
			preResult = iDataProcessor.onPostExecute(result);
			onNotifyPostExecute(preResult);
			L.e(TAG, "run:onNotifyPostExecute.");
		} catch (Exception e) {
			L.e(TAG, "run:" + e.getMessage());
			fireCancelEvent(e);
		} finally {
			L.d(TAG, "run: finally.");
			// A removeByKey failure is caught so that unlock always runs; otherwise the key's lock
			// would stay held and later tasks for that key would block forever.
			try {
				engine.removeByKey(getTaskId());
			} catch (Exception e) {
				L.e(TAG, "removeByKey error 不影响使用:" + e.getMessage());
			}
			dataProcessUpDownLock.unlock();
		}
	}
	private void fireCancelEvent(Exception e) {
		onNotifyPostFail(e);
	}
	@Override
	public void onNotifyProgress(final long progress,final long total){
		if (dataProcessInfo.listener == null)
			return ;
		Runnable r=new Runnable() {
			@Override
			public void run() {
				dataProcessInfo.listener.onNotifyProgress(dataProcessInfo.remoteUrl, dataProcessInfo.localFilePath, dataProcessInfo.isDownFile, progress, total);
			}
		};
		runTask(r, engine.configuration.handler);
	}
	
	@Override
	public IFileDownloader getDecodeFile() {
		IFileDownloader iFileDownloader =null;
		if (dataProcessInfo.option != null) {
			iFileDownloader = dataProcessInfo.option.getIFileDownloader();
		}
		// A downloader set on the option overrides the configuration default; the default is used
		// when the option or its downloader is null.
		return iFileDownloader == null ? engine.configuration.mIFileDownloader : iFileDownloader;
	}
	@Override
	public IFileUpLoader getEnCodeFile() {
		IFileUpLoader iFileUpLoader =null;
		if (dataProcessInfo.option != null) {
			iFileUpLoader = dataProcessInfo.option.getIFileUpLoader();
		}
		return iFileUpLoader == null ? engine.configuration.mIFileUpLoader : iFileUpLoader;
	}
	@Override
	public boolean isStop(){
		return stoped;
	}
	@Override
	public boolean isPause(){
		return isPause;
	}
	public String getTaskId(){
		return dataProcessKey;
	}
	
	/********************用户UI处相关回调************************/
	/** 通知监听器任务开始执行 */
	private void onNotifyPostBegin() {
		if (dataProcessInfo.listener == null)
			return ;
		Runnable r=new Runnable() {
			@Override
			public void run() {
				dataProcessInfo.listener.onNotifyBeginExecute(dataProcessInfo.remoteUrl, dataProcessInfo.localFilePath, dataProcessInfo.isDownFile);
			}
		};
		runTask(r, engine.configuration.handler);
	}
	
	/** 通知监听器任务失败，需要时删除本地文件 */
	private void onNotifyPostFail(final Exception e) {
		// When deletion is requested, the local file is removed on failure as well as on success.
		// This happens on the worker thread before the listener is posted, so the listener finds
		// the file already gone.
		if(isDeleteAfterUpFile){
			File file=new File(dataProcessInfo.localFilePath);
			if(file.exists()){
				file.delete();
			}
		}
		if (dataProcessInfo.listener == null)
			return ;
		Runnable r=new Runnable() {
			@Override
			public void run() {
				dataProcessInfo.listener.onNotifyPostFail(dataProcessInfo.remoteUrl, dataProcessInfo.localFilePath, dataProcessInfo.isDownFile, e);
				
			}
		};
		runTask(r, engine.configuration.handler);
	}
	/** 通知监听器任务完成，需要时删除本地文件 */
	private void onNotifyPostExecute(final Object bitmap) {
		if(isDeleteAfterUpFile){
			File file=new File(dataProcessInfo.localFilePath);
			if(file.exists()){
				file.delete();
			}
		}
		if (dataProcessInfo.listener == null)
			return ;
		Runnable r=new Runnable() {
			@Override
			public void run() {
				dataProcessInfo.listener.onNotifyPostExecute(dataProcessInfo.remoteUrl,dataProcessInfo.localFilePath,dataProcessInfo.isDownFile,bitmap);
			}
		};
		runTask(r, engine.configuration.handler);
	}

	/**
	 * post only queues r, so callbacks can run after run has returned and the lock is released; a
	 * null handler throws here.
	 */
	static void runTask(final Runnable r,final Handler handler) {
		handler.post(r);
	}
}

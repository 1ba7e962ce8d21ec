/*
 * Wraps two independent progress dialogs for one Activity, each with its own lock counter. The
 * non-blocking dialog can be closed with back; the blocking one cannot be cancelled. lockLoadData
 * calls increment the counter and show a dialog. unLockLoadData calls decrement it and hide the
 * dialog only when it reaches zero, so nested loads keep the dialog up until the last one ends.
 * dismissProgress zeroes the counter and hides at once.
 */
package com.nd.android.socialshare.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** 
 * 数据加载Dialog封装
 */
public class LoadDataProgressDialog {
	private Activity mActivity;
	
	/**
	 * The back key also decrements this counter, so it can fall below zero. lockLoadData clamps it
	 * to zero before counting up.
	 */
	private int mDataLoadLock = 0;
	
	private int mDataLoadLock_Block = 0;
	
	private ProgressDialog mProgressDialog;
	
	private ProgressDialog mBlockProgressDialog;
	
	public LoadDataProgressDialog(Activity activity){
		mActivity = activity;
	}
	
	/** 显示进度对话框 
	 * @param msgStr 显示文字
	 * @param isBlock true - 阻塞屏幕 false - 不阻塞屏幕*/
	protected void showProgress(String msgStr, boolean isBlock){
		// Nothing is shown while the Activity is finishing, although the caller has already raised
		// its counter.
		if(mActivity.isFinishing()) return;
		if(isBlock){
			// Each call replaces the previous dialog, so repeated locks show only the latest
			// message.
			if(mBlockProgressDialog != null && !mActivity.isFinishing()){
				mBlockProgressDialog.dismiss();
				mBlockProgressDialog = null;
			}
			mBlockProgressDialog = new ProgressDialog(mActivity);
			mBlockProgressDialog.setMessage(msgStr);
			mBlockProgressDialog.setIndeterminate(true);
			mBlockProgressDialog.setCancelable(false);
			mBlockProgressDialog.show();
		}else{
			if(mProgressDialog != null && !mActivity.isFinishing()){
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage(msgStr);
			mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN
							&& keyCode == KeyEvent.KEYCODE_BACK) {
						// Back lowers the count by one only but dismisses the dialog even if other
						// loads still hold it. Returning false leaves the key to the dialog's
						// normal handling.
						mDataLoadLock--;
						dialog.dismiss();
					}
					return false;
				}
			});
			// Any exception from show is swallowed, leaving the field set to a dialog that may not
			// be visible.
			try {
				mProgressDialog.show();
			} catch (Exception e) {
			}
		}
	}
	
	/** 隐藏进度对话框 
	 * @param isBlock true - 阻塞 false - 不阻塞*/
	public void dismissProgress(boolean isBlock){
		if(isBlock){
			mDataLoadLock_Block = 0;
			if(mBlockProgressDialog != null && !mActivity.isFinishing()){
				mBlockProgressDialog.dismiss();
				mBlockProgressDialog = null;
			}
		}else{
			mDataLoadLock = 0;
			if(mProgressDialog != null && !mActivity.isFinishing()){
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}
	
	/**
	 * 锁住屏幕
	 * 
	 * @param message
	 */
	public void lockLoadData(String message) {
		if (mDataLoadLock < 0) {
			mDataLoadLock = 0;
		}
		mDataLoadLock++;
		showProgress(message, false);
	}
	
	/**
	 * 阻塞屏幕
	 * 
	 * @param message
	 */
	public void lockLoadData_Block(String message) {
		if (mDataLoadLock_Block < 0) {
			mDataLoadLock_Block = 0;
		}
		mDataLoadLock_Block++;
		showProgress(message, true);
	}
	
	/** 判断是否正在处于锁屏状态中 */
	protected boolean isLockLoadData() {
		return mDataLoadLock > 0;
	}
	
	/**
	 * 释放锁屏
	 */
	public void unLockLoadData() {
		// For example, two locks give a count of 2. The first unlock drops it to 1 and the dialog
		// stays; the second drops it to 0 and dismisses. Unlocking at zero or below still
		// dismisses.
		if (mDataLoadLock > 0) {
			mDataLoadLock--;
			if (mDataLoadLock == 0) {
				dismissProgress(false);
			}
		} else {
			dismissProgress(false);
		}
	}

	/**
	 * 释放阻塞屏幕
	 */
	public void unLockLoadData_Block() {
		if(mDataLoadLock_Block > 0){
			mDataLoadLock_Block--;
			if(mDataLoadLock_Block == 0){
				dismissProgress(true);
			}
		}else{
			dismissProgress(true);
		}
	}
}

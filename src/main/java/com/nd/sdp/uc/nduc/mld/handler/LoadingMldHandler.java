/*
 * Shows or dismisses the activity's loading dialog when executed, depending on one flag that the
 * two chained methods set.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 加载控制 Handler
 * <p>
 * 使用方法：
 * {@link LoadingMldHandler#withShowLoadingDialog()}
 * {@link LoadingMldHandler#withDismissLoadingDialog()}
 * </p>
 */
public class LoadingMldHandler extends MldHandler {
	/**
	 * 是否显示loadingDialog/dismiss
	 */
	private boolean mShowLoadingDialog;

	private LoadingMldHandler() {

	}

	public static LoadingMldHandler createMld() {
		return new LoadingMldHandler();
	}

	/**
	 * 显示加载条
	 */
	public LoadingMldHandler withShowLoadingDialog() {
		mShowLoadingDialog = true;
		return this;
	}

	/**
	 * 取消加载条
	 */
	public LoadingMldHandler withDismissLoadingDialog() {
		mShowLoadingDialog = false;
		return this;
	}

	@Override
	public void execute(NdUcBaseMvvmActivity activity) {
		// The flag starts false, so a handler executed without calling either method dismisses the
		// dialog. When both methods are called, the last call wins.
		if (mShowLoadingDialog) {
			activity.showLoadingDialog();
		} else {
			activity.dismissLoadingDialog();
		}
	}
}

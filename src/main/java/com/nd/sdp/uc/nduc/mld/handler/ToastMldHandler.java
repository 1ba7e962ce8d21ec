/*
 * Shows a short toast centred on screen using the activity's application context. The message
 * comes from the resource id if it is positive, otherwise from the string.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 消息展示
 */
public class ToastMldHandler extends MldHandler {
	/**
	 * Starts at -1 so that an unset id fails the positive check and the string is used instead.
	 * With neither set, no toast is shown.
	 */
	private int mMsgId = -1;
	private String mMsg;

	private ToastMldHandler() {
	}

	public static ToastMldHandler create() {
		return new ToastMldHandler();
	}

	public ToastMldHandler withMsg(int msgId) {
		mMsgId = msgId;
		return this;
	}

	public ToastMldHandler withMsg(String msg) {
		mMsg = msg;
		return this;
	}

	@Override
	protected void execute(NdUcBaseMvvmActivity activity) {
		toast(activity.getApplicationContext());
	}

	/**
	 * 消息展示
	 */
	private void toast(Context context) {
		Toast toast = null;
		if (mMsgId > 0) {
			toast = Toast.makeText(context, mMsgId, Toast.LENGTH_SHORT);
		} else if (!TextUtils.isEmpty(mMsg)) {
			toast = Toast.makeText(context, mMsg, Toast.LENGTH_SHORT);
		}
		if (toast != null) {
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}

/*
 * Shows a native alert dialog from JS and reports which button was pressed. showAlert builds an
 * AlertDialog from the title, message, cancelable flag and up to two action labels in param. Each
 * button gets an AlertOnClickListener that sends {"action": label} through success. The dialog is
 * shown on the UI thread only when the INativeContext's Android context is an Activity. Otherwise
 * nothing is shown and no callback fires.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.smartcan.appfactoryjssdk.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.WebViewUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于显示不同类型的Dialog
 */
@SuppressWarnings("CheckReturnValue")
public final class CommonDialogModule implements IJsModule {
	public static final String TAG = "CommonDialogModule";

	/**
	 * js里面的名字空间
	 */
	public static final String MODULE_NAME = "sdp.dialog";

	public static final String ERROR_CONTENT_PARA = "context or param is null";

	public static final String TITLE = "title";
	public static final String MESSAGE = "message";
	public static final String ACTIONS = "actions";
	public static final String ACTION = "action";
	public static final String CANCELABLE = "cancelable";

	@JsMethod(sync = false)
	public void showAlert(final INativeContext context, JSONObject param) {
		if ((context == null) || (param == null)) {
			Logger.w(TAG, ERROR_CONTENT_PARA);
			return;
		}
		final Context androidContext = context.getContext();

		final AlertDialog.Builder dialog = WebViewUtil.getAlertDialogBuilderFitRtl(androidContext);

		String title = param.optString(TITLE);
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}

		String message = param.optString(MESSAGE);
		if (!TextUtils.isEmpty(message)) {
			dialog.setMessage(message);
		}

		// Defaults to true when missing; dismissing by back or outside touch sends nothing to JS,
		// because no cancel listener is set.
		boolean cancelAble = param.optBoolean(CANCELABLE, true);
		dialog.setCancelable(cancelAble);

		JSONArray buttons = param.optJSONArray(ACTIONS);
		// With no actions, a single button labelled with the localized appfactory_sure string is
		// shown.
		if ((buttons == null) || (buttons.length() == 0)) {
			String onlyBtText = context.getContext().getString(R.string.appfactory_sure);
			dialog.setPositiveButton(onlyBtText, new AlertOnClickListener(context, onlyBtText));
		} else {
			// actions[0] goes on the negative button and actions[1] on the positive one; optString
			// gives "" for a missing index, so a one-element array shows only the negative button,
			// and entries after the second are ignored.
			String positive = buttons.optString(0);
			String negative = buttons.optString(1);
			if (!TextUtils.isEmpty(positive)) {
				dialog.setNegativeButton(positive, new AlertOnClickListener(context, positive));
			}
			if (!TextUtils.isEmpty(negative)) {
				dialog.setPositiveButton(negative, new AlertOnClickListener(context, negative));
			}
		}
		// The dialog is built on the calling thread of this async method, but show is posted to
		// the Activity's UI thread.
		if (androidContext instanceof Activity) {
			((Activity) androidContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.show();
				}
			});
		}
	}

	private class AlertOnClickListener implements DialogInterface.OnClickListener {

		private INativeContext mContext;
		private String mBtText;

		public AlertOnClickListener(INativeContext context, String btText) {
			mContext = context;
			mBtText = btText;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				JSONObject result = new JSONObject();
				result.put(ACTION, mBtText);
				// JS tells buttons apart only by their text, so two identical labels cannot be
				// told apart.
				mContext.success(result);
			} catch (JSONException e) {
				Logger.w(TAG, "AlertOnClickListener json 解析出错 " + e.getMessage());
			}
		}
	}

	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}
}

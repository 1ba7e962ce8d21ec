package com.nd.qrcode.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
	private ToastUtils() {
	}

	/**
	 * Short toast; an empty message or a null context shows nothing.
	 */
	public static void display(Context context, String message) {
		if (context == null || TextUtils.isEmpty(message)) {
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void display(Context context, int resId) {
		if (context == null) {
			return;
		}
		display(context, context.getString(resId));
	}
}

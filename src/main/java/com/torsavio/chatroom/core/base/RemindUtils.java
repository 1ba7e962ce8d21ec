/*
 * Singleton toast helper that posts every request to the main looper and reuses one Toast held
 * through a soft reference. Rapid calls therefore change the text of the existing toast instead of
 * stacking new ones, and a new toast is built only when none is cached or the cached one has been
 * reclaimed. Reads and writes of the cached toast happen under synObj inside the posted runnable.
 */
package com.torsavio.chatroom.core.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.SoftReference;

/**
 * 类描述： 系统弹框提醒
 *  
 */
public enum RemindUtils {
	instance;

	private final static String TAG = "RemindUtils";

	/** 中央消息处理器 **/
	private Handler handler;

	/** Toast对象 **/
	private SoftReference<Toast> softToast;

	private int sysVersion;

	private Object synObj = new Object();

	private RemindUtils() {
		this.handler = new Handler(Looper.getMainLooper());
		this.softToast = null;
		this.sysVersion = Build.VERSION.SDK_INT;
	}

	/**
	 * 提示消息(Toast.LENGTH_SHORT)
	 * 
	 * @param cctx
	 *            上下文
	 * @param msg
	 *            显示消息内容
	 */
	public void showMessage(Context cctx, String msg) {
		showMessage(cctx, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 提示消息(Toast.LENGTH_LONG)
	 * 
	 * @param cctx
	 *            上下文
	 * @param id
	 *            显示消息资源ID
	 */
	public void showMessage(Context cctx, int id) {
		// This resource-id variant shows for LENGTH_LONG, while the plain string variant uses
		// LENGTH_SHORT.
		showMessage(cctx, cctx.getResources().getString(id),
				Toast.LENGTH_LONG);
	}

	/**
	 * 提示消息
	 * 
	 * @param cctx
	 *            上下文
	 * @param msg
	 *            显示消息内容
	 * @param duration
	 *            长、短
	 */
	public void showMessage(Context cctx, final String msg, final int duration) {
		// A null message is dropped silently; an empty string still shows an empty toast.
		if (msg == null) {
			return;
		}
		// The cached toast is created from the application context, so it does not keep the
		// caller's activity reachable.
		final Context appCtx = cctx.getApplicationContext();
		this.handler.post(new Runnable() {

			public void run() {
				synchronized (synObj) {
					Toast toast = ((softToast == null) ? null : softToast
							.get());
					if (toast != null) {
						// On API level 14 or lower, the reused toast is cancelled before its text
						// and duration are changed and it is shown again.
						if (sysVersion <= 14) {
							toast.cancel();
						} 
						toast.setText(msg);
						toast.setDuration(duration);
					} else {
						toast = Toast.makeText(appCtx, msg, duration);
						softToast = new SoftReference<Toast>(toast);
					}
					toast.show();
				}
				return;
			}
		});
	}

}

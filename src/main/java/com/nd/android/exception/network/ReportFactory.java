/*
 * Decides whether an exception upload should happen now and which uploader runs it. It returns
 * null when the last upload was under five minutes ago, when context or URL is missing, or when
 * the network state does not allow it. Otherwise it returns a lazily created uploader that is
 * reused on every later call.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.exception.DatabaseHelper;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.smartcan.commons.util.logger.Logger;

public abstract class ReportFactory {
	
	private static final String TAG = "ReportFactory";
	
	/**
	 * 单例(懒汉式)，首次使用时创建
	 */
	private static FullReport fullReport;
	private static PartReport partReport;
	
	/**
	 * 返回按照特定条件生成的一个实例
	 * 
	 * @param context
	 * @param serverUrl
	 * @param task
	 */
	public static AbsReport newInstance(Context context, String serverUrl, AbsReport.ITask task) {
		
		// Elapsed milliseconds since the last upload; 300000 ms is five minutes.
		final long interval = System.currentTimeMillis() - ExceptionReporterUtils.getLastUploadTime(context);
		
		if (interval < 300000) {
			
			Logger.i(TAG, "距离上次上报小于5分钟，无需上报");
			// negative, not report
			// 距离上次上报小于5分钟，无需上报
			return null;
		}
		
		if (context == null) {
			
			Logger.w(TAG, "无法获取context");
			
			// failed
			return null;
		}
		
		if (TextUtils.isEmpty(serverUrl)) {
			
			Logger.e(TAG, "异常上报地址为空，返回失败");
			
			// failed
			return null;
		}
		
		// positive, to report
		if (ExceptionReporterUtils.isNetworkConnected(context)) {
			
			if (ExceptionReporterUtils.isWifiConnected(context)) {
				
				/*
				 * should send all
				 */
				Logger.d(TAG, "Must upload when current network is wifi");
				return getFullReport(context, serverUrl, task);
			} else {
				
				// On a non-Wi-Fi network a full upload happens only when this setting allows it;
				// otherwise only fatal rows are sent, and only if any exist.
				if (ExceptionReporterUtils.issEnableNoWifi()) {
					
					/*
					 * should send all
					 */
					Logger.d(TAG, "Must upload when user admit");
					return getFullReport(context, serverUrl, task);
				}else {
					if (DatabaseHelper.hasFatal(context)) {
						/*
						 * should send part
						 */
						Logger.d(TAG, "Must upload when there's a fatal error.");
						return getPartReport(context, serverUrl, task);
					}
				}
			}
		}
		
		return null;
	}

    /**
     * <p>getFullReport</p>
     * 获取FullReport实例(创建上传器实例)
	 */
	private static FullReport getFullReport(Context context, String serverUrl, AbsReport.ITask task) {
		
		// The instance is built on the first call and returned afterwards, so later context,
		// serverUrl and task arguments are ignored.
		if (fullReport == null) {
			
			fullReport = new FullReport(context, serverUrl, task);
		}
		
		return fullReport;
	}

    /**
     * <p>getPartReport</p>
     * 获取PartReport实例(创建上传器实例)
	 */
	private static PartReport getPartReport(Context context, String serverUrl, AbsReport.ITask task) {
		
		// Same lazy reuse as getFullReport: only the first call's arguments are kept.
		if (partReport == null) {
			
			partReport = new PartReport(context, serverUrl, task);
		}
		
		return partReport;
	}

}

package com.nd.apf.update.ui;

import android.app.Activity;
import android.content.Context;

import com.nd.apf.update.version.interfaces.IVersionInfo;

/**
 * Presenter behind the update screen. It handles lifecycle cleanup, the mobile-network tip, cancel
 * and exit, and starting the download or install.
 */
public interface IPresenter {
	void onDestroy(Activity activity);
	void update3GTip(Context context);

	/**
	 * 初始化广播监听.
	 *
	 * @param activity 上下文
	 * @param currentObs IUIObserver
	 */
	void initBroadCast(Activity activity, IUIObserver currentObs);

	/**
	 * 退出登录时结束界面.
	 *
	 * @param activity 上下文
	 */
	void registerFinishActivityWhenLogout(Activity activity);

	/**
	 * 取消更新.
	 *
	 * @param activity 上下文.
	 * @param dontRemindUpdateInterval 多长时间不再提醒该版本更新的时间间隔.
	 */
	void cancel(Activity activity, int dontRemindUpdateInterval);

	void exitApplication(Activity activity);

	/**
	 * 强制更新
	 *
	 * @param activity 上下文.
	 * @param apkFileName apk 路径
	 * @param versionInfo 更新依据的版本信息.
	 */
	void forceUpdateApplication(Activity activity, String apkFileName, IVersionInfo versionInfo);

	/**
	 * The implementation here always returns false.
	 */
	boolean getIsChainWorking();

	/**
	 * 开启更新下载服务
	 *
	 * @param activity 上下文
	 * @param isForceUpdate 是否强制更新
	 * @param downInNotWifi 是否在后台下载安装更新包.
	 */
	void beginUpdate(Activity activity, boolean isForceUpdate, boolean downInNotWifi, boolean isPatchUpdate);
	
	/**
	 * Callers must handle null; the implementation here returns null.
	 */
	IUpdateDlgCustomBuilt getUpdateDlgCustomBuilt();
}

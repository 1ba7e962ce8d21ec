/*
 * Presenter behind the update screen: it feeds the view a mobile-network tip on every connectivity
 * change, stores a next-reminder time when the user cancels, and either installs an already
 * verified package or starts the download service. State is shared through the UpdateControl
 * singleton, whose observer registry is keyed by activity.toString() in both initBroadCast and
 * onDestroy, so the same activity must reach both. initBroadCast sets mReceiver, which onDestroy
 * unregisters and clears; on a forced update with a download running, onDestroy also removes that
 * download and may end the process.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.R;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.download.DownInstallationPackageServiceHelper;
import com.nd.apf.update.install.InstallTools;
import com.nd.apf.update.trigger.UpdateInterruptHelper;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IPresenterImp implements IPresenter {
	private final static String TAG = IPresenterImp.class.getSimpleName();
	private IVersionInfo mVersionInfo;
	private IView iView;
	private BroadcastReceiver mReceiver;

	public IPresenterImp(IVersionInfo mVersionInfo, IView iView) {
		this.mVersionInfo = mVersionInfo;
		this.iView = iView;
	}

	@Override
	public void onDestroy(Activity activity) {
		Logger.i(TAG, "UpdateActivity onDestroy");
		Intent intent = new Intent();
		// Tells local listeners that the update screen is going away before any teardown happens.
		intent.setAction("intent.action.update.activity.destroyed.broadcast");
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

		if (mReceiver != null) {
			activity.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		UpdateControl.instance().getUIObsManager().removeObserver(activity.toString());

		// 当且仅当 强制更新 && 有下载
		if (mVersionInfo.isForceUpdate() && UpdateControl.instance().isDownloading()) {
			// URL and file path follow the kind of package UpdateControl is downloading, patch or
			// full, so the matching download is the one removed.
			boolean isPatchUpdate = UpdateControl.instance().isPatchUpdate();
			String downUrl = isPatchUpdate ?
					mVersionInfo.getPatchDownloadUrl() :
					mVersionInfo.getDownloadUrl();
			String fileAbsolutePath = CommonTools.getLocalFilePath(activity, mVersionInfo, isPatchUpdate);
			UpdateControl.instance().removeDownloadService(activity, downUrl, fileAbsolutePath);

			// The process is killed unless an interruption is active that does not ask for exit.
			if (UpdateInterruptHelper.instance().isInterruptNeedExitApp()
					|| !UpdateInterruptHelper.instance().isInterruptUpdate()) {
				exitAndKillApplication(activity);
			} else {
				Logger.i(TAG, "无需退出程序");
			}
		}
	}

	@Override
	public void update3GTip(Context context) {
		boolean isWifi = CommonTools.isWifiConnected(context);
		String mobileNetworkText = null;
		// On Wi-Fi the tip is hidden with null text; otherwise it is shown, with null text when
		// the configured message is empty.
		int visibility = View.GONE;
		if (!isWifi) {
			visibility = View.VISIBLE;
			String message = CommonTools.getToastMessage(mVersionInfo, context.getApplicationContext());
			if (!TextUtils.isEmpty(message)) {
				mobileNetworkText = message;
			}
		}
		iView.update3GTip(mobileNetworkText, visibility);
	}

	@Override
	public void initBroadCast(Activity activity, IUIObserver currentObs) {
		// 注册观察者
		UpdateControl.instance().getUIObsManager().addObserver(activity.toString(), currentObs);

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Logger.i(TAG, "UI层监听到网络变化");
				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
					update3GTip(context);
				}
			}
		};

		String permission = activity.getPackageName() + ".permission.APPFACTORY_UPDATE_NETWORK_RECEIVE_BROADCAST";
		// With a broadcastPermission, only senders holding this package-scoped permission are
		// delivered; the null handler runs onReceive on the main thread.
		activity.registerReceiver(mReceiver, filter, permission, null);
	}

	@Override
	public void registerFinishActivityWhenLogout(Activity activity) {
	}

	@Override
	public void cancel(final Activity activity, int dontRemindUpdateIntervel) {
		Logger.i(TAG, "UpdateActivity cancel");
		Executors.newCachedThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				// Days become milliseconds in long arithmetic: 30 days adds 30 * 86,400,000 =
				// 2,592,000,000 ms, more than an int holds.
				long nextCheckDate = System.currentTimeMillis()
						+ dontRemindUpdateIntervel * 24L * 60 * 60 * 1000;
				SharedPreferences sharedPreferences = activity
						.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
				if (sharedPreferences != null) {
					sharedPreferences.edit().putLong("next_update_timeMillis", nextCheckDate).apply();
				}
			}
		});
		// The activity finishes at once; the preference write runs on the pool thread and may
		// complete afterwards.
		activity.finish();
	}

	@Override
	public void exitApplication(Activity activity) {
		UIHelper.setExitAppClicked(true);
		goHome(activity);
	}

	/**
	 * Stops the download service and shows the home screen in a fresh task, leaving the process
	 * alive; failures are only logged.
	 */
	private void goHome(Activity activity) {
		if (activity != null) {
			try {
				DownInstallationPackageServiceHelper.stopService(activity);
				Logger.i(TAG, "应用退到后台");
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(home);
			} catch (Exception e) {
				Logger.w(TAG, e.getMessage());
			}
		}
	}


	private void exitAndKillApplication(Activity activity) {
		if (activity != null) {
			DownInstallationPackageServiceHelper
					.stopService(activity);
			// From API 16 finishAffinity also closes the activities below this one in the task
			// that share its affinity.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				activity.finishAffinity();
			} else {
				activity.finish();
			}
			Logger.i(TAG, "杀进程");
			// The process is ended by its own pid, and System.exit(0) follows as a further exit
			// call.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	@Override
	public void forceUpdateApplication(Activity activity, String apkFileName, IVersionInfo versionInfo) {
		// Nothing happens unless activity, version info and file name are all present; both
		// branches install, the forced one first moving the view to its force-update state.
		if (activity != null && versionInfo != null && !TextUtils.isEmpty(apkFileName)) {
			if (versionInfo.isForceUpdate()) {
				iView.updateUIStatus(Constant.UpdateState.CHECK_UPDATE_FORCE_UPDATE);
				InstallTools.installApk(activity, apkFileName);
			} else {
				Logger.i(TAG, "默认更新 弹出窗口，直接安装");
				InstallTools.installApk(activity, apkFileName);
			}
		}
	}

	@Override
	public void beginUpdate(final Activity activity, final boolean forceUpdate,
	                        final boolean downInNotWifi, final boolean isPatch) {
		// Without external storage no download starts; after the toast a forced screen stays open
		// and any other finishes.
		if (!CommonTools.isSDCardExist()) {
			if (activity != null && !activity.isFinishing()) {
				Toast.makeText(activity,
						activity.getString(R.string.new_common_update_SDCard_unavailable),
						Toast.LENGTH_SHORT).show();
				if (!forceUpdate) {
					activity.finish();
				}
			}
			return;
		}
		Executor executor = UpdateControl.instance().getExecutor();
		ExecutorService ownExecutor = null;
		// When UpdateControl supplies no executor, a single-thread one is made here and shut down
		// right after submitting, which lets the queued task run and then releases its thread.
		if (executor == null) {
			ownExecutor = Executors.newSingleThreadExecutor();
			executor = ownExecutor;
		}

		executor.execute(new Runnable() {
			@Override
			public void run() {
				// 获取本地文件路径
				final String fileLocation = CommonTools.getLocalFilePath(activity, mVersionInfo, false);
				if (CommonTools.isUpdateFileExist(fileLocation, mVersionInfo, false)) {
					Logger.i(TAG, "非后台下载完成，直接安装");
					CommonTools.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							forceUpdateApplication(activity, fileLocation, mVersionInfo);
						}
					});
				} else {
					Logger.i(TAG, "本地已有的apk文件不存在或者MD5不匹配");
					File destFile = new File(fileLocation);
					// A file that fails the check is deleted so the download does not meet a stale
					// file at that path.
					if (destFile.isFile() && destFile.exists()) {
						destFile.delete();
					}

					if (CommonTools.isNetworkAvailable(activity)) {
						// The service starts on the worker thread; only finishing a non-forced
						// screen is posted back to the UI thread.
						UpdateControl.instance().startDownloadService(activity, mVersionInfo, isPatch, downInNotWifi);
						CommonTools.runOnUiThread(new Runnable() {
							@Override
							public void run() {

								if (activity != null && !activity.isFinishing()) {
									if (!forceUpdate) {
										activity.finish();
									}
								}
							}
						});
					} else {
						CommonTools.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The activity may have finished while the task ran, so it is
								// checked again before the toast.
								if (activity != null && !activity.isFinishing()) {
									Toast.makeText(
											activity,
											activity.getString(R.string.new_common_update_network_unavailable),
											Toast.LENGTH_SHORT).show();
									if (!forceUpdate) {
										activity.finish();
									}
								}
							}
						});
					}
				}
			}
		});
		if (ownExecutor != null) {
			ownExecutor.shutdown();
		}
	}

	@Override
	public IUpdateDlgCustomBuilt getUpdateDlgCustomBuilt() {
		return null;
	}

	@Override
	public boolean getIsChainWorking() {
		return false;
	}
}

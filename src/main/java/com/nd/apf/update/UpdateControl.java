/*
 * Keeps one process-wide update controller that holds the application context, the builder of the
 * current run, the version info found, and flags for download, patch and retry state. init() must
 * set the context before the first instance() call, because the constructor registers a local
 * download receiver and a network receiver and installs a fallback toast observer. beginUpdate()
 * asks UpdateControlHelper whether a check is due, registers again any receivers that destroy()
 * removed, and starts an asynchronous version request whose callback takes over. Other update
 * classes then read and set the shared flags and call the methods here to start, remove or notify
 * the download service, run a patch, or record interrupt-page data in shared preferences.
 */
package com.nd.apf.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.archivepatcher.shared.DefaultDeflateCompatibilityWindow;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.command.CommandTools;
import com.nd.apf.update.patch.PatchHelper;
import com.nd.apf.update.receiver.DownloadBroadcastReceiver;
import com.nd.apf.update.receiver.NetworkChangeReceiver;
import com.nd.apf.update.ui.IUIObserver;
import com.nd.apf.update.ui.UIObsManager;
import com.nd.apf.update.ui.UpdateActivity;
import com.nd.apf.update.version.PatchInfo;
import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.impl.DefaultCheckUpdateCallback;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 升级控制类
 */

public final class UpdateControl {

	/**
	 * The state fields below are plain fields that other update classes read and write through the
	 * accessors; mInstance is volatile so that the double-checked locking in instance() publishes
	 * a fully built object.
	 */
	private static final String TAG = UpdateControl.class.getSimpleName();
	//单例
	private volatile static UpdateControl mInstance = null;
	//升级构造类
	private UpdateBuilder mUpdateBuilder;
	//界面通知
	private UIObsManager mUIObsManager;
	//接受广播的对象
	private BroadcastReceiver mLocalReceiver;
	//版本信息
	private IVersionInfo mVersionInfo;
	//是否在下载
	private boolean mIsDownloading;
	//网络监听广播
	private BroadcastReceiver mNetworkChangeReceiver;
	//是否正在打补丁
	private boolean mIsPatching;
	//是否补丁更新
	private boolean mIsPatchUpdate;
	//是否下载重试
	private boolean mHasDownloadRetry;
	//执行是否处于存活状态（调用前提条件: beginUpdate() 方法）
	private boolean mIsWorking;
	//Application的上下文
	private static Context sContext;

	/**
	 * The outer null test skips the lock once the object exists, and the inner test stops two
	 * threads that passed the outer test together from both constructing. If init() has not run,
	 * construction throws, mInstance stays null, and a later call tries again.
	 */
	public static UpdateControl instance() {
		if (mInstance == null) {
			synchronized (UpdateControl.class) {
				if (mInstance == null) {
					mInstance = new UpdateControl();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Receivers are registered here, and again by beginUpdate() after destroy(). sContext must already
	 * be set, or construction fails before anything is registered.
	 */
	private UpdateControl() {
		Logger.i(TAG, "UpdateControl 构造方法");
		// Checked first because both receiver registrations and the fallback observer use
		// sContext.
		if (sContext == null) {
			throw new IllegalArgumentException("请先调用 init() 方法 初始化!");
		}
		//注册本地监听广播
		registerLocalReceiver();
		//注册网络变化监听广播
		registerNetworkListener();
		//初始化规划类
		initObserver();
	}

	/**
	 * Only the first context is kept, converted to its application context so the singleton holds
	 * no activity, and later calls change nothing.
	 */
	public static void init(Context context) {
		Logger.i(TAG, "UpdateControl init");
		//获取唯一的上下文
		if (sContext == null) {
			sContext = context.getApplicationContext();
		}
	}

	/**
	 * The singleton itself is not cleared. After this, instance() returns the same object with both
	 * receivers off until beginUpdate() registers them again.
	 */
	public void destroy() {
		Logger.i(TAG, "UpdateControl destroy");
		// Cleared before the unregister calls so the flag is off even if one of them throws.
		mIsWorking = false;
		try {
			//注销本地监听
			if (mLocalReceiver != null) {
				LocalBroadcastManager.getInstance(getContext())
						.unregisterReceiver(mLocalReceiver);
				// Setting the field to null lets beginUpdate() and registerLocalReceiver() build
				// and register a fresh receiver next time.
				mLocalReceiver = null;
				Logger.i(TAG, "注销本地监听广播");
			}
			//注销网络变化监听
			if (mNetworkChangeReceiver != null) {
				getContext().unregisterReceiver(mNetworkChangeReceiver);
				mNetworkChangeReceiver = null;
				Logger.i(TAG, "注销网络变化监听广播");
			}
		} catch (Exception e) {
			Logger.w(TAG, "注销广播时发生异常：" + e.getMessage());
		}
	}

	/**
	 * If shouldUpdate() says no, the builder's command is told done with a reason and no state
	 * changes. If it says yes, receivers cleared by destroy() are registered again, the version
	 * request starts on the builder's executor with a DefaultCheckUpdateCallback, and the builder
	 * is stored with mIsWorking set.
	 */
	@Deprecated
	public void beginUpdate(UpdateBuilder builder) {
		if (builder == null) {
			Logger.e(TAG, "beginUpdate:  UpdateBuilder is null");
			return;
		}
		if (getContext() == null && builder.getContext() != null) {
			//获取唯一的上下文
			sContext = builder.getContext().getApplicationContext();
		}

		// Reads 0 when nothing has been stored, and a 0 time passes the interval test in
		// shouldCheckVersion().
		long lastRequestTime = UpdateControlHelper.getLastRequestTime(getContext());

		if (UpdateControlHelper.shouldUpdate(getContext(), builder, lastRequestTime)) {
			Logger.i(TAG, "符合检查更新条件");
			if (mLocalReceiver == null) {
				registerLocalReceiver();
			}
			if (mNetworkChangeReceiver == null) {
				registerNetworkListener();
			}
			VersionTools.asyncGetVersion
					(builder.getExecutor(),
							builder.getVersionConverter(),
							builder.getRequest(),
							new DefaultCheckUpdateCallback(getContext(),builder));
			// 遗留给外部调用的一点瑕疵：beginUpdate()方法调用前 需要已经调用了init()方法
			mUpdateBuilder = builder;

			mIsWorking = true;
		} else {
			builder.getCommand().done("不符合检查更新条件");
		}
	}

	/**
	 * 判断本地是否是最新版本
	 *
	 */
	public boolean isLatestVersionOnLocal(Context context) {
		// Compares the version code saved from the last request with the installed one: a stored
		// "5" against an installed 4 gives false, while a stored "0" (nothing saved), any stored
		// value up to the installed code, or a null context gives true.
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
			if (sp != null) {
				String lastVersion = sp.getString(".LAST_REQUEST_VERSION_CODE", "0");
				long curVersion = UpdateControlHelper.getCurrentAppVersionCode(context);

				if (Long.parseLong(lastVersion) > curVersion) {
					return false;
				}
			}
		}
		return true;
	}

	public Executor getExecutor() {
		// Without a builder, which beginUpdate() stores, this returns null.
		if (mUpdateBuilder != null) {
			return mUpdateBuilder.getExecutor();
		}
		return null;
	}

	public UIObsManager getUIObsManager() {
		// The constructor already builds this through initObserver(), so the lazy branch runs only
		// if the field is null.
		if (mUIObsManager == null) {
			mUIObsManager = new UIObsManager();
		}
		return mUIObsManager;
	}

	private Context getContext() {
		return sContext;
	}

	private void registerLocalReceiver() {
		// An existing receiver object is reused, and it is registered with LocalBroadcastManager
		// for the download action only, so it sees in-process broadcasts and not system-wide ones.
		if (mLocalReceiver == null) {
			mLocalReceiver = new DownloadBroadcastReceiver(getContext());
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("intent.action.download.broadcast");
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLocalReceiver, intentFilter);
		Logger.i(TAG, "注册DownloadBroadcastReceiver!");
	}

	private void registerNetworkListener() {
		if (mNetworkChangeReceiver == null) {
			mNetworkChangeReceiver = new NetworkChangeReceiver();
		}
		IntentFilter mNefilter = new IntentFilter();
		mNefilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Passing this permission to registerReceiver means Android delivers the connectivity
		// broadcast only from senders that hold it.
		String receiverPermission = getContext().getPackageName() + ".permission.APPFACTORY_UPDATE_NETWORK_RECEIVE_BROADCAST";
		getContext().registerReceiver(mNetworkChangeReceiver, mNefilter, receiverPermission, null);
		Logger.i(TAG, "注册网络变化监听广播");
	}

	private void initObserver() {
		// 最后兜底的观察者，当 UI 观察者不在时 用来提示错误信息
		mUIObsManager = new UIObsManager();
		// Registered under the key "toast": on a state change it shows the failure message for
		// that state only when params has is_show_tip and its string form parses as true, such as
		// Boolean.TRUE or "true". Any other value or a missing key shows nothing, and progress
		// updates are ignored.
		mUIObsManager.addObserver("toast", new IUIObserver() {
			@Override
			public void updateUIState(Constant.UpdateState state, Map<String, Object> params) {
				if (params != null && params.get("is_show_tip") != null &&
						Boolean.valueOf(params.get("is_show_tip").toString())) {
					CommandTools.showToast(getContext(), CommandTools.getFailedMessage(getContext(), state));
				}
			}

			@Override
			public void updateProgress(int progress) {
				//这里我们什么都咩有做
			}
		});
	}

	/**
	 * 页面中断的时候调用
	 */
	public void setInterruptPage(Context context, IVersionInfo versionInfo) {
		if (context == null) {
			Logger.w(TAG, "setInterruptPage context is null");
			return;
		}
		if (versionInfo == null) {
			Logger.w(TAG, "setInterruptPage versionInfo is null");
			return;
		}
		// Each key below is written with its own edit().apply(), so the six keys are saved as
		// separate writes rather than one batch. Both builder reads need beginUpdate() to have
		// stored a builder.
		SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
		//页面中断的URL
		sp.edit().putString(".KEY_INTERRUPT_PAGE_URL", "cmp://com.nd.smartcan.appfactory.demo.main_component/newupdate").apply();
		//页面中断的class name
		sp.edit().putString(".KEY_INTERRUPT_CLASS_NAME", UpdateActivity.class.getName()).apply();
		//版本信息
		sp.edit().putString(".EXTRA_VERSION_INFO", VersionTools.versionInfo2Json(versionInfo).toString()).apply();
		sp.edit().putInt("dont_remind_update_interval"
				, mUpdateBuilder.getDontRemindUpdateInterval()).apply();
		sp.edit().putBoolean(".KEY_IS_DOWN_IN_NOT_WIFI"
				, mUpdateBuilder.getDownInNotWifi()).apply();
		//是否来到了 interrupt Page，只有是强制更新的时候 才会来到 interrupt Page
		sp.edit().putBoolean(".KEY_IS_GO_INTERRUPT_PAGE", versionInfo.isForceUpdate()).apply();
	}

	public void removeInterruptPageData(Context context) {
		if (context == null) {
			Logger.w(TAG, "setInterruptPage context is null");
			return;
		}
		Logger.d(TAG, "removeInterruptPageData 移除页面中断数据，url等");
		// Removes exactly the six keys that setInterruptPage() writes, and leaves the request time
		// and version keys in place.
		SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
		//页面中断的URL
		sp.edit().remove(".KEY_INTERRUPT_PAGE_URL").apply();
		//页面中断的class name
		sp.edit().remove(".KEY_INTERRUPT_CLASS_NAME").apply();
		//版本信息
		sp.edit().remove(".EXTRA_VERSION_INFO").apply();
		sp.edit().remove("dont_remind_update_interval").apply();
		sp.edit().remove(".KEY_IS_DOWN_IN_NOT_WIFI").apply();
		//是否来到了 interrupt Page
		sp.edit().remove(".KEY_IS_GO_INTERRUPT_PAGE").apply();
	}

	/**
	 * 去往更新页面
	 */
	public void goInterruptPage() {
		if (getContext() == null) {
			Logger.w(TAG, "goInterruptPage context is null");
			return;
		}
		// Needs a builder stored by beginUpdate(). An empty receiver class name stops here with
		// only a warning.
		String receiverName = mUpdateBuilder.getInterruptReceiverClassName();
		if (TextUtils.isEmpty(receiverName)) {
			Logger.w(TAG, "goInterruptPage ERROR 请初始化接收广播的类名");
			return;
		}
		Logger.i(TAG, "goInterruptPage receiverName = " + receiverName);
		// 触发页面中断
		Intent goInterruptIntent = new Intent();
		// The intent has its class name set to the builder's receiver and carries the go-interrupt
		// action, and it is sent through LocalBroadcastManager within this process.
		goInterruptIntent.setClassName(getContext(), receiverName);
		goInterruptIntent.setAction("intent.action.go.interrupt.page.broadcast");
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(goInterruptIntent);
	}

	/**
	 * 是否需要回调UI相关逻辑
	 *
	 * 强制更新，或者升级构造类要求下载时回调UI时，才需要回调
	 */
	public boolean shouldNotifyUI() {
		// With no version info and no builder, both parts stay false and so does the result.
		boolean isForceUpdate = false;
		if (mVersionInfo != null) {
			isForceUpdate = mVersionInfo.isForceUpdate();
		}
		boolean shouldDownloadNotifyUI = false;
		if (mUpdateBuilder != null) {
			shouldDownloadNotifyUI = mUpdateBuilder.shouldDownloadNotifyUI();
		}
		return isForceUpdate || shouldDownloadNotifyUI;
	}

	/**
	 * These flags are shared state: the helper's deleteTempFile() does nothing while
	 * mIsDownloading or mIsPatching is true, and removeDownloadService(Context) picks the patch or
	 * full-package URL by mIsPatchUpdate.
	 */
	public void setDownloadStatus(boolean isDownloading) {
		mIsDownloading = isDownloading;
	}

	public boolean isDownloading() {
		return mIsDownloading;
	}

	public void setPatchStatus(boolean isPatching) {
		mIsPatching = isPatching;
	}

	public boolean isPatching() {
		return mIsPatching;
	}

	public void setVersionInfo(IVersionInfo versionInfo) {
		mVersionInfo = versionInfo;
	}

	public IVersionInfo getVersionInfo() {
		return mVersionInfo;
	}

	public UpdateBuilder getUpdateBuilder() {
		return mUpdateBuilder;
	}

	public boolean isPatchUpdate() {
		return mIsPatchUpdate;
	}

	public void setIsPatchUpdate(boolean isPatchUpdate) {
		mIsPatchUpdate = isPatchUpdate;
	}

	public boolean isHasDownloadRetry() {
		return mHasDownloadRetry;
	}

	public void setHasDownloadRetry(boolean hasDownRetry) {
		mHasDownloadRetry = hasDownRetry;
	}

	/**
	 * 保存最后一次请求时间
	 */
	public void setLastRequestTime() {
		// Stores the wall-clock milliseconds that shouldCheckVersion() later subtracts to apply
		// the request interval.
		UpdateControlHelper.setLastRequestTime(getContext(), System.currentTimeMillis());
	}

	/**
	 * 删除临时文件
	 */
	public void deleteTempFile() {
		// Needs a stored builder for its executor, and the helper skips deletion while a download
		// or patch is flagged.
		UpdateControlHelper.deleteTempFile(getContext(), mUpdateBuilder.getExecutor());
	}

	/**
	 * Patch更新
	 *
	 * @param versionInfo 升级信息类
	 */
	public void patch(final Context context, final IVersionInfo versionInfo) {
		if (context == null || versionInfo == null) {
			return;
		}

		// The patch runs on the builder's executor, and the patching flag is set after the task is
		// handed off. Nothing in this class clears the flag, so temp-file deletion stays skipped
		// until someone calls setPatchStatus(false).
		mUpdateBuilder.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				PatchHelper.patch(context, versionInfo);
			}
		});
		setPatchStatus(true);
	}

	/**
	 * 在执行后台下载前 是否需要提前显示UI
	 */
	public boolean shouldShowUIBeforeBgDownload() {
		return UpdateControlHelper.shouldShowUIBeforeBgDownload(getContext(), mUpdateBuilder);
	}

	/**
	 * 开启下载服务
	 * @param context
	 * @param versionInfo
	 * @param isPatchUpdate
	 * @param isDownInNotWifi
	 */
	public void startDownloadService(Context context, IVersionInfo versionInfo, boolean isPatchUpdate, boolean isDownInNotWifi) {
		UpdateControlHelper.startDownloadService(context,versionInfo,isPatchUpdate,isDownInNotWifi);
	}

	/**
	 * 移除下载服务
	 * @param context
	 * @param downloadUrl
	 * @param localFilePath
	 */
	public void removeDownloadService(Context context, String downloadUrl, String localFilePath) {
		UpdateControlHelper.removeDownloadService(context,downloadUrl,localFilePath);
	}

	/**
	 * 移除下载服务
	 * @param context
	 */
	public void removeDownloadService(Context context) {
		if (context == null) {
			return;
		}
		// Derives the URL and local path the same way startDownloadService() does, choosing the
		// patch or the full package by mIsPatchUpdate. Without version info it does nothing.
		IVersionInfo versionInfo = getVersionInfo();
		if (versionInfo != null) {
			boolean isPatchUpdate = instance().isPatchUpdate();
			String downloadUrl = isPatchUpdate ? versionInfo.getPatchDownloadUrl() : versionInfo.getDownloadUrl();
			String localFilePath = CommonTools.getLocalFilePath(context, versionInfo, isPatchUpdate);
			removeDownloadService(context, downloadUrl, localFilePath);
		}
	}

	/**
	 * 通知服务 网络发生变化
	 * @param context
	 * @param isNetworkChange
	 * @param newType
	 */
	public void notifyNetworkChange(Context context, boolean isNetworkChange, int newType) {
		UpdateControlHelper.notifyNetworkChange(context,isNetworkChange,newType);
	}

	/**
	 * 是否可以使用archive-patch方式来升级
	 * <p>
	 * 升级条件
	 * 1、服务器提供archive-patcher补丁包  2、不需要回调UI  3、本机的deflate实现兼容
	 */
	public boolean isArchivePatchAvailable() {
		// Needs all three: at least one patch entry whose tool is exactly "archive-patcher",
		// shouldNotifyUI() false, and a compatible deflate implementation. The && stops early, so
		// the compatibility window is built only when the first two conditions hold.
		boolean isHasArchivePatch = false;
		if (mVersionInfo != null && mVersionInfo.getPatchList() != null) {
			for (PatchInfo patchInfo : mVersionInfo.getPatchList()) {
				if (TextUtils.equals(patchInfo.getPatchTool(), "archive-patcher")) {
					isHasArchivePatch = true;
					break;
				}
			}
		}
		return isHasArchivePatch
				&& !shouldNotifyUI()
				&& new DefaultDeflateCompatibilityWindow().isCompatible();
	}
}

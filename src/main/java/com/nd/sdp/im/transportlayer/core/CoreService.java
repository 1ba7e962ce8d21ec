/*
 * Android service that hosts the IM core; clients reach it through the static bind helper and all
 * receive one shared CoreLayerOperatorBinder. onCreate sets up logging and dependencies, registers
 * a connectivity and unlock receiver, applies a foreground workaround on older releases, schedules
 * a job when the last session did not end through stopIM, and starts kill detection. The persisted
 * normal-shutdown flag, written by the binder's startIM and stopIM, decides both the job
 * scheduling and whether onDestroy starts the service again. The receiver asks for an IM restart
 * when the network or an unlock arrives while disconnected.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.enumConst.IMNetwokType;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.smartcan.commons.util.logger.Logger;

public class CoreService extends Service {

	private static final String TAG = "TPL-CoreService";
	private ITransportLayerManager mTransportLayerManager;
	/**
	 * Static, so a recreated service hands out the same binder instance that initData built the
	 * first time.
	 */
	private static ICoreLayerOperator.Stub mBinder;

	private CoreSharePrefUtils mSharePref;
	private BroadcastReceiver mReceiver = new  CoreServiceBroadcastReceiver();
	private ILoginInfoProvider mLoginInfoProvider;

	private static final int JOB_ID = 1002;

	/**
	 * BIND_AUTO_CREATE creates the service if it is not running. Null arguments are ignored and
	 * bind failures are only logged.
	 */
	public static void bind(Context context, ServiceConnection conn)
	{
		if(context == null || conn == null)
		{
			return;
		}
		try {
			Intent service = new Intent(context, CoreService.class);
			context.bindService(service, conn, BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, e.getMessage());
		}

	}

	/**
	 * No try/catch here, so an exception from unbindService, such as unbinding a connection that
	 * is not bound, reaches the caller.
	 */
	public static void unBind(Context context, ServiceConnection conn)
	{
		if(context == null || conn == null)
		{
			return;
		}
		
		context.unbindService(conn);
	}
	
	public static void stop(Context context) 
	{
		if (context == null) {
			return;
		}
		Intent service = new Intent(context, CoreService.class);
		context.stopService(service);
	}
	
	public static void start(Context context) 
	{
		if (context == null) {
			return;
		}
		Intent service = new Intent(context, CoreService.class);

		// Any Throwable from startService, for example a platform refusal to start a service, is
		// logged and swallowed.
		try {
			context.startService(service);
		} catch (Throwable e) {
			e.printStackTrace();
			IMLogger.e(TAG, "start error = " + e.getMessage());
		}
			
	}
	
	/**
	 * Shared with InnerService, which calls startForeground with the same id.
	 */
	static private  final int CORE_NOTIFICATION_ID = 666;


	@Override
	public void onCreate() {
		super.onCreate();
		// The logging strategy is installed first so that every later log in onCreate goes through
		// it.
		if (IMLogger.isDefaultLogger()) {
			IMLogger.setStrategy(new IMLoggerStrategyImp(getApplicationContext()));
		}else{
			IMLogger.i(TAG, "IMLogger is no DefaultLogger()");
		}
		IMLogger.i(TAG, "onCreate");
		// Must run before setupJobSchedule, which reads mSharePref set here.
		initData();
		registerReceiver();
		setServiceForeground();
		setupJobSchedule();
		setupNotificationChannel();
		DetectBekilledManager.getInstance(this).startCheckAlive();
	}

	private void initData() {
		if(mBinder == null) {
			mBinder = new CoreLayerOperatorBinder(getApplicationContext());
		}
		mSharePref = CoreSharePrefUtils.getInstance(this);
		mLoginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		mTransportLayerManager = TransportLayerFactory.getInstance().getTransportManager();

		//install CrashHandler
		CrashHandler.getInstance().init();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);       // 网络状态变化
		filter.addAction("android.intent.action.USER_PRESENT");
		// No permission and no handler are given, so broadcasts are delivered on the main thread.
		registerReceiver(mReceiver, filter, null, null);
	}


	private void setServiceForeground() {
		// From API 25 on, no foreground call is made. From JELLY_BEAN_MR2 below that, an empty
		// notification is used and InnerService takes the same id, started now and again after 2
		// seconds. Older releases only call startForeground.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
		{// 这些版本不让内核服务使用setForeground
			IMLogger.i(TAG,"Not Set Service Foreground in "+Build.VERSION.SDK_INT);
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// 更新前台进程为空
			Notification notification = new Notification();
			startForeground(CORE_NOTIFICATION_ID, notification);
			InnerService.actionStart(this);
			startDelayedInnerService();
		} else {
			startForeground(CORE_NOTIFICATION_ID, new Notification());
		}
	}

	/**
	 * 延迟2秒再启动一次InnerService
	 */
	private void startDelayedInnerService() {
		IMLogger.i(TAG, "startDelayedInnerService");
		// new Handler() binds to the calling thread's looper, which is the main thread when
		// reached from onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				InnerService.actionStart(CoreService.this);
			}
		}, 2000);
	}

	private void setupJobSchedule() {
		boolean normalShutdown = mSharePref.isNormalShutdown();
		IMLogger.i(TAG,"onCreate normalShutdown:" + normalShutdown);
		// false means the previous session was started but never ended through stopIM.
		if (!normalShutdown) { //非正常退出的时候，才启动JobScheduler
			IMLogger.i(TAG,"onCreate start JobScheduler");
			JobSchedulerOperator.scheduleJob(this, JOB_ID);
		} else {
			IMLogger.i(TAG,"onCreate start not start Schedule ");
		}
	}

	private void setupNotificationChannel() {
		((DefaultNotificationOperator)TransportLayerFactory.getInstance().getNotificationOperator()).
				setupNotificationChannel();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		IMLogger.i(TAG, "onBind");
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		IMLogger.i(TAG, "onUnbind");
		return super.onUnbind(intent);
	}

	/**
	 * An abnormal shutdown starts the service again from its own onDestroy. A normal one cancels
	 * every scheduled job.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterReceiver();
		boolean normalShutdown = mSharePref.isNormalShutdown();
		
		IMLogger.i(TAG,"onDestroy:" + normalShutdown);
		
		//非正常退出就拉起
		if (normalShutdown){
			JobSchedulerOperator.cancelAllJob(this);
		}else{
			CoreService.start(this);
		}
	}

	private void unRegisterReceiver() {
		if (mReceiver!=null){
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * 监听网络与锁屏广播事件
	 *
	 */
	private class CoreServiceBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Flow: losing the network while connected stops the transport. Otherwise a restart is
			// requested only when the status is Disconnected, a network exists and a user id is
			// stored. USER_PRESENT with no network while connected fails the first test, then
			// returns on the status check.
			if (context == null || intent == null) {
				return ;
			}
			String action = intent.getAction();

			IMLogger.d(TAG, "CoreServiceBroadcastReceiver receive action " + action);
			if ((ConnectivityManager.CONNECTIVITY_ACTION).equals(action)
					|| Intent.ACTION_USER_PRESENT.equalsIgnoreCase(action)) {
				IMNetwokType curNetType = TransportNetWorkUtils.getCurrentNetworkType(context);
				//网络状态变化时
				if (curNetType == null
						&& action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
						&& mTransportLayerManager.isConnected()) {
					// Stops only the transport, not the binder's stopIM. The user id and the
					// shutdown flag stay intact, so a later connectivity broadcast can request a
					// restart.
					mTransportLayerManager.stopIM();
					return;
				} else {
					IMConnectionLayerStatus connStatus = mTransportLayerManager.getConnectionStatus();
					if (connStatus != IMConnectionLayerStatus.Disconnected) {
						return;
					}

					if (curNetType == null) { // 没网络
						TransportLogUtils.UploadLogW(TAG,"network not available");
						return;
					}
					String uid = mLoginInfoProvider.getUserID();
					if (TextUtils.isEmpty(uid)) { //UID为空时，不启动重连
						return ;
					}
					// The service does not reconnect by itself. It asks the notification operator
					// to restart IM.
					TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
				}
			}

		}
	}

	/**
	 * 以空通知进入前台后立即停止自身的辅助服务
	 */
	public static class InnerService extends Service {

		public static void actionStart(Context context){
			Intent service = new Intent(context, InnerService.class);
			try
			{
				context.startService(service);
			}
			catch (Exception e) {
				e.printStackTrace();
				String errorMsg = e.getMessage();
				IMLogger.w(InnerService.class, "actionStart fail msg=" + errorMsg);
			}
		}
		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// 更新前台进程为空
			Notification notification = new Notification();
			// Takes the shared notification id and stops itself at once, as the class comment
			// describes.
			startForeground(CORE_NOTIFICATION_ID, notification);
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		@Override
		public IBinder onBind(Intent intent) {
			throw new UnsupportedOperationException("Not yet implemented");
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}
	}
}

/*
 * Background service that fetches the server time and saves it through ServerTimeUtils, paired
 * with SystemClock.elapsedRealtime() taken when the response arrives. Fetches start as soon as the
 * service is created and repeat every 120 seconds on one scheduled thread. They also fire whenever
 * a connectivity broadcast arrives while the network is available. A shared volatile flag keeps a
 * single request in flight. The first successful response stops the service, which ends the
 * schedule and unregisters the receiver; a failure only clears the flag, so the next tick or
 * network change retries.
 */
package com.nd.sdp.android.appraise.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.dto.ServerTime;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ServerTimeUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 获取服务器时间的后台服务
 *
 */
public class ServerTimeService extends Service {

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    private ScheduledExecutorService scheduExec;
    private static final String TAG = "ServerTimeService";
    /**
     * Set while a request is outstanding; it is read and written from the executor thread and the
     * main thread.
     */
    private volatile boolean isServerTimeRequesting = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before scheduling, since the first run starts with zero delay and
        // uses the repository at once.
        AppComponentFactory.getAppComponent(this).inject(this);

        scheduExec = Executors.newSingleThreadScheduledExecutor();
        // getServerTime only subscribes and returns, so the 120-second delay counts from the
        // subscription, not from the response.
        scheduExec.scheduleWithFixedDelay(mServerTimeRunnable, 0, 120, TimeUnit.SECONDS);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only broadcasters holding the package-specific CONNECTIVITY_CHANGE permission can
        // deliver to this receiver.
        registerReceiver(mNetworkChangeReceiver, intentFilter, CommonUtils.getPackageName(AppContextUtils.getContext())  + ".permission.CONNECTIVITY_CHANGE" , null);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "--终止定时获取服务端时间！");
        scheduExec.shutdown();
        Log.d(TAG, "--移除网络状态监听！");
        unregisterReceiver(mNetworkChangeReceiver);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    private Runnable mServerTimeRunnable = new Runnable() {
        @Override
        public void run() {
            getServerTime();
        }
    };

    /**
     * 监听网络变化
     */
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "--网络发生变化！");
            if (ServerTimeUtils.isNetworkAvailable(getApplicationContext())) {
                Log.d(TAG, "--当前网络可用，开始获取服务端时间！");
                getServerTime();
            } else {
                Log.d(TAG, "--当前网络不可用！");
            }
        }
    };

    /**
     * 获取服务端时间
     */
    public synchronized void getServerTime() {
        if (!isServerTimeRequesting) {
            isServerTimeRequesting = true;

            mAppraiseApiRepository
                    .getServerTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String serverTime) throws Exception {
                            Log.d(TAG, "--获取服务端时间成功：" + serverTime);
                            ServerTime serverTimeObj = new ServerTime();
                            serverTimeObj.serverTime = serverTime;
                            serverTimeObj.elapsedRealtime = SystemClock.elapsedRealtime();
                            ServerTimeUtils.putCurrentServerTime(getApplicationContext(), serverTimeObj);

                            Log.d(TAG, "--终止获取服务端时间的Service！");
                            isServerTimeRequesting = false;
                            // stopSelf leads to onDestroy, ending both the periodic schedule and
                            // the network listener.
                            stopSelf();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d(TAG, "--获取服务端时间失败！");
                            // The service keeps running after a failure, leaving retries to the
                            // schedule and to network changes.
                            isServerTimeRequesting = false;
                        }
                    });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

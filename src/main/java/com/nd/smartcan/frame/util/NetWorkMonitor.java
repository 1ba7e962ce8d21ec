package com.nd.smartcan.frame.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络连接状态监听：第一个监听者注册时向系统注册网络变化广播，
 * 最后一个监听者取消时注销广播；网络是否可用变化时通知所有监听者
 */
public final class NetWorkMonitor {
    private static final String TAG = "NetWorkMonitor";

    /**
     * 网络状态变化的回调
     */
    public interface INetWorkStatusChangeListener {
        /**
         * @param isConnection 当前网络是否可用
         */
        void onNetWorkChange(boolean isConnection);
    }

    private static final NetWorkMonitor INSTANCE = new NetWorkMonitor();

    private final List<INetWorkStatusChangeListener> mListeners = new ArrayList<>();

    private BroadcastReceiver mReceiver;

    private boolean mLastAvailable;

    private NetWorkMonitor() {
    }

    public static NetWorkMonitor instance() {
        return INSTANCE;
    }

    /**
     * 注册网络变化监听，null 或重复注册被忽略
     */
    public synchronized void registerNetWorkStatusChangeInform(INetWorkStatusChangeListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        if (mReceiver == null) {
            registerReceiver();
        }
    }

    /**
     * 取消网络变化监听，null 或未注册的被忽略
     */
    public synchronized void unRegisterNetWorkStatusChangeInform(INetWorkStatusChangeListener listener) {
        if (listener == null || !mListeners.remove(listener)) {
            return;
        }
        if (mListeners.isEmpty()) {
            unregisterReceiver();
        }
    }

    private void registerReceiver() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            Logger.w(TAG, "AppContextUtils 还没有初始化，不能监听网络变化");
            return;
        }
        mLastAvailable = SdkEnvironment.isNetworkAvailable();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    onConnectivityChanged(SdkEnvironment.isNetworkAvailable());
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 系统广播，不需要对其他应用开放
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        Context context = AppContextUtils.getContext();
        if (mReceiver != null && context != null) {
            try {
                context.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                Logger.w(TAG, "unregisterReceiver " + e.getMessage());
            }
        }
        mReceiver = null;
    }

    /**
     * 只在网络是否可用发生变化时通知，回调时复制一份列表，允许在回调中取消注册
     */
    void onConnectivityChanged(boolean available) {
        List<INetWorkStatusChangeListener> listeners;
        synchronized (this) {
            if (available == mLastAvailable) {
                return;
            }
            mLastAvailable = available;
            listeners = new ArrayList<>(mListeners);
        }
        for (INetWorkStatusChangeListener listener : listeners) {
            listener.onNetWorkChange(available);
        }
    }
}

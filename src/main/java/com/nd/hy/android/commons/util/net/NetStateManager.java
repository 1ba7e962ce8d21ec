package com.nd.hy.android.commons.util.net;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态管理
 *
 * init 后监听系统的网络变化广播, 状态改变时通知注册的监听者.
 */
public final class NetStateManager {

    public enum NetState {
        /** 没有网络 */
        NOWAY,
        /** 移动网络 */
        MOBILE,
        /** WIFI（或以太网） */
        WIFI
    }

    private static final List<OnNetStateChangedListener> sListeners = new CopyOnWriteArrayList<>();

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static NetState sNetState;

    private NetStateManager() {
    }

    /**
     * 初始化, 开始监听网络变化, 只会执行一次
     */
    public static synchronized void init(Context context) {
        if (sContext != null || context == null) {
            return;
        }
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        sNetState = queryState(sContext);
        sContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetState state = queryState(context);
                if (state == sNetState) {
                    return;
                }
                sNetState = state;
                for (OnNetStateChangedListener listener : sListeners) {
                    listener.onNetStateChange(state);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerNetStateChangedListener(OnNetStateChangedListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unRegisterNetStateChangedListener(OnNetStateChangedListener listener) {
        sListeners.remove(listener);
    }

    /**
     * 当前网络状态: 初始化后为监听到的状态, 未初始化时即时查询
     */
    public static NetState getNetState() {
        if (sNetState != null) {
            return sNetState;
        }
        return queryState(sContext != null ? sContext : AppContextUtils.getContext());
    }

    /**
     * 是否有网络（按 getNetState）
     */
    public static boolean onNet() {
        return getNetState() != NetState.NOWAY;
    }

    /**
     * 是否有网络: 不用记录的状态, 每次向系统查询
     */
    public static boolean onNet2() {
        return queryState(sContext != null ? sContext : AppContextUtils.getContext()) != NetState.NOWAY;
    }

    private static NetState queryState(Context context) {
        if (context == null) {
            return NetState.NOWAY;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NOWAY;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetState.WIFI;
        }
        return NetState.MOBILE;
    }
}

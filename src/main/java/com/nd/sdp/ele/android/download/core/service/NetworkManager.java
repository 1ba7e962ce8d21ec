/*
 * Keeps a process-wide whitelist of task ids, reads and writes the network-related download
 * settings, and classifies the active connection. Setters are package-private and called by the
 * service; readers are public. Each setting call builds a new ServicePrefCache, so the stored
 * value, not a field here, holds the setting. Both connection checks treat Ethernet like Wi-Fi.
 */
package com.nd.sdp.ele.android.download.core.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 网络管理
 * 该类不线程安全
 */
public class NetworkManager {

    /**
     * Static, so one whitelist is shared across the process. The HashSet ignores duplicate ids,
     * and the service empties it on finish and on destroy.
     */
    private static Set<Long> sDownloadIdWhiteList = new HashSet<>();

    static void addWhiteList(long downloadId) {
        sDownloadIdWhiteList.add(downloadId);
    }

    static void addWhiteList(List<Long> downloadIds) {
        sDownloadIdWhiteList.addAll(downloadIds);
    }

    static void removeWhiteList(long downloadId) {
        sDownloadIdWhiteList.remove(downloadId);
    }

    static void removeWhiteList(List<Long> downloadIds) {
        sDownloadIdWhiteList.removeAll(downloadIds);
    }

    static void clearWhiteList() {
        sDownloadIdWhiteList.clear();
    }

    /**
     * 判断该ID是否在白名单中
     *
     * @param downloadId
     * @return
     */
    public static boolean isInWhiteList(long downloadId) {
        return sDownloadIdWhiteList.contains(downloadId);
    }

    /**
     * 网络状态切换时停止下载
     *
     * @param context
     * @param pause
     */
    static void setPauseOnNetworkChange(Context context, boolean pause) {
        ServicePrefCache servicePrefCache = new ServicePrefCache(context);
        servicePrefCache.setPauseOnNetworkChange(pause);
    }

    /**
     * 是否在网络状态切换时停止下载
     *
     * @param context
     * @return
     */
    public static boolean isPauseOnNetworkChange(Context context) {
        ServicePrefCache servicePrefCache = new ServicePrefCache(context);
        return servicePrefCache.isPauseOnNetworkChange();
    }

    /**
     * 只允许在wifi下进行下载
     *
     * @param context
     * @param state
     */
    static void setDownloadOnlyWifi(Context context, boolean state) {
        ServicePrefCache servicePrefCache = new ServicePrefCache(context);
        servicePrefCache.setDownloadOnlyWifi(state);
    }

    /**
     * 是否只允许在wifi下进行下载
     *
     * @param context
     * @return
     */
    public static boolean isDownloadOnlyWifi(Context context) {
        ServicePrefCache servicePrefCache = new ServicePrefCache(context);
        return servicePrefCache.isDownloadOnlyWifi();
    }

    /**
     * 是否对DNS进行解析
     *
     * @param context
     * @param state
     */
    static void setAnalyzeDNS(Context context, boolean state) {
        ServicePrefCache servicePrefCache = new ServicePrefCache(context);
        servicePrefCache.setAnalyzeDNS(state);
    }

    /**
     * 是否对DNS进行解析
     *
     * @param context
     * @return
     */
    public static boolean isAnalyzeDNS(Context context) {
        ServicePrefCache servicePrefCache = new ServicePrefCache(context);
        return servicePrefCache.isAnalyzeDNS();
    }

    /**
     * 判断是否处于WIFI网络
     */
    public static boolean isNetworkOnWifi(Context context) {
        // A null active network, meaning there is no connection, gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET);

    }

    /**
     * 判断当前网络是否可用
     * 配置为仅允许WIFI下下载且当前不是WIFI网络时返回false
     *
     * @param context
     * @return
     */
    public static boolean isNetworkTypeAvailable(Context context) {
        // Example: on mobile data this returns false when only-Wi-Fi is set and true when it is
        // not. With no active network it returns true, so no type error is raised while offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return true;
        } else {
            return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET
                    || !isDownloadOnlyWifi(context);
        }
    }
}

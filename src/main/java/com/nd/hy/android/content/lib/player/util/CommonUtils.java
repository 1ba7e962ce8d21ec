package com.nd.hy.android.content.lib.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.nd.hy.android.content.lib.player.SdpConfigUtil;

import java.util.Locale;

/**
 * 内容库播放器的通用工具: 屏幕宽度, 网络状态, 文件大小显示, 内容服务相对地址的展开
 */
public class CommonUtils {

    /**
     * 内容服务地址中的相对路径占位符
     */
    public static final String REF_PATH = "${ref-path}";

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 字节数转成 B/KB/MB/GB, 保留两位小数
     */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        if (value < 1024) {
            return String.format(Locale.US, "%.2fKB", value);
        }
        value = value / 1024.0;
        if (value < 1024) {
            return String.format(Locale.US, "%.2fMB", value);
        }
        return String.format(Locale.US, "%.2fGB", value / 1024.0);
    }

    /**
     * 把 ${ref-path} 换成内容服务(cs_host)的静态资源地址; 不含占位符的地址原样返回
     */
    public static String replaceRefPath(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(REF_PATH)) {
            return url;
        }
        String csHost = SdpConfigUtil.getCsHost();
        if (csHost.endsWith("/")) {
            csHost = csHost.substring(0, csHost.length() - 1);
        }
        return url.replace(REF_PATH, csHost + "/static");
    }
}

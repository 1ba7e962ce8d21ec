/*
 * Records network requests that the app reports and stores them in the local network-monitor
 * cache. collectNetwork is the entry point. It drops calls without a context. On the main thread
 * it hands the work to a background executor, and on any other thread it writes straight away.
 * save gathers the request values together with device and app versions, the user id from the
 * plugin config and the current network type into one NetworkMonitorCell, then passes it to
 * NetMonitorCache. Null or empty text values are stored as empty strings, so stored records carry
 * no null text fields. The deprecated method gives an OkHttp3 interceptor from the same monitor
 * package as a second way to capture requests.
 */
package com.nd.sdp.transition;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;
import com.nd.sdp.networkmonitor.okhttp.ApmOkHttp3Interceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络埋点切入接口，收集应用进行网络操作时的记录，并存储
 */
public class InvadeNetworkSupport {

    /**
     * 获取 Okhttp3 拦截器，用于监听网络请求情况
     */
    @Deprecated
    public static Interceptor getOkHttp3Interceptor(Context context) {
        // A new interceptor instance is returned on each call.
        return new ApmOkHttp3Interceptor();
    }

    /**
     * 网络收集
     *
     * @param url
     * @param method
     * @param params
     * @param response_code
     * @param size
     * @param timestamp
     * @param elapsed ms
     * @param stack
     * @param headers
     */
    public static void collectNetwork(final Context context,
                                      final String url,
                                      final String method,
                                      final String params,
                                      final int response_code,
                                      final long size,
                                      final long timestamp,
                                      final long elapsed,
                                      final List<String> stack,
                                      final JsonObject headers) {
        // With no context there is nowhere to read app versions or network state from, so the
        // record is dropped without any error.
        if (context == null) {
            return;
        }
        // On the main thread the database write moves to a pooled executor so it does not block
        // the UI. Off the main thread it runs on the calling thread, so the caller waits for the
        // save.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RxSchedulers.getMultiExecutorService().execute(new BaseInsertDatabaseRunnable(context) {
                @Override
                protected void doSave() {
                    // All arguments are final so this anonymous runnable can capture them and use
                    // them later on the executor thread.
                    InvadeNetworkSupport.save(context, url, method, params, response_code, size, timestamp, elapsed, stack, headers);
                }
            });
        } else {
            InvadeNetworkSupport.save(context, url, method, params, response_code, size, timestamp, elapsed, stack, headers);
        }
    }

    /**
     * Builds a single record and stores it. Only the user id can be left unset, which happens when
     * the plugin config is null.
     */
    private static void save(final Context context,
                             final String url,
                             final String method,
                             final String params,
                             final int response_code,
                             final long size,
                             final long timestamp,
                             final long elapsed,
                             final List<String> stack,
                             final JsonObject headers) {
        NetworkMonitorCell cell = new NetworkMonitorCell();
        cell.setSystem_version(AppUtils.getSystemVersion());
        cell.setApp_version(AppUtils.getAppVersionName(context));
        cell.setBuild_version(AppUtils.getAppVersion(context));
        PlutoApmConfig config = ApmHttpNetworkMonitorPlugin.getConfig();
        if (config != null) {
            cell.setUid(config.getUid());
        }
        cell.setParams(TextUtils.isEmpty(params) ? "" : params);
        cell.setMethod(TextUtils.isEmpty(method) ? "" : method);
        cell.setElapsed(elapsed);
        cell.setUrl(TextUtils.isEmpty(url) ? "" : url);
        // The hostname is taken from the URL only when one is present. Otherwise it is empty, just
        // like the URL.
        cell.setHostname(TextUtils.isEmpty(url) ? "" : Utils.getHost(url));
        // Any connection other than Wi-Fi is stored as "Mobile", including no connection at all.
        cell.setNetwork_type(AppUtils.isWifi(context) ? "Wifi" : "Mobile");
        cell.setSize(size);
        cell.setStatus_code(response_code);
        cell.setTimestamp(timestamp);
        cell.setHeaders(headers != null ? headers.toString() : "");
        // A null or empty stack is replaced with a new empty list, so the stored stack is never
        // null.
        cell.setStack(ListUtils.isEmpty(stack) ? new ArrayList<String>(0) : stack);
        NetMonitorCache.save(context, cell);
    }
}

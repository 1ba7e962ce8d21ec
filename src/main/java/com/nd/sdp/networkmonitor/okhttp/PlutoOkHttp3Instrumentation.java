/*
 * Adds the monitoring interceptors to an OkHttp client builder and stamps TLS handshake start and
 * end times on a network record. injectOkHttpClient scans both interceptor lists first and adds a
 * PlutoInterceptor or PlutoNetworkInterceptor only where no instance of that type is present, so
 * calling it again on the same builder does not stack duplicates. Each of the three methods
 * returns at once when ApmHttpNetworkMonitorPlugin reports OkHttp monitoring off. startTtsl and
 * stopTtsl write to the last index of the record that NetworkRecordCollector.getByThread returns,
 * so they only take effect once such a record exists for the calling thread.
 */
package com.nd.sdp.networkmonitor.okhttp;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.collect.NetworkRecordCollector;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class PlutoOkHttp3Instrumentation {
    /**
     * 注入Okclient
     * @param okHttpClient
     * @param builder
     */
    public static void injectOkHttpClient(OkHttpClient okHttpClient, OkHttpClient.Builder builder) {

        if (!ApmHttpNetworkMonitorPlugin.isOkHttpEnable()) {
            return;
        }

        List<Interceptor> interceptors = builder.interceptors();
        List<Interceptor> networkInterceptors = builder.networkInterceptors();
        boolean interceptorInjected = false;
        boolean networkInterceptorInjected = false;
        // The loop does not stop at the first match, so the flag is true if any entry in the list
        // is of this type.
        if (!ListUtils.isEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor instanceof PlutoInterceptor) {
                    interceptorInjected = true;
                }
            }
        }
        if (!ListUtils.isEmpty(networkInterceptors)) {
            for (Interceptor interceptor : networkInterceptors) {
                if (interceptor instanceof PlutoNetworkInterceptor) {
                    networkInterceptorInjected = true;
                }
            }
        }

        // Each interceptor is given the client passed in, which may be the client this builder
        // produces.
        if (!interceptorInjected) {
            PlutoInterceptor plutoInterceptor = new PlutoInterceptor();
            plutoInterceptor.setClient(okHttpClient);
            // OkHttp's Builder.interceptors() returns the builder's own mutable list, so adding to
            // it registers the interceptor.
            builder.interceptors().add(plutoInterceptor);

        }

        if (!networkInterceptorInjected) {
            PlutoNetworkInterceptor plutoNetworkInterceptor = new PlutoNetworkInterceptor();
            plutoNetworkInterceptor.setClient(okHttpClient);
            builder.networkInterceptors().add(plutoNetworkInterceptor);
        }
    }


    /**
     * 开始安全连接
     */
    public static void startTtsl(){

        if (!ApmHttpNetworkMonitorPlugin.isOkHttpEnable()) {
            return;
        }

        NetworkRecord networkTransferData = NetworkRecordCollector.getByThread();
        // With no record for this thread nothing is stamped and no error is raised.
        if (networkTransferData != null) {
            networkTransferData.getLastIndex().setSecureConnectStart(System.currentTimeMillis());
        }
    }

    /**
     * 安全连接结束
     */
    public static void stopTtsl(){

        if (!ApmHttpNetworkMonitorPlugin.isOkHttpEnable()) {
            return;
        }

        NetworkRecord networkTransferData = NetworkRecordCollector.getByThread();
        if (networkTransferData != null) {
            // The end stamp goes to whatever index is last when this runs, so a new index added
            // between start and stop would split the pair.
            networkTransferData.getLastIndex().setSecureConnectEnd(System.currentTimeMillis());
        }
    }
}

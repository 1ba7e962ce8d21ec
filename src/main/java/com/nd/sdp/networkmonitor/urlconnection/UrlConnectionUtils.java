/*
 * Static helpers for URL connections. They stamp a NetworkRecord with start times, add tracing
 * request headers, and copy response facts (URL, host, network type, content length, status) from
 * a connection into the record. inspectFirst and injectHeaders run when a connection is wrapped;
 * inspectAndInstrumentResponse runs each time response data is refreshed.
 */
package com.nd.sdp.networkmonitor.urlconnection;

import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import java.net.HttpURLConnection;

public class UrlConnectionUtils {

    public static void inspectFirst(NetworkRecord networkRecord, HttpURLConnection con) {
        long curr = System.currentTimeMillis();

        // Call start, request start and timestamp all share the single value curr.
        networkRecord.setCallStart(curr);
        networkRecord.getFirstIndex().setRequestStart(curr);
        networkRecord.setTimestamp(curr);

        calculateDns(networkRecord, con);

        long end = System.currentTimeMillis();
        // add response_header_start
        networkRecord.getFirstIndex().setResponseHeaderStart(end);

        networkRecord.addStack("UrlConnection");
        // A null connection gives an empty URL; calculateDns above also tolerates null.
        networkRecord.setUrl(con != null ? con.getURL().toString() : "");
    }

    private static void calculateDns(NetworkRecord networkRecord, HttpURLConnection con) {
        // Puts start and end stamps around a getHost() call whose result is not stored.
        networkRecord.getFirstIndex().setDnsStart(System.currentTimeMillis());
        if (con != null) {
            con.getURL().getHost();
        }
        networkRecord.getFirstIndex().setDnsEnd(System.currentTimeMillis());

    }

    public static void injectHeaders(HttpURLConnection con) {

        // All three headers are written only when the app header is null or empty. If a caller
        // already set it, none of the three is touched, so the caller's trace and span values stay
        // as they are.
        if (TextUtils.isEmpty(con.getRequestProperty("Pinpoint-ProxyApp"))) {
            con.setRequestProperty("Pinpoint-ProxyApp", NetworkCommon.getAppName());
            con.setRequestProperty("Pinpoint-TraceID", Utils.getPinpoint_TraceID());
            con.setRequestProperty("Pinpoint-SpanID", Utils.getPinpoint_SpanID());
        }
    }

    public static void inspectAndInstrumentResponse(NetworkRecord networkRecord, HttpURLConnection impl) {

        try {

            String currentUrl = impl.getURL().toString();

            networkRecord.setUrl(currentUrl);
            networkRecord.getFirstIndex().setUrl(currentUrl);
            networkRecord.setHostname(impl.getURL().getHost());
            networkRecord.setNetwork_type(NetworkCommon.getNetworkType(ApmHttpNetworkMonitorPlugin.getContext()));

            int contentLength = impl.getContentLength();
            // A length of -1 (unknown) leaves the recorded received size unchanged.
            if (contentLength >= 0) {
                networkRecord.setRcvSize(contentLength);
            }
            // If getResponseCode() throws, the outer catch logs the error, and fields set before
            // the failure stay in the record.
            networkRecord.setStatus_code(impl.getResponseCode());
        } catch (Throwable e) {

            MafLog.error("inspectAndInstrumentResponse error -> " + e.getMessage());

        }
    }


}

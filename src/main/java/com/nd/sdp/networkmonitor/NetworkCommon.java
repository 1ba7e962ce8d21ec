/*
 * Static helpers for network records: a Wifi/Mobile label, an asynchronous save, a cached app
 * name, and a mapping from a throwable to an int status code.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.collect.SaveInDatabaseThread;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class NetworkCommon {
    static String appName = "";

    public static String getNetworkType(Context context) {
        // A null context falls back to the plugin's stored context. If register has not run yet,
        // that is also null and the result is "".
        if (context == null) {
            context = ApmHttpNetworkMonitorPlugin.getContext();
        }

        if (context == null) {
            return "";
        }

        return AppUtils.isWifi(context) ? "Wifi" : "Mobile";
    }

    public static void save(NetworkRecord networkRecord) {
        // The record is handed to the executor and the method returns without waiting for the
        // write.
        RxSchedulers.getMultiExecutorService().execute(new SaveInDatabaseThread(networkRecord));
    }

    public static String getAppName() {
        try {
            // The name is fetched only while the cached value is empty. After an exception,
            // "unknown" is stored and kept, because it is no longer empty.
            if (TextUtils.isEmpty(appName)) {
                appName = AppUtils.getAppName(null);
            }
        } catch (Exception e) {
            appName = "unknown";
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * A null throwable gives 1000. Any curstatusCode other than 1000 is returned unchanged, so the
     * exception is only examined when the current code is 1000. For example, a
     * SocketTimeoutException with 1000 gives 1002, but with 500 it gives 500.
     */
    public static int  calStatusCode(Throwable e, int curstatusCode) {
        if (e == null) {
            return 1000;
        }
        int statusCode = curstatusCode;

        if (statusCode != 1000) {
            return statusCode;
        }

        // The two message checks run first and return early. An IOException that matches neither
        // falls through to the type checks, and a type not listed keeps 1000.
        if (e instanceof IOException) {
            if (isSocketECONNRESET(e)) {
                return 2004;
            } else if (e != null && e.getMessage() != null && e.getMessage().contains("ftruncate failed: ENOENT (No such file or directory)")) {
                return 2005;
            }
        }
        if (e instanceof UnknownHostException) {
            statusCode = 2001;
        } else if (e instanceof SocketTimeoutException) {
            statusCode = 1002;
        } else if (e instanceof ConnectException) {
            statusCode = 1001;
        } else if (e instanceof MalformedURLException) {
            statusCode = 2003;
        } else if (e instanceof SSLException) {
            statusCode = 2002;
        }

        return statusCode;
    }


    public static boolean isSocketECONNRESET(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // A null message throws inside the try, and that case ends up returning false.
        try {
            if (throwable instanceof SocketException && (throwable.getMessage().contains("recvfrom failed: ECONNRESET (Connection reset by peer)"))) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }
}

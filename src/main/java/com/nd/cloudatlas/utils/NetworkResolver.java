/*
 * Keeps the SDK's recorded public IP in step with connectivity. init starts a background handler
 * thread and registers a receiver for connectivity changes. On a usable network, the receiver
 * calls resolveNetIp, which queues getIp on that thread and stores the result through
 * CloudAtlasImpl.setIp; with no network, it stores null. init must run before resolveNetIp,
 * because the handler is created there. Two standalone helpers report whether a network is
 * connected and which type it is.
 */
package com.nd.cloudatlas.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.nd.cloudatlas.CloudAtlasImpl;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取ip
 */
public final class NetworkResolver {
    private NetworkResolver() {
    }

    /**
     * Bound to the ca_network_resolver thread, so IP lookups never run on the caller's thread.
     */
    private static Handler sNetworkHandler;
    private static BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity broadcasts are acted on, even though the receiver could receive
            // other actions.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogProxy.d("网络状态改变，获取ip");
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    LogProxy.d("当前网络：" + name);
                    resolveNetIp();
                } else {
                    // 无网络
                    LogProxy.d("无可用网络");
                    // Clears the stored IP so records made while offline carry no stale address.
                    CloudAtlasImpl.setIp(null);
                }
            }
        }
    };

    /**
     * 初始化
     */
    public static void init(Context context) {
        HandlerThread handlerThread = new HandlerThread("ca_network_resolver");
        handlerThread.start();
        sNetworkHandler = new Handler(handlerThread.getLooper());
        String applicationId = SystemInfoUtil.getApplicationId(context);
        // Permission derived from the application id; only senders holding it can deliver
        // broadcasts to this receiver.
        String perm = applicationId + ".permission.CONNECTIVITY_ACTION";
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(sReceiver, filter, perm, null);
    }

    /**
     * 获取ip
     *
     * @return ip
     */
    private static String getIp() {
        String ip = null;

        HttpURLConnection conn = null;
        InputStream in = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            // Asks the SDK's host for the caller's address, expected as JSON with an ip field.
            URL url = new URL(Constant.HOST + "v0.1/ip");
            conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(url.openConnection());
            // Connect and read are each capped at 10 seconds; a timeout surfaces as an
            // IOException, is logged, and gives null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int errorCode = conn.getResponseCode();
            String contentType = conn.getHeaderField("Content-Type");
            // The Content-Type header must equal "application/json" exactly; any other value is
            // treated as a failed request.
            if (errorCode != HttpURLConnection.HTTP_OK || !"application/json".equals(contentType)) {
                LogProxy.e("getIp failed:errorCode=" + errorCode + ",errorMessage=" + conn.getResponseMessage());
            } else {
                in = conn.getInputStream();
                reader = new InputStreamReader(in, "utf-8");
                bufferedReader = new BufferedReader(reader);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                JSONObject json = new JSONObject(sb.toString());
                // isNull is true for a missing key or a JSON null, and in both cases the result
                // stays null.
                if (!json.isNull("ip")) {
                    ip = json.getString("ip");
                }
            }
        } catch (MalformedURLException e) {
            LogProxy.e("getIp occurs MalformedURLException:" + e.getMessage(), e);
        } catch (UnsupportedEncodingException e) {
            LogProxy.e("getIp occurs UnsupportedEncodingException:" + e.getMessage(), e);
        } catch (IOException e) {
            LogProxy.e("getIp occurs IOException:" + e.getMessage(), e);
        } catch (JSONException e) {
            LogProxy.e("getIp occurs JSONException:" + e.getMessage(), e);
        } catch (ArrayIndexOutOfBoundsException e) {
            LogProxy.e("getIp occurs ArrayIndexOutOfBoundsException:" + e.getMessage(), e);
        } finally {
            // Closed from the outermost wrapper inward, then the connection is released whether or
            // not the request succeeded.
            StreamUtil.closeResource(bufferedReader);
            StreamUtil.closeResource(reader);
            StreamUtil.closeResource(in);
            if (conn != null)
                conn.disconnect();
        }
        LogProxy.d("getIp completed, ip:" + ip);
        return ip;
    }

    public static void resolveNetIp() {
        // Lookups are queued on one thread, so rapid network changes resolve one after another and
        // the last one to finish sets the IP.
        sNetworkHandler.post(new Runnable() {
            @Override
            public void run() {
                String tmpIp = getIp();
                // On failure getIp returns null, which replaces any previously stored IP.
                CloudAtlasImpl.setIp(tmpIp);
            }
        });
    }

    /**
     * 判断网络是否可用
     *
     * @param context context
     * @return 网络可用返回true，否则返回false
     */
    public static boolean isNetworkAvailable(Context context) {
        // Without ACCESS_NETWORK_STATE the network is reported as unavailable rather than
        // throwing.
        if (!CommonUtils.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Requires an active network that reports itself both connected and in the CONNECTED
            // state.
            if (info != null && info.isConnected() && (info.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    // "Unknown","WIFI","WWAN"，无网络时返回""，getSubType为true时移动网络返回子类型
    public static String networkType(Context context, boolean getSubType) {
        if (!CommonUtils.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return "Unknown";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;

        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        }

        // No active network gives an empty string, which is distinct from the permission case's
        // "Unknown".
        if (info == null) {
            return "";
        }

        String type = "";
        // Network types other than Wi-Fi or mobile fall through and return an empty string; with
        // getSubType, a mobile network returns its numeric subtype as decimal text.
        int iType = info.getType();
        if (iType == ConnectivityManager.TYPE_WIFI) {
            type = "WIFI";
        } else if (iType == ConnectivityManager.TYPE_MOBILE) {
            if (getSubType) {
                return String.valueOf(info.getSubtype());
            }
            type = "WWAN";
        }

        return type;
    }
}

/*
 * Supplies the socket host and port. It prefers values cached in the im-transport-cache-2021
 * preferences store and falls back to a wrapped default provider. saveConnectData and saveToken
 * write to the same store that getHost, getPort and getToken read. Every store access catches any
 * Throwable and returns a fallback instead of throwing.
 */
package com.nd.sdp.im.imcore;

import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.SPUtils;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;

public class ProxySocketConfig implements IGetHostInfoCallback {

    public static final String IM_KEY_CURRENT_SOCKET_HOST = "IM_KEY_CURRENT_SOCKET_HOST";
    public static final String IM_KEY_CURRENT_SOCKET_PORT = "IM_KEY_CURRENT_SOCKET_PORT";
    public final static String IM_KEY_SOCKET_TOKEN = "IM_KEY_SOCKET_TOKEN";
    public final static String IM_KEY_INBOX_MSG_DISTURB = "IM_KEY_INBOX_MSG_DISTURB";

    private IGetHostInfoCallback defaultInstance;

    /**
     * Must be non-null whenever the cache lacks a host or a positive port, because both getters
     * call it then.
     */
    public ProxySocketConfig(IGetHostInfoCallback defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public String getHost() {
        String host = getString(IM_KEY_CURRENT_SOCKET_HOST);
        // A missing or empty cached host means the default is used. For example, after
        // saveConnectData("", 8080), getHost falls back while getPort returns 8080.
        if (TextUtils.isEmpty(host)) {
            //默认
            return defaultInstance.getHost();
        } else {
            return host;
        }
    }

    @Override
    public int getPort() {
        int port = getInt(IM_KEY_CURRENT_SOCKET_PORT);
        // Covers a missing key (read default 0), a failed read (-1) and any stored value of zero
        // or below; all of them use the default port.
        if (port <= 0) {
            //默认
            return defaultInstance.getPort();
        } else {
            return port;
        }
    }

    private static String getString(String key) {
        try {
            Object literal = SPUtils.get(EnvironmentProxy.getContext(), "im-transport-cache-2021", key, "");
            // If the stored value is not a String, this cast throws, and the catch turns that into
            // an empty string.
            return (String) literal;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }


    private static void saveString(String key, String value) {
        try {
            SPUtils.put(EnvironmentProxy.getContext(), "im-transport-cache-2021", key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void saveInt(String key, int value) {
        try {
            SPUtils.put(EnvironmentProxy.getContext(), "im-transport-cache-2021", key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private int getInt(String key) {
        try {

            Object object = SPUtils.get(EnvironmentProxy.getContext(), "im-transport-cache-2021", key, 0);
            return (Integer) object;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This is reached only when the read or the Integer cast fails, so getPort treats it like
        // a missing port.
        return -1;
    }


    public static void saveConnectData(String host, int port) {
        saveString(IM_KEY_CURRENT_SOCKET_HOST, host);
        saveInt(IM_KEY_CURRENT_SOCKET_PORT, port);
    }

    public static void saveToken(String token) {
        saveString(IM_KEY_SOCKET_TOKEN, token);
    }

    public static String getToken() {
        return getString(IM_KEY_SOCKET_TOKEN);
    }

}

/*
 * Tries addresses in a fixed order until one connects. It starts with the address that last
 * succeeded, held in iaAvailable, then each address resolved for the domain in turn, then an IP
 * and port saved in shared preferences. A success through resolution updates both the field and
 * the preferences. When the saved address also fails, both are cleared, so the next call goes
 * straight to resolution. Exceptions from each attempt are logged and passed to the notification
 * operator rather than rethrown. The field is plain instance state with no locking.
 */
package com.nd.sdp.lib.trantor.connection.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.BaseConnector;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.lib.trantor.connection.ISocketSession;
import com.nd.sdp.lib.trantor.connection.ITrantorSessionConnector;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * 滚动重连连接器
 *
 */
public class RollRetryTrantorSessionConnector extends BaseConnector implements ITrantorSessionConnector {
    public static final String TAG = "RollRetryTrantorSessionConnector";
    private InetAddress iaAvailable = null;

    @Override
    public boolean connectToServer(Context context, ISocketSession session, String domainName, int port, int iTryCount) {
        // Any missing argument fails at once without touching the cached or saved address;
        // iTryCount is only checked to be positive.
        if (TextUtils.isEmpty(domainName) || port <= 0 || iTryCount <= 0 || session == null) {
            TransportLogUtils.UploadLogE(TAG, "connectToServer failed for null server address");
            return false;
        }
        // A failure or exception here does not return; control falls through to full resolution.
        if (iaAvailable != null) {
            TransportLogUtils.UploadLogI(TAG, "connectToServer by last connected ip=" + iaAvailable.getHostAddress() + ",port=" + port);
            InetSocketAddress address = getSocketAddress(iaAvailable, port);
            try {
                if (session.connectToServer(context, address)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                TransportLogUtils.UploadLogE(TAG, "connectToServer failed:" + e.getMessage());
                TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened(e);
            }
        }
        // Cleared before resolving so that a run where every address fails leaves no stale cache.
        iaAvailable = null;
        // A null or empty result skips the loop and goes directly to the saved-address fallback.
        InetAddress[] iaArray = getServerIPAddrList(domainName);
        if (iaArray != null && iaArray.length > 0) {
            for (InetAddress ia : iaArray) {
                TransportLogUtils.UploadLogI(TAG, "connectToServer for ip:" + ia.getHostAddress() + ",port=" + port);
                try {
                    if (session.connectToServer(context, getSocketAddress(ia, port))) {
                        iaAvailable = ia;
                        // Saves the textual IP together with the port passed in, which the
                        // fallback below reuses.
                        saveAvailableIPAddressToFile(ia.getHostAddress(), port);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TransportLogUtils.UploadLogE(TAG, "connectToServer addr=" + ia.getHostAddress() + ", failed:" + e.getMessage());
                    TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened(e);
                }
            }
            // Reached only when every resolved address failed; both branches end in the same
            // fallback.
            return connectWithSavedIPAndPort(context, session);
        }
        return connectWithSavedIPAndPort(context, session);
    }

    private CoreSharePrefUtils getPrefUtils() {
        return CoreSharePrefUtils.getInstance(TransportLayerFactory.getInstance().getAppContext());
    }

    /**
     * 域名解析或连接失败时 连接上一次连接成功并保存的IP、Port
     */
    private boolean connectWithSavedIPAndPort(Context context, ISocketSession session) {
        String verifyIP = getPrefUtils().getVerifyServerIp();
        int verifyPort = getPrefUtils().getVerifyServerPort();

        // A missing IP or a non-positive port returns false without clearing anything. This is
        // also what the cleared values "" and 0 produce.
        if (TextUtils.isEmpty(verifyIP) || verifyPort <= 0) {
            TransportLogUtils.UploadLogW(TAG, "connectWithSavedIPAndPort TextUtils.isEmpty(verifyIP) || verifyPort <= 0");
            return false;
        }
        TransportLogUtils.UploadLogI(TAG, "connectWithSavedIPAndPort IP:" + verifyIP + " Port:" + verifyPort);
        try {
            // Saved IPs come from getHostAddress, so they are IP literals that getByName parses
            // without a DNS query.
            InetAddress ia = InetAddress.getByName(verifyIP);
            if (session.connectToServer(context, getSocketAddress(ia, verifyPort))) {
                // Only the in-memory cache is updated; the preferences already hold these values.
                iaAvailable = ia;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TransportLogUtils.UploadLogE(TAG, "connectWithSavedIPAndPort failed:" + e.getMessage());
            TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened(e);
        }
        iaAvailable = null;
        // Writing "" and 0 makes the check above reject the saved entry on later calls, so the
        // fallback is skipped until a resolved address succeeds again.
        saveAvailableIPAddressToFile("", 0);
        return false;
    }

    private void saveAvailableIPAddressToFile(String ip, int port) {
        TransportLogUtils.UploadLogI(TAG, "saveAvailableIPAddressToFile IP:" + ip + " Port:" + port);
        getPrefUtils().saveVerifyServerIp(ip);
        getPrefUtils().saveVerifyServerPort(port);
    }
}

/*
 * Reports network state: whether an active connection is available, a text description of the
 * active connection for diagnostics, the local IPv4 address, Wi-Fi MAC text, and whether Wi-Fi is
 * the connected network. getNetworkInfo drives the private helpers, reading the preferred APN and
 * radio type for mobile, or connection details for Wi-Fi. Methods that take a Context use it to
 * reach system services, while getNetworkInfo uses the SDK's global context.
 */
package nd.sdp.android.im.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 网络管理类
 */
public final class NetWorkUtils {
    private static final String CMNET = "cmnet";
    private static final String CMWAP = "cmwap";
    private static final String CTNET = "ctnet";
    private static final String CTWAP = "ctwap";
    private static final String UNINET = "uninet";
    private static final String UNIWAP = "uniwap";

    private static final String WAP_3G = "3gwap";
    private static final String NET_3G = "3gnet";

    /**
     * Content URI of the preferred APN row, queried by getCTInfo.
     */
    private static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    private NetWorkUtils() {
    }

    /**
     * 检测当前网络是否可用.
     * @param context Context
     * @return true 可用 false不可用
     */
    public static boolean isNetworkAvaiable(Context context) {
        // A null context reports the network as unavailable instead of throwing.
        if (context == null) {
            return false;
        }
        boolean flag = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives false; otherwise only isAvailable is checked, not isConnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            flag = info.isAvailable();
        }
        return flag;
    }

    /**
     * 获取网络信息.
     * @return 返回格式 ： 字符串名|字符串类型 :  network type:3gnet,is 3G:true
     */
    public static String getNetworkInfo() {
        StringBuffer sb = new StringBuffer();
        // Any exception here, such as a missing context or service, is caught and turned into a
        // "getNetworkInfo error:" text, so a string is always returned.
        try {
            Context context = IMSDKGlobalVariable.getContext();
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            // No active network, or one that is not available, yields just "network invalid".
            if (networkInfo == null || !networkInfo.isAvailable()) {
                sb.append("network invalid");
            } else {
                int connType = networkInfo.getType();

                if (connType == ConnectivityManager.TYPE_MOBILE) {
                    String proxyHost = getCTInfo(context);
                    // The APN "user" value is used when present; if it is null or empty, the
                    // network's extra info is shown instead.
                    String currentAPN = TextUtils.isEmpty(proxyHost) ? networkInfo.getExtraInfo()
                            : proxyHost;

                    // True for the radio types listed as fast in isFastMobileNetwork, including
                    // LTE, not just 3G.
                    boolean is3G = isFastMobileNetwork(context);

                    sb.append("network type:").append(currentAPN).append(",is 3G:" + is3G);
                } else if (connType == ConnectivityManager.TYPE_WIFI) {
                    sb.append("network type:").append("wifi,").append(getWifiInfo(context));
                } else {
                    // Any other connection type is reported by its numeric type and extra info.
                    sb.append("unknown network type:" + connType + "," + networkInfo
                            .getExtraInfo());
                }
            }

        } catch (Exception e) {
            sb.append("getNetworkInfo error:" + e.getMessage());
        }

        return sb.toString();

    }

    private static String getWifiInfo(Context context) {
        StringBuffer sb = new StringBuffer();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Builds multi-line text in which each value follows a fixed label, and the whole block
        // gets a fixed header.
        WifiInfo info = wifiManager.getConnectionInfo();

        // Only the MAC gets a placeholder for null; other null fields are appended as "null" by
        // string concatenation.
        String mac = info.getMacAddress();
        if (mac == null) {
            mac = "No Wifi Device";
        }

        sb.append("\n\u83b7\u53d6BSSID\u5c5e\u6027\uff08\u6240\u8fde\u63a5\u7684WIFI\u8bbe\u5907\u7684MAC\u5730\u5740\uff09\uff1a" + info
                .getBSSID());
        sb.append("\n\n\u83b7\u53d6SSID \u662f\u5426\u88ab\u9690\u85cf\uff1a" + info.getHiddenSSID());
        // getIpAddress returns an int, so the address is appended as a decimal number, not in
        // dotted form.
        sb.append("\n\n\u83b7\u53d6IP \u5730\u5740\uff1a" + info.getIpAddress());
        sb.append("\n\n\u83b7\u53d6\u8fde\u63a5\u7684\u901f\u5ea6\uff1a" + info.getLinkSpeed());
        sb.append("\n\n\u83b7\u53d6Mac \u5730\u5740\uff08\u624b\u673a\u672c\u8eab\u7f51\u5361\u7684MAC\u5730\u5740\uff09\uff1a"
                + mac);
        sb.append("\n\n\u83b7\u53d6802.11n \u7f51\u7edc\u7684\u4fe1\u53f7\uff1a" + info.getRssi());
        sb.append("\n\n\u83b7\u53d6SSID\uff08\u6240\u8fde\u63a5\u7684WIFI\u7684\u7f51\u7edc\u540d\u79f0\uff09\uff1a"
                + info.getSSID());
        sb.append("\n\n\u83b7\u53d6\u5177\u4f53\u5ba2\u6237\u7aef\u72b6\u6001\u7684\u4fe1\u606f\uff1a" + info
                .getSupplicantState());

        return "WIFI\u7f51\u7edc\u4fe1\u606f:  " + sb.toString();
    }

    private static String getCTInfo(Context context) {
        // A null cursor skips reading and returns null.
        Cursor cr = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
        String result = null;
        if (cr != null) {
            try {
                // Reads the "user" column of the first row; a missing column (index -1) or an
                // empty cursor leaves the result null.
                int index = cr.getColumnIndex("user");
                if (cr.moveToFirst() && index >= 0) {
                    result = cr.getString(index);
                }
            } finally {
                // Closed in finally, even if reading throws, through the monitoring wrapper.
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        }
        return result;
    }

    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // True for EVDO 0, A and B, HSDPA, HSPA, HSUPA, UMTS, EHRPD, HSPAP and LTE; 1xRTT, CDMA,
        // EDGE, GPRS, IDEN and any type not listed, including unknown, give false.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取本地Ip(排除回环地址)。
     * @return 本机Ip
     */
    public static String getLocalHostIp() {

        try {

            // Walks every interface and its addresses in enumeration order and returns the first
            // address that is not loopback and is IPv4; IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            // A failure while listing interfaces gives the same empty string as finding no match.
            ex.printStackTrace();
        }
        return "";

    }

    /**
     * 获取mac地址
     * @param context 上下文
     * @return 返回设备的mac地址
     */
    public static String getLocalMac(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // Returns the address with a fixed text prefix, not the bare address; a null MAC is
        // appended as "null".
        return "本机的mac地址是：" + info.getMacAddress();
    }

    /**
     * Wifi是否开启及可用.
     * @param applicationContext 上下文
     * @return 如果wifi处于打开状态，则返回true;反之返回false
     */
    public static boolean isWiFiActive(Context applicationContext) {
        // The service is looked up through the application context, not the passed one.
        Context context = applicationContext.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();

        // True only when the active network's type name is exactly "WIFI" (case-sensitive) and it
        // is connected; Wi-Fi that is on while another network is active gives false.
        return info != null && info.getTypeName().equals("WIFI") && info.isConnected();
    }

}

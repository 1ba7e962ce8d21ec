/*
 * Gathers app and device facts (label, version, language, model, a device identifier and its MD5)
 * and classifies the current connection into fixed strings. getNetworkTypeName reads the active
 * NetworkInfo from ConnectivityManager and splits WIFI from MOBILE. For mobile it uses the default
 * proxy host to choose wap or a generation class, and getNetworkClassName derives that class from
 * the subtype. getMobileTypeName maps the SIM operator code to carrier-name constants. Nothing is
 * cached: every value is computed per call from the Context or from system classes.
 */
package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;

import java.util.Locale;

/**
 * 系统信息工具
 */
public final class SystemInfoUtil {
    private static final String TAG = "SystemInfoUtil";

    /**
     * 获取app名称
     * @param context 上下文
     * @return String
     */
    public static String getAppName(Context context) {
        // labelRes is 0 when the manifest label is a literal string rather than a resource. In
        // that case the label is loaded through the package manager instead.
        int labelRes = context.getApplicationInfo().labelRes;
        if (labelRes == 0) {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        return context.getString(labelRes);
    }

    /**
     * 获取app版本号 的整数格式
     * @param context 上下文
     * @return int
     */
    public static int getVersionCode(Context context) {
        return Tools.getVersionCode(context);
    }

    /**
     *  获取App版本名称  的字符串
     * @param context 上下文
     * @return String
     */
    public static String getVersionName(Context context) {
        return Tools.getVersionName(context);
    }

    /**
     * 获取默认语言代码（如中文 zh ）
     * @return String
     */
    public static String getDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获得设备的唯一标识
     * <b>不建议使用</b>
     * @deprecated
     * @param context 上下文
     * @return String
     */
    @Deprecated
    public static String getUniqueIdentification(Context context) {
        return Tools.getUniqueIdentification(context);
    }

    /**
     * 获得设备的唯一标识的MD5值
     * <b>不建议使用</b>
     * @param context 上下文
     * @return String
     * @deprecated
     */
    @Deprecated
    public static String getUniqueIdHaveMd5(Context context) {
        // The hash is computed over the Tools identifier, so the same identifier always gives the
        // same MD5 string.
        return MD5.getMD5(Tools.getUniqueIdentification(context));
    }


    /**
     * 获取设备型号。
     *
     * @return 设备型号字符串。
     */
    public static String getModel() {
        // Build.MODEL is the device model name reported by the platform; no Context is needed.
        return Build.MODEL;
    }

    /**
     * These are the only strings getNetworkTypeName and getNetworkClassName return, so callers
     * should compare against these constants.
     */
    public static final String NETWORK_TYPE_WIFI = "wifi";
    public static final String NETWORK_TYPE_WAP = "wap";
    public static final String NETWORK_TYPE_2G = "2g";
    public static final String NETWORK_TYPE_3G = "3g";
    public static final String NETWORK_TYPE_4G = "4g";
    public static final String NETWORK_TYPE_DISCONNECT = "disconnect";
    public static final String NETWORK_TYPE_UNKNOWN = "unknown";
    /**
     * Carrier names returned by getMobileTypeName. An empty string means no match.
     */
    public static final String MOBILE_TYPE_NAME_CHINA_MOBILE = "China Mobile";
    public static final String MOBILE_TYPE_NAME_CHINA_TELECOM = "China Telecom";
    public static final String MOBILE_TYPE_NAME_CHINA_UNICOM = "China Unicom";


    /**
     * 获取网络类型     警告： 注意wap流量，并做告知
     * @param context 上下文
     * @return String
     */
    public static String getNetworkTypeName(Context context) {
        // unknown survives only when the context is missing, or when the network is connected but
        // is neither WIFI nor MOBILE, such as ethernet, which falls through to the final return.
        String netType = NETWORK_TYPE_UNKNOWN;
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return netType;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as disconnect, not unknown.
        if (null == connectivityManager) {
            return netType = NETWORK_TYPE_DISCONNECT;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            // An active network that is not yet connected counts as disconnect.
            if (!networkInfo.isConnected()) {
                return netType = NETWORK_TYPE_DISCONNECT;
            }
            String type = networkInfo.getTypeName();
            // getTypeName is compared case-insensitively, so "wifi" and "WIFI" both match.
            if ("WIFI".equalsIgnoreCase(type)) {
                netType = NETWORK_TYPE_WIFI;
                return netType;
            } else if ("MOBILE".equalsIgnoreCase(type)) {
                // A non-empty default proxy host classes mobile traffic as wap, whatever the radio
                // generation.
                String proxyHost = Proxy.getDefaultHost();
                if (TextUtils.isEmpty(proxyHost)) {
                    // For example, subtype LTE gives "4g" and HSPA gives "3g". Unlisted subtypes
                    // give "unknown".
                    netType = getNetworkClassName(networkInfo.getSubtype());
                } else {
                    netType = NETWORK_TYPE_WAP;
                }
                return netType;
            }
        } else {
            // No active network at all is reported as disconnect.
            return netType = NETWORK_TYPE_DISCONNECT;
        }
        return netType;
    }

    /**
     * Returns "" when the context is missing, the SIM operator string is empty, or the code
     * matches none of the four listed values.
     */
    private static String getMobileTypeName(Context context){
        String type = "";
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return type;
        }
        TelephonyManager telManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String providersName = telManager.getSimOperator();
        if (providersName.length() <= 0) {
            return type;
        }

        // The operator code is matched by exact string equality. Two codes map to the China Mobile
        // constant, and each of the other carriers has one code.
        if (providersName.equals("46000") || providersName.equals("46002")) {
            // 处理中国移动
            type = MOBILE_TYPE_NAME_CHINA_MOBILE;
        } else if (providersName.equals("46001")) {
            // 处理中国联通
            type = MOBILE_TYPE_NAME_CHINA_UNICOM;
        } else if (providersName.equals("46003")) {
            // 处理中国电信
            type = MOBILE_TYPE_NAME_CHINA_TELECOM;
        }
        return type;
    }


    /**
     * Extra subtype values used as cases in getNetworkClassName beside the TelephonyManager
     * constants: 16 is grouped with 2g and 17 with 3g.
     */
    public static final int NETWORK_TYPE_GSM = 16;
    public static final int NETWORK_TYPE_TD_SCDMA = 17;

    /**
     * Maps a NetworkInfo subtype to a generation string. Any value not listed in the switch,
     * including 0, falls through and returns unknown.
     */
    public static String getNetworkClassName(int networkType) {
        String netType = NETWORK_TYPE_UNKNOWN;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case NETWORK_TYPE_GSM:
                netType = NETWORK_TYPE_2G;
                break;

            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case NETWORK_TYPE_TD_SCDMA:
                netType = NETWORK_TYPE_3G;
                break;

            // LTE is the only subtype that maps to 4g.
            case TelephonyManager.NETWORK_TYPE_LTE:
                netType = NETWORK_TYPE_4G;
                break;
        }
        return netType;
    }
}

package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.nd.sdp.im.transportlayer.enumConst.IMNetwokType;

/**
 * The network the transport layer would connect over.
 */
public final class TransportNetWorkUtils {

	private TransportNetWorkUtils() {
	}

	/**
	 * The type of the connected network; null when there is none (or no context).
	 */
	public static IMNetwokType getCurrentNetworkType(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return null;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return IMNetwokType.WIFI;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return IMNetwokType.UNKNOWN;
		}
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return IMNetwokType.MOBILE_2G;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return IMNetwokType.MOBILE_4G;
			case TelephonyManager.NETWORK_TYPE_NR:
				return IMNetwokType.MOBILE_5G;
			default:
				return IMNetwokType.MOBILE_3G;
		}
	}
}

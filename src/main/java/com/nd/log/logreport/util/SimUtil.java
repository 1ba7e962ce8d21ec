package com.nd.log.logreport.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡信息
 */
public class SimUtil {

    /**
     * 运营商名称，没有SIM卡时为空串
     */
    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || telephonyManager.getSimOperatorName() == null) {
            return "";
        }
        return telephonyManager.getSimOperatorName();
    }
}

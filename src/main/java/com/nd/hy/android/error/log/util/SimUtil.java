/*
 * Looks up the SIM operator code through TelephonyManager and maps known codes to localized
 * carrier names from string resources.
 */
package com.nd.hy.android.error.log.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.nd.hy.android.error.log.R;

public class SimUtil {

    public static String getCarrier(Activity context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String ProvidersName = "";
        // A null operator returns an empty string at once. An empty or unlisted code skips every
        // branch and also returns the empty initial value.
        String simOperator  = telephonyManager.getSimOperator();
        if (simOperator == null) {
            return "";
        }
        // Two codes, 46000 and 46002, share the same carrier resource. Each code is compared by
        // exact string equality.
        if(simOperator.equals("46000")||simOperator.equals("46002")){
            ProvidersName= context.getResources().getString(R.string.plt_elg_china_mobile);
        }else if(simOperator.equals("46001")){
            ProvidersName= context.getResources().getString(R.string.plt_elg_china_unicom);
        }
        else if(simOperator.equals("46003")){
            ProvidersName= context.getResources().getString(R.string.plt_elg_china_telecom);
        }
        return ProvidersName;
    }

    public static String getNetworkType(Activity context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getNetworkType();
        return "2G";
    }

}

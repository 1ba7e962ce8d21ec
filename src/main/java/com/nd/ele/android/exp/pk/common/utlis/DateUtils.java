/*
 * Turns a whole-unit count into a localized minutes-and-seconds or seconds-only string, using app
 * string resources.
 */
package com.nd.ele.android.exp.pk.common.utlis;

import com.nd.ele.android.exp.pk.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class DateUtils {

    public static String formatCostTime(long costTime) {

        // Example: 125 gives min 2 and sec 5, so the minutes format is used; 45 gives min 0 and
        // seconds only.
        int sec = (int) (costTime % 60);
        int min = (int) (costTime / 60);

        String str;
        if (min > 0) {
            str = String.format(AppContextUtil.getString(R.string.ele_exp_pk_time_m_s), min, sec);
        } else {
            str = String.format(AppContextUtil.getString(R.string.ele_exp_pk_time_s), sec);
        }
        return str;
    }

}

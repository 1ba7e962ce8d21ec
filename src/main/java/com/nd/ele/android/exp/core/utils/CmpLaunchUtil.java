/*
 * Opens enrollment pages (QR scanning and voucher view) through component links, adding query
 * parameters built by montageCmpParam. Both launchers do nothing when no user is logged in.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.HashMap;
import java.util.Map;

public class CmpLaunchUtil {

    public static void scanningQr(Context context, String orgId) {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("unit_id", orgId);
            ExpGoPageHelper.goPage(context, montageCmpParam("cmp://com.nd.sdp.component.elearn-enroll/scanning", map));
        }
    }

    public static void viewVoucher(Context context, String orgId) {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("unit_id", orgId);
            map.put("user_id", UCManagerUtil.getUserId());
            // The voucher page also needs the current user's id alongside the unit id.
            ExpGoPageHelper.goPage(context, montageCmpParam("cmp://com.nd.sdp.component.elearn-enroll/voucher", map));
        }
    }

    /**
     * 拼装跳转地址
     *
     * @param cmpLink cmp地址
     * @param params  参数
     * @return 地址
     */
    public static String montageCmpParam(String cmpLink, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            StringBuilder cmpParamBuilder = new StringBuilder(cmpLink);
            int i = 0;
            for (String key : params.keySet()) {
                if (i == 0) {
                    cmpParamBuilder.append("?");
                } else {
                    cmpParamBuilder.append("&");
                }
                cmpParamBuilder.append(key).append("=");

                String value = params.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }

                cmpParamBuilder.append(value);
                i++;
            }
            cmpLink = cmpParamBuilder.toString();
        }
        return cmpLink;
    }
}

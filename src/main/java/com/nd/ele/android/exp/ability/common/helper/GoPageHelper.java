/*
 * Opens the enroll page by building a CMP address with query parameters and handing it to the core
 * page helper.
 */
package com.nd.ele.android.exp.ability.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.ability.common.constants.CmpConstants;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.utils.CmpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转页面管理
 */
public class GoPageHelper {
    public static final String TAG = "GoPageHelper";


    /**
     * 跳转到报名计划
     *
     * @param pedId
     * @param type  报名计划业务类型 {@link com.nd.ele.android.exp.ability.common.constants.CmpConstants.Value}
     */
    public static void goPageToEnroll(Context context, String pedId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put(CmpConstants.Param.UNIT_ID, pedId);
        // The type key is added only for a non-empty value, so a null or empty type leaves unit_id
        // as the only parameter.
        if (!TextUtils.isEmpty(type)) {
            params.put(CmpConstants.Param.TYPE, type);
        }
        // The address is the ERROLL host followed by the enroll page name, and CmpUtils joins the
        // parameter map onto it.
        ExpGoPageHelper.goPage(context, CmpUtils.montageCmpParam(CmpConstants.PageHost.ERROLL + CmpConstants.PageName.ENROLL, params));
    }

}

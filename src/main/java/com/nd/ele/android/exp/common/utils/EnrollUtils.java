package com.nd.ele.android.exp.common.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

/**
 * 报名组件相关：通过同步事件向报名组件要报名信息页、报名按钮等 Fragment
 */
public class EnrollUtils {

    /**
     * 获取报名信息页面--对外暴露接口
     */
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";
    /**
     * 获取报名信息页面--对内接口
     */
    public static final String ELENROLL_ADD_ENROLL_INFO_NEW = "ELENROLL_ADD_ENROLL_INFO_NEW";
    /**
     * 获取报名人数和报名按钮
     */
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE";
    /**
     * 刷新报名按钮
     */
    public static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";
    /**
     * 批量获取报名入口信息
     */
    public static final String ELENROLL_GET_ENROLL_ENTRANCE_INFOS = "ELENROLL_GET_ENROLL_ENTRANCE_INFOS";

    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    public static final String KEY_ELENROLL_UNIT_IDS = "KEY_ELENROLL_UNIT_IDS";
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";
    public static final String KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT = "KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT";

    private EnrollUtils() {
    }

    /**
     * 报名信息页面；null when the enroll component does not answer
     */
    public static Fragment getEnrollInfoFragment(Context context, String unitId, int hashCode) {
        return getFragment(context, ELENROLL_ADD_ENROLL_INFO, unitId, hashCode);
    }

    public static Fragment getEnrollInfoNewFragment(Context context, String unitId, int hashCode) {
        return getFragment(context, ELENROLL_ADD_ENROLL_INFO_NEW, unitId, hashCode);
    }

    /**
     * 报名人数和报名按钮
     */
    public static Fragment getEnrollNewWholeBtn(Context context, String unitId, int hashCode) {
        return getFragment(context, ELENROLL_GET_NEW_ENROLL_WHOLE, unitId, hashCode);
    }

    /**
     * 刷新报名按钮；hashCode must be the one given to getEnrollNewWholeBtn
     */
    public static void refreshEnrollBtn(Context context, String unitId, int hashCode) {
        MapScriptable params = new MapScriptable();
        params.put(KEY_ELENROLL_UNIT_ID, unitId);
        params.put(KEY_ELENROLL_TARGET_HASHCODE, hashCode);
        AppFactory.instance().getIApfEvent().triggerEvent(context, ELENROLL_ENROLL_REFRESH, params);
    }

    /**
     * 批量获取报名信息：unit id -> 报名状态等；null when the enroll component does not answer
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> getEnrollInfos(Context context, List<String> unitIds) {
        MapScriptable params = new MapScriptable();
        params.put(KEY_ELENROLL_UNIT_IDS, unitIds);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                ELENROLL_GET_ENROLL_ENTRANCE_INFOS, params);
        if (results != null && results.length > 0 && results[0] != null) {
            return (Map<String, Map<String, Object>>) results[0].get(KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT);
        }
        return null;
    }

    private static Fragment getFragment(Context context, String event, String unitId, int hashCode) {
        MapScriptable params = new MapScriptable();
        params.put(KEY_ELENROLL_UNIT_ID, unitId);
        params.put(KEY_ELENROLL_TARGET_HASHCODE, hashCode);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context, event, params);
        if (results != null && results.length > 0 && results[0] != null && results[0].get(KEY_RESULT_FRAGMENT) != null) {
            return (Fragment) results[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }
}

/*
 * Defines the keys, event names and status codes used to talk to the enrollment component through
 * synchronous app events, maps a status code to a tip string, and asks that component for
 * enrollment fragments.
 */
package com.nd.sdp.android.coursev5.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * <p>
 * Description: 报名字段
 * </p>
 */
public class CourseEnrollUtil {

    /**
     * Keys read or written in the MapScriptable maps exchanged with the enrollment events.
     */
    public static final String KEY_ELENROLL_STATUS = "KEY_ELENROLL_STATUS";
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    public static final String KEY_ELENROLL_IS_FREE = "KEY_ELENROLL_IS_FREE";
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";

    /**
     * Event names passed to triggerEventSync; each getter below sends one of them.
     */
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";
    public static final String ELENROLL_ADD_ENROLL_INFO_NEW = "ELENROLL_ADD_ENROLL_INFO_NEW";
    public static final String ELENROLL_GET_ENROLL_INFO_SYNC = "ELENROLL_GET_ENROLL_INFO_SYNC";
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE";

    /**
     * Status codes compared against the value stored under KEY_ELENROLL_STATUS.
     */
    public static final int STATUS_ALEADY_ENROLLED = 1;
    public static final int STATUS_CAN_ENROLL = 2;

    public static final int STATUS_NOT_START = 3;
    public static final int STATUS_ENROLL_IS_END = 4;
    public static final int STATUS_PENDING_AUDIT = 5;
    public static final int STATUS_NEED_PAY = 6;
    public static final int STATUS_QUOTA_IS_FULL = 7;
    public static final int STATUS_PENDING_ENROLL_FORM = 8;
    // 学员未报名，审核未通过
    public static final int STATUS_CODE_AUDITING_REFUSE = 9;
    public static final int STATUS_UNLOGIN = 0;

    /**
     * Returns null when the map has no status key; otherwise it returns a tip string chosen by the
     * status code.
     */
    public static String getStatusTip(MapScriptable status) {
        String statusTip = null;
        if (status.containsKey(KEY_ELENROLL_STATUS)) {
            // The stored value is cast to int, so it must be an Integer for this to work.
            int code = (int) status.get(KEY_ELENROLL_STATUS);
            switch (code) {
                case STATUS_NEED_PAY:
                    statusTip = AppContextUtil.getString(R.string.e_course_v5_waiting_pay);
                    break;
                case STATUS_PENDING_AUDIT:
                    statusTip = AppContextUtil.getString(R.string.e_course_v5_waiting_auditings);
                    break;
                // Every code other than 6 and 5 falls here, including 1 for already enrolled, so
                // all of them show the guest text.
                default:
                    statusTip = AppContextUtil.getString(R.string.e_course_v5_guest);
                    break;
            }
        }
        return statusTip;
    }


    /**
     * Sends the unit id and the caller's hash code through the enroll-info event and returns the
     * fragment from the first result, or null when there is no result array or the first result
     * holds no fragment.
     */
    public static Fragment getEnrollInfoFragment(Context pContext, String unitId, int hashcode) {
        MapScriptable inputMap = new MapScriptable();
        inputMap.put(KEY_ELENROLL_UNIT_ID, unitId);
        inputMap.put(KEY_ELENROLL_TARGET_HASHCODE, hashcode);
        MapScriptable[] resultArray = AppFactory.instance().getIApfEvent().triggerEventSync(pContext, ELENROLL_ADD_ENROLL_INFO, inputMap);
        if (resultArray != null && resultArray[0].get(KEY_RESULT_FRAGMENT) != null) {
            return (Fragment) resultArray[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }

    /**
     * Works like getEnrollInfoFragment but sends the new enroll-info event.
     */
    public static Fragment getEnrollInfoNewFragment(Context pContext, String unitId, int hashcode) {
        MapScriptable inputMap = new MapScriptable();
        inputMap.put(KEY_ELENROLL_UNIT_ID, unitId);
        inputMap.put(KEY_ELENROLL_TARGET_HASHCODE, hashcode);
        MapScriptable[] resultArray = AppFactory.instance().getIApfEvent().triggerEventSync(pContext, ELENROLL_ADD_ENROLL_INFO_NEW, inputMap);
        if (resultArray != null && resultArray[0].get(KEY_RESULT_FRAGMENT) != null) {
            return (Fragment) resultArray[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }

    /**
     * Same request and result handling as the two getters above, using the whole-enroll event; the
     * result is returned as a Fragment.
     */
    public static Fragment getEnrollNewWholeBtn(Context pContext, String unitId, int hashcode) {
        MapScriptable inputMap = new MapScriptable();
        inputMap.put(KEY_ELENROLL_UNIT_ID, unitId);
        inputMap.put(KEY_ELENROLL_TARGET_HASHCODE, hashcode);
        MapScriptable[] resultArray = AppFactory.instance().getIApfEvent().triggerEventSync(pContext, ELENROLL_GET_NEW_ENROLL_WHOLE, inputMap);
        if (resultArray != null && resultArray[0].get(KEY_RESULT_FRAGMENT) != null) {
            return (Fragment) resultArray[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }
}

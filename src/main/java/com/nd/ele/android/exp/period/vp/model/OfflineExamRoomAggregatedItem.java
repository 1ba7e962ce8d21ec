/*
 * Pairs an offline exam room detail with a loosely typed map of enrollment values and reads two
 * entries from that map with fallbacks. The status text falls back to a localized unknown-status
 * string, and the numeric status falls back to -1, whenever the map is null, the key is absent, or
 * the value has another type.
 */
package com.nd.ele.android.exp.period.vp.model;

import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.Map;

public class OfflineExamRoomAggregatedItem {

    private OfflineExamRoomDetail mOfflineExamRoomDetail;
    /**
     * Keyed by the two KEY_ constants below; values are checked by type on every read, so a value
     * of the wrong type is treated as missing.
     */
    private Map<String, Object> enrollStatusMap;

    private static final String KEY_ELENROLL_ENROLL_STATUS = "KEY_ELENROLL_ENROLL_STATUS";
    private static final String KEY_ELENROLL_ENROLL_STATUS_STRING = "KEY_ELENROLL_ENROLL_STATUS_STRING";

    /**
     * Known values of getEnrollStatus, where -1 means no usable status; for example a Long 1
     * stored under the status key yields -1, because only an Integer passes the check.
     */
    public static final int STATUS_ALEADY_ENROLLED = 1;
    public static final int STATUS_CAN_ENROLL = 2;

    public OfflineExamRoomAggregatedItem(OfflineExamRoomDetail offlineExamRoomDetail, Map<String, Object> enrollStatusMap) {
        mOfflineExamRoomDetail = offlineExamRoomDetail;
        this.enrollStatusMap = enrollStatusMap;
    }

    public OfflineExamRoomDetail getOfflineExamRoomDetail() {
        return mOfflineExamRoomDetail;
    }

    public String getEnrollStatusString(){
        if (enrollStatusMap == null){
            return AppContextUtil.getString(R.string.ele_exp_ped_enroll_unknown_status);
        }

        Object enrollStatusObj =  enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS_STRING);
        if (enrollStatusObj instanceof String){
            return (String)enrollStatusObj;
        }

        return AppContextUtil.getString(R.string.ele_exp_ped_enroll_unknown_status);
    }

    public int getEnrollStatus() {
        if (enrollStatusMap == null){
            return -1;
        }
        Object enrollStatusObj =  enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS);
        if (enrollStatusObj instanceof Integer){
            return (Integer)enrollStatusObj;
        }
        return -1;
    }

    public void setOfflineExamRoomDetail(OfflineExamRoomDetail offlineExamRoomDetail) {
        mOfflineExamRoomDetail = offlineExamRoomDetail;
    }

    public void setEnrollStatusMap(Map<String, Object> enrollStatusMap) {
        this.enrollStatusMap = enrollStatusMap;
    }
}

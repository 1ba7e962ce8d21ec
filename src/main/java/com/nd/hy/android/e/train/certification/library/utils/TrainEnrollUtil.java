/*
 * Decides which enrollment hint to show for a training, maps enrollment status codes to text, and
 * fetches enrollment UI fragments from a separate component. The status constants and KEY_ strings
 * form a contract with that component. Requests are MapScriptable objects carrying the unit id and
 * target hash code, sent through AppFactory's synchronous event trigger, and a Fragment comes back
 * under KEY_RESULT_FRAGMENT. Text is looked up through AppContextUtil, so getUnLearnTip and
 * getStatusTip need no Context from the caller.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

public class TrainEnrollUtil {
    /**
     * 未登录
     */
    public static final int STATUS_UNLOGIN = 0;
    /**
     * 已报名
     */
    public static final int STATUS_ALEADY_ENROLLED = 1;
    /**
     * 可报名
     */
    public static final int STATUS_CAN_ENROLL = 2;
    /**
     * 未开始
     */
    public static final int STATUS_NOT_START = 3;
    /**
     * 报名已结束
     */
    public static final int STATUS_ENROLL_IS_END = 4;
    /**
     * 等待审核
     */
    public static final int STATUS_PENDING_AUDIT = 5;
    /**
     * 审核完成待支付
     */
    public static final int STATUS_NEED_PAY = 6;
    /**
     * 配额已满
     */
    public static final int STATUS_QUOTA_IS_FULL = 7;
    /**
     * 待选项
     */
    public static final int STATUS_PENDING_ENROLL_FORM = 8;
    /**
     * 审核拒绝
     */
    public static final int STATUS_CODE_AUDITING_REFUSE = 9;

    public static final String KEY_ELENROLL_STATUS = "KEY_ELENROLL_STATUS";
    public static final String KEY_ELENROLL_IS_FREE = "KEY_ELENROLL_IS_FREE";
    public static final String KEY_ELENROLL_NEED_PAY = "KEY_ELENROLL_NEED_PAY";



    public static boolean isShowEnrollContainer(Boolean isEnroll, int status, int trainCtStatus){
        // True only when the enrollment flag is known and false, the user is logged in, and
        // trainCtStatus is not 1700. For example, false with status 2 and code 1000 gives true,
        // while a null flag gives false.
        if (isEnroll != null && !isEnroll && status != STATUS_UNLOGIN && trainCtStatus != 1700){
            return true;
        }
        return false;
    }

    /**
     * Returns a localized hint explaining why learning is blocked, or null when no hint applies.
     */
    public static String getUnLearnTip(Boolean isEnroll, int status, int trainCtStatus, int payStatus, List<UserPreTrainInfo> trainInfo, TrainUnlockInfo unlockInfo){
        // 判断是否显示报名区域
        if (!isShowEnrollContainer(isEnroll, status, trainCtStatus)) {
            // Returns null only when the container is hidden and the code is 1800, 1001, 1002 or
            // 1003; a hidden container with any other code falls through to the checks below.
            if (trainCtStatus == 1800 || trainCtStatus == 1001
                            || trainCtStatus == 1002 || trainCtStatus == 1003){
                return null;
            }
        }
        Context context = AppContextUtil.getContext();
        // Code 1700 selects the unlock hints, chosen by payStatus.
        if (trainCtStatus == 1700){
            switch (payStatus) {
                case 2:
                    // payStatus 2 skips to the prerequisite lookup below, which returns the "or"
                    // hint.
                    break;
                case 3:
                    // With payStatus 3 and preTrainStatus 0, returns the "and" hint naming the
                    // first prerequisite whose user status is 0; if there is none, it falls
                    // through to the lookup below.
                    if (unlockInfo != null && unlockInfo.getPreTrainStatus() == 0){
                        if (trainInfo != null){
                            for (UserPreTrainInfo userPreTrainInfo : trainInfo){
                                if (userPreTrainInfo.getUserTrainStatus() == 0){
                                    return context.getString(R.string.ele_etc_train_unlock_coin_and_pretrain_tip, userPreTrainInfo.getPreTainDetail().getTitle());
                                }
                            }
                        }
                    }
                    break;
                default:
                    // Any other payStatus returns the plain unlock hint; for example, payStatus 5
                    // returns it whatever trainInfo holds.
                    return context.getString(R.string.ele_etc_unlock_train_first);
            }
            if (trainInfo != null){
                // Names the first unfinished prerequisite; a null list or one where none is
                // unfinished ends in the plain unlock hint.
                for (UserPreTrainInfo userPreTrainInfo : trainInfo){
                    if (userPreTrainInfo.getUserTrainStatus() == 0){
                        return context.getString(R.string.ele_etc_train_unlock_coin_or_pretrain_tip, userPreTrainInfo.getPreTainDetail().getTitle());
                    }
                }
            }
            return context.getString(R.string.ele_etc_unlock_train_first);
        }
        // With a code other than 1700, a logged-out user gets no hint and everyone else is asked
        // to enroll first.
        if (status == STATUS_UNLOGIN){
            return null;
        }
        return context.getString(R.string.ele_etc_train_enroll_first);
    }

    public static String getStatusTip(MapScriptable data){
        // Returns null when the map has no status entry; the stored value is cast to int, so it
        // must be an Integer.
        if (data.containsKey(KEY_ELENROLL_STATUS)){
            int status = (int) data.get(KEY_ELENROLL_STATUS);
            // Only pending audit and need-pay have their own texts; every other status, including
            // 0, gets the guest text.
            switch (status) {
                case STATUS_PENDING_AUDIT:
                    return AppContextUtil.getString(R.string.ele_etc_data_waiting_auditings);
                case STATUS_NEED_PAY:
                    return AppContextUtil.getString(R.string.ele_etc_data_waiting_pay);
                default:
                    return AppContextUtil.getString(R.string.ele_etc_data_guest);
            }
        }
        return null;
    }
    /**
     * Event names sent to the enrollment component; each one asks it for a different piece of UI
     * or data.
     */
    public static final String ELENROLL_GET_ENROLL_INFO_SYNC = "ELENROLL_GET_ENROLL_INFO_SYNC";//报名组件获取报名信息（标准化）
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO"; //报名组件添加底部报名按钮（标准化）
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE"; //报名组件固定的报名容器
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    /**
     * 目标对象的 hashCode
     */
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    /**
     * Fragment
     */
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";



    /**
     * 报名容器，获取主动调用
     */
    public static Fragment getEnrollNewWholeBtn(Context context, String unitId, int trainHashCode) {
        MapScriptable data = new MapScriptable();
        data.put(KEY_ELENROLL_UNIT_ID, unitId);
        data.put(KEY_ELENROLL_TARGET_HASHCODE, trainHashCode);
        // Sends the unit id and the caller's hash code synchronously and waits for the enrollment
        // component's reply.
        MapScriptable[] result = AppFactory.instance().getIApfEvent().triggerEventSync(context, ELENROLL_GET_NEW_ENROLL_WHOLE, data);
        Fragment enrollFrag = null;
        // Reads only the first result; a missing result or a missing fragment entry gives null.
        if (result != null && result[0].get(KEY_RESULT_FRAGMENT) != null) {
            enrollFrag = (Fragment) result[0].get(KEY_RESULT_FRAGMENT);
        }
        return enrollFrag;
    }

    /**
     * 报名信息，获取主动调用
     */
    public static Fragment getEnrollInfoFragment(Context context, String unitId, int trainHashCode) {
        MapScriptable data = new MapScriptable();
        data.put(KEY_ELENROLL_UNIT_ID, unitId);
        data.put(KEY_ELENROLL_TARGET_HASHCODE, trainHashCode);
        // Works like getEnrollNewWholeBtn but sends ELENROLL_ADD_ENROLL_INFO, so the component
        // returns the info fragment instead of the fixed container.
        MapScriptable[] result = AppFactory.instance().getIApfEvent().triggerEventSync(context, ELENROLL_ADD_ENROLL_INFO, data);
        Fragment enrollFrag = null;
        if (result != null && result[0].get(KEY_RESULT_FRAGMENT) != null) {
            enrollFrag = (Fragment) result[0].get(KEY_RESULT_FRAGMENT);
        }
        return enrollFrag;
    }


}

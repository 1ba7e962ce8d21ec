/*
 * Maps enrollment status codes to learner-facing tips, sends an enrollment request for the current
 * user, and asks other components for enrollment fragments through synchronous app events. The
 * STATUS_ constants are the codes read by getUnLearnTip, getStatusTip and isShowEnrollContainer.
 * The string constants name the events and the MapScriptable keys that carry the course id, the
 * caller hash code, the status and the returned fragment. getUnLearnTip can call requestEnroll,
 * which on success asks MethodBridgeUtil to refresh enrollment state. All members are static and
 * hold no state of their own.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.store.BatchResultVoBusinessCourseUserVoStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseEnrollUtil {
    /**
     * 机构设置-需提交报名表
     */
    public static final int STATUS_PENDING_ENROLL_FORM = 8;

    /**
     * 待审核
     */
    public static final int STATUS_PENDING_AUDIT = 5;

    /**
     * 报名结束
     */
    public static final int STATUS_ENROLL_IS_END = 4;

    /**
     * 未开始
     */
    public static final int STATUS_NOT_START = 3;

    /**
     * 可报名
     */
    public static final int STATUS_CAN_ENROLL = 2;

    /**
     * 已报名
     */
    public static final int STATUS_ALEADY_ENROLLED = 1;

    /**
     * 未登录
     */
    public static final int STATUS_UNLOGIN = 0;

    /**
     * 审核拒绝
     */
    public static final int STATUS_CODE_AUDITING_REFUSE = 9;

    /**
     * 待支付
     */
    public static final int STATUS_NEED_PAY = 6;
    /**
     * 名额已满
     */
    public static final int STATUS_QUOTA_IS_FULL = 7;

    /**
     * 获取报名信息页面--对外暴露接口
     */
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";

    /**
     * 获取报名信息页面--对内接口
     */
    public static final String ELENROLL_ADD_ENROLL_INFO_NEW = "ELENROLL_ADD_ENROLL_INFO_NEW";

    /**
     * 获取同步报名信息
     */
    public static final String ELENROLL_GET_ENROLL_INFO_SYNC = "ELENROLL_GET_ENROLL_INFO_SYNC";

    /**
     * 获取报名人数和报名按钮
     */
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE";

    /**
     * 【报名】mapScriptable 接受课程Id参数--报名信息页面--入参
     */
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";

    /**
     * 【报名】来源页面Hashcode--报名信息页面--入参
     */
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";

    /**
     * 【报名】前置Fragment包装类Key--出参
     */
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";

    /**
     * 【报名】报名状态
     */
    public static final String KEY_ELENROLL_STATUS = "KEY_ELENROLL_STATUS";

    /**
     * 【报名】课程是否免费
     */
    public static final String KEY_ELENROLL_IS_FREE = "KEY_ELENROLL_IS_FREE";

    /**
     * Returns the tip shown when the course can't be learned yet, or null when learning is open.
     * Statuses 0, 2 to 7 and 9 get the choose-to-enroll hint, 12 gets the
     * e_lesson_core_course_over string, and every other code goes to default. Trace: statusCode 10
     * with isFree false and clickAutoGuide true calls requestEnroll and returns null. The same
     * status with isFree true returns null without a request. Statuses 1 and 8 fall through
     * default and get the enroll hint.
     */
    public static String getUnLearnTip(String courseId, Boolean isFree, int statusCode, boolean clickAutoGuide) {
        Context context = AppContextUtil.getContext();
        switch (statusCode) {
            case STATUS_UNLOGIN:
            case STATUS_ENROLL_IS_END:
            case STATUS_CAN_ENROLL:
            case STATUS_PENDING_AUDIT:
            case STATUS_CODE_AUDITING_REFUSE:
            case STATUS_NOT_START:
            case STATUS_NEED_PAY:
            case STATUS_QUOTA_IS_FULL:
                return context.getString(R.string.e_lesson_core_enroll_hint_choice_enroll);
            case 12:
                return context.getString(R.string.e_lesson_core_course_over);
            default:
                // isShowEnrollContainer is true only for status 1, so for 10 the first operand is
                // always true and the test comes down to statusCode equal to 10.
                if (!isShowEnrollContainer(statusCode) && 10 == statusCode) {
                    // Only a paid course with auto guidance enabled sends the enrollment request
                    // here; the tip is null either way.
                    if (!isFree && clickAutoGuide) {
                        requestEnroll(courseId);
                    }
                    return null;
                }
                return context.getString(R.string.e_lesson_core_enroll_hint_choice_enroll);
        }
    }

    /**
     * Returns null when the map has no status entry. Otherwise 5 gives the waiting-for-audit text,
     * 6 gives the waiting-for-payment text and any other value gives the guest text.
     */
    public static String getStatusTip(MapScriptable mapScriptable) {
        if (mapScriptable.containsKey(KEY_ELENROLL_STATUS)) {
            // The stored value is cast to int, so the caller must put an Integer under
            // KEY_ELENROLL_STATUS.
            int statusCode = (int) mapScriptable.get(KEY_ELENROLL_STATUS);
            switch (statusCode) {
                case STATUS_PENDING_AUDIT:
                    return AppContextUtil.getString(R.string.e_lesson_core_waiting_auditings);
                case STATUS_NEED_PAY:
                    return AppContextUtil.getString(R.string.e_lesson_core_waiting_pay);
                default:
                    return AppContextUtil.getString(R.string.e_lesson_core_guest);
            }
        }
        return null;
    }

    /**
     * 请求报名
     *
     * @param courseId 课程ID
     */
    public static void requestEnroll(String courseId) {
        // Without a logged-in user there is no id to enroll, so nothing is sent and no analytics
        // event is recorded.
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }
        CourseAnalyticsUtil.ele2CourseApply();

        String userId = UCManagerUtil.getUserId();
        // The store call takes the current user both as the single user id and as the only entry
        // of the id list.
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(userId);
        // The network request runs on the io scheduler and its result arrives on the main thread,
        // where refreshEnroll updates enrollment views. The empty error handler drops failures, so
        // a failed request leaves the UI unchanged.
        BatchResultVoBusinessCourseUserVoStore.get(courseId, userId, userIds).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BatchResultVoBusinessCourseUserVo>>() {
                    @Override
                    public void call(List<BatchResultVoBusinessCourseUserVo> batchResultVoBusinessCourseUserVos) {
                        MethodBridgeUtil.refreshEnroll();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Fires the outward-facing add-enroll-info event synchronously with the course id and the
     * caller hash code. Returns the fragment from the first result, or null when no result or no
     * fragment comes back.
     */
    public static Fragment getEnrollInfoFragment(Context context, String courseId, int hashCode) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(KEY_ELENROLL_UNIT_ID, courseId);
        mapScriptable.put(KEY_ELENROLL_TARGET_HASHCODE, hashCode);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                ELENROLL_ADD_ENROLL_INFO, mapScriptable);
        if (results != null && results[0].get(KEY_RESULT_FRAGMENT) != null) {
            return (Fragment) results[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }

    /**
     * Same lookup as getEnrollInfoFragment, sent through the internal ELENROLL_ADD_ENROLL_INFO_NEW
     * event.
     */
    public static Fragment getEnrollInfoNewFragment(Context context, String courseId, int hashCode) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(KEY_ELENROLL_UNIT_ID, courseId);
        mapScriptable.put(KEY_ELENROLL_TARGET_HASHCODE, hashCode);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                ELENROLL_ADD_ENROLL_INFO_NEW, mapScriptable);
        if (results != null && results[0].get(KEY_RESULT_FRAGMENT) != null) {
            return (Fragment) results[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }

    /**
     * Same lookup again, through ELENROLL_GET_NEW_ENROLL_WHOLE; only the first result's
     * KEY_RESULT_FRAGMENT is read.
     */
    public static Fragment getEnrollNewWholeBtn(Context context, String courseId, int hashCode) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(KEY_ELENROLL_UNIT_ID, courseId);
        mapScriptable.put(KEY_ELENROLL_TARGET_HASHCODE, hashCode);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                ELENROLL_GET_NEW_ENROLL_WHOLE, mapScriptable);
        if (results != null && results[0].get(KEY_RESULT_FRAGMENT) != null) {
            return (Fragment) results[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }

    /**
     * 是否显示报名标志
     *
     * @param status 标志
     * @return true：表示显示报名标志
     */
    public static boolean isShowEnrollContainer(int status) {
        // Only STATUS_ALEADY_ENROLLED returns true; every other code, including unknown ones,
        // returns false.
        switch (status) {
            case STATUS_ALEADY_ENROLLED:
                return true;
            default:
                return false;
        }
    }
}

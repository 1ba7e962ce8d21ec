/*
 * Holds integer codes for course registration status and learning progress, plus a check of
 * whether a status allows studying.
 */
package com.nd.sdp.android.coursev5.sdk.util;

public class CourseStatusUtil {

    /**
     * 课程状态
     */
    //未登录
    public static final int STATUS_CODE_UNLOGIN = 0;
    //可报名
    public static final int STATUS_CODE_CAN_ENROLL = 1;
    // 审核中或被拒绝
    public static final int STATUS_CODE_AUDITING_REFUSE = 3;

    //可学习
    public static final int STATUS_CODE_CAN_LEARN = 10;
    //即将开始
    public static final int STATUS_CODE_WILL_BEGIN = 11;
    //课程结束
    public static final int STATUS_CODE_COURSE_OVER = 12;
    // 不可学习, 要解锁
    public static final int STATUS_CODE_UNLOCK = 23;

    /**
     * 进度状态
     */
    //未开始
    public static final int PROGRESS_STATUS_NOTSTART = 0;
    //学习中
    public static final int PROGRESS_STATUS_STUDYING = 1;
    //已完成
    public static final int PROGRESS_STATUS_COMPLETE = 2;

    /**
     * 判断是否可以去学习
     *
     * @return true可学习    false不可学习
     */
    public static boolean isAccess(int registStatus) {
        // Only STATUS_CODE_CAN_LEARN (10) gives true. For example, 11 (will begin) and 23 (must
        // unlock) both return false.
        if (STATUS_CODE_CAN_LEARN == registStatus) {
            return true;
        }
        return false;
    }
}

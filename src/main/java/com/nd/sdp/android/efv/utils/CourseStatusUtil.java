/*
 * Holds integer status codes for a course and for learning progress; only isTrainee interprets
 * them, treating code 10 as trainee and every other value, including 23, as not.
 */
package com.nd.sdp.android.efv.utils;

public class CourseStatusUtil {

    public static final int STATUS_CODE_UNLOGIN = 0;
    public static final int STATUS_CODE_CAN_ENROLL = 1;
    public static final int STATUS_CODE_AUDITING_REFUSE = 3;
    public static final int STATUS_CODE_CAN_LEARN = 10;
    public static final int STATUS_CODE_WILL_BEGIN = 11;
    public static final int STATUS_CODE_COURSE_OVER = 12;
    public static final int STATUS_CODE_UNLOCK = 23;

    public static final int PROGRESS_STATUS_NOTSTART = 0;
    public static final int PROGRESS_STATUS_STUDYING = 1;
    public static final int PROGRESS_STATUS_COMPLETE = 2;

    public static boolean isTrainee(int statusCode) {
        return STATUS_CODE_CAN_LEARN == statusCode;
    }
}

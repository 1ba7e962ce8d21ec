/*
 * Consecutive int codes for an exam's entry state, from needing enrollment (0) and upcoming (1)
 * through continue and retake to ended (6).
 */
package com.nd.ele.android.exp.data.model.status;

public class ExamStatus {
    //需要报名
    public static final int NEED_ENROLL = 0;
    //即将考试
    public static final int UPCOMING_EXAM = 1;
    //可以考试
    public static final int IMMEDIATELY_EXAM = 2;
    //继续考试
    public static final int CONTINUE_EXAM = 3;
    //重新考试
    public static final int AGAIN_EXAM_SESSION = 4;
    //下次考试
    public static final int NEXT_EXAM = 5;
    //结束考试
    public static final int END_EXAM = 6;
}

/*
 * Carries display data for one exam entry as public mutable fields, together with the ExamStatus
 * set of states. examStatus starts as UNKNOWN, and isPassed is a boxed Boolean, so it can stay
 * null until it is set.
 */
package com.nd.hy.android.lesson.model;

public class CourseExamVM {


    public String id;
    public String name;
    public String time;
    public String status;
    public String score;
    public String duration;
    public boolean isRegist;
    public boolean enableClick;
    public boolean isHighestScorePassed;
    public int examSourceType;
    public String businessType;
    public boolean isNeedAutoAccess;
    public boolean hasScore;

    public ExamStatus examStatus = ExamStatus.UNKNOWN;

    public Boolean isPassed;

    public static enum ExamStatus {
        UNKNOWN,
        INSUFFICIENT_HOURS,
        UPCOMING,
        FINISHED,
        FINISHED_AND_SCORE,
        NO_CHANCE,
        START,
        RETRY,
        CONTINUE,
        NEED_CORRECT,
    }
}

package com.nd.hy.android.course.model;

public class CourseExamVM {

    /**
     * 考试编号
     */
    public String id;

    /**
     * 考试名称
     */
    public String name;

    /**
     * 考试时长
     */
    public String duration;

    /**
     * 考试状态
     */
    public String status;

    /**
     * Stays UNKNOWN for logged-out users, for non-standard exam sources, and for user status 0 or
     * 101. Those paths also leave status null.
     */
    public ExamStatus examStatus = ExamStatus.UNKNOWN;

    /**
     * 考试时间
     */
    public String time;

    public String score; // 组成后的分数

    /**
     * Boxed so that null can mean "no pass result". For source types 1 and 2 the server flag may
     * be absent, so it must be null-checked before unboxing.
     */
    public Boolean isPassed; // 是否通过考试

    public boolean hasScore; // 是否有分数

    public boolean isRegist; // 是否已经报名

    public String businessType; // 考试类型

    public boolean enableClick; // 是否可以点击考试布局

    public boolean isNeedAutoAccess; // 是否需要自动报名

    public int examSourceType; // 0 标课 1 线上考试 2 离线考试

    public int examChance; // 考试次数

    public enum ExamStatus {
        UNKNOWN,            // 未知
        INSUFFICIENT_HOURS, // 课时不足
        UPCOMING,           // 未来考试
        FINISHED,           // 提交试卷未阅
        FINISHED_AND_SCORE, // 已完成考试并有分数
        NO_CHANCE,          // 没有考试机会
        START,              // 开始考试
        RETRY,              // 重答
        CONTINUE,           // 继续考试
        NEED_CORRECT        //  需要批改
    }

}

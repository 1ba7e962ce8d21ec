/*
 * Holds String key constants for values passed between pages, as the class comment says.
 * SP_CACHE_FINISH_HOUR is marked as a cache key for finished course hours. The class has only
 * static final fields and no behaviour. Each key must be written and read with the same constant,
 * or the lookup finds nothing.
 */
package com.nd.hy.e.train.certification.data.common;

/**
 * 页面跳转的常量
 */
public class Bundlekey {

    /**
     * 培训标题
     */
    public static final String TRAIN_TITLE = "train_title";

    /**
     * 选课页面章节标题
     */
    public static final String SELECT_COURSE_CAPTION = "select_course_caption";

    /**
     * 完成条件-学时下标
     */
    public static final String FINISH_OPTION_HOUR = "finish_option_hour";

    /**
     * 学时-需求
     */
    public static final String DEMAND_OPTION_HOUR = "demand_option_hour";

    /**
     * 完成-需要学时
     */
    public static final String FINISH_REQUIRE_HOUR = "finish_require_hour";

    /**
     * 报名开始时间
     */
    public static final String ENROLL_START_TIME = "ENROLL_START_TIME";

    /**
     * 学习开始时间
     */
    public static final String STUDY_START_TIME = "STUDY_START_TIME";

    /**
     * 培训ID
     */
    public static final String TRAIN_ID = "train_id";

    /**
     * 是否已报名
     */
    public static final String IS_TRAIN_ENROLL = "is_train_enroll";

    /**
     * 是否需要选课
     */
    public static final String IS_NEED_CHOOSE_COURSE = "IS_NEED_CHOOSE_COURSE";

    /**
     * Keys are case-sensitive, and the values here mix lower-case and upper-case forms such as
     * "train_id" and "TRAIN_INFO". Refer to the constant rather than retyping the string.
     */
    public static final String USER_TRAIN_IS_ACCESSED = "user_train_is_accessed";

    // 用户培训注册类型
    public static final String USER_TRAIN_REGIST_TYPE = "user_train_regist_type";

    // 用户培训学习状态
    public static final String USER_TRAIN_STUDY_STATUS = "user_train_study_status";

    // 用户是否可以评论
    public static final String USER_CAN_COMMENT = "user_can_comment";
    /**
     * 用于标记展示多个考试
     */
    public static final String HAS_SHOW_EXAM_COUNT = "has_show_exam_count";

    /**
     * 做最新数据的培训信息
     */
    public static final String TRAIN_INFO = "TRAIN_INFO";

    /**
     * 培训的解锁规则
     */
    public static final String UNLOCK_CRITERIA = "unlock_criteria";

    /**
     * 学时选择页面传递过来的类型
     */
    public static final String BARRIER_LIST_TYPE = "barrier_list_type";

    // 培训课程完成学时缓存
    public static final String SP_CACHE_FINISH_HOUR = "SP_CACHE_FINISH_HOUR";
}

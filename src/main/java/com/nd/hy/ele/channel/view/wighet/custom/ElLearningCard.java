/*
 * Holds string keys that name kinds of learning content, such as exams, courses, training, live
 * classes, surveys, certificates and community items, each with a short label in its doc comment.
 * The class only declares public static final String constants. It has no state or methods, so
 * there is no call order to follow. Some values use underscores and others use hyphens, for
 * example "open-course" and "auxo-train". Any String.equals comparison against these keys
 * therefore depends on the exact characters given here.
 */
package com.nd.hy.ele.channel.view.wighet.custom;

/**
 * Two label pairs repeat: BARRIER and LEVEL_GAME carry the same label, and so do COMPETITION and
 * PK. Their string values still differ, so each pair gives two distinct keys.
 */
public class ElLearningCard {
    /**
     * 考试
     */
    public static final String ONLINE_EXAM = "online_exam";
    /**
     * 班级
     */
    public static final String APPLICATION = "app";
        /**
         * 班级（如果app没有则显示班级组件）
         */
        public static final String APPLICATION_NEW = "app_new";
    /**
     * 专家坐堂-外部专家 选课
     */
    public static final String LECTURER = "lecturer";
    /**
     * 专家坐堂-院内专家 培训
     */
    public static final String LECTURER_NEW="lecturer_new";
    /**
     * 教学任务
     */
    public static final String TEACHING_COURSE = "teaching_course";
    /**
     * 评测
     */
    public static final String EXCERCISE_COURSE = "exercise_course";
    /**
     * 业务课
     */
    public static final String BUSINESS_COURSE = "business_course";
    /**
     * 大家-实例课
     */
    public static final String OPEN_COURSE = "open-course";
    /**
     * 认证培训
     */
    public static final String AUXO_TRAIN = "auxo-train";

    /**
     * 直播课
     */
    public static final String LIVE_COURSE = "live_course";

    /**
     * 闯关练习
     */
    public static final String BARRIER = "barrier";

    /**
     * 规定考试
     */
    public static final String STANDARD_EXAM = "standard_exam";

    /**
     * 自定义考试
     */
    public static final String CUSTOM_EXAM = "custom_exam";

    /**
     * 能力考试
     */
    public static final String ABILITY_EXAM = "ability_exam";

    /**
     * 线下考试
     */
    public static final String OFFLINE_EXAM = "offline_exam";

    /**
     * 线下课程
     */
    public static final String OFFLINE_COURSE = "offline_course";

    /**
     * 周期性考试
     */
    public static final String PERIODIC_EXAM = "periodic_exam";

    /**
     * 社区
     */
    public static final String COMMUNITY = "community";
    /**
     * pk赛
     */
    public static final String COMPETITION = "competition";
    /**
     * 计划任务
     */
    public static final String PLAN = "plan";
    /**
     * 调查问卷
     */
    public static final String QUESTIONNAIRE = "questionnaire";
    /**
     * 闯关练习
     */
    public static final String LEVEL_GAME = "level_game";

    /**
     * 在线课
     */
    public static final String AUXO_OPEN_COURSE = "auxo-open-course";

    /**
     * 单位专属课
     */
    public static final String AUXO_SPECIALTY = "auxo-specialty";
    /**
     * 电子证书
     */
    public static final String CERTIFICATE = "e-certificate";

    /**
     * pk赛
     */
    public static final String PK = "pk";

    /**
     * The key string is the constant's own name in lower case, including the spelling
     * "methodlogy". It matches the prefix of DESIGN_METHODLOGY_EXERCISE below, so the two values
     * differ only in their final word.
     */
    public static final String DESIGN_METHODLOGY_EXAM="design_methodlogy_exam";

    /**
     * 大家2.0的实例课
     */
    public static final String OPEN_COURSE2="opencourse_2";
    /**
     * 认证管理-考试项目(反转教学)
     */
    public static final String DESIGN_METHODLOGY_EXERCISE="design_methodlogy_exercise";
}

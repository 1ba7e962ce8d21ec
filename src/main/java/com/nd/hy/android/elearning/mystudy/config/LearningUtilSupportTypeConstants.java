/*
 * Type strings for the resources and businesses the learning utilities handle: exams, exercises,
 * course kinds, Auxo resources, level games, competitions and MOOC items. Several values are the
 * same text as constants in Constants, such as the course business types and the Auxo unit types,
 * so a change to one copy should be made to the other as well.
 */
package com.nd.hy.android.elearning.mystudy.config;

/**
 * 支持的type常量
 */
public class LearningUtilSupportTypeConstants {

    /**
     * Standard and online exams are separate strings from the generic EXAM value further down, so
     * each one has to be matched on its own.
     */
    public static final String  STANDARD_EXAM   = "standard_exam";

    public static final String  ONLINE_EXAM     = "online_exam";

    /**
     * 自定义考试
     */
    public static final String CUSTOM_EXAM     = "custom_exam";

    /**
     * 专业-计划
     */
    public static final String PLAN     = "plan";

    /**
     * 离线考试
     */
    public static final String OFFLINE_EXAM     = "offline_exam";


    /** 在线练习
     * */
    public final static String      EXERCISE                       = "exercise";

    /**在线考试
     * */
    public final static String      EXAM                           = "exam";

    /**
     * 在线练习、考试同时存在的情况
     */
    public final static String      BUSINESS_COURSE                 = "business_course";

    /**
     * These three carry the same text as the BUSINESS_TYPE_ course constants in Constants.
     */
    public final static String      OFFLINE_COURSE                 = "offline_course";
    public final static String      EXERCISE_COURSE                = "exercise_course";
    public final static String      TEACHING_COURSE                = "teaching_course";

    /**
     * 关卡闯关
     */
    public final static String      BARRIER                        = "barrier";


    /** auxo-train资源类型*/
    public static final String      AUXO_TRAIN               = "auxo-train";
    /**Auxo open-course 资源类型*/
    public static final String      OPEN_COURSE         = "open-course";
    /**Auxo open-course 资源类型*/
    public static final String      OPEN_COURSE_2       = "opencourse_2";
    /**Auxo specialty 类型*/
    public static final String AUXO_SPECIALTY = "auxo-specialty";

    /**优学等级答题练习*/
    public static final String      LEVEL_GAME               = "level_game";
    /**
     *  优学能力考试
     */
    public static final String  ABILITY_EXAM = "ability_exam";


    //比赛
    public static final String COMPETITION = "competition";

    //MOOC
    public static final String MOOC_EXERCISE = "mooc-exercise";
    /**
     * The MOOC values use a hyphen as separator, while most other types here use an underscore.
     */
    public static final String MOOC_EXAM = "mooc-exam";
    public static final String MOOC_GRADECOURSE = "mooc-gradecourse";
}

/*
 * Gathers in one place the string constants that identify kinds of learning resources. Their
 * Javadoc tags mark three groups: unit-type values, unit-key values that name exam kinds, and
 * bizKey values, which all begin with "biz_course-". Each is a compile-time constant, so Java
 * copies its value into every class that uses it. Changing a value therefore needs those classes
 * recompiled too.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.model;

/**
 * The group follows the tag, not the name prefix: UNIT_TYPE_EXAM_ABILITY is tagged unit-type,
 * while UNIT_TYPE_EXAM_PK is tagged unit-key. Two constants may share a description yet differ in
 * value. For example, offline exam is "el_offline_exam" as a unit-type but "offline_exam" as a
 * unit-key, so take the constant from the group the receiving code expects.
 */
public class BundleKey {
    /**
     * unit-type：点播课件
     */
    public static final String UNIT_TYPE_OPENCOURSE         = "open-course";
    /**
     * unit-type：点播课件2.0
     */
    public static final String UNIT_TYPE_OPENCOURSE_2       = "opencourse_2";
    /**
     * unit-type：电子证书
     */
    public static final String UNIT_TYPE_E_CERTIFICATE      = "e-certificate";
    /**
     * unit-type：线下应考
     */
    public static final String UNIT_TYPE_OFFLINE_EXAM       = "el_offline_exam";
    /**
     * unit-key：线上考试
     */
    public static final String UNIT_TYPE_EXAM_ONLINE_EXAM   = "online_exam";
    /**
     * unit-key：线下应考
     */
    public static final String UNIT_TYPE_EXAM_OFFLINE       = "offline_exam";
    /**
     * unit-key：标准考试
     */
    public static final String UNIT_TYPE_EXAM_STANDARD_EXAM = "standard_exam";
    /**
     * unit-key：PK
     */
    public static final String UNIT_TYPE_EXAM_PK            = "pk";
    /**
     * unit-key：闯关类型
     */
    public static final String UNIT_TYPE_EXAM_LEVEL_GAME    = "level_game";
    /**
     * unit-key：自定义考试
     */
    public static final String UNIT_TYPE_EXAM_CUSTOM_EXAM   = "custom_exam";
    /**
     * unit-type：2.0班级课程
     */
    public static final String UNIT_TYPE_PLAN               = "plan";
    /**
     * unit-type：2.0 直播课程
     */
    public static final String UNIT_TYPE_LIVE_COURSE        = "live_course";
    /**
     * unit-type：2.0研修项目
     */
    public static final String UNIT_TYPE_TRAIN              = "auxo-train";
    /**
     * unit-type：2.0教学授课
     */
    public static final String UNIT_TYPE_TEACHING_COURSE    = "teaching_course";
    /**
     * unit-type：2.0通识课程
     */
    public static final String UNIT_TYPE_EXERCISE_COURSE    = "exercise_course";
    /**
     * unit-type：2.0调查问卷
     */
    public static final String UNIT_TYPE_QUESTIONNAIRE      = "questionnaire";
    /**
     * unit-type：教学设计-方案考试
     */
    public static final String UNIT_TYPE_EXAM_DESIGN_METHODLOGY_EXAM        = "design_methodlogy_exam";
    /**
     * unit-type：教学设计-方案练习
     */
    public static final String UNIT_TYPE_EXAM_DESIGN_METHODLOGY_EXERCISE    = "design_methodlogy_exercise";
    /**
     * unit-type：课件练习
     */
    public static final String UNIT_TYPE_QA                 = "qa";
    /**
     * unit-type：课件笔记
     */
    public static final String UNIT_TYPE_NOTE               = "note";
    /**
     * unit-type：智慧教学-能力考试
     */
    public static final String UNIT_TYPE_EXAM_ABILITY       = "ability_exam";
    /**
     * unit-type：闯关
     */
    public static final String UNIT_TYPE_EXAM_BARRIER       = "barrier";
    /**
     * unit-type：比赛
     */
    public static final String UNIT_TYPE_EXAM_COMPETITION   = "competition";
    /**
     * unit-type：社交组件
     */
    public static final String UNIT_TYPE_COMMUNITY          = "community";
    /**
     * unit-type：课程第2阶段组件
     */
    public static final String UNIT_TYPE_BUSINESS_COURSE    = "business_course";
    /**
     * unit-type：应用库
     */
    public static final String UNIT_TYPE_APP_NEW            = "app_new";

    /**
     * unit-type：讲座
     */
    public static final String UNIT_TYPE_LECTURE_NEW = "lecturer_new";

    /**
     * unit-type：线下培训班
     */
    public static final String UNIT_TYPE_OFFLINE_COURSE = "offline_course";

    /**
     * bizKey：教学活动
     */
    public static final String BIZ_COURSE_TEACHING_COURSE     = "biz_course-teaching_course";
    /**
     * bizKey：同步课堂
     */
    public static final String BIZ_COURSE_TOC_SYNC_COURSE     = "biz_course-toc_sync_course";
    /**
     * bizKey：直播
     */
    public static final String BIZ_COURSE_TOC_LIVE_COURSE     = "biz_course-toc_live_course";
}

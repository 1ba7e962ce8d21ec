/*
 * String keys shared across the my-study component: its component id, business-type and unit-type
 * names, the markers MORE_THEN and LESS_THEN, the names of module-status and switch settings, and
 * the value NO.
 */
package com.nd.hy.android.elearning.mystudy.config;

public interface Constants {

    String ELE_MY_STUDY_COMPONENTID = "com.nd.sdp.component:ele-my-study";

    String BUSINESS_TYPE_OFFLINE_COURSE = "offline_course";
    String BUSINESS_TYPE_TEACHING_COURSE = "teaching_course";
    String BUSINESS_TYPE_EXERCISE_COURSE = "exercise_course";
    String BUSINESS_TYPE_LIVE_COURSE = "live_course";


    String MORE_THEN = "morethen";
    String LESS_THEN = "lessthen";

    String FAQ_MODULE_STATUS = "faq_module_status";
    String NOTE_MODULE_STATUS = "note_module_status";
    String RANK_MODULE_STATUS = "rank_module_status";
    String WRONGQUESTION_MODULE_STATUS = "wrongquestion_module_status";
    String NO = "no";

    String UNIT_TYPE_OPEN_COURSE = "open-course";
    String UNIT_TYPE_OPEN_COURSE2 = "opencourse_2";

    String UNIT_TYPE_AUXO_TRAIN = "auxo-train";
    /**
     * One string that holds two type names joined by a comma, not a single type name.
     */
    String UNIT_TYPE_AUXO_TRAIN_PLAN = "auxo-specialty,plan";

    /**
     * 是否显示直播课程的开关
     */
    String MY_STUDY_LIVE_COURSE_SWITCH = "my_study_live_course_switch";
    String MOBILE_MEASUREMENT_MODULE_STATUS = "mobile_measurement_module_status";
    String MOBILE_PERSON_RANK = "mobile_person_rank";

}

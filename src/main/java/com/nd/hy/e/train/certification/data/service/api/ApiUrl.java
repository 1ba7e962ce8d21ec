/*
 * Relative endpoint paths for the training-class service, resolved against the RestAdapter's base
 * URL. Each segment in braces is replaced per call by the path parameter of the same name. For
 * example, train_id 42 turns URL_TRAIN_COURSES into /v1/trains/42/courses and URL_PRE_TERAIN into
 * /v1/users/trains/42/pre_trains. The trainee paging endpoint is the only one under v2.
 */
package com.nd.hy.e.train.certification.data.service.api;

/**
 *api url
 */
public class ApiUrl {
    /** 班级报名 */
    public static final String URL_TRAIN_INTRO_ENROLL = "/v1/users/trains/{train_id}/trainees/enroll";

    /** 详情页 信息 */
    public static final String URL_TRAIN_INTRO_DETAILS = "/v1/trains/{train_id}";

    /**
     * 人员分页
     */
    public static final String URL_TRAINEES_PAGES = "/v2/trains/{train_id}/trainees/pages";

    /** 班级列表 */
    public static final String URL_TRAIN_LIST = "/v1/trains/pages";

    /** 详情页 考试列表 */
    public static final String URL_TRAIN_INTRO_EXAM_LIST = "/v1/trains/{train_id}/exams";

    /** 详情页 考试列表搜索 */
    public static final String URL_TRAIN_INTRO_EXAM_LIST_NEW = "/v1/trains/{train_id}/exams/search";
    /* 获取模块设置 */
    public static final String URL_TRAIN_MODULE_SETTING = "/v1/{project_id}/modulsettings";

    /** 获得服务器时间 */
    public static final String URL_GET_SERVER_TIME = "/v1/server/serverTime";
    /*详情页班级课程*/
    public static final String URL_TRAIN_COURSES = "/v1/trains/{train_id}/courses";

    /**
     * Unlock information for one class under the users/trains prefix, keyed by {train_id} like the
     * paths around it.
     */
    public static final String URL_TRAIN_UNLOCK_INFO = "/v1/users/trains/{train_id}/unlock_info";

    /*获取用户课程*/
    public static final String URL_TRAIN_USERS_COURSES = "/v1/users/trains/{train_id}/courses";

    /*已选课程 */
    public static final String URL_TRAIN_SELECTED_COURSES = "/v1/users/trains/{train_id}/selected_courses";

    /*获取前置班级 */
    public static final String URL_PRE_TERAIN = "/v1/users/trains/{train_id}/pre_trains";

    /*获取班级行为规则 */
    public static final String URL_TRAIN_ACTION_RULES = "/v1/trains/{train_id}/action_rules";

    /** 获取班级进度 */
    public static final String URL_TRAIN_INTRO_PROGRESS = "/v1/users/trains/{train_id}/progress";
}

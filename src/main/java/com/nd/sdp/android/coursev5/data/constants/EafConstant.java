package com.nd.sdp.android.coursev5.data.constants;

/**
 * Eaf 相关常量配置
 *
 */

public interface EafConstant {
    /**
     * 课程 CMP
     */
    String COURSE_CMP = "cmp://com.nd.sdp.component.cect-course-v5/course";
    /**
     * 课程组件
     */
    String COURSE_V5 = "course-v5";
    /**
     * 文档学习活动类型
     */
    String DOCUMENT_ACTIVITY = "document_activity";
    /**
     * 视频学习活动类型
     */
    String VIDEO_ACTIVITY = "video_activity";
    /**
     * 真实老师课程课时
     */
    String COURSE_HOUR_ACTIVITY = "x_class_hour_activity";

    /**
     * evaluation 报告关闭
     */
    int REPORT_CLOSE = -1;
    /**
     * evaluation 报告只上报单个 activity
     */
    int REPORT_ONE = 0;
    /**
     * evaluation 报告按照标准上报
     */
    int REPORT_STANDARD = 1;

    /**
     * 课程上线状态
     */
    int COURSE_STATUS_AVAILABLE = 1;
    /**
     * 默认课程封面地址
     */
    String COURSE_DEFAULT_COVER = "https://static.example/common/images/default_resource_cover.png";

    /**
     * 判断课程状态
     * 判断授权是否过期，是课程端的授权书
     * 判断课程是否已经上线
     * 判断用户是否已经注册该课程
     */
    String COURSE_ACTION_RULE = "biz_course_access";

    /**
     * 课程 {@link BundleKeys#BUSINESS_ID}
     */
    String BUSINESS_ID = "business_id";

    /**
     * 课程辅助工具 code  此标识,同时具备如下功能
     *  问答
     *  学习笔记
     */
    String ASSIST_BIZ_CODE = "course";

    /**
     * Plain string action value, so comparisons must match it exactly.
     */
    String ACTION_LEARN = "learn";

    /**
     * Two distinct lowercase type values. Callers compare against these exact strings.
     */
    String TYPE_MOBILE = "mobile";
    String TYPE_NATIVE = "native";
}

/*
 * Defines tab tags made of two comma-separated parts. The first part, such as mystudy2 or
 * forcestudy2, matches channel names used elsewhere in the module, and the second names a variant
 * such as default, community or nodata.
 */
package com.nd.sdp.android.module.mutual.base;

public class TabConfigType {

    // 我的学习
    public static final String MYSTUDY_FRAGMENT_TAG = "mystudy2,default";
    // 公共课
    public static final String ALLSTUDY_FRAGMENT_TAG = "studymain,default";
    // 左边树状公共课
    public static final String ALLSTUDY_NATIVE_FRAGMENT_TAG = "studymain,native_default";
    // 社区
    public static final String COMMUNITY_FRAGMENT_TAG = "studymain,community";
    // 课程
    public static final String NEWSTUDYTASK_FRAGMENT_TAG = "newstudytask,default";

    // 自学
    public static final String MYCOURSE_FRAGMENT_TAG = "mycourse,default";

    // 强制学习
    public static final String FORCESTUDY_FRAGMENT_TAG = "forcestudy2,default";

    //学习计划
    public static final String MYSTUDY2_X_STUDY_PLAN = "mystudy2,XStudyPlan";

    //X学习
    public static final String MYSTUDY_X_FRAGMENT_TAG = "mystudy2,XStudy";

    // 无数据
    public static final String ALLSTUDY_FRAGMENT_NO_DATA_TAG = "studymain,nodata";

}

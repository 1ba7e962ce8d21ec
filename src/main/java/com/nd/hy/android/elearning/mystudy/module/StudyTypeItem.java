package com.nd.hy.android.elearning.mystudy.module;

/**
 * 学习项目类型（object_type）
 */
public class StudyTypeItem {

    /**
     * 公开课
     */
    public static final int TYPE_PUBLIC_COURSE = 1;

    /**
     * 培训
     */
    public static final int TYPE_TRAIN = 2;
}

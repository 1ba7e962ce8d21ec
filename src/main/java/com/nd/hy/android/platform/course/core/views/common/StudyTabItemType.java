package com.nd.hy.android.platform.course.core.views.common;

/**
 * <p>
 * 学习tab item 类型
 * </p>
 */
public interface StudyTabItemType {

    //课程简介
    int INTRO = 0;

    //课程目录
    int CHAPTER = 1;

    //班级考试
    int EXAM = 2;

    //笔记中心
    int NOTE = 3;

    //提问讨论
    int QA = 4;

    //证书
    int CERTIFICATE = 5;

    //导师
    int TUTOR = 6;
}

package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.model.CourseVo;

public class CourseInfoResolveUtil {

    /**
     * 判断课程是否可以学习
     *
     * @param courseVo 课程信息
     * @return true 可以学习 false 不可以学习
     */
    public static boolean isCanLearn(CourseVo courseVo) {
        return courseVo.getStatusCode() == 10;
    }
}

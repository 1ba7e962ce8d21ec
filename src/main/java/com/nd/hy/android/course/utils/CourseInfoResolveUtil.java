/*
 * Decides whether a course can be studied: status 20 always can, status 0 only with registration
 * type 1, and every other status cannot.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;

/**
 * << 课程信息解析类 >>
 */
public class CourseInfoResolveUtil {

    /**
     * 是否可以学习
     *
     * @param courseInfo 课程信息
     * @return 可以学习为true
     */
    public static boolean isCanLearn(CourseInfo courseInfo) {
        boolean canLearn = false;
        // courseInfo has to be non-null, since it is read here with no check.
        int courseStatus = courseInfo.getStatusCode();
        switch (courseStatus) {
            case 0:
                // Example: status 0 with registration type 2 stays false.
                if (courseInfo.getCourseRegistType() == 1) {
                    canLearn = true;
                }
                break;
            case 20:
                canLearn = true;
                break;
            default:
                canLearn = false;
                break;
        }
        return canLearn;
    }

}

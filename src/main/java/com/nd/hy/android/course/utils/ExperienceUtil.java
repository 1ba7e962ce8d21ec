/*
 * Reads a trial configuration stored in a resource's extra data and decides whether trial access
 * applies. The one-argument lookups read the config straight from the resource. The two-argument
 * lookups first check course status, registration type, visitor mode and login state from the
 * course's extra data, and give null when those checks fail. The getExpType and isCanExperience
 * overloads sit on top of these lookups, so trial access is reported only when a config is found
 * and its type equals 1.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

public class ExperienceUtil {

    /**
     * 获取试用配置
     * @param platformResource -
     * @return ExperienceConfig
     */
    public static CourseCatalog.ExperienceConfig getExperienceConfig(PlatformResource platformResource) {
        if (platformResource != null) {
            // A value of another type stored under this key makes the cast throw
            // ClassCastException.
            return (CourseCatalog.ExperienceConfig) platformResource.getExData().get("courseResource_experience_config");
        }
        return null;
    }

    /**
     * 根据课程状态、注册类型与登录状态，在客户端判断是否返回试用配置
     * @param platformResource -
     * @param courseInfo -
     * @return ExperienceConfig
     */
    public static CourseCatalog.ExperienceConfig getExperienceConfig(PlatformResource platformResource, PlatformCourseInfo courseInfo) {
        if (courseInfo != null) {
            ExtendData extendData = courseInfo.getExData();
            if (extendData != null) {
                Object courseStatusObject = extendData.get("course_status_code");
                Object registTypeObject = extendData.get("course_regist_type");
                Object userObject = extendData.get("allVisitorMode");
                // All three flags must be present with the right types. Status 20 always blocks.
                // Registration type 1 blocks a logged-in user, and blocks a guest only when
                // visitor mode is true. For example, status 10, type 1, visitor mode false and no
                // login passes and returns the config.
                if (courseStatusObject instanceof Integer
                        && registTypeObject instanceof Integer
                        && userObject instanceof Boolean
                        && ((Integer) courseStatusObject != 20)
                        && (!UCManagerUtil.isUserLogin() || (Integer) registTypeObject != 1)
                        && (UCManagerUtil.isUserLogin() || (Integer) registTypeObject != 1 || !(Boolean) userObject)) {
                    return getExperienceConfig(platformResource);
                }
            }
        }
        return null;
    }
    /**
     * 获取可试用类型，结合课程信息判断
     * @param platformResource -
     * @param courseInfo -
     * @return Integer
     */
    public static Integer getExpType(PlatformResource platformResource,PlatformCourseInfo courseInfo) {
        // Goes through the gated lookup, so a course that fails the status and login checks
        // reports no type.
        CourseCatalog.ExperienceConfig config = getExperienceConfig(platformResource,courseInfo);
        if (config != null) {
            return config.getExpType();
        }
        return null;
    }

    /**
     * 获取可试用类型
     * @param platformResource -
     * @return Integer
     */
    public static Integer getExpType(PlatformResource platformResource) {
        CourseCatalog.ExperienceConfig config = getExperienceConfig(platformResource);
        if (config != null) {
            return config.getExpType();
        }
        return null;
    }

    /**
     * 是否可试用（类型为 1）
     * @param expType -
     * @return boolean
     */
    public static boolean isCanExperience(Integer expType) {
        if (expType != null) {
            // Only type 1 counts as trial access; null and every other value give false.
            if (expType == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否可试用
     * @param config -
     * @return boolean
     */
    public static boolean isCanExperience(CourseCatalog.ExperienceConfig config) {
        if (config != null) {
            return isCanExperience(config.getExpType());
        }
        return false;
    }

    /**
     * 是否可试用
     * @param platformResource -
     * @param courseInfo -
     * @return boolean
     */
    public static boolean isCanExperience(PlatformResource platformResource,PlatformCourseInfo courseInfo) {
        Integer expType = getExpType(platformResource,courseInfo);
        return isCanExperience(expType);
    }

    /**
     * 是否可试用
     * @param platformResource -
     * @return boolean
     */
    public static boolean isCanExperience(PlatformResource platformResource) {
        Integer expType = getExpType(platformResource);
        return isCanExperience(expType);
    }
    /**
     * 试用时长
     * @param config -
     * @return Integer
     */
    public static Integer getExpLength(CourseCatalog.ExperienceConfig config) {
        // Returns null when there is no config, so callers must handle a missing length.
        if (config != null) {
            return config.getExpLength();
        }
        return null;
    }



}

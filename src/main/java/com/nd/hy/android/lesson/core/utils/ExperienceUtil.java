/*
 * Decides whether a resource may be tried by reading an exp_config map from the resource's
 * extension data. Every check follows the same chain: fetch the config, read its exp_type, and
 * allow trial only when that value is 1. The overloads that take a PlatformCourseInfo first
 * require course info with extension data and a status code other than 10, and return null or
 * false otherwise. PlatformResource and PlatformResourceVo have parallel overloads with the same
 * logic. The TreeNode form chooses between the course-aware and plain checks.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

import java.util.HashMap;

/**
 * 试读辅助工具类
 */

public class ExperienceUtil {

    public static HashMap getExperienceConfig(PlatformResource resource) {
        if (resource != null) {
            ExtendData exData = resource.getExData();
            // Returns the config only when the exp_config entry is a HashMap; a missing key or any
            // other type gives null.
            if (exData.containsKey("exp_config")) {
                Object exp_config = exData.get("exp_config");
                if (exp_config != null && exp_config instanceof HashMap) {
                    return (HashMap) exData.get("exp_config");
                }
            }
        }
        return null;
    }

    public static HashMap getExperienceConfig(PlatformResource resource, PlatformCourseInfo courseInfo) {
        // Null course info, missing course extension data or status code 10 gives no config, so
        // every course-aware check ends false.
        if (courseInfo != null && courseInfo.getExData() != null && courseInfo.getStatusCode() != 10) {
            return getExperienceConfig(resource);
        }
        return null;
    }


    public static Integer getExpType(PlatformResource resource, PlatformCourseInfo courseInfo) {
        HashMap hashMap = getExperienceConfig(resource, courseInfo);
        if (hashMap != null) {
            return getExpType(hashMap);
        }
        return null;
    }

    public static Integer getExpType(PlatformResource resource) {
        HashMap hashMap = getExperienceConfig(resource);
        if (hashMap != null) {
            return getExpType(hashMap);
        }
        return null;
    }

    public static boolean isCanExperience(Integer expType) {
        // Only exp_type 1 allows trial: 1 gives true, while 0, 2 or null give false.
        return expType != null && expType == 1;
    }

    public static boolean isCanExperience(HashMap experienceCfg) {
        Integer expType = getExpType(experienceCfg);
        if (expType != null) {
            return isCanExperience(expType);
        }
        return false;
    }


    public static boolean isCanExperience(PlatformResource resource, PlatformCourseInfo courseInfo) {
        return isCanExperience(getExpType(resource, courseInfo));
    }

    public static boolean isCanExperience(PlatformResource resource) {
        return isCanExperience(getExpType(resource));
    }

    public static Integer getExpType(HashMap hashMap) {
        if (hashMap != null) {
            // The value must be stored as an Integer; a null map returns null.
            return (Integer) hashMap.get("exp_type");
        }
        return null;
    }

    public static Integer getExpLength(HashMap hashMap) {
        if (hashMap != null) {
            return (Integer) hashMap.get("exp_length");
        }
        return null;
    }

    public static boolean isCanExperience(TreeNode treeNode, PlatformCourseInfo courseInfo) {
        boolean canExp = false;
        // Only nodes whose data is a PlatformResourceVo can be tried. The course-aware check runs
        // when course info is given, otherwise the ungated one.
        if (treeNode.data != null && treeNode.data instanceof PlatformResourceVo) {
            PlatformResourceVo platformResourceVo = (PlatformResourceVo) treeNode.data;
            if (courseInfo != null) {
                canExp = ExperienceUtil.isCanExperience(platformResourceVo, courseInfo);
            } else {
                canExp = ExperienceUtil.isCanExperience(platformResourceVo);
            }
        }
        return canExp;
    }

    public static boolean isCanExperience(PlatformResourceVo resource) {
        return isCanExperience(getExpType(resource));
    }

    public static Integer getExpType(PlatformResourceVo resource) {
        HashMap hashMap = getExperienceConfig(resource);
        if (hashMap != null) {
            return getExpType(hashMap);
        }
        return null;
    }

    public static HashMap getExperienceConfig(PlatformResourceVo resource) {
        if (resource != null) {
            ExtendData exData = resource.getExData();
            if (exData.containsKey("exp_config")) {
                Object exp_config = exData.get("exp_config");
                if (exp_config != null && exp_config instanceof HashMap) {
                    return (HashMap) exData.get("exp_config");
                }
            }
        }
        return null;
    }

    public static boolean isCanExperience(PlatformResourceVo resource, PlatformCourseInfo courseInfo) {
        return isCanExperience(getExpType(resource, courseInfo));
    }

    public static Integer getExpType(PlatformResourceVo resource, PlatformCourseInfo courseInfo) {
        HashMap hashMap = getExperienceConfig(resource, courseInfo);
        if (hashMap != null) {
            return getExpType(hashMap);
        }
        return null;
    }

    public static HashMap getExperienceConfig(PlatformResourceVo resource, PlatformCourseInfo courseInfo) {
        // Same gate as the PlatformResource overload: status 10 or missing course data gives null.
        if (courseInfo != null && courseInfo.getExData() != null && courseInfo.getStatusCode() != 10) {
            return getExperienceConfig(resource);
        }
        return null;
    }
}

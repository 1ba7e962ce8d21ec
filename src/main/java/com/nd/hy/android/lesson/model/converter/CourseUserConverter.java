/*
 * Converts a paged course-user result into list view models. Avatar URL, name and code are taken
 * from each entry's user info, and any missing piece becomes an empty string. A present code is
 * shown wrapped in parentheses.
 */
package com.nd.hy.android.lesson.model.converter;

import android.text.TextUtils;

import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo;
import com.nd.hy.android.lesson.data.serializable.CourseUserVo;
import com.nd.hy.android.lesson.data.serializable.UserInfoVo;
import com.nd.hy.android.lesson.model.CourseUserVM;

import java.util.ArrayList;
import java.util.List;

public class CourseUserConverter {

    /**
     * A null result, null items or an empty item list give a new empty list; otherwise there is
     * one model per entry, in order.
     */
    public List<CourseUserVM> convertToList(PagerResultCourseUserVo pagerResult) {
        List<CourseUserVM> vmList = new ArrayList<>();
        if (pagerResult == null || pagerResult.getItems() == null || pagerResult.getItems().size() <= 0) {
            return vmList;
        }
        for (CourseUserVo itemVo : pagerResult.getItems()) {
            vmList.add(convertToVm(itemVo));
        }
        return vmList;
    }

    /**
     * Each helper tolerates a null entry or null user info, so no field of the model is ever null.
     */
    public CourseUserVM convertToVm(CourseUserVo itemVo) {
        CourseUserVM vm = new CourseUserVM();
        vm.avatarUrl = getAvatarUrl(itemVo);
        vm.name = getUserName(itemVo);
        vm.userNumber = getUserNumber(itemVo);
        return vm;
    }

    private String getAvatarUrl(CourseUserVo itemVo) {

        if (itemVo != null) {
            UserInfoVo userInfoVo = itemVo.getUserInfoVo();
            if (userInfoVo != null) {
                String avatarUrl = userInfoVo.getAvatarUrl();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    return avatarUrl;
                }
            }
        }

        return "";
    }

    private String getUserName(CourseUserVo itemVo) {
        if (itemVo != null) {
            UserInfoVo userInfoVo = itemVo.getUserInfoVo();
            if (userInfoVo != null) {
                String name = userInfoVo.getName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }

        return "";
    }

    /**
     * A code "A12" becomes "(A12)". A null or empty code gives "" with no parentheses.
     */
    private String getUserNumber(CourseUserVo itemVo) {
        if (itemVo != null) {
            UserInfoVo userInfoVo = itemVo.getUserInfoVo();
            if (userInfoVo != null) {
                String code = userInfoVo.getCode();
                if (!TextUtils.isEmpty(code)) {
                    return "(" + code + ")";
                }
            }
        }
        return "";
    }

}

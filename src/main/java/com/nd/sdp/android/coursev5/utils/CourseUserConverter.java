/*
 * Turns a paged course-user result into view models holding an avatar URL, a display name and a
 * bracketed user number, with an empty-string fallback wherever user info is missing.
 */
package com.nd.sdp.android.coursev5.utils;

import android.text.TextUtils;

import com.nd.sdp.android.coursev5.data.model.CourseUserVM;
import com.nd.sdp.android.coursev5.data.model.CourseUserVo;
import com.nd.sdp.android.coursev5.data.model.PagerResultCourseUserVo;
import com.nd.sdp.android.coursev5.data.model.UserInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 用户信息汇总解析
 * </p>
 */
public class CourseUserConverter {
    public CourseUserConverter() {
    }

    /**
     * A null result, null items or an empty page all give an empty list, so the result is never
     * null.
     */
    public List<CourseUserVM> convertToList(PagerResultCourseUserVo result) {
        List<CourseUserVM> resultItemList = new ArrayList<>();
        if (result != null && result.items != null && result.items.size() > 0) {
            for(CourseUserVo vo : result.items){
                resultItemList.add(this.convertToVm(vo));
            }
        }
        return resultItemList;
    }

    /**
     * Each field is filled by its own getter, and each getter tolerates a null vo, so a null entry
     * gives a model with empty strings.
     */
    public CourseUserVM convertToVm(CourseUserVo courseUserVo) {
        CourseUserVM resultItem = new CourseUserVM();
        resultItem.avatarUrl = this.getAvatarUrl(courseUserVo);
        resultItem.name = this.getUserName(courseUserVo);
        resultItem.userNumber = this.getUserNumber(courseUserVo);
        return resultItem;
    }

    /**
     * Returns an empty string unless user info exists and has a non-empty avatar URL.
     */
    private String getAvatarUrl(CourseUserVo vo) {
        String avatarUrl = "";
        if (vo != null && vo.userInfoVo != null && !TextUtils.isEmpty(vo.userInfoVo.avatarUrl)) {
            avatarUrl = vo.userInfoVo.avatarUrl;
        }
        return avatarUrl;
    }

    private String getUserName(CourseUserVo vo) {
        String name = "";
        // displayName 为空时使用 userName
        if (vo != null && vo.userInfoVo != null && !TextUtils.isEmpty(vo.userInfoVo.displayName)) {
            name = vo.userInfoVo.displayName;
        } else if (vo != null && vo.userInfoVo != null) {
            name = vo.userInfoVo.userName;
        }
        return name;
    }

    private String getUserNumber(CourseUserVo vo) {
        String userNumber = "";
        if (vo != null && vo.userInfoVo != null) {
            // An organization user code wins, for example "A123" gives "(A123)"; without one the
            // user id is used, so id 42 gives "(42)".
            if (vo.userInfoVo.orgInfo != null && !TextUtils.isEmpty(vo.userInfoVo.orgInfo.org_user_code)) {
                userNumber = "(" + vo.userInfoVo.orgInfo.org_user_code + ")";
            } else {
                userNumber = "(" + vo.userId + ")";
            }
        }
        return userNumber;
    }
}

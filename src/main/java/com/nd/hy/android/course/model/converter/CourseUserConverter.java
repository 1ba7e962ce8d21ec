/*
 * Builds CourseUserVM rows, each with an avatar URL, a name and a bracketed user number, from two
 * payload shapes. CourseUserDisplay items are read through their UC display entity and its org
 * info, and CourseUser items are read through getUserInfo(). Each shape has its own convertToList
 * and convertToVm pair and private getAvatarUrl, getUserName and getUserNumber overloads, chosen
 * by argument type. Both list methods return an empty list on null or empty input, and every field
 * falls back to "" rather than null.
 */
package com.nd.hy.android.course.model.converter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.course.model.CourseUserVM;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseUser;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem;

import java.util.ArrayList;
import java.util.List;

public class CourseUserConverter {

    public CourseUserConverter() {
    }

    public List<CourseUserVM> convertToList(CourseUserDisplay courseUserDisplay) {
        List<CourseUserVM> courseUserVMList = new ArrayList<>();
        if (courseUserDisplay == null || courseUserDisplay.getItems() == null || courseUserDisplay.getItems().size() <= 0) {
            return courseUserVMList;
        }
        for (CourseUserDisplayItem item : courseUserDisplay.getItems()) {
            CourseUserVM courseUserVM = this.convertToVm(item);
            courseUserVMList.add(courseUserVM);
        }
        return courseUserVMList;
    }

    public CourseUserVM convertToVm(CourseUserDisplayItem item) {
        CourseUserVM courseUserVM = new CourseUserVM();
        courseUserVM.avatarUrl = getAvatarUrl(item);
        courseUserVM.name = getUserName(item);
        courseUserVM.userNumber = getUserNumber(item);
        return courseUserVM;
    }

    /**
     * Returns the icon unchanged, with no size suffix, unlike the CourseUserItem overload.
     */
    private String getAvatarUrl(CourseUserDisplayItem item) {
        String url = "";
        CourseUserDisplayItem.UcUserDisplayEntity ucUserDisplayEntity = getUcUserDisplayEntity(item);
        if (ucUserDisplayEntity != null){
            url = ucUserDisplayEntity.getIcon();
            if (!TextUtils.isEmpty(url)){
                return url;
            }
        }
        return "";
    }

    private String getUserName(CourseUserDisplayItem item) {
        String userName = "";
        CourseUserDisplayItem.UcUserDisplayEntity ucUserDisplayEntity = getUcUserDisplayEntity(item);
        if (ucUserDisplayEntity != null){
            userName = ucUserDisplayEntity.getDisplayName();
            if (!TextUtils.isEmpty(userName)){
                return userName;
            }
        }
        return "";
    }

    /**
     * An org user code of "1024" becomes "(1024)". A missing entity, missing org info, or a code
     * that StringUtil.isEmpty rejects all give "".
     */
    private String getUserNumber(CourseUserDisplayItem item) {
        String userNumber = "";
        CourseUserDisplayItem.UcUserDisplayEntity ucUserDisplayEntity = getUcUserDisplayEntity(item);
        if (ucUserDisplayEntity != null){
            CourseUserDisplayItem.UcUserDisplayEntity.UcOrgExInfo orgExinfo = ucUserDisplayEntity.getOrgExinfo();
            if (orgExinfo != null){
                userNumber = orgExinfo.getOrgUserCode();
                if (!StringUtil.isEmpty(userNumber)){
                    userNumber = "(" + userNumber + ")";
                    return userNumber;
                }
            }

        }
        return "";

    }

    /**
     * Callers check this result for null, so an item without display data yields three empty
     * fields.
     */
    private CourseUserDisplayItem.UcUserDisplayEntity getUcUserDisplayEntity(CourseUserDisplayItem item){
        return item.getUcUserDisplay();
    }

    /**
     * Uses the same empty-input rule as the display overload, and items are converted in list
     * order.
     */
    public List<CourseUserVM> convertToList(Context mContext, CourseUser courseUser) {
        List<CourseUserVM> courseUserVMList = new ArrayList<>();
        if (courseUser == null || courseUser.getItems() == null || courseUser.getItems().size() <= 0) {
            return courseUserVMList;
        }
        for (CourseUserItem item : courseUser.getItems()) {
            CourseUserVM courseUserVM = this.convertToVm(mContext, item);
            courseUserVMList.add(courseUserVM);
        }
        return courseUserVMList;
    }

    public CourseUserVM convertToVm(Context mContext, CourseUserItem item) {
        CourseUserVM courseUserVM = new CourseUserVM();
        courseUserVM.avatarUrl = getAvatarUrl(item);
        courseUserVM.name = getUserName(item);
        courseUserVM.userNumber = getUserNumber(item);
        return courseUserVM;
    }

    private String getAvatarUrl(CourseUserItem item) {
        if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getAvatarUrl())) {
            return "";
        }

        // Appends "?size=80" to any non-empty avatar URL, so "a.png" becomes "a.png?size=80".
        return item.getUserInfo().getAvatarUrl() + "?size=80";
    }

    private String getUserName(CourseUserItem item) {
        // A null user info or an empty name both give "", so no null name reaches the VM.
        if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getName())) {
            return "";
        }

        return item.getUserInfo().getName();
    }

    /**
     * Wraps a non-empty user code in parentheses. Otherwise returns "".
     */
    private String getUserNumber(CourseUserItem item) {
        if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getCode())) {
            return "";
        }

        return "(" + item.getUserInfo().getCode() + ")";
    }


}

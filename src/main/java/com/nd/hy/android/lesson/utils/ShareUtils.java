/*
 * Builds share data for a course resource and fires the social share event. It decides whether
 * sharing should be offered from the course's module settings, its share link and whether the
 * share component is present. It also runs a login check.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

public class ShareUtils {

    /**
     * 分享关联课件
     * @param context 上下文
     * @param courseInfo 课程数据
     * @param resourceInfo 课件数据
     */
    public static void doShare(Context context, PlatformCourseInfo courseInfo, PlatformResource resourceInfo) {
        // Returns without sharing when the course, the resource or the course's extended data is
        // missing.
        if (courseInfo == null || resourceInfo == null || courseInfo.getExData() == null) {
            return;
        }
        // 课程ID
        String courseId = courseInfo.getCourseId();
        // 构建分享所需要的数据
        MapScriptable data = new MapScriptable();
        // 分享的标题
        data.put("shareTitle", StringUtil.getAppContextString(R.string.e_lesson_share_course_content, courseInfo.getTitle()));
        // 课程图片
        data.put("shareImgURL", courseInfo.getImageUrl());
        // 具备URL跳转能力的web地址
        data.put("shareJumpWebURL", getShareWebLink(courseInfo.getExData()));
        // 分享到App内部的跳转参数
        data.put("shareJumpCmpURL", CourseLaunchUtil.getCourseShareCmp(courseId, resourceInfo.getCataType(), resourceInfo.getCatalogId(), resourceInfo.getResourceId()));
        // The assembled map goes to whatever listens for this event name through AppFactory.
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", data);
    }

    /**
     * 获取课件分享链接
     *
     * @param exData
     * @return
     */
    public static String getShareWebLink(ExtendData exData) {
        if (exData != null) {
            Object object = exData.get("courseinfo_share_weblink");
            // A missing extended-data object or a missing link yields "", never null.
            return object != null ? (String) object : "";
        }
        return "";
    }

    /**
     * 是否显示分享
     *
     * @param courseInfo
     * @return
     */
    public static boolean isShowShare(PlatformCourseInfo courseInfo) {
        if (courseInfo == null) {
            return false;
        }
        ExtendData extendData = courseInfo.getExData();
        if (extendData == null) {
            return false;
        }
        // The stored value is cast unchecked to a list of module settings; when it is absent,
        // share is hidden.
        List<ModulSettingVo> settingVoList = (List<ModulSettingVo>) extendData.get("courseinfo_module_settings");
        if (settingVoList != null) {
            return isShowShare(settingVoList, extendData);
        }
        return false;
    }

    /**
     * 是否显示分享
     *
     * @param settingVoList
     * @param extendData
     * @return
     */
    public static boolean isShowShare(List<ModulSettingVo> settingVoList, ExtendData extendData) {
        // All three conditions must hold: the "share" module is enabled, a share link exists, and
        // the share component is present. Because of short-circuiting, the component check runs
        // only when the first two pass. extendData must not be null.
        return isShowModule(settingVoList, "share") && extendData.get("courseinfo_share_weblink") != null && ComponentHelper.isEleShareComponentExist();
    }

    /**
     * 是否显示模块
     * @param modelSettings 模块数据
     * @param key 模块名
     * @return 是否显示
     */
    private static boolean isShowModule(List<ModulSettingVo> modelSettings, String key) {
        if (modelSettings != null) {
            // A null settings list counts as disabled.
            return MapPlatformUtil.isEnabled(modelSettings, key);
        }

        return false;
    }

    /**
     * 登陆验证
     * @param context 上下文
     * @return 登陆状态
     */
    public static boolean loginValidate(Context context){
        // Only FragmentActivity contexts go through login validation; a null or other context is
        // treated as logged in.
        if (context != null && context instanceof FragmentActivity) {
           return CourseLoginValidateUtil.loginValidate(((FragmentActivity)context).getSupportFragmentManager());
        }else {
            return true;
        }
    }
}

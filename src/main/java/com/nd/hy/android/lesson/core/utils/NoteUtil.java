/*
 * Builds the colon-joined ids that notes use for courses and resources, draws a note's business
 * view into a container passed in a parameter map, and checks whether the note module is turned on
 * for a course. handleNoteBizView parses the JSON in "biz_data" into one of two models, picks a
 * layout, then fills the location line through one of the two setLocationView overloads and the
 * chapter line through setChapterNameView. Only the BizData form gets a click handler. That
 * handler posts the note event and then either opens the resource inside the course (openResource)
 * or routes to the note's link (goPage). The base URL is static state: it starts empty until
 * setBizUrlHost is called, and getBizUrl returns whatever was set last.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.OpenResourceInfo;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.data.model.BizData;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.ele.common.widget.util.FontSetUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.List;

public class NoteUtil {
    private static final String TAG = NoteUtil.class.getName();
    /**
     * Shared by every caller in the process. It stays empty until setBizUrlHost runs, and each
     * later call replaces it.
     */
    private static String sBizUrl = "";
    public static void setBizUrlHost(String bizHost) {
        // The host is joined to the path as given, so a host "H" yields
        // "H/v1/business_courses/biz_data".
        sBizUrl = bizHost + "/v1/business_courses/biz_data";
    }

    public static String getBizUrl() {
        return sBizUrl;
    }

    /**
     * Joins a type and an id with a colon, so "video" and "r1" become "video:r1".
     */
    private static final String FORMAT = "%1$s:%2$s";
    public static final String COURSE_BIZ_VIEW = "course2_biz_view";
    private static final String CUSTOM_TYPE_BUSINESS_COURSE = "businesscourse_2";
    private static final String CUSTOM_TYPE_AUXO_OPEN_COURSE = "auxo_open_course";
    private static final String CUSTOM_TYPE_OPEN_COURSE = "open-course";
    private static final String CUSTOM_TYPE_TRAIN = "auxo_train";
    private static final String CUSTOM_TYPE_SPECIALTY = "auxo_specialty";
    private static final String TARGET_TYPE_COURSE = "course";
    private static final String TARGET_TYPE_CHAPTER = "chapter";
    private static final String TARGET_TYPE_KNOWLEDGE = "knowledge";
    private static final String TARGET_TYPE_DOCUMENT = "document";
    private static final String TARGET_TYPE_QUESTION = "question";
    private static final String TARGET_TYPE_VIDEO = "video";
    private static final String TARGET_TYPE_SCORM = "scorm";
    private static final String TARGET_TYPE_URL = "url";
    /**
     * ALL reuses the business course type, so an ALL target for id "42" formats as
     * "businesscourse_2:42". That is the same shape getContextId builds.
     */
    private static final String TARGET_TYPE_ALL = CUSTOM_TYPE_BUSINESS_COURSE;
    private static final String TARGET_TYPE_VR = "vr";
    private static final String TARGET_TYPE_PANORAMA = "panorama";
    private static final String TARGET_TYPE_LIVE = "live";
    private static final String EVENT_NOTE_TO_COURSE = "event_note_homepage_gotocourse_clickandload";

    public static final String PAGE_PARAM_LESSON_ID = "course_id";
    public static final String PAGE_PARAM_RESOURCE_ID = "resource_id";
    public static final String PAGE_PARAM_POS = "pos";

    /**
     * Pairs a coarse TargetType with a ResourceType. formatTagetId reads the resource type only
     * when the target type is RESOURCE.
     */
    public static class Target {
        private TargetType targetType;
        private ResourceType resourceType;

        public Target(TargetType targetType, ResourceType resourceType) {
            this.targetType = targetType;
            this.resourceType = resourceType;
        }

        public TargetType getTargetType() {
            return targetType;
        }

        public void setTargetType(TargetType targetType) {
            this.targetType = targetType;
        }

        public ResourceType getResourceType() {
            return resourceType;
        }

        public void setResourceType(ResourceType resourceType) {
            this.resourceType = resourceType;
        }
    }

    public enum TargetType {
        COURSE, CHAPTER, KNOWLEDGE, RESOURCE, ALL
    }

    /**
     * Reads "courseInfo_context_id" from the extended data, which must be non-null and hold a
     * String under that key. For context "ctx" and course id "42" the result is
     * "ctx.businesscourse_2:42". With no context id the result is just "businesscourse_2:42".
     */
    public static String getContextId(PlatformCourseInfo courseInfo) {
        String contextId = (String) courseInfo.getExData().get("courseInfo_context_id");
        String bizId = String.format(FORMAT, CUSTOM_TYPE_BUSINESS_COURSE, courseInfo.getCourseId());

        if (TextUtils.isEmpty(contextId)) {
            return bizId;
        } else {
            return new StringBuilder(contextId).append(".").append(bizId).toString();
        }
    }

    /**
     * 根据 Target 拼成 targetId, target_type：target_type:targe_id
     */
    public static String formatTagetId(Target target, String resourceId) {
        // A null target or an empty resource id returns null rather than a partial id.
        if (target == null || TextUtils.isEmpty(resourceId)) {
            return null;
        }
        TargetType targetType = target.getTargetType();
        if (targetType != null) {
            switch (targetType) {
                case ALL:
                    return String.format(FORMAT, TARGET_TYPE_ALL, resourceId);

                case COURSE:
                    return String.format(FORMAT, TARGET_TYPE_COURSE, resourceId);

                case CHAPTER:
                    return String.format(FORMAT, TARGET_TYPE_CHAPTER, resourceId);

                case KNOWLEDGE:
                    return String.format(FORMAT, TARGET_TYPE_KNOWLEDGE, resourceId);

                // The prefix follows the resource type. Plain and NDR variants of the same kind
                // share a prefix, and all five live states map to "live". For example,
                // LESSON_NDR_VIDEO with "r1" gives "video:r1".
                case RESOURCE:
                    ResourceType resourceType = target.getResourceType();
                    if (resourceType != null) {
                        switch (resourceType) {
                            case LESSON_DOCUMENT:
                            case LESSON_NDR_DOCUMENT:
                                return String.format(FORMAT, TARGET_TYPE_DOCUMENT, resourceId);

                            case LESSON_EXERCISE:
                            case LESSON_QUIZ:
                            case LESSON_NDR_EXERCISE:
                                return String.format(FORMAT, TARGET_TYPE_QUESTION, resourceId);

                            case LESSON_URL:
                            case LESSON_NDR_URL:
                                return String.format(FORMAT, TARGET_TYPE_URL, resourceId);

                            case LESSON_VIDEO:
                            case LESSON_NDR_VIDEO:
                                return String.format(FORMAT, TARGET_TYPE_VIDEO, resourceId);

                            case LESSON_SCORM:
                                return String.format(FORMAT, TARGET_TYPE_SCORM, resourceId);
                            case LESSON_VR:
                            case LESSON_NDR_VR:
                                return String.format(FORMAT, TARGET_TYPE_VR, resourceId);
                            case LESSON_PANORAMA:
                                return String.format(FORMAT, TARGET_TYPE_PANORAMA, resourceId);
                            case LESSON_LIVE:
                            case LESSON_LIVE_NO_RECORD:
                            case LESSON_LIVE_NOT_STARTED:
                            case LESSON_LIVE_IN_PREPARATION:
                            case LESSON_LIVE_RECORD_READY:
                                return String.format(FORMAT, TARGET_TYPE_LIVE, resourceId);
                        }
                    }
                    // A null resource type, or one not listed above, falls out of the switch to
                    // the null below.
                    break;
            }
        }
        // A null target type also ends here, so callers must be ready for a null id.
        return null;
    }

    /**
     * 跳转到指定页面
     */
    private static void goPage(Context context, String courseUrl) {
        // An empty link is ignored without any feedback.
        if (TextUtils.isEmpty(courseUrl)) {
            return;
        }
        ELessonGoPageUtil.goPage(context, courseUrl);
    }

    /**
     * Passes the note's original parameter map unchanged with the event. The click handler calls
     * this before it navigates.
     */
    private static void postEventToNote(Context context, MapScriptable param) {
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_NOTE_TO_COURSE, param);
    }

    /**
     * 打开资源
     */
    private static void openResource(String courseUrl, String resourceType) {
        // Takes the course id, resource id and position from the link's query parameters,
        // URL-decoded.
        PageUri uri = new PageUri(courseUrl);
        String lessonId = uri.getParamHaveURLDecoder(PAGE_PARAM_LESSON_ID);
        String resId = uri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);

        String postion = uri.getParamHaveURLDecoder(PAGE_PARAM_POS);

        if (TextUtils.isEmpty(resId)) {
            // 无资源 id 时切换到课程介绍页
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("tabTitle", AppContextUtil.getString(R.string.e_lesson_core_str_course_introduce));
            // Asks the course page to switch to the tab titled with the localized introduction
            // string instead of opening anything.
            EventBus.postEvent("EVENT_LESSON_SWITCH_TAB", mapScriptable);
            return;
        }

        ResourceType type;
        long pos;
        // Both the type code and the position must parse as numbers. A missing or non-numeric
        // value throws NumberFormatException, and the open is dropped silently. An unknown type
        // code, where convertType returns null, is also dropped.
        try {
            type = ConvertPlatformUtil.convertType(Integer.valueOf(resourceType));
            pos = Long.valueOf(postion);
            if (type == null) {
                return;
            }
        } catch (NumberFormatException e) {
            return;
        }

        OpenResourceInfo resourceInfo = new OpenResourceInfo(lessonId, resId, pos);
        // Posted as sticky so a subscriber that registers after this call still receives the
        // resource info.
        EventBus.postEventSticky("com.nd.hy.android.platform.course.FindAndOpenResourceWithId", resourceInfo);
    }

    /**
     * Edit-note variant: single-item layout, chapter text not limited to one line, and clicks
     * route to the link page rather than opening the resource in place.
     */
    public static void handleEditNoteBizViewEvent(final Context context, final MapScriptable param) {
        handleNoteBizView(context, param, true, false, false);
    }

    /**
     * 获得笔记业务视图
     * @param param        笔记传递的参数
     * @param isSingleInfo 是否是单条展示样式，默认是多条展示样式
     */
    public static void handleNoteBizView(final Context context, final MapScriptable param, final boolean isSingleInfo, boolean isSingleLineShow, final boolean isOpenResource) {
        // The caller must put the target ViewGroup under "view_group". Without it, only an error
        // is logged.
        ViewGroup viewContainer = (ViewGroup) param.get("view_group");
        if (viewContainer == null) {
            Log.e(TAG, "view_group is null");
            return;
        }

        // Cleared first so that repeated calls replace the old view instead of stacking new ones.
        viewContainer.removeAllViews();
        String bizData = (String) param.get("biz_data"); //BizData的数据（json）
        String other_data = (String) param.get("other_data"); //NoteOtherData的数据（json）
        BizData biz = null;
        final BizData finalBiz;
        BizParam bizParam = null;
        NoteOtherData otherData = null;
        // BizData is tried first. Only when Gson rejects that JSON is it parsed again as BizParam,
        // with "other_data" parsed as NoteOtherData. If the fallback fails too, the error is
        // logged and the cleared container stays empty. A null "biz_data" leaves both models null
        // and is caught just below.
        if (bizData != null) {
            Gson gson = new Gson();
            try {
                biz = gson.fromJson(bizData, BizData.class);
            } catch (JsonSyntaxException e) {
                try {
                    bizParam = gson.fromJson(bizData, BizParam.class); //兼容视频资料的数据格式
                    if (!TextUtils.isEmpty(other_data)){
                        otherData = gson.fromJson(other_data, NoteOtherData.class); //兼容音频资料的数据格式
                    }
                } catch (JsonSyntaxException e1) {
                    Log.e(TAG, e1.toString());
                    return;
                }
            }
        }
        // The anonymous click listener can only capture an effectively final variable, so the
        // parsed BizData is copied here.
        finalBiz = biz;

        if (biz == null && bizParam == null) { //解析错误或数据为空
            return;
        }

        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The four layouts cross single versus multi with the new-font versus old-font setting.
        // With attachToRoot true, inflate returns viewContainer itself, so the click listener
        // below is set on the container.
        if (isSingleInfo) { //根据业务需要，展示单条业务信息或多条业务信息
            if (FontSetUtil.isEnable(context)) {
                view = inflater.inflate(R.layout.e_lesson_biz_view_note_single, viewContainer, true); //已开启新字体
            } else {
                view = inflater.inflate(R.layout.e_lesson_biz_view_note_single_old, viewContainer, true); //未开启新字体
            }
        } else {
            if (FontSetUtil.isEnable(context)) {
                view = inflater.inflate(R.layout.e_lesson_biz_view_note_multi, viewContainer, true); //已开启新字体
            } else {
                view = inflater.inflate(R.layout.e_lesson_biz_view_note_multi_old, viewContainer, true); //未开启新字体
            }
        }

        TextView tvLocation = (TextView) view.findViewById(R.id.tv_location); //位置信息
        TextView tvChapterName = (TextView) view.findViewById(R.id.tv_chapter_name); //课程、章节相关信息

        // Keeps long chapter paths to one line, ending with an ellipsis.
        if (isSingleLineShow){
            tvChapterName.setMaxLines(1);
            tvChapterName.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Three render paths. BizData gets the location text, the click handler and the full
        // chapter path. BizParam with NoteOtherData shows the position with a total and the
        // resource name. BizParam alone shows only the position, and the chapter view is hidden
        // because every name passed is empty.
        if (finalBiz != null) {
            setLocationView(tvLocation, finalBiz);

            //设置点击进入笔记资源的页面（资源页面/其他课程提供的页面）
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in gets a login dialog, but only when the context
                    // is a FragmentActivity. With any other context the click does nothing.
                    if (UCManagerUtil.isUserLogin()) { //必须已登录

                        BizData.Location location = finalBiz.getLocation();
                        // Without a location, neither the event nor any navigation happens.
                        if (location != null) {
                            //推送点击跳转事件
                            postEventToNote(context, param);

                            String courseUrl = location.getCmpLink();
                            // isOpenResource chooses between opening the resource inside the
                            // current course and routing to the link as a page.
                            if (isOpenResource) {
                                openResource(courseUrl, finalBiz.getResourceType());
                            } else {
                                goPage(context, courseUrl);
                            }
                        }
                    } else { //未登录状态，强制登录
                        if (context instanceof FragmentActivity) {
                            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                            CourseLoginValidateUtil.showLoginDialog(fragmentManager);
                        }
                    }
                }
            });

            // The course name is passed so that a top-level chapter with the same name is left
            // out.
            setChapterNameView(tvChapterName, finalBiz.getChapterName(), finalBiz.getResourceName(), finalBiz.getCourseName());
        } else if (otherData != null) {
            //用于音频
            setLocationView(tvLocation, bizParam, String.valueOf(otherData.getTotal()));
            setChapterNameView(tvChapterName, null, otherData.getResourceName(), "");
        } else {
            //用于视频资料
            setChapterNameView(tvChapterName, null, "", "");
            setLocationView(tvLocation, bizParam, "");
        }
    }

    /**
     * 设置多列表的位置View
     */
    private static void setLocationView(TextView tvLocation, BizData bizData) {
        // The location text comes from the BizData location, and an icon is chosen by resource
        // type. The view is hidden when there is no location. If the type code does not parse, the
        // error is logged and the text keeps no icon.
        Context context = tvLocation.getContext();
        BizData.Location location = bizData.getLocation();
        if (location != null) {

            tvLocation.setVisibility(View.VISIBLE);

            String locationStr = location.getLocation();
            tvLocation.setText(TextUtils.isEmpty(locationStr) ? "" : locationStr);

            ResourceType resourceType = null;
            try {
                resourceType = ConvertPlatformUtil.convertType(Integer.valueOf(bizData.getResourceType()));
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }
            if (resourceType == null) {
                return;
            }

            switch (resourceType) {
                case LESSON_VIDEO: //视频CC/优酷

                case LESSON_NDR_VIDEO: //视频课件（明日之星）

                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_video), null, null, null);
                    break;

                case LESSON_DOCUMENT: //文档课件

                case LESSON_NDR_DOCUMENT: //文档课件（明日之星）

                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_doc), null, null, null);
                    break;

                case LESSON_EXERCISE: //练习,考试,练习（明日之星）

                case LESSON_QUIZ: //考试

                case LESSON_NDR_EXERCISE: //练习（明日之星）

                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_exercise), null, null, null);
                    break;

                case LESSON_LIVE: //直播

                case LESSON_LIVE_IN_PREPARATION: //直播

                case LESSON_LIVE_RECORD_READY: //直播

                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_live), null, null, null);
                    break;

                case LESSON_LIVE_NO_RECORD: //直播已结束

                case LESSON_LIVE_NOT_STARTED: //直播未开始

                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_not_provide), null, null, null);
                    break;
                case LESSON_URL: //外部链接

                case LESSON_NDR_URL: //外部链接（明日之星）

                case LESSON_VR:

                case LESSON_NDR_VR:
                case LESSON_PANORAMA: //全景

                case LESSON_SCORM: //SCORM
                default:
                    // The URL, VR, panorama and SCORM types, plus any unlisted type, clear the
                    // location text set above and show the course icon.
                    tvLocation.setText("");
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_course), null, null, null);
                    break;
            }
        } else {
            tvLocation.setVisibility(View.GONE);
        }
    }

    /**
     * 设置多列表的位置View
     */
    private static void setLocationView(TextView tvLocation, BizParam bizData, String total) {
        // The text is derived from the numeric position, and its unit depends on the type.
        // Document positions have "/total" appended when a total is given. Exercise positions go
        // into a localized format string.
        Context context = tvLocation.getContext();
        ResourceType resourceType = ConvertPlatformUtil.convertType(bizData.getResourceType());
        long pos = bizData.getLocation();
        switch (resourceType) {
            case LESSON_VIDEO: //视频CC/优酷
            case LESSON_NDR_VIDEO: //视频课件（明日之星）
                // Video positions are treated as seconds and scaled to milliseconds, so a position
                // of 90 is formatted from 90000.
                tvLocation.setText(TimeUtils.millisToString(pos * 1000, false));
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_video), null, null, null);
                break;
            case LESSON_DOCUMENT: //文档课件
            case LESSON_NDR_DOCUMENT: //文档课件（明日之星）
                // A position of 3 with total "10" shows "3/10". With an empty total it shows "3".
                StringBuilder locationStr = new StringBuilder();
                locationStr.append(pos);
                if (!TextUtils.isEmpty(total)){
                    locationStr.append("/").append(total);
                }
                tvLocation.setText(locationStr);
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_doc), null, null, null);
                break;
            case LESSON_EXERCISE: //练习,考试,练习（明日之星）
            case LESSON_QUIZ: //考试
            case LESSON_NDR_EXERCISE: //练习（明日之星）
                tvLocation.setText(String.format(context.getString(R.string.e_lesson_core_exercises_note_location), pos));
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_type_exercise), null, null, null);
                break;
            case LESSON_LIVE: //直播
            case LESSON_LIVE_IN_PREPARATION: //直播
            case LESSON_LIVE_RECORD_READY: //直播
                // Live positions are passed unscaled, unlike the video case above.
                tvLocation.setText(TimeUtils.millisToString(pos, false));
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_live), null, null, null);
                break;
            case LESSON_LIVE_NOT_STARTED: //直播未开始
            case LESSON_LIVE_NO_RECORD: //直播已结束
                tvLocation.setText(TimeUtils.millisToString(pos, false));
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_not_provide), null, null, null);
                break;
            default:
                tvLocation.setText("");
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_lesson_ic_res_course), null, null, null);
                break;
        }
    }

    /**
     * 设置多列表的课程、章节相关信息View
     */
    private static void setChapterNameView(TextView tvChapterName, BizData.ChapterName chapterName, String resourceName, String courseName) {
        // Joins the chapter, each nested child and the resource name with spaces. The top chapter
        // is skipped when it equals the course name. For chapter "Ch1", child "Sec2" and resource
        // "Intro" this gives "Ch1 Sec2 Intro". If "Ch1" is the course name, trim removes the
        // leading space left behind, giving "Sec2 Intro".
        if (chapterName != null) {
            String chapterNameStr = chapterName.getName();
            tvChapterName.setVisibility(View.VISIBLE);
            StringBuilder fullChapterName = new StringBuilder(); //章节目录名称
            if (chapterNameStr != null && !chapterNameStr.equals(courseName)) { //章节目录名称如果等于课程名称时不显示
                fullChapterName.append(chapterNameStr);
            }
            BizData.ChapterName temp = chapterName.getChild(); //二级、三级目录
            while (temp != null) {
                fullChapterName.append(" ");
                fullChapterName.append(temp.getName());
                temp = temp.getChild();
            }
            if (!TextUtils.isEmpty(resourceName)) {
                fullChapterName.append(" ");
                fullChapterName.append(resourceName);
            }
            tvChapterName.setText(fullChapterName.toString().trim());
        } else if (!TextUtils.isEmpty(resourceName)) { //显示资源相关信息
            tvChapterName.setText(resourceName);
        } else if (!TextUtils.isEmpty(courseName)) {
            tvChapterName.setText(courseName);
        } else {
            tvChapterName.setVisibility(View.GONE);
        }
    }


    /**
     * 是否需要做笔记入口
     */
    public static boolean isNoteEnabled(PlatformCourseInfo courseInfo) {
        //当前有安装笔记插件切有配置笔记模块
        boolean isExistComponent = AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-note");
        // If the note component is not installed, the result is false without looking at the
        // course.
        if (!isExistComponent) {
            return isExistComponent;
        }
        if (courseInfo != null) {
            ExtendData extendData = courseInfo.getExData();
            if (extendData != null) {
                // The module settings list is read with an unchecked cast. A missing course,
                // missing extended data or missing list all give false.
                List<ModulSettingVo> settingVos = (List<ModulSettingVo>) extendData.get("courseinfo_module_settings");
                if (settingVos != null) {
                    return isEnabled(settingVos, "note");
                }
            }
        }
        return false;
    }

    /**
     * 发送刷新笔记状态事件
     */
    public static void refreshNoteStatus(Boolean isNoteEnabled) {
        EventBus.postEvent("e_lesson_refresh_note_status", isNoteEnabled);
    }


    /**
     * 指定类型的模块是否已启用
     */
    public static boolean isEnabled(List<ModulSettingVo> IsManaged, String type){
        // The first setting whose type matches decides, and a status of 1 means enabled. Later
        // duplicates are ignored. A null list or no match gives false.
        boolean noteEnable = false;
        if (IsManaged!=null){
            for (ModulSettingVo target : IsManaged){
                if (target.getType().equals(type)){
                    noteEnable = (target.getStatus()==1);
                    break;
                }
            }
        }
        return noteEnable;
    }
}

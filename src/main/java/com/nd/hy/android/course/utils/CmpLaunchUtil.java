/*
 * Builds component page URIs for exams, exercises, enrollment, ratings, Q&A, notes, coin
 * certificates and feedback, then opens them through CourseGoPageUtil.goPage or the AppFactory
 * page API. It also fires AppFactory events that ask the enroll component to add or refresh its
 * views. The enroll events carry MapScriptable payloads whose keys are the constants at the bottom
 * of the class. The two exercise launchers store the last exercise id, course id and resource type
 * in static fields before navigating, and the getters read those fields back later. Note and
 * question launchers take the target id and a BizParam from the course and an optional resource,
 * and send them as Gson JSON.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.nd.hy.android.course.data.VideoExerciseData;
import com.nd.hy.android.course.model.BizCmpParam;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.plugins.video.CourseVideoExercisePlugin;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.CourseAssistUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.MacUtils;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源跳转
 */
public class CmpLaunchUtil {

    /**
     * Base URIs of the target components. Each launcher appends a page name and then a query
     * string, or passes the page to CmpUtils.montageCmpParam along with a parameter map.
     */
    private static final String CMP_SPACE_EXAM_CENTER = "cmp://com.nd.elearning.exam-center/";
    /**
     * Shared by the standard exam preparation, exercise preparation, exam response and video
     * exercise pages.
     */
    private static final String CMP_SPACE_EXAM = "cmp://com.nd.hy.e-exam/";
    /**
     * Base for the online exam, offline exam and new offline exam pages.
     */
    private static final String CMP_SPACE_EXAM_PLAYER = "cmp://com.nd.sdp.component.elearning-exam-player/";
    /**
     * Used only by getAppraiseStarsCmp, which returns the URI rather than opening it.
     */
    private static final String CMP_SPACE_APPRAISE = "cmp://com.nd.sdp.component.elearning-appraise-pro/";
    /**
     * Used only by cmpLaunchCoinCertificate.
     */
    private static final String CMP_SPACE_COIN_CERTIFICATE = "cmp://com.nd.sdp.component.elearning-coin-certificate/";


    //  ******************************* 云知学平台 ***************************************** //

    /**
     * Resource Type
     * document/video
     */
    public static final String FEEDBACK_RESOURCE_TYPE_DOCUMENT = "document";
    /**
     * Resource type strings. The toFeedback javadoc names "document" and "video" for its
     * resourceType argument.
     */
    public static final String FEEDBACK_RESOURCE_TYPE_VIDEO = "video";
    public static final String FEEDBACK_RESOURCE_TYPE_COURSE_OLD = "courseOld";


    /**
     * Code strings for feedback. This class only passes its feedbackCode argument through; it
     * never compares against these.
     */
    public static final String FEEDBACK_CODE_BUSINESS_COURSE_RESOURCE = "business_course_resource";

    public static final String FEEDBACK_CODE_BUSINESS_COURSE2 = "business_course2";

    /**
     * 启动金币证书卡可用页面
     *
     * @param context    context
     * @param objectId   objectId
     * @param objectType objectType
     * @param objectName objectName
     */
    public static void cmpLaunchCoinCertificate(Context context, String objectId, String objectType, String objectName) {
        // Arguments are joined as given, without encoding. A null becomes the text "null" through
        // string concatenation, for example "object_id=null".
        CourseGoPageUtil.goPage(context, new StringBuffer(CMP_SPACE_COIN_CERTIFICATE)
                .append("available?")
                .append("object_id=" + objectId)
                .append("&object_type=" + objectType)
                .append("&object_name=" + objectName)
                .toString());
    }

    /**
     * 点击创建标准考试准备页面
     *
     * @param context context
     * @param examId  examId
     */
    public static void cmpLaunchStandardExamPreparation(Context context, String examId) {
        // The query has a single parameter, built as exam_id=<examId>. A null id is sent as
        // "null".
        CourseGoPageUtil.goPage(context, new StringBuffer(CMP_SPACE_EXAM)
                .append("exam_preparation?")
                .append("exam_id=" + examId)
                .toString());
    }

    /**
     * 点击创建在线考试准备页面
     *
     * @param context    context
     * @param onlineExamId onlineExamId
     */
    public static void cmpLaunchOnlineExamPreparation(Context context, String onlineExamId) {
        // Same shape as the offline launchers, but under the online_exam page with the
        // online_exam_id key.
        CourseGoPageUtil.goPage(context, new StringBuffer(CMP_SPACE_EXAM_PLAYER)
                .append("online_exam?")
                .append("online_exam_id=" + onlineExamId)
                .toString());
    }

    /**
     * 点击创建离线考试准备页面
     *
     * @param context       context
     * @param offlineExamId offlineExamId
     */
    public static void cmpLaunchOfflineExamPreparation(Context context, String offlineExamId) {
        // Differs from cmpLaunchNewOfflineExamPreparation only in the page name: offline_exam
        // here, offline_exam_new there.
        CourseGoPageUtil.goPage(context, new StringBuffer(CMP_SPACE_EXAM_PLAYER)
                .append("offline_exam?")
                .append("offline_exam_id=" + offlineExamId)
                .toString());
    }

    /**
     * 点击创建离线新考试准备页面
     *
     * @param context       context
     * @param offlineExamId offlineExamId
     */
    public static void cmpLaunchNewOfflineExamPreparation(Context context, String offlineExamId) {
        // Uses the same offline_exam_id key as the older offline page, under the offline_exam_new
        // page name.
        CourseGoPageUtil.goPage(context, new StringBuffer(CMP_SPACE_EXAM_PLAYER)
                .append("offline_exam_new?")
                .append("offline_exam_id=" + offlineExamId)
                .toString());
    }

    /**
     * H5-网页端 在线/离线考试
     *
     * @param context context
     * @param onlineExamId onlineId
     */
    public static void webLaunchOnlineOrOfflineExamPreparation(Context context, String onlineExamId) {
        // SdpUtil.getUnifiedUrl() is dereferenced right away, so it must not return null here.
        String unified = SdpUtil.getUnifiedUrl();
        if (!unified.endsWith("/")) {
            unified = unified + "/";
        }
        StringBuilder build = new StringBuilder(unified);
        build.append("onlineexam/online_exam/detail?online_exam_id=").append(onlineExamId);
        // deviceMode is fixed to web. The language code comes from the current app language at the
        // moment of the call.
        build.append("&deviceMode=web").append("&lang=").append(LanguageUtil.getAppLang());
        build.append("&sdp-app-id=").append(SdpUtil.getAppId());
        // The value from MacUtils.getWebMac is computed from the URL built so far. Parameters
        // appended after this line, __mac and the navigation bar flag, are not part of its input,
        // so this order must be kept.
        String mac = MacUtils.getWebMac(build.toString());
        build.append("&__mac=").append(mac).append("&_maf_show_navigationbar=false");
        // Opens the URL through the AppFactory page API directly, not through CourseGoPageUtil
        // like the cmp launchers.
        AppFactory.instance().getIApfPage().goPage(context, build.toString());
    }


    /**
     * Process-wide state written by both exercise launchers and read through the getters. Each
     * launch overwrites the earlier values, so the getters describe only the most recent exercise
     * or response opened.
     */
    private static String launchExerciseId;
    /**
     * Comes from customData in cmpLaunchExercisePreparation and from bizParam.getCourseId() in
     * cmpLaunchExerciseResponse.
     */
    private static String launchCourseId;
    /**
     * Holds the resource type passed to the most recent exercise launch. It may be null if a
     * caller passed null to the preparation launcher.
     */
    private static com.nd.hy.android.platform.course.core.model.ResourceType launchResourceType;

    /**
     * 点击启动小测准备页面
     *
     * @param context         context
     * @param exerciseId      exerciseId
     * @param customData      customData
     * @param resourceType    resourceType
     * @param noteBizCmp      noteBizCmp 笔记中检索上下文关键字注册的页面
     * @param bizParam        笔记中检索上下文关键字上传到服务端的数据--笔记跳转回来用到
     * @param sourceComponent sourceComponent
     * @param sourceValue     sourceValue
     * @param sourceLabel     sourceLabel
     */
    public static void cmpLaunchExercisePreparation(Context context, String exerciseId,
                                                    String customData,
                                                    com.nd.hy.android.platform.course.core.model.ResourceType resourceType,
                                                    String noteBizCmp,
                                                    BizCmpParam bizParam,
                                                    NoteOtherData otherData,
                                                    String sourceComponent,
                                                    String sourceValue,
                                                    String sourceLabel
    ) {
        // Forwards to the full overload with syncProgress fixed to "1". All other arguments pass
        // through unchanged.
        CmpLaunchUtil.cmpLaunchExercisePreparation(context, exerciseId, customData, "1", resourceType, noteBizCmp, bizParam, otherData, sourceComponent, sourceValue, sourceLabel);
    }

    /**
     * 点击启动小测准备页面
     *
     * @param context      context
     * @param exerciseId   exerciseId
     * @param customData   customData
     * @param syncProgress syncProgress
     * @param noteBizCmp   noteBizCmp 笔记中检索上下文关键字注册的页面
     * @param bizParam     笔记中检索上下文关键字上传到服务端的数据--笔记跳转回来用到
     */
    public static void cmpLaunchExercisePreparation(Context context, String exerciseId,
                                                    String customData,
                                                    String syncProgress,
                                                    com.nd.hy.android.platform.course.core.model.ResourceType resourceType,
                                                    String noteBizCmp,
                                                    BizCmpParam bizParam,
                                                    NoteOtherData otherData,
                                                    String sourceComponent,
                                                    String sourceValue,
                                                    String sourceLabel
    ) {
        // The static launch fields are set before navigation, so code running for the opened page
        // can already read them through the getters. customData is stored as the course id.
        launchCourseId = customData;
        launchExerciseId = exerciseId;
        launchResourceType = resourceType;
        // A new Gson instance is made for every call; no serializer is shared between methods.
        Gson gson = new Gson();
        Map<String, String> maps = new HashMap<>();
        maps.put("exercise_id", exerciseId);
        // syncProgress goes into the map as the string given. The shorter overload always sends
        // "1".
        maps.put("sync_progress", syncProgress);
        maps.put("custom_data", customData);
        maps.put("note_biz_cmp", noteBizCmp);
        // bizParam is serialized even when null. Gson turns a null into the text "null", so
        // note_biz_param is always present.
        maps.put("note_biz_param", gson.toJson(bizParam));
        // note_biz_other_data is left out entirely when otherData is null, unlike note_biz_param.
        if (otherData != null) {
            maps.put("note_biz_other_data", gson.toJson(otherData));
        }
        // The three source keys are added together, only when sourceComponent is non-empty.
        // sourceValue and sourceLabel may still be null inside that block.
        if (!TextUtils.isEmpty(sourceComponent)) {
            maps.put("source_component", sourceComponent);
            maps.put("source_value", sourceValue);
            maps.put("source_label", sourceLabel);
        }

        String page = CMP_SPACE_EXAM + "exercise_preparation";
        // The page and the map are handed to CmpUtils.montageCmpParam, and the URI it returns is
        // what gets opened.
        CourseGoPageUtil.goPage(context, CmpUtils.montageCmpParam(page, maps));
    }

    /**
     * 点击启动小测结果页面
     *
     * @param context         context
     * @param exerciseId      exerciseId
     * @param resourceType    resourceType
     * @param location        location
     * @param noteBizCmp      noteBizCmp 笔记中检索上下文关键字注册的页面
     * @param bizParam        笔记中检索上下文关键字上传到服务端的数据--笔记跳转回来用到
     * @param sourceComponent sourceComponent
     * @param sourceValue     sourceValue
     * @param sourceLabel     sourceLabel
     */
    public static void cmpLaunchExerciseResponse(Context context, String exerciseId,
                                                 com.nd.hy.android.platform.course.core.model.ResourceType resourceType,
                                                 long location,
                                                 String noteBizCmp,
                                                 BizCmpParam bizParam,
                                                 NoteOtherData otherData,
                                                 String sourceComponent,
                                                 String sourceValue,
                                                 String sourceLabel
    ) {
        // The course id is refreshed only when bizParam is non-null. Otherwise launchCourseId
        // keeps whatever an earlier launch stored, while the exercise id and resource type are
        // always replaced.
        if (null != bizParam) {
            launchCourseId = bizParam.getCourseId();
        }
        launchExerciseId = exerciseId;
        launchResourceType = resourceType;
        String page = CMP_SPACE_EXAM + "exam_response";
        Map<String, String> maps = new HashMap<>();
        maps.put("exam_id", exerciseId);
        // Names the exam-center measure_result page as the result page for the response flow.
        maps.put("result_page_cmp", CMP_SPACE_EXAM_CENTER + "measure_result");
        // resourceType must be non-null, because a Java switch on a null enum throws
        // NullPointerException. EXERCISE sends paper_location "1", NDR_EXERCISE sends "4", and
        // every other type leaves the key out.
        switch (resourceType) {
            case EXERCISE:
                maps.put("paper_location", String.valueOf(1));
                break;
            case NDR_EXERCISE:
                maps.put("paper_location", String.valueOf(4));
                break;
            default:
                break;
        }
        // measure_model_type and measure_response_type are fixed at "5" and "1" for every call.
        maps.put("measure_model_type", String.valueOf(5));
        maps.put("measure_response_type", String.valueOf(1));
        // location is sent as its decimal text, so 120L becomes "120".
        maps.put("location", String.valueOf(location));
        maps.put("note_biz_cmp", noteBizCmp);
        // Same rule as the preparation launcher: the source trio is sent only when sourceComponent
        // is non-empty.
        if (!TextUtils.isEmpty(sourceComponent)) {
            maps.put("source_component", sourceComponent);
            maps.put("source_value", sourceValue);
            maps.put("source_label", sourceLabel);
        }
        Gson gson = new Gson();
        // As in the preparation launcher, a null bizParam is serialized as "null" instead of being
        // left out.
        maps.put("note_biz_param", gson.toJson(bizParam));
        if (otherData != null) {
            maps.put("note_biz_other_data", gson.toJson(otherData));
        }
        CourseGoPageUtil.goPage(context, CmpUtils.montageCmpParam(page, maps));
    }

    /**
     * 点击启动视频随堂测页面
     *
     * @param context            context
     * @param videoExerciseData  videoExerciseData
     * @param videoExercisePlugin videoExercisePlugin
     * @param questionIds        questionIds
     * @param customData         customData
     * @param questionFilePath   questionFilePath
     */
    public static void cmpLaunchVideoExercise(Context context, VideoExerciseData videoExerciseData, CourseVideoExercisePlugin videoExercisePlugin, List<String> questionIds, String customData, String questionFilePath) {
        // The exercise data and plugin are handed to VideoExerciseUtil before the page opens, so
        // the page can reach them once it starts.
        VideoExerciseUtil.setVideoExerciseData(videoExerciseData, videoExercisePlugin);
        StringBuffer sb = new StringBuffer(CMP_SPACE_EXAM + "video_exercise?");
        int size;
        // question_ids is written only for a non-empty list. The ids are joined with '#', so
        // ["a","b","c"] gives question_ids=a#b#c.
        if (questionIds != null && !questionIds.isEmpty() && (size = questionIds.size()) > 0) {
            sb.append("question_ids=");
            String id;
            for (int i = 0; i < size; i++) {
                id = questionIds.get(i);
                // The separator goes before every id except the first, so the list never ends with
                // a trailing '#'.
                if (i != 0) {
                    sb.append("#");
                }
                sb.append(id);
            }
        }
        // custom_data and question_file_path are always appended with a leading '&'. An empty or
        // null id list gives "video_exercise?&custom_data=...".
        sb.append("&custom_data=" + customData).append("&question_file_path=" + questionFilePath);
        CourseGoPageUtil.goPage(context, sb.toString());
    }

    /**
     * 点击启动选课中心
     *
     * @param context context
     * @param unitId  unitId
     */
    public static void cmpLaunchEnroll(Context context, String unitId) {
        // The enroll component base is a local constant, because only this method uses it.
        final String ENROLL_CMP_SPACE = "cmp://com.nd.sdp.component.elearn-enroll/";
        // The query starts with "?&unit_id=". The unit id is appended as given, and a null becomes
        // "null".
        String url = new StringBuffer(ENROLL_CMP_SPACE).append("enroll?").append("&unit_id=" + unitId).toString();
        CourseGoPageUtil.goPage(context, url);
    }

    /**
     * 触发事件
     *
     * @param eventName eventName
     */
    public static void triggerEvent(Context context, String eventName) {
        // Sends an empty MapScriptable instead of null, so event receivers always get a payload
        // object.
        triggerEvent(context, eventName, new MapScriptable());
    }

    /**
     * 触发事件
     *
     * @param eventName eventName
     * @param data      data
     */
    public static void triggerEvent(Context context, String eventName, MapScriptable data) {
        // Delegates to AppFactory.triggerEvent with the caller's context, event name and data
        // unchanged.
        AppFactory.instance().triggerEvent(context, eventName, data);
    }

    /**
     * 通知选课中心刷新
     *
     * @param context        context
     * @param unitId         unitId
     * @param targetHashCode targetHashCode
     */
    public static void triggerRefreshEnroll(Context context, String unitId, int targetHashCode) {
        // Forwards to the four-argument version with isCadet set to false.
        triggerRefreshEnroll(context, unitId, targetHashCode, false);
    }

    /**
     * 通知选课中心刷新
     *
     * @param context        context
     * @param unitId         unitId
     * @param targetHashCode targetHashCode
     * @param isCadet        isCadet
     */
    public static void triggerRefreshEnroll(Context context, String unitId, int targetHashCode, boolean isCadet) {
        // A raw MapScriptable is used, so values of mixed types fit. targetHashCode is stored as
        // an autoboxed Integer and isCadet as a Boolean.
        MapScriptable data = new MapScriptable<>();
        data.put(KEY_ELENROLL_UNIT_ID, unitId);
        data.put(KEY_ELENROLL_TARGET_HASHCODE, targetHashCode);
        data.put(KEY_IS_CADET, isCadet);
        // The refresh event carries the unit id, the target hash code and the cadet flag. It
        // carries no container or activity.
        AppFactory.instance().triggerEvent(context, ELENROLL_ENROLL_REFRESH, data);
    }

    /**
     * 添加完整的选课视图
     *
     * @param activity       activity
     * @param unitId         unitId
     * @param targetHashCode targetHashCode
     * @param containerId    containerId
     */
    public static void triggerWholeEnroll(FragmentActivity activity, String unitId, int targetHashCode, int containerId) {
        // The activity goes in twice: as the event context and as the payload under
        // KEY_ELENROLL_CONTAINER. containerId travels as an Integer, separately from it.
        MapScriptable data = new MapScriptable<>();
        data.put(KEY_ELENROLL_CONTAINER, activity);
        data.put(KEY_ELENROLL_UNIT_ID, unitId);
        data.put(KEY_ELENROLL_TARGET_HASHCODE, targetHashCode);
        data.put(KEY_ELENROLL_CONTAINER_ID, containerId);
        // Carries the same payload as triggerEnrollSimpleBtn but without KEY_IS_CADET, and uses
        // the ELENROLL_ADD_ENROLL_WHOLE event.
        AppFactory.instance().triggerEvent(activity, ELENROLL_ADD_ENROLL_WHOLE, data);
    }

    /**
     * 添加简单的选课按钮
     *
     * @param activity       activity
     * @param unitId         unitId
     * @param targetHashCode targetHashCode
     * @param containerId    containerId
     * @param isCadet        isCadet
     */
    public static void triggerEnrollSimpleBtn(FragmentActivity activity, String unitId, int targetHashCode, int containerId, boolean isCadet) {
        // Holds the same keys as triggerWholeEnroll, plus the cadet flag.
        MapScriptable data = new MapScriptable<>();
        data.put(KEY_ELENROLL_CONTAINER, activity);
        data.put(KEY_ELENROLL_UNIT_ID, unitId);
        data.put(KEY_ELENROLL_TARGET_HASHCODE, targetHashCode);
        data.put(KEY_ELENROLL_CONTAINER_ID, containerId);
        data.put(KEY_IS_CADET, isCadet);
        // The simple-button event is fired with the activity as context, in the same way as the
        // whole-view event.
        AppFactory.instance().triggerEvent(activity, ELENROLL_ADD_ENROLL_SIMPLE, data);
    }

    /**
     * 获取appraise StarsCmp
     *
     * @param objectId       objectId
     * @param objectName     objectName
     * @param showAppraiseEntrance showAppraiseEntrance
     * @return String
     */
    public static String getAppraiseStarsCmp(String objectId, String objectName, boolean showAppraiseEntrance) {
        // biz_code is fixed to course. The boolean is concatenated as "true" or "false", and
        // nothing is encoded.
        String page = CMP_SPACE_APPRAISE + "stars?biz_code=course&object_id=" + objectId
                + "&object_name=" + objectName
                + "&show_appraise_entrance=" + showAppraiseEntrance;
        // The URI is returned, not opened, so the caller decides how to use it, for example by
        // embedding it.
        return page;
    }

    /**
     * 返回启动当前小测或作答的课程ID
     *
     * @return 课程ID
     */
    public static String getLaunchCourseId() {
        // Returns null until one of the exercise launchers has run in this process, and afterwards
        // the value from the latest launch.
        return launchCourseId;
    }

    /**
     * 返回启动当前小测或作答的ID
     *
     * @return 小测或作答的ID
     */
    public static String getLaunchExerciseId() {
        // Returns the exerciseId from the most recent cmpLaunchExercisePreparation or
        // cmpLaunchExerciseResponse call.
        return launchExerciseId;
    }

    /**
     * 返回当前资源类型
     *
     * @return 当前资源类型
     */
    public static com.nd.hy.android.platform.course.core.model.ResourceType getLaunchResourceType() {
        // Returns the resource type from the most recent exercise launch, or null if none has run
        // yet.
        return launchResourceType;
    }

    /**
     * 取消CTF班级
     */
    public static final String EVENT_REQUEST_NEW_CTF_CLASS = "EVENT_REQUEST_NEW_CTF_CLASS";

    /**
     * 无对应班级，询问是否取消
     */
    public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";

    /**
     * classId 常量
     */
    public static final String CLASS_NAME = "CLASS_NAME";

    /**
     * 是否存在
     */
    public static final String IS_EXIST = "IS_EXIST";

    /**
     * 小测点击答题的时候的事件
     */
    public static final String EVENT_ON_EXERCISE_START = "ele.measure.ON_EXERCISE_START";

    /**
     * 小测点击开始资源的data的key_exercise
     */
    public static final String KEY_ON_EXERCISE_START_EXERCISE_ID = "EXERCISE_ID";

    /**
     * 小测点击开始资源的data的KEY_data
     */
    public static final String KEY_ON_EXERCISE_START_CUSTOM_DATA = "CUSTOM_DATA";

    /**
     * 视频随堂测点击答题的时候的事件
     */
    public static final String ON_SAVE_VIDEO_EXERCISE_ANSWER = "ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER";

    /**
     * 视频随堂测进行答题的data的KEY
     */
    public static final String KEY_VIDEO_EXERCISE_ANSWER_DATA = "VIDEO_EXERCISE_ANSWER";

    /**
     * 小测点击提交资源的 事件
     */
    public static final String EVENT_ON_EXERCISE_SUBMIT = "ele.measure.ON_EXERCISE_SUBMIT";

    /**
     * 小测提交出错的 事件
     */
    public static final String ON_EXERCISE_SYNC_ERROR = "ele.measure.ON_EXERCISE_SYNC_ERROR";

    /**
     * 小测提交成功的 事件
     */
    public static final String ON_EXERCISE_SYNC_SUCCESS = "ele.measure.ON_EXERCISE_SYNC_SUCCESS";

    /**
     * 课程进度变更
     */
    public static final String EVENT_USER_COURSE_PROGRESS_CHANGE = "user_course_progress_change";

    /**
     * 课程 活动 添加/删除/更新
     */
    public static final String EVENT_USER_COURSE_ACTIVITY_CHANGE = "user_course_activity_change";

    /**
     * 更新课表资源状态（某个资源已学完）
     */
    public static final String EVENT_LESSON_OPEN_RESOURCE = "EVENT_LESSON_OPEN_RESOURCE";

    /**
     * 笔记
     *
     * 笔记数据格式
     * <pre>
     *  {
     *      "comeFrom": "course_biz_view",
     *      "courseName": "C++入门与实例讲解应用",   //课程名称
     *      "total": 210,                          //视频总时长 / 文档总页数
     *      "resourceType": "document" or "video",
     *      "resourceId": "1b543f70-6e7e-4f2c-9312-fc76bba98f7a",
     *      "resourceDesc": "PowerPoint 演示文稿", //文档后缀名 or 视频
     *      "resourceName": "01_前言.ppt",   //资源名称
     *      "courseId": "65090e3b-972a-4cc1-a055-c8bee086842e"
     * }
     * </pre>
     *
     *
     */
    public static final String EVENT_EDIT_NOTE_BIZ_VIEW_BUSINESS_COURSE = "edit_note_top_biz_view_course_biz_view";
    /**
     * Note event names. Like the other event name constants, no method in this class fires them.
     */
    public static final String EVENT_MY_NOTE_BIZ_VIEW_BUSINESS_COURSE = "my_note_biz_view_course_biz_view";
    public static final String EVENT_ADD_NOTE_TOP_BIZ_VIEW_BUSINESS_COURSE = "add_note_top_biz_view_course_biz_view";

    /**
     * 当前课程的我的笔记
     */
    public static final String EVENT_ALL_NOTE_BIZ_VIEW_BUSINESS_COURSE = "all_note_biz_view_course_biz_view";

    /**
     * 课程创建笔记时，注册页面需要传递的业务参数
     *
     * 笔记数据格式
     * <pre>
     *  {
     *      "courseId": "65090e3b-972a-4cc1-a055-c8bee086842e",//课程ID
     *      "resourceId: "1b543f70-6e7e-4f2c-9312-fc76bba98f7a"，//资源ID
     *      "location": 50,
     *      "resourceType": 0，//资源类型
     *  }
     * </pre>
     *
     */
    public static final String EVENT_ALL_COURSE_MY_NOTE_BIZ_VIEW_BUSINESS_COURSE = "all_course_my_note_biz_view_course_biz_view";

    /**
     * 评分更新
     */
    public static final String EVENT_APPRAISE_REFRESH = "APPRAISE_PRO_EVENT_REFRESH_STAR";

    /**
     * 当前Map的key
     */
    public static final String OBJECT_ID = "object_id";

    /**
     * chapter
     */
    public static final String OBJECT_TYPE_CHAPTER = "chapter";
    /**
     * Object type string used alongside OBJECT_ID. This class's own methods do not read it.
     */
    public static final String OBJECT_TYPE_COURSE = "course";
    /**
     * 获取课程所有问答列表
     *
     * @param courseId courseId
     * @param courseName courseName
     */
    public static void goQaList(Context context, String courseId, String contextId, String courseName, PlatformResource resource) {
        /**
         * ---------- 获取样例 ----------
         * cmp://com.nd.sdp.component.ele-qa/qa_all_list?
         * from=openCourse_android&
         * custom_id=65090e3b-972a-4cc1-a055-c8bee086842e&
         * target_name=c++入门与实例讲解应用&
         * custom_type=business_course&
         * show_ask_entrance=true&
         * target_id=65090e3b-972a-4cc1-a055-c8bee086842e
         */
        String page = "cmp://com.nd.sdp.component.ele-qa/qa_all_list" + "?"
                + "from" + "=" + "openCourse_android" + "&"
                + "custom_id" + "=" + courseId + "&"
                + "target_name" + "=" + CourseAssistUtil.getTargetName(courseName, resource) + "&"
                + "custom_type" + "=" + "business_course" + "&"
                + "context_id" + "=" + contextId + "&"
                + "show_ask_entrance" + "=" + "true" + "&"
                + "target_id" + "=" + (resource != null ? resource.getResourceId() : courseId) + "&"
                + "is_hd" + "=" + CourseDeviceModeUtil.isPad();

        // The query is built by plain concatenation. target_id is the resource id when a resource
        // is given and the course id otherwise, and is_hd is the text form of
        // CourseDeviceModeUtil.isPad().
        CourseGoPageUtil.goPage(context, page);
    }

    /**
     * 创建问题
     *
     * @param context  context
     * @param course course
     */
    public static void launchCreateQuestion(Context context, PlatformCourseInfo course,
                                            PlatformResource resource) {

        // A null context or course makes the method return without opening anything. A null
        // resource is allowed and means the question targets the whole course.
        if (null == context || null == course) {
            return;
        }
        StringBuilder pageBuilder = new StringBuilder("cmp://com.nd.sdp.component.ele-qa/create_question");
        /**
         * ---------- 获取样例 ----------
         * cmp://com.nd.sdp.component.ele-qa/create_question?
         * custom_type=business_course&
         * custom_id=65090e3b-972a-4cc1-a055-c8bee086842e&
         * context_id=65090e3b-972a-4cc1-a055-c8bee086842e&
         * biz_url=cmp://com.nd.sdp.component.ele-classjustpei/coursedetail&
         * biz_param={"courseId":"65090e3b-972a-4cc1-a055-c8bee086842e","resourceId":"1b543f70-6e7e-4f2c-9312-fc76bba98f7a","location":50,"resourceType":0}
         * target_id=56f86325-1a06-470a-819d-fa3ed5f908f5&
         * target_name=c++入门与实例讲解应用&
         * from=openCourse_android&
         * is_hd=false
         */

        BizParam noteBizParam;
        String courseId = course.getCourseId();
        String targetId;
        // The context id comes from NoteUtil for the course, the same way addNote gets it.
        String contextId = NoteUtil.getContextId(course);
        String targetName = CourseAssistUtil.getTargetName(course.getTitle(), resource);
        // With a resource, the target id and BizParam use the resource's id, original type and
        // location. Without one, the target id is the course id and BizParam is (courseId, null,
        // 0, 0L).
        if (null != resource) {
            targetId = resource.getResourceId();
            noteBizParam = new BizParam(courseId, resource.getResourceId(), resource.getOriginalType(), resource.getLocation());
        } else {
            targetId = courseId;
            noteBizParam = new BizParam(courseId, null, 0, 0L);
        }
        // Parameters are appended in a fixed order with no encoding. biz_param is the Gson JSON of
        // noteBizParam and goes in raw, before target_id.
        StringBuilder loadPageBuilder = pageBuilder.append("?")
                .append("custom_type").append("=").append("business_course").append("&")
                .append("custom_id").append("=").append(courseId).append("&")
                .append("context_id").append("=").append(contextId).append("&")
                .append("biz_url").append("=").append(NoteUtil.getBizUrl()).append("&")
                .append("biz_view").append("=").append("course_biz_view").append("&")
                .append("target_name").append("=").append(targetName).append("&")
                .append("from").append("=").append("openCourse_android").append("&")
                .append("is_hd").append("=").append(CourseDeviceModeUtil.isPad()).append("&")
                .append("biz_param").append("=").append(new Gson().toJson(noteBizParam)).append("&")
                .append("target_id").append("=").append(targetId);
        // The finished URI goes to CourseGoPageUtil.goPage, the same router used by the exam and
        // note launchers.
        CourseGoPageUtil.goPage(context, loadPageBuilder.toString());
    }

    /**
     * 添加笔记
     *
     * @param context  context
     * @param course course
     */
    public static void addNote(Context context, PlatformCourseInfo course,
                               PlatformResource resource) {

        // Returns without navigating when course or context is null. A null resource switches to
        // the course-level target below.
        if (null == course || null == context) {
            return;
        }
        String courseId = course.getCourseId();
        String courseName = course.getTitle();
        String targetName = CourseAssistUtil.getTargetName(course.getTitle(), resource);

        String targetId;
        BizParam noteBizParam;
        // Both the biz URL and the context id come from NoteUtil, the same sources
        // launchCreateQuestion uses.
        String bizUrl = NoteUtil.getBizUrl();
        String contextId = NoteUtil.getContextId(course);
        /**
         * <pre>
         *  {
         *      "comeFrom": "course_biz_view",
         *      "courseName": "C++入门与实例讲解应用",   //课程名称
         *      "total": 210,                          //视频总时长 / 文档总页数
         *      "resourceType": "document" or "video",
         *      "resourceId": "1b543f70-6e7e-4f2c-9312-fc76bba98f7a",
         *      "resourceDesc": "PowerPoint 演示文稿", //文档后缀名 or 视频
         *      "resourceName": "01_前言.ppt",   //资源名称
         *      "courseId": "65090e3b-972a-4cc1-a055-c8bee086842e"
         * }
         * </pre>
         *
         */
        NoteOtherData otherData = new NoteOtherData();
        // A resource-level note gets a formatted RESOURCE target that includes the resource's
        // type. It also fills total from the resource's duration and sets both the resource name
        // and the course name.
        if (null != resource) {
            targetId = NoteUtil.formatTagetId(
                    new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, resource.getType()),
                    resource.getResourceId()
            );
            noteBizParam = new BizParam(courseId, resource.getResourceId(), resource.getOriginalType(),
                    resource.getLocation());
            otherData.setTotal(resource.getDuration());
            otherData.setResourceName(resource.getTitle());
            otherData.setCourseName(courseName);
        } else {
            targetId = NoteUtil.formatTagetId(
                    new NoteUtil.Target(NoteUtil.TargetType.COURSE, null),
                    courseId
            );
            // For a course-level note only the course name is set in otherData. resourceName stays
            // unset, so cmpLaunchAddNote skips its analytics call.
            noteBizParam = new BizParam(courseId, null, 0, 0L);
            otherData.setCourseName(courseName);
        }
        // BizParam is serialized to a JSON string here. cmpLaunchAddNote parses it back to read
        // the course and resource ids for analytics.
        String bizParam = new Gson().toJson(noteBizParam);
        // bizView is fixed to course_biz_view for notes started from the course.
        cmpLaunchAddNote(context, targetId, targetName, "course_biz_view", bizParam, bizUrl, contextId, otherData, courseName);
    }

    /**
     * 添加笔记
     *
     * @param context  context
     */
    public static void cmpLaunchAddNote(Context context, String targetId,
                                        String targetName, String bizView,
                                        String bizParam, String bizUrl, String contextId,
                                        NoteOtherData otherData, String courseName) {

        /**
         * ---------- 获取样例 ----------
         * cmp://com.nd.sdp.component.ele-note/add_note?
         * target_id=65090e3b-972a-4cc1-a055-c8bee086842e&
         * biz_view=personal_biz_view&
         * biz_param=xxx&biz_url=xxx&
         * context_id=xxx&
         * target_name=xxx&
         * data={"courseName":"C++入门与实例讲解应用","courseId":"65090e3b-972a-4cc1-a055-c8bee086842e"}&
         * other_data={}
         */

        if (!TextUtils.isEmpty(courseName)) {
            // Analytics runs only when courseName is non-empty. It also needs a courseId and
            // resourceId parsed from bizParam and a resourceName from otherData, all non-empty.
            String courseId = null;
            String resourceId = null;
            String resourceName = null;
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(bizParam)) {
                // Gson.fromJson throws JsonSyntaxException on malformed JSON, so bizParam must be
                // valid JSON or empty. The JSON text "null" yields null, which the check below
                // skips.
                BizParam businessCourse = gson.fromJson(bizParam,
                        BizParam.class);
                if (null != businessCourse) {
                    courseId = businessCourse.getCourseId();
                    resourceId = businessCourse.getResourceId();
                }
            }
            if (null != otherData) {
                resourceName = otherData.getResourceName();
            }

            // When any of the three values is empty, noteClick is skipped, but navigation still
            // goes ahead.
            if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(resourceName)) {
                CourseMobileLearningPlatformAnalyticsUtil.noteClick(courseId, courseName, resourceId, resourceName);
            }
        }

        // This Gson instance is separate from the one inside the analytics block and is used only
        // to serialize otherData.
        Gson gson = new Gson();
        Map<String, String> maps = new HashMap<>();
        maps.put("target_id", targetId);
        maps.put("target_name", targetName);
        maps.put("biz_view", bizView);
        // The serialized BizParam travels under the key biz_data in this map.
        maps.put("biz_data", bizParam);
        maps.put("biz_url", bizUrl);
        maps.put("context_id", contextId);
        // other_data is added only when otherData is non-null. Every other key is put even if its
        // value is null.
        if (otherData != null) {
            maps.put("other_data", gson.toJson(otherData));
        }

        String page = "cmp://com.nd.sdp.component.ele-note/add_note";
        // The note page and the map go through CmpUtils.montageCmpParam, just as the exercise
        // launchers do.
        CourseGoPageUtil.goPage(context, CmpUtils.montageCmpParam(page, maps));
    }

    /**
     * 启动问题反馈页面
     *
     * @param context      context
     * @param feedbackCode feedbackCode
     * @param resourceType document / video
     * @param resourceId   resourceId
     * @param courseId     courseId
     * @param courseName   courseName
     */
    public static void toFeedback(Context context,
                                  String feedbackCode,
                                  String resourceType,
                                  String resourceId,
                                  String resourceName,
                                  String courseId,
                                  String courseName) {
        // A format template for the data parameter. Values go in raw, so ("video","r1","Intro")
        // gives {"resource_type":"video","resource_id":"r1","resource_name":"Intro"}.
        final String data = "{\"resource_type\":\"%1$s\",\"resource_id\":\"%2$s\",\"resource_name\":\"%3$s\"}";
        // The feedback click is recorded before the page opens, with the course and resource ids
        // and names.
        CourseMobileLearningPlatformAnalyticsUtil.feedbackClick(courseId, courseName, resourceId, resourceName);
        // feedbackCode and the formatted JSON are concatenated into the query without encoding.
        CourseGoPageUtil.goPage(context,
                "cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?"
                        + "feedbackCode=" + feedbackCode + "&"
                        + "data=" + String.format(data, resourceType, resourceId, resourceName)
        );
    }

    /*-------------------------------笔记跳转取消息事件-------------------------------*/

    /**
     * 需要切换到课程表CTF的tabId
     */
    public static final String EVENT_SWITCH_TAB_TO_CTF = "EVENT_SWITCH_TAB_TO_CTF";
    /**
     * 需要切换到课程表课程目录的tabId
     */
    public static final String EVENT_SWITCH_TAB_TO_CATALOG = "EVENT_SWITCH_TAB_TO_CATALOG";

    /*-------------------------------金币证书卡取消息事件-------------------------------*/

    /**
     * 使用证书卡成功
     */
    public static final String EVENT_USE_COIN_CERTIFICATE_SUCCESS = "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS";
    /**
     * Key 证书卡在课表中的类型
     */
    public static final String KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE = "ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE";

    /*-------------------------------选课中心取消息事件-------------------------------*/

    public static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";

    /**
     * Event fired by triggerEnrollSimpleBtn, with container, unit id, target hash code, container
     * id and cadet flag.
     */
    public static final String ELENROLL_ADD_ENROLL_SIMPLE = "ELENROLL_ADD_ENROLL_SIMPLE";

    /**
     * Event fired by triggerRefreshEnroll, with unit id, target hash code and cadet flag.
     */
    public static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";

    /**
     * Enroll state change event name. No method in this class fires it.
     */
    public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";

    /**
     * 通知变成学员了请刷新
     */
    public static final String EVENT_NOTIFY_ENROLL_BECOME_CADET = "EVENT_NOTIFY_ENROLL_BECOME_CADET";

    /**
     * String 真正的课程ID
     */
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";

    /**
     * Key for the Boolean cadet flag, written by triggerRefreshEnroll and triggerEnrollSimpleBtn.
     */
    public static final String KEY_IS_CADET = "KEY_IS_CADET";

    /**
     * Activity 传递设置的container指向
     */
    public static final String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER";

    /**
     * int R.id.xxx的值
     */
    public static final String KEY_ELENROLL_CONTAINER_ID = "KEY_ELENROLL_CONTAINER_ID";

    /**
     * int
     */
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";

}

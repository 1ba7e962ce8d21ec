package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.lesson.core.ai.PracticeTimeManager;
import com.nd.hy.android.lesson.data.model.BizCmpParam;
import com.nd.hy.android.lesson.data.model.CourseUserDisplayItem;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.data.model.PluginConfigExerciseTime;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.store.UcInfoStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：组件启动工具类
 */
public class CmpLaunchUtil {
    /**
     * Sent as play_type on the exercise play page; the value is fixed at 1.
     */
    private static final int PLAY_TYPE = 1;

    // 默认上报间隔（秒）
    public static final int DEFAULT_REPORT_INTERVAL = 30;

    /**
     * These prefixes are not final and get no value here. cmpLaunchCoinCertificate reads
     * cmp_space_coin_certificate and cmpLaunchStandardExamPreparation reads cmp_space_exam_center,
     * so both must be assigned first, because new StringBuilder with a null String throws
     * NullPointerException.
     */
    public static String cmp_space_exam;
    public static String cmp_space_exam_center;
    public static String cmp_space_coin_certificate;
    public static final String SPACE_SHARE = "com.nd.sdp.component.elearning-share";


    public static final String EVENT_REQUEST_NEW_BAR_CLASS = "ele_bar_request_class";

    

    public static final String FEEDBACK_CODE_BUSINESS_COURSE2 = "business_course2";
    public static final String FEEDBACK_CODE_BUSINESS_COURSE_RESOURCE = "business_course_resource";
    public static final String FEEDBACK_RESOURCE_TYPE_DOCUMENT = "document";
    public static final String FEEDBACK_RESOURCE_TYPE_COURS = "course";
    public static final String FEEDBACK_RESOURCE_TYPE_VIDEO = "video";

    

    public static final String EVENT_LESSON_OPEN_RESOURCE = "EVENT_LESSON_OPEN_RESOURCE";
    public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";
    public static final String EVENT_REQUEST_NEW_CTF_CLASS = "EVENT_REQUEST_NEW_CTF_CLASS";
    public static final String IS_EXIST = "IS_EXIST";
    public static final String CLASS_NAME = "CLASS_NAME";
    public static final String EVENT_SWITCH_TAB_TO_CATALOG = "EVENT_SWITCH_TAB_TO_CATALOG";
    public static final String EVENT_SWITCH_TAB_TO_CTF = "EVENT_SWITCH_TAB_TO_CTF";


    public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_FINISH = "businesscourse_breakpoint_exercise_finish";
    public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_CREATE_SESSION = "businesscourse_breakpoint_exercise_create_session";
    public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_SESSION_RESULT = "businesscourse_breakpoint_exercise_session_result";

    public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_RESULT = "businesscourse_breakpoint_exercise_result";

    public static final String RECORD_PROGRESS = "event_ele_record_progress";//录播进度
    public static final String LIVE_FINISH = "event_ele_live_finish";//直播退出
    public static final String OPEN_QA = "event_ele_live_open_qa";//直播打开问答


    //启动平台目录的刷新
    public static final String COURSE_REFRESH_PLATFORM_CATALOG
            = "course_refresh_platform_catalog";

    public static final String EVENT_REC_COURSE_LIST_HEIGHT = "event_rec_course_list_height";


    /**
     * triggerRefreshEnroll and triggerWholeEnroll fill the KEY_ELENROLL_* entries below and fire
     * ELENROLL_ENROLL_REFRESH and ELENROLL_ADD_ENROLL_WHOLE with them.
     */
    public static final String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";
    public static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";
    public static final String ELENROLL_ADD_ENROLL_WHOLE= "ELENROLL_ADD_ENROLL_WHOLE";
    public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    public static final String KEY_ELENROLL_IS_SHOW_BUY_BTN = "KEY_ELENROLL_IS_SHOW_BUY_BTN";
    public static final String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER";
    public static final String KEY_ELENROLL_CONTAINER_ID = "KEY_ELENROLL_CONTAINER_ID";




    public static final String KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE = "ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE";
    public static final String KEY_USE_ERROR_THROW = "ele.coin.certificate.KEY_USE_ERROR_THROW";

    public static final String EVENT_USE_COIN_CERTIFICATE_SUCCESS =		"ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS";
    public static final String EVENT_USE_COIN_CERTIFICATE_ERROR =		"ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR";

    public static final String OBJECT_TYPE_CHAPTER = "chapter";
    public static final String OBJECT_TYPE_COURSE = "course";

    public static final String ELE_EXP_CORE_SUBMIT_SUCCESS = "ele_exp_core_submit_success";


    /**
     * 考试中心
     */
    public static final String EXAM_CENTER = "cmp://com.nd.elearning.exam-center/";

    /**
     * 考试引擎
     */
    public static final String EXAM_PLAYER = "cmp://com.nd.sdp.component.elearning-exam-player/";

    /**
     * 证书组件
     */
    public static final String SPACE_COIN_CERTIFICATE = "com.nd.sdp.component.elearning-coin-certificate";
    public static final String SPACE_EXAM = "com.nd.hy.e-exam";
    public static final String SPACE_EXAM_CENTER = "com.nd.elearning.exam-center";

    public static final String EVENT_ON_EXERCISE_START = "ele.measure.ON_EXERCISE_START";

    public static final String KEY_ON_EXERCISE_START_EXERCISE_ID = "EXERCISE_ID";
    public static final String KEY_ON_EXERCISE_START_CUSTOM_DATA = "CUSTOM_DATA";

    public static final String ON_EXERCISE_SYNC_ERROR = "ele.measure.ON_EXERCISE_SYNC_ERROR";

    public static final String ON_EXERCISE_SYNC_SUCCESS = "ele.measure.ON_EXERCISE_SYNC_SUCCESS";

    public static final String ON_SAVE_VIDEO_EXERCISE_ANSWER = "ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER";

    public static final String KEY_VIDEO_EXERCISE_ANSWER_DATA = "VIDEO_EXERCISE_ANSWER";

    public static final String MEASURE_RESULT = "measure_result";


    public static final String LATEST_ANSWER_TIME = "latest_answer_time";

    public static final String EVENT_ON_EXERCISE_SUBMIT = "ele.measure.ON_EXERCISE_SUBMIT";


    public static final String EVENT_ALL_NOTE_BIZ_VIEW_BUSINESS_COURSE = "all_note_biz_view_course2_biz_view";
    public static final String EVENT_ALL_COURSE_MY_NOTE_BIZ_VIEW_BUSINESS_COURSE = "all_course_my_note_biz_view_course2_biz_view";
    public static final String EVENT_MY_NOTE_BIZ_VIEW_BUSINESS_COURSE = "my_note_biz_view_course2_biz_view";
    public static final String EVENT_ADD_NOTE_TOP_BIZ_VIEW_BUSINESS_COURSE = "add_note_top_biz_view_course2_biz_view";
    public static final String EVENT_EDIT_NOTE_BIZ_VIEW_BUSINESS_COURSE = "edit_note_top_biz_view_course2_biz_view";

    public static final String TAB_TITLE = "tabTitle";


    /**
     * Course id and title are joined as given, without passing through ProtocolUtils.UriEncode the
     * way qa_param is in the exercise launchers.
     */
    public static void cmpLaunchContact(Context context, String courseId, String courseTitle) {
        ELessonGoPageUtil.goPage(context, "cmp://com.nd.sdp.component.e-exercise-course/index?course_id=" + courseId + "&course_title=" + courseTitle);
    }

    public static void cmpLaunchRank(Context context, String courseId) {
        ELessonGoPageUtil.goPage(context, "react://com.nd.sdp.component.ele-rank/course?id=" + courseId + "&type=opencourse_2");
    }

    /**
     * 进入我的证书
     *
     */
    public static void cmpLaunchCoinCertificate(Context context, String objectId, String objectType, String objectName) {
        // The prefix is used as-is with available? appended straight after it. For prefix P, id 7,
        // type course and name N, the address is
        // Pavailable?object_id=7&object_type=course&object_name=N.
        ELessonGoPageUtil.goPage(context, new StringBuilder(cmp_space_coin_certificate)
                .append("available?")
                .append("object_id=").append(objectId).append("&")
                .append("object_type=").append(objectType).append("&")
                .append("object_name=").append(objectName).toString());
    }

    /**
     * 进入标准考试前置页面
     **/
    public static void cmpLaunchStandardExamPreparation(Context context, String exam_id) {
        // Same pattern as the certificate launcher: prefix P with exam id 9 gives
        // Pexam_preparation?exam_id=9.
        ELessonGoPageUtil.goPage(context,
                new StringBuilder(cmp_space_exam_center).append("exam_preparation?")
                .append("exam_id=")
                .append(exam_id)
                .toString());
    }


    //进入联考前置页面
    public static void cmpLaunchOnlineExamPreparation(Context context, String onlineExamId) {
        ELessonGoPageUtil.goPage(context, EXAM_PLAYER + "online_exam?online_exam_id=" + onlineExamId);
    }
    //进入线下考试前置页面
    public static void cmpLaunchOfflineExamPreparation(Context context, String offlineExamId) {
        ELessonGoPageUtil.goPage(context, EXAM_PLAYER + "offline_exam?offline_exam_id=" + offlineExamId);
    }

    /**
     * 进入pk 前置页面
     *
     */
    public static void cmpLaunchPkPreparation(Context context, String pkId) {
        // A null or empty pk id opens nothing, and the exercise launchers below do the same with
        // an empty session id.
        if (TextUtils.isEmpty(pkId)) {
            return;
        }
        ELessonGoPageUtil.goPage(context, EXAM_PLAYER + "pk_prepare?pk_id=" + pkId);
    }

    /**
     * 进入考试引擎播放页 (答题页)
     */
    public static void cmpLaunchExercisePlay(Context context, String sessionId, boolean isShowQA, String qaParam, String courseId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // For session s, qa flag true and course c, the base reads
        // exercise_play?session_id=s&play_type=1&is_show_qa=true&qa_param=(encoded)&course_id=c.
        // The boolean is appended as the text true or false.
        builder.append(EXAM_PLAYER)
                .append("exercise_play?")
                .append("session_id=").append(sessionId)
                .append("&play_type=").append(PLAY_TYPE)
                .append("&is_show_qa=").append(isShowQA)
                .append("&qa_param=").append(ProtocolUtils.UriEncode(qaParam))
                .append("&course_id=").append(courseId);

        // The submit event name is fixed here, whatever the caller passes.
        builder.append("&submit_event=").append("com.nd.ele.lesson.ai.not.complete_submit");

        //试题倒计时
        PluginConfigExerciseTime data = PracticeTimeManager.getInstance().getData();
        // When PracticeTimeManager holds no exercise time configuration, both time-warn parameters
        // are left out of the address.
        if(data!=null){
            builder.append("&time_warn_event=").append("com.nd.ele.lesson.ai.practice_time_warn");
            try {
                // The key is appended before serialization. If writeValueAsString throws, the
                // address ends with an empty time_warn_condition value and navigation still goes
                // ahead.
                builder.append("&time_warn_condition=");
                String enableJson = ObjectMapperUtils.getMapperInstance().writeValueAsString(data);
                builder.append(ProtocolUtils.UriEncode(enableJson));
            } catch (JsonProcessingException ignore) {
                ignore.printStackTrace();
            }
        }
        // Navigation comes first, and the catalog-refresh event is posted as a sticky event only
        // after the page has been requested.
        ELessonGoPageUtil.goPage(context, builder.toString());

        //通知刷新平台目录
        EventBus.postEventSticky(CmpLaunchUtil.COURSE_REFRESH_PLATFORM_CATALOG);
    }

    //进入考试引擎解析页
    public static void cmpLaunchExerciseAnalysis(Context context, String sessionId, String isShowQA, String qaParam) {
        // Unlike cmpLaunchExercisePlay, isShowQA is a String passed through unchanged, and no
        // catalog refresh is posted.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ELessonGoPageUtil.goPage(context, EXAM_PLAYER + "evaluation_analyse?session_id="
                + sessionId
                + "&is_show_qa=" + isShowQA
                + "&qa_param=" + ProtocolUtils.UriEncode(qaParam));
    }

    //进入报名组件
    public static void cmpLaunchEnroll(Context context, String unitId) {

        ELessonGoPageUtil.goPage(context, "cmp://com.nd.sdp.component.elearn-enroll/enroll?" + "&unit_id="
                + unitId);

    }

    /**
     * Fires the action with an empty payload through the three-argument overload.
     */
    public static void triggerEvent(Context ctx , String action) {
        MapScriptable scriptable = new MapScriptable();
        triggerEvent(ctx, action, scriptable);
    }

    public static void triggerEvent(Context ctx , String action, MapScriptable scriptable) {
        AppFactory.instance().triggerEvent(ctx, action, scriptable);
    }
    /**
     * The int hash code is boxed into the map alongside the unit id before ELENROLL_ENROLL_REFRESH
     * is fired directly through AppFactory.
     */
    public static void triggerRefreshEnroll(Context ctx , String unitId,int targetHashCode) {
        MapScriptable scriptable = new MapScriptable();
        scriptable.put(KEY_ELENROLL_UNIT_ID, unitId);
        scriptable.put(KEY_ELENROLL_TARGET_HASHCODE, targetHashCode);
        AppFactory.instance().triggerEvent(ctx, ELENROLL_ENROLL_REFRESH, scriptable);
    }
    public static void triggerWholeEnroll(FragmentActivity context , String unitId, int targetHashCode, int container_id) {
        MapScriptable scriptable = new MapScriptable();
        // The activity is both the event context and the KEY_ELENROLL_CONTAINER value, and
        // container_id travels in the map as an int.
        scriptable.put(KEY_ELENROLL_CONTAINER, context);
        scriptable.put(KEY_ELENROLL_UNIT_ID, unitId);
        scriptable.put(KEY_ELENROLL_TARGET_HASHCODE, targetHashCode);
        scriptable.put(KEY_ELENROLL_CONTAINER_ID, container_id);

        AppFactory.instance().triggerEvent(context, ELENROLL_ADD_ENROLL_WHOLE, scriptable);
    }


    public static void cmpLaunchAddNote(Context context,
                                                String targetId,
                                                String targetName,
                                                String bizView,
                                                String bizData,
                                                String bizUrl,
                                                String contextId,
                                                NoteOtherData otherData) {

        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("target_id", targetId);
        params.put("target_name", targetName);
        params.put("biz_view", bizView);
        params.put("biz_data", bizData);
        params.put("biz_url", bizUrl);
        params.put("context_id", contextId);

        // other_data is added only when present, whereas the live launchers always serialize their
        // extra data.
        if (otherData != null) {
            String otherDataJson = gson.toJson(otherData);
            params.put("other_data", otherDataJson);
        }

        String addNote = "cmp://com.nd.sdp.component.ele-note/add_note";
        // montageCmpParam receives the raw map, so a null argument such as a missing bizUrl
        // reaches it as a null value.
        String url = CmpUtils.montageCmpParam(addNote, params);
        ELessonGoPageUtil.goPage(context, url);
    }

    /**
     * Static launch state shared by every caller of the getters below; each field stays null until
     * it is assigned.
     */
    private static ResourceType launchResourceType;
    private static String launchCourseId;
    private static String launchExerciseId;

    public static String getLaunchCourseId() {
        return launchCourseId;
    }

    public static String getLaunchExerciseId() {
        return launchExerciseId;
    }

    public static ResourceType getLaunchResourceType() {
        return launchResourceType;
    }


    /**
     * 启动直播页面
     *
     * @param domain
     * @param roomNumber
     * @param roomId
     * @param roomJoinPwd
     * @param resourseId
     * @param typeId
     * @param startTime
     * @param endTime
     */
    public static void cmpLaunchLivePlayer(Context context, String domain, String roomNumber, String roomId, String roomJoinPwd, String resourseId, String typeId, String startTime, String endTime, String noteBizCmp, BizCmpParam bizCmpParam, NoteOtherData otherData) {
        Gson gson = new Gson();
        // Gson.toJson turns a null argument into the text null, so note_biz_param and
        // note_biz_other_data always get a value.
        String noteBizParam = gson.toJson(bizCmpParam);
        String noteBizOtherData = gson.toJson(otherData);


        Map<String, String> params = new HashMap<>();
        params.put("domain", domain);
        params.put("room_number", roomNumber);
        params.put("room_join_pwd", roomJoinPwd);
        params.put("resource_id", resourseId);
        params.put("room_id", roomId);
        params.put("type_id", typeId);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("note_biz_cmp", noteBizCmp);
        params.put("note_biz_param", noteBizParam);
        params.put("note_biz_other_data", noteBizOtherData);
        // The report interval is always the 30-second default, and callers cannot change it.
        params.put("report_interval", String.valueOf(CmpLaunchUtil.DEFAULT_REPORT_INTERVAL));

        // getUserName blocks the calling thread on a network request before the page is opened.
        String useName = getUserName();
        params.put("nick_name", useName);

        String addNote = "cmp://com.nd.sdp.component.ele-live/live_course";
        String url = CmpUtils.montageCmpParam(addNote, params);
        ELessonGoPageUtil.goPage(context, url);
    }


    /**
     * Takes the same parameters as cmpLaunchLivePlayer minus start and end time, and opens
     * record_course instead of live_course.
     */
    public static void cmpLaunchLiveRecordPlayer(Context context, String domain, String roomNumber,String roomJoinPwd,String roomId, String resourseId, String typeId, String noteBizCmp, BizCmpParam bizCmpParam, NoteOtherData otherData) {
        Gson gson = new Gson();
        String noteBizParam = gson.toJson(bizCmpParam);
        String noteBizOtherData = gson.toJson(otherData);

        Map<String, String> params = new HashMap<>();
        params.put("domain", domain);
        params.put("room_number", roomNumber);
        params.put("room_join_pwd", roomJoinPwd);
        params.put("resource_id", resourseId);
        params.put("type_id", typeId);
        params.put("room_id", roomId);
        params.put("note_biz_cmp", noteBizCmp);
        params.put("note_biz_param", noteBizParam);
        params.put("note_biz_other_data", noteBizOtherData);

        params.put("report_interval", String.valueOf(CmpLaunchUtil.DEFAULT_REPORT_INTERVAL));

        String useName = getUserName();
        params.put("nick_name", useName);

        String addNote = "cmp://com.nd.sdp.component.ele-live/record_course";
        String url = CmpUtils.montageCmpParam(addNote, params);
        ELessonGoPageUtil.goPage(context, url);
    }


    private  static String getUserName() {
        //优先昵称，其次真实姓名，最后用户ID
        UcInfoStore ucInfoStore = new UcInfoStore();
        // toBlocking().first() waits for the first emitted user. An empty stream makes first()
        // throw NoSuchElementException, and a stream error is rethrown on this thread.
        CourseUserDisplayItem.UcUserDisplayEntity user = ucInfoStore.network().toBlocking().first();
        String name = "";
        // The fallback order is nickname, then real name, then user id. With an empty nickname and
        // real name R the result is R, and with both empty and user id 1001 it is 1001. When
        // orgExinfo is null, the nickname is returned even if it is empty, and a null user gives
        // the empty string.
        if(user!=null){
            name = user.getNickName();
            if(TextUtils.isEmpty(name) && user.getOrgExinfo()!=null) {
                name = user.getOrgExinfo().getRealName();
                if(TextUtils.isEmpty(name)) {
                    name = String.valueOf(user.getUserId());
                }
            }
        }
        return name;
    }



    /**
     * 查看兑换码
     *
     * @param context
     * @param unitId
     */
    public static void viewVoucher(Context context, String unitId) {
        // Nothing opens when no user is logged in; the current user id is added next to the unit
        // id.
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("unit_id", unitId);
            params.put("user_id", UCManagerUtil.getUserId());
            String voucher = "cmp://com.nd.sdp.component.elearn-enroll/voucher";
            String url = CmpUtils.montageCmpParam(voucher, params);
            ELessonGoPageUtil.goPage(context, url);
        }
    }

    /**
     * 扫描兑换码
     *
     * @param context
     * @param unitId
     */
    public static void scanningQr(Context context, String unitId) {
        // Also requires a logged-in user, but sends only the unit id.
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("unit_id", unitId);
            String scanning = "cmp://com.nd.sdp.component.elearn-enroll/scanning";
            String url = CmpUtils.montageCmpParam(scanning, params);
            ELessonGoPageUtil.goPage(context, url);
        }
    }

    public static void toFeedback(Context context, String feedbackCode, String resourceType, String resourceId, String reourceName) {
        // Positional placeholders fill a JSON object. For type video, id 42 and name Intro the
        // data value is {"resource_type":"video","resource_id":"42","resource_name":"Intro"}, with
        // each value inserted as given.
        String cmp = "cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?feedbackCode=" + feedbackCode
                + "&data=" + String.format("{\"resource_type\":\"%1$s\",\"resource_id\":\"%2$s\",\"resource_name\":\"%3$s\"}"
                , resourceType
                , resourceId
                , reourceName);

        ELessonGoPageUtil.goPage(context, cmp);
    }

    public static void toBreakExercise(Context context, boolean isContinue) {
        // The flag becomes passed=true or passed=false in the address.
        ELessonGoPageUtil.goPage(context, EXAM_PLAYER + "businesscourse_breakpoint_answer?passed=" + isContinue);
    }

}

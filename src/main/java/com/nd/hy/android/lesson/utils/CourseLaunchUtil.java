/*
 * Bootstraps the course component and routes requests into its screens. onInit reads the
 * component's front-end switches into CourseNewSdpConfig and resolves each server host, falling
 * back to a built-in default. It then hands the hosts to the course client, error log, notes and
 * video helpers. afterInit subscribes the component to platform events, and receiveEvent
 * dispatches each event name to bus posts, bridge calls, local stores or an exercise upload. Page
 * requests arrive as PageUri values through goPage or getPage and end in an activity start or a
 * PageWrapper; every course entry goes through getCourseIntent, which assembles the tabs and study
 * configuration. Static guards make each init phase run once until destroyinitECourse clears them,
 * and the before-action source and id are shared static state, set on each launch and cleared by
 * an event.
 */
package com.nd.hy.android.lesson.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.error.log.ErrorLog;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.CourseHermesAppHelper;
import com.nd.hy.android.lesson.CourseRequestInterceptor;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.activity.CourseDownloadActivity;
import com.nd.hy.android.lesson.activity.CourseExerciseResultActivity;
import com.nd.hy.android.lesson.activity.CourseListActivity;
import com.nd.hy.android.lesson.activity.ELessonTestActivity;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.base.LazyLoad;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.fragment.StudyBtnFragment;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.lesson.core.player.reader.html5.WebViewActivity;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CmpUtils;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyConfiguration;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.CourseAnswerInfo;
import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.log.Logger;
import com.nd.hy.android.lesson.data.model.BizCmpParam;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.data.store.CourseAiDeadlineTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiStudyTipInfoStore;
import com.nd.hy.android.lesson.data.store.UploadExerciseProgressStore;
import com.nd.hy.android.lesson.data.store.UploadNdrExerciseProgressStore;
import com.nd.hy.android.lesson.fragment.CourseChapterFragment;
import com.nd.hy.android.lesson.fragment.CourseExamFragment;
import com.nd.hy.android.lesson.fragment.CourseExerciseFragment;
import com.nd.hy.android.lesson.fragment.CourseInfoFragment;
import com.nd.hy.android.lesson.fragment.CourseKnowledgeFragment;
import com.nd.hy.android.lesson.fragment.CoursePKFragment;
import com.nd.hy.android.lesson.fragment.ExerciseReportContainerFragment;
import com.nd.hy.android.lesson.fragment.ScreeningsListFragment;
import com.nd.hy.android.lesson.inject.ECourseConfigModule;
import com.nd.sdp.android.uc.client.UcUrlConnectionClient;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * All members are static, so the fields below hold process-wide state shared by every caller, and
 * init order matters: onInit first, then afterInit.
 */
public class CourseLaunchUtil {

    private static final String TAG = CourseLaunchUtil.class.getName();
    /**
     * Used as the config channel when resolving most hosts, as the lazy-load key installed by
     * getCourseIntent, and as the key given to both page delegates.
     */
    public static final String KEY_E_COURSE_CHANNEL_NAME = LazyLoad.DEFAULT_COMPONENT_KEY;
    public static final String KEY_E_COURSE_BASE_HOST = "gateway_host";//网关地址
    /**
     * Resolved under the literal channel "ecourse" rather than KEY_E_COURSE_CHANNEL_NAME, unlike
     * every other host key here.
     */
    public static final String KEY_E_COURSE_PLAY_ERROR_HOST = "play_error";
    public static final String KEY_E_COURSE_NDVIDEO_HOST = "ndvideo-key";
    public static final String KEY_E_COURSE_SERVICE_HOST = "service_host";
    public static final String KEY_E_COURSE_EXAM_NEW_HOST = "exam_new_host";
    public static final String KEY_E_COURSE_PROGRESS_HOST = "progress_host";
    public static final String KEY_E_COURSE_ATTENDENCE_GATEWAY_HOST = "attendence_gateway_host";
    public static final String KEY_E_COURSE_OFFLINE_COURSE_HOST = "offline_course_host";
    /**
     * Event names that registerEvent subscribes to and that receiveEvent compares ignoring case.
     */
    public static final String UC_ON_LOGIN_SUCCESS = "uc_on_login_success";
    public static final String UC_ON_LOGOUT = "uc_on_logout";
    /**
     * Switch read in onInit; its default is true, like the cover placeholder and top-menu mark
     * switches.
     */
    public static final String SHOW_TABLAYOUT_RIPPLE = "show_tablayout_ripple";

    /**
     * Fallback hosts that onInit uses when the configured value is null or empty; each pairs with
     * one host key above.
     */
    private static final String DEFAULT_URL_HOST = "http://gateway.example";
    private static final String DEFAULT_PLAY_ERROE_HOST = "http://log.example/v1/log/play/error";
    private static final String DEFAULT_VIDEO_KEY_HOST = "http://video-key.example";
    private static final String DEFAULT_SERVICE_HOST = "https://service.example";
    private static final String DEFAULT_EXAM_HOST = "http://exam.example";
    private static final String DEFAULT_PROGRESSHOST = "http://progress.example";
    private static final String DEFAULT_ATTENDENCE_GATEWAY_HOST = "https://attendance.example";
    private static final String DEFAULT_OFFLINE_COURSE_HOST = "https://offline.example";
    /**
     * 课程列表
     */
    public static final String PAGE_NAME_COURSE_LIST = "courselist";

    /**
     * 课程学习页
     */
    public static final String PAGE_NAME_LESSON = "course";

    /**
     * 离线课程
     */
    public static final String PAGE_NAME_OFFLINE_LESSON = "offline_course";

    /**
     * Only getPage handles this name, wrapping ELessonTestActivity; goPageDirect has no case for
     * it and returns false.
     */
    public static final String PAGE_NAME_TEST = "test";
    /**
     * 练习结果
     */
    public static final String PAGE_NAME_RESULT = "result";

    /**
     * 全部下载任务
     */
    public static final String PAGE_NAME_ALL_DOWNLOAD_LIST = "alldownloadlist";

    /**
     * Query parameter names read from incoming PageUri values by getPage and goCoursePage.
     */
    public static final String PAGE_PARAM_LESSON_ID = "course_id";
    public static final String PAGE_PARAM_CATA_ID = "cata_id";
    public static final String PAGE_PARAM_CATA_TYPE = "cata_type";
    public static final String PAGE_PARAM_RESOURCE_ID = "resource_id";
    public static final String PAGE_PARAM_AUTO_PLAY = "auto_play";
    public static final String PAGE_PARAM_POS = "pos";

    /**
     * Config key whose value onInit stores in feedbackTemplateId.
     */
    public static final String PROPERTY_FEEDBACKTEMPLATEID = "feedbackTemplateId";
    /**
     * Config key for a string that onInit logs and passes unchanged to CourseNewSdpConfig,
     * defaulting to an empty value.
     */
    public static final String READER_PLAYER_BACKGROUND = "reader_player_background";
    /**
     * Captured by onInit, or lazily by getEnvType when onInit has not run yet.
     */
    private static ProtocolConstant.ENV_TYPE mEnvType;

    /**
     * Set as the last step of onInit so repeated calls return early; destroyinitECourse resets it.
     */
    @Restore
    private static boolean isOninit;
    /**
     * Same once-only guard for afterInit, also reset by destroyinitECourse.
     */
    @Restore
    private static boolean isAfterInit;

    /**
     * Boxed so that null means not computed yet; isVrLanLearn fills it on the first call and
     * returns the cached value afterwards.
     */
    @Restore
    private static Boolean isVrLanLearn;

    /**
     * Source and id of the action that led into the course. getCourseIntent overwrites both on
     * every launch, and change_before_action_event resets them to null when both match.
     */
    @Restore
    private static String mBeforeActionSource;

    @Restore
    private static String mBeforeActionId;

    /**
     * 前台配置  音频字幕显示背景图片
     */
    public static final String AUDIO_BG_STATIC = "audio_bg_static";
    /**
     * 前台配置 横向锁定
     */
    public static final String DOC_FORCE_LANDSCAPE = "doc_force_landscape";
    /**
     * 前台配置 使用旧的课件关闭动画
     */
    public static final String DOC_CLOSE_ANIM = "doc_close_anim";

    /**
     * 是否使用封面占位图
     */
    public static final String COVER_PLACEHOLD = "cover_placehold";
    /**
     * 是否将所有的灰度开关打开
     */
    public static final String GRAY_FILTER_OPEN = "gray_filter_open";
    /**
     * 是否显示顶部菜单角标
     */
    public static final String SHOW_TOP_MENU_MARK = "show_top_menu_mark";
    /**
     * 测评的反馈问题模板ID
     */
    @Restore
    private static String feedbackTemplateId;

    private static String mComponentUrlBase = "";

    /**
     * Public and assigned twice in onInit: first the raw config value, then the resolved host.
     * Readers see the final value only after onInit completes.
     */
    public static String eAttendenceGatewayHost;

    /**
     * Single-instance form; it delegates with isMultiInstances false, so exam and certificate
     * addresses point at fixed component ids.
     */
    public synchronized static void onInit(Context context, ComponentBase base) {
        onInit(context, base, false);
    }

    /**
     * Synchronized on the class so concurrent callers cannot both run the setup. The isOninit
     * check at the top and the assignment at the very end make it run at most once until
     * destroyinitECourse. If any step throws midway, isOninit stays false and the next call starts
     * over from the beginning.
     */
    public synchronized static void onInit(Context context, ComponentBase base, boolean isMultiInstances) {
        if (isOninit) {
            return;
        }
        // Cached so that getEnvType and the evaluation library init further down share one
        // environment value.
        mEnvType = AppFactory.instance().getConfigManager().getEnvironment();

        String componentId = base.getId();
        IConfigBean configBean = base.getComponentConfigBean();
        // Falls back to an empty value when the property is absent, so getFeedbackTemplateId is
        // non-null after onInit.
        feedbackTemplateId = configBean.getProperty(PROPERTY_FEEDBACKTEMPLATEID, "");

        // - 初始化所有得前台配置
        boolean isAudioBgStatic = configBean.getPropertyBool(AUDIO_BG_STATIC, false);
        // Each setting below is read with its own default, logged, then pushed into the
        // CourseNewSdpConfig singleton. The defaults are false for audio background, landscape
        // lock, close animation and gray filter, and true for tab ripple, cover placeholder and
        // menu mark.
        Logger.d("sdp audioBgStatic :" + isAudioBgStatic);
        CourseNewSdpConfig.INSTANCE.setAudioBgStatic(isAudioBgStatic);

        boolean isDocForceLandscape = configBean.getPropertyBool(DOC_FORCE_LANDSCAPE, false);
        Logger.d("sdp docForceLandScape :" + isDocForceLandscape);
        CourseNewSdpConfig.INSTANCE.setDocForceLandscape(isDocForceLandscape);

        boolean isDocCloseAnim = configBean.getPropertyBool(DOC_CLOSE_ANIM, false);
        Logger.d("sdp docCloseAnim :" + isDocCloseAnim);
        CourseNewSdpConfig.INSTANCE.setDocCloseAnim(isDocCloseAnim);

        boolean isShowTablayoutRipple = configBean.getPropertyBool(SHOW_TABLAYOUT_RIPPLE, true);
        Logger.d("sdp showTablayoutRipple :" + isShowTablayoutRipple);
        CourseNewSdpConfig.INSTANCE.setShowTablayoutRipple(isShowTablayoutRipple);

        boolean isGrayFilterOpen = configBean.getPropertyBool(GRAY_FILTER_OPEN, false);
        Logger.d("sdp grayFilterOpen :" + isGrayFilterOpen);
        CourseNewSdpConfig.INSTANCE.setGrayFilterOpen(isGrayFilterOpen);

        String readerPlayerBackground = configBean.getProperty(READER_PLAYER_BACKGROUND, "");
        Logger.d("sdp readerPlayerBackground :" + readerPlayerBackground);
        CourseNewSdpConfig.INSTANCE.setReaderPlayerBackground(readerPlayerBackground);

        boolean isCoverPlacehold = configBean.getPropertyBool(COVER_PLACEHOLD, true);
        Logger.d("sdp coverPlacehold :" + isCoverPlacehold);
        CourseNewSdpConfig.INSTANCE.setCoverPlacehold(isCoverPlacehold);

        boolean isShowTopMenuMark = configBean.getPropertyBool(SHOW_TOP_MENU_MARK, true);
        Logger.d("sdp showTopMenuMark :" + isShowTopMenuMark);
        CourseNewSdpConfig.INSTANCE.setShowTopMenuMark(isShowTopMenuMark);

        // Every host is looked up under KEY_E_COURSE_CHANNEL_NAME except play_error, which uses
        // the literal channel "ecourse". A null or empty result is replaced by the matching
        // default further down.
        String gateway_host = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_BASE_HOST);
        String play_error_host = EleConfigPropertyUtils.getServerHost(componentId, "ecourse", KEY_E_COURSE_PLAY_ERROR_HOST);
        String ndv_host = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_NDVIDEO_HOST);
        String se_host = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_SERVICE_HOST);
        String exam_host = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_EXAM_NEW_HOST);
        String progressHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_PROGRESS_HOST);
        // Written straight into the public static field and overwritten with the resolved value a
        // few steps later.
        eAttendenceGatewayHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_ATTENDENCE_GATEWAY_HOST);
        String eOfflineCourseHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_OFFLINE_COURSE_HOST);

        mComponentUrlBase = "cmp://" + componentId + "/";

        // With multiple instances, the exam and coin-certificate addresses are nested under this
        // component's own cmp space; otherwise they point at fixed component ids. The exam-center
        // address is set only in the single-instance branch, so in multi-instance mode it keeps
        // whatever value CmpLaunchUtil already holds.
        if (isMultiInstances) {
            CmpLaunchUtil.cmp_space_exam = "cmp://" + componentId + "/eexam/";
            CmpLaunchUtil.cmp_space_coin_certificate = "cmp://" + componentId + "/ecoupon/";
        } else {
            CmpLaunchUtil.cmp_space_exam = "cmp://com.nd.hy.e-exam/";
            CmpLaunchUtil.cmp_space_exam_center = "cmp://com.nd.elearning.exam-center/";
            CmpLaunchUtil.cmp_space_coin_certificate = "cmp://com.nd.sdp.component.elearning-coin-certificate/";
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing key and an empty value both
        // fall back. Example: gateway_host "" yields DEFAULT_URL_HOST, while any non-empty value
        // is used as is.
        String baseHost = TextUtils.isEmpty(gateway_host) ? DEFAULT_URL_HOST : gateway_host;
        String errorHost = TextUtils.isEmpty(play_error_host) ? DEFAULT_PLAY_ERROE_HOST : play_error_host;
        String videoHost = TextUtils.isEmpty(ndv_host) ? DEFAULT_VIDEO_KEY_HOST : ndv_host;
        String serviceHost = TextUtils.isEmpty(se_host) ? DEFAULT_SERVICE_HOST : se_host;
        String examHost = TextUtils.isEmpty(exam_host) ? DEFAULT_EXAM_HOST : exam_host;
        String progressHost2 = TextUtils.isEmpty(progressHost) ? DEFAULT_PROGRESSHOST : progressHost;
        eAttendenceGatewayHost = TextUtils.isEmpty(eAttendenceGatewayHost) ? DEFAULT_ATTENDENCE_GATEWAY_HOST : eAttendenceGatewayHost;
        eOfflineCourseHost = TextUtils.isEmpty(eOfflineCourseHost) ? DEFAULT_OFFLINE_COURSE_HOST : eOfflineCourseHost;

        // Must run after the hosts are resolved, because the CoursePlatform built there captures
        // these final strings and the error log reads the current user at this moment.
        initEnvironment(context, baseHost, errorHost, serviceHost, examHost, progressHost2, eAttendenceGatewayHost, eOfflineCourseHost);
        // The note business URL host reuses the resolved service host, not a key of its own.
        NoteUtil.setBizUrlHost(serviceHost);
        EleVideoHostHelper.INSTANCE.setVideoKeyHost(videoHost);

        //初始化L3Hermes
        CourseHermesAppHelper.initBuild(context);

        //初始化测评库
        EleEvaluationConfig.getInstance().init(mEnvType);

        //初始化体系配置
        ElearningConfigs.init(base);

        // In multi-project mode the sync app key is fetched right after the configs are
        // initialised; the returned value is not kept here.
        if (EleConfigPropertyUtils.getInstatce().IsMutilProjectMode()) {
            ElearningConfigs.getSyncAppKey();
        }

        // Reached only when every step above has completed without throwing.
        isOninit = true;
    }

    /**
     * Deprecated and empty; calling it initialises nothing, so callers must use onInit(Context,
     * ComponentBase).
     */
    @Deprecated
    public static void onInit(Context context, ProtocolConstant.ENV_TYPE envType) {
    }

    /**
     * Deprecated and empty; event registration happens only through afterInit(Context,
     * ComponentBase).
     */
    @Deprecated
    public static void afterInit(Context context, ProtocolConstant.ENV_TYPE envType, String channelName) {
    }

    /**
     * Guarded like onInit so the subscriptions in registerEvent are made once per init cycle.
     * Nothing here checks that onInit has already run.
     */
    public synchronized static void afterInit(Context context, ComponentBase base) {
        if (isAfterInit) {
            return;
        }
        CourseLaunchUtil.registerEvent(base);
        isAfterInit = true;
    }

    /**
     * Finishes the download manager, recycles the Hermes helper and clears both guards, so the
     * next onInit and afterInit pair runs fully again. Hosts, feedbackTemplateId, the component
     * URL base and the before-action values are left as they are.
     */
    public static void destroyinitECourse() {
        DownloadManager.getInstance().finish();
        CourseHermesAppHelper.recycle();
        isOninit = false;
        isAfterInit = false;
    }

    /**
     * Starts the download list on the given context with no extras and no extra flags.
     */
    public static void startDownloadActivity(Context context) {
        Intent intent = new Intent(context, CourseDownloadActivity.class);
        context.startActivity(intent);
    }

    public static void startCourseListActivity(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Convenience overloads: without a resource id, auto play defaults to false, while the
     * resource-id-only overload turns auto play on. All of them pass null before-action values,
     * which clears the shared ones.
     */
    public static void startCourseStudyActivity(Context context, String courseId) {
        startCourseStudyActivity(context, courseId, null, false, null, null);
    }

    public static void startCourseStudyActivity(Context context, String courseId, boolean autoPlay) {
        startCourseStudyActivity(context, courseId, null, autoPlay, null, null);
    }

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId) {
        startCourseStudyActivity(context, courseId, resourceId, true, null, null);
    }

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay) {
        startCourseStudyActivity(context, courseId, resourceId, autoPlay, null, null);
    }

    /**
     * Full entry used by goCoursePage. Starting an activity from a non-Activity context, such as
     * an application context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that
     * case. showbackicon is true here, so the default back icon is kept.
     */
    public static void startCourseStudyActivity(Context context, String courseId, String cataType, String cataId, String resourceId, String location, boolean autoPlay, String beforeActionSource, String beforeActionId) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(getCourseIntent(courseId, cataType, cataId, resourceId, location, autoPlay, intent, true, beforeActionSource, beforeActionId));
    }

    /**
     * Same as the full entry without catalog or location data; the cata extras are omitted and no
     * catalog tab rule applies.
     */
    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay, String beforeActionSource, String beforeActionId) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(getCourseIntent(courseId, null, null, resourceId, null, autoPlay, intent, true, beforeActionSource, beforeActionId));
    }

    /**
     * Wrappers build the intent on a blank Intent with showbackicon false, which sets a custom
     * back icon of 0. Passing null before-action values also clears the shared before-action state
     * as a side effect of building the wrapper.
     */
    public static PageWrapper getCourseWrapper(String courseId, String resourceId, boolean autoPlay) {
        PageWrapper pageWrapper = new PageWrapper(CourseStudyActivity.class.getName());
        pageWrapper.setIntent(getCourseIntent(courseId, null, null, resourceId, null, autoPlay, new Intent(), false, null, null));
        return pageWrapper;
    }

    /**
     * Used for the offline course page: with no resource id and no auto play, no default tab is
     * chosen by getCourseIntent.
     */
    public static PageWrapper getCourseWrapper(String courseId) {
        PageWrapper pageWrapper = new PageWrapper(CourseStudyActivity.class.getName());
        pageWrapper.setIntent(getCourseIntent(courseId, null, null, null, null, false, new Intent(), false, null, null));
        return pageWrapper;
    }

    /**
     * Adds a location, which getCourseIntent forwards as the "location" extra only when it is
     * non-empty.
     */
    public static PageWrapper getCourseWrapper(String courseId, String resourceId, String location, boolean autoPlay) {
        PageWrapper pageWrapper = new PageWrapper(CourseStudyActivity.class.getName());
        pageWrapper.setIntent(getCourseIntent(courseId, null, null, resourceId, location, autoPlay, new Intent(), false, null, null));
        return pageWrapper;
    }

    public static PageWrapper getCourseListWrapper() {
        return new PageWrapper(CourseListActivity.class.getName());
    }

    /**
     * The whole PageUri is passed to the test activity so it reads its own parameters.
     */
    public static PageWrapper getTestWrapper(PageUri pageUri) {
        return new PageWrapper(ELessonTestActivity.class.getName(), pageUri);
    }

    /**
     * Subscribes this component to each event name, mapping it to a handler of the same name;
     * receiveEvent is where each name is acted on. Most calls use AppFactory.registerEvent with a
     * trailing true; several use the IApfEvent interface, and the last four omit that flag.
     */
    public static void registerEvent(ComponentBase base) {
        Context context = base.getContext();
        String componentId = base.getId();
        AppFactory.instance().registerEvent(context, UC_ON_LOGIN_SUCCESS, componentId, UC_ON_LOGIN_SUCCESS, true);
        AppFactory.instance().registerEvent(context, UC_ON_LOGOUT, componentId, UC_ON_LOGOUT, true);
        AppFactory.instance().registerEvent(context, "change_before_action_event", componentId, "change_before_action_event", true);
        AppFactory.instance().registerEvent(context, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", componentId, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", true);
        AppFactory.instance().registerEvent(context, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR", componentId, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR", true);
        AppFactory.instance().registerEvent(context, "ele.measure.ON_EXERCISE_START", componentId, "ele.measure.ON_EXERCISE_START", true);
        AppFactory.instance().registerEvent(context, "ele.measure.ON_EXERCISE_SUBMIT", componentId, "ele.measure.ON_EXERCISE_SUBMIT", true);
        AppFactory.instance().registerEvent(context, "ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", componentId, "ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", true);
        AppFactory.instance().registerEvent(context, "event_e_vr_learning_project", componentId, "event_e_vr_learning_project", true);
        AppFactory.instance().registerEvent(context, "ELENROLL_STATE_CHANGE", componentId, "ELENROLL_STATE_CHANGE", true);
        AppFactory.instance().registerEvent(context, "EVENT_SWITCH_TAB_TO_CTF", componentId, "EVENT_SWITCH_TAB_TO_CTF", true);
        AppFactory.instance().registerEvent(context, "EVENT_SWITCH_TAB_TO_CATALOG", componentId, "EVENT_SWITCH_TAB_TO_CATALOG", true);
        AppFactory.instance().registerEvent(context, "add_note_top_biz_view_course2_biz_view", componentId, "add_note_top_biz_view_course2_biz_view", true);
        AppFactory.instance().registerEvent(context, "my_note_biz_view_course2_biz_view", componentId, "my_note_biz_view_course2_biz_view", true);
        AppFactory.instance().registerEvent(context, "edit_note_top_biz_view_course2_biz_view", componentId, "edit_note_top_biz_view_course2_biz_view", true);
        AppFactory.instance().registerEvent(context, "all_note_biz_view_course2_biz_view", componentId, "all_note_biz_view_course2_biz_view", true);
        AppFactory.instance().registerEvent(context, "all_course_my_note_biz_view_course2_biz_view", componentId, "all_course_my_note_biz_view_course2_biz_view", true);
        AppFactory.instance().registerEvent(context, "ele_exp_core_submit_success", componentId, "ele_exp_core_submit_success", true);
        AppFactory.instance().registerEvent(context, "event_ele_live_finish", componentId, "event_ele_live_finish", true);
        AppFactory.instance().registerEvent(context, "event_ele_record_progress", componentId, "event_ele_record_progress", true);
        AppFactory.instance().registerEvent(context, "event_ele_live_open_qa", componentId, "event_ele_live_open_qa", true);
        AppFactory.instance().registerEvent(context, "com.nd.ele.exercise.CatalogSelectChapter", componentId, "com.nd.ele.exercise.CatalogSelectChapter", true);
        AppFactory.instance().registerEvent(context, "business_course_new_isUserCanRepley", componentId, "business_course_new_isUserCanRepley", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "ELENROLL_SHOW_BUY_BTN", componentId, "ELENROLL_SHOW_BUY_BTN", true);
        AppFactory.instance().registerEvent(context, "event_rec_course_list_height", componentId, "event_rec_course_list_height", true);
        AppFactory.instance().registerEvent(context, "EVENT_LESSON_OPEN_RESOURCE", componentId, "EVENT_LESSON_OPEN_RESOURCE", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "ELENROLL_IS_SHOW_PAY_INFO", componentId, "ELENROLL_IS_SHOW_PAY_INFO", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "businesscourse_breakpoint_exercise_finish", componentId, "businesscourse_breakpoint_exercise_finish", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "businesscourse_breakpoint_exercise_create_session", componentId, "businesscourse_breakpoint_exercise_create_session", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.exercise.updateUnLearnTip", componentId, "com.nd.ele.exercise.updateUnLearnTip", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.study", componentId, "com.nd.ele.lesson.ai.study", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.deadline.not.show", componentId, "com.nd.ele.lesson.ai.deadline.not.show", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.study.next", componentId, "com.nd.ele.lesson.ai.study.next", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.not.complete_submit", componentId, "com.nd.ele.lesson.ai.not.complete_submit");
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.practice_time_warn", componentId, "com.nd.ele.lesson.ai.practice_time_warn");
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.restudy", componentId, "com.nd.ele.lesson.ai.restudy");
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.exit", componentId, "com.nd.ele.lesson.ai.exit");
    }

    /**
     * Dispatches on the event name; only the first matching branch runs, and unknown names are
     * ignored. Most comparisons ignore case, but the VR-learning and enroll-state names must match
     * exactly. Many branches read from data without checking it, so they assume the sender
     * supplies a map.
     */
    public static void receiveEvent(Context context, String event, MapScriptable data) {
        if (UC_ON_LOGIN_SUCCESS.equalsIgnoreCase(event)) {
            onUcLogin();
        } else if (UC_ON_LOGOUT.equalsIgnoreCase(event)) {
            // Logout clean-up runs only when the payload's success value prints as "true", for
            // example Boolean.TRUE or the string "true"; a null payload does nothing.
            if (data != null) {
                String isSuccess = data.get("success").toString();
                if (TextUtils.equals(isSuccess, "true")) {
                    onUcLogout();
                }
            }
        } else if ("change_before_action_event".equalsIgnoreCase(event)) {
            // - 清除掉课程的前置action
            String events_before_action_source = (String) data
                    .get("before_action_source");
            String events_before_action_id = (String) data
                    .get("before_action_id");
            // Clears the stored before-action only when both incoming values are non-empty and
            // equal the current ones, so an event for another action leaves it untouched. The
            // copies held by StudyBtnFragment are cleared together so both stay in step.
            if (events_before_action_source != null && !events_before_action_source.isEmpty()
                    && events_before_action_id != null && !events_before_action_id.isEmpty()) {
                if (TextUtils.equals(getBeforeActionSource(), events_before_action_source)
                        && TextUtils.equals(getBeforeActionId(), events_before_action_id)) {
                    setBeforeActionSource(null);
                    setBeforeActionId(null);
                    StudyBtnFragment.setBeforeActionSource(null);
                    StudyBtnFragment.setBeforeActionId(null);
                }
            }
        } else if ("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS".equalsIgnoreCase(event)) {
            String coin_certificate_object_type = (String) data
                    .get("ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE");
            // - 判断是针对课程的哪部分去领取
            if (TextUtils.isEmpty(coin_certificate_object_type) || (!"chapter".equals(coin_certificate_object_type) && !"course".equals(coin_certificate_object_type))) {
                return;
            }
            MethodBridgeUtil.refreshAfterProgress(true);

        } else if ("ele.measure.ON_EXERCISE_START".equalsIgnoreCase(event) ||
                "ele.measure.ON_EXERCISE_SUBMIT".equalsIgnoreCase(event)) {
            String exercise_id = (String) data
                    .get("EXERCISE_ID");
            String course_Id = (String) data
                    .get("CUSTOM_DATA");// 记录课程id
            String launch_exercise_id = CmpLaunchUtil.getLaunchExerciseId();
            String launch_course_id = CmpLaunchUtil.getLaunchCourseId();
            // Uploads progress only for the exercise this component itself launched. All four ids
            // must be present, and the event's exercise id and CUSTOM_DATA course id must equal
            // the ones CmpLaunchUtil recorded at launch.
            if (!TextUtils.isEmpty(exercise_id) && !TextUtils.isEmpty(course_Id) && !TextUtils.isEmpty(launch_course_id) && !TextUtils.isEmpty(launch_exercise_id)) {
                // - if all 不为null
                if (exercise_id.equals(launch_exercise_id) && course_Id.equals(launch_course_id)) {
                    // - if 都相等
                    uploadExercise(context, course_Id, exercise_id);
                }
            }
        } else if ("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER".equalsIgnoreCase(event)) {
            String json = (String) data.get("VIDEO_EXERCISE_ANSWER");
            String courseId = (String) data.get("CUSTOM_DATA");
            try {
                // The payload is a JSON array decoded into a list of CourseAnswerInfo. On a parse
                // error the stack trace is printed and no answers are saved.
                List<CourseAnswerInfo> infos = ObjectMapperUtils.getMapperInstance().readValue(json, ObjectMapperUtils.constructParametricType(ArrayList.class, CourseAnswerInfo.class));
                VideoExerciseUtil.saveAnswer(infos, courseId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("event_e_vr_learning_project".equals(event)) {
            // Reapplies the task filter from the config module to the download helper.
            DownloadHelper.setTaskFilter(ECourseConfigModule.getTaskFilter());
        } else if ("ELENROLL_STATE_CHANGE".equals(event)) {
            // Closes the enroll fragment through the method bridge before refreshing enroll state.
            MethodBridge.call("com.nd.hy.android.lesson.fragment.closeScreengsEnrollFragment");
            MethodBridgeUtil.refreshEnroll();
        } else if ("add_note_top_biz_view_course2_biz_view".equalsIgnoreCase(event)) {
            // The four note events share handleNoteBizView and differ only in the three flags
            // passed; the edit event has its own handler.
            NoteUtil.handleNoteBizView(context, data, true, false, false);
        } else if ("my_note_biz_view_course2_biz_view".equalsIgnoreCase(event)) {
            NoteUtil.handleNoteBizView(context, data, false, true, true);
        } else if ("edit_note_top_biz_view_course2_biz_view".equalsIgnoreCase(event)) {
            NoteUtil.handleEditNoteBizViewEvent(context, data);
        } else if ("all_note_biz_view_course2_biz_view".equalsIgnoreCase(event)) {
            NoteUtil.handleNoteBizView(context, data, true, true, false);
        } else if ("all_course_my_note_biz_view_course2_biz_view".equalsIgnoreCase(event)) {
            NoteUtil.handleNoteBizView(context, data, false, true, false);
        } else if ("ele_exp_core_submit_success".equalsIgnoreCase(event)) {
            // time stays null when latest_answer_time is absent or not a number, and the sticky
            // refresh is still posted with null. Example: "12345" is posted as 12345L.
            Long time = null;
            try {
                String times = (String) data.get("latest_answer_time");
                if (times != null) {
                    time = Long.parseLong(times);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            EventBus.postEventSticky("e_lesson_eva_refresh_detail", time);
        } else if ("EVENT_SWITCH_TAB_TO_CTF".equalsIgnoreCase(event)) {
            // The tab is matched by its localized title, so these strings must equal the titles
            // the certificate and exercise catalog tabs are built with.
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.put("tabTitle", context.getString(R.string.ele_lesson_tab_certificate));
            EventBus.postEvent("EVENT_LESSON_SWITCH_TAB", scriptable);
        } else if ("EVENT_SWITCH_TAB_TO_CATALOG".equalsIgnoreCase(event)) {
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.put("tabTitle", context.getString(R.string.e_lesson_str_course_chapter));
            EventBus.postEvent("EVENT_LESSON_SWITCH_TAB", scriptable);
        } else if ("event_ele_live_finish".equalsIgnoreCase(event)) {
            // These branches forward the raw payload onto the in-process bus under a
            // course-specific name without reading it.
            EventBus.postEvent("com.nd.hy.android.platform.course.LiveFinish", data);
        } else if ("event_ele_record_progress".equalsIgnoreCase(event)) {
            EventBus.postEvent("com.nd.hy.android.platform.course.RecordProgress", data);
        } else if ("event_ele_live_open_qa".equalsIgnoreCase(event)) {
            EventBus.postEvent("com.nd.hy.android.platform.course.OpenQa", data);
        } else if ("com.nd.ele.exercise.CatalogSelectChapter".equalsIgnoreCase(event)) {
            EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop", data);
        } else if ("event_rec_course_list_height".equalsIgnoreCase(event)) {
            EventBus.postEvent("event_rec_course_list_height", data);
        } else if ("EVENT_LESSON_OPEN_RESOURCE".equalsIgnoreCase(event)) {
            // The payload must carry a DownloadTask under download_task and a FragmentActivity
            // under fragment_activity; any other type fails the cast.
            DownloadTask downloadTask = (DownloadTask) data.get("download_task");
            FragmentActivity activity = (FragmentActivity) data.get("fragment_activity");
            openResource(activity, downloadTask);
        } else if ("ELENROLL_SHOW_BUY_BTN".equalsIgnoreCase(event)) {
            // Posted sticky, so a subscriber that registers later still receives the last value.
            EventBus.postEventSticky("ELENROLL_SHOW_BUY_BTN", data);
        } else if ("ELENROLL_IS_SHOW_PAY_INFO".equalsIgnoreCase(event)) {
            EventBus.postEventSticky("com.nd.hy.android.lesson.isShowPayInfo", data);
        } else if ("businesscourse_breakpoint_exercise_finish".equalsIgnoreCase(event)) {
            // Breakpoint-exercise events are handed to the method bridge helper: finish with the
            // payload, session creation without it.
            MethodBridgeUtil.breakPointExerciseFinish(data);
        } else if ("businesscourse_breakpoint_exercise_create_session".equalsIgnoreCase(event)) {
            MethodBridgeUtil.createSession();
        } else if ("com.nd.ele.lesson.ai.study".equalsIgnoreCase(event)) {
            //去学习按钮
            EventBus.postEventSticky("e_lesson_click_study_btn", data);
        } else if ("com.nd.ele.lesson.ai.deadline.not.show".equalsIgnoreCase(event)) {
            //训练推荐弹框"不再提醒"按钮
            CourseAiDeadlineTipInfo courseAiDeadlineTipInfo = new CourseAiDeadlineTipInfo();
            // Both ids are required; a null map, a missing key or an empty value returns before
            // anything is written. The saved record has enable false and is keyed by course and
            // user, so the tip is turned off for that pair only.
            if (data == null || !data.containsKey("user_id") || !data.containsKey("course_id")) {
                return;
            }
            String courseId = (String) data.get("course_id");
            String userId = (String) data.get("user_id");
            if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(userId)) {
                return;
            }
            courseAiDeadlineTipInfo.setCourseId(courseId);
            courseAiDeadlineTipInfo.setUserId(userId);
            courseAiDeadlineTipInfo.setEnable(false);
            CourseAiDeadlineTipInfoStore.get(courseId, userId).saveToDisk(courseAiDeadlineTipInfo);
        } else if ("com.nd.ele.lesson.ai.study.not.show".equalsIgnoreCase(event)) {
            //学习推荐弹框"不再提醒"按钮
            CourseAiStudyTipInfo courseAiStudyTipInfo = new CourseAiStudyTipInfo();
            // Same rule as the deadline tip, but the record is stored through the study-tip store.
            if (data == null || !data.containsKey("user_id") || !data.containsKey("course_id")) {
                return;
            }
            String courseId = (String) data.get("course_id");
            String userId = (String) data.get("user_id");
            if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(userId)) {
                return;
            }
            courseAiStudyTipInfo.setCourseId(courseId);
            courseAiStudyTipInfo.setUserId(userId);
            courseAiStudyTipInfo.setEnable(false);
            CourseAiStudyTipInfoStore.get(courseId, userId).saveToDisk(courseAiStudyTipInfo);
        } else if ("com.nd.ele.lesson.ai.study.next".equalsIgnoreCase(event)) {
            //下一步等待练习结果
            EventBus.postEvent("e_lesson_study_next_res", data);
        } else if ("com.nd.ele.lesson.ai.not.complete_submit".equalsIgnoreCase(event)) {
            //ai课学习未完成，点击交卷
            AIManager.getInstance().postEvent(AIConfig.EVENT_NOT_COMPLETE);
        } else if ("com.nd.ele.lesson.ai.practice_time_warn".equalsIgnoreCase(event)) {
            //ai课练习时间到
            AIManager.getInstance().postEvent(AIConfig.EVENT_EXERCISE_DEADLINE);
        } else if ("com.nd.ele.lesson.ai.restudy".equalsIgnoreCase(event)) {
            // 首页 回到学习资源页
            EventBus.postEvent("e_lesson_restudy", data);
        } else if ("com.nd.ele.lesson.ai.exit".equalsIgnoreCase(event)) {
            // 回到首页
            EventBus.postEvent("e_lesson_exit", data);
        }
    }

    /**
     * Opens a downloaded task offline. The platform resource is read from the first repository's
     * extra-data JSON under repoExtraDataPlatformResource, and its type picks the player. Video
     * types use the video plugin, document types the reader plugin, and other types do nothing.
     * Any exception along the way, such as missing extra data or bad JSON, is logged and nothing
     * opens.
     */
    private static void openResource(FragmentActivity activity, DownloadTask downloadTask) {
        CoursePlayerLauncher launcher = new CoursePlayerLauncher(activity);
        try {
            // Only the first repository of the task is consulted.
            String extra = downloadTask.getRepositories().get(0).getExtraData();
            JSONObject jsonObject = new JSONObject(extra);
            String platformResource = jsonObject.getString("repoExtraDataPlatformResource");
            PlatformResource pm = ObjectMapperUtils.getMapperInstance().readValue(platformResource, PlatformResource.class);
            switch (pm.getType()) {
                case LESSON_VIDEO:
                case LESSON_NDR_VIDEO: {
                    launcher.start(new CoursePlayerLauncher.ConfigBuilder().setDownloadTask(downloadTask)
                            .setScaleType(ScaleType.FitFill)
                            .setReaderFitWidth(true)
                            .setOffline(true)
                            .setUserId(UCManagerUtil.getUserId())
                            .setPluginPath("e_lesson_video_configuration.xml")
                            .build());
                    break;
                }
                case LESSON_DOCUMENT:
                case LESSON_NDR_DOCUMENT: {
                    // doc stays null when the document entry is missing; the error is logged and
                    // the reader launch below still runs.
                    String doc = null;
                    try {
                        doc = jsonObject.getString("repoExtraDataDocument");
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                    if (doc != null) {
                        DocumentResource db2 = ObjectMapperUtils.getMapperInstance().readValue(doc, DocumentResource.class);
                        // 播放格式为 1 时用网页打开本地文件
                        if (db2 != null && db2.getPlayFormat() == 1) {
                            pm.setUrlLocation(downloadTask.getResources().get(0).getLocalPath());
                            WebViewActivity.start(activity, pm);
                            return;
                        }
                    }
                    launcher.start(new CoursePlayerLauncher.ConfigBuilder().setDownloadTask(downloadTask)
                            .setScaleType(ScaleType.FitFill)
                            .setReaderFitWidth(true)
                            .setOffline(true)
                            .setUserId(UCManagerUtil.getUserId())
                            .setPluginPath("e_lesson_reader_configuration.xml")
                            .build());

                    break;
                }
                default:
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * Login only refreshes through the bridge; the logout handler reuses the same refresh call.
     */
    public static void onUcLogin() {
        MethodBridgeUtil.refreshAfterLogin();
    }

    /**
     * Clears the e-learning config session, refreshes, pauses every download, then posts a stop
     * event to any running course player.
     */
    public static void onUcLogout() {
        ElearningConfigs.logout();
        MethodBridgeUtil.refreshAfterLogin();
        DownloadManager.getInstance().pauseAll();
        EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");
    }

    /**
     * Builds the extras that CourseStudyActivity reads. It also has side effects: it overwrites
     * the shared before-action source and id, and the StudyBtnFragment copies, with the given
     * values, null included. It also installs the lazy-load key if none is set yet.
     */
    private static Intent getCourseIntent(String courseId, String cataType, String cataId, String resourceId, String location, boolean auto_play, Intent intent, boolean showbackicon, String beforeActionSource, String beforeActionId) {
        mBeforeActionSource = beforeActionSource;
        mBeforeActionId = beforeActionId;
        StudyBtnFragment.setBeforeActionId(beforeActionId);
        StudyBtnFragment.setBeforeActionSource(beforeActionSource);
        // - 此代码保证如果单独调用CourseLaunchUtil方法。key不为null 并且正确
        if (LazyLoad.getKeyLazyInit() == null) {
            LazyLoad.setKeyLazyInit(KEY_E_COURSE_CHANNEL_NAME);
        }


        Bundle args = new Bundle();
        // The toolbar height is the window width at 16:9. Example: a width of 1080 gives 1080 /
        // 16.0 * 9.0 = 607.5, which the cast truncates to 607.
        int height = (int) (DimensUtil.getWindowWidth(AppContextUtils.getContext()) / 16.0 * 9.0);
        // Tabs are added in display order. Optional tabs whose builders return null are skipped,
        // while the exam and PK tabs are always added.
        ArrayList<StudyTabItem> studyTabItems = new ArrayList<>();

        StudyTabItem courseInfoTab = CourseInfoFragment.createTabItem(courseId);
        if (courseInfoTab != null) {
            studyTabItems.add(courseInfoTab);
        }

        StudyTabItem commentTab = ScreeningsListFragment.createTabItem();
        if (commentTab != null) {
            studyTabItems.add(commentTab);
        }

        StudyTabItem studyChapterTab = CourseChapterFragment.createTabItem(courseId);
        if (studyChapterTab != null) {
            studyTabItems.add(studyChapterTab);
        }

        StudyTabItem studyKnowledgeTab = CourseKnowledgeFragment.createTabItem(courseId);
        if (studyKnowledgeTab != null) {
            studyTabItems.add(studyKnowledgeTab);
        }

        StudyTabItem exerciseCatalogTab = buildExerciseCatalogTabItem(courseId);
        if (exerciseCatalogTab != null) {
            studyTabItems.add(exerciseCatalogTab);
        }

        StudyTabItem exerciseKnowledgeTab = buildExerciseKnowledgeTabItem(courseId);
        if (exerciseKnowledgeTab != null) {
            studyTabItems.add(exerciseKnowledgeTab);
        }

        studyTabItems.add(CourseExamFragment.createTabItem(courseId));

        StudyTabItem myNotesTab = buildNotesTabItem();
        if (myNotesTab != null) {
            studyTabItems.add(myNotesTab);
        }

        StudyTabItem qaTab = buildQaTabItem();
        if (qaTab != null) {
            studyTabItems.add(qaTab);
        }

        studyTabItems.add(CoursePKFragment.createTabItem(courseId));

        StudyTabItem certificateTab = buildCertificateTabItem(courseId);
        if (certificateTab != null) {
            studyTabItems.add(certificateTab);
        }

        // The barrier and student-analysis tabs are added only when those components are present
        // in the app.
        if (ComponentHelper.isBarrierComponentExist()) {
            StudyTabItem barrierTab = buildBarrierTabItem();
            if (barrierTab != null) {
                studyTabItems.add(barrierTab);
            }
        }

        if (ComponentHelper.isStuAnalysisComponentExist()) {
            studyTabItems.add(ExerciseReportContainerFragment.createTabItem(courseId));
        }

        // The offscreen page limit equals the final tab count, so created tab pages stay alive.
        // The list must be complete before this point.
        CourseStudyConfiguration.Builder configurationBuilder = new CourseStudyConfiguration.Builder()
                .setExpanderPluginPath("e_lesson_study_expand.xml")
                .setCollapsingToolbarHeight(height)
                .setFullScreenType(2)
                .setScaleTypePlayer(ScaleType.FitFill)
                .setOffscreenPageLimit(studyTabItems.size())
                .setExercisePlayer(CourseExerciseFragment.class)
                .setEnableSingleResource(true)
                .setEnableReaderFitWidth(true);

        configurationBuilder.setVideoPluginPath("e_lesson_video_configuration.xml");
        configurationBuilder.setReaderPluginPath("e_lesson_reader_configuration.xml");

        // Wrappers pass false and get a custom back icon resource of 0; direct activity starts
        // keep the default.
        if (!showbackicon) {
            configurationBuilder.setCustomBackIcon(0);
        }

        args.putSerializable("courseId", courseId);
        if (!TextUtils.isEmpty(cataType)) {
            args.putSerializable("cata_type", cataType);
        }

        if (!TextUtils.isEmpty(cataId)) {
            args.putSerializable("cata_id", cataId);
        }

        // Default-tab rules are applied in order, and a later one overrides an earlier one. A
        // resource id selects the chapter tab, and auto play also selects it and logs
        // continue-course analytics. Both need the chapter tab to exist.
        if (!TextUtils.isEmpty(resourceId) && studyChapterTab != null) {// - 指定资源跳转到学习资源Tab
            args.putString("resource_id", resourceId);
            configurationBuilder.setDefaultSelectedTabId(studyChapterTab.getId());
        }
        if (!TextUtils.isEmpty(location)) {
            args.putString("location", location);
        }
        // auto_play is put in the extras only when the chapter tab exists; otherwise the flag is
        // dropped along with the analytics calls.
        if (auto_play && studyChapterTab != null) {// - 根据继续上次跳转到学习资源Tab
            CourseAnalyticsUtil.ele2CourseContinueCourse(courseId);
            CourseAnalyticsUtil.ele2CourseContinue();
            args.putBoolean("auto_play", auto_play);
            configurationBuilder.setDefaultSelectedTabId(studyChapterTab.getId());
        }
        // Catalog rule, used only without a resource id: cata type "0" selects the exercise
        // catalog tab and "1" the exercise knowledge tab. Example: type "1", id "k1" and no
        // resource selects the knowledge tab, if that tab was built.
        if (TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(cataId) && !TextUtils.isEmpty(cataType)) {
            if (String.valueOf(0).equals(cataType)) {
                if (exerciseCatalogTab != null) {
                    configurationBuilder.setDefaultSelectedTabId(exerciseCatalogTab.getId());
                }
            } else if (String.valueOf(1).equals(cataType)) {
                if (exerciseKnowledgeTab != null) {
                    configurationBuilder.setDefaultSelectedTabId(exerciseKnowledgeTab.getId());
                }
            }
        }


        CourseStudyConfiguration configuration = configurationBuilder.build();

        args.putSerializable("courseStudyConfiguration", configuration);
        // The tab list goes in wrapped by Parceler, so the receiver must unwrap it with Parcels
        // under the same key.
        args.putParcelable("studyTabItems", Parcels.wrap(studyTabItems));

        // Flags from the configuration are added on top of any NEW_TASK flag the caller already
        // set.
        if (configuration.getIntentFlags() != 0) {
            intent.addFlags(configuration.getIntentFlags());
        }

        intent.putExtras(args);
        return intent;
    }

    /**
     * Asks synchronously for the certificate fragment; the first reply map must hold its fully
     * qualified class name under CLASS_NAME. The course id is passed to the fragment as object_id.
     */
    private static StudyTabItem buildCertificateTabItem(String courseId) {
        //CTF
        StudyTabItem previewTabItem = null;
        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "EVENT_REQUEST_NEW_CTF_CLASS", null);
        if (mapScriptables != null && mapScriptables[0].get("CLASS_NAME") != null) {
            previewTabItem = new StudyTabItem();
            previewTabItem.setAutoShow(false);
            try {
                previewTabItem.setFragmentClazz((Class<? extends Fragment>) Class.forName((String) mapScriptables[0].get("CLASS_NAME")));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            previewTabItem.setTitleResId(R.string.ele_lesson_tab_certificate);
            // Type 8 goes with the certificate title; the other builders pair 4, 6, 9, 11 and 12
            // with their own titles.
            previewTabItem.setType(8);
            Bundle bundle = new Bundle();
            bundle.putString("object_id", courseId);
            previewTabItem.setArguments(bundle);
        }
        return previewTabItem;
    }

    /**
     * Unlike the certificate builder, the reply's CLASS_NAME value is used directly as a Class
     * object rather than loaded by name, and no arguments are set.
     */
    private static StudyTabItem buildBarrierTabItem() {
        StudyTabItem previewTabItem = null;
        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "ele_bar_request_class", null);
        if (mapScriptables != null && mapScriptables[0].get("CLASS_NAME") != null) {
            previewTabItem = new StudyTabItem();
            previewTabItem.setAutoShow(false);
            previewTabItem.setFragmentClazz((Class<? extends Fragment>) mapScriptables[0].get("CLASS_NAME"));
            previewTabItem.setTitleResId(R.string.ele_lesson_tab_barrier);
            previewTabItem.setType(9);
        }
        return previewTabItem;
    }

    /**
     * A note tab is built only when the reply array is non-empty and its first entry has
     * class_name. A class that cannot be loaded yields null, and then no tab is added.
     */
    private static StudyTabItem buildNotesTabItem() {
        MapScriptable[] scriptables = AppFactory.instance()
                .triggerEventSync(AppContextUtils.getContext(), "event_request_new_note_class", null);
        if (scriptables != null && scriptables.length != 0 && null != scriptables[0].get("class_name")) {
            String class_name = (String) scriptables[0].get("class_name");
            Class baseNoteFragment = null;
            try {
                baseNoteFragment = Class.forName(class_name);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            StudyTabItem myNoteItem = new StudyTabItem();
            myNoteItem.setAutoShow(false);
            myNoteItem.setFragmentClazz(baseNoteFragment);
            myNoteItem.setTitleResId(R.string.e_lesson_notes);
            myNoteItem.setType(4);
            return myNoteItem;
        } else {
            android.util.Log.d("CourseInfoFragment", "get note class fail");
            return null;
        }
    }

    /**
     * The anonymous CoursePlatform captures the resolved host strings, so its getters keep
     * returning the init-time values; isMock is fixed to false. Requests go through the UC
     * connection client with CourseRequestInterceptor.
     */
    private static void initEnvironment(Context mContext, final String base_host, final String error_host, final String Service_host, final String Exame_host, final String Progress_host, final String eAttendenceGatewayHost, final String eOfflineHost) {
        EleCourseClient.init(mContext, new CoursePlatform() {
            @Override
            public String getBaseUrl() {
                return base_host;
            }

            @Override
            public String getServiceUrl() {
                return Service_host;
            }

            @Override
            public String getExameUrl() {
                return Exame_host;
            }

            @Override
            public String getProgressUrl() {
                return Progress_host;
            }

            @Override
            public String getAttendenceGatewayUrl() {
                return eAttendenceGatewayHost;
            }

            @Override
            public String getOfflineCourseUrl() {
                return eOfflineHost;
            }

            @Override
            public boolean isMock() {
                return false;
            }
        }, new UcUrlConnectionClient(), new CourseRequestInterceptor());

        // 初始化错误日志
        ErrorLog errorLog = ErrorLog.getInstance();
        // The error log takes the play-error host plus the user id and nickname read at this
        // moment.
        errorLog.init("", error_host, 0, UCManagerUtil.getUserId(), UCManagerUtil.getNickName());
    }


    /**
     * Looks up the Q&A component, then asks it synchronously for its main fragment class name. No
     * reply means no tab, and a name that cannot be loaded also gives null through
     * getFragmentClass.
     */
    private static StudyTabItem buildQaTabItem() {
        AppFactory.instance().getComponent("com.nd.sdp.component.ele-qa");
        String eleQa = "ele_qa_get_qa_main_fragment";
        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), eleQa, null);
        if (mapScriptables == null) {
            return null;
        }

        Class<?> fragmentClass = getFragmentClass((String) mapScriptables[0].get("className"));
        if (fragmentClass == null) {
            return null;
        } else {
            StudyTabItem previewTabItem = new StudyTabItem();
            previewTabItem.setAutoShow(false);
            previewTabItem.setFragmentClazz((Class<? extends Fragment>) fragmentClass);
            previewTabItem.setTitleResId(R.string.e_lesson_questions_answers);
            previewTabItem.setType(6);
            return previewTabItem;
        }
    }

    /**
     * Built only when FragmentClassUtil supplies the exercise knowledge fragment class; the course
     * id goes in as the course_id argument.
     */
    private static StudyTabItem buildExerciseKnowledgeTabItem(String courseId) {
        Class<Fragment> fragmentClass = FragmentClassUtil.getExerciseKnowledgeFragmentClass();
        if (fragmentClass == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setAutoShow(false);
        tabItem.setFragmentClazz(fragmentClass);
        tabItem.setTitleResId(R.string.e_lesson_str_course_knowledge);
        tabItem.setArguments(bundle);
        tabItem.setType(12);
        return tabItem;
    }

    /**
     * Same shape as the knowledge tab but titled with the chapter string, the title that
     * EVENT_SWITCH_TAB_TO_CATALOG matches.
     */
    private static StudyTabItem buildExerciseCatalogTabItem(String courseId) {
        Class<Fragment> fragmentClass = FragmentClassUtil.getExerciseCatalogFragmentClass();
        if (fragmentClass == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setAutoShow(false);
        tabItem.setFragmentClazz(fragmentClass);
        tabItem.setTitleResId(R.string.e_lesson_str_course_chapter);
        tabItem.setArguments(bundle);
        tabItem.setType(11);
        return tabItem;
    }


    /**
     * Returns null instead of throwing when the class is missing. The cast is unchecked, so a
     * non-Fragment class only fails later, where it is used.
     */
    public static Class<Fragment> getFragmentClass(String className) {
        Class<Fragment> fragmentClass = null;
        try {
            fragmentClass = (Class<Fragment>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return fragmentClass;
    }

    /**
     * Navigation is gated by an access check. It proceeds when access is granted and also when the
     * check itself errors, but not when access is denied. isDispatchEvent answers false to the
     * factory.
     */
    public static void goPage(final Context context, final PageUri uri) {
        EleAppFactory.getInstance().checkAccess(new EleAppFactory.EleAppAccessCallBack() {
            @Override
            public void onCheckedAccess(boolean hasAccess) {
                Log.d("LessonLaunchUtil", "hasAccess=" + hasAccess);
                if (hasAccess) {
                    goPageDirect(context, uri);
                }
            }

            @Override
            public void onCheckError(Throwable e) {
                goPageDirect(context, uri);
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isDispatchEvent() {
                return false;
            }
        });
    }


    /**
     * Maps the page name to a type, then acts on it. Returns true when the page was handled; empty
     * or unknown names return false. The offline course page runs goCoursePage like the course
     * page but then falls through to return false.
     */
    private static boolean goPageDirect(Context context, PageUri uri) {
        String pageName = uri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        // -1 remains for unrecognised names and reaches the default case.
        int type = -1;
        switch (pageName) {
            case PAGE_NAME_COURSE_LIST:
                type = 1;
                break;
            case PAGE_NAME_LESSON:
                type = 0;
                break;
            case PAGE_NAME_ALL_DOWNLOAD_LIST:
                type = 2;
                break;
            case PAGE_NAME_RESULT:
                type = 4;
                break;
            case "course_note":
                type = 3;
                break;
            case PAGE_NAME_OFFLINE_LESSON:
                type = 5;
                break;
            default:
                break;
        }

        switch (type) {
            case 0:
                goCoursePage(context, uri);
                return true;
            case 1:
                startCourseListActivity(context);
                return true;
            case 2:
                startDownloadActivity(context);
                return true;
            case 3:
                addNote(context, uri);
                return true;
            case 4:
                // For the result page, latest_time must be a decimal number; Long.valueOf throws
                // NumberFormatException on a missing or malformed value.
                String sessionId = uri.getParamHaveURLDecoder("session_id");
                Long latestTime = Long.valueOf(uri.getParamHaveURLDecoder("latest_time"));
                String isShowQa = uri.getParamHaveURLDecoder("is_show_qa");
                String qaParamJson = uri.getParamHaveURLDecoder("qa_param");
                String courseId = uri.getParamHaveURLDecoder("course_id");
                CourseExerciseResultActivity.start(context, sessionId, latestTime, isShowQa, qaParamJson, courseId);
                return true;
            case 5:
                goCoursePage(context, uri);
                break;
            default:
        }
        return false;
    }

    /**
     * Builds an add-note launch from the URI. It stops silently when note_biz_param is missing or
     * not valid JSON, or when location is not a number; the other-data JSON is optional.
     */
    private static void addNote(Context context, PageUri uri) {
        String bizJson = uri.getParamHaveURLDecoder("note_biz_param");
        if (bizJson == null) {
            return;
        }
        Gson gson = new Gson();
        BizCmpParam param;
        try {
            param = gson.fromJson(bizJson, BizCmpParam.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        String courseId = param.getCourseId();
        String targetId = param.getTargetId();
        String name = param.getTargetName();
        String resourceId = param.getResourceId();
        int resourceType = param.getResourceType();
        String contextId = param.getContextId();
        String locationStr = uri.getParamHaveURLDecoder("location");
        long location;
        try {
            // Example: location "120" gives 120L, while "abc" or a missing value logs the error
            // and returns.
            location = Long.valueOf(locationStr);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return;
        }
        String customDataJson = uri.getParamHaveURLDecoder("note_biz_other_data");
        // Only course, resource, resource type and location go into the business args; target id,
        // name and context id are passed to the launcher separately.
        BizParam bizParam = new BizParam.Builder().setCourseId(courseId)
                .setResourceId(resourceId)
                .setResourceType(resourceType)
                .setLocation(location).build();
        String bizArgs = gson.toJson(bizParam);
        NoteOtherData otherData = !TextUtils.isEmpty(customDataJson) ?
                gson.fromJson(customDataJson, NoteOtherData.class) : null;
        String bizUrl = NoteUtil.getBizUrl();
        CmpLaunchUtil.cmpLaunchAddNote(context, targetId, name, "course2_biz_view", bizArgs, bizUrl, contextId, otherData);
    }

    /**
     * Builds a PageWrapper for four page names and returns null for any other. auto_play is parsed
     * with Boolean.valueOf, so only "true" in any case gives true and a missing value gives false.
     */
    public static PageWrapper getPage(Context context, PageUri uri, ComponentBase component) {
        String pageName = uri.getPageName();
        PageWrapper wrapper = null;
        if (PAGE_NAME_LESSON.equals(pageName)) {
            String courseId = uri.getParamHaveURLDecoder(PAGE_PARAM_LESSON_ID);
            String resourceId = uri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);
            boolean isAutoPlay = Boolean.valueOf(uri.getParamHaveURLDecoder(PAGE_PARAM_AUTO_PLAY));
            wrapper = getCourseWrapper(courseId, resourceId, isAutoPlay);
        } else if (PAGE_NAME_COURSE_LIST.equals(pageName)) {
            wrapper = getCourseListWrapper();
        } else if (PAGE_NAME_TEST.equals(pageName)) {
            wrapper = getTestWrapper(uri);
        } else if (PAGE_NAME_OFFLINE_LESSON.equals(pageName)) {
            String courseId = uri.getParamHaveURLDecoder(PAGE_PARAM_LESSON_ID);
            wrapper = getCourseWrapper(courseId);
        }
        return wrapper;
    }

    /**
     * Reads the URI parameters, then lets a JSON biz_param override them. Its non-empty resource
     * id replaces the URI's, a non-empty cata id replaces both cata id and type, and its location
     * fills pos only when pos is empty.
     */
    private static void goCoursePage(Context context, PageUri uri) {
        String courseId = uri.getParamHaveURLDecoder(PAGE_PARAM_LESSON_ID);
        String cataType = uri.getParamHaveURLDecoder(PAGE_PARAM_CATA_TYPE);
        String cataId = uri.getParamHaveURLDecoder(PAGE_PARAM_CATA_ID);
        String resourceId = uri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);
        String pos = uri.getParamHaveURLDecoder(PAGE_PARAM_POS);
        String autoPlay = uri.getParamHaveURLDecoder(PAGE_PARAM_AUTO_PLAY);
        String beforeActionSource = uri.getParamHaveURLDecoder("before_action_source");
        String beforeActionId = uri.getParamHaveURLDecoder("before_action_id");
        String biz_param = uri.getParamHaveURLDecoder("biz_param");

        BizParam bizParam = null;
        if (!TextUtils.isEmpty(biz_param)) {
            bizParam = ObjectMapperWrapperUtils.readValue(biz_param, BizParam.class);
        }

        if (bizParam != null) {
            if (!TextUtils.isEmpty(bizParam.getResourceId())) {
                resourceId = bizParam.getResourceId();
            }

            if (!TextUtils.isEmpty(bizParam.getCataId())) {
                cataId = bizParam.getCataId();
                cataType = String.valueOf(bizParam.getCataType());
            }

            if (TextUtils.isEmpty(pos)) {
                pos = String.valueOf(bizParam.getLocation());
            }
        }

        // Auto play defaults to true when a resource id is known and auto_play is absent;
        // otherwise auto_play is parsed. Example: resource "r1" with no auto_play gives true,
        // resource "r1" with auto_play "false" gives false, and no resource with no auto_play
        // gives false.
        boolean autoPlayBoolean = (!TextUtils.isEmpty(resourceId) && TextUtils.isEmpty(autoPlay) ? true : Boolean.valueOf(autoPlay));
        startCourseStudyActivity(context, courseId, cataType, cataId, resourceId, pos, autoPlayBoolean, beforeActionSource, beforeActionId);
    }

    public static String getBeforeActionSource() {
        return mBeforeActionSource;
    }

    public static void setBeforeActionSource(String mBeforeActionSource) {
        CourseLaunchUtil.mBeforeActionSource = mBeforeActionSource;
    }

    public static String getBeforeActionId() {
        return mBeforeActionId;
    }

    public static void setBeforeActionId(String mBeforeActionId) {
        CourseLaunchUtil.mBeforeActionId = mBeforeActionId;
    }

    /**
     * Empty until onInit runs; the setter lets callers replace it.
     */
    public static String getComponentUrlBase() {
        return mComponentUrlBase;
    }

    public static void setComponentUrlBase(String componentUrlBase) {
        mComponentUrlBase = componentUrlBase;
    }

    /**
     * Appends the raw id without URL encoding. Example: id "42" gives the course address followed
     * by ?course_id=42.
     */
    public static String getCourseComponentUrl(String courseId) {
        String url = "cmp://com.nd.sdp.component.elearning-businesscourse/course";
        url += ("?" + "course_id" + "=" + courseId);
        return url;
    }

    /**
     * Unlike getCourseComponentUrl, the parameters are joined by CmpUtils.montageCmpParam, and
     * cataType is sent as its decimal string.
     */
    public static String getCourseShareCmp(String courseId, int cataType, String cataId, String resourceId) {
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        params.put("cata_type", String.valueOf(cataType));
        params.put("cata_id", cataId);
        params.put("resource_id", resourceId);
        return CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.elearning-businesscourse/course", params);
    }

    /**
     * Needs the resource type recorded at launch; without it nothing uploads. The upload runs on
     * the io scheduler and its result is handled on the main thread. Success posts a sticky
     * catalog refresh and fires a sync-success event; failure fires a sync-error event.
     */
    private static void uploadExercise(final Context context, final String courseId, final String exerciseId) {
        com.nd.hy.android.lesson.data.model.ResourceType resourceType = CmpLaunchUtil.getLaunchResourceType();
        if (resourceType == null) {
            return;
        }
        getObservableString(resourceType, courseId, exerciseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        EventBus.postEventSticky("course_refresh_platform_catalog");
                        CmpLaunchUtil.triggerEvent(context, "ele.measure.ON_EXERCISE_SYNC_SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CmpLaunchUtil.triggerEvent(context, "ele.measure.ON_EXERCISE_SYNC_ERROR");
                    }
                });
    }

    /**
     * Picks the upload store for normal or NDR exercises. Any other type gives a stream that emits
     * one null, which uploadExercise still treats as success.
     */
    private static Observable<String> getObservableString(com.nd.hy.android.lesson.data.model.ResourceType resourceType, String courseId, String exerciseId) {
        if (resourceType == com.nd.hy.android.lesson.data.model.ResourceType.LESSON_EXERCISE) {
            return UploadExerciseProgressStore.get(courseId, exerciseId).network();
        } else if (resourceType == com.nd.hy.android.lesson.data.model.ResourceType.LESSON_NDR_EXERCISE) {
            return UploadNdrExerciseProgressStore.get(courseId, exerciseId).network();
        }
        return Observable.just(null);
    }

    /**
     * Computed once: true only when the VR-language component exists and its scene property equals
     * "VrLanLearn" ignoring case. The cached answer is returned unchanged afterwards.
     */
    public static boolean isVrLanLearn() {
        if (isVrLanLearn == null) {
            ComponentBase cb = AppFactory.instance().getComponent("com.nd.sdp.component.el-vr-language");
            if (cb != null) {
                isVrLanLearn = (cb.getComponentConfigBean().getProperty("ele_opencourse_scene_str", "").equalsIgnoreCase("VrLanLearn"));
            } else {
                isVrLanLearn = false;
            }
        }
        return isVrLanLearn;
    }

    /**
     * Both delegates are bound to the same channel key, so lazy init matches the key that
     * getCourseIntent installs.
     */
    public static RxPageDelegate getLazyActivityDelegate(Object object, ICallback<Bundle> task) {
        return new LazyActivityPageDelegate(object, task, CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object object, ICallback<Bundle> task) {
        return new LazyFragmentPageDelegate(object, task, CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME);
    }

    /**
     * Null until onInit runs, then the configured template id.
     */
    public static String getFeedbackTemplateId() {
        return feedbackTemplateId;
    }

    /**
     * Reads the environment lazily when onInit has not set it, and caches it for later calls.
     */
    public static ProtocolConstant.ENV_TYPE getEnvType() {
        if (mEnvType == null) {
            mEnvType = AppFactory.instance().getConfigManager().getEnvironment();
        }
        return mEnvType;
    }
}

/*
 * Acts as the course component's entry point: it loads component settings once, turns page URIs
 * and component events into screens, page wrappers, download scheduling and local progress
 * updates. onInit reads the component config bean into static fields and singletons, and it is
 * guarded by isOnInit. Most launch and download paths call checkInit first, which runs onInit
 * lazily when the component is registered, so those fields hold configured values before they are
 * read. getCourseIntent builds the study screen's tab list and configuration and also records the
 * before-action source and id, which receiveEvent can later clear. Store queries and network calls
 * run on the io scheduler, and their results are handled on the main thread or a new thread.
 */
package com.nd.hy.android.course.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.CourseHermesAppHelper;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.activity.AllCourseDownloadActivity;
import com.nd.hy.android.course.activity.CourseListActivity;
import com.nd.hy.android.course.activity.CourseTestActivity;
import com.nd.hy.android.course.data.CourseAnswerInfo;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.view.resource.ResourceListActivity;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.android.course.fragment.CourseExamFragment;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.hy.android.course.model.BizCmpParam;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.android.elearning.course.data.model.BatchEnrollRst;
import com.nd.hy.android.elearning.course.data.model.CatalogUserData;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.EnrollVo;
import com.nd.hy.android.elearning.course.data.model.UserCourseActivityChange;
import com.nd.hy.android.elearning.course.data.model.UserCourseProgressChange;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseSdpConfig;
import com.nd.hy.android.error.log.ErrorLog;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.CourseStudyModule;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.download.DownloadAlarmHelper;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.DownloadTimerHelper;
import com.nd.hy.android.platform.course.core.download.base.CourseResourceDownloadPolicy;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.CourseServiceManager;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.service.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.service.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.service.store.CourseTimerStore;
import com.nd.hy.android.platform.course.core.service.store.UploadExerciseProgressStore;
import com.nd.hy.android.platform.course.core.service.store.UploadNdrExerciseProgressStore;
import com.nd.hy.android.platform.course.core.tabinstance.QaTabInstance;
import com.nd.hy.android.platform.course.core.tabinstance.TutorTabInstance;
import com.nd.hy.android.platform.course.core.utils.CheckPositionConfig;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.platform.course.core.utils.MapPlatformUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.hy.android.platform.course.core.utils.SdpConfigUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.CourseStudyPhoneActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyPhoneXActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyTabletActivity;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.content.StudyContentFragment;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.config.EleCourseSdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Has only static members and keeps its state in static fields, so the whole process sees one
 * shared configuration.
 */
public class CourseLaunchUtil {

    /**
     * Used as the log tag when addNote cannot parse the location parameter.
     */
    private static final String TAG = CourseLaunchUtil.class.getName();
    /** 课程组件ID */
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    /**
     * Page names that goPageDirect and getPage compare against PageUri.getPageName(); "ecourse" is
     * also the page segment that getCourseComponentUrl builds.
     */
    public static final String PAGE_NAME_COURSE = "ecourse";
    public static final String PAGE_NAME_COURSE_LIST = "courselist";
    public static final String PAGE_NAME_ALL_DOWNLOAD_LIST = "alldownloadlist";
    public static final String PAGE_NAME_COURSE_TEST = "test";
    public static final String PAGE_NAME_DOWNLOAD_RESOURCE_LIST = "downloadResourceList";

    /**
     * Query parameter names read from a PageUri; courseId and resource_id are also written by
     * getCourseComponentUrl, so the URLs it builds can be parsed back here.
     */
    public static final String PAGE_PARAM_COURSE_ID = "courseId";
    public static final String PAGE_PARAM_RESOURCE_ID = "resource_id";
    public static final String PAGE_PARAM_LOCATION = "location";

    /**
     * receiveEvent compares both event names with equalsIgnoreCase, so any letter case matches.
     */
    public static final String UC_ON_LOGIN_SUCCESS = "uc_on_login_success";
    public static final String UC_ON_LOGOUT = "uc_on_logout";
    // 播放器参数
    private static final String VIDEO_CHECK_POSITION = "video_check_position";
    // 预加载开关
    private static final String OPEN_PRE_DOWNLOAD = "open_pre_download";
    // 录屏开关
    private static final String ENABLE_SCREEN_CAPTURE = "enable_screen_capture";
    // 默认展示Tab页：0-默认Tab页；1-课程信息；2-课程目录；
    private static final String DEFAULT_TAB = "default_tab";
    // 模板类型
    public static final String DEVICE_MODE = "device_mode";
    // 皮肤类型
    private static final String SKIN_TYPE = "UIStyle";
    // 是否显示节索引
    private static final String SHOW_SECTION_INDEX = "showSectionIndex";
    // 开启自动预加载
    private static final String OPEN_AUTO_DOWNLOAD = "open_auto_download";

    /**
     * Cached environment type; onInit fills it and getEnvType fills it lazily when onInit has not
     * run.
     */
    private static ProtocolConstant.ENV_TYPE mEnvType;
    /**
     * Set at the end of onInit and cleared by destroyinitECourse; while it is false, checkInit
     * tries onInit again.
     */
    @Restore
    private static boolean isOnInit;
    /**
     * Pre-download switch from the component config (default false). It gates addCourseDownload,
     * downloadAllResources, changeCourseCalendarTime and deleteCourseDownload.
     */
    @Restore
    private static boolean isOpenPreDownload;
    /**
     * Screen capture switch from the config (default true), copied into each
     * CourseStudyConfiguration by getCourseIntent.
     */
    @Restore
    private static boolean enableScreenCapture;
    /**
     * Configured default tab: 1 selects the course info tab and 2 selects the content tab. Any
     * other value leaves the choice to the configuration builder, unless getCourseIntent overrides
     * it for a resource id or auto play.
     */
    @Restore
    private static int defaultTab;
    /**
     * Before-action source and id of the most recent launch, written by getCourseIntent and
     * cleared by receiveEvent when a matching change_before_action_event arrives.
     */
    @Restore
    private static String mBeforeActionSource;
    @Restore
    private static String mBeforeActionId;
    /**
     * Boxed so that null can mean not yet computed; isVrLanLearn fills it once and then keeps the
     * result.
     */
    @Restore
    private static Boolean isVrLanLearn;

    /**
     * Channel key passed to the lazy page delegates, and used as the LazyLoad key when none has
     * been set.
     */
    public static final String KEY_E_COURSE_CHANNEL_NAME = SdpConfigUtil.KEY_E_COURSE_CHANNEL_NAME;

    /**
     * 初始化组件配置
     */
    public synchronized static void onInit(ComponentBase base) {
        // The method is synchronized, and the flag is set only at the end, so concurrent checkInit
        // calls cannot run initialization twice. If any step throws, the flag stays false and the
        // next checkInit retries everything.
        if (!isOnInit) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            mEnvType = configManager.getEnvironment();
            String id = base.getId();
            // URLs are initialized first because the ErrorLog setup below reads getPlayErrorUrl().
            EleCourseUrl.INSTANCE.initUrl(id);
            // DbFlow must be ready before any store query or DbflowBrite.save in this class runs.
            initDbFlow(base.getContext());
            ErrorLog.getInstance().init("", EleCourseUrl.INSTANCE.getPlayErrorUrl(), 0,
                                        CourseUCManager.getUserId(), CourseUCManager.getNickName());
            IConfigBean configBean = configManager.getComponentConfigBean(id);
            // Each property falls back to the default given here when the config omits it, for
            // example video_check_position defaults to true and default_tab to 0.
            boolean videoCheckPosition = configBean.getPropertyBool(VIDEO_CHECK_POSITION, true);
            isOpenPreDownload = configBean.getPropertyBool(OPEN_PRE_DOWNLOAD, false);
            enableScreenCapture = configBean.getPropertyBool(ENABLE_SCREEN_CAPTURE, true);
            defaultTab = configBean.getPropertyInt(DEFAULT_TAB, 0);

            boolean isAutoDownload = configBean.getPropertyBool(OPEN_AUTO_DOWNLOAD, false);
            AutoDownloadConfig.setIsOpenAutoDownload(isAutoDownload);
            CheckPositionConfig.getInstance().setCheckPosition(videoCheckPosition);

            int deviceMode = configBean.getPropertyInt(DEVICE_MODE, 0);
            int skinType = configBean.getPropertyInt(SKIN_TYPE, 0);
            boolean showSectionIndex = configBean.getPropertyBool(SHOW_SECTION_INDEX, false);
            // These values are written into the shared CourseSdpConfig singleton rather than kept
            // here, so the rest of the module reads them from there.
            CourseSdpConfig.INSTANCE.deviceMode = deviceMode;
            CourseSdpConfig.INSTANCE.skinType = skinType;
            CourseSdpConfig.INSTANCE.showSectionIndex = showSectionIndex;
            CourseSdpConfig.INSTANCE.enableCoverImageBlurred = configBean.getPropertyBool("enable_coverImage_blurred", false);

            Logger.d("deviceMode:" + deviceMode);
            Logger.d("skinType:" + skinType);
            // Uses the application context from AppContextUtil, not the component's context.
            CourseHermesAppHelper.initBuild(AppContextUtil.getContext());
            isOnInit = true;
        }
    }

    /**
     * Tears down the download manager helper and the app helper and clears the init flag so the
     * next checkInit runs onInit again; the other static settings keep their values until onInit
     * overwrites them.
     */
    public static void destroyinitECourse() {
        DownloadManagerHelper.destroy();
        CourseHermesAppHelper.recycle();
        isOnInit = false;
    }

    /**
     * 开启所有课程下载页面
     */
    public static void startAllCourseDownloadActivity(Context context, PageUri pageUri) {
        // 初始化下载模块
        CourseStudyModule.initDownload(context, CourseDeviceModeUtil.isPad());

        // Pads open the all-courses download screen; other devices open the download set screen on
        // a chosen tab.
        if (CourseDeviceModeUtil.isPad()) {
            // pad端
            AllCourseDownloadActivity.start(context);
        } else {

            // 手机端
            String tabType = pageUri.getParamHaveURLDecoder("tab_type");
            // A missing tab_type selects tab 0. The value goes through Integer.parseInt, so it
            // must be a decimal integer such as "1".
            int typeValue = tabType != null ? Integer.parseInt(tabType) : 0;
            DownloadSetActivity.start(context,
                                      new DownloadSetActivity.Config.Builder().setSelectTabType(typeValue).build());

        }
    }

    /**
     * 开启我的课程页
     */
    public static void startCourseListActivity(Context context) {
        // Starts the course list with the given context and adds no intent flags.
        context.startActivity(new Intent(context, CourseListActivity.class));
    }

    /**
     * 开启课程播放页
     */
    public static void startCourseStudyActivity(Context context, String courseId) {
        // Shortest overload: no resource id, auto play off and no before-action data.
        startCourseStudyActivity(context, courseId, null, false, null, null);
    }

    /**
     * 开启课程播放页
     */
    public static void startCourseStudyActivity(Context context, String courseId, boolean autoPlay) {
        // Same as the shortest overload but with the caller's autoPlay choice.
        startCourseStudyActivity(context, courseId, null, autoPlay, null, null);
    }

    /**
     * 开启课程播放页
     */
    public static void startCourseStudyActivity(Context context, String courseId, String resourceId) {
        // Passing a resource id turns auto play on, which also makes getCourseIntent select the
        // content tab.
        startCourseStudyActivity(context, courseId, resourceId, true, null, null);
    }

    /**
     * 开启课程播放页
     */
    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay) {
        // Resource id and autoPlay are both explicit, with no before-action data.
        startCourseStudyActivity(context, courseId, resourceId, autoPlay, null, null);
    }

    /**
     * Every startCourseStudyActivity overload ends here; it picks the study activity for the
     * device mode, fills the intent through getCourseIntent and starts it.
     */
    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, String location,
                                                boolean autoPlay, String beforeActionSource, String beforeActionId) {
        // Runs first so that defaultTab, enableScreenCapture and the device-mode config are loaded
        // before getCourseIntent reads them.
        checkInit();
        Intent intent;
        // Pad mode is checked before X mode, so a device that reports both gets the tablet
        // activity.
        if (CourseDeviceModeUtil.isPad()) {
            intent = new Intent(context, CourseStudyTabletActivity.class);
        } else if (CourseDeviceModeUtil.isXStudy()){
            intent = new Intent(context, CourseStudyPhoneXActivity.class);
        }else {
            intent = new Intent(context, CourseStudyPhoneActivity.class);
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // showBackIcon is true for direct launches; the wrapper path passes false instead.
        intent = getCourseIntent(courseId, resourceId, location, autoPlay, intent, true, beforeActionSource, beforeActionId);
        context.startActivity(intent);
    }

    /**
     * 开启课程播放页
     */
    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay,
                                                String beforeActionSource, String beforeActionId) {
        // Adds a null location and forwards to the full launcher.
        startCourseStudyActivity(context, courseId, resourceId, null, autoPlay, beforeActionSource, beforeActionId);
    }

    /**
     * 获取课程组件Wrapper
     */
    public static PageWrapper getCourseWrapper(String courseId, String resourceId, boolean auto_play) {
        // Builds the same tab setup as a direct launch but returns it inside a PageWrapper and
        // starts nothing. Because null before-action values are passed, calling it clears any
        // before-action data recorded earlier.
        checkInit();
        PageWrapper wrapper;
        if (CourseDeviceModeUtil.isPad()) {
            wrapper = new PageWrapper(CourseStudyTabletActivity.class.getName());
        } else if (CourseDeviceModeUtil.isXStudy()){
            wrapper = new PageWrapper(CourseStudyPhoneXActivity.class.getName());
        } else {
            wrapper = new PageWrapper(CourseStudyPhoneActivity.class.getName());
        }

        // A bare Intent is enough here because the wrapper supplies the target class name;
        // showBackIcon false makes the builder use custom back icon 0.
        Intent intent = getCourseIntent(courseId, resourceId, null, auto_play, new Intent(), false, null, null);
        wrapper.setIntent(intent);

        return wrapper;
    }

    /**
     * Lazy initialization for entry points that may run before the host called onInit. If the
     * component is not registered, nothing happens and the static settings keep their Java
     * defaults (false, 0, null).
     */
    private static void checkInit() {
        if (!isOnInit) {
            ComponentBase base = AppFactory.instance().getComponent(COMPONENT_ID);
            if (base != null) {
                onInit(base);
            }
        }

    }

    /**
     * 获取课程组件Wrapper
     */
    public static PageWrapper getCourseListWrapper() {
        // Wraps the course list activity by class name with no intent extras.
        return new PageWrapper(CourseListActivity.class.getName());
    }

    /**
     * 事件监听
     */
    public static void receiveEvent(Context context, String event, MapScriptable params) {
        // Dispatches component events by name. Most branches match with equalsIgnoreCase, but
        // event_e_vr_learning_project and ELENROLL_STATE_CHANGE use equals and therefore need
        // exact case.
        if (UC_ON_LOGIN_SUCCESS.equalsIgnoreCase(event)) {
            // UC 登录行为事件监听
            onUcLogin();
        } else if (UC_ON_LOGOUT.equalsIgnoreCase(event)) {
            // UC 注销行为事件监听
            if (params != null) {
                // toString() lets both a Boolean true and the string "true" pass the check below.
                String res = params.get("success").toString();
                if (TextUtils.equals(res, "true")) {
                    onUcLogout();
                }
            }

        } else if ("change_before_action_event".equalsIgnoreCase(event)) {
            //与当前记录的前置行为一致时清除
            String before_action_source = (String)params.get("before_action_source");
            String before_action_id = (String)params.get("before_action_id");
            // Clears the stored values only when both incoming ids are non-empty and equal to what
            // was recorded, so an event for another launch leaves the current one in place.
            if (!StringUtil.isEmpty(before_action_source) && !StringUtil.isEmpty(before_action_id)
                    && before_action_source.equals(getBeforeActionSource()) && before_action_id.equals(
                    getBeforeActionId())) {
                setBeforeActionSource(null);
                setBeforeActionId(null);
            }
        } else if ("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS".equalsIgnoreCase(event)){
            //用户兑换了证书的广播，需要更新对应目录状态

            String objectType = (String)params.get("ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE");
            // Only certificate exchanges for a chapter or a whole course trigger a progress
            // refresh; other object types are ignored.
            if (!StringUtil.isEmpty(objectType)){
                if (objectType.equals("chapter") || objectType.equals("course")){
                    //目录进度改变，则更新课程状态
                    MethodBridgeUtil.refreshAfterProgress(true);
                }
            }
        }else if ("ele.measure.ON_EXERCISE_START".equalsIgnoreCase(event) || "ele.measure.ON_EXERCISE_SUBMIT".equalsIgnoreCase(
                event)) {
            // 仅当事件对应当前启动的练习和课程时才同步进度
            String exerciseId = (String) params.get("EXERCISE_ID");
            String customData = (String) params.get("CUSTOM_DATA");
            // The event is acted on only when its exercise id equals the launched exercise and its
            // CUSTOM_DATA equals the launched course. CUSTOM_DATA is then passed on as the
            // business course id.
            String launchExerciseId = CmpLaunchUtil.getLaunchExerciseId();
            String launchCourseId = CmpLaunchUtil.getLaunchCourseId();
            if (!StringUtil.isEmpty(exerciseId) && !StringUtil.isEmpty(customData)
                    && !StringUtil.isEmpty(launchCourseId) && !StringUtil.isEmpty(launchExerciseId)
                    && exerciseId.equals(launchExerciseId) && customData.equals(launchCourseId)) {
                uploadExercise(context, customData, exerciseId);
            }
        } else if ("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER".equalsIgnoreCase(event)) {
            String answerJson = (String) params.get("VIDEO_EXERCISE_ANSWER");
            String customData = (String) params.get("CUSTOM_DATA");
            try {
                // The answer JSON is read as an ArrayList of CourseAnswerInfo through a parametric
                // type; a parse IOException is printed and the answers are not saved.
                List<CourseAnswerInfo> answers = ObjectMapperUtils.getMapperInstance().readValue(answerJson,
                        ObjectMapperUtils.constructParametricType(ArrayList.class, CourseAnswerInfo.class));
                VideoExerciseUtil.saveAnswer(answers, customData);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("event_e_vr_learning_project".equals(event)) {
            // Re-reads the task filter from the config module and installs it on DownloadHelper.
            DownloadHelper.setTaskFilter(ECourseConfigModule.getTaskFilter());
        } else if ("ELENROLL_STATE_CHANGE".equals(event)) {
            // Only sets a static flag on the study activity, which is read there later; nothing is
            // refreshed here.
            BaseCourseStudyActivity.isNeedRefreshEnroll = true;
        } else if ("add_note_top_biz_view_course_biz_view".equalsIgnoreCase(event)) {
            //课程笔记
            NoteHandleUtil.handleNoteBizView(context, params, true, false, false);
        } else if ("my_note_biz_view_course_biz_view".equalsIgnoreCase(event)) {
            //我的笔记
            NoteHandleUtil.handleNoteBizView(context, params, false, true, true);
        } else if ("all_course_my_note_biz_view_course_biz_view".equalsIgnoreCase(event)) {
            //全部课程笔记
            NoteHandleUtil.handleNoteBizView(context, params, false, true, false);
        } else if ("edit_note_top_biz_view_course_biz_view".equalsIgnoreCase(event)) {
            //编辑课程笔记
            NoteHandleUtil.handleEditNoteBizViewEvent(context, params);
        } else if ("all_note_biz_view_course_biz_view".equalsIgnoreCase(event)) {
            //全部笔记
            NoteHandleUtil.handleNoteBizView(context, params, true, true, false);
        } else if ("EVENT_SWITCH_TAB_TO_CTF".equalsIgnoreCase(event)) {
            // Uses the same string resource that buildCertificateTabItem uses as the certificate
            // tab title, so the posted title equals that tab's title.
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("tabTitle", context.getString(R.string.ele_course_tab_certificate));
            EventBus.postEvent("com.nd.hy.android.platform.course.SwitchTabTo",scriptable);
        }else if ("EVENT_SWITCH_TAB_TO_CATALOG".equalsIgnoreCase(event)) {
            MapScriptable scriptable = new MapScriptable();
            // In VR language mode the task title is posted; otherwise the job course tab title is
            // posted.
            scriptable.put("tabTitle", context.getString(isVrLanLearn()? R.string.course_tab_title_task:R.string.course_str_job_course_tab_title));
            EventBus.postEvent("com.nd.hy.android.platform.course.SwitchTabTo",scriptable);
        } else if ("EVENT_NOTIFY_ENROLL_BECOME_CADET".equalsIgnoreCase(event)) {
            //成为学员回调
            beCadet(params);
        } else if ("user_course_activity_change".equalsIgnoreCase(event)) {
            // 课程单个资源学习状态变化
            updateResourceProgress(params);
        } else if ("user_course_progress_change".equalsIgnoreCase(event)) {
            // 课程进度信息变化
            updateCourseProgress(params);
        } else if ("EVENT_PRE_DOWNLOAD_ALL".equalsIgnoreCase(event)) {
            // 预下载课程全部资源
            String courseID = (String) params.get("course_id");
            // Pre-downloads every eligible resource of the course, subject to the checks in
            // downloadAllResources.
            downloadAllResources(courseID);
        } else if ("event_time_table_add_course".equalsIgnoreCase(event)) {
            // course_id
            String extra_fields = (String)params.get("extra_fields");
            // course_id is taken from the extra_fields JSON string; getValueByKey returns null for
            // bad JSON or a missing key, and the empty check below drops that case.
            String courseId = getValueByKey(extra_fields,"course_id");
            Log.i("event_time_table_add", "courseId:" + courseId);
            if (!TextUtils.isEmpty(courseId)){
                // Adding, deleting and re-timing a timetable course are all handled the same way:
                // the course's timers are fetched again and its alarms rescheduled.
                resetCourseDownload(context, courseId);
            }
        } else if ("event_time_table_delete_course".equalsIgnoreCase(event)) {
            // course_id
            String extra_fields = (String)params.get("extra_fields");
            // Same extraction and handling as the add-course branch.
            String courseId = getValueByKey(extra_fields,"course_id");
            Log.i("event_time_table_delete", "courseId:" + courseId);
            if (!TextUtils.isEmpty(courseId)){
                resetCourseDownload(context, courseId);
            }
        } else if ("event_time_table_change_course_time".equalsIgnoreCase(event)) {
            // course_id
            String extra_fields = (String)params.get("extra_fields");
            // Same extraction and handling as the add-course branch.
            String courseId = getValueByKey(extra_fields,"course_id");
            Log.i("event_time_table_change", "courseId:" + courseId);
            if (!TextUtils.isEmpty(courseId)){
                resetCourseDownload(context, courseId);
            }
        } else if ("EVENT_BOOT_COMPLETE".equalsIgnoreCase(event)) {
            // 手机重启
            resetDownloadTimer(context);
        }
    }

    /**
     * Restores download alarms from locally saved timers after a reboot. It initializes the app
     * helper and DbFlow directly rather than through checkInit, so the query works even when
     * onInit has not run.
     */
    private static void resetDownloadTimer(Context context) {
        CourseHermesAppHelper.initBuild(context);
        initDbFlow(context);
        // defer postpones the database query until subscription, so it runs on the io scheduler
        // rather than on the caller's thread.
        Observable.defer(new Func0<Observable<List<CourseTimer>>>() {
            @Override
            public Observable<List<CourseTimer>> call() {
                List<CourseTimer> queryList = DownloadTimerHelper.createQueryObj().queryList();
                return Observable.just(queryList);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<CourseTimer>>() {
              @Override
              public void call(List<CourseTimer> list) {
                  // Settings are stored per user; the file name ends with the current user id.
                  SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context,
                                                                                          "sp_course_regular_download_setting_"
                                                                                          + CourseUCManager.getUserId());
                  int startTime = sharedPreferencesUtil.getInt(
                          "course_auto_download_start_time", 1);
                  int startTimeUnit = sharedPreferencesUtil.getInt(
                          "course_auto_download_start_time_unit", 0);
                  // The lead time is startTime hours when the unit is 0 and startTime days
                  // otherwise. For example, 2 with unit 0 gives 7,200,000 ms, and 2 with unit 1
                  // gives 172,800,000 ms; with no saved values the result is 1 hour.
                  long convertStartDownloadTime = startTime
                                                  * (startTimeUnit == 0 ? 3600000
                                                             : 86400000);
                  long currentTimeMillis = System.currentTimeMillis();
                  if (list != null) {
                      for (CourseTimer courseTimer : list) {
                          // The begin alarm fires the lead time before the timer's begin date. For
                          // example, with a begin of 10:00 and a 1-hour lead, leftTime is 9:00.
                          long leftTime = TimeUtil.isoToDate(courseTimer.getBeginDate()).getTime()
                                          - convertStartDownloadTime;
                          long rightTime = TimeUtil.isoToDate(courseTimer.getEndDate()).getTime();

                          // Before the window both alarms are set, inside it only the end alarm is
                          // set, and after the end none are set. The request codes come from the
                          // saved timer, so the alarms replace the ones created by
                          // resetCourseDownload.
                          if (currentTimeMillis < leftTime) {
                              DownloadAlarmHelper.startAlarm(context, leftTime, courseTimer.getCourseId(), courseTimer
                                      .getBeginRequestCode());
                              DownloadAlarmHelper.startAlarm(context, rightTime, courseTimer.getCourseId(),
                                                             courseTimer.getEndRequestCode());
                          } else if (currentTimeMillis < rightTime) {
                              DownloadAlarmHelper.startAlarm(context, rightTime, courseTimer.getCourseId(), courseTimer
                                      .getEndRequestCode());
                          }
                          // The waiting-list state is decided for every timer, including expired
                          // ones, by DownloadTimerHelper from the course id and lead time.
                          boolean isWaiting = DownloadTimerHelper.isStartDownload(courseTimer.getCourseId(),
                                                                                  convertStartDownloadTime);
                          DownloadHelper.toggleCourseWaitingList(courseTimer.getCourseId(), isWaiting);
                      }
                  }
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  // Errors from the boot-time query are only logged.
                  Log.i("BootReceiver", throwable.getMessage());
              }
          });
    }

    /**
     * Applies a pushed course progress change to the cached CourseInfo. A missing or non-string
     * content value, malformed JSON, or a missing event value is ignored silently.
     */
    private static void updateCourseProgress(MapScriptable params) {
        if (params != null) {
            Object content = params.get("content");
            if (content instanceof String) {
                Gson gson = new Gson();
                UserCourseProgressChange progressChange = null;
                try {
                    progressChange = gson.fromJson((String) content, UserCourseProgressChange.class);
                } catch (JsonSyntaxException jsonSyntaxException) {
                }

                if (progressChange != null) {
                    final UserCourseProgressChange.EventValueBean eventValue = progressChange.getEventValue();
                    if (eventValue != null) {
                        // A course that reaches exactly 100 percent also triggers an exam list
                        // refresh before the cache update.
                        if (eventValue.getProgressPercent() == 100){
                            MethodBridgeUtil.refreshExamList();
                        }

                        // The numeric user id is turned into a string by appending "" because the
                        // store is keyed by string ids.
                        CourseInfoStore.get(eventValue.getCourseId(), eventValue.getUserId() +"")
                                .query()
                                .map(new Func1<CourseInfo, CourseInfo>() {
                                    @Override
                                    public CourseInfo call(CourseInfo courseInfo) {
                                        // The map and doOnNext steps pass a null CourseInfo
                                        // through unchanged, so a course that is not cached is
                                        // neither updated nor saved.
                                        if (courseInfo != null) {
                                            courseInfo.copyCourseUserData(eventValue);
                                        }
                                        return courseInfo;
                                    }
                                })
                                .doOnNext(new Action1<CourseInfo>() {
                                    @Override
                                    public void call(CourseInfo courseInfo) {
                                        if (courseInfo != null) {
                                            // The updated record is saved on the io thread before
                                            // it is mapped and posted, so listeners that read the
                                            // cache see the new values.
                                            DbflowBrite.save(courseInfo);
                                        }
                                    }
                                })
                                .map(new Func1<CourseInfo, PlatformCourseInfo>() {
                                    @Override
                                    public PlatformCourseInfo call(CourseInfo courseInfo) {
                                        if (courseInfo != null) {
                                            return MapPlatformUtil.mapPlatformCourseInfo(courseInfo,
                                                                                         courseInfo.getId());
                                        }
                                        return null;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<PlatformCourseInfo>() {
                                    @Override
                                    public void call(PlatformCourseInfo platformCatalog) {
                                        // Posted as a normal event; the resource progress path in
                                        // updateResourceProgress posts its event as sticky
                                        // instead.
                                        EventBus.postEvent("com.nd.hy.android.platform.course.updateCourseProgress",
                                                           platformCatalog);
                                    }
                                }, new Action1<Throwable>() {
                                    // Query or save failures are ignored without logging.
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
                    }
                }

            }
        }
    }

    /**
     * Fetches the course's timers from the network and schedules start and end alarms, drawing
     * fresh request codes from a per-user counter. It then saves the timers with their codes and
     * updates the course's waiting-list state.
     */
    private static void resetCourseDownload(final Context context, final String courseId) {
        checkInit();
        CourseTimerStore.get(courseId, CourseUCManager.getUserId()).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseTimer>>() {
                    @Override
                    public void call(List<CourseTimer> courseTimerList) {
                        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(
                                context, "sp_course_regular_download_setting_" + CourseUCManager.getUserId());
                        int startTime = sharedPreferencesUtil.getInt(
                                "course_auto_download_start_time", 1);
                        int startTimeUnit = sharedPreferencesUtil.getInt(
                                "course_auto_download_start_time_unit", 0);
                        // Same lead-time rule as resetDownloadTimer: startTime hours when the unit
                        // is 0 and startTime days otherwise.
                        long convertStartDownloadTime = startTime * (startTimeUnit == 0 ? 3600000 : 86400000);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Last request code handed out; it starts at 10 when none has been stored,
                        // so the first code used is 11.
                        int maxRequestCode = sharedPreferencesUtil.getInt("download_max_request_code", 10);
                        // Becomes true only when some timer's window is already open (now between
                        // leftTime and the end); timers that are entirely in the future leave it
                        // false.
                        boolean inWaitingList = false;
                        if (courseTimerList != null) {
                            for (CourseTimer courseTimer : courseTimerList) {
                                long leftTime = TimeUtil.isoToDate(courseTimer.getBeginDate()).getTime()
                                                - convertStartDownloadTime;
                                long rightTime = TimeUtil.isoToDate(courseTimer.getEndDate()).getTime();
                                if (currentTimeMillis < leftTime) {
                                    // Each future timer uses two new codes. For example, with a
                                    // stored 10, its begin alarm gets 11 and its end alarm gets
                                    // 12, and 12 is written back.
                                    maxRequestCode += 1;
                                    DownloadAlarmHelper.startAlarm(context, leftTime, courseId, maxRequestCode);
                                    courseTimer.setBeginRequestCode(maxRequestCode);
                                    maxRequestCode += 1;
                                    DownloadAlarmHelper.startAlarm(context, rightTime, courseId, maxRequestCode);
                                    courseTimer.setEndRequestCode(maxRequestCode);
                                } else if (currentTimeMillis < rightTime) {
                                    // An open window needs only an end alarm, which takes one new
                                    // code.
                                    maxRequestCode += 1;
                                    DownloadAlarmHelper.startAlarm(context, rightTime, courseId, maxRequestCode);
                                    courseTimer.setEndRequestCode(maxRequestCode);
                                    inWaitingList = true;
                                }
                            }
                        }
                        // Saved even when the list is null, so numbering continues from here on
                        // the next call and codes are not reused.
                        sharedPreferencesUtil.putInt("download_max_request_code", maxRequestCode);
                        // The timers are saved with their new request codes so that
                        // resetDownloadTimer can re-arm the same alarms after a reboot.
                        DownloadTimerHelper.deferSaveToDisk(context, courseTimerList, courseId);
                        DownloadHelper.toggleCourseWaitingList(courseId, inWaitingList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("PreDownload", throwable.getMessage());
                    }
                });
    }

    /**
     * Moves the waiting-list start and end times of existing download tasks for every resource in
     * the cached catalog. It does nothing when pre-download is off.
     */
    private static void changeCourseCalendarTime(final String courseId, final String startTime,
                                                 final String endTime) {
        if (!isOpenPreDownload) {
            return;
        }
        checkInit();
        CourseCatalogStore.get(courseId, CourseUCManager.getUserId())
                          .query()
                          .doOnNext(new Action1<CourseCatalog>() {
                              @Override
                              public void call(CourseCatalog courseCatalog) {
                                  if (courseCatalog != null) {
                                      PlatformCatalog catalog = MapPlatformUtil.mapPlatformCatalog(courseCatalog);
                                      List<PlatformResource> resourceItems = NextResourceHelper.convertToResourceItems(
                                              catalog);
                                      // Resources that have no download task are skipped; no task
                                      // is created here.
                                      for (PlatformResource platformResource : resourceItems) {
                                          DownloadTask downloadTask = DownloadHelper.getDownloadTask(
                                                  platformResource.getType(), platformResource.getUuid());
                                          if (downloadTask != null) {
                                              DownloadHelper.changeWaitingListCalendarTime(downloadTask, startTime, endTime);
                                          }
                                      }
                                  }
                              }
                          })
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<CourseCatalog>() {
                              @Override
                              public void call(CourseCatalog courseCatalog) {
                                  Log.i("PreDownload", "change calendar time success");
                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {
                                  Log.i("PreDownload", throwable.getMessage());
                              }
                          });
    }

    /**
     * Reads one field from a JSON object string. Null JSON, malformed JSON or a missing key all
     * give null. Android's JSONObject.getString coerces non-string values, so {"course_id":123}
     * yields "123".
     */
    public static String getValueByKey(String json, String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = (json != null) ? new JSONObject(json) : null;
        } catch (JSONException e) {
        }

        if (jsonObject != null) {
            try {
                return jsonObject.getString(key);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Deletes the download task of every catalog resource that has one, passing true to
     * DownloadManager.delete. It does nothing when pre-download is off.
     */
    private static void deleteCourseDownload(final String courseId) {
        if (!isOpenPreDownload) {
            return;
        }
        checkInit();
        CourseCatalogStore.get(courseId, CourseUCManager.getUserId())
                          .query()
                          .doOnNext(new Action1<CourseCatalog>() {
                              @Override
                              public void call(CourseCatalog courseCatalog) {
                                  if (courseCatalog != null) {
                                      PlatformCatalog catalog = MapPlatformUtil.mapPlatformCatalog(courseCatalog);
                                      List<PlatformResource> resourceItems = NextResourceHelper.convertToResourceItems(
                                              catalog);
                                      for (PlatformResource platformResource : resourceItems) {
                                          DownloadTask downloadTask = DownloadHelper.getDownloadTask(
                                                  platformResource.getType(), platformResource.getUuid());
                                          if (downloadTask != null) {
                                              DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);
                                          }
                                      }
                                  }
                              }
                          })
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<CourseCatalog>() {
                              @Override
                              public void call(CourseCatalog courseCatalog) {
                                  Log.i("PreDownload", "delete courseId:" + courseId);
                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {
                                  Log.i("PreDownload", throwable.getMessage());
                              }
                          });
    }

    /**
     * 加入预下载
     */
    // 新资源使用 startTime 和 endTime 加入下载，已有任务则修改其开始和结束时间
    private static void addCourseDownload(final Context context, final String courseId, final String startTime,
                                          final String endTime) {
        checkInit();
        // checkInit runs before this check so that the pre-download flag has been loaded from
        // config; the method also stops when no user is logged in or the course id is empty.
        if (!isOpenPreDownload || !CourseUCManager.isUserLogin() || TextUtils.isEmpty(courseId)) {
            return;
        }

        // zip waits for one CourseInfo and one CourseCatalog from the local stores and combines
        // them, so both queries must emit before anything is queued.
        Observable.zip(CourseInfoStore.get(courseId, CourseUCManager.getUserId())
                                      .query(),
                       CourseCatalogStore.get(courseId, CourseUCManager.getUserId())
                                         .query(),
                       new Func2<CourseInfo, CourseCatalog, List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                           @Override
                           public List<Pair<PlatformCourseInfo, PlatformResource>> call(CourseInfo courseInfo,
                                                                                        CourseCatalog courseCatalog) {
                               // If either record is missing, null is emitted and the subscriber
                               // skips queuing.
                               if (courseInfo != null && courseCatalog != null) {
                                   PlatformCourseInfo baseCourseInfo = MapPlatformUtil.mapPlatformCourseInfo(
                                           courseInfo, courseId);

                                   PlatformCatalog catalog = MapPlatformUtil.mapPlatformCatalog(courseCatalog);
                                   List<PlatformResource> resourceItems = NextResourceHelper.convertToResourceItems(
                                           catalog);

                                   List<Pair<PlatformCourseInfo, PlatformResource>> pairs = new ArrayList<>();
                                   for (PlatformResource resource : resourceItems) {
                                       ExtendData exData = resource.getExData();
                                       // A resource qualifies only if it is a video, document, NDR
                                       // video, NDR document or panorama, is not locked, and has
                                       // courseResource_isallowed_download set to true.
                                       if ((resource.getType() == ResourceType.VIDEO || resource.getType()
                                               == ResourceType.DOCUMENT || resource.getType() == ResourceType.NDR_VIDEO
                                               || resource.getType() == ResourceType.NDR_DOCUMENT
                                               || resource.getType() == ResourceType.PANORAMA) && //
                                           resource.getStatus() != ResourceStatus.LOCK && //
                                           exData.containsKey("courseResource_isallowed_download") && //
                                           ((boolean) exData.get("courseResource_isallowed_download"))) {
                                           DownloadTask downloadTask = DownloadHelper.getDownloadTask(
                                                   resource.getType(), resource.getUuid());
                                           // Resources without a task are collected for queuing.
                                           // Resources that already have a task get startTime and
                                           // endTime applied directly; the new ones are handed to
                                           // downloadWaitingList without those times.
                                           if (downloadTask == null) {
                                               pairs.add(new Pair<PlatformCourseInfo, PlatformResource>(
                                                       baseCourseInfo, resource));
                                           } else {
                                               // 修改开始和结束时间
                                               DownloadHelper.changgeToWaitingList(downloadTask, startTime, endTime);
                                           }
                                       }
                                   }
                                   return pairs;
                               }
                               return null;
                           }
                       })
             .subscribeOn(Schedulers.io())
             .observeOn(Schedulers.newThread())
             .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                 @Override
                 public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pairs) {
                     if (pairs != null) {
                         CourseEnrollUtil.isCanDownload(pairs.get(0).first);
                         // After the waiting list is filled, the download alarms are refreshed.
                         DownloadHelper.downloadWaitingList(pairs, null);
                         // 每次添加完下载，则更新alarm
                         DownloadAlarmHelper.refreshDownloadStatus(context);
                     }
                 }
             }, new Action1<Throwable>() {
                 @Override
                 public void call(Throwable throwable) {
                     Log.i("PreDownload", throwable.getMessage());
                 }
             });

    }

    /**
     * 预下载开关是否打开
     */
    public static boolean isOpenPreDownload() {
        // Reflects the config value loaded by onInit, or false before initialization.
        return isOpenPreDownload;
    }

    /**
     * 下载所有附件到预下载列表
     */
    private static void downloadAllResources(String courseId) {
        // Same entry checks as addCourseDownload; checkInit comes first so the flag is loaded.
        checkInit();
        if (!isOpenPreDownload || !CourseUCManager.isUserLogin() || TextUtils.isEmpty(courseId)) {
            return;
        }

        Observable.zip(CourseInfoStore.get(courseId, CourseUCManager.getUserId())
                                      .query(),
                       CourseCatalogStore.get(courseId, CourseUCManager.getUserId())
                                         .query(),
                       new Func2<CourseInfo, CourseCatalog, List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                           @Override
                           public List<Pair<PlatformCourseInfo, PlatformResource>> call(CourseInfo courseInfo,
                                                                                        CourseCatalog courseCatalog) {
                               if (courseInfo != null && courseCatalog != null) {
                                   PlatformCourseInfo baseCourseInfo = MapPlatformUtil.mapPlatformCourseInfo(
                                           courseInfo, courseId);
                                   // 判断是否可下载
                                   if (CourseEnrollUtil.isCanDownload(baseCourseInfo)) {
                                       PlatformCatalog catalog = MapPlatformUtil.mapPlatformCatalog(courseCatalog);
                                       List<PlatformResource> resourceItems = NextResourceHelper.convertToResourceItems(
                                               catalog);
                                       List<Pair<PlatformCourseInfo, PlatformResource>> pairs = new ArrayList<>();
                                       for (PlatformResource resource : resourceItems) {
                                           ExtendData exData = resource.getExData();
                                           if ((resource.getType() == ResourceType.VIDEO || resource.getType()
                                                   == ResourceType.DOCUMENT
                                                || resource.getType() == ResourceType.NDR_VIDEO
                                                || resource.getType() == ResourceType.NDR_DOCUMENT
                                                || resource.getType() == ResourceType.PANORAMA) && //
                                               resource.getStatus() != ResourceStatus.LOCK && //
                                               exData.containsKey("courseResource_isallowed_download") && //
                                               ((boolean) exData.get("courseResource_isallowed_download"))) {
                                               DownloadTask downloadTask = DownloadHelper.getDownloadTask(
                                                       resource.getType(), resource.getUuid());
                                               // Resources that already have a task are left as
                                               // they are; only new ones are queued.
                                               if (downloadTask == null) {
                                                   pairs.add(new Pair<PlatformCourseInfo, PlatformResource>(
                                                           baseCourseInfo, resource));
                                               }
                                           }
                                       }
                                       return pairs;
                                   }
                               }
                               return null;
                           }
                       })
             .subscribeOn(Schedulers.io())
             .observeOn(Schedulers.newThread())
             .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                 @Override
                 public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pairs) {
                     // Passes the result straight to DownloadHelper.download, including null when
                     // the course or catalog was missing or not downloadable.
                     DownloadHelper.download(pairs, null);
                 }
             }, new Action1<Throwable>() {
                 @Override
                 public void call(Throwable throwable) {
                     Log.i("PreDownload", throwable.getMessage());
                 }
             });
    }

    public static void onUcLogin() {
        // Login only triggers a data refresh.
        MethodBridgeUtil.refreshAfterLogin(); // 刷新数据
    }

    public static void onUcLogout() {
        // Logs out of the app config, refreshes data, pauses every download and posts a sticky
        // stop event for the course player, in that order.
        ElearningConfigs.logout();
        MethodBridgeUtil.refreshAfterLogin(); // 刷新数据
        DownloadManager.getInstance().pauseAll();
        EventBus.postEventSticky("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");
    }

    /**
     * Source of the launch recorded by getCourseIntent, or null after it is cleared.
     */
    public static String getBeforeActionSource() {
        return mBeforeActionSource;
    }

    public static void setBeforeActionSource(String beforeActionSource) {
        mBeforeActionSource = beforeActionSource;
    }

    /**
     * Id paired with getBeforeActionSource, set and cleared together with it.
     */
    public static String getBeforeActionId() {
        return mBeforeActionId;
    }

    public static void setBeforeActionId(String beforeActionId) {
        mBeforeActionId = beforeActionId;
    }

    /**
     * 获取课程组件跳转URL
     */
    public static String getCourseComponentUrl(String courseId, String resourceId) {
        String url = "cmp://" + CourseLaunchUtil.COMPONENT_ID + "/" + CourseLaunchUtil.PAGE_NAME_COURSE
                     + "?" + CourseLaunchUtil.PAGE_PARAM_COURSE_ID + "=" + courseId;
        // The resource id is appended only when non-empty, so the URL may carry just the course
        // id.
        if (!TextUtils.isEmpty(resourceId)) {
            url += "&" + CourseLaunchUtil.PAGE_PARAM_RESOURCE_ID + "=" + resourceId;
        }
        return url;
    }

    /**
     * 作业学习单独拉取数据和刷新目录,itemId 上传
     */
    private static void uploadExercise(Context context, String businessCourseId, String itemId) {
        // Uses the resource type of the launched exercise; with no type nothing is uploaded and no
        // sync event is sent.
        ResourceType resourceType = CmpLaunchUtil.getLaunchResourceType();
        if (resourceType != null) {
            getObservableString(resourceType, businessCourseId, itemId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String userState) {

                            // On success the catalog refresh is posted as sticky and the
                            // sync-success event is sent; any failure sends the sync-error event
                            // instead.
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
    }

    /**
     * Chooses the progress upload store by exercise type. Any other type emits a single null, so
     * the caller still goes through its success branch.
     */
    private static Observable<String> getObservableString(ResourceType type, String businessCourseId, String itemId) {
        if (type == ResourceType.EXERCISE) {
            return UploadExerciseProgressStore.get(businessCourseId, itemId).network();
        } else if (type == ResourceType.NDR_EXERCISE) {
            return UploadNdrExerciseProgressStore.get(businessCourseId, itemId).network();
        } else {
            return Observable.just(null);
        }
    }

    /**
     * Computed once per process. When the VR language component is absent the result is false;
     * otherwise its ele_opencourse_scene_str property is compared with "VrLanLearn", ignoring
     * case.
     */
    public static boolean isVrLanLearn() {
        if (isVrLanLearn == null) {
            isVrLanLearn = false;
            ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.el-vr-language");
            if (component != null) {
                String vrType = component.getComponentConfigBean().getProperty("ele_opencourse_scene_str", "");
                isVrLanLearn = vrType.equalsIgnoreCase("VrLanLearn");
            }
        }
        return isVrLanLearn;
    }

    public static RxPageDelegate getLazyActivityDelegate(Object instance, ICallback<Bundle> callback) {
        // Both delegates are tied to the course channel key so that lazy page initialization uses
        // the course's setup.
        return new LazyActivityPageDelegate(instance, callback, KEY_E_COURSE_CHANNEL_NAME);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object instance, ICallback<Bundle> callback) {
        return new LazyFragmentPageDelegate(instance, callback, KEY_E_COURSE_CHANNEL_NAME);
    }

    /**
     * 获取环境
     */
    public static ProtocolConstant.ENV_TYPE getEnvType() {
        // Lazy fallback for callers that run before onInit; afterwards the cached value is
        // returned.
        if (mEnvType == null) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            mEnvType = configManager.getEnvironment();
        }
        return mEnvType;
    }

    /**
     * Fills the intent with the study screen's bundle: course and resource ids, location, auto
     * play, the tab list and a CourseStudyConfiguration. It also records the before-action data
     * and sets the lazy-load key if none is set.
     */
    private static Intent getCourseIntent(String courseId, String resourceId, String location,
                                          boolean isAutoPlay, Intent intent, boolean showBackIcon,
                                          String beforeActionSource, String beforeActionId) {
        // Overwrites the previous values even with null, so each launch replaces the before-action
        // data of the one before it.
        setBeforeActionSource(beforeActionSource);
        setBeforeActionId(beforeActionId);
        if (LazyLoad.getKeyLazyInit() == null) {
            LazyLoad.setKeyLazyInit(SdpConfigUtil.KEY_E_COURSE_CHANNEL_NAME);
        }
        Bundle bundle = new Bundle();
        int windowWidth = DimensUtil.getWindowWidth(AppContextUtils.getContext());
        int windowHeight = DimensUtil.getWindowHeight(AppContextUtils.getContext());
        // On pads the height comes from the longer window side: 2048 gives 2048 × 715 × 2 / 3 /
        // 1322 ≈ 738. On phones it is 9/16 of the shorter side: 1080 gives 607.5, truncated to
        // 607.
        int collapsingToolbarHeight = (int) (CourseDeviceModeUtil.isPad()
                ? ((windowWidth > windowHeight ? windowWidth
                        : windowHeight) * 715.0 * 2 / 3 / 1322 //
        ) : ((windowWidth > windowHeight ? windowHeight
                : windowWidth) / 16.0 * 9 //
        ));
        // Tabs are added in a fixed order: info, content, exam, notes if available, Q&A, tutor,
        // then certificate if available.
        List<StudyTabItem> studyTabItems = new ArrayList<>();
        StudyTabItem courseInfo = CourseInfoFragment.createTabItem(courseId);
        studyTabItems.add(courseInfo);
        // The content tab title is the task title in VR language mode, the catalog title in X
        // mode, and the job course title otherwise.
        int contentTitleResId = isVrLanLearn() ?
                                R.string.course_tab_title_task :
                                CourseDeviceModeUtil.isXStudy()?R.string.course_str_course_catalog:R.string.course_str_job_course_tab_title;
        StudyTabItem content = new StudyContentFragment.Builder(contentTitleResId, courseId).setExpandable(true)
                                                                                           .setResourceId(resourceId)
                                                                                           .setCatalogVisibleFlag(isVrLanLearn() ? 4 : 7)
                                                                                           .build();
        studyTabItems.add(content);
        StudyTabItem courseExam = CourseExamFragment.createTabItem(courseId);
        studyTabItems.add(courseExam);
        StudyTabItem notes = buildNotesTabItem();
        if (notes != null) {
            studyTabItems.add(notes);
        }
        studyTabItems.add(buildQaTabItem());
        studyTabItems.add(buildTutorTabItem());
        StudyTabItem certificate = buildCertificateTabItem(courseId);
        if (certificate != null) {
            studyTabItems.add(certificate);
        }
        CourseStudyConfiguration.Builder builder = new CourseStudyConfiguration.Builder()
                .setCollapsingToolbarHeight(collapsingToolbarHeight)
                .setScaleTypePlayer(ScaleType.FitFill)
                .setOffscreenPageLimit(studyTabItems.size())
                .setEnableScreenShot(enableScreenCapture)
                .setEnableSingleResource(true)
                .setEnableReaderFitWidth(true);

        // Full-screen type 0 is used on pads and 2 on every other device.
        builder = CourseDeviceModeUtil.isPad() ? builder.setFullScreenType(0) :
                  builder.setFullScreenType(2);

        // The expander layout file follows the same device order as the activity choice: pad, then
        // X, then the default phone layout.
        if (CourseDeviceModeUtil.isPad()) {
            builder = builder.setExpanderPluginPath("e_course_pad_study_expand.xml");
        } else if (CourseDeviceModeUtil.isXStudy()) {
            builder = builder.setExpanderPluginPath("e_course_study_expand_x.xml");
        } else {
            builder = builder.setExpanderPluginPath("e_course_study_expand.xml");
        }
        builder.setVideoPluginPath("e_course_video_configuration.xml");
        builder.setReaderPluginPath("e_course_reader_configuration.xml");
        // Wrapper launches get back icon 0. Direct launches in X mode get the X back drawable, and
        // other direct launches keep the builder's default.
        if (!showBackIcon) {
            builder.setCustomBackIcon(0);
        } else if (CourseDeviceModeUtil.isXStudy()){
            builder.setCustomBackIcon(R.drawable.ele_cs_ic_course_study_back_x);
        }

        // Later calls win. defaultTab is applied first, and a resource id or auto play then forces
        // the content tab; for example defaultTab 1 with a resource id ends on content.
        if (defaultTab == 1) {
            builder.setDefaultSelectedTabId(courseInfo.getId());
        } else if (defaultTab == 2) {
            builder.setDefaultSelectedTabId(content.getId());
        }

        // courseId is always put in the bundle, even when null; resource id and location are put
        // only when non-empty.
        bundle.putSerializable("courseId", courseId);
        if (!TextUtils.isEmpty(resourceId)) {
            bundle.putString("resource_id", resourceId);
            builder.setDefaultSelectedTabId(content.getId());
        }
        if (!TextUtils.isEmpty(location)) {
            bundle.putString("location", location);
        }
        // Auto play also records two analytics events, one general and one for the course.
        if (isAutoPlay) {

            CourseAnalyticsUtil.ele2CourseContinue();
            CourseAnalyticsUtil.ele2CourseContinueCourse(courseId);
            bundle.putBoolean("auto_play", isAutoPlay);
            builder.setDefaultSelectedTabId(content.getId());
        }
        CourseStudyConfiguration configuration = builder.build();
        bundle.putSerializable("courseStudyConfiguration", configuration);
        // The tab list is wrapped with Parceler so it can travel in the bundle.
        bundle.putParcelable("studyTabItems", Parcels.wrap(studyTabItems));
        // Flags are added only when the configuration sets some, so flags already on the intent
        // (such as NEW_TASK) are kept.
        if (configuration.getIntentFlags() != 0) {
            intent.addFlags(configuration.getIntentFlags());
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Asks other components, through a synchronous event, for a certificate fragment class name,
     * and builds a tab only when the first reply carries CLASS_NAME. If Class.forName fails, the
     * exception is printed and the tab is returned without a fragment class.
     */
    private static StudyTabItem buildCertificateTabItem(String courseId) {
        MapScriptable[] returnParam = AppFactory.instance()
                                                .triggerEventSync(AppContextUtils.getContext(),
                                                                  "EVENT_REQUEST_NEW_CTF_CLASS", null);
        if (returnParam != null && returnParam[0].get("CLASS_NAME") != null) {
            StudyTabItem tabCertificate = new StudyTabItem();
            tabCertificate.setAutoShow(false);
            try {
                tabCertificate.setFragmentClazz(Class.forName((String) returnParam[0].get("CLASS_NAME")));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            tabCertificate.setTitleResId(R.string.ele_course_tab_certificate);
            tabCertificate.setType(5);
            Bundle argument = new Bundle();
            // The course id is passed to the certificate fragment under object_id.
            argument.putString("object_id", courseId);
            tabCertificate.setArguments(argument);
            return tabCertificate;
        }
        return null;
    }

    /**
     * A notes tab is added only when ComponentUtil can supply a note fragment class; otherwise
     * null tells getCourseIntent to leave it out.
     */
    private static StudyTabItem buildNotesTabItem() {
        Class<Fragment> fragmentClass = ComponentUtil.getNoteFragmentClass();
        if (fragmentClass == null) {
            return null;
        }
        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setAutoShow(false);
        tabItem.setFragmentClazz(fragmentClass);
        tabItem.setTitleResId(R.string.course_notes);
        tabItem.setType(3);
        return tabItem;
    }

    /**
     * The Q&A and tutor tabs are always added and, like the notes tab, are created with auto show
     * off.
     */
    private static StudyTabItem buildQaTabItem() {
        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setAutoShow(false);
        tabItem.setFragmentClazz(QaTabInstance.class);
        tabItem.setTitleResId(R.string.course_questions_answers);
        tabItem.setType(4);
        return tabItem;
    }

    private static StudyTabItem buildTutorTabItem() {
        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setAutoShow(false);
        tabItem.setFragmentClazz(TutorTabInstance.class);
        tabItem.setTitleResId(R.string.e_course_online_tutor);
        tabItem.setType(6);
        return tabItem;
    }

    /**
     * Navigation waits for an asynchronous access check. Without access nothing opens, and on a
     * check error the page opens anyway.
     */
    public static void goPage(final Context context, final PageUri pageUri) {
        EleAppFactory.getInstance().checkAccess(new EleAppFactory.EleAppAccessCallBack() {
            @Override
            public void onCheckedAccess(boolean hasAccess) {
                if (hasAccess) {
                    goPageDirect(context, pageUri);
                }
            }

            @Override
            public void onCheckError(Throwable e) {
                // 校验异常时直接放行
                goPageDirect(context, pageUri);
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
     * Opens the screen for the URI's page name. It returns false for an empty or unknown name and
     * true once a known page has been handled.
     */
    private static boolean goPageDirect(Context context, PageUri uri) {
        String pageName = uri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        switch (pageName) {
            case PAGE_NAME_COURSE:
                goCoursePage(context, uri);
                break;
            case PAGE_NAME_COURSE_LIST:
                startCourseListActivity(context);
                break;
            case PAGE_NAME_ALL_DOWNLOAD_LIST:
                startAllCourseDownloadActivity(context, uri);
                break;
            case PAGE_NAME_DOWNLOAD_RESOURCE_LIST:
                startDownloadResourceActivity(context, uri);
                break;
            // course_note has no constant; it opens the add-note flow in addNote.
            case "course_note":
                addNote(context, uri);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Opens the resource list of one download set; only the exact string "true" for isCompleteList
     * shows completed items, and anything else, including a missing value, shows items still
     * downloading.
     */
    private static void startDownloadResourceActivity(Context context, PageUri uri) {
        String isList = uri.getParamHaveURLDecoder("isCompleteList");
        String setId = uri.getParamHaveURLDecoder("setId");
        String setType = uri.getParamHaveURLDecoder("setType");
        String title = uri.getParamHaveURLDecoder("title");
        DownloadSetStatus downloadSetStatus = "true".equals(isList) ? DownloadSetStatus.COMPLETE :
                                              DownloadSetStatus.DOWNLOADING;
        ResourceListActivity.Config config = new ResourceListActivity.Config.Builder().setSetId(setId)
                                                                                       .setSetType(setType)
                                                                                       .setShowDownloadMore(true)
                                                                                       .setDownloadSetStatus(
                                                                                               downloadSetStatus)
                                                                                       .setTitle(title)
                                                                                       .setDownloadPolicy(new CourseResourceDownloadPolicy())
                                                                                       .build();
        ResourceListActivity.start(context, config);
    }

    /**
     * Opens the add-note screen from URI parameters. A missing or malformed note_biz_param, or a
     * location that is not a long, ends the method silently; a missing location also fails,
     * because Long.parseLong(null) throws NumberFormatException.
     */
    private static void addNote(Context context, PageUri uri) {
        String bizParamString = uri.getParamHaveURLDecoder("note_biz_param");
        if (bizParamString == null) {
            return;
        }
        Gson gson = new Gson();
        BizCmpParam bizCmpParam;
        try {
            bizCmpParam = gson.fromJson(bizParamString, BizCmpParam.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        String bizCourseId = bizCmpParam.getCourseId();
        String bizIndexId = bizCmpParam.getTargetId();
        String bizTitle = bizCmpParam.getTargetName();
        String bizResourceId = bizCmpParam.getResourceId();
        int bizResourceType = bizCmpParam.getResourceType();
        String bizContextId = bizCmpParam.getContextId();
        String locationParam = uri.getParamHaveURLDecoder("location");
        long startTime = 0;
        try {
            startTime = Long.parseLong(locationParam);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return;
        }

        // The parsed location becomes the note's start time inside BizParam, which is passed on as
        // JSON together with the note URL from NoteUtil.
        BizParam bizParam = new BizParam(bizCourseId, bizResourceId, bizResourceType, startTime);
        String noteBizOtherData = uri.getParamHaveURLDecoder("note_biz_other_data");
        NoteOtherData bizOtherData = null;
        if (!TextUtils.isEmpty(noteBizOtherData)) {
            bizOtherData = gson.fromJson(noteBizOtherData, NoteOtherData.class);
        }
        CmpLaunchUtil.cmpLaunchAddNote(context, bizIndexId, bizTitle, "course_biz_view", gson.toJson(bizParam),
                                       NoteUtil.getBizUrl(), bizContextId, bizOtherData, "");
    }

    /**
     * Returns a page wrapper for the course, course list or test page and null for any other name.
     * auto_play uses Boolean.valueOf, so only "true" in any case turns it on.
     */
    public static PageWrapper getPage(Context context, PageUri uri, ComponentBase componentBase) {
        String pageName = uri.getPageName();
        if (pageName.equals(CourseLaunchUtil.PAGE_NAME_COURSE)) {
            String courseId = uri.getParamHaveURLDecoder(CourseLaunchUtil.PAGE_PARAM_COURSE_ID);
            String resourceId = uri.getParamHaveURLDecoder(CourseLaunchUtil.PAGE_PARAM_RESOURCE_ID);
            boolean autoPlay = Boolean.valueOf(uri.getParamHaveURLDecoder("auto_play"));
            return getCourseWrapper(courseId, resourceId, autoPlay);
        } else if (pageName.equals(CourseLaunchUtil.PAGE_NAME_COURSE_LIST)) {
            return getCourseListWrapper();
        } else if (pageName.equals(CourseLaunchUtil.PAGE_NAME_COURSE_TEST)) {
            return new PageWrapper(CourseTestActivity.class.getName());
        }
        return null;
    }

    /**
     * Reads all launch parameters from the URI and starts the study activity directly; a missing
     * auto_play parses to false.
     */
    private static void goCoursePage(Context context, PageUri uri) {
        String courseId = uri.getParamHaveURLDecoder(CourseLaunchUtil.PAGE_PARAM_COURSE_ID);
        String resourceId = uri.getParamHaveURLDecoder(CourseLaunchUtil.PAGE_PARAM_RESOURCE_ID);
        String location = uri.getParamHaveURLDecoder(CourseLaunchUtil.PAGE_PARAM_LOCATION);
        String auto_play = uri.getParamHaveURLDecoder("auto_play");
        String before_action_source = uri.getParamHaveURLDecoder("before_action_source");
        String before_action_id = uri.getParamHaveURLDecoder("before_action_id");
        CourseLaunchUtil.startCourseStudyActivity(context, courseId, resourceId, location,
                                                  Boolean.parseBoolean(auto_play), before_action_source, before_action_id);
    }

    /**
     * 成为学员
     */
    private static void beCadet(MapScriptable params) {
        // Only a string unit_id is accepted. The same id is passed as both id arguments of the
        // enroll call, with the current user as the only enrolled user.
        Object courseId = params.get("unit_id");
        if (courseId instanceof String) {
            String course_id = (String) courseId;
            EnrollVo enrollVo = new EnrollVo();
            enrollVo.users.add(CourseUCManager.getUserId());
            CourseServiceManager.INSTANCE.getAuxoCourseApi()
                    .beCadet(course_id, course_id, enrollVo)
                    .subscribeOn(SchedulerCompat.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<BatchEnrollRst>>() {
                        @Override
                        public void call(List<BatchEnrollRst> batchEnrollRsts) {
                            // Only the first batch result is checked: success refreshes
                            // enrollment, and failure shows its message as a toast. An empty or
                            // null list does nothing.
                            if (batchEnrollRsts == null || batchEnrollRsts.isEmpty()) {
                                return;
                            }
                            BatchEnrollRst batchEnrollRst = batchEnrollRsts.get(0);
                            if (batchEnrollRst.isSuccess()) {
                                MethodBridgeUtil.refreshEnroll();
                            } else {
                                ToastUtil.showShort(batchEnrollRst.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network errors are shown to the user as a short toast.
                            ToastUtil.showShort(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Initializes DbFlow and registers the course database holder; it is called from onInit and
     * from the boot path.
     */
    public static void initDbFlow(Context context) {
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(EleCourseSdkGeneratedDatabaseHolder.class);
    }

    /**
     * Applies a pushed resource activity change to the cached catalog: it sets the target
     * resource's status, unlocks it and marks it as the last studied resource. It then saves the
     * catalog and posts the mapped catalog as a sticky event.
     */
    private static void updateResourceProgress(MapScriptable params) {
        if (params != null) {
            Object content = params.get("content");
            if (content instanceof String) {
                Gson gson = new Gson();
                UserCourseActivityChange activityChange = null;
                try {
                    activityChange = gson.fromJson((String) content, UserCourseActivityChange.class);
                } catch (JsonSyntaxException jsonSyntaxException) {

                }

                if (activityChange != null) {
                    final UserCourseActivityChange.EventValueBean eventValue = activityChange.getEventValue();
                    if (eventValue != null) {
                        CourseCatalogStore.get(eventValue.getBusinessCourseId(), eventValue.getUserId() + "")
                                          .query()
                                          .map(new Func1<CourseCatalog, CourseCatalog>() {
                                              @Override
                                              public CourseCatalog call(CourseCatalog courseCatalog) {
                                                  if (courseCatalog != null) {
                                                      HashMap<String, CatalogUserData.ResourceUserStudyDataBean> resourceUserStudyData = courseCatalog.getResourceUserStudyData();
                                                      // A catalog without study data, or without an entry
                                                      // for this resource, gets a new map or a new entry,
                                                      // so the change is always recorded.
                                                      if (resourceUserStudyData == null) {
                                                          resourceUserStudyData = new HashMap<>();
                                                      }

                                                      CatalogUserData.ResourceUserStudyDataBean dataBean = resourceUserStudyData.get(
                                                              eventValue.getTargetId());
                                                      if (dataBean == null) {
                                                          dataBean = new CatalogUserData.ResourceUserStudyDataBean();
                                                      }
                                                      dataBean.setStatus(eventValue.getStatus());
                                                      dataBean.setLocked(false);
                                                      dataBean.setResourceId(eventValue.getTargetId());
                                                      resourceUserStudyData.put(eventValue.getTargetId(), dataBean);
                                                      // The whole map is copied back, because a newly
                                                      // created map is not yet attached to the catalog.
                                                      courseCatalog.copyResourceUserData(resourceUserStudyData);
                                                      courseCatalog.setLast_study_resource(eventValue.getTargetId());
                                                  }

                                                  return courseCatalog;
                                              }
                                          })
                                          .doOnNext(new Action1<CourseCatalog>() {
                                              @Override
                                              public void call(CourseCatalog courseCatalog) {
                                                  if (courseCatalog != null) {
                                                      DbflowBrite.save(courseCatalog);
                                                  }
                                              }
                                          })
                                          .map(new Func1<CourseCatalog, PlatformCatalog>() {
                                              @Override
                                              public PlatformCatalog call(CourseCatalog catalog) {
                                                  if (catalog != null) {
                                                      return MapPlatformUtil.mapPlatformCatalog(catalog);
                                                  }
                                                  return null;
                                              }
                                          })
                                          .subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(new Action1<PlatformCatalog>() {
                                              @Override
                                              public void call(PlatformCatalog platformCatalog) {

                                                  // Posted as sticky, so a subscriber that registers
                                                  // later still receives the latest catalog.
                                                  EventBus.postEventSticky(
                                                          "com.nd.hy.android.platform.course.updateCourseResourceProgress",
                                                          platformCatalog);
                                              }
                                          }, new Action1<Throwable>() {
                                              @Override
                                              public void call(Throwable throwable) {
                                              }
                                          });
                    }
                }

            }
        }
    }

}

/*
 * Acts as the course component's entry point in the app-factory host. onInit wires app context,
 * URLs, the JS bridge, event subscriptions, the download module, a data provider, config and the
 * database. Afterwards the host calls goPage, getFragment, getPage and getPresenterByPage to
 * resolve pages by name. Host events registered in registerEvent arrive in receiveEvent, which
 * converts them into EventBus posts for the rest of the module. The only instance state is the
 * flag that stops the download setup from running twice.
 */
package com.nd.sdp.android.coursev5;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetConfig;
import com.nd.hy.android.course.download.view.resource.ResourceListActivity;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.coursev5.activity.TestActivity;
import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.nd.sdp.android.coursev5.data.model.PushActivityData;
import com.nd.sdp.android.coursev5.data.model.PushCourseData;
import com.nd.sdp.android.coursev5.download.CourseResourceDownloadPolicy;
import com.nd.sdp.android.coursev5.download.repository.StudyHourDocumentRepositoryHandler;
import com.nd.sdp.android.coursev5.download.repository.StudyHourVideoRepositoryHandler;
import com.nd.sdp.android.coursev5.fragment.AssistToolFragment;
import com.nd.sdp.android.coursev5.fragment.CollectionFragment;
import com.nd.sdp.android.coursev5.js.CourseV5Bridge;
import com.nd.sdp.android.coursev5.mvp.detail.CourseDetailPresenter;
import com.nd.sdp.android.coursev5.mvp.detail.CourseV5MvpActivity;
import com.nd.sdp.android.coursev5.provider.DownloadCourseDataProvider;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Url;
import com.nd.sdp.android.coursev5.sdk.config.CourseV5Config;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5Log;
import com.nd.sdp.android.coursev5.sdk.util.DatabaseUtil;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;
import com.nd.sdp.android.coursev5.sdk.util.OriStudyUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CourseV5Component extends ComponentBase {
    /**
     * Set only after DownloadManagerHelper.initDownload returns, so a throwing init leaves it
     * false and a later call retries.
     */
    private boolean isDownloadInit;

    @Override
    public void onInit() {
        // App context is marked ready and initialised before any other step, ahead of the URL,
        // bridge, download and database setup that follow.
        AppContextUtil.setIsReady(true);
        AppContextUtil.init(getContext());
        // URLs and config are both keyed by this component's id from getId().
        CourseV5Url.INSTANCE.initUrl(getId());
        AppFactory.instance().getIApfJs().injectJsModule(new CourseV5Bridge());
        registerEvent();
        initDownload();
        registerDataProvider();
        initSdpConfig();
        DatabaseUtil.initDbFlow(getContext());
    }

    private void initSdpConfig() {
        CourseV5Config courseV5Config = CourseV5Config.getInstance();
        courseV5Config.initConfig(getId());
    }

    private void initDownload() {
        // Makes repeat calls no-ops, so the download module is initialised at most once per
        // component instance.
        if (isDownloadInit) {
            return;
        }

        // Keys have the form "courseV5,<download type>", with the prefix matching the type set on
        // the config below. Video and document hour types each get their own repository handler.
        HashMap repositoryHandlerMap = new HashMap<>();
        repositoryHandlerMap.put("courseV5," + DownloadKey.DOWNLOAD_CLASS_HOUR_VIDEO_TYPE,
                                 new StudyHourVideoRepositoryHandler());
        repositoryHandlerMap.put("courseV5," + DownloadKey.DOWNLOAD_CLASS_HOUR_DOCUMENT_TYPE,
                                 new StudyHourDocumentRepositoryHandler());

        DownloadSetConfig downloadSetConfig = new DownloadSetConfig();
        downloadSetConfig.setType("courseV5");
        // User-visible type label for this download set.
        downloadSetConfig.setTypeName("课本");
        downloadSetConfig.setRepositoryHandlerMap(repositoryHandlerMap);

        DownloadManagerHelper.initDownload(getContext(), downloadSetConfig);
        isDownloadInit = true;
    }

    private void registerDataProvider() {
        CourseV5Log.d("registerDownloadCourseDataProvider");
        // Adds the download-course key/value provider to the host data center during onInit.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new DownloadCourseDataProvider());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri uri) {
        String pageName = uri.getPageName();
        Map<String, String> stringStringMap = uri.getParam();
        // Page names are compared case-insensitively. An unknown name opens nothing.
        if ("course".equalsIgnoreCase(pageName)) {
            String courseId = stringStringMap.get("courseId");
            // A missing or empty courseId silently opens nothing.
            if (!TextUtils.isEmpty(courseId)) {
                // Looks up any replacement view class registered for the course page URI, with
                // CourseV5MvpActivity as the default. The result is passed as COURSE_ID to
                // whichever activity is resolved.
                String realViewClassName = AppFactory.instance()
                                                     .getCustomViewHelper()
                                                     .getRealViewClassName(new PageUri("cmp://com.nd.sdp.component.cect-course-v5/course"),
                                                                           CourseV5MvpActivity.class.getName());
                try {
                    Intent intent = new Intent(context, Class.forName(realViewClassName));
                    intent.putExtra("COURSE_ID", courseId);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // If the resolved class name cannot be loaded, falls back to the built-in
                    // course activity with the same courseId.
                    CourseV5MvpActivity.start(context, courseId);
                }
            }
        } else if ("study".equalsIgnoreCase(pageName)) {
            String activitySetId = stringStringMap.get("activitySetId");
            String activityId = stringStringMap.get("activityId");
            String activityType = stringStringMap.get("activityType");
            String activityList = stringStringMap.get("activityList");
            // Stores the set, activity and list before navigating, presumably so the study flow
            // can find neighbouring resources. Missing params are passed on as null.
            NextResUtil.getInstance().update(activitySetId, activityId, activityList);

            OriStudyUtil.goStudyPage(context, activitySetId, activityId, activityType);
        } else if ("downloadResourceList".equalsIgnoreCase(pageName)) {
            // Unlike the other branches, these params are read through the URL-decoding getter.
            String setId = uri.getParamHaveURLDecoder("setId");
            String setType = uri.getParamHaveURLDecoder("setType");
            String title = uri.getParamHaveURLDecoder("title");
            String isCompleteList = uri.getParamHaveURLDecoder("isCompleteList");
            // isCompleteList must be exactly "true", case-sensitive, to open the completed list.
            // Any other value, including an absent one, opens the downloading list. Download-more
            // is always shown and the course download policy is attached.
            ResourceListActivity.start(context,
                                       new ResourceListActivity.Config.Builder().setSetId(setId)
                                                                                .setSetType(setType)
                                                                                .setShowDownloadMore(true)
                                                                                .setDownloadSetStatus("true".equals(
                                                                                        isCompleteList) ?
                                                                                                      DownloadSetStatus.COMPLETE :
                                                                                                      DownloadSetStatus.DOWNLOADING)
                                                                                .setTitle(title)
                                                                                .setDownloadPolicy(
                                                                                        new CourseResourceDownloadPolicy())
                                                                                .build());
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBack) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        // Only the "debug" page yields a wrapper, pointing at TestActivity. Every other name
        // returns null.
        PageWrapper pageWrapper = null;
        String pageName = uri.getPageName();
        if (pageName.equals("debug")) {
            pageWrapper = new PageWrapper(TestActivity.class.getName(), uri);
        }

        return pageWrapper;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable mapScriptable) {
        // Every event handled here is one subscribed in registerEvent. Enrollment results and
        // enroll-state changes both map to one sticky enroll-success post.
        if ("business_course_user_add_result".equalsIgnoreCase(eventName)
            || "ELENROLL_STATE_CHANGE".equalsIgnoreCase(eventName)) {
            EventBus.postEventSticky("COURSE_ENROLL_SUCCESS");
        } else if ("activity_session_update".equalsIgnoreCase(eventName)) {
            // Push payloads are accepted only as JSON strings. Non-string content is ignored, and
            // so is content whose event_value parses to null.
            Object content = mapScriptable.get("content");
            if (content instanceof String) {
                try {
                    PushActivityData pushActivityData = ObjectMapperUtils.getMapperInstance()
                            .readValue((String) content, PushActivityData.class);
                    if (pushActivityData.event_value != null) {
                        EventBus.postEventSticky("ACTIVITY_SESSION_UPDATE",
                                pushActivityData.event_value);
                    }
                } catch (IOException e) {
                    // unparsable push content is ignored
                }
            }
        } else if ("user_course_progress_change".equalsIgnoreCase(eventName)) {
            Object content = mapScriptable.get("content");
            if (content instanceof String) {
                try {
                    PushCourseData pushCourseData = ObjectMapperUtils.getMapperInstance()
                            .readValue((String) content, PushCourseData.class);
                    if (pushCourseData.event_value != null) {
                        EventBus.postEventSticky("COURSE_PROGRESS_CHANGE",
                                pushCourseData.event_value);
                    }
                } catch (IOException e) {
                    // unparsable push content is ignored
                }
            }
        } else if ("ELENROLL_IS_SHOW_PAY_INFO".equalsIgnoreCase(eventName)) {
            // Pay-info and buy-button events forward the raw host map unchanged as the sticky
            // payload.
            EventBus.postEventSticky("EVENT_IS_SHOW_PAY_INFO", mapScriptable);
        } else if ("ELENROLL_SHOW_BUY_BTN".equalsIgnoreCase(eventName)) {
            EventBus.postEventSticky("ELENROLL_SHOW_BUY_BTN", mapScriptable);
        } else if ("uc_on_login_success".equalsIgnoreCase(eventName)) {
            // A successful login posts a sticky refresh request for course data.
            EventBus.postEventSticky("EVENT_REFRESH_COURSE");
        } else if ("COURSE_AUTO_ACCESS".equalsIgnoreCase(eventName)) {
            // This is the only non-sticky post, so only subscribers already registered at that
            // moment receive it.
            EventBus.postEvent("COURSE_AUTO_ACCESS", mapScriptable);
        }
        // Always delegates to the base class after any repost, and returns its result.
        return super.receiveEvent(context, eventName, mapScriptable);
    }

    /**
     * Subscribes this component, identified by getId(), to eight host events. Each is delivered to
     * receiveEvent under its own name, and every one has a matching branch there.
     */
    private void registerEvent() {
        AppFactory.instance()
                  .getIApfEvent()
                  .registerEvent(getContext(),
                                 "ELENROLL_STATE_CHANGE",
                                 getId(),
                                 "ELENROLL_STATE_CHANGE",
                                 true);
        AppFactory.instance()
                  .getIApfEvent()
                  .registerEvent(getContext(),
                                 "activity_session_update",
                                 getId(),
                                 "activity_session_update",
                                 true);
        AppFactory.instance()
                  .getIApfEvent()
                  .registerEvent(getContext(),
                                 "user_course_progress_change",
                                 getId(),
                                 "user_course_progress_change",
                                 true);
        AppFactory.instance()
                  .getIApfEvent()
                  .registerEvent(getContext(),
                                 "business_course_user_add_result",
                                 getId(),
                                 "business_course_user_add_result",
                                 true);
        AppFactory.instance()
                  .getIApfEvent()
                  .registerEvent(getContext(),
                                 "ELENROLL_IS_SHOW_PAY_INFO",
                                 getId(),
                                 "ELENROLL_IS_SHOW_PAY_INFO",
                                 true);
        AppFactory.instance()
                  .getIApfEvent()
                  .registerEvent(getContext(),
                                 "ELENROLL_SHOW_BUY_BTN",
                                 getId(),
                                 "ELENROLL_SHOW_BUY_BTN",
                                 true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(),
                        "uc_on_login_success",
                        getId(),
                        "uc_on_login_success",
                        true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(),
                        "COURSE_AUTO_ACCESS",
                        getId(),
                        "COURSE_AUTO_ACCESS",
                        true);
    }

    /**
     * Page name used to request the assist-tool fragment.
     */
    private static final String FRAGMENT_ASSIST_TOOL = "assistToolFragment";
    @Override
    public Fragment getFragment(Context context, PageUri uri) {
        switch (uri.getPageName()) {
            case FRAGMENT_ASSIST_TOOL:
                // Raw map values are cast to String. Absent keys yield null arguments to the
                // fragment factory.
                Map paramMap = uri.getParam();
                return AssistToolFragment.newInstance((String) paramMap.get("activitySetId"),
                        (String) paramMap.get("activityId"),
                        (String) paramMap.get("projectId"),
                        (String) paramMap.get("courseId"));
            case "collection_fragment":
                // object_data is URL-decoded before it is handed to the collection fragment.
                return CollectionFragment.newInstance(uri.getParamHaveURLDecoder("object_data"));
            default:
                // Names that are not handled here go to the base component.
                return super.getFragment(context, uri);
        }
    }

    @Override
    public IBasePresenter getPresenterByPage(String url, IBaseView view) {
        // Matches the same course page URI used for view lookup in goPage, ignoring case. A new
        // presenter is built per call and bound to the given view.
        if ("cmp://com.nd.sdp.component.cect-course-v5/course".equalsIgnoreCase(url)) {
            CourseDetailPresenter presenter = new CourseDetailPresenter();
            presenter.setView(view);
            return presenter;
        }
        return super.getPresenterByPage(url, view);
    }

}

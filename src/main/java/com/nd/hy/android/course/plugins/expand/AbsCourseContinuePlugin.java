/*
 * Drives the start/continue-learning area of a course intro page from course, catalog and resource
 * events. Course and catalog updates store the course info and the first and last studied
 * resources, then redraw through refreshView, but only once onCreated has bound the views.
 * refreshView shows exactly one state: hidden, the intro video, the continue or start button, or
 * (on tablets) a free-pay fragment loaded into fl_container. Opening a resource makes it the last
 * studied one. For URL resources of a logged-in user, opening also reports progress, and a local
 * record is saved when the report fails.
 */
package com.nd.hy.android.course.plugins.expand;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.UploadUrlProgressStore;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.brite.dbflow.DbflowBrite;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 开始/继续学习 简介 界面中的显示隐藏控制插件
 */
public class AbsCourseContinuePlugin extends AbsCsPlugin {

    protected PlatformCourseInfo platformCourseInfo;
    private PlatformCatalog platformCatalog;

    /**
     * 最后一次学习资源
     */
    private PlatformResource lastStudyResource;
    /**
     * First resource to study, taken from the catalog. It is also used as the fallback target when
     * no last studied resource exists.
     */
    private PlatformResource firstStudyResource;

    /**
     * 开始学习按钮
     */
    protected TextView mTvStart;

    /**
     * 继续学习按钮
     */
    private TextView mTvContine;
    private TextView mTvTitle;

    protected LinearLayout mLlIntro;

    private ImageView mIvPlay;
    private RelativeLayout mRlMain;

    /**
     * Set only at the end of onCreated. Until then refreshData skips refreshView, because the view
     * fields are still null.
     */
    private boolean isAfterCreatd;


    /**
     * Taken from the course flag courseinfo_sequential. When true, a successful URL progress
     * report triggers a refresh through MethodBridgeUtil.
     */
    private boolean needRefresh;
    /**
     * Only looked up on tablets, so it stays null on phones. Every use is null-checked for that
     * reason.
     */
    private FrameLayout flContainer;

    public AbsCourseContinuePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }


    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
        super.onCourseUpdate(courseInfo);
        this.platformCourseInfo = courseInfo;
        if (courseInfo != null) {
            // The flag is copied only when it is a Boolean. A missing or differently typed value
            // leaves needRefresh as it was.
            Object object = courseInfo.getExData().get("courseinfo_sequential");
            if (object instanceof Boolean) {
                needRefresh = (Boolean) object;
            }
        }

        refreshData();
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog catalog) {
        super.onCatalogUpdate(catalog);
        this.platformCatalog = catalog;
        ExtendData extendData = catalog.getExtData();
        //课程最后一次及首次学习资源
        if (lastStudyResource == null) {
            lastStudyResource = (PlatformResource) extendData.get("courseCatalog_last_study_resource");
        }
        if (firstStudyResource == null) {
            firstStudyResource = (PlatformResource) extendData.get("courseCatalog_first_study_resource");
        }

        // Republishes the catalog on the event bus before redrawing, so that other listeners get
        // the same update.
        EventBus.postEvent("com.nd.sdp.android.e-course.catalogUpdate", catalog);
        refreshData();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        setListener();
        // Draws once with whatever data arrived before creation, then enables later redraws
        // through refreshData.
        refreshView();
        isAfterCreatd = true;
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, final PlatformResource platformResource) {
        switch (action) {
            case OPEN:
                // Records the opened resource first, so that the redraw right after shows the
                // continue button titled with it.
                refreshLastStudyResource(platformResource);
                refreshView();

                if (CourseUCManager.isUserLogin()) {
                    // Finished resources are not reported again.
                    if (ResourceStatus.FINISH == platformResource.getStatus()) {
                        return;
                    }

                    if (platformResource.getType() == ResourceType.URL) {
                        // Uploads progress for a URL resource by course id and resource id.
                        UploadUrlProgressStore.get(platformCourseInfo.getCourseId(), platformResource.getResourceId())
                                .network().subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                Log.d("UrlReport", "report success");
                                if (needRefresh) {
                                    MethodBridgeUtil.refreshAfterProgress(true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed report is stored locally through saveErrorList rather
                                // than retried here.
                                saveErrorList(platformResource);
                            }
                        });
                    }
                }
                break;
        }

    }

    private void saveErrorList(final PlatformResource platformResource) {
        // Builds and saves a CourseResourceProgress row for the current user, course and resource.
        // The work is deferred to the io scheduler so the database write stays off the main
        // thread. Success needs no action, and failures are only logged.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                CourseResourceProgress model = new CourseResourceProgress();
                model.setCourseId(platformCourseInfo.getCourseId());
                model.setUserId(CourseUCManager.getUserId());
                model.setResourceId(platformResource.getResourceId());
                model.setResourceType(platformResource.getOriginalType());
                DbflowBrite.save(model);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("UrlReport", "saveErrorList:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 埋点
     */
    private void buryingPoint(String name, int courseScene, int authFree) {
        // The preview event is recorded unless all three hold: scene is 23, authFree is not 1, and
        // the user is logged in. For example, scene 23, authFree 0 and logged in records nothing,
        // while scene 23 with authFree 1 records.
        if (courseScene != 23 || authFree == 1 || !CourseUCManager.isUserLogin()) {
            CourseAnalyticsUtil.ele2CoursePreview(name, platformCourseInfo.getCourseId());
        }
    }

    protected void initView() {

        mRlMain = (RelativeLayout) findViewById(R.id.rl_main_course_continue);
        mTvTitle = (TextView) findViewById(R.id.tv_tittle_in_continue);
        mTvStart = (TextView) findViewById(R.id.course_tv_start_study);
        mTvContine = (TextView) findViewById(R.id.course_tv_continue_study);
        mLlIntro = (LinearLayout) findViewById(R.id.ll_video_intro);
        mIvPlay = (ImageView) findViewById(R.id.iv_intro_play);
        // The free-pay container is bound only in tablet mode.
        if (CourseDeviceModeUtil.isPad()) {
            flContainer = (FrameLayout) findViewById(R.id.fl_container);
        }
    }

    private void setListener() {
        // Both buttons log their own analytics events, then share startStudy, which opens the same
        // target resource.
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseAnalyticsUtil.ele2CourseRecord(StringUtil.getAppContextString(R.string.ele_course_analy_start));
                CourseAnalyticsUtil.ele2CourseStartCourse(platformCourseInfo.getCourseId());
                startStudy();
            }
        });
        mTvContine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseAnalyticsUtil.ele2CourseRecord(StringUtil.getAppContextString(R.string.ele_course_analy_continue));
                CourseAnalyticsUtil.ele2CourseContinueCourse(platformCourseInfo.getCourseId());
                startStudy();
            }
        });
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (platformCourseInfo != null) {
                    ExtendData extendData = platformCourseInfo.getExData();
                    String url = (String) extendData.get("videoUrl");
                    String videoId = (String) extendData.get("videoId");
                    // The intro video is posted only when the course extra data has a non-empty
                    // videoUrl.
                    if (url != null && !TextUtils.isEmpty(url)) {
                        // A URL without an http or https prefix, such as a scheme-relative one,
                        // gets "http:" prepended.
                        if (!url.startsWith("http")) {
                            url = "http:" + url;
                        }
                        Video video = new Video();
                        video.setVideoUrl(url);
                       if (TextUtils.isEmpty(videoId)) {
                            // Without a video id of its own, the video is keyed by the course id.
                            videoId = platformCourseInfo.getCourseId();
                        }
                        video.setVideoId(videoId);
                        EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenCourseInfoVideo", video);
                    }

                }
            }
        });
    }

    /**
     * 刷新view
     */
    protected void refreshView() {
        // The main area is made visible first, so that each call starts from a shown state and
        // only the branches below hide it again.
        showMain();
        // On tablets a single-resource course still goes through the checks below, while on phones
        // it is always hidden.
        if (platformCourseInfo == null || (!CourseDeviceModeUtil.isPad() && platformCourseInfo.isSingleResource())) {
            //没有课程数据，或手机上的单资源课程
            hideMain();
            return;
        }

        // Priority order: intro video, then the learn buttons, then the tablet free-pay fragment,
        // else hidden. A course that qualifies for the intro video never shows the start or
        // continue buttons.
        if (isShowVideoIntro(platformCourseInfo)) {
            showVideoIntro();
            if (CourseDeviceModeUtil.isPad()) {
                getFreeFragment();
            }
        } else if (isShowLearn(platformCourseInfo)) {
            // The continue button wins over the start button. A last studied resource exists after
            // any catalog value or opened resource.
            if (lastStudyResource != null) {
                mTvTitle.setText(StringUtil.getAppContextString(R.string.course_str_last_learn, lastStudyResource.getTitle()));
                showContinueBtn();

                return;
            }
            if (firstStudyResource != null) {
                mTvTitle.setText(R.string.course_str_job_start_tip);
                showStartBtn();
                return;
            }
            // Learning is allowed but there is no resource to open, so nothing is shown.
            hideMain();
        } else if (CourseDeviceModeUtil.isPad()) { // 平板特殊处理
            getFreeFragment();
        } else {
            hideMain();
        }
    }

    /**
     * 是否显示简介视频：未访问过且有视频地址时返回true
     */
    private boolean isShowVideoIntro(PlatformCourseInfo info) {
        ExtendData data = info.getExData();
        Boolean is_accessed = (Boolean) data.get("is_accessed");
        String videoUrl = (String) data.get("videoUrl");
        // A missing is_accessed counts as accessed, so the intro video shows only when the flag is
        // explicitly false and videoUrl is non-empty.
        if (is_accessed == null || is_accessed) {
            return false;
        }
        //如果视频为空
        if (TextUtils.isEmpty(videoUrl)) {
            return false;
        }
        return true;
    }

    private void refreshLastStudyResource(PlatformResource platformResource) {
        if (platformResource == null) {

            return;
        }

        // Opening always replaces the last studied resource, but fills the first one only while it
        // is still empty.
        lastStudyResource = platformResource;
        if (firstStudyResource == null) {
            firstStudyResource = lastStudyResource;
        }
    }

    private boolean isShowLearn(PlatformCourseInfo info) {
        ExtendData data = info.getExData();
        // Learning is allowed for status 20, or for status 0 when course_regist_type is 1. For
        // example, status 0 with type 2 returns false, and any other status code returns false.
        int code = (Integer) data.get("course_status_code");
        switch (code) {
            case 20: {
                return true;
            }
            case 0: {
                // 注册方式为1时可直接学习
                int registerStyle = (Integer) data.get("course_regist_type");
                if (registerStyle == 1) {
                    return true;
                }
                return false;
            }
        }

        return false;
    }




    private void refreshData() {
        // Calls arriving before onCreated only store data; the first draw in onCreated picks it
        // up.
        if (isAfterCreatd) {
            refreshView();
        }
    }


    /**
     * 显示介绍视频
     */
    protected void showVideoIntro() {
        // Only the text and button views are hidden here; the free-pay container's visibility is
        // left as it was.
        mTvTitle.setVisibility(View.GONE);
        mTvContine.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
        mLlIntro.setVisibility(View.VISIBLE);
    }

    /**
     * 显示开始按钮
     */
    protected void showStartBtn() {
        mTvContine.setVisibility(View.GONE);
        mTvStart.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mLlIntro.setVisibility(View.GONE);

        if (flContainer != null) {
            flContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示继续learn 按钮
     */
    protected void showContinueBtn() {
        mTvContine.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvStart.setVisibility(View.GONE);
        mLlIntro.setVisibility(View.GONE);
        if (flContainer != null) {
            flContainer.setVisibility(View.GONE);
        }
    }

    private void showFreePayView() {
        // The intro block is not hidden here, and fl_container becomes visible only when it was
        // bound on a tablet.
        mTvTitle.setVisibility(View.GONE);
        mTvContine.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
        if (flContainer != null) {
            flContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 学习
     */
    private void startStudy() {
        // Prefers the last studied resource and falls back to the first. With neither, the click
        // does nothing.
        PlatformResource learnedResource = lastStudyResource;
        if (learnedResource == null) {
            learnedResource = firstStudyResource;
        }
        if (learnedResource != null) {
            if (learnedResource != null) {
                CourseMobileLearningPlatformAnalyticsUtil.playClick(platformCourseInfo.getCourseId(), platformCourseInfo.getTitle(), learnedResource.getResourceId(), learnedResource.getTitle());
            }
            // CourseEnrollUtil decides whether the resource can be opened for this course.
            CourseEnrollUtil.openResourceIfCan(getContext(), platformCourseInfo, learnedResource);
        }
    }

    private void hideMain() {
        if (mRlMain != null) {
            mRlMain.setVisibility(View.GONE);
        }
    }

    private void showMain() {
        if (mRlMain != null) {
            mRlMain.setVisibility(View.VISIBLE);
        }
    }


    private void getFreeFragment() {
        // Fetches the pay data provider on the io scheduler and drops a null result, so the
        // subscriber only runs when a provider exists. On the main thread it asks the provider for
        // a fragment keyed by the course id and the context. A returned Fragment replaces the
        // content of fl_container, and then the free-pay view is shown.
        Observable.defer(new Func0<Observable<KvDataProviderBase>>() {
            @Override
            public Observable<KvDataProviderBase> call() {
                return Observable.just(ElePayUtil.getDataProvider());
            }
        })
                .filter(new Func1<KvDataProviderBase, Boolean>() {
                    @Override
                    public Boolean call(KvDataProviderBase kvDataProviderBase) {
                        return kvDataProviderBase != null;
                    }
                })
                .subscribeOn(SchedulerCompat.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KvDataProviderBase>() {
                    @Override
                    public void call(KvDataProviderBase kvDataProviderBase) {
                        MapScriptable<String, Object> scriptable = new MapScriptable<>();
                        scriptable.put("unit_id", platformCourseInfo.getCourseId());
                        scriptable.put("context", getContext());
                        Object object = kvDataProviderBase.getObject("ENROLL_GET_FREE_PAY_INFO", scriptable);
                        if (object instanceof Fragment) {
                            Fragment fragment = (Fragment) object;
                            FragmentManager fm = getFragmentManager();
                            if (fm != null) {
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.replace(R.id.fl_container, fragment);
                                // Commits with state loss allowed, because the result arrives
                                // asynchronously and may come after the host's state has been
                                // saved.
                                ft.commitAllowingStateLoss();
                                showFreePayView();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed, so the view keeps its current state when the provider
                    // or the fragment request fails.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}

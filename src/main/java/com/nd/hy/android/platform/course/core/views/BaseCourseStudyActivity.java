/*
 * Drives a course study screen: a collapsing header with the course cover and an embedded player
 * area, a tab pager or an info page below it, and a state view for loading and errors. afterCreate
 * injects the policies, binds the views and starts a CourseStudyPresenter. The presenter then
 * calls back through onCourseUpdate, onCatalogUpdate, autoPlay and the error methods, which store
 * the course info and root catalog that the rest of the class reads. Other modules reach the page
 * through EventBus events and MethodBridge exported methods, several of which end in openResource,
 * where downloads are checked and a resource goes to the embedded player, a panorama page or the
 * policy's fallback. A CourseStudyExpander, created on request, is told of course, catalog,
 * resource and screen-size changes and may veto errors and resource actions.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nd.hy.android.blur.glide.BlurTransformation;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseSdpConfig;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.lifecycle.ActivityEvent;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.callback.ICourseInfo;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.model.PlayResParam;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.player.listener.FrontChangeService;
import com.nd.hy.android.platform.course.core.tabinstance.TabInstanceUtil;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.StudyEvents;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.LecturerDialogFragment;
import com.nd.hy.android.platform.course.core.views.content.ResourceIntroDialogFragment;
import com.nd.hy.android.platform.course.core.views.widget.AppBarManager;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.dlna.extenral.DlnaUseManager;
import com.nd.sdp.android.dlna.extenral.IDlnaControlApf;
import com.nd.sdp.android.dlna.extenral.inter.IFloatViewStateListener;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.subjects.BehaviorSubject;

/**
 * Subclasses supply setActionBar, setStudyTabs and getTabsLine; everything else, from view binding
 * to resource opening, is done here. The class serves as the presenter's view, the app bar manager
 * handed to content, and the listener that reports whether the casting float view is hidden.
 */
public abstract class BaseCourseStudyActivity extends BaseToolbarActivity implements CourseStudyContract.View,
        StudyEvents, AppBarManager, IFloatViewStateListener, ICourseInfo {

    private static final String TAG = BaseCourseStudyActivity.class.getSimpleName();

    /**
     * Built in initPresenter only after the injection component is found, so it stays null when
     * afterCreate finishes early; onDestroy checks for that.
     */
    protected CourseStudyContract.Presenter mPresenter;

    /**
     * onActivityResult matches this request code to forward a share result to the app factory as
     * an event.
     */
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;

    /**
     * Receives ActivityEvent.DESTROY in onDestroy; a BehaviorSubject replays its latest value to
     * any subscriber that arrives later.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    //error reload
    StateViewManager mViewManager;

    /**
     * Static, so the mini player size is captured once from the cover image's measured size, and
     * only while either value is still 0. Later pages of this class reuse it.
     */
    private static int miniWidth , miniHeight ;
    ViewPager mViewpager;

    /**
     * Filled by CourseStudyComponent.inject in initFields; when it stays null, createPolicy falls
     * back to a SimpleCourseStudyPolicy.
     */
    @Inject
    ICourseStudyPolicy mCourseStudyPolicy;

    /**
     * Supplies the user id used in SharedPreferences keys and the player config, plus the download
     * task filter and doc type pushed in onReadyResume.
     */
    @Inject
    IUserRecordPolicy mUserRecordPolicy;

    /**
     * Read through the Restore annotation under COURSE_STUDY_CONFIGURATION; onBaseCreate and
     * several other places check it for null before use.
     */
    @Restore(COURSE_STUDY_CONFIGURATION)
    CourseStudyConfiguration mConfiguration;

    // param
    @Restore(COURSE_ID)
    String mCourseId;
    /**
     * Replaced by every onCourseUpdate, matching progress event and autoPlay call, so the cover,
     * player config and analytics always read the latest course info.
     */
    @Restore(COURSE_INFO)
    PlatformCourseInfo mCourseInfo;

    // view
    CoordinatorLayout mMainContent;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    ImageView mCourseImage;
    View mPlayerBackground;
    FrameLayout mPlayerContainer;
    LinearLayout mLlTabs;
    FrameLayout mFlInfo;
    TabLayout mTabs;
    StudyTabPagerAdapter mTabPagerAdapter;
    ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Pad mode hosts the state view over this layout; otherwise mFlStateView is used, and only one
     * of the two is bound.
     */
    LinearLayout llContent;   //pad点点模式view
    FrameLayout mFlStateView;   //非pad点点模式view

    AppBarLayout mAppBar;
    /**
     * The collapsing layout's original scroll flags, kept so setAppBarLayoutShrinkable(true) can
     * restore them after they were set to 0.
     */
    int mAppBarScrollFlags;
    /**
     * Set by the PlayerFullScreenChanged event; placePlayer reads it to pin the player at the top
     * of the page.
     */
    boolean mPlayerFullScreen;

    CoursePlayerLauncher mCoursePlayerLauncher;
    /**
     * Root of the catalog tree, set by onCatalogUpdate; autoPlay waits for it, and openResource
     * searches it when a resource comes without a type.
     */
    @Restore(PLATFORM_CATALOG)
    PlatformCatalog mRootCatalog;
    CourseStudyExpander mCourseStudyExpander;
    /**
     * Makes autoPlay act only once per activity, even when the catalog holds no last studied
     * resource.
     */
    private boolean isAutoPlayed;
    /**
     * Set when autoPlay arrives before the catalog; onCatalogUpdate then calls autoPlay again with
     * the stored course info.
     */
    private boolean isWaitForCatalog;

    List<StudyTabItem> mStudyTabItems;

    /**
     * Guard so a stop event that arrives while onCoursePlayerLauncerStop is still running returns
     * at once instead of stopping twice.
     */
    private boolean mIsStopping = false;

    /**
     * Lets setDefaultTabItem() pick the starting tab only the first time tabs exist, so later
     * refreshes keep the user's choice.
     */
    private boolean hasSetDefaultTab;


    private static final String PLATFORM_CATALOG = "platformCatalog";
    private Handler mHandler = new Handler();
    /**
     * Starts true; onCourseUpdate changes the app bar's shrinkability only when a course's
     * single-resource flag differs from this value.
     */
    boolean mIsSingleResMode  = true;
    /**
     * Ensures catalogs are bound and requested only on the first single-resource course update.
     */
    boolean mHasCatalogInit = false;
    boolean mReCreate = false;
    /**
     * Static flag another screen can set; onResume clears it and refreshes the enrollment once.
     */
    public static boolean isNeedRefreshEnroll = false;

    public static final String STUDY_TAB_ITEMS = "studyTabItems";
    public static final String COURSE_STUDY_CONFIGURATION = "courseStudyConfiguration";
    public static final String COURSE_ID = "courseId";
    public static final String COURSE_INFO = "courseInfo";

    /***
     * 下载任务过滤串, 由用户ID、下载组件ID、课程ID以逗号拼接而成
     */
    public static String downloadTaskFilter;
    /**
     * SharedPreferences file holding the last opened resource uuid, keyed by user id plus course
     * id.
     */
    public static final String SP_STUDY_RECORD = "hy_cs_study_record";
    /**
     * Preference file and key for whether video may play off Wi-Fi; read in onBaseCreate and
     * written back in onPause.
     */
    public static final String SP_ENABLE_NON_WIFI = "hy_cs_study_play_video_non_wifi";
    public static final String SP_TUTOR_NOTICE_UPDATE_TIME = "tutor_notice_update_time";
    public static final String EXTRA_NON_WIFI = "play_video_non_wifi";
    public static final String SP_HAS_SHOW_EXAM_DOT = "has_show_exam_dot";
    /**
     * The last tab fragment class whose red dot refreshTabCount made visible.
     */
    Class showDotFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share request code is forwarded; code, result and intent go out as the app-wide
        // "event_authorize_callback" event.
        if(requestCode == SHARE_WEIBO_REQUEST_CODE){
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("share_request_code", requestCode);
            mapScriptable.put("share_result_code", resultCode);
            mapScriptable.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", mapScriptable);
        }
    }

    /**
     * The secure flag is added before the base setup runs. When the configuration disables
     * screenshots, FLAG_SECURE keeps the window out of screenshots and screen recordings.
     */
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        if (mConfiguration != null && !mConfiguration.isEnableScreenShot()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onBaseCreate(savedInstanceState);

        if (mConfiguration != null) {
            // The stored non-Wi-Fi choice overrides what the configuration carried; onPause saves
            // the possibly changed value back.
            mConfiguration.setEnableStudyOnNonWifi(isEnabledStudyNonWifi());
            // A theme is applied only when the configuration names a nonzero style resource.
            if (mConfiguration.getStudyActivityStyle() != 0) {
                setTheme(mConfiguration.getStudyActivityStyle());
            }
        }
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Log.d("Course", "afterCreate, isReady = " + AppContextUtil.isReady());
        CourseCoreAnalyticsUtil.ele2CourseEnterCourse(mCourseId);
        // Called before any view or launcher is bound, so its null checks reduce it here to
        // clearing a leftover sticky stop event and resetting the player area.
        onCoursePlayerLauncerStop();
        // Registers this instance so its ExportMethod methods can be called by name; onDestroy
        // unregisters it.
        MethodBridge.registerAnnotatedClass(this);
        // Without the injection component the page cannot be built. The app-factory component is
        // asked to initialise, and this launch ends without presenter or views.
        if (isCourseStudyComponentNull()) {
            Log.e("Course", "courseStudyComponent is null, finish activity");
            finish();
            return;
        }
        // Views and policies must exist before the presenter starts, because its callbacks touch
        // the state view, tabs and app bar.
        initFields(savedInstanceState);
        initPresenter();
    }



    private void initPresenter() {
        // The presenter gets the course id, the data manager and this activity as its view;
        // start() begins loading, with results coming back through onCourseUpdate and
        // onCatalogUpdate.
        mPresenter = new CourseStudyPresenter(mCourseId, getDataManager(), this);
        mPresenter.start();
    }

    protected void initFields(Bundle savedInstanceState) {
        // Injection fills mCourseStudyPolicy and mUserRecordPolicy; with no component both stay as
        // they were.
        CourseStudyComponent component = CourseStudyComponent.Instance.get();
        if (component != null) {
            component.inject(this);
        }
        mCoursePlayerLauncher = new CoursePlayerLauncher(this);
        //init view
        mTabs = findViewFromId(R.id.tab_course_study);
        mAppBar = findViewFromId(R.id.abl_course_study);
        mViewpager = findViewFromId(R.id.vp_course_study);
        mMainContent = findViewFromId(R.id.main_content);

        mCollapsingToolbarLayout = findViewFromId(R.id.ctb_course_study);
        // Read before anything sets the flags to 0, so this is the layout's original scrolling
        // behaviour.
        mAppBarScrollFlags = ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).getScrollFlags();
        mCourseImage = findViewFromId(R.id.sdv_cover);
        mPlayerBackground = findViewFromId(R.id.player_background);
        mPlayerContainer = findViewFromId(R.id.player_container);
        mLlTabs = findViewFromId(R.id.ll_tabs_parent);
        mFlInfo = findViewFromId(R.id.fl_info_view);

        //error reload
        StateViewManager.Builder builder;
        // In pad mode the state view covers ll_content; on phones it sits in fl_state_view, whose
        // height setHeaderSize later fixes.
        if (CourseDeviceModeUtil.isPad()) {//pad 模式接口报错，占满可用空间,布局有变化
            llContent = findViewFromId(R.id.ll_content);
            builder = StateViewManager.with(llContent);
        } else {
            mFlStateView = findViewFromId(R.id.fl_state_view);
            builder = StateViewManager.in(mFlStateView);
        }

        mViewManager = builder.showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry from the error view asks the presenter to load again.
                        mPresenter.retry();
                    }
                })
                .build();

        // Runs after injection so an injected policy is kept; either policy then receives the
        // support fragment manager.
        createPolicy();

        Bundle bundle = getExData(savedInstanceState);
        if (bundle != null) {
            // Tab items come back under STUDY_TAB_ITEMS, wrapped with Parceler the same way
            // onSaveInstanceState stores them.
            if (bundle.containsKey(STUDY_TAB_ITEMS)) {
                mStudyTabItems = Parcels.unwrap(bundle.getParcelable(STUDY_TAB_ITEMS));
            }
        }

        // Only phones size the header from the screen; pad mode takes the height from the
        // configuration in setCover.
        if (!CourseDeviceModeUtil.isPad()) {
            setHeaderSize();
        }
        setCover();
        setActionBar();
        // A configuration with single resource enabled pins the header open by clearing its scroll
        // flags.
        if (mConfiguration != null && mConfiguration.isEnableSingleResource()) {
            setAppBarLayoutShrinkable(false);
        }
        // Each header offset change moves the player so it tracks the collapsing cover.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                placePlayer();
            }
        });
    }

    /**
     * The player lies over the cover at the page's top and folds away with the header as it
     * collapses; folded, it lies under the header, whose pinned toolbar takes the fingers; in full
     * screen it stays over the whole page.
     */
    private void placePlayer() {
        // The app bar's top is 0 when fully expanded and goes negative as it collapses, so the
        // player moves up by the same amount. Z drops to -1 only once the bar's bottom is no more
        // than the toolbar height; with a 168 px toolbar, a bottom of 168 px puts the player
        // behind the header.
        mPlayerContainer.setTranslationY(mPlayerFullScreen ? 0 : mAppBar.getTop());
        mPlayerContainer.setTranslationZ(mPlayerFullScreen || mAppBar.getBottom() > mToolbar.getHeight() ? 0 : -1);
    }

    /**
     * Returns true when the component is missing, after asking the app factory component to
     * initialise; the current launch still finishes.
     */
    private boolean isCourseStudyComponentNull() {
        if (CourseStudyComponent.Instance.get() == null) {
            ComponentBase component = AppFactory.instance().getComponent(LazyLoad.getComponentId());
            if (component != null) {
                component.onInit();
            }
            return true;
        }
        return false;
    }

    private void createPolicy() {
        // An injected policy is kept; only a missing one is replaced with the simple default.
        if (mCourseStudyPolicy == null) {
            mCourseStudyPolicy = new SimpleCourseStudyPolicy();
        }
        mCourseStudyPolicy.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * 设置课程封面区域尺寸
     */
    private void setHeaderSize() {
        ViewGroup.LayoutParams layoutParams = mCollapsingToolbarLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A configured height wins; otherwise the 15:8 rule applies, so a 1080 px wide screen
        // gives a 576 px header.
        if (mConfiguration != null && mConfiguration.getCollapsingToolbarHeight() != 0) {
            layoutParams.height = mConfiguration.getCollapsingToolbarHeight();
        } else {
            //未配置高度时按15:8的宽高比计算
            layoutParams.height = dm.widthPixels * 8 / 15;
        }
        mCollapsingToolbarLayout.setLayoutParams(layoutParams);
        if (mFlStateView != null) {
            ViewGroup.LayoutParams stateLayoutParams = mFlStateView.getLayoutParams();
            // The phone state view fills the rest of the screen: a 1920 px high screen with a 576
            // px header leaves 1344 px.
            stateLayoutParams.height = dm.heightPixels - layoutParams.height;
            mFlStateView.setLayoutParams(stateLayoutParams);
        }
    }

    /**
     * 设置课程封面
     */
    protected void setCover() {

        // Pad mode sizes the cover from the configured height and reads mConfiguration here
        // without a null check.
        if (CourseDeviceModeUtil.isPad()) {//pad需手动配置头部高度
            ViewGroup.LayoutParams layoutParams = mCourseImage.getLayoutParams();
            layoutParams.height = mConfiguration.getCollapsingToolbarHeight();
        }

        if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getImageUrl())) {
            // isDestroyed exists only from API 17; on such a destroyed activity no image load is
            // started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }
            // The load runs only when both views are bound; a missing or empty image URL leaves
            // the cover unchanged.
            if (mCourseImage != null && mCollapsingToolbarLayout != null) {

                DrawableTypeRequest<String> stringDrawableTypeRequest = Glide.with(this)
                        .load(mCourseInfo.getImageUrl());

                // The blur is applied only in XStudy mode with the shared SDP flag enabled.
                if (CourseDeviceModeUtil.isXStudy() && CourseSdpConfig.INSTANCE.enableCoverImageBlurred) {
                    stringDrawableTypeRequest
                            .bitmapTransform(new BlurTransformation(this, 10)); //默认模糊程度10
                }

                stringDrawableTypeRequest.into(mCourseImage);

                // Once a cover load is set up, the collapsing layout gets a white background
                // behind the image.
                mCollapsingToolbarLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    protected abstract void setActionBar();

    /**
     * 设置是否允许AppBarLayout折叠.即是否使用滚动布局.
     * <p>true时使用滚动布局,false时禁用滚动布局</p>
     *
     * @param isShrinkable 是否允许折叠
     */
    protected void setAppBarLayoutShrinkable(boolean isShrinkable) {
        // Enabling restores the flags saved in initFields. Disabling first expands the bar, then
        // clears the flags, so the header is not left half collapsed with scrolling off.
        if (isShrinkable) {
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).setScrollFlags(mAppBarScrollFlags);
        } else {
            mAppBar.setExpanded(true);
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).setScrollFlags(0);
        }
    }

    /**
     * 设置课程主体内容,比如Tabs或者教授介绍Frame
     *
     * @param courseInfo 平台课程
     */
    protected abstract void setStudyTabs(PlatformCourseInfo courseInfo);

    protected abstract View getTabsLine();


    @Override
    protected void onPause() {
        super.onPause();
        // Persists the non-Wi-Fi choice every time the page leaves the foreground.
        if (mConfiguration != null) {
            setEnableStudyOnNonWifi(mConfiguration.isEnableStudyOnNonWifi());
        }

        // FrontChangeService, when present, is told of pause, resume and destroy in step with this
        // activity.
        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontPause();
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        MethodBridge.registerAnnotatedClass(this);
        // Rebuilt on every resume as user id, download component id and course id joined by
        // commas; user "42" on course "c7" gives "42," + component id + ",c7". openResource uses
        // it on phones to find download tasks.
        downloadTaskFilter = CourseUCManager.getUserId() + "," + LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID + "," + mCourseId;
        if (mUserRecordPolicy != null) {
            Log.d("StudyContent", "setTaskFilter = " + mUserRecordPolicy.getTaskFilter());
            // The user record policy's task filter and doc type go into DownloadHelper on each
            // resume.
            DownloadHelper.setTaskFilter(mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setDocType(mUserRecordPolicy.getDocType());
        }

        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontResume();
        }
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {

    }

    private boolean isEnabledStudyNonWifi() {
        // Returns false when the preference was never written.
        SharedPreferences sp = getSharedPreferences(BaseCourseStudyActivity.SP_ENABLE_NON_WIFI, MODE_PRIVATE);
        return sp.getBoolean(BaseCourseStudyActivity.EXTRA_NON_WIFI, false);
    }

    private void setEnableStudyOnNonWifi(boolean isEnable) {
        SharedPreferences.Editor editor = getSharedPreferences(BaseCourseStudyActivity.SP_ENABLE_NON_WIFI, MODE_PRIVATE).edit();
        editor.putBoolean(BaseCourseStudyActivity.EXTRA_NON_WIFI, isEnable);
        // commit writes synchronously, so the value is on disk before onPause goes on.
        editor.commit();
    }

    @Override
    public void initCourseStudyExpander() {
        // The expander is created only once; later calls keep the existing one and its course
        // info.
        if (mCourseStudyExpander == null) {
            mCourseStudyExpander = CourseStudyExpander.start(this, mConfiguration, R.id.fr_expand_entry,
                    R.id.fr_expand_dialog, mCourseInfo);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.requestInfo")
    private void requestCourseInfo() {
        // The sticky event is cleared first so it is not delivered again, then the presenter
        // refetches the course info.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.requestInfo");
        mPresenter.requestCourseInfo(); //刷新课程信息
    }

    @Override
    public CourseInfo getCourseInfo() {
        return mPresenter.getCourseInfo();
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.updateCourseProgress")
    private void onCourseUpdateProgress(PlatformCourseInfo courseInfo) {
        // Progress updates for other courses are ignored; a matching one replaces the stored info
        // and goes to the expander.
        if (courseInfo != null && mCourseId.equals(courseInfo.getCourseId())) {
            this.mCourseInfo = courseInfo;
            mCourseStudyExpander.onCourseUpdate(courseInfo);
        }
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
        this.mCourseInfo = courseInfo;
        // These extension values pick the layout: the info page appears only when the user has no
        // access, the registration type is not 1, and the pre-access layout is "flow".
        boolean isAccessed = (boolean) courseInfo.getExData().get("is_accessed");
        int registType = (int) courseInfo.getExData().get("course_regist_type");
        String faceStyle = (String) courseInfo.getExData().get("courseinfo_layout_before_access");
        if (!isAccessed && registType != 1 && "flow".equals(faceStyle)) {
            showInfoFragment();
            // On the info page the header may collapse again.
            setAppBarLayoutShrinkable(true);
        } else {
            // 加载数据
            setStudyTabs(courseInfo);

            // 根据单双资源model， 是否折叠Tab
            boolean newMode = courseInfo.isSingleResource();
            // The shrinkability changes only on a mode switch: a course that becomes
            // single-resource pins the header, one that becomes multi-resource lets it collapse,
            // and an unchanged mode leaves it alone.
            if (newMode && !mIsSingleResMode) {
                mIsSingleResMode = true;
                setAppBarLayoutShrinkable(false);
            } else if (!newMode && mIsSingleResMode) {
                mIsSingleResMode = false;
                setAppBarLayoutShrinkable(true);
            } else {
                Log.d(TAG, "mIsSingleResMode is not changed");
            }

            // 初始化bind catalog
            if (newMode && !mHasCatalogInit) {
                // The first single-resource update binds the catalogs and requests them; later
                // updates skip this because the flag stays true.
                mHasCatalogInit = true;
                mPresenter.bindCatalogs();
                requestCatalogs();
            }
        }

        // The cover is reloaded from the new info in both branches, then listeners hear that
        // course info was refreshed.
        setCover();
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCourseInfo");
        if (mCourseStudyExpander != null) {
            mCourseStudyExpander.onCourseUpdate(courseInfo);
        }
    }

    private void showInfoFragment() {
        // Shows content in the info container and hides the tab area.
        showContent();
        mLlTabs.setVisibility(View.GONE);
        mFlInfo.setVisibility(View.VISIBLE);
        // Fragments are added only while the info container is empty, so repeated updates do not
        // rebuild it.
        if (mStudyTabItems != null && mFlInfo.getChildCount() == 0) {
            for (StudyTabItem tabItem : mStudyTabItems) {
                // Only type-0 tab items are used. Each one replaces the container's fragment, so
                // with several the last one stays.
                if (tabItem.getType() == 0) {
                    Fragment fragment = TabInstanceUtil.build(tabItem);
                    Bundle args = tabItem.getArguments();
                    if (args == null) {
                        args = new Bundle();
                    }
                    // The fragment is told to show its catalog on this info page.
                    args.putSerializable("is_show_catalog", true);

                    if (fragment != null) {
                        fragment.setArguments(args);
                        // commitAllowingStateLoss lets the replace go ahead even after the
                        // activity's state was saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_info_view, fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public boolean onBeforeCourseError(Throwable e) {
        // Returns the expander's answer; true means the error was handled and onCourseError shows
        // nothing.
        return mCourseStudyExpander.onBeforeCourseError(e);
    }

    protected void setDefaultTabItem() {
        // Acts only once tabs exist and only once per activity.
        if (!mTabPagerAdapter.getTabItems().isEmpty() && !hasSetDefaultTab) {
            hasSetDefaultTab = true;
            // A positive configured tab id selects the tab with that id; without it, progress
            // status 0 opens the intro or information tab and any other status opens the catalog
            // or course tab.
            if (mConfiguration.getDefaultSelectedTabId() > 0) {
                for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                    if (mConfiguration.getDefaultSelectedTabId() == mTabPagerAdapter.getTabItems().get(i).getId()) {
                        // The loop does not stop at a match, so with duplicate ids the last
                        // matching tab is selected.
                        mViewpager.setCurrentItem(i);
                    }
                }
            } else {

                int progress_status = (int) mCourseInfo.getExData().get("courseInfo_prpgress_status");
                if (progress_status == 0) {

                    setDefaultTabItem(getString( CourseDeviceModeUtil.isXStudy() ? R.string.course_str_course_information : R.string.course_str_course_introduce));

                } else {

                    setDefaultTabItem(getString( CourseDeviceModeUtil.isXStudy() ? R.string.course_str_course_catalog : R.string.course_str_job_course_tab_title));

                }
            }
        }
    }

    protected void setDefaultTabItem(String tabTitle) {
        if (!mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                // Tabs are matched by their localised title string, so the argument must equal the
                // text of a tab's title resource.
                if (getString(mTabPagerAdapter.getTabItems().get(i).getTitleResId()).equals(tabTitle)) {
                    mViewpager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * 显示Tab个数
     */
    protected synchronized void refreshTabCount(Class<?> tabClazz, int count) {
        // Synchronized on the activity; the adapter's tab list order matches the TabLayout
        // positions used below.
        List<StudyTabItem> tabs = mTabPagerAdapter.getTabItems();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            // 与StudyTabItem中的fragmentClazz进行比较，判断刷新哪个Tab
            // 传递的Fragment的Class需与StudyTabItem的fragmentClazz保持一致
            if (tabClazz.equals(tabs.get(i).getFragmentClazz())) {
                // Tabs without a custom view, or whose view lacks the name or dot child, are
                // skipped.
                TabLayout.Tab tab = mTabs.getTabAt(i);
                if (null == tab) {
                    continue;
                }
                View tabView = tab.getCustomView();
                if (null == tabView) {
                    continue;
                }
                TextView tabName = (TextView) tabView.findViewById(R.id.ele_cs_tab_name);
                ImageView tabDot = (ImageView) tabView.findViewById(R.id.ele_cs_tab_dot);
                if (null == tabDot || tabName == null) {
                    continue;
                }
                // Counts from 1 to 99 are shown as they are. Larger counts use the "99+" label, and
                // a count of 0 or less shows the title alone.
                if (count > 0 && count <= 99) {
                    // A count of 5 shows the page title followed by the count resource formatted
                    // with "5"; 120 would use "99+".
                    tabName.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(R.string.ele_cs_tab_count, String.valueOf(count))));
                } else if (count > 99) {
                    tabName.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(R.string.ele_cs_tab_count, "99+")));
                } else {
                    tabName.setText(mTabPagerAdapter.getPageTitle(i));
                }

                //SP中未记录已显示过红点时显示红点
                if (!(getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, MODE_PRIVATE).getBoolean(mUserRecordPolicy.getUserId()+mCourseId,false))) {
                    // The dot shows until a flag under user id plus course id is stored in the
                    // exam-dot file; user "42" and course "c7" give the key "42c7".
                    showDotFragment = tabClazz;
                    tabDot.setVisibility(View.VISIBLE);
                } else {
                    tabDot.setVisibility(View.GONE);
                }
            }
        }
    }

    protected synchronized void refreshTabDot(Class<?> tabClazz, boolean isShowDot) {
        List<StudyTabItem> tabs = mTabPagerAdapter.getTabItems();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            // Same lookup as refreshTabCount, but only the dot's visibility changes.
            if (tabClazz.equals(tabs.get(i).getFragmentClazz())) {
                TabLayout.Tab tab = mTabs.getTabAt(i);
                if (null == tab) {
                    continue;
                }
                View tabView = tab.getCustomView();
                if (null == tabView) {
                    continue;
                }
                ImageView tabDot = (ImageView) tabView.findViewById(R.id.ele_cs_tab_dot);
                if (null == tabDot) {
                    continue;
                }

                tabDot.setVisibility(isShowDot ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 辅导Tab是否需要显示红点
     *
     * @param dotMaps 后台返回的红点数据
     * @return 显示为true, 不显示为false
     */
    protected boolean isShowTutorTabDot(Map<String, Map> dotMaps) {
        // Reads the "tutoring" entry from the server's dot data.
        Map<String, Object> tutoringMap = dotMaps.get("tutoring");
        boolean isShowDot = BizViewUtil.isShowDot(tutoringMap);

        // The notice time is parsed from ISO form and compared with the last time stored for this
        // user and course. The stored default is -1, so with nothing stored any later update shows
        // the dot when the server flag is set.
        long updateTime = TimeUtil.isoToTime(BizViewUtil.getNoticeUpdateTime(tutoringMap));
        long lastTime = getSharedPreferences(SP_TUTOR_NOTICE_UPDATE_TIME, MODE_PRIVATE).
                getLong(mUserRecordPolicy.getUserId()+mCourseId, -1);
        return isShowDot && lastTime < updateTime;
    }

    protected void showTabsDelayed(long delayMillis) {
        // The tab area shows at once, but the TabLayout, line and pager appear only after the
        // delay.
        showContent();
        mLlTabs.setVisibility(View.VISIBLE);
        mFlInfo.setVisibility(View.GONE);

        // Nothing is scheduled when the tabs are already visible. Otherwise every pending message
        // on mHandler is dropped, so only the latest delayed show runs.
        if (mTabs != null && mTabs.getVisibility() != View.VISIBLE) {
            mHandler.removeCallbacksAndMessages(null);
            Runnable runShowTabs = new Runnable() {

                @Override
                public void run() {
                    // Visibility is checked again when the runnable fires, since the tabs may have
                    // been shown meanwhile.
                    if (mTabs != null && mTabs.getVisibility() != View.VISIBLE) {
                        mTabs.setVisibility(View.VISIBLE);
                        View tabsLine = getTabsLine();
                        if (tabsLine != null) {
                            tabsLine.setVisibility(View.VISIBLE);
                        }
                        mViewpager.setVisibility(View.VISIBLE);
                    }
                }
            };
            mHandler.postDelayed(runShowTabs, delayMillis);
        }
    }

    @Override
    public void onCourseError(Throwable e) {
        if (!onBeforeCourseError(e)) {
            // show error view
            if (mLlTabs.getVisibility() == View.GONE && mFlInfo.getVisibility() == View.GONE) {
                // The error view appears only when neither the tabs nor the info page is showing,
                // so a refresh failure does not cover content already on screen.
                ErrorHandlerUtil.handlerErrorView(e, mViewManager);
            }
        }
    }

    @Override
    public void setReCreateFlag(boolean isReCreate) {
        mReCreate = isReCreate;
    }

    @Override
    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public void showToast(int messageResId) {
        showMessage(messageResId);
    }


    @Override
    public void backPressed() {
        // Finishes only when a custom back icon is configured; otherwise the call does nothing.
        if (mConfiguration.getCustomBackIcon() != 0) {
            finish();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Hiding both containers also lets a later onCourseError show its error view.
        ErrorHandlerUtil.handlerErrorView(e, mViewManager);
        mLlTabs.setVisibility(View.GONE);
        mFlInfo.setVisibility(View.GONE);
    }

    @Override
    public void redirect(String url) {
        CourseGoPageUtil.goPage(this, url);
    }

    @Override
    public void showLoading() {
        mViewManager.showLoading();
    }

    @Override
    public void showContent() {
        mViewManager.showContent();
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog rootCatalog) {
        // The catalog is stored before listeners are told, so they can read it through GetCatalog.
        this.mRootCatalog = rootCatalog;
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCatalog");
        mCourseStudyExpander.onCatalogUpdate(rootCatalog);
        // An autoPlay call that arrived before the catalog runs now with the stored course info.
        if (isWaitForCatalog) {
            autoPlay(mCourseInfo);
        }
    }

    @Override
    public boolean onBeforeCatalogError(Throwable e) {
        // Without an expander nothing handles the error, so onCatalogError shows a toast.
        return mCourseStudyExpander != null && mCourseStudyExpander.onBeforeCatalogError(e);
    }

    @Override
    public void onCatalogError(Throwable e) {
        if (!onBeforeCatalogError(e)) {
            showToast(e.getMessage());
            if (mCourseStudyExpander != null) {
                mCourseStudyExpander.onCatalogError(e);
            }
        }
    }

    @Override
    public void collapseAppBar() {
        // Collapsing and expanding are animated and happen only while the header's scroll flags
        // are nonzero.
        if (isAppBarLayoutShrinkable()) {
            mAppBar.setExpanded(false, true);
        }
    }

    @Override
    public void expandAppBar() {
        if (isAppBarLayoutShrinkable()) {
            mAppBar.setExpanded(true, true);
        }
    }

    private boolean isAppBarLayoutShrinkable() {
        return ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).getScrollFlags() != 0;
    }

    @Override
    public int getVisibleHeightForRecyclerViewInPx() {
        // Visible height is the window height minus the app bar, e.g. 1920 - 840 = 1080 px.
        int decorViewHeight = getWindow().getDecorView().getHeight();
        int appBarLayoutHeight = mAppBar.getHeight();
        return decorViewHeight - appBarLayoutHeight;
    }

    @Override
    public int getItemLayoutId(ItemType type) {
        // These methods pass the content's layout and holder questions straight to the study
        // policy.
        return mCourseStudyPolicy.getItemLayoutId(type);
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View view, ItemType type) {
        return mCourseStudyPolicy.getViewHolderFromType(view, type);
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return mCourseStudyPolicy.isSwipeRefreshEnabled();
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource resource) {
        return mCourseStudyPolicy.isSupportOpenResource(resource);
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
        return mCourseStudyPolicy.openUnsupportedResource(activity, resource);
    }

    @Override
    public boolean hasListHeader() {
        return mCourseStudyPolicy.hasListHeader();
    }

    @Override
    public void setCatalogVisibleFlag(int flag) {
        mCourseStudyPolicy.setCatalogVisibleFlag(flag);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.showLecturerDialog")
    private void showLecturerDialog(CourseCatalog.CatalogExtraVo catalogExtraVo) {
        // The status bar height comes from the system "status_bar_height" dimension. The dialog
        // starts below it plus the header, and its height is the main content minus the header.
        int statusBarHeight = getResources().getDimensionPixelSize(
                getResources().getIdentifier("status_bar_height", "dimen", "android"));
        int dialogTopY = statusBarHeight + mCollapsingToolbarLayout.getHeight();
        LecturerDialogFragment.showDialog(getSupportFragmentManager(), catalogExtraVo, dialogTopY, mMainContent.getMeasuredHeight() - mCollapsingToolbarLayout.getMeasuredHeight());
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.showResourceIntroDialog")
    private void showResourceIntroDialog(ExtendData extendData) {
        String resourceIntro = (String) extendData.get("courseResource_introduction");
        // Pad mode opens the intro dialog from the top, with the content height plus a fixed pad
        // dimension.
        if (CourseDeviceModeUtil.isPad()) {//点点模式下，提示信息展示区域布局有变化
            ResourceIntroDialogFragment.showDialog(getSupportFragmentManager(), resourceIntro, 0, (int) (mMainContent.getHeight() + getResources().getDimension(R.dimen.e_course_pad_86px)));
        } else {
            int statusBarHeight = getResources().getDimensionPixelSize(
                    getResources().getIdentifier("status_bar_height", "dimen", "android"));
            int dialogTopY = statusBarHeight + mCollapsingToolbarLayout.getHeight();
            ResourceIntroDialogFragment.showDialog(getSupportFragmentManager(), resourceIntro, dialogTopY, mMainContent.getHeight() - mCollapsingToolbarLayout.getMeasuredHeight());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The custom exit animation is applied after every finish, including the early one in
        // afterCreate.
        overridePendingTransition(R.anim.ele_cs_anim_course_study_enter, R.anim.ele_cs_anim_course_study_exit);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a running player, then hides a visible resource play plugin, and only
        // then records exit analytics and leaves.
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.onBackPressed();
            return;
        }
        if (mCourseStudyExpander != null) {
            Plugin planView = mCourseStudyExpander.getPlugin("@+id/course_resource_play_plugin");
            if (planView != null && planView.isVisible()) {
                planView.hide();
                return;
            }
        }
        onExitAnalyse();
        super.onBackPressed();
    }

    private void onExitAnalyse() {
        CourseCoreAnalyticsUtil.ele2CourseExit();
        if (mCourseInfo != null) {
            ExtendData exData = mCourseInfo.getExData();
            if (exData != null) {
                // Exit analytics take the effective period and progress status from the course's
                // extension data.
                float courseEffectivePeriod = (float) exData.get("courseInfo_effective_period");
                int prpgressStatus = (int) exData.get("courseInfo_prpgress_status");
                CourseMobileLearningPlatformAnalyticsUtil.outPageAnyway(mCourseId, mCourseInfo.getTitle(), prpgressStatus, courseEffectivePeriod);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Tab items are saved wrapped with Parceler, and a null is stored under the support
        // library's fragments key, so fragments are not restored and the tabs are rebuilt from
        // these items.
        if (mStudyTabItems != null) {
            outState.putParcelable(STUDY_TAB_ITEMS, Parcels.wrap(mStudyTabItems));
        }
        // 不保存Fragment状态
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Back is handled by onBackPressed, so false is returned.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the player and expander stop, the presenter unsubscribes, the delayed
        // tab show is dropped, the cover load is cleared, the page listener is removed, DESTROY is
        // emitted and the bridge unregisters, all before super.onDestroy.
        onCoursePlayerLauncerStop();
        if (mCourseStudyExpander != null) {
            mCourseStudyExpander.stop();
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        mHandler.removeCallbacksAndMessages(null);

        if (mCourseImage != null) {
            Glide.clear(mCourseImage);
        }
        if (mViewpager != null && mOnPageChangeListener != null) {
            mViewpager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        MethodBridge.unregisterAnnotatedClass(this);

        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontDestroy();
        }

        super.onDestroy();
    }

    /**
     * 课程加载完成后，按自动播放配置自动打开上次学习的视频资源
     * 仅在课程状态为进行中时生效
     *
     * @param courseInfo 课程详情
     */
    @Override
    public void autoPlay(PlatformCourseInfo courseInfo) {
        // The course info is stored first so a deferred run from onCatalogUpdate uses it.
        this.mCourseInfo = courseInfo;
        if (mRootCatalog == null) {
            isWaitForCatalog = true;
            return;
        }
        ExtendData data = mRootCatalog.getExtData();

        // The last studied resource and its type come from the root catalog's extension data.
        Object lastPlayObj = data.get("courseCatalog_last_study_resource");
        Object typeObj = data.get("courseCatalog_last_study_resource_type");
        // Marked done before any checks, so a failed condition is never retried.
        if (!isAutoPlayed) {
            isAutoPlayed = true;
            if (lastPlayObj != null) {
                PlatformResource lastPlay = (PlatformResource) lastPlayObj;
                // Playback starts only for status code 20, a video or NDR video, and an auto-play
                // setting of 1, or 2 while on Wi-Fi. With setting 2 on mobile data nothing opens,
                // and a missing provider leaves autoPlay null, which also blocks it.
                int statusCode = (int) courseInfo.getExData().get("course_status_code");
                IKvDataProvider sQueryManager = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetAutoPlayConfig");
                Integer autoPlay = null;
                if (sQueryManager != null) {
                    autoPlay = sQueryManager.getInt("GetAutoPlayConfig");
                }
                //仅视频资源按配置自动播放: 1为总是, 2为仅WiFi下
                if (statusCode == 20  && (typeObj == ResourceType.VIDEO || typeObj == ResourceType.NDR_VIDEO) &&
                        (autoPlay != null && (autoPlay == 1 || (autoPlay == 2 && NetworkUtil.getConnectivityStatus(this) == NetworkType.TypeWifi)))) {
                    // Goes through the event path's openResource, so no start location is given.
                    openResource(lastPlay);
                }

            }
        }
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCatalog")
    public void requestCatalogs() {
        mPresenter.requestCatalogs();
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCourseInfo")
    public PlatformCourseInfo getPlatformCourseInfo() {
        return mCourseInfo;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCatalog")
    public PlatformCatalog getPlatformCatalog() {
        return mRootCatalog;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.IsSingleResourceMode")
    protected boolean isSingleResourceMode() {
        // True only when the configuration allows single resource and the current course is in
        // single-resource mode.
        return mConfiguration.isEnableSingleResource() && mIsSingleResMode;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.OnRefreshStudyRecord")
    private void updateStudyRecord(PlatformResource resource, boolean isCompleteResource) {
        // While the embedded player runs, study record updates are skipped here.
        if (mCoursePlayerLauncher.isRunning())
            return;
        notifyCatalogStudyRecord(resource, isCompleteResource);
        mCourseStudyExpander.onRecordResource(resource);
    }

    /**
     * Resources without a uuid are ignored; otherwise the catalog is told through MethodBridge to
     * update that uuid's record.
     */
    private void notifyCatalogStudyRecord(PlatformResource resource, boolean isCompleteResource) {
        if (resource == null)
            return;
        String uuid = resource.getUuid();

        if (TextUtils.isEmpty(uuid))
            return;
        MethodBridge.call("com.nd.hy.android.platform.course.updateCatalogStudyRecord", uuid, isCompleteResource);
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.getCourseStudyExpander")
    private CourseStudyExpander getCourseStudyExpander() {
        return mCourseStudyExpander;
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenCourseInfoVideo")
    private void openVideoIntro(Video video) {
        // A course intro video uses the same container and mini size as resources, but goes to the
        // launcher as a Video.
        mCoursePlayerLauncher.setPlayerBackground(mPlayerBackground);
        if (miniWidth == 0 || miniHeight == 0) {
            miniWidth = mCourseImage.getWidth();
            miniHeight = mCourseImage.getHeight();
        }

        CoursePlayerLauncher.ConfigBuilder configBuilder = new CoursePlayerLauncher.ConfigBuilder()
                .setContainerId(R.id.player_container).setPlatformCourseInfo(mCourseInfo)
                .setVideo(video)
                .setMiniSize(miniWidth, miniHeight)
                .setFullScreen(mConfiguration.getFullScreenType())
                .setScaleType(mConfiguration.getScaleTypePlayer()).setUserId(mUserRecordPolicy.getUserId())
                .setReaderFitWidth(mConfiguration.isEnableReaderFitWidth()).setPluginPath(mConfiguration.getVideoPluginPath())
                .setExercisePlayer(mConfiguration.getExercisePlayer());
        mCoursePlayerLauncher.start(configBuilder.build());
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.openResource")
    private void openResource(PlatformResource resource, long location) {
        // Exercises and other content report different click analytics before opening.
        if (resource.getType() == ResourceType.EXERCISE || resource.getType() == ResourceType.NDR_EXERCISE) {
            CourseCoreAnalyticsUtil.ele2CoursePracticeClick(mCourseId, resource.getCatalogId(), "");
        } else {
            CourseCoreAnalyticsUtil.ele2CourseViewelecontentClick(mCourseId, resource.getResourceId(), resource.getCatalogId(), "");
        }
        // The location travels on the resource; the event path passes -1, meaning no location.
        resource.setLocation(location);
        // When the launcher already has this resource open, it is not reopened; a positive
        // location only sends a seek.
        if (!mCoursePlayerLauncher.isResourceOpening(resource)) {
            if (resource.getType() == null) {
                // A resource without a type is swapped for the catalog entry with the same uuid
                // when one exists.
                PlatformResource platformResource = getPlatformResource(mRootCatalog, resource.getUuid());
                if (platformResource != null) {
                    resource = platformResource;
                } else {
                    Log.w(TAG, "open resource(" + resource.getUuid() + ") with empty type!");
                }
            }

            // The expander may veto opening.
            if (mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.OPEN, resource)) {
                DownloadTask downloadTask;
                // Pad mode finds the download task by type and uuid; phones use the per-user
                // filter set in onReadyResume.
                if (CourseDeviceModeUtil.isPad()) {
                    downloadTask = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
                } else {
                    downloadTask = DownloadManagerHelper.getDownloadTask(downloadTaskFilter, resource);
                }
                // When the download check passes, listeners hear the resource is opening and this
                // call goes on.
                if (DownloadHelper.checkDownloadFileExist(downloadTask)) {
                    EventBus.postEvent("com.nd.hy.android.platform.course.AfterOpenResource", resource);
                } else {
                    //用户删除文件后，删除DownloadTask
                    DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);

                    //删除后重新打开资源
                    openResource(resource, location);
                    // Otherwise the task has been deleted and the open retried; the content list
                    // is refreshed, the user is told the file is gone, and this call stops.
                    EventBus.postEvent("com.nd.hy.android.platform.course.RefreshContentList");
                    showMessage(getString(R.string.ele_cs_download_file_deleted, downloadTask.getTitle()));
                    return;
                }
                ResourceType type = resource.getType();
                if (type == ResourceType.PANORAMA) {
                    // Panorama resources leave the embedded player and open in a separate page.
                    playPanoramaResource(resource, type);
                } else if (mCourseStudyPolicy.isSupportOpenResource(resource) && mCoursePlayerLauncher.isSupport(resource.getType())) {
                    CourseCoreAnalyticsUtil.ele2CoursePlay(resource.getResourceId(), resource.getTitle(), String.valueOf(resource.getOriginalType()));
                    // Remembers the opened uuid as this user's last resource for the course.
                    saveStudyRecord(resource);
                    // The mini size is captured from the cover only while unset.
                    mCoursePlayerLauncher.setPlayerBackground(mPlayerBackground);
                    if (miniWidth == 0 || miniHeight == 0) {
                        miniWidth = mCourseImage.getWidth();
                        miniHeight = mCourseImage.getHeight();
                    }

                    CoursePlayerLauncher.ConfigBuilder configBuilder = new CoursePlayerLauncher.ConfigBuilder()
                            .setContainerId(R.id.player_container).setPlatformCourseInfo(mCourseInfo)
                            .setPlatformResource(resource)
                            .setMiniSize(miniWidth, miniHeight)
                            .setFullScreen(mConfiguration.getFullScreenType())
                            .setScaleType(mConfiguration.getScaleTypePlayer()).setUserId(mUserRecordPolicy.getUserId())
                            .setReaderFitWidth(mConfiguration.isEnableReaderFitWidth())
                            .setExercisePlayer(mConfiguration.getExercisePlayer());
                    if (resource.getType() == ResourceType.VIDEO || resource.getType() == ResourceType.NDR_VIDEO) {
                        // Videos use the video plugin path, documents the reader plugin path;
                        // other types set none.
                        configBuilder.setPluginPath(mConfiguration.getVideoPluginPath());
                    } else if (resource.getType() == ResourceType.DOCUMENT || resource.getType() == ResourceType.NDR_DOCUMENT) {
                        configBuilder.setPluginPath(mConfiguration.getReaderPluginPath());
                    }
                    // A positive location starts there; 0 or -1 starts from the beginning.
                    if (location > 0) {
                        mCoursePlayerLauncher.start(configBuilder.build(), location);
                    } else {
                        mCoursePlayerLauncher.start(configBuilder.build());
                    }

                } else {
                    // Before the policy's fallback, a running player stops, and the resource is
                    // kept as the launcher's unsupported-resource config.
                    if (mCoursePlayerLauncher.isRunning()) {
                        mCoursePlayerLauncher.stop();
                    }
                    CoursePlayerLauncher.Config cfg = new CoursePlayerLauncher.Config();
                    cfg.setPlatformResource(resource);
                    mCoursePlayerLauncher.setUnSupportResourceConfig(cfg);
                    // When the policy opens it, the expander is told; otherwise the user gets an
                    // unknown-player message.
                    if (mCourseStudyPolicy.openUnsupportedResource(this, resource)) {
                        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.OPEN, resource);
                    } else {
                        showMessage(R.string.ele_cs_unknown_resource_player);
                    }
                }
            }
        } else if(location > 0) {
            // For an already open resource only the position changes, through a SeekTo event.
            EventBus.postEvent("com.nd.hy.android.platform.course.SeekTo", new OpenResourceInfo(mCourseId, resource.getResourceId(), location));
        }
    }

    private void playPanoramaResource(PlatformResource resource, ResourceType type) {
        // Panoramas play only from a finished download; a missing task or empty resource list asks
        // the user to download first.
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(type, resource.getUuid());
        if (downloadTask == null) {
            showMessage(R.string.ele_cs_res_download_first);
            return;
        }
        PlayResParam param = new PlayResParam();
        List<DownloadResource> resources = downloadTask.getResources();
        if (resources == null || resources.isEmpty()) {
            showMessage(R.string.ele_cs_res_download_first);
            return;
        }
        // The first downloaded file gives the path. Its extra data picks media type 1 for a photo
        // and 2 for a video; other values leave the field as it was.
        param.path = resources.get(0).getLocalPath();
        param.name = resource.getTitle();
        switch (resources.get(0).getExtraData()) {
            case "panorama_photo":
                param.mediaType = 1;
                break;
            case "panorama_video":
                param.mediaType = 2;
                break;
        }
        // The parameters travel to the player page as JSON in the page URL.
        CourseGoPageUtil.goPage(this,"cmp://com.nd.sdp.component.el-main-player/play?play_type=vr360&play_params=" + new Gson().toJson(param));
    }

    /**
     * 按uuid在目录树中递归查找资源
     */
    private PlatformResource getPlatformResource(PlatformCatalog platformCatalog, String uuid) {
        // Depth-first search: a node's own resources are checked before its children, and the
        // first uuid match is returned.
        if (platformCatalog == null) {
            return null;
        }
        if (platformCatalog.getResources() != null && !platformCatalog.getResources().isEmpty()) {
            for (PlatformResource resource : platformCatalog.getResources()) {
                if (uuid.equals(resource.getUuid())) {
                    return resource;
                }
            }
        }
        if (platformCatalog.getChildren() != null && !platformCatalog.getChildren().isEmpty()) {
            for (PlatformCatalog catalog : platformCatalog.getChildren()) {
                PlatformResource resource = getPlatformResource(catalog, uuid);
                if (resource != null) {
                    return resource;
                }
            }
        }
        return null;
    }

    private void saveStudyRecord(PlatformResource resource) {
        SharedPreferences.Editor editor = getSharedPreferences(SP_STUDY_RECORD, MODE_PRIVATE).edit();
        // One entry per user and course; each new open overwrites the previous uuid.
        editor.putString(mUserRecordPolicy.getUserId() + mCourseId, resource.getUuid());
        editor.commit();
    }


    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnCloseResource")
    private void closeResource(PlatformResource nothing) {
        // The sticky close event is cleared, then the expander hears of the close with the event's
        // resource.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnCloseResource");
        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.CLOSE, nothing);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnDownloadResource")
    private void downloadResource(PlatformResource resource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnDownloadResource");
        // The download starts only if the expander allows it.
        if (mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.DOWNLOAD, resource)) {
            DownloadHelper.download(mCourseInfo, resource, null);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.PlayerFullScreenChanged")
    private void onPlayerFullScreenChanged(boolean isFullScreen) {
        // In full screen the player is pinned over the page and the casting float view is hidden;
        // leaving full screen shows it again.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.PlayerFullScreenChanged");
        mCourseStudyExpander.onPlayerScreenSizeChanged(isFullScreen);
        mPlayerFullScreen = isFullScreen;
        placePlayer();
        showFloatView(!isFullScreen);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop")
    private void onCoursePlayerLauncerStop() {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");
        // A nested stop returns at once; the flag is cleared only after the launcher is stopped
        // and the player area emptied.
        if (mIsStopping) {
            return;
        }
        mIsStopping = true;
        if (mCoursePlayerLauncher != null) {
            mCoursePlayerLauncher.stop();
        }
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.GONE);
        }
        if (mPlayerContainer != null) {
            mPlayerContainer.removeAllViews();
        }
        mIsStopping = false;
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResource")
    private void openResource(PlatformResource resource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResource");
        // -1 marks a plain open with no start location.
        openResource(resource, -1);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResourceWithLocation")
    private void openResourceWithLocation(PlatformResourceWithLocation platformResourceWithLocation) {
        // An event for another course is ignored and, because clearing comes after this check,
        // stays sticky.
        if (!mCourseId.equals(platformResourceWithLocation.getCourseId())) {
            return;
        }
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResourceWithLocation");
        openResource(platformResourceWithLocation.getPlatformResource(), platformResourceWithLocation.getLocation());
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.SwitchTabTo")
    private void switchTabTo(MapScriptable mapScriptable) {
        if (mapScriptable != null && mapScriptable.get("tabTitle") != null) {
            // Selects the tab whose title equals the event's "tabTitle" value.
            setDefaultTabItem((String) mapScriptable.get("tabTitle"));
        }
    }

    /**
     * Mirrors the last visibility given to the float view; isHideFloatView reports it.
     */
    private boolean hideFloatView = false;
    private IDlnaControlApf manager;

    /**
     * 设置投屏悬浮窗是否可见
     */
    private void showFloatView(boolean visible) {
        // 获取投屏控制管理类
        if (manager == null) {
            // The casting control is fetched lazily; when it is null only the local flag changes.
            manager = DlnaUseManager.getControlApfByClassName();
        }

        if (manager != null) {
            manager.getFloatViewOperateListener().setFloatViewVisible(visible);
        }

        changeFloatView(visible);
    }

    private void changeFloatView(boolean isFloatViewVisible) {
        this.hideFloatView = !isFloatViewVisible;
    }

    @Override
    public boolean isHideFloatView() {
        return hideFloatView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefreshEnroll) {
            // The static flag is cleared before the refresh, so each request triggers one
            // enrollment refresh.
            isNeedRefreshEnroll = false; //重置标记
            MethodBridgeUtil.refreshEnroll();
        }
    }
}

/*
 * Runs the course study screen, which loads a course, shows its tabs and bottom actions, and plays
 * or opens its resources. It first resolves the course's action rule, from the local store and
 * then from the network. Only a rule whose result is true starts the expander, binds and requests
 * course info and makes the header collapsible. Each course info update then flows through
 * onCourseUpdate, which rebuilds the filtered tab pager, the cover, the bottom-bar button fragment
 * and the AI tip events. Resource open, close, download and tab-switch requests arrive as named
 * events or exported methods rather than direct calls. Favourite toggles go through a bounded
 * queue that one long-lived observable consumes, with the UI updated at once and rolled back if
 * the server call fails.
 */
package com.nd.hy.android.lesson.core.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.lifecycle.ActivityEvent;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnChapterReady;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.fragment.JoinBtnFragment;
import com.nd.hy.android.lesson.core.fragment.StatusBtnFragment;
import com.nd.hy.android.lesson.core.fragment.StudyBtnFragment;
import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;
import com.nd.hy.android.lesson.core.model.AppBarExpendedEventObject;
import com.nd.hy.android.lesson.core.model.BottomBarMenuItem;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.OpenResourceInfo;
import com.nd.hy.android.lesson.core.model.PlatformActionRule;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.lesson.core.model.PlayResParam;
import com.nd.hy.android.lesson.core.model.ResultEntry;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CollectionUtil;
import com.nd.hy.android.lesson.core.utils.CompareUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.ExerciseUtil;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.utils.TabUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.lesson.core.views.common.FrontChangeService;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;
import com.nd.hy.android.lesson.core.views.common.ItemType;
import com.nd.hy.android.lesson.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.StudyEvents;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.lesson.core.views.widget.AppBarManager;
import com.nd.hy.android.lesson.core.views.widget.BottomBar;
import com.nd.hy.android.lesson.core.views.widget.CourseCommonHeaderView;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.model.Zip2Container;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseAiDeadlineTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiPassedTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiStudyTipInfoStore;
import com.nd.hy.android.lesson.data.store.UserResourceRecordVoStore;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.hy.ele.common.widget.viewpager.InkViewPager;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 课程学习页
 */
public class CourseStudyActivity extends BaseCourseActivity
        implements AppBarManager, StudyEvents, ICourseStudyPolicy, OnPlatformDataListener, OnChapterReady, BottomBar.OnMenuItemClickListener {


    public static final String STUDY_TAB_ITEMS = "studyTabItems";
    public static final String COURSE_ID = "courseId";
    public static final String CATA_ID = "cata_id";
    public static final String CATA_TYPE = "cata_type";
    public static final String RESOURCE_ID = "resource_id";
    public static final String COURSE_INFO = "courseInfo";

    /**
     * Only this request code is forwarded in onActivityResult.
     */
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;//分享微博的requestCode

    private static final String TAG = "CourseStudyActivity";
    /**
     * Upper bound for mCollectionQueue; shouldPutQueue refuses a new favourite tap once the queue
     * already holds this many entries.
     */
    private static final int CAPACITY = 20;
    /**
     * Restore key for mRootCatalog, which onCatalogUpdate keeps current.
     */
    private static final String PLATFORM_CATALOG = "platformCatalog";
    public static final String COURSE_STUDY_CONFIGURATION = "courseStudyConfiguration";
    /**
     * The dot preference file stores a flag keyed by user id plus course id. For example, user
     * "u1" and course "c9" give key "u1c9", which is set once the exam tab with the dot has been
     * opened.
     */
    public static final String SP_HAS_SHOW_EXAM_DOT = "has_show_exam_dot";
    /**
     * saveStudyRecord writes the uuid of the last opened resource into this file, using the same
     * user-plus-course key as the dot flag.
     */
    public static final String SP_STUDY_RECORD = "hy_cs_study_record";
    /**
     * Preference file and key for the non-wifi playback switch. onPause writes them and
     * onBaseCreate reads them, defaulting to false.
     */
    public static final String SP_ENABLE_NON_WIFI = "hy_cs_study_play_video_non_wifi";
    public static final String EXTRA_NON_WIFI = "play_video_non_wifi";
    /**
     * Full configured tab list, unfiltered. setStudyTabs filters it per course and writes argument
     * bundles into its items, and when it is null no tabs are built at all.
     */
    List<StudyTabItem> mStudyTabItems;
    @Restore("courseId")
    String mCourseId;
    @Restore(CATA_ID)
    String mCataId;
    @Restore(CATA_TYPE)
    String mCataType;
    @Restore(RESOURCE_ID)
    String mResourceId;
    @Restore(COURSE_INFO)
    PlatformCourseInfo mCourseInfo;
    /**
     * Last catalog tree pushed through onCatalogUpdate, handed out by the exported GetCatalog
     * method.
     */
    @Restore(PLATFORM_CATALOG)
    PlatformChapterTree mRootCatalog;
    /**
     * Screen configuration. onBaseCreate and setHeaderSize check it for null, but
     * setDefaultTabItem, openResource, isSingleResourceMode and the redirect and prompt branches
     * use it directly, so it must be restored before those run.
     */
    @Restore(COURSE_STUDY_CONFIGURATION)
    CourseStudyConfiguration mConfiguration;
    /**
     * Created on the first setStudyTabs call and reused afterwards; later calls only replace its
     * data when the filtered list changes.
     */
    StudyTabPagerAdapter mTabPagerAdapter;
    /**
     * Set the first time setTitle runs with course info. Because it is restored, a recreated
     * activity does not send the course detail analytics event a second time.
     */
    @Restore
    private boolean isAnalytics;
    /**
     * Falls back to SimpleCourseStudyPolicy in createPolicy when injection leaves it null, so the
     * delegating ICourseStudyPolicy methods below always have a target after initFields.
     */
    @Inject
    ICourseStudyPolicy mCourseStudyPolicy;
    /**
     * Supplies the user id for preference keys and for the player, and the download filters in
     * onReadyResume. Unlike the study policy it has no fallback, and only onReadyResume checks it
     * for null.
     */
    @Inject
    IUserRecordPolicy mUserRecordPolicy;

    /**
     * Created in initFields and shared by open, close, back and stop handling. isRunning() decides
     * whether back presses and study records go to the player.
     */
    CoursePlayerLauncher mCoursePlayerLauncher;
    CourseStudyExpander mCourseStudyExpander;
    TabLayout mTabs;
    View mTabsLine;
    ImageView mCourseImage;
    View mPlayerBackground;
    BottomBar mBottomBar;
    FrameLayout mFlStateView;
    InkViewPager mViewpager;
    AppBarLayout mAppBar;

    CollapsingToolbarLayout mCollapsingToolbarLayout;

    CoordinatorLayout mMainContent;

    // ctb_course_study 初始的滚动标志
    int mAppBarScrollFlags;

    // 需要显示红点的 tab 对应的 fragment
    Class showDotFragment;

    /**
     * True while the favourite consumer observable is subscribed. It is reset by that observable's
     * error or completion callbacks, so startCollectionConsumer can start a new one.
     */
    private boolean mIsStart = false;

    /**
     * Favourite state the server last confirmed. onCourseUpdate loads it from course info and the
     * consumer updates it after successful calls; queued taps whose pre-tap state differs from it
     * are skipped as stale.
     */
    private boolean mLastIsFav = false;

    /**
     * Receives only the DESTROY event, from onDestroy.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Posts the delayed tab reveal in showTabsDelayed. onDestroy removes all its callbacks so a
     * pending reveal cannot touch views afterwards.
     */
    private Handler mHandler = new Handler();

    /**
     * Built once in setStudyTabs and removed before it is re-added on every rebuild, so the pager
     * never holds two copies of it.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Object isPlayedLock = new Object();
    private boolean isPlayed;//课程是否已经播放 用于区别发起内部播放事件 StartOrgoOn
    private boolean mChapterReady;//mRootCatalog是否就绪
    private boolean mCourseRequestReady;//课程信息请求是否完成

    /**
     * Holds the favourite state from before each tap. collectCourse clears it before each put, so
     * normally only the latest tap waits for the consumer.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue;
    /**
     * Collects the action-rule subscription and the favourite consumer so onDestroy can
     * unsubscribe them together.
     */
    private CompositeSubscription mSubscriptions;
    private PlatformResource mCurrentResource;//当前打开的资源

    /**
     * Lazily created and then reused, so every onResourceAction, onCourseUpdate and
     * onCatalogUpdate call reaches the same instance that showStudyBtnFragment puts in the bottom
     * bar.
     */
    private StudyBtnFragment mStudyBtnFragment;
    /**
     * Reused across status changes; getStatusBtnFragment replaces its click listener on every
     * call.
     */
    private StatusBtnFragment mStatusBtnFragment;
    /**
     * Last non-null action rule from either source. The completion callback of getActionRule
     * treats null as "no rule at all" and shows the error view.
     */
    PlatformActionRule mPlatformActionRule;
    /**
     * Null until the e_lesson_restudy note status event arrives; once set it overrides the course
     * progress check in hasStudyYet.
     */
    private Boolean mHasStudyYet;
    /**
     * True while getActionRule expects the store result, which is always the first item of the
     * concat. The first onNext flips it, so an error that arrives while it is still true came from
     * the store stage.
     */
    private boolean mIsFromDB;

    // 支持单资源模式
    boolean mIsSingleResMode = true;

    private CourseCommonHeaderView mShHeader;
    /**
     * Shows loading, error or content inside fl_state_view. Its retry button shows loading and
     * asks the network for the action rule directly, skipping the store.
     */
    private StateViewManager mViewManager;
    boolean mHasCatalogInit = false;

    /**
     * Forwards the share activity result, meaning the request code, result code and returned
     * intent, to the app factory as event_authorize_callback. Other request codes are left to
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("share_request_code", requestCode);
            scriptable.put("share_result_code", resultCode);
            scriptable.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", scriptable);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_activity_course_study;
    }

    /**
     * Copies the saved non-wifi switch into the configuration before the page is built. A theme is
     * applied only when the configured style is non-zero, so 0 keeps the manifest theme.
     */
    @Override
    protected void onBaseCreate(Bundle saveInstanceState) {
        super.onBaseCreate(saveInstanceState);
        if (mConfiguration != null) {
            mConfiguration.setEnableStudyOnNonWifi(isEnabledStudyNonWifi());
            if (mConfiguration.getStudyActivityStyle() != 0) {
                setTheme(mConfiguration.getStudyActivityStyle());
            }
        }
    }

    /**
     * Saves the configuration's non-wifi switch each time the screen pauses, so the next
     * onBaseCreate reads back any change made while studying. It also tells FrontChangeService,
     * when one exists, that the screen left the front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mConfiguration != null) {
            setEnableStudyOnNonWifi(mConfiguration.isEnableStudyOnNonWifi());
        }
        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontPause();
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters here. mSubscriptions must exist before getActionRule adds to it, and
        // getActionRule runs last because its callbacks use mViewManager and mBottomBar from
        // initFields.
        Log.d("Course", "afterCreate, isReady = " + AppContextUtil.isReady());
        CourseAnalyticsUtil.ele2CourseEnterCourse(mCourseId);

        mSubscriptions = new CompositeSubscription();
        // 先停止之前的播放器流程
        EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");
        MethodBridge.registerAnnotatedClass(this);
        initFields(savedInstanceState);
        mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);

        getActionRule();
    }

    /**
     * Concatenates a store lookup and a network request, each reduced to exactly one item. A store
     * rule whose result is true builds the page at once without a course request, and the network
     * rule then builds it again and requests course info. A null or false store rule leaves the
     * network rule to decide. An error during the store stage falls back to a network-only
     * request, a later error shows the error view, and finishing with no rule at all also shows
     * it.
     */
    private void getActionRule() {
        mIsFromDB = true;
        Subscription subscription = Observable.concat(observableForGetActionRuleFromDB(), observableForGetActionFromNetwork())
                .compose(this.<PlatformActionRule>applyIoSchedulers())
                .subscribe(new Action1<PlatformActionRule>() {
                    @Override
                    public void call(PlatformActionRule actionRule) {
                        if (mIsFromDB) {
                            // 如果从数据库获取actionRule，且该actionRule有结果，则显示学习页面
                            if (actionRule != null) {
                                mPlatformActionRule = actionRule;
                                resolveActionRuleFromDB(actionRule);
                            }
                            mIsFromDB = false;
                        } else {
                            // 如果从网络获取actionRule，解析处理
                            if (actionRule != null) {
                                mPlatformActionRule = actionRule;
                                resolveActionRuleFromNetwork(actionRule);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!mIsFromDB) {
                            showError(throwable);
                        } else {
                            requestActionRule(false);
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        if (mPlatformActionRule == null) {
                            showError(null);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 解析从数据库获取的actionRule，如果结果为true才执行实际操作
     */
    private void resolveActionRuleFromDB(PlatformActionRule actionRule) {
        // A store rule whose result is false is ignored, leaving the network rule to decide
        // whether study is allowed.
        if (actionRule.getResult()) {
            successInitActionRule(true);
        }
    }

    /**
     * 解析从接口获取的actionRule
     */
    private void resolveActionRuleFromNetwork(PlatformActionRule actionRule) {
        // When the result is false the rule's action decides the outcome. "redirect" opens its cmp
        // link, or shows the message when the link is empty; "prompt" shows the message. A
        // non-zero custom back icon additionally closes the screen. Any other action code does
        // nothing, so the loading view stays on screen.
        boolean result = actionRule.getResult();
        if (result) {
            successInitActionRule(false);
        } else {
            PlatformActionRule.CourseAction action = actionRule.getAction();
            if (action != null) {
                switch (action.getCode()) {
                    case "redirect":
                        PlatformActionRule.CourseAction.Params params = action.getParams();
                        if (params != null) {
                            String cmpLink = params.getCmpLink();
                            if (TextUtils.isEmpty(cmpLink)) {
                                // 跳转链接为空，弹出窗口显示跳转提示信息
                                showMessage(action.getMessage());
                            } else {
                                // 跳转链接不为空，直接跳转
                                ELessonGoPageUtil.goPage(this, cmpLink);
                            }
                            if (mConfiguration.getCustomBackIcon() != 0) {
                                finish();
                            }
                        } else {
                            showError(null);
                        }
                        break;

                    case "prompt":
                        showMessage(action.getMessage());
                        if (mConfiguration.getCustomBackIcon() != 0) {
                            finish();
                        }
                        break;
                }
            } else {
                showError(null);
            }
        }
    }

    /**
     * 获取数据库中的actionRule，如果数据库中没有该actionRule，返回null
     */
    private Observable<PlatformActionRule> observableForGetActionRuleFromDB() {
        // lastOrDefault(null) turns the store stream into exactly one item, the last rule or null
        // when it is empty. getActionRule depends on this to know the first concat item came from
        // the store. With no data manager the stream is a single null.
        if (hasDataProvider()) {
            return getDataManager().queryActionRule(mCourseId)
                    .lastOrDefault(null);
        }

        return Observable.just(null);
    }

    /**
     * 获取接口actionRule，如果接口数据异常或解析失败，返回null
     */
    private Observable<PlatformActionRule> observableForGetActionFromNetwork() {
        // Also reduced to a single item, possibly null, so the concat in getActionRule gets
        // exactly one network result after the store result.
        if (hasDataProvider()) {
            return getDataManager().requestActionRule(mCourseId)
                    .compose(this.<PlatformActionRule>applyIoSchedulers())
                    .lastOrDefault(null);
        }

        return Observable.just(null);
    }

    /**
     * A null or failed response shows the error view unless isQuery is set and a rule is already
     * known. Both callers here pass false, so any null or failed response ends in the error view.
     */
    private void requestActionRule(final boolean isQuery) {
        if (hasDataProvider()) {
            getDataManager().requestActionRule(mCourseId)
                    .compose(this.<PlatformActionRule>applyIoSchedulers())
                    .lastOrDefault(null)
                    .subscribe(new Action1<PlatformActionRule>() {
                        @Override
                        public void call(PlatformActionRule actionRule) {
                            if (actionRule != null) {
                                resolveActionRuleFromNetwork(actionRule);
                            } else if (isQuery && mPlatformActionRule != null) {
                                // DB中有actionRule记录，但还是刷新页面了，不做处理
                            } else {
                                showError(null);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "requestActionRule error", throwable);
                            if (isQuery && mPlatformActionRule != null) {
                                // DB中有actionRule记录，但还是刷新页面了，不做处理
                            } else {
                                showError(throwable);
                            }
                        }
                    });
        } else {
            showError(null);
        }
    }

    /**
     * Also hides the bottom bar so no action buttons show over the error. updateBottomBarBtn makes
     * it visible again on the next course update.
     */
    private void showError(Throwable throwable) {
        ErrorHandlerUtil.handlerErrorView(throwable, mViewManager);

        mBottomBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        mViewManager.showLoading();
    }

    /**
     * 获取课程信息成功，初始化学习页面
     */
    private void successInitActionRule(boolean isQuery) {
        if (mCourseStudyExpander == null) {
            mCourseStudyExpander = CourseStudyExpander.start(
                    this,
                    mConfiguration,
                    R.id.fr_expand_entry,
                    R.id.fr_expand_dialog,
                    mCourseInfo
            );
        }
        bindCourseInfo();
        if (!isQuery) {
            requestCourseInfo();
        }
        setAppBarLayoutShrinkable(true);

        mReCreate = true;
    }

    boolean mReCreate = false;
    @Override
    protected void onStart() {
        super.onStart();
        if (mReCreate) {
            bindCourseInfo();
        }
    }

    /**
     * 初始化成员函数
     *
     * @param saveInstanceState
     */
    private void initFields(Bundle saveInstanceState) {
        CourseStudyComponent component = CourseStudyComponent.Instance.get();
        if (component != null) {
            component.inject(this);
        }
        mCoursePlayerLauncher = new CoursePlayerLauncher(this);
        mShHeader = findViewFromId(R.id.sh_header);
        mTabs = findViewFromId(R.id.tab_course_study);
        if (!CourseNewSdpConfig.INSTANCE.isShowTablayoutRipple()) {
            mTabs.setTabRippleColorResource(R.color.transparent);
        }
        mTabsLine = findViewFromId(R.id.tab_course_line);
        mAppBar = findViewFromId(R.id.abl_course_study);
        mViewpager = findViewFromId(R.id.vp_course_study);
        mMainContent = findViewFromId(R.id.main_content);

        mCollapsingToolbarLayout = findViewFromId(R.id.ctb_course_study);

        AppBarLayout.LayoutParams mCollapsingToolbarLayoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        mAppBarScrollFlags = mCollapsingToolbarLayoutParams.getScrollFlags();

        mCourseImage = findViewFromId(R.id.sdv_cover);
        mPlayerBackground = findViewFromId(R.id.player_background);

        mFlStateView = findViewFromId(R.id.fl_state_view);
        mBottomBar = findViewFromId(R.id.bottom_bar);
        mBottomBar.setOnMenuItemClickListener(this);
        mViewManager = StateViewManager.in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        showLoading();
                        requestActionRule(false);
                    }
                })
                .build();
        showLoading();

        createPolicy();

        Bundle bundle = getExData(saveInstanceState);
        if (null != bundle) {
            if (bundle.containsKey(STUDY_TAB_ITEMS)) {
                mStudyTabItems = Parcels.unwrap(bundle.getParcelable(STUDY_TAB_ITEMS));
            }
        }

        setHeaderSize();
        setCover();
        setHeader();
    }

    /**
     * Gives the study policy the support fragment manager. setFragmentManager on this activity is
     * empty, so the policy is the one that keeps the manager.
     */
    private void createPolicy() {
        if (mCourseStudyPolicy == null) {
            mCourseStudyPolicy = new SimpleCourseStudyPolicy();
        }
        mCourseStudyPolicy.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * 设置 header 尺寸
     */
    private void setHeaderSize() {
        ViewGroup.LayoutParams layoutParams = mCollapsingToolbarLayout.getLayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        layoutParams.width = dm.widthPixels;

        if (mConfiguration != null && mConfiguration.getCollapsingToolbarHeight() != 0) {
            layoutParams.height = mConfiguration.getCollapsingToolbarHeight();
        } else {
            layoutParams.height = layoutParams.width * 8 / 15;
        }
        mCollapsingToolbarLayout.setLayoutParams(layoutParams);

        // 设置stateview的高度
        ViewGroup.LayoutParams flLayoutParams = mFlStateView.getLayoutParams();
        flLayoutParams.height = dm.heightPixels - layoutParams.height
                - getResources().getDimensionPixelSize(R.dimen.ele_lesson_catalog_chapter_height);

        mFlStateView.setLayoutParams(flLayoutParams);
    }

    /**
     * Returns early on a destroyed activity, because Glide refuses to load into one. isDestroyed()
     * exists only from API 17, so older devices skip that check. The white background is set only
     * when an image URL exists.
     */
    private void setCover() {
        if (mCourseInfo == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }

        if (mCourseImage != null && mCollapsingToolbarLayout != null) {
            if (CourseNewSdpConfig.INSTANCE.isCoverPlacehold()) {
                Glide.with(this)
                        .load(FixedEbpUrl.from(mCourseInfo.getImageUrl()))
                        .placeholder(R.drawable.e_lesson_core_course_cover_default)
                        .into(mCourseImage);
            } else {
                Glide.with(this)
                        .load(FixedEbpUrl.from(mCourseInfo.getImageUrl()))
                        .into(mCourseImage);
            }
            if (!TextUtils.isEmpty(mCourseInfo.getImageUrl())) {
                mCollapsingToolbarLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * The back arrow calls onBackPressed rather than finish, so a running player gets the first
     * chance to handle it.
     */
    private void setHeader() {
        if (mShHeader != null) {
            mShHeader.setBackgroundColor(getResources().getColor(R.color.color10));
            mShHeader.bindLeftView(R.drawable.ele_lesson_ic_back_selector, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mShHeader.getLeftView().setContentDescription(getString(R.string.e_lesson_go_back));
            mShHeader.setTitle(R.string.e_lesson_core_lesson_title);
            mShHeader.getCenterView().setTextColor(getResources().getColor(R.color.color1));
        }
    }

    /**
     * 根据配置显示相关的tab
     */
    private void setStudyTabs(final CourseVo courseVo) {
        if (mStudyTabItems == null) {
            return;
        }
        List<StudyTabItem> studyTabItems = new ArrayList<>();
        Class<? extends Fragment> dotFragmentClazz = null;
        for (StudyTabItem item : mStudyTabItems) {
            // 课程基础信息
            if (item.getType() == 0) {
                studyTabItems.add(item);
            }
            // 学习活动
            else if (item.getType() == 1) {
                final boolean liveEnable = BizViewUtil.roomEnabled(courseVo.getBizViewConfig());
                Bundle b = new Bundle();
                b.putSerializable("course_info", courseVo);
                item.setArguments(b);
                if (liveEnable) {
                    studyTabItems.add(item);
                }
            }
            // 目录
            else if (item.getType() == 2) {
                final boolean catalogueEnable = BizViewUtil.catalogueEnabled(courseVo.getBizViewConfig());
                if (catalogueEnable && !"exercise_course".equals(courseVo.getBusinessType())) {
                    studyTabItems.add(item);
                }
            }
            //题库练习 目录 当businessType = exercise_course时由目录改成 题库练习
            else if (item.getType() == 11) {
                final boolean catalogueEnable = BizViewUtil.catalogueEnabled(courseVo.getBizViewConfig());
                if (catalogueEnable && "exercise_course".equals(courseVo.getBusinessType())) {
                    // Existing arguments are reused so keys set elsewhere survive. is_show_qa is
                    // stored as the string "true" or "false", and qa_param only when it is true.
                    Bundle b = item.getArguments();
                    if (b == null) {
                        b = new Bundle();
                    }
                    boolean isShowQa = isShowQa(courseVo);
                    b.putString("is_show_qa", String.valueOf(isShowQa));
                    if (isShowQa) {
                        b.putString("qa_param",
                                ObjectMapperWrapperUtils.writeValueAsString(CourseUtil.generateQaParams(getPlatformCourseInfo(), null, -1L)));
                    }
                    b.putString("current_position", mCataId);

                    item.setArguments(b);
                    studyTabItems.add(item);
                }
            }
            // 知识地图
            else if (item.getType() == 3) {
                final boolean knowledgeMapEnable = BizViewUtil.knowledgeMapEnabled(courseVo.getBizViewConfig());
                if (knowledgeMapEnable && !"exercise_course".equals(courseVo.getBusinessType())) {
                    studyTabItems.add(item);
                }
            }
            // 知识图谱 当businessType = exercise_course
            else if (item.getType() == 12) {
                final boolean knowledgeMapEnable = BizViewUtil.knowledgeMapEnabled(courseVo.getBizViewConfig());
                if (knowledgeMapEnable && "exercise_course".equals(courseVo.getBusinessType())) {
                    Bundle b = item.getArguments();
                    if (b == null) {
                        b = new Bundle();
                    }
                    boolean isShowQa = isShowQa(courseVo);
                    b.putString("is_show_qa", String.valueOf(isShowQa));
                    if (isShowQa) {
                        b.putString("qa_param",
                                ObjectMapperWrapperUtils.writeValueAsString(CourseUtil.generateQaParams(getPlatformCourseInfo(), null, -1L)));
                    }
                    b.putString("current_position", mCataId);

                    item.setArguments(b);
                    studyTabItems.add(item);
                }
            }
            // 考试
            else if (item.getType() == 5) {
                boolean examEnable = BizViewUtil.examEnabled(courseVo.getBizViewConfig());
                if (examEnable) {
                    // Remembers the exam tab's fragment class so its count and dot are drawn after
                    // the tabs exist.
                    dotFragmentClazz = item.getFragmentClazz();
                    studyTabItems.add(item);
                }
            }
            // 笔记
            else if (item.getType() == 4) {
                boolean noteEnable = BizViewUtil.noteEnabled(courseVo.getBizViewConfig());
                if (noteEnable) {
                    Bundle b = new Bundle();
                    b.putString("target_id", NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.ALL, null), mCourseId));
                    b.putBoolean("course_study_yet", hasStudyYet(courseVo));
                    b.putString("biz_url", NoteUtil.getBizUrl());
                    b.putString("APIVersion", "v2");
                    b.putString("course_all_note_title", courseVo.getTitle());
                    b.putBoolean("is_show_interior_add_btn", false);//仅在课程学习界面隐藏新增笔记按钮
                    item.setArguments(b);
                    studyTabItems.add(item);
                }
            }
            // 问答
            else if (item.getType() == 6) {
                boolean faqEnable = BizViewUtil.faqEnabled(courseVo.getBizViewConfig());
                if (faqEnable) {
                    Bundle b = new Bundle();
                    b.putString("target_id", mCourseId);
                    b.putString("course_name", courseVo.getTitle());
                    b.putString("custom_id", mCourseId);
                    b.putString("custom_type", "business_course_new");
                    b.putString("context_id", courseVo.getContextId());
                    b.putSerializable("course_info_map", null);
                    b.putBoolean("is_from_course", true);
                    b.putBoolean("show_ask_entrance", false);
                    item.setArguments(b);
                    studyTabItems.add(item);
                }
            }
            // 排行
            else if (item.getType() == 7) {
                if (courseVo.getStatusCode() == 10) {
                    boolean pkEnable = BizViewUtil.pkEnabled(courseVo.getBizViewConfig());
                    if (pkEnable) {
                        studyTabItems.add(item);
                    }
                }
            }
            // 证书
            else if (item.getType() == 8) {
                boolean certEnable = BizViewUtil.certEnabled(courseVo.getBizViewConfig());
                if (certEnable) {
                    studyTabItems.add(item);
                }
            }
            // 闯关
            else if (item.getType() == 9) {
                boolean levelGameEnable = BizViewUtil.levelGameEnabled(courseVo.getBizViewConfig());
                if (levelGameEnable) {
                    Bundle b = new Bundle();
                    b.putString("business_course_id", mCourseId);
                    b.putInt("user_study_progress", courseVo.getProgressPercent());
                    b.putInt("barrier_list_type", 0);
                    item.setArguments(b);
                    studyTabItems.add(item);
                }
            }
            // 训练报告
            else if (item.getType() == 10) {
                boolean exerciseReportEnable = BizViewUtil.exerciseReportEnabled(courseVo.getBizViewConfig());
                if (exerciseReportEnable) {
                    studyTabItems.add(item);
                }
            }
        }

        // The offscreen limit equals the tab count, so every tab fragment is kept alive while
        // switching between tabs.
        mViewpager.setOffscreenPageLimit(studyTabItems.size());
        if (mTabPagerAdapter == null) {
            mTabPagerAdapter = new StudyTabPagerAdapter(this, getSupportFragmentManager(), studyTabItems);
            mViewpager.setAdapter(mTabPagerAdapter);
        } else {
            // The adapter is refreshed only when CompareUtil reports a different list, which
            // avoids recreating tab fragments on repeated course updates.
            if (!CompareUtil.twoListCompareUtil(studyTabItems, mTabPagerAdapter.getTabItems())) {
            mTabPagerAdapter.setData(studyTabItems);
            mTabPagerAdapter.notifyDataSetChanged();
        }
        }
        if (mTabs != null) {
            mTabs.setupWithViewPager(mViewpager);
        }

        // notifyPagerChanged rebuilds the tabs that setupWithViewPager just made, this time with
        // custom views. refreshTabCount must come after it because it looks up those custom views.
        setDefaultTabItem();
        notifyPagerChanged(mViewpager.getCurrentItem());
        // 刷新考试tab
        if (dotFragmentClazz != null) {
            refreshTabCount(dotFragmentClazz, BizViewUtil.getExamCount(courseVo.getBizViewConfig()));
        }

        if (mOnPageChangeListener == null) {
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // On each page change, analytics are sent, the exam dot is dismissed and
                    // remembered if this is the dotted tab, the expander and bottom menu are
                    // updated and the AI catalogue tip is checked.
                    if (mCourseInfo != null) {
                        String tabTitle = mTabPagerAdapter.getPageTitle(position).toString();
                        String courseId = mCourseId;
                        CourseCoreAnalyticsUtil.ele2CourseTabSwith(tabTitle, courseId, mCourseInfo.getTitle());
                        CourseAnalyticsUtil.ele2CourseViewtabClickandSlid(courseId);
                    }
                    StudyTabItem item = mTabPagerAdapter.getTabItems().get(position);
                    if (item.getFragmentClazz().equals(showDotFragment)) {
                        getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true)
                                .commit();

                        // getTabAt or getCustomView can return null. The null pointer is caught,
                        // so a tab without a custom view simply has no dot to hide, while the
                        // preference is already saved.
                        try {
                            mTabs.getTabAt(position).getCustomView().findViewById(R.id.ele_lesson_tab_dot).setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                        }
                    }
                    mCourseStudyExpander.onStudyTabChanged(item);
                    mViewpager.setCurrentItem(position);
                    CourseStudyActivity.this.onStudyTabChanged(item);

                    // AI 学习提示
                    showAiStudyTip(item);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
        }
        // Removing before adding keeps exactly one registration across repeated setStudyTabs
        // calls.
        mViewpager.removeOnPageChangeListener(mOnPageChangeListener);
        mViewpager.addOnPageChangeListener(mOnPageChangeListener);
        showTabsDelayed(0);
    }


    /**
     * Runs only for a logged-in user on the catalogue tab, type 2. It zips the stored tip setting
     * with the user's resource record from the network. A null tip setting counts as enabled. A
     * new learner, meaning no record and progress status 0, on a teaching_course with status 10
     * gets EVENT_STUDY. The progress value is unboxed from ex data, so that key must be present.
     */
    private void showAiStudyTip(final StudyTabItem studyTabItem) {
        if (UCManagerUtil.isUserLogin()) {
            if (studyTabItem.getType() != 2) {
                return;
            }
            final PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
            if (platformCourseInfo == null) {
                return;
            }
            Observable<CourseAiStudyTipInfo> aiCourseRemindObservable = CourseAiStudyTipInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query();
            Observable<UserResourceRecordVo> userStudyValidate = UserResourceRecordVoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).network();
            Observable.zip(aiCourseRemindObservable, userStudyValidate, new Func2<CourseAiStudyTipInfo, UserResourceRecordVo, Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo>>() {
                @Override
                public Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo> call(CourseAiStudyTipInfo courseAiStudyTipInfo, UserResourceRecordVo userResourceRecordVo) {
                    return new Zip2Container<>(courseAiStudyTipInfo, userResourceRecordVo);
                }
            }).compose(applyIoSchedulers()).subscribe(new Action1<Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo>>() {
                @Override
                public void call(Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo> carUserResourceRecordVoZip2Container) {
                    if (carUserResourceRecordVoZip2Container == null) {
                        return;
                    }
                    CourseAiStudyTipInfo courseAiStudyTipInfo = carUserResourceRecordVoZip2Container.getT();
                    UserResourceRecordVo userResourceRecordVo = carUserResourceRecordVoZip2Container.getF();
                    if (courseAiStudyTipInfo != null && !courseAiStudyTipInfo.getEnable()) {//不在规则之内
                        return;
                    }
                    int progressStatus = (Integer) platformCourseInfo.getExData().get("courseInfo_prpgress_status");
                    if (userResourceRecordVo == null && progressStatus == 0) {//新学
                        final String courseType = (String) platformCourseInfo.getExData().get("courseinfo_business_type");
                        final int statusCode = platformCourseInfo.getStatusCode();
                        if ("teaching_course".equals(courseType) && 10 == statusCode) {
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("course_id", mCourseId);
                            params.put("user_id", UCManagerUtil.getUserId());
                            AIManager.getInstance().postEvent(AIConfig.EVENT_STUDY, params);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, throwable.toString());
                }
            });

        }

    }

    /**
     * 不同tab显示不同底部bottom
     */
    private void onStudyTabChanged(final StudyTabItem item) {
        if (item.getType() == 4) {
            buildNoteTabMenu();
        } else if (item.getType() == 6) {
            buildQaTabMenu();
        } else {
            buildOtherTabMenu();
        }
    }

    /**
     * Only sends the course detail analytics event, at most once, guarded by isAnalytics. The
     * title is read just for that event.
     */
    private void setTitle() {
        String courseTitle;
        if (mCourseInfo != null) {
            courseTitle = mCourseInfo.getTitle();
            if (isAnalytics == false) {
                isAnalytics = true;
                CourseCoreAnalyticsUtil.ele2CourseDetail(mCourseInfo.getCourseId(), courseTitle);
            }
        }
    }

    /**
     * Requires the adapter to exist and hold a tab at the pager's current index.
     */
    public StudyTabItem getCurrentTabItem() {
        return mTabPagerAdapter.getTabItems().get(mViewpager.getCurrentItem());
    }


    public boolean isStudyState() {
        return mCoursePlayerLauncher.isRunning();
    }

    /**
     * true sets scroll plus exit-until-collapsed, so the header folds away with the content down
     * to its collapsed height. false expands the header and clears the flags, which pins it.
     * requestLayout makes the new flags take effect at once.
     */
    private void setAppBarLayoutShrinkable(boolean isCloseable) {
        if (isCloseable) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            mAppBar.setExpanded(true);
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).setScrollFlags(0);
        }
        mAppBar.requestLayout();
    }

    /**
     * Non-zero scroll flags mean collapsible. collapseAppBar and expandAppBar do nothing while the
     * header is pinned for playback.
     */
    private boolean isAppBarLayoutShrinkable() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        return params.getScrollFlags() != 0;
    }

    /**
     * 保存学习记录
     */
    private void saveStudyRecord(PlatformResource resource) {
        getSharedPreferences(SP_STUDY_RECORD, Context.MODE_PRIVATE)
                .edit()
                .putString(mUserRecordPolicy.getUserId() + mCourseId, resource.getUuid())
                .commit();
    }

    /**
     * 设置默认显示的table
     * 如果配置指定了显示的table 则切换过去 否则按当前页处理
     */
    private void setDefaultTabItem() {
        if (mConfiguration.getDefaultSelectedTabId() > 0 && !mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                StudyTabItem item = mTabPagerAdapter.getTabItems().get(i);
                if (mConfiguration.getDefaultSelectedTabId() == item.getId()) {
                    onStudyTabChanged(item);
                    mViewpager.setCurrentItem(i);
                    return;
                }
            }
        }
        onStudyTabChanged(mTabPagerAdapter.getTabItems().get(mViewpager.getCurrentItem()));
    }

    /**
     * 切换到指定Tab
     *
     * @param scriptable key为tabTitle
     */
    @ReceiveEvents(name = "EVENT_LESSON_SWITCH_TAB")
    private void switchTabTo(MapScriptable scriptable) {
        if (scriptable != null) {
            if (scriptable.get("tabTitle") != null) {
                setDefaultTabItem(((String) scriptable.get("tabTitle")));
            }
        }
    }

    /**
     * 切换到标题与 title 相同的table
     */
    private void setDefaultTabItem(String title) {
        if (!mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                StudyTabItem item = mTabPagerAdapter.getTabItems().get(i);
                if (getString(item.getTitleResId()).equals(title)) {
                    onStudyTabChanged(item);
                    mViewpager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Rebuilds every tab with the adapter's custom view and title, selecting the one at position.
     * TabUtil then picks the tab mode from the count.
     */
    private void notifyPagerChanged(int position) {
        mTabs.removeAllTabs();
        int size = mTabPagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(title);
            View view = mTabPagerAdapter.getTabView();
            if (view != null) {
                TextView name = (TextView) view.findViewById(R.id.ele_lesson_tab_name);
                name.setText(title);
                tab.setCustomView(view);
            }
            mTabs.addTab(tab, i == position);
        }

        final Context context = getBaseContext();
        TabUtil.setTabModeByCount(context, mTabs);
    }

    /**
     * The ICourseStudyPolicy methods below all delegate to mCourseStudyPolicy, which createPolicy
     * guarantees is non-null after initFields.
     */
    @Override
    public int getItemLayoutId(ItemType type) {
        return mCourseStudyPolicy.getItemLayoutId(type);
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View parent, ItemType type) {
        return mCourseStudyPolicy.getViewHolderFromType(parent, type);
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

    /**
     * Subscribes to the data manager's course info stream. Each non-null emission goes through
     * onCourseUpdate and errors go to onCourseError. With no provider, or a null stream, nothing
     * happens.
     */
    private void bindCourseInfo() {
        if (hasDataProvider()) {
            Observable<PlatformCourseInfo> observable = getDataManager().bindCourseInfo(mCourseId);
            if (observable == null) {
                return;
            }
            observable.compose(this.<PlatformCourseInfo>applyIoSchedulers())
                    .subscribe(new Action1<PlatformCourseInfo>() {
                        @Override
                        public void call(PlatformCourseInfo info) {
                            Log.i(TAG, "bindCourseInfo catch new CourseInfo");
                            if (info == null) {
                                Log.i(TAG, "bindCourseInfo CourseInfo is null");
                                return;
                            }
                            onCourseUpdate(info);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "bindCourseInfo error", throwable);
                            onCourseError(throwable);
                        }
                    });
        }
    }

    private boolean hasDataProvider() {
        return getDataManager() != null;
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResource")
    private void openResource(PlatformResource resource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResource");
        openResource(resource, -1);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResourceWithLocation")
    private void openResourceWithLocation(PlatformResourceWithLocation platformResourceWithLocation) {
        if (!mCourseId.equals(platformResourceWithLocation.getCourseId())) {
            return;
        }
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResourceWithLocation");
        openResource(platformResourceWithLocation.getPlatformResource(),
                platformResourceWithLocation.getLocation());
    }

    @ReceiveEvents(name = "e_lesson_study_next_res")
    private void studyNextRes(MapScriptable mapScriptable) {
        if (mapScriptable != null) {
            if (mapScriptable.containsKey("course_id")) {
                String courseId = (String) mapScriptable.get("course_id");
                if (!mCourseId.equals(courseId)) {
                    return;
                }
                if (mCurrentResource != null && mCourseInfo != null) {
                    PlatformResourceVo platformResourceVo = NextResourceHelper.findNextResource(mCurrentResource, mCourseInfo);
                    if (platformResourceVo != null) {
                        openResource(ResTransformUtil.mapToResource(platformResourceVo), 0);
                    } else {
                        if (AIManager.getInstance().isEnable() && ComponentHelper.isAiComponentExist()) {
                            showAiNoNextResTip();
                        } else {
                            ToastUtil.showShort(R.string.e_lesson_core_no_next_resource);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the course id goes with EVENT_NO_NEXT_RES.
     */
    private void showAiNoNextResTip() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("course_id", mCourseId);
        AIManager.getInstance().postEvent(AIConfig.EVENT_NO_NEXT_RES, params);
    }

    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.openResourceWithLocation")
    private void openResource(PlatformResource resource, long location) {
        mCurrentResource = resource;
        resource.setLocation(location);
        // 当前正在打开的资源节点与需要打开的节点一致，且在播放中，直接跳转到指定位置
        boolean isResourceOpening = mCoursePlayerLauncher.isResourceOpening(resource);
        if (isResourceOpening) {
            if (location != -1) {
                EventBus.postEvent("com.nd.hy.android.platform.course.SeekTo", new OpenResourceInfo(mCourseId, resource.getResourceId(), location));
            }
            return;
        }
        if (!mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.OPEN, resource)) {
            return;
        }
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterOpenResource", resource);

        ResourceType resourceType = resource.getType();

        if (resourceType == ResourceType.LESSON_PANORAMA) {
            playPanoramaResource(resource, resourceType);
        } else if (mCourseStudyPolicy.isSupportOpenResource(resource)
                && mCoursePlayerLauncher.isSupport(resource.getType())) {
            // SCORM packages must open an html page. For example, ".../index.html" passes, while
            // ".../pkg.zip" or an unparsable URL shows the type error and stops any running
            // player.
            if (resource.getType() == ResourceType.LESSON_SCORM) {
                try {
                    URL resLink = new URL(resource.getUrlLocation());
                    String suffix = CourseUtil.getSuffix(resLink.getPath());
                    if (!"html".equalsIgnoreCase(suffix)) {
                        handleScormTypeError();
                        return;
                    }
                } catch (MalformedURLException e) {
                    handleScormTypeError();
                    return;
                }
            }
            // 播放时固定展开头部
            setAppBarLayoutShrinkable(false);

            //播放按钮状态变化
            StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
            studyBtnFragment.onResourceAction(OnResourceListener.Action.OPEN, resource);

            CourseCoreAnalyticsUtil.ele2CoursePlay(resource.getResourceId(),
                    resource.getTitle(), String.valueOf(resource.getOriginalType()));
            saveStudyRecord(resource);

            mCoursePlayerLauncher.setPlayerBackground(mPlayerBackground);
            // The mini player covers the collapsing header plus the top header bar, so its height
            // is toolbar height + header height. For example, 576 + 144 = 720 px. Video and
            // document types also get their plugin path from the configuration.
            CoursePlayerLauncher.ConfigBuilder builder = new CoursePlayerLauncher.ConfigBuilder()
                    .setContainerId(R.id.player_container)
                    .setPlatformCourseInfo(mCourseInfo)
                    .setPlatformResource(resource)
                    .setMiniSize(mCollapsingToolbarLayout.getWidth(),
                            mCollapsingToolbarLayout.getHeight()
                                    + mShHeader.getMeasuredHeight())
                    .setFullScreen(mConfiguration.getFullScreenType())
                    .setScaleType(mConfiguration.getScaleTypePlayer())
                    .setUserId(mUserRecordPolicy.getUserId())
                    .setExercisePlayer(mConfiguration.getExercisePlayer());
            if (resource.getType() == ResourceType.LESSON_VIDEO || resource.getType() == ResourceType.LESSON_NDR_VIDEO) {
                builder.setPluginPath(mConfiguration.getVideoPluginPath());
            } else if (resource.getType() == ResourceType.LESSON_DOCUMENT || resource.getType() == ResourceType.LESSON_NDR_DOCUMENT) {
                builder.setPluginPath(mConfiguration.getReaderPluginPath());
            }

            // -1 starts without a position, matching the plain openResource path; any other value
            // resumes from it.
            if (location == -1) {
                mCoursePlayerLauncher.start(builder.build());
            } else {
                mCoursePlayerLauncher.start(builder.build(), location);
            }
        } else {
            if (mCoursePlayerLauncher.isRunning()) {
                // 停止播放器
                mCoursePlayerLauncher.stop();
            }
            // A true return from the policy means it opened the resource itself, and only then is
            // the expander told about it.
            if (mCourseStudyPolicy.openUnsupportedResource(this, resource)) {
                mCourseStudyExpander.onResourceAction(OnResourceListener.Action.OPEN, resource);
            } else {
                showMessage(R.string.ele_lesson_unknown_resource_player);
            }
        }
    }

    /**
     * 处理scorm资源的类型不合法(打开文件不是html)
     */
    private void handleScormTypeError() {
        ToastUtil.showShort(R.string.ele_lesson_scorm_type_error);
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.stop();
        }
    }

    /**
     * Plays from a finished download only. The task is looked up by the type string and uuid, and
     * the first downloaded file gives the path and the extra data. "panorama_photo" maps to media
     * type 1 and "panorama_video" to 2, while other values keep the default. The parameters are
     * serialised with Gson into play_params of the player link.
     */
    private void playPanoramaResource(PlatformResource resource,
                                      ResourceType resourceType) {
        DownloadTask mDownloadTask = DownloadHelper.getDownloadTask(resourceType.toString(), resource.getUuid());
        if (mDownloadTask == null) {
            showMessage(R.string.ele_lesson_res_download_first);
        } else {
            PlayResParam playResParam = new PlayResParam();
            List<DownloadResource> drs = mDownloadTask.getResources();
            if (drs == null || drs.isEmpty()) {
                showMessage(R.string.ele_lesson_res_download_first);
                return;
            }
            playResParam.path = drs.get(0).getLocalPath();
            playResParam.name = resource.getTitle();
            //根据不同的类型设置全景play属性
            String extraData = drs.get(0).getExtraData();
            switch (extraData) {
                case "panorama_photo":
                    playResParam.mediaType = 1;
                    break;
                case "panorama_video":
                    playResParam.mediaType = 2;
                    break;
                default:
                    //啥也不干
            }
            ELessonGoPageUtil.goPage(this, String.format("cmp://com.nd.sdp.component.el-main-player/play?play_type=vr360&play_params=%s", new Gson().toJson(playResParam)));
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnCloseResource")
    private void closeResource(PlatformResource resource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnCloseResource");
        // 恢复头部可收缩
        setAppBarLayoutShrinkable(true);
        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.CLOSE, resource);

        //播放按钮状态变化
        StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
        studyBtnFragment.onResourceAction(OnResourceListener.Action.CLOSE, resource);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnDownloadResource")
    private void downloadResource(PlatformResourceVo vo) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnDownloadResource");
        if (mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.DOWNLOAD, ResTransformUtil.mapToResource(vo))) {
            DownloadHelper.download(mCourseInfo, vo, null);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.PlayerFullScreenChanged")
    private void onPlayerFullScreenChanged(boolean isFullScreen) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.PlayerFullScreenChanged");
        mCourseStudyExpander.onPlayerScreenSizeChanged(isFullScreen);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop")
    private void onCoursePlayerLauncerStop() {
        // The launcher is created in initFields, so stop and clear events that arrive earlier are
        // ignored.
        if (mCoursePlayerLauncher != null) {
            mCoursePlayerLauncher.stop();
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherConfigClear")
    private void onCoursePlayerLauncerClear(PlatformResource resourceFinish) {
        if (mCoursePlayerLauncher != null) {
            mCoursePlayerLauncher.clearCurrentConfig(resourceFinish);
        }
    }

    /**
     * An empty course id is taken from the restored course info first. Course info and plugin
     * config, type 0, are zipped. The course request is marked ready before the null checks, so
     * the flag is set even when the data is missing. The AI manager is set up only after a
     * non-null course update.
     */
    private void requestCourseInfo() {
        Log.d(TAG, "requestCourseInfo hasDataProvider? " + hasDataProvider());
        if (hasDataProvider()) {
            if (TextUtils.isEmpty(mCourseId) && mCourseInfo != null) {
                mCourseId = mCourseInfo.getCourseId();
            }
            Observable.zip(getDataManager().getCourseInfo(mCourseId),
                    getDataManager().getPluginConfig(mCourseId, 0),
                    new Func2<PlatformCourseInfo, BusinessCoursePluginConfig, Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>>() {
                        @Override
                        public Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig> call(PlatformCourseInfo courseInfo, BusinessCoursePluginConfig pluginConfig) {
                            return new Zip2Container<>(courseInfo, pluginConfig);
                        }
                    })
                    .compose(this.<Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>>applyIoSchedulers())
                    .subscribe(
                            new Action1<Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>>() {
                                @Override
                                public void call(Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig> courseInfoBusinessCoursePluginConfigZip2Container) {
                                    onCourseReqReady();
                                    if (courseInfoBusinessCoursePluginConfigZip2Container == null) {
                                        Log.e(TAG, "catch courseInfo or pluginConfig is null");
                                        return;
                                    }
                                    PlatformCourseInfo courseInfo = courseInfoBusinessCoursePluginConfigZip2Container.getT();
                                    BusinessCoursePluginConfig pluginConfig = courseInfoBusinessCoursePluginConfigZip2Container.getF();
                                    if (courseInfo == null) {
                                        Log.e(TAG, "catch new CourseInfo is null");
                                        return;
                                    }
                                    onCourseUpdate(courseInfo);
                                    AIManager.getInstance().init(pluginConfig);
                                    AIManager.getInstance().show3dCharacter();
                                }
                            }
                            ,
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.w(TAG, "requestCourseInfo error", throwable);
                                    onCourseError(throwable);
                                }
                            }
                    );
        }
    }

    /**
     * The exported getters return the current fields, which are null until the matching load
     * completes.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCourseInfo")
    public PlatformCourseInfo getPlatformCourseInfo() {
        return mCourseInfo;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCatalog")
    public PlatformChapterTree getPlatformCatalog() {
        return mRootCatalog;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.IsSingleResourceMode")
    private boolean isSingleResourceMode() {
        return mConfiguration.isEnableSingleResource() && mIsSingleResMode;
    }

    /**
     * Each tab whose fragment class matches gets its title plus the formatted count. Tabs without
     * a custom view, name or dot view are skipped. A negative count also falls to the else branch,
     * so -1 shows "99+". The dot stays visible until the user-plus-course flag is saved, and
     * showDotFragment lets onPageSelected find the tab to clear.
     */
    private synchronized void refreshTabCount(Class<? extends Fragment> clazz, int count) {
        List<StudyTabItem> items = mTabPagerAdapter.getTabItems();
        int len = items.size();
        for (int i = 0; i < len; i++) {
            StudyTabItem item = items.get(i);
            if (clazz.equals(item.getFragmentClazz())) {
                TabLayout.Tab tab = mTabs.getTabAt(i);
                if (tab == null) {
                    continue;
                }
                View customView = tab.getCustomView();
                if (customView == null) {
                    continue;
                }
                TextView tabName = (TextView) customView.findViewById(R.id.ele_lesson_tab_name);
                ImageView tabDot = (ImageView) customView.findViewById(R.id.ele_lesson_tab_dot);
                if (tabDot == null || tabName == null) {
                    continue;
                }
                String countValue;
                // A count between 0 and 99 is shown as the number, and larger counts as "99+".
                // Example: 5 shows "5", 150 shows "99+".
                if (count >= 0 && count <= 99) {
                    countValue = String.valueOf(count);
                } else {
                    countValue = "99+";
                }
                tabName.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(R.string.ele_lesson_tab_count, countValue)));

                if (!getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, Context.MODE_PRIVATE)
                        .getBoolean(mUserRecordPolicy.getUserId() + mCourseId, false)) {
                    showDotFragment = clazz;
                    tabDot.setVisibility(View.VISIBLE);
                } else {
                    tabDot.setVisibility(View.GONE);
                }
            }
        }
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.OnRefreshStudyRecord")
    private void updateStudyRecord(PlatformResource resource, boolean success) {
        if (!mCoursePlayerLauncher.isRunning())
            mCourseStudyExpander.onRecordResource(resource);
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.getCourseStudyExpander")
    private CourseStudyExpander getCourseStudyExpander() {
        return mCourseStudyExpander;
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
        mCourseInfo = courseInfo;
        setStudyTabs((CourseVo) courseInfo.getExData().get("courseInfo"));
        // 设置默认显示的table
        setDefaultTabItem();
        setTitle();

        if (!mHasCatalogInit) {
            mHasCatalogInit = true;
        }

        setCover();

        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCourseInfo", courseInfo);
        mCourseStudyExpander.onCourseUpdate(courseInfo);
        mLastIsFav = (Boolean) courseInfo.getExData().get("courseInfo_is_fav");
        updateBottomBarBtn(courseInfo);
        StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
        studyBtnFragment.onCourseUpdate(courseInfo);
        //通用模块 ai 期限提醒
        showAiDeadlineTip(courseInfo);
        //通用模块 ai 课程通过状态
        showPassedTip(courseInfo);
    }

    /**
     * For a logged-in user on a passed (status 1) teaching or offline course that has an evaluate
     * time, it posts EVENT_PASSED with the elapsed time. For example, an evaluation two hours ago
     * gives now minus that time = 7,200,000 ms. Zero or negative distances, and a disabled tip
     * setting, post nothing; a null setting counts as enabled.
     */
    private void showPassedTip(final PlatformCourseInfo platformCourseInfo) {
        if (UCManagerUtil.isUserLogin()) {
            Observable<CourseAiPassedTipInfo> aiCourseRemindObservable = CourseAiPassedTipInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query();
            aiCourseRemindObservable.compose(applyIoSchedulers()).subscribe(new Action1<CourseAiPassedTipInfo>() {
                @Override
                public void call(CourseAiPassedTipInfo courseAiPassedTipInfo) {
                    //通过状态
                    if (courseAiPassedTipInfo != null && !courseAiPassedTipInfo.getEnable()) {//不在规则之内
                        return;
                    }
                    int passed = platformCourseInfo.getPassStatus();
                    if (passed == 1) {
                        Map<String, Object> params = new HashMap<String, Object>();
                        long now = System.currentTimeMillis();
                        String evaluateTime = (String) platformCourseInfo.getExData().get("courseinfo_evaluate_time");
                        String courseType = (String) platformCourseInfo.getExData().get("courseinfo_business_type");
                        if (("teaching_course".equals(courseType) || "offline_course".equals(courseType))
                                && !TextUtils.isEmpty(evaluateTime)) {
                            long distance = now - TimeUtils.formatLong(evaluateTime);
                            if (distance > 0) {
                                params.put("course_id", mCourseId);
                                params.put("user_id", UCManagerUtil.getUserId());
                                params.put("time", distance);
                                AIManager.getInstance().postEvent(AIConfig.EVENT_PASSED, params);
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, throwable.toString());
                }
            });

        }
    }

    /**
     * Applies to teaching courses that are accessed or have status 10 and are not passed. The time
     * left is end time minus now. For example, a course ending in one day gives 86,400,000 ms,
     * which is posted as EVENT_DEADLINE. An end time that is not a non-empty string, a past
     * deadline or a disabled tip posts nothing.
     */
    private void showAiDeadlineTip(final PlatformCourseInfo platformCourseInfo) {
        if (UCManagerUtil.isUserLogin()) {
            Observable<CourseAiDeadlineTipInfo> aiCourseRemindObservable = CourseAiDeadlineTipInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query();
            aiCourseRemindObservable.compose(applyIoSchedulers()).subscribe(new Action1<CourseAiDeadlineTipInfo>() {
                @Override
                public void call(CourseAiDeadlineTipInfo courseAiRemindTipInfo) {
                    //期限进入提醒
                    if (courseAiRemindTipInfo != null && !courseAiRemindTipInfo.getEnable()) {//不在规则之内
                        return;
                    }
                    final String courseType = (String) platformCourseInfo.getExData().get("courseinfo_business_type");
                    boolean needShow = "teaching_course".equals(courseType)
                            && (platformCourseInfo.getIsAccessed() || platformCourseInfo.getStatusCode() == 10);
                    if (needShow && platformCourseInfo.getPassStatus() != 1) {
                        Object endTimeValue = platformCourseInfo.getExData().get("courseInfo_end_time");
                        if (endTimeValue instanceof String) {
                            String endTimeString = (String) endTimeValue;
                            if (!TextUtils.isEmpty(endTimeString)) {

                                Map<String, Object> params = new HashMap<String, Object>();
                                long now = System.currentTimeMillis();
                                long distance = TimeUtils.formatLong(endTimeString) - now;
                                if (distance > 0) {
                                    params.put("course_id", mCourseId);
                                    params.put("user_id", UCManagerUtil.getUserId());
                                    params.put("time", distance);
                                    AIManager.getInstance().postEvent(AIConfig.EVENT_DEADLINE, params);
                                }
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, throwable.toString());
                }
            });

        }
    }

    /**
     * Shows the bar again, which undoes showError. Status 1 gets the enroll fragment, added once
     * and later refreshed through an event. Every other status clears the cart flag, hides the
     * left and enroll views and fills the right slot. Status 0 means login needed, 10 depends on
     * course type, 11 shows the formatted start time, 12 means finished and 3 means offline
     * enrollment. Any other status hides both buttons.
     */
    private void updateBottomBarBtn(PlatformCourseInfo courseInfo) {
        if (courseInfo == null) {
            return;
        }
        mBottomBar.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        ExtendData extendData = courseInfo.getExData();
        int statusCode = courseInfo.getStatusCode();
        if (statusCode == 1) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();
            if (mBottomBar.getEnrollViewChildCount() == 0) {
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment fragment = CourseEnrollUtil.getEnrollNewWholeBtn(getApplicationContext(), mCourseId, hashCode());
                mBottomBar.addEnrollBtnView(transaction, fragment);
            } else {
                refreshEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        } else {
            EventBus.postEventSticky("e_lesson_is_show_cart", false);
            mBottomBar.hideLeftBtnView();
            mBottomBar.hideEnrollBtnView();
            Object progressStatusObj;
            switch (statusCode) {
                case 0:
                    showStatusBtnFragment(getString(R.string.e_lesson_core_unlogin), null, true, false);
                    break;
                case 10:
                    String courseType = (String) extendData.get("courseinfo_business_type");
                    if ("exercise_course".equalsIgnoreCase(courseType)) {
                        showExerciseBtnFragment(courseInfo);
                    } else if ("offline_course".equalsIgnoreCase(courseType)) {
                        if (courseInfo.getIsAccessed()) {
                            showStatusBtnFragment(getString(R.string.e_lesson_core_offline_study), null, false);
                        } else {
                            showJoinBtnFragment();
                        }
                    } else {
                        showStudyBtnFragment();
                    }
                    break;
                case 11:
                    progressStatusObj = extendData.get("courseinfo_course_start_time");
                    String timeStr = "";
                    if (progressStatusObj != null) {
                        timeStr = TimeUtils.getDateStr(TimeUtils.isoToDate((String) progressStatusObj));
                    }
                    showStatusBtnFragment(getString(R.string.e_lesson_core_will_begin), timeStr, false);
                    break;
                case 12:
                    showStatusBtnFragment(getString(R.string.e_lesson_core_course_over), null, false);
                    break;
                case 3:
                    //线下课
                    showStatusBtnFragment(getString(R.string.e_lesson_core_offline_enroll), null, false);
                    break;
                default:
                    mBottomBar.hideLeftBtnView();
                    mBottomBar.hideRightBtnView();
                    break;
            }
        }
    }

    /**
     * 自主报名 校验是否显示购买过后的按钮 用于“加入学习”显示
     */
    @ReceiveEvents(name = "ELENROLL_SHOW_BUY_BTN")
    private void receiveShowBuyBtnEvent(MapScriptable mapScriptable) {
        int targetType = (Integer) mapScriptable.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (this.hashCode() == targetType) {
            EventBus.clearStickyEvents("ELENROLL_SHOW_BUY_BTN");
            EventBus.postEventSticky("e_lesson_is_show_cart", ((Boolean) mapScriptable.get("KEY_ELENROLL_IS_SHOW_BUY_BTN")).booleanValue());
        }
    }

    /**
     * 题库课显示
     */
    private void showExerciseBtnFragment(PlatformCourseInfo courseInfo) {
        int courseStudyStatus = courseInfo.getStatusCode();
        Boolean isAccessed = courseInfo.getIsAccessed();
        String courseId = courseInfo.getCourseId();
        String courseStudyStatusTip = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, courseStudyStatus, false);
        FragmentManager fm = getSupportFragmentManager();
        Fragment oldFragment = mBottomBar.getRightFragment();
        boolean isShowQa = false;
        Map<String, String> qaParamMap = null;
        if (mCourseInfo != null) {
            HashMap bizViewVoHashMap = (HashMap) mCourseInfo.getExData().get("courseinfo_biz_view");
            if (BizViewUtil.faqEnabled(bizViewVoHashMap) && ComponentHelper.isQaComponentExist()) {
                isShowQa = true;
                String platformContextId = NoteUtil.getContextId(mCourseInfo);
                String title = mCourseInfo.getTitle();
                BizParam param = new BizParam.Builder().setCourseId(mCourseId).build();
                qaParamMap = CourseUtil.generateQaParams("business_course_new", courseId, platformContextId, URLEncoder.encode(NoteUtil.getBizUrl()), "course2_biz_view", title, courseId, param);
            }
        }
        Fragment exerciseFragment = ExerciseUtil.getExerciseBtnFragment(this, mCourseId, courseStudyStatusTip, isShowQa, qaParamMap);
        if (exerciseFragment != null && oldFragment != null && (oldFragment.getClass() == exerciseFragment.getClass())) {
            ExerciseUtil.refreshExerciseView(this, mCourseId, courseStudyStatusTip);
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            mBottomBar.addRightBtnView(transaction, exerciseFragment);
        }
        mBottomBar.showRightBtnView();
    }

    /**
     * 训练课显示
     */
    private void showStudyBtnFragment() {
        // A StudyBtnFragment is added only when the right slot holds nothing or a different class,
        // so repeated course updates keep the existing one.
        Fragment oldFragment = mBottomBar.getRightFragment();
        if (oldFragment == null || oldFragment.getClass() != StudyBtnFragment.class) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
            mBottomBar.addRightBtnView(transaction, studyBtnFragment);
        }
        mBottomBar.showRightBtnView();

    }

    private StudyBtnFragment getStudyBtnFragment() {
        if (mStudyBtnFragment == null) {
            mStudyBtnFragment = new StudyBtnFragment();
        }
        return mStudyBtnFragment;
    }

    /**
     * 混合课 线下课
     */
    private void showJoinBtnFragment() {
        // A new JoinBtnFragment is created only when the right slot holds a different class.
        FragmentManager fm = getSupportFragmentManager();
        Fragment oldFragment = mBottomBar.getRightFragment();
        if (oldFragment == null || oldFragment.getClass() != JoinBtnFragment.class) {
            FragmentTransaction transaction = fm.beginTransaction();
            JoinBtnFragment joinBtnFragment = JoinBtnFragment.getInstance(mCourseId);
            mBottomBar.addRightBtnView(transaction, joinBtnFragment);
        }
        mBottomBar.showRightBtnView();

    }

    /**
     * The three-argument form keeps the login dialog on.
     */
    private void showStatusBtnFragment(String label, String content, boolean enabled) {
        showStatusBtnFragment(label, content, enabled, true);
    }

    /**
     * The fragment is placed only if the slot holds another class, but label, tip and enabled
     * state are set on every call, so a reused fragment shows the latest status.
     */
    private void showStatusBtnFragment(String label, String content, boolean enabled, boolean isShowLoginDialog) {
        StatusBtnFragment statusBtnFragment = getStatusBtnFragment(isShowLoginDialog);
        Fragment oldFragment = mBottomBar.getRightFragment();
        if (oldFragment == null || oldFragment.getClass() != StatusBtnFragment.class) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            mBottomBar.addRightBtnView(transaction, statusBtnFragment);
        }

        mBottomBar.showRightBtnView();
        statusBtnFragment.setContent(label);
        statusBtnFragment.setTip(content);
        statusBtnFragment.setEnabled(enabled);
    }

    /**
     * 底部按钮展示区域： 课程无法学习或者未登录状态下显示内容 如“登录后点击购买”，“该课程已经结束”
     */
    private StatusBtnFragment getStatusBtnFragment(final boolean isShowLoginDialog) {
        if (mStatusBtnFragment == null) {
            mStatusBtnFragment = new StatusBtnFragment();
        }
        mStatusBtnFragment.setOnClickListener(new StatusBtnFragment.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                if (loginValidate(isShowLoginDialog)) {
                    if (mCourseInfo != null) {
                        if (mCourseInfo.getStatusCode() != 23) {
                            CourseAnalyticsUtil.ele2CourseApply();
                            CmpLaunchUtil.cmpLaunchEnroll(CourseStudyActivity.this, mCourseInfo.getCourseId());
                        }
                    }
                }
            }
        });
        return mStatusBtnFragment;
    }

    /**
     * Sends this activity's hash code so the ELENROLL_SHOW_BUY_BTN reply can be matched in
     * receiveShowBuyBtnEvent.
     */
    private void refreshEnrollBtn() {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("KEY_ELENROLL_UNIT_ID", mCourseId);
        mapScriptable.put("KEY_ELENROLL_TARGET_HASHCODE", this.hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", mapScriptable);
    }

    @Override
    public boolean onBeforeCourseError(Throwable e) {
        return mCourseStudyExpander.onBeforeCourseError(e);
    }

    @Override
    public void onCourseError(Throwable e) {
        if (onBeforeCourseError(e) || mTabs.getVisibility() != View.GONE) {
            return;
        }

        ErrorHandlerUtil.handlerErrorView(e, mViewManager);
    }

    @Override
    public void onCatalogUpdate(PlatformChapterTree catalog) {
        mRootCatalog = catalog;
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCatalog");
        mCourseStudyExpander.onCatalogUpdate(catalog);

        StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
        studyBtnFragment.onCatalogUpdate(catalog);
    }

    @Override
    public boolean onBeforeCatalogError(Throwable e) {
        return mCourseStudyExpander.onBeforeCatalogError(e);
    }

    @Override
    public void onCatalogError(Throwable e) {
        if (onBeforeCatalogError(e)) {
            return;
        }
        showMessage(e.getMessage());
        mCourseStudyExpander.onCatalogError(e);
    }

    @Override
    protected void onDestroy() {
        if (mCourseStudyExpander != null) {
            mCourseStudyExpander.stop();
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
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }

        if (mCollectionQueue != null) {
            mCollectionQueue.clear();
        }

        if (mCourseInfo != null) {
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("courseId", mCourseId);
            scriptable.put("progress", mCourseInfo.getExData().get("courseInfo_progress_percent"));
            AppFactory.instance().getIApfEvent().triggerEvent(this, "event_get_businesscourse_progress", scriptable);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ele_lesson_anim_course_study_enter, R.anim.ele_lesson_anim_course_study_exit);
    }

    @Override
    public void onBackPressed() {
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.onBackPressed();
        } else {
            CourseAnalyticsUtil.ele2CourseOutPageAnyway(mCourseId);
            AIManager.getInstance().hide3dCharacter();
            AIManager.getInstance().clear();
            super.onBackPressed();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super runs first because it writes the fragment state that the null put below
        // overwrites. Tab items are wrapped with Parceler so getExData in initFields can unwrap
        // them on restore.
        super.onSaveInstanceState(outState);
        if (mStudyTabItems != null) {
            outState.putParcelable(STUDY_TAB_ITEMS, Parcels.wrap(mStudyTabItems));
        }
        // 当资源被回收导致activity重建时，不要保存fragment的状态
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        CourseCoreAnalyticsUtil.ele2CourseExit();
        finish();
        return false;
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        MethodBridge.registerAnnotatedClass(this);
        AIManager.getInstance().show3dCharacter();
        if (mUserRecordPolicy != null) {
            Log.d("StudyContent", "setTaskFilter = " + mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setTaskFilter(mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setDocType(mUserRecordPolicy.getDocType());
        }
        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontResume();
        }
    }

    @Override
    public void collapseAppBar() {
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

    @Override
    public int getVisibleHeightForRecyclerViewInPx() {
        return getWindow().getDecorView().getHeight() - mAppBar.getHeight();
    }

    /**
     * commit writes synchronously, so the value is stored before onPause returns.
     */
    private void setEnableStudyOnNonWifi(boolean isEnableStudyOnNonWifi) {
        getSharedPreferences(SP_ENABLE_NON_WIFI, MODE_PRIVATE)
                .edit()
                .putBoolean(EXTRA_NON_WIFI, isEnableStudyOnNonWifi)
                .commit();
    }

    private boolean isEnabledStudyNonWifi() {
        return getSharedPreferences(SP_ENABLE_NON_WIFI, MODE_PRIVATE)
                .getBoolean(EXTRA_NON_WIFI, false);
    }

    /**
     * Left empty; the study policy gets its manager in createPolicy.
     */
    @Override
    public void setFragmentManager(FragmentManager manager) {
    }

    /**
     * Always switches the state view to content, then reveals tabs, divider and pager after the
     * delay unless the tabs are already visible. Pending callbacks are removed first so only the
     * latest reveal runs.
     */
    private void showTabsDelayed(long delay) {
        mViewManager.showContent();
        if (mTabs == null || mTabs.getVisibility() == View.VISIBLE) {
            return;
        }

        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTabs != null && mTabs.getVisibility() != View.VISIBLE) {
                    mTabs.setVisibility(View.VISIBLE);
                    mTabsLine.setVisibility(View.VISIBLE);
                    mViewpager.setVisibility(View.VISIBLE);
                }
            }
        }, delay);
    }

    @Override
    public void onChapterReady() {
        mChapterReady = true;
    }

    private void onCourseReqReady() {
        mCourseRequestReady = true;
    }

    private void playResourceAfterChapterAndCourseReqReady() {
        synchronized (isPlayedLock) {
            if (mChapterReady && mCourseRequestReady && !isPlayed) {
                if (mCourseId != null && mCataId != null && mResourceId != null) {
                    MapScriptable mapScriptable = new MapScriptable();
                    mapScriptable.put("type", "type_go_on");
                    mapScriptable.put("course_id", mCourseId);
                    mapScriptable.put("lesson_id", mCataId);
                    mapScriptable.put("resource_id", mResourceId);
                    EventBus.postEventSticky("com.nd.hy.android.platform.course.StartOrGoOn", mapScriptable);
                    isPlayed = true;
                }
            }
        }
    }

    /**
     * Rebuilds the default menu. Collect appears only when module setting "collection" is on and
     * the collection component exists, with icon and label for the current favourite state.
     * Evaluate and rank follow bizViewConfig. With no course info the list is empty, which clears
     * the menu.
     */
    private void buildOtherTabMenu() {

        List<BottomBarMenuItem> menuItemList = new ArrayList<>(3);

        if (mCourseInfo != null) {
            List<ModulSettingVo> moudleList = getModulSettings(mCourseInfo);
            ExtendData extendData = mCourseInfo.getExData();
            HashMap bizViewVoHashMap = (HashMap) extendData.get("courseinfo_biz_view");
            // 收藏
            boolean isShowCollection = isShowModule(moudleList, "collection");
            boolean isCollectionFound = ComponentHelper.isCollectionComponentExist();
            if (isShowCollection && isCollectionFound) {
                boolean isFav = (Boolean) extendData.get("courseInfo_is_fav");
                if (isFav) {
                    menuItemList.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_collected, R.string.e_lesson_core_uncollect, R.id.e_lesson_item_menu_collection));
                } else {
                    menuItemList.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_uncollected, R.string.e_lesson_core_collect, R.id.e_lesson_item_menu_collection));
                }
            }
            //课程评价
            if (BizViewUtil.evaluateEnabled(bizViewVoHashMap)) {
                menuItemList.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_evaluation, R.string.e_lesson_core_evaluation, R.id.e_lesson_item_menu_evaluation));
            }

            //rank
            boolean pkEnabled = BizViewUtil.rankEnabled(bizViewVoHashMap);
            if (pkEnabled) {
                menuItemList.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_ranking, R.string.e_lesson_core_rank_board, R.id.e_lesson_item_menu_ranking));
            }
        }

        mBottomBar.setMenuData(menuItemList);

    }

    /**
     * The note menu item needs both note enabled in bizViewConfig and the note component present.
     */
    private void buildNoteTabMenu() {
        List<BottomBarMenuItem> menuItemList = new ArrayList<>(3);
        if (mCourseInfo != null) {
            ExtendData extendData = mCourseInfo.getExData();
            HashMap bizViewVoHashMap = (HashMap) extendData.get("courseinfo_biz_view");
            // 课程笔记菜单
            boolean isShowNoteMenu = BizViewUtil.noteEnabled(bizViewVoHashMap);
            boolean isNoteComponentExist = ComponentHelper.isNoteComponentExist();
            if (isShowNoteMenu && isNoteComponentExist) {
                menuItemList.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_note, R.string.e_lesson_core_note, R.id.e_lesson_item_menu_note));
            }
        }
        mBottomBar.setMenuData(menuItemList);
    }

    /**
     * The question menu item needs both FAQ enabled and the QA component present.
     */
    private void buildQaTabMenu() {
        List<BottomBarMenuItem> menuItemList = new ArrayList<>(3);
        if (mCourseInfo != null) {
            ExtendData extendData = mCourseInfo.getExData();
            HashMap bizViewVoHashMap = (HashMap) extendData.get("courseinfo_biz_view");
            // 学习提问菜单
            boolean isShowQuestionMenu = BizViewUtil.faqEnabled(bizViewVoHashMap);
            boolean isQuestionComponentExist = ComponentHelper.isQaComponentExist();
            if (isShowQuestionMenu && isQuestionComponentExist) {
                menuItemList.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_question, R.string.e_lesson_core_question, R.id.e_lesson_item_menu_question));
            }
        }
        mBottomBar.setMenuData(menuItemList);
    }

    /**
     * 强制解析modul setings
     *
     * @param courseInfo
     * @return
     */
    private List<ModulSettingVo> getModulSettings(PlatformCourseInfo courseInfo) {
        ExtendData extendData = courseInfo.getExData();
        return getModulSettings(extendData);
    }

    /**
     * Unchecked cast of the stored value; a missing key gives null, which isShowModule treats as
     * "off".
     */
    private List<ModulSettingVo> getModulSettings(ExtendData extendData) {
        Object value = extendData.get("courseinfo_module_settings");
        List<ModulSettingVo> moulSettingVos = null;
        if (value != null)
            moulSettingVos = (List<ModulSettingVo>) value;
        return moulSettingVos;
    }

    /**
     * 功能：判断模块名称对应的模块在vo中是否存在status为true的 设置开启
     *
     * @param moudleVos 所有模块(筛除过非ele模块)
     * @param type      当前模块的类型名称
     * @return
     */
    private boolean isShowModule(List<ModulSettingVo> moudleVos, String type) {
        // Null settings mean the module is not shown.
        boolean isModuleShow = false;
        if (moudleVos != null) {
            isModuleShow = isEnabled(moudleVos, type);
        }
        return isModuleShow;
    }

    /**
     * 模块是否存在现存是开启的状态
     */
    private boolean isEnabled(List<ModulSettingVo> moudleVos, String modelName) {
        // The first setting with the matching type decides, and only status 1 means on. For
        // example, [collection:0, collection:1] gives false.
        if (moudleVos != null) {
            for (ModulSettingVo modulSetting : moudleVos) {
                final String modelType = modulSetting.getType();
                if (modelType.equals(modelName)) {
                    final boolean status = modulSetting.getStatus() == 1;
                    return status;
                }
            }
        }

        return false;
    }

    /**
     * 收藏逻辑
     */
    private void collectCourse() {
        if (mCourseInfo == null || !ComponentHelper.isCollectionComponentExist()) {
            return;
        }

        if (!loginValidate(true)) {
            return;
        }

        CourseAnalyticsUtil.ele2CourseCollect();

        ExtendData extendData = mCourseInfo.getExData();
        boolean isFav = (Boolean) extendData.get("courseInfo_is_fav");

        CourseAnalyticsUtil.ele2CourseFavouritechangeClick(mCourseId, !isFav);

        // 先清空队列再放入
        if (isFav) {
            // 取消收藏
            try {
                if (shouldPutQueue()) {
                    mCollectionQueue.clear();
                    mCollectionQueue.put(isFav);
                    // 点击之后就立刻修改UI 状态
                    changeCollectionStatus(false);
                    extendData.put("courseInfo_is_fav", false);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // 添加收藏
            try {
                if (shouldPutQueue()) {
                    mCollectionQueue.clear();
                    mCollectionQueue.put(isFav);
                    // 点击之后就立刻修改UI 状态
                    extendData.put("courseInfo_is_fav", true);
                    changeCollectionStatus(true);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        startCollectionConsumer();
    }

    /**
     * 登录校验
     *
     * @return true 已经登录 false 未登录
     */
    private boolean loginValidate(boolean enableLoginDialog) {
        // With enableLoginDialog the helper may show a login dialog; false means the action stops.
        if (!CourseLoginValidateUtil.loginValidate(getSupportFragmentManager(), enableLoginDialog)) {
            return false;
        }
        return true;
    }

    /**
     * Allows a put while the queue is below CAPACITY, otherwise shows the "too frequent" message
     * and drops the tap.
     */
    private boolean shouldPutQueue() {
        if (mCollectionQueue.size() < CAPACITY) {
            return true;
        } else {
            showMessage(R.string.e_lesson_core_operate_too_frequent);
        }
        return false;
    }

    /**
     * 开始消费者
     */
    private void startCollectionConsumer() {
        if (mIsStart) {
            return;
        }
        mIsStart = true;

        final Observable.OnSubscribe<CollectionResult> onSubscribe = new Observable.OnSubscribe<CollectionResult>() {
            @Override
            public void call(final Subscriber<? super CollectionResult> subscriber) {

                ExtendData extendData = mCourseInfo.getExData();
                String contextPlatformId = mCourseInfo.getCourseId();
                String title = mCourseInfo.getTitle();
                String coverUrl = mCourseInfo.getImageUrl();
                String summary = getCourseSummary(extendData);
                String shareWeblink = extendData.get("courseinfo_share_weblink") == null ?
                        "" : (String) extendData.get("courseinfo_share_weblink");
                // This loop ends only when its thread is interrupted on unsubscribe, and blocks in
                // take() between clicks, so it must
                // run on a background scheduler. mIsStart keeps it to a single consumer per
                // activity.
                while (true) {
                    Boolean collectionOperation = null;
                    try {
                        collectionOperation = mCollectionQueue.take();
                    } catch (InterruptedException e) {
                        Log.d(TAG, e.toString());
                        return;
                    }
                    if (collectionOperation == null) {
                        continue;
                    }
                    if (mLastIsFav != collectionOperation) {
                        // 操作前的收藏状态与上次结果不一致时不走逻辑
                        continue;
                    }
                    if (NetUtil.isNetworkAvailable(getApplicationContext())) {
                        try {
                            if (collectionOperation) {
                                // 取消收藏
                                long collectionId = Long.valueOf((String) extendData.get("courseInfo_fav_id"));
                                ResultEntry resultEntry = CollectionUtil.deleteCollection(collectionId);
                                if (resultEntry != null && resultEntry.isSuccess()) {
                                    mLastIsFav = false;
                                    CourseVo courseVo = BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                    if (courseVo != null) {
                                        courseVo.setIsFav(false);
                                        courseVo.setFavId(0);
                                        BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseVo);
                                    }
                                }
                                CollectionResult result = new CollectionResult(resultEntry, !collectionOperation);
                                subscriber.onNext(result);

                            } else {
                                // 添加收藏
                                ResultEntry resultEntry = CollectionUtil.collect(title, UCManagerUtil.getUserAvatar(), coverUrl, null,
                                        "eLearning-businesscourse_2-" + contextPlatformId, summary,
                                        "LINK", CourseUtil.getCourseComponentUrl(contextPlatformId), shareWeblink);
                                if (resultEntry != null && resultEntry.isSuccess()) {
                                    mLastIsFav = true;
                                    extendData.put("courseInfo_fav_id", String.valueOf(resultEntry.getCollectionId()));
                                    CourseVo courseVo = BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                    if (courseVo != null) {
                                        courseVo.setIsFav(true);
                                        courseVo.setFavId((int) resultEntry.getCollectionId());
                                        BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseVo);
                                    }
                                }
                                CollectionResult result = new CollectionResult(resultEntry, !collectionOperation);

                                subscriber.onNext(result);
                            }
                        } catch (Exception e) {
                            ResultEntry resultEntry = new ResultEntry();
                            resultEntry.setSuccess(false);
                            CollectionResult result = new CollectionResult(resultEntry, !collectionOperation);
                            subscriber.onNext(result);
                        }
                    } else {
                        ResultEntry resultEntry = new ResultEntry();
                        resultEntry.setSuccess(false);
                        CollectionResult result = new CollectionResult(resultEntry, !collectionOperation);
                        subscriber.onNext(result);
                    }
                }
            }
        };
        // Completion or error resets mIsStart, so the next tap starts a new consumer.
        Subscription subscription = Observable.create(onSubscribe)
                .compose(this.<CollectionResult>applyIoSchedulers())
                .subscribe(new Action1<CollectionResult>() {
                               @Override
                               public void call(CollectionResult result) {
                                   handleCollectionResult(result);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   mIsStart = false;
                                   Log.w(TAG, "collect error", throwable);
                               }
                           }, new Action0() {
                               @Override
                               public void call() {
                                   mIsStart = false;
                               }
                           }
                );

        mSubscriptions.add(subscription);
    }

    /**
     * A failed call restores the pre-tap state in ex data and the menu. isCollectionOperation
     * false means a cancel attempt and true an add attempt.
     */
    private void handleCollectionResult(CollectionResult result) {
        if (result == null) {
            return;
        }
        ExtendData extendData = mCourseInfo.getExData();
        // 取消收藏
        if (!result.isCollectionOperation) {
            if (result.resultEntry != null && result.resultEntry.isSuccess()) {
                showMessage(R.string.e_lesson_core_collect_cancel_success);
            } else {
                showMessage(R.string.e_lesson_core_collect_cancel_fail);
                // 服务端提交失败回滚UI 状态
                extendData.put("courseInfo_is_fav", true);
                changeCollectionStatus(true);
                if (result.resultEntry != null) {
                    Log.w(TAG, result.resultEntry.getMessage());
                }
            }
        }
        // 添加收藏
        else {
            if (result.resultEntry != null && result.resultEntry.isSuccess()) {
                showMessage(R.string.e_lesson_core_collect_success);
            } else {
                showMessage(R.string.e_lesson_core_collect_fail);
                // 服务端提交失败回滚UI 状态
                extendData.put("courseInfo_is_fav", false);
                changeCollectionStatus(false);
                if (result.resultEntry != null) {
                    Log.w(TAG, result.resultEntry.getMessage());
                }
            }
        }
    }

    /**
     * Any non-string value or missing key gives an empty summary.
     */
    private String getCourseSummary(ExtendData extendData) {
        Object value = extendData.get("courseinfo_summary");
        if (value != null && value instanceof String) {
            return (String) value;
        } else {
            return "";
        }
    }

    /**
     * Replaces the menu item with the collection id by the icon and label for the given state.
     */
    private void changeCollectionStatus(boolean isFav) {
        if (isFav) {
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_collected, R.string.e_lesson_core_uncollect, R.id.e_lesson_item_menu_collection);
            mBottomBar.refreshMenuItem(item);
        } else {
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_uncollected, R.string.e_lesson_core_collect, R.id.e_lesson_item_menu_collection);
            mBottomBar.refreshMenuItem(item);
        }
    }

    @Override
    public void onItemClick(int itemId) {

        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (R.id.e_lesson_item_menu_collection == itemId) {
            collectCourse();
        } else if (R.id.e_lesson_item_menu_evaluation == itemId) {
            appraiseCourse();
        } else if (R.id.e_lesson_item_menu_ranking == itemId) {
            goToRankPage();
        } else if (R.id.e_lesson_item_menu_note == itemId) {
            makeNote();
        } else if (R.id.e_lesson_item_menu_question == itemId) {
            createQuestion();
        }
    }

    private void createQuestion() {
        EventBus.postEvent("creat_question");
    }

    private void makeNote() {
        // Sends this activity's hash code as the note request target.
        EventBus.postEvent("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE", hashCode());
    }

    /**
     * Users may submit an evaluation only on status 10. The flag goes into the shared evaluation
     * configuration before the page opens.
     */
    private void appraiseCourse() {
        if (mCourseInfo == null) {
            return;
        }
        CourseAnalyticsUtil.ele2CourseViewEvaluateClick(mCourseId);
        boolean isCanUserEvaluate = (mCourseInfo.getStatusCode() == 10);
        CourseAnalyticsUtil.ele2CourseEvacheck();
        String businessCourseId = mCourseInfo.getCourseId();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", businessCourseId);
        bundle.putString("custom_id", businessCourseId);
        bundle.putString("custom_type", "businesscourse_2");
        EleEvaluationConfig.getInstance().setCanUserEvaluate(isCanUserEvaluate);
        ContainerActivity.start(this, MenuFragmentTag.EvaluationFragment, bundle);
    }

    /**
     * mCourseInfo is used directly because buildOtherTabMenu adds the rank item only when course
     * info is set.
     */
    private void goToRankPage() {
        CourseAnalyticsUtil.ele2CourseViewrankClick(mCourseId, "ele-rank");
        CmpLaunchUtil.cmpLaunchRank(this, mCourseInfo.getCourseId());
    }

    /**
     * Question-and-answer features need both FAQ enabled in bizViewConfig and the QA component
     * present.
     */
    private boolean isShowQa(CourseVo courseVo) {
        final boolean us = BizViewUtil.faqEnabled(courseVo.getBizViewConfig());
        final boolean component = ComponentHelper.isQaComponentExist();
        return us && component;
    }

    @ReceiveEvents(name = "e_lesson_refresh_note_status")
    private void refreshNoteTabStatus(Boolean hasStudyYet) {
        if (hasStudyYet == null) {
            return;
        }
        mHasStudyYet = hasStudyYet;
        StudyTabItem studyTabItem = null;
        StudyTabPagerAdapter tabPagerAdapter = mTabPagerAdapter;
        if (tabPagerAdapter != null) {
            final List<StudyTabItem> tabItems = tabPagerAdapter.getTabItems();
            if (tabItems != null) {
                for (StudyTabItem item : tabItems) {
                    if (item.getType() == 4) {
                        studyTabItem = item;
                        final Bundle args = studyTabItem.getArguments();
                        if (args != null) {
                            args.putBoolean("course_study_yet", hasStudyYet);
                        }
                        break;
                    }
                }
            }
        }
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY", hasStudyYet);

    }

    /**
     * The value cached from the note status event wins; otherwise a course counts as studied when
     * its progress status is not 0, and a null course counts as not studied.
     */
    private boolean hasStudyYet(CourseVo courseVo) {
        if (mHasStudyYet != null) {
            return mHasStudyYet;
        } else {
            return !(courseVo == null || courseVo.getProgressStatus() == 0);
        }
    }

    /**
     * Pairs a server result with the kind of attempt. The consumer builds it with the negated
     * pre-tap state, so true means an add and false a cancel.
     */
    private class CollectionResult {

        private ResultEntry resultEntry;
        private boolean isCollectionOperation;

        public CollectionResult(ResultEntry resultEntry, boolean isCollectionOperation) {
            this.resultEntry = resultEntry;
            this.isCollectionOperation = isCollectionOperation;
        }
    }

    @ReceiveEvents(name = "e_lesson_set_app_bar_expended")
    private void setAppBarExpanded(final AppBarExpendedEventObject object) {
        if (mAppBar != null) {
            mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (verticalOffset == -mAppBar.getTotalScrollRange()) {
                        mAppBar.removeOnOffsetChangedListener(this);

                        // 延迟200ms，展示动作
                        final Runnable runnable = object.getNextAction();
                        if (runnable != null) {
                            mAppBar.postDelayed(runnable, 200);
                        }
                    }
                }
            });
            mAppBar.setExpanded(object.isExpended());
        }
    }


    /**
     * 重修课程
     */
    @ReceiveEvents(name = "e_lesson_restudy")
    private void restudy(MapScriptable mapScriptable) {
        if (mapScriptable != null) {
            if (mapScriptable.containsKey("course_id")) {
                String courseIdStr = (String) mapScriptable.get("course_id");
                if (!mCourseId.equals(courseIdStr)) return;
                if (mCurrentResource != null && mCourseInfo != null) {
                    onCoursePlayerLauncerStop();
                    if (mStudyTabItems != null && !mStudyTabItems.isEmpty()) {
                        for (StudyTabItem item : mStudyTabItems) {
                            if (item.getType() == 2) {
                                setDefaultTabItem(getString(item.getTitleResId()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 退出课程
     */
    @ReceiveEvents(name = "e_lesson_exit")
    private void onExit(MapScriptable mapScriptable) {
        // For this course only, clears and hides the AI character, then closes the screen.
        if (mapScriptable != null) {
            if (mapScriptable.containsKey("course_id")) {
                String courseIdStr = (String) mapScriptable.get("course_id");
                if (mCourseId.equals(courseIdStr)) {
                    AIManager.getInstance().clear();
                    AIManager.getInstance().hide3dCharacter();
                    finish();
                }
            }
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            AIManager.getInstance().hide3dCharacter();
            AIManager.getInstance().setOrientationLandscape(true);
        } else {
            // 竖屏
            AIManager.getInstance().show3dCharacter();
            AIManager.getInstance().setOrientationLandscape(false);
        }


    }


}

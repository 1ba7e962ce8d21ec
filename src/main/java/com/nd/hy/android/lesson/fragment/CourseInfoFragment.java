/*
 * Renders one course's introduction tab: title, HTML description, time and place, pass rules,
 * study progress, ratings, lecturers, a recommendation panel and pay or enrollment child
 * fragments. Course data reaches the screen through observableCourse, which subscribes on an io
 * thread, switches to the main thread, stores the course in mCourseInfo and then calls
 * refreshCourseInfo to redraw every section. bindData subscribes to the cached store observable,
 * and requestData asks the network; a network result redraws the screen only when it comes from an
 * enrollment change. Event-bus handlers, bridge-exported methods and the go-course callback either
 * request data at once or set flags that onReadyResume acts on. The static reply flag and unlearn
 * tip are shared with other code through static getters and are reset in onDestroy.
 */
package com.nd.hy.android.lesson.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.activity.CourseUserActivity;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.PayUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.CourseConfigVo;
import com.nd.hy.android.lesson.data.model.CourseResourceSerializer;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.Resource;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.util.DisplayUtil;
import com.nd.hy.android.lesson.utils.CourseInfoResolveUtil;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.HtmlUtils;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.lesson.widget.RingProgressBar;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>课程介绍</p>
 */
public class CourseInfoFragment extends BaseCourseFragment implements CourseUnlockInfo.GoCourseListener {

    /**
     * Tag used for every log line in this fragment.
     */
    private static final String TAG = "CourseInfoFragment";
    private static final String NEED_REQUEST_FROM_NET = "NEED_REQUEST_FROM_NET";//需要网络
    /**
     * Progress status values compared with course.getProgressStatus(); only the completed value is
     * tested, and it forces the ring to 100%.
     */
    public static final int PROGRESS_STATUS_NOTSTART = 0;//未开始
    public static final int PROGRESS_STATUS_STUDYING = 1;//学习中
    public static final int PROGRESS_STATUS_COMPLETE = 2;//已完成
    //    课程ID
    private static final String COURSE_ID = "course_id";
    /**
     * 显示时长次数
     */
    public static final int PERIOD_DISPLAY_TYPE_TIMES = 0;
    /**
     * 显示百分比
     */
    public static final int PERIOD_DISPLAY_TYPE_PERCENT = 1;
    /**
     * 总量
     */
    public static final int PERIOD_DISPLAY_TYPE_AMOUNT = 2;
    /**
     * Pull-to-refresh container; it stays GONE until showContent runs after the first rendered
     * course.
     */
    private SwipeRefreshLayout srlMainRefresh;//下拉刷新
    private TextView mResourceCountTv;
    private RelativeLayout mRlCourseResource; // 包含资源
    private WebView mWvCourseInfo;
    private TextView mCourseTitle;
    private RatingBar mRatingBar;//评分
    private TextView mRatingScore;//课程评分/学生评分
    private TextView mMessageCount;//参见评分人数
    private LinearLayout mLlAccessCount;
    private TextView mAccessCount;
    private LinearLayout mLlCourseAppraiseAccess;

    private RelativeLayout mLlSuitableCrowd; // 适合人群
    private TextView mTvSuitableCrowd;

    private LinearLayout mLlCourseAppraise; // 课程评价
    private FrameLayout mFlPlaceHolderOne; // 授课老师占位

    private RelativeLayout mLlCourseTime;//开课时间
    private TextView mTvCourseTime;//开课时间
    private RelativeLayout mLlCoursePlace;//上课地点
    private TextView mTvCoursePlace;//上课地点
    private RelativeLayout mRlCoursePass;// 通过方式
    private TextView mTvCoursePass;   // 通过方式
    private RelativeLayout mLlCourseAvaliable;//课程有效期
    private TextView mTvTitleCourseAvaliableTime;//到xxxx前可报名等，xxx.xx-xxx.xx可学习
    private TextView mTvCourseAvaliableTime;//课程有效期时间
    private LinearLayout mContentLayout;
    /**
     * Holds only the live-end auto-refresh timer; autoRefreshAdjacentLive clears it before adding
     * a new one, so at most one timer is pending.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private TextView mTvFold;
    /**
     * Current fold state of the description, toggled by the fold label.
     */
    private boolean mIsFold;
    /**
     * Set once, when the description WebView first measures taller than the default height;
     * nothing in this class sets it back to false, so the height is captured only once.
     */
    private boolean mNeedFold; //说明要不要折叠
    /**
     * Full measured height of the description, restored when the user unfolds it.
     */
    private int mIntroContentHeight;
    private FrameLayout mFlStateView;
    private StateViewManager mStateViewManager;
    private RingProgressBar mRpbProgress;    // 进度条（圆形）
    private TextView mTvProgress;               // 学习进度
    private TextView mTvProgressPercent; // 学习进度百分比
    private TextView mTvFree; // 免费
    private FrameLayout mFlDiscountInfoContainer; // 折扣信息容器
    private FrameLayout mFlPriceContainer; // 价格信息容器
    private FrameLayout mFlPrice; // 价格
    private FrameLayout mFlEnrollInfoContainer; // 报名信息容器
    private FrameLayout mFlDiscountAndVipContainer; // 折扣和vip（开通按钮）容器

    /**
     * Set by the exported refresh methods; while true, every resume requests the network again,
     * and it is cleared only when a course result is rendered.
     */
    private boolean isNeedRefreshCourseInfo; // 是否需要更新课程信息
    private boolean hasRequestCertificate;

    /**
     * Becomes true after the first rendered course; from then on network errors leave the shown
     * content in place instead of showing the error view.
     */
    private boolean isCourseShowed;

    private Class qaFragment;
    private Class noteFragment;

    /**
     * Static, so the value is shared by all instances and read through isQaCanReply; recomputed on
     * each render and reset to true in onDestroy.
     */
    private static boolean sQaCanReply = true;
    /**
     * Static tip read through getUnLearnTip; recomputed from the course status on each render and
     * reset to empty in onDestroy.
     */
    private static String sUnLearnTip = ""; // 导致不能查看资源的提示
    /**
     * Course id restored from the "course_id" argument that createTabItem puts into the bundle.
     */
    @Restore("course_id")
    private String courseId;

    /**
     * When true, onFirstCreate also starts a network request right after binding the cache.
     */
    @Restore("NEED_REQUEST_FROM_NET")
    private boolean mNeedRequestFromNet;

    /**
     * Set by goCourse; the next resume runs a network request and clears it, so the request
     * happens once.
     */
    @Restore
    private boolean isGoCourse;
    /**
     * User id seen at the last bind; a different id on resume means the login changed, so the
     * cache is rebound.
     */
    @Restore
    private String mUserId = "";

    /**
     * Set by the catalog event; the next resume calls the catalog bridge once and clears it.
     */
    @Restore
    private boolean isRefreshCatalog;
    private View mViewRecommendCourseSeparator;
    private FrameLayout mFlRecommendCourseContainer;
    /**
     * Subscriptions for course loads and the delayed recommendation panel, cleared in onDestroy so
     * no callback touches views afterwards.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Latest course from any load, including network results that are not rendered; click
     * handlers, pass-rule text, lecturer loading and pay refresh read it.
     */
    private CourseVo mCourseInfo;
    /**
     * Enrollment info accepted by showPayInfoView for this activity; refreshPayInfoView uses it to
     * choose which pay views and prompt to show.
     */
    private MapScriptable mEnrollInfo;

    private MapScriptable[] ctfResult;

    /**
     * Builds the tab descriptor that hosts this fragment; only the course id goes into the
     * arguments, stored under the same key that courseId is restored from.
     */
    public static StudyTabItem createTabItem(String courseId) {
        Bundle arg = new Bundle();
        arg.putSerializable(COURSE_ID, courseId);

        StudyTabItem item = new StudyTabItem();
        item.setArguments(arg);
        item.setFragmentClazz(CourseInfoFragment.class);
        item.setTitleResId(R.string.e_lesson_str_course_introduce);
        item.setType(0);
        return item;
    }

    /**
     * Used both as the fold threshold and as the folded height; it is assigned straight to
     * layoutParams.height, so it is in pixels.
     */
    private static final int INDRO_AREA_DEFAULT_HEIGHT = 500;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_info;
    }

    /**
     * Order matters: views must be found before listeners and initial state are set, and the cache
     * is bound before any optional network request so cached data can appear first.
     */
    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        isCourseShowed = false;
        mUserId = UCManagerUtil.getUserId();

        findView();
        initListener();
        initView();
        bindData();
        if (mNeedRequestFromNet) {
            requestData(false, false);
        }
    }

    /**
     * Clearing both subscription sets stops pending loads and timers from touching views after
     * destroy; resetting the statics keeps a later instance from reading this course's state.
     */
    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        sQaCanReply = true;
        sUnLearnTip = "";
        unRegister();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on each resume: the bridge registration lets the exported methods be called, then login
     * change, go-course, catalog and pending-refresh flags are handled in that order.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        register();
        String newUserId = UCManagerUtil.getUserId();
        // mUserId is set in onFirstCreate, so this compares against the user seen at creation or
        // at the last change; a login or switch between resumes rebinds the cache for the new
        // user.
        if (!newUserId.equals(mUserId)) {
            mUserId = newUserId;
            bindData();
            // QA组件 登录成功时通知刷新数据
            EventBus.postEvent("ele_qa_login_success_and_refresh_data");
        }

        // The go-course flag is one-shot: one network refresh, then it is cleared.
        if (isGoCourse) {

            requestData(false, true);

            isGoCourse = false;
        }
        if (isRefreshCatalog) {
            refreshCatalog();

            isRefreshCatalog = false;
        }

        // The flag is not cleared here; observableCourse clears it only when a result is rendered,
        // so until then each resume asks the network again.
        if (isNeedRefreshCourseInfo) {
            requestData(false, true);
        }
    }

    /**
     * Event handler that defers the catalog refresh to the next resume; the sticky event is
     * cleared so it is not delivered again.
     */
    @ReceiveEvents(name = "course_refresh_platform_catalog")
    public void courseRefreshCatalog() {
        isRefreshCatalog = true;

        EventBus.clearStickyEvents("course_refresh_platform_catalog");
    }

    private void refreshCatalog() {
        MethodBridgeUtil.refreshCatalog();
    }

    private void register() {
        MethodBridge.registerAnnotatedClass(this);
    }

    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * Every field used later is found here; the state view starts in loading mode, and showContent
     * later swaps it for the main content.
     */
    private void findView() {
        srlMainRefresh = findViewCall(R.id.srl_course_main_refresh);

        mResourceCountTv = findViewCall(R.id.tv_course_intro_include_content);

        mRlCourseResource = findViewCall(R.id.rl_course_resource);

        mWvCourseInfo = findViewCall(R.id.wv_course_info);
        mCourseTitle = findViewCall(R.id.tv_course_course_title);

        mRatingBar = findViewCall(R.id.rb_course_rating_bar);
        mRatingScore = findViewCall(R.id.tv_course_rating_score);
        mMessageCount = findViewCall(R.id.tv_course_message_num);

        mLlAccessCount = findViewCall(R.id.ll_course_available_access_count);
        mAccessCount = findViewCall(R.id.tv_course_available_access_count);

        mLlSuitableCrowd = findViewCall(R.id.ll_course_suitable_crowd);
        mTvSuitableCrowd = findViewCall(R.id.tv_course_suitable_crowd);

        mLlCourseAppraiseAccess = findViewCall(R.id.ll_course_appraise_access);
        mLlCourseAppraise = findViewCall(R.id.ll_course_appraise);

        mFlPlaceHolderOne = findViewCall(R.id.fl_placeholder_1);

        mLlCourseTime = findViewCall(R.id.ll_course_start_time);
        mTvCourseTime = findViewCall(R.id.tv_course_start_time);

        mLlCoursePlace = findViewCall(R.id.ll_course_place);
        mTvCoursePlace = findViewCall(R.id.tv_course_place);

        mRlCoursePass = findViewCall(R.id.rl_course_pass);
        mTvCoursePass = findViewCall(R.id.tv_course_intro_pass);

        mLlCourseAvaliable = findViewCall(R.id.ll_course_valid_time);
        mTvTitleCourseAvaliableTime = findViewCall(R.id.tv_title_valid_time);
        mTvCourseAvaliableTime = findViewCall(R.id.tv_course_valid_time);

        mTvFold = findViewCall(R.id.tv_fold);

        mRpbProgress = findViewCall(R.id.rpb_progress);
        mTvProgressPercent = findViewCall(R.id.tv_progress_percent);
        mTvProgress = findViewCall(R.id.tv_progress);

        mFlDiscountInfoContainer = findViewCall(R.id.fl_discount_info_container);
        mFlPriceContainer = findViewCall(R.id.fl_price_container);
        mFlPrice = findViewCall(R.id.fl_price);
        mTvFree = findViewCall(R.id.tv_free);
        mFlDiscountAndVipContainer = findViewCall(R.id.fl_discount_and_vip_container);
        mFlEnrollInfoContainer = findViewCall(R.id.fl_enroll_info_container);
        mViewRecommendCourseSeparator = findViewCall(R.id.view_recommend_course_separator);
        mFlRecommendCourseContainer = findViewCall(R.id.fl_recommend_course);

        mContentLayout = findViewCall(R.id.ll_course_main_content);
        mFlStateView = findViewCall(R.id.fl_common_state);

        // The retry button shows loading again and issues a network request; the error view is
        // replaced once a result is rendered.
        mStateViewManager = StateViewManager.in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        requestData(false, true);
                    }
                })
                .build();
        mStateViewManager.showLoading();
    }

    private void initListener() {
        mLlCourseAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goAppraise();
            }
        });

        mLlAccessCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCourseUserActivity();
            }
        });

        // Pull-to-refresh issues a network request; both the success and error paths of
        // observableCourse stop the spinner.
        srlMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false, true);
            }
        });
        // Toggles between the 500px folded height and the full measured height.
        mTvFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDescriptionViewFold(!mIsFold);
            }
        });
    }

    /**
     * defer delays the store lookup until subscription, so it runs on the io scheduler and uses
     * the user id current at that moment; isNetwork is false, so errors from this cache load are
     * only logged.
     */
    private void bindData() {
        final Observable<CourseVo> observable = Observable.defer(new Func0<Observable<CourseVo>>() {
            @Override
            public Observable<CourseVo> call() {

                return BusinessCourseStore.get(courseId, UCManagerUtil.getUserId()).bind();
            }
        });
        observableCourse(observable, false, false);
    }

    /**
     * Exported through MethodBridge under this name; the flag makes later resumes keep retrying if
     * this request's result is not rendered.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCourseInfo")
    private void requestTabCourseInfo() {
        // 刷新课程信息
        isNeedRefreshCourseInfo = true;
        requestData(false, true);
    }

    /**
     * Called after another component finishes enrollment; isEnrollChange is true, so the network
     * result is rendered directly and passed on to the offline-course handling.
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.CourseInfoFragment.requestData")
    private void refreshAfterEnroll() {
        // 其他组件 报名成功后刷新课程信息
        isNeedRefreshCourseInfo = true;
        requestData(true, true);
    }

    /**
     * Sections that depend on course data start hidden; refreshCourseInfo and its helpers show
     * them once a course arrives.
     */
    private void initView() {

        srlMainRefresh.setColorSchemeResources(R.color.ele_lesson_refresh_color_scheme);
        srlMainRefresh.setVisibility(View.GONE);
        mLlSuitableCrowd.setVisibility(View.GONE);
        mLlCourseAppraiseAccess.setVisibility(View.GONE);
        mLlCourseAppraise.setVisibility(View.GONE);
        mLlAccessCount.setVisibility(View.GONE);

        mWvCourseInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvCourseInfo.setHorizontalScrollBarEnabled(false);
        mWvCourseInfo.setVerticalScrollBarEnabled(false);
        // Link taps load inside the same WebView; returning true stops the system from opening
        // another app for them.
        mWvCourseInfo.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }
        });

        //判断一个view什么时候被测量完毕
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the fragment view; guarding on mNeedFold captures
                // the height once, before folding shrinks it. Example: a WebView measured at 820px
                // gives mIntroContentHeight 820, the view is folded to 500, and unfolding restores
                // 820.
                if (!mNeedFold) {
                    if (mWvCourseInfo.getMeasuredHeight() > INDRO_AREA_DEFAULT_HEIGHT) {
                        mNeedFold = true;
                        mIntroContentHeight = mWvCourseInfo.getMeasuredHeight();

                        mTvFold.setVisibility(View.VISIBLE);
                        setDescriptionViewFold(true);
                    }
                }
            }
        });
    }

    /**
     * 延迟添加相关小课程的fragment
     */
    private void delayAddRecommendFragment(int delay) {
        // Only when the recommendation component is present; the empty item is delayed on the
        // fragment's io schedulers and then adds the panel. Each render schedules this again, and
        // the replace in addRecommendFragment keeps a single child in the container.
        if (ComponentHelper.isRecommendCourseExist()) {
            Subscription subscribe = Observable.just(null)
                    .delay(delay, TimeUnit.MILLISECONDS)
                    .compose(this.<Object>applyIoSchedulers())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            addRecommendFragment();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
            mSubscriptions.add(subscribe);
        }
    }

    private void addRecommendFragment() {
        // The course id goes in as a query parameter; a null fragment from the React container
        // leaves the panel empty.
        String uri = "react://com.nd.sdp.component.e-recommend-course/recommend_course?"
                + "courseId=" + courseId;
        Fragment fragment = ReactContainerFragment.getReactFragment(getContext(), uri);
        if (fragment != null) {
            Log.d(TAG, "addRecommendFragment");
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace, not add, so repeated renders swap the panel instead of stacking copies.
            ft.replace(R.id.fl_recommend_course, fragment);
            ft.commit();
        }
    }

    /**
     * 设置热门推荐的高度
     */
    @ReceiveEvents(name = "event_rec_course_list_height")
    private void setRecommendFragmentHeight(MapScriptable params) {
        // The recommendation panel reports its height as a string, for example "312.5", which
        // becomes 312 dp and is converted to pixels; a missing, non-numeric or non-positive value
        // leaves the container and separator unchanged.
        if (params == null) {
            return;
        }
        Log.d(TAG, "event_rec_course_list_height param = " + params.values());
        Object viewHeightObj = params.get("viewHeight");
        if (viewHeightObj != null && viewHeightObj instanceof String) {
            String viewHeighString = (String) viewHeightObj;
            int viewhHeight = 0;
            try {
                // Parsed as float and truncated toward zero; on a parse failure the value stays 0,
                // so the height is not applied.
                viewhHeight = (int) Float.valueOf(viewHeighString).floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "event_rec_course_list_height viewHeight = " + viewhHeight);
            if (viewhHeight > 0) {
                mViewRecommendCourseSeparator.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mFlRecommendCourseContainer.getLayoutParams();
                layoutParams.height = DisplayUtil.dip2px(getContext(), viewhHeight);
                mFlRecommendCourseContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Folding sets the fixed 500px height; unfolding restores the measured full height. The parent
     * is asked to lay out again so the new height takes effect.
     */
    private void setDescriptionViewFold(boolean isFold) {
        mIsFold = isFold;
        ViewGroup.LayoutParams layoutParams = mWvCourseInfo.getLayoutParams();
        if (isFold) {
            layoutParams.height = INDRO_AREA_DEFAULT_HEIGHT;
            mTvFold.setText(R.string.e_lesson_intro_unfold);
        } else {
            layoutParams.height = mIntroContentHeight;
            mTvFold.setText(R.string.e_lesson_intro_fold);
        }
        mWvCourseInfo.getParent().requestLayout();
    }

    /**
     * Shared subscriber for cache and network loads. A null course, or a network result that is
     * not an enrollment change, only updates mCourseInfo and stops the spinner; anything else
     * clears the pending-refresh flag, shows content and redraws. Errors matter only for network
     * loads made before any content was shown.
     */
    private void observableCourse(Observable<CourseVo> observable, final boolean isNetwork, final boolean isEnrollChange) {
        Subscription s = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseVo>() {
                    @Override
                    public void call(CourseVo courseVo) {
                        // Results that arrive after the fragment is detached are dropped, because
                        // the views and resources below need the fragment to be attached.
                        if (!isAdded()) {
                            return;
                        }
                        mCourseInfo = courseVo;

                        srlMainRefresh.setRefreshing(false);
                        // Network results with isEnrollChange false stop here, so only cache
                        // emissions or enrollment-change results redraw the screen.
                        if (courseVo == null || (isNetwork && !isEnrollChange)) {
                            return;
                        }
                        isNeedRefreshCourseInfo = false;
                        showContent();
                        refreshCourseInfo(courseVo, isEnrollChange);

                        // Schedules a refresh at the end time of the adjacent live session, if the
                        // course has one.
                        refreshLiveEndCountDown(courseVo);
                        // 请求数据成功后 置为true
                        isCourseShowed = true;

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "observableCourse error", throwable);

                        srlMainRefresh.setRefreshing(false);
                        // Cache load errors are only logged and never replace the view.
                        if (!isNetwork) {
                            return;
                        }
                        // Once content has been shown, a failed refresh keeps the old content
                        // instead of switching to the error view.
                        if (isCourseShowed) {
                            return;
                        }

                        ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
                        mContentLayout.setVisibility(View.GONE);
                        mFlStateView.setVisibility(View.VISIBLE);

                    }
                });
        mSubscriptions.add(s);
    }

    private void refreshCourseInfo(CourseVo course, boolean isEnrollChange) {

        // Gathers the flags that control the rating and access-count rows: evaluation comes from
        // the biz view config and the access count from the "classmate" module setting.
        List<ModulSettingVo> modulSettingVos = course.getModulSettingVos();
        boolean completeWaitEvaluate = BizViewUtil.evaluateEnabled(course.getBizViewConfig());
        boolean isSettingOpen = MapPlatformUtil.isEnabled(modulSettingVos, "classmate");
        boolean isFinished = course.getIsAccessed();

        String businessType = course.getBusinessType();
        // The three online course types share the resource-count and availability layout; offline
        // courses show time and place instead; other types leave those sections as they were.
        switch (businessType) {
            case "exercise_course":
            case "live_course":
            case "teaching_course":
                showCommonInfo(course);
                break;
            case "offline_course":
                showOffLineInfo(course, isEnrollChange);
                break;
            default:
                break;
        }

        int statusCode = course.getStatusCode();
        // Recomputed on every render and stored statically so other screens can read it through
        // getUnLearnTip.
        sUnLearnTip = CourseEnrollUtil.getUnLearnTip(course.getBusinessCourseId(),
                isFinished, statusCode, false);
        sQaCanReply = CourseInfoResolveUtil.isCanLearn(course);
        isShowAppraiseShowAvailable(completeWaitEvaluate, isSettingOpen, course);
        // The evaluation component is told whether the user may evaluate, and then a sticky event
        // asks it to refresh.
        EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(course));
        EventBus.postEventSticky("ele_evaluation_login_success_and_refresh_data");

        String courseTitle = course.getTitle();
        String userSuit = course.getUserSuit();
        String description = course.getDescription();

        mCourseTitle.setText(courseTitle);
        setWvCourseInfo(description);

        if (TextUtils.isEmpty(userSuit)) {
            mLlSuitableCrowd.setVisibility(View.GONE);
        } else {
            mLlSuitableCrowd.setVisibility(View.VISIBLE);
            mTvSuitableCrowd.setText(userSuit);
        }
        // Lecturers and pass rules read mCourseInfo, which observableCourse set to this same
        // course before calling here.
        refreshLecturerList();

        refreshPassWay();

        refreshStudyProgress(course);

        // Pay views run after the progress views, so an enrollment prompt written by
        // refreshPayInfoView replaces the progress text.
        refreshPayInfoView(course);
        // The recommendation panel is added after a 10 ms delay on each render.
        delayAddRecommendFragment(10);
    }

    /**
     * 刷新通过方式
     */
    private void refreshPassWay() {

        // 通过方式
        String businessType = mCourseInfo.getBusinessType();
        // Raw map, so values are read by key and cast; a missing map means teaching and live
        // courses show no pass rule.
        HashMap passRule = mCourseInfo.getPassRule();
        StringBuilder sb = new StringBuilder();
        // Teaching courses join each matching rule with " + " and then trim the trailing
        // separator. Example: period rule and all-exam rule give "<hours text> + <all exams
        // text>".
        switch (businessType) {
            case "teaching_course":
                if (passRule != null) {
                    if (passRule.containsKey("period_rule_type")) {
                        getPeriodTypePassRule(passRule, sb);
                        sb.append(" + ");
                    }
                    // The value is cast to Boolean and unboxed, so it must be a Boolean whenever
                    // the key is present.
                    if (passRule.containsKey("evaluate_all_pass") && (Boolean) passRule.get("evaluate_all_pass")) {
                        sb.append(getString(R.string.e_lesson_main_pass_all_chapter_test));
                        sb.append(" + ");
                    }
                    if (passRule.containsKey("exam_rule_type")) {
                        // "$stipulated" means only listed exams count, shown when the list is
                        // non-empty; any other value counts all exams from the biz view config,
                        // shown when that count is above zero.
                        if ("$stipulated".equals(passRule.get("exam_rule_type"))) {
                            if (passRule.get("stipulated_exam") != null && ((List) passRule.get("stipulated_exam")).size() > 0) {
                                sb.append(getString(R.string.e_lesson_main_pass_required_exam));
                                sb.append(" + ");
                            }
                        } else {
                            if (BizViewUtil.getExamCount(mCourseInfo.getBizViewConfig()) > 0) {
                                sb.append(getString(R.string.e_lesson_main_pass_all_exam));
                                sb.append(" + ");
                            }
                        }
                    }
                    if (sb.length() > 0) {
                        // Every part ends with " + ", so removing the last three characters drops
                        // the final separator.
                        sb.delete(sb.length() - 3, sb.length());
                    }
                }
                break;
            case "offline_course":
                // Offline courses always show the overall-score pass rule.
                sb.append(getString(R.string.e_lesson_main_pass_general_score));
                break;
            case "live_course":
                if (passRule != null && passRule.containsKey("period_rule_type")) {
                    getPeriodTypePassRule(passRule, sb);
                }
                break;
            default:
                break;
        }
        // The pass row is hidden when no rule text was built.
        if (sb.length() > 0) {
            mRlCoursePass.setVisibility(View.VISIBLE);
            mTvCoursePass.setText(sb.toString());
        } else {
            mRlCoursePass.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the hours part of a pass rule. A stipulated hour count, given as Integer, String or
     * Double, is compared with the course total: for example 20 against a total of 16 shows the
     * all-hours text, while 8 shows the stipulated text formatted with the raw value. Any other
     * rule type shows the all-hours text.
     */
    private void getPeriodTypePassRule(HashMap passRule, StringBuilder sb) {
        if ("$stipulated".equals(passRule.get("period_rule_type"))) {
            Object hour = passRule.get("stipulated_hour");
            double hourCount = 0;
            if (hour instanceof Integer) {
                hourCount = (int) hour;
            } else if (hour instanceof String) {
                hourCount = Double.valueOf((String) hour);
            } else if (hour instanceof Double) {
                hourCount = (double) hour;
            }
            if (hourCount >= mCourseInfo.getTotalPeriod()) {
                sb.append(getString(R.string.e_lesson_main_get_all_hours));
            } else {
                sb.append(getString(R.string.e_lesson_main_get_stipulated_hours, hour));
            }
        } else {
            sb.append(getString(R.string.e_lesson_main_get_all_hours));
        }
    }

    /**
     * 显示/隐藏 支付信息
     */
    @ReceiveEvents(name = "com.nd.hy.android.lesson.isShowPayInfo")
    private void showPayInfoView(MapScriptable enrollInfo) {
        // Sticky event with enrollment info; it is accepted only when it carries a target hash
        // code.
        if (enrollInfo == null) {
            return;
        }
        if (!enrollInfo.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }

        // The target hash code must equal the host activity's hashCode, so info meant for another
        // screen is ignored; the sticky event is cleared only after a match, leaving it for the
        // right receiver otherwise.
        int targetHashCode = (int) enrollInfo.get("KEY_ELENROLL_TARGET_HASHCODE");
        FragmentActivity activity = getActivity();
        if (activity == null || targetHashCode != activity.hashCode()) {
            return;
        }
        EventBus.clearStickyEvents("com.nd.hy.android.lesson.isShowPayInfo");

        // Stored for later renders; pay views are redrawn now only when a course is already
        // loaded.
        mEnrollInfo = enrollInfo;
        if (mCourseInfo != null) {
            refreshPayInfoView(mCourseInfo);
        }
    }

    /**
     * 刷新支付信息
     */
    private void refreshPayInfoView(CourseVo course) {
        // All pay views start hidden. For a course the user has not accessed, the pay views appear
        // when the enrollment info asks for them and the enroll view always appears; for an
        // accessed course everything, including the enroll view, stays hidden.
        if (!course.getIsAccessed()) {
            // 隐藏所有收费相关view
            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();
            if (mEnrollInfo != null) {

                // Cast and unboxed, so this key must hold a Boolean whenever enrollment info
                // exists.
                boolean isShowPayInfo = (boolean) mEnrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (isShowPayInfo) {
                    // Inside this branch the second argument is always false, so the price
                    // fragment is shown rather than the free label.
                    showPriceInfoView(course, !isShowPayInfo);
                    showDiscountInfoView(course);
                    showDiscountAndOpenVipView(course);
                }
                // The status tip replaces the progress text only for a logged-in user; otherwise
                // the progress line is hidden.
                String promptTip = CourseEnrollUtil.getStatusTip(mEnrollInfo);
                if (!TextUtils.isEmpty(promptTip) && UCManagerUtil.isUserLogin()) {
                    mTvProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setText(promptTip);
                } else {
                    mTvProgress.setVisibility(View.GONE);
                }

            }
            showEnrollInfoView(course);
        } else {
            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();
            hideEnrollInfoView();
        }
    }

    /**
     * Exercise courses hide all progress views. For other types, a logged-in user sees a ring, a
     * percent and a colored description, while a logged-out user sees only the description line.
     */
    private void refreshStudyProgress(CourseVo course) {
        String businessType = course.getBusinessType();
        switch (businessType) {
            case "exercise_course":
                mRpbProgress.setVisibility(View.GONE);
                mTvProgressPercent.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
                break;
            default:
                mRpbProgress.setVisibility(View.VISIBLE);
                mTvProgressPercent.setVisibility(View.VISIBLE);
                mTvProgress.setVisibility(View.VISIBLE);
                if (UCManagerUtil.isUserLogin()) {
                    ForegroundColorSpan blue = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color4));
                    ForegroundColorSpan orange = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color14));
                    int totalPeriod = course.getResourceTotalCount();
                    // 已完成资源数量
                    int scheduledPeriod = course.getFinishResourceCount();
                    // The VR build counts finished resources with integer division; for example 3
                    // of 8 gives 3*100/8 = 37, and a total of 0 gives 0 instead of dividing by
                    // zero.
                    if (CourseLaunchUtil.isVrLanLearn()) { //VR版
                        int progress = totalPeriod > 0 ? scheduledPeriod * 100 / totalPeriod : 0;
                        mRpbProgress.setPerCent(progress);
                        mTvProgressPercent.setText(progress + "%");
                        SpannableStringBuilder builder = new SpannableStringBuilder(AppContextUtil.getString(R.string.e_lesson_has_learned));
                        builder.append(" ");
                        int start = builder.length();
                        // The label is colored blue, the finished count orange, and the "/total
                        // task" tail blue again.
                        builder.setSpan(blue, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(String.valueOf(scheduledPeriod));
                        builder.setSpan(orange, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        start = builder.length();
                        builder.append("/");
                        builder.append(String.valueOf(totalPeriod));
                        builder.append(" ");
                        builder.append(AppContextUtil.getString(R.string.e_lesson_tab_title_task));
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color4)), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvProgress.setText(builder);
                    } else {
                        course.getEffectivePeriod();
                        // 总课时
                        double totalPeriod1 = course.getTotalPeriod();

                        int mProgressStatus = course.getProgressStatus();
                        Integer mProgressPercent = course.getProgressPercent();
                        Integer mPeriodDisplayType = course.getPeriodDisplayType();


                        // A completed status forces 100; otherwise the server percent is used,
                        // with null read as 0.
                        int progressValue = 0;
                        if (mProgressStatus == CourseInfoFragment.PROGRESS_STATUS_COMPLETE) {
                            progressValue = 100;
                        } else {
                            if (mProgressPercent == null) {
                                progressValue = 0;
                            } else {
                                progressValue = mProgressPercent;
                            }
                        }
                        // A missing display type falls back to the same text as the times type.
                        if (mPeriodDisplayType == null) {
                            setDescPercent(progressValue, totalPeriod1);
                        } else {
                            switch (mPeriodDisplayType) {
                                case CourseInfoFragment.PERIOD_DISPLAY_TYPE_PERCENT:
                                    SpannableStringBuilder builder = new SpannableStringBuilder(AppContextUtil.getString(R.string.e_lesson_has_learned));
                                    builder.append(" ");
                                    int start = builder.length();
                                    builder.setSpan(blue, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    builder.append(String.valueOf(progressValue));
                                    builder.append("%");
                                    builder.setSpan(orange, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mTvProgress.setText(builder);
                                    break;
                                case CourseInfoFragment.PERIOD_DISPLAY_TYPE_TIMES:
                                    // 更新UI
                                    setDescPercent(progressValue, totalPeriod1);
                                    break;
                                case CourseInfoFragment.PERIOD_DISPLAY_TYPE_AMOUNT:
                                    // The amount template is filled with finished and total
                                    // counts; the regex matches from a whitespace character up to
                                    // the last "/", and the orange span stops one character short
                                    // so the slash stays blue.
                                    String finishResourceCount = StringUtil.getAppContextString(R.string.e_lesson_schedule_amount, scheduledPeriod, totalPeriod);
                                    Pattern p = Pattern.compile("\\s.*/");
                                    Matcher m = p.matcher(finishResourceCount);
                                    SpannableString spanString = new SpannableString(finishResourceCount);
                                    spanString.setSpan(blue, 0, finishResourceCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    if (m.find()) {
                                        spanString.setSpan(orange, m.start(), m.end() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                    mTvProgress.setText(spanString);
                                    break;
                            }
                        }
                        // The ring and percent text use progressValue for every display type,
                        // including amount.
                        mRpbProgress.setPerCent(progressValue);
                        mTvProgressPercent.setText(progressValue + "%");
                    }
                } else {
                    // Logged-out users see no ring or percent, but mTvProgress keeps its
                    // visibility from above.
                    mRpbProgress.setVisibility(View.GONE);
                    mTvProgressPercent.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds "<learned><percent>%/<total><hours><unit>" with the percent orange and the rest blue.
     * totalPeriod1 is a double, so 12 hours prints as "12.0"; for example 45 and 12.0 give
     * "<learned>45%/<total>12.0<unit>".
     */
    private void setDescPercent(int progressValue, double totalPeriod1) {
        String hour = StringUtil.getAppContextString(R.string.e_lesson_train_course_unit);
        ForegroundColorSpan blue = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color4));
        ForegroundColorSpan orange = new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color14));
        SpannableStringBuilder builder = new SpannableStringBuilder(AppContextUtil.getString(R.string.e_lesson_has_learned));
        int start = builder.length();
        builder.setSpan(blue, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.valueOf(progressValue));
        builder.append("%");
        builder.setSpan(orange, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        start = builder.length();
        builder.append("/");
        builder.append(getString(R.string.e_lesson_total_unit));
        builder.append(String.valueOf(totalPeriod1));
        builder.append(hour);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_color4)), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvProgress.setText(builder);
    }

    /**
     * Shows the enrollment window for courses the user cannot learn yet; the row is hidden without
     * a start time, and an empty end time is passed to the format as an empty string.
     */
    private void showUnLearnInfo(CourseVo course) {
        String enrollStartTime = "";
        String enrollEndTime = "";
        if (!TextUtils.isEmpty(course.getRegistStartTime())) {
            Date date = TimeUtils.isoToDate(course.getRegistStartTime());
            enrollStartTime = TimeUtils.getDateWholeStr(date);
        }
        if (!TextUtils.isEmpty(course.getRegistEndTime())) {
            enrollEndTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(course.getRegistEndTime()));
        }
        if (TextUtils.isEmpty(enrollStartTime)) {
            mLlCourseAvaliable.setVisibility(View.GONE);
        } else {
            mLlCourseAvaliable.setVisibility(View.VISIBLE);
            mTvTitleCourseAvaliableTime.setText(getString(R.string.ele_lesson_enroll_avaliable_time));
            mTvCourseAvaliableTime.setText(getString(R.string.ele_lesson_course_time, enrollStartTime, enrollEndTime));
        }
    }

    /**
     * Shows the learning window for learnable courses with the same rules: hidden without a start
     * time, end time optional.
     */
    private void showCanLearnInfo(CourseVo course) {
        String startTime = "";
        String closingTime = "";
        if (!TextUtils.isEmpty(course.getCourseStartTime())) {
            startTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(course.getCourseStartTime()));
        }

        if (!TextUtils.isEmpty(course.getCourseEndTime())) {
            closingTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(course.getCourseEndTime()));
        }
        if (TextUtils.isEmpty(startTime)) {
            mLlCourseAvaliable.setVisibility(View.GONE);
        } else {
            mLlCourseAvaliable.setVisibility(View.VISIBLE);
            mTvTitleCourseAvaliableTime.setText(getString(R.string.ele_lesson_learning_avaliable_time));
            mTvCourseAvaliableTime.setText(getString(R.string.ele_lesson_course_time, startTime, closingTime));
        }
    }

    private void setWvCourseInfo(String description) {
        // An empty description shows a placeholder string instead of a blank page.
        if (TextUtils.isEmpty(description)) {
            setWebViewText(mWvCourseInfo, getString(R.string.e_lesson_description_empty));
        } else {
            setWebViewText(mWvCourseInfo, HtmlUtils.normalizeHtml(description));
        }
    }

    private void setWebViewText(WebView wvCourseInfo, String description) {
        // Every img tag gets an inline style that caps its width at the page width, so large
        // images do not force horizontal scrolling.
        description = description.replace("<img", "<img style='max-width:100%;height:auto'");
        // The charset is given in the MIME type, and the content is passed base64-encoded.
        wvCourseInfo.loadData(Base64.encodeToString(description.getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
    }

    /**
     * Online course layout: the resource summary row is shown, the offline time and place rows are
     * hidden, and canLearn chooses between the learning and enrollment windows.
     */
    private void showCommonInfo(CourseVo course) {

        mRlCourseResource.setVisibility(View.VISIBLE);
        mResourceCountTv.setText(buildCourseLearnContent(course));

        mLlCourseTime.setVisibility(View.GONE);
        mLlCoursePlace.setVisibility(View.GONE);

        if (canLearn(course)) {
            showCanLearnInfo(course);
        } else {
            showUnLearnInfo(course);
        }
    }

    /**
     * Offline course layout: the resource and validity rows are hidden; study times come from the
     * course config, and a missing start time or place shows the undetermined text.
     */
    private void showOffLineInfo(CourseVo course, boolean isEnrollChange) {

        mRlCourseResource.setVisibility(View.GONE);
        mLlCourseAvaliable.setVisibility(View.GONE);

        String startTime = "";
        String closingTime = "";
        CourseConfigVo courseConfig = course.getCourseConfigVo();
        if (courseConfig != null) {
            if (!TextUtils.isEmpty(courseConfig.getStudyStartTime())) {
                Date date = TimeUtils.isoToDate(courseConfig.getStudyStartTime());
                startTime = TimeUtils.getDateWholeStr(date);
            }
            if (!TextUtils.isEmpty(courseConfig.getStudyEndTime())) {
                Date date = TimeUtils.isoToDate(courseConfig.getStudyEndTime());
                closingTime = TimeUtils.getDateWholeStr(date);
            }
        }

        if (TextUtils.isEmpty(startTime)) {
            mTvCourseTime.setText(getString(R.string.ele_lesson_course_time_undetermined));
        } else {
            mTvCourseTime.setText(getString(R.string.ele_lesson_course_time, startTime, closingTime));
        }

        mLlCoursePlace.setVisibility(View.VISIBLE);
        String courseArea = course.getCourseArea();
        if (TextUtils.isEmpty(courseArea)) {
            courseArea = getString(R.string.ele_lesson_course_place_undetermined);
        }
        mTvCoursePlace.setText(courseArea);

        boolean screeningEnabled = BizViewUtil.roomEnabled(course.getBizViewConfig());//是否显示一班多训
        boolean isAccessed = course.getIsAccessed();//是否报名成功
        Bundle params = new Bundle();

        params.putSerializable("course_info", course);
        // When the room setting is on, the course is passed by bridge call under "course_info" for
        // screening refresh.
        if (screeningEnabled) {
            MethodBridge.call("com.nd.hy.android.lesson.fragment.refreshScreenings", params);
        }
    }

    /**
     * Hides the whole rating and access block when both flags are off. Otherwise the rating row
     * appears when evaluation is enabled and the access-count row when the classmate setting is
     * on; the two are independent.
     */
    private void isShowAppraiseShowAvailable(boolean appraiseAvailable, boolean isCommentable, CourseVo course) {
//        控制评分、评论、学习所需次数显示
        if (!appraiseAvailable && !isCommentable) {
            mLlCourseAppraiseAccess.setVisibility(View.GONE);
        } else {
            mLlCourseAppraiseAccess.setVisibility(View.VISIBLE);
            if (appraiseAvailable) {
                mLlCourseAppraise.setVisibility(View.VISIBLE);
                float rating = course.getAppraiseAvgStar();
                int ratingCount = course.getAppraiseTotalNumber();

                mRatingBar.setRating(rating);
                mRatingScore.setText(String.valueOf(rating));

                int compositeLength;
                String content = getString(R.string.e_lesson_unit_bar, ratingCount);

                SpannableString spanString = new SpannableString(content);
                //                    设置评分人数颜色
                compositeLength = content.indexOf(String.valueOf(ratingCount));
                if (compositeLength >= 0) {
                    ForegroundColorSpan count = new ForegroundColorSpan(getResources().getColor(R.color.color2));
                    spanString.setSpan(count, compositeLength, compositeLength + String.valueOf(ratingCount).length(), SpannableString.SPAN_POINT_MARK);
                }
                mMessageCount.setText(spanString);
                // Content description so accessibility services read out the score and the number
                // of ratings.
                mLlCourseAppraise.setContentDescription(getString(R.string.e_lesson_score_comment, rating, ratingCount));

            } else {
                mLlCourseAppraise.setVisibility(View.GONE);
            }
            if (isCommentable) {
                mLlAccessCount.setVisibility(View.VISIBLE);
                int count = course.getAvailableAccessCount();
                mAccessCount.setText(String.valueOf(count));
            } else {
                mLlAccessCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否可学习
     */
    private boolean canLearn(CourseVo course) {
        // Learnable only when the status code equals 10 and the user has access; a null course is
        // never learnable.
        if (course != null) {
            int statusCode = course.getStatusCode();
            boolean isFinished = course.getIsAccessed();
            return statusCode == 10 && isFinished;
        }
        return false;
    }

    /**
     * Swaps the loading or error state for the main content and makes the pull-to-refresh
     * container visible.
     */
    private void showContent() {
        srlMainRefresh.setVisibility(View.VISIBLE);
        mFlStateView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mStateViewManager.showContent();
    }

    /**
     * Joins the video, document and exercise templates for non-zero counts and drops the final
     * character of the joined text, which is the last character of the last template used;
     * all-zero counts give the no-resource text instead.
     */
    private String buildCourseLearnContent(CourseVo course) {
        int videoCount = course.getVideoCount();
//        视频
        int docCount = course.getDocumentCount();
//        文档
        int examCount = course.getExerciseCount();
//        在线考试

        StringBuilder sb = new StringBuilder();
        if (videoCount == 0 && docCount == 0 && examCount == 0) {
            sb.append(getString(R.string.e_lesson_public_course_no_resource));
        } else {
            if (videoCount != 0) {
                sb.append(String.format(getString(R.string.e_lesson_intro_include_learn_video), videoCount));
            }
            if (docCount != 0) {
                sb.append(String.format(getString(R.string.e_lesson_intro_include_learn_doc), docCount));
            }
            if (examCount != 0) {
                sb.append(String.format(getString(R.string.e_lesson_intro_include_learn_exercise), examCount));
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Asks the app framework, through a synchronous event on the io scheduler, for a lecturer
     * view, then places it in the placeholder on the result thread. An existing child tagged
     * "lecturer" is replaced at its position, otherwise the view is appended; with no view, the
     * placeholder is emptied and its padding removed.
     */
    private void refreshLecturerList() {

        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("courseId", courseId);
                // mCourseInfo is read when the deferred call runs, after observableCourse set it
                // for the current render.
                mapScriptable.put("courseName", mCourseInfo.getTitle());

                MapScriptable[] triggerEventSync = AppFactory.instance().getIApfEvent().triggerEventSync(AppContextUtil.getContext(), "onGetLectureListView2", mapScriptable);

                return Observable.just(triggerEventSync);
            }
        }).compose(applyIoSchedulers()
        ).subscribe(new Action1<MapScriptable[]>() {
            @Override
            public void call(MapScriptable[] result) {
                if (result != null && result[0].get("lecturersView") != null) {
                    View view = (View) result[0].get("lecturersView");

                    view.setBackgroundColor(AppContextUtil.getContext().getResources().getColor(android.R.color.transparent));

                    // The tag lets later refreshes find and replace this view instead of adding a
                    // second lecturer view.
                    view.setTag("lecturer");

                    boolean isShow = false;

                    if (mFlPlaceHolderOne.getChildCount() > 0) {
                        for (int i = 0; i < mFlPlaceHolderOne.getChildCount(); i++) {
                            View frameLayout = mFlPlaceHolderOne.getChildAt(i);
                            if (!"lecturer".equals(frameLayout.getTag())) {
                                continue;
                            }
                            isShow = true;
                            mFlPlaceHolderOne.removeViewAt(i);
                            mFlPlaceHolderOne.addView(view, i);
                            // An 18 dp top padding is added only while a lecturer view is present.
                            mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(AppContextUtil.getContext(), 18), 0, 0);
                            break;
                        }
                    }
                    if (!isShow) {
                        mFlPlaceHolderOne.addView(view);
                        mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(AppContextUtil.getContext(), 18), 0, 0);
                    }

                } else {
                    mFlPlaceHolderOne.removeAllViews();
                    mFlPlaceHolderOne.setPadding(0, 0, 0, 0);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.w(TAG, "refreshLecturerList error", throwable);
            }
        });
    }

    private void goAppraise() {

        // Ignored until a course has loaded, since the evaluation screen needs the business course
        // id.
        if (mCourseInfo == null) {
            return;
        }
        CourseAnalyticsUtil.ele2CourseViewEvaluateClick(mCourseInfo.getBusinessCourseId());
        CourseAnalyticsUtil.ele2CourseEvacheck();
        String courseId = mCourseInfo.getBusinessCourseId();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", courseId);
        bundle.putString("custom_id", courseId);
        bundle.putString("custom_type", "businesscourse_2");
        // The evaluation permission is set again from the current course before opening the
        // screen, in case access changed since the last render.
        EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(mCourseInfo));
        ContainerActivity.start(getActivity(), MenuFragmentTag.EvaluationFragment, bundle);
    }

    private void startCourseUserActivity() {

        // Ignored until a course has loaded; the user list opens for the business course id.
        if (mCourseInfo == null) {
            return;
        }

        String courseId = mCourseInfo.getBusinessCourseId();

        Context context = getActivity();
        Intent intent = new Intent(context, CourseUserActivity.class);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    /**
     * 课程是否显示
     */
    public boolean isCourseShowed() {
        return this.isCourseShowed;
    }

    /**
     * 通知刷新问答问题列表
     */
    @ReceiveEvents(name = "ele_qa_event_refresh_qa_list")
    private void refreshQaList() {

        // The sticky QA event is cleared before the refresh so it is not handled again on a later
        // registration.
        EventBus.clearStickyEvents("ele_qa_event_refresh_qa_list");

        requestTabCourseInfo();
    }

    /**
     * Component updates trigger the same flagged network refresh as the exported method.
     */
    @ReceiveEvents(name = "notify_course_component_update")
    private void notifyCourseComponentUpdate() {
        requestTabCourseInfo();
    }


    /**
     * Callback from CourseUnlockInfo; the network refresh is deferred to the next resume.
     */
    @Override
    public void goCourse() {
        isGoCourse = true;
    }

    /**
     * 刷新直播结束倒计时
     */
    private void refreshLiveEndCountDown(CourseVo courseVo) {
        // Computes the time left until the adjacent live session ends; for example an end time 90
        // s ahead gives a delay of 90000 ms. Courses without an adjacent live session or its
        // resource data schedule nothing.
        if (courseVo == null) {
            return;
        }
        CourseResourceSerializer adjacentLive = courseVo.getAdjacentLive();
        if (adjacentLive == null) {
            return;
        }
        Resource resData = adjacentLive.getResourceData();
        if (resData == null) {
            return;
        }
        Date date = TimeUtils.isoToDate(resData.getLiveEndTime());
        long time = date.getTime();
        long currentTimeMillis = System.currentTimeMillis();
        long delayMillis = time - currentTimeMillis;
        autoRefreshAdjacentLive(delayMillis);
    }

    private void autoRefreshAdjacentLive(long delayMillis) {
        // A negative delay means the session already ended, so any pending timer is cancelled and
        // none is scheduled.
        if (delayMillis < 0) {
            mCompositeSubscription.clear();
            return;
        }
        // Clearing first replaces an older timer, so each render keeps one timer for the latest
        // end time.
        mCompositeSubscription.clear();
        Subscription subscribe = Observable.just(true)
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .compose(this.<Boolean>applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // When the live session ends, the course is requested again and the
                        // finished timer is cleared.
                        requestData(false, true);
                        mCompositeSubscription.clear();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "autoRefreshAdjacentLive error", throwable);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Every caller goes through the network path, so errors can show the error view before content
     * exists; isEnrollChange controls both the store request and whether the result is rendered.
     */
    private void requestData(boolean isEnrollChange, boolean isGetCache) {
        Observable<CourseVo> courseVoObservable = BusinessCourseStore.get(this.courseId, UCManagerUtil.getUserId(), isEnrollChange, isGetCache).network();
        observableCourse(courseVoObservable, true, isEnrollChange);
    }

    /**
     * Static, so it reflects the last rendered course of whichever instance rendered it last.
     */
    public static boolean isQaCanReply() {
        return sQaCanReply;
    }

    public static String getUnLearnTip() {
        return sUnLearnTip;
    }

    /**
     * 显示折扣信息
     */
    private void showDiscountInfoView(CourseVo course) {
        // The discount fragment is added only while its container is empty, so repeated renders
        // just toggle visibility; this fragment's hashCode is passed to the pay helper.
        if (course == null) {
            return;
        }
        if (mFlDiscountInfoContainer == null) {
            return;
        }
        if (mFlDiscountInfoContainer.getChildCount() <= 0) {
            // 获取折扣信息fragment
            Fragment discountInfoFragment = PayUtil.getDiscountInfoFragment(getContext(), course.getBusinessCourseId(), hashCode());
            if (discountInfoFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_discount_info_container, discountInfoFragment);
                fragmentTransaction.commit();
            }
        }
        mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏折扣信息
     */

    private void hideDisCountInfoView() {
        // Hides the container without removing the child fragment, so showing it again reuses it.
        mFlDiscountInfoContainer.setVisibility(View.GONE);
    }

    /**
     * 显示价格信息
     */

    private void showPriceInfoView(CourseVo course, boolean isFreeCourse) {
        // With isFreeCourse the free label replaces the price; otherwise the price fragment is
        // added once, while its frame is empty, and shown.
        if (course == null) {
            return;
        }
        if (mFlPrice == null) {
            return;
        }
        if (mTvFree == null) {
            return;
        }
        if (mFlPriceContainer == null) {
            return;
        }
        if (isFreeCourse) {
            mTvFree.setVisibility(View.VISIBLE);
            mFlPrice.setVisibility(View.GONE);
        } else {
            if (mFlPrice.getChildCount() <= 0) {
                // 获取价格信息fragment
                Fragment priceInfoFragment = PayUtil.getPriceAndVIPInfoFragment(getContext(), course.getBusinessCourseId(), hashCode());
                if (priceInfoFragment != null) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_price, priceInfoFragment);
                    fragmentTransaction.commit();
                }
            }
            mTvFree.setVisibility(View.GONE);
            mFlPrice.setVisibility(View.VISIBLE);
        }
        mFlPriceContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏价格信息
     */
    private void hidePriceInfoView() {
        // Hides the whole price container, including both the free label and the price frame.
        mFlPriceContainer.setVisibility(View.GONE);
    }

    /**
     * 显示我的权益信息和购买按钮
     */

    private void showDiscountAndOpenVipView(CourseVo course) {
        // The discount-and-VIP fragment is added once, while its container is empty; later calls
        // only make it visible.
        if (course == null) {
            return;
        }
        if (mFlDiscountAndVipContainer == null) {
            return;
        }
        if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
            // 获取折扣和vip信息fragment
            Fragment discountAndOpenVipFragment = PayUtil.getDiscountAndOpenVipFragment(getContext(), course.getBusinessCourseId(), hashCode());
            if (discountAndOpenVipFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_discount_and_vip_container, discountAndOpenVipFragment);
                fragmentTransaction.commit();
            }
        }
        mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏折扣和购买按钮信息
     */
    private void hideDiscountAndOpenVipView() {
        // Only hides the container; the child fragment stays attached.
        mFlDiscountAndVipContainer.setVisibility(View.GONE);
    }

    /**
     * 显示报名信息
     */
    private void showEnrollInfoView(CourseVo course) {
        // The enrollment fragment comes from CourseEnrollUtil and is added once, while its
        // container is empty, with this fragment's hashCode.
        if (course == null) {
            return;
        }
        if (mFlEnrollInfoContainer == null) {
            return;
        }
        if (mFlEnrollInfoContainer.getChildCount() <= 0) {
            // 获取报名信息fragment
            Fragment enrollInfoFragment = CourseEnrollUtil.getEnrollInfoFragment(getContext(), course.getBusinessCourseId(), hashCode());
            if (enrollInfoFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_enroll_info_container, enrollInfoFragment);
                fragmentTransaction.commit();
            }
        }
        mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏报名信息
     */
    private void hideEnrollInfoView() {
        // Used for accessed courses; the enroll fragment stays attached but hidden.
        mFlEnrollInfoContainer.setVisibility(View.GONE);
    }

}

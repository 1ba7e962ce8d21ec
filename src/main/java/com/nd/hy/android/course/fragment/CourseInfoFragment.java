/*
 * Shows one course's introduction tab: title, resource counts, an HTML description that folds to a
 * fixed height, suitable crowd, unlock rules, appraisal and classmate blocks, price, calendar
 * entry, lecturers and an optional catalog. Course data comes from the host activity at creation
 * and later through the updateCourseInfo event, and each delivery runs updateInfo, then
 * refreshCourseInfo, which fans out to the per-block refresh methods. The fragment never fetches
 * course info itself; requestCourseInfo only posts an event. Each refresh also uploads locally
 * stored study progress for the logged-in user on a background pipeline. Static fields publish
 * whether Q&A may reply and the unlearn tip to other code.
 */
package com.nd.hy.android.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.activity.CourseUserActivity;
import com.nd.hy.android.course.utils.CalendarOriginUtil;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseInfoResolveUtil;
import com.nd.hy.android.course.utils.CoursePayUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress_Table;
import com.nd.hy.android.elearning.course.data.model.SessionVo;
import com.nd.hy.android.elearning.course.data.utils.CourseCommonUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.callback.ICourseInfo;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.model.PriceItem;
import com.nd.hy.android.platform.course.core.service.CourseServiceManager;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.android.platform.course.core.service.store.UploadUrlProgressStore;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;
import com.nd.hy.android.platform.course.core.utils.CourseDependencyUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.HtmlUtils;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.content.StudyContentFragment;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

/**
 * 课程信息
 */
public class CourseInfoFragment extends BaseCourseFragment implements CourseUnlockInfo.GoCourseListener {

    private static final String COURSE_ID = "course_id";

    /**
     * Item type passed to setType in createTabItem.
     */
    private static final String BACKGROUND_COURSEID_LIS_KEY = "video_background_courseid_list";
    /**
     * Static, so one value is shared by every instance; refreshCourseInfo writes it, isQaCanReply
     * reads it, and onDestroyView resets it to true.
     */
    private static boolean sQaCanReply = true;
    /**
     * Static tip text from CourseEnrollUtil; refreshCourseInfo sets it, onDestroyView resets it to
     * empty, and getUnLearnTip returns it.
     */
    private static String sUnLearnTip = "";
    private static final String TAG = "CourseInfoFragment";

    /**
     * Bound to the "course_id" key that createTabItem puts in the arguments.
     */
    @Restore(COURSE_ID)
    private String courseId;
    /**
     * Latest course shown; stays null until the host activity or an update event supplies one, and
     * click handlers such as the calendar one read it.
     */
    private CourseInfo mCourseInfo;
    private TextView mCourseTitle;

    /**
     * Container for the intro area; hidden only when there is no description but there is an intro
     * video.
     */
    private RelativeLayout mRlIntroDetail;
    private WebView mWvCourseInfo;

    private FrameLayout mFlCatalog;


    /**
     * Overlay holding the expand button; it is sized and shown together with the WebView in
     * setFold.
     */
    private RelativeLayout mRlIntroExpand;
    private boolean mIsFold;
    private boolean mNeedFold;

    private LinearLayout mLlAccessCount;
    private TextView mAccessCount;
    private TextView mTvNoIntro;

    private LinearLayout mLlSuitableCrowd;
    private TextView mTvSuitableCrowd;
    private FrameLayout mFlCourseUnlock;
    private View divider1;

    /**
     * Read from the arguments; createTabItem always writes false, so the catalog stays hidden
     * unless another caller passes true.
     */
    @Restore("is_show_catalog")
    private boolean isShowCatalog;

    private LinearLayout mLlCatalog;

    private TextView mResourceCountTv;

    private FrameLayout mFlStateView;
    private LinearLayout mContentLayout;
    private StateViewManager mStateViewManager;
    private SwipeRefreshLayout srlMainRefresh;
    /**
     * Becomes true after the first non-null CourseInfo is shown; exposed through isCourseShowed().
     */
    private boolean isCourseShowed;

    private LinearLayout mLlCourseAppraiseAccess;
    private FrameLayout mFlAppraise;
    private FrameLayout mFlPlaceHolderOne;

    /**
     * Left at their default values by this class.
     */
    private boolean hasRequestCertificate;
    private MapScriptable[] ctfResult;
    @Restore
    private String mUserId = "";
    /**
     * Present only in phone layouts; findView leaves it null on pad, and showPrice checks for
     * that.
     */
    private FrameLayout flPrice;
    /**
     * Created once by getPriceView; later calls send a refresh event to it instead of building a
     * new one.
     */
    private Fragment priceFragment;
    /**
     * Created once by refreshModulSetting; later refreshes send a star-refresh event to it.
     */
    private Fragment appaiseFragment;
    /**
     * Filled asynchronously by getPrice; null until that callback returns, in which case calendar
     * data goes out without a price.
     */
    private PriceItem priceItem;
    private ImageView mIvIntroExpand;
    private ImageView mIvIntroFold;
    private RelativeLayout mRlVideoIntro;
    /**
     * Pixel height the intro folds to, read from a dimension resource in afterCreate; the same
     * value is the threshold for folding.
     */
    private int INDRO_AREA_DEFAULT_HEIGHT;
    private StudyContentFragment catalogFragment;
    /**
     * Phone-only calendar entry; null on pad layouts.
     */
    private TextView tvCalendar;

    private static final int BACKGROUND_COURSEID_LIS_OLATION = 0;


    private CompositeSubscription mSubscriptions = new CompositeSubscription();


    /**
     * Set by the unlock view's callback and consumed on the next resume, so the course request
     * happens after the user returns.
     */
    @Restore
    private boolean isGoCourse;

    /**
     * Only marks the flag; onReadyResume then posts the course request and clears it.
     */
    @Override
    public void goCourse() {
        isGoCourse = true;
    }

    /**
     * Clears the sticky event so it is handled once, and defers the real catalog refresh to
     * onReadyResume through the flag.
     */
    @ReceiveEvents(name = "course_refresh_platform_catalog")
    public void courseRefreshCatalog(){
        isRefreshCatalog = true;
        EventBus.clearStickyEvents("course_refresh_platform_catalog");
    }


    @Restore
    private boolean isRefreshCatalog;

    private void refreshCatalog(){
        MethodBridgeUtil.refreshCatalog();
    }

    public CourseInfoFragment() {
    }

    /**
     * Builds the tab descriptor for the study screen with the course id and the catalog turned
     * off. The title resource depends on whether the device runs in XStudy mode.
     */
    public static StudyTabItem createTabItem(String courseId) {

        Bundle args = new Bundle();
        args.putSerializable(COURSE_ID, courseId);
        args.putSerializable("is_show_catalog", false);
        StudyTabItem item = new StudyTabItem();
        item.setArguments(args);
        item.setFragmentClazz(CourseInfoFragment.class);
        if (CourseDeviceModeUtil.isXStudy()) {
            item.setTitleResId(R.string.course_str_course_information);
        } else {
            item.setTitleResId(R.string.course_str_course_introduce);
        }
        item.setType(BACKGROUND_COURSEID_LIS_OLATION);
        return item;
    }

    /**
     * Pad is checked first, so a device reporting both pad and XStudy gets the pad layout.
     */
    @Override
    protected int getLayoutId() {
        if (CourseDeviceModeUtil.isPad()) {
            return R.layout.pad_course_fragment_course_info;
        }
        if (CourseDeviceModeUtil.isXStudy()) {
            return R.layout.course_fragment_course_info_x;
        }
        return R.layout.course_fragment_course_info;
    }

    /**
     * Order matters: findView must run before initListener and initView, which use the views it
     * finds. If the host does not implement ICourseInfo or returns null, updateInfo only stops the
     * refresh spinner and the loading state stays visible.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        isCourseShowed = false;
        mUserId = CourseUCManager.getUserId();
        INDRO_AREA_DEFAULT_HEIGHT = getResources().getDimensionPixelSize(R.dimen.course_intro_area_default_height);
        findView();
        initListener();
        initView();
        if (getActivity() instanceof ICourseInfo) {
            ICourseInfo courseInfoHost = (ICourseInfo) getActivity();
            mCourseInfo = courseInfoHost.getCourseInfo();
        }
        updateInfo(mCourseInfo);

    }


    /**
     * Unregisters bridge handlers and resets the shared static state so a later instance starts
     * from reply allowed and an empty tip.
     */
    @Override
    public void onDestroyView() {
        unRegister();
        sQaCanReply = true;
        sUnLearnTip = "";
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registration happens on every resume and is undone in onDestroyView. When the logged-in user
     * differs from the stored id, the stored id is updated and Q&A is told to reload. Deferred
     * work from goCourse and the catalog event runs here and each flag is cleared afterwards.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        register();
        String currentUserId = CourseUCManager.getUserId();
        if (!currentUserId.equals(mUserId)) {
            mUserId = currentUserId;
            EventBus.postEvent("ele_qa_login_success_and_refresh_data");
        }

        if (isGoCourse) {
            requestCourseInfo();
            isGoCourse = false;
        }

        if(isRefreshCatalog){
            refreshCatalog();
            isRefreshCatalog = false;
        }

    }

    private void register() {
        MethodBridge.registerAnnotatedClass(this);
    }

    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * Pad layouts find divider1; other layouts find the title, price, calendar and catalog views
     * instead. The fields of the other branch stay null, and later code null-checks several of
     * them.
     */
    private void findView() {
        srlMainRefresh = findViewCall(R.id.srl_course_main_refresh);
        mResourceCountTv = findViewCall(R.id.tv_course_intro_include_content);
        mWvCourseInfo = findViewCall(R.id.wv_course_info);
        mTvNoIntro = findViewCall(R.id.tv_course_no_intro);
        mRlIntroDetail = findViewCall(R.id.rl_tv_intro_detail);
        mRlIntroExpand = findViewCall(R.id.rl_intro_expand);
        mIvIntroExpand = findViewCall(R.id.iv_intro_expand);
        mIvIntroFold = findViewCall(R.id.iv_intro_fold);
        mRlVideoIntro = findViewCall(R.id.rl_video_intro);
        // Any exception from switching the WebView to a software layer is ignored so that the rest
        // of view setup still runs.
        try {
            mWvCourseInfo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            //none operation
        }
        if (CourseDeviceModeUtil.isPad()) {
            divider1 = findViewCall(R.id.divider1);
        }else{
            mCourseTitle = findViewCall(R.id.tv_course_course_title);
            flPrice = findViewCall(R.id.fl_price);
            tvCalendar = findViewCall(R.id.tv_calendar);
            mLlCatalog = findViewCall(R.id.ll_catalog);
            mFlCatalog = findViewCall(R.id.fl_catalog);
        }
        mLlAccessCount = findViewCall(R.id.ll_course_available_access_count);
        mAccessCount = findViewCall(R.id.tv_course_available_access_count);
        mLlSuitableCrowd = findViewCall(R.id.ll_course_suitable_crowd);
        mTvSuitableCrowd = findViewCall(R.id.tv_course_suitable_crowd);
        mFlCourseUnlock = findViewCall(R.id.fl_course_unlock);
        mLlCourseAppraiseAccess = findViewCall(R.id.ll_course_appraise_access);
        mFlAppraise = findViewCall(R.id.fl_appraise_container);
        mFlPlaceHolderOne = findViewCall(R.id.fl_placeholder_1);
    }

    /**
     * The calendar listener is attached only when the layout has a calendar view.
     */
    private void initListener() {
        mLlAccessCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCourseUserActivity();
            }
        });
        // Pull-to-refresh posts a course request and, when the catalog is shown, reloads it as
        // well; the spinner stops in updateInfo when new data arrives.
        srlMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCourseInfo();
                if (catalogFragment != null) {
                    catalogFragment.requestCatalogs(null, true);
                }

            }
        });

        mIvIntroExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFold(false);
            }
        });
        mIvIntroFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFold(true);
            }
        });

        if (tvCalendar != null) {
            tvCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The calendar page receives the course's id, name, picture, component and web
                    // URLs, and hours; price and unit are added only if getPrice has already
                    // returned.
                    CalendarData calendarData = new CalendarData();
                    calendarData.courseId = mCourseInfo.getId();
                    calendarData.courseName = mCourseInfo.getTitle();
                    calendarData.courseBGUrl = mCourseInfo.getPicUrl();
                    calendarData.courseCmp = CourseCommonUtil.getCourseCmpUrl(mCourseInfo.getId());
                    calendarData.courseWebUrl = CourseCommonUtil.getCourseWebUrl(mCourseInfo.getId());
                    if (null != priceItem) {
                        calendarData.coursePrice = priceItem.price;
                        calendarData.priceUnit = priceItem.unit;
                    }
                    // Picks the hours unit string: the class-hour unit when the period unit is
                    // "classHour", otherwise the default course unit.
                    if ("classHour".equals(mCourseInfo.getPeriodUnit())) {
                        calendarData.hoursUnit = AppContextUtils.getContext().getString(R.string.course_train_course_unit_course);
                    } else {
                        calendarData.hoursUnit = AppContextUtils.getContext().getString(R.string.course_train_course_unit);
                    }
                    calendarData.courseHours = String.valueOf(mCourseInfo.getTotalPeriod());
                    String url = CalendarOriginUtil.getCmp(calendarData);
                    EleAppFactory.getInstance().goPage(getContext(),url);
                }
            });
        }

        mRlVideoIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click check drops repeated taps so only one open-video event is posted.
                if (FastClickUtils.isFastClick()) return;
                if (mCourseInfo != null) {
                    Video video = new Video();
                    String url = mCourseInfo.getVideoUrl();
                    video.setVideoUrl(!url.startsWith("http") ? "http:" + url : url);
                    video.setVideoId(TextUtils.isEmpty(mCourseInfo.getVideoId()) ? mCourseInfo.getId() : mCourseInfo.getVideoId());
                    EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenCourseInfoVideo", video);
                }
            }
        });
    }

    /**
     * Folded sets the WebView and expand overlay to the default height, shows the expand overlay
     * and hides the fold button; unfolded does the reverse. The layout params are set again at the
     * end so the new heights are applied.
     */
    private void setFold(boolean isFold) {
        mIsFold = isFold;
        ViewGroup.LayoutParams llp = mWvCourseInfo.getLayoutParams();
        ViewGroup.LayoutParams rlp2 = mRlIntroExpand.getLayoutParams();
        if (isFold) {
            llp.height = INDRO_AREA_DEFAULT_HEIGHT;
            rlp2.height = INDRO_AREA_DEFAULT_HEIGHT;
            mRlIntroExpand.setVisibility(View.VISIBLE);
            mIvIntroFold.setVisibility(View.GONE);
        } else {
            // Both views grow to the full intro height.
            llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRlIntroExpand.setVisibility(View.GONE);
            mIvIntroFold.setVisibility(View.VISIBLE);
        }
        mWvCourseInfo.setLayoutParams(llp);
        mRlIntroExpand.setLayoutParams(rlp2);
    }

    /**
     * Only broadcasts the request; the views change when a CourseInfo comes back through
     * updateInfo.
     */
    private void requestCourseInfo() {
        EventBus.postEvent("com.nd.hy.android.platform.course.requestInfo");
    }


    /**
     * Hides the refresh layout and optional blocks until data arrives, then shows the loading
     * state. Retrying shows loading again and re-posts the course request.
     */
    private void initView() {
        srlMainRefresh.setColorSchemeResources(R.color.ele_cs_refresh_color_scheme);
        srlMainRefresh.setVisibility(View.GONE);
        mLlSuitableCrowd.setVisibility(View.GONE);
        mLlCourseAppraiseAccess.setVisibility(View.GONE);
        mFlAppraise.setVisibility(View.GONE);
        mLlAccessCount.setVisibility(View.GONE);
        // Single-column layout and no scrollbars let the description fit the width while the page
        // itself handles scrolling.
        mWvCourseInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvCourseInfo.setHorizontalScrollBarEnabled(false);
        mWvCourseInfo.setVerticalScrollBarEnabled(false);
        mWvCourseInfo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // webview加载完毕后计算高度
                mWvCourseInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        // measure(0, 0) uses unspecified specs, giving the content's natural
                        // height. For example, with a 200px default and 350px content the intro
                        // folds to 200px, while 150px content is left unfolded.
                        mWvCourseInfo.measure(0, 0);
                        Log.i(TAG, "webview height:" + mWvCourseInfo.getHeight() + " measureHeight:" + mWvCourseInfo.getMeasuredHeight());
                        if (mWvCourseInfo.getMeasuredHeight() > INDRO_AREA_DEFAULT_HEIGHT) {
                            setFold(true);
                        }
                    }
                });
            }

            // Links are not followed inside the WebView; they are handed to CourseGoPageUtil, and
            // returning true stops the WebView's own load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CourseGoPageUtil.goPage(getActivity(), url);
                return true;
            }
        });
        mContentLayout = findViewCall(R.id.ll_course_main_content);
        mFlStateView = findViewCall(R.id.fl_common_state);
        mStateViewManager = StateViewManager.in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        requestCourseInfo();
                    }
                })
                .build();
        mStateViewManager.showLoading();
        if (isShowCatalog) {
            showCatalog();
        } else if (mLlCatalog != null) {
            mLlCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * Requires mLlCatalog, which only non-pad layouts find. commitAllowingStateLoss lets the
     * transaction go through even after state has been saved.
     */
    private void showCatalog() {
        mLlCatalog.setVisibility(View.VISIBLE);
        catalogFragment = StudyContentFragment.newInstance(courseId, true);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_catalog, catalogFragment).commitAllowingStateLoss();
    }

    /**
     * 刷新课程铺垫信息
     *
     * @param courseInfo 课程信息
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.updateCourseInfo")
    private void updateInfo(CourseInfo courseInfo) {
        // The spinner stops on every call, even with a null course, so a pull-to-refresh never
        // stays spinning.
        srlMainRefresh.setRefreshing(false);
        if (null != courseInfo) {
            mCourseInfo = courseInfo;
            showContent();
            refreshCourseInfo(mCourseInfo);
            isCourseShowed = true;
        }
    }


    /**
     * Runs the per-block refreshes in order: enrollment state and shared statics, title and
     * resource counts, intro video and description, module settings, suitable crowd, unlock info,
     * price, lecturers, and finally the progress upload.
     */
    private void refreshCourseInfo(CourseInfo courseInfo) {
        Boolean isAccessed = courseInfo.isAccessed();
        int unlockType = courseInfo.getUnlockType();
        int courseStatusCode = courseInfo.getStatusCode();
        int courseRegistType = courseInfo.getCourseRegistType();
        String unLearnTip = null;
        // The tip needs an attached fragment; when detached it stays null and the shared tip is
        // set to null.
        if (isAdded()) {
            unLearnTip = CourseEnrollUtil.getUnLearnTip(courseInfo.getId(), isAccessed, courseRegistType, courseStatusCode, "", unlockType, null, false);
        }
        sQaCanReply = CourseInfoResolveUtil.isCanLearn(courseInfo);
        sUnLearnTip = unLearnTip;
        //课程评价操作是否可用同课程问答
        EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(courseInfo));
        // Sticky, so evaluation components that subscribe later still get the refresh after the
        // permission flag was changed.
        EventBus.postEventSticky("ele_evaluation_login_success_and_refresh_data");
        String title = courseInfo.getTitle();
        String userSuit = courseInfo.getUserSuit();
        String description = courseInfo.getDescription();
        if (mCourseTitle != null) {
            mCourseTitle.setText(title);
        }
        String learnContent = buildCourseLearnContent(courseInfo);
        mResourceCountTv.setText(learnContent);

        if (!TextUtils.isEmpty(courseInfo.getVideoUrl())) {
            mRlVideoIntro.setVisibility(View.VISIBLE);
        } else {
            mRlVideoIntro.setVisibility(View.GONE);
        }

        // Without a description the WebView is hidden. With no intro video either, the "no intro"
        // text is shown; with a video, the whole intro block is hidden.
        if (StringUtil.isEmpty(description)) {
           if(TextUtils.isEmpty(courseInfo.getVideoUrl())){
               mRlIntroDetail.setVisibility(View.VISIBLE);
               mTvNoIntro.setVisibility(View.VISIBLE);
           }else{
               mRlIntroDetail.setVisibility(View.GONE);
           }
            mWvCourseInfo.setVisibility(View.GONE);
        } else {
            mRlIntroDetail.setVisibility(View.VISIBLE);
            mTvNoIntro.setVisibility(View.GONE);
            mWvCourseInfo.setVisibility(View.VISIBLE);
            HtmlUtils.showIntro(mWvCourseInfo, description);
        }

        refreshModulSetting(courseInfo);

        if (!StringUtil.isEmpty(userSuit) && BizViewUtil.showSuit(courseInfo)) {
            mLlSuitableCrowd.setVisibility(View.VISIBLE);
            mTvSuitableCrowd.setText(userSuit);
        } else {
            mLlSuitableCrowd.setVisibility(View.GONE);
        }




        // An unlock panel appears when the course is sequential or has a positive unlock type. Old
        // child views are removed first, so repeated refreshes do not stack panels, and this
        // fragment receives the panel's go-course callback.
        if (courseInfo.isSequential() || courseInfo.getUnlockType() > 0) {
            if (mFlCourseUnlock.getChildCount() > 0) {
                mFlCourseUnlock.removeAllViews();
            }
            CourseUnlockInfo courseUnlockInfo = new CourseUnlockInfo(getContext(), courseInfo);
            courseUnlockInfo.setGoCourseListener(this);
            mFlCourseUnlock.addView(courseUnlockInfo.getView());
            mFlCourseUnlock.setVisibility(View.VISIBLE);
        } else {
            mFlCourseUnlock.setVisibility(View.GONE);
        }

        showPrice();

        refreshLecturerList();

        checkReportResources();

    }

    /**
     * Skipped entirely when there is no price container. Courses that need no enrollment hide the
     * price. Otherwise the third-party pay check runs on the schedulers from applyIoSchedulers,
     * and only a true result loads the price and the price view. An error leaves the container's
     * visibility unchanged.
     */
    private void showPrice() {
        if (flPrice != null) {
            if (CoursePayUtil.isNoEnroll(mCourseInfo.getCourseRegistType())) {
                flPrice.setVisibility(View.GONE);
                return;
            }
            Observable observable = Observable.defer(new Func0() {
                @Override
                public Observable call() {
                    return Observable.just(ElePayUtil.isThirdPay());
                }
            }).compose(this.<Boolean>applyIoSchedulers());

            observable.subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isPay) {
                    if (isPay) {
                        getPrice();
                        // 获取支付价格View
                        getPriceView();
                    }
                    flPrice.setVisibility(isPay ? View.VISIBLE : View.GONE);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Runs only when a user is logged in. Each stored progress row of the current user is routed
     * by resource type: 0 or 101 to the video upload, 1 or 102 to the document upload, and 3 or
     * 104 to the URL progress store. A missing session id is first fetched with a blocking call;
     * any error outside the upload try blocks ends the pipeline and is logged.
     */
    private void checkReportResources() {
        if (CourseUCManager.isUserLogin()) {
            Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    List<CourseResourceProgress> resources = new Select().from(CourseResourceProgress.class)
                            .where(CourseResourceProgress_Table.user_id.eq(CourseUCManager.getUserId()))
                            .queryList();
                    if (resources != null) {
                        for (CourseResourceProgress progress : resources) {
                            if (progress.getResourceType() == 0 || progress.getResourceType() == 101) {
                                // Only the in-memory row receives the fetched session id before it
                                // is uploaded.
                                if (TextUtils.isEmpty(progress.getSessionId())) {
                                    SessionVo sessionVo = CourseServiceManager.INSTANCE.getAuxoCourseApi().getSession(
                                            progress.getUserId(), progress.getCourseId(), progress.getCourseId(),
                                            progress.getResourceId(), progress.getResourceType()
                                    ).toBlocking().first();
                                    progress.setSessionId(sessionVo.getSessionId());
                                }

                                try {

                                    // The session id is passed as both of the first two arguments.
                                    // A failed upload is printed, and the row is kept for the
                                    // next run.
                                    ServiceManager.getUserDataApi().uploadVideoProgress(
                                            progress.getSessionId(),
                                            progress.getSessionId(),
                                            progress.getResourceId(),
                                            UploadProgressUtil.getProgressData(UploadProgressUtil.convertProgress(progress.getList()))
                                    ).toBlocking().first();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                            } else if (progress.getResourceType() == 1 || progress.getResourceType() == 102) {
                                if (TextUtils.isEmpty(progress.getSessionId())) {
                                    SessionVo sessionVo = CourseServiceManager.INSTANCE.getAuxoCourseApi().getSession(
                                            progress.getUserId(), progress.getCourseId(), progress.getCourseId(),
                                            progress.getResourceId(), progress.getResourceType()
                                    ).toBlocking().first();
                                    progress.setSessionId(sessionVo.getSessionId());
                                }

                                try {
                                    ServiceManager.getUserDataApi().uploadDocumentProgress(
                                            progress.getSessionId(),
                                            progress.getSessionId(),
                                            progress.getResourceId(),
                                            UploadProgressUtil.getProgressData(UploadProgressUtil.convertProgress(progress.getList()))
                                    ).toBlocking().first();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                            } else if (progress.getResourceType() == 3 || progress.getResourceType() == 104) {
                                // This branch has no try block, so a failure here ends the whole
                                // loop and leaves the remaining rows for a later run.
                                UploadUrlProgressStore.get(progress.getCourseId(), progress.getResourceId()).network().toBlocking().first();
                            }
                            // Every row is deleted whatever its type, so it is reported at most
                            // once unless a session lookup aborts the loop first or its upload
                            // fails.
                            DbflowBrite.delete(progress);
                        }
                    }
                    return Observable.just(true);
                }
            }).compose(this.<Boolean>applyIoSchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.d(TAG, "checkReportResources error", throwable);
                        }
                    });
        }
    }

    /**
     * 刷新讲师列表
     */
    private void refreshLecturerList() {
        // The placeholder's visibility follows the lecture switch from the course's view config,
        // login state and access; when the switch is off nothing is requested.
        Boolean isAccessed = mCourseInfo.isAccessed();
        boolean isUserLogin = UCManagerUtil.isUserLogin();
        boolean lectureEnabled = BizViewUtil.lectureEnabled(mCourseInfo.getBizViewConfig(), isUserLogin, isAccessed);
        mFlPlaceHolderOne.setVisibility(lectureEnabled ? View.VISIBLE : View.GONE);
        if (!lectureEnabled) {
            return;
        }
        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("courseId", courseId);
                mapScriptable.put("courseName", mCourseInfo.getTitle());
                // A synchronous app-factory event asks another component for the lecturer view,
                // passing the course id and name.
                return Observable.just(AppFactory.instance().getIApfEvent().triggerEventSync(getActivity(), "onGetLectureListView2", mapScriptable));
            }
        }).compose(this.<MapScriptable[]>applyIoSchedulers()).subscribe(new Action1<MapScriptable[]>() {
            @Override
            public void call(MapScriptable[] mapScriptables) {
                // Only the first array element is read. A returned view is tagged "lecturer" so a
                // later refresh finds it and replaces it at the same index instead of adding a
                // second copy. In both cases an 18dp top padding is applied.
                if (mapScriptables != null && mapScriptables[0].get("lecturersView") != null) {
                    View view1 = (View) mapScriptables[0].get("lecturersView");
                    view1.setBackgroundColor(AppContextUtil.getContext().getResources().getColor(android.R.color.transparent));
                    view1.setTag("lecturer");
                    boolean replace = false;
                    if (mFlPlaceHolderOne.getChildCount() > 0) {
                        for (int n = 0; n < mFlPlaceHolderOne.getChildCount(); n++) {
                            if ("lecturer".equals(mFlPlaceHolderOne.getChildAt(n).getTag())) {
                                mFlPlaceHolderOne.removeViewAt(n);
                                mFlPlaceHolderOne.addView(view1, n);
                                replace = true;
                                mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(AppContextUtil.getContext(), 18), 0, 0);
                                break;
                            }
                        }
                    }
                    if (!replace) {
                        mFlPlaceHolderOne.addView(view1);
                        mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(AppContextUtil.getContext(), 18), 0, 0);
                    }
                } else {
                    // With no lecturer view, every child of the placeholder is removed and its
                    // padding is cleared.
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

    /**
     * 刷新模块设置
     */
    private void refreshModulSetting(CourseInfo courseInfo) {

        boolean isEvoluate = false;
        boolean isMateCount = false;
        boolean isCalendar = false;
        Boolean isAccessed = courseInfo.isAccessed();
        boolean isUserLogin = UCManagerUtil.isUserLogin();
        HashMap bizViewConfig = courseInfo.getBizViewConfig();
        boolean evaluateEnabled = BizViewUtil.evaluateEnabled(bizViewConfig, isUserLogin, isAccessed);
        if (evaluateEnabled && CourseDependencyUtil.isNewAppraiseExist()){
            isEvoluate = true;
        }
        boolean classmateEnabled = BizViewUtil.classmateEnabled(courseInfo.getBizViewConfig(), isUserLogin, isAccessed);
        if (classmateEnabled && BizViewUtil.showAccessCount(courseInfo)) {
            isMateCount = true;
        }
        isCalendar = BizViewUtil.calendarEnabled(bizViewConfig,isUserLogin,isAccessed);

        if(!isEvoluate && !isMateCount){
            mLlCourseAppraiseAccess.setVisibility(View.GONE);
            // mCourseTitle is null only in the pad layout, so the divider is hidden only on pad
            // and only when both blocks are off.
            if (mCourseTitle == null && divider1 != null) {
                divider1.setVisibility( View.GONE);
            }
        }else{
            mLlCourseAppraiseAccess.setVisibility(View.VISIBLE);
            if (divider1 != null) {
                divider1.setVisibility( View.VISIBLE);
            }
            if(isEvoluate){
                mFlAppraise.setVisibility(View.VISIBLE);
                // The appraisal fragment is created once and later refreshed by event with the
                // same course id, title and can-learn flag. If creation returns null, nothing is
                // attached and the next refresh tries again.
                if (appaiseFragment != null) {
                    MapScriptable param = new MapScriptable();
                    param.put("biz_code", "course");
                    param.put("object_id", courseInfo.getId());
                    param.put("object_name", courseInfo.getTitle());
                    param.put("show_appraise_entrance", String.valueOf(CourseInfoResolveUtil.isCanLearn(mCourseInfo)));
                    AppFactory.instance().getIApfEvent().triggerEventAsync(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_REFRESH_STAR", param);
                } else {
                    appaiseFragment = AppFactory.instance().getIApfPage().getFragment(
                            getContext(),
                            new PageUri(CmpLaunchUtil.getAppraiseStarsCmp(courseInfo.getId(),
                                    courseInfo.getTitle(), CourseInfoResolveUtil.isCanLearn(mCourseInfo))));
                    if (appaiseFragment != null) {
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_appraise_container, appaiseFragment).commitAllowingStateLoss();
                    }
                }
            }else {
                mFlAppraise.setVisibility(View.GONE);
            }
            if(isMateCount){
                mLlAccessCount.setVisibility(View.VISIBLE);
                int availableAccessCount = courseInfo.getAvailableAccessCount();
                mAccessCount.setText(String.valueOf(availableAccessCount));
            }else{
                mLlAccessCount.setVisibility(View.GONE);
            }
        }
        // The calendar entry follows the calendar switch from the same config, login and access
        // inputs.
        if(tvCalendar  != null){
            tvCalendar.setVisibility(!isCalendar ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Swaps the state view for the content and tells the state manager to switch to content.
     */
    private void showContent() {
        srlMainRefresh.setVisibility(View.VISIBLE);
        mFlStateView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mStateViewManager.showContent();
    }

    /**
     * Joins one formatted piece for each non-zero resource count, for example video 3 and url 2
     * with the other counts 0 give the video piece followed by the url piece. All counts 0 give
     * the no-resource text instead.
     */
    private String buildCourseLearnContent(CourseInfo courseInfo) {
        int videoCount = courseInfo.getVideoCount();
        int docuemntCount = courseInfo.getDocumentCount();
        int urlCount = courseInfo.getUrlCount();
        int scormCount = courseInfo.getScormCount();
        StringBuilder stringBuilder = new StringBuilder();
        if (videoCount == 0 && docuemntCount == 0 && urlCount == 0 && scormCount == 0) {
            stringBuilder.append(getString(R.string.course_public_course_no_resource));
        } else {
            if (videoCount != 0) {
                String format = String.format(getString(R.string.course_intro_include_learn_video), videoCount);
                stringBuilder.append(format);
            }
            if (docuemntCount != 0) {
                String format = String.format(getString(R.string.course_intro_include_learn_doc), docuemntCount);
                stringBuilder.append(format);
            }
            if (urlCount != 0) {
                String format = String.format(getString(R.string.course_intro_include_learn_url), urlCount);
                stringBuilder.append(format);
            }
            if (scormCount != 0) {
                String format = String.format(getString(R.string.course_intro_include_learn_scorm), scormCount);
                stringBuilder.append(format);
            }
            // Removes the last character of the joined text. This branch is reached only when at
            // least one count is non-zero, so at least one piece was appended.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        }
        return stringBuilder.toString();
    }


    /**
     * 开始课程报名情况界面
     */
    private void startCourseUserActivity() {
        if (mCourseInfo != null) {
            String courseId = mCourseInfo.getId();
            Context context = getActivity();
            Intent intent = new Intent(context, CourseUserActivity.class);
            intent.putExtra(COURSE_ID, courseId);
            context.startActivity(intent);
        }

    }

    public boolean isCourseShowed() {
        return isCourseShowed;
    }

    /**
     * Clears the sticky event so it is handled once, then asks the bridge to refresh course info.
     */
    @ReceiveEvents(name = "ele_qa_event_refresh_qa_list")
    private void refreshQaList() {
        EventBus.clearStickyEvents("ele_qa_event_refresh_qa_list");
        MethodBridgeUtil.refreshCourseInfo();
    }

    /**
     * Any course-component update results in a new course request.
     */
    @ReceiveEvents(name = "notify_course_component_update")
    private void notifyCourseComponentUpdate() {
        requestCourseInfo();
    }

    public static boolean isQaCanReply() {
        return sQaCanReply;
    }

    public static String getUnLearnTip() {
        return sUnLearnTip;
    }

    /**
     * Fetches the price only once; the returned string is parsed into priceItem for later calendar
     * clicks. The fragment callback is unused here.
     */
    private void getPrice() {
        if (priceItem == null) {
            CoursePayUtil.get(courseId).getPrice(new CoursePayUtil.PayCallback() {
                @Override
                public void returnPriceFragment(Fragment fragment) {

                }

                @Override
                public void returnPrice(String price) {
                    priceItem = CalendarUtil.getPrice(price);
                }
            });
        }
    }

    /**
     * The cadet flag is computed from status code, registration type and access. With an existing
     * price fragment, a refresh event carries the unit id and cadet flag. Otherwise the pay helper
     * returns a fragment, which is stored and placed in the price container.
     */
    private void getPriceView() {
        boolean isCadet = CoursePayUtil.isCadet(mCourseInfo.getStatusCode(), mCourseInfo.getCourseRegistType(), mCourseInfo.isAccessed());
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("unit_id", mCourseInfo.getId());
        mapScriptable.put("is_cadet", isCadet);
        if (priceFragment != null) {
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW", mapScriptable);
            return;
        }
        CoursePayUtil.get(mCourseInfo.getId()).getPriceView(new CoursePayUtil.PayCallback() {
            @Override
            public void returnPriceFragment(Fragment fragment) {
                priceFragment = fragment;
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_price, priceFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void returnPrice(String price) {
            }
        }, isCadet);
    }
}

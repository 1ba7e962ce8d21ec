/*
 * Shows a course's detail screen, built from a serialized course record passed in the fragment
 * arguments. It covers the title, time window, intro (video entry plus an HTML brief in a foldable
 * WebView), suitable crowd, pass rule, lecturers, appraisal and classmate row, and the payment and
 * enrollment panels. afterCreate reads the arguments, looks up views, wires listeners and
 * configures views, then fills the sections through showCourseInfo; bizCourseInfo and the view
 * fields are shared by all later methods. The lecturer view arrives asynchronously through an
 * app-factory event, and the pay panels are rebuilt when a bus event aimed at the host activity
 * delivers enroll info.
 */
package com.nd.sdp.android.coursev5.fragment;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.CourseV5PayUtil;
import com.nd.hy.ele.common.widget.util.ViewUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.activity.CourseUserActivity;
import com.nd.sdp.android.coursev5.callback.IPlayIntroVideo;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.utils.TimeUtils;
import com.nd.sdp.android.coursev5.getplugin.GetFragmentUtil;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;
import com.nd.sdp.android.coursev5.sdk.util.CourseStatusUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseUrlUtil;
import com.nd.sdp.android.coursev5.utils.CourseEnrollUtil;
import com.nd.sdp.android.coursev5.utils.HtmlUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseInfoFragment extends BaseFragment {
    private static final String TAG = "CourseInfoFragment";
    /**
     * Course record read from the arguments; every display method reads it, so none of them may
     * run before afterCreate has set it.
     */
    private BizCourseInfo bizCourseInfo;
    /**
     * Pixel height of the folded intro area, set in afterCreate from 100 dp; it stays 0 until
     * then, and setFold and the page-finished check both compare against it.
     */
    private int INDRO_AREA_DEFAULT_HEIGHT;
    private TextView mCourseTitle;
    private TextView mAccessCount;
    private TextView mTvCourseAvaliableTime;
    private TextView mTvSuitableCrowd;
    private TextView mTvCoursePass;
    private RelativeLayout mLlSuitableCrowd;
    private RelativeLayout mRlCoursePass;
    private LinearLayout mLlCourseAppraiseAccess;
    private RelativeLayout mLlCourseAvaliable;
    private FrameLayout flAppraise;
    private FrameLayout mFlLecture;
    private ImageView ivIntroExpand;
    private ImageView ivIntroFold;
    private SwipeRefreshLayout srlMainRefresh;
    private WebView mWvCourseInfo;
    private RelativeLayout mRlIntro;
    private RelativeLayout mRlVideoIntro;
    private RelativeLayout mRlIntroExpand;
    private RelativeLayout mRlIntroDetail;
    private TextView mTvFree;
    private TextView mTvTitleCourseAvaliableTime;
    private LinearLayout mContentLayout;
    /**
     * Taken from the IS_SHOW_APPRAISE argument; together with the course's classmate flag it
     * decides whether the appraisal and classmate row appears.
     */
    private boolean isShowAppraise;
    private FrameLayout mFlPrice;
    private FrameLayout mFlDiscountInfoContainer;
    private FrameLayout mFlPriceContainer;
    private FrameLayout mFlDiscountAndVipContainer;
    private FrameLayout mFlEnrollInfoContainer;
    /**
     * Latest enroll info delivered by the EVENT_IS_SHOW_PAY_INFO event; while it is null,
     * refreshPayInfoView shows no price, discount or VIP panel, only the enroll panel.
     */
    private MapScriptable mEnrollInfo;

    /**
     * Puts the course and the appraisal flag into the argument Bundle rather than into fields, so
     * Android can restore them when it recreates the fragment; afterCreate reads them back under
     * the same keys.
     */
    public static CourseInfoFragment newInstance(BizCourseInfo bizCourseInfo, boolean isShowAppraise) {
        Bundle args = new Bundle();
        args.putSerializable("COURSE_INFO", bizCourseInfo);
        args.putBoolean("IS_SHOW_APPRAISE", isShowAppraise);
        CourseInfoFragment fragment = new CourseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_course_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without arguments or a course record the method returns before any view is looked up, so
        // the layout stays in its inflated state and no listener is attached.
        Bundle bundle = getArguments();
        if (bundle == null)
        {
            return;
        }
        bizCourseInfo = (BizCourseInfo) bundle.getSerializable("COURSE_INFO");
        isShowAppraise = bundle.getBoolean("IS_SHOW_APPRAISE");
        if (bizCourseInfo == null) {
            return;
        }
        // Computed before showCourseInfo because setFold and the WebView's page-finished check use
        // it as the folded height.
        INDRO_AREA_DEFAULT_HEIGHT = ViewUtil.dpToPx(getContext(),100);

        // The order matters: findView must fill the view fields before the listener and setup
        // methods use them. initView hides the refresh layout and showContent shows it again,
        // before the data is bound.
        findView();
        initListener();
        initView();
        showContent();

        showCourseInfo();
    }

    /**
     * Looks up every view by id once through the base class helper and stores it in a field; later
     * methods read these fields and never search the layout again.
     */
    private void findView() {
        mRlIntro = findViewCall(R.id.rl_intro);
        mRlVideoIntro = findViewCall(R.id.rl_video_intro);
        mFlLecture = findViewCall(R.id.fl_lecture);
        mRlIntroDetail = findViewCall(R.id.rl_tv_intro_detail);
        flAppraise = findViewCall(R.id.fl_appraise);
        ivIntroExpand = findViewCall(R.id.iv_intro_expand);
        ivIntroFold = findViewCall(R.id.iv_intro_fold);
        srlMainRefresh = findViewCall(R.id.srl_course_main_refresh);
        mWvCourseInfo = findViewCall(R.id.wv_course_info);
        mCourseTitle = findViewCall(R.id.tv_course_course_title);
        mAccessCount = findViewCall(R.id.tv_course_available_access_count);
        mLlSuitableCrowd = findViewCall(R.id.ll_course_suitable_crowd);
        mTvSuitableCrowd = findViewCall(R.id.tv_course_suitable_crowd);

        mLlCourseAppraiseAccess = findViewCall(R.id.ll_course_appraise_access);
        mRlCoursePass = findViewCall(R.id.rl_course_pass);
        mTvCoursePass = findViewCall(R.id.tv_course_intro_pass);
        mLlCourseAvaliable = findViewCall(R.id.ll_course_valid_time);
        mTvTitleCourseAvaliableTime = findViewCall(R.id.tv_title_valid_time);
        mTvCourseAvaliableTime = findViewCall(R.id.tv_course_valid_time);

        mFlDiscountInfoContainer = findViewCall(R.id.fl_discount_info_container);
        mFlPriceContainer = findViewCall(R.id.fl_price_container);
        mFlPrice = findViewCall(R.id.fl_price);
        mTvFree = findViewCall(R.id.tv_free);
        mFlDiscountAndVipContainer = findViewCall(R.id.fl_discount_and_vip_container);
        mFlEnrollInfoContainer = findViewCall(R.id.fl_enroll_info_container);
        mContentLayout = findViewCall(R.id.ll_course_main_content);
        mRlIntroExpand = findViewCall(R.id.rl_intro_expand);
    }

    private void initListener() {
        // Tapping the classmate count opens the course user list for this course id.
        mAccessCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseUserActivity.start(getActivity(), bizCourseInfo.getCourseId());
            }
        });

        // A pull to refresh only posts EVENT_REFRESH_COURSE on the bus; nothing here reloads data
        // or stops the refresh indicator, so whoever receives the event must do both.
        srlMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.postEvent("EVENT_REFRESH_COURSE");
            }
        });

        ivIntroExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFold(false);
            }
        });

        ivIntroFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFold(true);
            }
        });

        // Playing the intro video is left to the host activity; if it does not implement
        // IPlayIntroVideo, the tap does nothing.
        mRlVideoIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof IPlayIntroVideo) {
                    ((IPlayIntroVideo) getActivity()).playIntroVideo();
                }
            }
        });
    }


    /**
     * Hides the suitable-crowd, appraisal/classmate and count views by default, so showCourseInfo
     * only has to turn on the parts the course data supports.
     */
    private void initView() {
        srlMainRefresh.setColorSchemeResources(R.color.navigation_title_first_color);
        srlMainRefresh.setVisibility(View.GONE);
        mLlSuitableCrowd.setVisibility(View.GONE);
        mLlCourseAppraiseAccess.setVisibility(View.GONE);
        mAccessCount.setVisibility(View.GONE);

        // A single-column layout with no scroll bars lets the brief fit the screen width, and its
        // height can then be measured and folded.
        mWvCourseInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvCourseInfo.setHorizontalScrollBarEnabled(false);
        mWvCourseInfo.setVerticalScrollBarEnabled(false);
        mWvCourseInfo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The measurement is posted so that it runs after the WebView has laid out the
                // loaded page. measure(0, 0) passes UNSPECIFIED specs, so the measured height is
                // the content's natural height, not the current, possibly folded one.
                mWvCourseInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvCourseInfo.measure(0, 0);
                        Log.i(TAG, "webview height:" + mWvCourseInfo.getHeight() + " measureHeight:" + mWvCourseInfo.getMeasuredHeight());
                        // Only content taller than the default area is folded. For example, with a
                        // 300 px default, a 250 px brief keeps its layout size and no expand
                        // control appears, while a 900 px brief is cut to 300 px and the expand
                        // overlay is shown.
                        if (mWvCourseInfo.getMeasuredHeight() > INDRO_AREA_DEFAULT_HEIGHT) {
                            setFold(true);
                        }
                    }
                });
            }

            // Every link the brief tries to open is passed to the app factory's page router;
            // returning true stops the WebView from loading the address itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlAddress) {
                EleAppFactory.getInstance().goPage(getContext(), urlAddress);
                return true;
            }
        });

    }

    /**
     * 折叠或展开课程简介区域
     * @param isFold
     */
    private void setFold(boolean isFold){
        // The WebView and the expand overlay get the same height, so the overlay covers exactly
        // the folded brief. Folding sets both to the default height, shows the overlay and hides
        // the fold button; expanding sets both to WRAP_CONTENT and swaps which control is visible.
        ViewGroup.LayoutParams layoutParams = mWvCourseInfo.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = mRlIntroExpand.getLayoutParams();
        if (isFold) {
            layoutParams.height = INDRO_AREA_DEFAULT_HEIGHT;
            layoutParams2.height = INDRO_AREA_DEFAULT_HEIGHT;
            mRlIntroExpand.setVisibility(View.VISIBLE);
            ivIntroFold.setVisibility(View.GONE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRlIntroExpand.setVisibility(View.GONE);
            ivIntroFold.setVisibility(View.VISIBLE);
        }

        // The changed params are set again so that the views request a new layout; changing the
        // height field alone would not resize them on screen.
        mWvCourseInfo.setLayoutParams(layoutParams);
        mRlIntroExpand.setLayoutParams(layoutParams2);
    }

    /**
     * 显示课程信息
     */
    private void showCourseInfo() {
        // 课程时间
        showTimeInfo();
        // 显示评价与同学区域
        isShowAppraiseShowAvailable();
        //课程名字
        mCourseTitle.setText(bizCourseInfo.courseDetail.name);
        //课程简介
        setCourseIntro();
        //课程的适合人群
        String userSuit = bizCourseInfo.courseDetail.userSuit;
        if (TextUtils.isEmpty(userSuit)) {
            mLlSuitableCrowd.setVisibility(View.GONE);
        } else {
            mLlSuitableCrowd.setVisibility(View.VISIBLE);
            mTvSuitableCrowd.setText(userSuit);
        }
        //刷新讲师列表
        refreshLecturerList();
        // 刷新通过规则
        refreshPassWay();
        // 刷新支付信息区域
        refreshPayInfoView();

    }

    /**
     * Shows the pass-rule row only for a non-empty rule and hides it otherwise, so a course
     * without a rule leaves no empty row.
     */
    private void refreshPassWay() {
        String passRule = bizCourseInfo.passRule;
        if (!TextUtils.isEmpty(passRule)) {
            mRlCoursePass.setVisibility(View.VISIBLE);
            mTvCoursePass.setText(passRule);
        } else {
            mRlCoursePass.setVisibility(View.GONE);
        }
    }

    /**
     * 更新讲师区域
     */
    private void refreshLecturerList() {
        // defer runs the synchronous event call only at subscription time, on the schedulers the
        // base class transformer chooses, so the app-factory lookup does not run while the chain
        // is being built.
        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {
                MapScriptable map = new MapScriptable();
                map.put("courseId", bizCourseInfo.getCourseId());
                map.put("courseName", bizCourseInfo.getCourseName());
                MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), "onGetLectureListView2", map);
                return Observable.just(results);
            }
        }).compose(this.<MapScriptable[]>applyIoSchedulers())
                .subscribe(new Action1<MapScriptable[]>() {
                    @Override
                    public void call(MapScriptable[] result) {
                        boolean hasAdd = false;
                        // Only the first result entry is read, and only its lecturersView value.
                        // The view gets a transparent background so it blends with the course
                        // page, and the "lecturer" tag marks it so a later refresh can find it.
                        if(result != null && result[0].get("lecturersView") != null) {
                            View view = (View)result[0].get("lecturersView");
                            view.setBackgroundColor(AppContextUtil.getContext().getResources().getColor(android.R.color.transparent));
                            view.setTag("lecturer");
                            // If a tagged lecturer view is already present, the new one replaces
                            // it at the same child index, which keeps its position among any other
                            // children instead of stacking duplicates.
                            if (mFlLecture.getChildCount() > 0) {
                                for (int i = 0; i < mFlLecture.getChildCount(); i++) {
                                    View childView = mFlLecture.getChildAt(i);
                                    if ("lecturer".equals(childView.getTag())) {
                                        mFlLecture.removeViewAt(i);
                                        mFlLecture.addView(view,i);
                                        int padding = ResourceUtils.dpToPx(AppContextUtil.getContext(), 18);
                                        mFlLecture.setPadding(0, padding, 0, 0);

                                        hasAdd = true;
                                        break;
                                    }
                                }
                            }
                            // When no tagged child exists, the view is appended; both paths set an
                            // 18 dp top padding so that the lecturer block is spaced from the
                            // section above.
                            if (!hasAdd) {
                                mFlLecture.addView(view);
                                int padding = ResourceUtils.dpToPx(AppContextUtil.getContext(), 18);
                                mFlLecture.setPadding(0, padding, 0, 0);
                            }
                        } else {//clear layout when no lecturer data
                            // No result or no lecturersView removes every child, not only the
                            // tagged one, and resets the padding, so the section collapses fully.
                            mFlLecture.removeAllViews();
                            mFlLecture.setPadding(0, 0, 0, 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors are only logged, so a failed lookup leaves the lecturer area as
                        // it was.
                        Log.w(TAG, "refreshLecturerList error", e);
                    }
                });
    }

    /**
     * Bus handler for enroll info. Events whose payload has no target hash code key are ignored.
     * Events carrying a key are accepted only when the key matches the current activity's
     * hashCode, so a payload meant for another course screen does not change this one.
     */
    @ReceiveEvents(name = "EVENT_IS_SHOW_PAY_INFO")
    private void showPayInfoView(MapScriptable enrollInfo) {
        if (enrollInfo != null && enrollInfo.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            int hashCode = (Integer) enrollInfo.get("KEY_ELENROLL_TARGET_HASHCODE");
            FragmentActivity activity = getActivity();
            if (activity == null || hashCode != activity.hashCode()) {
                return;
            }
            // The sticky event is cleared once it has been accepted, so it is not delivered again;
            // the info is then kept and the pay panels are rebuilt.
            EventBus.clearStickyEvents("EVENT_IS_SHOW_PAY_INFO");
            mEnrollInfo = enrollInfo;
            refreshPayInfoView();
        }
    }

    /**
     * Every pay panel is hidden first, so a refresh never leaves a stale panel visible. Only a
     * course the user cannot yet access can show pay panels, and only when mEnrollInfo says to.
     */
    private void refreshPayInfoView() {
        if (!CourseStatusUtil.isAccess(bizCourseInfo.statusCode)) {//未选课
            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();
            if (mEnrollInfo != null) {
                boolean isShowPayInfo = (Boolean) mEnrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (isShowPayInfo) {
                    // Because this branch only runs when isShowPayInfo is true, showPriceInfoView
                    // always gets false here, so the price fragment is shown instead of the free
                    // label.
                    showPriceInfoView(!isShowPayInfo);
                    showDiscountInfoView();
                    showDiscountAndOpenVipView();
                }
            }
            // The enroll panel appears for every course the user cannot yet access, whether or not
            // enroll info has arrived.
            showEnrollInfoView();
        } else {//已选课
            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();
            hideEnrollInfoView();
        }
    }


    /**
     * 未选课课程的时间显示
     */
    private void showUnLearnInfo() {
        // Uses the registration window. The row is shown only when a start time exists; a missing
        // end time still shows the row, with an empty string formatted into the end position of
        // the time string.
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(bizCourseInfo.registStartTime)) {
            startTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(bizCourseInfo.registStartTime));
        }
        if (!TextUtils.isEmpty(bizCourseInfo.registEndTime)) {
            endTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(bizCourseInfo.registEndTime));
        }
        if (TextUtils.isEmpty(startTime)) {
            mLlCourseAvaliable.setVisibility(View.GONE);
        } else {
            mLlCourseAvaliable.setVisibility(View.VISIBLE);
            // The title reads as the enroll period, unlike showCanLearnInfo, which labels the row
            // with the learning period.
            mTvTitleCourseAvaliableTime.setText(getString(R.string.e_course_v5_enroll_avaliable_time));
            mTvCourseAvaliableTime.setText(getString(R.string.e_course_v5_course_time,startTime,endTime));
        }
    }

    /**
     * 已选课课程的时间显示
     */
    private void showCanLearnInfo() {
        // Same rules as showUnLearnInfo, but built from the course's own start and end times and
        // labelled as the learning period.
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(bizCourseInfo.getCourseStartTime())) {
            startTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(bizCourseInfo.getCourseStartTime()));
        }
        if (!TextUtils.isEmpty(bizCourseInfo.getCourseEndTime())) {
            endTime = TimeUtils.getDateWholeStr(TimeUtils.isoToDate(bizCourseInfo.getCourseEndTime()));
        }
        if (TextUtils.isEmpty(startTime)) {
            mLlCourseAvaliable.setVisibility(View.GONE);
        } else {
            mLlCourseAvaliable.setVisibility(View.VISIBLE);
            mTvTitleCourseAvaliableTime.setText(getString(R.string.e_course_v5_learning_avaliable_time));
            mTvCourseAvaliableTime.setText(getString(R.string.e_course_v5_course_time,startTime,endTime));
        }

    }

    /**
     * 显示课程简介
     */
    private void setCourseIntro() {
        // The intro section is shown when there is a video URL, a brief, or both, and each part is
        // shown only if it exists. Loading the brief into the WebView later triggers the
        // page-finished fold check in initView.
        String videoUrl = bizCourseInfo.getVideoUrl();
        String brief = bizCourseInfo.courseDetail.introduction;
        boolean isHaveVideo = !TextUtils.isEmpty(videoUrl);
        boolean isHaveBrief = !TextUtils.isEmpty(brief);
        if (isHaveVideo || isHaveBrief) {
            mRlIntro.setVisibility(View.VISIBLE);
            mRlVideoIntro.setVisibility(isHaveVideo ? View.VISIBLE : View.GONE);
            mRlIntroDetail.setVisibility(isHaveBrief ? View.VISIBLE : View.GONE);
            if (isHaveBrief) {
                HtmlUtils.showIntro(mWvCourseInfo, brief);
            }
        } else {
            mRlIntro.setVisibility(View.GONE);
        }

    }

    /**
     * The course's access status selects the window: accessible courses show their learning
     * period, others their registration period.
     */
    private void showTimeInfo() {
        if (CourseStatusUtil.isAccess(bizCourseInfo.statusCode)) {
            showCanLearnInfo();
        } else {
            showUnLearnInfo();
        }
    }

    /**
     * The combined row is hidden only when neither appraisal nor classmates are to be shown;
     * otherwise each part is toggled on its own.
     */
    private void isShowAppraiseShowAvailable() {
        boolean isShowClassmate = bizCourseInfo.isShowClassmate();//是否展示同学
        if (!isShowAppraise && !isShowClassmate) {
            mLlCourseAppraiseAccess.setVisibility(View.GONE);
        } else {
            mLlCourseAppraiseAccess.setVisibility(View.VISIBLE);
            //评价是否显示
            if (isShowAppraise) {
                String url = CourseUrlUtil.getAppraiseUrl(bizCourseInfo.courseDetail.courseId, bizCourseInfo.courseDetail.name);
                // The appraisal fragment is resolved from a URL built from the course id and name.
                // If none comes back, its frame is hidden while the row may still show the
                // classmate count.
                Fragment fragment = GetFragmentUtil.get(this.getContext(), url, bizCourseInfo);
                if (fragment != null) {// 没有获取到插件的fragment也不显示了
                    flAppraise.setVisibility(View.VISIBLE);

                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.fl_appraise, fragment);
                    // commitAllowingStateLoss lets the commit go through even after the state has
                    // been saved, accepting that this transaction may be lost if the fragment is
                    // then restored.
                    ft.commitAllowingStateLoss();
                } else {
                    flAppraise.setVisibility(View.GONE);
                }

            }
            //同学是否显示
            if (isShowClassmate) {
                mAccessCount.setVisibility(View.VISIBLE);
                // The count shown is the course detail's access count, as plain digits.
                int countAccess = bizCourseInfo.courseDetail.accessCount;
                mAccessCount.setText(String.valueOf(countAccess));
            } else {
                mAccessCount.setVisibility(View.GONE);
            }

        }
    }


    private void showContent() {
        srlMainRefresh.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The discount fragment is added only while the container has no children, so a repeated
     * refresh reuses the one already there instead of creating another. This fragment's hashCode
     * is passed along with the course id.
     */
    private void showDiscountInfoView() {
        if (bizCourseInfo == null || mFlDiscountInfoContainer == null) {
            return;
        }
        if (mFlDiscountInfoContainer.getChildCount() <= 0) {
            Fragment fragment = CourseV5PayUtil.getDiscountInfoFragment(bizCourseInfo.getCourseId(), hashCode());
            if (fragment != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.fl_discount_info_container, fragment);
                ft.commitAllowingStateLoss();
            }
        }
        mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
    }

    private void hideDisCountInfoView() {
        mFlDiscountInfoContainer.setVisibility(View.GONE);
    }

    /**
     * With isFree, the free label replaces the price frame. Otherwise the price and VIP fragment
     * is added once into an empty frame and shown. Either way the outer price container is made
     * visible.
     */
    private void showPriceInfoView(boolean isFree) {
        if (mFlPrice == null || mTvFree == null || mFlPriceContainer == null) {
            return;
        }

        if (isFree) {
            mTvFree.setVisibility(View.VISIBLE);
            mFlPrice.setVisibility(View.GONE);
        } else {
            if (mFlPrice.getChildCount() <= 0) {
                Fragment fragment = CourseV5PayUtil.getPriceAndVIPInfoFragment(bizCourseInfo.getCourseId(), hashCode());
                if (fragment != null) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.fl_price, fragment);
                    ft.commitAllowingStateLoss();
                }
            }
            mTvFree.setVisibility(View.GONE);
            mFlPrice.setVisibility(View.VISIBLE);
        }

        mFlPriceContainer.setVisibility(View.VISIBLE);
    }

    private void hidePriceInfoView() {
        mFlPriceContainer.setVisibility(View.GONE);
    }

    /**
     * Adds the discount and open-VIP fragment once, when its container is empty, then shows the
     * container; a null container makes the call do nothing.
     */
    private void showDiscountAndOpenVipView() {
        if (mFlDiscountAndVipContainer == null) {
            return;
        }
        if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
            Fragment fragment = CourseV5PayUtil.getDiscountAndOpenVipFragment(bizCourseInfo.getCourseId(), hashCode());
            if (fragment != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.fl_discount_and_vip_container, fragment);
                ft.commitAllowingStateLoss();
            }
        }
        mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
    }

    private void hideDiscountAndOpenVipView() {
        mFlDiscountAndVipContainer.setVisibility(View.GONE);
    }

    /**
     * Adds the enroll-info fragment once, when its container is empty, passing the context, course
     * id and this fragment's hashCode, then shows the container.
     */
    private void showEnrollInfoView() {
        if (bizCourseInfo == null || mFlEnrollInfoContainer == null) {
            return;
        }
        if (mFlEnrollInfoContainer.getChildCount() <= 0) {
            Fragment fragment = CourseEnrollUtil.getEnrollInfoFragment(getContext(), bizCourseInfo.getCourseId(), hashCode());
            if (fragment != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.fl_enroll_info_container, fragment);
                ft.commitAllowingStateLoss();
            }
        }
        mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only the container is hidden; a fragment already added stays attached, so a later
     * showEnrollInfoView shows it again without rebuilding it.
     */
    private void hideEnrollInfoView() {
        mFlEnrollInfoContainer.setVisibility(View.GONE);
    }

}

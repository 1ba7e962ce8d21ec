/*
 * Shows the preparation screen for an offline exam and acts as the View half of an
 * OfflinePrepareContract presenter. launch() stores an OfflinePrepareConfig under PREPARE_CONFIG,
 * the key that @Restore names for mPrepareConfig. afterCreate() reads the exam id from it, binds
 * the views and click handlers, and only then starts an OfflinePreparePresenter. The presenter
 * loads an OnlineExamDetail and calls back through refreshView and the bottom-bar, price, VIP,
 * discount and enroll methods, which add fragments lazily into their containers. Event-bus
 * handlers flag a reload for onReadyResume, scroll the description, refresh pay info or finish the
 * page, and act only when the event carries this instance's hashCode or exam id.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ConfigUtil;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodConfig;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.util.PeriodTimeUtils;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.offline.history.OfflineHistoryListActivity;
import com.nd.ele.android.exp.period.vp.offline.history.OfflineHistoryListConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyViewPager;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class OfflinePrepareActivity extends PeriodBaseCompatActivity implements OfflinePrepareContract.View, View.OnClickListener {

    private static final String TAG = OfflinePrepareActivity.class.getName();
    private static final String PREPARE_CONFIG = "prepare_config";
    private ExpComSkinHeader mSimpleHeader;//标题
    private ImageView mIvCover;//封面
    private TextView mTvPassStatus;//及格状态([未]及格)
    private TextView mTvWarnning;//反复强调
    private RelativeLayout mRlRankingLayout;//排行榜
    private RelativeLayout mRlHistoryLayout;//历史成绩
    private RelativeLayout mRlInstructionLayout;//考试说明
    private TextView mTvPassStandardTitle;//及格标准（标题）
    private TextView mTvPassStandard;//及格标准
    private TextView mTvPlace;//考试地点
    private LinearLayout mLlPlaceLayout;//考试地点（整体）
    private LinearLayout mLlFieldTimeLayout;//考试场次（整体）
    private TextView mTvFieldTime;//考试场次
    private TextView mTvTimeRequirement;//考试时间要求
    private LinearLayout mLlPassRule;//录取规则
    private TextView mTvPassRule;//录取规则信息
    private LinearLayout mLlAttachmentLayout;//附件
    private TextView mTvAttachment;//附件信息
    private SwipeRefreshLayoutPlus mSrlPrepare;//下拉刷新
    private ScrollView mSvDescription;//内容说明区域
    private View mVEnrollInfoDivider;//报名信息与支付信息分隔界面
    private View mVPayInfoDivider;//支付信息分隔界面

    /**
     * Created eagerly so setContent, setTip, setEnabled and setIsLoading can be called on it at
     * any time; showResponseBtnFragment attaches this same instance to the bottom bar.
     */
    private ExpResponseBtnFragment mStatusBtnFragment = new ExpResponseBtnFragment();
    private BottomBar mBottomBar;
    private FrameLayout mFlDiscountInfoContainer;//优惠券
    private FrameLayout mFlPriceContainer;//定价（外层布局）
    private TextView mTvFree;
    private FrameLayout mFlPriceNotFreeContainer;//定价（内层布局）
    private FrameLayout mFlDiscountAndVipContainer;//vip
    private FrameLayout mFlEnrollInfoContainer;//报名信息

    private LoadingAndTipView mLoadingAndTipView;

    /**
     * Filled under PREPARE_CONFIG before afterCreate runs; initData, the presenter and
     * onExamPassedShowed all read their exam id from it.
     */
    @Restore(PREPARE_CONFIG)
    private OfflinePrepareConfig mPrepareConfig;
    /**
     * Set from the exam description in each refreshView and handed to ResponseDescribeActivity; it
     * stays null until the first accepted refreshView.
     */
    private String mInstructionContent;//考试说明
    /**
     * Copied from the config in initData; used as the exam id for the history list and for every
     * pay and enroll fragment this screen creates.
     */
    private String mOfflineExamId;//离线考试ID

    /**
     * Last detail accepted by refreshView; null before the first successful load, in which case
     * onRankClick does nothing.
     */
    private OnlineExamDetail mOnlineExamDetail;

    private OfflinePrepareContract.Presenter mPresenter;
    /**
     * 是否需要在onResume时刷新
     */
    private boolean mIsRefreshByResume;
    /**
     * Copied from the presenter on every refreshView: 1 shows a pass accuracy percentage, 2 hides
     * the pass standard rows, and any other value shows a pass score.
     */
    private int mPassModel;
    /**
     * Lets onReadyResume tell a return from pause apart from the first resume.
     */
    private boolean mIsOnPause;//是否已经onPause

    /**
     * Collapsing toolbar and tab views are looked up in initView together with the other views.
     */
    CoordinatorLayout mMainContent;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    AppBarLayout mAppBar;
    TabLayout mTabs;
    LazyViewPager mViewpager;
    OfflineExamTabPagerAdapter mTabPagerAdapter;

    /**
     * Starts the "online_prepare" and "online_prepare_on_create" consumption timers, which
     * refreshView and afterCreate end. A null config is only logged, and no activity is started.
     */
    public static void launch(Context context, OfflinePrepareConfig config) {
        ConsumeUtils.iStart("online_prepare");
        ConsumeUtils.dStart("online_prepare_on_create");
        if (config == null) {
            ExpLog.e("OfflinePrepareActivity", "config == null");
            return;
        }
        final Intent intent = new Intent(context, OfflinePrepareActivity.class);
        final Bundle bundle = new Bundle();
        // The config must be Serializable because it travels in the Bundle under PREPARE_CONFIG.
        bundle.putSerializable(PREPARE_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initData();
        initView();
        initClickEvent();
        ConsumeUtils.dEnd("online_prepare_on_create");
        initPresenter();
        supportAccessibility();
    }

    private void initPresenter() {
        // The presenter gets the exam gateway, answer and AI database services from the data
        // layer, plus this view, the shared scheduler provider and the config; start() begins the
        // first load.
        mPresenter = new OfflinePreparePresenter(
                getDataLayer().getOnlineExamGatewayService(),
                getDataLayer().getAnswerService(),
                getDataLayer().getAiDbService(),
                this,
                SchedulerProvider.getInstance(),
                mPrepareConfig);
        mPresenter.start();
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        if (mIsRefreshByResume) {
            mIsRefreshByResume = false;
            mSrlPrepare.setRefreshing(true);
            mPresenter.getOnlineExamDetail();
        } else if (mIsOnPause) {
            if (mSrlPrepare != null && mSrlPrepare.isRefreshing()) {
                mIsRefreshByResume = false;
                mSrlPrepare.setRefreshing(true);
                mPresenter.getOnlineExamDetail();
            }
        }
        // The pause flag is cleared only after both checks, so a later resume without a pause does
        // not reload.
        if (mIsOnPause) {
            mIsOnPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the presenter's running subscriptions whenever the screen stops; reloading
        // afterwards is left to onReadyResume.
        if (null != mPresenter) {
            mPresenter.unSubscribe();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the server-time helper and hides and clears the shared AI manager's 3D
        // character when the page is destroyed.
        ServerTimeUtils.onDestroy();
        AIManager.getInstance().hide3dCharacter();
        AIManager.getInstance().clear();
    }

    //初始化数据
    private void initData() {
        // Must run before initPresenter and before any pay or enroll fragment is created, because
        // those use mOfflineExamId.
        mOfflineExamId = mPrepareConfig.getOnlineExamId();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mTabs = (TabLayout) findView(R.id.tab_offline_exam);
        mAppBar = (AppBarLayout) findView(R.id.abl_offline_exam);
        mViewpager = (LazyViewPager) findView(R.id.vp_offline_exam);
        mMainContent = (CoordinatorLayout) findView(R.id.main_content);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findView(R.id.ctb_offline_exam);
        mSrlPrepare = (SwipeRefreshLayoutPlus) findView(R.id.srl_prepare);
        mSvDescription = (ScrollView) findView(R.id.sv_description);
        mIvCover = (ImageView) findView(R.id.iv_cover);
        mTvPassStatus = (TextView) findView(R.id.tv_pass_status);
        mTvWarnning = (TextView) findView(R.id.tv_warnning);
        // The warning text is made visible unconditionally, whatever the exam data.
        mTvWarnning.setVisibility(View.VISIBLE);
        mRlRankingLayout = (RelativeLayout) findView(R.id.rl_ranking);
        mRlHistoryLayout = (RelativeLayout) findView(R.id.rl_history);
        mRlInstructionLayout = (RelativeLayout) findView(R.id.rl_instruction);
        mTvPassStandardTitle = (TextView) findView(R.id.tv_pass_standard_title);
        mTvPassStandard = (TextView) findView(R.id.tv_pass_standard);
        mLlPlaceLayout = (LinearLayout) findView(R.id.ll_place);
        mTvPlace = (TextView) findView(R.id.tv_place);
        mLlFieldTimeLayout = (LinearLayout) findView(R.id.ll_field_time);
        mTvFieldTime = (TextView) findView(R.id.tv_field_time);
        mTvTimeRequirement = (TextView) findView(R.id.tv_time_requirement);
        mLlPassRule = (LinearLayout) findView(R.id.ll_pass_rule);
        mTvPassRule = (TextView) findView(R.id.tv_pass_rule);
        mLlAttachmentLayout = (LinearLayout) findView(R.id.ll_attachment);
        mTvAttachment = (TextView) findView(R.id.tv_attachment);
        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        // The swipe layout is linked to the description scroll view and then disabled for
        // gestures. setRefreshing is still called from code, so the spinner acts only as a reload
        // indicator.
        mSrlPrepare.setScrollview((ScrollView) findView(R.id.sv_description));
        mSrlPrepare.setEnabled(false);
        mBottomBar = (BottomBar) findView(R.id.bb_bottom_bar);
        mFlDiscountInfoContainer = (FrameLayout) findView(R.id.fl_discount_info_container);
        mFlPriceContainer = (FrameLayout) findView(R.id.fl_price_container);
        mTvFree = (TextView) findView(R.id.tv_free);
        mFlPriceNotFreeContainer = (FrameLayout) findView(R.id.fl_price);
        mFlDiscountAndVipContainer = (FrameLayout) findView(R.id.fl_discount_and_vip_container);
        mVPayInfoDivider = findView(R.id.v_pay_info_divider);
        mFlEnrollInfoContainer = (FrameLayout) findView(R.id.fl_enroll_info_container);
        mVEnrollInfoDivider = findView(R.id.v_enroll_divider);
    }

    private void supportAccessibility() {
        // Gives the three tappable rows button content descriptions for screen readers.
        AccessibilityUtils.setBtnContentDescription(mRlRankingLayout, R.string.ele_exp_ped_ranking);
        AccessibilityUtils.setBtnContentDescription(mRlHistoryLayout, R.string.ele_exp_ped_history_score);
        AccessibilityUtils.setBtnContentDescription(mRlInstructionLayout, R.string.ele_exp_ped_instruction);
    }
    protected void initClickEvent() {
        // The back action is bound to the header, and the ranking, history and instruction rows
        // all route through onClick.
        mSimpleHeader.bindBackAction(getActivity());
        mRlRankingLayout.setOnClickListener(this);
        mRlHistoryLayout.setOnClickListener(this);
        mRlInstructionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id in quick succession are dropped, so a row cannot open
        // its page twice.
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }

        int id = v.getId();
        if (id == R.id.rl_ranking) { // 排行榜
            onRankClick(v);

        } else if (id == R.id.rl_history) { // 历史成绩
            // Opens the history list with the exam id from the config and the name from the loaded
            // exam; without a periodic exam it only logs and returns.
            PeriodicExam periodicExam = mOnlineExamDetail.getPeriodicExam();
            if (periodicExam == null) {
                ExpLog.e(TAG, "periodicExam is null!");
                return;
            }
            OfflineHistoryListActivity.launch(this,
                    new OfflineHistoryListConfig.Builder()
                            .setOnlineExamId(mOfflineExamId)
                            .setExamName(periodicExam.getName())
                            .build());

        } else if (id == R.id.rl_instruction) { // 考试说明
            // Passes whatever description the last refreshView stored, which may be null.
            ResponseDescribeActivity.launch(this, mInstructionContent);

        }
    }

    /**
     * Builds the ranking URL from the detail's rank configs, the presenter's exam id and the
     * project id. Nothing opens if the detail is not loaded yet or the URL comes back empty.
     */
    private void onRankClick(View v) {
        if (mOnlineExamDetail == null) {
            return;
        }
        String rankUrl = ConfigUtil.getRankUrl(
                mOnlineExamDetail.getRankConfigs(),
                mPresenter.getExamId(),
                ElearningConfigs.getProjectId());
        if (!TextUtils.isEmpty(rankUrl)) {
            ExpGoPageHelper.goPageWithContext(this, rankUrl);
        }
    }

    @Override
    public void showResponseLoading(boolean isLoading) {
        // Only toggles the loading state of the response button fragment; it does not attach the
        // fragment.
        mStatusBtnFragment.setIsLoading(isLoading);
    }

    @Override
    public void refreshView(OnlineExamDetail detail) {//刷新UI入口
        ConsumeUtils.iEnd("online_prepare");
        if (detail == null) {
            ExpLog.e(TAG, "examDetail is null!");
            return;
        }
        PeriodicExam periodicExam = detail.getPeriodicExam();
        if (periodicExam == null) {
            ExpLog.e(TAG, "periodicExam is null!");
            return;
        }

        // Stored before the helpers run, because setOfflineInfo, onRankClick and the history click
        // read this field rather than the parameter.
        mOnlineExamDetail = detail;
        mPassModel = mPresenter.getPassModel();

        // 标题
        mSimpleHeader.setCenterText(periodicExam.getName());
        // 封面
        Glide.with(this).load(periodicExam.getCoverUrl())
                .placeholder(R.drawable.ele_exp_ped_bg_cover).into(mIvCover);
        setPassStatus(detail.getPassed());
        setHistoryBtnState();
        setRankingBtnState(detail);

        // 及格
        if (mPassModel == 1) {
            PeriodicExamSession session = detail.getPeriodicExamSession();
            if (session != null) {
                PeriodicExamSession.Exam exam = session.getExam();
                if (exam != null) {
                    int passAccuracy = exam.getPassAccuracy();
                    mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_accuary_title);
                    mTvPassStandard.setText(passAccuracy + "%");
                }
            }
        } else if (mPassModel == 2) {
            mTvPassStandardTitle.setVisibility(View.GONE);
            mTvPassStandard.setVisibility(View.GONE);
        } else {
            // Any mode other than 1 and 2 shows the pass score, formatted by NumberUtil with 2 as
            // the precision argument, inside the qualified-score string.
            mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_qualified_score_title);
            mTvPassStandard.setText(getString(R.string.ele_exp_ped_only_pass_qualified_score,
                    NumberUtil.decimalFormatScore(periodicExam.getPassScore(), 2)));
        }
        // 考试场次、考试时间要求
        showExamTime(detail);
        // 考试说明
        mInstructionContent = periodicExam.getDescription();
        // 离线信息
        setOfflineInfo();
    }

    private void setPassStatus(Boolean isPassed) {
        // A null value leaves the status view untouched; only a known true or false makes it
        // visible.
        if (isPassed == null) {
            return;
        }
        mTvPassStatus.setVisibility(View.VISIBLE);
        mTvPassStatus.setText(isPassed ? R.string.ele_exp_ped_exam_passed : R.string.ele_exp_ped_exam_not_pass);
        int drawable = isPassed ? R.drawable.ele_exp_ped_pass : R.drawable.ele_exp_ped_not_pass;
        // From API 17 the icon is set as a relative start drawable, so it follows layout
        // direction; older devices put it on the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTvPassStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
        } else {
            mTvPassStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }

    private void setOfflineInfo() {
        // If the detail has no online exam, the place and attachment rows keep whatever state they
        // already had.
        OnlineExam onlineExam = mOnlineExamDetail.getOnlineExam();
        if (onlineExam == null) {
            return;
        }
        // The place row is shown only when the exam area is non-empty.
        if (TextUtils.isEmpty(onlineExam.getExamArea())) {
            mLlPlaceLayout.setVisibility(View.GONE);
        } else {
            mLlPlaceLayout.setVisibility(View.VISIBLE);
            mTvPlace.setText(onlineExam.getExamArea());
        }

        if (!TextUtils.isEmpty(onlineExam.getAttachmentNameStr())) {
            mLlAttachmentLayout.setVisibility(View.VISIBLE);
            // OR-ing the underline flag into the existing paint flags keeps the other flags while
            // the attachment name looks like a link; tapping it only shows a tip message.
            mTvAttachment.getPaint().setFlags(mTvAttachment.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mTvAttachment.setText(onlineExam.getAttachmentNameStr());
            mTvAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage(R.string.ele_exp_ped_attachment_click_tip);
                }
            });
        } else {
            mLlAttachmentLayout.setVisibility(View.GONE);
        }
    }

    private void showExamTime(OnlineExamDetail detail) {
        // The session row shows "start - end" in hours and minutes, for example "09:00 - 11:00".
        // It appears only when a session exists and the user status is neither 5 nor 6.
        PeriodicExamSession session = detail.getPeriodicExamSession();
        if (session != null && isShowFieldTime(detail.getPeriodicExamUserStatus())) {
            String timeStr = TimeUtils.dateToHhmmString(session.getStartTime()) + " - "
                    + TimeUtils.dateToHhmmString(session.getEndTime());
            mTvFieldTime.setText(timeStr);
            mLlFieldTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mLlFieldTimeLayout.setVisibility(View.GONE);
        }

        PeriodicExam periodicExam = detail.getPeriodicExam();
        if (periodicExam == null) {
            return;
        }
        PeriodConfig periodConfig = periodicExam.getPeriodConfig();
        if (periodConfig == null) {
            return;
        }


        // The date-only range is computed once and used by types 1 and 2.
        String dateRangeStr = getString(R.string.ele_exp_ped_date_to_date,
                TimeUtils.dateToYMDString(detail.getPeriodicExam().getStartTime()),
                TimeUtils.dateToYMDString(detail.getPeriodicExam().getEndTime()));
        // Types 1 and 2 show the date range followed by the period text. Type 3 shows only the
        // period text and hides the session row when there are fewer than two time frames. Type 0
        // hides the session row and shows a date-and-time range. Any other type leaves the
        // requirement text as it was, and the session-row choice made above stands.
        switch (periodConfig.getType()) {
            case 1:

                mTvTimeRequirement.setText(dateRangeStr +
                        PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                break;
            case 3:
                if (periodConfig.getTimeFrames() == null || periodConfig.getTimeFrames().size() <= 1) {
                    mLlFieldTimeLayout.setVisibility(View.GONE);
                }
                mTvTimeRequirement.setText(PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                break;
            case 0:
                mLlFieldTimeLayout.setVisibility(View.GONE);
                String dateTimeRangeStr = getString(R.string.ele_exp_ped_date_to_date,
                        TimeUtils.dateToYMDhhmmString(detail.getPeriodicExam().getStartTime()),
                        TimeUtils.dateToYMDhhmmString(detail.getPeriodicExam().getEndTime()));
                mTvTimeRequirement.setText(dateTimeRangeStr);
                break;
            case 2:
                mTvTimeRequirement.setText(dateRangeStr +
                        PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                break;

        }
    }

    //历史成绩按钮是否显示
    private void setHistoryBtnState() {
        // The history row is always shown, whatever the detail contains.
        mRlHistoryLayout.setVisibility(View.VISIBLE);//无条件展示
    }

    //排行按钮状态
    private void setRankingBtnState(OnlineExamDetail detail) {
        // The ranking row's visibility follows the detail's business view configuration on each
        // refresh.
        if (BizViewUtil.rankEnabled(detail.getBizViewConfig())) {
            mRlRankingLayout.setVisibility(View.VISIBLE);
        } else {
            mRlRankingLayout.setVisibility(View.GONE);
        }
    }

    //==================接收event的方法==================

    @ReceiveEvents(name = "ele.exp.ped.refresh_prepare_fragment")
    private void refreshStatus() {
        ExpLog.d(TAG, "refreshStatus");
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        mIsRefreshByResume = true;
    }

    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_SCROLL_TO_TOP")
    private void scrollToTop() {
        // Scrolls the description area back to its top when another part of the page asks for it.
        mSvDescription.smoothScrollTo(0, 0);
    }

    @Override
    public void setResponseBtnContent(String text, boolean isEnabled) {
        // Same as the three-argument form with a null tip.
        this.setResponseBtnContent(text, null, isEnabled);
    }

    @Override
    public void setResponseBtnContent(String text, String tip, boolean isEnabled) {
        // Attaches the button fragment if needed before setting its text, tip and enabled state,
        // then always clears its loading state.
        showResponseBtnFragment();
        mStatusBtnFragment.setContent(text);
        mStatusBtnFragment.setTip(tip);
        setResponseBtnEnable(isEnabled);
        showResponseLoading(false);
    }

    @Override
    public void setResponseBtnEnable(boolean isEnable) {
        mStatusBtnFragment.setEnabled(isEnable);
    }

    @Override
    public void showResponseBtnFragment() {
        // Hides the enroll button and adds the response fragment only when the right slot is empty
        // or holds another class. The exact class is compared, so a repeated call does not add a
        // second copy.
        mBottomBar.hideEnrollBtnView();
        Fragment fragment = mBottomBar.getRightFragment();
        if (fragment == null || fragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(ft, mStatusBtnFragment);
        }
    }

    @Override
    public void setIsRefreshByResume(boolean refresh) {
        mIsRefreshByResume = refresh;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSrlPrepare.setRefreshing(refreshing);
    }

    @Override
    public void setLoadingIndicator(boolean show) {
        if (show) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls start() again, repeating the full initial load.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String text) {
        this.showMessage(text);
    }

    @Override
    public void setEnrollBtn(Fragment fragment) {
        // Hides the right and left buttons first. A null fragment is passed straight to
        // addEnrollBtnView, and the method returns. Otherwise the fragment is added only when the
        // enroll area is empty; when the area already has a child, the presenter refreshes the
        // existing button and the area is shown again.
        if (mBottomBar != null) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment == null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                mBottomBar.addEnrollBtnView(ft, fragment);
                return;
            }
            if (mBottomBar.getEnrollViewChildCount() <= 0) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                mBottomBar.addEnrollBtnView(ft, fragment);
            } else {
                mPresenter.refreEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        }
    }

    //优惠券信息
    @Override
    public void showDiscountInfoView(boolean isShow) {
        // The discount fragment is created once, when the container has no child, and later calls
        // only toggle visibility. hashCode() is the same value the event handlers below compare
        // against, tying the fragment's events to this page.
        if (mFlDiscountInfoContainer == null) {
            return;
        }
        if (isShow) {
            mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
            if (mFlDiscountInfoContainer.getChildCount() <= 0) {
                Fragment fragment = PayUtils.getDiscountInfoFragment(this, mOfflineExamId, hashCode());
                if (fragment != null) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.fl_discount_info_container, fragment);
                    transaction.commit();
                }
            }
        } else {
            mFlDiscountInfoContainer.setVisibility(View.GONE);
        }
    }

    //定价信息
    @Override
    public void showPriceInfoView(boolean isShow) {
        // Only toggles the outer price container; the free and paid content inside is chosen by
        // setPriceType.
        if (null == mFlPriceContainer) {
            return;
        }
        if (isShow) {
            mFlPriceContainer.setVisibility(View.VISIBLE);
        } else {
            mFlPriceContainer.setVisibility(View.GONE);
        }
    }

    //定价信息 免费状态
    @Override
    public void setPriceType(boolean isFree) {
        // Free shows only the free label. Paid adds the price and VIP fragment the first time the
        // inner container is empty, then shows that container instead of the label.
        if (mTvFree == null || mFlPriceNotFreeContainer == null) {
            return;
        }
        if (isFree) { // 免费 只需展示“免费”
            mTvFree.setVisibility(View.VISIBLE);
            mFlPriceNotFreeContainer.setVisibility(View.GONE);
        } else { // 收费
            if (mFlPriceNotFreeContainer.getChildCount() <= 0) {
                Fragment fragment = PayUtils.getPriceAndVIPInfoFragment(
                        this, mOfflineExamId, hashCode());
                if (fragment != null) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.fl_price, fragment);
                    transaction.commit();
                }
            }
            mTvFree.setVisibility(View.GONE);
            mFlPriceNotFreeContainer.setVisibility(View.VISIBLE);
        }
    }

    //是否展示支付信息（定价、优惠券）之间的分隔线
    @Override
    public void showPayinfoDivider(boolean isShow) {
        // Shows or hides the divider between the price and discount blocks, as the presenter
        // decides.
        if (mVPayInfoDivider == null) {
            return;
        }
        if (isShow) {
            mVPayInfoDivider.setVisibility(View.VISIBLE);
        } else {
            mVPayInfoDivider.setVisibility(View.GONE);
        }
    }

    //vip功能
    @Override
    public void showVipInfoView(boolean isShow) {
        // The VIP fragment is added once, on the first show with an empty container; hiding keeps
        // it attached and only hides the container.
        if (null == mFlDiscountAndVipContainer) {
            return;
        }
        if (isShow) {
            if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
                Fragment fragment = PayUtils.getDiscountAndOpenVipFragment(
                        this, mOfflineExamId, hashCode());
                if (fragment != null) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.fl_discount_and_vip_container, fragment);
                    transaction.commit();
                }
            }
            mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
        } else {
            mFlDiscountAndVipContainer.setVisibility(View.GONE);
        }
    }

    //报名信息
    @Override
    public void showEnrollInfoView(boolean isShow) {
        // The enroll info container and its divider are always shown and hidden together; the
        // fragment is added only once.
        if (null == mFlEnrollInfoContainer) {
            return;
        }
        if (isShow) {
            if (mFlEnrollInfoContainer.getChildCount() <= 0) {
                Fragment fragment = EnrollUtils.getEnrollInfoFragment(
                        this, mOfflineExamId, hashCode());
                if (fragment != null) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.fl_enroll_info_container, fragment);
                    transaction.commit();
                }
            }
            mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
            mVEnrollInfoDivider.setVisibility(View.VISIBLE);
        } else {
            mFlEnrollInfoContainer.setVisibility(View.GONE);
            mVEnrollInfoDivider.setVisibility(View.GONE);
        }
    }

    //是否展示头部栏的购物车
    @Override
    public void showCart(boolean isShow) {
        // Showing binds the cart icon with a handler that opens the cart page; hiding rebinds with
        // no drawable and a null listener, which clears the icon and its action.
        if (mSimpleHeader == null) {
            return;
        }
        if (isShow) {
            mSimpleHeader.bindRightView(R.drawable.ele_exp_ped_ic_cart, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayUtils.gotoCartActivity(OfflinePrepareActivity.this);
                }
            });
        } else {
            mSimpleHeader.bindRightView(0, "", null);
        }
    }

    //==================EventBus==================

    //刷新报名信息：现价、原价
    @ReceiveEvents(name = "ele.exp.ped.isShowPayInfo")
    private void onPayInfoEvent(MapScriptable notify) {
        // Events on this name can target any page, so only those whose
        // KEY_ELENROLL_TARGET_HASHCODE equals this activity's hashCode are passed to the presenter
        // to refresh current and original prices.
        if (notify == null) {
            return;
        }
        if (!notify.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }
        int targetCode = (Integer) notify.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (getActivity() == null || targetCode != hashCode()) {
            return;
        }
        // 刷新现价、原价
        if (mPresenter != null) {
            mPresenter.refreshEnrollInfo(notify);
        }
    }

    //event接收：是否展示头部购物车
    @ReceiveEvents(name = "ele.exp.ped.isShowBuyBtn")
    private void onShowBuyBtnEvent(MapScriptable notify) {
        // Uses the same hashCode filter as onPayInfoEvent; the cart icon changes only if the event
        // also carries KEY_ELENROLL_IS_SHOW_BUY_BTN.
        if (notify == null) {
            return;
        }
        if (!notify.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }
        int targetCode = (Integer) notify.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (getActivity() == null || targetCode != hashCode()) {
            return;
        }
        if (notify.containsKey("KEY_ELENROLL_IS_SHOW_BUY_BTN")) {
            showCart((Boolean) notify.get("KEY_ELENROLL_IS_SHOW_BUY_BTN"));
        }
    }

    @ReceiveEvents(name = "ele_exp_core_ai_exam_passed_showed")
    private void onExamPassedShowed(Object obj) {
        if (!(obj instanceof ExamPassedTipInfo)) {
            return;
        }

        String examId = mPrepareConfig.getOnlineExamId();
        ExamPassedTipInfo data = (ExamPassedTipInfo) obj;
        if (!examId.equals(data.getId())) {
            return;
        }

        EventBus.clearStickyEvents("ele_exp_core_ai_exam_passed_showed");
        mPresenter.saveExamPassedInfo(data);
    }

    @ReceiveEvents(name = "ele_exp_core_ai_finish_current_page")
    private void finishPage(MapScriptable notify) {
        // The incoming value and this hashCode are both turned into strings before comparing, so a
        // numeric or string "hash_code" matches the same digits.
        if (notify == null || !notify.containsKey("hash_code")) {
            return;
        }

        String receiveHashCode = String.valueOf(notify.get("hash_code"));
        if (String.valueOf(hashCode()).equals(receiveHashCode)) {
            this.finish();
        }
    }

    /**
     * 根据用户的考试状态，判断是否显示考试场次
     *
     * @param pesStatus 用户考试状态
     * @return 是否显示
     */
    private boolean isShowFieldTime(int pesStatus) {
        // Statuses 5 and 6 hide the session time row; every other status allows it.
        return 5 != pesStatus && 6 != pesStatus;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

/*
 * Renders the preparation page of a periodic online exam and hands user actions to an
 * OnlinePrepareContract presenter. The activity is the passive view: initPresenter builds the
 * presenter from data-layer services, this view and the restored config. The presenter then calls
 * back refreshView, the response-button setters, the two countdown starters, and the pay, enroll
 * and certificate toggles that fill the bottom bar and header. Event-bus receivers only set a few
 * shared flags (reload on resume, came from a result page, AI-started exam, AI back tip shown),
 * and onReadyResume, setResult and onBackPressed read those flags later. The config must be in
 * place before afterCreate, because initData and initView read it at once. One CountDownTimer
 * field serves both countdowns, and each start cancels the one before.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadActivity;
import com.nd.ele.android.exp.core.common.fragment.ExpCtfBtnFragment;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ConfigUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.PassRule;
import com.nd.ele.android.exp.data.model.QuestionStat;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMarkStat;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodConfig;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.helper.GoPageHelper;
import com.nd.ele.android.exp.period.common.util.PeriodTimeUtils;
import com.nd.ele.android.exp.period.director.OnlineDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.ele.android.exp.period.vp.online.history.OnlineHistoryListActivity;
import com.nd.ele.android.exp.period.vp.online.mode.AnswerModeChooseDialogFragment;
import com.nd.ele.android.exp.period.vp.online.result.AnswerCardIntermediary;
import com.nd.ele.android.exp.period.vp.online.result.ResultAnswerCardInfo;
import com.nd.ele.android.exp.period.vp.online.util.ResultShowModeUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class OnlinePrepareActivity extends PeriodBaseCompatActivity implements
        OnlinePrepareContract.View, View.OnClickListener, BottomBar.OnMenuItemClickListener, ExpResponseBtnFragment.OnBtnClickListener {

    private static final String TAG = "OnlinePrepareActivity";

    /**
     * Gap placed between a label and its value. Left-to-right text puts it after the label and
     * right-to-left text puts it before, so the gap always sits between the label and its value.
     */
    private static final String TITLE_SPACE = "   ";

    /**
     * Bundle key used by launch to store the config; the Restore annotation on mPrepareConfig
     * names the same key.
     */
    private static final String PREPARE_CONFIG = "prepare_config";

    /**
     * Created once with the activity and reused. showResponseBtnFragment re-adds this same
     * instance to the bottom bar, and every countdown and button setter writes into it.
     */
    private ExpResponseBtnFragment mStatusBtnFragment = new ExpResponseBtnFragment();

    /**
     * Never assigned in this class, yet initData reads it at once. It has to be filled from the
     * launch bundle under PREPARE_CONFIG before afterCreate, or initData throws.
     */
    @Restore(value = PREPARE_CONFIG)
    private OnlinePrepareConfig mPrepareConfig;

    private ExpComSkinHeader mSimpleHeader;
    private LoadingAndTipView mLoadingAndTipView;
    private SwipeRefreshLayoutPlus mSrlPrepare;
    private ScrollView mSvDescription;
    private ImageView mIvCover;
    private TextView mTvPassStatus;
    private RelativeLayout mRlRankingLayout;
    private RelativeLayout mRlHistoryLayout;
    private RelativeLayout mRlInstructionLayout;
    private RelativeLayout mRlResult;
    private RingProgressBar mRpbResult;
    private TextView mTvResultTitle;
    private TextView mTvResultStatus;
    private TextView mTvResultValue;
    private TextView mTvResultUnit;
    private TextView mTvResultCorrectCount;
    private TextView mTvResultObjectScore;
    private TextView mTvResultSubjectScore;
    private TextView mTvResultTime;
    private TextView mTvAnalyse;
    private ImageView mIvAnalyse;
    private LinearLayout mLlAnswerCard;
    private RecyclerView mRvAnswerCard;

    private LinearLayout mLlQuestionCountLayout;
    private TextView mTvQuestionCount;
    private LinearLayout mLlResponseDurationLayout;
    private TextView mTvResponseDuration;
    private TextView mTvPassStandardTitle;
    private TextView mTvPassStandard;
    private TextView mTvAnswerChances;
    private LinearLayout mLlFieldTimeLayout;
    private TextView mTvFieldTime;
    private TextView mTvTimeRequirement;
    private LinearLayout mLlTimeRequirement;
    private LinearLayout mLlPassRule;
    private TextView mTvPassRule;
    private LinearLayout mLlCtf;
    private TextView mTvApplyCtfTip;
    private BottomBar mBottomBar;
    private TextView mTvWarn;
    private FrameLayout mFlDiscountInfoContainer;
    private FrameLayout mFlPriceContainer;
    private TextView mTvFree;
    private FrameLayout mFlPriceNotFreeContainer;
    private FrameLayout mFlDiscountAndVipContainer;
    private View mVPayInfoDivider;
    private FrameLayout mFlEnrollInfoContainer;
    private View mVEnrollInfoDivider;

    private OnlinePrepareContract.Presenter mPresenter;
    /**
     * Starts as the detail carried in the config, so initView can read isSingleResponse. Each
     * non-null detail passed to refreshView replaces it, and most renderers and click handlers
     * read this field rather than their parameter.
     */
    private OnlineExamDetail mOnlineExamDetail;

    /**
     * Rebuilt on every showAnswerCard call; it holds the card data and the display switches
     * derived from the detail.
     */
    private AnswerCardIntermediary mIntermediary;

    /**
     * Shared by startNextExamCountDown and startContinueTimeCount. destroyTimer cancels it before
     * either one starts and again on destroy, so only one countdown writes into the button at a
     * time.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Set when the next resume must reload the detail, for example after leaving to answer or on
     * the refresh event. onReadyResume reads it and clears it.
     */
    private boolean mIsRefreshByResume;
    /**
     * Set by the score-result event. Together with mIsFromGameResponseActivity it makes setResult
     * show the current session instead of the best one.
     */
    private boolean mIsFromScoreResultActivity;
    private boolean mIsFromGameResponseActivity;

    /**
     * Makes onBackPressed leave at once, without the AI back tip, when the page closes itself
     * after an exam. Reset at the end of every onBackPressed.
     */
    private boolean mIsCloseAfterCompleteExam;
    private String mOnlineExamId;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    /**
     * Copied from the presenter in refreshView. Values 1 and 2 show results as accuracy
     * percentages; any other value shows points out of the total score.
     */
    private int mPassModel;
    /**
     * Exam description saved by refreshView and handed to the instruction page on click. It stays
     * null until the first refresh.
     */
    private String mInstructionContent;
    /**
     * True from onPause until the next onReadyResume. This lets onReadyResume tell a real return
     * from the first display, and restart a pull-to-refresh that the pause cut short.
     */
    private boolean mIsOnPause;

    /**
     * The timing marks start before the null check, so a null config still records them but opens
     * nothing. The config travels as a Serializable extra keyed PREPARE_CONFIG.
     */
    public static void launch(Context context, OnlinePrepareConfig config) {
        ConsumeUtils.iStart("online_prepare");
        ConsumeUtils.dStart("online_prepare_on_create");
        if (config == null) {
            ExpLog.e("PeriodPrepareActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, OnlinePrepareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PREPARE_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_prepare;
    }

    /**
     * Order matters here. initData must run before initView, which reads
     * mOnlineExamDetail.isSingleResponse. The presenter is built last because its start calls back
     * into the views and listeners set up by the earlier steps.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Every new page may show the AI back tip again, even if an earlier page already showed
        // it.
        mIsBackAiShowed = false;
        // Marks the AI manager as needed by this page; onDestroy later hides the character and
        // clears the manager.
        AIManager.getInstance().setBizNeed(true);
        initData();
        initView();
        initClickEvent();
        ConsumeUtils.dEnd("online_prepare_on_create");
        initPresenter();
        supportAccessibility();

    }

    /**
     * The presenter receives this activity as its view, plus the restored config. start triggers
     * the first load, whose results come back through refreshView and the other View callbacks.
     */
    private void initPresenter() {
        mPresenter = new OnlinePreparePresenter(
                getDataLayer().getOnlineExamGatewayService(),
                getDataLayer().getAnswerService(),
                getDataLayer().getExamService(),
                getDataLayer().getAiDbService(),
                getDataLayer().getOnlineExamDbService(),
                getDataLayer().getExamCdnService(),
                this,
                SchedulerProvider.getInstance(),
                mPrepareConfig
        );
        mPresenter.start();
    }

    /**
     * Chooses between a full reload and a lighter upload-task check. A return from an exam started
     * by the AI skips both, once. A reload happens when a flag requested it, or when the page was
     * paused while the spinner was still running. Otherwise only the upload task info is fetched.
     */
    @Override
    public void onReadyResume() {
        super.onReadyResume();
        // Shows the AI character on every ready resume; onDestroy hides it again.
        AIManager.getInstance().show3dCharacter();
        if (mIsGoToExamFromAi) {
            mIsGoToExamFromAi = false;
            return;
        }
        if (mIsRefreshByResume || (mIsOnPause && mSrlPrepare != null && mSrlPrepare.isRefreshing())) {
            mIsRefreshByResume = false;
            mSrlPrepare.setRefreshing(true);
            // Cancelled before reloading so an old countdown stops writing into the button while
            // the new detail loads. The presenter restarts a countdown if one is needed.
            destroyTimer();
            mPresenter.getOnlineExamDetail();
        } else {
            mPresenter.getUploadTaskInfo(true);
        }
        // Clearing the flag here means only the first ready resume after a pause counts as a
        // return.
        if (mIsOnPause) {
            mIsOnPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    /**
     * Drops the presenter's pending subscriptions when the page leaves the screen. onReadyResume
     * sends fresh requests, so no result reaches a stopped page.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * Releases the server-time helper, the countdown and the AI character before the base teardown
     * runs.
     */
    @Override
    public void onDestroy() {
        ServerTimeUtils.onDestroy();
        destroyTimer();
        AIManager.getInstance().hide3dCharacter();
        AIManager.getInstance().clear();
        super.onDestroy();
    }

    /**
     * Takes the online exam id and the initial detail from the config. refreshView may replace the
     * detail later, but the id stays fixed for the page's lifetime.
     */
    private void initData() {
        mOnlineExamId = mPrepareConfig.getOnlineExamId();
        mOnlineExamDetail = mPrepareConfig.getOnlineExamDetail();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSrlPrepare = (SwipeRefreshLayoutPlus) findView(R.id.srl_prepare);
        mSvDescription = (ScrollView) findView(R.id.sv_description);
        mIvCover = (ImageView) findView(R.id.iv_cover);
        mTvPassStatus = (TextView) findView(R.id.tv_pass_status);
        mRlRankingLayout = (RelativeLayout) findView(R.id.rl_ranking);
        mRlHistoryLayout = (RelativeLayout) findView(R.id.rl_history);
        mRlInstructionLayout = (RelativeLayout) findView(R.id.rl_instruction);
        mRlResult = (RelativeLayout) findView(R.id.rl_result);
        mRpbResult = (RingProgressBar) findView(R.id.rpb_result);
        mTvResultTitle = (TextView) findView(R.id.tv_best_result_title);
        mTvResultStatus = (TextView) findView(R.id.tv_best_result_state);
        mTvResultValue = (TextView) findView(R.id.tv_best_result_value);
        mTvResultUnit = (TextView) findView(R.id.tv_best_result_unit);
        mTvResultCorrectCount = (TextView) findView(R.id.tv_result_correct_count);
        mTvResultObjectScore = (TextView) findView(R.id.tv_result_object_score);
        mTvResultSubjectScore = (TextView) findView(R.id.tv_result_subject_score);
        mTvResultTime = (TextView) findView(R.id.tv_result_duration);
        mTvAnalyse = (TextView) findView(R.id.tv_analyse);
        mIvAnalyse = (ImageView) findView(R.id.iv_analyse);
        mLlAnswerCard = (LinearLayout) findView(R.id.ll_answer_card);
        mRvAnswerCard = (RecyclerView) findView(R.id.rv_answer_card);

        mLlQuestionCountLayout = (LinearLayout) findView(R.id.ll_question_count);
        mTvQuestionCount = (TextView) findView(R.id.tv_question_count);
        mLlResponseDurationLayout = (LinearLayout) findView(R.id.ll_response_duration);
        mTvResponseDuration = (TextView) findView(R.id.tv_response_duration);
        mTvPassStandardTitle = (TextView) findView(R.id.tv_pass_standard_title);
        mTvPassStandard = (TextView) findView(R.id.tv_pass_standard);
        mTvAnswerChances = (TextView) findView(R.id.tv_answer_chances);
        mLlFieldTimeLayout = (LinearLayout) findView(R.id.ll_field_time);
        mTvFieldTime = (TextView) findView(R.id.tv_field_time);
        mTvTimeRequirement = (TextView) findView(R.id.tv_time_requirement);
        mLlTimeRequirement = (LinearLayout) findView(R.id.ll_time_requirement);
        mLlPassRule = (LinearLayout) findView(R.id.ll_pass_rule);
        mTvPassRule = (TextView) findView(R.id.tv_pass_rule);

        mLlCtf = (LinearLayout) findView(R.id.ll_certificate);
        mTvApplyCtfTip = (TextView) findView(R.id.tv_apply_ctf_tip);

        // Pull gestures are turned off; refreshing only starts from code through setRefreshing and
        // onReadyResume.
        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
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

        mTvWarn = (TextView) findView(R.id.tv_warn);
        // Chooses the warning text by whether the exam allows a single response. This line is why
        // mOnlineExamDetail must come from the config before initView runs.
        mTvWarn.setText(mOnlineExamDetail.isSingleResponse() ? R.string.ele_exp_ped_warn_single : R.string.ele_exp_ped_warn3);
    }

    /**
     * Gives the three clickable rows button descriptions for screen readers, since they are plain
     * layouts rather than buttons.
     */
    private void supportAccessibility() {
        AccessibilityUtils.setBtnContentDescription(mRlRankingLayout, R.string.ele_exp_ped_ranking);
        AccessibilityUtils.setBtnContentDescription(mRlHistoryLayout, R.string.ele_exp_ped_history_score);
        AccessibilityUtils.setBtnContentDescription(mRlInstructionLayout, R.string.ele_exp_ped_instruction);
    }

    /**
     * Adds or removes the bottom-bar item by its menu id, and onItemClick dispatches on that same
     * id.
     */
    @Override
    public void showWrongQuestionBtn(boolean status) {
        if (status) {
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.ele_exp_ped_wrong_question, R.string.ele_exp_ped_question_book,
                    R.id.ele_exp_menu_item_wrong_question);
            mBottomBar.addMenuItem(item);
        } else {
            mBottomBar.removeMenuItem(R.id.ele_exp_menu_item_wrong_question);
        }
    }

    @Override
    public void showFaqBtn(boolean status) {
        if (status) {
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_faq, R.string.ele_exp_ped_faq, R.id.ele_exp_menu_item_faq);
            mBottomBar.addMenuItem(item);
        } else {
            mBottomBar.removeMenuItem(R.id.ele_exp_menu_item_faq);
        }
    }

    /**
     * The count is attached to the upload item when it is added; false removes the item by id.
     */
    @Override
    public void showUploadList(boolean status, int count) {
        if (status) {
            BottomBarMenuItem item = new BottomBarMenuItem(
                    R.drawable.ele_exp_ped_ic_upload, R.string.ele_exp_ped_upload_list, R.id.ele_exp_menu_item_upload_list);
            item.setCount(count);
            mBottomBar.addMenuItem(item);
        } else {
            mBottomBar.removeMenuItem(R.id.ele_exp_menu_item_upload_list);
        }
    }

    /**
     * This activity is registered as the response button's listener. A response tap lands either
     * in onClick under tv_response or in onBtnClick, and both call clickResponseBtn.
     */
    protected void initClickEvent() {
        mSimpleHeader.bindBackAction(getActivity());
        mStatusBtnFragment.setOnClickListener(this);
        mRlRankingLayout.setOnClickListener(this);
        mRlHistoryLayout.setOnClickListener(this);
        mRlInstructionLayout.setOnClickListener(this);
        mTvApplyCtfTip.setOnClickListener(this);
        mBottomBar.setOnMenuItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The double-tap guard is keyed by view id, so a second tap on the same view in quick
        // succession is dropped while a tap on another view still passes.
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_response) {
            mPresenter.clickResponseBtn();
        } else if (id == R.id.rl_ranking) {
            onRankClick(v);
        } else if (id == R.id.rl_history) {
            // History and ranking are both blocked with a message when the exam hides scores.
            if (!mOnlineExamDetail.showScore()) {
                showMessage(R.string.ele_exp_ped_online_not_show_score);
                return;
            }
            ExamPlayerAnalyticsUtil.viewHistoricalClick(mPresenter.getExamId());
            OnlineHistoryListActivity.launch(this, new OnlineHistoryListActivity.Config.Builder()
                    .setOnlineExamId(mOnlineExamId)
                    .setPassModel(mPassModel)
                    .setIsMarkCando(isMarkCando())
                    .setShowSession(mOnlineExamDetail.isOnlineExamType())
                    .build());
        } else if (id == R.id.rl_instruction) {
            ExamPlayerAnalyticsUtil.explainClick(mPresenter.getExamId());
            ResponseDescribeActivity.launch(this, mInstructionContent);
        } else if (id == R.id.tv_apply_ctf_tip) {
            // Scrolls to the content height minus the certificate block's height. For example,
            // content 3000 px tall with a 400 px block gives y = 2600, which is the block's top
            // when it is the last child. ScrollView clamps the value to its range.
            int measuredHeight = mSvDescription.getChildAt(0).getMeasuredHeight();
            mSvDescription.smoothScrollTo(0, measuredHeight - mLlCtf.getMeasuredHeight());
        }

    }

    /**
     * Builds the ranking page address from the detail's rank configs, the exam id and the project
     * id. When that address is empty, nothing opens.
     */
    private void onRankClick(View v) {
        if (mOnlineExamDetail == null) {
            return;
        }
        if (!mOnlineExamDetail.showScore()) {
            showMessage(R.string.ele_exp_ped_online_not_show_score);
            return;
        }

        ExamPlayerAnalyticsUtil.rankingListClick(mPresenter.getExamId());
        String url = ConfigUtil.getRankUrl(mOnlineExamDetail.getRankConfigs(), mPresenter.getExamId(), ElearningConfigs
                .getProjectId());
        if (!TextUtils.isEmpty(url)) {
            ExpGoPageHelper.goPageWithContext(this, url);
        }
    }


    /**
     * Called when the presenter leaves for the answer page. The next resume must reload the
     * detail, and the from-result flags are cleared so an old flag cannot make setResult show the
     * current session.
     */
    @Override
    public void goResponse() {
        mIsRefreshByResume = true;
        mIsFromScoreResultActivity = false;
        setIsFromGameResponseActivity(false);
    }

    @Override
    public void showResponseLoading(boolean isChanging) {
        mStatusBtnFragment.setIsLoading(isChanging);
    }

    /**
     * Main render pass for each loaded detail. A null detail or periodic exam is logged and the
     * page stays as it was. Otherwise the detail is stored first, because the helpers below read
     * the field rather than the parameter. mPassModel is refreshed before setResult and the
     * pass-standard block use it.
     */
    @Override
    public void refreshView(OnlineExamDetail examDetail) {
        ConsumeUtils.iEnd("online_prepare");
        if (examDetail == null) {
            ExpLog.e(TAG, "examDetail is null!");
            return;
        }
        final PeriodicExam periodicExam = examDetail.getPeriodicExam();
        if (periodicExam == null) {
            ExpLog.e(TAG, "periodicExam is null!");
            return;
        }
        mOnlineExamDetail = examDetail;
        mPassModel = mPresenter.getPassModel();
        mSimpleHeader.setCenterText(periodicExam.getName());

        // 设置封面
        Glide.with(this).load(periodicExam.getCoverUrl()).placeholder(R.drawable.ele_exp_ped_bg_cover).into(mIvCover);
        setPassStatus(examDetail);
        setHistoryBtnState();
        setRankingBtnState(examDetail);
        setResult(examDetail, periodicExam.getTotalScore());
        // 设置答题须知
        // 题目数
        mLlQuestionCountLayout.setVisibility(View.VISIBLE);
        // The question-count row is shown on every refresh, with the count filled into the format
        // string.
        mTvQuestionCount.setText(AppContextUtil.getString(R.string.ele_exp_ped_question_count, periodicExam.getQuestionNumber()));
        // 答题时长
        long answerTime = periodicExam.getAnswerTime();
        // A non-positive answer time hides the duration row. Otherwise the time is shown divided
        // by 60, so 5400 becomes 90; integer division drops any remainder.
        if (answerTime <= 0) {
            mLlResponseDurationLayout.setVisibility(View.GONE);
        } else {
            mLlResponseDurationLayout.setVisibility(View.VISIBLE);
            mTvResponseDuration.setText(AppContextUtil.getString(R.string.ele_exp_ped_duration, answerTime / 60));
        }

        // If the session or its exam is missing, the title and value keep whatever an earlier
        // refresh put there.
        if (mPassModel == 1) {   // 得到该考试正确率及格要求
            PeriodicExamSession periodicExamSessionAccuracy = examDetail.getPeriodicExamSession();
            if (periodicExamSessionAccuracy != null) {
                PeriodicExamSession.Exam examAccuracy = periodicExamSessionAccuracy.getExam();
                if (examAccuracy != null) {
                    int passAccuracy = examAccuracy.getPassAccuracy();
                    mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_accuary_title);
                    mTvPassStandard.setText(passAccuracy + "%");
                }
            }
        } else if (mPassModel == 2) {
            mTvPassStandardTitle.setVisibility(View.GONE);
            mTvPassStandard.setVisibility(View.GONE);
        } else {       // 得到该考试成绩及格要求
            mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_qualified_score_title);
            // Total and pass scores are each formatted with at most two decimals and joined by the
            // format string.
            String passStandard = getString(R.string.ele_exp_ped_full_pass_qualified_score, NumberUtil.decimalFormatScore(periodicExam
                    .getTotalScore(), 2), NumberUtil.decimalFormatScore(periodicExam.getPassScore(), 2));
            mTvPassStandard.setText(passStandard);
        }

        //得到该考试答题机会
        mTvAnswerChances.setText(periodicExam.getChance() >= 0
                ? getString(R.string.ele_exp_ped_chance_total, periodicExam.getChance())
                : getString(R.string.ele_exp_ped_infinite_time));
        //设置期间考试时间
        showFieldTime(examDetail);
        //设置考试时间要求
        showExamTime(examDetail);
        mInstructionContent = periodicExam.getDescription();
        // 显示通过要求
        showPassRule(examDetail);
        // Runs last; it first hides and then may re-show the certificate area and the bottom-bar
        // left button.
        isShowCertificate();

    }

    /**
     * When the exam needs enrollment, the header's right view is cleared. Otherwise the bell icon
     * reflects the current subscription. A tap switches the icon and shows a toast at once, then
     * asks the presenter for the opposite of the captured detail's flag.
     */
    @Override
    public void refreshExamReminder(final OnlineExamDetail examDetail) {
        if (mSimpleHeader != null) {
            if (!examDetail.isNeedEnroll()) {
                mSimpleHeader.bindRightView(examDetail.isEnableSubscribeExamRemind() ? R.drawable.ele_exp_ped_notification : R.drawable
                        .ele_exp_ped_notification_off, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (examDetail.isEnableSubscribeExamRemind()) {
                            mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification_off);
                            showMessage(R.string.ele_exp_ped_exam_reminder_close_tip);
                        } else {
                            showMessage(R.string.ele_exp_ped_exam_reminder_open_tip);
                            mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification);
                        }
                        mPresenter.subscribeExamReminder(!examDetail.isEnableSubscribeExamRemind());
                    }
                });
            } else {
                mSimpleHeader.bindRightView(0, "", null);
            }
        }

    }

    /**
     * Shows a pass badge only when pass rules are on and the passed value is known; in every other
     * case the view keeps its current visibility. The null check runs before the Boolean is
     * unboxed below.
     */
    private void setPassStatus(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null || onlineExamDetail.getPassed() == null || !onlineExamDetail.isEnablePassRule()) {
            return;
        }
        Boolean status = onlineExamDetail.getPassed();
        mTvPassStatus.setVisibility(View.VISIBLE);
        mTvPassStatus.setText(status ? R.string.ele_exp_ped_exam_passed : R.string.ele_exp_ped_exam_not_pass);
        int resource;
        if (status) {
            resource = R.drawable.ele_exp_ped_pass;
        } else {
            resource = R.drawable.ele_exp_ped_not_pass;
        }
        // The relative variant puts the icon at the start edge, so it mirrors under right-to-left
        // layouts. It exists from API 17 on; older systems use the left edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTvPassStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, 0, 0, 0);
        } else {
            mTvPassStatus.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
        }
    }

    /**
     * 显示是否满足通过要求
     */
    private void showPassRule(OnlineExamDetail examDetail) {
        if (examDetail.isEnablePassRule()) {
            mLlPassRule.setVisibility(View.VISIBLE);
            PassRule passRule = examDetail.getPassRule();
            if (passRule == null) {
                mLlPassRule.setVisibility(View.GONE);
                return;
            }

            StringBuilder sb = new StringBuilder();
            String auditRoomPassType = passRule.getRoomRuleType();
            if (!TextUtils.isEmpty(auditRoomPassType)) {
                switch (auditRoomPassType) {
                    case "$stipulated": {
                        sb.append(getString(R.string.ele_exp_ped_pass_rule_stipulated_room_no_less, passRule.getStipulatedRoom()));
                        break;
                    }
                    case "$all": {
                        sb.append(getString(R.string.ele_exp_ped_pass_rule_all_field));
                        break;
                    }
                    default:
                        break;
                }
            }

            int minRoomScore = passRule.getMinRoomScore();
            if (minRoomScore > 0) {
                sb.append(getString(R.string.ele_exp_ped_pass_rule_min_avg_score, minRoomScore, passRule.getAvgRoomScore()));
            }

            mTvPassRule.setText(sb);
        } else {
            mLlPassRule.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing without a current user session. The card is a 6-column grid. The intermediary
     * receives the session status, the forbid flag, the result mode and switches derived from the
     * detail. It gets Q&A parameters only when Q&A is enabled. Data is added before the adapter is
     * set.
     */
    @Override
    public void showAnswerCard(List<ResultAnswerCardInfo> data, boolean isForbidLook) {
        final UserExamSession session = mOnlineExamDetail.getUserExamSession();
        if (session == null) {
            return;
        }
        mLlAnswerCard.setVisibility(View.VISIBLE);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        mRvAnswerCard.setLayoutManager(gridLayoutManager);

        boolean isShowQa = ExpCoreUtil.isFaqEnabled(mOnlineExamDetail.getModuleSettings(), mOnlineExamDetail.getBizViewConfig());
        Map<String, String> qaParams = isShowQa ? ExpCoreUtil.generateQaParams("online_exam", mOnlineExamId, null,
                null, "exam3_biz_view", mPresenter.getExamName(), mOnlineExamId) : null;

        mIntermediary = new AnswerCardIntermediary(this, session.getStatus(), isForbidLook,
                session.getUserExamSessionId(), mPresenter.getExamName(), ResultShowModeUtil.get(mOnlineExamDetail), mOnlineExamId);

        if (mOnlineExamDetail != null) {
            PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
            boolean isShowSubQuestion = false;
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                if (exam != null) {
                    ExamPaperStrategy examPaperStrategy = exam.getExamPaperStrategy();
                    // Sub-questions are listed only when the paper strategy's answer-sheet mode is
                    // exactly SHOW_SUB_QUESTION. Any missing link in the chain gives false.
                    isShowSubQuestion = examPaperStrategy != null && "SHOW_SUB_QUESTION".equals
                            (examPaperStrategy.getAnswerSheetMode());

                }
            }
            mIntermediary.setShowSubQuestion(isShowSubQuestion);
        }
        if (mOnlineExamDetail != null) {
            OnlineExam onlineExam = mOnlineExamDetail.getOnlineExam();
            boolean isCollectQuestion = false;
            if (onlineExam != null) {
                AnswerConfig answerConfig = onlineExam.getAnswerConfig();
                isCollectQuestion = answerConfig != null && answerConfig.isCollectQuestion();
            }
            mIntermediary.setCollectQuestion(isCollectQuestion);
        }
        mIntermediary.setIsShowQa(isShowQa);
        mIntermediary.setQaParam(qaParams);
        mAdapter = new RecyclerViewHeaderFooterAdapter(gridLayoutManager, mIntermediary);

        mIntermediary.addData(data);
        mRvAnswerCard.setAdapter(mAdapter);
        // More than 6 items means more than one grid row, so the list height is fixed at 105 dp.
        // With 6 or fewer items it keeps the layout's height, and a height set once stays on later
        // calls.
        if (mIntermediary.getItemCount() > 6) {
            ViewGroup.LayoutParams marginLayoutParams = mRvAnswerCard.getLayoutParams();
            marginLayoutParams.height = ResourceUtils.dpToPx(this, 105);
            mRvAnswerCard.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Starts by hiding the tip, the certificate area and both bottom-bar extras, so every refresh
     * works them out again. It stops there unless certificates are enabled in the biz-view config
     * and the certificate component is present. The button fragment is added only when the left
     * slot does not already hold one, so repeated refreshes reuse it.
     */
    private void isShowCertificate() {

        mTvApplyCtfTip.setVisibility(View.GONE);
        mLlCtf.setVisibility(View.GONE);

        mBottomBar.hideLeftBtnView();
        mBottomBar.hideEnrollBtnView();

        if (!BizViewUtil.certEnabled(mOnlineExamDetail.getBizViewConfig())) {
            return;
        }
        if (!ComponentHelper.isCertComponentExist()) {
            return;
        }

        Fragment leftFragment = mBottomBar.getLeftFragment();
        if (leftFragment == null || leftFragment.getClass() != ExpCtfBtnFragment.class) {
            final ExpCtfBtnFragment expCtfBtnFragment = new ExpCtfBtnFragment();
            // Once the button fragment is created, an app event asks the certificate side to fill
            // R.id.fl_certificate. The event passes this page's fragment manager, the online exam
            // id and the created button.
            expCtfBtnFragment.setOnAfterCreateListener(new ExpCtfBtnFragment.OnAfterCreateListener() {
                @Override
                public void onAfterCreate() {
                    MapScriptable<String, Object> params = new MapScriptable<>();
                    params.put("object_id", mOnlineExamId);
                    params.put("FRAGMENT_MANAGER", getSupportFragmentManager());
                    params.put("FRAME_LAYOUT_ID", R.id.fl_certificate);
                    params.put("CTF_BTN", expCtfBtnFragment.getBtnCtf());
                    AppFactory.instance().triggerEvent(OnlinePrepareActivity.this, "EVENT_FILL_EXAM_WITH_CTF", params);
                }
            });
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addLeftBtnView(transaction, expCtfBtnFragment);
        }
        mLlCtf.setVisibility(View.VISIBLE);
        mBottomBar.showLeftBtnView();
    }

    /**
     * Only online-exam-type details show the time requirement; the type check reads
     * mOnlineExamDetail, which refreshView has already set to this same detail. A missing period
     * config leaves the row visible with its earlier text.
     */
    private void showExamTime(OnlineExamDetail onlineExamDetail) {
        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (!mOnlineExamDetail.isOnlineExamType()) {
            mLlTimeRequirement.setVisibility(View.GONE);
            return;
        }
        mLlTimeRequirement.setVisibility(View.VISIBLE);
        if (periodicExam != null) {
            PeriodConfig periodConfig = periodicExam.getPeriodConfig();
            if (periodConfig == null) {
                return;
            }
            String periodTime = getString(R.string.ele_exp_ped_date_to_date, TimeUtils.dateToYMDString(onlineExamDetail.getPeriodicExam().getStartTime()),
                    TimeUtils.dateToYMDString(onlineExamDetail.getPeriodicExam().getEndTime()));
            // Types 1 and 2 show the date range plus the period text, type 3 shows only the period
            // text, and type 0 shows the range with hours and minutes. Any other value leaves the
            // text unchanged.
            switch (periodConfig.getType()) {
                case 1:
                    mTvTimeRequirement.setText(periodTime + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                    break;
                case 2:
                    mTvTimeRequirement.setText(periodTime + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                    break;
                case 3:
                    mTvTimeRequirement.setText(PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                    break;
                case 0:
                    String freeTime = getString(R.string.ele_exp_ped_date_to_date, TimeUtils.dateToYMDhhmmString(onlineExamDetail.getPeriodicExam().getStartTime()),
                            TimeUtils.dateToYMDhhmmString(onlineExamDetail.getPeriodicExam().getEndTime()));
                    mTvTimeRequirement.setText(freeTime);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Before the exam, shows when answering opens, using the next session's start time or, failing
     * that, the periodic exam's next-session start; with neither, the row is hidden. Otherwise
     * shows when the current session closes, but only while its end time is still ahead of the
     * device clock.
     */
    @Override
    public void showFieldTime(OnlineExamDetail onlineExamDetail) {
        PeriodicExamSession periodicExamSession = onlineExamDetail.getPeriodicExamSession();

        String startTime;
        if (onlineExamDetail.isBeforeExam()) {
            if (onlineExamDetail.getNextPeriodicExamSession() != null) {
                startTime = onlineExamDetail.getNextPeriodicExamSession().getStartTime();
            } else {
                startTime = onlineExamDetail.getPeriodicExam().getNextSessionStartTime();
            }
            if (startTime != null) {
                mLlFieldTimeLayout.setVisibility(View.VISIBLE);
                mTvFieldTime.setText(getString(R.string.ele_exp_ped_open_answer, TimeUtils.dateToYMDhhmmString(startTime)));
            } else {
                mLlFieldTimeLayout.setVisibility(View.GONE);
            }
        } else {
            if (periodicExamSession != null) {
                mLlFieldTimeLayout.setVisibility(View.VISIBLE);
                // Compares against the device clock, not server time, so the device's own time
                // decides which branch runs.
                if (TimeUtils.formatLong(periodicExamSession.getEndTime()) > System.currentTimeMillis()) {
                    mTvFieldTime.setText(getString(R.string.ele_exp_ped_close_answer, TimeUtils.dateToYMDhhmmString(periodicExamSession
                            .getEndTime())));
                } else {
                    mLlFieldTimeLayout.setVisibility(View.GONE);
                }
            } else {
                mLlFieldTimeLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置该场考试成绩区域
     */
    private void setResult(OnlineExamDetail examDetail, float totalScore) {
        mTvResultStatus.setVisibility(View.GONE);
        if (isShowCurrentScore(examDetail)) {
            final UserExamSession session = examDetail.getUserExamSession();
            if (session == null) {
                return;
            }
            mRlResult.setVisibility(View.VISIBLE);
            mTvResultTitle.setText(R.string.ele_exp_ped_current_score);
            int status = session.getStatus();
            setResultStatusView(session);
            setCorrectCountView(session);
            setObjectScore(session);
            setSubjectScore(session);
            setDuration(session);
            setUserTotalScore(session, totalScore, getString(R.string.ele_exp_ped_current_score));
            if (mOnlineExamDetail.canAnalyse() && mOnlineExamDetail.showScore()) {
                // The boolean tells the presenter whether the session is in the reviewed status,
                // the same status 2 that setResultStatusView checks.
                mPresenter.getQuestionMarkAndAnalysisStrategy(session.getUserExamSessionId(), status == 2);
            }
        } else {
            if (examDetail.isEnablePassRule() && examDetail.getPassed() != null) {
                mRlResult.setVisibility(View.GONE);
                mLlAnswerCard.setVisibility(View.GONE);
                return;
            }
            UserExamSession session = examDetail.getHighestScoreUserExamSession();
            if (isShowFieldBestResult(session)) {
                session = examDetail.getHighestScoreUserExamSession();
                if (session == null) {
                    return;
                }
                mLlAnswerCard.setVisibility(View.GONE);
                mRlResult.setVisibility(View.VISIBLE);
                mTvResultTitle.setText(R.string.ele_exp_ped_online_best_score);
                setResultStatusView(session);
                setCorrectCountView(session);
                setObjectScore(session);
                setSubjectScore(session);
                setDuration(session);

                setUserTotalScore(session, totalScore, getString(R.string.ele_exp_ped_online_best_score));
                // The analyse entry on the best-result block needs an online config as well as
                // analysis and visible scores; otherwise it is hidden and the block is disabled.
                if (mPrepareConfig.isOnline() && mOnlineExamDetail.canAnalyse() && mOnlineExamDetail.showScore()) {
                    showAnalyseBtn(session.getUserExamSessionId());
                } else {
                    dismissAnalyseBtn();
                }
            } else {
                mRlResult.setVisibility(View.GONE);
                mLlAnswerCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reviewed sessions get a pass or fail label, and pending ones get one of two waiting labels.
     * The grade-waiting text appears only when the paper has subjective questions, the subjective
     * score is still null and isAutonomousMark holds. Any other status hides the label.
     */
    private void setResultStatusView(@NonNull UserExamSession userExamSession) {
        int status = userExamSession.getStatus();
        if (status == 2) { // 已批阅
            boolean isPass = userExamSession.isPassed();
            mTvResultStatus.setVisibility(View.VISIBLE);
            if (isPass) { // 已通过
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.ele_exp_color20));
                mTvResultStatus.setText(R.string.ele_exp_ped_pass);
            } else { // 未通过
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.ele_exp_color16));
                mTvResultStatus.setText(R.string.ele_exp_ped_not_pass);
            }
        } else if (status == 1) { // 待批阅

            if (hasSubject() && userExamSession.getSubjectiveScore() == null && isAutonomousMark()) {
                mTvResultStatus.setVisibility(View.VISIBLE);
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.color17));
                mTvResultStatus.setText(R.string.ele_exp_ped_result_status_wait_grade);
            } else {
                mTvResultStatus.setVisibility(View.VISIBLE);
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.color17));
                mTvResultStatus.setText(R.string.ele_exp_ped_status_wait_for_mark);
            }
        } else {
            mTvResultStatus.setVisibility(View.GONE);
        }
    }

    /**
     * When scores are hidden, shows the label with the not-shown text. Reviewed sessions show
     * correct over total with the correct count coloured. Unreviewed sessions show a dash in place
     * of the correct count.
     */
    private void setCorrectCountView(@NonNull UserExamSession userExamSession) {
        int status = userExamSession.getStatus();

        String correctCount = RtlUtil.isRtl() ? TITLE_SPACE + getString(R.string.ele_exp_ped_correct_count) : getString(R.string
                .ele_exp_ped_correct_count) + TITLE_SPACE;
        if (!mOnlineExamDetail.showScore()) {
            correctCount = RtlUtil.isRtl() ? getString(R.string.ele_exp_ped_online_not_show_score) + correctCount : correctCount +
                    getString(R.string.ele_exp_ped_online_not_show_score);
            mTvResultCorrectCount.setText(correctCount);
            return;
        }
        int questionNum = userExamSession.getTotalQuestionNumber();
        if (status == 2) {
            int correctNum = userExamSession.getCorrectQuestionNumber();
            SpannableString spanString;
            // Right-to-left case: with 7 correct out of 10, the text is "10/7" followed by the
            // label. The span starts after the three-character prefix "10/" and covers the single
            // digit 7.
            if (RtlUtil.isRtl()) {
                String prefix = questionNum + "/";
                spanString = new SpannableString(questionNum + "/" + correctNum + correctCount);
                spanString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color20)), prefix.length(),
                        prefix.length() + String.valueOf(correctNum).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Left-to-right case: with label L and 7 correct out of 10, the text is "L
                // 7/10". The span starts at L's length plus 3 and covers the single digit 7.
                int start = correctCount.length();
                spanString = new SpannableString(correctCount + correctNum + "/" + questionNum);
                spanString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color20)), start,
                        start + String.valueOf(correctNum).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvResultCorrectCount.setText(spanString);
        } else {
            correctCount = RtlUtil.isRtl() ? questionNum + "/-" + correctCount : correctCount + "-/" + questionNum;
            mTvResultCorrectCount.setText(correctCount);
        }
    }

    /**
     * Hides the value, unit and ring when scores are hidden. Reviewed sessions colour the result
     * by pass or fail, and the ring shows either the accuracy or the score as a percentage of the
     * total. Pending sessions show "?" with an empty ring and a description naming why they wait.
     * Other statuses leave the value and ring as they were.
     */
    private void setUserTotalScore(@NonNull UserExamSession userExamSession, float totalScore, String title) {
        boolean showScore = mOnlineExamDetail.showScore();
        mTvResultUnit.setVisibility(showScore ? View.VISIBLE : View.GONE);
        mTvResultValue.setVisibility(showScore ? View.VISIBLE : View.GONE);
        mRpbResult.setVisibility(showScore ? View.VISIBLE : View.GONE);

        if (!showScore) {
            return;
        }

        int status = userExamSession.getStatus();


        if (status == 2) {
            mTvResultUnit.setVisibility(View.VISIBLE);
            int colorId;
            if (userExamSession.isPassed()) {
                colorId = R.color.ele_exp_color20;
            } else {
                colorId = R.color.ele_exp_color13;
            }
            float userScore;
            int progress;
            if (mPassModel == 1 || mPassModel == 2) {
                progress = userExamSession.getAccuracy();
                //设置展示的正确率百分比分值
                mTvResultValue.setText(String.valueOf(progress));
                // The screen reader reads the title, value and percent sign together; the unit
                // view is excluded so the sign is not read twice.
                mTvResultValue.setContentDescription(title + progress + "%");
                mTvResultUnit.setText("%");
                AccessibilityUtils.setNoAccessibility(mTvResultUnit);
            } else {
                userScore = userExamSession.getScore();
                String score = NumberUtil.decimalFormatScore(userScore, 1);
                mTvResultValue.setText(score);
                mTvResultValue.setContentDescription(title + score);
                mTvResultUnit.setText(R.string.ele_exp_ped_score_unit);
                // The score is clamped to the total before the ratio, so 120 of 100 gives 100 and
                // 85 of 100 gives 85. The int cast truncates, so 33.3 of 100 gives 33.
                if (userScore > totalScore) {
                    userScore = totalScore;
                }
                progress = (int) (userScore / totalScore * 100);
            }
            mTvResultValue.setTextColor(getResources().getColor(colorId));
            mRpbResult.setFgColor(colorId);
            //设置进度条上的分值
            mRpbResult.setPerCent(progress);

        } else if (status == 1) { // 待批阅
            String contentDescription = title;
            if (hasSubject() && userExamSession.getSubjectiveScore() == null && isAutonomousMark()) {
                contentDescription += getString(R.string.ele_exp_ped_result_status_wait_grade);
            } else {
                contentDescription += getString(R.string.ele_exp_ped_status_wait_for_mark);
            }
            //展示单位
            mTvResultUnit.setVisibility(View.VISIBLE);
            // The unit still follows the pass model while the value is unknown, so the layout
            // matches what the reviewed result will show.
            if (mPassModel == 1 || mPassModel == 2) {
                mTvResultUnit.setText("%");
            } else {
                mTvResultUnit.setText(R.string.ele_exp_ped_score_unit);
            }
            //设置进度条上的分值
            mRpbResult.setPerCent(0);
            mTvResultValue.setTextColor(getResources().getColor(R.color.ele_exp_color5));
            mTvResultValue.setText("?");
            mTvResultValue.setContentDescription(contentDescription);
        }
    }

    /**
     * Shown only for online-exam-type details with visible scores and at least one objective
     * question. A null objective score shows a dash; otherwise the score is shown with one decimal
     * and the unit. The label and value swap order under right-to-left.
     */
    private void setObjectScore(@NonNull UserExamSession userExamSession) {
        if (!mOnlineExamDetail.showScore() || !mOnlineExamDetail.isOnlineExamType()) {
            mTvResultObjectScore.setVisibility(View.GONE);
            return;
        }
        if (hasObject()) {
            mTvResultObjectScore.setVisibility(View.VISIBLE);
        } else {
            mTvResultObjectScore.setVisibility(View.GONE);
            return;
        }
        String objectScore = RtlUtil.isRtl() ? TITLE_SPACE + getString(R.string.ele_exp_ped_object) : getString(R.string.ele_exp_ped_object) + TITLE_SPACE;
        if (userExamSession.getObjectiveScore() == null) {
            objectScore = RtlUtil.isRtl() ? "-" + objectScore : objectScore + "-";
        } else {
            objectScore = RtlUtil.isRtl() ? getString(R.string.ele_exp_ped_score_unit) + NumberUtil.decimalFormatScore(userExamSession
                    .getObjectiveScore(), 1) + objectScore : objectScore + NumberUtil.decimalFormatScore(userExamSession.getObjectiveScore()
                    , 1) + getString(R.string.ele_exp_ped_score_unit);
        }
        mTvResultObjectScore.setText(objectScore);
    }


    /**
     * Follows the same rules as setObjectScore, but reads the subjective question stats and the
     * subjective score.
     */
    private void setSubjectScore(@NonNull UserExamSession userExamSession) {
        if (!mOnlineExamDetail.showScore() || !mOnlineExamDetail.isOnlineExamType()) {
            mTvResultSubjectScore.setVisibility(View.GONE);
            return;
        }
        if (hasSubject()) {
            mTvResultSubjectScore.setVisibility(View.VISIBLE);

        } else {
            mTvResultSubjectScore.setVisibility(View.GONE);
            return;
        }
        String subjectScore = RtlUtil.isRtl() ? TITLE_SPACE + getString(R.string.ele_exp_ped_subject) : getString(R.string
                .ele_exp_ped_subject) + TITLE_SPACE;
        if (userExamSession.getSubjectiveScore() == null) {
            subjectScore = RtlUtil.isRtl() ? "-" + subjectScore : subjectScore + "-";
        } else {
            subjectScore = RtlUtil.isRtl() ? getString(R.string.ele_exp_ped_score_unit) + NumberUtil.decimalFormatScore(userExamSession
                    .getSubjectiveScore(), 1) + subjectScore : subjectScore + NumberUtil.decimalFormatScore(userExamSession
                    .getSubjectiveScore(), 1) + getString(R.string.ele_exp_ped_score_unit);
        }
        mTvResultSubjectScore.setText(subjectScore);
    }

    /**
     * Hides the row when the fixed cost time is not positive. Otherwise it formats that time with
     * DateUtils.formatRemainTime and places it after the label, or before it under right-to-left.
     */
    private void setDuration(@NonNull UserExamSession session) {
        if (session.getFixCostTime() > 0) {
            mTvResultTime.setVisibility(View.VISIBLE);
        } else {
            mTvResultTime.setVisibility(View.GONE);
            return;
        }
        String duration = RtlUtil.isRtl() ? DateUtils.formatRemainTime(getActivity(), session.getFixCostTime()) +
                TITLE_SPACE + getString(R.string.ele_exp_ped_duration_title) : getString(R.string.ele_exp_ped_duration_title) +
                TITLE_SPACE + DateUtils.formatRemainTime(getActivity(), session.getFixCostTime());
        mTvResultTime.setText(duration);
    }

    /**
     * True only when the page was reached from a score result or a game response and the current
     * session is pending (1) or reviewed (2). A missing session counts as status 0, which gives
     * false.
     */
    private boolean isShowCurrentScore(OnlineExamDetail onlineExamDetail) {
        boolean result = false;
        final UserExamSession session = onlineExamDetail.getUserExamSession();
        int status = session == null ? 0 : session.getStatus();
        if ((mIsFromScoreResultActivity || mIsFromGameResponseActivity) && (status == 2 || status == 1)) {
            result = true;
        }
        return result;
    }

    private boolean isShowFieldBestResult(UserExamSession session) {
        return session != null && !TextUtils.isEmpty(session.getSubmitTime()); // 用户已答题时才显示本场最高分信息
    }

    /**
     * The history row is always visible; onClick blocks it with a message when scores are hidden.
     */
    private void setHistoryBtnState() {
        mRlHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The ranking row follows the rank switch in the biz-view config on every refresh.
     */
    private void setRankingBtnState(OnlineExamDetail onlineExamDetail) {
        if (BizViewUtil.rankEnabled(onlineExamDetail.getBizViewConfig())) {
            mRlRankingLayout.setVisibility(View.VISIBLE);
        } else {
            mRlRankingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the analyse label and arrow and makes the result block clickable. Each tap builds the
     * analysis config from the detail at tap time: the Q&A switch, sub-question and
     * collect-question flags, and business-fragment params carrying the exam name, online exam id
     * and session id. The floating buttons keep feedback on and mark off.
     */
    @Override
    public void showAnalyseBtn(final String sessionId) {
        mTvAnalyse.setVisibility(View.VISIBLE);
        mIvAnalyse.setVisibility(View.VISIBLE);
        mRlResult.setEnabled(true);

        mRlResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                boolean isShowQa = ExpCoreUtil.isFaqEnabled(mOnlineExamDetail.getModuleSettings(), mOnlineExamDetail.getBizViewConfig());
                ExpFloatBtnConfig.Builder buttonBuilder = new ExpFloatBtnConfig.Builder()
                        .setShowFeedback(true)
                        .setShowMark(false)
                        .setShowQa(isShowQa);
                if (isShowQa) {
                    buttonBuilder.setQaParam(ExpCoreUtil.generateQaParams("online_exam", mOnlineExamId, null,
                            null, "exam3_biz_view", mPresenter.getExamName(), mOnlineExamId));
                }
                BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
                businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);
                MapScriptable<String, Serializable> mapScriptable = new MapScriptable<>();
                mapScriptable.put("exam_name", mPresenter.getExamName());
                mapScriptable.put("online_exam_id", mOnlineExamId);
                mapScriptable.put("session_id", sessionId);
                businessFragmentConfig.setFragmentParams(mapScriptable);
                boolean isShowSubQuestion = false;
                if (mOnlineExamDetail != null) {
                    PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
                    if (periodicExamSession != null) {
                        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                        if (exam != null) {
                            ExamPaperStrategy examPaperStrategy = exam.getExamPaperStrategy();
                            // Uses the same SHOW_SUB_QUESTION and collect-question rules as
                            // showAnswerCard, but reads them when the block is tapped, so a detail
                            // refreshed since then is used.
                            isShowSubQuestion = examPaperStrategy != null && "SHOW_SUB_QUESTION"
                                    .equals(examPaperStrategy.getAnswerSheetMode());
                        }
                    }
                }
                boolean isCollectQuestion = false;
                if (mOnlineExamDetail != null) {
                    OnlineExam onlineExam = mOnlineExamDetail.getOnlineExam();
                    if (onlineExam != null) {
                        AnswerConfig answerConfig = onlineExam.getAnswerConfig();
                        isCollectQuestion = answerConfig != null && answerConfig.isCollectQuestion();
                    }
                }
                StandardAnalyseContainerActivity.launch(OnlinePrepareActivity.this, new StandardAnalyseContainerConfig.Builder()
                        .setSessionId(sessionId)
                        .setShowSubQuestion(isShowSubQuestion)
                        .setCollectQuestion(isCollectQuestion)
                        .setOnlineExamId(mOnlineExamId)
                        .setDramaDirectorClass(OnlineDramaAnalyseDirector.class)
                        .setBusinessFragmentConfig(businessFragmentConfig)
                        .setFloatBtnConfig(buttonBuilder.build())
                        .setExamName(mPresenter.getExamName())
                        .setResultMode(ResultShowModeUtil.get(mOnlineExamDetail))
                        .build());
            }
        });
    }

    /**
     * Disabling the block stops taps, but the listener from an earlier showAnalyseBtn stays
     * attached until showAnalyseBtn replaces it.
     */
    @Override
    public void dismissAnalyseBtn() {
        mTvAnalyse.setVisibility(View.GONE);
        mIvAnalyse.setVisibility(View.GONE);
        mRlResult.setEnabled(false);
    }

    /**
     * A sticky event, cleared on receipt so it is handled once; the flag makes the next setResult
     * show the current session.
     */
    @ReceiveEvents(name = "ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT")
    private void fromScoreResultActivity() {
        EventBus.clearStickyEvents("ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT");
        mIsFromScoreResultActivity = true;
    }

    /**
     * Closes the page after an exam completes. The flag makes onBackPressed skip the AI tip, and
     * the reload flag is cleared because the page is leaving.
     */
    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE")
    private void fromResultToClosePrepare() {
        EventBus.clearStickyEvents("ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE");

        mIsCloseAfterCompleteExam = true;
        mIsRefreshByResume = false;
        onBackPressed();
    }

    /**
     * Only marks the page for a reload; the reload itself happens on the next onReadyResume.
     */
    @ReceiveEvents(name = "ele.exp.ped.refresh_prepare_fragment")
    private void refreshStatus() {
        ExpLog.d(TAG, "refreshStatus");
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        mIsRefreshByResume = true;
    }

    /**
     * Reveals the tip whose tap scrolls down to the certificate block.
     */
    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_CTF_APPLICABLE")
    private void showCtfTip() {
        mTvApplyCtfTip.setVisibility(View.VISIBLE);
    }

    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_SCROLL_TO_TOP")
    private void scrollToTop() {
        mSvDescription.smoothScrollTo(0, 0);
    }

    /**
     * Picks the answer path from the boolean payload: true leads to the normal answer page, false
     * to the game one. The sticky event is cleared first so it runs once.
     */
    @ReceiveEvents(name = "ele_exp_core_go_answer_response_mode_page")
    private void goResponsePage(boolean isNormalExam) {
        EventBus.clearStickyEvents("ele_exp_core_go_answer_response_mode_page");
        if (isNormalExam) {
            mPresenter.goNormalAnswerPage();
        } else {
            mPresenter.goGameAnswerPage();
        }
    }

    /**
     * Counts down to the next exam inside the response button. The tip is cleared, the button
     * disabled and loading turned off, and the content shows the remaining time once a second;
     * when the count ends, the presenter switches to the next exam. A non-positive time only
     * cancels any running timer.
     */
    @Override
    public void startNextExamCountDown(long time) {
        destroyTimer();
        if (time <= 0) {
            return;
        }
        mStatusBtnFragment.setTip(null);
        // Nothing in this countdown enables the button again; that takes a later
        // setResponseBtnContent or setResponseBtnEnable.
        setResponseBtnEnable(false);
        showResponseLoading(false);
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms remaining shows as 59 seconds.
                mStatusBtnFragment.setContent(DateUtils.formatHmsTime(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mPresenter.changeToNextExam();
            }
        }.start();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void goToUploadListActivity(ArrayList<PeriodicUploadTaskInfo> periodicUploadTaskInfos) {
        AttachmentUploadActivity.launch(this, periodicUploadTaskInfos, true);
    }

    /**
     * Replaces the header's right view with a share button and gives it a screen-reader label.
     * This also replaces a bell or cart bound there earlier.
     */
    @Override
    public void showShareBtn() {
        mSimpleHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share2, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickShareBtn(getActivity());
            }
        });
        mSimpleHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }

    @Override
    public void showAnswerModeDialog() {
        AnswerModeChooseDialogFragment.showDialog(getSupportFragmentManager());
    }

    @Override
    public void setIsFromGameResponseActivity(boolean isFromGameResponseActivity) {
        mIsFromGameResponseActivity = isFromGameResponseActivity;
    }

    /**
     * Cancels the timer without clearing the field; calling cancel on a finished CountDownTimer
     * does nothing.
     */
    private void destroyTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void setResponseBtnContent(String content, boolean enable) {
        setResponseBtnContent(content, null, enable);
    }

    /**
     * Makes sure the button fragment is in the bottom bar before writing the content, tip and
     * enabled state. It then registers this activity as the listener again and clears the loading
     * state. The two-argument form passes a null tip.
     */
    @Override
    public void setResponseBtnContent(String content, String tip, boolean enable) {
        showResponseBtnFragment();
        mStatusBtnFragment.setContent(content);
        mStatusBtnFragment.setTip(tip);
        setResponseBtnEnable(enable);
        mStatusBtnFragment.setOnClickListener(this);
        showResponseLoading(false);
    }

    @Override
    public void setResponseBtnEnable(boolean enable) {
        mStatusBtnFragment.setEnabled(enable);
    }

    /**
     * Hides the enroll button and adds the shared button fragment only when the right slot does
     * not hold an ExpResponseBtnFragment, matched by exact class. Repeated calls therefore do not
     * stack fragments.
     */
    @Override
    public void showResponseBtnFragment() {
        mBottomBar.hideEnrollBtnView();
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, mStatusBtnFragment);
        }
    }

    /**
     * The container is filled once: the fragment is created only while the container has no
     * children. Its creation gets this activity's hashCode, the same value onPayInfoEvent and
     * onShowBuyBtnEvent require in their payloads.
     */
    @Override
    public void showDiscountInfoView(boolean show) {
        if (mFlDiscountInfoContainer != null) {
            if (show) {
                mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
                int childCount = mFlDiscountInfoContainer.getChildCount();
                if (childCount <= 0) {
                    Fragment discountInfoFragment = PayUtils.getDiscountInfoFragment(this, mOnlineExamId, hashCode());
                    if (discountInfoFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_discount_info_container, discountInfoFragment);
                        transaction.commit();
                    }
                }
            } else {
                mFlDiscountInfoContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPriceInfoView(boolean show) {
        if (mFlPriceContainer != null) {
            if (show) {
                mFlPriceContainer.setVisibility(View.VISIBLE);
            } else {
                mFlPriceContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPriceType(boolean isFree) {
        if (mTvFree != null && mFlPriceNotFreeContainer != null) {
            if (isFree) {
                mTvFree.setVisibility(View.VISIBLE);
                mFlPriceNotFreeContainer.setVisibility(View.GONE);
            } else {
                // Just as in showDiscountInfoView, the price fragment is created only while its
                // container is empty, and it is tagged with this page's hashCode.
                int childCount = mFlPriceNotFreeContainer.getChildCount();
                if (childCount <= 0) {
                    Fragment priceAndVIPInfoFragment = PayUtils.getPriceAndVIPInfoFragment(this, mOnlineExamId, hashCode());
                    if (priceAndVIPInfoFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_price, priceAndVIPInfoFragment);
                        transaction.commit();
                    }
                }

                mTvFree.setVisibility(View.GONE);
                mFlPriceNotFreeContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showVipInfoView(boolean show) {
        if (mFlDiscountAndVipContainer != null) {
            if (show) {
                // Also filled only once, while the container is empty; hiding keeps the fragment,
                // so showing again reuses it.
                int childCount = mFlDiscountAndVipContainer.getChildCount();
                if (childCount <= 0) {
                    Fragment discountAndOpenVipFragment = PayUtils.getDiscountAndOpenVipFragment(this, mOnlineExamId, hashCode());
                    if (discountAndOpenVipFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_discount_and_vip_container, discountAndOpenVipFragment);
                        transaction.commit();
                    }
                }
                mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
            } else {
                mFlDiscountAndVipContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPayinfoDivider(boolean show) {
        if (mVPayInfoDivider != null) {
            if (show) {
                mVPayInfoDivider.setVisibility(View.VISIBLE);
            } else {
                mVPayInfoDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEnrollInfoView(boolean show) {
        if (mFlEnrollInfoContainer != null) {
            if (show) {
                // The enroll fragment follows the same fill-once rule, and its divider is shown
                // and hidden together with the container.
                int enrollChildCount = mFlEnrollInfoContainer.getChildCount();
                if (enrollChildCount <= 0) {
                    Fragment enrollInfoFragment = EnrollUtils.getEnrollInfoFragment(this, mOnlineExamId, hashCode());
                    if (enrollInfoFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_enroll_info_container, enrollInfoFragment);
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
    }

    /**
     * Shares the header's right view with the reminder bell and the share button; whichever binds
     * last wins, and false clears the view.
     */
    @Override
    public void showCart(boolean isShowBuy) {
        if (mSimpleHeader != null) {
            if (isShowBuy) {
                mSimpleHeader.bindRightView(R.drawable.ele_exp_ped_ic_cart, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayUtils.gotoCartActivity(OnlinePrepareActivity.this);
                    }
                });
            } else {
                mSimpleHeader.bindRightView(0, "", null);
            }
        }
    }

    /**
     * 开始继续考试倒计时
     *
     * @param ms 毫秒
     */
    @Override
    public void startContinueTimeCount(long ms) {
        destroyTimer();
        if (ms <= 0) {
            mStatusBtnFragment.setRawTip("00:00");
            return;
        }
        mCountDownTimer = new CountDownTimer(ms, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                mStatusBtnFragment.setRawTip(formatTime(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mStatusBtnFragment.setRawTip("00:00");
            }
        }.start();
    }

    @Override
    public void showExamRemindStatus(boolean isClose) {
        if (isClose) {
            mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification);
        } else {
            mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification_off);
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds. 125 gives "02:05", 3725 gives
     * "01:02:05", and 86400 or more (24 hours and up) returns the over-24h string.
     */
    private String formatTime(long second) {
        int second1 = (int) (second % 60);
        int min = (int) (second / 60 % 60);
        int hour = (int) (second / 3600);
        if (hour <= 0) {
            return String.format("%02d:%02d", min, second1);
        }
        if (hour < 24) {
            return String.format("%02d:%02d:%02d", hour, min, second1);
        }
        return getString(R.string.ele_exp_ped_over_24h);
    }


    @Override
    public void setIsRefreshByResume(boolean isRefreshByResume) {
        mIsRefreshByResume = isRefreshByResume;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSrlPrepare.setRefreshing(isRefreshing);
    }

    /**
     * Ending a load also stops the pull-to-refresh spinner, which is how a reload started in
     * onReadyResume is turned off.
     */
    @Override
    public void setLoadingIndicator(boolean isLoading) {
        if (isLoading) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    /**
     * Retry calls the presenter's start again, the same entry point as the first load.
     */
    @Override
    public void showErrorIndicator(Throwable e) {
        mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String tip) {
        showMessage(tip);
    }

    /**
     * Hides the response and certificate buttons before showing enrollment. A null fragment is
     * still passed to addEnrollBtnView, and the method returns. A non-null fragment is added only
     * when the enroll slot is empty; otherwise the presenter refreshes the existing one, which is
     * shown again, and the passed fragment goes unused.
     */
    @Override
    public void setEnrollBtn(Fragment fragment) {
        if (mBottomBar != null) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                mBottomBar.addEnrollBtnView(transaction, fragment);
                return;
            }
            int enrollViewChildCount = mBottomBar.getEnrollViewChildCount();
            if (enrollViewChildCount <= 0) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                mBottomBar.addEnrollBtnView(transaction, fragment);
            } else {
                mPresenter.refreEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        }
    }

    @Override
    public void onItemClick(int itemId) {
        // Uses one global fast-click guard, not one keyed by id as in onClick.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (R.id.ele_exp_menu_item_wrong_question == itemId) {
            // The wrong-question book opens only when both the detail and its online exam exist,
            // using the online exam's name and id.
            if (mOnlineExamDetail != null) {
                final OnlineExam onlineExam = mOnlineExamDetail.getOnlineExam();
                if (onlineExam != null) {
                    ExamPlayerAnalyticsUtil.errorBookClick(mPresenter.getExamId());
                    GoPageHelper.toWqOnlineExamList(this, onlineExam.getName(), onlineExam.getId());
                }
            }

        } else if (R.id.ele_exp_menu_item_faq == itemId) {
            // The online exam id fills both id arguments of the FAQ page.
            GoPageHelper.goPageToFaq(this, mOnlineExamId, mOnlineExamId, mPresenter.getExamName(), "online_exam",
                    null, "exam3_biz_view", null, "com.nd.sdp.component.elearning-exam-player");
        } else if (R.id.ele_exp_menu_item_upload_list == itemId) {
            mPresenter.onClickUploadList();
        }
    }

    /**
     * Does the same as a tap on tv_response in onClick.
     */
    @Override
    public void onBtnClick() {
        mPresenter.clickResponseBtn();
    }

    /**
     * Broadcast events are filtered by the hashCode this activity passed when it created the pay
     * and enroll fragments. Another open prepare page with a different code ignores them. A
     * missing payload, missing key or missing activity also returns early.
     */
    @ReceiveEvents(name = "ele.exp.ped.isShowPayInfo")
    private void onPayInfoEvent(MapScriptable<String, ?> mapScriptable) {
        if (mapScriptable == null) {
            return;
        }
        if (!mapScriptable.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }
        int hashCode = (Integer) mapScriptable.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (getActivity() == null || hashCode != hashCode()) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.refreshEnrollInfo(mapScriptable);
        }
    }

    /**
     * Uses the same hashCode filter as onPayInfoEvent. The cart is updated only when the payload
     * carries the show-buy key.
     */
    @ReceiveEvents(name = "ele.exp.ped.isShowBuyBtn")
    private void onShowBuyBtnEvent(MapScriptable<String, ?> mapScriptable) {
        if (mapScriptable == null) {
            return;
        }
        if (!mapScriptable.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }
        int hashCode = (Integer) mapScriptable.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (getActivity() == null || hashCode != hashCode()) {
            return;
        }
        if (mapScriptable.containsKey("KEY_ELENROLL_IS_SHOW_BUY_BTN")) {
            showCart((Boolean) mapScriptable.get("KEY_ELENROLL_IS_SHOW_BUY_BTN"));
        }

    }

    /**
     * Set when an AI command starts answering. The next onReadyResume clears it and skips its
     * reload or upload check once.
     */
    private boolean mIsGoToExamFromAi;

    /**
     * Acts only when the payload's periodic exam id matches the exam on screen. The sticky event
     * is then cleared so it runs once, and the response click is run as if the user tapped it.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_go_to_exam")
    private void goToExam(MapScriptable<String, ?> mapScriptable) {
        if (mapScriptable == null) {
            return;
        }
        if (!mapScriptable.containsKey("periodic_exam_id")) {
            return;
        }
        String periodicExamId = (String) mapScriptable.get("periodic_exam_id");
        if (mOnlineExamDetail == null) {
            return;
        }
        PeriodicExam periodicExam = mOnlineExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            return;
        }
        if (!periodicExam.getId().equals(periodicExamId)) {
            return;
        }
        EventBus.clearStickyEvents("ele_exp_core_ai_go_to_exam");
        mIsGoToExamFromAi = true;
        mPresenter.clickResponseBtn();
    }

    /**
     * The AI side targets a page by hashCode. Both sides are compared as strings, so either an
     * Integer or a String payload can match.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_finish_current_page")
    private void finishPage(MapScriptable<String, ?> mapScriptable) {
        if (mapScriptable == null) {
            return;
        }
        if (!mapScriptable.containsKey("hash_code")) {
            return;
        }
        String hashCodeStr = String.valueOf(mapScriptable.get("hash_code"));
        if (String.valueOf(this.hashCode()).equals(hashCodeStr)) {
            finish();
        }
    }

    /**
     * Acts when the online exam id matches. The AI character speaks the back notice, and the flag
     * stops onBackPressed from asking again. After 3 seconds the character is hidden and the page
     * closes, and errors from the timer are ignored.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_finish_online_exam_prepare_count_down")
    private void finishPageCountDown(MapScriptable<String, ?> mapScriptable) {
        if (mapScriptable == null) {
            return;
        }
        if (!mapScriptable.containsKey("online_exam_id")) {
            return;
        }
        String onlineExamId = (String) mapScriptable.get("online_exam_id");
        if (mOnlineExamDetail == null) {
            return;
        }
        if (mOnlineExamDetail.getExamId().equals(onlineExamId)) {
            mIsBackAiShowed = true;
            AIManager.getInstance().show3dCharacterTalk(getString(R.string.ele_exp_ped_notice_back_2), null, 3, false);
            Observable.timer(3, TimeUnit.SECONDS)
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            AIManager.getInstance().hide3dCharacterAction();
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

        }
    }

    /**
     * Clears the sticky event before checking the payload, so even an incomplete payload is
     * consumed. A complete one is stored in the AI database as a shown tip for that exam and user,
     * and only failures are logged.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_last_time_not_show_anymore")
    private void onAiLastTimeNotShowAnymore(MapScriptable<String, ?> mapScriptable) {
        EventBus.clearStickyEvents("ele_exp_core_ai_last_time_not_show_anymore");
        if (mapScriptable == null) {
            return;
        }
        if (!mapScriptable.containsKey("periodic_exam_id") || !mapScriptable.containsKey("user_id")) {
            return;
        }
        String examId = (String) mapScriptable.get("periodic_exam_id");
        String userId = (String) mapScriptable.get("user_id");
        ExamLastTimeTipInfo examLastTimeTipInfo = new ExamLastTimeTipInfo();
        examLastTimeTipInfo.setId(examId);
        examLastTimeTipInfo.setUserId(userId);
        examLastTimeTipInfo.setShowed(true);
        getDataLayer().getAiDbService()
                .saveExamLastTimeTipInfo(examLastTimeTipInfo)
                .compose(applyIoSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, throwable.toString());
                    }
                });
    }

    /**
     * True only when the detail, session, exam and mark strategy all exist and the subjective mark
     * strategy equals 2. Any missing link gives false.
     */
    private boolean isAutonomousMark() {
        if (mOnlineExamDetail != null) {
            PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession
                        .getExam();
                if (exam != null) {
                    MarkStrategy markStrategy = exam.getMarkStrategy();
                    if (markStrategy != null) {
                        if (markStrategy.getSubjectiveMarkStrategy() == 2) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the paper's objective stats exist with at least one question; setObjectScore uses
     * it to decide whether to show its row.
     */
    private boolean hasObject() {
        if (mOnlineExamDetail != null) {
            UserPaperMarkStat userPaperMarkStat = mOnlineExamDetail.getUserPaperMarkStat();
            if (userPaperMarkStat != null) {
                QuestionStat objectStats = userPaperMarkStat.getObjectStats();
                return objectStats != null && objectStats.getQuestionCount() > 0;
            }
        }
        return false;
    }

    /**
     * True when the paper's subjective stats exist with at least one question. It decides the
     * subjective row and, with isAutonomousMark, which waiting text is shown.
     */
    private boolean hasSubject() {
        if (mOnlineExamDetail != null) {
            UserPaperMarkStat userPaperMarkStat = mOnlineExamDetail.getUserPaperMarkStat();
            if (userPaperMarkStat != null) {
                QuestionStat subjectStats = userPaperMarkStat.getSubjectStats();
                return subjectStats != null && subjectStats.getQuestionCount() > 0;
            }
        }
        return false;
    }

    /**
     * Once true, back presses leave directly instead of asking the presenter for the AI back tip.
     * afterCreate resets it and finishPageCountDown sets it.
     */
    private boolean mIsBackAiShowed;

    /**
     * With AI tips on, the 3D component present and no tip shown yet, a normal back asks the
     * presenter for the AI tip instead of leaving. A close after exam completion leaves directly.
     * Every case that leaves also logs the exit, and the completion flag is reset so it covers a
     * single back press.
     */
    @Override
    public void onBackPressed() {
        if (AIManager.getInstance().isAiTipEnabled() && ComponentHelper.is3DCharacterComponentExist() && !mIsBackAiShowed) {
            if (!mIsCloseAfterCompleteExam) {
                mPresenter.showAiBackTip();
            } else {
                super.onBackPressed();
                ExamPlayerAnalyticsUtil.outPage(mPresenter.getExamId());
            }
        } else {
            super.onBackPressed();
            ExamPlayerAnalyticsUtil.outPage(mPresenter.getExamId());
        }
        mIsCloseAfterCompleteExam = false;
    }

    /**
     * Ignores payloads that are not ExamPassedTipInfo or that belong to another online exam. A
     * match clears the sticky event and passes the info to the presenter to save.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_exam_passed_showed")
    private void onExamPassedShowed(Object object) {
        if (object instanceof ExamPassedTipInfo) {
            String onlineExamId = mPrepareConfig.getOnlineExamId();
            ExamPassedTipInfo examPassedTipInfo = (ExamPassedTipInfo) object;
            if (onlineExamId.equals(examPassedTipInfo.getId())) {
                EventBus.clearStickyEvents("ele_exp_core_ai_exam_passed_showed");
                mPresenter.saveExamPassedInfo(examPassedTipInfo);
            }
        }
    }

    /**
     * Zero animations in both directions make every close of this page instant, including closes
     * from the AI and completion events.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Only the state reaches the presenter. The biz object id is not checked, so any upload change
     * triggers the call.
     */
    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String bizObjectId, String state) {
        mPresenter.onUploadStateChanged(state);
    }

    private boolean isMarkCando() {
        return true;

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

/*
 * Shows the screen a user sees before answering a questionnaire. It loads the questionnaire detail
 * through a presenter and shows the cover, name, closing rule and a share button, plus a response
 * button in the bottom bar; it also opens the history and instruction screens. The control flow is
 * launch writes the id extra, afterCreate binds views and then starts the presenter, and the
 * presenter calls back into the view methods here (loading, refreshView, response button state).
 * Details reload on resume after a response was started, and the presenter's subscriptions are
 * dropped in onStop.
 */
package com.nd.ele.android.exp.questionnaire.vp.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;
import com.nd.ele.android.exp.questionnaire.vp.history.QuestionnaireHistoryActivity;
import com.nd.ele.android.exp.questionnaire.vp.history.QuestionnaireHistoryConfig;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

public class QuestionnairePrepareActivity extends QuestionnaireBaseActivity implements QuestionnairePrepareContract.View, View.OnClickListener {

    /**
     * The same key serves as the Intent extra written by launch and as the Restore key on
     * mQuestionnaireId.
     */
    private static final String QUESTIONNAIRE_ID = "questionnaire_id";
    private static final String TAG = QuestionnairePrepareActivity.class.getSimpleName();

    @Restore(QUESTIONNAIRE_ID)
    private String mQuestionnaireId;
    private QuestionnairePreparePresenter mPresenter;
    private ExpComSkinHeader mSimpleHeader;
    private LoadingAndTipView mLoadingAndTipView;
    private ScrollView mSvDescription;
    private ImageView mIvCover;
    private TextView mTvHistory;
    private TextView mTvInstruction;
    private TextView mTvCloseRuleTitle;
    private TextView mTvCloseRuleValue;
    private SwipeRefreshLayoutPlus mSrlPrepare;
    private RelativeLayout mRlHistoryLayout;
    private RelativeLayout mRlInstructionLayout;
    private BottomBar mBottomBar;
    /**
     * Created when the field is initialised, so the click listener, content and enabled state can
     * be set before showResponseBtnFragment adds this single instance to the bottom bar.
     */
    private ExpResponseBtnFragment mResponseBtnFragment = new ExpResponseBtnFragment();
    private String mQuestionnaireName;
    private String mInstructionContent;
    /**
     * Set by startResponse or by the presenter through setIsRefreshByResume, and consumed once in
     * onReadyResume to reload the detail.
     */
    private boolean mIsRefreshByResume;
    private QuestionnaireDetailVo mQuestionnaireDetail;
    /**
     * True from onPause until the end of the next onReadyResume, so resume can tell that the
     * screen was left mid-refresh.
     */
    private boolean mIsOnPause;

    /**
     * @param context {@link Context}
     * @param questionnaireId 问卷Id
     * @description 打开问卷引导页
     */
    public static void launch(Context context, String questionnaireId) {
        Intent intent = new Intent(context, QuestionnairePrepareActivity.class);
        intent.putExtra(QUESTIONNAIRE_ID, questionnaireId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_questionnaire_activity_prepare;
    }

    @Override
    protected void afterCreate(Bundle arg0) {
        super.afterCreate(arg0);
        initView();
        initClickEvent();
        initPresenter();
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        // Reloads in two cases: a pending refresh flag, or a pause while the refresh spinner was
        // still showing, since onStop's unSubscribe may have cancelled that request.
        if (mIsRefreshByResume) {
            // Cleared before reloading so that each flag causes one reload only.
            mIsRefreshByResume = false;
            mSrlPrepare.setRefreshing(true);
            mPresenter.getQuestionnaireDetail();
        } else if (mIsOnPause && (mSrlPrepare != null && mSrlPrepare.isRefreshing())) {
            mIsRefreshByResume = false;
            mSrlPrepare.setRefreshing(true);
            mPresenter.getQuestionnaireDetail();
        }

        if (mIsOnPause) {
            mIsOnPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops presenter work while the screen is not visible; the null check covers a stop
        // before afterCreate created the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }


    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSvDescription = (ScrollView) findView(R.id.sv_description);
        mIvCover = (ImageView) findView(R.id.iv_cover);
        mRlHistoryLayout = (RelativeLayout) findView(R.id.rl_history);
        mRlInstructionLayout = (RelativeLayout) findView(R.id.rl_instruction);
        mTvHistory = (TextView) findView(R.id.tv_history);
        mTvInstruction = (TextView) findView(R.id.tv_instruction);
        mTvCloseRuleTitle = (TextView) findView(R.id.tv_close_rule_title);
        mTvCloseRuleValue = (TextView) findView(R.id.tv_close_rule_value);
        mSrlPrepare = (SwipeRefreshLayoutPlus) findView(R.id.srl_prepare);
        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        // Passes the same ScrollView that was looked up as mSvDescription.
        mSrlPrepare.setScrollview((ScrollView) findView(R.id.sv_description));
        // Pull-to-refresh is disabled for the user, so the spinner appears only through
        // setRefreshing calls from this class or the presenter.
        mSrlPrepare.setEnabled(false);
        mBottomBar = (BottomBar) findView(R.id.bb_bottom_bar);

        supportAccessibility();
    }

    private void initClickEvent() {
        mSimpleHeader.bindBackAction(getActivity());
        // The bottom button only notifies the presenter; the presenter decides what happens and
        // may call startResponse.
        mResponseBtnFragment.setOnClickListener(new ExpResponseBtnFragment.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                mPresenter.clickResponseBtn();
            }
        });
        mRlHistoryLayout.setOnClickListener(this);
        mRlInstructionLayout.setOnClickListener(this);
    }

    /**
     * @description 设置无障碍contentDescription
     */
    private void supportAccessibility() {
        AccessibilityUtils.setBtnContentDescription(mRlHistoryLayout, R.string.ele_exp_questionnaire_history);
        AccessibilityUtils.setBtnContentDescription(mRlInstructionLayout, R.string.ele_exp_questionnaire_instruction);
    }

    private void initPresenter() {
        mPresenter = new QuestionnairePreparePresenter(getDataLayer(), this, mQuestionnaireId, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Hiding clears both the swipe spinner and the loading view, so one call ends either an
        // initial load or a resume refresh.
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls start again, which repeats the initial load.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String content) {
        showMessage(content);
    }

    @Override
    public void refreshView(final QuestionnaireDetailVo vo) {
        QuestionnaireVo questionnaire = vo.getQuestionnaire();
        // Returning here leaves mQuestionnaireDetail unchanged (null on a first load), so the
        // history and instruction clicks stay no-ops.
        if (questionnaire == null) {
            ExpLog.e(TAG, "questionnaire is null");
            return;
        }
        mQuestionnaireDetail = vo;
        mQuestionnaireName = questionnaire.getName();
        mSimpleHeader.setCenterText(mQuestionnaireName == null ? "" : mQuestionnaireName);
        // The placeholder drawable shows until the cover image loads, and it stays if the URL
        // fails.
        Glide.with(this).load(questionnaire.getCoverUrl()).placeholder(R.drawable.ele_exp_questionnaire_bg_cover).into(mIvCover);
        handleShareSetting(vo.getModuleSettings());

        // closeType 0 shows "no end time", 1 shows the formatted close time, and 2 shows the
        // number of papers after which it closes; any other value falls back to "no end time".
        int closeType = questionnaire.getCloseType();
        switch (closeType) {
            case 0:
                mTvCloseRuleTitle.setText(R.string.ele_exp_questionnaire_end_time);
                mTvCloseRuleValue.setText(R.string.ele_exp_questionnaire_no_end_time);
                break;
            case 1:
                mTvCloseRuleTitle.setText(R.string.ele_exp_questionnaire_end_time);
                mTvCloseRuleValue.setText(TimeUtils.dateToYMDhhmmString(questionnaire.getCloseRule().getCloseTime()));
                break;
            case 2:
                mTvCloseRuleTitle.setText(R.string.ele_exp_questionnaire_given_number);
                mTvCloseRuleValue.setText(String.valueOf(questionnaire.getCloseRule().getClosePaperNumber()));
                break;
            default:
                mTvCloseRuleTitle.setText(R.string.ele_exp_questionnaire_end_time);
                mTvCloseRuleValue.setText(R.string.ele_exp_questionnaire_no_end_time);
                break;
        }
        // The presenter derives the response button's text, tip and enabled state from the detail
        // and reports them through setResponseBtnContent.
        mPresenter.setResponseStatue(vo);

        // Kept so the instruction screen can be opened later with this text, which may be null.
        mInstructionContent = mQuestionnaireDetail.getQuestionnaire().getDescription();
    }

    /**
     * @param moduleSettings {@link List<NewModuleSetting>}
     * @description 处理分享设置
     */
    private void handleShareSetting(List<NewModuleSetting> moduleSettings) {
        // The share button appears only when the module setting of type 64 is open and the share
        // dependency is available; otherwise the header's right view is left as it was.
        if (isTypeStatusOpen(moduleSettings, 64)) {
            if (ExamPlayerDependencyUtil.hasEleShareDependency()) {
                showShareBtn();
            }
        }
    }

    /**
     * The first entry with a matching type decides the result, and later duplicates are ignored; a
     * null list or no match gives false.
     */
    private boolean isTypeStatusOpen(List<NewModuleSetting> moduleSettings, int type) {
        boolean isOpen = false;
        if (moduleSettings != null) {
            for (NewModuleSetting moduleSetting : moduleSettings) {
                if (moduleSetting.getType() == type) {
                    isOpen = moduleSetting.isStatusOpen();
                    break;
                }
            }
        }
        return isOpen;
    }

    public void showShareBtn() {
        mSimpleHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share2, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShareBtn(QuestionnairePrepareActivity.this);
            }
        });
        // Gives the icon-only share button a spoken label for screen readers.
        mSimpleHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }

    public void clickShareBtn(Context context) {
        MapScriptable extraData = new MapScriptable();
        // The title is formatted from the stored name, and the image URL is always sent empty.
        extraData.put("shareTitle", context.getString(R.string.ele_exp_questionnaire_share_info, mQuestionnaireName));
        extraData.put("shareImgURL", "");
        ShareLink shareLink = mQuestionnaireDetail.getShareLink();
        // Without a share link, only the title and image keys are sent.
        if (shareLink != null) {
            extraData.put("shareJumpWebURL", shareLink.getWebLink());
            extraData.put("shareJumpCmpURL", shareLink.getCmpLink());
        }

        // Hands sharing off to whatever component handles this event name through AppFactory.
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", extraData);
    }

    @Override
    public void setResponseBtnEnable(boolean enable) {
        mResponseBtnFragment.setEnabled(enable);
    }

    @Override
    public void setResponseBtnContent(String content, boolean isCloseTime) {
        // Forwards with a null tip, so the boolean arrives as the button's enabled state.
        setResponseBtnContent(content, null, isCloseTime);
    }

    @Override
    public void setResponseBtnContent(String content, String tip, boolean enable) {
        // Makes sure the fragment is in the bottom bar first, then applies content, tip and
        // enabled state, and clears any loading spinner left from an earlier click.
        showResponseBtnFragment();
        mResponseBtnFragment.setContent(content);
        mResponseBtnFragment.setTip(tip);
        mResponseBtnFragment.setEnabled(enable);
        showResponseLoading(false);
    }

    @Override
    public void showResponseBtnFragment() {
        Fragment rightFragment = mBottomBar.getRightFragment();
        // Adds the fragment only when the right slot is empty or holds another fragment class, so
        // repeated calls do not add it twice.
        if (rightFragment == null || rightFragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mBottomBar.addRightBtnView(transaction, mResponseBtnFragment);
        }
    }

    @Override
    public void setIsRefreshByResume(boolean isRefresh) {
        mIsRefreshByResume = isRefresh;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        mSrlPrepare.setRefreshing(isRefresh);
    }

    @Override
    public void startResponse(String questionnaireId) {
        // The flag makes the detail reload when the user returns from responding, and disabling
        // the button blocks repeat taps until then.
        mIsRefreshByResume = true;
        setResponseBtnEnable(false);
        mPresenter.handleResponseClick();
    }

    @Override
    public void showResponseLoading(boolean isLoading) {
        mResponseBtnFragment.setIsLoading(isLoading);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeated taps on the same view id within the utility's interval are dropped.
        if (FastClickUtil.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.rl_history) {
            // Both rows do nothing until a detail with a questionnaire has been loaded.
            if (mQuestionnaireDetail != null && mQuestionnaireDetail.getQuestionnaire() != null) {
                QuestionnaireVo questionnaireVo = mQuestionnaireDetail.getQuestionnaire();
                QuestionnaireHistoryActivity.launch(this, new QuestionnaireHistoryConfig.Builder()
                        .setExamId(questionnaireVo.getExamId())
                        .setQuestionnaireId(mQuestionnaireId)
                        .setQuestionnaireName(mQuestionnaireName)
                        .build());
            }

        } else if (id == R.id.rl_instruction) {
            if (mQuestionnaireDetail != null && mQuestionnaireDetail.getQuestionnaire() != null) {
                // Opens the generic describe screen with the stored description and the
                // instruction title.
                ResponseDescribeActivity.launch(this, mInstructionContent, getString(R.string.ele_exp_questionnaire_instruction));
            }
        }
    }
}

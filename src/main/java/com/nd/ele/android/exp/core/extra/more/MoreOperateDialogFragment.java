/*
 * Shows a grid dialog of extra actions for the current question: mark, answer card, description or
 * feedback, Q&A, collect and submit. showDialog puts a Config, an ExpFloatBtnConfig and a paging
 * flag into the arguments under the keys that the @Restore fields name. afterCreate then builds
 * the entry list from those configs and the current mark and collect state, sizes the grid, and
 * creates the presenter with the Config. A click passes a fast-double-click filter and reaches
 * clickOperateBtn, which dispatches on the entry's OperateType. Marking keeps the dialog open and
 * updates the button in place, while every other type closes it. Mark and collect changes go
 * through the presenter; the other actions open pages or post events directly.
 */
package com.nd.ele.android.exp.core.extra.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.extra.card.AnswerCardDialogFragment;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreOperateDialogFragment extends BaseCoreDialogFragment implements MoreOperateContract.View {
    private static final String CONFIG = "config";
    private static final String FLOAT_BTN_CONFIG = "floatBtnConfig";
    private static final String PAGING_ENABLED = "paging_enabled";

    public static final String TAG = "MoreOperateDialogFragment";

    private LinearLayout mLlMain;
    private RecyclerView mRvList;
    private MoreOperateAdapter mAdapter;
    private MoreOperateContract.Presenter mPresenter;

    /**
     * Starts at 2 and is overwritten in initView from the number of entries.
     */
    private int mSpanCount = 2;
    @Restore(CONFIG)
    private Config mConfig;
    @Restore(FLOAT_BTN_CONFIG)
    private ExpFloatBtnConfig mFloatBtnConfig;
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;


    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_more_operate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EleExpComNoDimDialog);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView dereferences mConfig and mFloatBtnConfig, so both have to be set before
        // afterCreate runs.
        initView();
        initPresenter();
    }

    public static void showDialog(FragmentManager fragmentManager, final Config config, final ExpFloatBtnConfig floatBtnConfig, final boolean isPagingEnabled) {
        // The builder creates the fragment only when the helper decides to show it, under TAG.
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new MoreOperateDialogFragment())
                        .putSerializable(CONFIG, config)
                        .putSerializable(FLOAT_BTN_CONFIG, floatBtnConfig)
                        .putBoolean(PAGING_ENABLED, isPagingEnabled)
                        .build();
            }
        }, TAG);
    }

    private void initView() {
        mLlMain = (LinearLayout) findView(R.id.ll_main);
        mRvList = (RecyclerView) findView(R.id.rv_list);

        List<MoreOperateInfo> dataList = createMoreOperateInfos();
        if (dataList != null) {
            // Five or more entries use 3 columns and four or fewer use 2; for example mark, answer
            // card and submit give 3 entries and 2 columns. The adapter gets the same count to
            // choose the item width.
            if (dataList.size() > 4) {
                mSpanCount = 3;
            } else {
                mSpanCount = 2;
            }

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), mSpanCount);
            mRvList.setLayoutManager(layoutManager);

            mAdapter = new MoreOperateAdapter(dataList, mSpanCount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat clicks are dropped before they reach dispatch.
                    if (FastClickUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    clickOperateBtn(v);
                }
            });

            mRvList.setAdapter(mAdapter);
        }
    }

    private void initPresenter() {
        mPresenter = new MoreOperatePresenter(this, mConfig, SchedulerProvider.getInstance());
    }

    /**
     * The order of the checks below fixes the order of buttons in the grid.
     */
    private List<MoreOperateInfo> createMoreOperateInfos() {
        List<MoreOperateInfo> list = new ArrayList<>();

        if (mFloatBtnConfig.isShowMark()) {
            // The label and selected state reflect whether the current answer is already marked.
            boolean isSelect = isQuizMarked();
            list.add(new MoreOperateInfo(R.drawable.ele_exp_core_selector_mark,
                    isSelect ? R.string.ele_exp_core_marked : R.string.ele_exp_core_mark,
                    MoreOperateInfo.OperateType.MARK, isSelect));
        }

        if (!mFloatBtnConfig.isDismissAnswerCard()) {
            list.add(new MoreOperateInfo(R.drawable.ele_exp_core_selector_answer_card,
                    R.string.ele_exp_core_answer_card, MoreOperateInfo.OperateType.ANSWER_CARD));
        }

        // Feedback replaces the description: the description appears only when feedback is not
        // enabled, the description is not dismissed, and the describe text is non-empty.
        boolean isEnableFeedback = mFloatBtnConfig.isShowFeedback() && ComponentHelper.isFeedbackComponentExist();
        if (!isEnableFeedback) {
            if (!mFloatBtnConfig.isDismissDescription()) {
                if (!TextUtils.isEmpty(mConfig.getResponseDescribe())) {
                    list.add(new MoreOperateInfo(R.drawable.ele_exp_core_selector_describe,
                            R.string.ele_exp_core_describe, MoreOperateInfo.OperateType.DESCRIBE));
                }
            }
        }
        if (isEnableFeedback) {
            list.add(new MoreOperateInfo(R.drawable.ele_exp_core_feedback,
                    R.string.ele_exp_core_feedback, MoreOperateInfo.OperateType.FEEDBACK));
        }

        // Q&A needs both the config flag and the component to be present.
        boolean isShowQaEntry = mFloatBtnConfig.isShowQa() && ComponentHelper.isQaComponentExist();
        if (isShowQaEntry) {
            list.add(new MoreOperateInfo(R.drawable.ele_exp_core_qa, R.string.ele_exp_core_qa, MoreOperateInfo.OperateType.QA));
        }

        if (mFloatBtnConfig.isShowCollectQuestion()) {
            boolean isSelect = isCollected();
            list.add(new MoreOperateInfo(R.drawable.ele_exp_core_selector_collection,
                    isSelect ? R.string.ele_exp_core_collected : R.string.ele_exp_core_collect,
                    MoreOperateInfo.OperateType.COLLECT_QUESTION, isSelect));
        }

        if (!mFloatBtnConfig.isDismissSubmitPaper()) {
            list.add(new MoreOperateInfo(R.drawable.ele_exp_core_selector_submit,
                    R.string.ele_exp_core_submit, MoreOperateInfo.OperateType.SUBMIT));
        }
        return list;
    }

    private void clickOperateBtn(View v) {
        // The entry comes from the tag set in the adapter; without it the click is ignored.
        MoreOperateInfo info = (MoreOperateInfo) v.getTag();
        if (info == null) {
            return;
        }
        MoreOperateInfo.OperateType type = info.getOperateType();
        if (type == null) {
            return;
        }
        // Fetched up front, but in this switch only FEEDBACK uses it.
        ProblemContext context = ExpCacheManager.getInstance().getProblemContext();

        boolean isDismiss = true;

        switch (type) {
            // Marking leaves the dialog open so the toggled button stays visible.
            case MARK: {
                clickMarkBtn(v);
                isDismiss = false;
            }
            break;
            case COLLECT_QUESTION: {
                clickCollectBtn();
            }
            break;
            case ANSWER_CARD: {
                // Opens the answer card at the current position, passing the submit and paging
                // flags; this dialog then closes.
                AnswerCardDialogFragment.showDialog(getFragmentManager(), mConfig.getCurrentPosition(),
                        mFloatBtnConfig.isDismissSubmitPaper(), mPagingEnabled);
            }
            break;
            case SUBMIT: {
                ExpExtraEventProvider.postManualSubmit();
            }
            break;
            case DESCRIBE: {
                ResponseDescribeActivity.launch(getContext(), mConfig.getResponseDescribe());
            }
            break;
            case FEEDBACK: {
                // The stored position is converted to a quiz index before the quiz id is looked
                // up.
                int quizIndex = context.getQuizIndexByPosition(mConfig.getCurrentPosition());
                ExpGoPageHelper.toFeedback(getContext(), ExpPaperManager.findQuizIdByIndex(quizIndex),
                        mConfig.getExamName());
            }
            break;
            case QA: {
                qa();
            }
            break;
            default:
                break;
        }

        if (isDismiss) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 是否已收藏
     *
     * @return 是否已收藏
     */
    private boolean isCollected() {
        // The question counts as collected when a user question is found for the current position.
        return ExpPaperManager.findUserQuestionByIndex(mConfig.getCurrentPosition()) != null;
    }

    /**
     * 当前题是否被标记
     *
     * @return 是否被标记
     */
    private boolean isQuizMarked() {
        // With no cached context, the question is shown as unmarked.
        ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
        if (problemContext == null) {
            return false;
        }
        Answer answer = problemContext.getUserAnswer(mConfig.getCurrentPosition());
        return answer != null && answer.isMark();
    }

    protected void clickMarkBtn(View v) {
        // The view is toggled before the presenter is called. Example: unselected → selected,
        // label becomes "marked", and the presenter receives isMarked true.
        boolean isSelect = v.isSelected();
        v.setSelected(!isSelect);

        if (v instanceof TextView) {
            TextView btn = (TextView) v;
            btn.setText(isSelect ? R.string.ele_exp_core_mark : R.string.ele_exp_core_marked);
        }

        ProblemContext context = ExpCacheManager.getInstance().getProblemContext();
        mPresenter.handleMarkClick(context, !isSelect, mConfig.getCurrentPosition());
    }

    private void clickCollectBtn() {
        // Passes the state before the click, unlike mark, which passes the new state.
        boolean isSelect = isCollected();
        mPresenter.handleCollectClick(isSelect, mConfig.getCurrentPosition());
    }

    private void qa() {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            ExpGoPageHelper.launchQaActivity(getActivity(), mFloatBtnConfig.getQaParam());
        }
    }


    /**
     * Serializable so it can travel in the fragment arguments; it has no setters, so it is filled
     * only through Builder.
     */
    public static class Config implements Serializable {
        private String mSessionId;
        private int mCurrentPosition;
        private String mResponseDescribe;
        private String mExamName;

        public String getSessionId() {
            return mSessionId;
        }

        public int getCurrentPosition() {
            return mCurrentPosition;
        }

        public String getResponseDescribe() {
            return mResponseDescribe;
        }

        public String getExamName() {
            return mExamName;
        }

        public static class Builder {
            private String mSessionId;
            private int mCurrentPosition;
            private String mResponseDescribe;
            private String mExamName;

            public Builder setSessionId(String sessionId) {
                mSessionId = sessionId;
                return this;
            }

            public Builder setCurrentPosition(int currentPosition) {
                mCurrentPosition = currentPosition;
                return this;
            }

            public Builder setResponseDescribe(String responseDescribe) {
                mResponseDescribe = responseDescribe;
                return this;
            }

            public Builder setExamName(String examName) {
                mExamName = examName;
                return this;
            }

            /**
             * Copies the builder fields as they are, so unset fields stay null or 0.
             */
            public Config build() {
                Config config = new Config();
                config.mSessionId = mSessionId;
                config.mCurrentPosition = mCurrentPosition;
                config.mResponseDescribe = mResponseDescribe;
                config.mExamName = mExamName;
                return config;
            }
        }
    }
}

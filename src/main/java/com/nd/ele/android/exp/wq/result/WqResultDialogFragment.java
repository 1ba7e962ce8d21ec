/*
 * Shows the outcome of a wrong-question practice session: an accuracy ring and percentage, the
 * question count, and subjective and objective breakdowns, plus buttons to open the analysis or
 * redo. The config is stored as a serialized argument under RESULT_CONFIG and read into
 * mWqResultConfig. onCreate reads its full-screen flag before the layout, style and animation are
 * picked. afterCreate binds the views and starts WqResultPresenter, which calls back into the
 * loading, error, refresh and redo methods here. A successful redo finishes the host activity and
 * launches the response screen from onDestroy.
 */
package com.nd.ele.android.exp.wq.result;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.QuestionStat;
import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMarkStat;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.ele.android.exp.wq.response.WqResponseContainerActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerConfig;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 错题结果弹窗
 */
public class WqResultDialogFragment extends BaseWqDialogFragment implements WqResultContract.View {

    /**
     * Also serves as the fragment tag passed to safeShowDialogFragment.
     */
    private static final String TAG = "WqResultDialogFragment";
    private static final String RESULT_CONFIG = "result_config";
    private RingProgressBar mRPpbAccuracy;
    private TextView mTvAccuracy;
    private TextView mTvTitle;
    private TextView mTvTotalCount;
    private TextView mTvSubjective;
    private TextView mTvObjective;
    private TextView mTvAnalyse;
    private TextView mTvRedo;
    private CircularProgressBar mCpbRedoLoading;
    private LoadingAndTipView mViewLoadingAndTip;
    private RelativeLayout mRlSubjective;
    private RelativeLayout mRlObjective;
    private ImageView mIvClose;

    /**
     * Copied from the config in onCreate; getLayoutId and getAnimStyle read it, so it must be set
     * before they run.
     */
    private boolean isFullScreen;
    private WqResultContract.Presenter mPresenter;
    @Restore(value = RESULT_CONFIG)
    private WqResultConfig mWqResultConfig;
    /**
     * Pending redo target: redo() sets it, and onDestroy launches the response screen only when it
     * is non-null.
     */
    private WqResponseContainerConfig mWqResponseContainerConfig;

    /**
     * The dialog is created inside a builder handed to DialogUtils.safeShowDialogFragment, with
     * the config attached as a serializable argument.
     */
    public static void showDialog(FragmentManager fragmentManager, final WqResultConfig wqResultConfig) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new WqResultDialogFragment())
                        .putSerializable(RESULT_CONFIG, wqResultConfig)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return isFullScreen ? R.layout.ele_exp_wq_dialog_result_fullscreen : R.layout.ele_exp_wq_dialog_result_miniscreen;
    }

    /**
     * initView must run before initPresenter, because start() calls setLoadingIndicator at once,
     * which uses mViewLoadingAndTip.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new WqResultPresenter(this, mWqResultConfig, SchedulerProvider.getInstance(), getDataLayer());
        mPresenter.start();
    }

    private void initView() {

        mViewLoadingAndTip = (LoadingAndTipView) this.findView(R.id.view_loading_and_tip);
        mRPpbAccuracy = ((RingProgressBar) this.findView(R.id.rpb_accuracy));
        mTvAccuracy = ((TextView) this.findView(R.id.tv_accuracy));
        mTvTitle = ((TextView) this.findView(R.id.tv_title));
        mTvTotalCount = ((TextView) this.findView(R.id.tv_total_count));
        mRlSubjective = ((RelativeLayout) this.findView(R.id.rl_subjective));
        mTvSubjective = ((TextView) this.findView(R.id.tv_subjective));
        mRlObjective = ((RelativeLayout) this.findView(R.id.rl_objective));
        mTvObjective = ((TextView) this.findView(R.id.tv_objective));
        mTvAnalyse = ((TextView) this.findView(R.id.tv_analyse));
        mTvRedo = ((TextView) this.findView(R.id.tv_redo));
        mCpbRedoLoading = ((CircularProgressBar) this.findView(R.id.pb_loading));
        mIvClose = ((ImageView) this.findView(R.id.iv_close));

        // Title depends on the response type: WRONG_REDO gives the wrong-redo text; any other
        // value gives the similar-question text.
        mTvTitle.setText(isWrongRedo() ? R.string.ele_exp_wq_wrong_redo : R.string.ele_exp_wq_do_similar);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the whole host activity, not just the dialog.
                getActivity().finish();
            }
        });

        mTvAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    // Opens the standard analysis screen for the current session id, passing the
                    // fixed problem type and result mode shown.
                    StandardAnalyseContainerActivity.launch(getActivity(),
                            new StandardAnalyseContainerConfig.Builder()
                                    .setSessionId(mWqResultConfig.getUserExamSessionId())
                                    .setProblemType(17)
                                    .setResultMode(-1)
                                    .build());
                }
            }
        });

        mTvRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter answers through setRedoLoadingIndicator, then either redo(config)
                // on success or showToast on failure.
                mPresenter.redo();
            }
        });

        // Back is consumed and finishes the host activity, as the close button does; other keys
        // return false, so they get default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Touches outside do not cancel, so the dialog is left only through close, back or a
        // successful redo.
        getDialog().setCanceledOnTouchOutside(false);

        // These two labels are hidden from accessibility services; refreshView gives mTvAccuracy a
        // content description that already holds the accuracy label and the percent sign.
        AccessibilityUtils.setNoAccessibility((View) this.findView(R.id.tv_accuracy_unit));
        AccessibilityUtils.setNoAccessibility((View) this.findView(R.id.tv_accuracy_title));


    }

    /**
     * Finishing comes first, and the new screen is launched later in onDestroy. The config is
     * stored here so that the launch happens once the dialog is being torn down.
     */
    @Override
    public void redo(WqResponseContainerConfig wqResponseContainerConfig) {
        getActivity().finish();
        mWqResponseContainerConfig = wqResponseContainerConfig;
    }

    @Override
    public void onDestroy() {
        // getContext is used after super.onDestroy, and the launch happens only when a redo
        // succeeded.
        super.onDestroy();
        if (mWqResponseContainerConfig != null) {
            WqResponseContainerActivity.launch(getContext(), mWqResponseContainerConfig);
        }
    }

    /**
     * Both breakdown rows are hidden first, so each reappears only when its stat is present with a
     * count above zero; a null result leaves them hidden and the other views unchanged.
     */
    @Override
    public void refreshView(Result result) {
        mRlObjective.setVisibility(View.GONE);
        mRlSubjective.setVisibility(View.GONE);
        if (result == null) {
            return;
        }

        // The presenter calls this only after checking that the session is non-null.
        UserExamSession userExamSession = result.getUserExamSession();
        float accuracy = getAccuracy(userExamSession);
        String accuracyResult = NumberUtil.decimalFormatScore(accuracy, 1);
        mTvAccuracy.setText(accuracyResult);
        mTvAccuracy.setContentDescription(getString(R.string.ele_exp_wq_accuracy) + accuracyResult + "%");
        // The ring takes a truncated whole percent: 7 of 9 correct gives 77.77…, so the ring shows
        // 77.
        mRPpbAccuracy.setPerCent((int) accuracy);
        mTvTotalCount.setText(getString(R.string.ele_exp_wq_question_number, String.valueOf(userExamSession.getTotalQuestionNumber())));

        UserPaperMarkStat userPaperMarkStat = result.getUserPaperMarkStat();
        if(userPaperMarkStat != null) {
            QuestionStat subjectStat = userPaperMarkStat.getSubjectStats();
            if(subjectStat != null) {
                int subjectCount = subjectStat.getQuestionCount();
                if(subjectCount > 0) {
                    mRlSubjective.setVisibility(View.VISIBLE);
                    mTvSubjective.setText(getResultCountString(subjectCount,
                            subjectStat.getCorrectCount(),
                            subjectStat.getWrongQuestionCount(),
                            subjectStat.getUndoCount()));
                }
            }
        }

        // The subjective block above already tolerated a null stat; this return skips the
        // objective block in that case.
        if (userPaperMarkStat == null) {
            return;
        }
        QuestionStat objectStat = userPaperMarkStat.getObjectStats();
        if(objectStat != null) {
            int objectiveCount = objectStat.getQuestionCount();
            if(objectiveCount > 0) {
                mRlObjective.setVisibility(View.VISIBLE);
                mTvObjective.setText(getResultCountString(objectiveCount,
                        objectStat.getCorrectCount(),
                        objectStat.getWrongQuestionCount(),
                        objectStat.getUndoCount()));
            }
        }


    }

    /**
     * Uses float division, so 3 correct of 4 gives 0.75 × 100 = 75.0. A total of 0 yields NaN or
     * Infinity rather than an exception.
     */
    private float getAccuracy(UserExamSession userExamSession) {
        return userExamSession.getCorrectQuestionNumber() / (float) userExamSession.getTotalQuestionNumber() * 100;
    }

    private boolean isWrongRedo() {
        return mWqResultConfig.getResponseType() == WqResultConfig.WRONG_REDO;
    }

    /**
     * The config is read right after super.onCreate, so mWqResultConfig must already be filled by
     * then; the style is picked before any view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFullScreen = mWqResultConfig.isFullScreen();
        if (isFullScreen) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.EleExpWqCatalogueDialog);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonsDialog);
        }
    }

    /**
     * Only full-screen mode overrides the animation; the small dialog keeps the base class style.
     */
    @Override
    protected int getAnimStyle() {
        if (isFullScreen) {
            return R.style.EleExpWqFilterDialogAnim;
        } else {
            return super.getAnimStyle();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    /**
     * While active, the redo text is cleared and the button disabled so a second redo cannot
     * start, with the spinner shown in its place. When reset, the text is always set to the
     * redo-exercise string.
     */
    @Override
    public void setRedoLoadingIndicator(boolean active) {
        if (active) {
            mCpbRedoLoading.setVisibility(View.VISIBLE);
            mTvRedo.setText("");
            mTvRedo.setEnabled(false);
        } else {
            mCpbRedoLoading.setVisibility(View.GONE);
            mTvRedo.setText(R.string.ele_exp_wq_wrong_exercise_redo);
            mTvRedo.setEnabled(true);

        }
    }

    /**
     * The resource message is wrapped in an ExpBizException so both overloads show the same fail
     * view.
     */
    @Override
    public void showErrorIndicator(int strResId) {
        showErrorIndicator(new ExpBizException(getString(strResId)));
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry runs start() again, which shows loading and refetches the result; the check skips
        // it if no presenter exists yet.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void showToast(String errorMsg) {
        showMessage(errorMsg);
    }

    /**
     * 格式化结果
     */
    private SpannableStringBuilder getResultCountString(int subjectCount, int correctCount, int wrongCount,
                                            int undoCount) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(getResultCountString(String.valueOf(subjectCount), R.string.ele_exp_wq_question_number));

        spannableStringBuilder.append("(");

        spannableStringBuilder.append(getResultCountString(String.valueOf(correctCount), R.string.ele_exp_wq_correct));
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(getResultCountString(String.valueOf(wrongCount), R.string.ele_exp_wq_wrong));
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(getResultCountString(String.valueOf(undoCount), R.string.ele_exp_wq_undo));

        spannableStringBuilder.append(")");

        return spannableStringBuilder;
    }

    /**
     * The resource is used as a format pattern with the number filled in, e.g. a pattern "%s
     * correct" with "3" gives "3 correct". The first occurrence of the number is then colored,
     * here characters 0 to 1.
     */
    private SpannableString getResultCountString(String result, int strResId) {
        String source = getString(strResId);
        // String.format uses the default locale; the pattern must contain a placeholder for the
        // number to appear.
        source = String.format(source, result);
        // indexOf finds the first match, so if the pattern's own text contains the same digits
        // earlier, the color lands there instead.
        int index = source.indexOf(result);
        SpannableString spannableString = new SpannableString(source);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.color14));

        spannableString.setSpan(foregroundColorSpan, index, index + result.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

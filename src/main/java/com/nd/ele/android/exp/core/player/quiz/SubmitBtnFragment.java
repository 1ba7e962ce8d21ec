/*
 * Shows the submit or confirm button for one quiz position in the exam player and runs the answer
 * submission for that quiz. A click, or an AUTO_SUBMIT_ANSWER event carrying the same position,
 * first checks for attachment uploads still in progress, then the rule against submitting undone
 * quizzes, then starts an Rx chain on the io scheduler. The chain either reads a locally computed
 * mark or submits the answer and, for problem types 3 and 4, fetches the server mark. Back on the
 * UI thread the mark is posted as a QuestionMarkInfo, and the button then shows the response
 * result for type 3 or moves on to the next quiz or the paper submission. The problem context and
 * core config are read from shared singletons, and every running submission is held in one
 * CompositeSubscription that is cleared in onDestroy.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.extra.attachment.UploadingWarningDialogFragment;
import com.nd.ele.android.exp.core.extra.tip.TipDialogFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * One instance serves one quiz position, so several can exist at once and each filters events by
 * its own position.
 */
public class SubmitBtnFragment extends BaseExpCoreFragment {

    /**
     * Uses the same key that newInstance puts into the arguments; every lookup in the problem
     * context goes through this index.
     */
    @Restore("quiz_position")
    private int mQuizPosition;
    /**
     * Chosen in newInstance and read by getLayoutId to pick the full or the mini layout.
     */
    @Restore("full")
    private boolean mIsFull;

    /**
     * Created only after afterCreate finds both a problem context and a config, so it can still be
     * null when onDestroy runs.
     */
    private CompositeSubscription mSubscriptions;
    private FrameLayout mFlSubmitAnswer;
    private TextView mTvSubmitAnswer;
    private CircularProgressBar mCpbSubmitAnswerLoading;
    private ExpCoreConfig mExpCoreConfig;
    private ProblemContext mProblemContext;
    private LoadingDialog mLoadingDialog;
    //答案已提交成功，用于区分提交失败与批改失败的提示
    private boolean mIsSubmitSuccess;

    /**
     * Stores the config in the ExpConfigManager singleton before the fragment exists; afterCreate
     * reads it back by session id. A null config stores an empty session id in the arguments.
     */
    public static SubmitBtnFragment newInstance(ExpCoreConfig expCoreConfig, int quizPostion, boolean isFull) {
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return FragmentBuilder.create(new SubmitBtnFragment())
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPostion)
                .putBoolean("full", isFull)
                .build();
    }

    @Override
    protected int getLayoutId() {
        if (mIsFull) {
            return R.layout.ele_exp_core_fragment_submit_btn_full;
        } else {
            return R.layout.ele_exp_core_fragment_submit_btn_mini;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // If either the context or the config is missing, the early return below leaves the views
        // and mSubscriptions unset, so the button is never wired up.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = null;
        if (getArguments() != null) {
            sessionId = getArguments().getString("SESSION_ID");
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        if (null == mProblemContext || null == mExpCoreConfig) {
            return;
        }
        initView();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // A spinner still showing on resume means the last submission left it on; this restores
        // the label and makes the button clickable again.
        if (mCpbSubmitAnswerLoading != null && mCpbSubmitAnswerLoading.getVisibility() == View.VISIBLE) {
            setSubmitAnswerLoadingIndicator(false);
        }
    }

    private void initView() {
        mFlSubmitAnswer = (FrameLayout) findView(R.id.fl_submit_answer);
        mTvSubmitAnswer = (TextView) findView(R.id.tv_submit_answer);
        mCpbSubmitAnswerLoading = (CircularProgressBar) findView(R.id.cpb_loading);
        mTvSubmitAnswer.setText(getSubmitBtnContent());
        mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the FastClickUtil window for this view id are dropped, so
                // one tap cannot start two submissions.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                handleSubmitClick();
            }
        });
        // Visibility is decided once here from the submit config; after that, only
        // showResponseResult and the error handler change it.
        if (showSubmitAnswerBtn(mQuizPosition)) {
            mFlSubmitAnswer.setVisibility(View.VISIBLE);
        } else {
            mFlSubmitAnswer.setVisibility(View.GONE);
        }
    }

    private String getSubmitBtnContent() {
        // The last quiz shows the submit label; every other quiz shows the confirm label.
        return getString(isLastQuiz() ? R.string.ele_exp_core_submit : R.string.ele_exp_core_confirm);
    }

    private void handleSubmitClick() {
        // Uploads are counted per session and quiz. With one or more still running, a warning
        // dialog opens and submit runs only if the user confirms; with zero, submit runs at once.
        final String quizId = mProblemContext.getQuiz(mQuizPosition).getId();
        final int uploadingCount = AttachmentUploadTaskDataManager.getInstance()
                .getUploadingCount(mExpCoreConfig.getSessionId(), quizId);
        if (uploadingCount > 0) {
            DialogUtils.safeShowDialogFragment(getChildFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    UploadingWarningDialogFragment fragment =
                            UploadingWarningDialogFragment.newInstance(mExpCoreConfig, uploadingCount);
                    fragment.setOnBtnClickListener(new UploadingWarningDialogFragment.OnBtnClickListener() {
                        @Override
                        public void onSureClicked() {
                            submit();
                        }
                    });
                    return fragment;
                }
            }, "ManualSubmitDialogFragment");

        } else {
            submit();
        }

    }

    private void submit() {
        AIManager.getInstance().postEvent(AIConfig.EVENT_SUBMIT_SINGLE);
        // If the config forbids submitting undone quizzes and the current answer is missing or not
        // done, only the tip dialog appears and nothing is sent.
        if (mExpCoreConfig.isNotAllowSubmitUndoQuiz() && !isDone()) {
            showUndoDialog();
        } else {
                submitUserAnswer();
        }
    }

    /**
     * True only when the quiz exists and its IS_SUPPORT_QUIZ_TYPE expand value is a Boolean equal
     * to true; a missing or non-Boolean value counts as false.
     */
    private boolean isSupportQuizType() {
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        if (quiz == null) {
            return false;
        }
        Serializable serial = quiz.getSerialExpand("IS_SUPPORT_QUIZ_TYPE");
        return serial != null &&
                (serial instanceof Boolean) &&
                (boolean) serial;
    }

    private void nextQuizOrSubmitPaper() {
        if (isLastQuiz()) {
            setSubmitAnswerLoadingIndicator(false);
            // On the last quiz the spinner is turned off first, because the paper submission that
            // follows is handled outside this button.
            EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
        } else {
            nextQuiz();
        }
    }

    private void setSubmitAnswerLoadingIndicator(boolean active) {
        // A null label makes room for the spinner, and turning off clickability blocks a second
        // tap while a request is running.
        mTvSubmitAnswer.setText(active ? null : getSubmitBtnContent());
        mTvSubmitAnswer.setClickable(!active);
        mCpbSubmitAnswerLoading.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private void nextQuiz() {
        EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mQuizPosition);
    }

    private boolean isLastQuiz() {
        return PaperPlayerHelper.isLastPager(mProblemContext, mQuizPosition);
    }

    private boolean isDone() {
        Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
        // An answer that has not been created yet counts as not done.
        return answer != null && answer.isDone();
    }

    private void showResponseResult(int quizPosition) {
        if (null != mFlSubmitAnswer) {
            // Hiding the button here stops a second submission while the result is shown;
            // mFlSubmitAnswer stays null if afterCreate returned early.
            mFlSubmitAnswer.setVisibility(View.GONE);
        }
        EventBus.postEvent("ele.exp.core.SHOW_RESPONSE_RESULT", quizPosition);
    }

    private void showUndoDialog() {
        TipDialogFragment.showDialog(getChildFragmentManager(),
                null,
                getString(R.string.ele_exp_core_undo_tip));
    }

    private void submitUserAnswer() {
        // Loading for the submit btn
        setSubmitAnswerLoadingIndicator(true);
        mIsSubmitSuccess = false;
        showProgressDialog();
        // defer delays the local-or-server decision until subscription, so it runs on the io
        // scheduler together with the network call.
        Subscription subscribe = Observable.defer(new Func0<Observable<UserAnswerInfo>>() {
            @Override
            public Observable<UserAnswerInfo> call() {
                if (mExpCoreConfig.isLocalMark()) {
                    // With local marking nothing is sent to the server; the null item only passes
                    // control to the flatMap, which reads the local mark.
                    return Observable.just(null);
                }
                return ExpAnswerSubmitManager.submitAnswerInPosition(mProblemContext, mExpCoreConfig, mQuizPosition);
            }
        }).flatMap(new Func1<UserAnswerInfo, Observable<UserQuestionMark>>() {
            @Override
            public Observable<UserQuestionMark> call(UserAnswerInfo singleUserAnswerInfo) {
                String quizId = ExpPaperManager.findQuizIdByIndex(mQuizPosition);
                if (mExpCoreConfig.isLocalMark()) {
                    return Observable.just(ExpMarkManager.getLocalUserQuestionMark(mExpCoreConfig.getUserPaperMarkId(), quizId));
                }
                // Reaching this point with server marking means submitAnswerInPosition emitted, so
                // any later error is a marking failure and gets the marking message. The flag is
                // cleared at the start of each submit.
                mIsSubmitSuccess = true;
                // The server mark is fetched only when an answer record came back and the problem
                // type is 4 or 3; in every other case null flows on and the subscriber posts a
                // QuestionMarkInfo that carries only the position.
                if (null != singleUserAnswerInfo && (mProblemContext.getProblemType() == 4 ||
                        mProblemContext.getProblemType() == 3)) {
                    TimeUtils.formatLong(singleUserAnswerInfo.getUpdateTime());
                    return ExpDataLayerHelper.INSTANCE.getMarkService().getUserQuestionMarkForMock(singleUserAnswerInfo.getUserPaperAnswerId(), singleUserAnswerInfo.getId());
                }
                return Observable.just(null);
            }
        }).subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserQuestionMark>() {
                    @Override
                    public void call(UserQuestionMark mark) {
                        dismissProgressDialog();
                        // Listeners always get an event for this position, with the score and
                        // status when a mark exists and without them when it is null.
                        ExpPlayerEventProvider.postQuestionMark(mark != null ?
                                new QuestionMarkInfo(mark.getScore(), mark.getStatus(), mQuizPosition)
                                : new QuestionMarkInfo(mQuizPosition));
                        // 显示批改结果
                        if (mProblemContext.getProblemType() == 3) {
                            // The statuses are adjusted before the mark is handed to
                            // ExpMarkManager, so what gets stored already reflects the configured
                            // mark strategy.
                            updateUserQuestionMark(mProblemContext, mark);
                            ExpMarkManager.updateUserQuestionMark(mProblemContext, mark);
                            showResponseResult(mQuizPosition);
                        } else {
                            nextQuizOrSubmitPaper();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        setSubmitAnswerLoadingIndicator(false);
                        // Because of mIsSubmitSuccess, a failed answer submission and a failed
                        // marking request after a good submission show different messages.
                        showMessage(AppContextUtil.getString(mIsSubmitSuccess ? R.string.ele_exp_core_mark_user_answer_fail :
                                R.string.ele_exp_core_submit_user_answer_fail));
                        // For single-choice quizzes the button frame is shown again after the
                        // error, so the answer can be submitted again by hand.
                        if (ExpBizUtil.isSingleChoice(mProblemContext.getQuiz(mQuizPosition))) {
                            mFlSubmitAnswer.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Kept so that onDestroy can cancel a submission still in flight and the callbacks no
        // longer touch the views.
        mSubscriptions.add(subscribe);
    }

    /**
     * 更新状态
     *
     * @param problemContext 上下文
     * @param mark           结果
     */
    private void updateUserQuestionMark(ProblemContext problemContext, UserQuestionMark mark) {
        // Both strategies default to 1 when there is no submit config, and in that case the loop
        // below changes nothing.
        SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        int objectiveStrategy = 1;
        int subjectiveStrategy = 1;
        if (null != submitConfig) {
            MarkStrategy markStrategy = submitConfig.getMarkStrategy();
            objectiveStrategy = markStrategy.getObjectiveMarkStrategy();
            subjectiveStrategy = markStrategy.getSubjectiveMarkStrategy();
        }
        if (null == mark) {
            return;
        }
        // The position is looked up from the mark's own question id rather than taken from
        // mQuizPosition.
        int quizPosition = ExpPaperManager.findQuizIndexById(mark.getQuestionId());
        List<UserQuestionMark.Sub> subs = mark.getSubs();
        if (null == subs) {
            return;
        }
        // The subs are sorted so that sub i lines up with sub-question i of the quiz below.
        ExpCoreUtil.sortMarks(subs);
        for (int i = 0; i < subs.size(); i++) {
            UserQuestionMark.Sub sub = subs.get(i);
            if (null == sub) {
                continue;
            }
            Quiz quiz = problemContext.getQuiz(quizPosition);
            if (null == quiz) {
                continue;
            }
            Quiz subQuiz = quiz.getSubQuestion(i);
            if (null == subQuiz) {
                continue;
            }
            QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) subQuiz.getSerialExpand("EXPAND_QT_INFO");
            // Any strategy other than 1 forces status 1 on the sub and on the whole mark. For
            // example, with objective strategy 2 and an objective sub-question, both the sub and
            // the mark end up with status 1, while subjective subs keep their status under
            // subjective strategy 1.
            if (questionTypeInfo.isObjective() && objectiveStrategy != 1) {
                sub.setStatus(1);
                mark.setStatus(1);
            }
            if (!questionTypeInfo.isObjective() && subjectiveStrategy != 1) {
                sub.setStatus(1);
                mark.setStatus(1);
            }
        }
    }

    /**
     * Every instance receives the event, but only the one whose position matches goes on, and it
     * takes the same route as a manual tap, including the upload warning and the undo check.
     */
    @ReceiveEvents(name = "ele.exp.core.AUTO_SUBMIT_ANSWER")
    private void autoSubmitAnswer(int quizPosition) {
        if (quizPosition != mQuizPosition) {
            return;
        }
        handleSubmitClick();
    }

    private boolean showSubmitAnswerBtn(int quizPosition) {
        // In paging mode an unsupported quiz type never shows the button. Otherwise button type 1
        // always shows it, type 2 shows it for every quiz except single choice, and any other type
        // or a missing config hides it.
        if (!isSupportQuizType() && mExpCoreConfig.isPagingEnable()) {
            return false;
        }
        SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        if (submitConfig != null) {
            switch (submitConfig.getSubmitAnswerBtnType()) {
                case 1:
                    return true;
                case 2:
                    return !ExpBizUtil.isSingleChoice(mProblemContext.getQuiz(quizPosition));
                default:
                    return false;
            }
        }
        return false;
    }

    private void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Created the first time it is needed and reused for every later submission from this
        // fragment.
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the subscriptions unsubscribes any running chain, so its callbacks do not fire
        // after the fragment is destroyed, and the dialog is dismissed so it does not outlive the
        // fragment.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        dismissProgressDialog();
    }
}

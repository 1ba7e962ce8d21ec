/*
 * Shows one quiz of a paper, chosen by position, in a fragment. afterCreate reads the shared
 * ProblemContext and the session's config from singleton managers, then starts a presenter. The
 * presenter either has the fragment build a player adapter's view or asks elsewhere on the bus for
 * the quiz to be prepared, and it restarts when a matching ready event arrives. Most bus handlers
 * ignore positions other than mQuizPosition. After the load-finished event, the fragment picks a
 * bottom bar, adds time spent while visible to the user's Answer, and posts AI events for answers,
 * results and visibility.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.core.ai.util.AIUncertainUtil;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizErrorInfo;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.util.AiDbUtil;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

import rx.functions.Action1;

public class QuizPlayerFragment extends BaseCoreFragment implements
		QuizPlayerContract.View {

	public static final String TAG = "QuizPlayerFragment";

	public static final String BOTTOM_BAR = "bottom_bar";

	private QuizPlayerContract.Presenter mPresenter;

	private ExpCoreConfig mExpCoreConfig;
	private QuizPlayerAdapter mQuizPlayerAdapter;

	private LoadingAndTipView mViewLoadingAndTip;
	private FrameLayout mFlQuizPlayerContainer;

	/**
	 * Set once the matching load-finished event has been handled, which blocks repeats and allows
	 * time recording. refreshQuiz resets it.
	 */
	private boolean mIsLoadQuizFinished;
	/**
	 * Server time in milliseconds when the quiz last became visible; 0 means no timing interval is
	 * open.
	 */
	private long mQuizStartTime;

	/**
	 * Uses the same key as the argument written in newInstance.
	 */
	@Restore("quiz_position")
	private int mQuizPosition;
	private ProblemContext mProblemContext;

	/**
	 * @param expCoreConfig
	 *            配置信息
	 * @param quizPosition
	 *            题目位置， 下标从0开始
	 */
	public static QuizPlayerFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition) {
		// The config goes into the singleton before the fragment is built; afterCreate reads it
		// back by the session id argument, which is empty when the config is null.
		ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
		return FragmentBuilder.create(new QuizPlayerFragment())
				.putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
				.putInt("quiz_position", quizPosition)
				.build();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ele_exp_core_fragment_quiz_player;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		mProblemContext = ExpCacheManager.getInstance().getProblemContext();

		String sessionId = null;
		if (getArguments() != null) {
			sessionId = getArguments().getString("SESSION_ID");
		}
		mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);

		// Without a context or config, the method returns before views are found and before any
		// presenter exists.
		if (mProblemContext == null || mExpCoreConfig == null) {
			return;
		}

		initView();
		initPresenter();
	}

	private void initView() {
		mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
		mFlQuizPlayerContainer = (FrameLayout) findView(R.id.fl_paper_player);
	}

	private void initPresenter() {
		mPresenter = new QuizPlayerPresenter(this, mProblemContext, mQuizPosition);
		mPresenter.start();
	}

	/**
	 * Shows the analysis, then posts AI events by result. A right answer posts EVENT_RIGHT, plus
	 * the objective variant for objective types. Result code 2 posts EVENT_WRONG, a possible
	 * first-wrong event, and the objective variant.
	 */
	@ReceiveEvents(name = "ele.exp.core.SHOW_RESPONSE_RESULT")
	public void submitAndShowAnalyse(int position) {
		if (mQuizPosition != position) {
			return;
		}

		showResponseResult(position);

		Quiz quiz = mProblemContext.getQuiz(position);
		QuestionTypeInfo quizTypeInfo = null;
		if (quiz != null) {
			quizTypeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
		}
		Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
		if (userAnswer != null && userAnswer.isRight()) {
			AIManager.getInstance().postEvent(AIConfig.EVENT_RIGHT);
			if (quizTypeInfo != null && quizTypeInfo.isObjective()) {
				AIManager.getInstance().postEvent(AIConfig.EVENT_OBJECTIVE_RIGHT);
			}
		} else if (userAnswer !=null && userAnswer.getResult() == 2) {
			AIManager.getInstance().postEvent(AIConfig.EVENT_WRONG);
			// Looks up the stored first-wrong tip record on IO schedulers. EVENT_FIRST_WRONG is
			// posted with a new record marked as shown only when no record exists or it is not yet
			// shown. Lookup errors are dropped.
			AiDbUtil.getExamFirstWrongTipInfo(UcManagerUtil.getUserId())
					.compose(this.<ExamFirstWrongTipInfo>applyIoSchedulers())
					.subscribe(new Action1<ExamFirstWrongTipInfo>() {
						@Override
						public void call(ExamFirstWrongTipInfo examFirstWrongTipInfo) {
							if (examFirstWrongTipInfo == null || !examFirstWrongTipInfo.isShowed()) {
								ExamFirstWrongTipInfo info = new ExamFirstWrongTipInfo();
								info.setUserId(UcManagerUtil.getUserId());
								info.setShowed(true);
								AIManager.getInstance().postEvent(AIConfig.EVENT_FIRST_WRONG, info);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
						}
					});
			if (quizTypeInfo != null && quizTypeInfo.isObjective()) {
				AIManager.getInstance().postEvent(AIConfig.EVENT_OBJECTIVE_WRONG);
			}
		}
	}

	private void showResponseResult(int position) {
		if (mQuizPosition != position) {
			return;
		}

		// The flag is set on the Quiz before the adapter shows its analysis, so isShowSingleResult
		// also sees the quiz as showing its result.
		setQuizShowResult();
		mQuizPlayerAdapter.showAnalyseResult();
	}

	private void setQuizShowResult() {
		Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
		if (quiz != null) {
			quiz.setShowResult(true);
		}
	}

	@Override
	public void loadQuizPlayer(QuizPlayerType quizPlayerType) {
		// Copies the cached user paper answer id into the config before the adapter is looked up
		// with it.
		mExpCoreConfig.setUserPaperAnswerId(ExpCacheManager.getInstance().getUserPaperAnswerId());
		mQuizPlayerAdapter = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(quizPlayerType,
				getContext(), mProblemContext, mExpCoreConfig, true);
		// An unknown player type ends the load with an empty-data error carrying the
		// unsupported-quiz message.
		if (mQuizPlayerAdapter == null) {
			ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "mQuizPlayerAdapter is null.");
			showErrorIndicator(new CommonEmptyDataException(getString(R.string.ele_exp_core_no_support_quiz)));
			return;
		}

		// Closes the response-data timing and opens a per-position timing, which
		// onLoadQuizFinished closes.
		ConsumeUtils.iEnd("core_response_operate_data");
		ConsumeUtils.iStart("core_qti_show_quiz_" + mQuizPosition);

		View quizPlayerView = mQuizPlayerAdapter.getQuizView(mQuizPosition);
		if (quizPlayerView == null) {
			ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "quizPlayerView is null.");
			showErrorIndicator(new ExpBizException(getString(R.string.ele_exp_core_load_quiz_fail)));
			return;
		}

		// The adapter gets the current visibility before its view is attached. Clearing the
		// container first makes a reload through refreshQuiz replace the old view instead of
		// stacking a second one.
		mQuizPlayerAdapter.setUserVisibleHint(getUserVisibleHint());
		mFlQuizPlayerContainer.removeAllViews();
		mFlQuizPlayerContainer.addView(quizPlayerView);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mQuizPlayerAdapter != null) {
			mQuizPlayerAdapter.onDestroy();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mPresenter != null) {
			mPresenter.unSubscribe();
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

	@Override
	public void showErrorIndicator(Throwable throwable) {
		// A failure posts the same player-load-finished event as a successful load does.
		mViewLoadingAndTip.showFail(throwable, null);
		EventBus.postEvent("ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED");
	}

	@ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ_READY")
	public void onPrepareQuizReady(int preparePosition) {
		ExpLog.d("QuizPlayerFragment#onPrepareQuizReady()",
				"mQuizPosition = " + mQuizPosition + "; preparePosition = " + preparePosition);
		if (preparePosition != mQuizPosition) {
			return;
		}
		// Clears the sticky ready event so it is not delivered again, then reruns the presenter,
		// which checks readiness once more.
		EventBus.clearStickyEvents("ele.exp.core.ON_PREPARE_QUIZ_READY");
		mPresenter.start();
	}

	@ReceiveEvents(name = "ele.exp.core.ON_QUIZ_LOAD_FINISHED")
	protected void onLoadQuizFinished(LoadQuizFinishedInfo loadQuizFinished) {
		if (loadQuizFinished == null) {
			return;
		}
		int position = loadQuizFinished.getPosition();
		if (position != mQuizPosition || mIsLoadQuizFinished) {
			return;
		}

		ConsumeUtils.iEnd("core_qti_show_quiz_" + mQuizPosition);
		ExpLog.d("QuizPlayerFragment#onLoadQuizFinished()", "position = " + position);
		mIsLoadQuizFinished = true;
		setLoadingIndicator(false);
		EventBus.postEvent("ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED");

		// The old bar is removed first. For a response quiz, the cando toolbar wins, then the next
		// button, then the submit button, else no bar. Other quizzes may show their result and may
		// add the wrong-question button.
		removeBottomFragment();

		if (mProblemContext.isResponseType(position)) {
			if (showCandoView(position)) {
				initCandoView();
			} else if (mExpCoreConfig.isShowNextBtn()) {
				initNextView();
			} else if (showSubmitAnswerBtn(position)) {
				initSubmitView();
			}
		} else {
			if (isShowSingleResult()) {
				showResponseResult(position);
			}
			if (mExpCoreConfig.isShowAddWrongSetBtn()) {
				initWrongQuestionView();
			}
		}

		// If the fragment is visible now, this opens the timing interval because
		// mIsLoadQuizFinished was just set.
		if (isNeedRecordQuizRemainTime()) {
			recordQuizRemainTime(mQuizPosition, getUserVisibleHint());
		}
		postAIEvent(AIConfig.EVENT_LOAD_QUIZ_FINISHED);
	}

	private boolean showCandoView(int position) {
		// Both the config flag and the cached flag must be true.
		return mExpCoreConfig.isMarkCando() && ExpCacheManager.getInstance().isMarkCando();
	}

	private boolean showSubmitAnswerBtn(int position) {
		SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
		// Only submit button types 1 and 2 show the submit bar; a null config shows none.
		return submitConfig != null
				&& (submitConfig.getSubmitAnswerBtnType() == 1
				|| submitConfig.getSubmitAnswerBtnType() == 2);
	}

	/**
	 * Only problem type 3 shows a single result. It does so when the answer was submitted
	 * successfully or the quiz is already flagged to show its result.
	 */
	private boolean isShowSingleResult() {
		if (mProblemContext.getProblemType() != 3) {
			return false;
		}
		Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
		Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
		return (userAnswer != null && userAnswer.isSuccessSubmit()) || (quiz != null && quiz.isShowResult());
	}

	private void initSubmitView() {
		Fragment submitBtnFragment = SubmitBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
		addBottomFragment(submitBtnFragment, R.id.ll_bottom_btn);
	}

	private void initNextView() {
		Fragment nextBtnFragment = NextBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
		addBottomFragment(nextBtnFragment, R.id.ll_bottom_btn);
	}

	private void initWrongQuestionView() {
		Fragment wrongQuestionBtnFragment = WrongQuestionBtnFragment.newInstance(mExpCoreConfig, mQuizPosition);
		addBottomFragment(wrongQuestionBtnFragment, R.id.ll_bottom_btn);
	}

	private void initCandoView() {
		Fragment fragment = MarkCanDoToolbarFragment.newInstance(mExpCoreConfig, mQuizPosition);
		addBottomFragment(fragment, R.id.ll_bottom_btn);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The previous visibility must be read before the super call, which changes what
		// getUserVisibleHint returns. isAdded keeps a detached fragment from counting as visible,
		// so the invisible event fires only on a real visible-to-hidden change.
		boolean wasVisibleToUser = isAdded() && getUserVisibleHint();
		super.setUserVisibleHint(isVisibleToUser);

		if (isNeedRecordQuizRemainTime()) {
			recordQuizRemainTime(mQuizPosition, isVisibleToUser);
		}
		if (mQuizPlayerAdapter != null) {
			mQuizPlayerAdapter.setUserVisibleHint(isVisibleToUser);
		}
		if (isVisibleToUser) {
			postAIEvent(AIConfig.EVENT_FRAGMENT_VISIBLE);
		} else if (wasVisibleToUser) {
			AIUncertainUtil.postEvent(AIConfig.EVENT_FRAGMENT_INVISIBLE, mQuizPosition);
		}
	}

	private boolean isNeedRecordQuizRemainTime() {
		return mProblemContext != null && mProblemContext.isResponseType(mQuizPosition) && mIsLoadQuizFinished;
	}

	/**
	 * Becoming visible opens an interval. Becoming hidden adds the elapsed whole seconds to the
	 * answer's remainTime and closes the interval. Example: opened at 100000 ms, closed at 145500
	 * ms, so 45500/1000 = 45 seconds is added and the fraction is dropped.
	 */
	private void recordQuizRemainTime(int quizPosition, boolean isVisibleToUser) {
		long serverTime = ServerTimeUtils.getServerTimeMillis();
		if (isVisibleToUser) {
			mQuizStartTime = serverTime;
			ExpLog.d(TAG, "position: " + quizPosition + ", mQuizStartTime:" + mQuizStartTime);
		} else {
			if (mQuizStartTime > 0) {
				Answer answer = mProblemContext.getUserAnswerIfNullCreate(quizPosition);
				long beforeRemainTime = answer.getRemainTime();
				long totalCostTime = (serverTime - mQuizStartTime) / 1000;
				long totalRemainTime = beforeRemainTime + totalCostTime;
				answer.setRemainTime(totalRemainTime);
				mQuizStartTime = 0;
				ExpLog.d(TAG, "position: " + quizPosition + ", beforeRemainTime:" + beforeRemainTime
						+ ", totalRemainTime:" + totalRemainTime);
			}
		}
	}

	/**
	 * Sets cost to the open interval's elapsed seconds, rounded, plus the stored remainTime, with
	 * a floor of 1. It leaves the interval open. Example: remainTime 30 and 2600 ms elapsed give
	 * round(2.6) = 3, so the cost is 33. With no interval open, nothing is set.
	 */
	private void updateQuizCostTime(int quizPosition) {
		Answer answer = mProblemContext.getUserAnswerIfNullCreate(quizPosition);
		if (mQuizStartTime > 0) {
			long beforeRemainTime = answer.getRemainTime();
			long serverTime = ServerTimeUtils.getServerTimeMillis();
			float costDoubleTime = (serverTime - mQuizStartTime) / 1000f;
			long totalCostTime = Math.round(costDoubleTime) + beforeRemainTime;
			if (totalCostTime <= 0) {
				totalCostTime = 1;
			}
			answer.setCostSecond(totalCostTime);
			ExpLog.d(TAG, "position: " + quizPosition + ", beforeRemainTime:" + beforeRemainTime
					+ ", totalCostTime:" + totalCostTime);
		}
	}

	@ReceiveEvents(name = "ele.exp.core.ON_ANSWER_CHANGE")
	protected void onAnswerChange(int position) {
		if (position != mQuizPosition) {
			return;
		}
		handleUserAnswerChange(position, "ele.exp.core.ON_ANSWER_CHANGE");

		// The cost update comes after the answer-change events and only applies once the load has
		// finished for a response quiz.
		if (isNeedRecordQuizRemainTime()) {
			updateQuizCostTime(mQuizPosition);
		}
	}

	@ReceiveEvents(name = "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE")
	private void onParUserAnswerChange(int position) {
		// The position check happens inside handleUserAnswerChange.
		handleUserAnswerChange(position, "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE");
	}

	@ReceiveEvents(name = "ele.exp.core.REFRESH_ANSWER")
	private void onRefreshAnswer(int position) {
		if (position != mQuizPosition) {
			return;
		}
		mQuizPlayerAdapter.refreshAnswer();
	}

	@ReceiveEvents(name = "ele.exp.core.SHOW_AI_HINT")
	private void onShowAIHint(AIEventParam event) {
		if (event.position != mQuizPosition) {
			return;
		}
		// The event is sent to the adapter as JSON. If serialization fails, data stays null and is
		// still passed on.
		String data = null;
		try {
			data = ObjectMapperUtils.getMapperInstance().writeValueAsString(event);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		mQuizPlayerAdapter.showAIHint(data);
	}

	@ReceiveEvents(name = "ele.exp.core.REFRESH_QUIZ")
	private void refreshQuiz(int position) {
		if (position != mQuizPosition) {
			return;
		}
		if (mPresenter != null) {
			// The reset lets the next load-finished event for this position be handled again.
			mIsLoadQuizFinished = false;
			mPresenter.start();
		}
	}

	private void handleUserAnswerChange(int position, String eventName) {
		if (position != mQuizPosition) {
			return;
		}
		// Clears the sticky copy of the triggering event, then broadcasts an after-change event
		// with the position.
		EventBus.clearStickyEvents(eventName);
		EventBus.postEvent("ele.exp.core.ON_ANSWER_CHANGE_AFTER", position);
		postAIEvent(AIConfig.EVENT_ANSWER_CHANGE);
	}

	private void addBottomFragment(Fragment fragment, int id) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// Replacing under one shared tag keeps at most one bar in the container and lets
		// removeBottomFragment find it.
		ft.replace(id, fragment, BOTTOM_BAR);
		ft.commit();
	}

	private void removeBottomFragment() {
		final FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// The transaction is committed only when a tagged bar exists.
		Fragment bottomFragment = fm.findFragmentByTag(BOTTOM_BAR);
		if (bottomFragment != null) {
			transaction.remove(bottomFragment);
			transaction.commit();
		}
	}

	private void postAIEvent(int eventType) {
		// Load and answer AI events are posted only while this quiz is visible.
		if (getUserVisibleHint()) {
			AIUncertainUtil.postEvent(eventType, mQuizPosition);
		}
	}

	@ReceiveEvents(name = "ele.exp.core.ON_QUIZ_LOAD_ERROR")
	private void onQuizLoadError(LoadQuizErrorInfo errorInfo) {
		if (errorInfo == null) {
			return;
		}
		String questionId = errorInfo.getQuestionId();
		// Matches by question id, not position. It returns on a missing id, a missing context, or
		// a quiz that differs.
		if (TextUtils.isEmpty(questionId)) {
			return;
		}
		if (mProblemContext == null) {
			return;
		}
		Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
		if (quiz == null || !questionId.equals(quiz.getId())) {
			return;
		}
		showErrorIndicator(errorInfo.getThrowable());
	}
}

/*
 * Plays an interactive question in one pager slot, either as an answering view or as an analysis
 * view. getQuizView records the position and binds the views; setUserVisibleHint builds the
 * content when the slot becomes visible and tears it down when it is hidden. Response-type quizzes
 * load an ExerciseMasterContainer. Its listener reads and saves the user's answer through
 * ProblemContext, persists it to the database, posts a sticky change event and, when marking is
 * local, rewrites the mark row on an IO thread. Other quizzes load an ExerciseWeaverContainer with
 * the saved answer as analysis data. A cached support check decides whether an
 * unsupported-question tip is shown before the load-finished event is posted.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.data.ParticleAnalyseData;
import com.nd.ele.android.exp.core.utils.SdpFontHelper;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark_Table;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.ExerciseMasterContainer;
import com.nd.sdp.courseware.exercisemaster.answer.AnswerStateManager;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ParticleQuizPlayerDirectAdapter extends BaseQuizPlayerAdapter {

	public static final String TAG = "ParticleQuizPlayerDirectAdapter";



	private LoadingAndTipView mViewLoadingAndTip;
	/**
	 * Last visibility applied; it starts false, so the first true hint builds the content and
	 * repeated identical hints are ignored.
	 */
	private boolean mIsVisibleToUser;

	private ExerciseMasterContainer mExerciseMasterContainer;

	private ExerciseWeaverContainer mExerciseWeaverContainer;

	private FrameLayout mFlContainer;
	private int mPosition;
	private static final String SCREEN_ORIENTATION_PORTRAIT = "portrait";
	private static final String SCREEN_ORIENTATION_LANDSCAPE = "landscape";
	/**
	 * Partial names sent with every analysis request, in the fixed order added by the constructor.
	 */
	private List<String> mPartials;

	ParticleQuizPlayerDirectAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
		super(context, problemContext,expCoreConfig);
		setContentView(R.layout.ele_exp_core_view_player_interact_new);

		mPartials = new ArrayList<>();
		mPartials.add("STEM");
		mPartials.add("CONTENT");
		mPartials.add("OPTIONS");
		mPartials.add("ANSWER_CONTRAST");
		mPartials.add("ANALYSIS");

	}
	@Override
	public View getQuizView(int position) {
		// Must run before setUserVisibleHint, because mFlContainer and mViewLoadingAndTip are
		// bound in initView and used there without null checks.
		mPosition = position;

		initView();

		return getView();
	}


	private void initView() {
		mFlContainer = (FrameLayout) findView(R.id.fl_container);
		mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser == mIsVisibleToUser) {
			return;
		}
		mIsVisibleToUser = isVisibleToUser;
		// Hiding clears the container and destroys both players through onDestroy, so the content
		// is rebuilt from scratch each time the slot becomes visible again.
		if (isVisibleToUser) {
			initContentView();
		} else {
			mFlContainer.removeAllViews();
			onDestroy();
		}
	}

	/**
	 * Null until the first support check answers; afterwards the cached result is reused, so the
	 * check runs at most once per adapter.
	 */
	private Boolean mIsSupport;

	private void initContentView() {
		setLoadingIndicator(true);
		mFlContainer.removeAllViews();

		// Both loaders cast the context to Activity, so without one nothing is loaded.
		if (!(getContext() instanceof Activity)) {
			return;
		}

		if(getProblemContext().isResponseType(mPosition)) {
			loadResponseQuestion();
		} else {
			loadAnalyseQuestion();
		}

		Quiz quiz = getProblemContext().getQuiz(mPosition);
		// With no quiz at this position, no support check is made and no load-finished event is
		// posted.
		if(quiz == null) {
			return;
		}
		String questionId = null;
		if (quiz != null) {
			questionId = quiz.getId();
		}

		// The first call waits for the asynchronous callback; later calls, such as
		// showAnalyseResult, show the content at once with the cached answer.
		if(mIsSupport == null){
			AnswerStateManager.getInstance().questionSupportCMP(questionId, (Map) quiz.getSerialExpand("EXPAND_SOURCE"), new IExerciseCheckCallback() {
				@Override
				public void checkResult(String questionId, boolean isSupport, String info, String errorInfo) {
					mIsSupport = isSupport;
					showContent(isSupport, quiz);
				}
			});
		}else {
			showContent(mIsSupport, quiz);
		}
	}

	/**
	 * The load-finished event is posted whether or not the question is supported, carrying the
	 * position and the quiz id.
	 */
	private void showContent(boolean isSupport, Quiz quiz) {
		setLoadingIndicator(false);
			//不支持
			if(!isSupport){
				showErrorIndicator(new CommonEmptyDataException(AppContextUtil.getString(R.string.ele_exp_core_quiz_unsupportd)));
			}
			//通知外层更新显示
			EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED", new LoadQuizFinishedInfo(mPosition, quiz.getId()));

	}

	/**
	 * Set the visibility state of the loading indicator view.
	 */
	public void setLoadingIndicator(boolean active) {
		if (active) {
			mViewLoadingAndTip.showLoadingView();
		} else {
			mViewLoadingAndTip.dismissLoadingView();
		}
	}

	public void showErrorIndicator(Throwable error) {
		mViewLoadingAndTip.showFail(error, null);
	}


	private void loadResponseQuestion() {
		// Each call creates a fresh player and listener bound to the current mFlContainer.
		mExerciseMasterContainer = new ExerciseMasterContainer((Activity) getContext(), mFlContainer);

		mExerciseMasterContainer.setExerciseMasterListener(new IExerciseMasterListener() {
			@Override
			public void onGetAnswerResult(Answer answer) {
				//用户完成作答,保存用户答案
				ExpLog.d(TAG, "onGetAnswerResult");
				saveUserAnswer(answer);
			}

			@Override
			public Answer getAnswer(String s) {
				//传回用户答案
				return getUserAnswer();
			}

			@Override
			public void onPlayerAnswerChanged(String s) {
				Quiz quiz = getProblemContext().getQuiz(mPosition);
				String questionId = null;
				if (quiz != null) {
					questionId = quiz.getId();
				}
				// The id reported by the player must match this slot's quiz; changes for any other
				// id are ignored. If there is no quiz, questionId is null and equals returns
				// false, so the method returns.
				if (!s.equals(questionId)){
					return;
				}
				mExerciseMasterContainer.getCurrentAnswerData();
			}

			@Override
			public void onPageLoaded(String s) {
			}

			@Override
			public void onPageLoadedError(JSONObject jsonObject) {
			}
		});

		Quiz quiz = getProblemContext().getQuiz(mPosition);
		String questionId = null;
		if (quiz != null) {
			questionId = quiz.getId();
		}

		// Duplicate data is computed before the config is built, because without it the question
		// is not loaded at all.
		String duplicateData = ParticleUtil.getDuplicateData(quiz);

		//加载问题
		Config cmp_config = new Config();
		// Portrait only when the configuration says ORIENTATION_PORTRAIT; any other value,
		// including undefined, is sent as landscape.
		cmp_config.orientation = isScreenOrientationPortrait()? SCREEN_ORIENTATION_PORTRAIT: SCREEN_ORIENTATION_LANDSCAPE;
		FontSize fontSize = new FontSize();
		fontSize.diff = SdpFontHelper.getParticleFontDiff();
		cmp_config.fontSize = fontSize;
		Question question = new Question();
		question.questionId = questionId;
		// Empty duplicate data means the player is never loaded and an error tip with the
		// quiz-error string replaces it.
		if (!TextUtils.isEmpty(duplicateData)){
			cmp_config.duplicateData = duplicateData;
			mExerciseMasterContainer.loadQuestion(question, cmp_config);
		} else {
			showErrorIndicator(new CommonEmptyDataException(AppContextUtil.getString(R.string.ele_exp_core_quiz_error)));
			ExpLog.d(TAG, "config.duplicateData is empty");
		}
	}

	private void loadAnalyseQuestion() {
		Quiz quiz = getProblemContext().getQuiz(mPosition);
		String questionId = null;
		if (quiz != null) {
			questionId = quiz.getId();
		}

		String duplicateData = ParticleUtil.getDuplicateData(quiz);

		//加载问题
		FontSize fontSize = new FontSize();
		fontSize.diff = SdpFontHelper.getParticleFontDiff();
		// The analysis player is created before the answer is read, and loadAnalysis is called on
		// it only after the JSON has been assembled.
		mExerciseWeaverContainer = new ExerciseWeaverContainer((Activity) getContext(), mFlContainer, fontSize);

		com.nd.hy.android.problem.core.model.answer.Answer userAnswer = getProblemContext().getUserAnswer(mPosition);

		Object object = null;
		// Without a saved answer or with empty content, object stays null and the analysis is sent
		// without a user answer.
		if (userAnswer != null && !TextUtils.isEmpty(userAnswer.getContentStr())) {
			ExpLog.d(TAG, "userAnswerContentStr=" + userAnswer.getContentStr());
			object = ObjectMapperWrapperUtils.readValue(userAnswer.getContentStr(), Object.class);
		}
		ParticleAnalyseData particleAnalyseData = new ParticleAnalyseData(questionId, object);
		particleAnalyseData.setPartials(mPartials);
		String analysisJsonData = ObjectMapperWrapperUtils.writeValueAsString(particleAnalyseData);
		ExpLog.d(TAG, "analysisJsonData=" + analysisJsonData);

		// Non-empty duplicate data goes as the second argument of loadAnalysis; otherwise the
		// analysis JSON is sent alone.
		if (!TextUtils.isEmpty(duplicateData)){
			mExerciseWeaverContainer.loadAnalysis(analysisJsonData, duplicateData);
		} else {
			mExerciseWeaverContainer.loadAnalysis(analysisJsonData);
		}


	}

	private boolean isScreenOrientationPortrait() {
		Configuration mConfiguration = getContext().getResources().getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		return ori == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * Rebuilds the player's Answer from the stored one. The JSON content is read into a Map and
	 * tagged with the current quiz id. It returns null when there is no stored answer, when its
	 * content is null, or when parsing throws IOException.
	 */
	private Answer getUserAnswer() {

		com.nd.hy.android.problem.core.model.answer.Answer userAnswer = getProblemContext().getUserAnswer(mPosition);

		Quiz quiz = getProblemContext().getQuiz(mPosition);
		String questionId = null;
		if (quiz != null) {
			questionId = quiz.getId();
		}

		if (userAnswer != null) {
			String contentStr = userAnswer.getContentStr();
			if (contentStr != null) {
				ExpLog.d(TAG, "#getUserAnswer(), userAnswerJson=" + contentStr);
				Answer answer = null;
				try {
					answer = new Answer();
					answer.questionId = questionId;
					answer.userAnswer = ObjectMapperUtils.getMapperInstance().readValue(contentStr, Map.class);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}

				return answer;
			}
		}

		return null;
	}

	/**
	 * Converts the player's answer back to JSON on the answer held by the cached ProblemContext,
	 * creating it if needed. That answer is set to wait-submit state, and its result is formatted
	 * from the answer map. It is then saved to the database by quiz index, the position is
	 * broadcast, and local marking follows when configured.
	 */
	private void saveUserAnswer(Answer answer) {
		//用户完成作答,保存用户答案
		if (answer == null) {
			ExpLog.e(TAG, "answer is null.");
			return;
		}
		if (answer.userAnswer == null) {
			ExpLog.d(TAG, "answer content is null.");
			return;
		}

		ExpLog.d(TAG, "#saveUserAnswer(), userAnswerJson=" + answer.userAnswer.toString());

		ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
		com.nd.hy.android.problem.core.model.answer.Answer resultAnswer = problemContext.getUserAnswerIfNullCreate(mPosition);

		String contentStr = null;
		try {
			contentStr = ObjectMapperUtils.getMapperInstance().writeValueAsString(answer.userAnswer);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}

		resultAnswer.syncSetContentAndSetWaitSubmitState(contentStr);
		resultAnswer.setResult(ExpAnswerObtainManager.formatParticleUserAnswerResult(answer.userAnswer));

		// The database save is keyed by quiz index, so the pager position is translated first.
		int quizIndex = problemContext.getQuizIndexByPosition(mPosition);
		//持久化答案
		ExpAnswerDbManager.saveAnswerToDb(problemContext, quizIndex, getExpCoreConfig().getSessionId());

		// Sticky, so a subscriber that registers after the save still receives the latest changed
		// position.
		EventBus.postEventSticky("ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE", mPosition);

		//本地改卷时，进行本地改卷标记
		if (getExpCoreConfig().isLocalMark()) {
			updateLocalMark(answer);
		}
	}

	private void updateLocalMark(final Answer answer) {
		// Deferred, so the database work runs only at subscription, on the IO scheduler chosen
		// below.
		Observable<Boolean> userMarkObservable = Observable.defer(new Func0<Observable<Boolean>>() {
			@Override
			public Observable<Boolean> call() {
				UserQuestionMark questionMark = new UserQuestionMark();
				questionMark.setUserPaperMarkId(getExpCoreConfig().getUserPaperMarkId());
				questionMark.setUserId(UcManagerUtil.getUserIdLong());

				List<UserQuestionMark.Sub> subs = new ArrayList<>();

				Object object = answer.userAnswer;
				Quiz quiz = getProblemContext().getQuiz(mPosition);
				questionMark.setQuestionId(quiz.getId());

				SubQuestionType subQuestionType = null;
				if (quiz != null) {
					// The response id is taken from the first sub-question's expand data.
					subQuestionType = (SubQuestionType) quiz.getSubQuestion(0).getSerialExpand("EXPAND_SUB_TYPE");
				}
				int rightCount = 0;
				// Only an answer map with a nested "answer" map produces a sub-mark. It starts at
				// status 3 and becomes 2 only when "answer_result" is Boolean true; any other
				// value counts as wrong. For example, answer_result true gives rightCount 1 and
				// one sub, so the question is marked 2; false gives 0 against 1, so it is marked
				// 3.
				if (object instanceof Map) {
					Object objectResult = ((Map) object).get("answer");
					if(objectResult instanceof Map) {
						UserQuestionMark.Sub sub = new UserQuestionMark.Sub();
						if (subQuestionType != null) {
							sub.setResponseId(subQuestionType.getResponseId());
						}
						sub.setStatus(3);

						Object objectAnswerResult = ((Map) objectResult).get("answer_result");
						boolean isRight = false;
						if(objectAnswerResult instanceof Boolean) {
							isRight = (boolean) objectAnswerResult;
						}
						if (isRight) {
							sub.setStatus(2);
							rightCount++;
						}

						subs.add(sub);
					}
				}
				// 所有子题都正确时整题标记为 2，否则为 3
				questionMark.setStatus(rightCount == subs.size() ? 2 : 3);
				questionMark.setSubs(subs);

				// The existing row for the same user, question and paper mark id is deleted first,
				// so the save replaces the earlier mark rather than adding another.
				SqlUtil.delete(UserQuestionMark.class)
						.where(UserQuestionMark_Table.user_id.is(UcManagerUtil.getUserIdLong()))
						.and(UserQuestionMark_Table.question_id.is(quiz.getId()))

						.and(UserQuestionMark_Table.user_paper_mark_id.is(getExpCoreConfig().getUserPaperMarkId()))
						.query();
				questionMark.save();


				return Observable.just(true);
			}
		});

		// Both callbacks are empty, so success and any database error are dropped without notice.
		userMarkObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {

			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {

			}
		});

	}

	/**
	 * 展示答题解析
	 */
	@Override
	public void showAnalyseResult() {
		// Rebuilds the content; isResponseType at this position decides again between the
		// answering and analysis players.
		initContentView();
	}

	/**
	 * 刷新答案
	 */
	@Override
	public void refreshAnswer() {
		com.nd.hy.android.problem.core.model.answer.Answer userAnswer = getProblemContext().getUserAnswer(mPosition);
		if (userAnswer != null) {
			// Does nothing when no answer exists at this position.
			userAnswer.syncUpdateDataChange();
		}
	}

	/**
	 * 展示AI助手提示
	 */
	@Override
	public void showAIHint(String hint) {
		// The hint is passed as the second argument, with null as the first.
		AIManager.getInstance().showSilenceAI(null,hint);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only the player for the branch taken may exist, and onDestroy also runs whenever the
		// slot is hidden, hence the null checks.
		if (mExerciseMasterContainer != null){
			mExerciseMasterContainer.destroy();
		}

		if (mExerciseWeaverContainer != null){
			mExerciseWeaverContainer.destroy();
		}


	}

}

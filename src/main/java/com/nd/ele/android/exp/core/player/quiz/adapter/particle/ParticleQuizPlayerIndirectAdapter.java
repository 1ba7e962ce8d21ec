/*
 * Shows one particle question that is answered or analysed in a separate dialog: it fills in the
 * stem, any teacher comments, a can-do mark and a done/undone hint, plus a button that opens that
 * dialog. getQuizView stores the position first and then finds views, wires the click, loads the
 * content and sets the hint. The click goes to enter, which opens ParticleResponseDialogFragment
 * in response mode or ParticleAnalyseDialogFragment in any other mode. The response dialog posts
 * the answer-change event with the position, and setUserAnswerResult receives it to refresh the
 * hint.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCommentManager;
import com.nd.ele.android.exp.core.data.manager.ExpExplainManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.data.ParticleAnalyseData;
import com.nd.ele.android.exp.core.player.widget.CommentView;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.velsavan.android.rt.RichTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 间接作答粒子题型答题适配器
 * <p>
 * 1、显示题目标题、批阅、解析等信息 2、点击进入答题或解题页面
 * </p>
 */
class ParticleQuizPlayerIndirectAdapter extends BaseQuizPlayerAdapter {

    public static final String TAG = "ParticleQuizPlayerIndirectAdapter";

    private CommentView mCommentView;
    private TextView mTvEnter; //进入答题或解题页
    private RichTextView mRtvTitle;    //题目题干
    private TextView mTvUserAnswerResult;    //是否作答提示

    private TextView mTvMarkCando; //批阅
    /**
     * Section names copied into the analyse payload by loadAnalyseQuestion; the same list is
     * reused on every click.
     */
    private List<String> mPartials;
    /**
     * Quiz position this adapter shows; set in getQuizView and read by every lookup of mode, quiz,
     * answer and comments, and by the event filter in setUserAnswerResult.
     */
    private int mPosition;

    ParticleQuizPlayerIndirectAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        setContentView(R.layout.ele_exp_core_view_player_interact);

        //[解析]部分
        mPartials = new ArrayList<>();
        mPartials.add("STEM");
        mPartials.add("CONTENT");
        mPartials.add("OPTIONS");
        mPartials.add("ANSWER_CONTRAST");
        mPartials.add("ANALYSIS");
    }

    @Override
    public View getQuizView(int position) {
        // Set before the init calls, because initEnterView, loadQuizTitle and setUserAnswerResult
        // all look up data by this position.
        mPosition = position;
        initView();
        // The click listener needs mTvEnter, which initView has just found.
        initEvent();
        loadQuizTitle();
        setUserAnswerResult(mPosition);
        return getView();
    }

    private void initView() {
        mRtvTitle = findView(R.id.rtv_title);
        mTvUserAnswerResult = findView(R.id.tv_user_answer_result);
        mCommentView = findView(R.id.cv_comment);
        mTvMarkCando = findView(R.id.tv_mark_can_do);
        mTvEnter = findView(R.id.tv_enter);

        initEnterView();
    }

    private void initEvent() {
        mTvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enter();
            }
        });
    }

    private void initEnterView() {
        // Response mode labels the button for answering; any other mode labels it for viewing the
        // analysis. showAnalyseResult calls this again, so the label follows a later mode change.
        if (getProblemContext().isResponseType(mPosition)) {
            mTvEnter.setText(R.string.ele_exp_core_answer_quiz);
        } else {
            mTvEnter.setText(R.string.ele_exp_core_analyse_quiz);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page is hidden, comment audio is stopped so it does not keep playing behind
        // another question.
        if (!isVisibleToUser) {
            //当前界面不可见,则停止播放音频
            mCommentView.stopAudio();
        }
    }

    /**
     * 加载题干
     */
    private void loadQuizTitle() {
        //题目题干
        mRtvTitle.setHtmlFromString(ExpResourceManager.getInteractionQuizTitle(getProblemContext(), mPosition));

        //评语
        List<UserQuestionMark.CommentVo> comments = ExpCommentManager.getComments(getProblemContext(), mPosition);
        // The comment view is shown only when there is at least one comment; with null or empty
        // comments its visibility is left as the layout set it.
        if (comments != null && !comments.isEmpty()) {
            mCommentView.setVisibility(View.VISIBLE);
            mCommentView.setComment(comments);
        }

        //批阅
        if (!getProblemContext().isResponseType(mPosition)) {
            // Outside response mode the can-do mark, button label and hint visibility are filled
            // at load time.
            showAnalyseResult();
        }

        //notify activity quiz load finished
        Quiz quiz = getProblemContext().getQuiz(mPosition);
        if (quiz != null) {
            // The load-finished event carries the position and quiz id; with no quiz at this
            // position nothing is posted.
            EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED", new LoadQuizFinishedInfo(mPosition, quiz.getId()));
        }
    }

    /**
     * 更新用户是否已作答提示
     *
     * @param quizPosition 题目位置
     */
    @ReceiveEvents(name = "ele.exp.core.PARTICLE_USER_ANSWER_CHANGE")
    private void setUserAnswerResult(int quizPosition) {
        // Events for other positions are ignored, and analyse mode never updates the hint.
        if (mPosition == quizPosition && !getProblemContext().isAnalyseType(mPosition)) {
            boolean isQuizDone = getProblemContext().isQuizDone(mPosition);

            // Visibility is set first: outside response mode the hint stays hidden even though its
            // text and colour are still updated below.
            refreshAnswerResultView();

            mTvUserAnswerResult.setText(isQuizDone ? R.string.ele_exp_core_user_answer_done :
                    R.string.ele_exp_core_user_answer_undone);
            mTvUserAnswerResult.setTextColor(AppContextUtil.getColor(isQuizDone ? R.color.ele_exp_color14 :
                    R.color.ele_exp_color13));
        }
    }

    private void refreshAnswerResultView() {
        if (getProblemContext().isResponseType(mPosition)) {
            mTvUserAnswerResult.setVisibility(View.VISIBLE);
        } else {
            mTvUserAnswerResult.setVisibility(View.GONE);
        }
    }

    private void enter() {
        // Only a FragmentActivity can host the dialogs; from any other context the click does
        // nothing.
        if (getContext() instanceof FragmentActivity) {
            //进入答题页面
            FragmentActivity activity = ((FragmentActivity) getContext());
            Quiz quiz = getProblemContext().getQuiz(mPosition);
            String questionId = null;

            if (quiz != null) {
                questionId = quiz.getId();
            }

            // Empty string when the quiz is null or its content has no usable location; the
            // dialogs still open, without duplicate data.
            String questionUrl = ParticleUtil.getDuplicateData(quiz);

            if (getProblemContext().isResponseType(mPosition)) {
                // Each mode needs its own particle component; when that component is absent a
                // not-supported toast is shown instead of a dialog.
                if (ComponentHelper.isParticleExerciseMasterExist()) {
                    ParticleResponseDialogFragment.showDialog(activity.getSupportFragmentManager(),
                            new ParticleResponseDialogFragment.Config.Builder()
                                    .setQuestionId(questionId)
                                    .setQuizPosition(mPosition)
                                    .setSessionId(getExpCoreConfig().getSessionId())
                                    .setQuestionUrl(questionUrl)
                                    .build());
                } else {
                    CommonToast.show(getContext(), R.string.ele_exp_com_no_support);
                }

            } else {
                //进入解题页面
                if (ComponentHelper.isParticleExerciseWeaverExist()) {
                    ParticleAnalyseDialogFragment.showDialog(activity.getSupportFragmentManager(),
                            new ParticleAnalyseDialogFragment.Config.Builder()
                                    .setQuestionId(questionId)
                                    .setQuizPosition(mPosition)
                                    .setQuestionUrl(questionUrl)
                                    .build());
                    // The analyse dialog is shown first, and the question data is then posted on
                    // the bus.
                    loadAnalyseQuestion(questionId);
                } else {
                    CommonToast.show(getContext(), R.string.ele_exp_com_no_support);
                }
            }
        }
    }

    /**
     * 加载题目, 交互命令
     */
    private void loadAnalyseQuestion(String questionId) {
        Answer eleAnswer = getProblemContext().getUserAnswer(mPosition);
        Object userAnswerContent = null;
        // The stored answer is a JSON string and is parsed into a generic Object (maps, lists,
        // scalars) for the payload; with no answer or empty content the payload carries null.
        if (eleAnswer != null && !TextUtils.isEmpty(eleAnswer.getContentStr())) {
            ExpLog.d(TAG, "userAnswerContentStr=" + eleAnswer.getContentStr());
            userAnswerContent = ObjectMapperWrapperUtils.readValue(eleAnswer.getContentStr(), Object.class);
        }

        ParticleAnalyseData analyseData = new ParticleAnalyseData(questionId, userAnswerContent);
        analyseData.setPartials(mPartials);
        // The JSON form goes only to the debug log; the event carries the data object itself.
        String analysisJsonData = ObjectMapperWrapperUtils.writeValueAsString(analyseData);
        ExpLog.d(TAG, "analysisJsonData=" + analysisJsonData);
        EventBus.postEvent("particle_load_quiz", analyseData);
    }

    @Override
    public void showAnalyseResult() {
        String candoResult = ExpExplainManager.getIsCandoResult(getProblemContext().getUserAnswer(mPosition));
        // A null or empty result hides the mark; otherwise the label text is placed in front of
        // it.
        if (TextUtils.isEmpty(candoResult)) {
            mTvMarkCando.setVisibility(View.GONE);
        } else {
            mTvMarkCando.setVisibility(View.VISIBLE);
            mTvMarkCando.setText(getContext().getString(R.string.ele_exp_core_mark_can_do) + candoResult);
        }

        // Re-run here so the button label and hint visibility match the current mode when this is
        // called after a mode change.
        initEnterView();
        refreshAnswerResultView();
    }

    @Override
    public void refreshAnswer() {
        //保存用户答案
        Answer eleAnswer = getProblemContext().getUserAnswer(mPosition);
        if (eleAnswer != null) {
            // Only an existing answer is synced; with none at this position nothing happens.
            eleAnswer.syncUpdateDataChange();
        }
    }

    @Override
    public void showAIHint(String code) {
        // Passes null as the first argument and the code unchanged.
        AIManager.getInstance().showSilenceAI(null, code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

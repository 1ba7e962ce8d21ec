/*
 * Runs the prepare-exam answering flow. Its start step jumps straight to status 3 and emits the
 * quiz-ready event, which starts the parent's save timer, so start does not request a prepare-quiz
 * step. onStart builds the answer card from the config's paper and copies questions, plus user
 * answers when resuming, from PrepareDataCache into the context. It then finds the first position
 * to answer and starts the paper. When resuming, it also refreshes marks and answers from the
 * local database, and finally emits that position.
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.container.response.PrepareDataCache;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.period.PeriodicUserAnswerAndQuestion;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.event.QuizEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 业务流程：
 * 备考--备考
 */
public class DramaResponsePrepareDirector extends BaseDramaResponseDirector {
    private static final String TAG = "DramaResponsePrepareDirector";

    public DramaResponsePrepareDirector(ExpCoreConfig expCoreConfig, Bundle extra) {
        super(expCoreConfig, extra);
    }

    /**
     * 【备考】开始后直接进入题目就绪状态
     */
    @Override
    public Observable<IEvent> onHandleStart(final ProblemContext context) {
        Observable<Integer> observable = onStart(context, mExpCoreConfig);
        if (observable != null) {
            return observable.map(new Func1<Integer, IEvent>() {
                @Override
                public IEvent call(Integer quizPosition) {
                    if (quizPosition >= 0) {
                        context.setProblemStatus(3);
                        return QuizEvent.create("problem.core.ON_PREPARE_QUIZ_READY", quizPosition);
                    }
                    return null;
                }
            });
        }
        return Observable.just(null);
    }

    @Override
    protected Observable<Integer> onStart(final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        // Uses only the config's paper; this flow never fetches one from the server.
        ExpPaperManager.initQuizIdAndAnswerCardInfo(context, expCoreConfig.getPaper(), expCoreConfig.isShowSubQuestion());
        // Runs before the first response position is computed, so that computation reads the
        // context after the cached questions and answers are applied.
        updateQuestionAndUserAnswer(context);
        // Computed once and captured, so the same position is both sent to startPaper and emitted
        // at the end.
        final int firstResponsePosition = ExpAnswerObtainManager.getFirstResponsePosition(context);
        return ExpAnswerObtainManager.startPaper(expCoreConfig, firstResponsePosition)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        //继续作答时更新作答标记信息
                        if (ExpCacheManager.getInstance().isContinue())
                            return ExpAnswerDbManager.updateAnswerMarkInfo(context, expCoreConfig);
                        else return Observable.just(true);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        //继续作答时从本地库更新答案
                        if (ExpCacheManager.getInstance().isContinue())
                            return ExpAnswerDbManager.updateAnswerFromDb(context, expCoreConfig);
                        else return Observable.just(true);
                    }
                })
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        // The chain's Boolean results are ignored; the precomputed position is
                        // always emitted.
                        return firstResponsePosition;
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(final ProblemContext context,
                                                final ExpCoreConfig expCoreConfig,
                                                final int quizPosition) {
        // Loads only quizzes not yet ready around the given index.
        return ExpResourceManager.getResponseUnreadyQuizzes(context, quizPosition, expCoreConfig.isLocalMark());
    }

    /**
     * An unstarted session uses the Prepare data, which has questions only; otherwise
     * ContinuePrepare supplies each question together with the user's answer. A null cache object
     * or list returns without changes.
     */
    private void updateQuestionAndUserAnswer(ProblemContext context) {
        if (ExpCacheManager.getInstance().isUnStart()) {
            Prepare prepare = PrepareDataCache.getInstance().getPrepare();
            if (prepare == null) return;
            List<Question> questionList = prepare.getQuestion();
            if (questionList == null) return;
            for (Question question : questionList) {
                ExpResourceManager.updateQuestion(context, question);
            }
        } else {
            ContinuePrepare continuePrepare = PrepareDataCache.getInstance().getContinuePrepare();
            if (continuePrepare == null) return;
            List<PeriodicUserAnswerAndQuestion> list = continuePrepare.getUserQuestionAnswerAndQuestions();
            if (list == null) return;
            for (PeriodicUserAnswerAndQuestion item : list) {
                // Question and answer are applied per item, in list order.
                ExpResourceManager.updateQuestion(context, item.getQuestion());
                ExpAnswerObtainManager.updateUserAnswer(context, item.getUserQuestionAnswer());
            }
        }
    }

}

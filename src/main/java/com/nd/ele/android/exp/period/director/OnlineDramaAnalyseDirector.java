/*
 * Extends the parent director's start sequence for online exam analysis. When the config asks for
 * collected questions and the parent returned an observable, each value the parent emits is held
 * while a query for the user's collected questions runs, and then that same value is passed on.
 * The query is scoped by question set type, by component and online exam tags, and by the quiz ids
 * in the problem context. Its result is not read here. Otherwise the parent's observable is
 * returned as is.
 */
package com.nd.ele.android.exp.period.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.wq.PagerResultUserQuestion;
import com.nd.ele.android.exp.data.model.wq.TagQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Drama Analyse Director
 */

public class OnlineDramaAnalyseDirector extends PeriodDramaAnalyseDirector {

    public OnlineDramaAnalyseDirector(ExpCoreConfig expCoreConfig, Bundle savedInstanceState) {
        super(expCoreConfig, savedInstanceState);
    }

    /**
     * The result depends on super.onStart, so the parent's start work always runs first and this
     * step only adds to it.
     */
    @Override
    protected Observable<Integer> onStart(final ProblemContext problemContext, final ExpCoreConfig expCoreConfig) {
        Observable<Integer> observable = super.onStart(problemContext, expCoreConfig);

        // A null parent observable goes back unchanged through the else branch, because flatMap
        // cannot be applied to it.
        if (expCoreConfig.isCollectQuestion() && observable != null) {
            return observable.flatMap(new Func1<Integer, Observable<Integer>>() {
                @Override
                public Observable<Integer> call(final Integer integer) {
                    // 获取收藏的题目
                    List<String> questionSetTypes = new ArrayList<>(1);
                    questionSetTypes.add("collect_questions");

                    List<TagQueryParam> tags = new ArrayList<>(2);
                    List<String> componentTags = new ArrayList<>(1);
                    componentTags.add("online_exam");
                    tags.add(new TagQueryParam("component", componentTags));

                    List<String> onlineExamTags = new ArrayList<>();
                    onlineExamTags.add(expCoreConfig.getOnlineExamId());
                    tags.add(new TagQueryParam("online_exam", onlineExamTags));

                    // Both the id range and the page size come from getQuizTotalCount, so one page
                    // of that size has room for an entry per quiz id.
                    List<String> questionIds = ExpPaperManager.getQuizIds(0, problemContext.getQuizTotalCount());

                    UserQuestionQueryParam queryParam = new UserQuestionQueryParam.Builder()
                            .setUserId(UcManagerUtil.getUserIdLong())
                            .setQuestionSetTypes(questionSetTypes)
                            .setQuestionTags(tags)
                            .setQuestionIds(questionIds)
                            .setPageNo(0)
                            .setPageSize(problemContext.getQuizTotalCount()).build();

                    return ExpResourceManager.getUserQuestions(problemContext, queryParam).flatMap(new Func1<PagerResultUserQuestion, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(PagerResultUserQuestion pagerResultUserQuestion) {
                            // Re-emits the parent's value. If the query emits nothing, nothing
                            // reaches subscribers, and a query error is passed downstream instead.
                            return Observable.just(integer);
                        }
                    });
                }
            });
        } else {
            return observable;
        }
    }
}

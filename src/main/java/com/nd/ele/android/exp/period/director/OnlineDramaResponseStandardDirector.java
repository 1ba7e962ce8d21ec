/*
 * Builds on the start sequence of DramaResponseStandardDirector. With collected questions enabled
 * and a non-null parent observable, each parent value triggers a query for the user's questions in
 * the collect_questions set. The query is tagged by the online_exam component and the configured
 * online exam id, and is restricted to the quiz ids from the problem context. Once the query
 * answers, the parent's value is emitted unchanged and the answer is discarded. Without the flag,
 * or with a null observable, the parent's result is passed back directly.
 */
package com.nd.ele.android.exp.period.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.data.director.DramaResponseStandardDirector;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.wq.PagerResultUserQuestion;
import com.nd.ele.android.exp.data.model.wq.TagQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Drama Response Standard Director
 */

public class OnlineDramaResponseStandardDirector extends DramaResponseStandardDirector {


    public OnlineDramaResponseStandardDirector(ExpCoreConfig expCoreConfig, Bundle savedInstanceState) {
        super(expCoreConfig, savedInstanceState);
    }

    /**
     * super.onStart always runs first, and this override can only delay the parent's values, never
     * replace them.
     */
    @Override
    protected Observable<Integer> onStart(final ProblemContext problemContext, final ExpCoreConfig expCoreConfig) {
        Observable<Integer> observable = super.onStart(problemContext, expCoreConfig);

        // Checking the observable for null keeps flatMap from being called on it; such a result
        // goes back through the else branch.
        if (expCoreConfig.isCollectQuestion() && observable != null) {
            return observable.flatMap(new Func1<Integer, Observable<Integer>>() {
                @Override
                public Observable<Integer> call(final Integer integer) {
                    List<String> questionSetTypes = new ArrayList<>(1);
                    questionSetTypes.add("collect_questions");

                    // Two tag filters are built, one for the component and one for the online
                    // exam, each carrying a one-element value list.
                    List<TagQueryParam> tags = new ArrayList<>(2);
                    List<String> componentTags = new ArrayList<>(1);
                    componentTags.add("online_exam");
                    tags.add(new TagQueryParam("component", componentTags));

                    List<String> onlineExamTags = new ArrayList<>();
                    onlineExamTags.add(expCoreConfig.getOnlineExamId());
                    tags.add(new TagQueryParam("online_exam", onlineExamTags));

                    List<String> questionIds = ExpPaperManager.getQuizIds(0, problemContext.getQuizTotalCount());

                    // Page 0 with a page size equal to the quiz total count, the same count given
                    // to getQuizIds, asks for everything in one page.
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
                            // Re-emits the captured parent value once per query emission. No
                            // emission means no value downstream, and an error propagates to the
                            // subscriber.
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

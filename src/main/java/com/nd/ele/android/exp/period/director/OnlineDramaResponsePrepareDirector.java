/*
 * Wraps the start sequence of DramaResponsePrepareDirector. If collected questions are enabled in
 * the config and the parent yields an observable, every value it emits waits on a request for the
 * current user's questions in the collect_questions set. That request is tagged with the
 * online_exam component and the config's online exam id, and is limited to the context's quiz ids.
 * The response is ignored and the original value is emitted again. In every other case the
 * parent's observable is returned untouched.
 */
package com.nd.ele.android.exp.period.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.data.director.DramaResponsePrepareDirector;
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
 * Drama Response Prepare Director
 */

public class OnlineDramaResponsePrepareDirector extends DramaResponsePrepareDirector {

    public OnlineDramaResponsePrepareDirector(ExpCoreConfig expCoreConfig, Bundle savedInstanceState) {
        super(expCoreConfig, savedInstanceState);
    }

    /**
     * The parent's onStart is called unconditionally before any check, so this override never
     * skips the parent's own setup.
     */
    @Override
    protected Observable<Integer> onStart(final ProblemContext problemContext, final ExpCoreConfig expCoreConfig) {
        Observable<Integer> observable = super.onStart(problemContext, expCoreConfig);

        // Both conditions are needed: with the flag off or a null observable, the else branch
        // returns the parent's result, null included.
        if (expCoreConfig.isCollectQuestion() && observable != null) {
            return observable.flatMap(new Func1<Integer, Observable<Integer>>() {
                @Override
                public Observable<Integer> call(final Integer integer) {
                    List<String> questionSetTypes = new ArrayList<>(1);
                    questionSetTypes.add("collect_questions");

                    List<TagQueryParam> tags = new ArrayList<>(2);
                    List<String> componentTags = new ArrayList<>(1);
                    componentTags.add("online_exam");
                    tags.add(new TagQueryParam("component", componentTags));

                    List<String> onlineExamTags = new ArrayList<>();
                    onlineExamTags.add(expCoreConfig.getOnlineExamId());
                    tags.add(new TagQueryParam("online_exam", onlineExamTags));

                    // getQuizIds receives 0 and the quiz total count, the same number later used
                    // as page size, so page 0 of that size can cover every requested id.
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
                            // Subscribers see the parent's integer once per response the query
                            // emits. An empty query stream drops it, and a failure ends the chain
                            // with that error.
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

/*
 * Loads a finished exam session's answer keys for analysis and fills the shared ProblemContext
 * before any quiz is shown. onStart fetches the session answer keys, which seed the paper, quiz
 * ids and a first batch of questions, answers and marks. It then pages through the remaining items
 * in groups of QUIZ_PAGE_SIZE until no quiz ids are left. Only after that does it map the located
 * question id to a quiz index, and because everything is preloaded, onPrepareQuiz does no work.
 * The DataLayer injected in the constructor supplies the gateway service for every request.
 */
package com.nd.ele.android.exp.period.vp.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.component.AppComponent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PeriodDramaAnalyseDirector extends BaseDramaDirector {
    /**
     * Number of quiz ids requested per page when loading the remaining answer key items.
     */
    public static final int QUIZ_PAGE_SIZE = 20;
    @Inject
    DataLayer mDataLayer;

    /**
     * Emits true once the first response and all later pages have been applied; an error from any
     * request passes through to the caller.
     */
    private static Observable<Boolean> getUserExamSessionAnswerKeys(final DataLayer dataLayer, final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        return dataLayer.getPeriodGatewayService()
                .getUserExamSessionAnswerKeys(expCoreConfig.getSessionId())
                .doOnNext(new Action1<UserExamSessionAnswerKey>() {
                    @Override
                    public void call(UserExamSessionAnswerKey sessionAnswerKey) {
                        // A null response or one without a paper leaves the context untouched, but
                        // the paging step below still runs, starting from a count of zero.
                        if (sessionAnswerKey == null) {
                            return;
                        }
                        Paper paper = sessionAnswerKey.getPaper();
                        if (paper == null) {
                            return;
                        }
                        // Seeds quiz ids and the answer card from the paper, following the
                        // config's sub-question setting, before this response's items are applied
                        // and the error analysis paper is built.
                        ExpPaperManager.initQuizIdAndAnswerCardInfo(context, paper, expCoreConfig.isShowSubQuestion());
                        updateUserQuestionAnswerKeyItem(context, sessionAnswerKey.getUserQuestionAnswerKeys());
                        ExpPaperManager.initErrorAnalysePaper(context);
                    }
                })
                .flatMap(new Func1<UserExamSessionAnswerKey, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UserExamSessionAnswerKey sessionAnswerKey) {
                        // The size of this first batch becomes the starting count for paging; for
                        // example, 20 items leads to getQuizIds(20, 20) for page 0.
                        int size = 0;
                        if (sessionAnswerKey != null) {
                            List<UserQuestionAnswerKeyItem> list = sessionAnswerKey.getUserQuestionAnswerKeys();
                            if (list != null) {
                                size = list.size();
                            }
                        }
                        return getUserExamSessionAnswerKeyItems(dataLayer, context, expCoreConfig.getSessionId(), size);
                    }
                });
    }

    /**
     * Copies each item's question, user answer and mark into the context through the managers.
     * Items without a question are skipped entirely, so their answer and mark are dropped as well.
     * A null or empty list does nothing.
     */
    private static void updateUserQuestionAnswerKeyItem(ProblemContext context, List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItems) {
        if (userQuestionAnswerKeyItems == null || userQuestionAnswerKeyItems.isEmpty()) {
            return;
        }
        for (UserQuestionAnswerKeyItem item : userQuestionAnswerKeyItems) {
            Question question = item.getQuestion();
            if (question == null) {
                continue;
            }
            ExpResourceManager.updateQuestion(context, question);
            ExpAnswerObtainManager.updateUserAnswer(context, item.getUserQuestionAnswer());
            ExpMarkManager.updateUserQuestionMark(context, item.getUserQuestionMark());
        }
    }

    /**
     * Starts paging at page 0 with QUIZ_PAGE_SIZE ids per request.
     */
    private static Observable<Boolean> getUserExamSessionAnswerKeyItems(DataLayer dataLayer, ProblemContext context, String sessionId, int quizCount) {
        return getUserExamSessionAnswerKeyItems(dataLayer, context, sessionId, quizCount, 0, QUIZ_PAGE_SIZE);
    }

    /**
     * Fetches answer key items page by page through recursion. Each step asks ExpPaperManager for
     * quiz ids using the current count and page size. If none come back it stops with true;
     * otherwise it fetches those ids, applies them and recurses with the next page.
     */
    private static Observable<Boolean> getUserExamSessionAnswerKeyItems(final DataLayer dataLayer, final ProblemContext context, final String sessionId, final int count, final int pageNo, final int pageSize) {
        List<String> ids = ExpPaperManager.getQuizIds(count, pageSize);
        // This is the only exit from the recursion, so requests continue for as long as getQuizIds
        // keeps returning ids.
        if (ids == null || ids.isEmpty()) {
            return Observable.just(true);
        } else {
            return dataLayer.getPeriodGatewayService()
                    .getUserExamSessionAnswerKeyItems(sessionId, ids)
                    .doOnNext(new Action1<List<UserQuestionAnswerKeyItem>>() {
                        @Override
                        public void call(List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItems) {
                            // A null page is not applied, but the flatMap below still moves on to
                            // the next page.
                            if (userQuestionAnswerKeyItems == null) {
                                return;
                            }
                            updateUserQuestionAnswerKeyItem(context, userQuestionAnswerKeyItems);
                        }
                    })
                    .flatMap(new Func1<List<UserQuestionAnswerKeyItem>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItems) {
                            // The next count is tmpPageNo × pageSize, so it is 20 after page 0 and
                            // 40 after page 1, whatever number of items the server returned.
                            final int tmpPageNo = pageNo + 1;
                            return getUserExamSessionAnswerKeyItems(dataLayer, context, sessionId, tmpPageNo * pageSize, tmpPageNo, pageSize);
                        }
                    });
        }
    }

    public PeriodDramaAnalyseDirector(ExpCoreConfig expCoreConfig, Bundle savedInstatanceState) {
        super(expCoreConfig, savedInstatanceState);
        // mDataLayer stays null until this call, which runs only after the superclass constructor
        // has finished.
        AppComponent.Instance.get().inject(this);
    }

    /**
     * 直接进入解析，不作任何initLoading等操作
     *
     * @return 定位题目所在的题号
     */
    @Override
    protected Observable<Integer> onStart(final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        // The map runs only after every page has loaded, so the location lookup sees the fully
        // filled paper; the found position is converted into the quiz index this observable emits.
        return getUserExamSessionAnswerKeys(mDataLayer, context, expCoreConfig)
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        int position = ExpPaperManager.findLocationPosition(mExpCoreConfig.getLocationQuestionId());
                        return context.getQuizIndexByPosition(position);
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(final ProblemContext context, final ExpCoreConfig expCoreConfig, int position) {
        // There is nothing to prepare per quiz, because onStart has already loaded every page.
        return Observable.just(true);
    }
}

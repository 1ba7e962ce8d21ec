/*
 * Prepares the analysis view of a paper. onStart takes the paper from the config, or fetches it
 * from the resource gateway using the cached paper id and container id, then fills the context's
 * quiz ids and answer card. For most problem types it then loads user answers and marks and builds
 * the analysis paper. Type 18 starts at position 0 with no user data, and type 20 skips marks and
 * fails when nothing was answered. onPrepareQuiz loads every quiz, plus wrong questions when the
 * add-to-wrong-set button is shown.
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 解析场景 -> 导演
 *
 */
public class DramaAnalyseDirector extends BaseDramaDirector {

    public DramaAnalyseDirector(ExpCoreConfig expCoreConfig, Bundle extra) {
        super(expCoreConfig, extra);
    }

    /**
     * 5. 起始题号，
     * 6. 答题卡信息，返回用户对所有题目的作答信息(UserAnswerInfo)和标记信息(UserQuestionMark)
     */
    @Override
    protected Observable<Integer> onStart(final ProblemContext context, final ExpCoreConfig expCoreConfig) {

        Paper paper = expCoreConfig.getPaper();

        if (paper == null) {
            List<ResourceParam> resourceParams = new ArrayList<>();
            // Builds a single-element request from the cached paper id and container id.
            final ResourceParam paramData = new ResourceParam(ExpCacheManager.getInstance().getPaperId());
            paramData.setContainerId(ExpCacheManager.getInstance().getPaperContainerId());
            resourceParams.add(paramData);

            return ExpDataLayerHelper.INSTANCE.getDataLayer().getResourceGatewayService()
                    .getPapers(resourceParams)
                    .doOnNext(new Action1<List<Paper>>() {
                        @Override
                        public void call(List<Paper> papers) {
                            // A null or empty list, or a null first paper, skips context setup,
                            // but the flatMap below still runs.
                            if (papers != null && !papers.isEmpty()) {
                                if (papers.get(0) == null)
                                    return;
                                ExpPaperManager.initQuizIdAndAnswerCardInfo(context, papers.get(0), expCoreConfig.isShowSubQuestion());
                            }
                        }
                    })
                    .flatMap(new Func1<List<Paper>, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(List<Paper> papers) {
                            // Type 18 starts at position 0 without loading user answers or marks.
                            if (context.getProblemType() == 18) {
                                return Observable.just(0);
                            }
                            return getUserAnswerAndMark(context, expCoreConfig);
                        }
                    });
        }

        // The same setup and type checks apply to a paper supplied directly in the config.
        ExpPaperManager.initQuizIdAndAnswerCardInfo(context, paper, expCoreConfig.isShowSubQuestion());

        if (context.getProblemType() == 18) {
            return Observable.just(0);
        }
        return getUserAnswerAndMark(context, expCoreConfig);
    }

    /**
     * Loads answers, then marks, builds the paper layout for the problem type, and emits the start
     * position.
     */
    private Observable<Integer> getUserAnswerAndMark(final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        //7. 表示 用户给题中所有题目的标记信息(UserQuestionMark)
        return ExpAnswerObtainManager.getUserAnswerInfoList(context, expCoreConfig)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // Type 20 skips fetching question marks.
                        if (context.getProblemType() == 20) {
                            return Observable.just(true);
                        }
                        return ExpMarkManager.getUserQuestionMarkList(context, expCoreConfig);
                    }
                })
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        // Type 20 builds the answer paper and throws CommonEmptyDataException when
                        // no quiz was answered, which turns the stream into an error.
                        if (context.getProblemType() == 20) {
                            ExpPaperManager.initAnswerPaper(context);
                            if (context.getAnswerQuizIndexes() == null || context.getAnswerQuizIndexes().isEmpty()) {
                                throw new CommonEmptyDataException(AppContextUtil.getString(R.string.ele_exp_core_analyse_undo));
                            }
                        } else {
                            ExpPaperManager.initErrorAnalysePaper(context);
                        }
                        // Types 16 and 20 start at the index of position 0 in the built paper;
                        // other types start at 0.
                        if (context.getProblemType() == 16 || context.getProblemType() == 20) {
                            return context.getQuizIndexByPosition(0);
                        }
                        return 0;
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(final ProblemContext context,
                                                final ExpCoreConfig expCoreConfig,
                                                final int quizPosition) {
        // Ignores quizPosition and loads all quizzes at once. Wrong questions are fetched only
        // after that load emits.
        if (expCoreConfig.isShowAddWrongSetBtn()) {
            return ExpResourceManager.getResponseAllQuizzes(context, expCoreConfig.isLocalMark())
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean aBoolean) {
                            return ExpResourceManager.getWrongQuestions(context);
                        }
                    });
        } else {
            return ExpResourceManager.getResponseAllQuizzes(context, expCoreConfig.isLocalMark());
        }


    }
}

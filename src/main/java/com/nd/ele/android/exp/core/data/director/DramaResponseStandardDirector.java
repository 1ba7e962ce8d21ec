/*
 * Runs the standard answering flows. onStart takes the paper from the config, or fetches it from
 * the resource gateway by the cached paper id and container id, and fills the context's quiz ids
 * and answer card. A fresh session loads all quizzes and starts at 0. A continued session loads
 * quizzes, server answers, marks (for problem type 3 only), local database mark info and local
 * answers in sequence. It then starts at the first position needing a response. Each prepare-quiz
 * step calls startPaper with the index supplied by the base class.
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpLocalLogManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 业务流程：
 * 标准-汇总
 * 标准-章节
 * 标准-综合
 * 标准-正常错题
 * 标准-继续错题
 */
public class DramaResponseStandardDirector extends BaseDramaResponseDirector {
    private static final String TAG = "DramaResponseStandardDirector";

    public DramaResponseStandardDirector(ExpCoreConfig expCoreConfig, Bundle extra) {
        super(expCoreConfig, extra);
    }

    @Override
    protected Observable<Integer> onStart(final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        // 如果直接拿不到paper数据，则从服务端获取。
        Paper paper = expCoreConfig.getPaper();
        if (paper == null) {
            List<ResourceParam> resourceParams = new ArrayList<>();
            final ResourceParam paramData = new ResourceParam(ExpCacheManager.getInstance().getPaperId());
            paramData.setContainerId(ExpCacheManager.getInstance().getPaperContainerId());
            resourceParams.add(paramData);
            // The fetch's first paper feeds context setup, and then the continue-or-normal branch.
            return ExpDataLayerHelper.INSTANCE.getDataLayer().getResourceGatewayService()
                    .getPapers(resourceParams)
                    .doOnNext(new Action1<List<Paper>>() {
                        @Override
                        public void call(List<Paper> papers) {
                            // A null or empty list, or a null first paper, skips setup without
                            // failing; the branch below still runs.
                            if (papers == null || papers.isEmpty()) {
                                return;
                            }
                            Paper paper = papers.get(0);
                            if (paper == null) {
                                return;
                            }
                            // Records the fetched paper in the local log before the context is
                            // filled.
                            ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("directGetPaper", paper));
                            ExpPaperManager.initQuizIdAndAnswerCardInfo(context, paper, expCoreConfig.isShowSubQuestion());
                        }
                    })
                    .flatMap(new Func1<List<Paper>, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(List<Paper> papers) {
                            // The continue flag is read when the fetch emits, not when onStart is
                            // called.
                            if (ExpCacheManager.getInstance().isContinue()) {
                                return continueResponse(context, expCoreConfig);
                            } else
                                return normalResponse(context, expCoreConfig);
                        }
                    });
        }

        // A paper supplied in the config skips the network and fills the context at once.
        ExpPaperManager.initQuizIdAndAnswerCardInfo(context, paper, expCoreConfig.isShowSubQuestion());

        if (ExpCacheManager.getInstance().isContinue()) {
            return continueResponse(context, expCoreConfig);
        } else
            return normalResponse(context, expCoreConfig);
    }

    /**
     * 继续作答数据
     *
     * @param context          上下文
     * @param expCoreConfig    配置
     * @return 返回首次显示题目的posotion
     */
    private Observable<Integer> continueResponse(final ProblemContext context, final ExpCoreConfig expCoreConfig) {

        // Each step starts only after the previous one emits. The two local database steps run
        // last, after the server answers and marks are in the context.
        return ExpResourceManager.getResponseAllQuizzes(context, expCoreConfig.isLocalMark())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return ExpAnswerObtainManager.getUserAnswerInfoList(context, expCoreConfig);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        //只有该题型需要获取标记信息
                        if (context.getProblemType() == 3)
                            return ExpMarkManager.getUserQuestionMarkList(context, expCoreConfig);
                        else return Observable.just(true);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return ExpAnswerDbManager.updateAnswerMarkInfo(context, expCoreConfig);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return ExpAnswerDbManager.updateAnswerFromDb(context, expCoreConfig);
                    }
                })
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        // Ignores the Boolean and emits the first position needing an answer, as
                        // computed from the context after all loading steps.
                        return ExpAnswerObtainManager.getFirstResponsePosition(context);
                    }
                });
    }

    private Observable<Integer> normalResponse(final ProblemContext context, final ExpCoreConfig expCoreConfig) {

        // A fresh session needs only the quizzes and no user answers.
        return ExpResourceManager.getResponseAllQuizzes(context, expCoreConfig.isLocalMark())
                .flatMap(new Func1<Boolean, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Boolean aBoolean) {
                        // A fresh session always begins at position 0.
                        return Observable.just(0);
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(final ProblemContext context, final ExpCoreConfig expCoreConfig, int quizPosition) {
        // Called on every prepare-quiz event with the index computed by the base class, even
        // though the parameter is named quizPosition.
        return ExpAnswerObtainManager.startPaper(expCoreConfig, quizPosition);
    }


}

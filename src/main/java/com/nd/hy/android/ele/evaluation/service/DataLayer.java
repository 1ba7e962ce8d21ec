package com.nd.hy.android.ele.evaluation.service;

import com.nd.hy.android.ele.evaluation.model.CreateEvaulationContent;
import com.nd.hy.android.ele.evaluation.model.EvaluationResult;

import rx.Observable;

/**
 * 数据层：页面通过它取得各业务服务
 */
public class DataLayer {

    private final EvaluationService mEvaluationService;

    public DataLayer(EvaluationService evaluationService) {
        mEvaluationService = evaluationService;
    }

    public EvaluationService getEvaluationService() {
        return mEvaluationService;
    }

    /**
     * 评价服务
     */
    public interface EvaluationService {

        /**
         * 分页取评价对象的评价列表
         *
         * @param targetId  被评价对象ID
         * @param pageIndex 页码，从0开始
         * @param pageSize  每页条数
         */
        Observable<EvaluationResult> getEvaluations(String targetId, int pageIndex, int pageSize);

        /**
         * 发表评价
         */
        Observable<Void> createEvaluation(CreateEvaulationContent createEvaluation);
    }
}

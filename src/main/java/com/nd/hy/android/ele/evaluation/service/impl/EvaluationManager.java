/*
 * Evaluation service backed by the injected ClientApi. It fetches a page of evaluations for a
 * target, tagged with an optional custom id and type from the global configuration, and submits
 * new evaluations. Both streams turn a null response item into a BizException carrying the generic
 * operation-failed text.
 */
package com.nd.hy.android.ele.evaluation.service.impl;

import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.config.IConfig;
import com.nd.hy.android.ele.evaluation.model.CreateEvaulationContent;
import com.nd.hy.android.ele.evaluation.model.EvaluationResult;
import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.ele.evaluation.service.exception.BizException;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class EvaluationManager extends BaseManager implements DataLayer.EvaluationService{

    @Override
    public Observable<EvaluationResult> getEvaluations(String targetId, int pageIndex, int pageSize) {
        String customId = null;
        String customType = null;

        IConfig config = EleEvaluationConfig.getInstance().getConfig();
        // Without a configuration, the custom id and type are passed to the API as null.
        if (config != null) {
            customId = config.getCustomId();
            customType = config.getCustomType();
        }

        return getApi().getEvaluations(targetId, pageIndex, pageSize, customId, customType)
                .doOnNext(new Action1<EvaluationResult>() {
                    @Override
                    public void call(EvaluationResult evaluations) {
                        // Throwing inside doOnNext makes Rx deliver the BizException to the
                        // subscriber's onError instead of passing null on.
                        if(evaluations == null){
                            throw new BizException(AppContextUtil.getString(R.string.ele_evaluation_operation_fail));
                        }
                    }
                });
    }

    @Override
    public Observable<Void> createEvaluation(CreateEvaulationContent createEvaluation) {
        // The created content returned by the server is only checked for null, then mapped to a
        // null Void, so subscribers learn only that the call succeeded.
        return getApi().createEvaluation(createEvaluation)
                .doOnNext(new Action1<CreateEvaulationContent>() {
                    @Override
                    public void call(CreateEvaulationContent evaluations) {
                        if(evaluations == null){
                            throw new BizException(AppContextUtil.getString(R.string.ele_evaluation_operation_fail));
                        }
                    }
                }).map(new Func1<CreateEvaulationContent, Void>() {
                    @Override
                    public Void call(CreateEvaulationContent createEvaluation) {
                        // Void can hold only null; the emitted item signals success without data.
                        return null;
                    }
                });
    }
}

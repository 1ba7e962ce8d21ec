/*
 * Loads one appraisal's detail, plus the operation settings of its business template, for the
 * detail screen. fetchAppraiseDetail reads the detail from a cache DAO or the API repository,
 * depending on CacheDaoConfig. A flatMap step then fills in user names, looks up the template by
 * the content's bizId and packs the detail and the operation into a map. The subscriber opens the
 * fragment only when both map entries are present with the expected types; a missing part or a
 * stream error leads to the retry view.
 */
package com.nd.sdp.android.appraise.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.AppraisalDetailCacheDao;
import com.nd.sdp.android.appraise.cachedao.BizTemplatesCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.constract.AppraisalDetailContainerView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalDataConvertUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AppraisalDetailContainerPresenter extends LemonRxPresenter<AppraisalDetailContainerView> {

    private static final String LOG_TAG = "DetailContainerP";
    /**
     * Supplies the detail when caching is off; set by field injection.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;
    /**
     * Supplies the business template when caching is off.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    /**
     * No-argument constructor used by the factory; the fields are injected afterwards.
     */
    @Inject
    public AppraisalDetailContainerPresenter() {
    }

    /**
     * 请求评价详情及对应业务模板的操作配置
     * @param appraiseId 评价 ID
     */
    public void fetchAppraiseDetail(String appraiseId) {
        // Turns a detail into a map keyed appraise_detail and, when the template lookup works,
        // operation; it emits exactly one map, then completes.
        Function<AppraisalDetail, ObservableSource<Map<String, Object>>> appraisalDetailOperationFunction = new Function<AppraisalDetail, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@io.reactivex.annotations.NonNull final AppraisalDetail appraisalDetail) throws Exception {
                return new ObservableSource<Map<String, Object>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull Observer<? super Map<String, Object>> observer) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("appraise_detail", appraisalDetail);
                        // A failure in name filling or in the template lookup is logged and
                        // swallowed, so the map is still emitted, without an operation, and the
                        // subscriber shows retry.
                        try {
                            if (appraisalDetail != null && appraisalDetail.getContentVo() != null) {
                                AppraisalDataConvertUtil.fillAppraisalListItemUserName(appraisalDetail.getContentVo());
                                // Without a bizId there is no template key, so no operation is
                                // added.
                                if (!TextUtils.isEmpty(appraisalDetail.getContentVo().getBizId())) {
                                    AppraiseTemplates appraiseTemplates;
                                    String bizId = appraisalDetail.getContentVo().getBizId();
                                    if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
                                        // blockingFirst waits for the template on the thread
                                        // running this step.
                                        appraiseTemplates = new BizTemplatesCacheDao().getBizTemplates(bizId).blockingFirst();
                                    } else {
                                        appraiseTemplates = mAppraiseGatewayRepository.getBizTemplates(bizId).blockingFirst();
                                    }
                                    if (appraiseTemplates != null) {
                                        result.put("operation", appraiseTemplates.getOperation());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.i(LOG_TAG, "fetchAppraiseDetail :: getBizTemplates :: error-->", e);
                        }
                        observer.onNext(result);
                        observer.onComplete();
                    }
                };
            }
        };
        // The cache flag picks the detail source; both branches apply the same flatMap and
        // schedulers.
        addToDestroyDisposables((
                CacheDaoConfig.INSTANCE().isCacheDaoEnable() ?
                   new AppraisalDetailCacheDao(appraiseId).getAppraisalDetail()
                           .flatMap(appraisalDetailOperationFunction)
                           .compose(RxUtil.<Map<String, Object>>applySchedulers()) : mAppraiseApiRepository.getAppraisalContentsDetails(appraiseId)
                           .flatMap(appraisalDetailOperationFunction)
                           .compose(RxUtil.<Map<String, Object>>applySchedulers())
                )
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> stringObjectMap) throws Exception {
                        // Requires both entries with the right types; for example, a detail whose
                        // template lookup failed has no operation entry and leads to retry.
                        if (stringObjectMap == null || !stringObjectMap.containsKey("appraise_detail") || !(stringObjectMap.get("appraise_detail") instanceof AppraisalDetail) || !stringObjectMap.containsKey("operation") || !(stringObjectMap.get("operation") instanceof Operation)) {
                            getView().showRetry();
                            return;
                        }
                        AppraisalDetail appraiseDetail = (AppraisalDetail) stringObjectMap.get("appraise_detail");
                        Operation bizOperation = (Operation) stringObjectMap.get("operation");
                        // Passes the content and the template info from the detail, and the
                        // operation from the template lookup.
                        getView().initFragment(appraiseDetail.getContentVo(), appraiseDetail.getBizTemplateInfoVo(), bizOperation);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any stream error, such as a failed detail request, also ends in the
                        // retry view.
                        getView().showRetry();
                    }
                }));
    }
}

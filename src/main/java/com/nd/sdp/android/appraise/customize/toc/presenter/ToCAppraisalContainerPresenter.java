/*
 * Presenter that loads the appraisal template for a business id, reports it to the attached view,
 * and clears cached data on request. start shows the loading indicator and subscribes either to a
 * cache-backed source or to the gateway repository, depending on CacheDaoConfig; both paths turn a
 * null template, or one with an empty id, into a BizException. On success the template is kept in
 * mAppraiseTemplates and handed to the view; on error the view gets a message from
 * ErrorHandlerUtil. clearStatisticsCache reads that stored template, so what it clears depends on
 * whether a load has succeeded.
 */
package com.nd.sdp.android.appraise.customize.toc.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.cachedao.BizTemplatesCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.customize.toc.constract.ToCAppraisalContainerView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.service.BizException;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * ToCAppraisalContainerView 对应的 presenter
 */
public class ToCAppraisalContainerPresenter extends LemonRxPresenter<ToCAppraisalContainerView> {

    private static final String LOG_TAG = "ToCAppraisalContainerPresenter";
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;
    // 评价模板
    private AppraiseTemplates mAppraiseTemplates;



    @Inject
    public ToCAppraisalContainerPresenter() {
        // empty
    }

    /**
     * When no view is attached, nothing is loaded and no indicator is shown.
     */
    public void start(String bizId, String bizSubjectId, String catalogId) {
        if (isViewAttached()) {
            getView().setLoadingIndicator(true);
            getAppraiseTemplates(bizId, bizSubjectId, catalogId);
        }
    }

    /**
     * 评价模板
     */
    private void getAppraiseTemplates(String bizId, String bizSubjectId, String catalogId) {
        // Throwing inside doOnNext turns the emission into an error, so an invalid template
        // reaches the error consumer, carrying the load-fail string as its message, instead of the
        // success consumer.
        Consumer<AppraiseTemplates> validateEmpty = new Consumer<AppraiseTemplates>() {
            @Override
            public void accept(AppraiseTemplates appraiseTemplates) throws Exception {
                if (appraiseTemplates == null || TextUtils.isEmpty(appraiseTemplates.id)) {
                    throw new BizException(AppContextUtil.getString(R.string.apc_load_fail_text));
                }
            }
        };

        CommonUtils.logIsMainThread(LOG_TAG, "getStartAppraisalStatisticsAndTabCount :: getBizTemplates");
        Observable<AppraiseTemplates> observable;
        // Both sources get the same validation and RxUtil.applySchedulers; the choice is made
        // again on every call.
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            observable = new BizTemplatesCacheDao().getBizTemplates(bizId)
                    .doOnNext(validateEmpty) // id为空时以错误的形式向下游传递
                    .compose(RxUtil.<AppraiseTemplates>applySchedulers());
        } else {
            observable = mAppraiseGatewayRepository.getBizTemplates(bizId)
                    .doOnNext(validateEmpty)
                    .compose(RxUtil.<AppraiseTemplates>applySchedulers());
        }

        Disposable disposable = observable.subscribe(new Consumer<AppraiseTemplates>() {
            @Override
            public void accept(AppraiseTemplates appraiseTemplates) throws Exception {
                // Stored before the view check, so the template is kept even if the view detached
                // while the request ran.
                mAppraiseTemplates = appraiseTemplates;
                // 模板加载成功后关闭 loading indicator
                CommonUtils.logIsMainThread(LOG_TAG, "getStartAppraisalStatisticsAndTabCount :: showTabLayout");
                // The view may have detached while the request ran, so each callback checks again
                // before touching it.
                if (isViewAttached()) {
                    getView().setLoadingIndicator(false);
                    getView().onFetchAppraiseTemplatesSuccessful(mAppraiseTemplates);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(LOG_TAG, "getAppraiseTemplates :: error-->", throwable);
                // 模板加载失败时显示错误提示
                if (isViewAttached()) {
                    getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                }
            }
        });
        // Handed to the base presenter's destroy disposables instead of being kept in a field
        // here.
        addToDestroyDisposables(disposable);
    }

    public void clearStatisticsCache(String bizId, String bizSubjectId, String catalogId, String templateId) {
        // The catalog cache is cleared only once a template has loaded; the tab-config and
        // statistics clears always run.
        if (mAppraiseTemplates != null) {
            CacheDaoClearManager.clearCacheDaoForCatalogs(catalogId, templateId);
        }
        CacheDaoClearManager.clearCacheDaoForTabConfig(bizId, bizSubjectId, catalogId, templateId);
        // Statistics are keyed by the subject id when one is given, otherwise by the business id;
        // for example, a null bizSubjectId with bizId "b1" uses "b1".
        String contentId = !TextUtils.isEmpty(bizSubjectId) ? bizSubjectId : bizId;
        CacheDaoClearManager.clearCacheDaoForStartAppraisalStatistics(contentId, catalogId, templateId);
    }

    /**
     * Clears template labels, then the appraisal list, then the per-label lists; unlike
     * clearStatisticsCache, nothing here depends on a loaded template.
     */
    public void clearAppraisalListCache(String bizId, String bizSubjectId, String catalogId, String templateId) {
        CacheDaoClearManager.clearCacheDaoForTemplateLabels(catalogId, templateId);
        CacheDaoClearManager.clearCacheDaoForAppraisalList(bizId, bizSubjectId, catalogId, templateId);
        CacheDaoClearManager.clearCacheDaoForLabelAppraisalList(bizId, bizSubjectId, catalogId, templateId);
    }
}

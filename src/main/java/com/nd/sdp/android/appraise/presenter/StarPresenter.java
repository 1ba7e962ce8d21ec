/*
 * Fetches star-rating statistics for one object and shows the first entry on a StarView. It reads
 * from a cache DAO or from the API repository depending on the global cache switch. Before the
 * request, transferKind reduces the business id to a kind value. The result goes through the
 * shared schedulers, and the subscription is registered with the destroy disposables.
 * clearPraiseListCache removes the cached statistics for the same tenant, business code and
 * object.
 */
package com.nd.sdp.android.appraise.presenter;

import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.StartStatisticsCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.constract.StarView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class StarPresenter extends LemonRxPresenter<StarView> {

    private static final String LOG_TAG = "StarPresenter";

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public StarPresenter() {

    }

    public void getStartAppraisalStatistics(String tenantId, String bizCode, int bizId, String objectId) {
        final int myKind = transferKind(bizId);
        // The cache DAO is built from tenant, object and business code and takes the kind per
        // call, while the repository takes all four values per call.
        Observable<List<StartAppraisalStatistics>> observable = CacheDaoConfig.INSTANCE().isCacheDaoEnable() ?
                new StartStatisticsCacheDao(tenantId,objectId, bizCode).getStartAppraisalStatistics(myKind)
                        .compose(RxUtil.<List<StartAppraisalStatistics>>applySchedulers()) :
                mAppraiseApiRepository.getStartAppraisalStatistics(tenantId,myKind, objectId, bizCode)
                        .compose(RxUtil.<List<StartAppraisalStatistics>>applySchedulers());
        addToDestroyDisposables(observable.subscribe(new Consumer<List<StartAppraisalStatistics>>() {
            @Override
            public void accept(List<StartAppraisalStatistics> statisticsList) {

                // getView is wrapped in try/catch, so a reply that arrives when getView throws is
                // ignored instead of propagating; the error handler below does the same.
                StarView view = null;
                try {
                    view = getView();
                }catch (Exception e){
                    view = null;
                }
                if(view!=null) {
                    // A null or empty list is reported as a failure with an empty message; from a
                    // non-empty list only element 0 is shown.
                    if (statisticsList == null || statisticsList.isEmpty()) {
                        view.failure("");
                    } else {
                        view.showStarStatistics(statisticsList.get(0));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable){
                Log.e(LOG_TAG, "getStartAppraisalStatistics :: error-->", throwable);
                StarView view = null;
                try {
                    view = getView();
                }catch (Exception e){
                    view = null;
                }
                if(view!=null) {
                    // The view receives the throwable's message, which can be null for exceptions
                    // created without one.
                    view.failure(throwable.getMessage());
                }
            }
        }));
    }

    /**
     * Runs at once on the caller's thread, with no observable and no scheduler transform.
     */
    public void clearPraiseListCache(String tenantId,String bizCode,String objectId){
        CacheDaoClearManager.clearCacheDaoForStartAppraisalStatistics(tenantId,bizCode,objectId);
    }

    /**
     * Maps only bizId 2 to kind 2; every other value, including 0 and negatives, maps to kind 1.
     */
    private int transferKind(int bizId) {
        if (bizId == 2) {
            return 2;
        }

        return 1;
    }

}

/*
 * Loads a paged list of praise entries for one object into a PraiseListView, reading either from a
 * cache DAO or from the gateway repository depending on the global cache switch. Both start and
 * onLoadingMore go through getPraiseList. start resets to page 1, and onLoadingMore asks for the
 * next page while the view shows fewer items than the last reported total. getPraiseList fills
 * user names into each reply, applies the shared schedulers and registers the subscription with
 * the base presenter's destroy disposables. mPageNum and mTotalCount are shared between these
 * calls and the reply handlers, which use them to drop outdated pages and to roll back failed
 * ones. clearPraiseListCache returns a separate observable that wipes the cached list for one
 * object.
 */
package com.nd.sdp.android.appraise.presenter;

import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.PraiseListCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.constract.PraiseListView;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalDataConvertUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * Description :  点赞列表
 */

public class PraiseListPresenter extends LemonRxPresenter<PraiseListView> {

    private static final String LOG_TAG = "PraiseListPresenter";

    /**
     * Filled by the members injector after construction; getPraiseList reads it only when the
     * cache DAO switch is off.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    /**
     * Page numbers start at 1; a reply for a later page is appended to the list.
     */
    private static final int FIRST_PAGE_NUM = 1;
    /**
     * Number of items asked for per page, passed to the cache DAO and to the gateway call alike.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page of the most recent request: start sets it back to 1, onLoadingMore raises it before
     * each request, and a failed latest load-more lowers it again.
     */
    private int mPageNum = FIRST_PAGE_NUM;
    /**
     * Total from the last non-empty reply, reset to 0 on every first-page reply; onLoadingMore
     * compares the shown item count against it.
     */
    private int mTotalCount;
    private PraiseListCacheDao mPraiseListCacheDao;

    @Inject
    public PraiseListPresenter() {

    }

    /**
     * Resetting here also invalidates any later-page reply still in flight, because that reply's
     * page no longer equals mPageNum and the reply handler drops it.
     */
    public void start(String objectId) {
        mPageNum = FIRST_PAGE_NUM;
        getPraiseList(objectId, mPageNum);
    }

    private void getPraiseList(String objectId, final int pageNum) {
        // Wraps each reply in a one-item source that passes it through fillPraiseListUserName
        // before emitting and completing; logIsMainThread is called to log the thread this step
        // runs on.
        Function<PraiseList, ObservableSource<PraiseList>> flatMapper = new Function<PraiseList, ObservableSource<PraiseList>>() {
            @Override
            public ObservableSource<PraiseList> apply(@NonNull final PraiseList praiseList) throws Exception {
                return new ObservableSource<PraiseList>() {
                    @Override
                    public void subscribe(Observer<? super PraiseList> observer) {
                        CommonUtils.logIsMainThread(LOG_TAG, "getPraiseList :: flatMap");
                        observer.onNext(AppraisalDataConvertUtil.fillPraiseListUserName(praiseList));
                        observer.onComplete();
                    }
                };
            }
        };
        // Both branches take the same page arguments and the same flatMap and scheduler transform,
        // so only the data source differs between them.
        Observable<PraiseList> observable = CacheDaoConfig.INSTANCE().isCacheDaoEnable() ?
                new PraiseListCacheDao(objectId).getPraiseList(1, pageNum, PAGE_SIZE, false)
                        .flatMap(flatMapper)
                        .compose(RxUtil.<PraiseList>applySchedulers()) :
                mAppraiseGatewayRepository.getPraiseList(1,objectId, pageNum, PAGE_SIZE, false)
                        .flatMap(flatMapper)
                        .compose(RxUtil.<PraiseList>applySchedulers());
        addToDestroyDisposables(observable.subscribe(new Consumer<PraiseList>() {
            @Override
            public void accept(final PraiseList praiseList) throws Exception {
                // A later page that a newer request has replaced is outdated and is dropped.
                if (pageNum > FIRST_PAGE_NUM && pageNum != mPageNum) {
                    // Example: after start has reset mPageNum to 1, a late reply for page 3 ends
                    // here, and only its loading-more indicator is turned off.
                    getView().setLoadingMoreIndicator(false);
                    return;
                }
                // Refresh versus append is decided from the page of the request.
                if (pageNum > FIRST_PAGE_NUM) {
                    getView().setLoadingMoreIndicator(false);
                } else {
                    getView().setSwipeRefreshLayoutIndicator(false);
                    getView().clearPraiseList();
                    // Cleared before the emptiness check, so an empty first page leaves
                    // onLoadingMore with nothing to fetch.
                    mTotalCount = 0;
                }
                // An empty page adds nothing. On a refresh the list and total have already been
                // cleared, so both stay empty.
                if (!isPraiseListEmpty(praiseList)) {
                    // Example with a total of 45: the view holds 20 items after page 1 and 40
                    // after page 2, so load-more requests pages 2 and 3 and stops once 45 are
                    // shown.
                    mTotalCount = praiseList.getTotal();
                    getView().addPraiseList(praiseList.getItems());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull final Throwable throwable) throws Exception {
                // Errors are logged, the matching indicator is turned off and a failed page is
                // requested again on the next load-more.
                Log.e(LOG_TAG, "getPraiseList :: error-->", throwable);
                if (pageNum > FIRST_PAGE_NUM) {
                    if (pageNum == mPageNum) {
                        // Only the newest request rolls back. For example, page 3 failing while
                        // mPageNum is 3 sets it to 2, so the next load-more asks for page 3 again.
                        mPageNum--;
                    }
                    getView().setLoadingMoreIndicator(false);
                } else {
                    getView().setSwipeRefreshLayoutIndicator(false);
                }
            }
        }));
    }

    /**
     * itemCount is what the view already shows. Before any non-empty reply mTotalCount is 0, so no
     * request is made and only the indicator is hidden.
     */
    public void onLoadingMore(String objectId, int itemCount) {
        if (itemCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            // The page number is incremented before the request and is rolled back if the
            // request fails.
            getPraiseList(objectId,++mPageNum);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    /**
     * @return 点赞列表是否为空
     */
    private boolean isPraiseListEmpty(PraiseList praiseList) {
        // A positive total that comes with a null or empty item list also counts as empty, so
        // neither the total nor the view list is updated.
        return praiseList == null
                || praiseList.getTotal() <= 0
                || praiseList.getItems() == null
                || praiseList.getItems().isEmpty();
    }

    /**
     * The clear runs inside create, so nothing is cleared until the caller subscribes. The
     * observable emits true once and completes, and an exception thrown by the clear reaches the
     * subscriber as onError.
     */
    public Observable<Boolean> clearPraiseListCache(final String objectId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> emitter) throws Exception {
                CacheDaoClearManager.clearCacheDaoForPraiseList(objectId);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(RxUtil.<Boolean>applySchedulers());
    }

}

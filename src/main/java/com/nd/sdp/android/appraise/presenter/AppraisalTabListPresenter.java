/*
 * Loads a paged list of appraisals into the view and praises or unpraises single entries. start,
 * refresh and the public getAppraisalList reset the page counter to 1 before fetching, and
 * onLoadMore advances it. The private overloads turn the fragment Config into request parameters,
 * then into one Rx pipeline that reads from a cache DAO or from the gateway repository, as
 * CacheDaoConfig decides. The page counter, server total, item count and in-flight flag are shared
 * between these calls and the subscriber callbacks. The callbacks use the page number captured at
 * request time to decide whether to replace, append or drop a response.
 */
package com.nd.sdp.android.appraise.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.cachedao.AppraisalContentsCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.constract.AppraisalTabListView;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.service.BizException;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalDataConvertUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalListItemTemplateConvertUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 评价列表
 */
public class AppraisalTabListPresenter extends LemonRxPresenter<AppraisalTabListView> {

    private final static String LOG_TAG = "AppraisalTabListPresenter";
    /**
     * Filled in after construction by the members injector. This repository serves list requests
     * only while the cache DAO is disabled.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    /**
     * Filled in by the members injector as well; it serves the praise and unpraise calls.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    /**
     * Pages are numbered from 1, and isLoadingMore treats any page above this as a load-more
     * request.
     */
    private static final int FIRST_PAGE_NUM = 1;
    /**
     * Items requested per page. A response with fewer items than this counts as the last page: 7
     * items out of 10 shows the no-more-data view.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Total reported by the latest successful response. It stays 0 until a response arrives, so
     * onLoadMore refuses every request before then.
     */
    private int mTotalCount;
    /**
     * Running count of items shown. It is reset to 0 on a first page and grows by each response's
     * item count.
     */
    private int mListCount;
    /**
     * Page most recently requested. onLoadMore increments it, refresh resets it, and a failed
     * load-more steps it back.
     */
    private int mPageNum = FIRST_PAGE_NUM;

    /**是否正在加载更多评价列表*/
    protected boolean mRequestAppraisalListMore = false;

    @Inject
    public AppraisalTabListPresenter(){

    }

    /**
     * Shows the full loading indicator before the first fetch. The success callback is what turns
     * it off again.
     */
    public void start(AppraisalListFragment.Config config) {
        getView().setLoadingIndicator(true);
        refresh(config);
    }

    /**
     * Going back to page 1 makes the response replace the list. A load-more response still in
     * flight then sees a different page number and is dropped. Passing null clears the labels.
     */
    public void refresh(AppraisalListFragment.Config config) {
        mPageNum = FIRST_PAGE_NUM;
        getView().setLabels(null);
        getAppraisalList(config,mPageNum);
    }

    /**
     * totalCount is the number of items the caller already holds. With mPageNum 2, a caller
     * holding 20 of 35 gets page 3 requested. Holding 35 of 35, or asking while a load-more is
     * running, only hides the indicator.
     */
    public void onLoadMore(AppraisalListFragment.Config config,int totalCount){

        if (totalCount < mTotalCount && !mRequestAppraisalListMore) {
            getView().setLoadingMoreIndicator(true);
            // The page is advanced before the request because the request reads it through
            // isLoadingMore().
            mPageNum++;
            getAppraisalList(config,mPageNum);
        }else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    /**
     * Same page reset as refresh, but the labels and loading indicator are left unchanged.
     */
    public void getAppraisalList(AppraisalListFragment.Config config){
        mPageNum = FIRST_PAGE_NUM;
        getAppraisalList(config,FIRST_PAGE_NUM);
    }

    private void getAppraisalList(AppraisalListFragment.Config config, int pageNum) {
        // A null config means no request is made and the view is not touched.
        if (null == config){
            return;
        }

        String bizId = null;
        String bizCode = null;
        String objectId = null;
        String userId = null;
        String bizContainer = config.getBizContainer();
        int containerType = config.getContainerType();
        // Container type decides where the IDs come from. Type 2 puts the signed-in user ID in
        // objectId, type 1 puts it in userId, and types 0 and 3 take every ID from config. Any
        // other type leaves bizId, bizCode and objectId null. bizContainer always comes from
        // config.
        switch (containerType) {
            case 0:
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                objectId = config.getObjectId();
                break;
            case 2:
                objectId = UCManagerUtil.getUserId();
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                break;
            case 1:
                userId = UCManagerUtil.getUserId();
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                objectId = config.getObjectId();
                break;
            case 3:
                bizId = config.getBizId();
                bizCode = config.getBizCode();
                objectId = config.getObjectId();
                break;
        }

        int type = 0;
        int labelId = 0;
        // The list type is a numeric string mapped to filters: 1 sets labelId to 1, and 2 to 4 set
        // type to 1 to 3. An empty string or any other number leaves both at 0. A non-numeric
        // string makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(config.getListType())) {
            switch (Integer.valueOf(config.getListType())) {
                case 1:
                    labelId = 1;
                    break;
                case 2:
                    type = 1;
                    break;
                case 3:
                    type = 2;
                    break;
                case 4:
                    type = 3;
                    break;
            }
        }
        getAppraisalList(bizId,bizCode,objectId,userId,bizContainer,labelId,type,pageNum,PAGE_SIZE);
    }

    private void getAppraisalList(String bizId, String bizCode, String objectId, String userId, String bizContainer, int labelId,int type,int pageNum,int pageSize ) {
        Observable<AppraisalList> listObservable;

        // Both branches fill in user names, fill item data from templates, then apply the shared
        // scheduler transformer. Only the cache branch turns a response whose isAvailable() is
        // false into a BizException carrying the load-fail text, which lands in the error
        // callback.
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            // A new DAO is built for each request, keyed by the business IDs, object ID and
            // container.
            AppraisalContentsCacheDao appraisalContentsCacheDao = new AppraisalContentsCacheDao(
                    bizId,bizCode,objectId,bizContainer);
            listObservable =  appraisalContentsCacheDao.
                    getAppraisalList(userId, labelId, type, pageNum, pageSize, true, false)
                    .doOnNext(new Consumer<AppraisalList>() {
                        @Override
                        public void accept(AppraisalList appraisalList) throws Exception {
                            if (!appraisalList.isAvailable()){
                                throw new BizException(AppContextUtil.getString(R.string.apc_load_fail_text));
                            }

                        }
                    })
                    .flatMap(AppraisalDataConvertUtil.fillAppraisalListUserNameFunction())
                    .flatMap(AppraisalListItemTemplateConvertUtil.fillAppraisalListDataFromTemplate())
                    .compose(RxUtil.<AppraisalList>applySchedulers());

        } else {
            listObservable = mAppraiseGatewayRepository.
                    getAppraisalList(bizId, bizCode, objectId, userId, bizContainer,
                            labelId, type, pageNum, pageSize, true, false)
                    .flatMap(AppraisalDataConvertUtil.fillAppraisalListUserNameFunction())
                    .flatMap(AppraisalListItemTemplateConvertUtil.fillAppraisalListDataFromTemplate())
                    .compose(RxUtil.<AppraisalList>applySchedulers());
        }

        // Captured before subscribing so the callbacks judge the request by its own page, not by a
        // later value of mPageNum. Raising the flag here stops onLoadMore from starting another
        // page until a callback clears it.
        final boolean requestLoadMore = isLoadingMore();
        if (requestLoadMore){
            mRequestAppraisalListMore = true;
        }

        addToDestroyDisposables(listObservable.subscribe(new Consumer<AppraisalList>() {
            @Override
            public void accept(AppraisalList list) throws Exception {

                getView().setLoadingIndicator(false);

                // Page 1 replaces the list and resets mListCount. Later pages clear the
                // in-flight flag and append, unless a refresh has replaced them.
                boolean loadMore = requestLoadMore;
                if (!loadMore){
                    getView().clearAppraisalList();
                    mListCount = 0;
                }else {
                    mRequestAppraisalListMore = false;
                    // Example: page 3 comes back after a refresh has set mPageNum to 1, so it is
                    // ignored.
                    if (pageNum != mPageNum) {
                        return;
                    }
                }

                // An empty first page shows the empty view. An empty later page still takes the
                // append path, and since 0 is below 10 it shows the no-more-data view.
                if (!loadMore && isAppraisalListEmpty(list)) {

                    getView().showEmpty();

                } else {


                    boolean noMoreData;
                    int entityCount = list.getItems().size();
                    // Each page overwrites the total, so onLoadMore always compares against the
                    // latest server figure.
                    mTotalCount = list.getTotal();
                    mListCount += entityCount;
                    noMoreData =  pageSize > entityCount;

                    getView().addAppraisalList(list);

                    if (noMoreData) {
                        getView().showNoMoreDataView();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                Log.e(LOG_TAG, "getAppraisalList :: error-->", throwable);

                // A load-more failure clears the flag and steps the page back so scrolling can
                // retry. Only a first-page failure shows the error indicator.
                if (requestLoadMore){
                    mRequestAppraisalListMore = false;
                    // The page is stepped back only if nothing has moved it since. A failed page 3
                    // with mPageNum still at 3 goes back to 2, and the next scroll asks for page 3
                    // again.
                    if (pageNum == mPageNum) {
                        mPageNum--;
                    }
                }else {
                    getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                }

            }
        }));

    }

    /**
     * On success the view marks that entry as praised. On failure the handled error text is shown
     * as a toast and the button is not changed.
     */
    public void onPraise(final String appraisalId) {
        final PraiseBody appraisalModel =  PraiseBody.createAppraisal(appraisalId);

        addToDestroyDisposables(mAppraiseApiRepository.praise(appraisalModel)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().setPraiseBtn(appraisalId,true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "onPraise :: error-->", throwable);
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                    }
                }));
    }

    /**
     * Mirrors onPraise through deletePraise with a fixed first argument of 1; success sets the
     * entry back to not praised.
     */
    public void onUnPraise(final String appraisalId) {

        addToDestroyDisposables(mAppraiseApiRepository.deletePraise(1, appraisalId)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().setPraiseBtn(appraisalId,false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "onUnPraise :: error-->", throwable);
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                    }
                }));

    }

    /**
     * A response that has items but reports a total of 0 or below still counts as empty.
     */
    private boolean isAppraisalListEmpty(AppraisalList appraisalList){
        return null == appraisalList || appraisalList.getTotal() <=0 || appraisalList.getItems() == null ||
                appraisalList.getItems().isEmpty();
    }
    /**
     * Reads the page counter at the moment it is called.
     */
    private boolean isLoadingMore(){
        return mPageNum > 1;
    }

    //清除缓存
    public Observable<Boolean> clearAppraisalListCache(final AppraisalListFragment.Config config) {
        // Nothing is cleared until the Observable is subscribed, and the work runs on the
        // schedulers from RxUtil. It clears the template label, appraisal list and label appraisal
        // list caches for the config, then emits true and completes, also when config is null.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                if (null != config) {
                    CacheDaoClearManager.clearCacheDaoForTemplateLabels(config.getObjectId(),config.getBizContainer());
                    CacheDaoClearManager.clearCacheDaoForAppraisalList(config.getBizId(),config.getBizCode(),config.getObjectId(),config.getBizContainer());
                    CacheDaoClearManager.clearCacheDaoForLabelAppraisalList(config.getBizId(),config.getBizCode(),config.getObjectId(),config.getBizContainer());
                }
                e.onNext(true);
                e.onComplete();
            }
        }).compose(RxUtil.<Boolean>applySchedulers());
    }
}

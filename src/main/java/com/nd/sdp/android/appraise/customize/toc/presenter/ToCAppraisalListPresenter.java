/*
 * Drives a paged appraisal list view. It turns a list config into query ids and fetches one page,
 * either through a local cache DAO or through the gateway repository. Each page is checked, has
 * its user names filled, and is zipped with label counts before it reaches the view on the
 * schedulers from RxUtil. The paging fields are shared between the request path and onLoadMore, so
 * start, refresh or getAppraisalList must run before onLoadMore can page. First-page results
 * replace the view's list and labels, while later pages append only if they still match the
 * current page number. Praise and unpraise report back to the same view, and each subscription
 * made here is tied to the destroy disposables.
 */
package com.nd.sdp.android.appraise.customize.toc.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.cachedao.AppraisalContentLabelCountCacheDao;
import com.nd.sdp.android.appraise.cachedao.AppraisalContentsCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.customize.toc.constract.ToCAppraisalListView;
import com.nd.sdp.android.appraise.customize.toc.utils.dataConvert.ToCAppraisalDataConvertUtil;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.LabelAndCountVo;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.service.BizException;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ToCAppraisalListPresenter extends LemonRxPresenter<ToCAppraisalListView> {

    private static final String LOG_TAG = "AppraisalListPresenter";
    private static final int FIRST_PAGE_NUM = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Page size used for nested lists; other lists use PAGE_SIZE, so a nested list pages by 5
     * instead of 10.
     */
    private static final int PRE_PAGE_SIZE = 5;

    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    /**
     * Page currently requested. Any value above FIRST_PAGE_NUM makes isLoadingMore() true, which
     * marks the request as a load-more in flight.
     */
    private int mPageNum = FIRST_PAGE_NUM;
    /**
     * Items added since the last first-page result; isNoMoreData compares it with mTotalCount.
     */
    private int mListCount;
    /**
     * Total reported by the last non-empty page. It starts at 0, so onLoadMore never requests a
     * page before one has loaded.
     */
    private int mTotalCount;
    private String mLabelId;
    private String mLabelCode;

    /**
     * Blocks a second load-more while one is in flight. It is set before subscribing to a page
     * above the first and cleared by both the result and the error handler.
     */
    protected boolean mRequestAppraisalListMore = false;

    @Inject
    public ToCAppraisalListPresenter() {

    }

    public void setLabelId(String labelId) {
        mLabelId = labelId;
    }

    public void setLabelCode(String labelCode) {
        mLabelCode = labelCode;
    }

    /**
     * The loading indicator shown here is hidden by the result handler once a page arrives.
     */
    public void start(final AppraisalListFragment.Config config) {
        getView().setLoadingIndicator(true);
        refresh(config);
    }

    /**
     * Resets paging to the first page. A load-more still in flight is then dropped on arrival,
     * because its page number no longer equals mPageNum.
     */
    public void refresh(final AppraisalListFragment.Config config) {
        mPageNum = FIRST_PAGE_NUM;
        mLabelId = "";
        getAppraisalList(config, FIRST_PAGE_NUM);
    }

    /**
     * totle is the item count the caller holds. For example, with mTotalCount 23, totle 20 and
     * nothing in flight, mPageNum goes from 2 to 3 and page 3 is requested. The pre-increment
     * matters because isLoadingMore reads mPageNum before the subscription.
     */
    public void onLoadMore(AppraisalListFragment.Config config, int totle) {
        if (totle < mTotalCount && !mRequestAppraisalListMore) {
            getView().setLoadingMoreIndicator(true);
            getAppraisalList(config, ++mPageNum);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    /**
     * Restarts from the first page like refresh, but leaves mLabelId as it is.
     */
    public void getAppraisalList(final AppraisalListFragment.Config config) {
        mPageNum = FIRST_PAGE_NUM;
        getAppraisalList(config, FIRST_PAGE_NUM);
    }

    private void getAppraisalList(final AppraisalListFragment.Config config, final int pageNum) {
        // A null config drops the request silently, and no indicator is changed.
        if (config == null) {
            return;
        }

        String appraiseObjCode = config.getBizCode();
        String appraiseObjId = config.getObjectId();
        String creatorId = null;
        String bizContainer = config.getBizContainer();

        // the container type decides which ids the list is queried by
        switch (config.getContainerType()) {
            case 0:
                break;
            // The current user becomes the creator filter, and the object id from the config is
            // kept.
            case 1:
                creatorId = UCManagerUtil.getUserId();
                break;
            // The current user replaces the object id from the config.
            case 2:
                appraiseObjId = UCManagerUtil.getUserId();
                break;
            case 3:
                break;
            // Container types outside 0 to 3 query with neither object code nor object id, so only
            // the container and a null creator remain.
            default:
                appraiseObjCode = null;
                appraiseObjId = null;
                break;
        }

        // Both stay 0 when the list type is empty or not in 1 to 4; for example, "3" gives bizType
        // 0 and listType 2.
        int bizType = 0, listType = 0;
        if (!TextUtils.isEmpty(config.getListType())) {
            // Integer.valueOf throws NumberFormatException on non-numeric text, and nothing in
            // this method catches it.
            int intTribeTypeId = Integer.valueOf(config.getListType());
            switch (intTribeTypeId) {
                case 1:
                    bizType = 1;
                    break;
                case 2:
                    listType = 1;
                    break;
                case 3:
                    listType = 2;
                    break;
                case 4:
                    listType = 3;
                    break;
            }
        }
        int pageSize = config.isNested() ? PRE_PAGE_SIZE : PAGE_SIZE;
        getAppraisalList(appraiseObjCode, appraiseObjId, creatorId, bizContainer, bizType, listType, pageNum, pageSize);
    }

    private void getAppraisalList(final String appraiseObjCode, final String appraiseObjId, final String creatorId
            , final String bizContainer, final int bizType, final int listType, final int pageNum, final int pageSize) {
        // The flag is read once per request, so the page and its labels come from the same kind of
        // source.
        final boolean cacheDaoEnable = CacheDaoConfig.INSTANCE().isCacheDaoEnable();
        // Labels are fetched only for the first page. Later pages zip with an empty list, so
        // zipWith still pairs exactly one value with each page.
        final boolean requestFirstPage = pageNum <= 1;

        // Runs in doOnNext, so an unavailable list becomes a BizException carrying the load-fail
        // text and reaches the error consumer instead of the view.
        Consumer<AppraisalList> checkConsumer = new Consumer<AppraisalList>() {
            @Override
            public void accept(AppraisalList appraisalList) throws Exception {
                CommonUtils.logIsMainThread(LOG_TAG, "getAppraisalList :: checkAppraisalList");
                if (!appraisalList.isAvailable()) {
                    throw new BizException(AppContextUtil.getString(R.string.apc_load_fail_text));
                }
            }
        };

        // Clears each non-null item's user name, then passes the whole list to
        // ToCAppraisalDataConvertUtil to fill names. It emits that one result and completes.
        Function fillUserNameFunction = new Function<AppraisalList, ObservableSource<AppraisalList>>() {
            @Override
            public ObservableSource<AppraisalList> apply(final AppraisalList appraisalList) throws Exception {
                return new ObservableSource<AppraisalList>() {
                    @Override
                    public void subscribe(Observer<? super AppraisalList> observer) {
                        CommonUtils.logIsMainThread(LOG_TAG, "getAppraisalList :: fillUserInfoFunc");
                        if (appraisalList != null && appraisalList.getItems() != null && !appraisalList.getItems().isEmpty()) {
                            for (AppraisalList.Item item : appraisalList.getItems()) {
                                if (item == null) {
                                    continue;
                                }

                                item.setUserName(null);
                            }
                        }
                        observer.onNext(ToCAppraisalDataConvertUtil.fillAppraisalListUserName(appraisalList));
                        observer.onComplete();
                    }
                };
            }
        };

        // Always emits exactly one list and completes. Label errors are logged and swallowed, so a
        // label failure never fails the page and only leaves the list empty.
        ObservableSource labelSource = new ObservableSource<List<LabelAndCountVo>>() {
            @Override
            public void subscribe(Observer<? super List<LabelAndCountVo>> observer) {
                CommonUtils.logIsMainThread(LOG_TAG, "getAppraisalList :: getContentLabels");
                List<LabelAndCountVo> list = new ArrayList<>();
                if (requestFirstPage) {
                    try {
                        // blockingFirst waits inside subscribe for the first emission of the cache
                        // DAO or the repository call.
                        list = cacheDaoEnable
                                ? new AppraisalContentLabelCountCacheDao(appraiseObjId, bizContainer).getAppraisalLabelAndCount().blockingFirst()
                                : mAppraiseGatewayRepository.getLabelsCustomerContentsCount(bizContainer, appraiseObjId).blockingFirst();
                    } catch (Exception ignore) {
                        Log.w(LOG_TAG, "getAppraisalList :: getContentLabels :: error", ignore);
                    }
                }

                observer.onNext(list);
                observer.onComplete();
            }
        };

        // Keeps the page and its labels together as one Pair, so the subscriber reads the list
        // from first and the labels from second.
        BiFunction mergeFunction = new BiFunction<AppraisalList, List<LabelAndCountVo>, Pair<AppraisalList, List<LabelAndCountVo>>>() {
            @Override
            public Pair<AppraisalList, List<LabelAndCountVo>> apply(AppraisalList appraisalList, List<LabelAndCountVo> labels) throws Exception {
                CommonUtils.logIsMainThread(LOG_TAG, "getAppraisalList :: merge");
                return new Pair<AppraisalList, List<LabelAndCountVo>>(appraisalList, labels);
            }
        };

        Observable<Pair<AppraisalList, List<LabelAndCountVo>>> observable;
        // Both branches build the same chain and differ only in where the page comes from.
        if (cacheDaoEnable) {//开启数据库缓存类
            observable = new AppraisalContentsCacheDao(null, appraiseObjCode, appraiseObjId, bizContainer).getAppraisalList(
                    creatorId, bizType, listType, pageNum, pageSize, true, false)
                    .doOnNext(checkConsumer)
                    .flatMap(fillUserNameFunction)
                    .zipWith(labelSource, mergeFunction)
                    .compose(RxUtil.applySchedulers());
        } else {
            observable = mAppraiseGatewayRepository.
                    getAppraisalList(null, appraiseObjCode, appraiseObjId, creatorId, bizContainer,
                            bizType, listType, pageNum, pageSize, true, false)
                    .doOnNext(checkConsumer)
                    .flatMap(fillUserNameFunction)
                    .zipWith(labelSource, mergeFunction)
                    .compose(RxUtil.<Pair<AppraisalList, List<LabelAndCountVo>>>applySchedulers());
        }

        // Reads mPageNum rather than pageNum, which relies on onLoadMore having incremented the
        // field before this call.
        if (isLoadingMore()) {
            mRequestAppraisalListMore = true;
        }

        // Holds the same value as requestFirstPage, and the handlers below use it to choose
        // between replacing and appending.
        final boolean firstPageForLabels = pageNum <= 1;
        addToDestroyDisposables(observable.subscribe(new Consumer<Pair<AppraisalList, List<LabelAndCountVo>>>() {
                    @Override
                    public void accept(Pair<AppraisalList, List<LabelAndCountVo>> appraisalListListPair) throws Exception {
                        getView().setLoadingIndicator(false);
                        // A first-page result replaces the list and restarts the item count. A
                        // load-more result appends to it, unless a refresh has replaced the list.
                        if (firstPageForLabels) {
                            getView().clearAppraisalList();
                            mListCount = 0;
                        } else {
                            mRequestAppraisalListMore = false;
                            // For example, if page 3 is in flight and refresh resets mPageNum to
                            // 1, page 3 arrives with 3 != 1 and is discarded before it touches the
                            // view.
                            if (pageNum != mPageNum) {
                                return;
                            }
                        }

                        AppraisalList appraisalList = appraisalListListPair.first;

                        // An empty result leaves mTotalCount and mListCount unchanged.
                        if (isAppraisalListEmpty(appraisalList)) {
                            getView().showEmpty();
                        } else {
                            // With a total of 23 and pages of 10, mListCount reaches 10, then 20,
                            // then 23; at 23 isNoMoreData turns true and the no-more view is
                            // shown.
                            mTotalCount = appraisalList.getTotal();
                            getView().addAppraisalList(appraisalList);
                            mListCount += appraisalList.getItems().size();
                            if (isNoMoreData()) {
                                getView().showNoMoreDataView();
                            }
                        }

                        // The delegate is notified for empty results too, and it then receives the
                        // list as it came, possibly null.
                        ToCAppraisalListView.DispatcherDelegate delegate = getView().getDispatcherDelegate();
                        if (delegate != null) {
                            delegate.requestAppraisalListSuccessful(appraisalList);
                        }

                        // Labels are set only on the first page, which matches labelSource filling
                        // its list only then.
                        if (firstPageForLabels) {
                            getView().setLabels(appraisalListListPair.second);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "getAppraisalList :: error-->", throwable);

                        // Load-more failures reset the in-flight flag and step back the page
                        // number. First-page failures are shown through the error indicator.
                        if (!firstPageForLabels) {
                            mRequestAppraisalListMore = false;
                            // Steps back only if no newer request has moved mPageNum. For example,
                            // page 3 fails while mPageNum is 3, so mPageNum becomes 2 and the next
                            // onLoadMore asks for page 3 again.
                            if (mPageNum == pageNum) {
                                mPageNum = pageNum - 1;
                            }
                        } else {
                            getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                        }
                    }
                })
        );
    }

    /**
     * Also true when both counts are 0, as before any non-empty page.
     */
    public boolean isNoMoreData() {
        return mListCount >= mTotalCount;
    }


    /**
     * On success the button for this appraisal id is shown as praised; a failure shows a toast and
     * leaves the button as it was.
     */
    public void onPraise(final String appraisalId) {
        PraiseBody body = PraiseBody.createAppraisal(appraisalId);
        addToDestroyDisposables(mAppraiseApiRepository.praise(body)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String praiseId) throws Exception {
                                   getView().setPraiseBtn(appraisalId, true);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(LOG_TAG, "onPraise :: error-->", throwable);
                                getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                            }
                        }));
    }

    /**
     * Mirrors onPraise; on success the button for this id is shown as not praised.
     */
    public void onUnPraise(final String appraisalId) {
        addToDestroyDisposables(mAppraiseApiRepository.deletePraise(1, appraisalId)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String praiseId) throws Exception {
                                   getView().setPraiseBtn(appraisalId, false);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(LOG_TAG, "onUnPraise :: error-->", throwable);
                                getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                            }
                        }));
    }

    /**
     * Null, a total of 0 or below, and a missing or empty item list all count as empty.
     */
    private boolean isAppraisalListEmpty(AppraisalList appraisalList) {
        return appraisalList == null ||
                appraisalList.getTotal() <= 0 ||
                appraisalList.getItems() == null ||
                appraisalList.getItems().isEmpty();
    }

    /**
     * True whenever the stored page number is above 1, whatever page the current request is for.
     */
    private boolean isLoadingMore() {
        return mPageNum > FIRST_PAGE_NUM;
    }

    /**
     * Nothing is cleared until the returned Observable is subscribed. With a config, three cache
     * groups keyed by its ids are cleared; it emits true even when config is null.
     */
    public Observable<Boolean> clearAppraisalListCache(final AppraisalListFragment.Config config) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (config != null) {
                    CacheDaoClearManager.clearCacheDaoForTemplateLabels(config.getObjectId(), config.getBizContainer());
                    CacheDaoClearManager.clearCacheDaoForAppraisalList(config.getBizId(), config.getBizCode(), config.getObjectId(), config.getBizContainer());
                    CacheDaoClearManager.clearCacheDaoForLabelAppraisalList(config.getBizId(), config.getBizCode(), config.getObjectId(), config.getBizContainer());
                }
                e.onNext(true);
                e.onComplete();
            }
        }).compose(RxUtil.<Boolean>applySchedulers());
    }
}

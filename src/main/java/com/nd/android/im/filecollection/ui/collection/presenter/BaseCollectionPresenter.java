/*
 * Drives a collection browser screen. It tracks the directory being shown, loads that directory's
 * entries page by page through its getMore and sortData observables, and pushes the results to the
 * view. Each load runs on the io scheduler, delivers on the Android main thread, and is added to
 * mCompositeSubscription. Subclasses supply IFileGetter factories for the local, network, sort,
 * load-more and go-back reads. Navigation replaces mCurrentDir before reloading, so every later
 * load or write acts on whichever directory was set last.
 */
package com.nd.android.im.filecollection.ui.collection.presenter;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.base.presenter.BaseRefreshFileListPresenter;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseCollectionPresenter extends BaseRefreshFileListPresenter<IBaseCollectionPresenter.IView> implements
        IBaseCollectionPresenter {

    /**
     * The private loaders read this field directly rather than through getCurrentDir. It must
     * therefore be set by getCurrentDir, visit or an id lookup before loadData, refresh, sort,
     * load-more, delete or newFolder run.
     */
    protected CSBaseDir mCurrentDir;
    /**
     * Supplies the root directory and resolves directory ids to entities; it must be set before
     * getCurrentDir or any id lookup runs.
     */
    protected ITenant mTenant;

    public BaseCollectionPresenter(IBaseCollectionPresenter.IView view) {
        super(view);
    }

    @Override
    public CSBaseDir getCurrentDir() {
        // On the first call this falls back to the tenant's root directory; later calls return the
        // stored directory unchanged.
        if (mCurrentDir == null) {
            mCurrentDir = mTenant.getRootDir();
        }

        return mCurrentDir;
    }

    @Override
    public void loadData() {
        mCompositeSubscription.add(getSubscription(loadDataFromLocalAndServer()));
    }

    private Observable<EntitiesResponse> loadDataFromLocal() {//从本地加载
        return mCurrentDir.getMore(mView.getContext(), generateLoadDataFromLocalGetter(mView.getPageLimit()));
    }

    private Observable<EntitiesResponse> loadDataFromServer() {//从服务端加载
        return mCurrentDir.getMore(mView.getContext(), generateLoadDataFromNetGetter(mView.getPageLimit()));
    }

    private Observable<EntitiesResponse> loadDataFromLocalAndServer() {//从本地和服务端加载
        // concat subscribes to the server read only after the local read completes. The view
        // therefore gets showData with the cached page first and then again with the network page.
        // If the local read errors, the server read never starts.
        return Observable.concat(loadDataFromLocal(), loadDataFromServer());
    }

    private Subscription getSubscription(Observable<EntitiesResponse> observable) {
        // The spinner is shown synchronously before subscribing; onCompleted or onError hides it.
        mView.showRefresh();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideRefresh();
                        mView.toast(e, R.string.cscollection_loading_failed);
                    }

                    @Override
                    public void onNext(EntitiesResponse entitiesResponse) {
                        // Only a network page can enable load-more: the scroll listener is added
                        // when rows arrive and isEnd is false, and it is cleared when the page is
                        // empty or the last one.
                        if (entitiesResponse.getSourceType() == EntitySourceType.Network) {
                            if (ParamUtils.isListEmpty(entitiesResponse.getData())) {
                                mView.showEmpty();
                                mView.clearOnScrollListener();
                            } else {
                                mView.showData(entitiesResponse.getData());
                                if (entitiesResponse.isEnd()) {
                                    mView.clearOnScrollListener();
                                } else {
                                    mView.addOnScrollListener();
                                }
                            }
                        } else {
                            // A local page always clears the listener; in the local-then-server
                            // load, the network page that follows decides whether paging
                            // continues.
                            if (ParamUtils.isListEmpty(entitiesResponse.getData())) {
                                mView.showEmpty();
                                mView.clearOnScrollListener();
                            } else {
                                mView.showData(entitiesResponse.getData());
                                mView.clearOnScrollListener();
                            }
                        }
                    }
                });
    }

    @Override
    public void loadDataBySelectDir(long dirId) {
        // The id is resolved on the io thread, then mCurrentDir is switched and the
        // local-then-server load runs. A null entity becomes an error, so the spinner hides and a
        // toast shows.
        mCompositeSubscription.add(getSubscription(mTenant.getEntityObservable(dirId)
                .flatMap(new Func1<ICSEntity, Observable<EntitiesResponse>>() {
                    @Override
                    public Observable<EntitiesResponse> call(ICSEntity icsEntity) {
                        if (icsEntity != null) {
                            mCurrentDir = (CSBaseDir) icsEntity;
                            return loadDataFromLocalAndServer();
                        }
                        return Observable.error(new Exception("ICSEntity is null~~~"));
                    }
                })));
    }

    @Override
    public void loadDataBySort(String orderType, String sortType) {
        // A reload happens only when the requested order or sort type differs from the directory's
        // current one. Asking again for the current pair does nothing.
        if ((!mCurrentDir.getOrderType().equals(orderType)) || (!mCurrentDir.getSortType().equals(sortType))) {
            mCompositeSubscription.add(getSubscription(loadDataBySortFromServer(orderType, sortType)));
        }
    }

    private Observable<EntitiesResponse> loadDataBySortFromServer(String orderType, String sortType) {//按顺序从服务端加载
        // Sorted reloads use only the network getter and have no local step before it.
        return mCurrentDir.sortData(sortType, orderType
                , generateLoadDataBySortFromNetGetter(mView.getPageLimit(), orderType, sortType));
    }

    @Override
    public void loadMoreData(int lastVisibleItemPosition) {
        // Load-more has its own subscriber without the refresh spinner; lastVisibleItemPosition is
        // passed only to the subclass getter factory.
        mCompositeSubscription.add(getMoreSubscription(loadMoreDataFromServer(lastVisibleItemPosition)));
    }

    private Observable<EntitiesResponse> loadMoreDataFromServer(int lastVisibleItemPosition) {//从服务端加载更多
        return mCurrentDir.getMore(mView.getContext()
                , generateLoadMoreDataFromNetGetter(mView.getPageLimit(), lastVisibleItemPosition));
    }

    private Subscription getMoreSubscription(Observable<EntitiesResponse> observable) {
        // A failure here shows a toast and calls showNoMoreData instead of hiding a spinner.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e, R.string.cscollection_loading_failed);
                        mView.showNoMoreData();
                    }

                    @Override
                    public void onNext(EntitiesResponse entitiesResponse) {
                        // An empty page ends paging. Otherwise the rows are appended through
                        // showMoreData and the listener follows isEnd.
                        if (ParamUtils.isListEmpty(entitiesResponse.getData())) {
                            mView.showNoMoreData();
                            mView.clearOnScrollListener();
                        } else {
                            mView.showMoreData(entitiesResponse.getData());
                            if (entitiesResponse.isEnd()) {
                                mView.clearOnScrollListener();
                            } else {
                                mView.addOnScrollListener();
                            }
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        // Refresh skips the local read and reloads only from the server; a successful delete or
        // doAction calls it afterwards.
        mCompositeSubscription.add(getSubscription(loadDataFromServer()));
    }

    @Override
    public void visit(CSBaseDir csBaseDir) {
        // Assigned before loadData because the loaders read mCurrentDir.
        mCurrentDir = csBaseDir;
        loadData();
    }

    @Override
    public void goBack() {
        // At the root, back closes the screen; otherwise the parent id is resolved, becomes the
        // current directory and is loaded.
        if (mCurrentDir.isRoot()) {
            mView.finishActivity();
        } else {
            long dirId = mCurrentDir.getParentID();
            mCompositeSubscription.add(getGoBackSubscription(mTenant.getEntityObservable(dirId)
                    .flatMap(new Func1<ICSEntity, Observable<EntitiesResponse>>() {
                        @Override
                        public Observable<EntitiesResponse> call(ICSEntity icsEntity) {
                            if (icsEntity != null) {
                                mCurrentDir = (CSBaseDir) icsEntity;
                                return loadGoBackDataFromLocalOrServer();
                            }
                            return Observable.error(new Exception("ICSEntity is null~~~"));
                        }
                    })));
        }
    }

    private Observable<EntitiesResponse> loadGoBackDataFromLocal() {//从本地获取返回数据
        return mCurrentDir.getMore(mView.getContext()
                , generateGoBackDataFromLocalGetter(mView.getPageLimit()));
    }

    private Observable<EntitiesResponse> loadGoBackDataFromServer() {//从服务端获取返回数据
        return mCurrentDir.getMore(mView.getContext()
                , generateGoBackDataFromNetGetter(mView.getPageLimit()));
    }

    /**
     * 先从本地加载数据，如果本地数据为空，再从服务端拉取
     */
    private Observable<EntitiesResponse> loadGoBackDataFromLocalOrServer() {//从本地或服务端获取返回数据
        // Unlike the concat load, this emits one response: the local page if it has rows,
        // otherwise the server page.
        return loadGoBackDataFromLocal().flatMap(new Func1<EntitiesResponse, Observable<EntitiesResponse>>() {
            @Override
            public Observable<EntitiesResponse> call(EntitiesResponse entitiesResponse) {
                // For example, a cached parent with 5 rows is shown without a network call, while
                // a parent with no cached rows falls through to the network getter.
                if (ParamUtils.isListEmpty(entitiesResponse.getData())) {
                    return loadGoBackDataFromServer();
                } else {
                    return Observable.just(entitiesResponse);
                }
            }
        });
    }

    private Subscription getGoBackSubscription(Observable<EntitiesResponse> observable) {
        mView.showRefresh();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideRefresh();
                        mView.toast(e, R.string.cscollection_loading_failed);

                        // Any failure while going back, including a null parent entity, also
                        // closes the screen.
                        mView.finishActivity();
                    }

                    @Override
                    public void onNext(EntitiesResponse entitiesResponse) {
                        if (entitiesResponse.getSourceType() == EntitySourceType.Network) {
                            if (ParamUtils.isListEmpty(entitiesResponse.getData())) {
                                mView.showEmpty();
                                mView.clearOnScrollListener();
                            } else {
                                mView.showData(entitiesResponse.getData());
                                if (entitiesResponse.isEnd()) {
                                    mView.clearOnScrollListener();
                                } else {
                                    mView.addOnScrollListener();
                                }
                            }
                        } else {
                            // Because no network page follows a non-empty local page here, a local
                            // page with isEnd false enables load-more, unlike in the initial load.
                            if (ParamUtils.isListEmpty(entitiesResponse.getData())) {
                                mView.showEmpty();
                                mView.clearOnScrollListener();
                            } else {
                                mView.showData(entitiesResponse.getData());
                                if (entitiesResponse.isEnd()) {
                                    mView.clearOnScrollListener();
                                } else {
                                    mView.addOnScrollListener();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void newFolder(String dirName) {
        // doAction refreshes from the server once the folder is added; the emitted value is
        // ignored.
        mCompositeSubscription.add(doAction(mCurrentDir.addDir(dirName)));
    }

    @Override
    public void deleteList(List<ICSEntity> entities) {
        // The requested count is captured so onNext can compare it with the size of the list the
        // delete emits.
        mCompositeSubscription.add(getDeleteListSubscription(mCurrentDir.delete(entities), entities.size()));
    }

    private Subscription getDeleteListSubscription(Observable<List<ICSEntity>> observable, final int totalCount) {
        mView.showPending(R.string.cscollection_dealing);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ICSEntity>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(List<ICSEntity> entityList) {
                        // With 3 requested: a list of 3 refreshes silently, a list of 1 shows a
                        // partial-failure toast and then refreshes, and an empty list shows a
                        // failure toast without refreshing. A null list or a request for 0
                        // entities does nothing.
                        if ((entityList != null) && (totalCount != 0)) {
                            if (entityList.size() == totalCount) {
                                refresh();
                            } else if (((entityList.size() > 0)) && (entityList.size() < totalCount)) {
                                mView.toast(R.string.cscollection_tips_delete_failed_partially);
                                refresh();
                            } else if (entityList.size() == 0) {
                                mView.toast(R.string.cscollection_tips_delete_failed);
                            }
                        }
                    }
                });
    }

    private Subscription doAction(Observable<?> observable) {
        // Runs write actions: it shows the pending dialog, and on completion dismisses it and
        // refreshes the current directory from the server. On error it only dismisses the dialog
        // and shows a toast.
        mView.showPending(R.string.cscollection_dealing);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                        refresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(Object objectResult) {

                    }
                });
    }

    /**
     * Each load path asks the subclass for an IFileGetter sized by the view's page limit. The
     * presenter only chooses which factory to call, and the getter is what getMore or sortData
     * reads with.
     */
    protected abstract IFileGetter generateLoadDataFromLocalGetter(int pageLimit);

    protected abstract IFileGetter generateLoadDataFromNetGetter(int pageLimit);

    protected abstract IFileGetter generateLoadDataBySortFromNetGetter(int pageLimit, String orderType, String sortType);

    protected abstract IFileGetter generateLoadMoreDataFromNetGetter(int pageLimit, int lastVisibleItemPosition);

    protected abstract IFileGetter generateGoBackDataFromLocalGetter(int pageLimit);

    protected abstract IFileGetter generateGoBackDataFromNetGetter(int pageLimit);
}

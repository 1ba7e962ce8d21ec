/*
 * Runs file collection searches for a view, by name or by type code, each with a first page and
 * later pages. Every call first checks the network, then asks the tenant's root folder to search
 * with a searcher built by one of four abstract factory methods. The request runs on the IO
 * scheduler and delivers on the main thread, where the result chooses between an empty state, a
 * data list or a no-more-data footer. Whether the scroll listener is kept depends on isEnd(), so
 * the view only asks for the next page while more remain. Name search subscriptions are stored in
 * mSearchSubscription and in mCompositeSubscription, so the next name search can cancel the one
 * still running.
 */
package com.nd.android.im.filecollection.ui.search.presenter;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileSearcher;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.base.presenter.BaseFileListPresenter;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.sdp.im.common.utils.ParamUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索基类Presenter
 */
public abstract class BaseSearchPresenter
        extends BaseFileListPresenter<IBaseSearchPresenter.IView>
        implements IBaseSearchPresenter{
    /**
     * Never assigned here, yet every search method dereferences it, so it must be set before any
     * search or load-more call.
     */
    protected ITenant mTenant;

    //搜索订阅, 由于加载可能触发很多次,因此需要保存这个订阅
    protected Subscription mSearchSubscription;

    public BaseSearchPresenter(IBaseSearchPresenter.IView view) {
        super(view);
    }

    /**
     * Subclasses build the searcher for each query; the four factories differ in first page versus
     * next page and in name versus type.
     */
    protected abstract IFileSearcher generateSearchByNameGetter(int pageLimit, String name);

    protected abstract IFileSearcher generateSearchByTypeGetter(int pageLimit, String type);

    /**
     * The paging cursor is a long here, while the type variant below takes an int.
     */
    protected abstract IFileSearcher generateMoreSearchByNameGetter(int pageLimit, long lastId, String name);

    protected abstract IFileSearcher generateMoreSearchByTypeGetter(int pageLimit, int lastId, String type);

    @Override
    public void searchByName(String name) {
        // When offline it shows a toast and returns before any request or state change, so the
        // current list stays.
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // 停止上一个搜索加载
        if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
            mSearchSubscription.unsubscribe();
        }

        // search() builds the query from the page size the view reports; the work runs on the IO
        // scheduler and callbacks run on the main thread, where the view is touched.
        mSearchSubscription = mTenant.getRootDir().search(mView.getContext(), generateSearchByNameGetter(mView.getPageLimit(), name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e, R.string.cscollection_loading_failed);
                    }

                    @Override
                    public void onNext(EntitiesResponse data) {
                        // An empty result shows the name-specific empty state and drops the scroll
                        // listener, so scrolling cannot trigger a load-more for nothing.
                        if (ParamUtils.isListEmpty(data.getData())) {
                            mView.showEmptyFromName();
                            mView.clearOnScrollListener();
                        } else {
                            mView.showDataFromName(data.getData());
                            // A last page removes the listener; otherwise it is attached again so
                            // reaching the bottom asks for the next page.
                            if (data.isEnd()) {
                                mView.clearOnScrollListener();
                            } else {
                                mView.addOnScrollListener();
                            }
                        }
                    }
                });
        // The same subscription is held in the field so the next searchByName can cancel it, and
        // in the composite with the presenter's other requests.
        mCompositeSubscription.add(mSearchSubscription);
    }

    @Override
    public void searchByType(String typeCode) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // Type search shows a pending indicator; onCompleted and onError both dismiss it. The
        // earlier request is not cancelled here, unlike searchByName.
        mView.showPending(R.string.cscollection_loading);
        mCompositeSubscription.add(mTenant
                .getRootDir()
                .search(mView.getContext(), generateSearchByTypeGetter(mView.getPageLimit(), typeCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_loading_failed);
                    }

                    @Override
                    public void onNext(EntitiesResponse data) {
                        if (ParamUtils.isListEmpty(data.getData())) {
                            mView.showEmptyFromType();
                            mView.clearOnScrollListener();
                        } else {
                            mView.showDataFromType(data.getData());
                            if (data.isEnd()) {
                                mView.clearOnScrollListener();
                            } else {
                                mView.addOnScrollListener();
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadMoreDataByName(long nNextIndex, String name) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // The load-more subscription replaces mSearchSubscription without cancelling the old one,
        // so a later searchByName will cancel this page load if it is still running.
        mSearchSubscription = mTenant
                .getRootDir()
                .search(mView.getContext(), generateMoreSearchByNameGetter(mView.getPageLimit(), nNextIndex, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // On failure the footer switches to no more data, so the list stops
                        // waiting for this page.
                        mView.toast(e, R.string.cscollection_loading_failed);
                        mView.showNoMoreData();
                    }

                    @Override
                    public void onNext(EntitiesResponse data) {
                        // An empty page ends paging: the footer says no more data and the scroll
                        // listener is removed.
                        if (ParamUtils.isListEmpty(data.getData())) {
                            mView.showNoMoreData();
                            mView.clearOnScrollListener();
                        } else {
                            mView.showMoreData(data.getData());
                            if (data.isEnd()) {
                                mView.clearOnScrollListener();
                            } else {
                                mView.addOnScrollListener();
                            }
                        }
                    }
                });
        mCompositeSubscription.add(mSearchSubscription);
    }

    @Override
    public void loadMoreDataByType(int nNextIndex, String data) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // Same page flow as loadMoreDataByName, but the subscription goes only into the composite,
        // so searchByName cannot cancel it.
        mCompositeSubscription.add(mTenant
                .getRootDir()
                .search(mView.getContext(), generateMoreSearchByTypeGetter(mView.getPageLimit(), nNextIndex, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e, R.string.cscollection_loading_failed);
                        mView.showNoMoreData();
                    }

                    @Override
                    public void onNext(EntitiesResponse data) {
                        // Inside onNext, data is the response, which hides the method's data
                        // parameter, the type code.
                        if (ParamUtils.isListEmpty(data.getData())) {
                            mView.showNoMoreData();
                            mView.clearOnScrollListener();
                        } else {
                            mView.showMoreData(data.getData());
                            if (data.isEnd()) {
                                mView.clearOnScrollListener();
                            } else {
                                mView.addOnScrollListener();
                            }
                        }
                    }
                }));
    }
}

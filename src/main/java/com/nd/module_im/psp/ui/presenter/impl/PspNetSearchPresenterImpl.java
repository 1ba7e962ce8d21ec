/*
 * Searches official accounts over the network and loads a recommended list, delivering results to
 * the view on the main thread. startSearch does not query directly: it pushes the request into a
 * subject debounced by 500 ms, so only the last request of a quick burst runs doSearch. Every
 * request subscriber is kept in one CompositeSubscription and removes itself when it finishes, so
 * release cancels the debounce pipeline and any pending requests together. A status observer
 * registered at construction marks accounts as followed or unfollowed and tells the view.
 */
package com.nd.module_im.psp.ui.presenter.impl;

import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.CrashReportManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.psp.ui.presenter.IPspNetSearchPresenter;
import com.nd.module_im.psp.ui.presenterView.IPspNetSearchView;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 全局搜索
 */
public class PspNetSearchPresenterImpl implements IPspNetSearchPresenter {

    private IPspNetSearchView mNetSearchView;
    /**
     * Carries search requests from startSearch to the debounced pipeline set up in the
     * constructor.
     */
    private final PublishSubject<PspSearchParam> mSearchSubject = PublishSubject.create();
    /**
     * Holds the debounce subscription and every in-flight request; release clears it.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private IOAStatusObserver mIOAStatusObserver;

    public PspNetSearchPresenterImpl(IPspNetSearchView view) {
        mNetSearchView = view;
        // For example, startSearch calls for "a", "ab" and "abc" made 200 ms apart run only one
        // search, for "abc", about 500 ms after the last call. Requests spaced further apart each
        // run, and an earlier one is not cancelled by a later one.
        mCompositeSubscription.add(mSearchSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<PspSearchParam>() {
                    @Override
                    public void call(PspSearchParam pspSearchParam) {
                        doSearch(pspSearchParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error here ends the debounce subscription, after which startSearch no
                        // longer triggers searches.
                        CrashReportManager.postException(throwable);
                    }
                }));
        registObserver();
    }

    /**
     * 检索订阅号
     *
     * @param param 搜索请求参数
     */
    private Subscription doSearch(final PspSearchParam param) {
        Observable<ResultGetPspInfoList> observable = Observable.create(new Observable.OnSubscribe<ResultGetPspInfoList>() {
            @Override
            public void call(Subscriber<? super ResultGetPspInfoList> subscriber) {
                try {
                    // Runs on the network scheduler. A null result, or one with null items, is
                    // sent as an error whose message is null.
                    ResultGetPspInfoList list = MyOfficialAccounts.INSTANCE.searchPublicSrvByKeyword(param.key, param.offset, param.size);
                    if (list != null && list.getItems() != null) {
                        subscriber.onNext(list);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (ResourceException e) {
                    // The display message is looked up for the ResourceException, with a generic
                    // search-error string used when it is empty. It becomes the message of the
                    // error, which is later shown as a toast.
                    String errorDisplay = ExceptionUtils.getDisplayMessage(AppFactory.instance().getApfConfig().getContext(), e);
                    if (TextUtils.isEmpty(errorDisplay)) {
                        errorDisplay = mNetSearchView.getContext().getString(R.string.im_psp_search_error);
                    }
                    subscriber.onError(new Throwable(errorDisplay));
                    Logger.e(PspNetSearchPresenterImpl.this.getClass(), "startSearch exception");
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
        // Each subscriber removes itself from the composite on either terminal event, so the
        // composite only holds requests that are still running.
        Subscriber<ResultGetPspInfoList> searchSubscriber = new Subscriber<ResultGetPspInfoList>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        ToastUtils.display(mNetSearchView.getContext(), e.getMessage());
                        // Both outcomes pass the request's own key and append flag, so results of
                        // overlapping searches can be told apart by key.
                        mNetSearchView.setSearchResult(param.key, null, param.append);
                    }

                    @Override
                    public void onNext(ResultGetPspInfoList infoList) {
                        mNetSearchView.setSearchResult(param.key, infoList, param.append);
                    }
                };
        // Added before subscribing so that release can cancel the request while it is still
        // running.
        mCompositeSubscription.add(searchSubscriber);
        return observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchSubscriber);
    }

    @Override
    public void startSearch(final String key, final int offset, final int size, final boolean append) {
        // Bundles the arguments into one item, so debounce keeps the whole request of the last
        // call.
        mSearchSubject.onNext(new PspSearchParam(key, offset, size, append));
    }

    @Override
    public void release() {
        OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
        // clear unsubscribes everything, including the debounce subscription, but leaves the
        // composite usable. After release, startSearch has no effect, while getRecommendPspList
        // would still start a request; follow changes also stop reaching the view.
        mCompositeSubscription.clear();
    }

    @Override
    public void getRecommendPspList(final int offset, final int size, final boolean append) {
        // Not debounced and not cancelled by later calls: every call starts its own request, with
        // the same error handling as doSearch.
        Observable<ResultGetRecommendPspList> observable = Observable.create(new Observable.OnSubscribe<ResultGetRecommendPspList>() {
            @Override
            public void call(Subscriber<? super ResultGetRecommendPspList> subscriber) {
                try {
                    ResultGetRecommendPspList list = MyOfficialAccounts.INSTANCE.getRecommendPspList(offset, size);
                    if (list != null && list.getItems() != null) {
                        subscriber.onNext(list);
                    } else {
                        subscriber.onError(new Throwable());
                    }
                } catch (ResourceException e) {
                    String errorDisplay = ExceptionUtils.getDisplayMessage(AppFactory.instance().getApfConfig().getContext(), e);
                    if (TextUtils.isEmpty(errorDisplay)) {
                        errorDisplay = mNetSearchView.getContext().getString(R.string.im_psp_search_error);
                    }
                    subscriber.onError(new Throwable(errorDisplay));
                    Logger.e(PspNetSearchPresenterImpl.this.getClass(), "startSearch exception");
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
        Subscriber<ResultGetRecommendPspList> recommendSubscriber = new Subscriber<ResultGetRecommendPspList>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        ToastUtils.display(mNetSearchView.getContext(), e.getMessage());
                        // An error always reports null with append set to false, whereas a result
                        // passes the caller's append flag.
                        mNetSearchView.setRecommendPspList(null, false);
                    }

                    @Override
                    public void onNext(ResultGetRecommendPspList infoList) {
                        mNetSearchView.setRecommendPspList(infoList, append);
                    }
                };
        mCompositeSubscription.add(recommendSubscriber);
        observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recommendSubscriber);
    }

    /**
     * Only subscribe and unsubscribe events are handled. Each sets the followed flag on the
     * received account object itself before handing it to the view; the other callbacks do
     * nothing.
     */
    private void registObserver() {
        mIOAStatusObserver = new IOAStatusObserver() {
            @Override
            public void onOfficialAccountSubed(OfficialAccountDetail oa) {
                if (mNetSearchView == null || oa == null) {
                    return;
                }
                oa.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.FOLLOWED);
                mNetSearchView.onSubscribeChange(oa);
            }

            @Override
            public void onOfficialAccountUnsubed(OfficialAccountDetail oa) {
                if (mNetSearchView == null || oa == null) {
                    return;
                }
                oa.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.UN_FOLLOWED);
                mNetSearchView.onSubscribeChange(oa);
            }

            @Override
            public void onOfficialAccountChanged(OfficialAccountDetail oa) {
            }

            @Override
            public void onOfficialAccountLogoChanged(OfficialAccountDetail oa) {
            }

            @Override
            public void onOfficialAccountMenuChanged(OfficialAccountDetail oa) {
            }

            @Override
            public void onOfficialAccountUnCollect(OfficialAccountDetail oa) {
            }

            @Override
            public void onOfficialAccountCanceled(long pspId) {
            }
        };
        OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
    }


    /**
     * Holds one search request's arguments, so they travel through the subject as a single item.
     */
    private static class PspSearchParam {
        public String key;
        public int offset;
        public int size;
        public boolean append;

        public PspSearchParam(String key,
                              int offset,
                              int size,
                              boolean append) {
            this.key = key;
            this.offset = offset;
            this.size = size;
            this.append = append;
        }
    }
}

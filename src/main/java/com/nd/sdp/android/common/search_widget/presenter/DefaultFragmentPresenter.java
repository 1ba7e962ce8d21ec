/*
 * Builds the page shown before searching. The factory supplies the providers for the portal code,
 * and each provider's data load starts at once on the IO scheduler with a 10-second timeout. Each
 * provider's results are buffered in its own ReplaySubject, and the subjects are concatenated in
 * provider order. The combined results are sorted by descending priority, turned into PageSections
 * and handed to the view as one list. Errors and timeouts are logged and treated as completion, so
 * a failing provider only loses its own section.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.provider.PageSectionProviderFactory;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.section.PageSection;
import com.nd.sdp.android.common.search_widget.util.RxUtil;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

public class DefaultFragmentPresenter implements IDefaultFragmentPresenter {

    public static final String TAG = "DefaultFragmentPr";

    /**
     * 10 * 1000 ms = 10 seconds, applied to each provider's stream.
     */
    private static final long TIMEOUT_PROVIDER = 10 * 1000;

    private IView mView;
    private SearchPortal mSearchPortal;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public DefaultFragmentPresenter(SearchPortal searchPortal) {
        mSearchPortal = ParamUtils.checkNotNull(searchPortal, "searchPortal == null");
    }

    @Override
    public void onViewAttached(IPresenter.IView view) {
        ParamUtils.checkNotNull(view, "view == null");
        mView = (IView) ParamUtils.checkInstanceOf(view, IView.class, "view type error");
    }

    @Override
    public void onViewDetached() {
        // Stops both the provider loads and delivery to the view. The presenter can be attached
        // again and loadData called once more.
        mCompositeSubscription.clear();
    }

    /**
     * Needs onViewAttached first, because the result goes to mView. Each call starts fresh
     * provider loads.
     */
    @Override
    public void loadData(final Context context) {
        ParamUtils.checkNotNull(mSearchPortal, "searchPortal == null");

        List<IPageSectionProvider> pageSectionProviders = PageSectionProviderFactory.getProviders(mSearchPortal.getPortalCode());
        Subscription subscription = loadData(context, pageSectionProviders)
                .toSortedList(new Func2<Pair<IPageSectionProvider, ?>, Pair<IPageSectionProvider, ?>, Integer>() {
                    @Override
                    public Integer call(Pair<IPageSectionProvider, ?> pageSectionProvider,
                                        Pair<IPageSectionProvider, ?> pageSectionProvider1) {
                        // Subtracting the first priority from the second sorts in descending
                        // order; priorities 1, 5 and 3 come out as 5, 3, 1. toSortedList waits
                        // until every provider completes or times out, so nothing reaches the view
                        // before then.
                        return pageSectionProvider1.first.getPriority() - pageSectionProvider.first.getPriority();
                    }
                })
                .flatMap(new Func1<List<Pair<IPageSectionProvider, ?>>, Observable<Pair<IPageSectionProvider, ?>>>() {
                    @Override
                    public Observable<Pair<IPageSectionProvider, ?>> call(List<Pair<IPageSectionProvider, ?>> sectionItems) {
                        return Observable.from(sectionItems);
                    }
                })
                .map(new Func1<Pair<IPageSectionProvider, ?>, PageSection>() {
                    @Override
                    public PageSection call(Pair<IPageSectionProvider, ?> sectionItem) {
                        // A provider that emits several items yields one PageSection per item.
                        return PageSection.newInstance(sectionItem.first, sectionItem.second);
                    }
                })
                .compose(RxUtil.<PageSection>applySchedulers())
                .toList()
                .subscribe(new Action1<List<PageSection>>() {
                    // The view gets a single list; with no providers, or no data, it receives an
                    // empty list.
                    @Override
                    public void call(List<PageSection> pageSections) {
                        mView.addPageSections(pageSections);
                    }
                });

        this.mCompositeSubscription.add(subscription);
    }

    private Observable<Pair<IPageSectionProvider, ?>> loadData(final Context context, List<IPageSectionProvider> pageSectionProviders) {
        Observable<Pair<IPageSectionProvider, ?>> result = null;

        for (final IPageSectionProvider provider : pageSectionProviders) {
            // Each provider is subscribed at once, before concat reaches it, so the ReplaySubject
            // keeps early items for replay when concat subscribes later.
            final ReplaySubject<Pair<IPageSectionProvider, ?>> providerObservable = ReplaySubject.create();
            // The timeout sends a TimeoutException to onError, which then ends this provider like
            // a normal completion.
            Subscription subscription = Observable.just(provider)
                    .flatMap(new Func1<IPageSectionProvider, Observable<?>>() {
                        @Override
                        public Observable<?> call(IPageSectionProvider searchProvider) {
                            // When the context is not an ISearchHandler, the provider completes
                            // with no data and adds no section.
                            if (context instanceof ISearchHandler) {
                                return searchProvider.getDataObservable(context, (ISearchHandler) context);
                            } else {
                                return Observable.empty();
                            }
                        }
                    })
                    .map(new Func1<Object, Pair<IPageSectionProvider, ?>>() {
                        @Override
                        public Pair<IPageSectionProvider, ?> call(Object data) {
                            return Pair.create(provider, data);
                        }
                    })
                    .timeout(TIMEOUT_PROVIDER, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Pair<IPageSectionProvider, ?>>() {
                        @Override
                        public void onCompleted() {
                            providerObservable.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.w(TAG, provider.getClass().getName() + " onError ", e);
                            if (e instanceof TimeoutException) {
                                Logger.e(TAG, e.getMessage());
                            }
                            // The error becomes a completion so concat moves on to the next
                            // provider; items this provider already emitted are kept.
                            providerObservable.onCompleted();
                        }

                        @Override
                        public void onNext(Pair<IPageSectionProvider, ?> pageSectionProviderPair) {
                            providerObservable.onNext(pageSectionProviderPair);
                        }
                    });
            this.mCompositeSubscription.add(subscription);

            if (result == null) {
                result = providerObservable;
            } else {
                // concat subscribes to the next subject only after the previous one completes, so
                // items leave in list order before the later sort.
                result = result.concatWith(providerObservable);
            }
        }

        // An empty provider list yields an empty stream instead of null.
        return result == null ? Observable.<Pair<IPageSectionProvider, ?>>empty() : result;
    }
}

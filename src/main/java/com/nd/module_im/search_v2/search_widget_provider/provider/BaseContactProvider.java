/*
 * Base for contact-style search sections: turns an ISearchType into an RxJava stream of
 * deduplicated results and binds them to SearchHolder rows. A nested Searcher runs the type's
 * recent-list search and each of its SearchProviders, drops empty lists and removes keys already
 * emitted. One Searcher serves all pages of a search and is replaced when a search starts at
 * offset 0. Title subscriptions are tracked per holder and in a CompositeSubscription so rebind,
 * recycle and onDestroy can cancel them; subclasses supply the search type and click handlers.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.search_widget_provider.holder.SearchHolder;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseContactProvider implements ISearchProvider<SearchResult> {
    protected CompositeSubscription mCompositeSubscription;
    protected Searcher mSearcher;

    public BaseContactProvider() {
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {
        // A request at offset 0 starts a new search, discarding seen keys and the running offset;
        // later pages reuse the Searcher so they continue where the last page ended.
        if (searchCondition.getOffset() == 0 || mSearcher == null) {
            mSearcher = new Searcher(getSearchType());
        }

        return mSearcher.getSearchObservable(searchCondition);
    }

    protected abstract ISearchType getSearchType();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.im_chat_layout_searchwidget_item, viewGroup, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, SearchResult searchResult) {
        if (!(holder instanceof SearchHolder)) {
            return;
        }
        final SearchHolder searchHolder = (SearchHolder) holder;
        final SearchResult data = searchResult;
        // The result fills the avatar and subtitle views itself; only the main title arrives
        // through an Observable.
        data.setAvatar(searchHolder.ivAvatar);
        data.setSubTitle(searchHolder.tvSubtitle);

        // A reused holder may still carry the previous row's title subscription; cancelling it
        // stops an old title from overwriting this row, and removing it keeps dead entries out of
        // the composite.
        if (searchHolder.getMainTitleSub != null) {
            searchHolder.getMainTitleSub.unsubscribe();
            mCompositeSubscription.remove(searchHolder.getMainTitleSub);
        }

        searchHolder.getMainTitleSub = data.getMainTitleObservable(searchHolder.ivAvatar.getContext()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CharSequence cs) {
                // A SpannableStringBuilder is set as is; other text is set with
                // BufferType.SPANNABLE so the TextView stores it in spannable form.
                if (cs instanceof SpannableStringBuilder) {
                    searchHolder.tvMainTitle.setText(cs);
                } else {
                    searchHolder.tvMainTitle.setText(cs, TextView.BufferType.SPANNABLE);
                }
            }
        });
        mCompositeSubscription.add(searchHolder.getMainTitleSub);

        // Listeners are reset on each bind so they capture the result now shown, not one from an
        // earlier bind.
        searchHolder.vItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchResultClick(v, data);
            }
        });
        searchHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick(v, data);
            }
        });
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof SearchHolder)) {
            return;
        }
        SearchHolder searchHolder = (SearchHolder) viewHolder;

        // Recycling only cancels the subscription; it stays in the composite until the holder is
        // bound again and removes it.
        if (searchHolder.getMainTitleSub != null && !searchHolder.getMainTitleSub.isUnsubscribed()) {
            searchHolder.getMainTitleSub.unsubscribe();
        }
    }


    @Override
    public void onDestroy() {
        // After this, CompositeSubscription in RxJava 1 unsubscribes anything added later right
        // away, so bindings after onDestroy load no title.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }


    /**
     * Subclasses decide what tapping the avatar or the row does; both get the tapped view and the
     * bound result.
     */
    abstract void onAvatarClick(@NonNull View view, @NonNull SearchResult searchResult);

    abstract void onSearchResultClick(@NonNull View view, @NonNull SearchResult searchResult);

    @Override
    public View getSearchNoneView(ViewGroup viewGroup, String s) {
        return null;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }


    private static class Searcher {
        private HashSet<String> mAllresult = new HashSet<>();
        /**
         * Sum of the sizes of lists returned by paging providers, used as the next page's offset:
         * one provider returning 20 then 20 makes the third request start at 40.
         */
        private int mLastOffset;
        private ISearchType mSearchType;

        Searcher(ISearchType searchType) {
            mSearchType = searchType;
        }

        @NonNull
        private Observable<List<? extends SearchResult>> getSearchResult(final Observable<SearchProvider> providerList, final String keyword, final int offset, final int limit) {
            // Merges the recent-list search with one inner Observable per SearchProvider; each
            // emits at most one list, and a provider that throws is logged and completes without a
            // list, so the other sources go on.
            return Observable.merge(searchRecent(keyword), providerList.flatMap(new Func1<SearchProvider, Observable<List<? extends SearchResult>>>() {
                @Override
                public Observable<List<? extends SearchResult>> call(final SearchProvider searchProvider) {
                    return Observable.create(new Observable.OnSubscribe<List<? extends SearchResult>>() {
                        @Override
                        public void call(Subscriber<? super List<? extends SearchResult>> subscriber) {
                            try {
                                boolean supportPage = searchProvider.supportPage();
                                // Providers without paging are asked for everything at once, with
                                // Integer.MAX_VALUE as the limit, and do not advance mLastOffset.
                                List<?> result = searchProvider.search(keyword, offset, supportPage ? limit : Integer.MAX_VALUE);

                                if (supportPage) {
                                    mLastOffset += result.size();
                                }

                                subscriber.onNext((List<? extends SearchResult>) result);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            subscriber.onCompleted();
                        }
                    });
                }
            })).filter(new Func1<List<? extends SearchResult>, Boolean>() {
                @Override
                public Boolean call(List<? extends SearchResult> cs) {
                    return cs != null && !cs.isEmpty();
                }
            }).map(new Func1<List<? extends SearchResult>, List<? extends SearchResult>>() {
                @Override
                public List<? extends SearchResult> call(List<? extends SearchResult> cs) {
                    // Keeps the first item for each key over the Searcher's whole life, so a key
                    // already emitted by the recent search, another provider or an earlier page is
                    // dropped; a list left empty here is still emitted.
                    List<SearchResult> removeDuplicateList = new ArrayList<>();
                    for (SearchResult item : cs) {
                        if (!mAllresult.contains(item.getKey())) {
                            mAllresult.add(item.getKey());
                            removeDuplicateList.add(item);
                        }
                    }
                    return removeDuplicateList;
                }
            });
        }

        @NonNull
        private Observable<List<? extends SearchResult>> searchRecent(final String keyword) {
            return Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    // Runs on every page with IMGlobalVariable's context and true, ignoring the
                    // offset; a null return is filtered out, anything else is cast to a result
                    // list, and on later pages its keys are already seen and dropped.
                    Object ret = mSearchType.searchRecentList(IMGlobalVariable.getContext(), keyword, true);
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            }).filter(new Func1<Object, Boolean>() {
                @Override
                public Boolean call(Object o) {
                    return o != null;
                }
            }).map(new Func1<Object, List<? extends SearchResult>>() {
                @Override
                public List<? extends SearchResult> call(Object o) {
                    return (List<? extends SearchResult>) o;
                }
            });
        }

        Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {

            // Uses mLastOffset, not the condition's offset, as the start of the page; the
            // unchecked cast narrows the wildcard list type to what ISearchProvider expects.
            return (Observable<List<SearchResult>>) getSearchResult(Observable.from(mSearchType.getSearchProvider()), searchCondition.getKeyword(), mLastOffset, searchCondition.getCount());
        }
    }
}

/*
 * Shared presenter logic for search fragments. Once a view is attached, it listens to the search
 * box's focus. After subscribeKeyword it also listens to the keyword stream, which drops null or
 * empty text, is debounced and is delivered through RxUtil's schedulers. Each new keyword clears
 * the custom view, cancels the search held in mSearchSubs, empties the section adapter and passes
 * the keyword to the subclass's doSearch with mSearchMode. Long-lived subscriptions go into
 * mCompositeSubscription, which is cleared together with the running search on detach.
 * onViewAttached must come first, since every later step uses mView.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.SearchComConfig;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderConfig;
import com.nd.sdp.android.common.search_widget.section.NetSearchSection;
import com.nd.sdp.android.common.search_widget.section.SearchSection;
import com.nd.sdp.android.common.search_widget.util.RxUtil;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseSearchFragmentPresenter<T> implements IBaseSearchFragmentPresenter {

    private static final String TAG = "ContentValues";

    protected static final String NET_SEARCH_SECTION_TAG = "NET_SEARCH_SECTION_TAG";

    protected static final int SECTION_ITEM_EXTRA_COUNT = 4;

    /**
     * Provider timeout in milliseconds: 10 * 1000 = 10 seconds.
     */
    protected static final long TIMEOUT_PROVIDER = 10 * 1000;

    /**
     * Last non-empty keyword delivered by subscribeKeyword; it is null until the first one
     * arrives.
     */
    protected String mKeyword;
    /**
     * Handle of the search in progress; it is cancelled by unSubscribeSearch on every keyword
     * change and on detach.
     */
    protected Subscription mSearchSubs;
    /**
     * Holds the focus and keyword subscriptions. clear() ends them but leaves the container
     * usable, so a later attach can add new ones.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected Bundle mExtraParams;


    /**
     * Mode given at construction, kept apart from mSearchMode.
     */
    protected SearchMode mPassedSearchMode;

    /**
     * Mode used by the focus check and passed to doSearch. This class never assigns it, so it
     * stays null until a subclass does.
     */
    protected SearchMode mSearchMode;
    private IView mView;

    public BaseSearchFragmentPresenter(SearchMode searchMode, Bundle extraParams) {
        mPassedSearchMode = searchMode;
        // A null Bundle is replaced with an empty one, so getExtraParamsWrapper never returns
        // null.
        mExtraParams = extraParams == null ? new Bundle() : extraParams;
    }

    protected abstract Observable<String> getSearchKeyword();

    protected abstract void doSearch(SearchMode searchMode, String keyword);

    protected abstract void doOnNetSearchClicked(List<String> providerIds);

    /**
     * Does nothing when no search has been started yet.
     */
    protected void unSubscribeSearch() {
        if (mSearchSubs != null) {
            mSearchSubs.unsubscribe();
        }
    }

    @Override
    public void onViewAttached(IPresenter.IView view) {
        ParamUtils.checkNotNull(view, "view == null");
        mView = (IView) ParamUtils.checkInstanceOf(view, IView.class, "view type error.");

        // Each attach registers one focus subscription. Detach clears it, so re-attaching does not
        // stack listeners.
        subscribeSearchViewFocus();
    }

    private void subscribeSearchViewFocus() {
        mCompositeSubscription.add(mView.getSearchFragmentCallback()
                .getSearchViewFocus()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean focused) {
                        // 网络搜索时输入框获得焦点,要清除上次的本地展示结果,输入时再展示
                        if (focused && SearchMode.NET == mSearchMode) {
                            mView.removeCustomView();
                            resetSearchResultViews();
                        }
                    }
                }));
    }

    @Override
    public void onViewDetached() {
        // The keyword and focus streams are stopped first, so no new search can start before the
        // running one is cancelled.
        mCompositeSubscription.clear();
        unSubscribeSearch();
    }

    /**
     * Throws IllegalStateException when the source code is null or empty; otherwise it returns the
     * same provider so the call can be chained.
     */
    protected ISearchProvider<T> checkProvider(ISearchProvider<T> provider) {
        if (TextUtils.isEmpty(provider.getSearchSourceCode())) {
            throw new IllegalStateException("provider source code empty.");
        }

        return provider;
    }

    /**
     * The class needs an accessible no-arg constructor. Reflection failures are logged and then
     * rethrown as IllegalStateException naming the class.
     */
    protected ISearchProvider<T> newSearchProvider(Class<? extends ISearchProvider> clazz) {
        try {
            return checkProvider(clazz.newInstance());
        } catch (IllegalAccessException e) {
            Log.w(TAG, "newSearchProvider failed.", e);
        } catch (InstantiationException e) {
            Log.w(TAG, "newSearchProvider failed.", e);
        }

        // Reached only after one of the two catch blocks has logged the failure.
        throw new IllegalStateException(clazz.toString() + " can not create.");
    }

    /**
     * Call only after onViewAttached. Each call adds another keyword subscription to
     * mCompositeSubscription.
     */
    @Override
    public void subscribeKeyword() {
        // The debounce emits a keyword only after 100 ms without a newer one. For example, typing
        // "a", "ab" and "abc" less than 100 ms apart produces just "abc".
        mCompositeSubscription.add(getSearchKeyword()
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String keyword) {
                        // Clearing the box therefore neither starts a search nor resets the
                        // current list.
                        return !TextUtils.isEmpty(keyword);
                    }
                })
                .debounce(100, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String keyword) {
                        Log.d(TAG, "keyword updated " + keyword);
                        mKeyword = keyword;
                        // 关键字变化，要清除定制视图
                        mView.removeCustomView();
                        // Goes through the overridable hook, so subclasses can change what follows
                        // a keyword change.
                        doAfterKeywordChanged(mKeyword);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the stream; after it, no further keywords are handled
                        // unless subscribeKeyword is called again.
                        Log.w(TAG, "get search keyword failed.", throwable);
                    }
                }));
    }

    /**
     * The old search is cancelled before the adapter is reset, so its late results cannot land in
     * the emptied list. The new search is started only after both steps.
     */
    protected void doAfterKeywordChanged(String keyword) {
        unSubscribeSearch();
        resetSearchResultViews();
        doSearch(mSearchMode, keyword);
    }

    protected SearchSection<T> getAdapterSection(String tag) {
        // Unchecked cast of whatever section the adapter holds under the tag.
        return (SearchSection<T>) mView.getSectionAdapter().getSection(tag);
    }

    protected Bundle getExtraParamsWrapper() {
        return mExtraParams;
    }

    protected void resetSearchResultViews() {
        mView.setRecycleViewBackground(R.color.search_widget_background);
        mView.hideEmptyView();
        // Sections are removed before notifyDataSetChanged so the list redraws empty.
        mView.getSectionAdapter().removeAllSections();
        mView.notifyDataSetChanged();
    }

    /**
     * Nothing is added when the config turns network sources off, or when the ids, the names or
     * the keyword are empty. The progress bar is hidden only when the row is actually added.
     */
    protected void addNetSearchSection(final List<String> providersIds, List<String> showName, String keyword) {

        if (!SearchComConfig.instance.getSearchOpenNetSource()) {
            return;
        }

        if (ParamUtils.isListEmpty(providersIds) || ParamUtils.isListEmpty(showName) || TextUtils.isEmpty(keyword)) {
            return;
        }
        NetSearchSection section = new NetSearchSection(providersIds, showName, keyword, R.layout.search_widget_header_section);

        section.setOnNetSearchItemClickListener(new NetSearchSection.OnNetSearchItemClickListener() {
            @Override
            public void onNetSearchClicked(View view, List<String> itemTitle) {
                // Every click passes the full id list, whichever title was tapped.
                doOnNetSearchClicked(providersIds);
            }
        });
        section.setHasFooter(false);
        mView.addSection(NET_SEARCH_SECTION_TAG, section);
        mView.notifyDataSetChanged();
        mView.hideProgressBar();
    }

    /**
     * The interfaces are checked in order (base, v2, v3) and the first match wins. A count of 0,
     * or no match, becomes 3. For example, a v2 provider returning 0 yields 3, and one returning 5
     * yields 5.
     */
    protected int getSectionItemCount(ISearchProvider provider) {

        // 依次检查是否实现新的ISearchProviderConfig
        int count = 0;
        if (provider instanceof ISearchProviderConfig) {
            count = ((ISearchProviderConfig) provider).getDefaultSectionItemCount();
        } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v2.ISearchProviderConfig) {
            com.nd.sdp.android.common.search_widget.provider.v2.ISearchProviderConfig providerConfig =
                    (com.nd.sdp.android.common.search_widget.provider.v2.ISearchProviderConfig) provider;

            count = providerConfig.getDefaultSectionItemCount();
        } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) {
            com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig providerConfig =
                    (com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) provider;

            count = providerConfig.getDefaultSectionItemCount();
        }

        if (count == 0) {
            count = 3;
        }

        return count;
    }

}

/*
 * Shows a list of search sections while the user types a keyword in the host activity. The host
 * supplies the keyword stream through SearchTypesCallback, and subscribeSearch samples it, clears
 * the list and calls getSearchResult. That method queries five search types off the main thread
 * and emits one section per type that finds anything. Sections are appended to SearchAdapter on
 * the main thread, each as a row with up to three results and a "more" button that opens
 * SearchActivity with mKeyword. Dragging the list hides the soft keyboard.
 */
package com.nd.module_im.search_v2.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.activity.SearchActivity;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.recent.PersonRecentTypeSearcher;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.module_im.search_v2.type.PersonType;
import com.nd.module_im.search_v2.type.RecentType;
import com.nd.module_im.search_v2.type.SearchTypeGenerator;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * ISearchType列表展示页
 *
 */
public class SearchTypesFragment extends Fragment {

    private TextView mTvEmpty;
    private ProgressBar mPb;
    private RecyclerView mRecyclerView;
    /**
     * Root of the layout. It is hidden in onViewCreated and made visible by the first non-empty
     * keyword; this class never hides it again.
     */
    private FrameLayout mView;
    private SearchAdapter mAdapter;
    /**
     * Last non-empty keyword, written on the main thread before its search starts. mOnMoreClick
     * reads it, and an empty keyword leaves it unchanged.
     */
    private String mKeyword;
    /**
     * Host activity, set in onAttach; subscribeSearch and the touch listener both need it.
     */
    private SearchTypesCallback mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement SearchTypesCallback.
        mCallback = (SearchTypesCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the context applies the module theme whatever the host's theme is; attachToRoot
        // is false because the fragment manager adds the view itself.
        mView = (FrameLayout) LayoutInflater.from(new ContextThemeWrapper(inflater.getContext(), R.style.im_chat_IMModuleTheme))
                .inflate(R.layout.im_chat_search_suggestion_v2, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPb = (ProgressBar) view.findViewById(R.id.pb);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvSearchResult);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // When the RecyclerView leaves the window its children are recycled, which runs
        // onViewRecycled and cancels their pending title loads.
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);
        view.setVisibility(View.GONE);
        mAdapter = new SearchAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The listener returns false, so the list still scrolls normally.
        mRecyclerView.setOnTouchListener(mContentTouchListener);

        // Subscribing here, after the views are found, matters because every stage of the pipeline
        // touches them.
        subscribeSearch();
    }

    /**
     * A fresh pipeline on the host's keyword stream. On error it logs, then calls itself again,
     * because an error ends the Rx chain and would otherwise stop all later searches.
     */
    private void subscribeSearch() {

        mCallback
                .getSearchString()
                .sample(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<SearchSectionResult>>() {
                    @Override
                    public Observable<SearchSectionResult> call(String s) {
                        return Observable.just(s)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        // Every keyword, empty or not, clears the rows and hides
                                        // the empty text first. An empty keyword then also hides
                                        // the progress bar and stops here; the filter below keeps
                                        // it from searching.
                                        mAdapter.clear();
                                        mTvEmpty.setVisibility(View.GONE);
                                        if (TextUtils.isEmpty(s)) {
                                            mPb.setVisibility(View.GONE);
                                            return;
                                        }
                                        mView.setVisibility(View.VISIBLE);
                                        mPb.setVisibility(View.VISIBLE);
                                        mKeyword = s;
                                    }
                                })
                                .filter(new Func1<String, Boolean>() {
                                    @Override
                                    public Boolean call(String s) {
                                        return !TextUtils.isEmpty(s);
                                    }
                                })
                                .observeOn(ImComExecutor.getInstance().getNetScheduler())
                                .flatMap(new Func1<String, Observable<SearchSectionResult>>() {
                                    @Override
                                    public Observable<SearchSectionResult> call(String s) {
                                        // Results come back to the main thread for the UI
                                        // subscriber. If no type yields a section, switchIfEmpty
                                        // shows the empty text, hides progress and completes
                                        // without emitting; it is subscribed after the main-thread
                                        // completion, so its view calls run on the main thread.
                                        return getSearchResult(s)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .switchIfEmpty(Observable.create(new Observable.OnSubscribe<SearchSectionResult>() {
                                                    @Override
                                                    public void call(Subscriber<? super SearchSectionResult> subscriber) {
                                                        mTvEmpty.setVisibility(View.VISIBLE);
                                                        mPb.setVisibility(View.GONE);
                                                        subscriber.onCompleted();
                                                    }
                                                }));
                                    }
                                });
                    }
                })
                .subscribe(new Action1<SearchSectionResult>() {
                    @Override
                    public void call(SearchSectionResult sectionResult) {
                        // The first section to arrive hides the progress bar; each section becomes
                        // one row, appended in arrival order.
                        mPb.setVisibility(View.GONE);
                        mAdapter.addResult(sectionResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                        mPb.setVisibility(View.GONE);
                        subscribeSearch();
                    }
                });
    }

    public static SearchTypesFragment newInstance() {
        return new SearchTypesFragment();
    }

    /**
     * One row of the list: the search type and the results it found. The dedup step in
     * getSearchResult replaces results with a new list.
     */
    private static class SearchSectionResult {
        public List<SearchResult> results;
        public ISearchType searchType;
    }

    /**
     * Hides the keyboard once a drag moves more than 50 px from the touch-down point; mLastY is
     * not updated on move. For example, down at y=200 then a move to 260 gives 60 > 50. This only
     * happens when some view has focus, and the host is then asked to clear focus.
     */
    private View.OnTouchListener mContentTouchListener = new View.OnTouchListener() {

        public float mLastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getY() - mLastY) > 50) {
                        FragmentActivity activity = getActivity();
                        View focus = activity.getCurrentFocus();
                        if (focus != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            mCallback.clearFocus();
                        }
                    }
                    break;
            }
            // Returns false so the RecyclerView still gets the events and scrolls.
            return false;
        }
    };

    /**
     * Runs the five listed types in order. Each inner Observable does its work synchronously on
     * subscription, so sections are emitted in that same order. The map below relies on this: the
     * RecentType section must come before the PersonType one.
     */
    private Observable<SearchSectionResult> getSearchResult(final String keyWord) {
        return Observable.<ISearchType<? extends SearchResult>>just(
                new RecentType(new PersonRecentTypeSearcher(), SearchTypeGenerator.OnSendMsgPersonClick.class),
                SearchTypeGenerator.generateDefaultPersonSearch(),
                SearchTypeGenerator.generateDefaultGroupSearch(),
                SearchTypeGenerator.generateDefaultAgentSearch(),
                SearchTypeGenerator.generateDefaultPspSearch()
        )
                .flatMap(new Func1<ISearchType<? extends SearchResult>, Observable<SearchSectionResult>>() {

                    @Override
                    public Observable<SearchSectionResult> call(final ISearchType<? extends SearchResult> searchType) {
                        return Observable.create(new Observable.OnSubscribe<SearchSectionResult>() {
                            @Override
                            public void call(Subscriber<? super SearchSectionResult> subscriber) {
                                ArrayList<SearchProvider> searchProvider = (ArrayList) searchType.getSearchProvider();
                                List<SearchResult> searchResults = new ArrayList<>();
                                // Recent matches go first in the section's list; a null or empty
                                // recent list adds nothing.
                                List recentList = searchType.searchRecentList(getActivity(), keyWord, true);
                                if (recentList != null && !recentList.isEmpty()) {
                                    //noinspection unchecked
                                    searchResults.addAll(recentList);
                                }

                                // Each provider is called with the keyword, 0 and the type's
                                // section count. One that throws is logged and skipped, so the
                                // other providers still contribute.
                                for (SearchProvider provider : searchProvider) {
                                    try {
                                        List<?> search = provider.search(keyWord, 0, searchType.getSectionCount());
                                        //noinspection unchecked
                                        searchResults.addAll((List<SearchResult>) search);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }

                                // A type with no results emits nothing, but it still completes so
                                // flatMap can finish.
                                if (!searchResults.isEmpty()) {
                                    SearchSectionResult sectionResult = new SearchSectionResult();
                                    sectionResult.results = searchResults;
                                    sectionResult.searchType = searchType;
                                    subscriber.onNext(sectionResult);
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }

                })
                .filter(new Func1<SearchSectionResult, Boolean>() {
                    @Override
                    public Boolean call(SearchSectionResult sectionResult) {
                        return sectionResult != null && !sectionResult.results.isEmpty();
                    }
                })
                .map(new Func1<SearchSectionResult, SearchSectionResult>() {

                    // Held by this map instance, which getSearchResult creates anew on each call,
                    // so it only holds recent results from the same keyword's search.
                    private List<SearchResult> recentResult;

                    @Override
                    public SearchSectionResult call(SearchSectionResult sectionResult) {
                        // A PersonType section drops people already in the recent section, using
                        // SearchResult equality. For example, recent [A, B] and person [B, C]
                        // leave person as [C]. The LinkedHashSet then removes duplicates within a
                        // section and keeps first-seen order: [A, A, B] becomes [A, B].
                        if (sectionResult.searchType instanceof RecentType) {
                            recentResult = sectionResult.results;
                        } else if (sectionResult.searchType instanceof PersonType && recentResult != null) {
                            sectionResult.results.removeAll(recentResult);
                        }
                        LinkedHashSet<SearchResult> set = new LinkedHashSet<>(sectionResult.results);
                        sectionResult.results = new ArrayList<>(set);
                        return sectionResult;
                    }
                });
    }

    /**
     * One row per section. The adapter itself is the click listener for the three result slots.
     */
    private class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private List<SearchSectionResult> mResultList = new ArrayList<>();

        /**
         * Skips a section left empty, which happens when every person result was already in the
         * recent section. Rows are only ever appended, so notifyItemInserted uses the last index.
         */
        private void addResult(SearchSectionResult result) {
            if (result.results.isEmpty()) {
                return;
            }
            mResultList.add(result);
            notifyItemInserted(mResultList.size() - 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = StyleUtils.getThemeInflater(parent.getContext(), R.style.im_chat_IMModuleTheme);
            View view = inflater.inflate(R.layout.im_chat_search_overview, parent, false);
            // Listeners are set once per holder and read their data from view tags at click time,
            // so a recycled holder needs no new listeners.
            final CountableHolder holder = new CountableHolder(view);
            holder.vResult1.setOnClickListener(this);
            holder.vResult2.setOnClickListener(this);
            holder.vResult3.setOnClickListener(this);
            holder.vSearchMore.setOnClickListener(mOnMoreClick);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchSectionResult item = mResultList.get(position);

            if (item == null) {
                return;
            }

            handleCountable((SearchTypesFragment.CountableHolder) holder, item);
        }

        @Override
        public int getItemCount() {
            return mResultList.size();
        }

        /**
         * Reads the search type tagged on the button by handleCountable and opens SearchActivity
         * with it and the current mKeyword.
         */
        private final View.OnClickListener mOnMoreClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @SuppressWarnings("unchecked")
                ISearchType<SearchResult> tag = (ISearchType<SearchResult>) v.getTag();
                SearchActivity.start(getActivity(), tag, mKeyword);
            }
        };

        /**
         * Every row is removed at once, so notifyDataSetChanged is used rather than per-item
         * notifications.
         */
        public void clear() {
            mResultList.clear();
            notifyDataSetChanged();
        }

        /**
         * Fills a row's three fixed slots from the first three results and hides the rest. For
         * example, two results show slots 1 and 2, give slot 1 a bottom line, turn off slot 2's
         * bottom line and hide slot 3. Each slot's title loads asynchronously and is tracked in
         * the holder so it can be cancelled.
         */
        private void handleCountable(final SearchTypesFragment.CountableHolder holder, SearchSectionResult sectionResult) {
            // Cancels the title loads still pending from the previous bind, so a late title cannot
            // land on this reused row.
            holder.detach();
            holder.tvSectionName.setText(sectionResult.searchType.getSectionName());
            boolean canSearchMoreInSectionSearch = sectionResult.searchType.canSearchMoreInSectionSearch();
            List<SearchResult> results = sectionResult.results;
            int size = results.size();
            // "More" appears only if the type allows it and there are more results than the three
            // slots show; 3 results hide it, 4 show it.
            holder.vSearchMore.setVisibility(canSearchMoreInSectionSearch && size > 3 ? View.VISIBLE : View.GONE);
            // mOnMoreClick reads this tag to know which type to open.
            holder.vSearchMore.setTag(sectionResult.searchType);
            if (size >= 1) {
                SearchResult result = results.get(0);
                // Titles arrive asynchronously. The subscription is tracked so that detach on
                // rebind or recycle cancels it. An error leaves the title text unchanged.
                holder.getMainTitleSub.add(result.getMainTitleObservable(getContext())
                        .subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {
                                // DO NOT THING
                            }

                            @Override
                            public void onError(Throwable e) {
                                // DO NOT THING
                            }

                            @Override
                            public void onNext(CharSequence s) {
                                holder.vResult1.getTvTitle().setText(s, TextView.BufferType.SPANNABLE);
                            }
                        }));
                // The result fills its own subtitle and avatar views.
                result.setSubTitle(holder.vResult1.getTvSubTitle());
                result.setAvatar(holder.vResult1.getIvImage());
                // onClick reads these two tags to get the result and its search type.
                holder.vResult1.getIvImage().setTag(result);
                holder.vResult1.setTag(result);
                holder.vResult1.setTag(R.id.chat_search_type_tag_key, sectionResult.searchType);
                // The row is shown again explicitly because a recycled holder may have been hidden
                // by an earlier bind.
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }

            if (size >= 2) {
                // Slot 1's divider is drawn only when slot 2 sits below it; slot 2 follows the
                // same rule with slot 3.
                holder.vResult1.showBottomLine(true);
                SearchResult result = results.get(1);
                holder.getMainTitleSub.add(result.getMainTitleObservable(getContext())
                        .subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {
                                // DO NOT THING
                            }

                            @Override
                            public void onError(Throwable e) {
                                // DO NOT THING
                            }

                            @Override
                            public void onNext(CharSequence s) {
                                holder.vResult2.getTvTitle().setText(s, TextView.BufferType.SPANNABLE);
                            }
                        }));
                result.setSubTitle(holder.vResult2.getTvSubTitle());
                result.setAvatar(holder.vResult2.getIvImage());
                holder.vResult2.getIvImage().setTag(result);
                holder.vResult2.setTag(result);
                holder.vResult2.setTag(R.id.chat_search_type_tag_key, sectionResult.searchType);
                holder.vResult2.setVisibility(View.VISIBLE);
            } else {
                holder.vResult1.showBottomLine(false);
                holder.vResult2.setVisibility(View.GONE);
            }

            if (size >= 3) {
                holder.vResult2.showBottomLine(true);
                SearchResult result = results.get(2);
                holder.getMainTitleSub.add(result.getMainTitleObservable(getContext())
                        .subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {
                                // DO NOT THING
                            }

                            @Override
                            public void onError(Throwable e) {
                                // DO NOT THING
                            }

                            @Override
                            public void onNext(CharSequence s) {
                                holder.vResult3.getTvTitle().setText(s, TextView.BufferType.SPANNABLE);
                            }
                        }));
                result.setSubTitle(holder.vResult3.getTvSubTitle());
                result.setAvatar(holder.vResult3.getIvImage());
                holder.vResult3.getIvImage().setTag(result);
                holder.vResult3.setTag(result);
                holder.vResult3.setTag(R.id.chat_search_type_tag_key, sectionResult.searchType);
                holder.vResult3.setVisibility(View.VISIBLE);
            } else {
                holder.vResult2.showBottomLine(false);
                holder.vResult3.setVisibility(View.GONE);
            }
        }

        /**
         * Passes the clicked result and its search type, both read from tags set in
         * handleCountable, to the type's onClick, with null as the third argument.
         */
        @SuppressWarnings({"unchecked"})
        @Override
        public void onClick(View v) {
            SearchResult result = (SearchResult) v.getTag();
            ISearchType<SearchResult> searchType = (ISearchType<SearchResult>) v.getTag(R.id.chat_search_type_tag_key);
            searchType.onClick(v, result, null);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Cancels the recycled row's pending title loads so they cannot write into the holder
            // after it is reused.
            super.onViewRecycled(holder);
            if (holder instanceof CountableHolder) {
                ((CountableHolder) holder).detach();
            }
        }
    }

    /**
     * Row holder with one section title, three result slots and a "more" button, all found once
     * from the inflated layout.
     */
    private class CountableHolder extends RecyclerView.ViewHolder {
        public TextView tvSectionName;
        public SearchItemView vResult1;
        public SearchItemView vResult2;
        public SearchItemView vResult3;
        public View vSearchMore;
        /**
         * Collects the title-load subscriptions of the current bind; detach clears them.
         */
        public CompositeSubscription getMainTitleSub = new CompositeSubscription();

        public CountableHolder(View itemView) {
            super(itemView);
            tvSectionName = (TextView) itemView.findViewById(R.id.tvSectionName);
            vResult1 = (SearchItemView) itemView.findViewById(R.id.vStubResult1);
            vResult2 = (SearchItemView) itemView.findViewById(R.id.vStubResult2);
            vResult3 = (SearchItemView) itemView.findViewById(R.id.vStubResult3);
            vSearchMore = itemView.findViewById(R.id.vSearchMore);
        }

        /**
         * Unsubscribes the title loads of every result in the row; the row can take new ones.
         */
        public void detach() {
            getMainTitleSub.clear();
        }
    }

    private static class NoDataException extends Exception {

    }

    /**
     * Implemented by the host activity. getSearchString supplies the keyword stream that drives
     * every search, and clearFocus is called when a drag over the list hides the keyboard.
     */
    public interface SearchTypesCallback {
        void clearFocus();

        Observable<String> getSearchString();
    }
}

/*
 * Runs a keyword search screen. When no query is active it shows the stored keyword history. It
 * runs a paged remote search when the user submits a keyword from the keyboard or taps a history
 * entry, and it fetches group tabs that narrow the results by unit type. Submitting sets mKeyword,
 * clears mCurrentUnitType and calls doSearch, which asks the base class for a refreshed list. The
 * base class then calls getListDataByRemote and reports back through doActionData or
 * doActionByFailData. mKeyword and mCurrentUnitType are shared state that getListDataByRemote
 * reads, so they must be set before each doSearch call. History deletions arrive as bus events
 * while the fragment sits between onReadyResume and onPause.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.store.SearchStore;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.view.adapter.KeywordSearchHistoryAdapter;
import com.nd.hy.ele.android.search.view.widget.CustomEditText;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.SimpleListViewAdapterFactory;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as its own text watcher, editor action listener, bus receiver and click listener, so one
 * instance handles every input source on the screen.
 */
public class SearchFragment extends BaseEleRecylerViewFragment<Object> implements TextView.OnEditorActionListener, TextWatcher, EventReceiver , View.OnClickListener {

    public static final String TAG = "SearchHdFragment";

    private EleSearchCommonStateView mCommonStateView;
    //历史关键字item点击
    private SimpleListView mSlvKeyword;
    //历史搜索关键字
    private KeywordSearchHistoryAdapter mKeywordAdapter;
    private View mKeywordHistory;
    //清除历史
    private View mCleanKeywordHistory;

    /**
     * Holds the history rows by position; item clicks and delete events index into this list, so
     * it must be the same list the adapter is showing.
     */
    private List<SearchKeywordHistory> mHistoryKeywords = new ArrayList<>();
    /**
     * Unit types of the selected tab; null or empty means the search is sent without a unit type
     * filter.
     */
    private List<String> mCurrentUnitType;

    /**
     * Upper bound on stored keywords; after each save, saveSearchKeyword deletes every stored
     * entry from this index onward.
     */
    public static final int MAX_KEYWORD_SIZE = 5;
    private RecyclerView mRvSearchResult;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Last submitted keyword, not the live edit text; typing alone never changes it, so a refresh
     * repeats the last submitted search.
     */
    private String mKeyword;

    private TextView mTvCancel;
    private ImageView mIvBack;
    private CustomEditText mEtKeyword;
    private ExtTabLayout mExtTabLayout;
    private ViewGroup mTabContainer;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied; initView
        // finds all its children through mRootView.
        mRootView = inflater.inflate(R.layout.ele_search_fragment_search_simple, null);
        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        LearningCard.reInitCardData(getContext());

        // initView must run first because it assigns the recycler view and state views that
        // getRecyclerView and the show methods read.
        initView();

        initRecyclerViewConfigs();

        loadSearchKeywordHistory();
    }

    private void initRecyclerViewConfigs(){

        // The page size of 20 reaches getListDataByRemote as pageSize, and load-more stays enabled
        // so later pages are requested on scroll.
        LoaderConfiguration loaderConfiguration = new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setPageSize(20)
                .setNoMoreValue(getString(R.string.ele_mysearch_listview_no_more_data))
                .setBgColor(R.color.color7)
                .build();

        initRecyclerView(loaderConfiguration);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registered on every resume and unregistered in onPause, so delete events only reach a
        // visible fragment.
        EventBus.registerReceiver(this, "event_del_item_keyword");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView() {

        mIvBack = (ImageView) mRootView.findViewById(R.id.ele_iv_back);
        mIvBack.setOnClickListener(this);

        mTvCancel = (TextView) mRootView.findViewById(R.id.ele_tv_cancle);
        mTvCancel.setOnClickListener(this);

        mEtKeyword = (CustomEditText) mRootView.findViewById(R.id.ele_et_keyword);
        // The search action makes the keyboard's submit key arrive in onEditorAction as
        // IME_ACTION_SEARCH.
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKeyword.getEditText().setMaxLines(1);
        // Input is capped at 50 characters before it can become a keyword.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mEtKeyword.getEditText().setFilters(filters);
        // The clear control goes to onClick, whose else branch reloads the keyword history.
        mEtKeyword.setCloseClickListener(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.ele_srl);
        // Pull to refresh re-runs the last submitted keyword; with no keyword, doSearch only stops
        // the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doSearch();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_mysearch_color_14);
        mRvSearchResult = (RecyclerView) mRootView.findViewById(R.id.ele_rv_search_result_list);
        mKeywordHistory = mRootView.findViewById(R.id.sv_keyword_history);
        mSlvKeyword = (SimpleListView) mRootView.findViewById(R.id.ele_slv_keword);
        mCleanKeywordHistory = mRootView.findViewById(R.id.ele_clean_search_history);
        mCleanKeywordHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is hidden before the store clears, so the UI changes even if the clear
                // fails, whose error is ignored.
                hideKeywordHistoryList();
                SearchStore.get().cleanSearchHistory().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
            }
        });

        mCommonStateView = (EleSearchCommonStateView) mRootView.findViewById(R.id.ele_common_state);
        // The retry view has a click listener that does nothing, so a failed search is retried
        // only by pull to refresh or by submitting again.
        mCommonStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mCommonStateView.showContent();

        setTextWatcher(this);
        setSearchActionListener(this);

        mTabContainer = (ViewGroup) mRootView.findViewById(R.id.tab_container);
        // The tab layout is created once with no tabs and no change listener, so no search fires
        // from it until group data arrives in updateTabData. It stays hidden until then.
        if (mExtTabLayout == null) {
            mExtTabLayout = new ExtTabLayout<Resource4GlobalGroupVo>(mTabContainer.getContext());
            mExtTabLayout.init(new ArrayList<Resource4GlobalGroupVo>());
            mExtTabLayout.setTabChangeListener(null);
            mTabContainer.addView(mExtTabLayout, 0);
            mTabContainer.setVisibility(View.GONE);
        }


        //延迟300ms再弹出键盘
        mEtKeyword.getEditText().setFocusable(true);
        mEtKeyword.getEditText().setFocusableInTouchMode(true);
        mEtKeyword.getEditText().requestFocus();

        // The keyboard is shown 300 ms after focus is requested. The runnable checks the activity
        // first, because it may run after the screen has closed.
        mEtKeyword.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) return;
                InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                iMM.showSoftInput(mEtKeyword.getEditText(), InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    /**
     * Fetches the result groups for a keyword independently of the result list. Groups are
     * delivered on the main thread, and a failure just hides the tab strip.
     */
    private void requestGroupData(String keyword) {
        Resource4GlobalGroupQueryVo vo = new Resource4GlobalGroupQueryVo(keyword);
        QueryExtra extra = new QueryExtra();
        extra.setAppType("system_android");
        vo.setQueryExtra(extra);

        getClientApi().getSearchGroup(vo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Resource4GlobalGroupVo>>() {
                    @Override
                    public void call(List<Resource4GlobalGroupVo> cards) {
                        updateTabData(cards);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mTabContainer.setVisibility(View.GONE);
                    }
                });
    }

    private void updateTabData(List<Resource4GlobalGroupVo> value) {
        // Adds an "all" group at index 0 of the list it receives, so three groups become four
        // tabs. The tab listener is attached only after the tabs are filled, so the update itself
        // does not start a search through an earlier listener.
        if (mExtTabLayout != null && value != null && value.size() > 0) {
            value.add(0, new Resource4GlobalGroupVo("all"));
            mExtTabLayout.updateTabs(value);
            mExtTabLayout.setTabChangeListener(mOnTabChangeListener);
            mTabContainer.setVisibility(View.VISIBLE);
        } else {
            mTabContainer.setVisibility(View.GONE);
        }
    }

    private OnTabChangeListener<Resource4GlobalGroupVo> mOnTabChangeListener = new OnTabChangeListener<Resource4GlobalGroupVo>() {
        @Override
        public void onTabChange(Resource4GlobalGroupVo resource4GlobalGroupVo) {
            // Selecting a tab replaces the unit type filter and re-runs the current keyword as a
            // fresh first page.
            mCurrentUnitType = resource4GlobalGroupVo.getUnitType();
            doSearch();
        }
    };

    private void loadSearchKeywordHistory() {

        // Reads the stored history on the main thread. When it holds entries it replaces
        // mHistoryKeywords so positions match the rows shown; when it is null or empty the list is
        // hidden. Errors are only printed.
        SearchStore.get().QuerySearchKeyWord().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SearchKeywordHistory>>() {
            @Override
            public void call(List<SearchKeywordHistory> searchKeywordHistories) {
                if (searchKeywordHistories != null && !searchKeywordHistories.isEmpty()) {
                    mHistoryKeywords = searchKeywordHistories;
                    showKeywordHistoryList(mHistoryKeywords);
                } else {
                    hideKeywordHistoryList();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Hides the history so the loading indicator is not shown over stored keywords.
     */
    public void showLoading() {
        mKeywordHistory.setVisibility(View.GONE);
        mCommonStateView.showLoading();
    }

    public void showEmpty() {
        mKeywordHistory.setVisibility(View.GONE);
        mCommonStateView.setVisibility(View.VISIBLE);
        mCommonStateView.showEmpty();

    }

    /**
     * Makes the result list visible again after showKeywordHistoryList has hidden it.
     */
    public void showContent() {
        mRvSearchResult.setVisibility(View.VISIBLE);
        mCommonStateView.showContent();
        dismissRefresh();
    }

    public void dismissRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Only the state view is null-checked here; the refresh spinner is stopped in every case.
     */
    public void showLoadFail() {
        if (mCommonStateView != null) {
            mCommonStateView.showLoadFail();
            mKeywordHistory.setVisibility(View.GONE);
            mCommonStateView.setVisibility(View.VISIBLE);
        }
        dismissRefresh();
    }

    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {//防止错误
            mEtKeyword.getEditText().addTextChangedListener(textWatcher);
        }
    }

    public void setSearchActionListener(TextView.OnEditorActionListener actionListener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(actionListener);
        }
    }

    /**
     * Reuses the adapter but wraps it in a new factory on every call, so the list view rebinds the
     * current data. The panel is shown only when the list is non-empty, and results and tabs are
     * hidden so history replaces them.
     */
    public void showKeywordHistoryList(List<SearchKeywordHistory> datas) {

        if (mKeywordAdapter == null) {
            mKeywordAdapter = new KeywordSearchHistoryAdapter(datas, R.layout.ele_search_simple_item_search_keyword);
        } else {
            mKeywordAdapter.setData(datas);
        }
        mSlvKeyword.setAdapter(new SimpleListViewAdapterFactory(mKeywordAdapter));
        mKeywordHistory.setVisibility(datas != null && !datas.isEmpty() ? View.VISIBLE : View.GONE);

        mKeywordAdapter.setOnItemClickListener(new SimpleListView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Reads mHistoryKeywords by position. This matches the rows because every caller
                // shown passes that same list. A tapped keyword is searched but not saved again.
                mKeyword = mHistoryKeywords.get(position).getKeyword();
                requestGroupData(mKeyword);
                // The filter is cleared before doSearch so the earlier tab's unit types do not
                // narrow the new keyword.
                mCurrentUnitType = null;
                doSearch();
                hideSoftInput();
                //设置EditText
                mEtKeyword.setText(mKeyword);
                // The cursor is placed at the end of the restored text and then hidden while the
                // results show.
                mEtKeyword.getEditText().setSelection(mKeyword.length());
                mEtKeyword.getEditText().setCursorVisible(false);
            }
        });
        mCommonStateView.showContent();
        mRvSearchResult.setVisibility(View.GONE);
        mTabContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterReceiver(this);
        // Stops the spinner so it is not left running on return if a request finished while
        // paused.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> listData) {
        dismissRefresh();
        if (isRefresh) {
            showLoadFail();
        }
    }

    @Override
    public void doActionData(boolean isRefresh, List<Object> listData) {
        dismissRefresh();
        if (isRefresh) {
            mKeywordHistory.setVisibility(View.GONE);
            if (listData == null || listData.isEmpty()) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            showContent();
        }
    }

    /**
     * Does nothing except stop the spinner when no keyword has been submitted, so a refresh or tab
     * change cannot send an empty query.
     */
    public void doSearch() {
        if (TextUtils.isEmpty(mKeyword)) {
            dismissRefresh();
        }else {
            getListData(true);
        }
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int page, final int pageSize) {
        Resource4GlobalQueryVo vo = new Resource4GlobalQueryVo(
                page / pageSize,
                mKeyword,
                pageSize,
                "mark"
        );

        QueryExtra extra = new QueryExtra();
        extra.setAppType("system_android");
        vo.setQueryExtra(extra);
        // Unit types are attached only when non-empty, so the "all" tab's empty or null list sends
        // no filter.
        if (mCurrentUnitType != null && !mCurrentUnitType.isEmpty()) {
            vo.setUnitTypes(mCurrentUnitType);
        }

        return getClientApi().querySearchResult(vo).map(new Func1<PagerResultResource4GlobalVo, List<Object>>() {
            @Override
            public List<Object> call(PagerResultResource4GlobalVo pagerResultResource4GlobalVo) {
                // Result items are turned into learning cards for the "Scenes10" scene, and the
                // returned list is cast to the base class's element type.
                return (List<Object>) LearningCard.getDataCardConversion(pagerResultResource4GlobalVo.getItems(), "Scenes10");
            }
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvSearchResult;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // Returns a new intermediary on each call rather than caching one.
        return new SearchAdapterIntermediary();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (EditorInfo.IME_ACTION_SEARCH == i) {
            mKeyword = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(mKeyword)) {
                saveSearchKeyword(mKeyword);
                hideSoftInput();
                mCurrentUnitType = null;
                doSearch();
                requestGroupData(mKeyword);
            }
        }
        return true;
    }

    /**
     * Saves the keyword, then reads the whole history and deletes each entry from index
     * MAX_KEYWORD_SIZE onward. With seven stored entries, subList(5, 7) deletes two. The visible
     * history list is not refreshed here, and every error is ignored.
     */
    private void saveSearchKeyword(String keyword) {
        SearchStore.get().saveSearchKey(keyword).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                SearchStore.get().QuerySearchKeyWord().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SearchKeywordHistory>>() {
                    @Override
                    public void call(List<SearchKeywordHistory> searchKeywordHistories) {
                        if (searchKeywordHistories != null && searchKeywordHistories.size() > MAX_KEYWORD_SIZE) {
                            List<SearchKeywordHistory> searchKeywordHistories1 = searchKeywordHistories.subList(MAX_KEYWORD_SIZE, searchKeywordHistories.size());
                            for (SearchKeywordHistory searchKeywordHistory : searchKeywordHistories1) {
                                SearchStore.get().delectItemSearchHistory(searchKeywordHistory.getKeyword()).subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Clearing the field brings the history back; non-empty text triggers nothing until
        // submitted.
        if (editable.length() > 0) {

        } else {
            loadSearchKeywordHistory();
        }
    }

    public void hideKeywordHistoryList() {
        if (mKeywordHistory != null) {
            mKeywordHistory.setVisibility(View.GONE);
        }
    }

    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(getActivity(), mEtKeyword);
    }

    @Override
    public void onEvent(String event, Object oData) {
        // The event payload is unboxed as an int position. A payload of any other type throws
        // inside the try and is only printed.
        if ("event_del_item_keyword".equals(event)) {
            try {
                delKeywordHistory((int) oData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The row is removed from the local list and redrawn before the store delete is requested, so
     * the UI updates even if the delete fails. An out-of-range position is caught and printed.
     */
    private void delKeywordHistory(int position) {
        try {
            String keyword = mHistoryKeywords.get(position).getKeyword();
            mHistoryKeywords.remove(position);
            showKeywordHistoryList(mHistoryKeywords);
            SearchStore.get().delectItemSearchHistory(keyword).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel and back both hide the keyboard and close the activity; any other view registered
        // here, which is the edit text's close control, reloads the history.
        if (view.getId() == R.id.ele_tv_cancle || view.getId() == R.id.ele_iv_back ) {
            hideSoftInput();
            if(getActivity() != null) {
                getActivity().finish();
            }
        }else {
            loadSearchKeywordHistory();
        }
    }
}

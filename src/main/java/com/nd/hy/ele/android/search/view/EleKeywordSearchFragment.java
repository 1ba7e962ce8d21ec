/*
 * Search page fragment that shows results in one of two modes: a RecyclerView of aggregate results
 * when the type is the combined SEARCH_ALL string, or a paged single-channel ListView. It also
 * shows keyword history and a loading, empty or failed state view. It implements both bridge
 * interfaces, so a KeywordSearchPresenter can drive the views, attach listeners and issue requests
 * through requestData. That presenter is created lazily in onReadyResume and stopped in onStop.
 * BaseCommonAdapter wraps whichever adapter the type selects.
 */
package com.nd.hy.ele.android.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.ui.CustomEditText;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.util.CloudAtlasUtil;
import com.nd.hy.ele.android.search.util.ListViewLoadMoreUtil;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.view.adapter.EleSearchListAdapter;
import com.nd.hy.ele.android.search.view.adapter.KeywordSearchAllAdapter;
import com.nd.hy.ele.android.search.view.adapter.KeywordSearchHistoryAdapter;
import com.nd.hy.ele.android.search.view.base.BaseFragment;
import com.nd.hy.ele.android.search.view.base.adapter.AbsBaseAdapter;
import com.nd.hy.ele.android.search.view.presenter.KeywordSearchPresenter;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.SimpleListViewAdapterFactory;
import com.nd.hy.ele.android.search.view.widget.stateview.EleSearchCommonStateView;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EleKeywordSearchFragment extends BaseFragment implements EleKeywordSearchViewDataBridge, EleKeywordSearchDataBridge {

    /**
     * Comma-joined list of all channel types; a search type means aggregate search only when it
     * equals this exact string, both in the contentEquals checks and in getAdapter's switch.
     */
    public static final String SEARCH_ALL ="auxo-train,auxo-open-course,auxo-exam-center";
    public static final String TAG = "KeywordSearchFragment";
    private KeywordSearchPresenter mPresenter;
    private CustomEditText mEtKeyword;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvCancel;
    private LinearLayout mllChannelSearchReslut;
    private ListView mLvSearchResult;
    private TextView mTvChannelName;
    private RecyclerView mRvSearchResult;
    private ListViewLoadMoreUtil mLvLoadMoreUtil;
    private KeywordSearchHistoryAdapter mKeywordAdapter;
    private View mKeywordHistory;
    private View mCleanKeywordHistory;
    /**
     * Created on the first showContent and reused afterwards; which inner adapter it holds is
     * fixed by mSearchType at that moment.
     */
    private BaseCommonAdapter mAdapter;
    private String mSearchType;
    private String mSearchName;
    private SimpleListView mSlvKeyword;
    private ImageView mIvBack;
    private EleSearchCommonStateView mCommonStateView;//通用状态切换布局

    public EleKeywordSearchFragment() {
    }

    public static EleKeywordSearchFragment newInstance(String searchType, String searchName) {
        Bundle args = new Bundle();
        args.putString("search_type", searchType);
        args.putString("search_name", searchName);
        EleKeywordSearchFragment fragment = new EleKeywordSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_search_fragment_keyword_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Ln.d("afterCreate");
        // initData must run first because initView branches on mSearchType.
        initData();
        initView();
    }

    private void initData() {
        // Bundle defaults apply when a key is absent or mapped to null, so a missing type falls
        // back to aggregate search.
        mSearchType = getArguments().getString("search_type", SEARCH_ALL);
        mSearchName = getArguments().getString("search_name", "");
    }

    @Override
    public void onStart() {
        Ln.d("onStart");
        super.onStart();
    }

    @Override
    protected void onReadyResume() {
        Ln.d("onReadyResume");
        super.onReadyResume();
        if (mSearchType == null) return;
        if (mPresenter == null) {
            // The presenter is built once and reused on later resumes, while its onStart runs on
            // every resume and pairs with onStop below.
            mPresenter = new KeywordSearchPresenter(mSearchType, this, this);
        }
        mPresenter.onStart();
        if (!mSearchType.contentEquals(SEARCH_ALL)) {
            hideSoftInput();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }


    private void initView() {
        mIvBack = (ImageView) findViewCall(R.id.ele_iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSearchPage(false);
            }
        });
        mTvCancel = (TextView) findViewCall(R.id.ele_tv_cancle);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aggregate search closes its host plainly; a channel page also sets
                // RESULT_CODE_FINISH so the EleKeywordSearchActivity that launched it for a result
                // finishes too.
                if (mSearchType.contentEquals(SEARCH_ALL)) {
                    finishSearchPage(false);
                } else {
                    finishSearchPage(true);
                }
                CloudAtlasUtil.eventSearchCancel(getActivity());
            }
        });
        mEtKeyword = (CustomEditText) findViewCall(R.id.ele_et_keyword);
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKeyword.getEditText().setMaxLines(1);
        // Caps typed keywords at 50 characters in a single-line box whose IME action is search,
        // which the listener from setSearchActionListener handles.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mEtKeyword.getEditText().setFilters(filters);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewCall(R.id.ele_srl);
        mllChannelSearchReslut = (LinearLayout) findViewCall(R.id.ele_ll_channel_search_result_list);
        mTvChannelName = (TextView) findViewCall(R.id.ele_tv_channel_name);
        mLvSearchResult = (ListView) findViewCall(R.id.ele_lv_search_result_list);
        mRvSearchResult = (RecyclerView) findViewCall(R.id.ele_rv_search_result_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSearchResult.setLayoutManager(linearLayoutManager);
        mLvLoadMoreUtil = new ListViewLoadMoreUtil(getActivity(), mLvSearchResult, 10);
        mLvLoadMoreUtil.setBottomState(3);
        mLvLoadMoreUtil.setBottomClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state 1: loading failed, retry on click
                if (1 == mLvLoadMoreUtil.getLoadState()) {
                    mPresenter.onRetryRequest();
                }
            }
        });
        mKeywordHistory = findViewCall(R.id.cv_keyword_history);
        mSlvKeyword = (SimpleListView) findViewCall(R.id.ele_slv_keword);
        mCleanKeywordHistory = findViewCall(R.id.ele_clean_search_history);
        // Layout per mode: aggregate shows the RecyclerView and history; a channel search hosted
        // by EleKeywordSearchActivity hides the back button but keeps history; any other host
        // shows the back button and hides history. Both channel cases close the keyboard and show
        // the channel result block.
        if (mSearchType.contentEquals(SEARCH_ALL)) {
            mIvBack.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.VISIBLE);
            mllChannelSearchReslut.setVisibility(View.GONE);
            mKeywordHistory.setVisibility(View.VISIBLE);
        } else {
            if (getActivity() instanceof EleKeywordSearchActivity) {
                mIvBack.setVisibility(View.GONE);
                mRvSearchResult.setVisibility(View.GONE);
                mKeywordHistory.setVisibility(View.VISIBLE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
                mRvSearchResult.setVisibility(View.GONE);
                mKeywordHistory.setVisibility(View.GONE);
            }
            hideSoftInput();
            mllChannelSearchReslut.setVisibility(View.VISIBLE);
        }
        //通用状态切换布局
        mCommonStateView = (EleSearchCommonStateView) findViewCall(R.id.ele_common_state);
        // Tapping the fail view runs an empty handler; the only retry path shown is the list
        // footer click while the load-more helper reports state 1.
        mCommonStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Starts in the content state so the history block is visible before any request runs.
        mCommonStateView.showContent();
    }

    //显示 加载图标
    @Override
    public void showLoading() {
        mCommonStateView.showLoading();
    }

    //显示搜索EMPTY
    @Override
    public void showEmpty() {
        mCommonStateView.showEmpty();
    }

    @Override
    public void showContent(List data, int total) {
        mCommonStateView.showContent();
        // Non-list data yields null here and returns early, leaving the state view on content but
        // the adapters unchanged.
        List list = caseToList(data);
        if (list == null) return;
        if (mSearchType.contentEquals(SEARCH_ALL)) {
            showContentByRecycleView(list);
            mRvSearchResult.setVisibility(View.VISIBLE);
        } else {
            // With isShowTask on, the header formats the total count into the title string;
            // otherwise it shows the fixed label from getChannelName.
            if (AppFactoryConfWrapper.get().isShowTask()) {
                TextUtil.setTextView(getActivity(), mTvChannelName, String.format(getString(R.string.ele_mysearch_search_result_title), total));
            } else {
                TextUtil.setTextView(getActivity(), mTvChannelName, getChannelName(getActivity(), mSearchType));
            }
            showContentByListView(list);
            mLvSearchResult.setVisibility(View.VISIBLE);
        }
    }

    private void showContentByRecycleView(List list) {
        // The divider is added only when the adapter is first attached, so repeated results don't
        // stack decorations; later results reuse the adapter and scroll back to the top.
        if (mAdapter == null) {
            mAdapter = getAdapter(list);
            mRvSearchResult.setAdapter(mAdapter.getRvAdapter());
            mRvSearchResult.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        } else {
            mAdapter.getRvAdapter().setData(list);
            mAdapter.getRvAdapter().notifyDataSetChanged();
            //如果关键词变化  recyclerView滚动到最顶部
            mRvSearchResult.scrollToPosition(0);
        }
    }

    /**
     * Same reuse as the RecyclerView path, but nothing resets the scroll position after the data
     * changes.
     */
    private void showContentByListView(List list) {
        if (mAdapter == null) {
            mAdapter = getAdapter(list);
            mLvSearchResult.setAdapter(mAdapter.getLvAdapter());
        } else {
            mAdapter.getLvAdapter().setData(list);
            mAdapter.getLvAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Picks the inner adapter once: SEARCH_ALL gets the RecyclerView adapter, and any other type
     * gets a ListView adapter bound to that type; the overload of setAdapter decides which getter
     * returns a value.
     */
    private BaseCommonAdapter getAdapter(List list) {
        BaseCommonAdapter baseAdapter = new BaseCommonAdapter();
        switch (mSearchType) {
            case SEARCH_ALL:
                baseAdapter.setAdapter(new KeywordSearchAllAdapter(list));
                break;
            default:
                baseAdapter.setAdapter(new EleSearchListAdapter(getActivity(), list, mSearchType));
                break;
        }
        return baseAdapter;
    }


    /**
     * Returns the argument as a raw List, or null for null or any other type, which makes
     * showContent stop early.
     */
    private List caseToList(Object obj) {
        if (obj == null) return null;
        if (obj instanceof List) return (List) obj;
        return null;
    }

    @Override
    public void showRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    @Override
    public void dismissRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
    }


    @Override
    public void showLoadFail() {
        if (mCommonStateView != null) {
            mCommonStateView.showLoadFail();
        }
    }

    @Override
    public Subscription requestData(int id, int pageNum, String fwType, String key, Observer observer) {
        // Wraps the service call with bindLifecycle and observes on the main thread, so the
        // observer's callbacks run on the UI thread; arguments reach getSearchResult in the order
        // fwType, key, id, pageNum, and the caller can unsubscribe through the returned
        // Subscription.
        return bindLifecycle(getClientApi().getSearchResult(fwType, key, id, pageNum)
                .observeOn(AndroidSchedulers.mainThread())).subscribe(observer);
    }

    @Override
    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    @Override
    public void setTextWatcher(TextWatcher watcher) {
        // Null is ignored; each non-null call adds another watcher rather than replacing one, so
        // repeated calls stack watchers on the edit box.
        if (watcher == null) return;
        mEtKeyword.getEditText().addTextChangedListener(watcher);
    }

    @Override
    public int getListLastVisiblePosition() {
        // Returns 0 when the list view has not been bound.
        return mLvSearchResult != null ? mLvSearchResult.getLastVisiblePosition() : 0;
    }

    @Override
    public ListViewLoadMoreUtil getListViewLoadMoreUtil() {
        return mLvLoadMoreUtil;
    }

    @Override
    public int getAdapterCount() {
        // Delegates to BaseCommonAdapter.getCount, giving 0 before the first results have created
        // an adapter.
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    @Override
    public void setOnScrollerListener(AbsListView.OnScrollListener listener) {
        mLvSearchResult.setOnScrollListener(listener);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mLvSearchResult.setOnItemClickListener(listener);
    }

    @Override
    public void setKeywordItemClickListener(SimpleListView.OnItemClickListener listener) {
        // The history adapter exists only after the first non-empty showKeywordHistoryList, so a
        // listener passed before that is not kept.
        if (mKeywordAdapter != null) {
            mKeywordAdapter.setOnItemClickListener(listener);
        }
    }

    @Override
    public void setSearchActionListener(TextView.OnEditorActionListener listener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(listener);
        }
    }

    @Override
    public void setCleanKeywordHistoryListener(View.OnClickListener listener) {
        if (mCleanKeywordHistory != null) {
            mCleanKeywordHistory.setOnClickListener(listener);
        }
    }

    @Override
    public void showBlank() {
        mCommonStateView.showContent();
        mLvSearchResult.setVisibility(View.GONE);
    }

    @Override
    public void showKeywordHistoryList(List<SearchKeywordHistory> list) {
        // Null or empty history, or an unbound history view, hides the history block and also
        // clears the channel header text.
        if (list == null || list.size() == 0 || mSlvKeyword == null) {
            mKeywordHistory.setVisibility(View.GONE);
            mTvChannelName.setText("");
            return;
        }

        if (mKeywordAdapter == null) {
            mKeywordAdapter = new KeywordSearchHistoryAdapter(list);
        } else {
            mKeywordAdapter.setData(list);
        }
        // A new SimpleListViewAdapterFactory wrapper is set on every call, even when the history
        // adapter itself is reused.
        mSlvKeyword.setAdapter(new SimpleListViewAdapterFactory(mKeywordAdapter));
        mKeywordHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKeyword(String key) {
        // Returns without touching the box when TextUtil.isNullOrEmpty reports true; otherwise the
        // text is set and the cursor placed after the last character.
        if (TextUtil.isNullOrEmpty(mEtKeyword.getEditText(), key)) {
            return;
        }
        TextUtil.setTextView(getActivity(), mEtKeyword.getEditText(), key);
        mEtKeyword.getEditText().setSelection(key.length());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh spinner left running if the page pauses mid-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideKeywordHistoryList() {
        if (mKeywordHistory != null) {
            mKeywordHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(getActivity(), mEtKeyword);
    }

    @Override
    public void searchMore(String searchType) {
        // Opens the channel page with the given type and the box's current text as its name; it is
        // started for a result from the host activity, so a RESULT_CODE_FINISH reply closes the
        // host too when that host is EleKeywordSearchActivity.
        Intent intent = new Intent(getActivity(), KeywordSearchChannelActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_name", mEtKeyword.getEditText().getText().toString());
        getActivity().startActivityForResult(intent, 0);
    }

    @Override
    public String getSearchType() {
        return mSearchType;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    /**
     * Maps the two named channel types to their labels; every other value, including SEARCH_ALL,
     * gets the exam label.
     */
    public String getChannelName(Context context, String mSearchType) {

        switch (mSearchType) {
            case "auxo-open-course":
                return context.getString(R.string.ele_mysearch_public_course);
            case "auxo-train":
                return context.getString(R.string.ele_mysearch_train_auth);
            default:
                return context.getString(R.string.ele_mysearch_exam_auth);
        }
    }

    /**
     * Passing true marks a channel page, which sets RESULT_CODE_FINISH before finishing so the
     * launching search activity closes as well.
     */
    private void finishSearchPage(boolean isSearchActivity) {
        if (!isSearchActivity) {
            getActivity().finish();
        }else {
            getActivity().setResult(EleKeywordSearchActivity.RESULT_CODE_FINISH);
            getActivity().finish();
        }
    }

    /**
     * Holds the adapter chosen in getAdapter; the setAdapter overload is picked by argument type,
     * so only one of the two getters returns a non-null adapter for a given search type.
     */
    class BaseCommonAdapter {
        private AbsBaseAdapter mBaseAdapter;
        private KeywordSearchAllAdapter mRvAdapter;

        public void setAdapter(AbsBaseAdapter base) {
            mBaseAdapter = base;
        }

        public void setAdapter(KeywordSearchAllAdapter rvAdapter) {
            mRvAdapter = rvAdapter;
        }

        /**
         * Updates only the ListView adapter; the RecyclerView path sets data through getRvAdapter
         * instead.
         */
        public void setData(List list) {
            mBaseAdapter.setData(list);
        }

        public AbsBaseAdapter getLvAdapter() {
            return mBaseAdapter;
        }

        public KeywordSearchAllAdapter getRvAdapter() {
            return mRvAdapter;
        }

        /**
         * Prefers the ListView adapter's count, then the RecyclerView adapter's item count, and
         * returns 0 when neither is set.
         */
        public int getCount() {
            if (mBaseAdapter != null) return mBaseAdapter.getCount();
            if (mRvAdapter != null) return mRvAdapter.getItemCount();
            return 0;
        }
    }

}

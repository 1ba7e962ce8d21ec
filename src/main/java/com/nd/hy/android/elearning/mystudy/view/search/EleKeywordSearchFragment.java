/*
 * Drives the keyword search screen, in one of two modes picked by comparing the search type with
 * SEARCH_ALL. The all-types mode shows results in a RecyclerView with keyword history. A single
 * channel shows them in a paged ListView with a title. The fragment implements both bridge
 * interfaces for KeywordSearchPresenter. The presenter is created on the first onReadyResume,
 * started on each resume and stopped in onStop. It pushes state through the show methods,
 * registers listeners through the setters, and fetches pages through requestData. The view only
 * renders and routes navigation.
 */
package com.nd.hy.android.elearning.mystudy.view.search;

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
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.ListViewLoadMoreUtil;
import com.nd.hy.android.elearning.mystudy.util.SoftInputUtil;
import com.nd.hy.android.elearning.mystudy.util.TextUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.AbsBaseAdapter;
import com.nd.hy.android.elearning.mystudy.view.search.adapter.EleSearchListAdapter;
import com.nd.hy.android.elearning.mystudy.view.search.adapter.KeywordSearchAllAdapter;
import com.nd.hy.android.elearning.mystudy.view.search.adapter.KeywordSearchHistoryAdapter;
import com.nd.hy.android.elearning.mystudy.view.search.presenter.KeywordSearchPresenter;
import com.nd.hy.android.elearning.mystudy.widget.SimpleListView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleListViewAdapterFactory;
import com.nd.hy.android.elearning.mystudy.widget.stateview.EleMyStudyCommonStateView;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 关键词搜索
 */
public class EleKeywordSearchFragment extends BaseStudyTabFragment implements EleKeywordSearchViewDataBridge, EleKeywordSearchDataBridge {
    //Constant
    public static final String TAG = "KeywordSearchFragment";
    /**
     * The all-types search value. Every mode decision compares mSearchType with this exact string
     * using contentEquals, so a type listing the same channels in another order counts as a single
     * channel.
     */
    public static final String SEARCH_ALL = "auxo-train,auxo-open-course,auxo-exam-center";

    //data
    private String mSearchType;
    private String mSearchName;
    /**
     * Pages the channel ListView. Its footer click and load state are read by the retry listener
     * in initView.
     */
    private ListViewLoadMoreUtil mLvLoadMoreUtil;
    /**
     * Created lazily by the first showContent and reused afterwards. It wraps either the
     * RecyclerView adapter or the ListView adapter, depending on the mode.
     */
    private BaseCommonAdapter mAdapter;
    /**
     * Only showKeywordHistoryList creates this, so setKeywordItemClickListener does nothing until
     * history has been shown once.
     */
    private KeywordSearchHistoryAdapter mKeywordAdapter;

    //view
    private CustomEditText mEtKeyword;
    private ImageView mIvBack;
    private TextView mTvCancel;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mllChannelSearchReslut;
    private TextView mTvChannelName;
    private ListView mLvSearchResult;
    private RecyclerView mRvSearchResult;
    private EleMyStudyCommonStateView mCommonStateView;
    private SimpleListView mSlvKeyword;
    private View mCleanKeywordHistory;
    private View mKeywordHistory;

    /**
     * Created once on the first onReadyResume with the search type and this fragment as both
     * bridges. It is then kept across later resumes.
     */
    private KeywordSearchPresenter mPresenter;

    public EleKeywordSearchFragment() {
      }

    /**
     * Passes both values through fragment arguments, so they are restored when the system
     * recreates the fragment.
     */
    public static EleKeywordSearchFragment newInstance(final String searchType, final String searchName) {
        Bundle args = new Bundle();
        args.putString("search_type", searchType);
        args.putString("search_name", searchName);
        EleKeywordSearchFragment fragment = new EleKeywordSearchFragment();
        fragment.setArguments(args);
        return fragment;
      }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_keyword_search;
      }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Ln.d("afterCreate");
        initData();
        initView();
      }

    private void initData() {
        // Bundle.getString with a default also replaces an explicitly null value. A missing or
        // null type therefore becomes SEARCH_ALL, and a missing or null name becomes "".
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

        //如果搜索类型为空，则直接返回
        if (mSearchType == null) {
            return;
          }

        if (mPresenter == null) {
            mPresenter = new KeywordSearchPresenter(mSearchType, this, this);
          }
        // Called on every resume, which pairs with mPresenter.onStop() in onStop.
        mPresenter.onStart();

        // Channel searches hide the keyboard on resume, because their results show without typing.
        // All-types mode keeps the keyboard available for entry.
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
                // In all-types mode, cancel only closes the activity. In channel mode, it also
                // returns result 1, so a host that opened this page for a result closes as well.
                if (mSearchType.contentEquals(SEARCH_ALL)) {
                    finishSearchPage(false);
                  } else {
                    finishSearchPage(true);
                  }
                CloudAtlasUtil.eventSearchCancel(getActivity());
              }
          });

        mEtKeyword = (CustomEditText) findViewCall(R.id.ele_et_keyword);
        //设置键盘动作为搜索
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKeyword.getEditText().setMaxLines(1);
        //限制最大输入字数50
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mEtKeyword.getEditText().setFilters(filters);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewCall(R.id.ele_srl);

        mllChannelSearchReslut = (LinearLayout) findViewCall(R.id.ele_ll_channel_search_result_list);
        mTvChannelName = (TextView) findViewCall(R.id.ele_tv_channel_name);
        mLvSearchResult = (ListView) findViewCall(R.id.ele_lv_search_result_list);
        mRvSearchResult = (RecyclerView) findViewCall(R.id.ele_rv_search_result_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSearchResult.setLayoutManager(layoutManager);
        mLvLoadMoreUtil = new ListViewLoadMoreUtil(getActivity(), mLvSearchResult, 10);
        //设置加载底部点击状态未点击
        mLvLoadMoreUtil.setBottomState(3);
        mLvLoadMoreUtil.setBottomClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the request only while the load-more utility reports load state 1. In
                // any other state, a footer click is ignored.
                if (1 == mLvLoadMoreUtil.getLoadState()) {
                    mPresenter.onRetryRequest();
                  }
              }
          });

        mKeywordHistory = findViewCall(R.id.cv_keyword_history);
        mSlvKeyword = (SimpleListView) findViewCall(R.id.ele_slv_keword);
        mCleanKeywordHistory = findViewCall(R.id.ele_clean_search_history);

        // All-types mode shows the RecyclerView and history, and no back arrow. Channel mode shows
        // the titled ListView section. Inside EleKeywordSearchActivity, it also keeps history and
        // hides the back arrow. In any other host, it shows the back arrow and hides history.
        if (mSearchType.contentEquals(SEARCH_ALL)) {
            mIvBack.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.VISIBLE);
            mllChannelSearchReslut.setVisibility(View.GONE);
            mKeywordHistory.setVisibility(View.VISIBLE);
          } else {
            if (getActivity() instanceof EleKeywordSearchActivity) { //我的学习
                mIvBack.setVisibility(View.GONE);
                mRvSearchResult.setVisibility(View.GONE);
                mKeywordHistory.setVisibility(View.VISIBLE);
              } else { //集团首页加载搜索更多
                mIvBack.setVisibility(View.VISIBLE);
                mRvSearchResult.setVisibility(View.GONE);
                mKeywordHistory.setVisibility(View.GONE);
              }
            hideSoftInput();
            mllChannelSearchReslut.setVisibility(View.VISIBLE);
          }

        mCommonStateView = (EleMyStudyCommonStateView) findViewCall(R.id.ele_common_state);
        //加载失败点击暂不处理
        mCommonStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              }
          });
        //展示主视图
        mCommonStateView.showContent();
      }

    @Override
    public void showToast(String toast) {
      }

    @Override
    public void showLoading() {
        mCommonStateView.showLoading();
      }

    @Override
    public void showEmpty() {
        mCommonStateView.showEmpty();
      }

    /**
     * The content state is shown before the type check. Input that is null or not a List therefore
     * leaves an empty content view rather than an error.
     */
    @Override
    public void showContent(List list, int searchTotal) {
        mCommonStateView.showContent();
        List keywordInfos = caseToList(list);
        if (keywordInfos == null) {
            return;
          }

        //全部搜索与频道搜索分别展示
        if (mSearchType.contentEquals(SEARCH_ALL)) {
            showContentByRecycleView(keywordInfos);
            mRvSearchResult.setVisibility(View.VISIBLE);
          } else {
            // When task display is enabled, the title formats searchTotal into a string resource:
            // for example, 12 results become "12" in the title. Otherwise the title is the channel
            // name mapped from mSearchType.
            if (AppFactoryConfWrapper.get().isShowTask()) {
                TextUtil.setTextView(getActivity(), mTvChannelName, String.format(getString(R.string.ele_mystudy_search_result_title), searchTotal + ""));
              } else {
                TextUtil.setTextView(getActivity(), mTvChannelName, getChannelName(getActivity(), mSearchType));
              }
            showContentByListView(keywordInfos);
            mLvSearchResult.setVisibility(View.VISIBLE);
          }
      }

    /**
     * The first call builds the adapter and adds the divider decoration. Later calls only swap
     * data, notify the adapter and scroll to the top, so dividers are not stacked and each new
     * search starts at the first item.
     */
    private void showContentByRecycleView(List infoList) {
        if (mAdapter == null) {
            mAdapter = getAdapter(infoList);
            mRvSearchResult.setAdapter(mAdapter.getRvAdapter());
            mRvSearchResult.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
          } else {
            mAdapter.getRvAdapter().setData(infoList);
            mAdapter.getRvAdapter().notifyDataSetChanged();
            mRvSearchResult.scrollToPosition(0);
          }
      }

    /**
     * Same pattern as the RecyclerView path, without scrolling back. New data replaces the old
     * data in the same list adapter.
     */
    private void showContentByListView(List infoList) {
        if (mAdapter == null) {
            mAdapter = getAdapter(infoList);
            mLvSearchResult.setAdapter(mAdapter.getLvAdapter());
          } else {
            mAdapter.getLvAdapter().setData(infoList);
            mAdapter.getLvAdapter().notifyDataSetChanged();
          }
      }

    /**
     * The string switch sends only the exact SEARCH_ALL value to KeywordSearchAllAdapter. Every
     * other type gets EleSearchListAdapter, so the wrapper holds exactly one of the two adapters.
     */
    private BaseCommonAdapter getAdapter(List infoList) {
        BaseCommonAdapter baseCommonAdapter = new BaseCommonAdapter();
        switch (mSearchType) {
            case SEARCH_ALL:
                KeywordSearchAllAdapter rvAdapter = new KeywordSearchAllAdapter(infoList);
                baseCommonAdapter.setAdapter(rvAdapter);
                break;
            default:
                EleSearchListAdapter lvAdapter = new EleSearchListAdapter(getActivity(), infoList, mSearchType);
                baseCommonAdapter.setAdapter(lvAdapter);
                break;
          }

        return baseCommonAdapter;
      }

    private List caseToList(Object list) {
        if (list == null || !(list instanceof List)) {
            return null;
          }
        return (List) list;
      }

    /**
     * Lets the fragment treat both result adapters as one field. Only the adapter matching the
     * mode is set, and callers pick the right getter for the view they feed.
     */
    class BaseCommonAdapter {
        private AbsBaseAdapter mBaseAdapter;
        private KeywordSearchAllAdapter mRvAdapter;

        public void setAdapter(AbsBaseAdapter baseAdapter) {
            mBaseAdapter = baseAdapter;
          }

        public void setAdapter(KeywordSearchAllAdapter rvAdapter) {
            mRvAdapter = rvAdapter;
          }

        public void setData(List keywordInfoList) {
            mBaseAdapter.setData(keywordInfoList);
          }

        public AbsBaseAdapter getLvAdapter() {
            return mBaseAdapter;
          }

        public KeywordSearchAllAdapter getRvAdapter() {
            return mRvAdapter;
          }

        /**
         * Prefers the list adapter when it is set, otherwise uses the RecyclerView adapter. It
         * returns 0 when neither is set.
         */
        public int getCount() {
            if (mBaseAdapter != null) {
                return mBaseAdapter.getCount();
              } else if (mRvAdapter != null) {
                return mRvAdapter.getItemCount();
              }
            return 0;
          }
      }

    @Override
    public void showRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
      }

    @Override
    public void setRefreshEnable(boolean refreshEnable) {
        mSwipeRefreshLayout.setEnabled(refreshEnable);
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
    public void showLoadFail() {
        if (mCommonStateView != null) {
            mCommonStateView.showLoadFail();
          }
      }

    @Override
    public Subscription requestData(int pageIndex, int perPageCount, String searchType, String searchName, Observer subscription) {
        // bindLifecycle ties the request to the fragment lifecycle, and observeOn delivers results
        // to the caller's Observer on the Android main thread.
        return bindLifecycle(getClientApi().getSearchResult(searchType, searchName, pageIndex, perPageCount)
                .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(subscription);
      }

    @Override
    public ClientApi getClientApi() {
        // Builds a new service manager on each call instead of caching one.
        return new EleMyStudyServiceManager().getClientApi();
      }

    @Override
    public void setTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {
            mEtKeyword.getEditText().addTextChangedListener(textWatcher);
          }
      }

    @Override
    public int getListLastVisiblePosition() {
        // Returns 0 when the list view is not available, such as before initView.
        if (mLvSearchResult != null) {
            return mLvSearchResult.getLastVisiblePosition();
          }
        return 0;
      }

    @Override
    public ListViewLoadMoreUtil getListViewLoadMoreUtil() {
        return mLvLoadMoreUtil;
      }

    @Override
    public int getAdapterCount() {
        // Reports 0 until the first showContent creates the adapter.
        if (mAdapter != null) {
            return mAdapter.getCount();
          }
        return 0;
      }

    @Override
    public void setOnScrollerListener(AbsListView.OnScrollListener onScrollListener) {
        mLvSearchResult.setOnScrollListener(onScrollListener);
      }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClick) {
        mLvSearchResult.setOnItemClickListener(onItemClick);
      }

    @Override
    public void setKeywordItemClickListener(SimpleListView.OnItemClickListener onItemClick) {
        if (mKeywordAdapter != null) {
            mKeywordAdapter.setOnItemClickListener(onItemClick);
          }
      }

    @Override
    public void setSearchActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(onEditorActionListener);
          }
      }

    @Override
    public void setCleanKeywordHistoryListener(View.OnClickListener onClickListener) {
        if (mCleanKeywordHistory != null) {
            mCleanKeywordHistory.setOnClickListener(onClickListener);
          }
      }

    @Override
    public void showBlank() {
        mCommonStateView.showContent();
        // Hides both result views but keeps the state view on content, leaving only the search bar
        // and history visible.
        mLvSearchResult.setVisibility(View.GONE);
        mRvSearchResult.setVisibility(View.GONE);
      }

    @Override
    public void showKeywordHistoryList(List<SearchKeywordHistory> keywordList) {
        // An empty or null history, or a missing history view, hides the history section and also
        // clears the channel title text.
        if (keywordList == null || keywordList.size() == 0 || mSlvKeyword == null) {
            mKeywordHistory.setVisibility(View.GONE);
            mTvChannelName.setText("");
            return;
          }

        if (mKeywordAdapter == null) {
            mKeywordAdapter = new KeywordSearchHistoryAdapter(keywordList);
          } else {
            mKeywordAdapter.setData(keywordList);
          }
        // A new factory wraps the same adapter on every call, so the SimpleListView rebuilds from
        // the current data.
        mSlvKeyword.setAdapter(new SimpleListViewAdapterFactory((mKeywordAdapter)));
        mKeywordHistory.setVisibility(View.VISIBLE);
      }

    @Override
    public void showKeyword(String keyword) {
        if (TextUtil.isNullOrEmpty(mEtKeyword.getEditText(), keyword)) {
            return;
          }
        TextUtil.setTextView(getActivity(), mEtKeyword.getEditText(), keyword);
        CustomEditText titleET = mEtKeyword;
        // Puts the cursor after the inserted text. For example, the keyword "java" places the
        // caret at index 4.
        titleET.getEditText().setSelection(keyword.length());
      }

    @Override
    public void onPause() {
        super.onPause();
        //关闭刷新控件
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
        // Starts the channel search from the activity, so its result reaches
        // EleKeywordSearchActivity.onActivityResult. The current text in the box becomes the
        // channel page's search name.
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
     * 获取渠道名称(标题)
     *
     * @param searchType auxo-open-course-公开课,auxo-train-认证 ,auxo-exam-center-考试
     * @return channelName 渠道名称(标题)
     */
    public String getChannelName(Context context, String searchType) {
        String channelName;
        // "auxo-open-course" and "auxo-train" get their own titles. Every other value, including
        // "auxo-exam-center" or an unknown type, falls to the exam title.
        switch (searchType) {
            case "auxo-open-course":
                channelName = context.getString(R.string.ele_mystudy_open_course);
                break;
            case "auxo-train":
                channelName = context.getString(R.string.ele_mystudy_train_auth);
                break;
            default:
                channelName = context.getString(R.string.ele_mystudy_exam_auth);
                break;
          }
        return channelName;
      }

    /**
     * 结束搜索界面
     */
    private void finishSearchPage(boolean isChannelSearch) {
        // Only the channel path sets result 1 before finishing, which signals the opening activity
        // to close too.
        if (!isChannelSearch) {
            getActivity().finish();
          } else {
            getActivity().setResult(1);
            getActivity().finish();
          }
      }
  }

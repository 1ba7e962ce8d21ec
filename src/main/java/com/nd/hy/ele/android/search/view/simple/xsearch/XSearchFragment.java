/*
 * Shows paged search results for a keyword typed into the edit box, read either from a local
 * search database (when isStaticSearch is set) or from the remote client API. A search starts from
 * the keyboard's search action or from pull-to-refresh. Both reach doSearch, which resets the
 * total and asks the base list class for the first page through getListData(true). Each page comes
 * from getListDataByRemote, which records the total, pulls highlighted remark snippets into card
 * labels and converts the items to learning cards. doActionData and doActionByFailData then switch
 * the count label and state view between content, empty and failure. The event receiver is
 * registered in onReadyResume and unregistered in onPause, so it is only active while the fragment
 * is resumed.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.db.XSearchDbUtils;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.BuryingPointUtils;
import com.nd.hy.ele.android.search.util.DimensUtils;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.view.simple.EleSearchCommonStateView;
import com.nd.hy.ele.android.search.view.simple.SearchAdapterIntermediary;
import com.nd.hy.ele.android.search.view.widget.XCustomEditText;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 搜索结果
 */
@Deprecated
public class XSearchFragment extends BaseEleRecylerViewFragment<Resource4GlobalVo> implements TextView.OnEditorActionListener,
        TextWatcher, EventReceiver, View.OnClickListener {

    public static final String TAG = "SearchHdFragment";

    public static final int MAX_KEYWORD_SIZE = 5;

    private EleSearchCommonStateView mCommonStateView;

    private XCustomEditText mEtKeyword;
    private ImageView mIvBack;

    private TextView mTvCancel, mTvCount;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvSearchResult;

    /**
     * -1 means the total is unknown. doSearch resets it, a pager with a non-null total overwrites
     * it, and doActionData hides the count label while it stays -1.
     */
    private int mCount = -1;//搜索结果总数
    private String mKeyword;//搜索关键字

    /**
     * Static, so one flag is shared by every instance. It chooses the local database over the
     * remote API in getSearchObservable and also gates the database check and line-width setup in
     * afterCreate.
     */
    public static boolean isStaticSearch = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and the other methods read mRootView, so this inflation must run before
        // afterCreate.
        mRootView = inflater.inflate(com.nd.hy.ele.android.search.R.layout.ele_search_fragment_x_search_simple, null);
        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Card data is reset here before any page is converted with LearningCard in
        // getListDataByRemote.
        LearningCard.reInitCardData(getContext());

        initView();

        initRecyclerViewConfigs();

        // The database check only matters in static mode, because only that mode searches the
        // local database.
        if (isStaticSearch) {
            this.checkDbEnable();
        }

        if (isStaticSearch) {
            // Description width is the screen width minus 170dp, divided by a 12dp glyph width
            // using integer division. For example, a 1080px screen where dip2px gives 510 and 36
            // yields 570 and 570 / 36 = 15 words.
            descLineSpace = DimensUtils.getScreenWidth(getActivity()) - DimensUtils.dip2px(getActivity(), 170);
            descLineMaxWordSize = descLineSpace / (DimensUtils.dip2px(getActivity(), 12));
            Log.e("XstudyFragment", descLineSpace + "   word:" + descLineMaxWordSize);
        }

    }

    /**
     * When the check reports null or false, the data is pulled and saved; the pull's result and
     * error are both ignored. The search itself is not delayed until this finishes.
     */
    private void checkDbEnable() {
        //本地搜索数据库不可用时拉取并保存数据
        XSearchDbUtils.instance()
                .checkDbEnable()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean useable) {
                        if (useable == null || !useable) {
                            XSearchDbUtils.instance()
                                    .pullAndSaveSearchData()
                                    .subscribe(new Action1<Boolean>() {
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
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.toString();
                    }
                });
    }

    private void initRecyclerViewConfigs() {
        // Pages hold 20 items, and load-more is on, so further pages are requested as the list
        // scrolls.
        initRecyclerView(new LoaderConfiguration.Builder().setisLoadMore(true)//分页加载
                .setPageSize(20).setNoMoreValue(getString(R.string.ele_mysearch_listview_no_more_data))
                .setBgColor(R.color.color7)
                .build());
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Paired with unregisterReceiver in onPause, so resuming twice does not leave the receiver
        // registered across a pause.
        EventBus.registerReceiver(this, "event_del_item_keyword");//注册删掉历史搜索词的监听
    }

    @ReceiveEvents(name = "Vtevent_click")
    public void onItemClick(String tag, Object data) {
        // The instanceof test also rejects null. Any other payload type is ignored, and no event
        // is reported for it.
        if (data != null && data instanceof Resource4GlobalVo) {
            Resource4GlobalVo vo = (Resource4GlobalVo) data;
            String mResId = vo.getUnitId();
            String mResTitle = vo.getTitle();

            // Reports the current keyword together with the clicked item's unit id and title.
            BuryingPointUtils.eventXSearchEnterSearchItem(mKeyword,mResId,mResTitle);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView() {
        //初始化页面
        mIvBack = (ImageView) mRootView.findViewById(R.id.ele_iv_back);
        mIvBack.setOnClickListener(this);
        mTvCancel = (TextView) mRootView.findViewById(R.id.ele_tv_cancle);//取消按钮
        mTvCancel.setOnClickListener(this);
        mEtKeyword = (XCustomEditText) mRootView.findViewById(R.id.ele_et_keyword);
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置键盘自带搜索按钮
        mEtKeyword.getEditText().setMaxLines(1);
        //限制搜索关键词长度
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mEtKeyword.getEditText().setFilters(filters);
        mEtKeyword.setCloseClickListener(this);
        mTvCount = (TextView) mRootView.findViewById(R.id.ele_tv_count);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.ele_srl);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isResearch before a refresh keeps the first-page result event in
                // getListDataByRemote from being reported again for the same keyword.
                isResearch = false;
                doSearch();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_mysearch_color_14);
        mRvSearchResult = (RecyclerView) mRootView.findViewById(R.id.ele_rv_search_result_list);//搜索结果列表
        mCommonStateView = (EleSearchCommonStateView) mRootView.findViewById(R.id.ele_common_state);//空异常页面
        mCommonStateView.setEmptyDefaultImage(R.drawable.ele_search_x_icon_result_empty);
        mCommonStateView.setEmptyTipString2("");
        mCommonStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mCommonStateView.showContent();
        setTextWatcher(this);
        setSearchActionListener(this);

        mEtKeyword.getEditText().setFocusable(true);
        mEtKeyword.getEditText().setFocusableInTouchMode(true);
        mEtKeyword.getEditText().requestFocus();
        // The keyboard is shown 300 ms after focus is requested. The check skips it if the
        // activity is gone or finishing by then.
        mEtKeyword.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtKeyword.getEditText(), InputMethodManager.SHOW_FORCED);
            }
        }, 300);

    }

    public void showLoading() {
        mCommonStateView.showLoading();
    }

    public void showEmpty() {
        mTvCount.setVisibility(View.GONE);
        // The empty hint is formatted with the current keyword.
        mCommonStateView.setEmptyTipString1(getString(R.string.ele_mysearch_x_empty_hint, mKeyword));
        mCommonStateView.setVisibility(View.VISIBLE);
        mCommonStateView.showEmpty();
    }

    public void showContent() {
        mRvSearchResult.setVisibility(View.VISIBLE);
        mCommonStateView.showContent();
        dismissRefresh();
    }

    public void dismissRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showLoadFail() {
        if (mCommonStateView != null) {
            mCommonStateView.showLoadFail();
            mCommonStateView.setVisibility(View.VISIBLE);
        }
        dismissRefresh();
    }

    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // A null watcher is skipped. The watcher is added alongside any existing ones rather than
        // replacing them.
        if (textWatcher != null) {
            mEtKeyword.getEditText().addTextChangedListener(textWatcher);
        }
    }

    public void setSearchActionListener(TextView.OnEditorActionListener listener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterReceiver(this);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void doActionByFailData(boolean isLoadmore, List<Resource4GlobalVo> data) {
        // Only a failed load-more switches to the failure view and hides the count. A failed first
        // page only stops the refresh spinner.
        dismissRefresh();
        if (isLoadmore) {
            mTvCount.setVisibility(View.GONE);
            showLoadFail();
        }
    }

    @Override
    public void doActionData(boolean isFirstPage, List<Resource4GlobalVo> data) {
        dismissRefresh();

        if (isFirstPage) {
            // The count label appears only on the first page and only when a pager supplied a
            // total.
            if (mCount != -1) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(String.format(getString(R.string.ele_mysearch_total_related_resources), mCount));
            } else {
                mTvCount.setVisibility(View.GONE);
            }

            // An empty first page shows the empty view and stops. An empty later page still falls
            // through to showContent.
            if (data == null || data.isEmpty()) {
                showEmpty();
                return;
            }
        }
        showContent();
    }

    /**
     * 执行搜索
     */
    public void doSearch() {//最终执行搜索的调用
        // With no keyword, the spinner started by a pull-to-refresh is stopped and no request is
        // made.
        if (TextUtils.isEmpty(mKeyword)) {
            dismissRefresh();
            return;
        }

        // Resetting the total means that a new search whose pager lacks a total shows no count,
        // rather than the previous search's count.
        mCount = -1;
        getListData(true);
    }

    @Override
    public Observable<List<Resource4GlobalVo>> getListDataByRemote(final int pageIndex, int pageSize) {
        return getSearchObservable(pageIndex, pageSize)//获取该页的数据
                .map(new Func1<PagerResultResource4GlobalVoX, List<Resource4GlobalVo>>() {
                    @Override
                    public List<Resource4GlobalVo> call(PagerResultResource4GlobalVoX pager) {
                        if (pager.getTotal() != null) {
                            mCount = pager.getTotal();
                        }
                        // The result event fires only for the first page of a search started from
                        // the keyboard, where isResearch is true.
                        if (isResearch && pageIndex == 0) {
                            BuryingPointUtils.eventXSearchAndResult(mKeyword,mCount);
                        }
                        //调整高亮关键字
                        for (int i = 0; i < pager.getItems().size(); i++) {
                            Resource4GlobalVo vo = pager.getItems().get(i);
                            if (!TextUtil.isEmpty(vo.getExtra().getRemark())) {
                                String resultStr = vo.getExtra().getRemark();

                                String[] mResultStrs = resultStr.split("##");

                                List<String> mList = new ArrayList<>();
                                if (mResultStrs != null && mResultStrs.length > 0) {
                                    for (int j = 0; j < mResultStrs.length; j++) {
                                        if (mResultStrs[j].indexOf("<mark>") >= 0) {
                                            if (mList.size() < 3) {
                                                mList.add(mResultStrs[j]);
                                            } else if (mList.size() == 3) {
                                                mList.set(2, mList.get(2) + "...");
                                                break;
                                            }
                                        }
                                    }
                                }
                                vo.setCardResLabels(mList);
                            }
                        }
                        // Items are converted with the "Scenes10" scene, and the result is cast
                        // back to the list type.
                        return (List<Resource4GlobalVo>) LearningCard.getDataCardConversion(pager.getItems(), "Scenes10");
                    }
                });
    }


    /**
     * 服务器或离线搜索结果
     */
    private Observable<PagerResultResource4GlobalVoX> getSearchObservable(final int pageIndex, int pageSize) {
        // The local search receives pageIndex as given; the remote query derives its own page
        // value from it.
        if (isStaticSearch) {
            return XSearchDbUtils.instance().search(mKeyword, pageIndex, pageSize);
        } else {
            return getRemoteQuerySearchResultObservable(pageIndex, pageSize);
        }
    }

    private Observable<PagerResultResource4GlobalVoX> getRemoteQuerySearchResultObservable(final int pageIndex, int pageSize) {
        // The first argument is pageIndex divided by pageSize using integer division, so 40 and 20
        // give 2 and any pageIndex below pageSize gives 0. The "mark" argument is passed alongside
        // the keyword, and the extra marks the client as system_android.
        Resource4GlobalQueryVo globalQueryVo = new Resource4GlobalQueryVo(pageIndex / pageSize, mKeyword, pageSize, "mark");
        QueryExtra queryExtra = new QueryExtra();
        queryExtra.setAppType("system_android");
        globalQueryVo.setQueryExtra(queryExtra);
        return getClientApi().querySearchResultX(globalQueryVo);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvSearchResult;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is created on every call.
        return new SearchAdapterIntermediary();
    }


    //关于关键词描述的初始化
    public int descLineSpace = 500;
    public int descLineMaxWordSize = 500;

    /**
     * Starts as true and is set back to true on each keyboard search, so the first search after
     * opening is reported as a new one.
     */
    public boolean isResearch = true;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // The text is trimmed, so input made only of whitespace starts no search and leaves
            // the keyboard open.
            mKeyword = v.getText().toString().trim();
            if (!TextUtils.isEmpty(mKeyword)) {
                hideSoftInput();
                isResearch = true;
                doSearch();
            }
        }

        // Returning true consumes every editor action, including the actions that are not the
        // search action.
        return true;
    }

    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(getActivity(), mEtKeyword);
    }

    @Override
    public void onClick(View view) {
        // Both the cancel text and the back icon hide the keyboard and then finish the host
        // activity.
        if (view.getId() == R.id.ele_tv_cancle
                || view.getId() == R.id.ele_iv_back) {
            hideSoftInput();
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onEvent(String eventName, Object event) {
    }

    /**
     * These watcher callbacks are registered in initView but do nothing, so typing alone never
     * starts a search.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

/*
 * Shows a paged search of the resources in one channel, with a keyword box, pull-to-refresh and
 * load-more on scroll. The channel id and keyword come from the intent, and page 0 is requested as
 * soon as the views are built. Every response lands in the shared list mDatas, which backs the
 * item adapter wrapped by a header/footer adapter. isFirstLoad decides whether an empty or failed
 * result replaces the whole page with a state view or only changes the footer. isLoading stops a
 * second page request while one is pending. Item clicks open another study module chosen by the
 * item type.
 */
package com.nd.hy.ele.android.search.view.channel;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.ui.CustomEditText;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.store.SearchStore;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.policy.ModuleCallFactory;
import com.nd.hy.ele.android.search.util.policy.base.MethodProtocol;
import com.nd.hy.ele.android.search.view.base.BaseActivity;
import com.nd.hy.ele.android.search.view.channel.adapter.SingleChannelResourceAdapter;
import com.nd.hy.ele.android.search.view.widget.CustomLoadFailView;
import com.nd.hy.ele.android.search.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 频道详情单资源搜索页
 *
 */
public class EleSingleChannelResourceActivity extends BaseActivity
{
    private static final String LOG = EleSingleChannelResourceActivity.class.getSimpleName();
    /**
     * The same list instance is handed to the adapter; remoteData clears it for page 0 and appends
     * to it for later pages.
     */
    private List<ChannelResourceItem> mDatas = new ArrayList<>();
    /**
     * Also used by loadMore to turn the current list size into the next page number.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Total reported by the server in the latest response; comparing it with mDatas.size() tells
     * whether more pages exist.
     */
    private long totalCount = 0;
    /**
     * Set true by the scroll listener just before loadMore and reset by both the success and error
     * callbacks, so only one page request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * Last visible adapter position seen by the previous scroll callback, used to skip repeated
     * callbacks at the same position.
     */
    private int lastItemPostion = 0;
    /**
     * True until a load shows content; retry and a new keyword search set it back to true so the
     * next result goes through the full-page empty/fail/content states again.
     */
    private boolean isFirstLoad = true;
    private String mChannelId = "";//频道ID
    private String mSearchKeyWord = "";//搜索关键字

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SingleChannelResourceAdapter mCentreAdapter;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

    private ImageView ivBack;
    private TextView tvCancle;
    private CustomEditText mCustomEditText;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private StateViewManager mStateViewManager;
    private RetryListener mRetryListener;
    private View footerView;
    private TextView tvFooter;
    private ProgressBar pbFooter;
    private LinearLayout layoutFooter;
    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ele_single_channel_resource;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        // Order matters: the footer must exist before initView adds it to the adapter, and the
        // swipe layout must exist before the state manager wraps it.
        super.afterCreate(savedInstanceState);
        getDataFromIntent();
        initFooterView();
        initView();
        initStateViewManager();
        bindListener();
        showKeyword(mSearchKeyWord);
        remoteData(0);
    }


    private void getDataFromIntent()
    {
        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults.
        mChannelId = getIntent().getStringExtra("channelId");
        mSearchKeyWord = getIntent().getStringExtra("searchKey");
    }

    private void initView()
    {
        ivBack = (ImageView)findViewCall(R.id.iv_back);                         // 导航栏返回按钮
        tvCancle = (TextView)findViewCall(R.id.tv_cancle);                      // 取消按钮
        mCustomEditText = (CustomEditText)findViewCall(R.id.et_keyword);
        mCustomEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH); // 输入框搜索功能
        mCustomEditText.getEditText().setMaxLines(1);
        // Caps the typed keyword at 50 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};  // 设置搜索输入框最大长度
        mCustomEditText.getEditText().setFilters(filters);

        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewCall(R.id.srl_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color14);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color7));
        mRecyclerView = (RecyclerView)findViewCall(R.id.rv_single_channel_search_result);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mCentreAdapter = new SingleChannelResourceAdapter(this, mDatas);
        // The wrapper adds the footer after the data items, so layout-manager positions count
        // headers, data items and the footer together.
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mCentreAdapter);
        mRecyclerViewHeaderFooterAdapter.addFooter(footerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewHeaderFooterAdapter);

    }


    private void initStateViewManager()
    {
        mRetryListener = new RetryListener(){
            @Override
            public void onRetry() {
                // Resetting isFirstLoad makes an empty or failed retry show the full-page state
                // view again instead of a footer message.
                mStateViewManager.showLoading();
                isFirstLoad = true;
                remoteData(0);
            }
        };
        // The loading, empty and fail views are shown in place of the swipe-refresh layout, which
        // holds the list.
        mStateViewManager = StateViewManager.with(mSwipeRefreshLayout)
                .loadFail(new CustomLoadFailView(this, R.layout.ele_network_error, mRetryListener))
                .empty(R.layout.ele_data_empty)
                .loading(R.layout.ele_page_loading)
                .build();
        mStateViewManager.showLoading();
    }


    private void initFooterView()
    {
        footerView = LayoutInflater.from(this).inflate(R.layout.ele_single_channel_resource_footer_view, null);
        tvFooter = (TextView)footerView.findViewById(R.id.tv_foot_message);
        pbFooter = (ProgressBar)footerView.findViewById(R.id.pb_foot_loader);
        layoutFooter = (LinearLayout)footerView.findViewById(R.id.footer_view);
    }


    private void bindListener()
    {
        //返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //取消，不执行任何搜索画面
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 tells the caller the search was cancelled; the back button
                // finishes without setting a result.
                setResult(1);
                finish();
            }
        });

        //响应搜索功能
        mCustomEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches reload page 0 with the trimmed text; an empty keyword still
                // searches, but only a non-empty one is saved to history. Returning true consumes
                // every editor action, including non-search ones.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    mSearchKeyWord = v.getText().toString().trim();
                    isFirstLoad = true;
                    if (!TextUtils.isEmpty(mSearchKeyWord)) {
                        mStateViewManager.showLoading();
                        remoteData(0);
                        saveSearchKeyword(mSearchKeyWord);
                    } else {
                        mStateViewManager.showLoading();
                        remoteData(0);
                    }

                    SoftInputUtil.hideSoftInput(EleSingleChannelResourceActivity.this, mCustomEditText);
                }
                return true;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Number of data items plus headers, which is the position of the footer; with no
                // headers and 15 items the footer sits at position 15.
                int num = mRecyclerViewHeaderFooterAdapter.getIntermediaryItemCount() + mRecyclerViewHeaderFooterAdapter.getHeaderCount();

                // During the first load the position is only recorded; afterwards a callback whose
                // last visible position has not changed returns early.
                if (isFirstLoad) {
                    lastItemPostion = lastVisibleItemPosition;
                } else if (lastItemPostion == lastVisibleItemPosition) {
                    return;
                }
                lastItemPostion = lastVisibleItemPosition;

                // The page request fires only while scrolling down, with the footer visible, with
                // fewer items held than the server total, and with no request already pending.
                if (dy > 0                                            // 向下滚动
                    && lastItemPostion >= num                         // 列表滚动到最后加载的位置
                    && totalCount > mDatas.size()                     // 还有未加载的数据
                    && !isLoading                                     // 上一页数据加载结束
                   ) {
                    isLoading = true;
                    loadMore();
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 0 but leaves isFirstLoad unchanged, so once content is
                // shown the list is replaced in place without the loading state.
                mSwipeRefreshLayout.setRefreshing(true);
                remoteData(0);
            }
        });


        mCentreAdapter.setOnSelectItemListener(new SingleChannelResourceAdapter.OnSelectItemClickListener()
        {
            @Override
            public void onSelectItemClick(int position) {
                // The adapter reports an index into mDatas, the same list it displays.
                openSearchItemPage(mDatas.get(position));
            }
        });
    }


    public void showKeyword(String text)
    {
        if (!TextUtil.isNullOrEmpty(mCustomEditText.getEditText(), text))
        {
            TextUtil.setTextView(this, mCustomEditText.getEditText(), text);
            mCustomEditText.getEditText().setSelection(text.length());
        }
    }

    private void saveSearchKeyword(String mSearchKeyword)
    {
        // Fire-and-forget: both the saved flag and any error are ignored.
        SearchStore.get().saveSearchKey(mSearchKeyword).subscribe(new Action1<Boolean>()
        {
            @Override
            public void call(Boolean aBoolean) {

            }
        }, new Action1<Throwable>()
          {
              @Override
              public void call(Throwable throwable) {

              }
          });
    }


    private void openSearchItemPage(ChannelResourceItem itemView) {
        try {
            // Types "open-course" and "auxo-train" get their own targets, and any other type is
            // treated as an exam. In each case an empty component URI means the module is called
            // directly; otherwise the page at that URI with the resource id appended is opened.
            switch (itemView.getType()) {
                case "open-course": //课程
                    MethodProtocol courseStudy = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false);
                    String cmpUrlCourseItem = courseStudy.getCmpUri();
                    if (TextUtils.isEmpty(cmpUrlCourseItem)) {
                        courseStudy.doAPICallWithActivity(this, itemView.getResourceId());
                    } else {
                        AppFactory.instance().goPage(this, cmpUrlCourseItem + itemView.getResourceId());
                    }
                    break;
                case "auxo-train": //研修班
                    MethodProtocol trainCertification = ModuleCallFactory.getMyStudyFacade().getTrainCertification();
                    String cmpUrltrainCertification = trainCertification.getCmpUri();
                    if (TextUtils.isEmpty(cmpUrltrainCertification)) {
                        trainCertification.doAPICallWithActivity(this, itemView.getResourceId(), itemView.getTitle());
                    } else {
                        AppFactory.instance().goPage(this, cmpUrltrainCertification+itemView.getResourceId());
                    }
                    break;
                default: //考试
                    MethodProtocol examReady = ModuleCallFactory.getMyStudyFacade().getExamReady();
                    String cmpUrlExamReady = examReady.getCmpUri();
                    if (TextUtils.isEmpty(cmpUrlExamReady)) {
                        examReady.doAPICall(itemView.getResourceId());
                    } else {
                        AppFactory.instance().goPage(this, cmpUrlExamReady + itemView.getResourceId());
                    }
                    break;

            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 远程加载数据
     * @param page 页码，从0开始
     */
    private void remoteData(int page) {
        // The request reads the current channel id and keyword fields, so after a new search later
        // pages query the new keyword.
        ChannelResourceFind channelResourceFind = new ChannelResourceFind();
        channelResourceFind.setChannelId(mChannelId);
        channelResourceFind.setResourceName(mSearchKeyWord);
        channelResourceFind.setPageNumber(page);
        channelResourceFind.setPageSize(PAGE_SIZE);
        // observeOn moves both callbacks to the main thread, where views may be updated, and the
        // subscription is kept so onDestroy can cancel it.
        mSubscriptions.add(getClientApi().getChannelResourceResult(channelResourceFind).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ChannelResourceFindResult>>() {
            @Override
            public void call(List<ChannelResourceFindResult> channelResourceFindResultList) {
                // A missing list or item block counts as empty only during the first load.
                if ((channelResourceFindResultList == null ||
                     channelResourceFindResultList.get(0).getItem() == null ||
                     channelResourceFindResultList.get(0).getItem().getItems() == null) && isFirstLoad){
                    mStateViewManager.showEmpty();
                    return;
                }
                totalCount = channelResourceFindResultList.get(0).getItem().getTotal();

                if (totalCount <= 0 && isFirstLoad) {
                    mStateViewManager.showEmpty();
                    return;
                }

                // Page 0 (first load, search, refresh, retry) replaces the list; any later page is
                // appended.
                if (page == 0) {
                    mDatas.clear();
                }
                mDatas.addAll(channelResourceFindResultList.get(0).getItem().getItems());
                isLoading = false;
                if (isFirstLoad) {
                    mStateViewManager.showContent();
                    isFirstLoad = false;
                }

                // The footer is hidden first and shown again as "no more data" only when
                // everything is loaded; with a total of 20, it stays hidden after page 0 (15
                // items) and shows "no more data" after page 1 (20 items).
                hideFooterLoading();
                showNoMoreViewIfNeed();
                mSwipeRefreshLayout.setRefreshing(false);
                // The inner adapter gets the list, but the wrapper is notified, because the
                // wrapper is what the RecyclerView holds.
                mCentreAdapter.setmDatas(mDatas);
                mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Log.e(LOG, e.getMessage());
                // A first-load failure shows the full-page error with retry; a later one shows a
                // message and leaves the footer visible with its spinner and text removed.
                if (isFirstLoad) {
                    // Only the first load shows the full-page error view, whose retry button calls
                    // onRetry.
                    mStateViewManager.showLoadFail();
                } else {
                    showMessage(R.string.ele_mysearch_net_error_tips);
                    showNetworkErrorViewIfNeed();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }
        }));
    }

    private void loadMore() {
        int size = mDatas.size();
        if (size < totalCount) {
            // Pages are zero-based, so 15 loaded items request page 1 and 30 request page 2.
            int pageNum = size / PAGE_SIZE;
            // The footer spinner shows until remoteData's success callback hides it or its error
            // callback replaces the footer.
            showFooterLoading();
            remoteData(pageNum);
        }
    }
    private void showFooterLoading()
    {
        layoutFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.VISIBLE);
        tvFooter.setVisibility(View.VISIBLE);
    }

    private void hideFooterLoading() {
        // INVISIBLE keeps the footer's height, so the list does not jump when it hides.
        layoutFooter.setVisibility(View.INVISIBLE);
    }

    private void showNoMoreViewIfNeed()
    {
        // An empty list never shows "no more data".
        if (!(mDatas.size() < totalCount) && mDatas.size() != 0) {
            layoutFooter.setVisibility(View.VISIBLE);
            pbFooter.setVisibility(View.GONE);
            tvFooter.setText(R.string.ele_mysearch_listview_no_more_data);
        }
    }

    private void showNetworkErrorViewIfNeed()
    {
        // The footer stays visible but empty, since both its spinner and its text are removed.
        layoutFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setVisibility(View.GONE);
    }

    /**
     * Every page request goes through the client returned here.
     */
    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops late responses from touching the views of a
        // destroyed activity.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

}

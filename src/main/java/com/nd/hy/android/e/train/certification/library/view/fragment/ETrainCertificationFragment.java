/*
 * Shows a paged, pull-to-refresh list of trainings fetched from TrainInfoStore, with a sort bar
 * (synthetical, latest, hottest), a status filter dialog and a tag filter dialog in a list header.
 * Fetches go through requestData, which builds the network query from the shared pageIndex,
 * pageSize, tagIds, orderBy and currentStatusType, and then through getTrainInfoList.
 * getTrainInfoList applies the result on the main thread to the adapter, the footer state and the
 * empty view. A sequence counter lets only the newest request's callback take effect. Scrolling to
 * the end, tapping the failed footer, pull-to-refresh, the two dialogs and two bus events all feed
 * into this path.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.adapter.TrainListAdapter;
import com.nd.hy.android.e.train.certification.library.utils.DimensUtils;
import com.nd.hy.android.e.train.certification.library.utils.EleTrainDialogUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainAnalysisUtil;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
import com.nd.hy.android.e.train.certification.library.view.base.BaseFragment;
import com.nd.hy.android.e.train.certification.library.view.base.FragmentBuilder;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.EmptyView;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.ListViewLoadMoreUtil;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.StatusTypeDialog;
import com.nd.hy.android.search.tag.dialogfragment.TagDialogFragment;
import com.nd.hy.e.train.certification.data.model.TrainInfoItem;
import com.nd.hy.e.train.certification.data.model.TrainInfoList;
import com.nd.hy.e.train.certification.data.store.TrainInfoStore;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener, for the status text only, and as its own refresh listener, which
 * both the swipe layout and the load-fail retry call.
 */
public class ETrainCertificationFragment extends BaseFragment implements View.OnClickListener,
                                                                         SwipeRefreshLayout.OnRefreshListener
{
    private static final String SEPARATOR = " • ";
    /**
     * Custom type handed to the tag dialog when it is built.
     */
    private static final String CUSTOM_TYPE = "auxo-train";

    private SwipeRefreshLayout mSrlTrainCertification;
    private ListView mLvTrainCertification;
    private EmptyView mEmptyView;
    private View mVDivider;
    /**
     * True while the divider and empty view are attached as list headers; it keeps them from being
     * added twice or removed when absent.
     */
    private boolean isShowEmptyView = false;

    private View mSortHeaderView;
    private RadioGroup mRgSortHead;
    private RadioButton mRbSortSynthetical;
    private RadioButton mRbSortLatest;
    private RadioButton mRbSortHottest;
    private RadioButton mRbFilter;
    /**
     * 综合查询
     */
    public static final int ORDER_BY_SYNTHETICAL = 0;
    /**
     * 最新查询
     */
    public static final int ORDER_BY_LATEST = 1;
    /**
     * 最热查询
     */
    public static final int ORDER_BY_HOTTEST = 2;

    /**
     * Status codes sent to the network query, also used as indexes into the ele_etc_status_type
     * string array for the status label.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_OPENING = 1;
    public static final int STATUS_WAITING = 2;
    public static final int STATUS_FINISH = 3;

    private FragmentActivity mFragmentActivity;

    private ListViewLoadMoreUtil mLvLoadMoreUtil;
    private TrainListAdapter mAdapter;
    private TextView mTvStatusType;

    private StatusTypeDialog mStatusTypeDialog;

    private int totalCount;
    /**
     * Number of items the adapter holds after the last non-empty success.
     */
    private int offset;// 偏移量
    private String orderTitle;
    private StateViewManager mStateViewManager;

    @Restore
    private int orderBy = ORDER_BY_SYNTHETICAL;
    /**
     * Zero-based index of the next page to fetch. Every fresh load resets it to 0, and a network
     * success raises it while more pages remain.
     */
    private int pageIndex;
    private int currentStatusType = STATUS_ALL;
    private int pageSize = 10;

    // 筛选用的 tagId
    private List<String> tagIds = new ArrayList<>();

    /**
     * Set when a request starts and cleared only by the newest request's callback; while it is
     * set, load-more requests are dropped.
     */
    private  boolean isLoading = false;
    /**
     * Incremented for each subscription; a callback whose captured value no longer matches is
     * stale and returns without touching any state.
     */
    private int requestSeq;
    /**
     * Decides whether tapping the failed footer retries as a load-more (true) or as a fresh load;
     * the error callback copies it from the failed request.
     */
    private boolean isRetryLoadMore = true;
    /**
     * Set by doJump before it checks a sort button so that the sort listener skips its own
     * request; cleared by that listener or by the next request callback.
     */
    private boolean isForceUpdate = false;

    /**
     * One-shot flag from doJump that makes the next non-empty success scroll the list to the top.
     */
    private boolean isNeedScrollAuto = false;

    public static ETrainCertificationFragment newInstance()
    {
        return FragmentBuilder.create(new ETrainCertificationFragment()).build();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.ele_etc_train_certification_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        super.afterCreate(savedInstanceState);
        // initView must run first because getTrainInfoList uses the swipe layout, adapter, footer
        // and state manager it creates. The request is asynchronous, so the listeners set
        // afterwards are in place before its result arrives.
        initView();
        // 请求网络数据塞进去adapter
        requestData(false);
        // 初始化listener
        initEvents();
    }

    /**
     * Fetches one page from the network with the current sort, status and tags. A fresh load
     * restarts at page 0 and its result replaces the list; a load-more fetches the page at
     * pageIndex and appends it.
     */
    private void requestData(boolean isLoadMore){
        // A load-more made while a request is pending is dropped, not queued; a fresh load replaces
        // the pending request. isLoading is cleared only in the success or error callback.
        if (isLoading && isLoadMore){
            return;
        }
        if (!isLoadMore) {
            pageIndex = 0;
        }

        isLoading = true;

        Observable<TrainInfoList> trainInfoListObservable = TrainInfoStore.get().network(pageSize,pageIndex, tagIds, orderBy, currentStatusType);
        getTrainInfoList(trainInfoListObservable, true, isLoadMore);
    }

    /**
     * Reads TrainInfoStore's query() instead of the network. With isNetwork false, the success
     * path leaves pageIndex and totalCount unchanged and replaces the list.
     */
    private void bindData(){
        Observable<TrainInfoList> trainInfoListObservable = TrainInfoStore.get().query();
        getTrainInfoList(trainInfoListObservable, false, false);
    }

    private void initEvents()
    {
        // item点击事件
        setOnItemClickListener();
        // 滚动监听
        bindScrollListener();
        // 点击事件
        setOnClickListener();
        // 综合、最新、最热点击事件
        setOnCheckedChangeListener();
        // 点击加载更多
        setBottomClick();
        mSrlTrainCertification.setOnRefreshListener(this);
    }

    /**
     * The footer tap retries only in state 1, which the error callback sets when items are already
     * shown. State 0 is set first, so a second tap while the request is in flight does nothing.
     */
    private void setBottomClick(){
        mLvLoadMoreUtil.setBottomClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == mLvLoadMoreUtil.getLoadState()) {
                    mLvLoadMoreUtil.setBottomState(0);
                    requestData(isRetryLoadMore);
                }
            }
        });
    }

    /**
     * Subscribes on the io scheduler and applies the result on the main thread. isNetwork decides
     * whether the paging counters and the refresh spinner are updated; isLoadMore decides whether
     * the page is appended to or replaces the adapter's list.
     */
    private void getTrainInfoList(Observable<TrainInfoList> trainInfoListObservable, boolean isNetwork, boolean isLoadMore)
    {
        mSrlTrainCertification.setRefreshing(true);
        // Captured per call. For example, a sort change made while a load-more is pending takes a
        // higher number, so the older load-more response is ignored.
        final int seq = ++requestSeq;
        trainInfoListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainInfoList>() {
                    @Override
                    public void call(TrainInfoList trainInfoList) {
                        // A stale result leaves isLoading as the newer request set it; that
                        // request clears it in its own callback.
                        if (seq != requestSeq) return;
                        isLoading = false;
                        isForceUpdate = false;
                        Logger.write(4, "E_TRAIN_CERTIFICATE", "getTrainInfoList success");
                        if (isNetwork) {
                            // 判断是否还有更多数据
                            totalCount = trainInfoList.getTotalCount();
                            // Advances only while another page exists. With totalCount 25 and
                            // pageSize 10, 25/10 is 2, so pageIndex goes from 0 to 1 to 2 and then
                            // stays at 2.
                            if (pageIndex < (totalCount / pageSize)) {
                                pageIndex++; // 请求成功后pageIndex+1
                            }
                            mSrlTrainCertification.setRefreshing(false);
                        }

                        // The adapter's own list is reused and cleared in place for a fresh load,
                        // so the new page replaces the old rows instead of joining them.
                        List<TrainInfoItem> items = mAdapter.getData();
                        if (items == null){
                            items = new ArrayList<>();
                        }
                        // 下拉刷新，先清空原来的list
                        if (!isLoadMore) {
                            items.clear();
                        }
                        if (trainInfoList != null)
                        {
                            // Any successful result first leaves the full-page failure state that
                            // an earlier error may have shown.
                            mStateViewManager.showContent();
                            items.addAll(trainInfoList.getItems());
                            mAdapter.setData(items);

                            // 如果请求数据为空
                            if (items.size() == 0)
                            {
                                // The divider and empty view are added as non-selectable headers
                                // after the sort header, so the sort bar stays usable when a
                                // result is empty.
                                if (!isShowEmptyView){
                                    // 添加头部分隔条和空页面
                                    mLvTrainCertification.addHeaderView(mVDivider, null, false);
                                    mLvTrainCertification.addHeaderView(mEmptyView, null, false);

                                    mLvLoadMoreUtil.setBottomState(3);
                                    isShowEmptyView = true;
                                }
                            }
                            else
                            {
                                // 判断是否需要移除"数据为空层"
                                if (isShowEmptyView){
                                    // 移除头部分隔条和空页面
                                    mLvTrainCertification.removeHeaderView(mEmptyView);
                                    mLvTrainCertification.removeHeaderView(mVDivider);
                                    isShowEmptyView = false;
                                }
                                // Example: 10 of 25 loaded gives state 3, which the scroll
                                // listener treats as ready to load more. At 25 of 25 it gives
                                // state 2, and further scrolling no longer requests.
                                offset = items.size();
                                // 根据偏移量与总数设置底部状态
                                if (offset >= trainInfoList.getTotalCount()){
                                    mLvLoadMoreUtil.setBottomState(2);
                                } else {
                                    mLvLoadMoreUtil.setBottomState(3);
                                }
                                // Runs only after a non-empty result, so a routed filter that
                                // returns nothing keeps its scroll flag for a later success.
                                doScroll();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (seq != requestSeq) return;
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getTrainInfoList fail " + throwable.getMessage());
                        isLoading = false;
                        isForceUpdate = false;
                        mSrlTrainCertification.setRefreshing(false);
                        List<TrainInfoItem> items = mAdapter.getData();
                        // With nothing shown, the full-page failure state offers retry, which
                        // calls onRefresh. Otherwise the footer goes to state 1, and tapping it
                        // retries the failed load.
                        if (items == null  || items.size() == 0 ) {
                            mStateViewManager.showLoadFail();
                        } else {
                            // Records whether the failed request was a load-more, so that the
                            // footer tap repeats the same kind of request.
                            isRetryLoadMore = isLoadMore;
                            mLvLoadMoreUtil.setBottomState(1);
                        }

                        showMessage(throwable.getMessage());
                    }
                });
    }

    private void setOnCheckedChangeListener()
    {
        mRgSortHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                boolean clearData = false;
                // Each branch acts only when the checked button differs from orderBy, updating
                // orderBy and the title reported to analytics; checking the current sort again
                // does nothing.
                if (checkedId == R.id.ele_etc_rb_sort_synthetical)
                {
                    if (orderBy != ORDER_BY_SYNTHETICAL)
                    {
                        clearData = true;
                        orderBy = ORDER_BY_SYNTHETICAL;
                        orderTitle = mFragmentActivity.getResources().getString(R.string.ele_ets_search_tag_synthetical);
                    }
                } else if (checkedId == R.id.ele_etc_rb_sort_hot)
                {
                    if (orderBy != ORDER_BY_HOTTEST)
                    {
                        clearData = true;
                        orderBy = ORDER_BY_HOTTEST;
                        orderTitle = mFragmentActivity.getResources().getString(R.string.ele_etc_search_tag_hottest);

                    }
                } else if (checkedId == R.id.ele_etc_rb_sort_new)
                {
                    if (orderBy != ORDER_BY_LATEST)
                    {
                        clearData = true;
                        orderBy = ORDER_BY_LATEST;
                        orderTitle = mFragmentActivity.getResources().getString(R.string.ele_etc_search_tag_latest);
                    }
                }

                // After doJump, orderBy already equals the target sort, so clearData is false here
                // anyway; the flag is reset so that doJump's own request runs alone. RadioGroup
                // does not call this listener when the button was already checked, and in that
                // case the request callback clears the flag.
                if (isForceUpdate){
                    isForceUpdate = false;
                    return;
                }
                // 清空adapter中数据，重置偏移量
                if (clearData)
                {
                    // Puts the footer back in state 3 before the fresh load for the new sort, then
                    // reports the sort title.
                    mLvLoadMoreUtil.setBottomState(3);
                    requestData(false);
                    TrainAnalysisUtil.ele2TrainSort(getContext(),orderTitle);
                }
            }
        });
    }

    private void setOnClickListener()
    {
        mTvStatusType.setOnClickListener(this);
    }

    private void setOnItemClickListener()
    {
        mLvTrainCertification.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // listview带有头部视图，所以position要减去headerViewsCount
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                TrainInfoItem item = mAdapter.getItem(position - mLvTrainCertification.getHeaderViewsCount());
                if (item != null)
                {
                    Intent intent = new Intent(getActivity(), EleTrainCertificationTrainIntroActivity.class);
                    // The intro activity receives the train id and title under the train_id and
                    // train_title keys.
                    intent.putExtra("train_id", item.getTrainId());
                    intent.putExtra("train_title", item.getTitle());
                    getActivity().startActivity(intent);
                    TrainAnalysisUtil.ele2TrainList(getContext());
                }
            }
        });
    }

    private void bindScrollListener()
    {
        mLvTrainCertification.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // 设置swipeRefreshLayout是否可用
                if (firstVisibleItem == 0)
                {
                    // Pull-to-refresh is enabled only when the first row sits exactly at the top
                    // (y == 0), so a downward drag in the middle of the list scrolls instead of
                    // refreshing.
                    View firstView = view.getChildAt(firstVisibleItem);
                    if (firstView != null)
                        mSrlTrainCertification.setEnabled((firstView.getY() == 0));
                } else
                {
                    mSrlTrainCertification.setEnabled(false);
                }

                // 设置是否加载更多
                if (mLvTrainCertification.getLastVisiblePosition() != AdapterView.INVALID_POSITION)
                {
                    // getAdapter() returns the header/footer wrapper, so its count includes those
                    // rows. With one header, one footer, totalCount 25 and 10 items, the count is
                    // 12: when position 11 shows, 12 < 27 and 11 >= 11, so a load starts. With all
                    // 25 items, position 26 gives 27 < 27, which is false.
                    if (mLvTrainCertification.getLastVisiblePosition() + 1 < totalCount + mLvTrainCertification.getFooterViewsCount() + mLvTrainCertification.getHeaderViewsCount()
                        && mLvTrainCertification.getLastVisiblePosition() >= mLvTrainCertification.getAdapter().getCount() - 1)
                    {
                        // Only state 3 starts a load, and switching to 0 first stops repeated
                        // onScroll calls from issuing more requests.
                        if (mLvLoadMoreUtil.getLoadState() == 3)
                        {
                            mLvLoadMoreUtil.setBottomState(0); // 显示加载更多
                            requestData(true);
                        }
                    }
                }
            }
        });
    }

    private void initView()
    {
        mFragmentActivity = getActivity();
        orderTitle = mFragmentActivity.getResources().getString(R.string.ele_ets_search_tag_synthetical);
        mSrlTrainCertification = findView(R.id.srl_train_certification);
        mLvTrainCertification = findView(R.id.lv_train_certification);
        // 空页面
        mEmptyView = new EmptyView(mFragmentActivity);
        mVDivider = new View(mFragmentActivity);
        // A blank 100dp row shown above the empty view when a result is empty.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensUtils.dip2px(mFragmentActivity, 100));
        mVDivider.setLayoutParams(params);

        // 底部加载更多的view
        mLvLoadMoreUtil = new ListViewLoadMoreUtil(mFragmentActivity, mLvTrainCertification, pageSize);
        // Starts in state 3, the state from which scrolling may load more.
        mLvLoadMoreUtil.setBottomState(3);

        mSortHeaderView = LayoutInflater.from(mFragmentActivity).inflate(R.layout.ele_etc_common_sort_head, null);
        mRgSortHead = mSortHeaderView.findViewById(R.id.ele_etc_rg_common_sort_head);
        mTvStatusType = mSortHeaderView.findViewById(R.id.tv_status_type);
        mRbSortSynthetical = mSortHeaderView.findViewById(R.id.ele_etc_rb_sort_synthetical);
        mRbSortLatest = mSortHeaderView.findViewById(R.id.ele_etc_rb_sort_new);
        mRbSortHottest = mSortHeaderView.findViewById(R.id.ele_etc_rb_sort_hot);
        mRbFilter = mSortHeaderView.findViewById(R.id.ele_train_filter);
        mRbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagDialog();
            }
        });

        mAdapter = new TrainListAdapter(mFragmentActivity);

        // The sort bar is the first header and is added before setAdapter, which older Android
        // versions require for headers; the item click handler subtracts it from positions.
        mLvTrainCertification.addHeaderView(mSortHeaderView);
        mLvTrainCertification.setAdapter(mAdapter);

        // currentStatusType indexes the label array, so it must stay within that array's bounds.
        mTvStatusType.setText(getResources().getStringArray(R.array.ele_etc_status_type)[currentStatusType]);
        mStatusTypeDialog = new StatusTypeDialog();
        mStatusTypeDialog.setCurrentStatusType(currentStatusType);
        mStatusTypeDialog.setOnTypeClickListener(new StatusTypeDialog.OnTypeClickListener()
        {
            @Override
            public void onClick(View view, int type)
            {
                // Updates the label and the dialog first, then fetches page 0 with the new status.
                updateStatusTypeSilence(type);
                requestData(false);
            }
        });

        // Retry from the full-page failure state runs onRefresh, which shows the content view
        // again and reloads from page 0.
        mStateViewManager = StateViewManager.with(mLvTrainCertification).showModel(StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener(){
            @Override
            public void onRetry() {
                onRefresh();
            }
        }).build();
        mStateViewManager.showContent();
    }

    private void showTagDialog() {
        EleTrainDialogUtil.safeShowDialogFragment(getFragmentManager(), new EleTrainDialogUtil.IDialogBuilder<TagDialogFragment>() {
            @Override
            public TagDialogFragment build() {
                TagDialogFragment dialogFragment = new TagDialogFragment();
                // The dialog gets the current tagIds list so that it can show the existing
                // selection.
                dialogFragment.setSelectTagIds(tagIds);
                dialogFragment.setOnSelectChangeListener(new TagDialogFragment.OnSelectChangeListener() {
                    @Override
                    public void onSelectChangeListener(List<String> selectTagId) {
                        // Marks the filter button selected while any tag is chosen. A null
                        // selection leaves the button's state alone but still empties tagIds.
                        if (mRbFilter != null && selectTagId != null) {
                            if (selectTagId.isEmpty()) {
                                mRbFilter.setSelected(false);
                            } else {
                                mRbFilter.setSelected(true);
                            }
                        }

                        tagIds.clear();
                        if (selectTagId != null) {
                            tagIds.addAll(selectTagId);
                        }
                        reLoadTrainInfoListByTagIds();
                    }
                });
                dialogFragment.setCustomType(CUSTOM_TYPE);
                return dialogFragment;
            }
        }, toString());
    }

    /**
     * Resets paging and zeroes totalCount, so the scroll listener's bound blocks load-more until
     * the fresh result brings the new total.
     */
    private void reLoadTrainInfoListByTagIds() {
        pageIndex = 0;
        totalCount = 0;
        requestData(false);
    }

    @Override
    public void onClick(View v)
    {
        // Only the status text is registered with this listener. The context is cast to
        // FragmentActivity to reach its support fragment manager.
        if (v.getId() == R.id.tv_status_type)
        {
            mStatusTypeDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "StatusTypeDialog");
        }
    }

    /**
     * Changes the status and its label without requesting data, so callers fetch afterwards. Also
     * dismisses the dialog if it is showing.
     */
    public void updateStatusTypeSilence(int type)
    {
        currentStatusType = type;
        mTvStatusType.setText(getResources().getStringArray(R.array.ele_etc_status_type)[currentStatusType]);
        if (mStatusTypeDialog != null)
        {
            mStatusTypeDialog.setCurrentStatusType(type);
            if (mStatusTypeDialog.isVisible())
            {
                mStatusTypeDialog.dismiss();
            }
        }
    }

    @Override
    public void onRefresh() {
        mStateViewManager.showContent();
        pageIndex = 0;
        requestData(false);
    }

    @ReceiveEvents(name = "REFRESH_TRAIN_LIST")
    private void refreshTagAndList()
    {
        mStateViewManager.showContent();
        // Clears the sticky copy of the event before reloading, so that it is not delivered again.
        EventBus.clearStickyEvents("REFRESH_TRAIN_LIST");
        requestData(false);
    }

    // 用于路由过来筛选设置
    @ReceiveEvents(name= "method_tag_filter_of_train_certification")
    private void doJump(String [] params){
        String tagId = params[0];
        String orderType = params[1];
        tagId = TextUtils.isEmpty(tagId) ? "" : tagId;

        isNeedScrollAuto = true;

        tagIds.clear();
        tagIds.add(tagId);
        if (mRbFilter != null && tagIds != null) {
            if (tagIds.isEmpty()) {
                mRbFilter.setSelected(false);
            } else {
                mRbFilter.setSelected(true);
            }
        }
        isForceUpdate = true;
        if (!TextUtils.isEmpty(orderType)){
            // Integer.valueOf throws on a non-numeric code. Code 0 checks the synthetical button,
            // 1 the latest button, and any other value the hottest button.
            orderBy = Integer.valueOf(orderType);
            int radioButtonId = R.id.ele_etc_rb_sort_hot;

            if (orderBy == ORDER_BY_SYNTHETICAL){
                radioButtonId = R.id.ele_etc_rb_sort_synthetical;
            } else if (orderBy == ORDER_BY_LATEST){
                radioButtonId = R.id.ele_etc_rb_sort_new;
            }

            // check() runs the sort listener synchronously, and the isForceUpdate flag set above
            // keeps it from issuing a second request.
            mRgSortHead.check(radioButtonId);
        }  else {
            orderBy = ORDER_BY_SYNTHETICAL;
            mRgSortHead.check(R.id.ele_etc_rb_sort_synthetical);
        }
        // A single fresh load with the new tag and sort. Its callback clears isForceUpdate and, on
        // a non-empty result, runs doScroll.
        requestData(false);
    }

    /**
     * Scrolls to the first list position once after a routed filter, then clears the flag so that
     * later loads keep the user's position.
     */
    private void doScroll(){
        if (!isNeedScrollAuto){
            return;
        }
        isNeedScrollAuto = false;
        mLvTrainCertification.requestFocus();
        mLvTrainCertification.setSelectionFromTop(0, 0);
    }
}

/*
 * Shows the study units fetched with status 0 in a pull-to-refresh RecyclerView, first from the
 * store's local cache and then from the server page by page. afterCreate builds the views, emits
 * the cached list and then calls requestData, which turns the resource types into a comma-joined
 * unitBusinessType and groupName, remembers them as the originals and loads the list. Filter
 * events replace those two query strings, while refresh events, pull-to-refresh and retry all go
 * through requestRefreshData. requestRefreshData keeps the filter values when a filter is active.
 * The StateViewManager wrapped around the list shows the loading, empty, failure or content state
 * after each load.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.module.FilterResult;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 未开始
 */
public class EleStudyMineNotStartFragment extends EBaseRecylerViewFragment<Object> implements EleStudyMineOnClickListener, BaseViewBridge<List<Object>> {
    private RecyclerView mRvList;
    protected SimpleHeader mHeaderView;
    /**
     * Set by newInstance; when true, setView reveals the SimpleHeader and gives it a back button
     * and a title.
     */
    public boolean isShowHeaderView = false;
    /**
     * isNewUi drives four behaviours: the divider is added only when it is false, groupName is
     * sent only when it is true, and it is passed both to the data card conversion and to the item
     * intermediary.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;

    /**
     * 是否显示 头部AppBar下滑动 时需要将AppBar展开
     */
    private boolean isAppBarAllVisible;
    private SwipeRefreshLayout mSrlContainer;
    private int lastVisibleItem;
    private boolean isCanPage = false;
    /**
     * Never changed in this class; it is passed to both the cached and the remote store queries.
     */
    private int status = 0;
    private StateViewManager mStateViewManager;
    protected PagerResultUserStudyUnitVo mEleStudyMine;
    /**
     * True after a non-empty filter event; it tells requestRefreshData to reuse the filter strings
     * instead of rebuilding them from resource types.
     */
    private boolean hasFilter = false;
    private String unitBusinessType = "";
    private String groupName = "";
    /**
     * The originals hold the values built from resource types, so an empty filter event can
     * restore the unfiltered query.
     */
    private String originalUnitBusinessType = "";
    private String originalGroupName = "";

    public EleStudyMineNotStartFragment() {
    }

    /**
     * The flags are written straight onto the instance rather than into an arguments Bundle.
     */
    public static EleStudyMineNotStartFragment newInstance(boolean isShowHeaderView,boolean isNewUi) {
        EleStudyMineNotStartFragment fragment = new EleStudyMineNotStartFragment();
        fragment.isShowHeaderView = isShowHeaderView;
        fragment.isNewUi = isNewUi;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setRefreshEnable(boolean enable) {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {

    }

    @Override
    public void onItemClick(EleStudyListItem eleStudyListItem) {
    }

    @Override
    public void onBottomLoadMoreClick() {

    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem eleStudyListItem) {

    }

    @Override
    public void showRefresh() {
        // mSrlContainer is assigned only in initView, so this and dismissRefresh need afterCreate
        // to have run first.
        mSrlContainer.setRefreshing(true);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void dismissRefresh() {
        mSrlContainer.setRefreshing(false);
    }

    @Override
    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void showEmpty() {
        // Clearing the backing list before notifying the adapter stops old rows from showing under
        // the empty state.
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    @Override
    public void showContent(List<Object> data) {
        mStateViewManager.showContent();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CloudAtlasUtil.eventMyStudyListStarting(getActivity(), getString(R.string.ele_my_list_starting));
        initView();
        initListener();
        setView();
        initStateViewManager();
        getListDataLoacl();
        requestData();
    }

    /**
     * 初始化页面状态管理器
     */
    private void initStateViewManager() {
        // Both branches use the same empty text and retry listener and turn shimmer off; only the
        // loading layout differs for ink displays.
        if (CommonUtils.getAppInkDisplay(getActivity())) {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_no_start_nodata), null)
                    .loading(R.layout.ele_mystudy_ink__loading_view)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();
        } else {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_no_start_nodata), null)
                    .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();
        }
        // The page starts in the loading state until the cached or remote result arrives.
        mStateViewManager.showLoading();
    }

    /**
     * 绑定本地缓存数据
     */
    private Observable<List<Object>> bindDefer() {
        // Reads the stored resource types, joins them into unitBusinessType, reads the cached page
        // for that type and status, applies the card conversion and unwraps the items. A null page
        // becomes a single null emission. Only the type is refreshed here; groupName keeps its
        // current value.
        return ResourceTypesStore.get()
                .bind()
                .flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
                    @Override
                    public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVoList) {
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVoList);
                        originalUnitBusinessType = unitBusinessType;
                        return Observable.just(PagerResultUserStudyUnitVoStore.get()
                                .bindWithoutExam_nolife(unitBusinessType, status))
                     .compose(TransformerUtil.applyDataCardConversion(isNewUi));
                    }
                })
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        if (pagerResultUserStudyUnitVo != null) {
                            return Observable.just(pagerResultUserStudyUnitVo.getItems());
                        }
                        return Observable.just(null);
                    }
                });
    }


    private void initView() {
        mSrlContainer = findViewCall(R.id.ele_study_learning_swipe);
        mRvList = findViewCall(R.id.ele_study_list);
        // Load-more is turned on, and the given text is shown once no more data remains.
        initRecyclerView(new BaseEleRecylerViewFragment.LoaderConfiguration.Builder().setisLoadMore(true).
                setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data)).build(), mRvList, null);
    }

    /**
     * 注册下拉刷新事件
     */
    private void initListener() {
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The count event is posted before the list reload so that other listeners can
                // update their status counts.
                EventBus.postEvent("event_refresh_my_study_status_count");
                requestRefreshData();
            }
        });
    }

    /**
     * 视图控件等的紧凑型处理
     * 1.RecyclerView  Item的分割线
     */
    private void setView() {
        mRvList.setHasFixedSize(true);
        // The 15dp divider in the list background colour is added only for the old layout; the new
        // card layout goes without it.
        if (!isNewUi) {
            CommonDividerItemDecoration decoration = new CommonDividerItemDecoration(getActivity(),
                    mLayoutManager.getOrientation(), R.color.ele_mystudy_pltCourseStudyListBackground,
                    (int) getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));
            mRvList.addItemDecoration(decoration);
        }
        mRvList.setVisibility(View.VISIBLE);
        if (isShowHeaderView) {
            mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }
    }

    /**
     * 初始化标题头部
     */
    private void initHeader() {
        mHeaderView.bindLeftView((String) null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left button closes the host activity.
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
    }

    /**
     * 请求页面数据
     */
    private void requestData() {
        // On success, both query strings and their originals are rebuilt from fresh resource
        // types, which drops any filter values, before the list is loaded. On error, the spinner
        // stops and the failure view appears only if no rows are shown yet, so cached rows stay
        // visible.
        ResourceTypesStore.get()
                .getResourceType()
                .compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
                .subscribe(new Action1<List<ResourceTypeVo>>() {
                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVoList) {
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVoList);
                        groupName = CommonUtils.jointGroupName(resourceTypeVoList);
                        originalUnitBusinessType = unitBusinessType;
                        originalGroupName = groupName;
                        getListData(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSrlContainer != null) {
                            mSrlContainer.setRefreshing(false);
                        }
                        if (null == data || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                });
    }


    /**
     * 请求获取列表数据
     *
     * @param pageNum   页数
     * @param pageSize 每页大小
     */
    private Observable<List<Object>> requestStudyUnityList(int pageNum, final int pageSize) {
        // In the old UI the field itself is set to null, so no group is sent; originalGroupName
        // still keeps the joined value.
        if(!isNewUi){
            groupName = null;
        }
        // The store takes pageSize before pageNum, the reverse of this method's parameter order.
        return PagerResultUserStudyUnitVoStore
                .get()
                .getUserStudyList(status, groupName, unitBusinessType, pageSize, pageNum)
            .compose(TransformerUtil.applyDataCardConversion(isNewUi))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        if (pagerResultUserStudyUnitVo != null) {
                            return Observable.just(pagerResultUserStudyUnitVo.getItems());
                        }
                        return Observable.just(null);
                    }
                });
    }

    private void requestRefreshData(){
        // With a filter active, only the list is reloaded, because requestData would overwrite the
        // filter strings with the unfiltered resource-type values.
        if(hasFilter){
            getListData(true);
        }else {
            requestData();
        }
    }

    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean isAppBarAllVisible) {
        this.isAppBarAllVisible = isAppBarAllVisible;
        // Pull-to-refresh is enabled only while the app bar is fully expanded, so a downward swipe
        // on a collapsed bar goes to the bar and does not trigger a refresh.
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    @ReceiveEvents(name = "event_refresh_by_cancel_roll")
    public void refresByCancelRoll(String url) {
        // The url argument is not used; the event only triggers a refresh.
        requestRefreshData();
    }

    @Override
    public void doActionByFailData(boolean isNextPage, List<Object> data) {
        // The failure view replaces the list only when the data argument is empty; otherwise the
        // rows already loaded stay on screen.
        if (data == null || data.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void doActionData(boolean isNextPage, List<Object> data) {
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        // An empty or null result shows the page's "no data" view; anything else switches to
        // content.
        if (data == null || data.size() == 0) {//如果返回数据为 【】空 则显示空页面
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }

    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageNum, int pageSize) {
        return requestStudyUnityList(pageNum, pageSize);
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(), isNewUi);
    }

    @Override
    public int getRequestPage() {
        // Integer division gives the number of full pages already held, e.g. 20 items with a page
        // size of 10 gives 2, and 25 items also gives 2.
        if (data != null) {
            return data.size() / mPageSize;
        }
        return 0;
    }

    @ReceiveEvents(name = "event_on_study_status_studying_count_changed")
    public void onStudingCuntChanged(){
        // A change in the studying count can move units between statuses, so this list is
        // reloaded.
        requestRefreshData();
    }

    /**
     * 设置筛选条件过滤结果 main
     *
     * @param filterResults
     */
    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(List<FilterResult> filterResults) {
        // Clearing the sticky event stops the same filter from being delivered again to a later
        // subscriber.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        // Values are joined with commas, and blank entries are skipped, so no empty slot or
        // leading comma appears; e.g. value lists "a", "" and "b" give "a,b". Group lists are
        // joined the same way on their own.
        if (filterResults != null && !filterResults.isEmpty()) {
            hasFilter = true;
            unitBusinessType = "";
            groupName = "";
            for (FilterResult result : filterResults) {
                if (!TextUtils.isEmpty(result.getValueList())){
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType = result.getValueList();
                    } else {
                        unitBusinessType += "," + result.getValueList();
                    }
                }

                if (!TextUtils.isEmpty(result.getGroupList())){
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = result.getGroupList();
                    } else {
                        groupName += "," + result.getGroupList();
                    }
                }

            }
        } else {
            // A null or empty filter list clears the filter and restores the query strings built
            // from the last resource-type load.
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
            groupName = originalGroupName;
        }

        requestRefreshData();

    }

    /**
     * 重试接口
     */
    private static class MyStudyRetryListener implements RetryListener {

        /**
         * A weak reference, so the listener given to the state manager does not keep the fragment
         * reachable.
         */
        private WeakReference<EleStudyMineNotStartFragment> eleStudyMineNotStartFragment;

        public MyStudyRetryListener(EleStudyMineNotStartFragment eleStudyMyOptionalFragment) {
            eleStudyMineNotStartFragment = new WeakReference<>(eleStudyMyOptionalFragment);
        }

        @Override
        public void onRetry() {
            // The retry does nothing once the fragment has been collected; otherwise it shows
            // loading and then runs the same refresh path as pull-to-refresh.
            if (eleStudyMineNotStartFragment != null && eleStudyMineNotStartFragment.get() != null) {
                eleStudyMineNotStartFragment.get().mStateViewManager.showLoading();
                eleStudyMineNotStartFragment.get().requestRefreshData();
            }
        }
    }

}

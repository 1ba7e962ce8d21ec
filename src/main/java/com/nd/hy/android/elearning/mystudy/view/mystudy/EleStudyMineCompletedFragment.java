/*
 * Shows the user's study units for the status value held in `status` as a paged, pull-to-refresh
 * list, with an optional back header and a resource/group filter. On creation it loads rows from
 * the local store first, then fetches resource types remotely and uses them to build the
 * `unitBusinessType` query before requesting remote pages. The base recycler fragment drives
 * paging through `getListDataByLoacl`, `getListDataByRemote` and `getRequestPage`, and reports
 * results back through `doActionData` and `doActionByFailData`. Filter events and the
 * count-changed event both end in a fresh first-page load, and `StateViewManager` switches between
 * the loading, empty, failure and content views.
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
import com.nd.hy.android.elearning.mystudy.module.StudyTypeItem;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class EleStudyMineCompletedFragment extends EBaseRecylerViewFragment<Object>
        implements BaseViewBridge<List<Object>>, EleStudyMineOnClickListener {
    /**
     * Set only by `newInstance`; when true, `initView` looks up and shows the header and wires its
     * left view to finish the activity.
     */
    public boolean isShowHeaderView = false;
    /**
     * Selects the new-UI path: it skips the divider, is passed to the card conversion and to the
     * item adapter, and keeps `groupName` in remote queries.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;
    protected PagerResultUserStudyUnitVo mEleStudyMine;
    protected SimpleHeader mHeaderView;
    private RecyclerView mRvList;

    private boolean isCanPage = false;
    private int lastVisibleItem;
    /**
     * Passed unchanged to both the local and remote study-list queries, so every list this
     * fragment shows is filtered by it.
     */
    private int status = 2;

    private SwipeRefreshLayout mSrlContainer;
    private boolean isAppBarAllVisible;
    private StateViewManager mStateViewManager;

    /**
     * The current query values; they hold either the full set built from the resource types or the
     * comma-joined values from the latest filter event.
     */
    private String unitBusinessType = "";
    private String groupName = "";
    /**
     * Unfiltered values kept aside so that clearing the filter in `onFilter` can restore the full
     * query without fetching again.
     */
    private String originalUnitBusinessType = "";
    private String originalGroupName = "";
    /**
     * Chooses the refresh path: while a filter is active, a refresh reuses the filtered query
     * instead of rebuilding it from resource types.
     */
    private boolean hasFilter = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment_completed;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Reports the list-open event first; then views must exist before the state manager wraps
        // `mRvList`, and the local load runs before the remote one so cached rows can appear while
        // the network request is pending.
        CloudAtlasUtil.eventMyStudyListFinish(getActivity(), getString(R.string.ele_my_list_finish));
        initView();
        initStateViewManager();
        getListDataLoacl(); //首次加载入库数据
        requestData();
    }


    public static EleStudyMineCompletedFragment newInstance(boolean isShowHeaderIcon, boolean isNewUi) {
        EleStudyMineCompletedFragment eleStudyMineCompletedFragment = new EleStudyMineCompletedFragment();
        eleStudyMineCompletedFragment.isShowHeaderView = isShowHeaderIcon;
        eleStudyMineCompletedFragment.isNewUi = isNewUi;
        return eleStudyMineCompletedFragment;
    }

    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean isAppBarAllVisible) {
        this.isAppBarAllVisible = isAppBarAllVisible;
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    private void initHeader() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
    }

    private void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        // A pull reloads the list through `requestRefreshData` and also posts an event asking
        // listeners to refresh the status counts.
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefreshData();
                EventBus.postEvent("event_refresh_my_study_status_count");
            }
        });

        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
        mRvList.setHasFixedSize(true);
        // Load-more is turned on here, so the base class requests further pages with the page
        // number from `getRequestPage`.
        initRecyclerView(new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build(), mRvList, null);

        if (!isNewUi) {
            CommonDividerItemDecoration divider = new CommonDividerItemDecoration(
                    getActivity(),
                    mLayoutManager.getOrientation(),
                    R.color.ele_mystudy_color_10,
                    (int) getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));
            mRvList.addItemDecoration(divider);
        }

        mRvList.setVisibility(View.VISIBLE);

        if (isShowHeaderView) {
            mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }

    }

    private void initStateViewManager() {
        // The two branches differ only in the loading layout: the ink-display layout or the
        // placeholder preview layout; both start in the loading state.
        if (CommonUtils.getAppInkDisplay(getActivity())) {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_complete_nodata), null)
                    .loading(R.layout.ele_mystudy_ink__loading_view)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();
            mStateViewManager.showLoading();
        } else {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_complete_nodata), null)
                    .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();
            mStateViewManager.showLoading();
        }
    }

    private void requestData() {
        // Fetches the resource types on the IO schedulers, rebuilds both query strings from them,
        // records them as the unfiltered originals, and then reloads from page one; any active
        // filter values are overwritten here.
        ResourceTypesStore.get().getResourceType().compose(this.applyIoSchedulers()).subscribe(
                new Action1<List<ResourceTypeVo>>() {
                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVos) {
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        groupName = CommonUtils.jointGroupName(resourceTypeVos);
                        originalUnitBusinessType = unitBusinessType;
                        originalGroupName = groupName;

                        getListData(true);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the spinner is stopped, and the fail view replaces the list
                        // only when nothing is loaded yet, so rows already shown stay visible.
                        if (mSrlContainer != null) {
                            mSrlContainer.setRefreshing(false);
                        }
                        if (data == null || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }

                    }
                }
        );
    }

    /**
     * 获取用户学习单元数据（本地数据库）
     */
    private Observable<List<Object>> bindDefer() {
        //先获去资源分类然后获得筛选用户学习数据
        return ResourceTypesStore.get().bind()
                .compose(this.applyIoSchedulers())
                .flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
                    @Override
                    public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVos) {
                        // Only the business type is rebuilt here; `groupName` keeps whatever value
                        // it already had when the local bind emits.
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        originalUnitBusinessType = unitBusinessType;

                        // The local store result is converted with the same card conversion as the
                        // remote path, so both sources give the adapter the same item shape.
                        return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status))
                                .compose(TransformerUtil.applyDataCardConversion(isNewUi));
                    }
                })
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // A null page becomes a single null emission rather than an error, which
                        // `doActionData` treats as an empty list.
                        Observable<List<Object>> observable = Observable.just(null);
                        if (pagerResultUserStudyUnitVo != null) {
                            observable = Observable.just(pagerResultUserStudyUnitVo.getItems());
                        }
                        return observable;
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void requestRefreshData() {
        // With a filter active, `requestData` would replace the filtered strings with the full
        // set, so the filtered query is reloaded directly instead.
        if (hasFilter) {
            getListData(true);
        } else {
            requestData();
        }
    }

    private Observable<List<Object>> requestStudyUnityList(final int pageSize, int page) {
        // In the old UI the group name is cleared on the field itself, so it stays null until
        // `requestData` or `onFilter` sets it again.
        if (!isNewUi) {
            groupName = null;
        }

        // Remote page query: `page` comes from the base class and `pageSize` is the page count it
        // passes in; the items are then unwrapped the same way as in `bindDefer`.
        return PagerResultUserStudyUnitVoStore.get().getUserStudyList(status, groupName, unitBusinessType, page, pageSize)
                .compose(TransformerUtil.applyDataCardConversion(isNewUi))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        Observable<List<Object>> observable = Observable.just(null);
                        if (pagerResultUserStudyUnitVo != null) {
                            observable = Observable.just(pagerResultUserStudyUnitVo.getItems());
                        }
                        return observable;
                    }
                });
    }


    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void showEmpty() {
        // The backing list is cleared and the adapter is notified before the empty view appears,
        // so no old rows remain behind it.
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    @Override
    public void showContent(List<Object> studyItem) {
        mStateViewManager.showContent();
    }

    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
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
    public void showToast(String s) {
        showSnackBar(s);
    }


    @Override
    public void onItemClick(EleStudyListItem eleStudyListItem) {
        toStudyDdeil(eleStudyListItem);
    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem eleStudyListItem) {

    }

    @Override
    public void onBottomLoadMoreClick() {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {

    }

    @Override
    public void setRefreshEnable(boolean enable) {

    }

    private void toStudyDdeil(EleStudyListItem item) {
        // Public courses and trainings take the same route: when the facade has no page URI, the
        // module's API call opens the item directly; otherwise the URI with the object id appended
        // is opened as a page. Any other object type does nothing.
        if (item.getObjectType() != null && item.getObjectType() == StudyTypeItem.TYPE_PUBLIC_COURSE) {
            MethodProtocol methodProtocol = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false);
            String strCmpUri = methodProtocol.getCmpUri();
            if (TextUtils.isEmpty(strCmpUri)) {
                ModuleCallFactory.getMyStudyFacade().getCourseStudy(false).doAPICallWithActivity(getActivity(), item.getObjectId());
            } else {
                EleAppFactory.getInstance().goPage(getActivity(), strCmpUri + item.getObjectId());
            }
        } else if (item.getObjectType() == StudyTypeItem.TYPE_TRAIN) {
            MethodProtocol methodProtocol = ModuleCallFactory.getMyStudyFacade().getTrainCertification();
            String strCmpUri = methodProtocol.getCmpUri();
            if (TextUtils.isEmpty(strCmpUri)) {
                methodProtocol.doAPICallWithActivity(getActivity(), item.getObjectId(), item.getObjectName());
            } else {
                EleAppFactory.getInstance().goPage(getActivity(), strCmpUri + item.getObjectId());
            }
        }
    }

    @ReceiveEvents(name = "event_on_study_status_finish_count_changed")
    public void onFinishCountChanged() {
        // A change in the finished count triggers the same reload as a manual pull.
        requestRefreshData();
    }

    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(List<FilterResult> filters) {
        // The sticky event is cleared first so that the filter is not delivered again to a later
        // subscriber.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        // A null or empty list clears the filter and restores the unfiltered strings saved by
        // `requestData`.
        if (filters == null || filters.isEmpty()) {
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
            groupName = originalGroupName;
        } else {
            hasFilter = true;
            unitBusinessType = "";
            groupName = "";

            // Non-empty values are joined with commas and empty ones are skipped; for example,
            // value lists "x", "" and "y" give `unitBusinessType` = "x,y". Group lists are joined
            // the same way into `groupName`.
            for (FilterResult filter : filters) {

                if (!TextUtils.isEmpty(filter.getValueList())) {  //资源过滤查询字段开拼接
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType = filter.getValueList();
                    } else {
                        unitBusinessType = unitBusinessType + "," + filter.getValueList();
                    }
                }

                if (!TextUtils.isEmpty(filter.getGroupList())) {  //分组筛选查询字段拼接
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = filter.getGroupList();
                    } else {
                        groupName = groupName + "," + filter.getGroupList();
                    }
                }
            }
        }
        // Every filter change, whether it sets or clears the filter, reloads the list from the
        // first page.
        getListData(true);
    }

    /**
     * A static class holding only a weak reference, so the state view's retry listener keeps no
     * strong reference to the fragment; a retry after the fragment is collected does nothing.
     */
    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<EleStudyMineCompletedFragment> eleStudyMineCompletedFragment;

        public MyStudyRetryListener(EleStudyMineCompletedFragment fragment) {
            eleStudyMineCompletedFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onRetry() {
            if (eleStudyMineCompletedFragment != null && eleStudyMineCompletedFragment.get() != null) {
                // The loading view is shown before reloading, and `requestRefreshData` keeps any
                // active filter on the retry.
                eleStudyMineCompletedFragment.get().mStateViewManager.showLoading();
                eleStudyMineCompletedFragment.get().requestRefreshData();
            }
        }
    }

    /**
     * 实现Base类中的接口方法
     *
     * @param isRefresh
     * @param items
     */
    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> items) {
        // The fail view is shown only for an empty result; for a failed later page, the rows
        // already loaded stay on screen.
        if (items == null || items.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void doActionData(boolean isRefresh, List<Object> items) {
        // Stops the pull spinner for both local and remote results, then shows the empty view for
        // a null or empty list and the content view otherwise.
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        if (items == null || items.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }

    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // Local hook for the base class: cached units for the current status, with the business
        // type rebuilt from locally stored resource types.
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageCount, int pageNum) {
        // Remote hook: the base class supplies the page size and page number, in that order.
        return requestStudyUnityList(pageCount, pageNum);
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new adapter intermediary is created on each call, with the same `isNewUi` flag used
        // for the data conversion.
        return new EleStudyMineLearningIntermediary(getContext(), isNewUi);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public int getRequestPage() {  //计算分页数
        // Next page number by integer division of loaded rows by page size; for example, 25 rows
        // with a page size of 10 give 2, and an empty or null list gives 0.
        int count = 0;
        if (data != null) {
            count = data.size() / mPageSize;
        }
        return count;
    }
}

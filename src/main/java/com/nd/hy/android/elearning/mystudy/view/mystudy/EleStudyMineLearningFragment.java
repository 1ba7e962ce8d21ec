/*
 * Lists the user's study units with status 1 (in progress) in a swipe-refresh RecyclerView, and
 * draws its loading, empty and failure states with a StateViewManager. On create it builds the
 * views, shows cached data from the local stores through bindDefer, then fetches resource types
 * and asks the base class for the first remote page. The fields unitBusinessType and groupName
 * hold the current query filter. requestData resets them from the resource types, onFilter
 * replaces them from filter events, and the originals are kept so that an empty filter can restore
 * them. Swipe, retry and bus events all refresh through requestRefreshData, which uses hasFilter
 * to pick one of those two paths.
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
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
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
 * 学习中
 */
public class EleStudyMineLearningFragment extends EBaseRecylerViewFragment<Object> implements EleStudyMineOnClickListener, BaseViewBridge<List<Object>> {
    /**
     * Last value from the app bar offset event; swipe refresh is enabled only while this is true.
     */
    private boolean isAppBarAllVisible;
    private RecyclerView mRvList;
    private SwipeRefreshLayout mSrlContainer;
    /**
     * Looked up, shown and given its back button only when isShowHeaderView is set.
     */
    protected SimpleHeader mHeaderView;

    /**
     * Assigned in initStateViewManager, which runs after initView because it wraps mRvList; each
     * loading, empty, content and failure switch below goes through it.
     */
    private StateViewManager mStateViewManager;
    protected PagerResultUserStudyUnitVo mEleStudyMine;//列表数据
    public boolean isShowHeaderView = false;
    /**
     * Marked for restoring under the "is_new_ui" key. It picks the card conversion and the
     * intermediary layout, and on the old UI it also adds the divider and nulls groupName before
     * remote queries.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;

    private boolean isCanPage = false;//是否可以翻页

    /**
     * Status code passed to both the cached and the remote list queries.
     */
    private int status = 1;//请求学习中
    /**
     * Comma-joined business types and group names sent with each query; the original pair holds
     * the values from the latest resource-type load.
     */
    private String unitBusinessType = "";
    private String groupName = "";
    private String originalUnitBusinessType = "";
    private String originalGroupName = "";
    private int lastVisibleItem;

    /**
     * Set by a non-empty filter event so that refreshes keep the filter instead of refetching
     * resource types, which would overwrite unitBusinessType and groupName.
     */
    private boolean hasFilter = false;


    /**
     * Holds the fragment weakly so the state view's retry callback does not keep a finished
     * fragment reachable.
     */
    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<EleStudyMineLearningFragment> eleStudyMineLearningFragment;

        public MyStudyRetryListener(EleStudyMineLearningFragment eleStudyMineLearningFragment) {
            this.eleStudyMineLearningFragment = new WeakReference<>(eleStudyMineLearningFragment);
        }

        @Override
        public void onRetry() {
            // Once the fragment has been collected, retry does nothing; otherwise it shows loading
            // and refreshes with the current filter mode.
            if (eleStudyMineLearningFragment != null && eleStudyMineLearningFragment.get() != null) {
                eleStudyMineLearningFragment.get().mStateViewManager.showLoading();
                eleStudyMineLearningFragment.get().requestRefreshData();
            }
        }

    }

    /**
     * The header and new-UI flags are written straight into fields of the new instance.
     */
    public static EleStudyMineLearningFragment newInstance(boolean showHeaderView,
                                                           boolean isNewUI,
                                                           StudyStatus type) {
        EleStudyMineLearningFragment eleStudyMineFragment = new EleStudyMineLearningFragment();
        eleStudyMineFragment.isShowHeaderView = showHeaderView;
        eleStudyMineFragment.isNewUi = isNewUI;
        return eleStudyMineFragment;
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
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
    }

    @Override
    public void dismissRefresh() {
        if (mSrlContainer.isRefreshing()) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void showToast(String message) {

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
        // Rows are cleared and the adapter notified first, so stale items are gone before the
        // empty view appears.
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();

    }

    @Override
    public void showContent(List<Object> items) {
        mStateViewManager.showContent();
    }

    @Override
    public void onItemClick(EleStudyListItem item) {

    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem item) {

    }

    @Override
    public void onBottomLoadMoreClick() {

    }

    @Override
    public void setRefreshEnable(boolean enable) {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must exist before setView and the state manager use them. Cached data is bound
        // before the network request, so stored items can show while the remote load runs.
        CloudAtlasUtil.eventMyStudyListStarting(getActivity(), getString(R.string.ele_my_list_starting));
        initView();
        initListener();
        setView();
        initStateViewManager();
        getListDataLoacl();
        requestData();
    }

    private void initStateViewManager() {
        // Ink displays get a different loading layout; both branches otherwise build the same
        // manager and start in the loading state.
        boolean appInkDisplay = CommonUtils.getAppInkDisplay(getActivity());
        //墨水屏时显示墨水屏的 loading
        if (appInkDisplay) {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(R.layout.ele_mystudy_ink__loading_view)
                    .retry(new MyStudyRetryListener(EleStudyMineLearningFragment.this))
                    .showShimmer(false)
                    .build();
            mStateViewManager.showLoading();
        } else {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                    .retry(new MyStudyRetryListener(EleStudyMineLearningFragment.this))
                    .showShimmer(false)
                    .build();
            mStateViewManager.showLoading();
        }
    }

    /**
     * Cached path: reads resource types from the store, joins them into unitBusinessType (also
     * saved as the original), reads the stored page for that type and status, converts it to cards
     * by isNewUi and emits its items. groupName is not touched here.
     */
    private Observable<List<Object>> bindDefer() {
        return ResourceTypesStore.get().bind().flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVos) {
                unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                originalUnitBusinessType = unitBusinessType;
                return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status))
                        .compose(TransformerUtil.applyDataCardConversion(isNewUi));
            }
        }).flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
            @Override
            public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                // A missing page becomes a null list; doActionData and doActionByFailData treat
                // null the same as an empty list.
                if (pagerResultUserStudyUnitVo != null) {
                    return Observable.just(pagerResultUserStudyUnitVo.getItems());
                } else {
                    return Observable.just(null);
                }
            }
        });

    }


    private void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
        // Load-more is turned on, with a footer text for the case where no more data is left.
        BaseEleRecylerViewFragment.LoaderConfiguration config = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        initRecyclerView(config, mRvList, null);
    }

    private void initListener() {
        // A pull shows the spinner, posts an event so the status counts refresh too, and then
        // reloads the list.
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefresh();
                EventBus.postEvent("event_refresh_my_study_status_count");
                requestRefreshData();
            }
        });
    }

    private void setView() {
        // The divider is added only for the old UI, spaced by the 15dp dimension.
        mRvList.setHasFixedSize(true);
        if (!isNewUi) {
            CommonDividerItemDecoration dividerItemDecoration =
                    new CommonDividerItemDecoration(getActivity(),
                            mLayoutManager.getOrientation(),
                            R.color.ele_mystudy_pltCourseStudyListBackground,
                            (int) getResources().
                                    getDimension(R.dimen.ele_mystudy_list_divider_15dp));
            mRvList.addItemDecoration(dividerItemDecoration);
        }
        mRvList.setVisibility(View.VISIBLE);
        if (isShowHeaderView) {
            mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }
    }


    private void initHeader() {

        // The header's left button finishes the hosting activity.
        mHeaderView.bindLeftView((String) null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
    }

    /**
     * Remote path: resource types are fetched on IO schedulers. Success overwrites the current and
     * original type and group strings, which drops any filter values, and then loads the first
     * page. hasFilter is left as it is.
     */
    private void requestData() {
        //获取资源类型
        ResourceTypesStore.get().getResourceType().compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
                .subscribe(new Action1<List<ResourceTypeVo>>() {
                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVos) {
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        groupName = CommonUtils.jointGroupName(resourceTypeVos);
                        originalUnitBusinessType = unitBusinessType;
                        originalGroupName = groupName;
                        getListData(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        //统一错误处理
                        if (mSrlContainer != null) {
                            mSrlContainer.setRefreshing(false);
                        }
                        if (data == null || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                });
    }


    /**
     * On the old UI, groupName is set to null before the query and stays null until requestData or
     * onFilter sets it again.
     */
    private Observable<List<Object>> requestStudyUnityList(int pageSize, int index) {
        if (!isNewUi) {
            groupName = null;
        }

        return PagerResultUserStudyUnitVoStore.get().getUserStudyList(status, groupName, unitBusinessType, index, pageSize)
                .compose(TransformerUtil.applyDataCardConversion(isNewUi))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // Same null-to-null mapping as the cached path, so both sources hand the
                        // base class a list of items or null.
                        if (pagerResultUserStudyUnitVo != null) {
                            return Observable.just(pagerResultUserStudyUnitVo.getItems());
                        } else {
                            return Observable.just(null);
                        }
                    }
                });
    }

    /**
     * With a filter active, the list reloads with the current filter values; without one, resource
     * types are refetched first and reset them.
     */
    private void requestRefreshData() {
        if (hasFilter) {
            getListData(true);
        } else {
            requestData();
        }
    }


    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean isAllVisible) {
        isAppBarAllVisible = isAllVisible;
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    /**
     * 被 cancel roll 事件后，刷新列表
     */
    @ReceiveEvents(name = "event_refresh_by_cancel_roll")
    public void refresByCancelRoll(String roll) {
        // A cancel-roll event only triggers a refresh; its string argument is not read.
        requestRefreshData();
    }

    /**
     * 学习状态为学习中个数变化时触发
     */
    @ReceiveEvents(name = "event_on_study_status_studying_count_changed")
    public void onStudingCuntChanged() {
        requestRefreshData();
    }


    /**
     * 筛选结果
     *
     * @param list 结果集合
     */
    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(List<FilterResult> list) {
        // Removes the sticky copy of this event so the same filter is not delivered again.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        // A null or empty result means the filter was cleared, so the values from the last
        // resource-type load come back.
        if (list == null || list.isEmpty()) {
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
            groupName = originalGroupName;
        } else {
            hasFilter = true;
            unitBusinessType = "";
            groupName = "";
            // Non-empty value and group lists are joined with commas. For example, value lists "a"
            // and "b,c" with group lists "" and "g" give unitBusinessType "a,b,c" and groupName
            // "g". Empty entries are skipped, so there is no leading comma.
            for (FilterResult result : list) {
                if (!TextUtils.isEmpty(result.getValueList())) {
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType = result.getValueList();
                    } else {
                        unitBusinessType += ("," + result.getValueList());
                    }
                }
                if (!TextUtils.isEmpty(result.getGroupList())) {
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = result.getGroupList();
                    } else {
                        groupName += ("," + result.getGroupList());
                    }
                }
            }
        }
        // Any filter change reloads from the first page.
        getListData(true);
    }

    @Override
    public void doActionByFailData(boolean refresh, List<Object> objects) {
        // The failure view replaces the list only when nothing was delivered; the spinner stops in
        // every case.
        if (objects == null || objects.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void doActionData(boolean refresh, List<Object> objects) {
        // The spinner is stopped before the state switch so it never stays running over the empty
        // view.
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        // A null or empty page shows the empty text; anything else shows the list.
        if (objects == null || objects.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // Local data comes from the cached stores through bindDefer.
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int index, int pageSize) {
        return requestStudyUnityList(index, pageSize);
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is built on each call and laid out according to isNewUi.
        return new EleStudyMineLearningIntermediary(getContext(),isNewUi);
    }


    @Override
    public int getRequestPage() {
        // Number of full pages already loaded; integer division drops a partial page. For example,
        // 25 rows with mPageSize 10 gives 2.
        if (data != null) {
            return data.size() / mPageSize;
        }
        return 0;
    }


}

/*
 * Lists the user's required courses in a swipe-to-refresh list that loads more pages, with
 * loading, empty and retry states. afterCreate first loads cached courses through bindDefer, then
 * requests server pages through requestData, and both convert study units into cards the same way.
 * The base class pulls data through getListDataByLoacl and getListDataByRemote and reports back
 * through doActionData or doActionByFailData. Those switch the state view and stop the refresh
 * spinner. Pull to refresh, retry and a required-count event all call getListData(true).
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class EleRequiredCourseFragment extends EBaseRecylerViewFragment<Object> {

    private RecyclerView mRvList;
    private SwipeRefreshLayout mSrlContainer;
    @Restore("is_new_ui")
    protected boolean isNewUi;
    private StateViewManager mStateViewManager;
    private boolean isCanPage = false;
    private boolean isAppBarAllVisible;

    private int[] status = {0,1};
    private int lastVisibleItem;


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The state manager must exist before either load starts, because the result callbacks
        // call showEmpty, showContent or showLoadFail on it.
        initView();
        initStateViewManager();
        getListDataLoacl(); // 加载本地数据
        getListData(true); // 加载服务器数据
    }

    private void initStateViewManager() {
        // The two branches differ only in the loading layout chosen for ink displays; both show
        // the loading state at once, until the first result arrives.
        if(CommonUtils.getAppInkDisplay(getActivity())){
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_compulsory_study_nodata), null)
                    .loading(R.layout.ele_mystudy_ink__loading_view)
                    .retry(new MyStudyRetryListener(this)).showShimmer(false).build();
            mStateViewManager.showLoading();
        }else{
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_compulsory_study_nodata), null)
                    .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                    .retry(new MyStudyRetryListener(this)).showShimmer(false).build();
            mStateViewManager.showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_base_required_recyclew_fragment;
    }

    public void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
        // A refresh also posts an event asking for the study status counts to be refreshed, then
        // reloads the list.
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.postEvent("event_refresh_my_study_status_count");
                getListData(true);
            }

        });
        // Load-more is on, and the no-more-data text shows when paging ends.
        initRecyclerView(new BaseEleRecylerViewFragment.LoaderConfiguration.Builder().setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data)).build(), mRvList, null);
    }

    /**
     * 懒加载本地数据
     *
     * @return
     */
    public Observable<List<Object>> bindDefer() {
        // Deferred so the store is read only on subscription, not when bindDefer is called; a
        // missing cached record maps to a null list.
        return bindLifecycle(Observable.defer(new Func0<Observable<PagerResultUserStudyUnitVo>>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call() {
                return Observable.just(MyStudyStore.get().bindRequiredCourse_nolife());
            }
        }).map(new Func1<PagerResultUserStudyUnitVo, List<Object>>() {
            @Override
            public List<Object> call(PagerResultUserStudyUnitVo requiredCourse) {
                if (requiredCourse != null) {
                    return CommonUtils.convertData(requiredCourse.getItems(), true, true, false, isNewUi);
                }
                return null;
            }
        }).compose(TransformerUtil.applyListCardConversion(isNewUi)));

    }

    public Observable<List<Object>> requestData(int pageNo, int pageSize) {
        // Fetches one page with a fixed status filter string; a null page maps to a null list, and
        // the card conversion matches bindDefer.
        return MyStudyStore.get().requestRequiredCourse(pageNo,pageSize,null, "0,1")
                .map(new Func1<PagerResultUserStudyUnitVo, List<Object>>() {
                    @Override
                    public List<Object> call(PagerResultUserStudyUnitVo studyUnitVos) {
                        if (studyUnitVos != null) {
                            return CommonUtils.convertData(studyUnitVos.getItems(), true, true, false, isNewUi);
                        }
                        return null;
                    }
                }).compose(TransformerUtil.applyListCardConversion(isNewUi));
    }

    @ReceiveEvents(name = "event_on_study_status_require_count_changed")
    private void onRequireCountChanged() {
        getListData(true);
    }

    /**
     * 显示错误状态
     *
     * @param isRefresh
     * @param data
     */
    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> data) {
        // 显示错误占位图
        if (data == null || data.size() == 0) {
            // The failure view replaces only an empty list; rows already shown stay visible and
            // only the spinner stops.
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
    }

    /**
     * 显示数据
     *
     * @param isRefresh
     * @param data
     */
    @Override
    public void doActionData(boolean isRefresh, List<Object> data) {
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
        // A null or empty result shows the no-data text set in initStateViewManager; the spinner
        // stops in either case.
        if (data == null || data.size() == 0) {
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
    public Observable<List<Object>> getListDataByRemote(int pageNo, int pageSize) {
        return requestData(pageNo, pageSize);
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(),isNewUi);
    }

    @Override
    public int getRequestPage() {
        // The next page is derived from the rows already loaded, using integer division: 25 rows
        // with a page size of 10 gives page 2, and no data gives 0.
        int page = 0;
        if(data != null) {
            page = data.size() / mPageSize;
        }
        return page;
    }



    /**
     * Holds the fragment weakly so the state view's retry listener does not keep it alive. On
     * retry it shows loading and reloads only while the fragment and its state manager still
     * exist.
     */
    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<EleRequiredCourseFragment> eleStudyMineNotStartFragment;

        public MyStudyRetryListener(EleRequiredCourseFragment eleStudyMineNotStartFragment) {
            this.eleStudyMineNotStartFragment = new WeakReference<>(eleStudyMineNotStartFragment);
        }

        @Override
        public void onRetry() {
            if (eleStudyMineNotStartFragment != null && eleStudyMineNotStartFragment.get() != null && eleStudyMineNotStartFragment.get().mStateViewManager != null) {
                eleStudyMineNotStartFragment.get().mStateViewManager.showLoading();
                eleStudyMineNotStartFragment.get().getListData(true);
            }
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    public static EleRequiredCourseFragment newInstance(boolean isRefresh, boolean isNewUi) {
        // isNewUi is assigned straight on the new instance, before any lifecycle call reads it.
        EleRequiredCourseFragment eleStudyMineNotStartFragment = new EleRequiredCourseFragment();
        eleStudyMineNotStartFragment.isNewUi = isNewUi;
        return eleStudyMineNotStartFragment;
    }
}

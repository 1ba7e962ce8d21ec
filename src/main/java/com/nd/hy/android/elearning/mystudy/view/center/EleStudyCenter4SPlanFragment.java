/*
 * Shows the paged list of study units for one context id, reloading from page zero on
 * pull-to-refresh and fetching the next page when scrolling stops on the last row. afterCreate
 * wires views, state screens and listeners, then sends the first request through the store with a
 * lifecycle-bound subscription. Results are appended to the data list the adapter was given, and a
 * failure switches either the whole screen or only the bottom row. mPageNo, isCanPage and the
 * adapter's load state together decide when another page may be requested.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.center.adapter.EleStudyCenter4SplanAdapter;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineOnClickListener;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 学习计划中的 学习中心.
 */
public class EleStudyCenter4SPlanFragment extends BaseFragment implements EleStudyMineOnClickListener {

    private static final int PAGE_SIZE = 15;
    private static final boolean isNewUi = true;

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRvList;
    private EuiSwipeRefreshLayout mSrlContainer;
    private EleStudyCenter4SplanAdapter mAdapter;

    protected PagerResultUserStudyUnitVo mEleStudyMine;
    private StateViewManager mStateViewManager;
    /**
     * Last visible adapter position, refreshed on every scroll and compared with the item count
     * when scrolling stops.
     */
    private int lastVisibleItem;
    private int mPageNo = 0;
    private boolean isCanPage = false;
    /**
     * The same list instance is handed to the adapter at construction and again in showContent, so
     * it keeps rows across pages until page zero or an empty result clears it.
     */
    private List<Object> data = new ArrayList<Object>();
    /**
     * Filled from the CONTEXT_ID argument that newInstance stores.
     */
    @Restore("CONTEXT_ID")
    private String contentId;
    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_study_center_4_splan;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        initView();
        initStateViewManager();
        initListener();
        requestData();

    }

    private void initListener() {
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at the first page, and the success handler clears the
                // old rows before adding new ones.
                mPageNo = 0;
                requestData();
            }
        });
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is requested only when scrolling stops with the last position visible and
                // the load state is 3, the value setBottomState sets when more rows may follow;
                // switching to state 0 first stops this from firing again until the response sets
                // a new state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount() && (mAdapter.getLoadState() == 3)) {
                    if (isCanPage) {
                        mAdapter.setBottomState(0);
                        mPageNo++;
                        requestData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();

            }
        });
    }

    private void requestData() {

        bindLifecycle(PagerResultUserStudyUnitVoStore.get()
                .getUserStudyList(contentId, PAGE_SIZE, mPageNo).compose(TransformerUtil.applyDataCardConversion(true)))
                .subscribe(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo eleStudyMine) {
                        // The spinner stops on both success and failure; a null result does
                        // nothing more, so the screen keeps whatever state it showed.
                        dismissRefresh();
                        mEleStudyMine = eleStudyMine;
                        if (eleStudyMine != null) {
                            if (mPageNo == 0) {
                                data.clear();
                            }
                            // Null items or a zero total shows the empty view even on a later
                            // page, and showEmpty then discards rows already loaded.
                            if (eleStudyMine.getItems() == null || eleStudyMine.getTotalCount() == 0) {
                                showEmpty();
                                return;
                            } else {
                                isCanPage = CommonUtils.isCanPage(eleStudyMine.getTotalCount(), PAGE_SIZE);
                                // setBottomState runs before showContent adds the new items, so it
                                // sees data as it was before this page.
                                setBottomState(eleStudyMine, PAGE_SIZE);
                                showContent(eleStudyMine.getItems());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissRefresh();
                        // With no rows yet the whole screen shows the retry state; otherwise only
                        // the bottom row gets state 1, which onBottomLoadMoreClick waits for.
                        // mPageNo is left as it is, so that retry asks for the same page again.
                        if (data.size() == 0) {
                            showLoadFail();
                        } else {
                            mAdapter.setBottomState(1);
                        }
                    }
                });
    }

    public void showContent(List<Object> result) {
        mStateViewManager.showContent();
        if (result != null && result.size() > 0) {
            data.addAll(result);
        }
        mAdapter.setCanPage(isCanPage);
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    public void dismissRefresh() {
        mSrlContainer.setRefreshing(false);
    }

    public void showEmpty() {
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    private void initView() {

        mSrlContainer = (EuiSwipeRefreshLayout) findViewCall(R.id.srl_container);
        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // isNewUi is a constant true, so the adapter is always built in that mode.
        mAdapter = new EleStudyCenter4SplanAdapter(getActivity(), data, this, isNewUi);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(mLinearLayoutManager);
        mRvList.setAdapter(mAdapter);
    }

    public static EleStudyCenter4SPlanFragment newInstance(String contextId) {

        EleStudyCenter4SPlanFragment eleStudyCenter4SPlanFragment = new EleStudyCenter4SPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CONTEXT_ID", contextId);
        eleStudyCenter4SPlanFragment.setArguments(bundle);
        return eleStudyCenter4SPlanFragment;

    }

    private void initStateViewManager() {
        mStateViewManager = StateViewManager.with(mSrlContainer)
                .empty(null, getString(R.string.ele_mystudy_no_data), null)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new MyStudyRetryListener(this))
                .showShimmer(false)
                .build();
        // The loading screen stays up until the first request, which afterCreate sends right after
        // this, answers.
        mStateViewManager.showLoading();
    }

    @Override
    public void onBottomLoadMoreClick() {
        if (1 == mAdapter.getLoadState()) {
            mAdapter.setBottomState(0);
            requestData();
        }
    }

    private void setBottomState(PagerResultUserStudyUnitVo eleStudyMine, int limit) {
        // With limit 15: on page zero data is empty, so 15 items against a total of 40 compare 15
        // with 40 and give state 3; on page one, 15 items plus 15 held rows give 30, still state
        // 3; a last page of 10 items fails the size test and gives state 2 while isCanPage holds.
        // When isCanPage is false the result is state 3 whatever the counts.
        if ((!eleStudyMine.getItems().isEmpty()
                && eleStudyMine.getItems().size() >= limit
                && eleStudyMine.getTotalCount() != (eleStudyMine.getItems().size() + (data.isEmpty() ? 0 : data.size())))
                || !isCanPage) {
            mAdapter.setBottomState(3);

        } else {
            mAdapter.setBottomState(2);
        }
    }

    @Override
    public void onItemClick(EleStudyListItem data) {

    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem data) {
    }

    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<EleStudyCenter4SPlanFragment> planFragmentWeakReference;

        public MyStudyRetryListener(EleStudyCenter4SPlanFragment eleStudyMineFragment) {
            this.planFragmentWeakReference = new WeakReference<>(eleStudyMineFragment);
        }

        @Override
        public void onRetry() {
            // The fragment is held weakly, so once it has been collected a retry does nothing;
            // otherwise it shows loading again and repeats the request with the current mPageNo.
            if (null != this.planFragmentWeakReference && null != this.planFragmentWeakReference.get()) {
                planFragmentWeakReference.get().mStateViewManager.showLoading();
                planFragmentWeakReference.get().requestData();
            }
        }
    }
}

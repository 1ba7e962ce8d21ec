/*
 * Shows a paged list of vouchers for one unit, filtered by status (VERIFIED 1 or UNVERIFIED 0),
 * with pull-to-refresh and load-more. mPageNo is shared state: refresh and retry reset it to 0,
 * load-more increments it, and getData reads it both to build the query and to decide whether
 * results replace or extend the list. When the server total differs from the last one seen, it is
 * posted on EventBus under an event name chosen by status.
 */
package com.nd.hy.android.enroll.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.adapter.intermediary.VerificationHistoryIntermediary;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.PagerResultUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnrollVoucherQueryParam;
import com.nd.hy.android.enroll.store.VerificationHistoryStore;
import com.nd.hy.android.enroll.utils.RecyclerViewLoadMoreUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description : 我的核销历史记录
 */
public class VerificationHistoryFragment extends BaseEnrollFragment {

    /**
     * Filled from the arguments keys UNIT_ID and STATUS.
     */
    @Restore(UNIT_ID)
    private String mUnitId;
    public static final String UNIT_ID = "unit_id";

    /**
     * Sent as the query's status filter and also used to pick which count event is posted.
     */
    public static final int VERIFIED = 1;
    public static final int UNVERIFIED = 0;

    public static final String STATUS = "status";

    @Restore(STATUS)
    private int mStatus;

    private SwipeRefreshLayout mSrlHistory;
    private RecyclerView mRvHistory;
    private StateViewManager mEnrollStateView;

    private static final int DEFAULT_PAGE_SIZE = 20;

    private VerificationHistoryIntermediary mIntermediary;

    private RecyclerViewHeaderFooterAdapter mAdapter;

    /**
     * Last total received. It starts at 0, so the first non-zero total is always posted, and it
     * decides whether more pages remain.
     */
    private int mTotal;

    /**
     * Zero-based page index. Page 0 replaces the list; any later page appends to it.
     */
    private int mPageNo = 0;

    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_verification_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initEvents();
        getData();
    }

    private void initViews() {
        mSrlHistory = (SwipeRefreshLayout) findViewCall(R.id.srl_history);
        mSrlHistory.setColorSchemeResources(R.color.color14, R.color.color17);
        mRvHistory = (RecyclerView) findViewCall(R.id.rv_history);
        mIntermediary = new VerificationHistoryIntermediary(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(getContext(), mRvHistory, mAdapter);
        mRvHistory.setLayoutManager(layoutManager);
        mRvHistory.setAdapter(mAdapter);
        mEnrollStateView = StateViewManager.with(mSrlHistory)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mEnrollStateView.showLoading();
                        // Retry restarts from the first page so the reloaded list replaces
                        // whatever was shown.
                        mPageNo = 0;
                        getData();
                    }
                })
                .build();
        mEnrollStateView.showLoading();
    }

    private void initEvents() {
        mSrlHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 0;
                getData();
            }
        });
        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page index before the request, and the response handler uses it to
                // append rather than replace.
                mPageNo++;
                getData();
            }
        });
    }

    private void getData() {
        UserEnrollVoucherQueryParam param = new UserEnrollVoucherQueryParam(
                mUnitId,
                mStatus,
                mPageNo,
                DEFAULT_PAGE_SIZE,
                true);
        VerificationHistoryStore
                .get(param)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<PagerResultUserEnrollVoucherVo>() {
                            @Override
                            public void call(PagerResultUserEnrollVoucherVo pagerResultUserEnrollVoucherVo) {
                                mSrlHistory.setRefreshing(false);
                                // A null result or a zero total clears the list, shows the empty
                                // state and sets bottom state 4.
                                if (pagerResultUserEnrollVoucherVo == null ||
                                        pagerResultUserEnrollVoucherVo.getTotal() == 0) {
                                    mEnrollStateView.showEmpty();
                                    mIntermediary.setData(null);
                                    mAdapter.notifyDataSetChanged();
                                    mRvLoadMoreUtil.setBottomState(4);
                                    return;
                                }
                                mEnrollStateView.showContent();
                                List<UcUserEnrollVoucherVo> list = pagerResultUserEnrollVoucherVo.getItems();

                                // Example: on the first load mTotal is 0 and the server reports
                                // 35, so 35 is stored and posted. A later refresh that still
                                // reports 35 posts nothing.
                                if (pagerResultUserEnrollVoucherVo.getTotal() != mTotal) {
                                    mTotal = pagerResultUserEnrollVoucherVo.getTotal();
                                    if (mStatus == VerificationHistoryFragment.VERIFIED) {
                                        EventBus.postEvent("e_enroll_event_refresh_verified_num", mTotal);
                                    } else {
                                        EventBus.postEvent("e_enroll_event_refresh_unverified_num", mTotal);
                                    }
                                }

                                // A page with no items, while the total is non-zero, leaves the
                                // list and the bottom state unchanged.
                                if (list != null && list.size() > 0) {
                                    if (mPageNo == 0) {
                                        showLatestHistory(list);
                                    } else {
                                        showMoreHistory(list);
                                    }

                                    // Example: with a total of 35, page 0 yields 20 items, and
                                    // since 20 < 35 the state is 3. Page 1 then appends 15, and
                                    // since 35 ≥ 35 the state is 2.
                                    if (mIntermediary.getItemCount() >= mTotal) {
                                        mRvLoadMoreUtil.setBottomState(2);
                                    } else {
                                        mRvLoadMoreUtil.setBottomState(3);
                                    }
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // ErrorHandlerUtil picks the error view from the throwable. The
                                // refresh spinner is stopped on both success and failure.
                                ErrorHandlerUtil.handlerErrorView(throwable, mEnrollStateView);
                                mSrlHistory.setRefreshing(false);
                            }
                        }
                );

    }

    // 显示最新列表
    private void showLatestHistory(List<UcUserEnrollVoucherVo> list) {
        mIntermediary.setData(list);
        mAdapter.notifyDataSetChanged();
        // A fresh first page scrolls back to the top.
        mRvHistory.scrollToPosition(0);
    }

    // 更多列表
    private void showMoreHistory(List<UcUserEnrollVoucherVo> list) {
        // Appends to the items already shown, so earlier pages stay in the list.
        mIntermediary.addData(list);
        mAdapter.notifyDataSetChanged();
    }
}

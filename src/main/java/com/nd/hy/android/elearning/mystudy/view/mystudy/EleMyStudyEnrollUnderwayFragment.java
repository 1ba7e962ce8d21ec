/*
 * Shows registrations from PagerResultRegistrationsStore for status 4, a page of 15 at a time, in
 * a RecyclerView inside a swipe-refresh layout and a NestedScrollView. Results from two sources go
 * through showContent: the store's bound list stream subscribed in bindDefer, and page requests
 * made by requestData. Load-more, refresh, retry, the enrolling-count event and a successful
 * cancel all set pageNo and call requestData. pageNo, mDataList and the adapter's bottom state are
 * shared across these paths. A long press opens a confirm dialog, and confirming it cancels that
 * unit's registration and reloads from page 0.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineEnrollUnderwayAdapter;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 我的学习 - 正在报名
 */
public class EleMyStudyEnrollUnderwayFragment extends BaseStudyTabFragment
        implements EleStudyMineOnClickListener, SwipeRefreshLayout.OnRefreshListener, EleStudyMineEnrollUnderwayAdapter.IOnLongClick{

    private SimpleHeader mHeaderView;
    private EuiSwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvObligations;
    private NestedScrollView mNsVContainer;

    private EleStudyMineEnrollUnderwayAdapter mAdapter;
    private StateViewManager mStateViewManager;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Passed unchanged as the filter to both bindList and getRegistrations, and never changed in
     * this class.
     */
    private int status = 4;
    /**
     * Page index sent to the store, starting at 0. When it is 0, showContent clears mDataList
     * before adding the result, so a page-0 load replaces the list.
     */
    private int pageNo = 0;
    /**
     * Derived from the total count with ceiling division: a total of 31 with pageSize 15 gives 31
     * / 15 + 1 = 3, and a total of 30 gives 2.
     */
    private int maxPage = 0;
    private int pageSize = 15;
    /**
     * Load-more fires only when both are set: lastVisibleItem from onScrolled and isScrollToBottom
     * from the NestedScrollView listener.
     */
    private int lastVisibleItem;
    private boolean isScrollToBottom;

    /**
     * Holds every page loaded since the last reset, and the same list object is handed to the
     * adapter on each update.
     */
    private List<Registration> mDataList = new ArrayList<>();
    /**
     * Read only once, when initListView builds the adapter, so a later change does not reach that
     * adapter.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;

    /**
     * Computed by CommonUtils from the total count and pageSize. setBottomState also reads it, so
     * it must be updated before that call.
     */
    private boolean isCanPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment_enroll_underway;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters: views must be found before the state manager wraps mRvObligations,
        // the state manager must exist before initListView calls showContent, and the adapter must
        // exist before initEvents registers the long-click listener on it.
        initView();
        initStateViewManager();
        initListView();
        initEvents();

        bindDefer();

        requestData();
    }

    private void initStateViewManager() {
        mStateViewManager = StateViewManager.with(mRvObligations)
                .empty(null, getString(R.string.ele_mystudy_mine_not_start_nodata), null)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new MyStudyRetryListener(this))
                .showShimmer(false)
                .build();
        mStateViewManager.showLoading();
    }

    private void bindDefer() {
        // defer calls the store's bindList only when bindLifecycle subscribes, so no store call is
        // made while the observable is built.
        Observable<PagerResultRegistrations> observable = Observable.defer(new Func0<Observable<PagerResultRegistrations>>() {
            @Override
            public Observable<PagerResultRegistrations> call() {
                return PagerResultRegistrationsStore
                        .get()
                        .bindList(status);
            }
        });

        bindLifecycle(observable).subscribe(new Action1<PagerResultRegistrations>() {
            @Override
            public void call(PagerResultRegistrations registrations) {
                showContent(registrations);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors on this stream go to showMessage only, without the fail-state or spinner
                // handling that requestData performs.
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Requests the page at the current pageNo, so callers set pageNo before calling. Success goes
     * to showContent.
     */
    private void requestData() {
        bindLifecycle(PagerResultRegistrationsStore
                .get()
                .getRegistrations(pageSize, pageNo, status))
                .subscribe(new Action1<PagerResultRegistrations>() {
                    @Override
                    public void call(PagerResultRegistrations registrations) {
                        showContent(registrations);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable.getMessage());

                        // With nothing loaded yet, the full-screen fail view is shown and its
                        // retry calls requestData. Otherwise a footer in state 0 moves to state 1,
                        // which onBottomLoadMoreClick retries from. pageNo is not rolled back, so
                        // the same page is requested again.
                        if (mDataList.size() == 0) {
                            mStateViewManager.showLoadFail();
                        } else if (mAdapter.getLoadState() == 0) {
                            mAdapter.setBottomState(1);
                        }

                        // Stops the pull-to-refresh spinner on failure too, or it would keep
                        // spinning after a failed refresh.
                        if (mSrlContainer.isRefreshing()) {
                            mSrlContainer.setRefreshing(false);
                        }
                    }
                });
    }

    private void showContent(PagerResultRegistrations registrations) {
        if (mRvObligations.getVisibility() == View.GONE) {
            mRvObligations.setVisibility(View.VISIBLE);
        }
        if (mStateViewManager != null) {

            if (mSrlContainer.isRefreshing()) {
                mSrlContainer.setRefreshing(false);
            }

            // On page 0 the old items are dropped even if the response is empty, and the empty
            // view then shows because mDataList has no items.
            if (pageNo == 0) {
                mDataList.clear();
            }

            // A null or empty result shows the empty view only when nothing is loaded. If earlier
            // pages are loaded, the list and the footer state stay as they were.
            if (registrations != null && !registrations.getItems().isEmpty()) {
                mStateViewManager.showContent();

                if (registrations.getTotalCount() % pageSize == 0) {
                    maxPage = registrations.getTotalCount() / pageSize;
                } else {
                    maxPage = (registrations.getTotalCount() / pageSize) + 1;
                }

                // Items are appended before isCanPage and setBottomState run, because
                // setBottomState compares the total count with the updated mDataList size.
                mDataList.addAll(registrations.getItems());
                isCanPage = CommonUtils.isCanPage(registrations.getTotalCount(), pageSize);
                setBottomState(registrations, pageSize);
                mAdapter.setData(mDataList);
                mAdapter.setCanPage(isCanPage);
                mAdapter.notifyDataSetChanged();
            } else {
                if (mDataList.size() == 0) {
                    mStateViewManager.showEmpty();
                }
            }
        }
    }

    /**
     * For a full page, the state is 3 only when more items remain or isCanPage is false. With a
     * total of 40 and pageSize 15, the first page gives 15 items, 40 != 15, so the state is 3. The
     * third page returns 10 items, fewer than 15, so the state is 2.
     */
    private void setBottomState(PagerResultRegistrations registrations, int pageSize) {
        if (!registrations.getItems().isEmpty()) {
            if (registrations.getItems().size() >= pageSize) {

                if (registrations.getTotalCount() != mDataList.size() || !isCanPage) {
                    mAdapter.setBottomState(3);
                } else {
                    mAdapter.setBottomState(2);
                }

            } else {
                mAdapter.setBottomState(2);
            }
        } else {
            mAdapter.setBottomState(2);
        }
    }

    private void initEvents() {
        mSrlContainer.setOnRefreshListener(this);

        mRvObligations.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more needs three things at once: scrolling has stopped, the last adapter
                // position is visible, and the outer NestedScrollView is at its bottom. Only a
                // footer in state 3 triggers a request, which moves it to state 0 first so a
                // repeated idle event does not request the same page again.
                if (RecyclerView.SCROLL_STATE_IDLE == newState &&
                        lastVisibleItem + 1 == mAdapter.getItemCount() &&
                        isScrollToBottom) {
                    if (mAdapter.getLoadState() == 3) {
                        mAdapter.setBottomState(0);
                        // Incremented before requestData because the request reads pageNo.
                        pageNo++;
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

        mNsVContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The offset equals the child's height minus the container's height only when the
                // container is scrolled fully down. Any other offset clears the flag.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    isScrollToBottom = true;
                } else {
                    isScrollToBottom = false;
                }

            }
        });

        mAdapter.setiOnLongClick(this);
    }

    private void initListView() {
        mStateViewManager.showContent();

        // The adapter gets this fragment as its click listener and the value of isNewUi at this
        // moment.
        mAdapter = new EleStudyMineEnrollUnderwayAdapter(getActivity(), this, isNewUi);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRvObligations.setLayoutManager(mLinearLayoutManager);
        mRvObligations.setHasFixedSize(true);
        mRvObligations.setAdapter(mAdapter);
    }

    private void initView() {
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
        mSrlContainer = (EuiSwipeRefreshLayout) findViewCall(R.id.ele_esrl_obligations);
        mRvObligations = (RecyclerView) findViewCall(R.id.ele_rv_obligations);
        mNsVContainer = (NestedScrollView) findViewCall(R.id.ns_container);
    }

    public static EleMyStudyEnrollUnderwayFragment newInstance(){
        return new EleMyStudyEnrollUnderwayFragment();
    }

    @Override
    public void onItemClick(EleStudyListItem item) {
    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem item) {
    }

    @Override
    public void onBottomLoadMoreClick() {
        // Retries only from state 1, which is set after a failed request. pageNo was not changed
        // by the failure, so the same page is fetched again.
        if (1 == mAdapter.getLoadState()) {
            mAdapter.setBottomState(0);
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from page 0 and posts a count-refresh event, which is a different event name
        // from the one onEnrollingCountChanged listens for.
        requestRefreshData();
        //主动刷新"正在报名"计数显示
        EventBus.postEvent("event_refresh_my_study_status_count");
    }

    private void requestRefreshData() {
        // Resetting pageNo makes showContent clear mDataList, so the reload replaces the list
        // instead of appending to it.
        pageNo = 0;
        requestData();
    }

    @Override
    public void onLongClick(String unitId) {
        showCancleDialog(unitId);
    }

    private void showCancleDialog(final String unitId) {
        // The dialog is built through this builder and shown by ViewUtil.safeShowDialogFragment
        // under CommonConfirmDlg.TAG.
        ViewUtil.IDialogBuilder dialogBuilder = new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getCancelConfirmDlg(unitId);
            }
        };
        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), dialogBuilder, CommonConfirmDlg.TAG);
    }

    private CommonConfirmDlg getCancelConfirmDlg(final String unitId) {
        final CommonConfirmDlg cancelConfirmDlg = new CommonConfirmDlg();
        cancelConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                cancelConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                // The right button starts the cancel request and then dismisses the dialog. The
                // left button only dismisses it.
                requestForCancel(unitId);
                cancelConfirmDlg.dismiss();
            }
        });
        return cancelConfirmDlg;
    }

    private void requestForCancel(String unitId){
        bindLifecycle(PagerResultRegistrationsStore
                .get()
                .cancelRegister(unitId))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // After a successful cancel, the list reloads from page 0 and the
                        // count-refresh event is posted so the displayed count can update. A
                        // failure only shows a snackbar and leaves the list as it is.
                        pageNo = 0;
                        EventBus.postEvent("event_refresh_my_study_status_count");
                        requestData();
                        Toast.makeText(
                                getActivity(),
                                getString(R.string.ele_mystudy_mine_cancle_signup_success),
                                Toast.LENGTH_LONG).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable.getMessage());
                    }
                });
    }

    /**
     * "报名中"数量变化时刷新列表
     */
    @ReceiveEvents(name = "event_on_study_status_enrolling_count_changed")
    public void onEnrollingCountChanged() {
        // Reloads from page 0 whenever this event is received.
        requestRefreshData();
    }

    private static class MyStudyRetryListener implements RetryListener {

        /**
         * Held weakly so the state view manager's retry listener does not keep the fragment
         * reachable.
         */
        private WeakReference<EleMyStudyEnrollUnderwayFragment> eleMyStudyEnrollUnderwayFragment;

        public MyStudyRetryListener(EleMyStudyEnrollUnderwayFragment fragment) {
            eleMyStudyEnrollUnderwayFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onRetry() {
            // Does nothing once the fragment has been collected. Otherwise it shows the loading
            // view and requests the current pageNo again.
            if (eleMyStudyEnrollUnderwayFragment != null && eleMyStudyEnrollUnderwayFragment.get() != null) {
                eleMyStudyEnrollUnderwayFragment.get().mStateViewManager.showLoading();
                eleMyStudyEnrollUnderwayFragment.get().requestData();
            }
        }
    }

}

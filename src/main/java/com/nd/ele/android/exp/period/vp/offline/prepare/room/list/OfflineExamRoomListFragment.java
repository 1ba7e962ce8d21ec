/*
 * Shows a paged, pull-to-refresh list of the rooms of one offline exam, with a tip bar about room
 * choice and a status filter popup. afterCreate builds the views, listeners and tip, then a
 * presenter that loads pages and reports back through the View methods below (showLeastRooms,
 * showMoreRooms, setRecyclerViewBottomState and the loading, empty and error callbacks). Rows are
 * drawn by OfflineExamRoomListIntermediay, which is wrapped in a header/footer adapter. The exam
 * detail and the filter status mEnrollStatus are shared with the intermediary and the presenter,
 * and two event-bus events can change them later: one opens the filter, and one replaces the exam
 * detail and restarts loading.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.DisplayCutoutUtils;
import com.nd.ele.android.exp.common.utils.RecyclerViewLoadMoreUtil;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.ele.android.exp.period.vp.model.AppBarExpendedEventObject;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;
import com.nd.ele.android.exp.period.widget.OfflineExamRoomStatusFilter;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;

import java.util.List;

public class OfflineExamRoomListFragment extends PeriodBaseFragment implements
        OfflineExamRoomListContract.View {

    /***传入数据key*/
    public static final String ARGUMENTS_OFFLINE_EXAM_DETAIL = "offline_exam_detail";
    /**
     * Uses the same key that getInstance writes into the arguments; refreshOfflineExamDetail may
     * replace it later, and it can be null, so refreshTipView checks it first.
     */
    @Restore(ARGUMENTS_OFFLINE_EXAM_DETAIL)
    private OfflineExamDetail mOfflineExamDetail;


    private RelativeLayout mRlTip;
    private TextView mTvRoomTip;
    private SwipeRefreshLayout mSrlScreeningList;
    private RecyclerView mRvScreeningList;

    private LoadingAndTipView mLoadingAndTipView;

    /**
     * Calls loadMoreData when the list is scrolled to its end, and shows the footer state that the
     * presenter sets through setRecyclerViewBottomState.
     */
    private RecyclerViewLoadMoreUtil mRecyclerViewLoadMoreUtil;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;


    /**
     * Holds the room rows; every list change goes through it and is followed by
     * notifyDataSetChanged on the wrapping adapter.
     */
    private OfflineExamRoomListIntermediay mOfflineExamRoomListIntermediay;
    private OfflineExamRoomListPresenter mPresenter;


    /**
     * The detail is stored as a Serializable argument, so it can be read back after the fragment
     * is recreated.
     */
    public static OfflineExamRoomListFragment getInstance(OfflineExamDetail offlineExamDetail) {
        OfflineExamRoomListFragment roomListFragment = new OfflineExamRoomListFragment();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENTS_OFFLINE_EXAM_DETAIL, offlineExamDetail);
        roomListFragment.setArguments(bundle);

        return roomListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_fragment_room_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // The filter must be set before initPresenter, because the presenter constructor receives
        // it; -1 is the value before any choice in the filter popup.
        mEnrollStatus = -1;

        // initViews has to run first, since initListener and refreshTipView use the views and
        // helpers it creates; the listeners read mPresenter only when they fire, so the presenter
        // can be created last.
        initViews();
        initListener();
        refreshTipView();

        initPresenter();

    }


    private void initViews() {

        mRlTip = (RelativeLayout) findView(R.id.rl_tip);
        mTvRoomTip = (TextView) findView(R.id.tv_tip);
        mSrlScreeningList = (SwipeRefreshLayout) findView(R.id.srl_screening_list);
        mRvScreeningList = (RecyclerView) findView(R.id.rv_screening_list);

        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mOfflineExamRoomListIntermediay = new OfflineExamRoomListIntermediay(getActivity());
        mOfflineExamRoomListIntermediay.setOfflineExamDetail(mOfflineExamDetail);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        // The adapter and the RecyclerView share one LinearLayoutManager instance.
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mOfflineExamRoomListIntermediay);
        mRecyclerViewLoadMoreUtil = new RecyclerViewLoadMoreUtil(getActivity(), mRvScreeningList, mRecyclerViewHeaderFooterAdapter);

        mRvScreeningList.setLayoutManager(linearLayoutManager);
        mRvScreeningList.setAdapter(mRecyclerViewHeaderFooterAdapter);

        mSrlScreeningList.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
    }


    private void initListener() {


        // A pull gesture reloads the first page through loadLeastData instead of appending.
        mSrlScreeningList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadLeastData();
            }
        });

        mRecyclerViewLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData();
            }
        });
    }

    private void initPresenter() {

        FragmentActivity fragmentActivity = getActivity();

        // Without an attached activity no presenter is created, which is why onDestroy and the
        // retry handler check it for null.
        if (fragmentActivity != null) {
            mPresenter = new OfflineExamRoomListPresenter(fragmentActivity, this, getDataLayer(), mOfflineExamDetail, mEnrollStatus);
            mPresenter.start();
        }


    }


    /**
     * 设置考场开关状态
     */
    private void refreshTipView() {
        if (mOfflineExamDetail != null) {
            // The tip shows only when more than one room is enabled, e.g. 3 rooms shows it and 1
            // hides it; its text depends on whether several rooms may be chosen. A null detail
            // leaves the tip as the layout set it.
            if (mOfflineExamDetail.getEnableRoomCount() > 1) {

                if (mRlTip != null) {
                    mRlTip.setVisibility(View.VISIBLE);
                }

                if (mTvRoomTip != null) {
                    if (mOfflineExamDetail.getIsAllowRoomMultipleChoose()) {
                        mTvRoomTip.setText(R.string.ele_exp_ped_allow_multiple_room_tip);
                    } else {
                        mTvRoomTip.setText(R.string.ele_exp_ped_not_allow_multiple_room_tip);
                    }
                }

            } else {
                if (mRlTip != null) {
                    mRlTip.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 筛选状态
     */
    private int mEnrollStatus;

    /**
     * 显示状态过滤枚举
     *
     * @param anchor 对齐View
     */
    @ReceiveEvents(name = "ele_exp_ped_show_status_picker")
    private void showStatusPicker(final View anchor) {
        // Asks for the app bar to collapse and puts the popup code in a Runnable inside the event,
        // so the popup is built only when whoever handles that event runs it.
        EventBus.postEvent("ele_exp_ped_set_app_bar_expended", new AppBarExpendedEventObject(false, new Runnable() {
            @Override
            public void run() {
                // The popup gets the current filter so it can mark the chosen status.
                final OfflineExamRoomStatusFilter popupWindow = new OfflineExamRoomStatusFilter(getContext(), mEnrollStatus);
                popupWindow.setOnStatusChangedListener(new OfflineExamRoomStatusFilter.OnStatusChangedListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        // Picking the status already in force does nothing; a new one is stored,
                        // the refresh spinner is shown and the presenter reloads with it.
                        if (mEnrollStatus != status) {
                            mEnrollStatus = status;
                            mSrlScreeningList.setRefreshing(true);
                            mPresenter.refreshStatus(status);
                        }
                    }
                });

                popupWindow.setAnimationStyle(0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Tells listeners the picker is closed by posting false under its own
                        // event name.
                        EventBus.postEvent("ele_exp_ped_status_picker_dismiss", false);
                    }
                });
                adapterApiV24ForShowAsDropDown(popupWindow, anchor, 0);
            }
        }));
    }

    /**
     * 兼容
     * api24 弹窗时显示bug
     *
     * @param popupWindow
     * @param anchor
     * @param yOffset
     */
    private void adapterApiV24ForShowAsDropDown(PopupWindow popupWindow, View anchor, int yOffset) {
        if (popupWindow == null) {
            return;
        }
        if (anchor == null) {
            return;
        }

        // On API 24 and later the popup height is set to the space between the anchor's bottom and
        // the screen bottom, plus the offset: on a 1920-pixel screen with the anchor's bottom at
        // 400 and offset 0, the height is 1520. A cutout screen adds the status bar height. Below
        // API 24 the popup keeps its own height.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + Math.abs(yOffset);
            FragmentActivity activity = getActivity();
            if (activity != null && DisplayCutoutUtils.isCutoutScreen(activity)) {
                //适配刘海屏
                height += DisplayCutoutUtils.getStatusBarHeight(activity);
            }

            popupWindow.setHeight(height);
        }
        // Opens the popup under the anchor with no x shift and the given y offset.
        popupWindow.showAsDropDown(anchor, 0, yOffset);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when no activity was attached during afterCreate.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void showLeastRooms(List<OfflineExamRoomAggregatedItem> offlineExamRoomAggregatedItems) {
        // Replaces the whole row list with the first page and redraws the adapter.
        mOfflineExamRoomListIntermediay.setItems(offlineExamRoomAggregatedItems);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreRooms(List<OfflineExamRoomAggregatedItem> offlineExamRoomAggregatedItems) {
        // A null or empty page is ignored, so nothing is appended and no redraw happens.
        if (offlineExamRoomAggregatedItems == null || offlineExamRoomAggregatedItems.isEmpty()) {
            return;
        }

        mOfflineExamRoomListIntermediay.addItems(offlineExamRoomAggregatedItems);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the room rows held by the intermediary, not the header or footer.
        return mOfflineExamRoomListIntermediay.getItemCount();
    }

    @Override
    public void setRecyclerViewBottomState(int bottomState) {
        mRecyclerViewLoadMoreUtil.setBottomState(bottomState);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        mSrlScreeningList.setRefreshing(active);
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry runs start() again, the same call that did the first load.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            mLoadingAndTipView.showEmpty(getString(R.string.ele_exp_ped_room_empty));
        } else {
            // Hiding the empty state uses the same dismiss call as hiding the loading view.
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    /**
     * 刷新离线考试详细信息
     *
     * @param offlineExamDetail 离线考试信息
     */
    @ReceiveEvents(name = "ele_exp_ped_refresh_room_list")
    private void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        // Clears events stored under this name, so the same detail is not handled a second time.
        EventBus.clearStickyEvents("ele_exp_ped_refresh_room_list");

        // The new detail goes to the intermediary, for row status and the detail screen, and to
        // the presenter, which then restarts loading; the tip bar is not redrawn here.
        mOfflineExamDetail = offlineExamDetail;
        if (mOfflineExamRoomListIntermediay != null) {
            mOfflineExamRoomListIntermediay.setOfflineExamDetail(mOfflineExamDetail);
        }

        if (mPresenter != null) {
            mPresenter.setOfflineExamDetail(mOfflineExamDetail);
            mPresenter.start();
        }
    }


}

/*
 * Lists the segments of one replay in a two-column pull-to-refresh grid embedded in its host
 * screen. The replay ID from the fragment arguments drives a ReplaySegmentPresenter created once
 * the view exists. The first page is requested at once from offset 0, and later pages from the
 * count already loaded. Full lists replace the adapter data and re-arm paging, appended pages
 * extend it, and notifyNoMore stops paging. The host activity learns whether the list has items
 * and which segment was tapped, and the tapped segment becomes the adapter's highlighted item.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.ReplaySegmentContract;
import com.nd.sdp.live.core.list.presenter.imp.ReplaySegmentPresenter;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.base.pullrefresh.EndOnScrollListener;
import com.nd.sdp.live.impl.base.pullrefresh.PullRefreshAdapter;
import com.nd.sdp.live.impl.base.pullrefresh.PullRefreshFragment;
import com.nd.sdp.live.impl.list.adapter.ReplaySegmentListAdapter;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;
import com.nd.sdp.live.impl.play.infs.ISegmentFragmentCallback;

import java.util.ArrayList;
import java.util.List;

public class ReplaySegmentFragment extends PullRefreshFragment implements ReplaySegmentContract.View,
        ISegmentFragmentCallback {
    private static final String KEY_REPLAY_ID = "KEY_REPLAY_ID";
    private ReplaySegmentContract.Presenter presenter;
    private String replayID;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Null unless the activity implements the interface, in which case empty-state and tap
     * notifications are skipped.
     */
    private ISegmentActivityCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ISegmentActivityCallback) {
            callback = (ISegmentActivityCallback) activity;
        }
    }

    public static ReplaySegmentFragment newInstance(String replayID) {
        ReplaySegmentFragment segmentListFragment = new ReplaySegmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REPLAY_ID, replayID);
        segmentListFragment.setArguments(bundle);
        return segmentListFragment;
    }


    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        // The replay ID is read before the base setup runs, and the presenter is created before
        // onRefresh, which calls it at once.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_REPLAY_ID)) {
                replayID = getArguments().getString(KEY_REPLAY_ID);
            }
        }
        super.onViewCreated(contentView, savedInstanceState);
        presenter = new ReplaySegmentPresenter(replayID, this);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Cancels a page request still in flight, so its result cannot reach the destroyed view.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.live_fragment_live_replay_segment;
    }

    @Override
    public int getRecycleViewId() {
        return R.id.rcList;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.srList;
    }

    @Override
    public PullRefreshAdapter getAdapter() {
        ArrayList<ReplaySegment> list = new ArrayList<>();
        // The adapter starts empty; rows arrive only through setData and addData.
        return new ReplaySegmentListAdapter(act, this, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        return mGridLayoutManager;
    }

    @Override
    public void initEndOnScrollListener() {
        // Relies on mGridLayoutManager having been created by getLayoutManager first; otherwise
        // the listener receives null.
        mEndOnScrollListener = new EndOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalScrolled, RecyclerView recyclerView) {
                // The next page's offset equals the loaded count, for example 40 after two pages
                // of 20.
                int curIndex = adapter.getDataSize();
                presenter.requestSegmentList(curIndex);
            }
        };
    }

    @Override
    public void onRefresh() {
        presenter.requestSegmentList(0);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public boolean canOperateView() {
        return !isDetached();
    }

    @Override
    public void requestListError() {
        RemindUtils.instance.showMessage(act, "request fail!");
    }

    @Override
    public void setSegmentList(List<ReplaySegment> segmentList) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setData(segmentList);
        mEndOnScrollListener.resetState();
        // Removing before adding registers the listener once even if notifyNoMore had detached it,
        // so paging resumes after a refresh.
        mRecycleView.removeOnScrollListener(mEndOnScrollListener);
        mRecycleView.addOnScrollListener(mEndOnScrollListener);
        if (callback != null) {
            // Passes true when the list holds at least one segment, and false for a null or empty
            // list.
            callback.notifyDataIsEmpty(segmentList != null && segmentList.size() != 0);
        }
    }

    @Override
    public void addSegmentList(List<ReplaySegment> segmentList) {
        adapter.addData(segmentList);
        mSwipeRefreshLayout.setRefreshing(false);
        mEndOnScrollListener.resetState();
    }

    @Override
    public void notifyNoMore() {
        if (adapter != null) {
            adapter.setHasMoreData(false);
            adapter.notifyDataSetChanged();
        }
        // Detaching stops further page requests until the next full list arrives.
        mRecycleView.removeOnScrollListener(mEndOnScrollListener);
    }

    @Override
    public void onDisplayInnerItemClick(ReplaySegment replaySegment) {
        if (callback != null) {
            callback.onDisplayInnerItemClick(replaySegment);
        }
        // The focus moves to the tapped segment after the host is told, and it moves even when no
        // host callback exists.
        if (adapter instanceof  ReplaySegmentListAdapter) {
            ((ReplaySegmentListAdapter) adapter).setFocusItemID(replaySegment.getSegment_id());
        }
    }

}

/*
 * Shows the viewing history as a paged vertical list, driven by a presenter that calls back into
 * the View methods here. onViewCreated wires up the list, pull-to-refresh and the endless-scroll
 * listener, then asks the presenter for the first page. setListData replaces the adapter with
 * fresh data, addListData appends further pages and setNoMoreData stops paging. The scroll
 * listener is attached only once data has arrived and is detached when the presenter reports the
 * end, so page requests never run ahead of the first page or past the last.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.ILiveAndReplayHistroyListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.LiveAndReplayHistroyListPresenter;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.LiveHistroyAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;

import java.util.List;

/**
 * 观看历史（直播、回看两个并一个）
 */
public class LiveHistroyListFragment extends BaseFragment implements ILiveAndReplayHistroyListPresenter.View {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mlinearLayoutManager;
    private RecyclerView recyclerView;
    private LiveHistroyAdapter mLiveHistroyAdapter;
    private View layoutEmpty;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Built in the field initializer, so the presenter exists before any lifecycle callback, with
     * this fragment passed as its view.
     */
    public ILiveAndReplayHistroyListPresenter iLiveAndReplayHistroyListPresenter = new LiveAndReplayHistroyListPresenter(this);


    public static LiveHistroyListFragment newInstance() {
        LiveHistroyListFragment fragment = new LiveHistroyListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvBroadcast);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        // The layout manager must exist before initScrollEndless runs, because that method hands
        // it to the endless-scroll listener.
        mlinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mlinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(act));
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        // Runs last, so any result from the first request reaches views that are already fully set
        // up.
        initPara(savedInstanceState);
    }


    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        TextView tvEmptyOne = (TextView) layoutEmpty.findViewById(R.id.tv_empty_one);
        ivEmpty.setBackgroundResource(R.drawable.live_not_icon_hist);
        tvEmpty.setText(R.string.live_not_record_of_viewing);

    }

    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color7), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                iLiveAndReplayHistroyListPresenter.getLiveHistroyList();
            }
        });

    }

    private void initScrollEndless() {
        // The listener is only built here and is first attached in setListData, so no load-more
        // can fire before the first page has been shown.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mlinearLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int allItemCount, RecyclerView view) {
                iLiveAndReplayHistroyListPresenter.getMoreLiveHistroyList(current_page);
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPara(@Nullable Bundle savedInstanceState) {
        iLiveAndReplayHistroyListPresenter.getLiveHistroyList();

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void setListData(List<VideoLiveBroadcast> list, long current_time) {
        // Each full load builds a new adapter instead of updating the old one, which discards any
        // pages that were appended before.
        mLiveHistroyAdapter = new LiveHistroyAdapter(getContext(), list);
        mLiveHistroyAdapter.setServerTime(current_time);
        recyclerView.setAdapter(mLiveHistroyAdapter);
        // Resetting, then removing before adding, leaves exactly one registration of the listener,
        // whether or not an earlier load or setNoMoreData left it attached.
        mEndlessRecyclerOnScrollListener.resetState();
        recyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        // A null or zero-length list shows the empty placeholder over the list.
        if (list == null || list.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addListData(List<VideoLiveBroadcast> videoLiveBroadcasts, long currentServerTime) {
        // This method needs setListData to have created the adapter first. The server time is
        // refreshed together with the appended rows.
        mLiveHistroyAdapter.setServerTime(currentServerTime);
        mLiveHistroyAdapter.addData(videoLiveBroadcasts);
    }

    @Override
    public void setNoMoreData() {
        // The presenter may report the end before any list exists, hence the null check. The
        // listener is detached either way, so scrolling requests no pages until the next
        // setListData reattaches it.
        if (mLiveHistroyAdapter != null) {
            mLiveHistroyAdapter.setHasMoreData(false);
            mLiveHistroyAdapter.notifyDataSetChanged();
        }
        recyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable e) {
        Toast.makeText(act, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is going away once the fragment's own teardown has run.
        iLiveAndReplayHistroyListPresenter.onDestroy();
    }

    public boolean getListSizeIsZero(){
        // Returns true when nothing is shown: no adapter yet, a null list or an empty one.
        if(mLiveHistroyAdapter == null || mLiveHistroyAdapter.getmVideoLiveBroadcasts() == null || mLiveHistroyAdapter.getmVideoLiveBroadcasts().size() == 0){
            return true;
        }
        return false;
    }
}

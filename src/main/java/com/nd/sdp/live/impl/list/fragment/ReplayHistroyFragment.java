/*
 * Shows the user's replay viewing history in a pull-to-refresh list that loads more pages as it
 * scrolls. The presenter built in the constructor fetches the first page when the view is created
 * and on each pull-down. It then calls setListData to replace the adapter, addListData to append a
 * page and setNoMoreData to stop paging, and it drives the spinner through setRefreshing and
 * refreshComplete. The scroll listener is detached when paging ends and re-attached with its page
 * count reset on the next full load.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.IReplayHistroyPresenter;
import com.nd.sdp.live.core.list.presenter.imp.ReplayHistroyPresenterlmpl;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ReplayHistroyAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;

import java.util.List;

public class ReplayHistroyFragment extends BaseFragment implements IReplayHistroyPresenter.View {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mlinearLayoutManager;
    private ReplayHistroyAdapter mReplayHistroyAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private View layoutEmpty;
    /**
     * Public and created in the constructor, so it outlives view recreation and is released only
     * in onDestroy.
     */
    public ReplayHistroyPresenterlmpl replayHistroyPresenterlmpl;

    public static ReplayHistroyFragment newInstance() {
        ReplayHistroyFragment fragment = new ReplayHistroyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public ReplayHistroyFragment() {
        replayHistroyPresenterlmpl = new ReplayHistroyPresenterlmpl(this);
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @UiThread
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    /**
     * The layout manager must be set up before initScrollEndless hands it to the scroll listener.
     * That listener must exist before initPara's load can reach setListData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcvBroadcast);
        mlinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mlinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act));
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initPara(savedInstanceState);
    }

    private void initPara(Bundle savedInstanceState) {
        replayHistroyPresenterlmpl.getReplayHistroyList();
    }

    private void initScrollEndless() {
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mlinearLayoutManager){

            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                replayHistroyPresenterlmpl.getMoreReplayHistroyList(current_page);
            }
        };
    }

    private void initRefresh() {
        // The second spinner colour differs from the other three. A pull-down always reloads from
        // the first page.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14), getResources().getColor(R.color.color7), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        replayHistroyPresenterlmpl.getReplayHistroyList();
                    }
                }
        );
    }

    /**
     * Sets up the history-specific icon and text of the shared empty layout, which setListData
     * shows or hides.
     */
    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView iVEmpty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        TextView tvEmptyOne = (TextView) layoutEmpty.findViewById(R.id.tv_empty_one);
        iVEmpty.setBackgroundResource(R.drawable.live_not_icon_hist);
        tvEmpty.setText(R.string.live_not_record_of_viewing);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void setListData(@NonNull List<ReplayEntity> replayHistroyLists) {
        // Each full load builds a new adapter, which discards any pages appended earlier.
        mReplayHistroyAdapter = new ReplayHistroyAdapter(getContext(), replayHistroyLists);
        mRecyclerView.setAdapter(mReplayHistroyAdapter);
        // Resetting the listener and then removing and re-adding it gives exactly one registration
        // with fresh paging, even after setNoMoreData has detached it.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        if (replayHistroyLists == null || replayHistroyLists.size() == 0) {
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
    public void addListData(@NonNull List<ReplayEntity> replayEntities, long offset) {
        // Appends to the adapter created by the last setListData, so a full load must come first.
        mReplayHistroyAdapter.addData(replayEntities);
    }

    @Override
    public void setNoMoreData() {
        // The adapter is null if no full load has completed yet.
        if (mReplayHistroyAdapter != null) {
            mReplayHistroyAdapter.setmHasMoreData(false);
            mReplayHistroyAdapter.notifyDataSetChanged();
        }
        // With the listener detached, scrolling no longer requests pages until the next full load.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable e) {
        // Shows the exception's message in a short toast.
        Toast.makeText(act,e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        replayHistroyPresenterlmpl.onDestroy();
    }

    /**
     * Returns true when there is no adapter yet, or when the adapter's list is null or empty.
     */
    public boolean getListSizeIsZero(){
        if(mReplayHistroyAdapter == null){
            return true;
        }
        return mReplayHistroyAdapter.getmReplayEntities() == null || mReplayHistroyAdapter.getmReplayEntities().isEmpty();
    }
}

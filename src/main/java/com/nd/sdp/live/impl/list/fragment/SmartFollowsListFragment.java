/*
 * Shows the followed-anchor list in a two-column grid and serves as the view side of a works-list
 * presenter that is created with this fragment. Every load passes null as the presenter's first
 * argument: the initial load, the reload on resume when SubscribeBroadcastToast.isNeedRefresh() is
 * true, pull-to-refresh, and the paging requests from the endless-scroll listener. The presenter
 * fills the list through setListData, appends through addListData, and ends paging through
 * setNoMoreData. The adapter exists only after setListData, so the span lookup and addListData
 * rely on that call coming first.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.presenter.IWorksListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.FollowAnchorLiveAndReplayListImpl;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.LiveWorksAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;

import java.util.List;

public class SmartFollowsListFragment extends BaseFragment implements IWorksListPresenter.View {

    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Built with this fragment during construction; it stays the same across view recreation, and
     * onDestroyView calls its onDestroy.
     */
    private IWorksListPresenter iFollowListPresenter = new FollowAnchorLiveAndReplayListImpl(this);
    private LiveWorksAdapter liveWorksAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private View layoutEmpty;

    /**
     * The empty bundle guarantees that getArguments() is non-null for instances made here.
     */
    public static SmartFollowsListFragment newInstance() {
        SmartFollowsListFragment fragment = new SmartFollowsListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcvBroadcast);
        // Two spans per row; the span lookup gives wide item types both of them.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        //设置item间距
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(act);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        // The empty view, refresh handler, scroll listener and span lookup are wired before
        // initPara requests the first page.
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initSpanSizeLookup();
        initPara(savedInstanceState);
    }

    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        // Only the image and main text are set here; the secondary empty-state text is left as the
        // layout defines it.
        ivEmpty.setBackgroundResource(R.drawable.live_not_icon_focus);
        tvEmpty.setText(R.string.live_list_no_follows);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with initPara, this can issue two loads on the first resume when the flag is
        // set.
        if (SubscribeBroadcastToast.isNeedRefresh()) {
            iFollowListPresenter.getWorksList(null);
        }
    }

    private void initPara(Bundle savedInstanceState) {
        iFollowListPresenter.getWorksList(null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * The page number from the listener goes straight to the presenter; the listener acts only
     * while setListData has it attached.
     */
    private void initScrollEndless() {
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                iFollowListPresenter.getMoreWorksList(null, current_page);
            }
        };
    }

    private void initSpanSizeLookup() {
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 1 and 2 each take one of the two spans, so they pair up in a row,
                // while 0 and -999 take both. The field is read on every call, so the lookup
                // always uses the adapter from the latest setListData.
                int viewType = liveWorksAdapter.getItemViewType(position);
                switch (viewType) {
                    case -999:
                    case 0:
                        return 2;
                    case 1:
                    case 2:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
    }
    /**
     * 设置下拉刷新组件
     */
    private void initRefresh() {
        // Four identical colours keep the refresh spinner a single colour.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                iFollowListPresenter.getWorksList(null);
            }
        });
    }

    @Override
    public void setListData(List<LiveSearchBean> bannerEntityList, long serverTime) {
        // The parameter holds LiveSearchBean items despite its name; each call builds a fresh
        // adapter, so earlier pages are dropped on reload.
        liveWorksAdapter = new LiveWorksAdapter(getContext(), bannerEntityList);
        liveWorksAdapter.setServerTime(serverTime);
        mRecyclerView.setAdapter(liveWorksAdapter);
        // Removing before adding keeps one registration across repeated full loads and restores
        // paging after setNoMoreData detached the listener.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        // An empty or null list still gets an adapter; only the empty layout is made visible.
        if (bannerEntityList == null || bannerEntityList.size() == 0) {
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
    public void addListData(List<LiveSearchBean> bannerEntityList, long serverTime) {
        // Needs setListData to have created the adapter first; this method does not check for
        // null.
        liveWorksAdapter.addData(bannerEntityList);
    }

    @Override
    public void setNoMoreData() {
        // The null check covers the end-of-data signal arriving before any full list was set.
        if (liveWorksAdapter != null) {
            liveWorksAdapter.setHasMoreData(false);
            liveWorksAdapter.notifyDataSetChanged();
        }
        // No further onLoadMore calls occur until setListData re-attaches the listener.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable throwable) {
        // Shows the error message as a short toast.
        Toast.makeText(act, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view but the field is not recreated, so a later view
        // reuses the same instance.
        iFollowListPresenter.onDestroy();
    }
}

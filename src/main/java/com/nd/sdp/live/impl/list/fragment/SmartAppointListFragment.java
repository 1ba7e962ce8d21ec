/*
 * Shows the user's appointment list in a two-column grid and serves as the view side of a
 * presenter that is created with this fragment. Loads start from onViewCreated, from onResume when
 * SubscribeBroadcastToast.isNeedRefresh() is true, from pull-to-refresh, and from the
 * endless-scroll listener, which asks for further pages by number. The presenter sends the first
 * page through setListData, later pages through addListData, and reports the end through
 * setNoMoreData. The adapter exists only after the first setListData call, so the span lookup and
 * addListData both depend on that call coming first.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.ILiveListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.LiveListPresenterImpl;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.BroadcastListAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;

import java.util.List;

public class SmartAppointListFragment extends BaseFragment implements ILiveListPresenter.View {

    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Built with this fragment as its view during construction, so it lives as long as the
     * fragment instance; onDestroyView calls its onDestroy each time the view is torn down.
     */
    public ILiveListPresenter iLiveListPresenter = new LiveListPresenterImpl(this);
    private BroadcastListAdapter mBroadcastListAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private View layoutEmpty;

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null for instances made here.
     */
    public static SmartAppointListFragment newInstance() {
        SmartAppointListFragment fragment = new SmartAppointListFragment();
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
        // Two spans per row; initSpanSizeLookup decides how many of them each item takes.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        //设置item间距
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(act);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        // initScrollEndless creates the listener that setListData later registers, and the first
        // load is requested last, once the views, refresh handler and grid are wired.
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initSpanSizeLookup();
        initPara(savedInstanceState);
    }

    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        // Besides setting the image and main text, this list's empty state also makes the
        // secondary text tv_empty_one visible.
        ImageView ivEmpty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        TextView tvEmptyOne = (TextView) layoutEmpty.findViewById(R.id.tv_empty_one);
        ivEmpty.setBackgroundResource(R.drawable.live_not_icon_order);
        tvEmpty.setText(R.string.live_list_no_appoint);
        tvEmptyOne.setText(R.string.live_list_no_appoint1);
        tvEmptyOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume both this load and the one in initPara can run if the flag is set.
        if (SubscribeBroadcastToast.isNeedRefresh()) {
            iLiveListPresenter.getAppointList();
        }
    }

    private void initPara(Bundle savedInstanceState) {
        iLiveListPresenter.getAppointList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * The listener passes its page number straight to the presenter; it has no effect until
     * setListData adds it to the RecyclerView.
     */
    private void initScrollEndless() {
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                iLiveListPresenter.getMoreAppointList(current_page);
            }
        };
    }

    private void initSpanSizeLookup() {
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the current adapter field, so the lookup follows the adapter replaced on
                // each setListData; it is only asked during layout, which needs an adapter to be
                // set. Example: view type 0 or -999 returns 2 and fills a whole row, while two
                // items of type 1 sit side by side.
                int viewType = mBroadcastListAdapter.getItemViewType(position);
                switch (viewType) {
                    case -999:
                    case 0:
                        return 2;
                    case 1:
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
        // The same colour is passed four times, so the spinner keeps one colour instead of
        // cycling.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                iLiveListPresenter.getAppointList();
            }
        });
    }

    @Override
    public void setListData(List<BannerEntity> bannerEntityList, List<VideoLiveBroadcast> broadcastList, long serverTime) {
        // A new adapter replaces the old one on every full load, so a refresh discards earlier
        // pages rather than merging with them.
        mBroadcastListAdapter = new BroadcastListAdapter(getContext(), bannerEntityList, broadcastList, 1);
        mBroadcastListAdapter.setServerTime(serverTime);
        mRecyclerView.setAdapter(mBroadcastListAdapter);
        // Removing before adding keeps a single registration when setListData runs repeatedly, and
        // re-adds the listener if setNoMoreData had detached it.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        // The adapter is still set for a null or empty list; only the empty layout's visibility
        // changes.
        if (broadcastList == null || broadcastList.size() == 0) {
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
    public void addListData(List<VideoLiveBroadcast> broadcastList, long serverTime) {
        // Assumes setListData has already created the adapter; there is no null check here.
        mBroadcastListAdapter.setServerTime(serverTime);
        mBroadcastListAdapter.addData(broadcastList);
    }

    @Override
    public void setNoMoreData() {
        if (mBroadcastListAdapter != null) {
            mBroadcastListAdapter.setHasMoreData(false);
            mBroadcastListAdapter.notifyDataSetChanged();
        }
        // Detaching the listener stops further onLoadMore calls until the next setListData
        // registers it again.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable throwable) {
        // Every presenter error is shown to the user as its message text.
        RemindUtils.instance.showMessage(act, throwable.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter field outlives the view, so a view recreated later keeps using the same
        // presenter instance.
        iLiveListPresenter.onDestroy();
    }
}

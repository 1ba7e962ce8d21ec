/*
 * Shows replays as a two-column grid with pull-to-refresh and endless scrolling, but with no sort
 * tabs. Every request goes through the presenter's node methods with an empty string as the first
 * argument. The presenter answers through the same view callbacks as the sorted list: setListData
 * for a full load, addListData for later pages, and status calls for the spinner and errors. The
 * adapter is only built in setListData, so addListData depends on a full load having arrived
 * first.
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
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.presenter.IReplayListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.ReplayListPresenterImpl;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.pullrefresh.EndOnScrollListener;
import com.nd.sdp.live.impl.list.adapter.ReplayListAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.FixGridLayoutManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 云直播列表页-回看
 */
public class SmartReplayListNodeFragment extends BaseFragment
        implements IReplayListPresenter.View, View.OnClickListener {
    /**
     * category name
     */
    private static final String TAG_CATEGORY = "TAG_CATEGORY";
    /**
     * category id
     */
    private static final String TAG_CATEGORY_ID = "TAG_CATEGORY_ID";


    private RecyclerView mRecyclerView;
    private ReplayListAdapter replayListAdapter;
    public IReplayListPresenter mLiveListPresenter;

    /**
     * Uses the same argument keys as SmartReplayListFragment, but stores the id as an int, which
     * onViewCreated reads back with getInt.
     */
    public static SmartReplayListNodeFragment newInstance(String tag, int catalog_id) {
        SmartReplayListNodeFragment fragment = new SmartReplayListNodeFragment();
        Bundle args = new Bundle();
        args.putString(TAG_CATEGORY, tag);
        args.putInt(TAG_CATEGORY_ID, catalog_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests further pages; it is reset and attached in setListData and detached in addListData
     * when reachEnd is false.
     */
    private EndOnScrollListener mEndlessRecyclerOnScrollListener;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GridLayoutManager mGridLayoutManager;
    private String tagName = "";
    private int categoryId;
    private boolean latest = false;


    private View layoutEmpty;  // 空布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without sort tabs; the list here has the id rcvBroadcast.
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null
                && getArguments().containsKey(TAG_CATEGORY)) {
            this.tagName = getArguments().getString(TAG_CATEGORY);
        }

        if (getArguments() != null
                && getArguments().containsKey(TAG_CATEGORY_ID)) {
            this.categoryId = getArguments().getInt(TAG_CATEGORY_ID);
        }

        // Must exist before the init calls, because the listeners and initData all call it.
        mLiveListPresenter = new ReplayListPresenterImpl(this);

        initSwipeRefreshLayout(view);
        initRecycleView(view);
        initOtherView(view);
        initData();
    }

    /**
     * Fills the empty-state layout once; setListData only toggles its visibility afterwards.
     */
    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = layoutEmpty.findViewById(R.id.tv_empty);
        ivEmpty.setBackgroundResource(R.drawable.ndl_list_icon_empty);
        tvEmpty.setText(R.string.live_list_no_content);
    }

    /**
     * Sets up only the grid and the scroll listener; the listener stays detached until the first
     * setListData.
     */
    private void initRecycleView(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcvBroadcast);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act));

        mGridLayoutManager = new FixGridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Reads the replayListAdapter field on each call, so span sizes follow whichever adapter
        // the last full load installed.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = replayListAdapter.getItemViewType(position);
                // header/banner rows span the full width, items take one column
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

        // Further pages are asked for by page number alone, with an empty first argument.
        mEndlessRecyclerOnScrollListener = new EndOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
                mLiveListPresenter.getNodeMoreReplayList("", currentPage);
            }
        };

    }

    private void initSwipeRefreshLayout(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads from the first page; the result replaces the whole list through
                // setListData.
                mLiveListPresenter.getNodeReplayList("");
            }
        });
    }

    private void initData() {
        // First load as soon as the view is ready; the refresh and click paths repeat this same
        // call.
        mLiveListPresenter.getNodeReplayList("");
    }


    @Override
    public void setListData(List<BannerEntity> bannerList, List<ReplayEntity> replays, boolean reachEnd) {
        if (act == null) return;//已经不在当前界面
        // A new adapter replaces all banners and items instead of merging with the old data.
        replayListAdapter = new ReplayListAdapter(act, bannerList, replays, reachEnd);
        mRecyclerView.setAdapter(replayListAdapter);
        // resetState restarts page counting, and removing before adding keeps the listener from
        // being registered twice across refreshes.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // Only replays decide the empty state; banners alone still leave the empty layout visible.
        if (replays == null || replays.size() == 0) {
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
    public void addListData(List<ReplayEntity> liveList, boolean reachEnd) {
        // Appends to the adapter built in setListData, so it needs a full load first.
        replayListAdapter.addData(liveList, reachEnd);
        // When reachEnd is false, paging stops until the next setListData attaches the listener
        // again.
        if (!reachEnd) {
            mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        }
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable e) {
        // Debug builds show the error text; otherwise it is logged at verbose level under the
        // "SmartReplayListFragment" tag, the same tag the sorted list uses.
        if (SmartLiveComConfig.isSmartLiveDebug()) {
            RemindUtils.instance.showMessage(act, e.getMessage());
        } else {
            Logger.v("SmartReplayListFragment", e.getMessage());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter along with the view; onViewCreated creates a new one.
        mLiveListPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {


        // Every click routed here, from any view, reloads the first page; no sort state is
        // involved.
        mLiveListPresenter.getNodeReplayList("");
    }


}

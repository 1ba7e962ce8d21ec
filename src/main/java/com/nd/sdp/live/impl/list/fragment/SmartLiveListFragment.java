/*
 * Shows the live broadcasts of one category in a two-column grid, with two sort tabs that switch
 * between the default order and the newest-first order. The category id, name and sort flag live
 * in fields; they are filled from saved state or from the newInstance arguments, saved again in
 * onSaveInstanceState, and passed to every presenter request: the first load, the reload on
 * resume, pull-to-refresh, sort changes and paging. The presenter fills the grid through
 * setListData, appends through addListData, and stops paging through setNoMoreData. The adapter
 * exists only after setListData, which the span lookup and addListData depend on.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.graphics.Color;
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
import com.nd.sdp.live.core.list.presenter.ILiveListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.LiveListPresenterImpl;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.BroadcastListAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.list.widget.FixGridLayoutManager;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

public class SmartLiveListFragment extends BaseFragment implements ILiveListPresenter.View, View.OnClickListener{

    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Keys shared by the argument bundle and the saved-state bundle, so initPara can read either
     * source the same way.
     */
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_CID = "KEY_CID";
    private static final String KEY_LATEST = "KEY_LATEST";
    public ILiveListPresenter iLiveListPresenter = new LiveListPresenterImpl(this);
    private BroadcastListAdapter mBroadcastListAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * -1 remains the id sent to the presenter when neither saved state nor arguments supply one.
     */
    private long categoryID = -1L;
    /**
     * false selects the default sort tab; true selects the newest-first tab. Arguments never carry
     * it, so only restored state can start it as true.
     */
    private boolean latest = false;
    private String categoryName;
    private View layoutEmpty;
    private TextView tvSynthesize;
    private TextView tvNewest;

    /**
     * Stores name and category id under the keys that initPara and getFragmentName read back.
     */
    public static SmartLiveListFragment newInstance(String name, long cid) {
        SmartLiveListFragment fragment = new SmartLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);
        bundle.putLong(KEY_CID, cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        // Caches the name from the arguments into categoryName on each call and falls back to the
        // base name when none is available.
        if (getArguments().containsKey(KEY_NAME)) {
            categoryName = getArguments().getString(KEY_NAME);
        }
        return categoryName == null ? super.getFragmentName() : categoryName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves all three fields so a recreated fragment restores the same category and sort tab
        // instead of the defaults.
        outState.putString(KEY_NAME, categoryName);
        outState.putLong(KEY_CID, categoryID);
        outState.putBoolean(KEY_LATEST, latest);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        tvSynthesize = (TextView) view.findViewById(R.id.tvSynthesize);
        tvNewest = (TextView) view.findViewById(R.id.tvNewest);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvBroadcast);
        // Typed as GridLayoutManager, so the span lookup and the scroll listener use it as a plain
        // grid with two spans.
        mGridLayoutManager = new FixGridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        //设置item间距
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(act);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initSpanSizeLookup();
        // initPara runs before refreshSortUi, so the tabs reflect a restored latest value rather
        // than the default.
        initPara(savedInstanceState);
        // Click handlers are attached only after the initial load has been requested.
        tvSynthesize.setOnClickListener(this);
        tvNewest.setOnClickListener(this);

        // Paints the tab state for the current latest flag; onClick calls it again after each
        // change.
        refreshSortUi();
    }

    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        ivEmpty.setBackgroundResource(R.drawable.ndl_list_icon_empty);
        tvEmpty.setText(R.string.live_list_no_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SubscribeBroadcastToast.isNeedRefresh()) {
            iLiveListPresenter.getBroadcastList(categoryID, latest);
        }
    }

    private void initPara(Bundle savedInstanceState) {
        // Saved state takes priority over the arguments. Example: a fragment created with ("News",
        // 5), switched to newest and recreated, restores latest=true from saved state, which the
        // arguments alone cannot provide.
        if (savedInstanceState != null) {
            categoryName = savedInstanceState.getString(KEY_NAME);
            categoryID = savedInstanceState.getLong(KEY_CID, -1L);
            latest = savedInstanceState.getBoolean(KEY_LATEST, false);
        } else if (getArguments() != null && getArguments().containsKey(KEY_NAME) && getArguments().containsKey(KEY_CID)) {
            categoryName = getArguments().getString(KEY_NAME);
            categoryID = getArguments().getLong(KEY_CID, -1L);

        }
        // The first load always runs, with whatever id and sort flag the steps above produced.
        iLiveListPresenter.getBroadcastList(categoryID, latest);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    private void initScrollEndless() {
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                // Paging reads the current fields, so later pages follow the category and sort tab
                // that are selected at that moment.
                iLiveListPresenter.getMoreBroadcast(current_page, categoryID, latest);
            }
        };
    }

    private void initSpanSizeLookup() {
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Types 0 and -999 fill both spans, while type 1 takes one span so two sit per
                // row; the adapter field is read on each call, so it follows replacements made by
                // setListData.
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
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with the current sort flag rather than resetting it.
                iLiveListPresenter.getBroadcastList(categoryID, latest);
            }
        });
    }

    @Override
    public void setListData(List<BannerEntity> bannerEntityList, List<VideoLiveBroadcast> broadcastList, long serverTime) {
        // Unlike the appointment list, the adapter is built without the extra argument; a new
        // adapter on every full load drops earlier pages.
        mBroadcastListAdapter = new BroadcastListAdapter(getContext(), bannerEntityList, broadcastList);
        mBroadcastListAdapter.setServerTime(serverTime);
        mRecyclerView.setAdapter(mBroadcastListAdapter);
        // Re-registering after a remove keeps one listener instance attached and resumes paging
        // after setNoMoreData.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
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
        // Relies on setListData having created the adapter; there is no null check here.
        mBroadcastListAdapter.setServerTime(serverTime);
        mBroadcastListAdapter.addData(broadcastList);
    }

    @Override
    public void setNoMoreData() {
        if (mBroadcastListAdapter != null) {
            mBroadcastListAdapter.setHasMoreData(false);
            mBroadcastListAdapter.notifyDataSetChanged();
        }
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable throwable) {
        // Errors reach the user only in debug mode; otherwise the message is written to the log
        // with this class name as the tag.
        if (SmartLiveComConfig.isSmartLiveDebug()) {
            RemindUtils.instance.showMessage(act, throwable.getMessage());
        } else {
            Logger.v("SmartLiveListFragment", throwable.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        iLiveListPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already active returns early, so no reload happens. Example:
        // latest=false and tvNewest is tapped, so latest becomes true, the tabs are repainted, and
        // the list reloads with getBroadcastList(categoryID, true).
        if (v.getId() == R.id.tvNewest) {
            if (latest) {
                return;
            }
            latest = true;
        }
        // This check runs after the tvNewest branch, but the two ids differ, so a click changes
        // latest at most once.
        if (v.getId() == R.id.tvSynthesize) {
            if (!latest) {
                return;
            }
            latest = false;
        }
        // The tabs are repainted before the request, so they change at once while the list loads.
        refreshSortUi();
        iLiveListPresenter.getBroadcastList(categoryID, latest);
    }

    private void refreshSortUi() {
        // The active tab gets its pressed icon and color14; the other tab gets its normal icon and
        // black text.
        if (latest) {
            tvNewest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_time_pressed, 0, 0, 0);
            tvNewest.setTextColor(getResources().getColor(R.color.color14));
            tvSynthesize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_hot_normal, 0, 0, 0);
            tvSynthesize.setTextColor(Color.parseColor("#000000"));
        } else {
            tvNewest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_time_normal, 0, 0, 0);
            tvNewest.setTextColor(Color.parseColor("#000000"));
            tvSynthesize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_hot_pressed, 0, 0, 0);
            tvSynthesize.setTextColor(getResources().getColor(R.color.color14));
        }
    }
}

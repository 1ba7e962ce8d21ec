/*
 * Shows one category's replays as a two-column grid with pull-to-refresh, endless scrolling and a
 * two-tab sort toggle. The tag and category id come from the fragment arguments. Together with the
 * latest flag they go into every request to a ReplayListPresenterImpl. The presenter answers
 * through the view callbacks: setListData for a full first-page load, addListData for each further
 * page, and setRefreshing, refreshComplete and error for status. The adapter is only built in
 * setListData, so the span lookup and addListData depend on a full load having arrived first.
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
 * 智能云直播列表页-回看
 */
public class SmartReplayListFragment extends BaseFragment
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
    /**
     * Replaced by a new instance on every full load in setListData and null until the first one
     * arrives.
     */
    private ReplayListAdapter replayListAdapter;
    /**
     * Created in onViewCreated and released in onDestroyView, so it lives exactly as long as the
     * view.
     */
    public IReplayListPresenter mLiveListPresenter;

    /**
     * Puts the tag and catalog id into the argument bundle under the two keys above; onViewCreated
     * reads them back, and arguments are kept by the framework when the fragment is recreated.
     */
    public static SmartReplayListFragment newInstance(String tag, long catalog_id) {
        SmartReplayListFragment fragment = new SmartReplayListFragment();
        Bundle args = new Bundle();
        args.putString(TAG_CATEGORY, tag);
        args.putLong(TAG_CATEGORY_ID, catalog_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for the next page when the grid nears its end; it is reset and attached in setListData
     * and detached in addListData when reachEnd is false.
     */
    private EndOnScrollListener mEndlessRecyclerOnScrollListener;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GridLayoutManager mGridLayoutManager;
    private String tagName = "";
    private long categoryId;

    /**
     * false selects the tvSynthesize order and true selects tvNewest; it is sent with every
     * request and decides which tab refreshSortUi highlights.
     */
    private boolean latest = false;


    private TextView tvSynthesize;
    private TextView tvNewest;

    private View layoutEmpty;  // 空布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If a key is missing the field keeps its default, so the tag stays empty and the category
        // id stays 0.
        if (getArguments() != null
                && getArguments().containsKey(TAG_CATEGORY)) {
            this.tagName = getArguments().getString(TAG_CATEGORY);
        }

        if (getArguments() != null
                && getArguments().containsKey(TAG_CATEGORY_ID)) {
            this.categoryId = getArguments().getLong(TAG_CATEGORY_ID);
        }

        // Must exist before the init calls, because the refresh listener, the scroll listener and
        // initData all call it.
        mLiveListPresenter = new ReplayListPresenterImpl(this);

        // initData runs last, so the swipe layout, grid and empty view are ready before the
        // presenter can call back into them.
        initSwipeRefreshLayout(view);
        initRecycleView(view);
        initOtherView(view);
        initData();
    }

    /**
     * Fills the empty-state layout with the no-content icon and text once; setListData only
     * toggles its visibility afterwards.
     */
    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = layoutEmpty.findViewById(R.id.tv_empty);
        ivEmpty.setBackgroundResource(R.drawable.ndl_list_icon_empty);
        tvEmpty.setText(R.string.live_list_no_content);
    }

    /**
     * Wires the sort tabs, the two-column grid and the endless-scroll listener; the listener is
     * created here but only attached in setListData.
     */
    private void initRecycleView(View view) {
        tvSynthesize = ((TextView) view.findViewById(R.id.tvSynthesize));
        tvNewest = ((TextView) view.findViewById(R.id.tvNewest));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvBroadcast);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act));

        mGridLayoutManager = new FixGridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The lookup reads the replayListAdapter field on each call, so it always follows the
        // adapter installed by the latest full load.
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

        // currentPage is supplied by EndOnScrollListener; tag, category and sort are read at call
        // time, so later pages match the list currently shown.
        mEndlessRecyclerOnScrollListener = new EndOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
                mLiveListPresenter.getMoreReplayList(currentPage, tagName, categoryId, latest);
            }
        };

        tvSynthesize.setOnClickListener(this);
        tvNewest.setOnClickListener(this);
        // Paints the tabs for the starting state latest = false.
        refreshSortUi();
    }

    private void initSwipeRefreshLayout(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        // All four spinner colours are the same resource, so the refresh indicator shows a single
        // colour.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads from the first page with the current sort; the result replaces the list
                // through setListData.
                mLiveListPresenter.getReplayList(tagName, categoryId, latest);
            }
        });
    }

    private void initData() {
        mLiveListPresenter.getReplayList(tagName, categoryId, latest);
    }


    @Override
    public void setListData(List<BannerEntity> bannerList, List<ReplayEntity> replays, boolean reachEnd) {
        if (act == null) return;//已经不在当前界面
        // Banners and items are replaced wholesale by a new adapter rather than merged into the
        // old one.
        replayListAdapter = new ReplayListAdapter(act, bannerList, replays, reachEnd);
        mRecyclerView.setAdapter(replayListAdapter);
        // resetState restarts page counting for the new list, and removing before adding keeps
        // repeated refreshes from registering the listener twice, which would send each page
        // request twice.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // Only replays decide the empty state, so a result with banners but no replays still shows
        // the empty layout.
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
        // Appends to the adapter built in setListData, so a full load must have happened before
        // this call.
        replayListAdapter.addData(liveList, reachEnd);
        // With reachEnd false the scroll listener is detached and no more pages are requested
        // until the next setListData attaches it again.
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
        // Debug builds show the error text to the user; otherwise it only goes to the verbose log.
        if (SmartLiveComConfig.isSmartLiveDebug()) {
            RemindUtils.instance.showMessage(act, e.getMessage());
        } else {
            Logger.v("SmartReplayListFragment", e.getMessage());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view builds a new presenter in onViewCreated, so this one is not reused.
        mLiveListPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Tapping the tab that is already active returns at once with no reload. Example: with
        // latest false, tapping tvNewest sets it true, repaints the tabs and calls
        // getReplayList(tag, id, true).
        if (v.getId() == R.id.tvNewest) {
            if (latest) return;
            latest = true;

        }
        if (v.getId() == R.id.tvSynthesize) {
            if (!latest) return;
            latest = false;
        }
        refreshSortUi();
        mLiveListPresenter.getReplayList(tagName, categoryId, latest);
    }

    /**
     * The active tab gets the pressed icon and blue text, and the other gets the normal icon and
     * black text.
     */
    private void refreshSortUi() {
        if (latest) {
            tvNewest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_time_pressed, 0, 0, 0);
            tvNewest.setTextColor(Color.parseColor("#38adff"));
            tvSynthesize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_hot_normal, 0, 0, 0);
            tvSynthesize.setTextColor(Color.parseColor("#000000"));
        } else {
            tvNewest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_time_normal, 0, 0, 0);
            tvNewest.setTextColor(Color.parseColor("#000000"));
            tvSynthesize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ndl_sort_icon_hot_pressed, 0, 0, 0);
            tvSynthesize.setTextColor(Color.parseColor("#38adff"));
        }
    }
}

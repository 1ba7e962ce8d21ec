/*
 * Shows one category's broadcasts in a two-column grid with pull-to-refresh and paged loading, and
 * acts as the view for a presenter created along with the fragment. onViewCreated wires the grid,
 * the empty placeholder, the refresh listener, the endless-scroll listener and the span lookup. It
 * then restores the category name and id and asks the presenter for the first page. The presenter
 * answers through setListData for a fresh list, which builds a new adapter and re-arms paging.
 * addListData appends later pages, and setNoMoreData detaches the scroll listener so no more pages
 * are requested. Pull-to-refresh, a resume after a subscription change and clicks all request the
 * first page again.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class SmartLiveListNodeFragment extends BaseFragment implements ILiveListPresenter.View,View.OnClickListener{
    /**
     * Built during field initialisation with this fragment as its view, so it exists before any
     * lifecycle callback; onDestroyView releases it.
     */
    public ILiveListPresenter iLiveListPresenter = new LiveListPresenterImpl(this);
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_CID = "KEY_CID";
    private static final String KEY_LATEST = "KEY_LATEST";

    private BroadcastListAdapter mBroadcastListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private View layoutEmpty;
    private String categoryName;
    /**
     * -1 means no category id has been supplied; initPara overwrites it from saved state or the
     * arguments.
     */
    private int categoryID = -1;

    /**
     * Name and id go into the arguments bundle so they survive the system recreating the fragment
     * through its no-arg constructor.
     */
    public static SmartLiveListNodeFragment newInstance(String categoryName, int categoryID) {
        SmartLiveListNodeFragment fragment = new SmartLiveListNodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NAME, categoryName);
        args.putInt(KEY_CID, categoryID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        // Reads the name straight from the arguments, so a title is available even before initPara
        // runs; this relies on the bundle that newInstance sets.
        if (getArguments().containsKey(KEY_NAME)) {
            categoryName = getArguments().getString(KEY_NAME);
        }
        // Falls back to the base class name when no category name was given.
        return categoryName == null ? super.getFragmentName() : categoryName;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both values lets initPara prefer them over the arguments after recreation.
        outState.putString(KEY_NAME, categoryName);
        outState.putInt(KEY_CID, categoryID);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化列表
        mSwipeRefreshLayout = view.findViewById(R.id.srBroadcast);
        mRecyclerView = view.findViewById(R.id.rcvBroadcast);
        // Two spans: the span lookup lets full-width rows take both columns while cards sit two
        // per row.
        mGridLayoutManager = new FixGridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act));
        // Order matters: the refresh and scroll helpers must exist before initPara triggers the
        // first load, because the load's callbacks use mSwipeRefreshLayout and
        // mEndlessRecyclerOnScrollListener.
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initSpanSizeLookup();
        initPara(savedInstanceState);


    }

    /**
     * Gives the empty-state layout this list's icon and text; setListData decides whether it is
     * shown.
     */
    private void initOtherView(View view){
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = layoutEmpty.findViewById(R.id.tv_empty);
        ivEmpty.setBackgroundResource(R.drawable.ndl_list_icon_empty);
        tvEmpty.setText(R.string.live_list_no_content);


    }

    @Override
    public void onResume() {
        super.onResume();

        // The first page is reloaded only when SubscribeBroadcastToast.isNeedRefresh() returns
        // true, not on every resume.
        if (SubscribeBroadcastToast.isNeedRefresh()) {
            iLiveListPresenter.getNodeBroadcastList("");
        }

    }

    /**
     * Saved state wins over the arguments: after recreation the values written in
     * onSaveInstanceState are used; otherwise both keys must be present in the arguments, or the
     * defaults stay.
     */
    private void initPara(Bundle save) {
        if (save != null) { // 如果是重建系统重建时
            categoryName = save.getString(KEY_NAME);
            // A missing id key yields -1, which matches the field's default.
            categoryID = save.getInt(KEY_CID, -1);
        } else {
            if (getArguments() != null && getArguments().containsKey(KEY_NAME) && getArguments().containsKey(KEY_CID)) {
                categoryName = getArguments().getString(KEY_NAME);
                categoryID = getArguments().getInt(KEY_CID, -1);
            }
        }
        // The first page is requested whichever branch ran.
        iLiveListPresenter.getNodeBroadcastList("");

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    private void initScrollEndless() {
        // The listener is created here but attached only in setListData, so paging cannot start
        // before the first page has arrived.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int total_page, RecyclerView view) {
                // current_page comes from the listener's own counter; the presenter returns the
                // items through addListData.
                iLiveListPresenter.getNodeMoreBroadcast("",current_page);
            }
        };
    }

    private void initSpanSizeLookup() {
        // 按条目类型决定所占列数
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type is read from the adapter that setListData installs. For example, a type
                // 0 row at position 0 returns 2 and fills a row, while type 1 rows at positions 1
                // and 2 return 1 each and share the next row.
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

    private void initRefresh() {
        // All four entries use the same colour resource, so the spinner shows a single colour.
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page; setListData then replaces the adapter and resets
                // paging.
                iLiveListPresenter.getNodeBroadcastList("");
            }
        });
    }

    @Override
    public void setListData(List<BannerEntity> bannerEntityList, List<VideoLiveBroadcast> liveBroadcastList
            , long serverTime) {
        // A new adapter for each first-page load drops any pages appended earlier.
        mBroadcastListAdapter = new BroadcastListAdapter(getContext(), bannerEntityList, liveBroadcastList);
        mBroadcastListAdapter.setServerTime(serverTime);
        mRecyclerView.setAdapter(mBroadcastListAdapter);
        // resetState clears the listener's page counter. Removing before adding keeps exactly one
        // copy registered, whether or not setNoMoreData had detached it.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // The placeholder depends only on the broadcasts, so a result with banners but no
        // broadcasts still shows it.
        if(liveBroadcastList != null && liveBroadcastList.size() != 0) {
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void addListData(List<VideoLiveBroadcast> liveBroadcastList, long serverTime) {
        // This needs the adapter from setListData; the scroll listener that leads here is attached
        // only there.
        mBroadcastListAdapter.setServerTime(serverTime);
        mBroadcastListAdapter.addData(liveBroadcastList);
    }

    @Override
    public void setNoMoreData() {
        // The null check covers a call made before setListData has created an adapter.
        if (mBroadcastListAdapter != null) {
            mBroadcastListAdapter.setHasMoreData(false);
            // Every row is rebound after the has-more flag changes.
            mBroadcastListAdapter.notifyDataSetChanged();
        }
        // Detaching stops onLoadMore calls until the next setListData attaches the listener again.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);

    }

    @Override
    public void setRefreshing() {

        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable e) {

        // With debug mode on, the message is shown to the user; otherwise it is only logged at
        // verbose level.
        if (SmartLiveComConfig.isSmartLiveDebug()) {
            RemindUtils.instance.showMessage(act, e.getMessage());
        } else {
            Logger.v("SmartLiveListFragment",e.getMessage());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down with the view because its callbacks touch view fields set in
        // onViewCreated.
        iLiveListPresenter.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Any click routed here reloads the first page.
        iLiveListPresenter.getNodeBroadcastList("");


    }
}

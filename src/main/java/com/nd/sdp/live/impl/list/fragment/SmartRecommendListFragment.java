/*
 * Shows a recommendation list for one business id in a two-column grid with pull-to-refresh and
 * paged loading, and serves as the view for a recommendation presenter. onViewCreated reads the
 * business id from the arguments, wires the grid, empty state, refresh and scroll helpers, then
 * asks for the first page. setListData installs a fresh adapter and attaches the paging listener,
 * addListData appends later pages, and setNoMoreData detaches the listener. Errors appear as a
 * short toast.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.presenter.IRecommendListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.RecommendListPresenterImpl;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ReCommendListAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;

import java.util.List;

public class SmartRecommendListFragment extends BaseFragment implements IRecommendListPresenter.View{
    /**
     * Created during field initialisation with this fragment as its view and released in
     * onDestroyView.
     */
    public IRecommendListPresenter iRecommendListPresenter = new RecommendListPresenterImpl(this);
    private static final String KEY_BUSINESS_ID = "KEY_BUSINESS_ID";


    private ReCommendListAdapter mReCommendListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private View layoutEmpty;
    private String business_id;

    /**
     * The id travels in the arguments so it is available again after the system recreates the
     * fragment.
     */
    public static SmartRecommendListFragment newInstance(String businessId) {
        SmartRecommendListFragment fragment = new SmartRecommendListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BUSINESS_ID, businessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // business_id stays null when the key is absent, and that null is then passed to the
        // presenter.
        if (getArguments() != null && getArguments().containsKey(KEY_BUSINESS_ID)) {
            business_id = getArguments().getString(KEY_BUSINESS_ID);
        }
        //初始化数据
        mSwipeRefreshLayout = view.findViewById(R.id.srBroadcast);
        mRecyclerView = view.findViewById(R.id.rcvBroadcast);
        // A plain two-span grid; the span lookup decides whether a row takes one column or both.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act));
        // The helpers must be set up before initPara fires the first request, because its
        // callbacks use the refresh layout and the scroll listener.
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initSpanSizeLookup();
        initPara(savedInstanceState);


    }

    private void initOtherView(View view){
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = layoutEmpty.findViewById(R.id.tv_empty);
        // Gives the shared empty layout this list's icon and text.
        ivEmpty.setBackgroundResource(R.drawable.live_not_icon_collect);
        tvEmpty.setText(R.string.live_list_no_recommend);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The saved bundle is not read; the id always comes from the arguments read in onViewCreated.
     */
    private void initPara(Bundle save) {
        iRecommendListPresenter.getRecommendList(business_id);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    private void initScrollEndless() {
        // The listener is attached only in setListData, so paging starts after the first page
        // arrives.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int total_page, RecyclerView view) {
                // Later pages are fetched for the same business id and come back through
                // addListData.
                iRecommendListPresenter.getMoreRecommendList(business_id,current_page);
            }
        };
    }

    private void initSpanSizeLookup() {
        // 按条目类型决定所占列数
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Types -999 and 0 fill the row, while 1 and 2 take one column. For example, a
                // type 0 row followed by types 1 and 2 gives spans 2, 1, 1: one full-width row,
                // then a shared row.
                int viewType = mReCommendListAdapter.getItemViewType(position);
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

    private void initRefresh() {
        // The same colour four times gives a single-colour spinner.
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page for the current business id.
                iRecommendListPresenter.getRecommendList(business_id);
            }
        });
    }

    @Override
    public void setListData(List<BannerEntity> bannerEntityList, List<LiveSearchBean> liveSearchBeanList
            , long serverTime) {
        // A fresh adapter for each first page drops any pages appended before.
        mReCommendListAdapter = new ReCommendListAdapter(getActivity(), bannerEntityList, liveSearchBeanList);
        mReCommendListAdapter.setServerTime(serverTime);
        mRecyclerView.setAdapter(mReCommendListAdapter);
        // Resets the page counter, then removes before adding so the listener is registered
        // exactly once.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // The placeholder depends only on the recommendation items, not on the banners.
        if(liveSearchBeanList != null && liveSearchBeanList.size() != 0) {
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
    public void addListData(List<LiveSearchBean> liveSearchBeanList, long serverTime) {
        // This expects the adapter from setListData; the paging listener that leads here is
        // attached only there.
        mReCommendListAdapter.setServerTime(serverTime);
        mReCommendListAdapter.addData(liveSearchBeanList);

    }

    @Override
    public void setNoMoreData() {

        // The null check covers a call made before setListData has created an adapter.
        if (mReCommendListAdapter != null) {
            mReCommendListAdapter.setHasMoreData(false);
            mReCommendListAdapter.notifyDataSetChanged();
        }
        // Stops onLoadMore calls until the next setListData attaches the listener again.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {

        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable e) {
        // Errors are always shown to the user as a toast, with no debug check.
        Toast.makeText(act, e.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view because its callbacks use view fields set in
        // onViewCreated.
        iRecommendListPresenter.onDestroy();

    }




}

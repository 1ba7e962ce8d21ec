/*
 * Pages through gift profit records, 10 at a time, under a total profit figure. A
 * LiveGiftProfitPresenter built in initComponent handles requestProfit, whose answer arrives in
 * refreshProfit, and requestProfitList(offset, count), whose answers arrive in onDataRefresh,
 * onDataLoadMore, onDataLoadEnd or onDataChangeError. The first page comes from onResume or from a
 * pull-to-refresh; later pages come from the EndlessRecyclerOnScrollListener when the user scrolls
 * to the end. That listener is added only by a non-empty onDataRefresh and removed by
 * onDataLoadEnd, which keeps paging paused until the list is refreshed.
 */
package com.nd.sdp.live.impl.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.entity.LiveProfitListItems;
import com.nd.sdp.live.core.play.presenter.ILiveGiftProfitContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveGiftProfitPresenter;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.LiveMyProfitAdapter;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.list.widget.LiveGiftSpacesItemDecoration;
import com.nd.sdp.live.impl.mapply.ui.MyApplyActivity;

import java.util.ArrayList;

public class LiveMyProfitActivity extends BaseFragmentActivity implements ILiveGiftProfitContract.View {
    /**
     * Null until a non-empty first page arrives, and onDataLoadMore appends to it without
     * checking.
     */
    private LiveMyProfitAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    LiveGiftProfitPresenter mLiveGiftProfitPresenter;
    /**
     * Topbar and empty-state layouts, shown or hidden as a pair against the list in onDataRefresh.
     */
    LinearLayout layoutLiveMyProfitTopbar, layoutEmpty;
    private TextView tvMoney;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private LinearLayoutManager mLinearLayoutManager;

    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return super.initDataUponLoadXML(savedInstanceState);
    }

    public int getLayoutResID() {
        return R.layout.live_my_profit;
    }

    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.live_gift_profit_record);
        layoutLiveMyProfitTopbar = (LinearLayout) findViewById(R.id.live_my_profit_topbar);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);
        tvMoney = (TextView) findViewById(R.id.tv_live_gift_profit_money);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srProfitList);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvProfitList);
        initRecycleView();
        // Created last, after the listeners that refer to it; they only call it later from
        // callbacks. onResume uses it right away, so it relies on initComponent having run first.
        mLiveGiftProfitPresenter = new LiveGiftProfitPresenter(this, this);
    }

    private void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        //设置recycleView排列
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //添加分割线
        mRecyclerView.addItemDecoration(new LiveGiftSpacesItemDecoration(this));
        mRecyclerView.setNestedScrollingEnabled(false);

        //设置刷新的颜色
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.color4),
                getResources().getColor(R.color.color4),
                getResources().getColor(R.color.color4),
                getResources().getColor(R.color.color4));

        //recycleView滑动到底加载
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
            // Offset is page times 10; for example current_page 3 requests requestProfitList(30,
            // 10), records 30 to 39. The debug log is tagged with MyApplyActivity's simple name.
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                AppDebugUtils.get().logd(MyApplyActivity.class.getSimpleName(), "page = " + current_page + ",totalItemsCount = " + totalItemsCount);
                mLiveGiftProfitPresenter.requestProfitList((current_page) * 10, 10);
            }
        };
        //设置SwipeRefreshLayout 刷新事件监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull always restarts at offset 0; the spinner stops in onDataRefresh for a
                // non-empty result or in onDataChangeError.
                mLiveGiftProfitPresenter.requestProfitList(0, 10);
            }
        });
    }

    @Override
    public void onResume() {
        // Refetches the total and the first page on each resume, so a return to this screen
        // discards earlier pages when the new adapter is set.
        super.onResume();
        mLiveGiftProfitPresenter.requestProfit();
        mLiveGiftProfitPresenter.requestProfitList(0, 10);
    }

    public static void startThisActivity(Activity activity) {
        Intent intent = new Intent(activity, LiveMyProfitActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Writes the plain amount with no currency suffix, and "0" when the entity is null or an error
     * is passed.
     */
    @Override
    public void refreshProfit(LiveConsumeOrProfitEntity doubles, BaseException e) {
        if (doubles != null && e == null) {
            tvMoney.setText("" + doubles.getAmount());
        } else {
            tvMoney.setText("0");
        }
    }

    /**
     * An empty result shows the empty layout and hides both the list and the topbar, and leaves
     * the refreshing state untouched. Otherwise a new adapter replaces the old one, and the scroll
     * listener's state is reset so that paging starts over.
     */
    @Override
    public void onDataRefresh(ArrayList<LiveProfitListItems> items) {
        if (items.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            layoutLiveMyProfitTopbar.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            layoutLiveMyProfitTopbar.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter = new LiveMyProfitAdapter(LiveMyProfitActivity.this, items);
            mRecyclerView.setAdapter(adapter);
            //重置状态，使可加载
            mEndlessRecyclerOnScrollListener.resetState();
            // RecyclerView keeps scroll listeners in a list, so removing before adding keeps one
            // registration and one load per trigger.
            mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Adds the new page to the adapter from the most recent non-empty refresh.
     */
    @Override
    public void onDataLoadMore(ArrayList<LiveProfitListItems> items) {
        adapter.addData(items);
    }

    /**
     * Marks the end of the pages: it redraws the current rows, then detaches the listener until
     * the next non-empty onDataRefresh reattaches it.
     */
    @Override
    public void onDataLoadEnd() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        //数据加载完成后，移除掉scrollListener
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    /**
     * Stops the spinner and nothing else; rows, total and paging state are kept.
     */
    @Override
    public void onDataChangeError(Throwable throwable) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    /**
     * Returns false once the activity is finishing, so callers that check it leave the views
     * alone.
     */
    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

}

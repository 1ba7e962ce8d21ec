/*
 * Lists gift consume records in pages of 10 beneath a total consumed amount. A
 * LiveGiftConsumePresenter created in initComponent serves two requests: requestConsume answers
 * through refreshConsume, and requestConsumeList(offset, count) answers through onDataRefresh,
 * onDataLoadMore, onDataLoadEnd or onDataChangeError. onResume and pull-to-refresh request offset
 * 0, and reaching the bottom of the list asks the EndlessRecyclerOnScrollListener for further
 * pages. That scroll listener is attached only after a non-empty refresh and is detached by
 * onDataLoadEnd, so paging stays off until the next refresh.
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
import com.nd.sdp.live.core.play.entity.LiveConsumeListItems;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftConsumeContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveGiftConsumePresenter;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.LiveMyConsumeAdapter;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.list.widget.LiveGiftSpacesItemDecoration;
import com.nd.sdp.live.impl.mapply.ui.MyApplyActivity;

import java.util.ArrayList;

public class LiveMyConsumeActivity extends BaseFragmentActivity implements ILiveGiftConsumeContract.View {

    /**
     * Topbar and empty-state layouts, swapped against the list in onDataRefresh.
     */
    LinearLayout layoutLiveMyConsumeTopbar, layoutEmpty;
    private TextView tvMoney;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Stays null until the first non-empty onDataRefresh; onDataLoadMore depends on it existing.
     */
    private LiveMyConsumeAdapter adapter;
    LiveGiftConsumePresenter mLiveGiftConsumePresenter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_my_consume;
    }


    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.live_gift_consume_record);
        layoutLiveMyConsumeTopbar = (LinearLayout) findViewById(R.id.live_my_consume_topbar);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);
        tvMoney = (TextView) findViewById(R.id.tv_live_gift_consume_money);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srConsumeList);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvConsumeList);
        initRecycleView();
        // The presenter is built after the listeners that use it, which is fine because they only
        // reach it when a later callback fires. onResume calls it directly, so initComponent must
        // run before onResume.
        mLiveGiftConsumePresenter = new LiveGiftConsumePresenter(this, this);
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
            // Turns the page number into an offset: current_page 2 gives requestConsumeList(20,
            // 10), which asks for records 20 to 29. The log line uses MyApplyActivity's simple
            // name as its tag.
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                AppDebugUtils.get().logd(MyApplyActivity.class.getSimpleName(), "page = " + current_page + ",totalItemsCount = " + totalItemsCount);
                mLiveGiftConsumePresenter.requestConsumeList((current_page) * 10, 10);
            }
        };
        //设置SwipeRefreshLayout 刷新事件监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads from offset 0; the spinner stops in onDataRefresh for a non-empty result
                // or in onDataChangeError.
                mLiveGiftConsumePresenter.requestConsumeList(0, 10);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads both the total and the first page on every resume, and onDataRefresh then
        // replaces any pages loaded earlier with a new adapter.
        super.onResume();
        mLiveGiftConsumePresenter.requestConsume();
        mLiveGiftConsumePresenter.requestConsumeList(0, 10);
    }

    /**
     * Called when there are no more pages; it redraws the rows already loaded and detaches the
     * scroll listener so scrolling sends no more requests.
     */
    @Override
    public void onDataLoadEnd() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //数据加载完成后，移除掉scrollListener
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    /**
     * Only stops the spinner; the list, the total and the scroll listener keep their state.
     */
    @Override
    public void onDataChangeError(Throwable throwable) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public static void startThisActivity(Activity activity) {
        Intent intent = new Intent(activity, LiveMyConsumeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows the bare amount with no currency suffix, or "0" when the entity is missing or an error
     * is given.
     */
    @Override
    public void refreshConsume(LiveConsumeOrProfitEntity doubles, BaseException e) {
        if (doubles != null && e == null) {
            tvMoney.setText(doubles.getAmount() + "");
        } else {
            tvMoney.setText("0");
        }
    }

    /**
     * An empty first page hides the list and topbar and shows the empty layout; in that branch the
     * swipe layout is hidden rather than told to stop refreshing. A non-empty page replaces the
     * adapter and re-arms paging.
     */
    @Override
    public void onDataRefresh(ArrayList<LiveConsumeListItems> items) {
        if (items.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            layoutLiveMyConsumeTopbar.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            layoutLiveMyConsumeTopbar.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter = new LiveMyConsumeAdapter(this, items);
            mRecyclerView.setAdapter(adapter);
            //重置状态，使可加载
            mEndlessRecyclerOnScrollListener.resetState();
            // addOnScrollListener keeps a list, so removing first ensures the listener is
            // registered once and each scroll triggers only one load.
            mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Appends to the adapter from the last non-empty refresh, and assumes such a refresh has
     * already happened.
     */
    @Override
    public void onDataLoadMore(ArrayList<LiveConsumeListItems> items) {
        adapter.addData(items);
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
     * False once finishing, letting callers that check it skip view updates.
     */
    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }
}

/*
 * Shows a player's PK summary (wins, losses, draws, win rate, precision rate) above a paged list
 * of past PK records. It is the view half of PkRecordsContract: afterCreate builds the views,
 * wires the listeners, then creates the presenter and calls start, and the presenter pushes state
 * back through the View callbacks. Pull-to-refresh reloads the stats and the first page, scrolling
 * to the bottom asks for the next page, and tapping a row logs analytics and asks the presenter to
 * open that record. The presenter's subscriptions are released in onStop.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.RecyclerViewLoadMoreUtil;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.List;

public class PkRecordsFragment extends PkBaseFragment implements PkRecordsContract.View {

    private ExpComSimpleHeader mHeader;
    private LoadingAndTipView mViewLoadingAndTip;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerViewLoadMoreUtil mRecyclerViewLoadMoreUtil;
    /**
     * Holds the list items; the header/footer adapter wraps it, and the load-more helper drives
     * the footer state.
     */
    private PkRecordsIntermediary mRecordsIntermediary;

    @Restore("pk_id")
    private String mPkId;

    private TextView mTvWin, mTvLose, mTvDraw, mTvWinRate, mTvPrecisionRate;

    private PkRecordsContract.Presenter mPresenter;

    public static PkRecordsFragment newInstance(String pkId) {
        return FragmentBuilder.create(new PkRecordsFragment())
                .putString("pk_id", pkId)
                .build();
    }

    /**
     * Order matters: the listeners in initEvents use mRecordsIntermediary and
     * mRecyclerViewLoadMoreUtil, so initViews must run first, and the presenter is built only
     * after the views exist because start may call back into them.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        initEvents();

        // Fills the summary with a blank PkUser so the text views show formatted defaults before
        // any data arrives.
        showPersonInfo(null);

        mPresenter = new PkRecordsPresenter(this,
                getDataLayer().getPkGatewayService(), mPkId, transformSchedulers());
        mPresenter.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_records;
    }

    private void initViews() {
        mHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mHeader.setCenterText(R.string.ele_exp_pk_records);
        mHeader.bindBackAction(getActivity());

        //个人信息
        mTvWin = (TextView) findView(R.id.tv_win);
        mTvLose = (TextView) findView(R.id.tv_lose);
        mTvDraw = (TextView) findView(R.id.tv_draw);
        mTvWinRate = (TextView) findView(R.id.tv_win_rate);
        mTvPrecisionRate = (TextView) findView(R.id.tv_precision_rate);

        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_records);
        mRecyclerView = (RecyclerView) findView(R.id.rv_records);
        //历史记录
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecordsIntermediary = new PkRecordsIntermediary(getActivity());
        // The adapter and the RecyclerView share the same layout manager.
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mRecordsIntermediary);
        mRecyclerViewLoadMoreUtil = new RecyclerViewLoadMoreUtil(getContext(), mRecyclerView, mRecyclerViewHeaderFooterAdapter);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    private void initEvents() {
        // A refresh reloads both the user summary and the newest page; the presenter ends the
        // spinner through setRefreshing.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadUserData();
                mPresenter.loadNewestData();
            }
        });

        mRecyclerViewLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData();
            }
        });
        //点击 item
        mRecordsIntermediary.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's view carries its ClickedItemInfo as a tag; the cast fails if a view
                // without that tag uses this listener.
                ClickedItemInfo clickedItemInfo = (ClickedItemInfo) v.getTag();
                ExamPlayerAnalyticsUtil.pkHistoricalDetail(clickedItemInfo.getPkId(),
                        clickedItemInfo.getStatus(),
                        clickedItemInfo.getRivalId(),
                        clickedItemInfo.getUpdateTime());
                mPresenter.viewPkItemDetail(getActivity(), clickedItemInfo);
            }
        });
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        mSwipeRefreshLayout.setRefreshing(active);
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls start again, repeating the whole first load rather than just the failed
        // request.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // mPresenter may still be null if the failure view is shown before afterCreate has
                // created it.
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            mViewLoadingAndTip.showEmpty();
        } else {
            // Hiding the empty state uses the same dismiss call as hiding the loading view.
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showNewestPkRecords(List<PkRecord> pkRecords) {
        // Replaces the whole list, used for the first page and for refreshes.
        mRecordsIntermediary.setItems(pkRecords);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMorePkRecords(List<PkRecord> pkRecords) {
        // Appends a page to the current list instead of replacing it.
        mRecordsIntermediary.addItems(pkRecords);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Lets the presenter check how many records are already shown.
        return mRecordsIntermediary.getItemCount();
    }

    @Override
    public void setRecyclerViewBottomState(int state) {
        mRecyclerViewLoadMoreUtil.setBottomState(state);
    }

    @Override
    public void showPersonInfo(PkUser pkUser) {
        // A null user is drawn as a blank PkUser, so every field falls back to its defaults
        // instead of crashing.
        if (pkUser == null) {
            pkUser = new PkUser();
        }
        String winTimes = String.format(getResources().getString(com.nd.ele.android.exp.pk.R.string.ele_exp_pk_records_num_win)
                , pkUser.getWinTimes());
        mTvWin.setText(winTimes);
        // The accessibility text prefixes the win count with the "my record" label.
        mTvWin.setContentDescription(getString(R.string.ele_exp_pk_my_record) + winTimes);

        mTvLose.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_num_lose)
                , pkUser.getLoseTimes()));

        mTvDraw.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_num_draw)
                , pkUser.getDrawTimes()));

        // Rates are cast to float and passed to NumberUtil.formatPercent before being put into the
        // localized format string.
        mTvWinRate.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_win_rate)
                , NumberUtil.formatPercent((float) pkUser.getWinRate())));

        mTvPrecisionRate.setText(String.format(getResources().getString(R.string.ele_exp_pk_records_precision_rate)
                , NumberUtil.formatPercent((float) pkUser.getPrecisionRate())));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers an onStop that happens before afterCreate has created the
        // presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}

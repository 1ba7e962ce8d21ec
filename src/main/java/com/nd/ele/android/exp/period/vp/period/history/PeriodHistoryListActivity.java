/*
 * Shows one user's past sessions for a periodic exam as a list with pull-to-refresh and load-more,
 * and opens the result page for a session of status 2. The config comes in through the launch
 * extras and is restored into a field. The views are built first, and then a presenter is created
 * with the config's periodic exam id. The presenter drives the page through the View contract
 * methods, which replace or append list data, toggle loading indicators, and show error or empty
 * states.
 */
package com.nd.ele.android.exp.period.vp.period.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultConfig;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.util.List;

/**
 * 描述：历史得分页面
 */
public class PeriodHistoryListActivity extends PeriodBaseCompatActivity implements PeriodHistoryListContract.View {

    private static final String PERIOD_HISTORY_CONFIG = "period_history_config";

    private ExpComSkinHeader mSimpleHeader;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PeriodHistoryListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private View mViewLoadingMore;
    private LoadingAndTipView mLoadingAndTipView;

    /**
     * Filled from the extra stored under PERIOD_HISTORY_CONFIG; the presenter and the list read
     * it, and launch refuses to start with a null config.
     */
    @Restore(PERIOD_HISTORY_CONFIG)
    private PeriodHistoryListConfig mPeriodHistoryListConfig;

    private PeriodHistoryListContract.Presenter mPresenter;

    /**
     * A null config is logged and no activity starts.
     */
    public static void launch(Context context, PeriodHistoryListConfig periodHistoryListConfig) {
        if (periodHistoryListConfig == null) {
            ExpLog.e("PeriodHistoryActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, PeriodHistoryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PERIOD_HISTORY_CONFIG, periodHistoryListConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_period_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views are created before the presenter starts, so that the View callbacks have their
        // widgets.
        initView();
        intiPresenter();
    }

    @Override
    public void onDestroy() {
        // Pending loads are dropped once the page is destroyed.
        super.onDestroy();
        // The null check covers a destroy that happens before afterCreate has created the
        // presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void intiPresenter() {
        mPresenter = new PeriodHistoryListPresenter(getDataLayer()
                , this
                , SchedulerProvider.getInstance()
                , mPeriodHistoryListConfig.getPeriodExamId());
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ped_history_score);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mIntermediary = new PeriodHistoryListIntermediary(this, mPeriodHistoryListConfig,
                new PeriodHistoryListIntermediary.OnItemClick() {
                    @Override
                    public void onClick(UserExamSession userExamSession) {
                        // Only sessions with status 2 open the result page, keyed by their session
                        // id; any other status shows a not-scored message.
                        if (userExamSession.getStatus() == 2) {
                            PeriodResultActivity
                                    .launch(PeriodHistoryListActivity.this, new PeriodResultConfig.Builder()
                                            .setSessionId(userExamSession.getUserExamSessionId())
                                            .build());
                        } else {
                            showMessage(R.string.ele_exp_ped_un_sore);
                        }
                    }
                });

        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // The footer is inflated once and kept INVISIBLE rather than GONE, so it keeps its space
        // and only becomes visible during load-more.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ped_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshing();
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Passes the number of items already in the list to the presenter when asking for
                // the next load.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    @Override
    public void addHistoryListAndClearOld(List<UserExamSession> userExamSessionList) {
        // A null list leaves the current items alone; otherwise the old items are cleared before
        // the new ones are added.
        if (userExamSessionList != null) {
            mIntermediary.clearData();
            mIntermediary.addData(userExamSessionList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHistoryList(List<UserExamSession> userExamSessionList) {
        if (userExamSessionList != null) {
            mIntermediary.addData(userExamSessionList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean isLoadingMore) {
        mSwipeRefreshLayout.setLoadingMore(isLoadingMore);
        mSwipeRefreshLayout.setEnabled(!isLoadingMore);
        mViewLoadingMore.setVisibility(isLoadingMore ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Ending a load also stops whichever of refresh or load-more is showing, so one call clears
     * every indicator.
     */
    @Override
    public void setLoadingIndicator(boolean isLoading) {
        if (isLoading) {
            mLoadingAndTipView.showLoadingView();
        } else {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (mSwipeRefreshLayout.isLoadingMore()) {
                setLoadingMoreIndicator(false);
            }
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // If items are already showing, the error is shown as a toast and the list stays; if the
        // list is empty, a full-page failure view offers a retry that calls start again.
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(throwable);
        } else {
             mLoadingAndTipView.showFail(throwable, () -> {
                 if (mPresenter != null) {
                     mPresenter.start();
                 }
             });
        }
    }

    @Override
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_ped_history_empty));
    }
}

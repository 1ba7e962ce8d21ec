/*
 * Shows the user's past sessions of one exam as a pull-to-refresh list and opens a result screen
 * when an entry is tapped. launch writes an OfflineHistoryListConfig into the intent extras under
 * the same key that the Restore annotation on mHistoryConfig names. afterCreate builds the views
 * first and then the presenter, which reads the exam id from that config. The presenter then calls
 * back into the View methods here to fill the list, toggle loading, or show the empty or error
 * state, and onDestroy clears its pending requests.
 */
package com.nd.ele.android.exp.period.vp.offline.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.offline.result.OfflineResultActivity;
import com.nd.ele.android.exp.period.vp.offline.result.OfflineResultConfig;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.util.List;

/**
 * 历史列表页面
 */
public class OfflineHistoryListActivity extends PeriodBaseCompatActivity implements OfflineHistoryListContract.View {

    /**
     * The extra written in launch and the Restore annotation on mHistoryConfig must use this same
     * key.
     */
    private static final String HISTORY_CONFIG = "history_config";

    private OfflineHistoryListContract.Presenter mPresenter;

    private ExpComSkinHeader mSimpleHeader;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingAndTipView mLoadingAndTipView;

    private OfflineHistoryListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    /**
     * Dereferenced in intiPresenter and in the row click handler, so it must be non-null before
     * afterCreate builds the presenter.
     */
    @Restore(HISTORY_CONFIG)
    private OfflineHistoryListConfig mHistoryConfig;

    public static void launch(Context context, OfflineHistoryListConfig config) {
        // A null config is only logged and no screen opens, because the activity reads the exam id
        // from the config.
        if (config == null) {
            ExpLog.e("PeriodHistoryActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, OfflineHistoryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HISTORY_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views must exist first, because the presenter's start immediately calls
        // setLoadingIndicator(true), which uses mLoadingAndTipView.
        initView();
        intiPresenter();
    }

    /**
     * Destroying drops any pending request, so a result that arrives afterwards never reaches the
     * view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void intiPresenter() {
        mPresenter = new OfflineHistoryListPresenter(getDataLayer().getOnlineExamGatewayService(), this,
                SchedulerProvider.getInstance(), mHistoryConfig.getOnlineExamId());
        // The first load goes through start and shows the full loading view; pull-to-refresh goes
        // through onRefreshing and does not.
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ped_history_score);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mIntermediary = new OfflineHistoryListIntermediary(new OfflineHistoryListIntermediary.OnItemClick() {
            @Override
            public void onClick(PeriodicExamSessionUser user) {
                // A row whose session has no user record passes null here, so tapping it shows an
                // error message instead of opening a result.
                if (user == null) {
                    showMessage(R.string.ele_exp_data_get_data_error);
                    return;
                }
                // The result screen gets the user's highest score, and a null isPassed is sent as
                // not passed.
                OfflineResultActivity.launch(OfflineHistoryListActivity.this,
                        new OfflineResultConfig.Builder()
                                .setExamName(mHistoryConfig.getExamName())
                                .setScore(user.getHighestScore())
                                .setPassed(user.isPassed() != null && user.isPassed())
                                .build());
            }
        });
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads without showing the loading view; the swipe spinner is stopped later,
                // when the presenter calls setLoadingIndicator(false).
                mPresenter.onRefreshing();
            }
        });
    }

    @Override
    public void addHistoryListAndClearOld(List<PeriodicExamSessionInfo> list) {
        // A null list leaves the current rows as they are; otherwise the rows are replaced, not
        // appended.
        if (list != null) {
            mIntermediary.clearData();
            mIntermediary.addData(list);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            // Turning loading off also ends the pull-to-refresh spinner, because both the first
            // load and refreshes finish through this call.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_ped_history_empty));
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // When rows are already on screen, an error only raises a toast and the older list stays
        // visible. When nothing is shown, the fail view offers a retry that calls start again, so
        // it also brings back the loading view.
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(e);
        } else {
            mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            });
        }
    }
}

/*
 * Shows one user's submitted sessions for an ability exam as a pull-to-refresh, load-more list,
 * and opens the result screen for a tapped session. The launch methods pack a serializable Config
 * into the intent. After the base class creates the screen, afterCreate builds the views, then
 * creates a presenter bound to the config's exam id and starts it. The presenter pushes pages back
 * through the View methods here, which feed the intermediary behind the RecyclerView adapter,
 * while swipe gestures call back into the presenter to refresh or fetch the next page. Pending
 * requests are dropped in onStop.
 */
package com.nd.ele.android.exp.ability.vp.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultConfig;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.io.Serializable;
import java.util.List;

public class AbilityHistoryListActivity extends AbilityBaseCompatActivity implements AbilityHistoryListContract.View {
    private static final String HISTORY_CONFIG = "history_config";
    private ExpComSkinHeader mSimpleHeader;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingAndTipView mLoadingAndTipView;
    private View mViewLoadingMore;
    private AbilityHistoryListIntermediary mIntermediary;
    private AbilityHistoryListContract.Presenter mPresenter;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    /**
     * Keyed by the same name getIntent uses for the extra; initView and intiPresenter both
     * dereference it, so it must be filled before afterCreate runs.
     */
    @Restore(HISTORY_CONFIG)
    private Config mConfig;

    /**
     * A null config only logs and returns, so the screen is never opened without the exam id the
     * presenter needs.
     */
    public static void launch(Context context, Config config) {
        if (config == null) {
            ExpLog.e("PeriodHistoryActivity", "config == null");
            return;
        }
        context.startActivity(getIntent(context, config));
    }

    /**
     * Same as the two-argument launch, but setFlags replaces the intent's flags with the given
     * ones rather than adding to them.
     */
    public static void launch(Context context, Config config, int flags) {
        if (config == null) {
            ExpLog.e("PeriodHistoryActivity", "config == null");
            return;
        }
        final Intent intent = getIntent(context, config);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Config travels as a Serializable extra, which is why Config implements Serializable.
     */
    private static Intent getIntent(Context context, Config config) {
        Intent intent = new Intent(context, AbilityHistoryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HISTORY_CONFIG, config);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ability_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        intiPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void intiPresenter() {
        // The presenter fetches only sessions for the config's online exam id and delivers results
        // through the schedulers from SchedulerProvider.
        mPresenter = new AbilityHistoryListPresenter(getDataLayer().getExamService(), this, SchedulerProvider.getInstance(), mConfig.getOnlineExamId());
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ability_history_report);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mIntermediary = new AbilityHistoryListIntermediary(mConfig, new AbilityHistoryListIntermediary.OnItemClick() {
            @Override
            public void onClick(UserExamSession userExamSession) {
                // only sessions with status 1 or 2 have a result to show
                if (userExamSession.getStatus() == 2
                        || userExamSession.getStatus() == 1) {
                    AbilityResultActivity.launch(AbilityHistoryListActivity.this, new AbilityResultConfig.Builder().setSessionId(userExamSession.getUserExamSessionId()).build());
                } else {
                    showMessage(R.string.ele_exp_ability_un_sore);
                }
            }
        });
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // A footer row shown only while a further page loads; otherwise it stays in the adapter as
        // INVISIBLE, which keeps its space in the layout.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ability_loading_more, null);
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
                // Passes the count of data items rather than adapter rows, so the presenter can
                // compare it with the server total.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    @Override
    public void addHistoryListAndClearOld(List<UserExamSession> data) {
        if (data != null) {
            mIntermediary.clearData();
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHistoryList(List<UserExamSession> data) {
        if (data != null) {
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean isLoadingMore) {
        mSwipeRefreshLayout.setLoadingMore(isLoadingMore);
        mSwipeRefreshLayout.setEnabled(!isLoadingMore);
        mViewLoadingMore.setVisibility(isLoadingMore ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_ability_history_empty));
    }

    @Override
    public void setHistoryTotal(int total) {
        if (mIntermediary != null) {
            mIntermediary.setTotal(total);
        }
    }


    @Override
    public void setLoadingIndicator(boolean bool) {
        if (bool) {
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
    public void showErrorIndicator(Throwable e) {
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(e);
        } else {
            mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    mPresenter.start();
                }
            });
        }
    }

    /**
     * Launch arguments: the exam id selects which sessions are fetched, and the pass model chooses
     * between accuracy and score in the rows.
     */
    public static class Config implements Serializable {

        private String mOnlineExamId;
        private int mPassModel;

        public String getOnlineExamId() {
            return mOnlineExamId;
        }

        public int getPassModel() {
            return mPassModel;
        }

        public static class Builder {
            private String mOnlineExamId;
            private int mPassModel;

            /**
             * Each build creates a new Config from the builder's current values; an unset pass
             * model stays 0, which the rows treat as score display.
             */
            private void apply(Config config) {
                config.mOnlineExamId = mOnlineExamId;
                config.mPassModel = mPassModel;
            }

            public Builder setOnlineExamId(String onlineExamId) {
                mOnlineExamId = onlineExamId;
                return this;
            }

            public Builder setPassModel(int passModel) {
                mPassModel = passModel;
                return this;
            }

            public Config build() {
                Config config = new Config();
                apply(config);
                return config;
            }
        }
    }
}

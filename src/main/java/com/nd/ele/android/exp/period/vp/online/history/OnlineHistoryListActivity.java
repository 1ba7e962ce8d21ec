/*
 * Shows the history of online exam attempts for one exam as a vertical list with pull-to-refresh
 * and load-more. launch packs a Config into the intent under HISTORY_CONFIG, and the field
 * annotated with @Restore under that same key is what initView and intiPresenter read. afterCreate
 * builds the views first and then creates and starts the presenter, which reports back through the
 * View methods to fill or clear the list and toggle indicators. Row clicks come back from the
 * intermediary and lead to the autonomous-mark page, the result page or the field list page.
 */
package com.nd.ele.android.exp.period.vp.online.history;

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
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.online.history.field.OnlineHistoryFieldListActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 练习历史成绩--List
 * <p>
 *     实现 {@link OnlineHistoryListContract.View}
 *     目前列表采用 {@link RecyclerViewHeaderFooterAdapter} 实现
 * </p>
 */
public class OnlineHistoryListActivity extends PeriodBaseCompatActivity implements OnlineHistoryListContract.View {

    private static final String HISTORY_CONFIG = "history_config";
    private ExpComSkinHeader mSimpleHeader;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingAndTipView mLoadingAndTipView;

    private OnlineHistoryListContract.Presenter mPresenter;
    private OnlineHistoryListIntermediary mIntermediary;

    /**
     * Footer row appended after all list items; it is visible only while a load-more is running
     * and starts INVISIBLE.
     */
    private View mViewLoadingMore;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    /**
     * Dereferenced without null checks in initView, the click callbacks and intiPresenter, so the
     * page relies on launch having supplied a non-null config.
     */
    @Restore(HISTORY_CONFIG)
    private Config mConfig;
    /**
     * 入口
     *
     * @param context 上下文
     * @param config {@link Config}
     */
    public static void launch(Context context, Config config) {
        // Starts the "online_history" timing that addHistoryListAndClearOld ends with iEnd once
        // the first full list arrives.
        ConsumeUtils.iStart("online_history");
        // A null config is only logged, and no activity is started.
        if (config == null) {
            ExpLog.e("PeriodHistoryActivity", "config == null");
            return;
        }

        Intent intent = new Intent(context, OnlineHistoryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HISTORY_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run before intiPresenter: the View callbacks the presenter drives use
        // mIntermediary, mRecyclerViewAdapter and the loading views without null checks.
        super.afterCreate(savedInstanceState);
        initView();
        intiPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's pending work when the page is destroyed. The null check covers
        // onDestroy() arriving before intiPresenter() has assigned mPresenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void intiPresenter() {
        // The presenter gets the exam, period and mark services, this view, the shared schedulers
        // and the online exam id taken from the restored config.
        mPresenter = new OnlineHistoryListPresenter(
                getDataLayer().getOnlineExamGatewayService(),
                getDataLayer().getPeriodGatewayService(),
                getDataLayer().getMarkService(),
                this, SchedulerProvider.getInstance(), mConfig.getOnlineExamId());
        mPresenter.start();
    }

    private void initView() {

        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ped_history_score);

        // Vertical, non-reversed list; the same layout manager is handed to the header/footer
        // adapter below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The intermediary gets the whole config so it can read the pass model and whether session
        // headers are shown.
        mIntermediary = new OnlineHistoryListIntermediary(mConfig,
                new OnlineHistoryListIntermediary.OnItemClick() {
                    @Override
                    public void onClick(UserExamSession historyItem) {

                        // The analytics event is recorded on every click, before the null check on
                        // the item.
                        ExamPlayerAnalyticsUtil.historicalDetail(mConfig.getOnlineExamId());

                        if (historyItem == null) {
                            return;
                        }
                        // Uses the same rule as ExamViewHolder.showScore (subjective mark strategy
                        // 2 treated as autonomous marking), so a row labelled as waiting for
                        // autonomous marking opens the mark page.
                        boolean isAutonomousMark = false;
                        UserPaperMark userPaperMark = historyItem.getUserPaperMark();
                        if (userPaperMark != null) {
                            MarkStrategy markStrategy = userPaperMark.getMarkStrategy();
                            if (markStrategy != null && markStrategy.getSubjectiveMarkStrategy() == 2) {
                                isAutonomousMark = true;
                            }
                        }
                        if (isAutonomousMark && historyItem.getSubjectiveScore() == null) { //用户参与了自主评分，但自主评分没有提交
                            ExpGoPageHelper.toAutonomousMarkTransferPage(OnlineHistoryListActivity.this, historyItem.getUserExamSessionId(), historyItem.getExamId(), UcManagerUtil.getUserId());
                            // After opening the mark transfer page, posts a sticky refresh event
                            // named for the prepare fragment.
                            EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
                            return;
                        }
                        // Status 2 is also the case in which the row shows a score, so only those
                        // rows open the result analysis page; any other status just shows a "not
                        // scored" message.
                        if (historyItem.getStatus() == 2) {
                            //进入成绩分析界面
                            OnlineResultActivity.launch(OnlineHistoryListActivity.this, new OnlineResultConfig.Builder()
                                    .setSessionId(historyItem.getUserExamSessionId())
                                    .setExamId(historyItem.getExamId())
                                    .setIsMarkCando(mConfig.isMarkCando())
                                    .setOnlineExamId(mConfig.getOnlineExamId()).build());
                        } else {
                            showMessage(R.string.ele_exp_ped_un_sore);
                        }
                    }

                    @Override
                    public void goHistoryFieldPage(String periodicExamSessionId) {
                        // Reached from a "more" row; opens the field list for that periodic
                        // session and forwards this page's exam id, pass model, mark flag and
                        // session visibility.
                        OnlineHistoryFieldListActivity.launch(OnlineHistoryListActivity.this, new OnlineHistoryFieldListActivity.Config.Builder()
                                .setPeriodicExamSessionId(periodicExamSessionId)
                                .setOnlineExamId(mConfig.getOnlineExamId())
                                .setPassModel(mConfig.getPassModel())
                                .setIsMarkCando(mConfig.isMarkCando())
                                .setShowSession(mConfig.isShowSession())
                                .build());
                    }
                });
        // The adapter wraps the intermediary and adds footer rows after its items.
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Inflated with a null parent because it is added as an adapter footer rather than
        // attached to a view here.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ped_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14
                , R.color.ele_exp_color17);
        // Ties the refresh gesture to the RecyclerView so pull and load-more are detected on it.
        mSwipeRefreshLayout.setTarget(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Passes the current item count as the offset for the next page. The count
                // includes session headers and "more" rows because the intermediary holds mixed
                // objects, e.g. 2 sessions + 8 attempts + 1 more row gives 11.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    @Override
    public void addHistoryListAndClearOld(List<Object> data) {
        // Ends the timing started in launch; this runs on every full load, including refreshes.
        ConsumeUtils.iEnd("online_history");
        // Null data leaves the current list untouched; an empty list clears it.
        if (data != null) {
            mIntermediary.clearData();
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHistoryList(List<Object> data) {
        if (data != null) {
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        // Pull-to-refresh is disabled while loading more so the two loads cannot overlap, and is
        // re-enabled when active is false.
        mSwipeRefreshLayout.setLoadingMore(active);
        mSwipeRefreshLayout.setEnabled(!active);
        mViewLoadingMore.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // true only shows the loading view; false also stops any running refresh spinner and
        // load-more footer before hiding the loading view.
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            if (mSwipeRefreshLayout.isRefreshing()){
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mSwipeRefreshLayout.isLoadingMore()) {
                setLoadingMoreIndicator(false);
            }
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_ped_history_empty));
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // When rows are already shown, only a toast appears so the list stays visible; with an
        // empty list the full failure view is shown, and its retry runs start() again.
        if (mIntermediary != null && mIntermediary.getItemCount() > 0 ) {
            ErrorHandlerUtil.showErrorToast(throwable);
        } else {
            mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    mPresenter.start();
                }
            });
        }
    }

    /**
     * 练习历史配置类
     *
     */
    public static class Config implements Serializable {
        /**
         * Config is Serializable so launch can put it in the intent bundle; every field is set
         * only through Builder.
         */
        private String mOnlineExamId;
        private int mPassModel;
        private boolean mIsMarkCando;
        private boolean mShowSession;

        public boolean isShowSession() {
            return mShowSession;
        }

        public String getOnlineExamId() {
            return mOnlineExamId;
        }

        public int getPassModel() {
            return mPassModel;
        }

        public boolean isMarkCando() {
            return mIsMarkCando;
        }

        public static class Builder {
            private String mOnlineExamId;
            private int mPassModel;
            private boolean mIsMarkCando;
            private boolean mShowSession;

            /**
             * Copies every builder field; values never set stay null, 0 or false.
             */
            private void apply(Config config) {
                config.mOnlineExamId = this.mOnlineExamId;
                config.mPassModel = this.mPassModel;
                config.mIsMarkCando = this.mIsMarkCando;
                config.mShowSession = this.mShowSession;
            }

            public Builder setOnlineExamId(String mOnlineExamId) {
                this.mOnlineExamId = mOnlineExamId;
                return this;
            }

            public Builder setPassModel(int mPassModel) {
                this.mPassModel = mPassModel;
                return this;
            }

            public Builder setIsMarkCando(boolean isMarkCando) {
                mIsMarkCando = isMarkCando;
                return this;
            }

            public Builder setShowSession(boolean showSession) {
                mShowSession = showSession;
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

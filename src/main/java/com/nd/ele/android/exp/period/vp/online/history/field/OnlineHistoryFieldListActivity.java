/*
 * Screen listing a user's attempts in one periodic exam session. It is driven by a presenter built
 * from the Config that launch puts into the intent extras under HISTORY_CONFIG, the same key the
 * @Restore field names. afterCreate builds the views first and then the presenter. The presenter
 * calls back through the View methods to fill the list, toggle the loading and load-more
 * indicators, and show the session header. Tapping an attempt opens the automatic-marking page,
 * the result page or a message, depending on the mark strategy and the attempt status. Swipe
 * refresh and load-more gestures are forwarded to the presenter, and onDestroy unsubscribes it.
 */
package com.nd.ele.android.exp.period.vp.online.history.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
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
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionUserVo;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionVo;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 考试历史界面
 */

public class OnlineHistoryFieldListActivity extends PeriodBaseCompatActivity implements OnlineHistoryFieldListContract.View {

    private static final String HISTORY_CONFIG = "history_config";

    /**
     * Dereferenced without null checks in intiPresenter, the click handler and refreshSessionInfo,
     * so the screen relies on launch having supplied a Config.
     */
    @Restore(HISTORY_CONFIG)
    private Config mConfig;

    private LoadingAndTipView mLoadingAndTipView;
    private OnlineHistoryFieldListIntermediary mIntermediary;
    private OnlineHistoryFieldListContract.Presenter mPresenter;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ExpComSkinHeader mSimpleHeader;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private View mViewLoadingMore;
    private RelativeLayout mRlFieldInfo;
    private TextView mTvFieldTime;
    private TextView mTvPassStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_history_field;
    }

    public static void launch(Context context, Config config) {
        // Called before the null check, so it runs even when launch returns early. The matching
        // iEnd is in addHistoryListAndClearOld.
        ConsumeUtils.iStart("online_history");
        if (config == null) {
            ExpLog.e("OnlineHistoryFieldListActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, OnlineHistoryFieldListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HISTORY_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views are created before the presenter because start may call back into View methods
        // that use the loading view and swipe layout.
        super.afterCreate(savedInstanceState);
        initView();
        intiPresenter();
    }


    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Cancels pending loads, so no callback touches views after the activity is destroyed.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    private void intiPresenter() {
        // The presenter is keyed by the periodic exam session id from the Config.
        mPresenter = new OnlineHistoryFieldListPresenter(getDataLayer().getOnlineExamGatewayService(), getDataLayer().getMarkService(),
                this, SchedulerProvider.getInstance(),mConfig.getPeriodicExamSessionId());
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mRlFieldInfo = (RelativeLayout) findView(R.id.rl_field_info);
        mTvFieldTime = (TextView) findView(R.id.tv_filed_time);
        mTvPassStatus = (TextView) findView(R.id.tv_pass_status);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ped_history_field_score);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The click handler reads mConfig for analytics and for the result page's online exam id
        // and mark permission.
        mIntermediary = new OnlineHistoryFieldListIntermediary(mConfig, new OnlineHistoryFieldListIntermediary.OnItemClick() {
            @Override
            public void onClick(UserExamSession userExamSession) {
                //埋点
                ExamPlayerAnalyticsUtil.historicalDetail(mConfig.getOnlineExamId());
                if (userExamSession == null) {
                    return;
                }

                // 主观题自动评分
                boolean isAutomarkSubjectiveQuestion = false;
                // A missing mark or mark strategy leaves the flag false and falls through to the
                // status check.
                UserPaperMark userPaperMark = userExamSession.getUserPaperMark();
                if (userPaperMark != null) {
                    MarkStrategy markStrategy = userPaperMark.getMarkStrategy();
                    if (markStrategy != null) {
                        isAutomarkSubjectiveQuestion = markStrategy.getSubjectiveMarkStrategy() == 2;
                    }
                }
                // An auto-marked attempt with no subjective score yet goes to the transfer page
                // and posts a refresh event. The return skips the status check below.
                if (isAutomarkSubjectiveQuestion && userExamSession.getSubjectiveScore() == null) {
                    // 跳转主观题自动评分界面
                    ExpGoPageHelper.toAutonomousMarkTransferPage(OnlineHistoryFieldListActivity.this, userExamSession.getUserExamSessionId(),
                            userExamSession.getExamId(), UcManagerUtil.getUserId());
                    EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
                    return;
                }
                // Only status 2 opens the result page. Any other status shows the un-scored
                // message.
                if (userExamSession.getStatus() == 2) {
                    OnlineResultActivity.launch(OnlineHistoryFieldListActivity.this, new OnlineResultConfig.Builder()
                            .setSessionId(userExamSession.getUserExamSessionId())
                            .setExamId(userExamSession.getExamId())
                            .setIsMarkCando(mConfig.isMarkCando())
                            .setOnlineExamId(mConfig.getOnlineExamId())
                            .build());
                } else {
                    showMessage(R.string.ele_exp_ped_un_sore);
                }
            }
        });
        // The adapter wraps the intermediary so that a footer view can be appended after its
        // items.
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Inflated with a null parent. INVISIBLE rather than GONE keeps the footer's space
        // reserved, so showing it does not shift the list.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ped_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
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
                // Passes the intermediary's current item count to the presenter.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    @Override
    public void addHistoryListAndClearOld(List<UserExamSession> data) {
        ConsumeUtils.iEnd("online_history");
        // A null list leaves the current items untouched. Clearing first makes a refresh replace
        // the data rather than append to it.
        if (data != null) {
            mIntermediary.clearData(); // 数据覆盖而非追加
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHistoryList(List<UserExamSession> data) {
        // Appends a later page. A null list changes nothing.
        if (data != null) {
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean isShow) {
        // The layout is disabled while the footer shows and re-enabled when it hides, and the
        // footer's visibility follows the same flag.
        mSwipeRefreshLayout.setLoadingMore(isShow);
        mSwipeRefreshLayout.setEnabled(!isShow);
        mViewLoadingMore.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refreshSessionInfo(OnlineExamSessionVo sessionVo, OnlineExamSessionUserVo sessionUserVo) {
        // Header visibility comes only from the Config, whether or not session data arrived.
        if (mConfig.isShowSession()) {
            mRlFieldInfo.setVisibility(View.VISIBLE);
        } else {
            mRlFieldInfo.setVisibility(View.GONE);
        }
        if (sessionVo != null) {
            // The time range is set only when sessionVo is present; otherwise the previous text
            // stays.
            mTvFieldTime.setText(AppContextUtil.getString(R.string.ele_exp_ped_time_to_time, TimeUtils.dateToYMDhhmmString(sessionVo.getStartTime()),
                    TimeUtils.dateToYMDhhmmString(sessionVo.getEndTime())));
        }
        // isPassed is null-checked before being used as a boolean. A null value hides the badge;
        // otherwise the badge's text and background follow the pass result.
        if (sessionUserVo != null && sessionUserVo.isPassed() != null) {
            mTvPassStatus.setVisibility(View.VISIBLE);
            mTvPassStatus.setText(sessionUserVo.isPassed() ? R.string.ele_exp_ped_pass : R.string.ele_exp_ped_not_pass);
            mTvPassStatus.setBackgroundColor(AppContextUtil.getColor(sessionUserVo.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
        } else {
            mTvPassStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingIndicator(boolean isShow) {
        // Hiding also stops the swipe spinner and the load-more footer, so one call ends whichever
        // indicator the finished load started.
        if (isShow) {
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
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_ped_history_empty));
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // With items already shown, the error is a toast and the list stays. With none, the full
        // failure view appears, and its retry calls start on the presenter.
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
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
     * Serializable so launch can place it in a Bundle. It is created through Builder, and any
     * field not set keeps its default of null, 0 or false.
     */
    public static class Config implements Serializable{

        private String mPeriodicExamSessionId;
        private String mOnlineExamId;
        private int mPassModel;
        private boolean mIsMarkCando;
        private boolean mShowSession;

        public boolean isShowSession() {
            return mShowSession;
        }

        public String getPeriodicExamSessionId() {
            return mPeriodicExamSessionId;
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

            private String mPeriodicExamSessionId;
            private String mOnlineExamId;
            private int mPassModel;
            private boolean mIsMarkCando;
            private boolean mShowSession;

            public Builder setPeriodicExamSessionId(String periodicExamSessionId) {
                this.mPeriodicExamSessionId = periodicExamSessionId;
                return this;
            }

            public Builder setOnlineExamId(String onlineExamId) {
                this.mOnlineExamId = onlineExamId;
                return this;
            }

            public Builder setPassModel(int passModel) {
                this.mPassModel = passModel;
                return this;
            }

            public Builder setIsMarkCando(boolean isMarkCando) {
                this.mIsMarkCando = isMarkCando;
                return this;
            }

            public Builder setShowSession(boolean showSession) {
                this.mShowSession = showSession;
                return this;
            }

            /**
             * Copies all five builder fields into the target Config.
             */
            private void apply(Config config) {
                config.mPeriodicExamSessionId = this.mPeriodicExamSessionId;
                config.mOnlineExamId = this.mOnlineExamId;
                config.mPassModel = this.mPassModel;
                config.mIsMarkCando = this.mIsMarkCando;
                config.mShowSession = this.mShowSession;
            }

            /**
             * Creates a new Config on each call, so one Builder can produce several independent
             * configs.
             */
            public Config build() {
                Config config = new Config();
                apply(config);
                return config;
            }
        }
    }
}

/*
 * Shows the current user's sessions for one questionnaire exam as a paged list, and opens a
 * session's result when a row is tapped. launch passes a QuestionnaireHistoryConfig in the intent
 * extras. afterCreate builds the views first and then the presenter, which requests the first page
 * at once. The presenter calls back into the View methods here to replace or append rows, to
 * switch the full-page, pull-to-refresh and footer spinners, or to show the empty and error
 * states. Pull-to-refresh and load-more gestures are passed on to the presenter, and pending
 * requests are dropped in onStop.
 */
package com.nd.ele.android.exp.questionnaire.vp.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;
import com.nd.ele.android.exp.questionnaire.vp.result.QuestionnaireResultActivity;
import com.nd.ele.android.exp.questionnaire.vp.result.QuestionnaireResultConfig;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.util.List;

/**
 * 问卷调查历史提交记录界面
 */
public class QuestionnaireHistoryActivity extends QuestionnaireBaseActivity implements QuestionnaireHistoryContract.View {

    private static final String CONFIG = "config";

    /**
     * Filled from the extra that launch writes under the same key. initPresenter reads the exam id
     * from it, and the row click handler reads the questionnaire id and name.
     */
    @Restore(CONFIG)
    private QuestionnaireHistoryConfig mConfig;

    private ExpComSkinHeader mSimpleHeader;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingAndTipView mLoadingAndTipView;
    private QuestionnaireHistoryIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    /**
     * Footer row holding the load-more spinner; it is visible only while a further page is being
     * fetched.
     */
    private View mViewLoadingMore;

    private QuestionnaireHistoryContract.Presenter mPresenter;

    /**
     * Serializes config into the intent under CONFIG, the same key mConfig is restored from.
     */
    public static void launch(Context context, QuestionnaireHistoryConfig config) {
        Intent intent = new Intent(context, QuestionnaireHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_questionnaire_activity_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The views must exist before the presenter starts, because start immediately calls
        // setLoadingIndicator, which uses mLoadingAndTipView.
        initView();
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Clears the presenter's subscriptions, so responses that arrive after the screen
            // stops no longer update the views.
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void addHistoryListAndClearOld(List<UserExamSession> data) {
        if (data != null) {
            // Replaces the rows after a first page or a refresh; a null list leaves the current
            // rows untouched.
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
        // Pull-to-refresh is disabled while a further page loads and enabled again when it ends.
        // The footer uses INVISIBLE, so it keeps its height.
        mSwipeRefreshLayout.setEnabled(!isLoadingMore);
        mViewLoadingMore.setVisibility(isLoadingMore ? View.VISIBLE : View.INVISIBLE);
    }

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
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_questionnaire_history_empty));
    }

    @Override
    public void showErrorIndicator(Throwable error) {
        // When rows are already shown, a toast leaves them on screen. With no rows, the full-page
        // failure view offers a retry that calls start, which reloads from the first page.
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(error);
        } else {
            mLoadingAndTipView.showFail(error, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            });
        }
    }

    private void initPresenter() {
        // Requests are limited to the exam id from the config, and start is called right away to
        // fetch the first page.
        mPresenter = new QuestionnaireHistoryPresenter(getDataLayer().getExamService(),
                this,
                SchedulerProvider.getInstance(), mConfig.getExamId());
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = findView(R.id.sh_header);
        mSwipeRefreshLayout = findView(R.id.srl_list);
        mRecyclerView = findView(R.id.rv_list);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_questionnaire_history_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tapping a row opens that session's result. The result config combines the questionnaire
        // id and name from this screen's config with the tapped session's id.
        mIntermediary = new QuestionnaireHistoryIntermediary(this, new QuestionnaireHistoryIntermediary.OnItemClick() {
            @Override
            public void onClick(UserExamSession item) {
                QuestionnaireResultConfig config = new QuestionnaireResultConfig.Builder()
                        .setQuestionnaireId(mConfig.getQuestionnaireId())
                        .setQuestionnaireName(mConfig.getQuestionnaireName())
                        .setSessionId(item.getUserExamSessionId())
                        .build();
                QuestionnaireResultActivity.launch(QuestionnaireHistoryActivity.this, config);
            }
        });

        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Inflated without a parent because the adapter attaches it as a footer; it starts
        // invisible until a load-more begins.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_questionnaire_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.ele_exp_color14,
                R.color.ele_exp_color17);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Passes the number of data rows, not counting the footer, so the presenter can
                // compare it with the server total.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }
}

/*
 * Shows the current user's ability evaluation records: an overview panel with counts and colored
 * feature tags above a paged exam list, with pull-to-refresh and load-more. User gestures go to
 * the presenter: a refresh request, or a load-more request that passes the current row count as
 * the skip offset. The presenter answers through the Contract.View methods below, which swap list
 * data, toggle spinners or show errors. Tapping a row opens the result page for that exam's latest
 * session, and the header's right icon opens search.
 */
package com.nd.ele.android.exp.ability.vp.record;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultConfig;
import com.nd.ele.android.exp.ability.vp.search.AbilitySearchActivity;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.FlowLayout;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.ability.Overview;
import com.nd.ele.android.exp.data.model.ability.UserAbilityExam;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.util.List;

/**
 * 能力评价记录页
 *
 */
public class AbilityRecordActivity extends AbilityBaseCompatActivity implements AbilityRecordContract.View {

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ExpComSkinHeader mSimpleHeader;
    private View mLlOverview;
    private TextView mTvOverviewDes;
    private FlowLayout mFlFeature;

    private LoadingAndTipView mLoadingAndTipView;

    private RecyclerViewHeaderFooterAdapter mAdapter;
    private AbilityRecordListIntermediary mIntermediary;
    private View mViewLoadingMore;

    private AbilityRecordContract.Presenter mPresenter;

    /**
     * Holds color resource ids, not color values; populateFeatureTag resolves them with getColor
     * and cycles through the four by tag index.
     */
    private final int[] BACKGROUND_COLOR_TABLE = {
            R.color.ele_exp_color14,
            R.color.ele_exp_color20,
            R.color.ele_exp_color16,
            R.color.ele_exp_color17
    };

    /**
     * Starts this page with no extras; everything it shows is fetched by the presenter after
     * creation.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AbilityRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        initPresenter();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mLlOverview = findView(R.id.ll_overview);
        mTvOverviewDes = (TextView) findView(R.id.tv_overview_des);
        mFlFeature = (FlowLayout) findView(R.id.fl_feature);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ability_record_title);
        mSimpleHeader.bindRightView(R.drawable.ele_exp_ability_icon_search, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AbilityRecordActivity.this, AbilitySearchActivity.class);
                startActivity(intent);
            }
        });

        // The right view shows only an icon, so this gives it a spoken label for accessibility
        // services.
        mSimpleHeader.getRightView().setContentDescription(getString(R.string.ele_exp_ability_search));

        //初始化列表相关的东西
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mIntermediary = new AbilityRecordListIntermediary(this, new AbilityRecordListIntermediary.OnItemClickListener() {
            @Override
            public void onClick(UserAbilityExam userAbilityExam) {
                // Opens the result page for the row's most recent session, passing its latest
                // submit time formatted by TimeUtils.formatLong.
                AbilityResultActivity.launch(AbilityRecordActivity.this, new AbilityResultConfig.Builder()
                        .setSessionId(userAbilityExam.getLatestSessionId())
                        .setUserLatestAnswerTime(TimeUtils.formatLong(userAbilityExam.getLatestSubmitTime()))
                        .build());
            }
        });
        mAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mAdapter);
        // 添加header
        View headerView = LayoutInflater.from(this).inflate(R.layout.ele_exp_ability_header_record_list, null);
        mAdapter.addHeader(headerView);

        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ability_loading_more, null);
        // INVISIBLE rather than GONE keeps the footer's space in the list while idle;
        // setLoadingMoreIndicator toggles it.
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mAdapter.addFooter(mViewLoadingMore);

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
                // The number of exam rows already loaded becomes the skip offset; e.g. after two
                // full pages of 20, the next request asks from offset 40.
                mPresenter.loadMoreEvaluations(mIntermediary.getItemCount());
            }
        });
    }

    private void initPresenter() {
        // Created after initView because start() immediately calls setLoadingIndicator and other
        // view methods that need the fields bound there.
        mPresenter = new AbilityRecordPresenter(getDataLayer().getAbilityService(),
                getDataLayer().getAbilityGatewayService(),
                this, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending so their callbacks do not update the views of a destroyed
        // page.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ability_activity_record;
    }

    @Override
    public void setLoadingIndicator(boolean isLoading) {
        // Drives the full-page loading view, which only start() and its combined first load use.
        if (isLoading) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // When rows are already shown, a toast keeps them visible. With no rows, the full fail
        // view appears, and retry reruns start(), which reloads both the list and the overview.
        // A failed refresh also stops its spinner.
        mSwipeRefreshLayout.setRefreshing(false);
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

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setOverview(Overview overview) {
        // A null overview hides the whole panel; otherwise the description gets the total and
        // finished counts, and populateFeatureTag decides the panel's visibility from the tags.
        if (overview != null) {
            mTvOverviewDes.setText(getString(R.string.ele_exp_ability_record_overview_des, overview.getTotal(), overview.getFinishCount()));
            populateFeatureTag(overview.getDisplayList());
        } else {
            mLlOverview.setVisibility(View.GONE);
        }
    }

    private void populateFeatureTag(List<String> featureList) {
        // Clears tags from any earlier call so a reload does not duplicate them.
        mFlFeature.removeAllViews();
        // The panel is shown only when the tag list has at least one entry; a null or empty list
        // hides it even though the description text was already set.
        if (featureList != null && !featureList.isEmpty()) {
            for (int i = 0; i < featureList.size(); i++) {
                String featureStr = featureList.get(i);
                if (featureStr != null) {
                    Drawable bgHeatLevelDrawable = getResources().getDrawable(R.drawable.ele_exp_ability_bg_feature_tag);
                    // Colors cycle by list index i, so a null entry skipped by the check above
                    // still uses up a color; e.g. the sixth entry (i = 5) takes table entry 5 % 4
                    // = 1, ele_exp_color20.
                    bgHeatLevelDrawable.setColorFilter(getResources().getColor(BACKGROUND_COLOR_TABLE[i % BACKGROUND_COLOR_TABLE.length]), PorterDuff.Mode.SRC);
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.ele_exp_ability_feature_tag, null);
                    textView.setText(featureStr);
                    textView.setBackgroundDrawable(bgHeatLevelDrawable);
                    mFlFeature.addView(textView);

                    // Layout params are read after addView, so they are the defaults the ViewGroup
                    // generated for the inflated tag; the cast requires FlowLayout to hand out
                    // MarginLayoutParams.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    params.leftMargin = (int) getResources().getDimension(R.dimen.ele_exp_ability_feature_tag_margin_left);
                    params.topMargin = 16;
                }
            }
            mLlOverview.setVisibility(View.VISIBLE);
        } else {
            mLlOverview.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean isLoading) {
        mSwipeRefreshLayout.setLoadingMore(isLoading);
        // 加载中,禁止列表刷新
        mSwipeRefreshLayout.setEnabled(!isLoading);
        // The footer row added in initView follows the same flag, so it shows only while a page
        // request is running.
        mViewLoadingMore.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void addEvaluationList(List<UserAbilityExam> evaluationList) {
        // Appends a later page and rebinds every row, header and footer included.
        mIntermediary.addData(evaluationList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadEvaluationList(List<UserAbilityExam> evaluationList) {
        // Replaces the rows with a first page; it is used for both the initial load and
        // pull-to-refresh.
        mIntermediary.setData(evaluationList);
        mAdapter.notifyDataSetChanged();
    }
}

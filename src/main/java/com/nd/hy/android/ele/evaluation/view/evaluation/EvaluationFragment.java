/*
 * Shows a paged list of evaluations for one target, with a header carrying the total count, the
 * average star rating, and a write-evaluation button. Pages of ten are fetched through the data
 * layer's evaluation service. An initial load, a pull-to-refresh or a bus event resets to page 0
 * and bumps mRefreshSeq, so answers from older refreshes are dropped. Scrolling down to the last
 * row loads the next page, and isLoadMore prevents overlapping loads. A single footer row switches
 * between a loading spinner, a no-more-data message and hidden. An empty panel appears whenever
 * the list holds no items.
 */
package com.nd.hy.android.ele.evaluation.view.evaluation;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.config.IConfig;
import com.nd.hy.android.ele.evaluation.model.EvaluationResult;
import com.nd.hy.android.ele.evaluation.utils.CloudAtlasUtil;
import com.nd.hy.android.ele.evaluation.utils.FastClickUtils;
import com.nd.hy.android.ele.evaluation.utils.LayoutDirectionUtil;
import com.nd.hy.android.ele.evaluation.utils.UCManagerUtil;
import com.nd.hy.android.ele.evaluation.utils.ViewUtil;
import com.nd.hy.android.ele.evaluation.view.base.BaseFragment;
import com.nd.hy.android.ele.evaluation.view.callback.OnItemClickListener;
import com.nd.hy.android.ele.evaluation.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EvaluationFragment extends BaseFragment implements View.OnClickListener, RecyclerView.RecyclerListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    /**
     * Sent as the page size and also used to turn the current item count into the next page index.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Filled from the argument keys written by newInstance. With the no-argument newInstance they
     * come from the same keys of the host activity's extras (ContainerActivity's page).
     */
    @Restore("target_id")
    private String targetId;
    @Restore("custom_id")
    private String customId;
    @Restore("custom_type")
    private String customType;
    private TextView tvEvaluationCnt;
    private TextView tvEvaluationScore;
    private RatingBar rbEvaluation;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private TextView tvWriteEvaluation;
    private LinearLayout llNoEvaluation;
    /**
     * The intermediary is given this same list instance, and the fragment clears and appends to it
     * in place.
     */
    private List<EvaluationResult.EvaluationItem> mDatas = new ArrayList<>();
    private EvaluationIntermediary mIntermediary;
    private View footerView;
    private TextView tvFooter;
    private ProgressBar pbFooter;
    private RelativeLayout rlFooter;
    private ImageView ivBack;
    private TextView tvCenter;
    /**
     * Total reported by the latest response; it decides whether more pages exist and when to show
     * the no-more footer.
     */
    private int totalCount;
    /**
     * Zero-based page index for the next request.
     */
    private int mIndex = 0;
    /**
     * Set when a load-more starts and cleared by its response or error, so scrolling cannot start
     * a second one meanwhile.
     */
    private boolean isLoadMore = false;
    /**
     * Incremented on every refresh; each request captures it, and a response whose captured value
     * no longer matches is ignored.
     */
    private int mRefreshSeq = 0;

    public static EvaluationFragment newInstance() {
        return new EvaluationFragment();
    }

    /**
     * Null arguments are still written under their keys.
     */
    public static EvaluationFragment newInstance(String targetId, String customId, String customType) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("custom_id", customId);
        bundle.putString("custom_type", customType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_evaluation_fragment_evaluation;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initConfig();
        findViews();
        initHeader();
        initFooterView();
        initRecyclerView();
        bindListener();
        getData();
        CloudAtlasUtil.eventAppraisalList(getActivity());
    }

    private void initConfig() {
        // The shared config is overwritten only when both custom id and type are non-empty;
        // otherwise its current values are left as they are.
        if (!TextUtils.isEmpty(customId) && !TextUtils.isEmpty(customType)) {
            IConfig config = new IConfig();
            config.setCustomId(customId);
            config.setCustomType(customType);
            EleEvaluationConfig.getInstance().initConfig(config);
        }
    }

    private void findViews() {
        tvEvaluationCnt = getViewWithoutButterKnife(R.id.ele_intro_sub_rate_count);
        tvEvaluationScore = getViewWithoutButterKnife(R.id.ele_intro_sub_rating_score);
        rbEvaluation = getViewWithoutButterKnife(R.id.ele_intro_sub_rating_bar);
        swipeRefreshLayout = getViewWithoutButterKnife(R.id.ele_qa_srl_qa);
        recyclerView = getViewWithoutButterKnife(R.id.ele_qa_rv_qa);
        tvWriteEvaluation = getViewWithoutButterKnife(R.id.ele_intro_sub_write_rate);
        if (LayoutDirectionUtil.isLayoutDirectionRtl(getActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvWriteEvaluation.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        llNoEvaluation = getViewWithoutButterKnife(R.id.ll_no_evaluation);
        ivBack = getViewWithoutButterKnife(R.id.ele_qa_iv_cancel);
        tvCenter = getViewWithoutButterKnife(R.id.ele_qa_tv_center);
    }

    private void initHeader() {
        tvCenter.setText(getString(R.string.ele_evaluation_evaluation));
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_evaluation_include_footer_view, null);
        tvFooter = footerView.findViewById(R.id.tv_foot_message);
        pbFooter = footerView.findViewById(R.id.pb_foot_loader);
        rlFooter = footerView.findViewById(R.id.footer_view);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        mIntermediary = new EvaluationIntermediary(getActivity(), mDatas);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        // The footer is added once and afterwards only has its visibility toggled.
        mAdapter.addFooter(footerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeResources(R.color.ele_evalutaion_pull_to_refresh);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.ele_evalutaion_bg_pull_to_refresh);
    }


    private void bindListener() {
        tvWriteEvaluation.setOnClickListener(this);
        recyclerView.setRecyclerListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // The count includes headers but not the footer. Example: no header and 10 items
                // gives 10, so the trigger fires once position 9 or the footer at 10 is visible.
                int totalItemCount = mAdapter.getIntermediaryItemCount() + mAdapter.getHeaderCount();
                // Only downward scrolls trigger loading.
                if (dy > 0 && lastPosition >= (totalItemCount - 1)) {
                    // Load-more is skipped while a refresh runs, while another load-more is
                    // pending, or once every item reported by totalCount is already held.
                    if (!isLoadMore && !swipeRefreshLayout.isRefreshing() && totalCount > mDatas.size()) {
                        isLoadMore = true;
                        loadMore();
                    }
                }
            }
        });
        mIntermediary.setOnItemClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void getData() {
        // Posting to the SwipeRefreshLayout defers the first load until that view has run its
        // queued work, so the spinner can be shown.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
    }

    private void notifyRefresh() {
        // If a refresh is already spinning, no second request is started; this covers the bus
        // events arriving during a refresh.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            startRefresh();
        }
    }

    private void startRefresh() {
        // Restarts from the first page; bumping the sequence invalidates any request still in
        // flight.
        mIndex = 0;
        mRefreshSeq++;
        remoteData();
    }

    private void loadMore() {
        // Example: 20 items loaded gives page index 2, the third page.
        mIndex = mAdapter.getIntermediaryItemCount() / PAGE_SIZE;
        showFooterLoading();
        remoteData();
    }

    private void showFooterLoading() {
        rlFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.ele_evaluation_loading);
        pbFooter.setVisibility(View.VISIBLE);
    }

    private void showNoMoreView() {
        rlFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setText(R.string.ele_evaluation_no_more_data);
    }

    private boolean isContentOverScreen() {
        int lastCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
        int total = totalCount + mAdapter.getHeaderCount() + mAdapter.getFooterCount();
        if (lastCount != total) {
            return true;
        }
        return false;
    }

    private void hideFooterLoading() {
        // INVISIBLE keeps the footer's space in the list, unlike GONE.
        rlFooter.setVisibility(View.INVISIBLE);

    }

    private void remoteData() {
        // Captured values let the callback know which page it answers and whether a newer refresh
        // has started.
        final int requestIndex = mIndex;
        final int refreshSeq = mRefreshSeq;
        bindLifecycle(getDataLayer().getEvaluationService().getEvaluations(targetId, requestIndex, PAGE_SIZE))
                .subscribe(new Action1<EvaluationResult>() {
                    @Override
                    public void call(EvaluationResult evaluationResult) {
                        // Drops answers from before the latest refresh. This includes a load-more
                        // answer that arrives after a refresh, because loadMore does not change
                        // the sequence.
                        if (refreshSeq != mRefreshSeq) {
                            return;
                        }
                        isLoadMore = false;
                        hideFooterLoading();
                        onRefreshComplete();
                        if (evaluationResult == null) {
                            showMessage(getString(R.string.ele_evaluation_operation_fail));
                        } else {
                            // The write button appears only for a logged-in user whom the config
                            // allows to evaluate and who has not evaluated yet.
                            if (UCManagerUtil.isUserLogin() && EleEvaluationConfig.getInstance().canUserEvaluate() && !evaluationResult.isUserEvaluate()) {
                                tvWriteEvaluation.setVisibility(View.VISIBLE);
                            } else {
                                tvWriteEvaluation.setVisibility(View.GONE);
                            }
                            totalCount = evaluationResult.getTotal();
                            tvEvaluationCnt.setText(String.format(getString(R.string.ele_evaluation_evaluation_counts_x), totalCount));
                            rbEvaluation.setRating(evaluationResult.getAvgStar());
                            tvEvaluationScore.setText(String.format(getString(R.string.ele_evaluation_evaluation_score_x), evaluationResult.getAvgStar()));
                            // A first-page answer clears the old rows before appending, so a
                            // refresh replaces the list instead of extending it.
                            if (requestIndex == 0) {
                                mDatas.clear();
                                mIntermediary.setDatas(mDatas);
                                mAdapter.notifyDataSetChanged();
                            }

                            List<EvaluationResult.EvaluationItem> evaluationItemList = evaluationResult.getEvaluationItemList();
                            // A null item list leaves the rows unchanged, but the count and rating
                            // above are still updated.
                            if (evaluationItemList != null) {
                                mDatas.addAll(evaluationItemList);
                                mIntermediary.setDatas(mDatas);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        showEmptyViewIfNoData();
                        showNoMoreViewIfNeed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request from an outdated refresh is also ignored.
                        if (refreshSeq != mRefreshSeq) {
                            return;
                        }
                        isLoadMore = false;
                        hideFooterLoading();
                        onRefreshComplete();
                        // On failure the existing rows stay, and only the error message and the
                        // empty-panel check run.
                        showMessage(throwable.getMessage());
                        showEmptyViewIfNoData();
                    }
                });
    }

    private void showEmptyViewIfNoData() {
        if (mDatas == null || mDatas.isEmpty()) {
            llNoEvaluation.setVisibility(View.VISIBLE);
        } else {
            llNoEvaluation.setVisibility(View.GONE);
        }
    }

    private void showNoMoreViewIfNeed() {
        // The no-more footer shows only when all reported items are held and there is at least
        // one; with zero items the empty panel is shown instead.
        if (mDatas.size() >= totalCount && mDatas.size() != 0) {
            showNoMoreView();
        }
    }

    public void onClick(View view) {
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.ele_intro_sub_write_rate) {
            // A guest is asked to log in instead; the login-success event later triggers a
            // refresh.
            if (!UCManagerUtil.isUserLogin()) {
                showLoginDialog();
                return;
            }
            // The write dialog is created for the current targetId and shown under its TAG.
            ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<WriteEvaluationDialogFragment>() {
                @Override
                public WriteEvaluationDialogFragment build() {
                    return WriteEvaluationDialogFragment.newInstance(targetId);
                }
            }, WriteEvaluationDialogFragment.TAG);
            CloudAtlasUtil.eventAppraisalCreate(getActivity());
        } else if (viewId == R.id.ele_qa_iv_cancel) {
            if (getActivity() != null) {
                // The back icon goes through the activity's normal back handling instead of
                // finishing it directly.
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already set the spinner, so notifyRefresh would skip the request;
        // startRefresh is called directly.
        startRefresh();
    }

    private void onRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * After an evaluation is submitted, the list reloads from page 0, and a sticky event tells the
     * course component to update.
     */
    @ReceiveEvents(name = "submit_evaluation_success")
    private void refreshData(String event) {
        notifyRefresh();
        EventBus.postEventSticky("notify_course_component_update");
    }

    @ReceiveEvents(name = "ele_evaluation_login_success_and_refresh_data")
    private void onLoginSuccess(String eventData) {
        // The sticky login event is cleared first, so it is not delivered again to receivers
        // registered later.
        EventBus.clearStickyEvents("ele_evaluation_login_success_and_refresh_data");
        notifyRefresh();
    }


    @Override
    public void onItemClick(View itemView, int position) {
    }

}

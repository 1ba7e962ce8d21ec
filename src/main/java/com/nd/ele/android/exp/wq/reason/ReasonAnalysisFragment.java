/*
 * Shows a pie chart of answer-reason statistics and a hint that highlights the most common reason.
 * afterCreate finds the views, then builds and starts a ReasonAnalysisPresenter. The presenter
 * calls back through the View methods here: loading first, then either the empty state, an error
 * with retry, or the chart plus the hint. Arguments are stored under the same keys the fields
 * restore from.
 */
package com.nd.ele.android.exp.wq.reason;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.model.PieData;
import com.nd.ele.android.exp.wq.widget.PieChartView;
import com.nd.hy.android.commons.data.Restore;

import java.util.List;

public class ReasonAnalysisFragment extends BaseWqFragment implements ReasonAnalysisContract.View {
    private static final String TAG = ReasonAnalysisFragment.class.getName();
    private static final String PARAM = "param";
    private static final String TITLE = "title";

    @Restore(PARAM)
    private UserQuestionStatParam mParam;
    @Restore(TITLE)
    private String mTitle;
    /**
     * Built once in initPresenter; the retry handler in showErrorIndicator reuses this same
     * instance.
     */
    private ReasonAnalysisPresenter mPresenter;
    private PieChartView mPieChartView;
    private TextView mTvHint1;
    private LoadingAndTipView mViewLoadingAndTip;

    public ReasonAnalysisFragment() {
    }

    public static ReasonAnalysisFragment newInstance(UserQuestionStatParam param, String title) {
        ReasonAnalysisFragment fragment = new ReasonAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM, param);
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_reason;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views must be found before the presenter starts, because start immediately calls
        // setLoadingIndicator on mViewLoadingAndTip.
        initViews();
        initPresenter();
    }

    private void initViews() {
        ExpComSimpleHeader simpleHeader = findView(R.id.esh_header);
        simpleHeader.setCenterText(getString(R.string.ele_exp_wq_title_reason));
        simpleHeader.bindBackAction(getActivity());
        mPieChartView = findView(R.id.pcv_reason);
        mPieChartView.setCenterTitle(mTitle);
        mTvHint1 = findView(R.id.tv_hint1);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new ReasonAnalysisPresenter(getDataLayer(), mParam, this);
        mPresenter.start();
    }

    @Override
    public void showReasonPieChart(List<PieData> pieDatas) {
        mPieChartView.setPieDataList(pieDatas);
    }

    @Override
    public void showHint(String percent, String reason) {
        // With no reason there is nothing to highlight, so the hint text is left unchanged.
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        SpannableString spannableString = new SpannableString(getString(R.string.ele_exp_wq_reason_hint, reason, percent));
        // The span offset is looked up in the raw template. It matches the reason's position in
        // the formatted text only while nothing before %1$s changes length when formatted. The
        // span covers exactly reason.length() characters: a 4-character reason at offset 3 colours
        // and resizes characters 3 to 6.
        int start = getString(R.string.ele_exp_wq_reason_hint).indexOf("%1$s");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ele_exp_color3)),
                start, start + reason.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.fontsize4)),
                start, start + reason.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvHint1.setText(spannableString);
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
    public void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry reruns the whole load, which turns the loading view back on.
                if (null != mPresenter) {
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
            // Hiding the empty state uses dismissLoadingView, the same call that ends loading.
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
    }
}

/*
 * Shows a period exam result: a header with the exam summary, a six-column answer-card grid with a
 * load-more footer, and a response button in the bottom bar. The config travels in the intent
 * extras under RESULT_CONFIG, the key the @Restore field names. The presenter is created after the
 * views are set up and drives the screen through the View contract (refreshView,
 * addResultAnswerCardInfos, loading and error indicators, button setters). Load-more, retry, share
 * and button clicks are sent back to it. Work is unsubscribed in onStop, and onReadyResume
 * restarts loading if the loading/tip view is still visible after a pause.
 */
package com.nd.ele.android.exp.period.vp.period.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

/**
 * 试卷解析界面
 */
public class PeriodResultActivity extends PeriodBaseCompatActivity implements PeriodResultContract.View, ExpResponseBtnFragment.OnBtnClickListener {
    private static final String RESULT_CONFIG = "result_config";
    /**
     * Span count of the grid: cells are laid out 6 per row.
     */
    private static final int COLUMN = 6;
    private ExpComSkinHeader mShHeader;
    private LoadingAndTipView mViewLoadingAndTip;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRvAnswerCard;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private AnswerCardIntermediary mIntermediary;
    private PeriodResultPresenter mPresenter;
    private View mViewLoadingMore;
    private BottomBar mBottomBar;
    private ExpResponseBtnFragment mResponseBtnFragment;
    /**
     * Set in onPause and cleared in onReadyResume, so the reload check only fires on a resume that
     * follows a pause, not on the first one.
     */
    private boolean mIsOnPause;

    private PeriodResultHeaderView mHeaderView;
    private PeriodicResultAndQuestionMark mResultAndQuestionMark;

    @Restore(RESULT_CONFIG)
    private PeriodResultConfig mResultConfig;

    /**
     * The fragment is made once, so every button update goes to the same instance, and it is
     * re-added only when the bottom bar's right slot holds something else.
     */
    public PeriodResultActivity() {
        mResponseBtnFragment = new ExpResponseBtnFragment();
    }

    /**
     * A null config is logged and the screen is not started.
     */
    public static void launch(Context context, PeriodResultConfig resultConfig) {
        if (resultConfig == null) {
            ExpLog.e("PeriodResultActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, PeriodResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_CONFIG, resultConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_period_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        initPresenter();
    }

    private void initView() {
        mShHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_answer_card);
        mRvAnswerCard = (RecyclerView) findView(R.id.rv_answer_card);
        // The same layout manager is handed to the header/footer adapter as well as the
        // RecyclerView.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, COLUMN);
        mRvAnswerCard.setLayoutManager(mLayoutManager);
        mIntermediary = new AnswerCardIntermediary(this);
        mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);
        mRvAnswerCard.setAdapter(mAdapter);
        // The footer is inflated without a parent and added once; INVISIBLE keeps its space in the
        // layout while setLoadingMoreIndicator toggles it.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ped_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mAdapter.addFooter(mViewLoadingMore);
        mShHeader.bindBackAction(this);
        mBottomBar = (BottomBar) findView(R.id.bb_bottom_bar);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Passes the number of entries loaded so far, so the presenter knows how much is
                // already shown when it fetches more.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
        // Pull-to-refresh gestures are switched off once setup is done.
        mSwipeRefreshLayout.setEnabled(false);
    }

    protected void initPresenter() {
        // Built after initView, so any view callbacks that start triggers find the views already
        // assigned.
        mPresenter = new PeriodResultPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mResultConfig);
        mPresenter.start();
    }


    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        //从其他界面返回时，若仍处于加载或提示状态则重新加载
        if (mIsOnPause && mViewLoadingAndTip != null && mViewLoadingAndTip.getVisibility() == View.VISIBLE) {
            mPresenter.start();
        }
        mIsOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void refreshView(PeriodicResultAndQuestionMark periodicResultAndQuestionMark) {
        // Kept so that addHeaderView can read the sessions and the analysis flag from it.
        mResultAndQuestionMark = periodicResultAndQuestionMark;
        mShHeader.setCenterText(mPresenter.getExamName());
        addHeaderView();
    }

    @Override
    public void addResultAnswerCardInfos(List<ResultAnswerCardInfo> answerCardInfoList) {
        if (answerCardInfoList == null) {
            return;
        }
        // New entries are appended and the whole adapter is told to redraw.
        mIntermediary.addData(answerCardInfoList);
        mAdapter.notifyDataSetChanged();
    }

    private void addHeaderView() {
        // The header is created and added only once; later calls just refresh its contents, so
        // repeated results do not stack headers.
        if (mHeaderView == null) {
            mHeaderView = new PeriodResultHeaderView(this);
            mAdapter.addHeader(mHeaderView);
        }
        mHeaderView.refreshView(this, mResultAndQuestionMark.getPeriodicExamSession(),
                mResultAndQuestionMark.getUserExamSession(), mResultAndQuestionMark.isCanAnalysis());
    }

    @Override
    public void setResponseBtnContent(String content, boolean btnEnable) {
        // Same as the three-argument form with no tip text.
        setResponseBtnContent(content, null, btnEnable);
    }

    @Override
    public void setResponseBtnContent(String btnContent, String tips, boolean btnEnable) {
        // The fragment is attached before its content is set, the loading state is reset to false,
        // and the click listener is set again on every call.
        showResponseBtnFragment();
        mResponseBtnFragment.setContent(btnContent);
        mResponseBtnFragment.setTip(tips);
        mResponseBtnFragment.setEnabled(btnEnable);
        showResponseLoading(false);
        mResponseBtnFragment.setOnClickListener(this);
    }

    @Override
    public void showResponseLoading(boolean isLoading) {
        mResponseBtnFragment.setIsLoading(isLoading);
    }

    @Override
    public void showResponseBtnFragment() {
        Fragment fragment = mBottomBar.getRightFragment();
        // Adds the fragment only if the right slot is empty or holds a different class; the
        // comparison is on the exact class, so a subclass also counts as different.
        if (fragment == null || fragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fTransaction = fragmentManager.beginTransaction();
            mBottomBar.addRightBtnView(fTransaction, mResponseBtnFragment);
        }
    }

    @Override
    public void setResponseBtnVisibility(boolean visible) {
        if (mBottomBar != null) {
            if (visible) {
                mBottomBar.showRightBtnView();
            } else {
                mBottomBar.hideRightBtnView();
            }
        }
    }

    @Override
    public void setBottomBarVisibility(boolean visible) {
        if (mBottomBar != null) {
            if (visible) {
                mBottomBar.setVisibility(View.VISIBLE);
            } else {
                mBottomBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showShareBtn() {

        // Puts the share icon in the header's right slot; a click hands this activity to the
        // presenter.
        mShHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share2, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickShareBtn(PeriodResultActivity.this);

            }
        });
        // Gives the icon-only share button a spoken label for accessibility readers.
        mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying this request code are forwarded: the codes and the returned intent
        // are packed into a map and fired as "event_authorize_callback" through AppFactory.
        if (requestCode == 0x1624) {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("share_request_code", requestCode);
            mapScriptable.put("share_result_code", resultCode);
            mapScriptable.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", mapScriptable);
        }
    }


    @Override
    public void showToast(String toastTxt) {
        showMessage(toastTxt);
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void onStop() {
        // Drops the presenter's subscriptions whenever the screen stops; onReadyResume's reload
        // covers a load that was cut off this way.
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean isLoadingMore) {
        //设置layout 是否要正在加载更多
        mSwipeRefreshLayout.setLoadingMore(isLoadingMore);
        //加载更多布局可视化
        mViewLoadingMore.setVisibility(isLoadingMore ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLoadingIndicator(final boolean isLoading) {
        if (isLoading) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            // Hiding the loading view also stops any refresh spinner still running.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable exception) {
        mViewLoadingAndTip.showFail(exception, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry reruns the full initial load via start.
                if (mPresenter != null)
                    mPresenter.start();
            }
        });
    }

    @Override
    public void onBtnClick() {
        mPresenter.clickResponse();
    }

    @Override
    public Context getActivity() {
        // The activity itself serves as the Context the presenter asks for.
        return this;
    }

}

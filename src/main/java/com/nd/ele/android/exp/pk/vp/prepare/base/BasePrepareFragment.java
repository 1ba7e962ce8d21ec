/*
 * Base screen for a PK prepare page. Subclasses supply the concrete views through the abstract
 * getters and a presenter through getPresenter. This class wires them together, forwards clicks
 * and lifecycle calls to the presenter, and renders the PkDetailV2 the presenter delivers through
 * the contract's View methods. afterCreate must run initView before initClickEvent and before the
 * presenter starts, because both dereference the views fetched there. mIsRefreshByResume and
 * mIsOnPause decide whether returning to the page reloads the detail. Presenter requests are
 * cleared in onStop, and the server timer is torn down in onDestroy.
 */
package com.nd.ele.android.exp.pk.vp.prepare.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.velsavan.android.rt.RichTextView;

public abstract class BasePrepareFragment extends PkBaseFragment implements BasePrepareContract.View, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "BasePrepareFragment";

    /**
     * Filled from the "pk_id" argument and passed as the exam id to analytics and page navigation.
     */
    @Restore("pk_id")
    protected String mExamId;

    protected ExpComSimpleHeader mSimpleHeader;

    protected LoadingAndTipView mLoadingAndTipView;
    protected PkTimeZoneType mPkTimeZoneType;

    protected SwipeRefreshLayoutPlus mSrlPrepare;
    protected TextView mTvPblRanking;
    protected TextView mTvFirstResponse;

    protected TextView mTvResponseDuration;//作答时间

    protected RichTextView mRtvDescription;//pk描述

    protected PkDetailV2 mPkDetailV2;
    protected BasePreparePresenter mPresenter;

    /**
     * When true, the next onReadyResume reloads the detail. The reload clears it again. It is set
     * after the answer button is clicked, by the refresh event, or by the presenter.
     */
    protected boolean mIsRefreshByResume;
    /**
     * Becomes true on the first onPause. Nothing in this class sets it back to false.
     */
    protected boolean mIsOnPause;

    public abstract RichTextView getDescription();

    public abstract SwipeRefreshLayoutPlus getSwipeRefreshLayout();

    public abstract ScrollView getScrollViewContainer();

    public abstract TextView getPblRanking();

    public abstract TextView getResponse();

    public abstract TextView getResponseDuration();

    public abstract LoadingAndTipView getLoadingAndTipView();

    public abstract ExpComSimpleHeader getSimpleHeader();

    @Override
    protected void afterCreate(Bundle state) {
        super.afterCreate(state);
        initView();
        initClickEvent();
        // The presenter is fetched only after the views exist, since start immediately calls
        // setLoadingIndicator on them.
        mPresenter = getPresenter();
        // If a subclass returns no presenter, nothing is loaded and start is skipped.
        if (mPresenter == null) {
            ExpLog.d(TAG, "mPresenter is null");
            return;
        }
        mPresenter.start();
    }

    protected abstract BasePreparePresenter getPresenter();

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        // Reloads when mIsRefreshByResume is set. Otherwise it reloads only if the page has been
        // paused before and the swipe layout is still showing a refresh. Example: flag false,
        // paused, spinner idle gives an early return; flag true reloads regardless of pause state.
        if (!mIsRefreshByResume) {
            if (!mIsOnPause) {
                return;
            }

            if (mSrlPrepare == null || !mSrlPrepare.isRefreshing()) {
                return;
            }
        }

        mIsRefreshByResume = false;
        // The spinner is shown before the request starts. The presenter's success path hides it
        // again through setLoadingIndicator(false).
        mSrlPrepare.setRefreshing(true);
        mPresenter.getPkDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Stops in-flight requests from reaching a stopped view. A reload on resume creates
            // new subscriptions in the same container.
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the server timer that the presenter initialises in syncTimerAndGetExamDetail.
        ServerTimeUtils.onDestroy();
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
    }

    protected void initView() {
        mSimpleHeader = getSimpleHeader();
        mLoadingAndTipView = getLoadingAndTipView();
        mSrlPrepare = getSwipeRefreshLayout();

        mTvPblRanking = getPblRanking();
        mTvFirstResponse = getResponse();
        mTvResponseDuration = getResponseDuration();
        mRtvDescription = getDescription();

        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSrlPrepare.setScrollview(getScrollViewContainer());
        // Pull-to-refresh is disabled for the user. The spinner is still shown from code through
        // setRefreshing.
        mSrlPrepare.setEnabled(false);
    }

    protected void initClickEvent() {
        mSimpleHeader.bindBackAction(getActivity());
        mTvFirstResponse.setOnClickListener(this);
        mSrlPrepare.setOnRefreshListener(this);
        mTvPblRanking.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.getPkDetail();
    }

    @Override
    public void onClick(View view) {

        // Repeated taps on the same view id within the fast-click window are ignored.
        if (FastClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        int viewId = view.getId();
        // Only the answer view and the ranking view are handled. Other registered views fall
        // through silently.
        if (viewId == mTvFirstResponse.getId()) {
            ExamPlayerAnalyticsUtil.startPkAnswerClick(mExamId);
            clickAnswerBtn(true);
        } else if (mTvPblRanking != null && viewId == mTvPblRanking.getId()) {
            ExamPlayerAnalyticsUtil.pkRankingClick(mExamId);
            PkGoPageHelper.goPageToPkRanking(getContext(), mExamId);
        }
    }

    /**
     * Requires mPkDetailV2 to be set, meaning refreshView has already run. The exam name stays
     * null when the detail has no PkVo.
     */
    protected void clickAnswerBtn(boolean isFromPrepared) {
        PkVo mPkVo = mPkDetailV2.getPkVo();
        String examName = null;
        if (mPkVo != null) {
            examName = mPkVo.getName();
        }
        PkGoPageHelper.goPagePkAnswer(getContext(), mExamId, examName, isFromPrepared);

        // Makes the page reload the detail on return from the answer page, so the button state
        // reflects the new attempt.
        mIsRefreshByResume = true;
    }

    @Override
    public void refreshView(PkDetailV2 detail) {
        // The detail is stored even when it has no PkVo, so clickAnswerBtn can still read it.
        mPkDetailV2 = detail;
        PkVo pkVo = mPkDetailV2.getPkVo();
        if (pkVo == null) {
            return;
        }

        mSimpleHeader.setCenterText(pkVo.getName());

        long answerTime = pkVo.getAnswerTime();
        if (mTvResponseDuration != null) {
            // An answerTime of 0 shows the infinite-time text. Other values are divided by 60 with
            // integer division, so 150 shows 2 and 59 shows 0.
            if (answerTime == 0) {
                mTvResponseDuration.setText(R.string.ele_exp_pk_infinite_time);
            } else {
                mTvResponseDuration.setText(AppContextUtil.getString(R.string.ele_exp_pk_duration,
                        answerTime / 60));
            }
        }

        String description = pkVo.getDescription();
        // An empty or null description leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(description)) {
            mRtvDescription.setHtmlFromString(description);
        }
    }

    /**
     * Handles the sticky event posted by PkForbidDialogFragment. It only sets the flag; the actual
     * reload happens in onReadyResume.
     */
    @ReceiveEvents(name = "REFRESH_PREPARE_FRAGMENT")
    private void refreshStatus() {
        ExpLog.d(TAG, "refreshStatus");
        // The sticky event is cleared so that later registrations do not receive it again.
        EventBus.clearStickyEvents("REFRESH_PREPARE_FRAGMENT");
        mIsRefreshByResume = true;
    }

    @Override
    public void setResponseBtnContent(int stringRsId, boolean enable) {
        this.setResponseBtnContent(AppContextUtil.getString(stringRsId), enable);
    }

    @Override
    public void setResponseBtnContent(String content, boolean enable) {
        mTvFirstResponse.setText(content);
        mTvFirstResponse.setEnabled(enable);
        // The listener is re-attached every time the button content is updated.
        mTvFirstResponse.setOnClickListener(this);
    }

    @Override
    public void setExamTimeZoneType(PkTimeZoneType pkTimeZoneType) {
        this.mPkTimeZoneType = pkTimeZoneType;
    }

    @Override
    public void setResponseBtnEnable(boolean enable) {
        mTvFirstResponse.setEnabled(enable);
    }

    @Override
    public void setIsRefreshByResume(boolean isRefreshByResume) {
        mIsRefreshByResume = isRefreshByResume;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSrlPrepare.setRefreshing(isRefreshing);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            // Hiding the loading view also stops the swipe spinner, so both loading states end
            // together.
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry calls start, which reruns the whole chain from the action-rules check
                // onward.
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }
}

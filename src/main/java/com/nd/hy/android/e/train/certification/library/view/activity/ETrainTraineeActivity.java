/*
 * Shows a training's trainees in a vertical list that loads page by page from the certification
 * service. On creation it wires the views and requests page 0 with the spinner showing.
 * Pull-to-refresh resets to page 0, and scrolling to the bottom while idle asks for the next page.
 * All three paths funnel into requestData, which shares mPageNo, mTotal and the isRequesting flag
 * with the scroll and refresh handlers so that only one request runs at a time. Results arrive on
 * the main thread and either replace or extend the list the adapter renders.
 */
package com.nd.hy.android.e.train.certification.library.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.view.adapter.TraineeAdapter;
import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity;
import com.nd.hy.e.train.certification.data.model.TraineeInfoItem;
import com.nd.hy.e.train.certification.data.model.TraineeInfoList;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 查看学员列表 Activity
 */

public class ETrainTraineeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Number of trainees requested per page.
     */
    private static final int PAGE_SIZE = 20;

    private ImageView mIvBack;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView mRecyclerView;

    private TextView mEmptyView;

    private TextView mFailView;

    private TraineeAdapter mTraineeAdapter;

    /**
     * Handed to TraineeAdapter at creation; requestData clears and appends to this same list
     * object, then notifies the adapter.
     */
    private List<TraineeInfoItem> mTraineeInfoItemList;

    /**
     * Zero-based page index of the latest request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mPageNo;

    /**
     * Total trainee count from the last successful response; paging stops once the adapter holds
     * at least this many items.
     */
    private int mTotal;

    /**
     * Set before every request and cleared in both callbacks, so scroll and refresh skip starting
     * a second request while one is pending.
     */
    private boolean isRequesting;

    @Restore("train_id")
    private String mTrainId;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_train_trainee_activity;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_trainee_list);

        mEmptyView = (TextView) findViewById(R.id.tv_empty_view);
        mFailView = (TextView) findViewById(R.id.tv_fail_view);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTraineeInfoItemList = new ArrayList<>();
        mTraineeAdapter = new TraineeAdapter(this, mTraineeInfoItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTraineeAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Initial load shows the refresh spinner and fetches page 0.
        refreshAndRequestData();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            // Acts only when scrolling has stopped and no request is pending, so a single fling
            // does not start several page loads.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || isRequesting()) {
                return;
            }

            // A last visible position at or past the final adapter position means the user has
            // reached the bottom of the list.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >=
                    mTraineeAdapter.getItemCount() - 1) {

                // Stops when the adapter already shows mTotal items; with mTotal 45 and 20 items
                // shown, paging continues and mPageNo goes from 0 to 1.
                if (mTotal <= mTraineeAdapter.getItemCount()) {
                    return;
                }

                mPageNo ++;
                requestData();
            }
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onRefresh() {

        // A refresh during a pending request is dropped, but the spinner that the gesture started
        // must be hidden here.
        if (isRequesting()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Page 0 makes the success callback clear the list, so a refresh replaces the rows rather
        // than appending to them.
        mPageNo = 0;
        requestData();
    }

    /**
     * 手动触发刷新
     */
    private void refreshAndRequestData() {

        mSwipeRefreshLayout.setRefreshing(true);
        mPageNo = 0;
        requestData();
    }

    private void requestData() {

        // Marked before subscribing so that scroll events arriving before the response see the
        // request as pending.
        isRequesting = true;
        getDataLayer().getmTrainCertificationService().getTraineesPages(mTrainId, mPageNo, PAGE_SIZE)
                .compose(this.<TraineeInfoList>transformer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TraineeInfoList>() {
                    @Override
                    public void call(TraineeInfoList traineeInfoList) {
                        isRequesting = false;
                        mTotal = traineeInfoList.getTotal();

                        mFailView.setVisibility(View.GONE);
                        // The empty view follows the server total, not the size of this page.
                        mEmptyView.setVisibility(mTotal == 0 ? View.VISIBLE : View.GONE);
                        // Only a first-page response discards old rows; later pages are appended
                        // after them.
                        if (mPageNo == 0) {
                            mTraineeInfoItemList.clear();
                        }

                        mTraineeInfoItemList.addAll(traineeInfoList.getTrainees());
                        mTraineeAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isRequesting = false;
                        // Undoes the increment from the scroll listener so the next scroll to the
                        // bottom asks for the same page again; page 0 stays at 0.
                        if (mPageNo > 0) {
                            mPageNo --;
                        }

                        // The full-screen failure view appears only when nothing is loaded;
                        // otherwise the rows stay and the error text is shown as a message.
                        if (mTraineeInfoItemList.isEmpty()) {
                            mFailView.setVisibility(View.VISIBLE);
                        } else {
                            showMessage(throwable.getMessage());
                        }

                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private boolean isRequesting() {
        return isRequesting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener from the RecyclerView as the activity is destroyed.
        if (mRecyclerView != null && mOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
    }
}

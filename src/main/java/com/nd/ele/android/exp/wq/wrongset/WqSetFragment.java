/*
 * Shows the tag statistics of one wrong-question component, such as homework or online exam,
 * inside one tab of WqSetActivity. afterCreate finds the views and installs an adapter that starts
 * with no data, then wires the refresh and click handlers, then creates and starts a
 * WqSetPresenter. The presenter reports back through the WqSetContract.View methods below, which
 * fill the adapter or switch between loading, empty, error and refresh states. A row click opens
 * WqListActivity for that tag. The presenter is unsubscribed in onStop.
 */
package com.nd.ele.android.exp.wq.wrongset;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.SubjectTagStat;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.wqlist.WqListActivity;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;

/**
 * 显示单个类型的错题集列表，比如作业、考试等
 */
public class WqSetFragment extends BaseWqFragment implements WqSetContract.View {
    /**
     * These keys must match the ones WqSetActivity.createTabItem writes into each tab's arguments.
     */
    public static final String COMPONENT = "component";
    public static final String USER_ID = "user_id";

    @Restore(COMPONENT)
    private Component mComponent;
    @Restore(USER_ID)
    private String mUserId;

    private RecyclerView mRvList;
    private SwipeRefreshLayoutPlus mSrlList;
    private LoadingAndTipView mViewLoadingAndTip;

    private WqSetContract.Presenter mPresenter;

    private WqSetAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_only_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views come first because initEvents uses mSrlList and mAdapter. The presenter starts
        // last so that its callbacks find the views ready.
        initViews();
        initEvents();
        initPresenter();
    }

    private void initViews() {
        mSrlList = findView(R.id.srl_list);
        mSrlList.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mRvList = findView(R.id.rv_list);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null tags, so the list has no rows until showWqList supplies them.
        mAdapter = new WqSetAdapter(null, mComponent);
        mRvList.setAdapter(mAdapter);
    }

    private void initEvents() {
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadWqStat();
            }
        });
        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object data = v.getTag();
                if (data instanceof SubjectTagStat) {
                    SubjectTagStat subjectTagStat = (SubjectTagStat) data;
                    // The raw ArrayList cast throws ClassCastException unless getMaterialTags()
                    // returns an ArrayList at runtime.
                    WqListActivity.launch(getContext(), subjectTagStat.getTagName(), subjectTagStat.getTagValue(), (ArrayList) subjectTagStat.getMaterialTags(), Component.HOMEWORK, mUserId, false);
                } else if (data instanceof TagStat) {
                    TagStat tagStat = (TagStat) data;
                    // A TagStat is routed by its own tag type, not by this fragment's component. A
                    // type that matches neither course nor online exam opens nothing.
                    if (Component.COURSE.getName().equalsIgnoreCase(tagStat.getTagType())) {
                        WqListActivity.launch(getContext(), tagStat.getTagName(), tagStat.getTagValue(), null, Component.COURSE, mUserId, false);
                    } else if (Component.ONLINE_EXAM.getName().equalsIgnoreCase(tagStat.getTagType())) {
                        WqListActivity.launch(getContext(), tagStat.getTagName(), tagStat.getTagValue(), null, Component.ONLINE_EXAM, mUserId, false);
                    }
                }
            }
        });
    }

    private void initPresenter() {
        mPresenter = new WqSetPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mComponent, mUserId);
        mPresenter.start();
    }

    @Override
    public void showWqList(QuestionTags questionTags) {
        mAdapter.setQuestionTags(questionTags);
        // The whole tag set is replaced, so the list is refreshed in full.
        mAdapter.notifyDataSetChanged();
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
    public void setRefreshing(boolean refreshing) {
        mSrlList.setRefreshing(refreshing);
    }

    @Override
    public void showErrorIndicator(Throwable error) {
        mViewLoadingAndTip.showFail(error, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    // Retry restarts the presenter through start(), as on first load.
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            mViewLoadingAndTip.showEmpty(getString(R.string.ele_exp_wq_user_question_empty));
        } else {
            // Hiding the empty view uses the same dismissLoadingView call that ends loading.
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public boolean isAddedFragment() {
        // Lets the presenter check that the fragment is still attached before it touches views.
        return isAdded();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Cancels the presenter's subscriptions so that results do not reach the views while
            // the fragment is stopped.
            mPresenter.unSubscribe();
        }
    }
}

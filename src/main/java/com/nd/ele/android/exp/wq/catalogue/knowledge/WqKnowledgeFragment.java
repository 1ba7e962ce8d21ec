/*
 * Hosts the knowledge catalogue list: it builds the swipe-refresh list and adapter, wires clicks
 * and pull-to-refresh, and creates a presenter that loads data and drives the view through the
 * contract callbacks. A pull calls loadKnowledge directly, while the first load and an error retry
 * go through start, which also shows the loading view. A row tap becomes a filter parameter posted
 * on the event bus, followed by a request to close the catalogue dialog. Destroying the view
 * cancels the presenter's subscriptions.
 */
package com.nd.ele.android.exp.wq.catalogue.knowledge;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.model.KnowledgeInfo;
import com.nd.ele.android.exp.wq.model.KnowledgeItem;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

import java.util.List;

/**
 * 知识点 目录 Fragment
 */
public class WqKnowledgeFragment extends BaseWqFragment implements WqKnowledgeContract.View {

    /**
     * Keys for the catalogue scope and the currently selected filter.
     */
    public static final String TAG_PARAM = "tag_param";
    public static final String SELECTED_TAG_PARAM = "selected_tag_param";

    /**
     * Scope whose value is sent as the knowledge request parameter; the presenter requests nothing
     * when it is null.
     */
    @Restore(TAG_PARAM)
    private TagParam mTagParam;

    /**
     * Current filter, used only to mark the matching row as selected; null selects the first row.
     */
    @Restore(SELECTED_TAG_PARAM)
    private TagParam mSelectedTagParam;

    @Restore("user_id")
    private String mUid;

    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerView mRvList;
    private LoadingAndTipView mViewLoadingAndTip;

    private WqKnowledgeAdapter mAdapter;
    private WqKnowledgeContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_only_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Order matters: the events need the list widgets and adapter, and the presenter starts
        // loading at once, calling back into views that must already exist.
        initViews();
        initEvents();
        initPresenter();
    }

    private void initViews() {
        mSrlList = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mSrlList.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mRvList = (RecyclerView) findView(R.id.rv_list);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(layoutManager);
        mAdapter = new WqKnowledgeAdapter();
        mRvList.setAdapter(mAdapter);
    }

    private void initEvents() {

        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh skips the loading view; the presenter turns the spinner off when the
                // request ends.
                mPresenter.loadKnowledge();
            }
        });

        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter sets this tag just before calling the listener; null means the
                // catch-all row.
                KnowledgeInfo knowledgeInfo =
                        (KnowledgeInfo) v.getTag();
                // For the catch-all row a null parameter is posted; otherwise the filter has type
                // knowledge_points and the info id as its value.
                TagParam tagParam = null;
                if (knowledgeInfo != null) {
                    tagParam = new TagParam();
                    tagParam.setType("knowledge_points");
                    tagParam.setValue(knowledgeInfo.getId());
                }

                //发送事件List选择项
                EventBus.postEvent("ele_exp_wq_event_refresh_filter_catalogue", tagParam);
                // Posted after the filter event, so the selection is sent before the dialog is
                // asked to close.
                EventBus.postEvent("ele_exp_wq_event_dismiss_catalogue_dialog");
            }
        });
    }

    private void initPresenter() {
        // Built after initViews, so the restored fields and the views are ready; start shows
        // loading and issues the first request.
        mPresenter = new WqKnowledgePresenter(getDataLayer(), this, mTagParam
                , mSelectedTagParam, mUid);
        mPresenter.start();
    }

    @Override
    public void showKnowledge(List<KnowledgeItem> knowledges) {
        mAdapter.setData(knowledges);
        // A full rebind is needed because setData only swaps the reference.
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
    public void setRefreshing(boolean active) { mSrlList.setRefreshing(active); }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry goes through start, so the loading view reappears before the new request.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean flag) {
        // Hiding the empty state uses the same dismiss call as the loading view.
        if (flag) {
            mViewLoadingAndTip.showEmpty();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public boolean isAddedFragment() {
        // Lets the presenter skip the error view once the fragment is detached.
        return isAdded();
    }

    /**
     * Cancels pending loads so no result reaches a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

}

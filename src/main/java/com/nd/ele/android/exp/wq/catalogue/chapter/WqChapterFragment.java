/*
 * One tab of the catalogue dialog, listing the chapters for the course or teaching material in its
 * arguments. afterCreate builds the list, wires the swipe refresh and row taps, and then creates
 * and starts a WqChapterPresenter. The presenter drives the loading, empty, error and refresh
 * states through the View methods here. A row tap turns the tapped Chapter into a TagParam of its
 * type and id, or null for the "all" row. The fragment then posts the filter event first and the
 * dismiss event second.
 */
package com.nd.ele.android.exp.wq.catalogue.chapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.model.ChapterItem;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

import java.util.List;

/**
 * Desc: 错题目录的章节视图
 */
public class WqChapterFragment extends BaseWqFragment implements WqChapterContract.View {
    /**
     * Same string values as the keys WqCatalogueDialog uses.
     */
    public static final String TAG_PARAM = "tag_param";
    public static final String SELECTED_TAG_PARAM = "selected_tag_param";

    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerView mRvList;
    private LoadingAndTipView mViewLoadingAndTip;

    @Restore(TAG_PARAM)
    private TagParam mTagParam;
    @Restore(SELECTED_TAG_PARAM)
    private TagParam mSelectedTagParam;
    /**
     * Same value as WqCatalogueDialog.USER_ID, which the dialog puts in this tab's bundle.
     */
    @Restore("user_id")
    private String mUid;

    private WqChapterContract.Presenter mPresenter;
    private WqChapterAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_only_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        initEvents();
        // The presenter comes last because start() at once calls setLoadingIndicator, which needs
        // the views from initViews.
        initPresenter();
    }

    private void initViews() {
        mSrlList = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mSrlList.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mRvList = (RecyclerView) findView(R.id.rv_list);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WqChapterAdapter();
        mRvList.setAdapter(mAdapter);
    }

    private void initEvents() {
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Calls loadChapters rather than start, so the full loading view isn't shown. The
                // presenter stops the swipe spinner with setRefreshing(false).
                mPresenter.loadChapters();
            }
        });

        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null for the level 0 row, which leaves tagParam null.
                Chapter chapter = (Chapter) v.getTag();
                TagParam tagParam = null;
                if (chapter != null) {
                    tagParam = new TagParam();
                    tagParam.setType(chapter.getType());
                    tagParam.setValue(chapter.getId());
                }
                // The filter event is posted before the dismiss event, so the new filter is sent
                // before the dialog closes.
                EventBus.postEvent("ele_exp_wq_event_refresh_filter_catalogue", tagParam);
                EventBus.postEvent("ele_exp_wq_event_dismiss_catalogue_dialog");
            }
        });
    }

    private void initPresenter() {
        mPresenter = new WqChapterPresenter(getDataLayer(), this, mTagParam, mSelectedTagParam, mUid);
        mPresenter.start();
    }

    @Override
    public void showChapters(List<ChapterItem> list) {
        mAdapter.setData(list);
        // Rebinds every row, because the adapter's setData doesn't notify.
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
    public void setRefreshing(final boolean refreshing) {
        mSrlList.setRefreshing(refreshing);
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    // Retrying calls start, which shows the loading view again before reloading.
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setEmptyViewVisible(boolean active) {
        if (active) {
            mViewLoadingAndTip.showEmpty();
        } else {
            // Hiding the empty state uses the same call that hides the loading view.
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public boolean isAddedFragment() {
        // The presenter checks this before it shows an error.
        return this.isAdded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending loads are cancelled when the fragment's view is destroyed. Their callbacks no
        // longer reach this view.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}

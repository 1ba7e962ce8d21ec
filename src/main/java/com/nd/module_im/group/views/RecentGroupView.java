/*
 * Shows a vertical list of recent groups that a presenter starts loading as soon as the view is
 * built. init inflates the layout, wires the adapter and layout manager, then asks the presenter
 * to load. Results arrive through onLoadGroupSuces, which diffs the adapter's current groups
 * against the new list and dispatches only the changed rows. Detaching from the window tells the
 * presenter to quit, and onGroupLevelChange redraws every row.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.adapter.RecentGroupsAdapter;
import com.nd.module_im.group.presenter.ILoadGroupPresenter;
import com.nd.module_im.group.presenter.impl.LoadRecentGroupPresenter;
import com.nd.module_im.im.util.DiffCallback;
import com.nd.module_im.im.util.DiffListUpdateCallback;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public class RecentGroupView extends FrameLayout implements ILoadGroupPresenter.IView {

    private ILoadGroupPresenter mPresenter;
    private RecentGroupsAdapter mAdapter;
    private RecyclerView mRvRecentGroups;

    public RecentGroupView(Context context) {
        super(context);
        init(context);
    }

    public RecentGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme)
                .inflate(R.layout.im_chat_recent_groups_view, this);
        mRvRecentGroups = (RecyclerView)findViewById(R.id.rv_recent_groups);

        mAdapter = new RecentGroupsAdapter();

        mRvRecentGroups.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Recycling children on detach returns the rows to the pool when the list leaves the
        // window, so they can be reused on re-attach instead of inflated again.
        layoutManager.setRecycleChildrenOnDetach(true);
        mRvRecentGroups.setLayoutManager(layoutManager);
        mRvRecentGroups.setHasFixedSize(true);
        // With no item animator, the diff-driven updates in onLoadGroupSuces apply without add,
        // remove or move animations.
        mRvRecentGroups.setItemAnimator(null);
        // Keeps up to 20 spare rows of view type 0 in the pool.
        mRvRecentGroups.getRecycledViewPool().setMaxRecycledViews(0, 20);


        // Any drag or fling of the list closes the soft keyboard; the idle state does nothing.
        mRvRecentGroups.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ActivityUtil.hideSoftInput(getContext());
                }
            }
        });

        // The presenter gets this view as its callback target before loadGroup runs, so results
        // come back through onLoadGroupSuces or onLoadGroupFaild.
        mPresenter = new LoadRecentGroupPresenter(this);
        mPresenter.loadGroup();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.quit();
    }

    @Override
    public void onLoadGroupSuces(List<Group> list) {
        // The diff must be computed before updateList replaces the adapter's groups, because it
        // compares the old list from getGroups() with the incoming one; true turns on move
        // detection.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(mAdapter.getGroups(), list), true);
        //加载数据到recycler view
        mAdapter.updateList(list);
        //设置增量更新
        diffResult.dispatchUpdatesTo(new DiffListUpdateCallback(mRvRecentGroups, mAdapter));
    }

    @Override
    public void onLoadGroupFaild(Throwable throwable) {
        ToastUtils.display(getContext(), R.string.im_chat_failed);
    }

    /**
     * gid is not used, so any level change refreshes all rows; nothing happens if the adapter does
     * not exist yet.
     */
    public void onGroupLevelChange(long gid) {
        if(mAdapter == null){
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

}

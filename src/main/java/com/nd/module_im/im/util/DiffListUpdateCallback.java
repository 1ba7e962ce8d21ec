package com.nd.module_im.im.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 把列表差异通知给适配器
 */
public class DiffListUpdateCallback implements ListUpdateCallback {
    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mAdapter;

    public DiffListUpdateCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        mRecyclerView = recyclerView;
        mAdapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        mAdapter.notifyItemRangeInserted(position, count);
        // 插在最前面且列表在顶部时，保持显示最前面的项
        if (position == 0 && isAtTop()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        mAdapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        if (toPosition == 0 && isAtTop()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        mAdapter.notifyItemRangeChanged(position, count, payload);
    }

    private boolean isAtTop() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() <= 0;
    }
}

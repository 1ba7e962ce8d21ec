package com.nd.hy.ele.common.widget.group.recyclerview.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.nd.hy.ele.common.widget.group.recyclerview.adapter.GroupedRecyclerViewAdapter;

/**
 * 分组列表的网格布局：组头、组尾占满一行，子项各占一格
 */
public class GroupedGridLayoutManager extends GridLayoutManager {

    private final GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        mAdapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.judgeType(position);
                if (type == GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    int groupPosition = mAdapter.getGroupPositionForPosition(position);
                    return getChildSpanSize(groupPosition, mAdapter.getChildPositionForPosition(groupPosition, position));
                }
                return getSpanCount();
            }
        });
    }

    /**
     * 子项占的格数，子类可重写
     */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}

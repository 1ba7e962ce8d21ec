package com.nd.hy.ele.common.widget.stickyheader.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 如果是粘性头部，增强版 RecyclerView Adapter
 */
public abstract class StickyRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T>
        extends RecyclerView.Adapter<VH> {

    /**
     * 无效数据
     */
    protected final static int INVALID_DATA = -1;

    /*
     * 是否有Header,考虑列表中的元素不是每一个都有header是存在的，比如分组
     * @param position 位置
     * @return true，有头部，false反之
     */
    protected abstract boolean hasHeader(int position);

    /**
     * 获取数据组，根据position，得到对应的头部
     *
     * @param position 当前位置
     * @return 对应的组，
     */
    protected abstract int getHeaderGroup(int position);

    /**
     * 得到每组对应，高度相关的数据，数据没有的时候也需要返回对象。
     */
    protected abstract T getHeaderData(int groupPos);

    /**
     * 创建头部
     */
    protected abstract StickyHeaderViewHolder<T> onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * 点击Item的时候是否清理Cache
     */
    protected abstract boolean clearCacheWhenClickItem();
}

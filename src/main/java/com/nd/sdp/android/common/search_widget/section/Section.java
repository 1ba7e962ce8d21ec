package com.nd.sdp.android.common.search_widget.section;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表中的一段：可选的头部、若干内容项、可选的尾部。
 * 头尾布局由 headerResourceId / footerResourceId 指定，内容项的 ViewHolder 由子类创建。
 */
public abstract class Section {

    protected boolean hasHeader = false;
    protected boolean hasFooter = false;

    protected int headerResourceId;
    protected int footerResourceId;

    private boolean visible = true;

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public final boolean hasFooter() {
        return hasFooter;
    }

    public final void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public final int getHeaderResourceId() {
        return headerResourceId;
    }

    public final int getFooterResourceId() {
        return footerResourceId;
    }

    /**
     * @return 这一段占用的列表项数目（含头尾）；不可见时为 0
     */
    public final int getSectionItemsTotal() {
        if (!visible) {
            return 0;
        }
        return getContentItemsTotal() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    /**
     * @return 内容项数目
     */
    public abstract int getContentItemsTotal();

    /**
     * @param viewType getSectionItemType 返回的类型；未自定义类型时为适配器分配给本段内容项的类型
     */
    public abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 内容项有多种布局时返回 offset + 自身类型（自身类型须在 [0, 10000) 内）；返回负数表示只有一种布局
     *
     * @param position 内容项在本段中的位置
     * @param offset   适配器分配给本段的类型起点
     */
    public int getSectionItemType(int position, int offset) {
        return -1;
    }

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    /**
     * 本段的 ViewHolder 被回收时调用
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
}

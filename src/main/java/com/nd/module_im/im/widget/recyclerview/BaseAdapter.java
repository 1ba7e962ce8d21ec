package com.nd.module_im.im.widget.recyclerview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带头部和尾部的列表适配器
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 列表项的类型，实际的viewType为 getValue() * 1000 + 子类型（头部/尾部的序号或内部适配器的类型）
     */
    public enum ItemViewType {
        HEADER(1),
        ITEM(2),
        FOOTER(3);

        private final int mValue;

        ItemViewType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private final int mHeaderCount;
    private final int mFooterCount;
    /**
     * 尾部中各个子View的显示状态：序号 -> (viewId -> visibility)
     */
    private final SparseArray<SparseIntArray> mFooterViewStates = new SparseArray<>();

    public BaseAdapter(int headerCount, int footerCount) {
        mHeaderCount = headerCount;
        mFooterCount = footerCount;
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }

    public int getFooterCount() {
        return mFooterCount;
    }

    /**
     * 内容项的数量（不含头部和尾部）
     */
    public abstract int getContentItemCount();

    public abstract int getContentItemViewType(int position);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int index);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int index);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int index);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int index);

    @Override
    public int getItemCount() {
        return mHeaderCount + getContentItemCount() + mFooterCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderCount) {
            return ItemViewType.HEADER.getValue() * 1000 + position;
        }
        int contentCount = getContentItemCount();
        if (position < mHeaderCount + contentCount) {
            return ItemViewType.ITEM.getValue() * 1000 + getContentItemViewType(position - mHeaderCount);
        }
        return ItemViewType.FOOTER.getValue() * 1000 + (position - mHeaderCount - contentCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int type = viewType / 1000;
        int subType = viewType % 1000;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (type == ItemViewType.HEADER.getValue()) {
            return onCreateHeaderViewHolder(inflater, parent, subType);
        }
        if (type == ItemViewType.FOOTER.getValue()) {
            return onCreateFooterViewHolder(inflater, parent, subType);
        }
        return onCreateContentViewHolder(parent, subType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderCount) {
            onBindHeaderViewHolder(holder, position);
            return;
        }
        int contentCount = getContentItemCount();
        if (position < mHeaderCount + contentCount) {
            onBindContentViewHolder(holder, position - mHeaderCount);
            return;
        }
        int index = position - mHeaderCount - contentCount;
        applyFooterViewState(holder, index);
        onBindFooterViewHolder(holder, index);
    }

    /**
     * 设置尾部中某个View的显示状态
     *
     * @param viewId      尾部中View的id
     * @param footerIndex 尾部序号
     * @param visibility  View.VISIBLE/GONE...
     */
    public void setFooterViewState(int viewId, int footerIndex, int visibility) {
        SparseIntArray states = mFooterViewStates.get(footerIndex);
        if (states == null) {
            states = new SparseIntArray();
            mFooterViewStates.put(footerIndex, states);
        }
        states.put(viewId, visibility);
        if (footerIndex < mFooterCount) {
            notifyItemChanged(mHeaderCount + getContentItemCount() + footerIndex);
        }
    }

    private void applyFooterViewState(RecyclerView.ViewHolder holder, int footerIndex) {
        SparseIntArray states = mFooterViewStates.get(footerIndex);
        if (states == null || holder == null) {
            return;
        }
        for (int i = 0; i < states.size(); i++) {
            View view = holder.itemView.findViewById(states.keyAt(i));
            if (view != null) {
                view.setVisibility(states.valueAt(i));
            }
        }
    }
}

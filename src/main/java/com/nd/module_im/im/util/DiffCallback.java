package com.nd.module_im.im.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表刷新前后的差异
 */
public class DiffCallback extends DiffUtil.Callback {
    private final List<?> mOldList;
    private final List<?> mNewList;

    public DiffCallback(List<?> oldList, List<?> newList) {
        mOldList = oldList == null ? new ArrayList<>() : oldList;
        mNewList = newList == null ? new ArrayList<>() : newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    /**
     * 同一个会话（群）的两项，按 equals 判断
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = mOldList.get(oldItemPosition);
        Object newItem = mNewList.get(newItemPosition);
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    /**
     * 每次刷新都生成新的列表项，不是同一个对象的都重新绑定
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldList.get(oldItemPosition) == mNewList.get(newItemPosition);
    }
}

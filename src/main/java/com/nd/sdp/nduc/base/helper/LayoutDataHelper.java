/*
 * Edits a list of bound layout items in place: it adds items, truncates while keeping the last
 * entry, and finds items by tag or position. A null list becomes a new empty one.
 */
package com.nd.sdp.nduc.base.helper;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 对布局数据的操作
 */
public class LayoutDataHelper<T extends IDataBindingAdapterItem> {
    private List<T> mLayoutData;

    public LayoutDataHelper(List<T> layoutData) {
        if (layoutData == null) {
            this.mLayoutData = new ArrayList<>();
        } else {
            this.mLayoutData = layoutData;
        }
    }

    public void addItem(T item) {
        mLayoutData.add(item);
    }

    /**
     * Needs a non-empty list: [A,B,C] plus X gives [A,B,X,C], while an empty list throws.
     */
    public void addItemBeforeLast(T item) {
        mLayoutData.add(mLayoutData.size() - 1, item);
    }

    public void subLayoutOfIndex(int index) {
        mLayoutData = mLayoutData.subList(0, index);
    }

    public int indexOf(T object) {
        return mLayoutData.indexOf(object);
    }

    /**
     * The last item is read before truncating because subList drops it, and it is then re-added.
     * Since the result is a subList view, the add also writes into the backing list: with
     * [A,B,C,D] and index 2, the helper's list reads [A,B,D] while the original list becomes
     * [A,B,D,C,D].
     */
    public void subLayoutOfIndexWithLast(int index) {
        T lastItem = mLayoutData.get(mLayoutData.size() - 1);

        mLayoutData = mLayoutData.subList(0, index);

        mLayoutData.add(lastItem);
    }

    public <R extends IDataBindingAdapterItem> R getItemByTag(int tag) {
        for (T t : mLayoutData) {
            if (tag == t.getItemTag()) {
                return (R) t;
            }
        }

        return null;
    }
    /**
     * 获得最后一个元素
     */
    public <R extends IDataBindingAdapterItem> R getLastItem() {
        return (R) mLayoutData.get(mLayoutData.size() - 1);
    }

    public List<T> getLayoutData() {
        return mLayoutData;
    }
}

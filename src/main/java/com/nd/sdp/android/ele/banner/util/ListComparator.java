package com.nd.sdp.android.ele.banner.util;

import java.util.List;

/**
 * 比较两个列表是否逐项相同，单项的比较由子类决定
 */
public abstract class ListComparator<T> {

    public abstract boolean isEqual(T originItem, T newItem);

    /**
     * Two lists are equal when they have the same size and every item pair at one index is equal;
     * a null list equals only another null list.
     */
    public boolean isListEqual(List<T> originList, List<T> newList) {
        if (originList == null || newList == null) {
            return originList == newList;
        }
        if (originList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < originList.size(); i++) {
            if (!isEqual(originList.get(i), newList.get(i))) {
                return false;
            }
        }
        return true;
    }
}

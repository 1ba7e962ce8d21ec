/*
 * Pairs a map of ordered groups, keyed by string, with a preset count; the map reference is stored
 * as given, not copied.
 */
package com.nd.android.sdp.im.common.emotion.library.bean;

import java.util.Map;

public class OrderedGroupInfo {
    private Map<String, OrderedGroup> mOrderedGroupMap;
    private int mPreSetCount;

    public OrderedGroupInfo(Map<String, OrderedGroup> orderedGroupMap, int preSetCount) {
        mOrderedGroupMap = orderedGroupMap;
        mPreSetCount = preSetCount;
    }

    public Map<String, OrderedGroup> getOrderedGroupMap() {
        return mOrderedGroupMap;
    }

    public int getPreSetCount() {
        return mPreSetCount;
    }
}

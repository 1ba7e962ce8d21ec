/*
 * Pairs a map of ordered groups, kept in insertion order, with a count of preset groups, and hands
 * both back as one value with no setters. The map reference is stored as given, not copied.
 */
package com.nd.android.sdp.im.common.emotion.library.getter;

import com.nd.android.sdp.im.common.emotion.library.bean.OrderedGroup;

import java.util.LinkedHashMap;

public class GroupGetterResult {
    private LinkedHashMap<String, OrderedGroup> map;
    private int preSetCount;

    public GroupGetterResult(LinkedHashMap<String, OrderedGroup> map, int preSetCount) {
        this.map = map;
        this.preSetCount = preSetCount;
    }

    public LinkedHashMap<String, OrderedGroup> getMap() {
        return map;
    }

    public int getPreSetCount() {
        return preSetCount;
    }
}

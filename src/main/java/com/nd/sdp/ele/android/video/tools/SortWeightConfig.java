/*
 * Keeps one sort-weight setting per app id in a static map, created on first lookup. getSortWeight
 * falls back to DefaultSortWeight until a custom one is set, and reset returns it to that default.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.tools.sort.DefaultSortWeight;
import com.nd.sdp.ele.android.video.tools.sort.ISortWeight;

import java.util.HashMap;
import java.util.Map;

/**
 * 排序权重配置
 */
public class SortWeightConfig {

    private static final Map<String, SortWeightConfig> sConfigs = new HashMap<>();

    private ISortWeight mSortWeight;

    private SortWeightConfig() {
    }

    public static SortWeightConfig get(String appId) {
        SortWeightConfig config = sConfigs.get(appId);
        if (config == null) {
            config = new SortWeightConfig();
        }
        // Re-putting an existing entry is harmless; a new entry is stored so later calls for the
        // same appId share it.
        sConfigs.put(appId, config);
        return config;
    }

    public void setSortWeight(ISortWeight sortWeight) {
        mSortWeight = sortWeight;
    }

    public ISortWeight getSortWeight() {
        // Lazily creates the default, so reset followed by getSortWeight yields a fresh
        // DefaultSortWeight.
        if (mSortWeight == null) {
            mSortWeight = new DefaultSortWeight();
        }
        return mSortWeight;
    }

    public void reset() {
        mSortWeight = null;
    }
}

/*
 * Configures the condition-filter module with integer condition types kept in insertion order and
 * a loader that receives a tree node, two strings and a callback to deliver the resulting ItemTree
 * list.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action4;

/**
 * 条件筛选模块配置.
 */
public class ConditionFilterConfig extends BaseModuleConfig<ConditionFilterConfig> {

    private List<Integer> mConditionTypes;

    private Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>> mLoadDataAction4;

    /**
     * 添加条件类型.
     */
    public ConditionFilterConfig addConditionType(int conditionType) {
        // The list is created on the first add, so getConditionType returns null until then;
        // duplicates are kept, e.g. adding 2 twice yields [2, 2].
        if (mConditionTypes == null) {
            mConditionTypes = new ArrayList<>();
        }
        mConditionTypes.add(conditionType);
        return this;
    }

    public List<Integer> getConditionType() {
        return mConditionTypes;
    }

    public ConditionFilterConfig withLoadConditionDataAction2(
            Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>> loadDataAction4) {
        this.mLoadDataAction4 = loadDataAction4;
        return this;
    }

    public Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>> getLoadDataAction4() {
        return mLoadDataAction4;
    }

}

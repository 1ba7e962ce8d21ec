/*
 * Configures the custom-group module with an int group type, the ItemTree subclass used for
 * CustomGroup items and a children-loading callback that gets a node and a callback for the loaded
 * ItemTree list. Setters chain by returning this, and the overridden getter exposes this class's
 * own callback.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.uc.account.bean.CustomGroup;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 自定义分组配置.
 */
public class CustomGroupConfig extends BaseModuleConfig<CustomGroupConfig> {

    /**
     * Stays 0 until withGroupType is called.
     */
    private int mGroupType;

    private Class<? extends ItemTree<CustomGroup>> mItemTreeClass;

    private Action2<ItemTreeNode, Action1<List<ItemTree>>> mLoadChildrenAction2;

    CustomGroupConfig() {

    }

    public CustomGroupConfig withGroupType(int groupType) {
        this.mGroupType = groupType;
        return this;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public CustomGroupConfig withItemTreeClass(Class<? extends ItemTree<CustomGroup>> itemTreeClass) {
        this.mItemTreeClass = itemTreeClass;
        return this;
    }

    public Class<? extends ItemTree<CustomGroup>> getItemTreeClass() {
        return mItemTreeClass;
    }

    /**
     * 设置加载子节点的方法.
     *
     * @param loadChildrenAction2 加载子节点的方法
     *
     * @return CustomGroupConfig
     */
    public CustomGroupConfig withLoadChildrenAction2(Action2<ItemTreeNode,
            Action1<List<ItemTree>>> loadChildrenAction2) {
        this.mLoadChildrenAction2 = loadChildrenAction2;
        return this;
    }

    /**
     * Overrides the base getter, so a callback set through withLoadRootAction2 is not what callers
     * get here; this stays null unless withLoadChildrenAction2 ran.
     */
    @Override
    public Action2<ItemTreeNode, Action1<List<ItemTree>>> getLoadChildrenAction2() {
        return mLoadChildrenAction2;
    }

}

package com.nd.android.im.orgtree_ui.presenter;

import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;

import java.util.List;

/**
 * 选择节点页面的节点树：加载、展开收起、搜索节点
 */
public interface INodeTreePresenter {

    void quit();

    void loadRoot(long rootOrgId);

    void loadSubNode(long pid, long orgId);

    void expandOrUnexpand(long id);

    void search(String key, int offset, int limit);

    void cancelSearch();

    SelNodeTreeInfo getNodeInfo(long nodeId);

    long getParentId(long nodeId);

    List<Long> getChildrenIds(long nodeId);

    /**
     * 从根到列表中该位置节点的路径上各节点的名称
     */
    List<String> getPathNames(int position);

    interface IView {

        void onLoadRootSucs(TreeNodeHelper treeNodeHelper, int rootOrgUnitNum);

        void onLoadRootFaild(Throwable t);

        void onLoadSubNodeSucs(int expendOrUnexpendIndex, int insertPosition);

        void onLoadSubNodeFaild(Throwable t);

        void onExpand(int index);

        void onUnexpand(int index);

        void onSearchSucs(List<SelNodeTreeInfo> nodes, int offset, int limit);

        void onSearchFaild(Throwable t);

        void showLoadPending();

        void dismissLoadPending();

        void showSearchPending();

        void dismissSearchPending();

        /**
         * 节点名称的 kv provider 名，空表示用节点自己的名称
         */
        String getNodeNameProviderName();

        /**
         * 只选组织（不选组织下的节点）
         */
        boolean onlyOrg();
    }
}

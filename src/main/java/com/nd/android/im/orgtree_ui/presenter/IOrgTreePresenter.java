package com.nd.android.im.orgtree_ui.presenter;

import android.content.Context;
import android.view.Menu;

import com.nd.android.im.orgtree_ui.bean.IOrgMoreMenuItem;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.social3.org.UserInfo;

import java.util.List;

/**
 * 组织树：加载根和子节点、展开收起、搜索用户、“更多”菜单
 */
public interface IOrgTreePresenter {

    void setShowMyOrg(boolean needShow);

    void setRootMyOrg(boolean isMyOrg);

    /**
     * @param expandNodeID 加载后展开的节点，0 表示不展开
     * @param rootOrgId    根组织，0 表示全部
     */
    void loadRoot(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, long expandNodeID, long rootOrgId);

    void loadSubNode(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, long nodeId, long orgId, int position);

    void expandOrUnexpand(long nodeId, int position);

    void search(String key, int offset, int limit, boolean searchOrgTag);

    void cancelSearch();

    void loadOrgMoreMenu(Context context, Menu menu);

    void quit();

    /**
     * 节点下直属用户的 uid
     */
    List<String> getNodeUserSon(long nodeID);

    long getParentId(long nodeId);

    void cancelAllTask();

    void loadUserAmountByTag(List<Long> organizationTags, List<Long> userTags);

    interface IView {

        void onLoadRootSucs(TreeNodeHelper helper, int pos);

        void onDataChange();

        void onLoadRootFaild(Throwable throwable);

        void onLoadSubNodeSucs(int count, int orgNodeSize);

        void onLoadSubNodeFaild(Throwable throwable);

        void onExpand(int position);

        void onUnexpand(int position);

        void onSearchSucs(List<UserInfo> userInfos, int offset, int pageSize);

        void onSearchFaild(Throwable throwable);

        void showLoadPending();

        void dismissLoadPending();

        void showSearchPending();

        void dismissSearchPending();

        void onLoadUserAmountByTagSucs(int sum);

        void onLoadUserAmountByTagFaild(Throwable e);

        void onLoadOrgMoreMenuSucs(Menu menu, List<IOrgMoreMenuItem> items);
    }
}

/*
 * Stateless static helpers for building selector tree items. They cap a user selection, merge
 * child lists, and sort Org or Node data into parent-range and root-range groups by id through a
 * DataRanger. Each group is then turned into ItemTree objects by ConvertHelper using a
 * caller-given class. A separate helper removes the first Org whose node type is DEFAULT_ORG.
 */
package com.nd.sdp.nduc.selector.helper;

import android.text.TextUtils;

import com.nd.sdp.nduc.selector.bean.DataRanger;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

public final class CommonMethodHelper {
    /**
     * 选择人，默认，最多选择30个人，否则其他操作无效
     * 对用户选取情况进行处理
     * @param userList
     * @return 表示用户列表是否超过30个人
     */
    public static boolean dealWithUserList(List<User> userList) {

        // Trims only when the size is exactly 31: for 31 users the 31st (index 30) is removed,
        // leaving 30, and true is returned. Lists of 30 or fewer, or of 32 or more, are left as
        // they are and return false.
        if (userList != null && userList.size() == 31) {
            userList.remove(30);
            return true;
        }

        return false;
    }

    /***
     * 添加 children
     * @param children 目标 list
     */
    public static void addChildren(List<ItemTree> children, List<ItemTree> first, List<ItemTree> second,
                                   List<ItemTree> third) {
        // A null target throws. Null or empty sources are skipped, and the rest are appended in
        // the order first, second, third.
        if (children == null) {
            throw new IllegalArgumentException("children 列表不能为空");
        }

        if (!CollectionUtils.isEmpty(first)) {
            children.addAll(first);
        }
        if (!CollectionUtils.isEmpty(second)) {
            children.addAll(second);
        }
        if (!CollectionUtils.isEmpty(third)) {
            children.addAll(third);
        }
    }

    public static void convertOrgList(List<ItemTree> itemTrees,
                                      ItemTreeNode parent,
                                      List<Org> orgs,
                                      DataRanger dataRanger,
                                      Class<? extends ItemTree<Org>> parentClass,
                                      Class<? extends ItemTree<Org>> rootClass) {
        // Null or empty input adds nothing. dataRanger is only dereferenced once there is at least
        // one org to check.
        if (CollectionUtils.isEmpty(orgs)) {
            return;
        }

        List<Org> addParentList = new ArrayList<>();
        List<Org> addRootList = new ArrayList<>();
        for (Org org : orgs) {
            if (org == null) {
                continue;
            }

            long id = org.getOrgId();
            // The parent check comes first, so an id in both ranges goes only to the parent group.
            // An id in neither range is dropped.
            if (dataRanger.containParentId(id)) {
                addParentList.add(org);
            } else if (dataRanger.containRootId(id)) {
                addRootList.add(org);
            }
        }

        // Parent-range items are appended before root-range items, and each group is built with
        // its own class. For orgs [A(parent), B(root), C(parent)] the result order is A, C, B.
        createAndAddOrgItemTreeList(itemTrees, addParentList, parent, parentClass);
        createAndAddOrgItemTreeList(itemTrees, addRootList, parent, rootClass);
    }



    public static void convertNodeList(List<ItemTree> itemTrees,
                                     ItemTreeNode parent,
                                     List<Node> nodes,
                                     DataRanger dataRanger,
                                     Class<? extends ItemTree<Node>> parentClass,
                                     Class<? extends ItemTree<Node>> rootClass) {
        // Same split as convertOrgList, keyed by getNodeId. Null nodes are skipped, and ids
        // outside both ranges are dropped.
        if (CollectionUtils.isEmpty(nodes)) {
            return;
        }

        List<Node> addParentList = new ArrayList<>();
        List<Node> addRootList = new ArrayList<>();
        for (Node node : nodes) {
            if (node == null) {
                continue;
            }

            long id = node.getNodeId();
            if (dataRanger.containParentId(id)) {
                addParentList.add(node);
            } else if (dataRanger.containRootId(id)) {
                addRootList.add(node);
            }
        }

        createAndAddNodeItemTreeList(itemTrees, addParentList, parent, parentClass);
        createAndAddNodeItemTreeList(itemTrees, addRootList, parent, rootClass);
    }

    private static void createAndAddOrgItemTreeList(List<ItemTree> itemTrees,
                                              List<Org> orgs,
                                              ItemTreeNode parent,
                                              Class<? extends ItemTree<Org>> clazz) {
        if (CollectionUtils.isEmpty(orgs)) {
            return;
        }

        List<ItemTree> result = ConvertHelper.orgListToItemTreeList(orgs, parent, clazz);
        // The ConvertHelper list methods return null for empty input, and the listener may return
        // null or empty, so the result is checked before addAll.
        if (!CollectionUtils.isEmpty(result)) {
            itemTrees.addAll(result);
        }
    }

    private static void createAndAddNodeItemTreeList(List<ItemTree> itemTrees,
                                                     List<Node> nodes,
                                                     ItemTreeNode parent,
                                                     Class<? extends ItemTree<Node>> clazz) {
        if (CollectionUtils.isEmpty(nodes)) {
            return;
        }

        List<ItemTree> result = ConvertHelper.nodeListToItemTreeList(nodes, parent, clazz);
        if (!CollectionUtils.isEmpty(result)) {
            itemTrees.addAll(result);
        }
    }

    /***
     * 过滤掉 nodeType 为 DEFAULT_ORG 的第一个 Org
     * @param orgs
     */
    public static void filterDefaultOrg(List<Org> orgs) {
        if (CollectionUtils.isEmpty(orgs)) {
            return;
        }

        Org removeOrg = null;
        for (Org org : orgs) {
            // The loop breaks on the first match, so at most one org is removed even when several
            // have node type DEFAULT_ORG.
            if (TextUtils.equals("DEFAULT_ORG", org.getNodeType())) {
                removeOrg = org;
                break;
            }
        }

        if (removeOrg != null) {
            // List.remove(Object) drops the first element equal to removeOrg and leaves the rest
            // in their original order.
            orgs.remove(removeOrg);
        }
    }
}

/*
 * Static helpers for an organization-tree UI that fetch organizations, departments (nodes), users
 * and head counts through the social3 org manager and the UC account SDK. They sort results by
 * pinyin and convert them to OrgTreeNodeInfo lists via ConvertUtil. Most list methods share one
 * paging pattern: a fixed page size (50 or 100), an offset that grows by that size, and a loop
 * that stops on a null page or a page shorter than the size. Tag queries go through
 * getIOrgTagManager, which requires the org manager to implement IOrgTagManager. The search
 * methods scope by the logged-in account's org or its node path; a few small Android helpers
 * handle the keyboard, network state, toasts and dp conversion.
 */
package com.nd.android.im.orgtree_ui.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.android.im.orgtree_ui.cache.CacheManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OrgTreeUtils {
    /**
     * Layout-direction values to compare with getLayoutDirection's result: 0 is left-to-right and
     * 1 is right-to-left, as in the Android layout-direction constants.
     */
    public static final int LTR = 0;
    public static final int RTL = 1;

    /**
     * UC-based lookup; the flag decides whether the returned Org carries its relations, which
     * searchUserInfos needs (true) to read a node path.
     */
    public static Org getOrgInfo(long orgId, boolean isNeedRealtion) throws NdUcSdkException {
        return NdUc.getIOrgManager().getOrgInfo(orgId, OtherParamsBuilder.create().withRelation(isNeedRealtion).build());
    }

    /**
     * Single node lookup through the social3 manager; OrgException propagates to the caller.
     */
    public static OrgNodeInfo getNodeInfo(long orgId, long nodeId) throws OrgException {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        return orgManager.getOrgNodeInfo(orgId, nodeId);
    }

    /**
     * 获取指定节点的所有子节点的人员数
     */
    public static Map<Long, Integer> getAllChildNodeUserCount(long nodeId) throws Exception {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        Map<Long, Integer> userInfos = new HashMap<>();

        // Offset paging: with 120 children the calls run at pos 0, 50 and 100, and the third page
        // (20 entries, fewer than 50) ends the loop. An exact multiple such as 100 costs one extra
        // call, which ends on a null or empty page. A key repeated across pages keeps the count
        // from the later page.
        int pos = 0;
        int page = 50;

        while (true) {
            Map<Long, Integer> nodeUserCountMap = orgManager.getChildNodesUserAmount(nodeId, pos, page);
            if (nodeUserCountMap == null) {
                break;
            }
            userInfos.putAll(nodeUserCountMap);
            if (nodeUserCountMap.size() < page) {
                break;
            }
            pos += page;
        }
        return userInfos;
    }

    public static Map<Long, Integer> getCountsOfUserWithOrg(List<Long> orgIds) throws OrgException {
        int pageSize = 100;
        // Ids are sent in batches of at most 100. A list of 100 or fewer ids (including an empty
        // one) makes one call, and that call's map is returned as is.
        int total = orgIds.size();
        //对orgid数组个数进行判定分页处理
        if (total <= pageSize) {
            return com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrg(orgIds, true);
        } else {
            Map<Long, Integer> userInfos = new HashMap<>();

            int start = 0;
            int pageEnd;
            List<Long> tempList;

            while (true) {
                // Trace for 250 ids: sublists [0,100) and [100,200) go in the loop; at start 200,
                // pageEnd 300 >= 250 breaks, and the tail [200,250) is sent below. For exactly 200
                // ids the loop sends [0,100) and the tail is [100,200), so the tail is never empty
                // in this branch.
                pageEnd = start + pageSize;
                if (pageEnd >= total) {
                    break;
                }
                // subList returns a view backed by orgIds, so the caller's list must not be
                // structurally changed while this runs.
                tempList = orgIds.subList(start, pageEnd);
                Map<Long, Integer> tempUserCountMap = com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrg(tempList, true);
                userInfos.putAll(tempUserCountMap);

                start = pageEnd;
            }

            tempList = orgIds.subList(start, total);
            Map<Long, Integer> tempUserCountMap = com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrg(tempList, true);
            userInfos.putAll(tempUserCountMap);

            return userInfos;
        }
    }

    /**
     * 获取指定节点的人员数  （每批最多100个节点，分批统计）
     */
    public static Map<Long, Integer> getCountsOfUserWithOrgNode(long orgId, List<Long> nodeIds) throws OrgException {
        // Same batching as getCountsOfUserWithOrg, but per department within orgId; the tail batch
        // after the loop always holds 1 to 100 ids.
        int pageSize = 100;
        int total = nodeIds.size();
        //对nodeId数组个数进行判定分页处理
        if (total <= pageSize) {
            return com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrgNode(orgId, nodeIds, true);
        } else {
            Map<Long, Integer> userInfos = new HashMap<>();

            int start = 0;
            int pageEnd;
            List<Long> tempList;

            while (true) {
                pageEnd = start + pageSize;
                if (pageEnd >= total) {
                    break;
                }
                tempList = nodeIds.subList(start, pageEnd);
                Map<Long, Integer> tempUserCountMap = com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrgNode(orgId, tempList, true);
                userInfos.putAll(tempUserCountMap);

                start = pageEnd;
            }

            tempList = nodeIds.subList(start, total);
            Map<Long, Integer> tempUserCountMap = com.nd.social3.org.Org.getIOrgManager().getCountsOfUserWithinOrgNode(orgId, tempList, true);
            userInfos.putAll(tempUserCountMap);

            return userInfos;
        }
    }

    /**
     * 获取指定节点下的所有用户
     */
    public static List<UserInfo> getAllChildrenUser(long orgId, long nodeId) throws Exception {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        List<UserInfo> userInfos = new ArrayList<>();

        int pos = 0;
        int page = 50;

        /**
         * 如果orgId和nodeId相等,则指定为0.
         * 当组织机构结构为公司->子公司->部门
         * 如果查询某一个公司下的所有用户时,直接传递公司id作为nodeId,查询的是公司下挂在组织下的直属用户,使用以下方法之一可以获得该公司的所有用户:
         * <p></p>
         * 1. getAllChildrenUser(orgId, 0);
         * <p></p>
         * 2. 再次调用getAllChildrenUser(orgId, nodeId);
         */
        if (orgId == nodeId) {
            nodeId = 0;
        }

        while (true) {
            // Pages of 50 are appended in order; an empty page also ends the loop because 0 < 50.
            List<? extends UserInfo> nodeUserInfoList = orgManager.getUserInfosWithinOrgNode(orgId, nodeId, pos, page, false, true);
            if (nodeUserInfoList == null) {
                break;
            }
            userInfos.addAll(nodeUserInfoList);
            if (nodeUserInfoList.size() < page) {
                break;
            }
            pos += page;
        }
        return userInfos;
    }

    /**
     * 根据特殊节点标签获取用户数
     *
     * @param includeSubNode false: 只获取当前标签对应组织的用户,不包含子组织
     */
    public static int getUserAmountByTags(List<Long> orgIds, List<Long> tagIds, boolean includeSubNode) throws Exception {
        int userAmount = 0;
        // Throws OrgException before any query when the org manager has no tag support.
        IOrgTagManager manager = getIOrgTagManager();
        // With sub-nodes, every tagged node including children is listed and summed with
        // getOrgUserAmountByTags. Without them, only the nodes from getNodeInfosWithTags are
        // summed with getOrgUserAmount. Per-node counts are added as they come, with no merging of
        // users that show up under more than one node.
        if (includeSubNode) {
            List<OrgNodeInfo> orgNodeInfoList = getAllChildrenNodeWithTags(orgIds, tagIds);
            for (OrgNodeInfo orgNodeInfo : orgNodeInfoList) {
                int count = manager.getOrgUserAmountByTags(tagIds, orgNodeInfo.getNodeId());
                userAmount += count;
            }
        } else {
            List<NodeInfo> nodeInfoList = getNodeInfosWithTags(orgIds, tagIds);
            for (NodeInfo nodeInfo : nodeInfoList) {
                //根据标签和组织id统计
                int count = manager.getOrgUserAmount(tagIds, nodeInfo.getNodeId());
                userAmount += count;
            }
        }
        return userAmount;
    }

    /**
     * 根据标签和部门ID统计人员数量
     */
    public static int getUserAmountByTags(List<Long> tagIds, long nodeId) throws OrgException {
        IOrgTagManager manager = getIOrgTagManager();
        // One call with no paging. Unlike getUserAmountByTags(List, List, boolean), it counts a
        // single node.
        return manager.getOrgUserAmountByTags(tagIds, nodeId);
    }

    /**
     * 获取子公司(分页获取)
     */
    public static List<OrgTreeNodeInfo> getChildOrgInfos(long id) throws OrgException {
        // Pages of 100 are gathered until a page is null, empty or short. The whole result is then
        // sorted by org-name pinyin before conversion, so the returned order is pinyin order.
        int pageSize = 100;
        List<OrgInfo> temp = new ArrayList<>();

        int start = 0;
        List<? extends OrgInfo> tempList;

        while (true) {
            tempList = com.nd.social3.org.Org.getIOrgManager().getChildOrgInfos(id, start, pageSize, false, false);

            if (tempList == null || tempList.size() == 0) {
                break;
            }

            temp.addAll(tempList);

            if (tempList.size() < pageSize) {
                break;
            }

            start += pageSize;
        }
        sortOrgTreeOrgInNormal(temp);

        return ConvertUtil.convertFromOrgInfoList(temp);
    }

    /**
     * 获取子公司(分页获取) 基于UC
     */
    public static List<OrgTreeNodeInfo> getChildOrgPublicInfos(long orgId) throws OrgException, NdUcSdkException {
        int pageSize = 100;
        List<Org> temp = new ArrayList<>();
        int start = 0;
        while (true) {
            List<Org> tempOrg;
            // UC variant of getChildOrgInfos: it pages with the UC org manager and sorts Org
            // objects by their own comparator below.
            tempOrg = NdUc.getIOrgManager().getChildOrgPublicInfos(orgId, start, pageSize, null);
            if (CollectionUtils.isEmpty(tempOrg)) {
                break;
            }
            temp.addAll(tempOrg);
            if (tempOrg.size() < pageSize) {
                break;
            }
            start += pageSize;
        }
        if (!CollectionUtils.isEmpty(temp)) {
            // Orgs that are null or lack pinyin compare equal to everything. String.compareTo
            // orders by UTF-16 code unit, so "Zhang" sorts before "li" because uppercase letters
            // come first.
            Collections.sort(temp, new Comparator<Org>() {
                @Override
                public int compare(Org org1, Org org2) {
                    if (org1 != null && org2 != null) {
                        String pinyin1 = org1.getOrgNamePinyin();
                        String pinyin2 = org2.getOrgNamePinyin();
                        if (pinyin1 != null && pinyin2 != null) {
                            return pinyin1.compareTo(pinyin2);
                        }
                    }
                    return 0;
                }
            });
        }
        return ConvertUtil.convertFromOrgPublicInfoList(temp);
    }

    /**
     * 获取当前登录账户对应的OrgInfo
     */
    public static OrgTreeNodeInfo getCurrentOrgInfo() throws OrgException {
        // Any failure while resolving the account's org id (for example, no logged-in user)
        // returns null rather than throwing. A failure in the org lookup that follows still throws
        // OrgException.
        OrgTreeNodeInfo orgTreeNodeInfo = null;
        long currentOrgId;

        try {
            currentOrgId = getCurrentOrgId();
        } catch (Exception e) {
            return null;
        }

        OrgInfo orgInfo = com.nd.social3.org.Org.getIOrgManager().getOrgInfo(currentOrgId, false);
        if (orgInfo == null) {
            return null;
        }

        String name = orgInfo.getOrgName();
        // The org id is passed in both the first and the third constructor positions, and the flag
        // is always true here.
        orgTreeNodeInfo = new OrgTreeNodeInfo(orgInfo.getOrgId()
                , name
                , orgInfo.getOrgId()
                , orgInfo.getUserAmount()
                , true);

        return orgTreeNodeInfo;
    }

    /**
     * 根据orgId获取当前Id对应的OrgInfo
     */
    public static OrgTreeNodeInfo getOrgInfo(long currentOrgId) throws OrgException {
        OrgTreeNodeInfo orgTreeNodeInfo = null;

        OrgInfo orgInfo = com.nd.social3.org.Org.getIOrgManager().getOrgInfo(currentOrgId, false);
        if (orgInfo == null) {
            return null;
        }

        String name = orgInfo.getOrgName();
        orgTreeNodeInfo = new OrgTreeNodeInfo(orgInfo.getOrgId()
                , name
                , orgInfo.getOrgId()
                , orgInfo.getUserAmount()
                , true);

        return orgTreeNodeInfo;
    }

    /**
     * Walks the UC current user to its organization. AccountException and DaoException propagate,
     * and getCurrentOrgInfo turns them into a null result.
     */
    public static long getCurrentOrgId() throws AccountException, DaoException {
        return UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization().getOrgId();
    }


    /**
     * 获取当前机构下parentId对应的子部门
     */
    public static List<OrgTreeNodeInfo> getChildOrgNodeInfos(long parentId, long orgId) throws OrgException {
        // Lists departments under parentId inside orgId, 100 per page, stopping on a null, empty
        // or short page.
        int pageSize = 100;
        List<OrgNodeInfo> temp = new ArrayList<>();

        int start = 0;
        List<? extends OrgNodeInfo> tempList;

        while (true) {
            try {
                tempList = com.nd.social3.org.Org.getIOrgManager().getChildOrgNodeInfosWithinOrg(orgId, parentId, start, pageSize, false, false);
            } catch (OrgException e) {
                throw e;
            }

            if (tempList == null || tempList.size() == 0) {
                break;
            }

            temp.addAll(tempList);

            if (tempList.size() < pageSize) {
                break;
            }

            start += pageSize;
        }

        /**
         * 对结构树中每一个元素根据条件排序
         */
        sortOrgTreeNodeInNormal(temp);

        return ConvertUtil.convertFromOrgNodeInfoList(temp);
    }

    /**
     * 对根据orgIds组成的数组获取orgTreeNodeInfo类型树结构数组.
     */
    public static List<OrgTreeNodeInfo> getOrgInfos(List<Long> orgIds) {
        // An OrgException is printed and swallowed, so a failed lookup returns an empty converted
        // list instead of throwing.
        List<OrgInfo> orgInfos = new ArrayList<>();
        try {
            IOrgManager iOrgManager = com.nd.social3.org.Org.getIOrgManager();
            orgInfos.addAll(iOrgManager.getOrgInfosByOrgIds(orgIds, false));
        } catch (OrgException e) {
            e.printStackTrace();
        }

        return ConvertUtil.convertFromOrgInfoList(orgInfos);
    }

    /**
     * 对根据nodeIds组成的数组和当前的orgId去获取OrgTreeNodeInfo节点数组
     */
    public static List<OrgTreeNodeInfo> getOrgNodeInfos(List<Long> nodeIds, long orgId) {
        // Same error handling as getOrgInfos: on OrgException the caller gets an empty list.
        List<OrgNodeInfo> nodeInfos = new ArrayList<>();
        try {
            IOrgManager iOrgManager = com.nd.social3.org.Org.getIOrgManager();
            nodeInfos.addAll(iOrgManager.getOrgNodeInfosByIds(orgId, nodeIds, false));
        } catch (OrgException e) {
            e.printStackTrace();
        }
        return ConvertUtil.convertFromOrgNodeInfoList(nodeInfos);
    }


    /**
     * 获取包含各个标签的所有节点(包括子节点),支持翻页
     *
     * @param orgIds 用户所属组织Ids
     * @param tagIds
     */
    public static List<OrgNodeInfo> getAllChildrenNodeWithTags(List<Long> orgIds, List<Long> tagIds) throws Exception {
        // Used by getUserAmountByTags when sub-nodes are included. Pages of 100 stop on a null,
        // empty or short page.
        IOrgTagManager manager = getIOrgTagManager();
        List<OrgNodeInfo> nodeInfos = new ArrayList<>();

        int pos = 0;
        int page = 100;

        while (true) {
            List<OrgNodeInfo> tempNodeInfos = manager.getOrgNodesByTags(orgIds, tagIds, pos, page);

            if (tempNodeInfos == null || tempNodeInfos.size() == 0) {
                break;
            }
            nodeInfos.addAll(tempNodeInfos);
            if (tempNodeInfos.size() < page) {
                break;
            }
            pos += page;
        }
        return nodeInfos;
    }


    /**
     * 获取标签对应的部门信息
     */
    public static List<NodeInfo> getNodeInfosWithTags(List<Long> orgIds, List<Long> tagIds) throws Exception {
        // Same paging as getAllChildrenNodeWithTags, but through getOrgNodeList.
        // getUserAmountByTags uses it when sub-nodes are excluded.
        IOrgTagManager manager = getIOrgTagManager();
        List<NodeInfo> nodeInfos = new ArrayList<>();

        int pos = 0;
        int page = 100;

        while (true) {
            List<NodeInfo> tempNodeInfos = manager.getOrgNodeList(orgIds, tagIds, pos, page);

            if (tempNodeInfos == null || tempNodeInfos.size() == 0) {
                break;
            }
            nodeInfos.addAll(tempNodeInfos);
            if (tempNodeInfos.size() < page) {
                break;
            }
            pos += page;
        }
        return nodeInfos;
    }

    /**
     * 获取标签对应的公司(支持翻页)
     *
     * @param orgIds         当前用户所属的组织ids
     * @param orgTreeTagIds  标签的id
     * @param orgTreeTagInfo 根据orgTreeTagInfo传递过来的是哪一级tagIds决定用户选择的是哪一级tag
     */
    public static List<OrgInfo> getOrgsByTags(List<Long> orgIds, List<Long> orgTreeTagIds, List<Long> orgTreeTagInfo) throws Exception {
        // orgTreeTagInfo is passed straight through as the third list argument. Paging stops on a
        // null, empty or short page of 100.
        IOrgTagManager iOrgTagManager = getIOrgTagManager();

        List<OrgInfo> orgInfos = new ArrayList<>();
        int pos = 0;
        int page = 100;
        while (true) {
            List<OrgInfo> tempNodeInfos = iOrgTagManager.getOrgsByTags(orgIds, orgTreeTagIds, orgTreeTagInfo, pos, page);
            if (tempNodeInfos == null || tempNodeInfos.size() == 0) {
                break;
            }
            orgInfos.addAll(tempNodeInfos);
            if (tempNodeInfos.size() < page) {
                break;
            }
            pos += page;
        }
        return orgInfos;
    }

    /**
     * 根据标签ID组集合和组织ID统计所有包含标签的ID数量.
     */
    public static int getOrgAmountByTags(long orgId, List<Long> tagIds1, List<Long> tagIds2, List<Long> tagIds3) throws OrgException {
        // Single call with no paging; the three tag lists are passed unchanged.
        IOrgTagManager iOrgTagManager = getIOrgTagManager();
        return iOrgTagManager.getOrgAmountByTags(orgId, tagIds1, tagIds2, tagIds3);
    }

    /**
     * 获取指定节点的所有子节点
     */
    public static List<NodeInfo> getAllChildrenNode(long nodeId) throws Exception {
        // Pages of 50 children by node id alone (no org id), stopping on a null or short page.
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        List<NodeInfo> userInfos = new ArrayList<>();

        int pos = 0;
        int page = 50;

        while (true) {
            List<NodeInfo> nodeUserInfoList = orgManager.getChildNodes(nodeId, pos, page);
            if (nodeUserInfoList == null) {
                break;
            }
            userInfos.addAll(nodeUserInfoList);
            if (nodeUserInfoList.size() < page) {
                break;
            }
            pos += page;
        }
        return userInfos;
    }

    /**
     * 根据标签和部门ID统计人员数量
     *
     * @param tagIds
     * @param nodeId
     */
    public static int getUserCountWithTagByNodeId(List<Long> tagIds, long nodeId) throws Exception {
        // Unlike getIOrgTagManager, a manager without tag support yields 0 here instead of an
        // exception.
        IOrgManager iOrgManager = com.nd.social3.org.Org.getIOrgManager();

        IOrgTagManager iOrgTagManager = null;
        if (iOrgManager instanceof IOrgTagManager) {
            iOrgTagManager = (IOrgTagManager) iOrgManager;
        }

        if (iOrgTagManager == null) {
            return 0;
        }
        // Uses getOrgUserAmount, as the non-sub-node branch of getUserAmountByTags does. The
        // two-argument getUserAmountByTags uses getOrgUserAmountByTags instead.
        return iOrgTagManager.getOrgUserAmount(tagIds, nodeId);
    }

    /**
     * 过滤组织机构下的组织结构的标签获取对应的用户列表(支持翻页)
     *
     * @param orgId          组织结构的根节点组建
     * @param orgTreeTagIds  分组标签
     * @param orgTreeTag2Ids 组织结构标签的第二项(可能不存在)
     * @param orgTreeTag3Ids 组织结构标签的第三项(可能不存在)
     */
    public static List<UserInfo> getUsersByTags(long orgId, List<Long> orgTreeTagIds, List<Long> orgTreeTag2Ids, List<Long> orgTreeTag3Ids) throws Exception {
        List<UserInfo> userInfos = new ArrayList<>();
        int pos = 0;
        int page = 100;
        IOrgTagManager manager = getIOrgTagManager();

        while (true) {
            // The three tag lists are forwarded unchanged. An empty page also ends the loop
            // because 0 < 100.
            List<UserInfo> tempNodeUserInfoList = manager.getUsersByTags(orgId, orgTreeTagIds, orgTreeTag2Ids, orgTreeTag3Ids, pos, page);

            if (tempNodeUserInfoList == null) {
                break;
            }

            userInfos.addAll(tempNodeUserInfoList);

            if (tempNodeUserInfoList.size() < page) {
                break;
            }
            pos += page;
        }

        return userInfos;
    }

    /**
     * 获取指定节点下的所有用户
     */
    public static List<UserInfo> getAllChildrenUserWithTags(List<Long> tags, long nodeId, boolean includeSubNode) throws Exception {
        List<UserInfo> userInfos = new ArrayList<>();
        IOrgTagManager manager = getIOrgTagManager();

        int pos = 0;
        int page = 100;

        while (true) {
            List<UserInfo> tempNodeUserInfoList;
            // The flag is fixed for the whole call, so every page comes from the same query:
            // getUserListByTags with sub-nodes, getUserList without.
            if (includeSubNode) {
                tempNodeUserInfoList = manager.getUserListByTags(tags, nodeId, pos, page);
            } else {
                tempNodeUserInfoList = manager.getUserList(tags, nodeId, pos, page);
            }

            if (tempNodeUserInfoList == null) {
                break;
            }
            userInfos.addAll(tempNodeUserInfoList);
            if (tempNodeUserInfoList.size() < page) {
                break;
            }
            pos += page;
        }
        return userInfos;
    }


    /**
     * 获取指定节点的所有子节点(分页获取)
     */
    public static List<NodeInfo> getAllChildrenNodeInfo(long nodeId) throws Exception {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        List<NodeInfo> userInfos = new ArrayList<NodeInfo>();

        int pos = 0;
        int page = 50;

        while (true) {
            // Same paging as getAllChildrenNode, plus a cache lookup per child.
            List<NodeInfo> nodeUserInfoList = orgManager.getChildNodes(nodeId, pos, page);
            if (nodeUserInfoList == null) {
                break;
            }

            // 逐个读取子节点在缓存中的数据
            for (NodeInfo node : nodeUserInfoList) {
                try {
                    CacheManager.getInstance().getCache(Map.class).getValue("" + node.getNodeId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            userInfos.addAll(nodeUserInfoList);

            if (nodeUserInfoList.size() < page) {
                break;
            }
            pos += page;
        }
        return userInfos;
    }


    /**
     * 按用户拼音排序,真实姓名拼音为空时使用昵称拼音
     */
    public static void sortOrgTreeUserInNormal(List<UserInfo> userInfos) {
        // A null list is ignored; otherwise the list is sorted in place.
        if (null == userInfos) {
            return;
        }

        Collections.sort(userInfos, new SortOrgTreeUserInNormal());
    }

    /**
     * Orders users by real-name pinyin, falling back to nickname pinyin when the real one is null
     * or empty. Example: a user with real "" and nick "zhang" sorts after one with real "li",
     * since "li" < "zhang". If either side resolves to null, the pair compares equal.
     */
    private static class SortOrgTreeUserInNormal implements Comparator<UserInfo> {
        @Override
        public int compare(UserInfo lhs, UserInfo rhs) {
            int cmpRet = 0;

            if (lhs == null || rhs == null) {
                return cmpRet;
            }

            String o1_pinyin = lhs.getRealNamePinyin();
            o1_pinyin = (TextUtils.isEmpty(o1_pinyin)) ? lhs.getNickNamePinyin() : o1_pinyin;
            String o2_pinyin = rhs.getRealNamePinyin();
            o2_pinyin = (TextUtils.isEmpty(o2_pinyin)) ? rhs.getNickNamePinyin() : o2_pinyin;

            if (o1_pinyin == null || o2_pinyin == null) {
                return cmpRet;
            }

            cmpRet = o1_pinyin.compareTo(o2_pinyin);
            return cmpRet;

        }
    }

    /**
     * Sorts in place by org-name pinyin; getChildOrgInfos relies on it for its output order.
     */
    public static void sortOrgTreeOrgInNormal(List<OrgInfo> orgInfos) {
        if (null == orgInfos) {
            return;
        }

        Collections.sort(orgInfos, new SortOrgTreeOrgInNormal());
    }

    /**
     * A null org or null pinyin on either side makes the pair compare as equal.
     */
    private static class SortOrgTreeOrgInNormal implements Comparator<OrgInfo> {
        @Override
        public int compare(OrgInfo lhs, OrgInfo rhs) {
            int cmpRet = 0;
            if (lhs == null || rhs == null) {
                return cmpRet;
            }

            String o1_pinyin = lhs.getOrgNamePinyin();
            String o2_pinyin = rhs.getOrgNamePinyin();

            if (o1_pinyin == null || o2_pinyin == null) {
                return cmpRet;
            }

            cmpRet = o1_pinyin.compareTo(o2_pinyin);
            return cmpRet;
        }
    }

    /**
     * Sorts in place by node-name pinyin; getChildOrgNodeInfos relies on it for its output order.
     */
    public static void sortOrgTreeNodeInNormal(List<OrgNodeInfo> nodeInfos) {
        if (null == nodeInfos) {
            return;
        }


        Collections.sort(nodeInfos, new SortOrgTreeNodeInNormal());
    }

    private static class SortOrgTreeNodeInNormal implements Comparator<OrgNodeInfo> {
        @Override
        public int compare(OrgNodeInfo lhs, OrgNodeInfo rhs) {
            int cmpRet = 0;

            if (lhs == null || rhs == null) {
                return cmpRet;
            }

            String o1_pinyin = lhs.getNodeNamePinyin();
            String o2_pinyin = rhs.getNodeNamePinyin();

            if (o1_pinyin == null || o2_pinyin == null) {
                return cmpRet;
            }

            cmpRet = o1_pinyin.compareTo(o2_pinyin);
            return cmpRet;
        }
    }

    /**
     * 获取当前语种
     */
    public static String getCurrSysLanguage() {
        // This language string drives both getLayoutDirection and the zh test in getUsrName.
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    /**
     * layoutDirection 语言文化中惯于表达信息时所用的方式 1 从右到左 0 从左到右
     */
    public static int getLayoutDirection() {
        // The language string becomes a Locale's language, and the result is compared against LTR
        // (0) or RTL (1).
        return TextUtilsCompat.getLayoutDirectionFromLocale(new Locale(getCurrSysLanguage()));
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */

    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel for positive values. At density 2.0, 10dp gives 20.5, cast
        // to 20; at density 1.5, 10.3dp gives 15.45 + 0.5 = 15.95, cast to 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 按照语种过滤名字显示
     */
    public static String getUsrName(UserInfo info) {
        // Falls back step by step. When the config asks for real names, zh languages use the real
        // name and others use its pinyin. A blank or literal "null" result then falls to the
        // nickname, then to the org user code (only if codes are visible), and finally to the uid
        // as text. With real names off, name starts as "" so the nickname is tried first; with a
        // nickname of "null", hidden codes and uid 42, the result is "42".
        if (info == null) {
            return null;
        }

        String name = "";
        if (OrgTreeConfig.isOrgUserNameNeedRealName()) {
            if (getCurrSysLanguage().startsWith("zh")) {
                name = info.getRealName();
            } else {
                name = info.getRealNamePinyin();
            }
        }

        // The check trims first, so whitespace-only names count as blank, as does the text "null".
        if (name == null || name.trim().equals("") || name.trim().equals("null")) {
            name = info.getNickName();
        }

        if (OrgTreeConfig.isOrgCodeVisible()) {
            if (name == null || name.trim().equals("") || name.trim().equals("null")) {
                name = info.getOrgUserCode();
            }
        }

        if (name == null || name.trim().equals("") || name.trim().equals("null")) {
            name = info.getUid() + "";
        }
        return name;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context) {
        try {
            // The context is unwrapped to its Activity. Any failure, such as a context with no
            // Activity behind it, is printed and swallowed.
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The whole softInputMode value is compared to SOFT_INPUT_STATE_HIDDEN, so a mode that
            // also carries adjust flags does not count as hidden here.
            boolean isSoftInputMode = activity.getWindow().getAttributes().softInputMode
                    == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
            if (!isSoftInputMode && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 是否打开了wifi
     */
    public static boolean isWiFiActive(Context inContext) {
        // True only when the active network's type name matches "WIFI" ignoring case and it is
        // connected. A missing service or no active network gives false.
        Context context = inContext.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.getTypeName().equalsIgnoreCase("WIFI")
                        && info.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示系统提示信息.
     */
    public static void display(Context context, int msgId) {
        if (context == null) {
            return;
        }
        // The application context is used, so the toast does not depend on the lifetime of the
        // passed context; a null context is simply ignored.
        Toast.makeText(context.getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取网络连接状态
     */
    public static boolean isNetworkAvaiable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // True when an active network exists and reports itself available; a null context returns
        // false.
        return ((info != null) && (info.isAvailable()));
    }

    /**
     * 转化为long型,采用异常捕捉的方式,不会抛出异常.
     */
    public static long getLong(String item) {
        // Any parse failure, including null or "abc", returns -1, which is also the result for the
        // input "-1".
        try {
            return Long.parseLong(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Every tag query except getUserCountWithTagByNodeId goes through this cast and fails with
     * OrgException when the manager lacks tag support.
     */
    private static IOrgTagManager getIOrgTagManager() throws OrgException {
        IOrgManager orgManager = com.nd.social3.org.Org.getIOrgManager();
        if (orgManager instanceof IOrgTagManager) {
            return (IOrgTagManager) orgManager;
        }
        throw new OrgException("getIOrgTagManager fail");
    }

    /**
     * 在当前机构查询用户<br>
     * <p>
     * 配置不是显示我的公司则在全局搜索人员
     *
     * @param keyword  查询关键字
     * @param pageNum  页码,从1开始
     * @param pageSize 单页显示数量
     */
    public static List<UserInfo> searchUserInfos(String keyword, int pageNum, int pageSize, boolean isForceNet) throws NdUcSdkException, AccountException, DaoException {
        // orgId stays 0 unless the config shows the user's org as root, in which case the
        // account's org id is used. AccountException and DaoException from that lookup propagate.
        long orgId = 0;

        // 是否显示我的企业
        boolean isCompair = OrgTreeConfig.showMyOrgAsRoot();
        if (isCompair) {
            orgId = getCurrentOrgId();
        }
        return searchUserInfos(keyword, pageNum, pageSize, orgId, isForceNet);
    }


    /**
     * 在指定机构下查询用户
     *
     * @param keyword  查询关键字
     * @param pageNum  页码,从1开始
     * @param pageSize 单页显示数量
     */
    public static List<UserInfo> searchUserInfos(String keyword, int pageNum, int pageSize, long orgId, boolean isForceNet) throws NdUcSdkException {
        // When orgId is positive and orgs nest under orgs, the org is fetched with relations. The
        // path is the first relation's node path with the org id's digits appended directly, with
        // no separator added.
        String orgNodePath  = "";

        // 多部门时按组织路径查询
        if (orgId > 0 && OrgTreeConfig.showOrgUnderOrg()) {
            Org org = getOrgInfo(orgId, true);
            List<? extends OrgRelation> orgRelations = org.getOrgRelation();
            if (!CollectionUtils.isEmpty(orgRelations)) {
                orgNodePath = orgRelations.get(0).getNodePath() + org.getOrgId();
            }
        }
        // A non-empty path replaces the org id, so the query is scoped by path alone (orgId 0)
        // rather than by both.
        if (!TextUtils.isEmpty(orgNodePath)) {
            orgId = 0;
        }

        List<User> lst = NdUc.getIOrgManager().searchUserWithinInst(keyword, pageNum, pageSize,
                OtherParamsBuilder.create().withOrgId(orgId).withOrgPath(orgNodePath).withForceNet(isForceNet).build());
        // No result returns null, not an empty list. Callers must handle null.
        if (CollectionUtils.isEmpty(lst)) {
            return null;
        }

        return com.nd.social3.org.Org.getIOrgManager().convertUserListToUserInfoList(lst);
    }

    /**
     * 查询节点和组织
     *
     * @param keyword  查询关键字
     * @param pageNum  页码,从1开始
     * @param pageSize 单页显示数量
     */
    public static List<NodeInfo> searchNodesAndOrgs(String keyword, int pageNum, int pageSize) throws NdUcSdkException, AccountException, DaoException {
        // Uses the same org scoping as searchUserInfos, resolved inline from the account's org.
        long orgId = 0;

        boolean isCompair = OrgTreeConfig.showMyOrgAsRoot();

        if (isCompair) {
            orgId = getCurrentOrgId();
        }

        String orgNodePath = "";

        if (orgId > 0 && OrgTreeConfig.showOrgUnderOrg()) { //与searchUserInfos保持一样的处理
            Org org = getOrgInfo(orgId, true);
            List<? extends OrgRelation> orgRelations = org.getOrgRelation();
            if (!CollectionUtils.isEmpty(orgRelations)) {
                orgNodePath = orgRelations.get(0).getNodePath() + org.getOrgId();
            }
        }
        if (!TextUtils.isEmpty(orgNodePath)) {
            orgId = 0;
        }

        // The pair carries organizations in first and departments in second; the raw casts below
        // assume lists of UC beans.
        Pair query = NdUc.getIOrgManager().searchNodeWithinInst(keyword, pageNum, pageSize, OtherParamsBuilder.create().withOrgId(orgId).withOrgPath(orgNodePath).build());
        if (query == null) {
            return null;
        }

        // 查询的机构
        List<NodeInfo> retLst = new ArrayList<NodeInfo>();
        if (!CollectionUtils.isEmpty((Collection) query.first)) {
            List<NodeInfo> tmp = com.nd.social3.org.Org.getIOrgManager().convertOrgListToNodeInfoList((List) query.first);
            if (!CollectionUtils.isEmpty(tmp)) {
                retLst.addAll(tmp);
            }
        }
        // 查询的部门
        if (!CollectionUtils.isEmpty((Collection) query.second)) {
            List<NodeInfo> tmp = com.nd.social3.org.Org.getIOrgManager().convertNodeListToNodeInfoList((List) query.second);
            if (!CollectionUtils.isEmpty(tmp)) {
                retLst.addAll(tmp);
            }
        }
        return retLst;
    }

    public static String getOrgTreeConfigName() {
        return "A02";
    }
}

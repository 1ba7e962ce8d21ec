/*
 * Drives an organization-tree screen: it loads the root list and each node's children on an IO
 * thread with RxJava, converts organization, node and user records into TreeNode lists, and
 * delivers them to the IView on the main thread. A shared TreeNodeHelper holds the flattened view
 * positions. loadRoot has to populate that helper before loadSubNode or expandOrUnexpand can work,
 * because their position arguments index the helper's current list. When any tag list is
 * non-empty, root and child loading switch to tag-filtered queries. Search and a more-menu built
 * from key-value providers run as separate subscriptions, and quit cancels all of them before
 * dropping the view.
 */
package com.nd.android.im.orgtree_ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.IOrgMoreMenuItem;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.android.im.orgtree_ui.bean.OrgTreeUserInfo;
import com.nd.android.im.orgtree_ui.bean.impl.OrgMoreMenuItem_Cmp;
import com.nd.android.im.orgtree_ui.presenter.IOrgTreePresenter;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.tree.TreeNode;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.util.ConvertUtil;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.OrgRelation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgTreePresenter implements IOrgTreePresenter {
    private static final String TAG = OrgTreePresenter.class.getSimpleName();
    private IView mView;
    /**
     * Shared by every load. loadRoot's path-expansion branch mutates it on the IO thread, and the
     * other loads change it in main-thread callbacks. A replacement is created only in loadRoot,
     * if it is found null.
     */
    private TreeNodeHelper mHelper = new TreeNodeHelper();
    /**
     * One subscription per kind of task. loadRoot and search unsubscribe their previous run before
     * starting another, and cancelAllTask unsubscribes every one that is set.
     */
    private Subscription mLoadRootSub, mLoadChildSub, mSearchSub, mLoadMoreMenuSub, mLoadUserAmountByTagSub;
    private boolean mRootMyOrg;
    /**
     * Resolved and written inside loadRoot's background work. A value of 0 means the tree starts
     * from the virtual top. getLoadSubNode reads it to decide whether child organizations are
     * listed, and search passes it to scope results.
     */
    private long mRootOrgId;   // 作为根部的组织ID，支持从指定的某个组织开始展示一棵新树
    private IOrgManager mOrgManager = Org.getIOrgManager();
    private boolean mIsTree;

    /**
     * True only when the caller asked for it and OrgTreeConfig allows it. isMyOrg uses it to treat
     * positions from the helper's my-org position onward as the my-org section.
     */
    private boolean mShowMyOrg;

    public OrgTreePresenter(IView view) {
        mView = view;
        mIsTree = OrgTreeConfig.showByTree();
    }

    /**
     * Example: with the helper's my-org position at 5, position 7 gives true and position 3 gives
     * false. A position of -1, which loadRoot passes, always gives false.
     */
    private boolean isMyOrg(int position) {
        return mHelper != null && position >= 0 && mShowMyOrg && (mHelper.getPositionMyOrg() <= position);
    }

    @Override
    public void setShowMyOrg(boolean needShow) {
        // Either the caller or the config can turn the my-org entry off. The helper receives the
        // same combined flag, so its position bookkeeping agrees with isMyOrg.
        mShowMyOrg = needShow && OrgTreeConfig.showCurrentUserOrg();
        mHelper.setShowMyOrg(mShowMyOrg);
    }

    @Override
    public void setRootMyOrg(boolean isMyOrg) {
        mRootMyOrg = isMyOrg;
    }

    /**
     * Fetches the organizations that match the tags and overwrites each one's user count with a
     * per-organization tag count, making one query per organization. It then converts them into
     * unloaded node entries. Any failure propagates to loadRoot's catch and ends in onError.
     */
    private List<TreeNode> doLoadRootWithTag(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws Exception {
        List<OrgTreeNodeInfo> list = ConvertUtil.convertFromOrgInfoList(OrgTreeUtils.getOrgsByTags(orgTags, nodeTags, userTags));
        int amount;
        for (OrgTreeNodeInfo node : list) {
            amount = OrgTreeUtils.getOrgAmountByTags(node.getOrgId(), orgTags, nodeTags, userTags);
            node.setUserCount(amount);
        }
        return loadTreeNode(list);
    }

    /**
     * Returns only user leaves under orgId that match the tags, sorted by the normal user
     * ordering. Tag-filtered expansion never lists sub-organizations or sub-nodes.
     */
    private List<TreeNode> getLoadSubNodeWithTag(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, long orgId) throws Exception {
        List<TreeNode> treeNodes = new ArrayList<>();
        List<UserInfo> allUser = OrgTreeUtils.getUsersByTags(orgId, orgTags, nodeTags, userTags);
        OrgTreeUtils.sortOrgTreeUserInNormal(allUser);
        TreeNode temp;
        for (UserInfo user : allUser) {
            temp = new TreeNode();
            // Users are leaves, so they are marked as loaded to keep an expand from triggering a
            // fetch.
            temp.setHasLoadChildren(true);
            temp.setNodeType(NodeType.user);
            temp.setNodeId(user.getUid());
            temp.setData(new OrgTreeUserInfo(user));
            treeNodes.add(temp);
        }
        return treeNodes;
    }

    /**
     * Builds a node's children with the users first, followed by organization and node entries.
     * makeRoot means an organization's own level is being opened. Trace: loadRoot calls (0, 0,
     * -1), where orgId is 0, so only child organizations of 0 and possibly my-org are listed.
     * Expanding organization 42 as (42, 42) lists users only if the config shows root users, then
     * child organizations, then nodes queried under parent 0. Expanding node 7 as (7, 42) lists
     * users of node 7, then nodes under parent 7.
     */
    private List<TreeNode> getLoadSubNode(long nodeId, long orgId, int position) throws Exception {
        List<TreeNode> treeNodes = new ArrayList<>();
        boolean makeRoot = (nodeId == orgId);
        TreeNode temp;
        OrgTreeNodeInfo info;
        // Users are skipped at the virtual top, where orgId is 0. At an organization's own level
        // they appear only if OrgTreeConfig.isRootUserVisible is true.
        if (orgId != 0 && (!makeRoot ||(makeRoot && OrgTreeConfig.isRootUserVisible()))) {
            List<UserInfo> allUser = OrgTreeUtils.getAllChildrenUser(orgId, nodeId);
            OrgTreeUtils.sortOrgTreeUserInNormal(allUser);
            for (UserInfo user : allUser) {
                temp = new TreeNode();
                temp.setHasLoadChildren(true);
                temp.setNodeType(NodeType.user);
                temp.setNodeId(user.getUid());
                temp.setData(new OrgTreeUserInfo(user));
                treeNodes.add(temp);
            }
        }
        List<OrgTreeNodeInfo> allNode = new ArrayList<>();
        // Child organizations are listed only at an organization level outside the my-org section.
        // They also require either no special root or the config allowing organizations under
        // organizations.
        if (makeRoot && !isMyOrg(position) && (mRootOrgId == 0L || OrgTreeConfig.showOrgUnderOrg())) {
            List<OrgTreeNodeInfo> childInfoList = OrgTreeUtils.getChildOrgInfos(nodeId);
            allNode.addAll(childInfoList);
            // 查看是否需要添加《我的组织》项
            if(mShowMyOrg && nodeId == 0L) {
                // The current user's organization is appended after the child organizations. A
                // separate TreeNode built from the same info object is registered with the helper
                // as its my-org node, while loadTreeNode builds the listed entry.
                OrgTreeNodeInfo orgById = OrgTreeUtils.getCurrentOrgInfo();
                allNode.add(orgById);
                TreeNode myOrgNode = new TreeNode();
                myOrgNode.setHasLoadChildren(false);
                myOrgNode.setNodeType(NodeType.node);
                myOrgNode.setNodeId(orgById.getNodeId());
                myOrgNode.setData(orgById);
                myOrgNode.setOrg(true);
                myOrgNode.setUserAmount(orgById.getUserCount());
                mHelper.setMyOrg(myOrgNode);
            }
        }
        // 组织根节点以0作为父节点ID查询子节点
        if (orgId != 0) {
            // Example: expanding organization 42 queries nodes under (0, 42), and expanding node 7
            // of that organization queries (7, 42).
            long defaultNodeId = makeRoot ? 0 : nodeId;
            List<OrgTreeNodeInfo> childNodeList = OrgTreeUtils.getChildOrgNodeInfos(defaultNodeId, orgId);
            allNode.addAll(childNodeList);
        }
        // Organization and node entries are appended after the users, so users always come first
        // in the returned list.
        List<TreeNode> nodeList = loadTreeNode(allNode);
        treeNodes.addAll(nodeList);
        return treeNodes;

    }

    /**
     * 加载节点
     */
    private List<TreeNode> loadTreeNode(List<OrgTreeNodeInfo> list) {
        // Returns a new list even when the input is null or empty, so callers such as loadRoot can
        // add to it afterwards. Each entry starts unloaded, so expanding it goes through
        // loadSubNode. It copies the organization flag and the user count from the info at
        // conversion time.
        List<TreeNode> treeNodes = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return treeNodes;
        }
        TreeNode temp;
        for (OrgTreeNodeInfo nodeInfo : list) {
            temp = new TreeNode();
            temp.setHasLoadChildren(false);
            temp.setNodeType(NodeType.node);
            temp.setNodeId(nodeInfo.getNodeId());
            temp.setData(nodeInfo);
            temp.setOrg(nodeInfo.isOrg());
            temp.setUserAmount(nodeInfo.getUserCount());
            treeNodes.add(temp);
        }
        return treeNodes;
    }

    /**
     * 返回从根部到指定节点路径上依次经过的各个ID
     */
    private List<Long> getNodePath(long nodeId) {
        // First it asks for the node with organization 0. For a non-ORG node it keeps the node's
        // own path followed by its id, and it then prefixes the path of the organization's first
        // relation. Example: a relation path "1,5," and a node path "9," for node 12 give
        // "1,5,9,12", which yields [1, 5, 9, 12]. An NdUcSdkException is logged and gives whatever
        // list was built so far. A non-numeric segment throws from parseLong up to the caller.
        List<Long> nodeList = new ArrayList<>();
        long orgId = 0;
        StringBuilder nodeBuilder = new StringBuilder();
        try {
            try {
                OrgNodeInfo nodeInfo = OrgTreeUtils.getNodeInfo(0, nodeId);
                orgId = nodeInfo.getOrgId();
                // For an ORG-type node the builder stays empty, so the path ends with the
                // organization id added at the relation step.
                if (!"ORG".equals(nodeInfo.getNodeType())) {
                    String nodePath = nodeInfo.getNodePath();
                    nodeBuilder.append(nodePath).append(nodeId);
                }
            } catch (OrgException ex) {
                Logger.i(TAG, "this is not OrgNode.");
                // A failed node lookup makes the id be treated as an organization id.
                orgId = nodeId;
            }

            StringBuilder pathPrefix = new StringBuilder();
            List<? extends OrgRelation> relations = OrgTreeUtils.getOrgInfo(orgId, true).getOrgRelation();
            // An organization without relations leaves the prefix empty, so the result is an empty
            // list and loadRoot expands nothing.
            if (!CollectionUtils.isEmpty(relations)) {
                OrgRelation relation = relations.get(0);
                if (null != relation && !TextUtils.isEmpty(relation.getNodePath())) {
                    pathPrefix.append(relation.getNodePath());
                }
                if (nodeBuilder.length() > 0) {
                    pathPrefix.append(nodeBuilder);
                } else {
                    pathPrefix.append(orgId);
                }
            }
            String nodePath = pathPrefix.toString();
            if (!TextUtils.isEmpty(nodePath)) {
                String[] ids = nodePath.split(",");
                long id;
                for (String s : ids) {
                    id = Long.parseLong(s);
                    nodeList.add(id);
                }
            }
        } catch (NdUcSdkException e) {
            Logger.w(TAG, e.getMessage());
        }
        return nodeList;
    }

    /**
     * The special root view lists that single organization and, when my-org is shown, the current
     * user's organization. It registers the my-org node with the helper in the same way
     * getLoadSubNode does.
     */
    private List<TreeNode> getSpecialRootOrgTreeNodeList(long orgId) throws OrgException {
        List<OrgTreeNodeInfo> allNode = new ArrayList<>();
        OrgTreeNodeInfo orgInfo = OrgTreeUtils.getOrgInfo(orgId);
        allNode.add(orgInfo);

        if (mShowMyOrg) {
            OrgTreeNodeInfo orgById = OrgTreeUtils.getCurrentOrgInfo();
            allNode.add(orgById);
            TreeNode myOrgNode = new TreeNode();
            myOrgNode.setHasLoadChildren(false);
            myOrgNode.setNodeType(NodeType.node);
            myOrgNode.setNodeId(orgById.getNodeId());
            myOrgNode.setData(orgById);
            myOrgNode.setOrg(true);
            myOrgNode.setUserAmount(orgById.getUserCount());
            mHelper.setMyOrg(myOrgNode);
        }
        return loadTreeNode(allNode);
    }

    /**
     * Cancels any earlier root load and shows a pending indicator, then builds the root list on an
     * IO thread. With tags, the list comes from the tag queries and the focus is 0. Without tags,
     * the root is resolved, optionally expanded down to expandNodeID, and emitted before user
     * counts are fetched. The counts are then written into the same info objects, and onCompleted
     * triggers a redraw to show them.
     */
    @Override
    public void loadRoot(final List<Long> orgTags, final List<Long> nodeTags, final List<Long> userTags, final long expandNodeID, final long rootOrgId) {
        if (null != mLoadRootSub) {
            mLoadRootSub.unsubscribe();
        }
        mView.showLoadPending();
        mLoadRootSub = Observable.create(new Observable.OnSubscribe<Pair<List<TreeNode>, Integer>>() {
            @Override
            public void call(Subscriber<? super Pair<List<TreeNode>, Integer>> subscriber) {
                try {
                    final List<TreeNode> treeNodes;
                    // A non-empty list of any one of the three tag kinds selects the tag-filtered
                    // branch.
                    if (!CollectionUtils.isEmpty(orgTags) || !CollectionUtils.isEmpty(nodeTags) || !CollectionUtils.isEmpty(userTags)) {
                        treeNodes = doLoadRootWithTag(orgTags, nodeTags, userTags);
                        // 查看是否需要添加《我的组织》项
                        if (mShowMyOrg && mHelper != null) {
                            TreeNode myOrgNode = mHelper.getMyOrg();
                            if (myOrgNode != null) {
                                // The helper's current my-org node is renamed to the localized
                                // my-org label. An empty label keeps the existing name. The node
                                // is appended only if the helper has one.
                                String myOrgName = AppContextUtils.getContext().getString(R.string.orgtree_my_org_name);
                                if (!TextUtils.isEmpty(myOrgName)) {
                                    Object data = myOrgNode.getData();
                                    if (data instanceof OrgTreeNodeInfo) {
                                        OrgTreeNodeInfo nodeInfo = (OrgTreeNodeInfo) data;
                                        nodeInfo.setNodeName(myOrgName);
                                    }
                                }
                                treeNodes.add(myOrgNode);
                            }
                        }
                        subscriber.onNext(Pair.create(treeNodes, 0));
                    } else {
                        long rootId = rootOrgId;
                        // An explicit rootOrgId takes priority. Only 0 falls back to the current
                        // user's organization, and only when setRootMyOrg(true) was called or the
                        // config asks for it.
                        if (rootId == 0 && (mRootMyOrg || OrgTreeConfig.showMyOrgAsRoot())) {
                            rootId = OrgTreeUtils.getCurrentOrgId();
                        }
                        // The resolved root is stored before any child loading, so getLoadSubNode
                        // and later searches see it.
                        mRootOrgId = rootId;
                        if (rootId > 0) {
                            treeNodes = getSpecialRootOrgTreeNodeList(rootId);
                        } else {
                            // Position -1 keeps isMyOrg false for the virtual top level.
                            treeNodes = getLoadSubNode(0L, 0L, -1);
                        }

                        // 可能需要找到指定的结点，展开并聚焦
                        int focusNodePosition = -1;
                        // Walks the ids from getNodePath, searching only the most recently loaded
                        // level for a node entry with each id. Each match has its children loaded
                        // and spliced in right after it, is registered and expanded in the helper,
                        // and becomes the focus. Example: path [42, 7] with roots [A=42, B=50].
                        // A's children [u1, N7, N8] go to indices 1 to 3. N7 is then found at
                        // index 2, so its children start at index 3 and the focus is 2.
                        if (expandNodeID > 0) {
                            List<Long> nodePaths = getNodePath(expandNodeID);
                            if (mHelper == null) {
                                mHelper = new TreeNodeHelper(mShowMyOrg);
                            }
                            // The helper gets the root list before any splicing, so the later
                            // indices match its view positions.
                            mHelper.setChildren(0L, treeNodes, -1);
                            List<TreeNode> list = treeNodes;
                            for (long nodeId : nodePaths) {
                                // If an id is not found at the current level the flag stays true
                                // and the walk stops. Deeper ids then cannot be matched against
                                // the wrong level.
                                boolean flag = true;
                                for (TreeNode node : list) {
                                    if (node.getNodeType() != NodeType.node) {
                                        continue;
                                    }
                                    long aLong = node.getNodeId();

                                    if (aLong != nodeId) {
                                        continue;
                                    }
                                    // Earlier expansions are already inserted into treeNodes, so
                                    // this flat index equals the row position the helper uses.
                                    int index = treeNodes.indexOf(node);
                                    OrgTreeNodeInfo nodeInfo = (OrgTreeNodeInfo) node.getData();
                                    long orgId = nodeInfo.getOrgId();
                                    list = getLoadSubNode(aLong, orgId, -1);

                                    treeNodes.addAll(index + 1, list);
                                    mHelper.setChildren(aLong, list, index);
                                    mHelper.expandOrUnexpand(index);
                                    focusNodePosition = index;
                                    flag = false;
                                    break;
                                }
                                if (flag) {
                                    break;
                                }
                            }
                        }

                        // Organization ids are collected in one list, while non-organization node
                        // ids are grouped by their organization. This needs one count query for
                        // all organizations plus one query per organization for its nodes.
                        boolean showUserCount = OrgTreeConfig.isShowUserCount();
                        List<Long> orgNodeList = new ArrayList<>();
                        Map<Long, List<Long>> orgUserNodeMap = new HashMap<>();
                        if (showUserCount) {
                            for (TreeNode node : treeNodes) {
                                Object data = node.getData();
                                if (data instanceof OrgTreeNodeInfo) {
                                    OrgTreeNodeInfo nodeInfo = (OrgTreeNodeInfo) data;
                                    if (nodeInfo.isOrg()) {
                                        orgNodeList.add(nodeInfo.getNodeId());
                                    } else {
                                        long orgId = nodeInfo.getOrgId();
                                        if (orgUserNodeMap.containsKey(orgId)) {
                                            List<Long> list = orgUserNodeMap.get(orgId);
                                            list.add(nodeInfo.getNodeId());
                                        } else {
                                            List<Long> list = new ArrayList<>();
                                            list.add(nodeInfo.getNodeId());
                                            orgUserNodeMap.put(orgId, list);
                                        }
                                    }
                                }
                            }
                        }
                        // Emits before counting so the tree appears without waiting. The counts
                        // below change the already-delivered info objects in place.
                        subscriber.onNext(Pair.create(treeNodes, focusNodePosition));
                        if (showUserCount) {
                            Map<Long, Integer> nodeUserCounts = new HashMap<>();
                            if (!orgNodeList.isEmpty()) {
                                Map<Long, Integer> orgCountMap = OrgTreeUtils.getCountsOfUserWithOrg(orgNodeList);
                                nodeUserCounts.putAll(orgCountMap);
                            }
                            if (!orgUserNodeMap.isEmpty()) {
                                Set<Map.Entry<Long, List<Long>>> entrySet = orgUserNodeMap.entrySet();
                                for (Map.Entry<Long, List<Long>> entry : entrySet) {
                                    Map<Long, Integer> userCountsOfNode = OrgTreeUtils.getCountsOfUserWithOrgNode(entry.getKey(), entry.getValue());
                                    if (userCountsOfNode != null && !userCountsOfNode.isEmpty()) {
                                        nodeUserCounts.putAll(userCountsOfNode);
                                    }
                                }
                            }
                            if (!nodeUserCounts.isEmpty()) {
                                for (TreeNode node : treeNodes) {
                                    Object data = node.getData();
                                    // When my-org is shown, a node with this fixed id takes its
                                    // info from its first child, if it has children, instead of
                                    // from itself.
                                    if (mShowMyOrg && node.getNodeId() == 1234L) {
                                        List<TreeNode> children = node.getChildren();
                                        if (!CollectionUtils.isEmpty(children)) {
                                            data = children.get(0).getData();
                                        }
                                    }
                                    if (data instanceof OrgTreeNodeInfo) {
                                        OrgTreeNodeInfo nodeInfo = (OrgTreeNodeInfo) data;
                                        long nodeId = nodeInfo.getNodeId();
                                        if (nodeUserCounts.containsKey(nodeId)) {
                                            // Only ids present in the returned maps are updated,
                                            // and all others keep their earlier count.
                                            nodeInfo.setUserCount(nodeUserCounts.get(nodeId));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Completion comes only after counting, so a count failure reaches onError
                    // even though the list was already emitted.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Pair<List<TreeNode>, Integer>>() {
            @Override
            public void onCompleted() {
                // Redraws so that counts written after onNext become visible.
                mView.onDataChange();
            }

            @Override
            public void onError(Throwable e) {
                Logger.w("loadSubNode", "error " + Log.getStackTraceString(e));
                mView.onLoadRootFaild(e);
                mView.dismissLoadPending();
            }

            @Override
            public void onNext(Pair<List<TreeNode>, Integer> pair) {
                mView.dismissLoadPending();
                // 从顶层开始展示
                if (expandNodeID == 0) {
                    // A requested expansion already loaded the root list and the spliced children
                    // into the helper on the IO thread. Resetting it here would discard them, so
                    // it is done only when no expansion was asked for.
                    mHelper.setChildren(0L, pair.first, -1);
                }
                if (!CollectionUtils.isEmpty(userTags)) {
                    // With user tags, the view also receives the helper's tag total once the new
                    // root list is in place.
                    mView.onLoadUserAmountByTagSucs(mHelper.getTotalAmountByTags());
                }

                // The focus position is -1 when nothing was expanded, 0 for the tag branch, and
                // otherwise the flat index of the deepest expanded node.
                mView.onLoadRootSucs(mHelper, pair.second);
            }
        });
    }

    @Override
    public void loadSubNode(final List<Long> orgTags, final List<Long> nodeTags, final List<Long> userTags, final long nodeId, final long orgId, final int position) {
        if (position == -1) {
            Logger.e("loadSubNode", "error " + nodeId);
            return;
        }
        mView.showLoadPending();
        mLoadChildSub = Observable.create(new Observable.OnSubscribe<List<TreeNode>>() {
            @Override
            public void call(Subscriber<? super List<TreeNode>> subscriber) {
                try {
                    // Because && binds tighter than ||, the normal loader runs when every tag list
                    // is empty or when the position lies inside the my-org section, even with tags
                    // present.
                    if (CollectionUtils.isEmpty(orgTags) && CollectionUtils.isEmpty(nodeTags) && CollectionUtils.isEmpty(userTags) || isMyOrg(position)) {
                        List<TreeNode> treeNodes = getLoadSubNode(nodeId, orgId, position);
                        subscriber.onNext(treeNodes);

                        if (OrgTreeConfig.isShowUserCount()) {
                            List<Long> orgList = new ArrayList<>();
                            List<Long> nodeIdList = new ArrayList<>();
                            for (TreeNode node : treeNodes) {
                                Object data = node.getData();
                                if (data instanceof OrgTreeNodeInfo) {
                                    OrgTreeNodeInfo nodeInfo = (OrgTreeNodeInfo) data;
                                    if (nodeInfo.isOrg()) {
                                        orgList.add(nodeInfo.getNodeId());
                                    } else {
                                        nodeIdList.add(nodeInfo.getNodeId());
                                    }
                                }
                            }
                            Map<Long, Integer> nodeUserCounts = new HashMap<>();
                            if (!orgList.isEmpty()) {
                                Map<Long, Integer> orgCountMap = OrgTreeUtils.getCountsOfUserWithOrg(orgList);
                                nodeUserCounts.putAll(orgCountMap);
                            }

                            if (!nodeIdList.isEmpty()) {
                                // All non-organization children are counted under the expanded
                                // node's orgId, in a single query.
                                Map<Long, Integer> userCountsOfNode = OrgTreeUtils.getCountsOfUserWithOrgNode(orgId, nodeIdList);
                                if (userCountsOfNode != null && !userCountsOfNode.isEmpty()) {
                                    nodeUserCounts.putAll(userCountsOfNode);
                                }
                            }
                            if (!nodeUserCounts.isEmpty()) {
                                for (TreeNode node : treeNodes) {
                                    Object data = node.getData();
                                    if (data instanceof OrgTreeNodeInfo) {
                                        OrgTreeNodeInfo nodeInfo = (OrgTreeNodeInfo) data;
                                        long id = nodeInfo.getNodeId();
                                        if (nodeUserCounts.containsKey(id)) {
                                            nodeInfo.setUserCount(nodeUserCounts.get(id));
                                        }
                                    }
                                }
                                // The second emission happens only if at least one count came
                                // back. Otherwise the view keeps the first result.
                                subscriber.onNext(treeNodes);
                            }
                        }
                    } else {
                        List<TreeNode> treeNodes = getLoadSubNodeWithTag(orgTags, nodeTags, userTags, orgId);
                        subscriber.onNext(treeNodes);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<TreeNode>>() {
            // Counts emissions for this one load, so the first inserts rows and any later one only
            // redraws.
            private int loadCount;

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.w(TAG, e.getMessage());
                // Returns quietly once quit has cleared the view.
                if (mView == null) {
                    return;
                }
                mView.onLoadSubNodeFaild(e);
                mView.dismissLoadPending();
            }


            @Override
            public void onNext(List<TreeNode> list) {
                if (mView == null) {
                    return;
                }
                if (loadCount == 0) {
                    // The children are inserted after position and the node is opened. The view is
                    // told how many rows were added so it can update just that range.
                    mHelper.setChildren(nodeId, list, position);
                    mHelper.expandOrUnexpand(position);
                    mView.dismissLoadPending();
                    mView.onLoadSubNodeSucs(position, list.size());
                } else {
                    // The info objects were already updated in place, so a plain refresh is
                    // enough.
                    mView.onDataChange();
                }
                loadCount++;
            }
        });
    }

    @Override
    public void expandOrUnexpand(long nodeId, int position) {
        if (position == -1) {
            Logger.e("loadSubNode", "error " + nodeId);
            return;
        }
        mHelper.expandOrUnexpand(position);

        ViewTreeNode viewTreeNode = mHelper.getViewTreeNodes().get(position);
        if (viewTreeNode.isExpand()) {
            mView.onExpand(position);
        } else {
            mView.onUnexpand(position);
        }
    }

    @Override
    public void search(final String key, final int offset, final int limit, final boolean searchOrgTag) {
        cancelSearch();
        mView.showSearchPending();
        mSearchSub = Observable.create(new Observable.OnSubscribe<List<UserInfo>>() {
            @Override
            public void call(Subscriber<? super List<UserInfo>> subscriber) {
                try {
                    List<UserInfo> searchList = OrgTreeUtils.searchUserInfos(key, offset, limit, mRootOrgId, searchOrgTag);
                    if (searchList == null) {
                        searchList = new ArrayList<>();
                    }
                    subscriber.onNext(searchList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissSearchPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w(TAG, e.getMessage());
                        mView.onSearchFaild(e);
                        mView.dismissSearchPending();
                    }

                    @Override
                    public void onNext(List<UserInfo> list) {
                        mView.onSearchSucs(list, offset, limit);
                    }
                });
    }

    @Override
    public void cancelSearch() {
        if (null != mSearchSub) {
            mSearchSub.unsubscribe();
        }
        mView.dismissSearchPending();
    }

    /**
     * Resolves a drawable by name in the app's package. Resources.getIdentifier gives 0 when no
     * drawable matches.
     */
    private int getResourceIdByFilter(Context context, String filterName) {
        return context.getResources().getIdentifier(filterName, "drawable", context.getPackageName());
    }

    @Override
    public void loadOrgMoreMenu(Context context, Menu menu) {
        final List<IKvDataProvider> providers = AppFactory.instance().getDataCenter().queryKvProviderByFilter("com.nd.social.im.GetOrgTreeFunction");
        if (providers == null || providers.size() == 0) {
            return;
        }
        if (null != mLoadMoreMenuSub) {
            mLoadMoreMenuSub.unsubscribe();
        }
        mLoadMoreMenuSub = Observable.create(new Observable.OnSubscribe<List<IOrgMoreMenuItem>>() {
            @Override
            public void call(Subscriber<? super List<IOrgMoreMenuItem>> subscriber) {
                List<IOrgMoreMenuItem> items = new ArrayList<>();
                // Order numbers start at 1000. Every parsed entry takes the next one even if it is
                // skipped afterwards, so the third parsed entry gets 1002 whether or not the
                // second was used.
                int order = 1000;
                for (IKvDataProvider provider : providers) {
                    String value = provider.getString("OrgTreeFunction");
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        String action = jsonObject.optString("url");
                        String iconName = jsonObject.optString("icon");
                        String ui = jsonObject.optString("title");
                        int itemOrder = order++;
                        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(ui)) {
                            continue;
                        }

                        if (AppFactory.instance().urlAvailable(action)) {
                            int resId = getResourceIdByFilter(context, iconName);
                            items.add(new OrgMoreMenuItem_Cmp(ui, resId, action, itemOrder));
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, e.getMessage());
                    }
                }
                subscriber.onNext(items);
                subscriber.onCompleted();
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<IOrgMoreMenuItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.w(TAG, e.getMessage());
            }

            @Override
            public void onNext(List<IOrgMoreMenuItem> moreMenuItems) {
                mView.onLoadOrgMoreMenuSucs(menu, moreMenuItems);
            }
        });
    }

    @Override
    public void quit() {
        cancelAllTask();
        mView = null;
    }

    @Override
    public List<String> getNodeUserSon(long nodeID) {
        List<String> uids = new ArrayList<>();
        if (mHelper == null) {
            return uids;
        }

        TreeNode node = mHelper.findTreeNode(nodeID);
        if (node == null) {
            return uids;
        }
        List<TreeNode> children = node.getChildren();
        for (TreeNode tn : children) {
            if (tn.getNodeType() == NodeType.user) {
                uids.add(tn.getNodeId() + "");
            }
        }
        return uids;
    }

    @Override
    public long getParentId(long nodeId) {
        TreeNode treeNode= mHelper.findTreeNode(nodeId);
        if(treeNode==null){
            return -1;
        }
        return treeNode.getParent().getNodeId();
    }

    @Override
    public void cancelAllTask() {
        if (mLoadRootSub != null) {
            mLoadRootSub.unsubscribe();
        }
        if (mLoadChildSub != null) {
            mLoadChildSub.unsubscribe();
        }
        if (mLoadMoreMenuSub != null) {
            mLoadMoreMenuSub.unsubscribe();
        }
        if (mLoadUserAmountByTagSub != null) {
            mLoadUserAmountByTagSub.unsubscribe();
        }
        cancelSearch();
    }

    @Override
    public void loadUserAmountByTag(List<Long> organizationTags, List<Long> userTags) {
        mView.onLoadUserAmountByTagSucs(mHelper.getTotalAmountByTags());
    }
}

/*
 * Loads an organization tree in the background and reports it to a view. loadRoot picks a root org
 * id, builds a TreeNodeHelper holding the top level and stores it; loadSubNode, expandOrUnexpand
 * and the id lookups then work on that helper, so a successful loadRoot must come first. search
 * queries the account SDK, scoped to the root org, and caches every hit by id so getNodeInfo can
 * find nodes absent from the tree. Each task runs on the io scheduler and reports on the main
 * thread, and quit cancels them all and drops the view.
 */
package com.nd.android.im.orgtree_ui.presenter.impl;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.presenter.INodeTreePresenter;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.tree.TreeNode;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.OrgRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NodeTreePresenter implements INodeTreePresenter {
    private INodeTreePresenter.IView mView;
    private IOrgManager mOrgManager = Org.getIOrgManager();

    /**
     * One subscription per task kind; starting a task unsubscribes the previous one of the same
     * kind, so only the latest root load, child load or search delivers results.
     */
    private Subscription mLoadRootSub;
    private Subscription mLoadChildSub;
    private Subscription mSearchSub;
    /**
     * Set on the main thread when a root load succeeds; the child load, expand, parent, children
     * and path methods all read it directly.
     */
    private TreeNodeHelper mHelper;

    /**
     * Search hits keyed by org or node id, written from io threads; entries are only added, and a
     * later hit with the same id replaces the earlier one.
     */
    private Map<Long, SelNodeTreeInfo> mNodeTreeInfoMap = Collections.synchronizedMap(new HashMap<Long, SelNodeTreeInfo>());
    /**
     * Fixed at construction; when true the root org id stays 0, child loads skip the node lists,
     * and search asks for orgs only.
     */
    private boolean mOnlyOrg;

    //显示OrgId
    private long mRootOrgId;

    /**
     * The view is asked for onlyOrg once here, so it must be able to answer during construction.
     */
    public NodeTreePresenter(INodeTreePresenter.IView view) {
        mView = view;
        mOnlyOrg = mView.onlyOrg();
    }

    @Override
    public void quit() {
        if (mLoadRootSub != null) {
            mLoadRootSub.unsubscribe();
        }

        if(mLoadChildSub != null){
            mLoadChildSub.unsubscribe();
        }

        // Runs before the view is cleared because cancelSearch calls dismissSearchPending on the
        // view.
        this.cancelSearch();

        mView = null;
    }

    /**
     * Fetches the one org for orgId and turns it into a one-element tree node list, so a positive
     * root id shows that org itself as the only top-level entry.
     */
    private List<TreeNode> getSpecialRootOrgTreeNodeList(long orgId) throws OrgException {
        List<OrgTreeNodeInfo> orgTreeNodeInfos = new ArrayList<>();
        OrgTreeNodeInfo orgInfo = OrgTreeUtils.getOrgInfo(orgId);
        orgTreeNodeInfos.add(orgInfo);
        return loadTreeNode(orgTreeNodeInfos);
    }

    /** 得到树结构管理器和默认展开项
     */
    private Pair<TreeNodeHelper, Integer> getTreeNodeHelper(long rootOrgId) throws Exception {
        TreeNodeHelper helper = new TreeNodeHelper(false);
        // The top level is attached under id 0 at position -1. With rootOrgId 0 this calls
        // getLoadSubNode(0, 0): pid equals orgId, so the child orgs of 0 are listed, and the node
        // lists are skipped because orgId is 0.
        helper.setChildren(0, rootOrgId > 0 ? getSpecialRootOrgTreeNodeList(rootOrgId) : getLoadSubNode(rootOrgId,rootOrgId), -1);
        // The default expanded position is always 0, the first top-level row.
        return Pair.create(helper, 0);
    }

    private String getNodeNameFromProvider(long id, String defaultName) {
        // A key-value provider named by the view may override a display name, looked up by the id
        // as a decimal string; an empty provider name, a missing provider or an empty stored value
        // each fall back to defaultName.
        String clsName = mView.getNodeNameProviderName();
        if (TextUtils.isEmpty(clsName)) {
            return defaultName;
        }

        IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider(clsName);
        if (kvDataProvider == null) {
            return defaultName;
        }

        String name = kvDataProvider.getString("" + id);
        if (TextUtils.isEmpty(name)) {
            return defaultName;
        }

        return name;
    }

    private List<TreeNode> getLoadSubNode(long pid,long orgId) throws Exception {
        // True when the expanded id is the org itself rather than a node inside it, which also
        // holds for the top level where both are the root id.
        boolean currentNodeIsRoot = (pid == orgId);
        List<TreeNode> treeNodes = new ArrayList<>();
        List<OrgTreeNodeInfo> orgTreeNodeInfos = new ArrayList<>();

        // Child orgs are listed for an org's own row only when no root org is pinned (mRootOrgId
        // 0) or the config shows orgs under orgs.
        if(currentNodeIsRoot && (mRootOrgId == 0l || OrgTreeConfig.showOrgUnderOrg())){
            List<OrgTreeNodeInfo> orgTreeInfos = OrgTreeUtils.getChildOrgInfos(pid);
            orgTreeNodeInfos.addAll(orgTreeInfos);
        }

        // Nodes inside an org are listed only outside org-only mode and for a nonzero org. For the
        // org's own row the parent id sent is 0; e.g. expanding org 5 calls
        // getChildOrgNodeInfos(0, 5), while expanding node 12 in org 5 calls it with (12, 5).
        if (!mOnlyOrg && orgId != 0l) {
            pid = currentNodeIsRoot ? 0 : pid;
            List<OrgTreeNodeInfo> orgNodeTreeInfos = OrgTreeUtils.getChildOrgNodeInfos(pid,orgId);
            orgTreeNodeInfos.addAll(orgNodeTreeInfos);
        }

        // Orgs were added before nodes, so child orgs come first in the returned list.
        List<TreeNode> nodes = loadTreeNode(orgTreeNodeInfos);
        treeNodes.addAll(nodes);
        return treeNodes;
    }

    private List<TreeNode> loadTreeNode(List<OrgTreeNodeInfo> orgTreeNodeInfos) {
        // Each info becomes a node-type TreeNode marked as not yet loaded, carrying a
        // SelNodeTreeInfo copy of its fields with the name passed through the provider override;
        // null or empty input gives an empty list.
        List<TreeNode> treeNodes = new ArrayList<>();
        if (orgTreeNodeInfos == null || orgTreeNodeInfos.size() == 0) {
            return treeNodes;
        }

        for (OrgTreeNodeInfo nodeTreeInfo : orgTreeNodeInfos) {
            TreeNode<SelNodeTreeInfo> node = new TreeNode<>();
            node.setHasLoadChildren(false);
            node.setNodeType(NodeType.node);
            node.setNodeId(nodeTreeInfo.getNodeId());
            node.setOrg(nodeTreeInfo.isOrg());

            SelNodeTreeInfo nodeInfo = new SelNodeTreeInfo();
            nodeInfo.setNodeId(nodeTreeInfo.getNodeId());
            nodeInfo.setName(getNodeNameFromProvider(nodeTreeInfo.getNodeId(), nodeTreeInfo.getNodeName()));
            nodeInfo.setOrgId(nodeTreeInfo.getOrgId());

            nodeInfo.setNodeType(nodeTreeInfo.getNodeType());
            nodeInfo.setTypeName(nodeTreeInfo.getTypeName());

            nodeInfo.setAreaCodeLevelOne(nodeTreeInfo.getAreaCodeLevelOne());
            nodeInfo.setAreaCodeLevelTwo(nodeTreeInfo.getAreaCodeLevelTwo());

            nodeInfo.setPersonJoinType(nodeTreeInfo.getJoinType());
            nodeInfo.setOrgCode(nodeTreeInfo.getOrgCode());

            node.setData(nodeInfo);

            treeNodes.add(node);
        }

        return treeNodes;
    }

    @Override
    public void loadRoot(final long rootOrgId) {
        // An earlier root load is dropped so its result cannot replace mHelper after this one.
        if (mLoadRootSub != null) {
            mLoadRootSub.unsubscribe();
        }

        mView.showLoadPending();
        mLoadRootSub = Observable.create(new Observable.OnSubscribe<Pair<TreeNodeHelper, Integer>>() {
            @Override
            public void call(Subscriber<? super Pair<TreeNodeHelper, Integer>> subscriber) {
                try {
                    // In org-only mode the root stays 0; otherwise the given id is used, and 0 is
                    // replaced by OrgTreeUtils.getCurrentOrgId() when showMyOrgAsRoot is set.
                    long orgId = 0;
                    if (!mOnlyOrg) {
                        orgId = rootOrgId;
                        if(orgId == 0 && OrgTreeConfig.showMyOrgAsRoot()){
                            orgId = OrgTreeUtils.getCurrentOrgId();
                        }
                    }
                    // Stored on the io thread before the tree is built, because getLoadSubNode and
                    // later searches read it.
                    mRootOrgId = orgId;
                    subscriber.onNext(getTreeNodeHelper(orgId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Pair<TreeNodeHelper, Integer>>() {
            @Override
            public void onCompleted() {
                mView.dismissLoadPending();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                // onCompleted does not run after onError, so the pending indicator is dismissed
                // here as well.
                mView.onLoadRootFaild(e);
                mView.dismissLoadPending();
            }

            @Override
            public void onNext(Pair<TreeNodeHelper, Integer> treeNodeHelperIntegerPair) {
                // mHelper is replaced only on success, so a failed reload keeps the previous tree.
                mHelper = treeNodeHelperIntegerPair.first;
                mView.onLoadRootSucs(mHelper, treeNodeHelperIntegerPair.second);
            }
        });
    }

    @Override
    public void loadSubNode(final long pid,final long orgId) {
        // A previous child load is cancelled, so only the most recent expansion request receives
        // its children.
        if (mLoadChildSub != null) {
            mLoadChildSub.unsubscribe();
        }

        // The row position is taken now and reused when children arrive; an id not shown in the
        // tree is logged and ignored without showing the pending indicator.
        final int position = mHelper.findViewNodePositionByNodeId(pid);
        if (position == -1) {
            Logger.e("loadSubNode", "error " + pid);
            return;
        }

        mView.showLoadPending();
        mLoadChildSub = Observable.create(new Observable.OnSubscribe<List<TreeNode>>() {
            @Override
            public void call(Subscriber<? super List<TreeNode>> subscriber) {
                try {
                    subscriber.onNext( getLoadSubNode(pid, orgId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<TreeNode>>() {
            @Override
            public void onCompleted() {
                mView.dismissLoadPending();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                mView.onLoadSubNodeFaild(e);
                mView.dismissLoadPending();
            }

            @Override
            public void onNext(List<TreeNode> treeNodes) {
                // Children are attached under pid, the row is expanded, and the view is told the
                // row position and how many children were added.
                mHelper.setChildren(pid, treeNodes, position);
                mHelper.expandOrUnexpand(position);
                mView.onLoadSubNodeSucs(position, treeNodes.size());
            }
        });
    }

    @Override
    public void expandOrUnexpand(long id) {
        // An id not currently shown is logged and ignored, leaving the tree unchanged.
        int position = mHelper.findViewNodePositionByNodeId(id);
        if (position == -1) {
            Logger.e("loadSubNode", "error " + id);
            return;
        }

        // The row is toggled first and its new state read back to choose between the expand and
        // collapse callbacks.
        mHelper.expandOrUnexpand(position);

        ViewTreeNode viewTreeNode = mHelper.getViewTreeNodes().get(position);
        if (viewTreeNode.isExpand()) {
            mView.onExpand(position);
        } else {
            mView.onUnexpand(position);
        }
    }

    @Override
    public void search(final String key, final int offset, final int limit) {
        // Cancels any running search; cancelSearch also dismisses the search indicator before it
        // is shown again.
        cancelSearch();

        mView.showSearchPending();
        mSearchSub = Observable.create(new Observable.OnSubscribe<List<SelNodeTreeInfo>>() {
            @Override
            public void call(Subscriber<? super List<SelNodeTreeInfo>> subscriber) {
                try {
                    String  path  =   "";
                    // With a pinned root org and orgs under orgs enabled, the path is the first
                    // relation's node path with the org id appended, e.g. node path P and org 7
                    // give P followed by 7; no relations leave it empty.
                    if(mRootOrgId>0 && OrgTreeConfig.showOrgUnderOrg()){
                        com.nd.uc.account.bean.Org orgInfo = OrgTreeUtils.getOrgInfo(mRootOrgId,true);
                        List<? extends OrgRelation> OrgRelationList = orgInfo.getOrgRelation();
                        if(CollectionUtils.isEmpty(OrgRelationList)){
                            path = "";
                        }else{
                            path  = OrgRelationList.get(0).getNodePath()+orgInfo.getOrgId();
                        }
                    }

                    // Without a path the search is scoped by mRootOrgId, which is 0 when no root
                    // org was set.
                    long orgId = mRootOrgId;
                    if(!TextUtils.isEmpty(path)){
                        //有path时按路径搜索，把orgId置0
                        orgId = 0;
                    }

                    // Org-only mode ignores offset and limit.
                    List<SelNodeTreeInfo> nodeTreeInfos = mOnlyOrg ? searchOnlyOrgs(key,orgId,path)
                            : searchNodesAndOrgs(key, offset, limit, orgId,path);

                    subscriber.onNext(nodeTreeInfos);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SelNodeTreeInfo>>() {
            @Override
            public void onCompleted() {
                mView.dismissSearchPending();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                mView.onSearchFaild(e);
                mView.dismissSearchPending();
            }

            @Override
            public void onNext(List<SelNodeTreeInfo> nodeTreeInfos) {
                // The request's offset and limit are passed back with the results.
                mView.onSearchSucs(nodeTreeInfos, offset, limit);
            }
        });
    }

    /** 搜索机构和节点
     *
     * @param key 搜索关键字
     * @param offset 搜索起始位置
     * @param limit 一页搜索条目
     * @param orgId 机构ID
     * @param orgPath 机构路径
     * @return 搜索到的机构和节点信息
     * @throws NdUcSdkException
     */
    private List<SelNodeTreeInfo> searchNodesAndOrgs(String key, int offset, int limit, long orgId,String orgPath) throws NdUcSdkException {
        // One SDK call returns orgs in pair.first and nodes in pair.second, scoped by orgId or
        // path.
        android.util.Pair<List<com.nd.uc.account.bean.Org>, List<Node>> pair = NdUc.getIOrgManager().searchNodeWithinInst(key, offset, limit,
                OtherParamsBuilder.create()
                        .withOrgId(orgId)
                        .withOrgPath(orgPath)
                        .build());

        List<SelNodeTreeInfo> selNodeTreeInfos=new ArrayList<>();

        // A null pair gives an empty list rather than an error.
        if (pair==null) return selNodeTreeInfos;

        // Org hits come before node hits; an org uses its org id as both node id and org id.
        if (!CollectionUtils.isEmpty(pair.first)){
            for (com.nd.uc.account.bean.Org org : pair.first) {
                SelNodeTreeInfo nodeInfo=new SelNodeTreeInfo();
                nodeInfo.setNodeId(org.getOrgId());
                nodeInfo.setOrgId(org.getOrgId());
                nodeInfo.setName(getNodeNameFromProvider(org.getOrgId(), org.getOrgName()));
                selNodeTreeInfos.add(nodeInfo);
                // Cached so getNodeInfo can resolve hits that are not in the loaded tree.
                mNodeTreeInfoMap.put(org.getOrgId(),nodeInfo);
            }
        }

        if (!CollectionUtils.isEmpty(pair.second)){
            for (Node node : pair.second) {
                SelNodeTreeInfo nodeInfo=new SelNodeTreeInfo();
                nodeInfo.setNodeId(node.getNodeId());
                nodeInfo.setOrgId(node.getOrgId());
                nodeInfo.setName(getNodeNameFromProvider(node.getNodeId(), node.getNodeName()));
                selNodeTreeInfos.add(nodeInfo);
                mNodeTreeInfoMap.put(node.getNodeId(),nodeInfo);
            }
        }
        return selNodeTreeInfos;
    }

    /** 仅搜索机构
     *
     * @param key 搜索关键字
     * @param orgId 机构ID
     * @param orgPath 机构路径
     * @throws NdUcSdkException
     */
    private List<SelNodeTreeInfo> searchOnlyOrgs(String key,long orgId,String orgPath) throws NdUcSdkException {
        //搜索机构
        List<com.nd.uc.account.bean.Org>orgs = NdUc.getIOrgManager().searchOrgWithinInst(key,"",
                OtherParamsBuilder.create()
                .withOrgId(orgId)
                .withOrgPath(orgPath)
                .build());
        // Unlike the combined search, each org hit here also copies join type, node type, code,
        // area codes and type name.
        List<SelNodeTreeInfo> selNodeTreeInfos=new ArrayList<>();
        for (com.nd.uc.account.bean.Org org : orgs) {
            SelNodeTreeInfo nodeInfo=new SelNodeTreeInfo();
            nodeInfo.setNodeId(org.getOrgId());
            nodeInfo.setPersonJoinType(org.getPersonJoinType());
            nodeInfo.setNodeType(org.getNodeType());
            nodeInfo.setOrgCode(org.getOrgCode());
            nodeInfo.setOrgId(org.getOrgId());
            nodeInfo.setAreaCodeLevelTwo(org.getAreaCodeLevelTwo());
            nodeInfo.setAreaCodeLevelOne(org.getAreaCodeLevelOne());
            nodeInfo.setTypeName(org.getTypeName());
            nodeInfo.setName(getNodeNameFromProvider(org.getOrgId(), org.getOrgName()));
            selNodeTreeInfos.add(nodeInfo);
            mNodeTreeInfoMap.put(org.getOrgId(), nodeInfo);
        }

        return selNodeTreeInfos;
    }

    @Override
    public void cancelSearch() {
        if (mSearchSub != null) {
            // Stops delivery of the old search; the indicator is dismissed whether or not a search
            // was running.
            mSearchSub.unsubscribe();
        }
        mView.dismissSearchPending();
    }

    @Override
    public SelNodeTreeInfo getNodeInfo(long nodeId) {
        // The search cache is checked first, so a search hit wins over a tree node with the same
        // id; otherwise the tree is searched, and a missing node or one whose data is not
        // SelNodeTreeInfo gives null.
        SelNodeTreeInfo nodeTreeInfo = mNodeTreeInfoMap.get(nodeId);
        if (nodeTreeInfo != null) {
            return nodeTreeInfo;
        }

        TreeNode<SelNodeTreeInfo> treeNode = mHelper.findTreeNode(nodeId);
        if (treeNode == null) {
            return null;
        }

        Object data = treeNode.getData();
        if (data instanceof SelNodeTreeInfo) {
            return (SelNodeTreeInfo) data;
        }

        return null;
    }

    @Override
    public long getParentId(long nodeId) {
        // Returns 0 when the id is not in the tree or its node has no parent.
        TreeNode<SelNodeTreeInfo> treeNode = mHelper.findTreeNode(nodeId);
        if (treeNode == null) {
            return 0;
        }

        TreeNode<SelNodeTreeInfo> parent = treeNode.getParent();
        if (parent == null) {
            return 0;
        }

        return parent.getNodeId();
    }

    @Override
    public List<Long> getChildrenIds(long nodeId) {
        List<Long> ids = new ArrayList<>();

        // Only children present in the tree are listed; an id not in the tree gives an empty list.
        TreeNode<SelNodeTreeInfo> treeNode = mHelper.findTreeNode(nodeId);
        if (treeNode != null) {
            List<TreeNode<SelNodeTreeInfo>> children = treeNode.getChildren();

            for (TreeNode<SelNodeTreeInfo> child : children) {
                ids.add(child.getNodeId());
            }
        }

        return ids;
    }

    /**
     *获取节点的路径
     * @param position 节点的位置
     * @return 路径节点的名字
     */
    @Override
    public List<String> getPathNames(int position) {
        ViewTreeNode viewTreeNode = mHelper.getViewTreeNodeByPosition(position);


        List<String> names = new ArrayList<>();
        // Walks parents from the row's node upward, stopping at null or an id-0 node, so names run
        // from the node to the top; e.g. C under B under A under id 0 gives [C, B, A].
        TreeNode<SelNodeTreeInfo> tempTree = viewTreeNode.getTreeNode();
        while (tempTree!=null && tempTree.getNodeId()!=0){
            if (tempTree.getData() instanceof SelNodeTreeInfo){
                names.add(tempTree.getData().getName());
            }
            tempTree=tempTree.getParent();
        }

        return names;
    }
}

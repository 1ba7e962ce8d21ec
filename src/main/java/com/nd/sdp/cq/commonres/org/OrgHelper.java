/*
 * Finds, for a user, the closest organisation node of type ORG and exposes its id, its alias name
 * or the full NodeInfo, as well as the user's first own node. Every lookup starts from the org
 * manager's user record for (optionalNodeId, uid). The id and name variants both go through
 * getOrgNode and then getNode, turning a missing node into 0 or an empty string. Each Observable
 * variant wraps the matching synchronous call in Observable.create, so org queries run only when
 * subscribed and on the subscribing thread.
 */
package com.nd.sdp.cq.commonres.org;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class OrgHelper {
    //组织架构节点类型
    private static final String NODE_TYPE_ORG = "ORG";

    // **************************  org id  ***********************************/
    /**
     * 取子节点的上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的org_id
     *
     * @param uid 用户id
     * @throws DaoException org excetion
     * @throws OrgException org excetion
     * @return 上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的node_id
     */
    public static long getOrgId(long uid) throws Exception {
        // Delegates to getOrId with optionalNodeId 0.
        return getOrId(0, uid);
    }

    /**
     * 取子节点的上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的org_id
     *
     * @param optionalNodeId 非必须
     * @param uid            用户id
     * @throws DaoException org excetion
     * @throws OrgException org excetion
     * @return 上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的org_id
     */
    public static long getOrId(long optionalNodeId, long uid) throws Exception {
        NodeInfo nodeInfo = getOrgNode(optionalNodeId, uid);
        // When no ORG node exists the result is 0 rather than an exception.
        if (null != nodeInfo) {
            return nodeInfo.getNodeId();
        } else {
            return 0;
        }
    }

    public static Observable<Long> getOrgIdObservable(long uid) {
        return getOrgIdObservable(0, uid);
    }

    public static Observable<Long> getOrgIdObservable(long optionalNodeId, long uid) {
        // getNodeObservable may emit null, so this mapper turns it into 0L, matching getOrId; org
        // query failures pass through as onError.
        return getNodeObservable(optionalNodeId, uid).map(new Func1<NodeInfo, Long>() {
            @Override
            public Long call(NodeInfo orgNode) {
                if (orgNode != null) {
                    return orgNode.getNodeId();
                } else {
                    return 0l;
                }
            }
        });
    }


    // **************************  org name  *******************************/
    /**
     * 取子节点的上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的org_name
     *
     * @param uid 用户id
     * @throws DaoException org excetion
     * @throws OrgException org excetion
     * @return 上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的node_alias_name
     */
    public static String getOrgName(long uid) throws Exception {
        return getOrgName(0, uid);
    }

    /**
     * 取子节点的上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的org_name
     *
     * @param optionalNodeId 非必须
     * @param uid            用户id
     * @throws DaoException org excetion
     * @throws OrgException org excetion
     * @return 上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的node_alias_name
     */
    public static String getOrgName(long optionalNodeId, long uid) throws Exception {
        NodeInfo nodeInfo = getOrgNode(optionalNodeId, uid);
        // A missing ORG node yields an empty string, mirroring the 0 returned by getOrId.
        if (null != nodeInfo) {
            return nodeInfo.getNodeAlias();
        } else {
            return "";
        }
    }

    public static Observable<String> getOrgNameObservable(long optionalNodeId, long uid) {
        // Maps a null node to "", the same default as the synchronous getOrgName.
        return getNodeObservable(optionalNodeId, uid).map(new Func1<NodeInfo, String>() {
            @Override
            public String call(NodeInfo orgNode) {
                if (orgNode != null) {
                    return orgNode.getNodeAlias();
                } else {
                    return "";
                }
            }
        });
    }

    public static Observable<String> getOrgNameObservable(long uid) {
        return getOrgNameObservable(0, uid);
    }


    // **************************  org node  ***********************************/
    /**
     * 取子节点的上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的org_id
     *
     * @param uid 用户id
     * @throws DaoException org excetion
     * @throws OrgException org excetion
     * @return 上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的NodeInfo
     */
    public static NodeInfo getOrgNode(long uid) throws OrgException, DaoException {
        return getOrgNode(0, uid);
    }

    /**
     * 取子节点的上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的org_id
     *(如果没有找到则返回null)
     *
     * @param optionalNodeId 非必须, 一般值为0
     * @param uid            用户id
     * @throws DaoException org excetion
     * @throws OrgException org excetion
     * @return 上一个非空二级+级节点(如为顶级节点或空为0,非空不构成树形)的NodeInfo
     */
    public static NodeInfo getOrgNode(long optionalNodeId, long uid) throws OrgException, DaoException {
        // Fixes the searched type to ORG; getNode is where the type is compared.
        return getNode(NODE_TYPE_ORG, optionalNodeId, uid);
    }

    /**
     *
     * @param optionalNodeId 非必须,一般值为0
     * @param uid 用户id
     * @return 当前用户所在的节点
     * @throws OrgException
     * @throws DaoException
     */
    public static NodeInfo getCurNode(long optionalNodeId, long uid) throws OrgException, DaoException {
        // Unlike getNode, this does no type check and no parent walk. Only the first node item
        // counts, so a user in several nodes gets whichever the org manager lists first. The
        // result is null when the user record or its items are missing.
        NodeInfo res = null;

        IOrgManager iOrgManager = Org.getIOrgManager();
        UserInfo userInfo = iOrgManager.getUserInfo(optionalNodeId, uid);
        if (null == userInfo) {
            return res;
        }

        List<NodeItem> nodeItems = userInfo.getNodeItems();
        if (null != nodeItems && !nodeItems.isEmpty()) {
            NodeItem nodeItem = nodeItems.get(0);

            NodeInfo curInfo = iOrgManager.getNode(nodeItem.getNodeId());
            res = curInfo;
        }
        return res;
    }

    /**
     * 获取当前用户所在的节点NodeInfo
     * @param uid 用户id
     * @return 当前用户所在的节点
     * @throws OrgException
     * @throws DaoException
     */
    public static NodeInfo getCurNode(long uid) throws OrgException, DaoException {
        return getCurNode(0, uid);
    }

    /**
     * optionalNodeId is an int here and widens to long for getCurNode; only the two checked org
     * exceptions are routed to onError.
     */
    public static Observable<NodeInfo> getCurNodeInfo(final int optionalNodeId, final long uid) {
        return Observable.create(new Observable.OnSubscribe<NodeInfo>() {
            @Override
            public void call(Subscriber<? super NodeInfo> subscriber) {
                try {
                    subscriber.onNext(getCurNode(optionalNodeId, uid));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (OrgException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static Observable<NodeInfo> getCurNodeInfo(final long uid) {
        return Observable.create(new Observable.OnSubscribe<NodeInfo>() {
            @Override
            public void call(Subscriber<? super NodeInfo> subscriber) {
                try {
                    subscriber.onNext(getCurNode(uid));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (OrgException e) {
                    subscriber.onError(e);
                }
            }
        });
    }


    // **************************  org NodeInfo  ***********************************/
    /**
     * 根据参考的节点id和自己的userids，依次查询自己的节点id和父节点id，返回匹配的节点
     *
     * @param optionalNodeId 非必须,一般值为0
     * @param uid            用户id
     * @param nodeType       要取出的node类型
     * @throws OrgException org 异常
     * @throws DaoException org 异常
     * @return 该对类型的组织内容
     */
    private static NodeInfo getNode(String nodeType, long optionalNodeId, long uid) throws OrgException, DaoException {
        // Searches in two passes so that any of the user's own nodes of the requested type beats
        // every ancestor. The first pass checks each own node in item order; the second reads, for
        // each own node in turn, its parent ids from the last index down. Example: own nodes A
        // (DEPT) and B (DEPT), with A's parents [R (ORG), X (ORG), Y (DEPT)]. Pass one finds
        // nothing; pass two checks Y, then X, and returns X before B's parents are read. Returns
        // null when nothing matches.
        NodeInfo res = null;

        IOrgManager iOrgManager = Org.getIOrgManager();
        UserInfo userInfo = iOrgManager.getUserInfo(optionalNodeId, uid);
        if (null == userInfo) {
            return res;
        }

        List<NodeItem> nodeItems = userInfo.getNodeItems();
        if (null == nodeItems || nodeItems.isEmpty()) {
            return res;
        }

        for (NodeItem nodeItem : nodeItems) {
            NodeInfo curInfo = iOrgManager.getNode(nodeItem.getNodeId());
            if (nodeType.equals(curInfo.getNodeType())) {
                return curInfo;
            }
        }

        //如果自己的节点都不是目标类型，就去找它们的上级节点
        for (NodeItem nodeItem : nodeItems) {
            //找到node节点的上级节点的id
            List<Long> parentIds = iOrgManager.getParentNodes(nodeItem.getNodeId());
            // Index order decides which ancestor wins: the matching parent at the highest index is
            // returned first.
            for (int i = parentIds.size() - 1; i >= 0; i--) {
                //找到父节点的信息
                NodeInfo curInfo = iOrgManager.getNode(parentIds.get(i));
                //找到最近一个目标类型的父节点就返回
                if (nodeType.equals(curInfo.getNodeType())) {
                    return curInfo;
                }
            }
        }
        return res;
    }

    public static Observable<NodeInfo> getNodeObservable(long uid){
        return getNodeObservable(0, uid);
    }

    /**
     * Emits the getOrgNode result unchanged, including null when no ORG node exists; the id and
     * name observables map that null to their defaults.
     */
    public static Observable<NodeInfo> getNodeObservable(final long optionalNodeId, final long uid){
        return Observable.create(new Observable.OnSubscribe<NodeInfo>() {
            @Override
            public void call(Subscriber<? super NodeInfo> subscriber) {
                try {
                    subscriber.onNext(getOrgNode(optionalNodeId, uid));
                    subscriber.onCompleted();
                }catch (OrgException | DaoException e){
                    subscriber.onError(e);
                }
            }
        });
    }
}

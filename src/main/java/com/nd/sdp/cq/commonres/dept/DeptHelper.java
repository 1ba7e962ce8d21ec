/*
 * Resolves the organisation nodes a user belongs to by asking the org manager for the user record
 * and then looking up each of its node items. The Observable variants run the same lookups lazily,
 * once per subscription, and report any thrown Exception through onError. Overloads without
 * optionalNodeId pass 0.
 */
package com.nd.sdp.cq.commonres.dept;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DeptHelper {

    /**
     * Returns an empty list, never null, when the user record or its node items are missing.
     * Otherwise it returns one entry per node item, in item order, holding whatever getNode gives
     * for that id.
     */
    public static List<NodeInfo> getOrgNodeItemInfo(long optionalNodeId, long uid) throws OrgException, DaoException {
        List<NodeInfo> nodeInfos = new ArrayList<>();
        IOrgManager iOrgManager = Org.getIOrgManager();
        UserInfo userInfo = iOrgManager.getUserInfo(optionalNodeId, uid);
        if (null == userInfo) {
            return nodeInfos;
        }
        List<NodeItem> nodeItemList = userInfo.getNodeItems();
        if (null == nodeItemList || nodeItemList.isEmpty()) {
            return nodeInfos;
        }
        for (NodeItem nodeItem : nodeItemList) {
            NodeInfo nodeInfo = iOrgManager.getNode(nodeItem.getNodeId());
            nodeInfos.add(nodeInfo);
        }
        return nodeInfos;
    }

    public static List<NodeInfo> getOrgNodeItemInfo(long uid) throws OrgException, DaoException {
        // Passes 0 as the optional node id, the same default the other single-argument org helpers
        // use.
        return getOrgNodeItemInfo(0, uid);
    }

    public static NodeInfo getOrgNodeItemByNodeId(long nodeId) throws OrgException, DaoException {
        IOrgManager iOrgManager = Org.getIOrgManager();
        return iOrgManager.getNode(nodeId);
    }

    /**
     * Work starts only on subscription and runs on the subscribing thread unless a scheduler is
     * applied. A successful call emits exactly one value and then completes.
     */
    public static Observable<NodeInfo> getOrgNodeItemByNodeIdOb(final long nodeId) {
        return Observable.create(new Observable.OnSubscribe<NodeInfo>() {
            @Override
            public void call(Subscriber<? super NodeInfo> subscriber) {
                try {
                    subscriber.onNext(getOrgNodeItemByNodeId(nodeId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static Observable<List<NodeInfo>> getOrgNodeItemInfoObservable(final long optionalNodeId, final long uid) {
        return Observable.create(new Observable.OnSubscribe<List<NodeInfo>>() {
            @Override
            public void call(Subscriber<? super List<NodeInfo>> subscriber) {
                try {
                    subscriber.onNext(getOrgNodeItemInfo(optionalNodeId, uid));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static Observable<List<NodeInfo>> getOrgNodeItemInfoObservable(long uid) {
        return getOrgNodeItemInfoObservable(0, uid);
    }
}

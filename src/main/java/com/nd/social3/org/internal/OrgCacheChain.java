/*
 * Users and nodes are looked up in three tiers. The in-memory UserCache or NodeCache is tried
 * first. On a miss the request goes to OrgDatabaseChain, which tries the local database and then
 * the network, and whatever it returns is written back into the memory cache. Updates to the
 * current user run through the database chain first, and the memory cache is refreshed only when
 * that chain returns a user. getUserInfoFromMemory with fetchFromNet answers from memory at once
 * and, on a miss, fills the cache later from a background network fetch.
 */
package com.nd.social3.org.internal;

import android.content.Context;

import com.nd.ent.EntAppContext;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.cache.NodeCache;
import com.nd.social3.org.internal.cache.UserCache;
import com.nd.social3.org.internal.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrgCacheChain extends DefaultOrgCacheManager {

    private UserCache mUserCache;
    private NodeCache mNodeCache;
    private OrgDatabaseChain mOrgDatabaseChain;
    private OrgHttpChain mOrgHttpChain;

    public OrgCacheChain() {
        // The caches come from the application context held by EntAppContext, not from a caller,
        // so the chain has a no-argument constructor.
        final Context context = EntAppContext.instance.getAppContext();
        mUserCache = UserCache.getInstance(context);
        mNodeCache = NodeCache.getInstance(context);
        mOrgDatabaseChain = new OrgDatabaseChain();
        mOrgHttpChain = new OrgHttpChain();
    }

    @Override
    public UserInfo getUserInfo(long orgId, long uid) throws OrgException, DaoException {
        // A cache hit returns at once, without touching the database or the network.
        UserInfo userInfo = mUserCache.getUserInfo(uid);
        if (userInfo != null) {
            return userInfo;
        }
        userInfo = mOrgDatabaseChain.getUserInfo(orgId, uid);
        // Whatever the database chain returned, including null, is passed to the cache, so the
        // next call for this uid can be served from memory.
        mUserCache.update(userInfo);
        return userInfo;
    }

    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {

        List<UserInfo> userInfos = new ArrayList<>();

        List<UserInfo> cacheUserInfos = mUserCache.getUserInfo(uids);
        // It counts as a full hit only when the cache returned as many entries as uids were asked
        // for. For uids [1,2,3] with 1 and 3 cached, the sizes are 2 and 3, so the lookup goes on.
        if (cacheUserInfos.size() == uids.size()) {
            return cacheUserInfos;
        }

        // Only the uids not covered by the cached entries are sent to the database chain, for
        // example [2] in the case above.
        List<Long> unsatisfiedUids = Util.findUnsatisfiedUids(cacheUserInfos, uids);
        List<UserInfo> databaseUserInfos = mOrgDatabaseChain.getUserInfos(unsatisfiedUids);
        // A null from the database chain is treated as an empty list, so the cache update and
        // addAll below never receive null.
        if (databaseUserInfos == null) {
            databaseUserInfos = new ArrayList<>();
        }
        mUserCache.update(databaseUserInfos);

        // The cached entries come first, then the database entries, so the result is not in the
        // order of the uids list.
        userInfos.addAll(cacheUserInfos);
        userInfos.addAll(databaseUserInfos);

        return userInfos;
    }

    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {

        // This works the same way as getUserInfo: a memory hit returns at once, and a miss goes to
        // the database chain and its result is cached.
        NodeInfo nodeInfo = mNodeCache.getNodeInfo(nodeId);
        if (nodeInfo != null) {
            return nodeInfo;
        }

        nodeInfo = mOrgDatabaseChain.getNode(nodeId);
        mNodeCache.update(nodeInfo);

        return nodeInfo;
    }



    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        // The database chain updates the server before the local database, so a null here means
        // nothing changed and the cache is left alone.
        UserInfo userInfo = mOrgDatabaseChain.updateCurrentNickName(nickName);
        if (userInfo != null) {
            mUserCache.update(userInfo);
        }
        return userInfo;
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        UserInfo userInfo = mOrgDatabaseChain.updateCurrentUserExtInfo(extInfo);
        if (userInfo != null) {
            mUserCache.update(userInfo);
        }
        return userInfo;
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        UserInfo userInfo = mOrgDatabaseChain.updateCurrentSignature(signature);
        if (userInfo != null) {
            mUserCache.update(userInfo);
        }
        return userInfo;
    }

    @Override
    public UserInfo getUserInfoFromMemory(final long uid) throws OrgException, DaoException {
        // Memory only, with no fallback, so a miss returns null.
        return mUserCache.getUserInfo(uid);
    }

    @Override
    public UserInfo getUserInfoFromMemory(final long uid, boolean fetchFromNet) throws OrgException, DaoException {
        UserInfo userInfo = getUserInfoFromMemory(uid);
        // On a miss with fetchFromNet set, this method still returns null at once. The network
        // result reaches the cache later, and a later call can then find it.
        if (userInfo == null && fetchFromNet) {
            Observable.create(new Observable.OnSubscribe<UserInfo>() {
                @Override
                public void call(Subscriber subscriber) {
                    try {
                        // This runs on an io-scheduler thread. Both checked exception types are
                        // forwarded to onError.
                        subscriber.onNext(getUserInfoFromNet(uid));
                    } catch (OrgException e) {
                        subscriber.onError(e);
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfoResult) {
                            // The fetched user is written to the cache on the Android main thread,
                            // because of observeOn.
                            mUserCache.update(userInfoResult);
                        }
                    }, new Action1<Throwable>() {
                        // A failed fetch leaves the cache unchanged and is not reported to the
                        // caller.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
        return userInfo;
    }

    @Override
    public UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {
        // This goes straight to the HTTP chain. The result is not stored in the memory cache here.
        return mOrgHttpChain.getUserInfoFromNet(uid);
    }

    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        List<NodeInfo> nodeInfos = new ArrayList<>();

        List<NodeInfo> cacheNodeInfos = mNodeCache.getNodeInfo(nodeIds);
        // As in getUserInfos, a full hit means the list sizes match. Otherwise only the missing
        // node ids are asked of the database chain.
        if (cacheNodeInfos.size() == nodeIds.size()) {
            return cacheNodeInfos;
        }

        List<Long> unsatisfiedNodeIds = Util.findUnsatisfiedNodeIds(cacheNodeInfos, nodeIds);
        List<NodeInfo> databaseNodeInfos = mOrgDatabaseChain.getNodes(unsatisfiedNodeIds);
        if (databaseNodeInfos == null) {
            databaseNodeInfos = new ArrayList<>();
        }
        mNodeCache.update(databaseNodeInfos);

        // The cached nodes come first, then the database nodes, so the result does not follow the
        // order of nodeIds.
        nodeInfos.addAll(cacheNodeInfos);
        nodeInfos.addAll(databaseNodeInfos);

        return nodeInfos;
    }

}

/*
 * Serves the organisation API: institution, org, node and user lookups, counts, searches, avatar
 * URLs and cache clearing. Single org, node and user lookups, and the batch lookups by id, go
 * through a CacheRequester built over this instance's own memory and database caches, and the
 * requester is handed a callback that calls OrgApiRepository. Every other call goes straight to
 * the repository, and its internal beans are copied into lists of the public types. Users fetched
 * from the network through the cache path can be rewritten by one optional modifier function
 * before they reach the caches. Canceled users are then hidden unless "with_canceled" is set.
 */
package com.nd.uc.account.internal;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.Identity;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.bean.UserAccessed;
import com.nd.uc.account.interfaces.IConditionManager;
import com.nd.uc.account.interfaces.ICustomGroupManager;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.internal.bean.entity.CountWithNodeIdInternal;
import com.nd.uc.account.internal.bean.entity.CountWithOrgIdInternal;
import com.nd.uc.account.internal.bean.entity.Entity;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.bean.response.org.ResponseBizAttributeConfigList;
import com.nd.uc.account.internal.bean.response.org.ResponseIdentityList;
import com.nd.uc.account.internal.cache.CacheRequester;
import com.nd.uc.account.internal.cache.DatabaseCache;
import com.nd.uc.account.internal.cache.MemoryCache;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOrgCmp;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.UserUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Func0;
import rx.functions.Func1;

public class OrgManager implements IOrgManager {
    private static final String TAG = OrgManager.class.getSimpleName();
    /**
     * Remote data source for every lookup. It is assigned by the injector inside the constructor,
     * so it is null until that first constructor line has run.
     */
    @Inject
    OrgApiRepository mOrgApiRepository;
    /**
     * The two sub-managers are Lazy, so each is created on its first get() and that same instance
     * is reused afterwards, as in getICustomGroupManager and clearInstitutionDataCache.
     */
    @Inject
    Lazy<CustomGroupManager> mCustomGroupManagerLazy;
    @Inject
    Lazy<ConditionManager> mConditionManagerLazy;
    /**
     * Created per OrgManager and shared with mCacheRequester rather than read directly here.
     */
    private MemoryCache mMemoryCache;
    /**
     * The same instance is given to mCacheRequester and is pruned by clearInvalidCache, so both
     * act on one store.
     */
    private DatabaseCache mDatabaseCache;
    /**
     * Every cached lookup in this class goes through this object, and updateUserInfo writes
     * through it too.
     */
    private CacheRequester mCacheRequester;

    public OrgManager() {
        // Injection must come first, because the cache setup below and every public method depend
        // on mOrgApiRepository.
        DaggerOrgCmp.builder().apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp()).build().inject(this);
        mMemoryCache = new MemoryCache();
        mDatabaseCache = new DatabaseCache();
        // Both caches must exist before this line, since the requester receives them as
        // constructor arguments.
        mCacheRequester = new CacheRequester(mMemoryCache, mDatabaseCache);
    }

    /**
     * 获取教育局信息
     */
    @Override
    public Institution getInstitutionInfo(String instId) throws NdUcSdkException {
        return mOrgApiRepository.getInstitutionInfo(instId);
    }

    /**
     * 获取当前教育局下的角色
     */
    @Override
    public List<Identity> getIdentitiesWithinInstitution(Map<String, Object> otherParams) throws NdUcSdkException {
        // The institution id is looked up first through getInstId and then passed with the
        // caller's parameters.
        ResponseIdentityList identityList = mOrgApiRepository.getIdentitiesWithinInstitution(getInstId(),
                otherParams);
        // A null response is passed on as null rather than as an empty list.
        if (identityList == null) {
            return null;
        }
        return new ArrayList<Identity>(identityList.getItems());
    }

    /**
     * 获取教育局ID
     */
    public long getInstId() throws NdUcSdkException {
        return mOrgApiRepository.getInstId();
    }

    /**
     * 获取组织信息
     */
    @Override
    public Org getOrgInfo(final long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        // The callback fetches by the captured orgId rather than its id argument, and the result
        // is cast to Org. The cast holds only if the cache path returns an Org for CacheType.ORG.
        return (Org) mCacheRequester.request(orgId, CacheType.ORG, otherParams,
                new CacheRequester.OnRequestFromNet<Entity<Long>>() {
            @Override
            public Entity<Long> request(long id, Map<String, Object> otherParams) throws NdUcSdkException {
                return mOrgApiRepository.getOrgInfo(orgId, otherParams);
            }
        });
    }

    /**
     * 获取组织信息
     */
    @Override
    public Org getOrgInfoDegrade(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        // A null map is replaced so that the flag can be set. A map from the caller is changed in
        // place, so the caller sees "allow_degrade" afterwards.
        if (otherParams == null) {
            otherParams = new HashMap<>();
        }
        otherParams.put("allow_degrade", true);
        return getOrgInfo(orgId, otherParams);
    }

    /**
     * 批量获取组织信息
     */
    @Override
    public List<Org> getOrgInfos(final List<Long> orgIds, Map<String, Object> otherParams) throws
            NdUcSdkException {
        // Missing ids may be filled by the network callback. The mixed entity list is then cast
        // element by element to Org through convert.
        List<? extends Entity<Long>> orgs = mCacheRequester.requestList(orgIds, CacheType.ORG, otherParams,
                new CacheRequester.OnRequestListFromNet() {
                    @Override
                    public List<? extends Entity<Long>> requestList(List<Long> ids, Map<String, Object> otherParams)
                            throws NdUcSdkException {
                        return mOrgApiRepository.getOrgInfos(orgIds, otherParams);
                    }
                });
        return convert(orgs);
    }

    /**
     * 获取某个节点的子组织信息，分页获取
     */
    @Override
    public List<Org> getChildOrgInfos(long orgId, int start, int count, Map<String, Object> otherParams) throws
            NdUcSdkException {
        List<OrgInternal> orgs = mOrgApiRepository.getChildOrgInfos(orgId, start, count, otherParams);
        return new ArrayList<Org>(orgs);
    }

    /**
     * 获取某个节点在所有组织机构中的祖先节点ID
     */
    @Override
    public List<Long> getAncestorOrgIds(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        return mOrgApiRepository.getAncestorOrgIds(orgId, otherParams);
    }

    /**
     * 获取某个节点在所有组织机构中的祖先节点信息，跳过空的列表
     */
    @Override
    public List<List<Org>> getAncestorOrgInfos(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        // Each inner list is one ancestor chain.
        List<List<OrgInternal>> targetList = mOrgApiRepository.getAncestorOrgInfos(orgId, otherParams);
        List<List<Org>> ret = new ArrayList<>();
        for (List<OrgInternal> sourceList : targetList) {
            // Null or empty chains are dropped, so three chains of which one is empty yield a
            // result of size two.
            if (CollectionsUtil.isEmpty(sourceList)) {
                continue;
            }
            ret.add(new ArrayList<Org>(sourceList));
        }
        return ret;
    }

    /**
     * 获得教育局内某个节点下的总节点数
     */
    @Override
    public int getCountOfNodesWithinInst(long instId, Map<String, Object> otherParams) throws NdUcSdkException {
        return mOrgApiRepository.getCountOfNodesWithinInst(instId, otherParams);
    }

    /**
     * 获得某个组织下的总人数
     */
    @Override
    public int getCountOfUsersWithinOrg(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        return mOrgApiRepository.getCountOfUsersWithinOrg(orgId, otherParams);
    }

    /**
     * 获得多个组织下的总人数
     */
    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, Map<String, Object> otherParams) throws
            NdUcSdkException {
        // Per-org counts are flattened into a map keyed by org id.
        List<CountWithOrgIdInternal> ret = mOrgApiRepository.getCountsOfUserWithinOrg(orgIds, otherParams);
        Map<Long, Integer> countMap = new HashMap<>();
        for (CountWithOrgIdInternal countWithOrgIdInternal : ret) {
            // Null entries in the response are skipped. If an org id appears twice, the later
            // count overwrites the earlier one.
            if(countWithOrgIdInternal == null){
                continue;
            }
            countMap.put(countWithOrgIdInternal.getOrgId(), countWithOrgIdInternal.getCount());
        }
        return countMap;
    }

    /**
     * 获取部门/机构信息
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     */
    @Override
    public Node getNodeInfo(final long orgId, final long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        // The cache is keyed by nodeId alone under CacheType.NODE, and orgId is used only for the
        // network call.
        return (Node) mCacheRequester.request(nodeId, CacheType.NODE, otherParams,
                new CacheRequester.OnRequestFromNet<Entity<Long>>() {
            @Override
            public Entity<Long> request(long id, Map<String, Object> otherParams) throws NdUcSdkException {
                return mOrgApiRepository.getNodeInfo(orgId, nodeId, otherParams);
            }
        });
    }

    /**
     * 获取部门/机构信息
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     */
    @Override
    public Node getNodeInfoDegrade(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        // Like getOrgInfoDegrade, this puts "allow_degrade" into the caller's map, or into a new
        // map when none is given.
        if (otherParams == null) {
            otherParams = new HashMap<>();
        }
        otherParams.put("allow_degrade", true);
        return getNodeInfo(orgId, nodeId, otherParams);
    }

    /**
     * 获取多个部门/机构信息
     */
    @Override
    public List<Node> getNodeInfos(final long orgId, final List<Long> nodeIds, Map<String, Object> otherParams) throws
            NdUcSdkException {
        // The cached entries for these node ids are cast to Node by convert.
        final List<? extends Entity<Long>> nodes = mCacheRequester.requestList(nodeIds, CacheType.NODE, otherParams,
                new CacheRequester.OnRequestListFromNet() {
                    @Override
                    public List<? extends Entity<Long>> requestList(List<Long> ids, Map<String, Object> otherParams)
                            throws NdUcSdkException {
                        return mOrgApiRepository.getNodeInfos(orgId, nodeIds, otherParams);
                    }
                });
        return convert(nodes);
    }

    /**
     * 获取多个部门/机构信息
     */
    @Override
    public Pair<List<Org>, List<Node>> getOrgInfosAndNodeInfos(final List<Long> nodeIds,
                                                               Map<String, Object> otherParams)
            throws
            NdUcSdkException {
        // CacheType.UNSPECIAL is used because a single id list may resolve to both orgs and nodes.
        List<? extends Entity<Long>> nodes = mCacheRequester.requestList(nodeIds, CacheType.UNSPECIAL, otherParams,
                new CacheRequester.OnRequestListFromNet() {
                    @Override
                    public List<? extends Entity<Long>> requestList(List<Long> ids,
                                                                    Map<String, Object> otherParams)
                            throws
                            NdUcSdkException {
                        //相应中有可能既有机构又有部门信息，这里合并一个列表中，由cacheRequester进行处理
                        Pair<List<OrgInternal>, List<NodeInternal>> pair = mOrgApiRepository
                                .getOrgInfosAndNodeInfos(nodeIds, otherParams);
                        List<Entity<Long>> orgNodes = new ArrayList<>();

                        // A null response is reported as an empty list of entities.
                        if (pair == null) {
                            return Collections.emptyList();
                        }

                        // Orgs are added before nodes. Empty or null halves add nothing.
                        if (!CollectionUtils.isEmpty(pair.first)) {
                            orgNodes.addAll(pair.first);
                        }

                        if (!CollectionUtils.isEmpty(pair.second)) {
                            orgNodes.addAll(pair.second);
                        }

                        return orgNodes;
                    }
                });

        // The result always has two non-null mutable lists, even when nothing is found.
        Pair<List<Org>, List<Node>> pair = new Pair<>(new ArrayList<Org>(), new ArrayList<Node>());
        if (CollectionUtils.isEmpty(nodes)) {
            return pair;
        }

        // Entities are sorted back into their halves by runtime type. Org is tested first, so an
        // entity that is both goes to the Org list. An entity that is neither is dropped.
        for (Entity<Long> node : nodes) {
            if (node instanceof Org) {
                pair.first.add((Org) node);
            } else if (node instanceof Node) {
                pair.second.add((Node) node);
            }
        }
        return pair;
    }

    /**
     * 获取某个部门/机构的子节点岗位信息，分页获取
     * @param orgId   组织id
     * @param nodeId  节点id
     */
    @Override
    public List<Node> getChildNodeInfos(long orgId, long nodeId, int start, int count,
                                        Map<String, Object> otherParams) throws NdUcSdkException {
        List<NodeInternal> nodes = mOrgApiRepository.getChildNodeInfos(orgId, nodeId, start, count, otherParams);
        return new ArrayList<Node>(nodes);
    }

    /**
     * 获取某个部门/机构下的用户信息，分页获取
     */
    @Override
    public List<User> getUserInfosWithinNode(long orgId, long nodeId, int start, int count,
                                             Map<String, Object> otherParams)
            throws
            NdUcSdkException {
        List<UserInternal> sourceList = mOrgApiRepository.getUserInfosWithinNode(orgId, nodeId, start, count,
                otherParams);
        return new ArrayList<>(sourceList);
    }

    /**
     * 获得某个组织下的总节点数
     */
    @Override
    public int getCountOfNodesWithinOrg(long orgId, long orgUserId, Map<String, Object> otherParams) throws
            NdUcSdkException {
        return mOrgApiRepository.getCountOfNodesWithinOrg(orgId, orgUserId, otherParams);
    }

    /**
     * 获得某个组织下某个用户所在节点的所有祖先节点ID
     */
    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long orgUserId, Map<String, Object> otherParams) throws
            NdUcSdkException {
        return mOrgApiRepository.getAncestorNodeIdsWithinOrg(orgId, orgUserId, otherParams);
    }

    /**
     * 获得某个组织下某个用户所在节点的所有祖先节点信息
     */
    @Override
    public List<Node> getAncestorNodeInfosWithinOrg(long orgId, long orgUserId, Map<String, Object> otherParams) throws
            NdUcSdkException {
        List<NodeInternal> nodeInternals = mOrgApiRepository.getAncestorNodeInfosWithinOrg(orgId, orgUserId,
                otherParams);
        return new ArrayList<Node>(nodeInternals);
    }

    /**
     * 获得某个组织下某个用户所在节点的人数
     */
    @Override
    public int getCountOfUserWithinNode(long orgId, long orgUserId, Map<String, Object> otherParams) throws
            NdUcSdkException {
        return mOrgApiRepository.getCountOfUserWithinNode(orgId, orgUserId, otherParams);
    }

    /**
     * 获得多个节点的人数
     */
    @Override
    public Map<Long, Integer> getCountsOfUserWithinNode(long orgId, List<Long> orgUserId,
                                                        Map<String, Object> otherParams) throws NdUcSdkException {
        // The second argument is a list of ids sent to the repository, and each result is keyed by
        // its node id.
        List<CountWithNodeIdInternal> ret = mOrgApiRepository.getCountsOfUserWithinNode(orgId, orgUserId,
                otherParams);
        Map<Long, Integer> countMap = new HashMap<>();
        for (CountWithNodeIdInternal countWithNodeIdInternal : ret) {
            if (countWithNodeIdInternal == null) {
                continue;
            }
            // Null entries are skipped, and a duplicate node id keeps the last count seen.
            countMap.put(countWithNodeIdInternal.getNodeId(), countWithNodeIdInternal.getCount());
        }
        return countMap;
    }

    /**
     * Holds at most one modifier, set by addModifyUserFunction, and a new one replaces the old
     * one. It runs only on users that getUserInfo and getUserInfos fetch from the network, not on
     * search or paged results.
     */
    private Func1<UserAccessed, User> modifyUserFunc;

    /**
     * 若设置了修改器，则用其处理从网络获取的用户信息
     */
    private UserInternal filterUser(UserInternal user) {
        // With no modifier the user is returned unchanged.
        if (modifyUserFunc == null) {
            return user;
        }

        // The modifier's result is cast back to UserInternal, so it must return a UserInternal, or
        // this line throws ClassCastException.
        return (UserInternal) modifyUserFunc.call(user);
    }

    /**
     * Applies the modifier to each user and returns a new list. The input list itself is left
     * unchanged.
     */
    private List<UserInternal> filterUserList(List<UserInternal> users) {
        // A null or empty list is returned as it is, whether or not a modifier is set.
        if (modifyUserFunc == null || CollectionUtils.isEmpty(users)) {
            return users;
        }

        List<UserInternal> ret = new ArrayList<>();

        for (UserInternal userInfo : users) {
            ret.add((UserInternal) modifyUserFunc.call(userInfo));
        }
        return ret;
    }

    /**
     * 获取用户信息，假如用户已注销则抛出异常
     */
    @Override
    public User getUserInfo(final long userId, Map<String, Object> otherParams) throws NdUcSdkException {
        // The modifier runs inside the network callback, so the modified user is the one handed to
        // the cache path.
        User user = (User) mCacheRequester.request(userId, CacheType.USER, otherParams,
                new CacheRequester.OnRequestFromNet<Entity<Long>>() {
            @Override
            public Entity<Long> request(long id, Map<String, Object> otherParams) throws NdUcSdkException {
                return filterUser(mOrgApiRepository.getUserInfo(userId, otherParams));
            }
        });

        // A null result from the cache path is returned as null without the canceled check.
        if(user == null){
            return null;
        }

        // Canceled users are rejected unless "with_canceled" is true. For example, isCanceled()==1
        // with no parameters throws "UC/USER_NOT_FOUND", while the same user with
        // with_canceled=true is returned.
        if (!ParamUtil.getBoolean(otherParams, "with_canceled", false) && user.isCanceled() == 1) {
            throw new NdUcSdkException("UC/USER_NOT_FOUND", "User Unregistered!");
        }
        return user;
    }

    /**
     * 获取用户信息，假如用户已注销则抛出异常
     */
    @Override
    public User getUserInfoDegrade(long userId, Map<String, Object> otherParams) throws NdUcSdkException {
        // The caller's map gets "allow_degrade" put into it directly, as in the other degrade
        // methods.
        if (otherParams == null) {
            otherParams = new HashMap<>();
        }
        otherParams.put("allow_degrade", true);
        return getUserInfo(userId, otherParams);
    }

    /**
     * 批量获取用户并转成User型便于操作
     */
    @Override
    public List<User> getUserInfos(List<Long> uIDs) throws NdUcSdkException {
        // A null parameter map means defaults apply, so canceled users are filtered out.
        return getUserInfos(uIDs, null);
    }

    @Override
    public List<User> getUserInfos(final List<Long> uIDs, Map<String, Object> otherParams) throws
            NdUcSdkException {
        // Only the ids the cache path passes to the callback are fetched, and each fetched list
        // goes through the modifier.
        List<? extends Entity<Long>> users = mCacheRequester.requestList(uIDs, CacheType.USER, otherParams,
                new CacheRequester.OnRequestListFromNet() {
                    @Override
                    public List<? extends Entity<Long>> requestList(List<Long> ids, Map<String, Object> otherParams)
                            throws NdUcSdkException {
                        List<UserInternal> users = mOrgApiRepository.getUserInfos(ids, otherParams);
                        return filterUserList(users);
                    }
                });

        // A null or empty result becomes an immutable empty list.
        if (CollectionUtils.isEmpty(users)) {
            return Collections.emptyList();
        }

        List<User> result = new ArrayList<>();
        // Read once, before the loop, from the same map the request used.
        boolean withCanceled = ParamUtil.getBoolean(otherParams, "with_canceled", false);
        for (Entity<Long> user : users) {
            // Non-User entities are skipped instead of cast.
            if (!(user instanceof User)) {
                continue;
            }
            User u = (User) user;
            // With the flag set, every user is kept. Otherwise only users with isCanceled()==0 are
            // kept, so canceled values 0, 1, 0 return two users.
            if (withCanceled) {
                result.add(u);
            } else {
                if (u.isCanceled() == 0) {
                    result.add(u);
                }
            }
        }
        return result;
    }


    /**
     * The cast to T is unchecked. A wrong element type fails later, at the caller's use, not here.
     */
    private <T> List<T> convert(List<? extends Entity<Long>> inputList) {
        // An empty input gives an immutable empty list, and callers get a new mutable list only
        // when there is at least one element.
        if (inputList.isEmpty()) {
            return Collections.emptyList();
        }

        List<T> result = new ArrayList<T>();


        for (Entity<Long> input : inputList) {
            result.add((T) input);
        }
        return result;
    }

    /**
     * 教育局内组织查找
     */
    @Override
    public List<Org> searchOrgWithinInst(String nameKey, String orgType, Map<String, Object>
            otherParams) throws NdUcSdkException {
        List<OrgInternal> orgs = mOrgApiRepository.searchOrgWithinInst(nameKey, orgType, otherParams);
        return new ArrayList<Org>(orgs);
    }

    /**
     * 获取某个组织下的匹配关键字的节点
     */
    @Override
    public List<Node> searchNodeWithinOrg(long orgId, long startNodeId, String nameKey, Map<String, Object>
            otherParams) throws NdUcSdkException {
        List<NodeInternal> nodes = mOrgApiRepository.searchNodeWithinOrg(orgId, startNodeId, nameKey, otherParams);
        return new ArrayList<Node>(nodes);
    }

    /**
     * 节点内用户查找，结果按关键字排序
     */
    @Override
    public List<User> searchUserWithinNode(long instId, long orgId, String nameKey, int startPage, int pageSize,
                                           Map<String, Object>
            otherParams) throws NdUcSdkException {
        List<UserInternal> userInternalList = mOrgApiRepository.searchUserWithinNode(instId, orgId, nameKey, startPage,
                pageSize, otherParams);
        List<User> userResultList = new ArrayList<>(userInternalList);
        // The page is reordered by UserUtil against nameKey after it is fetched, so order within a
        // page can differ from the server's order.
        return UserUtil.sort(userResultList, nameKey);
    }

    /**
     * 教育局内部门查找
     */
    @Override
    public Pair<List<Org>, List<Node>> searchNodeWithinInst(String nameKey, int startPage, int pageSize, Map<String,
            Object> otherParams)
            throws
            NdUcSdkException {
        Pair<List<OrgInternal>, List<NodeInternal>> pairOrgNodeInternals = mOrgApiRepository.searchNodeWithinInst
                (nameKey, startPage, pageSize, otherParams);
        // Always returns two mutable lists, even when the response or either half is null.
        Pair<List<Org>, List<Node>> pairOrgNodes = new Pair<>(new ArrayList<Org>(), new ArrayList<Node>());
        if (pairOrgNodeInternals == null) {
            return pairOrgNodes;
        }
        // Each half is copied one element at a time, which widens the internal types to the public
        // Org and Node types.
        if (pairOrgNodeInternals.first != null) {
            for (OrgInternal o : pairOrgNodeInternals.first ) {
                pairOrgNodes.first.add( o );
            }
        }
        if (pairOrgNodeInternals.second != null) {
            for (NodeInternal n : pairOrgNodeInternals.second ) {
                pairOrgNodes.second.add( n );
            }
        }

        return pairOrgNodes;
    }

    /**
     * 教育局内用户查找，结果按关键字排序
     */
    @Override
    public List<User> searchUserWithinInst(String nameKey, int startPage, int pageSize, Map<String, Object> otherParams)
            throws
            NdUcSdkException {
        List<UserInternal> userInternalList = mOrgApiRepository.searchUserWithinInst(nameKey, startPage, pageSize,
                otherParams);
        List<User> userResultList = new ArrayList<>(userInternalList);
        // Same post-fetch sorting by nameKey as searchUserWithinNode.
        return UserUtil.sort(userResultList, nameKey);
    }

    /**
     * 组织内用户查找，结果按关键字排序
     */
    @Override
    public List<User> searchUserWithinOrg(String nameKey, long orgId, long startNodeId, int startPage, int pageSize,
                                          Map<String, Object> otherParams) throws NdUcSdkException {
        List<UserInternal> userInternalList = mOrgApiRepository.searchUserWithinOrg(nameKey, orgId, startNodeId,
                startPage, pageSize,
                otherParams);
        List<User> userResultList = new ArrayList<>(userInternalList);
        return UserUtil.sort(userResultList, nameKey);
    }

    /**
     * 获取某个组织节点的子对象，分页获取
     */
    @Override
    public List<Org> getChildOrgPublicInfos(long orgId, int startPage, int pageSize, Map<String, Object> otherParams)
            throws
            NdUcSdkException {
        List<OrgInternal> userList = mOrgApiRepository.getChildOrgPublicInfos(orgId, startPage, pageSize,
                otherParams);
        return new ArrayList<Org>(userList);
    }

    /**
     * 获取组织公开信息
     */
    @Override
    public List<Org> getOrgPublicInfos(String nodeType, List<String> orgIds) throws
            NdUcSdkException {
        List<OrgInternal> userList = mOrgApiRepository.getOrgPublicInfos(nodeType, orgIds);
        return new ArrayList<Org>(userList);
    }

    /**
     * 查询教育局下的组织信息
     */
    @Override
    public List<Org> getOrgInfosByInstitution() throws
            NdUcSdkException {
        List<OrgInternal> userList = mOrgApiRepository.getOrgInfosByInstitution();
        return new ArrayList<Org>(userList);
    }

    /**
     * 更新用户信息，并同步更新缓存
     */
    @Override
    public User updateUserInfo(long uId, Map<String, Object> otherParams) throws NdUcSdkException {
        UserInternal userInternal = mOrgApiRepository.updateUserInfo(uId, otherParams);
        // The updated user is written to the cache path so that later getUserInfo calls see the
        // change. The returned entity is not passed through the modifier.
        mCacheRequester.update(userInternal);
        return userInternal;
    }

    @Override
    public List<? extends BizAttributeConfig> getOrgAttributeConfigs(long orgId, Map<String, Object> otherParams)
            throws
            NdUcSdkException {
        ResponseBizAttributeConfigList res = mOrgApiRepository.getAttributeConfigs(orgId, otherParams);
        // A null response is returned as null rather than as an empty list.
        if (res == null) {
            return null;
        }
        return res.getItems();
    }


    @Override
    public List<? extends Org> getOrgInfosWithinInstitution(Map<String, Object> otherParams) throws
            NdUcSdkException {
        return mOrgApiRepository.getOrgInfosWithinInstitution(otherParams);
    }

    @Override
    public IConditionManager getIConditionManager() {
        // The first call creates the ConditionManager, and later calls return that same instance.
        return mConditionManagerLazy.get();
    }

    @Override
    public ICustomGroupManager getICustomGroupManager() {
        return mCustomGroupManagerLazy.get();
    }


    /**
     * @param userId 用户id
     * @param size 头像宽度
     * @return 用户头像的图片地址
     */
    @Override
    public String getAvatarUrl(long userId, int size) {
        // A custom default URL, when it applies, takes the place of the server avatar URL.
        String defaultUrl = shouldReturnDefaultAvatarUrl(userId, size);
        if (!TextUtils.isEmpty(defaultUrl)) {
            return defaultUrl;
        }
        // Built as baseUrl + "/users/" + userId + "/avatar_url?size=" + S + "&ext=" + E, where S
        // comes from Utils.getSizeFromWidth(size) and E from Utils.ext().
        String urlStr = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl() + "/users/" + userId
                + "/avatar_url?size=" + Utils.getSizeFromWidth(size).getSize() + "&ext=" + Utils.ext();

        // An optional provider can add extra parameters.
        Func0<String> avatarExtParamsProviderFunction = NdUcDagger.instance.getNdUcCmp().getOtherManager()
                .getAvatarExtParamsProviderFunction();

        // The "&ext_params=" part is appended only when the provider exists and returns a
        // non-empty string.
        if (avatarExtParamsProviderFunction != null) {
            String avatarExtParams = avatarExtParamsProviderFunction.call();
            if (!TextUtils.isEmpty(avatarExtParams)) {
                urlStr += "&ext_params=" + avatarExtParams;
            }
        }
        return urlStr;
    }

    private String shouldReturnDefaultAvatarUrl(long userId, int size) {
        // With no custom default configured, this returns null at once and does no user lookup.
        String customDefaultAvatarUrl = NdUc.getIOtherManager().getDefaultAvatarUrl();
        if (TextUtils.isEmpty(customDefaultAvatarUrl)) {
            return null;
        }
        try {
            // Reads with withFromMemory(true). For a canceled user getUserInfo throws, and the
            // catch below turns that into null.
            User userInfo = getUserInfo(userId, OtherParamsBuilder.create().withFromMemory(true).build());
            // The user must also be an Entity, because the creation time comes from Entity.
            if (userInfo instanceof Entity) {
                /**
                 * 只有内存中存在、创建时间在60秒以内且无头像数据的用户才返回默认头像Url.
                 */
                boolean isSatisfyCondition = Math.abs(((Entity<Long>) userInfo).getCreateTime() -
                        System.currentTimeMillis()) <= 60000;
                // The create time must lie within 60000 ms of now, in either direction because of
                // Math.abs, and the avatar data must be empty. A user created 90 s ago fails the
                // test.
                if (isSatisfyCondition && TextUtils.isEmpty(userInfo.getAvatarData())) {
                    // The size parameter joins any query already there. "x?a=1" becomes
                    // "x?a=1&size=S", and "x" becomes "x?size=S".
                    return customDefaultAvatarUrl.contains("?") ?
                            customDefaultAvatarUrl + "&size=" + Utils.getSizeFromWidth(size).getSize() :
                            customDefaultAvatarUrl + "?size=" + Utils.getSizeFromWidth(size).getSize();
                }
            }
        } catch (NdUcSdkException e) {
            // Lookup failures are printed and swallowed, so getAvatarUrl falls back to the server
            // URL.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<? extends Identity> getUserIdentities(long userId, Map<String, Object> otherParams) throws
            NdUcSdkException {
        return mOrgApiRepository.getUserIdentities(userId, otherParams);
    }

    @Override
    public List<? extends Node> getChildNodePublicInfos(long orgId, long nodeId, int startPage, int pageSize,
                                                        Map<String, Object> otherParams) throws NdUcSdkException {
        return mOrgApiRepository.getChildNodePublicInfos(orgId, nodeId, startPage, pageSize, otherParams);
    }


    @Override
    public void clearInstitutionDataCache(Map<String, Object> otherParams) throws NdUcSdkException{
        // Clearing runs in order: repository, then the condition manager, then the custom group
        // manager. If an earlier step throws, the later ones are skipped. get() creates a lazy
        // manager here if it did not exist yet.
        mOrgApiRepository.clearInstitutionDataCache(otherParams);
        mConditionManagerLazy.get().clearInstitutionDataCache(otherParams);
        mCustomGroupManagerLazy.get().clearInstitutionDataCache(otherParams);
    }

    public void clearInvalidCache() {
        // Only the database cache owned by this instance is pruned. The memory cache is left
        // untouched.
        mDatabaseCache.clearInvalidCache();
    }

    /**
     * 设置获取用户信息时的修改器，会替换之前设置的修改器
     */
    @Override
    public void addModifyUserFunction(Func1<UserAccessed, User> modifyUserFunc) {
        // Passing null removes the modifier, so later network results are kept unchanged.
        this.modifyUserFunc = modifyUserFunc;
    }
}

/*
 * Wraps blocking calls to the NdUc organization, authentication and area managers in RxJava 1
 * Observables built with fromCallable, so no request runs until subscription, and it runs on
 * whatever scheduler the subscriber picks. Listing methods fetch every page through
 * CommonUtil.getAllPages, which is handed a callback that loads one page for a given offset and
 * limit; the single-page methods pass the caller's offset and limit straight to the SDK. The
 * search methods share one rule: when orgPath is empty, defaultOrgId is sent as the root org id,
 * otherwise 0 is sent and the path decides the scope. The class holds no fields, so calls share no
 * state and need no order. SDK failures reach subscribers as onError, but the argument checks in
 * the by-conditions searches throw as soon as the method is called, before any Observable exists.
 */
package com.nd.sdp.nduc.selector.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.nduc.base.util.CommonUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class RemoteDataHelper {
    /**
     * Emits every child org of orgId in one list, gathered page by page through getAllPages, with
     * no extra SDK parameters.
     */
    public static Observable<List<Org>> getChildOrgInfos(final long orgId) {
        return Observable.fromCallable(new Callable<List<Org>>() {
            @Override
            public List<Org> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Org>() {
                    @Override
                    public List<Org> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getChildOrgInfos(orgId, offset, limit, null);
                    }
                });
            }
        });
    }

    /**
     * Works like getChildOrgInfos but asks the SDK for the public view of each child org.
     */
    public static Observable<List<Org>> getPublicChildOrgInfos(final long orgId) {
        return Observable.fromCallable(new Callable<List<Org>>() {
            @Override
            public List<Org> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Org>() {
                    @Override
                    public List<Org> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getChildOrgPublicInfos(orgId, offset, limit, null);
                    }
                });
            }
        });
    }

    /**
     * Emits every child node under nodeId inside orgId, gathered across all pages.
     */
    public static Observable<List<Node>> getChildNodeInfos(final long orgId, final long nodeId) {
        return Observable.fromCallable(new Callable<List<Node>>() {
            @Override
            public List<Node> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Node>() {
                    @Override
                    public List<Node> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, offset, limit, null);
                    }
                });
            }
        });
    }

    /**
     * Emits every public child node under nodeId inside orgId, gathered across all pages.
     */
    public static Observable<List<Node>> getChildPublicNodeInfos(final long orgId, final long nodeId) {
        return Observable.fromCallable(new Callable<List<Node>>() {
            @Override
            public List<Node> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Node>() {
                    @Override
                    public List<Node> request(int offset, int limit) throws NdUcSdkException {
                        // The page is copied into a fresh List<Node> so the callback returns the
                        // declared element type and gives back an empty list, never null, when the
                        // SDK returns null or nothing.
                        List<Node> nodeList = new ArrayList<>();
                        List<? extends Node> publicNodeList = NdUc.getIOrgManager().getChildNodePublicInfos(orgId, nodeId, offset, limit, null);
                        if (!CollectionUtils.isEmpty(publicNodeList)) {
                            nodeList.addAll(publicNodeList);
                        }
                        return nodeList;
                    }
                });
            }
        });
    }

    /**
     * Emits every user under the node, choosing the endpoint once, when the Observable is built: a
     * non-empty extInfoList switches to the search API so the ext-info filter can be sent,
     * otherwise the plain node listing is used.
     */
    public static Observable<List<User>> getUserInfos(final long orgId, final long nodeId, final List<Map<String, String>> extInfoList) {
        final boolean userSearchApi = !CollectionUtils.isEmpty(extInfoList);

        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<User>() {
                    @Override
                    public List<User> request(int offset, int limit) throws NdUcSdkException {
                        if (userSearchApi) {
                            // A nodeId of 0 is replaced by orgId for the search call, so orgId 12
                            // with nodeId 0 searches node 12, while nodeId 7 searches node 7; the
                            // keyword is passed as an empty string.
                            return NdUc.getIOrgManager()
                                    .searchUserWithinOrg("", orgId, nodeId == 0 ? orgId : nodeId, offset, limit,
                                            OtherParamsBuilder.create().withExtInfoList(extInfoList).build()
                                    );
                        } else {
                            // The plain listing takes nodeId unchanged, including 0, and sends no
                            // extra parameters.
                            return NdUc.getIOrgManager()
                                    .getUserInfosWithinNode(orgId, nodeId, offset, limit, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a single page at the caller's offset and limit, with no loop over further pages;
     * otherwise it picks the endpoint and maps node id 0 to orgId exactly as the paging overload
     * does.
     */
    public static Observable<List<User>> getUserInfos(final long orgId, final long nodeId,final int offset, final int limit, final List<Map<String, String>> extInfoList) {
        final boolean userSearchApi = !CollectionUtils.isEmpty(extInfoList);

        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                if (userSearchApi) {
                    return NdUc.getIOrgManager()
                            .searchUserWithinOrg("", orgId, nodeId == 0 ? orgId : nodeId, offset, limit,
                                    OtherParamsBuilder.create().withExtInfoList(extInfoList).build()
                            );
                } else {
                    return NdUc.getIOrgManager()
                            .getUserInfosWithinNode(orgId, nodeId, offset, limit, null);
                }

            }
        });
    }

    /**
     * Clears the SDK's institution data cache when subscribed; the callable returns null, so the
     * one item emitted carries no data and only marks that the call finished.
     */
    public static Observable<Object> clearCache() {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIOrgManager().clearInstitutionDataCache(null);
                return null;
            }
        });
    }

    /**
     * Searches users across the institution for one page at the caller's offset and limit, scoped
     * by org path, node path and pathList.
     */
    public static Observable<List<User>> searchUserWithinInst(final String key, final int offset, final int limit, final long defaultOrgId, final String orgPath, final String nodePath, final boolean post, final List<String> pathList, final List<Map<String, String>> extInfoList) {
        // With no orgPath, defaultOrgId scopes the search; once a path is given, 0 is sent so the
        // path alone sets the scope.
        final long rootOrgId = TextUtils.isEmpty(orgPath) ? defaultOrgId : 0;
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                // An empty or null keyword emits an empty list without contacting the SDK.
                if (TextUtils.isEmpty(key)) {
                    return new ArrayList<>();
                } else {
                    OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create()
                            .withOrgId(rootOrgId)
                            .withOrgPath(orgPath)
                            .withNodePath(nodePath)
                            .withMethodPost(post)
                            .withPathList(pathList);
                    // Any non-empty extInfoList forces POST, overriding the caller's post flag,
                    // and adds the list to the request.
                    if (!CollectionUtils.isEmpty(extInfoList)) {
                        otherParamsBuilder.withExtInfoList(extInfoList)
                                .withMethodPost(true);
                    }
                    return NdUc.getIOrgManager().searchUserWithinInst(key, offset, limit, otherParamsBuilder.build());
                }
            }
        });
    }

    /**
     * Emits every user in the institution that matches the identity filter, the tag filter or
     * both, gathered across all pages.
     */
    public static Observable<List<User>> searchUserByConditions(final long defaultOrgId, final String orgPath, final String nodePath, final String identityFilter, final String tagFilter, final boolean userPost, final List<String> pathList) {
        // At least one filter must be non-empty; this check runs when the method is called, so the
        // exception reaches the caller directly instead of a subscriber.
        if (TextUtils.isEmpty(identityFilter) && TextUtils.isEmpty(tagFilter)) {
            throw new IllegalArgumentException("身份类型和标签不可以为空！");
        }

        final long rootOrgId = TextUtils.isEmpty(orgPath) ? defaultOrgId : 0;

        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<User>() {
                    @Override
                    public List<? extends User> request(int offset, int limit) throws NdUcSdkException {
                        // A new builder is made for each page because getAllPages calls back once
                        // per page; the keyword stays empty, so only the filters and the scope
                        // narrow the result.
                        OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create()
                                .withTagFilter(tagFilter)
                                .withIdentityFilter(identityFilter)
                                .withOrgId(rootOrgId)
                                .withOrgPath(orgPath)
                                .withNodePath(nodePath)
                                .withMethodPost(userPost)
                                .withPathList(pathList);
                        return NdUc.getIOrgManager().searchUserWithinInst("", offset, limit, otherParamsBuilder.build());
                    }
                });
            }
        });
    }

    /**
     * Searches orgs and nodes together for one page and emits the SDK's pair, with org matches
     * first and node matches second.
     */
    public static Observable<Pair<List<Org>, List<Node>>> searchOrgAndNodeWithinInst(final String key, final int offset, final int limit, final long defaultOrgId, final String orgPath, final String nodePath, final boolean post, final List<String> pathList) {
        final long rootOrgId = TextUtils.isEmpty(orgPath) ? defaultOrgId : 0;
        return Observable.fromCallable(new Callable<Pair<List<Org>, List<Node>>>() {
            @Override
            public Pair<List<Org>, List<Node>> call() throws Exception {
                // An empty or null key emits a null pair, not a pair of empty lists, so
                // subscribers must handle null.
                if (TextUtils.isEmpty(key)) {
                    return null;
                }
                return NdUc.getIOrgManager().searchNodeWithinInst(key, offset, limit,
                        OtherParamsBuilder.create()
                                .withOrgId(rootOrgId)
                                .withOrgPath(orgPath)
                                .withNodePath(nodePath)
                                .withMethodPost(post)
                                .withPathList(pathList)
                                .build());
            }
        });
    }

    /**
     * Emits all orgs and nodes that match the tag filter; the loop pages by hand because the SDK
     * returns a pair of lists, which getAllPages does not take.
     */
    public static Observable<Pair<List<Org>, List<Node>>> searchOrgAndNodeByConditions(final long defaultOrgId, final String orgPath, final String nodePath,
                                                                                       final String conditionFilter, final boolean post, final List<String> pathList) {
        // The filter is checked when the method is called, so an empty filter throws to the caller
        // before any Observable exists.
        if (TextUtils.isEmpty(conditionFilter)) {
            throw new IllegalArgumentException("标签不可以为空！");
        }
        final long rootOrgId = TextUtils.isEmpty(orgPath) ? defaultOrgId : 0;
        return Observable.fromCallable(new Callable<Pair<List<Org>, List<Node>>>() {
            @Override
            public Pair<List<Org>, List<Node>> call() throws Exception {
                List<Org> totalOrgs = new ArrayList<>();
                List<Node> totalNode = new ArrayList<>();
                int offset = 0;

                // page size; paging continues while a full page of orgs and nodes comes back
                int subCount = 100;

                // Each pass requests the next 100 results and adds that page's orgs and nodes to
                // the running totals.
                while (true) {
                    Pair<List<Org>, List<Node>> pair = NdUc.getIOrgManager().searchNodeWithinInst("", offset, subCount, OtherParamsBuilder.create()
                            .withTagFilter(conditionFilter)
                            .withOrgId(rootOrgId)
                            .withOrgPath(orgPath)
                            .withNodePath(nodePath)
                            .withMethodPost(post)
                            .withPathList(pathList)
                            .build()
                    );

                    int orgCount = 0;
                    int nodeCount = 0;
                    // A missing org or node list counts as zero and adds nothing, so one empty
                    // half does not stop paging while the other half is still full.
                    if (pair != null) {
                        if (!CollectionUtils.isEmpty(pair.first)) {
                            orgCount = pair.first.size();
                            totalOrgs.addAll(pair.first);
                        }

                        if (!CollectionUtils.isEmpty(pair.second)) {
                            nodeCount = pair.second.size();
                            totalNode.addAll(pair.second);
                        }

                        // Orgs and nodes together fill one page, so paging goes on only while
                        // their sum reaches the page size; 60 orgs plus 40 nodes gives 100, so
                        // offset moves to 100, then 30 orgs plus 0 nodes gives 30 and the loop
                        // stops.
                        if ((orgCount + nodeCount) >= subCount) {
                            offset = offset + subCount;
                        } else {
                            break;
                        }
                    } else {
                        // A null pair ends the loop, and whatever was gathered before it is still
                        // emitted.
                        break;
                    }
                }

                return Pair.create(totalOrgs, totalNode);
            }
        });
    }

    /**
     * Searches orgs for one page, passing offset and limit through the builder rather than as
     * arguments, and scoping by org path, path list and area codes at three levels.
     */
    public static Observable<List<Org>> searchOrgWithinInst(final String key, final int offset, final int limit, final long defaultOrgId, final String orgPath, final boolean post,
                                                            final List<String> orgPathList, final boolean showDisabledOrg, final String levelProvinceCode, final String levelCityCode, final String levelCountyCode) {
        final long rootOrgId = TextUtils.isEmpty(orgPath) ? defaultOrgId : 0;
        return Observable.fromCallable(new Callable<List<Org>>() {
            @Override
            public List<Org> call() throws Exception {
                // When disabled orgs are hidden, the person join type "0,1" is sent; when
                // showDisabledOrg is true, an empty value is sent instead.
                return NdUc.getIOrgManager().searchOrgWithinInst(key, "",
                        OtherParamsBuilder.create()
                                .withOffset(offset)
                                .withLimit(limit)
                                .withOrgId(rootOrgId)
                                .withOrgPath(orgPath)
                                .withMethodPost(post)
                                .withOrgPathList(orgPathList)
                                .withPersonJoinType(showDisabledOrg ? "" : "0,1")
                                .withAreaCodeLevel2(levelProvinceCode)
                                .withAreaCodeLevel3(levelCityCode)
                                .withAreaCodeLevel4(levelCountyCode)
                                .build());
            }
        });
    }

    /**
     * Emits every org in the institution that carries the tag, gathered across all pages, with no
     * root org or path scoping; an empty tag throws as soon as the method is called.
     */
    public static Observable<List<Org>> searchOrgByConditions(final String  tagFilter){
        if (TextUtils.isEmpty(tagFilter)) {
            throw new IllegalArgumentException("标签不可以为空！");
        }
        return Observable.fromCallable(new Callable<List<Org>>() {
            @Override
            public List<Org> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Org>(){
                    @Override
                    public List<? extends Org> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager()
                                .searchOrgWithinInst("", "", OtherParamsBuilder.create()
                                        .withOffset(offset)
                                        .withLimit(limit)
                                        .withTagFilter(tagFilter)
                                        .build());
                    }
                });
            }
        });
    }

    /**
     * The SDK returns a list of ancestor chains, and only the first chain is emitted; a null or
     * empty result emits null.
     */
    public static Observable<List<Org>> getAncestorOrgInfos(final long orgId) {
        return Observable.fromCallable(new Callable<List<Org>>() {
            @Override
            public List<Org> call() throws Exception {
                List<List<Org>> lists = NdUc.getIOrgManager().getAncestorOrgInfos(orgId, null);
                if (CollectionUtils.isEmpty(lists)) {
                    return null;
                }
                return lists.get(0);
            }
        });
    }

    /**
     * Emits the ancestor nodes of nodeId within orgId, as returned by one SDK call.
     */
    public static Observable<List<Node>> getAncestorNodeInfosWithinOrg(final long orgId, final long nodeId) {
        return Observable.fromCallable(new Callable<List<Node>>() {
            @Override
            public List<Node> call() throws Exception {
                return NdUc.getIOrgManager().getAncestorNodeInfosWithinOrg(orgId, nodeId, null);
            }
        });
    }

    /**
     * Emits a single node looked up by org and node id.
     */
    public static Observable<Node> getNodeInfo(final long orgId, final long nodeId) {
        return Observable.fromCallable(new Callable<Node>() {
            @Override
            public Node call() throws Exception {
                return NdUc.getIOrgManager().getNodeInfo(orgId, nodeId, null);
            }
        });
    }

    /**
     * Emits a single org, requested with relation data included.
     */
    public static Observable<Org> getOrgInfo(final long orgId) {
        return Observable.fromCallable(new Callable<Org>() {
            @Override
            public Org call() throws Exception {
                return NdUc.getIOrgManager().getOrgInfo(orgId, OtherParamsBuilder.create().withRelation(true).build());
            }
        });
    }

    /**
     * Builds a readable path from the first ancestor chain by joining org names with "/", so orgs
     * named A, B and C give "A/B/C".
     */
    public static Observable<String> getOrgPathObservable(final long orgId) {
        return getAncestorOrgInfos(orgId)
                .map(new Func1<List<Org>, String>() {
                    @Override
                    public String call(List<Org> orgList) {
                        // A null or empty chain, including the null that getAncestorOrgInfos
                        // emits, maps to an empty path.
                        if (CollectionUtils.isEmpty(orgList)) {
                            return "";
                        }

                        StringBuilder path = new StringBuilder();
                        for (Org org : orgList) {
                            path.append(org.getOrgName());
                            path.append("/");
                        }
                        // Each name is followed by a separator, so the last character is always a
                        // trailing "/", and it is removed here.
                        if (path.length() > 0) {
                            path.deleteCharAt(path.length() - 1);
                        }

                        return path.toString();
                    }
                });
    }

    /**
     * Null or empty ids emit null without a request; otherwise all users are fetched in one SDK
     * call.
     */
    public static Observable<List<User>> getUsersObservable(final List<Long> ids) {
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                if (CollectionUtils.isEmpty(ids)) {
                    return null;
                }

                return NdUc.getIOrgManager().getUserInfos(ids, null);
            }
        });
    }

    /**
     * Null or empty ids emit null without a request; otherwise all orgs are fetched in one call,
     * with relation data included.
     */
    public static Observable<List<Org>> getOrgsObservable(final List<Long> ids) {
        return Observable.fromCallable(new Callable<List<Org>>() {
            @Override
            public List<Org> call() throws Exception {
                if (CollectionUtils.isEmpty(ids)) {
                    return null;
                }

                return NdUc.getIOrgManager().getOrgInfos(ids, OtherParamsBuilder.create().withRelation(true).build());
            }
        });
    }

    /**
     * Defers getOrgAndNodes until subscription, so its null-for-empty rule and its exceptions
     * reach the subscriber.
     */
    public static Observable<Pair<List<Org>, List<Node>>> getOrgAndNodesObservable(final List<Long> ids) {
        return Observable.fromCallable(new Callable<Pair<List<Org>, List<Node>>>() {
            @Override
            public Pair<List<Org>, List<Node>> call() throws Exception {
                return getOrgAndNodes(ids);
            }
        });
    }

    /**
     * Runs on the calling thread and throws NdUcSdkException directly; null or empty ids return
     * null, otherwise the ids are resolved into orgs and nodes in one call.
     */
    public static Pair<List<Org>, List<Node>> getOrgAndNodes(final List<Long> ids) throws NdUcSdkException {
        if (CollectionUtils.isEmpty(ids)) {
            return null;
        }

        return NdUc.getIOrgManager().getOrgInfosAndNodeInfos(ids, null);
    }

    public static Observable<CurrentUserInfo> getOrgCurrentUserInfoObservable() {
        return Observable.fromCallable(new Callable<CurrentUserInfo>() {
            @Override
            public CurrentUserInfo call() throws Exception {
                // When no org user is available, the callable throws, so subscribers receive
                // onError instead of a null user info.
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (iCurrentUser == null) {
                    throw new IllegalArgumentException("参数异常！");
                }

                return iCurrentUser.getCurrentUserInfo();
            }
        });
    }

    /**
     * Emits every custom group of groupType, gathered across all pages; each page is forced to the
     * network rather than read from cache.
     */
    public static Observable<List<? extends CustomGroup>> getCustomGroupList(final int groupType) {
        return Observable.fromCallable(new Callable<List<? extends CustomGroup>>() {
            @Override
            public List<? extends CustomGroup> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<CustomGroup>() {
                    @Override
                    public List<? extends CustomGroup> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getICustomGroupManager().getCustomGroups(groupType, offset, limit, OtherParamsBuilder.create().withForceNet(true).build());
                    }
                });
            }
        });
    }

    /**
     * Emits the data ids of one custom group, fetched from the network; a missing group emits
     * null.
     */
    public static Observable<List<Long>> getCustomGroupDataIds(final String groupId) {
        return Observable.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                CustomGroup customGroup = NdUc.getIOrgManager().getICustomGroupManager().getCustomGroup(
                        groupId, OtherParamsBuilder.create().withForceNet(true).build());
                if (customGroup == null) {
                    return null;
                }
                return customGroup.getDataIds();
            }
        });
    }

    /**
     * Loads every condition group across all pages, emits the groups one by one, then collects
     * them into one map from each kept group to all of its conditions, emitted once after the last
     * group.
     */
    public static Observable<Map<ConditionGroup, List<Condition>>> getConditionData(final List<Integer> conditionTypes) {
        return Observable.fromCallable(new Callable<List<ConditionGroup>>() {
            @Override
            public List<ConditionGroup> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<ConditionGroup>() {
                    @Override
                    public List<? extends ConditionGroup> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getIConditionManager().getConditionGroupList(offset, limit, null);
                    }
                });
            }
        }).flatMap(new Func1<List<ConditionGroup>, Observable<ConditionGroup>>() {
            @Override
            public Observable<ConditionGroup> call(List<ConditionGroup> conditionGroupList) {
                return Observable.from(conditionGroupList);
            }
        }).collect(
                new Func0<Map<ConditionGroup, List<Condition>>>() {
                    @Override
                    public Map<ConditionGroup, List<Condition>> call() {
                        return new HashMap<>();
                    }
                },
                new Action2<Map<ConditionGroup, List<Condition>>, ConditionGroup>() {
                    @Override
                    public void call(Map<ConditionGroup, List<Condition>> resultMap, final ConditionGroup conditionGroup) {
                        // Null groups from the SDK are skipped rather than used as map keys.
                        if (conditionGroup == null) {
                            return;
                        }

                        final int groupType = conditionGroup.getGroupType();
                        // groups of type 1 are only loaded when condition type 3 is requested
                        if (groupType == 1
                                && !conditionTypes.contains(3)) {
                            return;
                        }
                        List<Condition> conditions;
                        // Conditions load synchronously inside the collector, one full paging run
                        // per group, so the total time grows with the number of groups.
                        try {
                            conditions = CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Condition>() {
                                @Override
                                public List<? extends Condition> request(int offset, int limit) throws NdUcSdkException {
                                    return NdUc.getIOrgManager().getIConditionManager().getConditionList(conditionGroup.getGroupId(), groupType, offset, limit, null);
                                }
                            });
                        } catch (NdUcSdkException e) {
                            e.printStackTrace();
                            // Action2 cannot throw checked exceptions, so the SDK error is wrapped
                            // as unchecked, and RxJava then delivers it as onError of the whole
                            // map.
                            throw new IllegalArgumentException(e);
                        }
                        // Groups with no conditions are left out of the map entirely, not stored
                        // with empty lists.
                        if (CollectionUtils.isEmpty(conditions)) {
                            return;
                        }
                        if (!CollectionUtils.isEmpty(conditions)) {
                            resultMap.put(conditionGroup, conditions);
                        }
                    }
                }
        );
    }

    /**
     * Emits the child areas of areaCode from one request at offset 0 with limit 100; later pages
     * are never fetched, so at most one page of areas is returned.
     */
    public static Observable<List<Area>> getChildAreas(final String areaCode) {
        return Observable.fromCallable(new Callable<List<Area>>() {
            @Override
            public List<Area> call() throws Exception {
                return NdUc.getIOtherManager().getChildAreas(areaCode, 0, 100, null);
            }
        });
    }
}

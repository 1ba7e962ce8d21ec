/*
 * Builds RxJava pipelines that fetch orgs, nodes and users through RemoteDataHelper and
 * LocalDataHelper and turn them into ItemTree lists for the selector tree. The methods that return
 * an Observable only assemble work for a caller to subscribe. The void loaders show the context's
 * loading dialog, subscribe on the io scheduler, deliver on the Android main thread and hand
 * results to getLoadChildrenObserver, which dismisses the dialog and then calls the supplied
 * action or shows a failure toast. Several root loaders write id path strings into the shared
 * SelectorParamConfig as a side effect, and the search methods later read those paths back to
 * scope their queries. Search results are grouped under PathNode items whose readable paths come
 * from getPathUnderNode and getNodePathObservable.
 */
package com.nd.sdp.nduc.selector.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.AddressSelected;
import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.PathNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;
import com.nd.sdp.nduc.selector.viewmodel.SelectorParamConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.FilterContainer;
import com.nd.sdp.nduc.selector.viewmodel.config.OrgAndNodeFilterContainer;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class LoadDataHelper {
    /**
     * Log tag used only when the batch org and node lookup inside searchOrgsAndNodes fails.
     */
    private static final String TAG = LoadDataHelper.class.getSimpleName();

    /**
     * 获取根下，带机构的。
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderRootWithInst(Func1<List<Org>, List<ItemTree>> convert) {
        // Requests the child orgs of parent id 0; the caller's convert function alone decides
        // which tree items come out, and unlike the overload taking a parent node, no
        // filterDefaultOrg step runs here.
        return RemoteDataHelper.getChildOrgInfos(0).map(convert);
    }


    /**
     * 只获取公共的组织。
     *
     * @param orgId
     * @param convert
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenPublicOrgOnly(final long orgId, Func1<List<Org>, List<ItemTree>> convert) {
        // Delegates to the public-only child org query; convert runs once on the whole list that
        // the query emits.
        return RemoteDataHelper.getPublicChildOrgInfos(orgId).map(convert);
    }

    /**
     * 获取节点下面的公共节点。
     *
     * @param orgId
     * @param parentNodeId
     * @param convert
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderPublicNode(final long orgId, final long parentNodeId, Func1<List<Node>, List<ItemTree>> convert) {
        // Node children come from the public-node query for the given org and parent node, and are
        // converted in one map step.
        return RemoteDataHelper.getChildPublicNodeInfos(orgId, parentNodeId).map(convert);
    }

    /**
     * 获取组织下的 数据。
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderRootWithInst(final ItemTreeNode parent, final Class<? extends ItemTree<Org>> orgItemTreeClass) {
        // Same top-level query as the convert-based overload, but filterDefaultOrg is applied to
        // the org list first, and each remaining org becomes an item of orgItemTreeClass under
        // parent.
        return RemoteDataHelper.getChildOrgInfos(0).map(new Func1<List<Org>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs) {
                CommonMethodHelper.filterDefaultOrg(orgs);
                return ConvertHelper.orgListToItemTreeList(orgs, parent, orgItemTreeClass);
            }
        });
    }

    /**
     * 获取根部的数据，为组织类型的数据
     *
     * @param rootOrgId
     * @param parent
     * @return
     */
    public static Observable<List<ItemTree>> getRootOrgData(final SelectorParamConfig config, long rootOrgId, final ItemTreeNode parent, final boolean showOrgUnderOrg,
                                                            final boolean setRootIdPath, final Class<? extends ItemTree<Org>> orgItemTreeClass,
                                                            final Class<? extends ItemTree<Org>> NotOrgItemTreeClass) {
        // zip pairs the org record with its path string, so the combiner runs only after both
        // lookups have emitted, and nothing is produced if either emits nothing. toList wraps the
        // single combined item, so a null org yields a one-element list holding null rather than
        // an empty list.
        return Observable.zip(RemoteDataHelper.getOrgInfo(rootOrgId), RemoteDataHelper.getOrgPathObservable(rootOrgId), new Func2<Org, String, ItemTree>() {
            @Override
            public ItemTree call(Org org, String path) {

                if (org == null) {
                    return null;
                }

                ((IRoot) parent).setPath(path);
                // By this point the path is already stored on parent, which must implement IRoot
                // or the cast throws ClassCastException. When orgs may be shown under orgs, the
                // org is converted with orgItemTreeClass; otherwise the same org is converted with
                // NotOrgItemTreeClass.
                if (showOrgUnderOrg) {

                    // The root org id path is recorded only when setRootIdPath is true. It is the
                    // first relation's node path with the org id appended as text and no separator
                    // added, so a relation path "1,2," and org id 3 give "1,2,3". With no
                    // relations the config value is left as it was.
                    if (setRootIdPath) {
                        List<? extends OrgRelation> orgRelations = org.getOrgRelation();
                        if (!CollectionUtils.isEmpty(orgRelations)) {
                            config.setRootOrgIdPath(orgRelations.get(0).getNodePath()
                                    + String.valueOf(org.getOrgId()));
                        }
                    }

                    return ConvertHelper.orgToItemTree(org, parent, orgItemTreeClass);
                } else {
                    return ConvertHelper.orgToItemTree(org, parent, NotOrgItemTreeClass);
                }
            }
        }).toList();
    }

    public static Observable<List<ItemTree>> getRootNodeData(final SelectorParamConfig config, long rootNodeId, final ItemTreeNode parent,
                                                             final Class<? extends ItemTree<Node>> nodeItemTreeClass) {
        // The root node is fetched with org id 0 and its own id. Its org is then looked up to
        // build the config's root node id path, and only after that is the display path computed
        // and stored on parent.
        return RemoteDataHelper.getNodeInfo(0, rootNodeId)
                .flatMap(new Func1<Node, Observable<ItemTree>>() {
                    @Override
                    public Observable<ItemTree> call(final Node node) {
                        // Captured once because it feeds both the config id path and the display
                        // path lookup below.
                        final String nodePath = node.getNodePath();
                        return RemoteDataHelper.getOrgInfo(node.getOrgId())
                                .map(new Func1<Org, ItemTree>() {
                                    @Override
                                    public ItemTree call(Org org) {
                                        // This map is there for its side effect on config. The
                                        // relation node path, the node path and the node id are
                                        // concatenated unchanged, e.g. "1," + "5," + 9 gives
                                        // "1,5,9". The step returns null, and the following
                                        // flatMap ignores that value, so the chain only guarantees
                                        // the config is written before the path lookup starts.
                                        if (org != null) {
                                            List<? extends OrgRelation> orgRelations = org.getOrgRelation();
                                            if (!CollectionUtils.isEmpty(orgRelations)) {
                                                config.setRootNodeIdPath(
                                                        orgRelations.get(0).getNodePath()
                                                        + nodePath
                                                        + node.getNodeId());
                                            }
                                        }
                                        return null;
                                    }
                                })
                                .flatMap(new Func1<Object, Observable<ItemTree>>() {
                                    @Override
                                    public Observable<ItemTree> call(Object ignore) {

                                        // Builds the display path from the node's ancestor ids
                                        // without appending the node's own name. The node item is
                                        // created only after that path has been stored on parent.
                                        return getPathUnderNode(nodePath, node.getOrgId(), node.getNodeName(), false)
                                                .map(new Func1<String, ItemTree>() {
                                                    @Override
                                                    public ItemTree call(String path) {
                                                        ((IRoot) parent).setPath(path);
                                                        return ConvertHelper.nodeToItemTree(node, parent, nodeItemTreeClass);
                                                    }
                                                });
                                    }
                                });
                    }
                }).toList();
    }

    /**
     * 获取节点下的 节点和用户
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderNode(long orgId, long parentNodeId,
                                                                   List<Map<String, String>> userExtensionItemKeyValueCollections,
                                                                   Func2<List<Node>, List<User>, List<ItemTree>> convert) {

        // zip subscribes to both queries and calls convert once both have emitted. Users are
        // limited to a first page of 31 from offset 0, and the extension key/value collections are
        // forwarded to the user query.
        return Observable.zip(RemoteDataHelper.getChildNodeInfos(orgId, parentNodeId),
                RemoteDataHelper.getUserInfos(orgId, parentNodeId, 0, 31, userExtensionItemKeyValueCollections),
                convert);
    }

    /**
     * 获取节点下的 节点信息
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderNode(long orgId, long parentNodeId, Func1<List<Node>, List<ItemTree>> convert) {
        // Node-only variant: no user request is made, and convert sees just the child node list.
        return RemoteDataHelper.getChildNodeInfos(orgId, parentNodeId)
                .map(convert);
    }

    /**
     * 获取组织下的 组织、节点和用户
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrg(long orgId, boolean showUser,
                                                                  List<Map<String, String>> userExtensionItemKeyValueCollections,
                                                                  Func3<List<Org>, List<Node>, List<User>, List<ItemTree>> convert) {

        // When showUser is false, an empty user list is emitted through Observable.just, so zip
        // still gets three sources and convert is still called. Otherwise users come in a first
        // page of 31 from offset 0. Nodes are always queried under parent node id 0.
        return Observable.zip(
                RemoteDataHelper.getChildOrgInfos(orgId),
                RemoteDataHelper.getChildNodeInfos(orgId, 0),
                showUser ? RemoteDataHelper.getUserInfos(orgId, 0, 0, 31, userExtensionItemKeyValueCollections)
                        : Observable.just((List<User>) new ArrayList<User>()),
                convert);
    }

    /**
     * 获取组织下的 组织和节点
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrg(long orgId, Func2<List<Org>, List<Node>, List<ItemTree>> convert) {
        // Child orgs and the org's top-level nodes (parent node 0) are zipped into a single
        // convert call; no users are requested.
        return Observable.zip(RemoteDataHelper.getChildOrgInfos(orgId), RemoteDataHelper.getChildNodeInfos(orgId, 0), convert);
    }

    /**
     * 获取某个公开组织下的公开组织，公开节点。
     *
     * @param orgId
     * @param convert
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenPublicOrg(long orgId, Func2<List<Org>, List<Node>, List<ItemTree>> convert) {
        // Public counterpart of the two-source org overload: both the org query and the node query
        // are the public variants.
        return Observable.zip(RemoteDataHelper.getPublicChildOrgInfos(orgId), RemoteDataHelper.getChildPublicNodeInfos(orgId, 0), convert);
    }

    /**
     * 获取组织下的 组织
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrg(long parentOrgId, Func1<List<Org>, List<ItemTree>> convert) {
        // Only the child orgs of parentOrgId are fetched, then mapped by convert.
        return RemoteDataHelper.getChildOrgInfos(parentOrgId).map(convert);
    }

    /**
     * 获取组织下的 节点和用户
     *
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrgNotOrg(long orgId,
                                                                        List<Map<String, String>> userExtensionItemKeyValueCollections,
                                                                        Func2<List<Node>, List<User>, List<ItemTree>> convert) {
        // Nodes under parent node 0 of the org plus the first 31 users from offset 0, combined by
        // convert once both arrive.
        return Observable.zip(RemoteDataHelper.getChildNodeInfos(orgId, 0),
                RemoteDataHelper.getUserInfos(orgId, 0, 0, 31, userExtensionItemKeyValueCollections),
                convert);
    }

    /**
     * 获取组织下面的 节点。
     *
     * @param orgId
     * @param convert
     * @return
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrgNotOrg(long orgId,
                                                                        Func1<List<Node>, List<ItemTree>> convert) {
        // Top-level nodes of the org only; convert gets the node list directly.
        return RemoteDataHelper.getChildNodeInfos(orgId, 0)
                .map(convert);
    }

    /**
     * 根据历史记录加载根目录
     *
     * @param context
     * @param parent
     * @param orgItemTreeClass  组织转为TreeNode的类型
     * @param nodeItemTreeClass 节点转为TreeNode的类型
     * @param onCompleted
     */
    public static void loadRootByHistoryModuleWithOrgsAndNode(final SelectorContext context, final ItemTreeNode parent, final Class<? extends ItemTree<Org>> orgItemTreeClass,
                                                              final Class<? extends ItemTree<Node>> nodeItemTreeClass, final Action1<List<ItemTree>> onCompleted) {
        // The dialog is shown on the calling thread before the pipeline is subscribed; the shared
        // observer dismisses it on a result or an error.
        context.showLoadingDialog();
        // Org history and node history are zipped together. A null or empty list on either side is
        // skipped, so the merged list holds orgs first and then nodes, and it is empty when both
        // sides are missing.
        Observable.zip(loadRootByHistoryModuleWithOrgsObservable(context, parent, orgItemTreeClass),
                loadRootByHistoryModuleWithNodesObservable(context, parent, nodeItemTreeClass),
                new Func2<List<ItemTree>, List<ItemTree>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<ItemTree> itemTreeList1, List<ItemTree> itemTreeList2) {
                        List<ItemTree> itemTreeList = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(itemTreeList1)) {
                            itemTreeList.addAll(itemTreeList1);
                        }
                        if (!CollectionUtils.isEmpty(itemTreeList2)) {
                            itemTreeList.addAll(itemTreeList2);
                        }
                        return itemTreeList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(context, onCompleted));
    }

    /**
     * 根据历史 获取用户
     *
     * @param context
     * @param itemTreeNode
     * @param clazz
     * @param onCompleted
     */
    public static void getUserHistoryItemTree(final SelectorContext context, final ItemTreeNode itemTreeNode,
                                              final Class<? extends ItemTree<User>> clazz, final Action1<List<ItemTree>> onCompleted) {
        // The loading dialog is shown before the history lookup starts; getLoadChildrenObserver
        // closes it.
        context.showLoadingDialog();
        // History ids read with type 1 are resolved as user ids through one batch user lookup,
        // then converted under itemTreeNode with clazz.
        LocalDataHelper.getHistoryDataIdsObservable(1)
                .flatMap(new Func1<List<Long>, Observable<List<User>>>() {
                    @Override
                    public Observable<List<User>> call(List<Long> userIds) {
                        return RemoteDataHelper.getUsersObservable(userIds);
                    }
                })
                .map(new Func1<List<User>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<User> users) {
                        return ConvertHelper.userListToItemTreeList(users, itemTreeNode, clazz);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(context, onCompleted));
    }

    /**
     * Emits a single null instead of querying when the id list is null or empty; otherwise it
     * resolves the ids through RemoteDataHelper.getUsersObservable.
     */
    private static Observable<List<User>> getUserIdsToUsersObservable(List<Long> longs, SelectorParamConfig config) {
        if (CollectionUtils.isEmpty(longs)) {
            return Observable.just(null);
        }


        return RemoteDataHelper.getUsersObservable(longs);

    }

    /**
     * 根据历史记录获取节点。
     *
     * @param context
     * @param parent
     * @param itemTreeClass
     * @param onCompleted
     */
    public static void loadRootByHistoryModuleWithNodes(final SelectorContext context, final ItemTreeNode parent,
                                                        final Class<? extends ItemTree<Node>> itemTreeClass, final Action1<List<ItemTree>> onCompleted) {
        // Runs the node-history pipeline on the io scheduler and delivers its one list to the main
        // thread through the shared observer.
        context.showLoadingDialog();
        loadRootByHistoryModuleWithNodesObservable(context, parent, itemTreeClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(context, onCompleted));
    }

    private static Observable<List<ItemTree>> loadRootByHistoryModuleWithNodesObservable(final SelectorContext context, final ItemTreeNode parent,
                                                                                         final Class<? extends ItemTree<Node>> itemTreeClass) {
        // History ids read with type 2 are resolved through the combined org-and-node lookup, and
        // only the node half of the result is kept.
        return LocalDataHelper
                .getHistoryDataIdsObservable(2)
                .flatMap(new Func1<List<Long>, Observable<List<Node>>>() {

                    @Override
                    public Observable<List<Node>> call(List<Long> longs) {
                        // A null or empty id list short-circuits to a single null, so conversion
                        // receives null and no remote call is made.
                        if (CollectionUtils.isEmpty(longs)) {
                            return Observable.just(null);
                        }
                        return RemoteDataHelper.getOrgAndNodesObservable(longs)
                                .map(new Func1<Pair<List<Org>, List<Node>>, List<Node>>() {
                                    @Override
                                    public List<Node> call(Pair<List<Org>, List<Node>> listListPair) {
                                        // A missing pair or an empty node list becomes null before
                                        // conversion, the same as the empty-history case above.
                                        if (listListPair == null || CollectionUtils.isEmpty(listListPair.second)) {
                                            return null;
                                        }
                                        return listListPair.second;
                                    }
                                });
                    }
                })
                .map(new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        return ConvertHelper.nodeListToItemTreeList(nodes, parent, itemTreeClass);
                    }
                });
    }

    /**
     * 只加载组织,根据历史记录
     *
     * @param context
     * @param parent
     * @param itemTreeClass
     * @param onCompleted
     */
    public static void loadRootByHistoryModuleWithOrgs(final SelectorContext context, final ItemTreeNode parent,
                                                       final Class<? extends ItemTree<Org>> itemTreeClass, final Action1<List<ItemTree>> onCompleted) {
        // Same scheduling and observer as the node variant, but fed by the org-history pipeline.
        context.showLoadingDialog();
        loadRootByHistoryModuleWithOrgsObservable(context, parent, itemTreeClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(context, onCompleted));
    }

    private static Observable<List<ItemTree>> loadRootByHistoryModuleWithOrgsObservable(final SelectorContext context, final ItemTreeNode parent,
                                                                                         final Class<? extends ItemTree<Org>> itemTreeClass) {
        // History ids read with type 3 are fetched as orgs in one call and converted under parent
        // with itemTreeClass.
        return LocalDataHelper.getHistoryDataIdsObservable(3)
                .flatMap(new Func1<List<Long>, Observable<List<Org>>>() {
                    @Override
                    public Observable<List<Org>> call(List<Long> longs) {
                        return RemoteDataHelper.getOrgsObservable(longs);
                    }
                })
                .map(new Func1<List<Org>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs) {
                        return ConvertHelper.orgListToItemTreeList(orgs, parent, itemTreeClass);
                    }
                });
    }

    /**
     * 加载自定义组，parent 的 id 为自定义组的id
     *
     * @param context
     * @param parent
     * @param onCompleted
     * @param convertUserIdsToUsers Func1<List<Long>, Observable<T>>
     * @param converUsersToTree     Func1<T, List<ItemTree>>
     * @param <T>
     */
    public static <T> void loadCustomGroup(final SelectorContext context, final ItemTreeNode parent,
                                           final Action1<List<ItemTree>> onCompleted,
                                           final Func1<List<Long>, Observable<T>> convertUserIdsToUsers,
                                           final Func1<T, List<ItemTree>> converUsersToTree) {
        // parent.getIdStr() is used as the custom group id. The caller's two functions first turn
        // the returned ids into some intermediate T, then turn T into tree items, so both the
        // lookup and the conversion are chosen by the caller.
        context.showLoadingDialog();
        RemoteDataHelper.getCustomGroupDataIds(parent.getIdStr())
                .flatMap(convertUserIdsToUsers)
                .map(converUsersToTree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(context, onCompleted));
    }

    /**
     * Shared observer for every void loader in this class. Both onNext and onError dismiss the
     * loading dialog that the calling loader showed, and onCompleted does nothing.
     */
    public static Observer<List<ItemTree>> getLoadChildrenObserver(final SelectorContext selectorContext, final Action1<List<ItemTree>> loadChildrenSuccessAction1) {
        return new Observer<List<ItemTree>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure is printed, the dialog is closed and a loading-failed toast goes out
                // through the context's sender; the success action is not called.
                e.printStackTrace();
                selectorContext.dismissLoadingDialog();
                selectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
            }

            @Override
            public void onNext(List<ItemTree> itemTrees) {
                // The dialog is dismissed before the success action runs, and each emitted list
                // triggers exactly one call of that action.
                selectorContext.dismissLoadingDialog();
                loadChildrenSuccessAction1.call(itemTrees);
            }
        };
    }

    /**
     * 搜索符合条件的用户，并加路径名作为父节点，而用户则放在路径名下面。
     *
     * @param selectorContext
     * @param root
     * @param searchContent
     * @param classNode
     * @param classLeaf
     * @return
     */
    public static Observable<List<ItemTree>> loadUserByConditions(final SelectorContext selectorContext, final ItemTreeNode root, final String keyWord, final String searchContent,
                                                                  final Class<? extends ItemTree<PathNode>> classNode,
                                                                  final Class<? extends ItemTree<User>> classLeaf) {

        // One container per call is shared by the de-duplicating map step and by collect, whose
        // initial-state factory returns this same instance, so both stages work on the same
        // entries.
        final FilterContainer<User> filterContainer = new FilterContainer();

        // The search scope comes from the config's root org id and the root org and node id paths
        // written by the root loaders, from a flag for whether a root id list is configured, and
        // from the data ranger's id paths.
        return RemoteDataHelper.searchUserByConditions(
                selectorContext.getSelectorParamConfig().getRootOrgId(),
                selectorContext.getSelectorParamConfig().getRootOrgIdPath(),
                selectorContext.getSelectorParamConfig().getRootNodeIdPath(),
                keyWord,
                searchContent,
                !CollectionUtils.isEmpty(selectorContext.getSelectorParamConfig().getRootIdList()),
                selectorContext.getDataRanger().getIdPathList()
        ).flatMap(new Func1<List<User>, Observable<User>>() {
            @Override
            public Observable<User> call(List<User> users) {

                if (CollectionUtils.isEmpty(users)) {
                    Observable.just(null);
                }

                // Each user is emitted on its own so that a path lookup can run per user.
                return Observable.from(users);
            }
        }).map(new Func1<User, User>() {
            @Override
            public User call(User user) {
                // Users are keyed by node id, or by org id when the node id is 0. When add reports
                // true for that key the user is replaced by null; later steps pass the null along
                // and collect ignores it.
                return filterContainer.add(user.getNodeId() == 0 ? user.getOrgId() : user.getNodeId(), user) ? null : user;
            }
        }).flatMap(new Func1<User, Observable<Pair<String, User>>>() {
            @Override
            public Observable<Pair<String, User>> call(final User user) {

                // A null coming from the de-duplication step becomes a single null pair, which
                // collect then skips.
                if (user == null) {
                    return Observable.just(null);
                }

                // A user attached directly to an org (node id 0) gets the org path plus the org
                // name: path "Root/East" and org "Sales" give "Root/East/Sales", while an empty
                // org path leaves just "Sales".
                if (user.getNodeId() == 0) {
                    return RemoteDataHelper.getOrgPathObservable(user.getOrgId()).map(new Func1<String, String>() {
                        @Override
                        public String call(String ret) {

                            if (TextUtils.isEmpty(ret)) {
                                return user.getOrgName();
                            }

                            return ret + "/" + user.getOrgName();
                        }
                    }).map(new Func1<String, Pair<String, User>>() {
                        @Override
                        public Pair<String, User> call(String ret) {
                            return Pair.create(ret, user);
                        }
                    });
                }

                // A user inside a node gets the org path, the names along the node path and then
                // the node name appended, because addNodeNameToLast is true here.
                return getPathUnderNode(user.getNodePath(), user.getOrgId(), user.getNodeName(), true)
                        .map(new Func1<String, Pair<String, User>>() {
                            @Override
                            public Pair<String, User> call(String ret) {
                                return Pair.create(ret, user);
                            }
                        });
            }
        }).collect(new Func0<FilterContainer<User>>() {
            // Returns the shared container rather than a new one, so collect adds to the entries
            // seen during de-duplication.
            @Override
            public FilterContainer<User> call() {
                return filterContainer;
            }
        }, new Action2<FilterContainer<User>, Pair<String, User>>() {
            @Override
            public void call(FilterContainer<User> items, Pair<String, User> item) {

                // Null items are skipped; any other user is stored under its display path with the
                // same node-or-org key used during de-duplication.
                if (item == null) {
                    return;
                }

                filterContainer.add(item.second.getNodeId() == 0 ? item.second.getOrgId() : item.second.getNodeId(), item.first, item.second);
            }
        }).map(new Func1<FilterContainer<User>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(FilterContainer<User> items) {
                List<ItemTree> ret = new ArrayList<>();
                // Each distinct display path becomes one PathNode group item under root, created
                // with id -1, and its users become that group's children. A group whose users
                // convert to nothing is left without children.
                for (Map.Entry<String, List<User>> entry : items.getListMap().entrySet()) {

                    String path = entry.getKey();
                    PathNode pathNode = new PathNode(path, -1);
                    ItemTreeNode nodePath = (ItemTreeNode) ConvertHelper.pathNodeToItemTree(pathNode, root, classNode);
                    ret.add(nodePath);


                    List<ItemTree> users = ConvertHelper.userListToItemTreeList(entry.getValue(), nodePath, classLeaf);
                    if (!CollectionUtils.isEmpty(users)) {
                        nodePath.setChildren(users);
                    }
                }

                // Groups are sorted by their display name before the list is returned.
                sort(ret);

                return ret;
            }
        });
    }

    /**
     * 按名字排序
     *
     * @param ret
     */
    private static void sort(List<ItemTree> ret) {
        // Sorts in place by String.compareTo on getName, which is case-sensitive and compares
        // UTF-16 code units. Any pair involving a null item or a null name is treated as equal.
        Collections.sort(ret, new Comparator<ItemTree>() {
            @Override
            public int compare(ItemTree o1, ItemTree o2) {
                if (o1 == null || o1.getName() == null || o2 == null || o2.getName() == null) {
                    return 0;
                }

                return o1.getName().compareTo(o2.getName());
            }
        });
    }

    /**
     * 搜索符合关键字的组织，并加路径名作为父节点，而节点则放在路径名下面。
     *
     * @param selectorContext
     * @param root
     * @param keyWord
     * @param classNode
     * @param orgClassLeaf
     * @param nodeClassLeaf
     * @return
     */
    public static Observable<List<ItemTree>> loadOrgAndNodeByConditions(final SelectorContext selectorContext, final ItemTreeNode root, String keyWord,
                                                                        final Class<? extends ItemTree<PathNode>> classNode,
                                                                        final Class<? extends ItemTree<Org>> orgClassLeaf,
                                                                        final Class<? extends ItemTree<Node>> nodeClassLeaf,
                                                                        final boolean onlyNode,
                                                                        final boolean onlyOrg) {

        // Shared by de-duplication and collect, as in loadUserByConditions, but it keeps orgs and
        // nodes in separate path maps.
        final OrgAndNodeFilterContainer filterContainer = new OrgAndNodeFilterContainer();

        return RemoteDataHelper.searchOrgAndNodeByConditions(
                selectorContext.getSelectorParamConfig().getRootOrgId(),
                selectorContext.getSelectorParamConfig().getRootOrgIdPath(),
                selectorContext.getSelectorParamConfig().getRootNodeIdPath(),
                keyWord,
                !CollectionUtils.isEmpty(selectorContext.getSelectorParamConfig().getRootIdList()),
                selectorContext.getDataRanger().getIdPathList()
        ).flatMap(new Func1<Pair<List<Org>, List<Node>>, Observable<?>>() {
            @Override
            public Observable<?> call(Pair<List<Org>, List<Node>> pair) {

                // A missing search result emits a single null.
                if (pair == null) {
                    return Observable.just(null);
                }

                // concat emits orgs before nodes. onlyNode swaps the org stream for one null and
                // onlyOrg swaps the node stream for one null; an empty list on either side is
                // handled the same way.
                return Observable.concat(
                        onlyNode || CollectionUtils.isEmpty(pair.first) ? Observable.just(null) : Observable.from(pair.first),
                        onlyOrg || CollectionUtils.isEmpty(pair.second) ? Observable.just(null) : Observable.from(pair.second));
            }
        }).flatMap(new Func1<Object, Observable<Pair<String, Object>>>() {
            @Override
            public Observable<Pair<String, Object>> call(Object o) {

                // A node takes the path of its ancestors without its own name. An empty resulting
                // path maps the node to null, and collect later drops it.
                if (o instanceof Node) {

                    final Node node = (Node) o;

                    if (filterContainer.add(node)) {
                        return null;
                    }

                    return getPathUnderNode(node.getNodePath(), node.getOrgId(), node.getNodeName(), false)
                            .map(new Func1<String, Pair<String, Object>>() {
                                @Override
                                public Pair<String, Object> call(String ret) {

                                    if (TextUtils.isEmpty(ret)) {
                                        return null;
                                    }

                                    return Pair.create(ret, o);
                                }
                            });

                } else if (o instanceof Org) {

                    final Org org = (Org) o;

                    if (filterContainer.add(org)) {
                        return null;
                    }

                    // An org uses the org path service directly. Its path is kept even when empty,
                    // which later places the org straight under root.
                    return RemoteDataHelper.getOrgPathObservable(org.getOrgId())
                            .map(new Func1<String, Pair<String, Object>>() {
                                @Override
                                public Pair<String, Object> call(String ret) {
                                    return Pair.create(ret, o);
                                }
                            });
                } else {
                    return null;
                }
            }

        }).collect(new Func0<OrgAndNodeFilterContainer>() {
            @Override
            public OrgAndNodeFilterContainer call() {
                return filterContainer;
            }
        }, new Action2<OrgAndNodeFilterContainer, Pair<String, Object>>() {
            @Override
            public void call(OrgAndNodeFilterContainer filterContainer, Pair<String, Object> item) {

                // Null items are skipped. Orgs and nodes are filed under their display path in the
                // container's separate maps.
                if (item == null) {
                    return;
                }

                if (item.second instanceof Node) {
                    filterContainer.add(item.first, (Node) item.second);
                }

                if (item.second instanceof Org) {
                    filterContainer.add(item.first, (Org) item.second);
                }
            }
        }).map(new Func1<OrgAndNodeFilterContainer, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(OrgAndNodeFilterContainer filterContainer) {
                List<ItemTree> ret = new ArrayList<>();
                Map<String, List<Org>> listMapOrg = filterContainer.getOrgListMap();
                Map<String, List<Node>> listMapNode = filterContainer.getNodeListMap();
                Map<String, List<Object>> tempMap = new HashMap<>();

                // Org and node lists are merged by path key. If one path holds both orgs and
                // nodes, both stay under that path, orgs first.
                Map<String, List<?>> targetMap = new HashMap<>();
                targetMap.putAll(listMapOrg);
                for (Map.Entry<String, List<Node>> nodeEntry : listMapNode.entrySet()) {
                    List<?> orgList = targetMap.get(nodeEntry.getKey());
                    if (orgList == null) {
                        targetMap.put(nodeEntry.getKey(), nodeEntry.getValue());
                    } else {
                        List<Object> merged = new ArrayList<Object>(orgList);
                        merged.addAll(nodeEntry.getValue());
                        targetMap.put(nodeEntry.getKey(), merged);
                    }
                }

                // A path-keyed entry with an empty path is converted as orgs attached directly to
                // root. Every other path becomes a PathNode group whose children are built in list
                // order, so orgs come before nodes when both share a path.
                for (Map.Entry<String, List<?>> entity : targetMap.entrySet()) {
                    String path = entity.getKey();
                    //直接放入到root中的情况

                    if (TextUtils.isEmpty(path)) {
                        List<ItemTree> tempReturn = ConvertHelper.orgListToItemTreeList((List<Org>) (List<?>) entity.getValue(), root, orgClassLeaf);
                        if (!CollectionUtils.isEmpty(tempReturn)) {
                            ret.addAll(tempReturn);
                        }

                    } else {

                        PathNode pathNode = new PathNode(path, -1);
                        ItemTreeNode nodePath = (ItemTreeNode) ConvertHelper.pathNodeToItemTree(pathNode, root, classNode);
                        nodePath.setCheckedStateByExternal(4, false, false);
                        ret.add(nodePath);

                        List<ItemTree> itemTreeList = new ArrayList<>();
                        for (Object temp : entity.getValue()) {
                            if (temp instanceof Org) {
                                itemTreeList.add(ConvertHelper.orgToItemTree((Org) temp, nodePath, orgClassLeaf));
                            } else if (temp instanceof Node) {
                                itemTreeList.add(ConvertHelper.nodeToItemTree((Node) temp, nodePath, nodeClassLeaf));
                            } else {
                                // Only Org and Node values are expected in the merged lists;
                                // anything else ends the whole stream with an
                                // IllegalArgumentException passed to onError.
                                throw new IllegalArgumentException("不支持的类型");
                            }
                        }

                        if (itemTreeList.size() > 0) {
                            nodePath.setChildren(itemTreeList);
                        }
                    }
                }

                // Top-level items, both groups and orgs placed directly under root, are ordered by
                // name.
                sort(ret);

                return ret;
            }
        });
    }

    /**
     * 根据ORG ID和 节点 Id，取得关系路径。
     *
     * @param nodePath
     * @return
     */
    private static Observable<String> getPathUnderNode(String nodePath, long orgId, final String nodeName, final boolean addNodeNameToLast) {

        // The node path is a comma-separated list of ids, and each segment is parsed with
        // Long.valueOf, so a blank or non-numeric segment throws NumberFormatException.
        String[] nodes = nodePath.split(",");

        if (nodes.length == 0) {
            return Observable.error(new IllegalAccessError("路径信息错误！"));
        }

        List<Long> ids = new ArrayList<>();
        for (String node : nodes) {
            ids.add(Long.valueOf(node));
        }

        if (ids.size() == 0) {
            return Observable.error(new IllegalAccessError("路径信息错误！"));
        }

        // Trace: nodePath "10,20", orgId 10, nodeName "Team". Id 10 equals orgId and resolves to
        // the org name "East"; id 20 resolves to the node name "Dept", giving "East/Dept", or
        // "East/Dept/Team" with addNodeNameToLast. With org path "Root" the result is
        // "Root/East/Dept/Team". An empty node part is replaced by nodeName.
        return Observable.zip(RemoteDataHelper.getOrgPathObservable(orgId),
                getNodePathObservable(orgId, ids)
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String ret) {
                                if (TextUtils.isEmpty(ret)) {
                                    return nodeName;
                                }

                                return addNodeNameToLast ? ret + "/" + nodeName : ret;
                            }
                        }),
                new Func2<String, String, String>() {
                    @Override
                    public String call(String orgName, String nodeName) {
                        // The org path comes first, a slash is added only when that path is
                        // non-empty, and then the node part follows.
                        StringBuilder result = new StringBuilder(orgName);
                        if (result.length() != 0) {
                            result.append("/");
                        }
                        result.append(nodeName);
                        return result.toString();
                    }
                });

    }

    /**
     * 批量获取节点名称信息
     *
     * @param orgId
     * @param nodeIds
     * @return String 对应每个ID的名称，用"/"连接起来
     */
    public static Observable<String> getNodePathObservable(final long orgId, List<Long> nodeIds) {
        // Each id equal to orgId is resolved to the org's name; every other id is looked up as a
        // node inside that org. A missing record adds an empty name, so with the middle of three
        // records missing the result reads "A//C".
        return Observable.from(nodeIds).flatMap(new Func1<Long, Observable<String>>() {

            @Override
            public Observable<String> call(Long aLong) {
                if (aLong == orgId) {
                    return RemoteDataHelper
                            .getOrgInfo(orgId).map(new Func1<Org, String>() {
                                @Override
                                public String call(Org org) {
                                    if (org == null) {
                                        return "";
                                    }

                                    return org.getOrgName();
                                }

                            });
                }

                return RemoteDataHelper
                        .getNodeInfo(orgId, aLong).map(new Func1<Node, String>() {
                            @Override
                            public String call(Node node) {
                                if (node == null) {
                                    return "";
                                }
                                return node.getNodeName();
                            }
                        });
            }
        }).collect(new Func0<StringBuilder>() {
            @Override
            public StringBuilder call() {
                return new StringBuilder();
            }
        }, new Action2<StringBuilder, String>() {
            @Override
            public void call(StringBuilder stringBuilder, String s) {
                // Every name is followed by a slash, and the trailing slash is removed at the end,
                // so "A/" and "B/" become "A/B"; an empty id list gives an empty string.
                stringBuilder.append(s);
                stringBuilder.append("/");
            }
        }).map(new Func1<StringBuilder, String>() {
            @Override
            public String call(StringBuilder stringBuilder) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                return stringBuilder.toString();
            }
        });
    }


    /**
     * 获取组织数据。
     *
     * @param context
     * @param parent
     * @param classProvider
     * @param selectorDataLoadedAction
     */
    public static void loadInstitutionRootData(final SelectorContext context, final ItemTreeNode parent, final InstitutionDataItemTreeClassProvider classProvider,
                                               final Action1<List<ItemTree>> selectorDataLoadedAction) {
        // Same as the filtering overload, with no post-filter.
        loadInstitutionRootData(context, parent, classProvider, null, selectorDataLoadedAction);
    }

    /**
     * 获取组织数据，可以进行筛选。
     *
     * @param context
     * @param parent
     * @param classProvider
     * @param postFilter               过滤方法，不为空时会调用此方法。
     * @param selectorDataLoadedAction
     */
    public static void loadInstitutionRootData(final SelectorContext context, final ItemTreeNode parent, final InstitutionDataItemTreeClassProvider classProvider,
                                               Func1<List<ItemTree>, Observable<List<ItemTree>>> postFilter,
                                               final Action1<List<ItemTree>> selectorDataLoadedAction) {
        // The loading dialog is shown before the root source is chosen.
        context.showLoadingDialog();
        SelectorParamConfig config = context.getSelectorParamConfig();
        long orgId = config.getRootOrgId();
        Observable<List<ItemTree>> ob = null;
        // The root source is chosen in a fixed order: public mode first, then a positive root org
        // id, then a positive root node id, then a non-empty root id list, and otherwise the
        // top-level orgs under id 0.
        if (config.isPublic()) {
            ob = LoadDataHelper.getChildrenPublicOrgOnly(0, new Func1<List<Org>, List<ItemTree>>() {
                @Override
                public List<ItemTree> call(List<Org> orgs) {
                    CommonMethodHelper.filterDefaultOrg(orgs);
                    return ConvertHelper.orgListToItemTreeList(orgs, parent, classProvider.getOrgItemTreeClass());
                }
            });
        } else if (orgId > 0) {
            // setRootIdPath is true here, so the config's root org id path is rewritten from the
            // loaded org, and the search methods read that value later.
            ob = LoadDataHelper.getRootOrgData(context.getSelectorParamConfig(), orgId, parent, config.isShowOrgUnderOrg(), true,
                    classProvider.getOrgItemTreeClass(), classProvider.getNotOrgItemTreeClass());
        } else if (config.getRootNodeId() > 0) {
            ob = LoadDataHelper.getRootNodeData(config, config.getRootNodeId(), parent, classProvider.getNodeItemTreeClass());
        } else if (!CollectionUtils.isEmpty(config.getRootIdList())) {
            // With a root id list, the top-level orgs go through filterDefaultOrg and are then
            // converted by convertOrgList, which receives the data ranger and both the parent-org
            // and org item classes.
            ob = LoadDataHelper.getChildrenUnderOrg(0, new Func1<List<Org>, List<ItemTree>>() {
                @Override
                public List<ItemTree> call(List<Org> orgs) {
                    CommonMethodHelper.filterDefaultOrg(orgs);
                    List<ItemTree> ret = new ArrayList<>();
                    CommonMethodHelper.convertOrgList(ret, parent, orgs, context.getDataRanger(),
                            classProvider.getParentOrgItemTreeClass(), classProvider.getOrgItemTreeClass());
                    return ret;
                }
            });
        } else {
            ob = LoadDataHelper.getChildrenUnderRootWithInst(parent, classProvider.getOrgItemTreeClass());
        }

        // postFilter may replace the loaded list with another asynchronous result; it becomes part
        // of the same io-scheduled chain before delivery.
        if (postFilter != null) {
            ob = ob.flatMap(postFilter);
        }

        ob
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadDataHelper.getLoadChildrenObserver(context, selectorDataLoadedAction));
    }

    /**
     * 获取自己所属组织的根数据。
     *
     * @param context
     * @param parent
     * @param itemTreeClass
     * @param selectorDataLoadedAction
     */
    public static void loadMyOrgRootData(final SelectorContext context, final ItemTreeNode parent, final Class<? extends ItemTree<Org>> itemTreeClass,
                                         final Class<? extends ItemTree<Org>> NotItemTreeClass,
                                         final Action1<List<ItemTree>> selectorDataLoadedAction) {
        // The config is captured here because the flatMap below reads it once the current user's
        // info arrives.
        final SelectorParamConfig config = context.getSelectorParamConfig();
        context.showLoadingDialog();
        RemoteDataHelper.getOrgCurrentUserInfoObservable()
                .flatMap(new Func1<CurrentUserInfo, Observable<List<ItemTree>>>() {
                    @Override
                    public Observable<List<ItemTree>> call(CurrentUserInfo currentUserInfo) {

                        // The current user's org becomes the root. setRootIdPath is false, so the
                        // config's root org id path keeps its earlier value.
                        return LoadDataHelper.getRootOrgData(config, currentUserInfo.getOrgId(), parent, config.isShowOrgUnderOrg(), false,
                                itemTreeClass, NotItemTreeClass);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(context, selectorDataLoadedAction));
    }

    /**
     * 搜索人员
     *
     * @param searchContent
     * @param start
     * @param selectorContext
     * @param item
     * @param clazz
     * @return
     */
    public static Observable<List<ItemTree>> searchUsers(String searchContent, final int start, final SelectorContext selectorContext,
                                                          final ItemTreeNode item, final Class<? extends ItemTree<User>> clazz) {
        // Searches users in pages of 15 starting at start, scoped by the config's root ids and
        // paths and by the data ranger, and requests the configured user extension info.
        SelectorParamConfig config = selectorContext.getSelectorParamConfig();
        return RemoteDataHelper.searchUserWithinInst(searchContent,
                start,
                15,
                config.getRootOrgId(),
                config.getRootOrgIdPath(),
                config.getRootNodeIdPath(),
                !CollectionUtils.isEmpty(config.getRootIdList()),
                selectorContext.getDataRanger().getIdPathList(),
                config.getUserExtInfoList()
        ).map(new Func1<List<User>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<User> user) {
                return ConvertHelper.userListToItemTreeList(user, item, clazz);
            }
        });
    }

    /**
     * 加载更多人员。
     *
     * @param orgId
     * @param nodeId
     * @param start
     * @param count
     * @param selectorContext
     * @param item
     * @param clazz
     * @return
     */
    public static Observable<List<ItemTree>> loadMore(long orgId, long nodeId, int start, int count, SelectorContext selectorContext,
                                                       final ItemTreeNode item, final Class<? extends ItemTree<User>> clazz) {
        // Fetches one page of users for the given org and node, using the caller's start and count
        // together with the configured extension info.
        return RemoteDataHelper.getUserInfos(orgId,
                nodeId,
                start,
                count,
                selectorContext.getSelectorParamConfig().getUserExtInfoList()
        ).map(new Func1<List<User>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<User> user) {
                return ConvertHelper.userListToItemTreeList(user, item, clazz);
            }
        });
    }

    /**
     * 搜索组织和节点
     *
     * @param key
     * @param pageIndex
     * @param selectorContext
     * @param item
     * @param classOrg
     * @param classNode
     * @return
     */
    public static Observable<List<ItemTree>> searchOrgsAndNodes(String key, int pageIndex, final SelectorContext selectorContext, final ItemTreeNode item,
                                                                 final Class<? extends ItemTree<Org>> classOrg,
                                                                 final Class<? extends ItemTree<Node>> classNode) {
        // Searches in pages of 15 identified by pageIndex. The config is captured so that
        // isOnlyNode can be read when results arrive.
        final SelectorParamConfig config = selectorContext.getSelectorParamConfig();
        return RemoteDataHelper.searchOrgAndNodeWithinInst(key,
                pageIndex,
                15,
                config.getRootOrgId(),
                config.getRootOrgIdPath(),
                config.getRootNodeIdPath(),
                !CollectionUtils.isEmpty(config.getRootIdList()),
                selectorContext.getDataRanger().getIdPathList())
                .map(new Func1<Pair<List<Org>, List<Node>>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(Pair<List<Org>, List<Node>> listListPair) {

                        // A null search result yields null instead of an empty list.
                        if (listListPair == null) {
                            return null;
                        }

                        List<ItemTree> result = new ArrayList<>();

                        // Orgs are added first unless only nodes are wanted; nodes are always
                        // appended afterwards.
                        if (!config.isOnlyNode()) {
                            List<ItemTree> orgItemTree = ConvertHelper.orgListToItemTreeList(listListPair.first, item, classOrg);
                            if (!CollectionUtils.isEmpty(orgItemTree)) {
                                result.addAll(orgItemTree);
                            }
                        }

                        Map<Long, String> idPathMaps = new HashMap<>();

                        if (!CollectionUtils.isEmpty(listListPair.second)) {

                            // For every node, the comma-separated path is parsed into ids and
                            // stored at the same index as the node, even when it is empty, so
                            // idPathList.get(i) always belongs to listListPair.second.get(i).
                            // nodeIds collects each distinct id once for a single batch lookup.
                            List<List<Long>> idPathList = new ArrayList<>();
                            List<Long> nodeIds = new ArrayList<>();
                            for (Node node : listListPair.second) {
                                List<Long> orgAndNodeIdPaths = new ArrayList<>();
                                if (!TextUtils.isEmpty(node.getNodePath())) {
                                    String[] nodePaths = node.getNodePath().split(",");
                                    for (String nodePath : nodePaths) {
                                        if (!TextUtils.isEmpty(nodePath)) {
                                            long nodeId = Long.parseLong(nodePath);
                                            orgAndNodeIdPaths.add(nodeId);
                                            if (!nodeIds.contains(nodeId)) {
                                                nodeIds.add(nodeId);
                                            }
                                        }
                                    }
                                }
                                idPathList.add(orgAndNodeIdPaths);
                            }

                            Map<Long, Object> idPathDatas = new HashMap<>();
                            // The batch lookup is a blocking call inside map, and ids that resolve
                            // to an org or a node go into one map keyed by id. An SDK failure is
                            // logged and rethrown as IllegalArgumentException, which ends the
                            // stream with an error.
                            try {
                                Pair<List<Org>, List<Node>> lists = RemoteDataHelper.getOrgAndNodes(nodeIds);
                                if (lists != null) {
                                    if (lists.first != null) {
                                        for (Org org : lists.first) {
                                            idPathDatas.put(org.getOrgId(), org);
                                        }
                                    }

                                    if (lists.second != null) {
                                        for (Node node : lists.second) {
                                            idPathDatas.put(node.getNodeId(), node);
                                        }
                                    }
                                }
                            } catch (NdUcSdkException e) {
                                Logger.w(TAG, "获取节点信息失败！");
                                throw new IllegalArgumentException(e);
                            }

                            // Each node's path is built from its ids in order. An org adds its
                            // name with no separator and a node adds a slash and its name, so id 5
                            // (org "East") followed by id 7 (node "Sales") gives "East/Sales".
                            // Unresolved ids add nothing.
                            for (int i = 0; i < idPathList.size(); i++) {
                                String path = "";
                                for (Long nodeId : idPathList.get(i)) {
                                    Object o = idPathDatas.get(nodeId);
                                    if (o instanceof Org) {
                                        path += ((Org) o).getOrgName();
                                    }

                                    if (o instanceof Node) {
                                        path += "/" + ((Node) o).getNodeName();
                                    }
                                }
                                // The finished path is stored under the node's id for the lookup
                                // after conversion.
                                idPathMaps.put(listListPair.second.get(i).getNodeId(), path);
                            }


                        }

                        List<ItemTree> tempReturn = ConvertHelper.nodeListToItemTreeList(listListPair.second, item, classNode);

                        if (!CollectionUtils.isEmpty(tempReturn)) {
                            for (ItemTree temp : tempReturn) {
                                // Each node item gets the path found for its id; an id with no
                                // entry gets null.
                                temp.setPath(idPathMaps.get(temp.getId()));
                            }

                            result.addAll(tempReturn);
                        }

                        return result;
                    }
                });
    }

    public static Observable<List<ItemTree>> searchOrg(String key, int start,
                                                        final SelectorContext selectorContext, final ItemTreeNode item,
                                                        final Class<? extends ItemTree<Org>> clazz) {
        // Region codes from the current address selection narrow the org search, together with the
        // root scope and the show-disabled-org setting. Results come in pages of 15 from start.
        AddressSelected addressSelected = selectorContext.getAddressSelected();
        return RemoteDataHelper.searchOrgWithinInst(key,
                start,
                15,
                selectorContext.getSelectorParamConfig().getRootOrgId(),
                selectorContext.getSelectorParamConfig().getRootNodeIdPath(),
                !CollectionUtils.isEmpty(selectorContext.getSelectorParamConfig().getRootIdList()),
                selectorContext.getDataRanger().getIdPathList(),
                selectorContext.getSelectorParamConfig().isShowDisabledOrg(),
                addressSelected.getLevelProvinceCode(),
                addressSelected.getLevelCityCode(),
                addressSelected.getLevelCountyCode()
        ).map(new Func1<List<Org>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs) {

                // A null or empty result gives null rather than an empty list.
                if (CollectionUtils.isEmpty(orgs)) {
                    return null;
                }

                return ConvertHelper.orgListToItemTreeList(orgs, item, clazz);
            }
        });
    }

}

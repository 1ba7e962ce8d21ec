/*
 * Builds a menu of manual test actions that exercise the NdUc org manager lookups for users,
 * nodes, orgs and mixed org/node sets. Most groups come in three modes: memory only on the calling
 * thread, forced network, and default options. Each action sends a StartActivityMldHandler event
 * to open a selector page with request code 11, then reads ids or a serialized bean from the
 * result Bundle. Network and default lookups run inside an RxJava Observable on Schedulers.io and
 * close the loading dialog on the main thread. Every lookup is timed with getTime and its outcome
 * is written with printlnLog.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Its only collaborators are members inherited from SettingCommonViewModel (addAction,
 * getMldController, printlnLog, showLoadingDialog, dismissLoadingDialog) and the NdUc SDK. Apart
 * from the TAG constant it keeps no fields, so all per-action data lives in local variables
 * captured by the anonymous listener and Observable classes.
 */
public class TestNdUcSdkViewModel extends SettingCommonViewModel {
    /**
     * getSimpleName yields "TestNdUcSdkViewModel", so the value follows the class name if the
     * class is renamed.
     */
    private static final String TAG = TestNdUcSdkViewModel.class.getSimpleName();

    /**
     * Reports ContainerFragment as the fragment class to pair with this view model. The wildcard
     * return type only admits BaseMvvmFragment subclasses whose view model extends BaseViewModel.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * All actions are handed to addAction during construction, so no further setup call is needed
     * after creating the instance. Each new instance registers the whole set again for itself.
     */
    public TestNdUcSdkViewModel() {
        initButton();
    }

    /**
     * Registers the groups in a fixed sequence: user, node, org, org-and-node, then mixed.
     * caseOfOrg is declared near the end of the file but is still called third. Moving a line here
     * changes the order in which addAction receives the actions.
     */
    private void initButton() {
        caseOfUser();
        caseOfNode();
        caseOfOrg();
        caseOfOrgAndNodes();
        caseOfMixType();
    }

    /**
     * Adds three actions around the multi org-or-node selector. Node ids and org ids are merged
     * into one list and passed to getOrgInfosAndNodeInfos, which answers with a Pair whose first
     * list holds Org beans and whose second holds Node beans.
     */
    private void caseOfOrgAndNodes() {
        // Memory-mode variant. The lookup runs directly inside onResult, with no Observable and no
        // loading dialog, so it runs on whatever thread delivers the selector result.
        addAction("多组织节点  主线程获取内存缓存数据", new Action0() {
            @Override
            public void call() {
                // The OnResultListener passed to goPageForResult is the only route back from the
                // selector. All parsing, logging and lookup for this action happen inside its
                // onResult.
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                // The request code and result code arguments (i, i1) are never
                                // checked. Any callback with a non-null bundle goes ahead, and a
                                // null bundle skips the whole action, including all logging.
                                if (bundle != null) {
                                    // Bundle.getLongArray returns null when the key is missing,
                                    // and the selector may return only one of the two keys. That
                                    // is why both arrays are null-checked below before being
                                    // copied.
                                    long[] nodeIds = bundle.getLongArray("node_ids");
                                    long[] orgIds = bundle.getLongArray("org_ids");
                                    // The primitive arrays are boxed into Lists because the SDK
                                    // call takes a List of Long. A missing array simply leaves its
                                    // list empty.
                                    List<Long> nodeIdList = new ArrayList<>();
                                    List<Long> orgIdList = new ArrayList<>();
                                    if (null != nodeIds) {
                                        for (long l : nodeIds) {
                                            nodeIdList.add(l);
                                        }
                                    }
                                    if (null != orgIds) {
                                        for (long l : orgIds) {
                                            orgIdList.add(l);
                                        }
                                    }
                                    // Past 50 entries only the count is logged, to keep the output
                                    // short. For example, 120 picked nodes log "nodeIdList
                                    // 数量：120", while 3 picked nodes log the full list, such as
                                    // "[4, 7, 9]".
                                    if (nodeIdList.size() > 50) {
                                        printlnLog("nodeIdList 数量：" + nodeIdList.size());
                                    } else {
                                        printlnLog("nodeIdList：" + nodeIdList.toString());
                                    }

                                    if (orgIdList.size() > 50) {
                                        printlnLog("orgIdList 数量：" + orgIdList.size());
                                    } else {
                                        printlnLog("orgIdList：" + orgIdList.toString());
                                    }


                                    // Unlike the other two modes, this start line is logged once,
                                    // right before the synchronous call.
                                    printlnLog("start    主线程获取内存缓存数据");

                                    try {
                                        long startTime = getTime();
                                        // After this call nodeIdList holds both kinds of id, nodes
                                        // first. For example, nodes [5, 6] and orgs [9] become [5,
                                        // 6, 9], and that single mixed list is what the SDK
                                        // receives.
                                        nodeIdList.addAll(orgIdList);
                                        // withFromMemory(true) is the only option set, which
                                        // selects the memory-cache lookup that this action's label
                                        // describes. The call blocks the calling thread until it
                                        // returns.
                                        Pair<List<Org>, List<Node>> resultPair = NdUc.getIOrgManager()
                                                .getOrgInfosAndNodeInfos(nodeIdList, OtherParamsBuilder.create()
                                                        .withFromMemory(true).build());
                                        printlnLog("    主线程获取内存缓存数据    获取成功");
                                        // The "null" message appears only when the pair itself is
                                        // null or both of its lists are null. Otherwise the org
                                        // and node counts are logged from first and second.
                                        if (null == resultPair || (null == resultPair.first && null == resultPair.second)) {
                                            printlnLog("    主线程获取内存缓存数据    列表结果：null");
                                        } else {
                                            printlnLog("    主线程获取内存缓存数据    组织列表结果：" + resultPair.first.size());
                                            printlnLog("    主线程获取内存缓存数据    节点列表结果：" + resultPair.second.size());
                                        }
                                        // Elapsed time is the difference of two wall-clock
                                        // readings from getTime. For example, readings of 1000 and
                                        // 1042 log "耗时：42ms", followed by three blank lines that
                                        // separate runs.
                                        printlnLog("end    主线程获取内存缓存数据    耗时：" + (getTime() - startTime) + "ms\n\n\n");
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        printlnLog("end    主线程获取内存缓存数据    获取失败，错误信息" + error.getMessage());
                                    }

                                }
                            }
                        }));
            }
        });

        // Forced-network variant. Parsing and logging happen in onResult, and the lookup itself
        // moves to an IO thread with the loading dialog shown while it runs.
        addAction("多组织节点  强制获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] nodeIds = bundle.getLongArray("node_ids");
                                    long[] orgIds = bundle.getLongArray("org_ids");
                                    List<Long> nodeIdList = new ArrayList<>();
                                    List<Long> orgIdList = new ArrayList<>();
                                    if (null != nodeIds) {
                                        for (long l : nodeIds) {
                                            nodeIdList.add(l);
                                        }
                                    }
                                    if (null != orgIds) {
                                        for (long l : orgIds) {
                                            orgIdList.add(l);
                                        }
                                    }
                                    // The same 50-entry cut-off as the memory action applies:
                                    // larger selections log only their size.
                                    if (nodeIdList.size() > 50) {
                                        printlnLog("nodeIdList 数量：" + nodeIdList.size());
                                    } else {
                                        printlnLog("nodeIdList：" + nodeIdList.toString());
                                    }

                                    if (orgIdList.size() > 50) {
                                        printlnLog("orgIdList 数量：" + orgIdList.size());
                                    } else {
                                        printlnLog("orgIdList：" + orgIdList.toString());
                                    }


                                    printlnLog("start    强制获取信息");
                                    // The dialog is shown on the callback thread before the
                                    // subscription starts. Its matching dismissLoadingDialog call
                                    // is in the Action1 below, reached after onNext.
                                    showLoadingDialog();
                                    // Observable.create is lazy: the body runs only when subscribe
                                    // is called at the end of this chain, and then on a
                                    // Schedulers.io thread because of subscribeOn.
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            // A second start line is logged here, so each run
                                            // prints "start" twice: once from onResult and once
                                            // from the IO thread.
                                            printlnLog("start    强制获取信息");

                                            try {
                                                long startTime = getTime();
                                                // The merge happens on the IO thread at subscription
                                                // time, so it alters the list captured from
                                                // onResult. The org ids end up after the node ids,
                                                // exactly as in the memory variant.
                                                nodeIdList.addAll(orgIdList);
                                                // withForceNet(true) is the only option set, which
                                                // selects the forced network path this action's
                                                // label names. Running it on the IO thread keeps the
                                                // callback thread free while the request runs.
                                                Pair<List<Org>, List<Node>> resultPair = NdUc.getIOrgManager()
                                                        .getOrgInfosAndNodeInfos(nodeIdList, OtherParamsBuilder.create()
                                                                .withForceNet(true).build());
                                                printlnLog("    强制获取信息    获取成功");
                                                if (null == resultPair || (null == resultPair.first && null == resultPair.second)) {
                                                    printlnLog("    强制获取信息    列表结果：null");
                                                } else {
                                                    printlnLog("    强制获取信息    组织列表结果：" + resultPair.first.size());
                                                    printlnLog("    强制获取信息    节点列表结果：" + resultPair.second.size());
                                                }
                                                printlnLog("end    强制获取信息    耗时：" + (getTime() - startTime) + "ms\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    强制获取信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // These two calls sit outside the try, so after a
                                            // lookup that returns or throws NdUcSdkException a
                                            // single null item and completion are emitted. That
                                            // null item is what triggers dismissLoadingDialog.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    // observeOn(AndroidSchedulers.mainThread()) delivers the null
                                    // item on the main thread, so the dialog is dismissed there
                                    // and not from the IO thread.
                                    dismissLoadingDialog();
                                }
                            });

                                }
                            }
                        }));
            }
        });

        // Default variant, built exactly like the forced one except that no options object is
        // built. The SDK's default source selection is therefore used.
        addAction("多组织节点  正常获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] nodeIds = bundle.getLongArray("node_ids");
                                    long[] orgIds = bundle.getLongArray("org_ids");
                                    List<Long> nodeIdList = new ArrayList<>();
                                    List<Long> orgIdList = new ArrayList<>();
                                    if (null != nodeIds) {
                                        for (long l : nodeIds) {
                                            nodeIdList.add(l);
                                        }
                                    }
                                    if (null != orgIds) {
                                        for (long l : orgIds) {
                                            orgIdList.add(l);
                                        }
                                    }
                                    if (nodeIdList.size() > 50) {
                                        printlnLog("nodeIdList 数量：" + nodeIdList.size());
                                    } else {
                                        printlnLog("nodeIdList：" + nodeIdList.toString());
                                    }

                                    if (orgIdList.size() > 50) {
                                        printlnLog("orgIdList 数量：" + orgIdList.size());
                                    } else {
                                        printlnLog("orgIdList：" + orgIdList.toString());
                                    }


                                    // The start message is logged once here on the callback
                                    // thread, and again inside the Observable body once the IO
                                    // thread picks it up.
                                    printlnLog("start    正常获取信息");
                                    showLoadingDialog();
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    正常获取信息");

                                            try {
                                                long startTime = getTime();
                                                nodeIdList.addAll(orgIdList);
                                                // Passing null instead of an OtherParamsBuilder
                                                // result is what separates this action from the
                                                // forced and memory variants. Ids and merge order
                                                // are the same as in those variants.
                                                Pair<List<Org>, List<Node>> resultPair = NdUc.getIOrgManager()
                                                        .getOrgInfosAndNodeInfos(nodeIdList, null);
                                                printlnLog("    正常获取信息    获取成功");
                                                if (null == resultPair || (null == resultPair.first && null == resultPair.second)) {
                                                    printlnLog("    正常获取信息    列表结果：null");
                                                } else {
                                                    printlnLog("    正常获取信息    组织列表结果：" + resultPair.first.size());
                                                    printlnLog("    正常获取信息    节点列表结果：" + resultPair.second.size());
                                                }
                                                printlnLog("end    正常获取信息    耗时：" + (getTime() - startTime) + "ms\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // As in the forced variant, emission happens whether
                                            // or not the lookup failed with NdUcSdkException, so
                                            // the dialog shown above is always paired with this
                                            // completion path.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    dismissLoadingDialog();
                                }
                            });

                                }
                            }
                        }));
            }
        });
    }

    /**
     * Adds six user actions: single-user and multi-user selection, each in memory, forced and
     * default modes. The single cases read a serialized User and call getUserInfo; the multi cases
     * read a user_ids array and call getUserInfos.
     */
    private void caseOfUser() {

        // Single-user memory mode runs synchronously inside onResult, with no Observable and no
        // loading dialog involved.
        addAction("单用户 主线程获取内存缓存数据", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // The selector returns the chosen user as a Serializable under
                                    // "user". Only its uid is used, to look the same user up again
                                    // through the SDK.
                                    User user = (User) bundle.getSerializable("user");
                                    long uid = user.getUid();
                                    printlnLog("uid = " + uid);
                                    try {
                                        long startTime = getTime();
                                        // withFromMemory(true) asks for the memory copy only. A
                                        // null result is reported as "用户为空" (user empty) instead
                                        // of being treated as a failure.
                                        User resultData = NdUc.getIOrgManager().getUserInfo(uid, OtherParamsBuilder.create()
                                                .withFromMemory(true).build());
                                        printlnLog("    在主线程获取用户内存缓存    获取成功");
                                        if (resultData == null) {
                                            printlnLog("    在主线程获取用户内存缓存    用户为空");
                                        } else {
                                            printlnLog("    在主线程获取用户内存缓存    用户：" + resultData.toString());
                                        }
                                        // Five trailing newlines separate single-item runs in the
                                        // log, against three for the list-based runs.
                                        printlnLog("end    在主线程获取用户内存缓存    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        printlnLog("end    在主线程获取用户内存缓存    获取失败，错误信息" + error.getMessage());
                                    }
                                }
                            }
                        }));
            }
        });

        // Forced-network single-user lookup, moved onto an IO thread through an Observable. The
        // uid is read on the callback thread before subscribing.
        addAction("单用户 强制获取用户信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // Declared final so the anonymous OnSubscribe class below can
                                    // capture them, which Java requires for local variables used
                                    // inside anonymous classes.
                                    final User user = (User) bundle.getSerializable("user");
                                    final long uid = user.getUid();
                                    printlnLog("uid = " + uid);
                                    // The Observable body holds all the network work. Parsing and
                                    // the uid log stay on the callback thread, ahead of the
                                    // subscribe call.
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    强制获取用户信息");
                                            try {
                                                long startTime = getTime();
                                                // withForceNet(true) forces the network path for
                                                // this single uid. The call blocks only the IO
                                                // thread it runs on.
                                                User resultData = NdUc.getIOrgManager().getUserInfo(uid, OtherParamsBuilder.create()
                                                        .withForceNet(true).build());
                                                printlnLog("    强制获取用户信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    强制获取用户信息    用户为空");
                                                } else {
                                                    printlnLog("    强制获取用户信息    用户：" + resultData.toString());
                                                }
                                                printlnLog("end    强制获取用户信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    强制获取用户信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // One null item followed by completion is emitted
                                            // after success or after NdUcSdkException. The Action1
                                            // subscriber below reacts only to the item.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    // Runs on the main thread because of observeOn, and
                                                    // closes the loading dialog.
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Default-mode single-user lookup. The log text describes it as reading the cache first
        // and calling the network only when the cache has no entry.
        addAction("单用户 正常获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    final User user = (User) bundle.getSerializable("user");
                                    final long uid = user.getUid();
                                    printlnLog("uid = " + uid);
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    正常获取用户信息，先从缓存读取，缓存没有在请求网络");

                                            try {
                                                long startTime = getTime();
                                                // A null options argument leaves source selection to
                                                // the SDK, matching the cache-then-network behaviour
                                                // named in the surrounding log messages.
                                                User resultData = NdUc.getIOrgManager().getUserInfo(uid, null);
                                                printlnLog("    正常获取用户信息，先从缓存读取，缓存没有在请求网络    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    正常获取用户信息，先从缓存读取，缓存没有在请求网络    用户为空");
                                                } else {
                                                    printlnLog("    正常获取用户信息，先从缓存读取，缓存没有在请求网络    用户：" + resultData.toString());
                                                }
                                                printlnLog("end    正常获取用户信息，先从缓存读取，缓存没有在请求网络    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取用户信息，先从缓存读取，缓存没有在请求网络    获取失败，错误信息" + error.getMessage());
                                            }

                                            // Emitted outside the try, so the dialog-dismiss step
                                            // runs after both the success and the NdUcSdkException
                                            // paths.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Multi-user memory mode. The selector is opened with limit=10000 in its URI, and the
        // chosen ids come back as a long array.
        addAction("多用户  主线程获取内存缓存数据", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // Unlike the org-and-node cases, this array is iterated
                                    // without a null check, so a bundle carrying "user_ids" is
                                    // expected whenever the bundle itself is non-null.
                                    long[] userIds = bundle.getLongArray("user_ids");
                                    List<Long> idList = new ArrayList<>();
                                    for (long l : userIds) {
                                        idList.add(l);
                                    }
                                    // With more than 50 ids only the count is logged. For example,
                                    // 51 ids log "idList 数量：51", while exactly 50 still print the
                                    // whole list.
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    在主线程获取用户内存缓存");

                                    try {
                                        long startTime = getTime();
                                        // Runs synchronously on the callback thread with
                                        // withFromMemory(true). Only the size of the returned list
                                        // is logged, never its contents.
                                        List<User> resultData = NdUc.getIOrgManager().getUserInfos(idList, OtherParamsBuilder.create()
                                                .withFromMemory(true).build());
                                        printlnLog("    在主线程获取用户内存缓存    获取成功");
                                        // A null list is reported as "用户列表为空" (user list empty).
                                        // An empty but non-null list falls through to the size
                                        // message, which logs 0.
                                        if (resultData == null) {
                                            printlnLog("    在主线程获取用户内存缓存    用户列表为空");
                                        } else {
                                            printlnLog("    在主线程获取用户内存缓存    用户列表数量：" + resultData.size());
                                        }
                                        printlnLog("end    在主线程获取用户内存缓存    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        printlnLog("end    在主线程获取用户内存缓存    获取失败，错误信息" + error.getMessage());
                                    }
                                }
                            }
                        }));
            }
        });

        // Forced-network multi-user lookup. Id parsing happens on the callback thread and the SDK
        // call happens on an IO thread.
        addAction("多用户  强制获取用户信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] userIds = bundle.getLongArray("user_ids");
                                    // Final so the OnSubscribe body can capture it. The list is
                                    // filled completely before subscribe, so the IO thread only
                                    // reads it.
                                    final List<Long> idList = new ArrayList<>();
                                    for (long l : userIds) {
                                        idList.add(l);
                                    }
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    强制获取用户信息");
                                    // Shown before the Observable is created, and dismissed by the
                                    // Action1 below once the null item reaches the main thread.
                                    showLoadingDialog();
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    强制获取用户信息");
                                            try {
                                                long startTime = getTime();
                                                // withForceNet(true) sends the whole id list through
                                                // the forced network path in a single call.
                                                List<User> resultData = NdUc.getIOrgManager().getUserInfos(idList, OtherParamsBuilder
                                                        .create().withForceNet(true).build());
                                                printlnLog("    强制获取用户信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    强制获取用户信息    用户列表为空");
                                                } else {
                                                    printlnLog("    强制获取用户信息    用户列表数量：" + resultData.size());
                                                }
                                                printlnLog("end    强制获取用户信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    强制获取用户信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // Completion is signalled after success or after
                                            // NdUcSdkException. Another exception type thrown by
                                            // getUserInfos would leave the body before this point.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Default-mode multi-user lookup. It is built identically to the forced version but passes
        // null options.
        addAction("多用户  正常获取用户信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] userIds = bundle.getLongArray("user_ids");
                                    final List<Long> idList = new ArrayList<>();
                                    for (long l : userIds) {
                                        idList.add(l);
                                    }
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    正常获取用户信息");
                                    showLoadingDialog();
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    正常获取用户信息");
                                            try {
                                                long startTime = getTime();
                                                // Null options hand source selection to the SDK. As
                                                // in the other modes, only the size of the result is
                                                // logged.
                                                List<User> resultData = NdUc.getIOrgManager().getUserInfos(idList, null);
                                                printlnLog("    正常获取用户信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    正常获取用户信息    用户列表为空");
                                                } else {
                                                    printlnLog("    正常获取用户信息    用户列表数量：" + resultData.size());
                                                }
                                                printlnLog("end    正常获取用户信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取用户信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // Same single-item emission as the other network
                                            // modes, which drives dismissLoadingDialog on the main
                                            // thread.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });
    }

    /**
     * Adds six node actions: single and multi selection across the three modes. Single lookups
     * take both an org id and a node id, while multi lookups take a fixed org id plus the chosen
     * node ids.
     */
    private void caseOfNode() {
        // Single-node memory mode runs synchronously inside onResult, with no Observable and no
        // loading dialog.
        addAction("单节点 主线程获取内存缓存数据", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // The selector returns a serialized Node under "node". Both
                                    // its node id and its own org id feed the lookup below.
                                    Node node = (Node) bundle.getSerializable("node");
                                    long nodeId = node.getNodeId();
                                    printlnLog("nodeId = " + nodeId);
                                    try {
                                        long startTime = getTime();
                                        // getNodeInfo needs the owning org, so node.getOrgId() is
                                        // passed alongside nodeId. withFromMemory(true) restricts
                                        // the lookup to the memory copy.
                                        Node resultData = NdUc.getIOrgManager().getNodeInfo(node.getOrgId(), nodeId, OtherParamsBuilder
                                                .create().withFromMemory(true).build());
                                        printlnLog("    主线程获取内存缓存数据    获取成功");
                                        if (resultData == null) {
                                            printlnLog("    主线程获取内存缓存数据    节点为空");
                                        } else {
                                            printlnLog("    主线程获取内存缓存数据    节点：" + resultData.toString());
                                        }
                                        printlnLog("end    主线程获取内存缓存数据    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        printlnLog("end    主线程获取内存缓存数据    获取失败，错误信息" + error.getMessage());
                                    }
                                }
                            }
                        }));
            }
        });

        // Forced-network single-node lookup, moved onto an IO thread through an Observable.
        addAction("单节点 强制获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // Final so both values can be read inside the anonymous
                                    // OnSubscribe class below.
                                    final Node node = (Node) bundle.getSerializable("node");
                                    final long nodeId = node.getNodeId();
                                    printlnLog("nodeId = " + nodeId);
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {
                                            printlnLog("start    强制获取信息");
                                            try {
                                                long startTime = getTime();

                                                // Same org-and-node argument pair as the memory
                                                // variant, but with withForceNet(true). It runs on
                                                // the IO thread chosen by subscribeOn.
                                                Node resultData = NdUc.getIOrgManager().getNodeInfo(node.getOrgId(), nodeId,
                                                        OtherParamsBuilder.create().withForceNet(true).build());
                                                printlnLog("    强制获取信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    强制获取信息    结果：为空");
                                                } else {
                                                    printlnLog("    强制获取信息    结果：" + resultData.toString());
                                                }
                                                printlnLog("end    强制获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    强制获取信息    获取失败，错误信息" + error.getMessage());
                                            }
                                            // Emitted after success or after NdUcSdkException, so
                                            // the dismiss step below still runs after a failed
                                            // lookup.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Default-mode single-node lookup, identical to the forced one except for the null options
        // argument.
        addAction("单节点 正常获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    final Node node = (Node) bundle.getSerializable("node");
                                    final long nodeId = node.getNodeId();
                                    printlnLog("nodeId = " + nodeId);
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {
                                            printlnLog("start    正常获取信息");
                                            try {
                                                long startTime = getTime();
                                                // Null options leave source selection to the SDK.
                                                // The org id again comes from the picked Node
                                                // itself.
                                                Node resultData = NdUc.getIOrgManager().getNodeInfo(node.getOrgId(), nodeId, null);
                                                printlnLog("    正常获取信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    正常获取信息    结果：null");
                                                } else {
                                                    printlnLog("    正常获取信息    结果：" + resultData.toString());
                                                }
                                                printlnLog("end    正常获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取信息    获取失败，错误信息" + error.getMessage());

                                            }
                                            // The same emit-then-complete pair as the other
                                            // network actions, which leads to dismissLoadingDialog
                                            // on the main thread.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Multi-node memory mode. The chosen node ids arrive under "node_ids" and the lookup is
        // made synchronously inside onResult.
        addAction("多节点  主线程获取内存缓存数据", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // Despite its name, userIds holds node ids read from
                                    // "node_ids". It is iterated without a null check.
                                    long[] userIds = bundle.getLongArray("node_ids");
                                    List<Long> idList = new ArrayList<>();
                                    for (long l : userIds) {
                                        idList.add(l);
                                    }
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    主线程获取内存缓存数据");

                                    try {
                                        long startTime = getTime();
                                        // The first argument is the same literal org id in all
                                        // three multi-node actions and does not depend on which
                                        // nodes were picked. Only idList reflects the selection.
                                        List<Node> resultData = NdUc.getIOrgManager().getNodeInfos(491036508016L, idList,
                                                OtherParamsBuilder.create().withFromMemory(true).build());
                                        printlnLog("    主线程获取内存缓存数据    获取成功");
                                        if (resultData == null) {
                                            printlnLog("    主线程获取内存缓存数据    列表结果：null");
                                        } else {
                                            // Logs the size of the returned node list. A null list
                                            // takes the "null" branch above instead.
                                            printlnLog("    主线程获取内存缓存数据    列表结果：" + resultData.size());
                                        }
                                        printlnLog("end    主线程获取内存缓存数据    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        printlnLog("end    主线程获取内存缓存数据    获取失败，错误信息" + error.getMessage());
                                    }

                                }
                            }
                        }));
            }
        });

        // Forced-network multi-node lookup. It uses the same fixed org id as the memory variant,
        // with the call moved onto an IO thread.
        addAction("多节点  强制获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] userIds = bundle.getLongArray("node_ids");
                                    // Final so the OnSubscribe body can read it. The list is
                                    // filled completely on the callback thread before subscribing.
                                    final List<Long> idList = new ArrayList<>();
                                    for (long l : userIds) {
                                        idList.add(l);
                                    }
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    强制获取信息");
                                    // Shown before subscribing, and closed by the Action1 below
                                    // once the null item arrives on the main thread.
                                    showLoadingDialog();
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    强制获取信息");
                                            try {
                                                long startTime = getTime();
                                                // withForceNet(true) requests the whole node list in
                                                // one forced network call, scoped by the fixed org
                                                // id literal.
                                                List<Node> resultData = NdUc.getIOrgManager().getNodeInfos(491036508016L, idList,
                                                        OtherParamsBuilder.create().withForceNet(true).build());
                                                printlnLog("    强制获取信息    获取成功");
                                                if (resultData == null) {
                                                    // These messages reuse the user-list wording, but
                                                    // the number logged is the size of the returned node
                                                    // list.
                                                    printlnLog("    强制获取信息    用户列表为空");
                                                } else {
                                                    printlnLog("    强制获取信息    用户列表数量：" + resultData.size());
                                                }
                                                printlnLog("end    强制获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    强制获取信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // Emitted outside the try, so the dialog also closes
                                            // after an NdUcSdkException.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Default-mode multi-node lookup, matching the forced one apart from the null options
        // argument.
        addAction("多节点  正常获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] userIds = bundle.getLongArray("node_ids");
                                    final List<Long> idList = new ArrayList<>();
                                    for (long l : userIds) {
                                        idList.add(l);
                                    }
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    正常获取信息");
                                    showLoadingDialog();
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    正常获取信息");
                                            try {
                                                long startTime = getTime();
                                                // Null options leave source selection to the SDK.
                                                // The same fixed org id and the picked node ids are
                                                // passed.
                                                List<Node> resultData = NdUc.getIOrgManager().getNodeInfos(491036508016L, idList, null);
                                                printlnLog("    正常获取信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    正常获取信息    列表结果：null");
                                                } else {
                                                    printlnLog("    正常获取信息    列表结果数量：" + resultData.size());
                                                }
                                                printlnLog("end    正常获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // The single null item here is what drives
                                            // dismissLoadingDialog on the main thread.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });
    }

    /**
     * Adds one action that looks up a single picked org twice: first as an org with forced
     * network, then through getNodeInfo using the org id as the node id. Both calls share a single
     * try block.
     */
    private void caseOfMixType() {
        addAction("单组织，组织、节点混合", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // The selector returns a serialized Org under "org". Only its
                                    // org id is kept, as a final local for the Observable below.
                                    Org org = (Org) bundle.getSerializable("org");
                                    final long orgId = org.getOrgId();

                                    printlnLog("orgId = " + orgId);
                                    // The body runs on Schedulers.io and makes two SDK calls in
                                    // sequence, each timed separately.
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {
                                            printlnLog("start    调用强制获取组织信息接口");
                                            try {
                                                long startTime = getTime();
                                                // The first call: withForceNet(true) fetches the org
                                                // from the network. If it throws, the node lookup
                                                // below never runs.
                                                Org resultOrg = NdUc.getIOrgManager().getOrgInfo(orgId,
                                                        OtherParamsBuilder.create().withForceNet(true).build());
                                                printlnLog("    强制获取信息    获取成功");
                                                if (resultOrg == null) {
                                                    printlnLog("    强制获取信息    结果：为空");
                                                } else {
                                                    printlnLog("    强制获取信息    结果：" + resultOrg.toString());
                                                }
                                                printlnLog("end    强制获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");


                                                // startTime is reset so the second timing covers
                                                // only the node lookup. Without the reset, its
                                                // elapsed time would also include the org call.
                                                startTime = getTime();

                                                printlnLog("start   调用正常获取节点信息接口");
                                                // the org id is passed as the node id to test mixed lookups
                                                Node resultData = NdUc.getIOrgManager().getNodeInfo(0L, orgId,
                                                        OtherParamsBuilder.create().withForceNet(false).build());
                                                printlnLog("    正常获取信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    正常获取信息    结果：为空");
                                                } else {
                                                    printlnLog("    正常获取信息    结果：" + resultData.toString());
                                                }
                                                printlnLog("end    正常获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取信息    获取失败，错误信息" + error.getMessage());

                                            }
                                            // One null item and completion follow either outcome,
                                            // leading to dismissLoadingDialog on the main thread.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });
    }


    /**
     * Adds six org actions: single and multi selection across memory, forced and default modes.
     * The single cases call getOrgInfo, and the multi cases call getOrgInfos with ids from
     * "org_ids".
     */
    private void caseOfOrg() {
        // Single-org memory mode runs synchronously in onResult, with no Observable and no loading
        // dialog.
        addAction("单组织 主线程获取内存缓存数据", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // The org bean comes back as a Serializable under "org". Only
                                    // its id is used for the lookup.
                                    Org org = (Org) bundle.getSerializable("org");
                                    long orgId = org.getOrgId();
                                    printlnLog("orgId = " + orgId);
                                    try {
                                        long startTime = getTime();
                                        // withFromMemory(true) limits the lookup to the memory
                                        // copy. A null result is logged as "结果为空" (result empty),
                                        // not as an error.
                                        Org resultData = NdUc.getIOrgManager().getOrgInfo(orgId, OtherParamsBuilder
                                                .create().withFromMemory(true).build());
                                        printlnLog("    主线程获取内存缓存数据    获取成功");
                                        if (resultData == null) {
                                            printlnLog("    主线程获取内存缓存数据    结果为空");
                                        } else {
                                            printlnLog("    主线程获取内存缓存数据    结果：" + resultData.toString());
                                        }
                                        printlnLog("end    主线程获取内存缓存数据    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        printlnLog("end    主线程获取内存缓存数据    获取失败，错误信息" + error.getMessage());
                                    }
                                }
                            }
                        }));
            }
        });

        // Forced-network single-org lookup, moved onto an IO thread through an Observable.
        addAction("单组织 强制获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    Org org = (Org) bundle.getSerializable("org");
                                    // Final so the anonymous OnSubscribe class can capture it.
                                    final long orgId = org.getOrgId();
                                    printlnLog("orgId = " + orgId);
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {
                                            printlnLog("start    强制获取信息");
                                            try {
                                                long startTime = getTime();

                                                // withForceNet(true) fetches this org id from the
                                                // network on the IO thread.
                                                Org resultData = NdUc.getIOrgManager().getOrgInfo(orgId,
                                                        OtherParamsBuilder.create().withForceNet(true).build());

                                                printlnLog("    强制获取信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    强制获取信息    结果：为空");
                                                } else {
                                                    printlnLog("    强制获取信息    结果：" + resultData.toString());
                                                }
                                                printlnLog("end    强制获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    强制获取信息    获取失败，错误信息" + error.getMessage());
                                            }
                                            // Emitted after success or after NdUcSdkException, so
                                            // the dismiss step runs in both cases.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Default-mode single-org lookup, with the same structure as the forced one but null
        // options.
        addAction("单组织 正常获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_single", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    Org org = (Org) bundle.getSerializable("org");
                                    final long orgId = org.getOrgId();
                                    printlnLog("orgId = " + orgId);
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {
                                            printlnLog("start    正常获取信息");
                                            try {
                                                long startTime = getTime();
                                                // Null options leave source selection to the SDK,
                                                // which is the only difference from the forced
                                                // variant.
                                                Org resultData = NdUc.getIOrgManager().getOrgInfo(orgId, null);
                                                printlnLog("    正常获取信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    正常获取信息    结果：null");
                                                } else {
                                                    printlnLog("    正常获取信息    结果：" + resultData.toString());
                                                }
                                                printlnLog("end    正常获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取信息    获取失败，错误信息" + error.getMessage());

                                            }
                                            // The emission here is what triggers
                                            // dismissLoadingDialog on the main thread.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Multi-org memory mode. Org ids from "org_ids" are copied into a list and looked up
        // synchronously inside onResult.
        addAction("多组织  主线程获取内存缓存数据", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    // Iterated without a null check, unlike the org-and-node
                                    // cases, which test both arrays before copying.
                                    long[] orgIds = bundle.getLongArray("org_ids");
                                    List<Long> idList = new ArrayList<>();
                                    for (long l : orgIds) {
                                        idList.add(l);
                                    }
                                    // The same 50-entry cut-off applies: a selection of 200 orgs
                                    // logs only "idList 数量：200".
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    主线程获取内存缓存数据");

                                    try {
                                        long startTime = getTime();
                                        // withFromMemory(true) returns whatever orgs are cached in
                                        // memory. Only the size of the returned list is logged.
                                        List<Org> resultData = NdUc.getIOrgManager().getOrgInfos(idList, OtherParamsBuilder
                                                .create().withFromMemory(true).build());
                                        printlnLog("    主线程获取内存缓存数据    获取成功");
                                        if (resultData == null) {
                                            printlnLog("    主线程获取内存缓存数据    列表结果：null");
                                        } else {
                                            printlnLog("    主线程获取内存缓存数据    列表结果：" + resultData.size());
                                        }
                                        printlnLog("end    主线程获取内存缓存数据    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        printlnLog("end    主线程获取内存缓存数据    获取失败，错误信息" + error.getMessage());
                                    }

                                }
                            }
                        }));
            }
        });

        // Forced-network multi-org lookup, with the SDK call moved onto an IO thread.
        addAction("多组织  强制获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] orgIds = bundle.getLongArray("org_ids");
                                    // Final so the OnSubscribe body can read it. It is fully
                                    // populated before subscribe is called.
                                    final List<Long> idList = new ArrayList<>();
                                    for (long l : orgIds) {
                                        idList.add(l);
                                    }
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    强制获取信息");
                                    // Paired with dismissLoadingDialog in the Action1 below, which
                                    // runs on the main thread after the null item is emitted.
                                    showLoadingDialog();
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    强制获取信息");
                                            try {
                                                long startTime = getTime();
                                                // withForceNet(true) sends the whole org id list in
                                                // a single forced network call.
                                                List<Org> resultData = NdUc.getIOrgManager().getOrgInfos(idList, OtherParamsBuilder.create()
                                                        .withForceNet(true).build());
                                                printlnLog("    强制获取信息    获取成功");
                                                if (resultData == null) {
                                                    // The user-list wording is reused here, but the
                                                    // count logged is the size of the returned org list.
                                                    printlnLog("    强制获取信息    用户列表为空");
                                                } else {
                                                    printlnLog("    强制获取信息    用户列表数量：" + resultData.size());
                                                }
                                                printlnLog("end    强制获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    强制获取信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // Emitted outside the try, so the dialog closes after
                                            // success or after NdUcSdkException.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });

        // Default-mode multi-org lookup, the same as the forced version except for the null
        // options.
        addAction("多组织  正常获取信息", new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_multi?limit=10000", new OnResultListener() {
                            @Override
                            public void onResult(int i, int i1, Bundle bundle) {
                                if (bundle != null) {
                                    long[] orgIds = bundle.getLongArray("org_ids");
                                    final List<Long> idList = new ArrayList<>();
                                    for (long l : orgIds) {
                                        idList.add(l);
                                    }
                                    if (idList.size() > 50) {
                                        printlnLog("idList 数量：" + idList.size());
                                    } else {
                                        printlnLog("idList：" + idList.toString());
                                    }

                                    printlnLog("start    正常获取信息");
                                    showLoadingDialog();
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {

                                            printlnLog("start    正常获取信息");
                                            try {
                                                long startTime = getTime();
                                                // Null options leave source selection to the SDK.
                                                // Only the size of the returned list is logged.
                                                List<Org> resultData = NdUc.getIOrgManager().getOrgInfos(idList, null);
                                                printlnLog("    正常获取信息    获取成功");
                                                if (resultData == null) {
                                                    printlnLog("    正常获取信息    列表结果：null");
                                                } else {
                                                    printlnLog("    正常获取信息    列表结果数量：" + resultData.size());
                                                }
                                                printlnLog("end    正常获取信息    耗时：" + (getTime() - startTime) + "ms" + "\n\n\n");
                                            } catch (NdUcSdkException error) {
                                                error.printStackTrace();
                                                printlnLog("end    正常获取信息    获取失败，错误信息" + error.getMessage());
                                            }

                                            // The single null item drives dismissLoadingDialog on
                                            // the main thread, which ends this action.
                                            subscriber.onNext(null);
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Object>() {
                                                @Override
                                                public void call(Object o) {
                                                    dismissLoadingDialog();
                                                }
                                            });
                                }
                            }
                        }));
            }
        });


    }

    /**
     * Wall-clock milliseconds. Every timing in this class subtracts two readings, for example 5000
     * then 5120 gives 120ms, so the reported figures cover only the code between the two calls.
     */
    private long getTime() {
        return System.currentTimeMillis();
    }



}

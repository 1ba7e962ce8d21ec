/*
 * Loads organization department nodes off the main thread with RxJava and delivers them to an
 * IView on the main thread. There are three independent operations: loading the top-level nodes,
 * expanding one department's children, and paged search. Each operation keeps its own Subscription
 * field, which also works as a busy flag: a call is ignored while its field is non-null, and the
 * field is cleared in onCompleted or onError. Every OrgNode is wrapped as a Node_Depart whose
 * display name may carry a stored alias.
 */
package com.nd.android.mycontact.presenter.impl;

import android.text.TextUtils;

import com.nd.android.mycontact.common.OrgTreeSortUtil;
import com.nd.android.mycontact.presenter.INodeTreePresenter;
import com.nd.android.mycontact.tree.node.NodeFactory;
import com.nd.android.mycontact.tree.node.NodeType;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NodeTreePresenter implements INodeTreePresenter {

    /**
     * Non-null while a top-level load is running, so loadData returns early during that time.
     */
    private Subscription mLoadDataSub;

    private Subscription mExpandSub;

    private Subscription mSearchSub;

    private IView mView;

    public NodeTreePresenter(IView view) {
        mView = view;
    }

    @Override
    public void release() {
        if (mLoadDataSub != null) {
            mLoadDataSub.unsubscribe();
        }

        if (mExpandSub != null) {
            mExpandSub.unsubscribe();
        }

        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }
    }

    /**
     * Returns null for null input and otherwise casts the NodeFactory result for NodeType.Depart.
     * It attaches the source OrgNode so that expandNode can later ask it for its children.
     */
    private Node_Depart getNode(OrgNode node) {
        if (node == null) {
            return null;
        }

        long pid = node.getParentId();
        long id = node.getNodeId();
        String name = getNodeName(node);
        Node_Depart child = (Node_Depart) NodeFactory.INSTANCE.getNode(NodeType.Depart, id, pid, name);
        child.setNode(node);

        return child;
    }

    /**
     * Looks up an alias in the key-value provider the view names, keyed by the node id as a
     * string. An alias "Sales" on node "Dept 3" gives "Sales(Dept 3)". With no provider or an
     * empty alias, the plain node name is used.
     */
    private String getNodeName(OrgNode node) {
        IKvDataProvider sp = AppFactory.instance().getDataCenter().getKvProvider(mView.getOrgNodeAliasNameProviderName());
        String aliasName = sp != null ? sp.getString(node.getNodeId() + "") : null;

        if(!TextUtils.isEmpty(aliasName)) {
            aliasName += "(" + node.getNodeName() + ")";
        }

        return TextUtils.isEmpty(aliasName) ? node.getNodeName() : aliasName;
    }

    @Override
    public void loadData() {
        if (mLoadDataSub != null) {
            return;
        }

        mView.showProgress();

        // Work runs on the io scheduler and callbacks arrive on the Android main thread, so the
        // view can update its UI directly from them.
        mLoadDataSub = Observable.create(new Observable.OnSubscribe<List<Node_Depart>>() {
            @Override
            public void call(Subscriber<? super List<Node_Depart>> subscriber) {
                try {
                    List<Node_Depart> nodes = new ArrayList<>();
                    List<OrgNode> list = mView.getOrganization().getSubOrgNodes(-1, 0);
                    // Sorting happens before wrapping, so the Node_Depart list keeps the sorted
                    // order.
                    OrgTreeSortUtil.sortOrgTreeOrgNode(list);
                    if (list != null) {
                        for (OrgNode i : list) {
                            nodes.add(getNode(i));
                        }
                    }

                    subscriber.onNext(nodes);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    // Any exception in the lookup, the sort or the cast is sent to onError, which
                    // clears the flag and reports through onLoadFaild.
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Node_Depart>>() {
                    @Override
                    public void onCompleted() {
                        // onNext has already delivered the nodes at this point, so the view gets
                        // its data while the progress indicator is still shown. Clearing the field
                        // here permits the next loadData.
                        mLoadDataSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without clearing the field on failure, every later loadData would return
                        // early.
                        mLoadDataSub = null;
                        mView.dismissProgress();
                        mView.onLoadFaild(e);
                    }

                    @Override
                    public void onNext(List<Node_Depart> nodes) {
                        mView.onLoadSuccess(nodes);
                    }
                });
    }

    @Override
    public void expandNode(final int position, final Node_Depart node) {
        if (mExpandSub != null) {
            return;
        }

        mView.showProgress();

        mExpandSub = Observable.create(new Observable.OnSubscribe<List<Node_Depart>>() {
            @Override
            public void call(Subscriber<? super List<Node_Depart>> subscriber) {
                try {
                    List<Node_Depart> nodes = new ArrayList<>();
                    // Relies on node carrying its OrgNode, which getNode sets for every node built
                    // here.
                    List<OrgNode> list = node.getNode().getSubOrgNodes(-1, 0);
                    OrgTreeSortUtil.sortOrgTreeOrgNode(list);
                    if (list != null) {
                        for (OrgNode i : list) {
                            nodes.add(getNode(i));
                        }
                    }

                    subscriber.onNext(nodes);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Node_Depart>>() {
                    @Override
                    public void onCompleted() {
                        mExpandSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mExpandSub = null;
                        mView.dismissProgress();
                        mView.onExpandFaild(e);
                    }

                    @Override
                    public void onNext(List<Node_Depart> nodes) {
                        mView.onExpandSuccess(position, node, nodes);
                    }
                });
    }

    @Override
    public void searchNode(final String key, final int page, final int size, final boolean isAdd) {
        if (mSearchSub != null) {
            return;
        }

        mView.showProgress();

        mSearchSub = Observable.create(new Observable.OnSubscribe<SearchParam>() {
            @Override
            public void call(Subscriber<? super SearchParam> subscriber) {
                try {
                    SearchParam sp = new SearchParam();
                    sp.isAdd = isAdd;
                    sp.key = key;
                    sp.page = page;
                    sp.size = size;

                    // searchOrgNodes takes size before page, the reverse of this method's
                    // parameter order.
                    sp.nodes = mView.getOrganization().searchOrgNodes(key, size, page);
                    subscriber.onNext(sp);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchParam>() {
                    @Override
                    public void onCompleted() {
                        mSearchSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSearchSub = null;
                        mView.dismissProgress();
                        mView.onSearchFaild(e);
                    }

                    @Override
                    public void onNext(SearchParam index) {
                        mView.onSearchNode(index);
                    }
                });
    }

    @Override
    public void cancelSearch() {
        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
            // an unsubscribed search never completes, so clear it to allow the next one
            mSearchSub = null;
            mView.dismissProgress();
        }
    }
}

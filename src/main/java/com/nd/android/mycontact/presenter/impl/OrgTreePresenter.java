/*
 * Loads an organization's department and user tree off the main thread into a TreeNodeBinder and
 * reports progress, results and errors to an IView. loadOrgTree first resolves the Organization,
 * either from the signed-in account or from a constructor-supplied id and name. It then builds the
 * root level and can also walk and expand a path down to a default node. addSubData lazily fetches
 * one department's children, using the OrgNode cache that addData fills. searchOrg runs a paged
 * user search. init registers a sync observer and a global name provider, and onRelease undoes
 * both and cancels every running subscription, so it must be called when the view goes away.
 */
package com.nd.android.mycontact.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.bean.OrgNodeParents;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.OrgTreeSortUtil;
import com.nd.android.mycontact.common.UserInfoIniter;
import com.nd.android.mycontact.http.ClientResourceTool;
import com.nd.android.mycontact.presenter.IOrgTreePresenter;
import com.nd.android.mycontact.thread.OrgSyner;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.NodeFactory;
import com.nd.android.mycontact.tree.node.NodeType;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgTreePresenter implements IOrgTreePresenter {
    /**
     * Shared sync singleton; the observer registered on it in init stays registered until
     * onRelease.
     */
    private OrgSyner mOrgSyner;
    
    private IView mView;
    /**
     * Holds every loaded node and its expand state; the view receives this same instance, not a
     * copy.
     */
    protected TreeNodeBinder mNodeBinder;
    /**
     * Stays null until loadOrgTree's background work resolves it; searchOrg refuses to run while
     * it is null.
     */
    private Organization organization;
    /** rxjava **/
    private Subscription mLoadOrgSubscribe;
    /**
     * At most one child load runs at a time: a new addSubData call cancels the previous one.
     */
    private Subscription mLoadSubNodeSubcribe;
    
    private Subscription mSearchSubscribe;

    /**
     * Null means the flag has not been read yet; it is read once, on the first search with a
     * non-empty key.
     */
    private Boolean mOpenUserFilter;  //打开用户过滤功能
    /**
     * Maps department node id to its OrgNode, so a department can later be expanded by id; users
     * are never stored here.
     */
    private Map<Long, OrgNode> cache = new HashMap<>();

    /**
     * -1 selects the signed-in account's organization; any other value builds an Organization from
     * this id and mOrgName.
     */
    private long mOrgId = -1L; // 直接获取orgid为mOrgId的组织下的信息
    private String mOrgName;
    /**
     * A value above 0 makes loadOrgTree load and expand the whole path to this node; it is reset
     * to 0 after the first expansion is reported.
     */
    private long mDefaultExpandNodeId; // 默认展开该节点到根节点的全部路径

    public OrgTreePresenter(IView view, long orgId, String orgName, long defaultExpandNodeId) {
        mOrgId = orgId;
        mOrgName = orgName;
        mDefaultExpandNodeId = defaultExpandNodeId;

        init(view);
    }

    /**
     * Leaves mOrgId at -1 and mDefaultExpandNodeId at 0, so the account's organization is used and
     * nothing is pre-expanded.
     */
    public OrgTreePresenter(IView view) {
        init(view);
    }

    private void init(IOrgTreePresenter.IView view) {
        mView = view;
        mOrgSyner = OrgSyner.getInstance();
        mNodeBinder = new TreeNodeBinder();

        mOrgSyner.registerOnOrgSynObserver(mOrgSynObserver);

        setNameProvider();
    }

    /**
     * Installs a process-wide provider that turns a user id into a display name by looking the id
     * up in this tree. If the node is missing or is not a user node, it falls back to the id as
     * text, so 42 becomes "42".
     */
    private void setNameProvider() {
        UserInfoIniter.NameProvider nameProvider = new UserInfoIniter.NameProvider() {
            @Override
            public String getName(long userId) {
                Node node = mNodeBinder.getItemById(userId);
                String name = "" + userId;
                if (node instanceof Node_User) {
                    name = CommonUtil.getUsrName(((Node_User) node).getUser());
                }
                return name;
            }
        };

        UserInfoIniter.setNameProvider(nameProvider);
    }

    private void clearNameProvider() {
        UserInfoIniter.clearNameProvider();
    }

    /**
     * A successful sync cancels any tree or child load still in flight, so their results are not
     * delivered to the view. The view is told the outcome either way.
     */
    private OrgSyner.OnOrgSynObserver mOrgSynObserver = new OrgSyner.OnOrgSynObserver() {

        @Override
        public void onSynErr(Exception ex) {
            mView.onError(ex);
        }

        @Override
        public void onSynEnd(boolean bIsSynSuccess) {
            if (bIsSynSuccess) {
                if (mLoadOrgSubscribe != null) {
                    mLoadOrgSubscribe.unsubscribe();
                }
                if (mLoadSubNodeSubcribe != null) {
                    mLoadSubNodeSubcribe.unsubscribe();
                }
            }
            mView.onSynOrg(bIsSynSuccess);
        }

    };

    /**
     * Tries the account's User first and then its UserInfo, swallowing exceptions from each, so
     * organization can stay null. Loading the tree then hits a NullPointerException inside
     * loadOrgTree's try, which reaches the view as onLoadTreeFaild.
     */
    private void getOrganization() {
        if (organization == null) {
            try {
                organization = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (organization == null) {
                try {
                    organization = UCManager.getInstance().getCurrentUser().getUserInfo()
                            .getOrganization();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a bare Organization carrying only id and name; it does nothing once an organization
     * is already set.
     */
    private void getOrganization(long orgId, String orgName) {
        if (organization == null) {
            organization = new Organization();
            organization.setOrgId(orgId);
            organization.setOrgName(orgName);
        }
    }

    /**
     * Creates a department node and records its OrgNode in cache; without that entry the
     * department could not be expanded later by addSubData or by the path walk.
     */
    protected Node_Depart addData(OrgNode org) {
        if (org == null) {
            return null;
        }
        long parentId = org.getParentId();
        Node_Depart node = (Node_Depart) NodeFactory.INSTANCE
                .getNode(NodeType.Depart, org.getNodeId(), parentId, org.getNodeName());
        node.setNode(org);
        cache.put(org.getNodeId(), org);
        return node;

    }

    /**
     * User nodes hang under parentId; a parentId of 0 places them at the root level.
     */
    protected Node_User addData(User user, long parentId) {
        if (user == null) {
            return null;
        }
        Node_User node = (Node_User) NodeFactory.INSTANCE
                .getNode(NodeType.User, user.getUid(), parentId, user.getNickName());
        node.setObjData(user);
        return node;
    }

    /**
     * Synchronized with loadOrgData so two background loads cannot interleave while clearing cache
     * and replacing the binder's data.
     */
    private synchronized void loadOrgDataWithExpandId() throws Exception {
        cache.clear();
        // Asks the server for the ids leading to the default node. The target id is appended and
        // the first entry dropped, so [P0, P1, P2] becomes [P1, P2, T].
        OrgNodeParents parents = ClientResourceTool.getNodeParents(organization.getOrgId(), mDefaultExpandNodeId);
        parents.parents.add(Long.valueOf(mDefaultExpandNodeId));
        parents.parents.remove(0); // 移除第一个

        List<Node> data = loadOrgTreeRootData();
        // Walks the ids in order. Each id must already be cached, either by the root load or by
        // the sub-departments added in the previous step, otherwise the whole load fails.
        for (Long parentId : parents.parents) {
            OrgNode orgNode = cache.get(parentId);

            if (orgNode == null) {
                Logger.e("loadOrgDataWithExpandId", parents.toString());
                throw new Exception("orgNode is null");
            }
            List<User> users = orgNode.getUsers( -1, 0);
            OrgTreeSortUtil.sortOrgTreeUser(users);
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
                    data.add(addData(users.get(i), parentId));
                }
            }

            List<OrgNode> subOrgNodes = orgNode.getSubOrgNodes( -1, 0);
            OrgTreeSortUtil.sortOrgTreeOrgNode(subOrgNodes);
            if (subOrgNodes != null) {
                for (int i = 0; i < subOrgNodes.size(); i++) {
                    data.add(addData(subOrgNodes.get(i)));
                }
            }
        }

        if (data != null) {
            mNodeBinder.setData(data, 0);
            // Expands each node along the path from the top down, so the default node ends up
            // visible.
            for (Long parentId : parents.parents) {
                Node node = mNodeBinder.getItemById(parentId);
                mNodeBinder.expandNode(node);
            }
        }
    }
    
    /**
     * Builds the root level: users first, only when the config allows it, then departments, each
     * sorted. It clears cache first, so only departments from this load remain expandable.
     */
    private List<Node> loadOrgTreeRootData() throws Exception {
        cache.clear();

        List<Node> data = new ArrayList<Node>();
        List<User> users;
        if(OrgConfig.isRootUserVisible()){
        	 users = organization.getUsers( -1, 0);
	        OrgTreeSortUtil.sortOrgTreeUser(users);
	        if (users != null) {
	            for (User user : users) {
	                data.add(addData(user, 0));
	            }
	        }
        }


        // The sub-nodes are copied into a new list before sorting, so the Organization's own list
        // is not reordered.
        List<OrgNode> subOrgNodes = new ArrayList<>();
        List<OrgNode> subOrgNodesRoot = organization.getSubOrgNodes( -1, 0);
        subOrgNodes.addAll(subOrgNodesRoot);
        OrgTreeSortUtil.sortOrgTreeOrgNode(subOrgNodes);
        if (subOrgNodes != null) {
            for (int i = 0; i < subOrgNodes.size(); i++) {
                data.add(addData(subOrgNodes.get(i)));
            }
        }

        // An empty department list is only logged, not treated as an error. The template is
        // formatted only when the organization has a name; otherwise the raw template is logged.
        if (subOrgNodes.isEmpty()) {
            String log = "getSubOrgNodes: orgname=%s, orgId=%d org data is empty!";
            if (!TextUtils.isEmpty(organization.getOrgName())) {
                log = String.format(log, organization.getOrgName(), organization.getOrgId());
            }
            Logger.e(OrgTreePresenter.class, log);
            Log.e(OrgTreePresenter.class.getSimpleName(), log);
        }

        return data;
    }

    /**
     * Replaces the binder's contents with the root level only, at level 0.
     */
    private synchronized void loadOrgData() throws Exception {
        List<Node> data = loadOrgTreeRootData();

        if (data != null) {
            mNodeBinder.setData(data, 0);
        }
    }

    @Override
    public void onRelease() {
        mOrgSyner.unregisterOnOrgSynObserver(mOrgSynObserver);
        if (mSearchSubscribe != null) {
            mSearchSubscribe.unsubscribe();
        }
        if (mLoadOrgSubscribe != null) {
            mLoadOrgSubscribe.unsubscribe();
        }
        if (mLoadSubNodeSubcribe != null) {
            mLoadSubNodeSubcribe.unsubscribe();
        }
        cache.clear();

        clearNameProvider();
    }

    /**
     * Reports the default node's expansion to the view once. It is skipped for -1 or 0, and also
     * when that node is not in the binder yet, in which case the id is kept for a later call.
     */
    private void expandToDefaultExpandNodeId() {
        if (mDefaultExpandNodeId == -1 || mDefaultExpandNodeId == 0) {
            return;
        }
        Node itemById = mNodeBinder.getItemById(mDefaultExpandNodeId);
        if (itemById == null) {
            return;
        }
        mDefaultExpandNodeId = 0; // 只响应一次
        mView.onExpandOrgNode(true, mNodeBinder, itemById);
    }

    @Override
    public void loadOrgTree() {
        // The background work runs on the io scheduler, and the view callbacks run on the Android
        // main thread.
        mLoadOrgSubscribe = Observable.create(new Observable.OnSubscribe<TreeNodeBinder>() {
            @Override
            public void call(Subscriber<? super TreeNodeBinder> t) {
                try {
                    if (mOrgId == -1) {
                        getOrganization();
                    } else {
                        getOrganization(mOrgId, mOrgName);
                    }
                    // Only a positive id triggers the path load; otherwise just the root level is
                    // built.
                    if (mDefaultExpandNodeId > 0) {
                        loadOrgDataWithExpandId();
                    } else {
                        loadOrgData();
                    }

                    t.onNext(mNodeBinder);
                    t.onCompleted();
                } catch (Exception ex) {
                    t.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TreeNodeBinder>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        mView.onLoadTreeFaild();

                    }

                    @Override
                    public void onNext(TreeNodeBinder result) {
                        mView.onLoadTreeSucs(result);
                        // Runs after the view has received the binder, so the node it expands is
                        // already on screen.
                        expandToDefaultExpandNodeId();
                    }
                });

    }

    @Override
    public void synOrgTree() {
        mOrgSyner.synOrg(false);
    }

    @Override
    public void cancelSearch() {
        if (mSearchSubscribe != null) {
            mSearchSubscribe.unsubscribe();
            mSearchSubscribe = null;
        }
    }

    /**
     * Cancels any earlier search first, so only the latest query reaches the view. An empty key
     * makes no server call and delivers a result whose mList is null.
     */
    @Override
    public void searchOrg(final String key, final int num, int page, boolean isAdd) {
        if (organization == null) {
            mView.toast(R.string.tree_init_not_finish_text);
            return;
        }

        final SearchParam searchParam = new SearchParam();
        searchParam.text = key;
        searchParam.num = num;
        searchParam.page = page;
        searchParam.isAdd = isAdd;

        if (mSearchSubscribe != null) {
            mSearchSubscribe.unsubscribe();
            mSearchSubscribe = null;
        }

        mSearchSubscribe = Observable.create(new Observable.OnSubscribe<SearchParam>() {
            @Override
            public void call(Subscriber<? super SearchParam> t) {
                try {
                    // Cleared first, so an empty key or an early failure never carries a list
                    // forward.
                    searchParam.mList = null;
                    if (!TextUtils.isEmpty(searchParam.text)) {
                        if (mOpenUserFilter == null) {
                            String openStr = AppFactory.instance().getIApfData().getDataCenter()
                                    .getKvProvider("com.nd.sdp.uc.filterParams")
                                    .getString("open_user_filter");
                            // Boolean.valueOf gives true only for "true", in any case; any other
                            // value, including null, disables the filter.
                            mOpenUserFilter = Boolean.valueOf(openStr);
                        }
                        Map<String, String> filter = null;
                        // When the filter is on, the search is limited by an enable_status value
                        // of "1".
                        if (mOpenUserFilter) {
                            filter = new HashMap<String, String>();
                            filter.put("enable_status", "1");
                        }
                        searchParam.mList = organization.searchUsers(searchParam.text, null, searchParam.num,
                                searchParam.page, filter);
                    }
                    t.onNext(searchParam);
                    t.onCompleted();
                } catch (Exception ex) {
                    t.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrgTreePresenter.SearchParam>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissSearchProgress();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        // The view still gets the parameters on failure, so it can reset its
                        // paging state before the error toast.
                        mView.onSearchFinish(searchParam);
                        mView.toast(R.string.tree_data_load_faild);
                        mView.dismissSearchProgress();
                    }

                    @Override
                    public void onNext(SearchParam result) {
                        mView.onSearchFinish(result);
                    }
                });
    }

    @Override
    public void addSubData(final Node node, final int defaultExpandLevel) {
        // Looks up the department in cache. A node that is not a cached department gives a null
        // orgNode, whose NullPointerException is caught in call and shown as a load-failure toast.
        final OrgNode orgNode = cache.get(node.getId());
        if (mLoadSubNodeSubcribe != null) {
            mLoadSubNodeSubcribe.unsubscribe();
        }

        mLoadSubNodeSubcribe = Observable.create(new Observable.OnSubscribe<LoadSubNodeParam>() {
            @Override
            public void call(Subscriber<? super LoadSubNodeParam> t) {
                try {
                	LoadSubNodeParam loadSubNodeParam = new LoadSubNodeParam ();
                	loadSubNodeParam.orgNodes = orgNode.getSubOrgNodes( -1, 0);
                    OrgTreeSortUtil.sortOrgTreeOrgNode(loadSubNodeParam.orgNodes);
                    
                    loadSubNodeParam.users = orgNode.getUsers( -1, 0);
                    OrgTreeSortUtil.sortOrgTreeUser(loadSubNodeParam.users);

                    t.onNext(loadSubNodeParam);
                    t.onCompleted();
                } catch (Exception ex) {
                    t.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoadSubNodeParam>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissProgress();
                        // Cleared only on completion; after an error the finished subscription
                        // stays referenced until the next call replaces it.
                        mLoadSubNodeSubcribe = null;
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        mView.toast(R.string.tree_data_load_faild);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onNext(LoadSubNodeParam result) {
                        onLoadSubNode(node, result);
                    }
                });
    }

    /**
     * Attaches users before departments under parent, the same order the root level uses. Each new
     * department is added to cache, so it can be expanded next.
     */
    protected void loadSubData(Node parent, LoadSubNodeParam loadSubNodeParam) {
    	if (loadSubNodeParam == null){
    		return;
    	}

    	List<OrgNode> orgNodes = loadSubNodeParam.orgNodes;
    	List<User> users = loadSubNodeParam.users;
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                Node_User node = addData(users.get(i), parent.getId());
                mNodeBinder.addNode(parent, node);
            }
        }
        if (orgNodes != null){
	        for (int i = 0; i < orgNodes.size(); i++) {
	            Node_Depart node = addData(orgNodes.get(i));
	            mNodeBinder.addNode(parent, node);
	        }
        }
    }

    private void onLoadSubNode(Node parent, LoadSubNodeParam loadSubNodeParam) {
        if (loadSubNodeParam == null) {
            return;
        }

        loadSubData(parent, loadSubNodeParam);

        // True when either list has at least one entry; the view is notified even when false, so
        // it can show an empty department.
        boolean hasMembers =
        		(loadSubNodeParam.orgNodes != null && loadSubNodeParam.orgNodes.size() > 0)
                || (loadSubNodeParam.users != null && loadSubNodeParam.users.size() > 0);

        mView.onExpandOrgNode(hasMembers, mNodeBinder, parent);
    }

    /**
     * Carries one department's sorted sub-departments and users from the io thread to the main
     * thread; either list may be null.
     */
    protected static class LoadSubNodeParam{
    	public List<OrgNode> orgNodes;
    	public List<User> users;
    }

}

/*
 * Presents an organization tree to a view. loadOrgTree fetches the top-level organizations on an
 * IO thread, turns them into Node_Org items in the shared TreeNodeBinder, and hands the binder to
 * the view on the main thread. addSubData expands a clicked node by loading its child
 * organizations, departments and users, which onLoadSubNode appends under that node. The two
 * caches map the ids of nodes built here back to their Organization and OrgNode objects, because
 * expansion looks up its source object by node id. searchOrg runs a separate user search, and
 * onRelease cancels all three subscriptions, clears the caches and removes the name provider set
 * in the constructor.
 */
package com.nd.android.mycontact.presenter.impl;

import android.text.TextUtils;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.OrgTreeSortUtil;
import com.nd.android.mycontact.common.UserInfoIniter;
import com.nd.android.mycontact.presenter.IOrgTreePresenter;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.NodeFactory;
import com.nd.android.mycontact.tree.node.NodeType;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.android.mycontact.tree.node.Node_Org;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.MapHelper;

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

public class OrgTreePresenter2 implements IOrgTreePresenter
{

    /**
     * Key in an organization's additional properties that holds its user count; getOrgUserAmount
     * falls back to 0 when it is absent.
     */
    private final String KEY_ORG_USER_AMOUNT = "user_amount";
    
    private IView mView;
    private TreeNodeBinder mNodeBinder;
    private Subscription mLoadOrgSubscribe; 
    private Subscription mLoadSubNodeSubcribe;
    /**
     * Filled and read inside RxJava IO-thread callbacks and cleared from loadOrgData and
     * onRelease, hence the synchronized wrapper; the org cache below follows the same pattern.
     */
    private Map<Long, OrgNode> mDepartCache = Collections.synchronizedMap(new HashMap<Long, OrgNode>());
    private Map<Long, Organization> mOrgCache = Collections.synchronizedMap(new HashMap<Long, Organization>());
    private Subscription mSearchSubscribe;
    /**
     * Read once from the key-value provider on the first non-empty search and kept afterwards;
     * null means it has not been read yet.
     */
    private Boolean mOpenUserFilter;
    
    public OrgTreePresenter2(IView view)
    {
        mView = view;
        mNodeBinder = new TreeNodeBinder();        
        setNameProvider();
    }

    
    private void setNameProvider(){
    	
    	// Registers a global provider that maps a uid to the display name of a user node already
    	// in the binder. Any other result, including no node at all (instanceof on null is false),
    	// gives the uid as text, e.g. 123 becomes "123".
    	UserInfoIniter.setNameProvider(new UserInfoIniter.NameProvider() {
			
			@Override
			public String getName(long uid) {
				Node node = mNodeBinder.getItemById(uid);
				String name = uid + "";
				if(!(node instanceof Node_User)){
					return name;
				}
				return CommonUtil.getUsrName(((Node_User)node).getUser());
			}
		});
    	
    }
    
    private void clearNameProvider(){
    	UserInfoIniter.clearNameProvider();
    }
    
    /**
     * Builds an org node under pId with its user count and records the Organization in mOrgCache,
     * so addSubData can later find it by node id.
     */
    private Node_Org addData(long pId, Organization org, long userAmount)
    {
        String orgName = CommonUtil.getOrgName(org);
        Node_Org data = (Node_Org) NodeFactory.INSTANCE.getNode(NodeType.Org, org.getOrgId(), pId, orgName);
        data.setUserCount(userAmount);
        mOrgCache.put(org.getOrgId(), org);
        return data;
    }
    
    private Node_Depart addData(OrgNode orgNode)
    {
        if (orgNode == null)
        {
            return null;
        }
        long pId = orgNode.getParentId();
        // A department node keeps the parent id carried by its OrgNode, not the id of the node
        // being expanded.
        Node_Depart data = (Node_Depart) NodeFactory.INSTANCE.getNode(NodeType.Depart, orgNode.getNodeId(), pId, orgNode.getNodeName());
        data.setNode(orgNode);
        mDepartCache.put(orgNode.getNodeId(), orgNode);
        return data;
    }

    private Node_User addData(User user, long pId)
    {
        if (user == null)
        {
            return null;
        }
        // The user node's id is the uid and its label the nickname, with the User attached as
        // payload so the name provider can read it back.
        Node_User data = (Node_User) NodeFactory.INSTANCE.getNode(NodeType.User, user.getUid(), pId, user.getNickName());
        data.setObjData(user);
        return data;
    }
    
    private long getOrgUserAmount(Organization organization){
        return MapHelper.getLongValueByKey(organization.getAdditionalProperties(), KEY_ORG_USER_AMOUNT, 0L);
    }
    
    /**
     * Clears both caches first, so entries from an earlier load do not survive a reload; every
     * top-level organization is given parent id 0.
     */
    private List<Node> loadOrgData() throws Exception
    {
    	mDepartCache.clear();
    	mOrgCache.clear();
        List<Node> retList = new ArrayList<Node>();
        List<Organization> orgs = VORGManager.getInstance().getSubOrganization(0, -1, 0);
        if (orgs != null && !orgs.isEmpty())
        {
            OrgTreeSortUtil.sortOrgTreeOrg(orgs);
            for (Organization org: orgs)
            {
                long userAmount = getOrgUserAmount(org);
                Node_Org data = addData(0, org, userAmount);
                retList.add(data);
            }
        }

        return retList;
    }
    
    @Override
    public void onRelease()
    {
        if(mSearchSubscribe != null){
            mSearchSubscribe.unsubscribe();
        }
        if (mLoadOrgSubscribe != null)
        {
            mLoadOrgSubscribe.unsubscribe();

        }
        if (mLoadSubNodeSubcribe != null)
        {
            mLoadSubNodeSubcribe.unsubscribe();
        }
        mDepartCache.clear();
    	mOrgCache.clear();
        // Undoes the registration made in the constructor.
        clearNameProvider();
    }

    @Override
    public void synOrgTree()
    {

    }

    @Override
    public void loadOrgTree()
    {
        // The lookup runs on Schedulers.io and the view is called on the Android main thread. The
        // binder is emitted even when the organization list is empty, so the view gets a success
        // callback with no root nodes.
        mLoadOrgSubscribe = Observable.create(new Observable.OnSubscribe<TreeNodeBinder>()
            {
                @Override
                public void call(Subscriber<? super TreeNodeBinder> subscriber)
                {
                    try
                    {
                        List<Node> nodes = loadOrgData();
                        if (nodes != null)
                        {
                            mNodeBinder.setData(nodes, 0);
                        }
                        subscriber.onNext(mNodeBinder);
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TreeNodeBinder>()
            {
                @Override
                public void onCompleted()
                {

                }

                @Override
                public void onError(Throwable e)
                {
                    e.printStackTrace();
                    // A failure only notifies the view; the subscription field is left as it is.
                    mView.onLoadTreeFaild();
                }

                @Override
                public void onNext(TreeNodeBinder nodeBinder)
                {
                    mView.onLoadTreeSucs(nodeBinder);
                }

            });
    }

    @Override
    public void cancelSearch()
    {
        if(mSearchSubscribe != null){
            mSearchSubscribe.unsubscribe();
            mSearchSubscribe = null;
        }
    }

    @Override
    public void searchOrg(String key, int pageSize, int pageNo, boolean isAddPage)
    {
        final SearchParam searchParam = new SearchParam();
        searchParam.text = key;
        searchParam.num = pageSize;
        searchParam.page = pageNo;
        searchParam.isAdd = isAddPage;

        // Cancels any earlier search, so only the latest query's result reaches the view.
        if (mSearchSubscribe != null)
        {
            mSearchSubscribe.unsubscribe();
            mSearchSubscribe = null;
        }
        mSearchSubscribe = Observable.create(new Observable.OnSubscribe<SearchParam>()
            {
                @Override
                public void call(Subscriber<? super SearchParam> subscriber)
                {
                	// The list is reset before each run. With empty text the call returns without
                	// onNext or onCompleted, so neither onSearchFinish nor dismissSearchProgress
                	// is called.
                	searchParam.mList = null;
                    if(TextUtils.isEmpty(searchParam.text)){
                        return;
                    }		
                    Map<String, String> urlParame = null;

                    try
                    {
                        // The user search is issued through a placeholder Organization with id 0.
                        Organization node = new Organization();
                        node.setOrgId(0L);
                        if(mOpenUserFilter == null){
                            String value = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.uc.filterParams").getString("open_user_filter");
                            // Boolean.valueOf yields true only for "true" in any letter case; null
                            // or any other text gives false.
                            mOpenUserFilter = Boolean.valueOf(value);
                        }
                        
                        // When the filter is on, the request carries enable_status=1.
                        if(mOpenUserFilter){
                            urlParame = new HashMap<String, String>();
                            urlParame.put("enable_status", 1+"");
                        }
                        List<User> ret = node.searchUsers(searchParam.text, null, searchParam.num, searchParam.page, urlParame);
                        searchParam.mList = ret;
                        subscriber.onNext(searchParam);
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchParam>()
            {
                @Override
                public void onCompleted()
                {
                    mView.dismissSearchProgress();
                }

                @Override
                public void onError(Throwable e)
                {
                    e.printStackTrace();
                    // The view still receives searchParam on failure, so it gets a finish callback
                    // in both cases, followed by a toast.
                    mView.onSearchFinish(searchParam);
                    mView.toast(R.string.tree_data_load_faild);
                }

                @Override
                public void onNext(SearchParam filterParams)
                {
                    mView.onSearchFinish(filterParams);
                }
            });
    }

    /**
     * Holds the results of one expansion. Lists not loaded for the node's type stay null; for
     * example, orgs is never set for a department.
     */
    private static class LoadSubNodeParam{
        public List<Organization> orgs;
        public List<OrgNode> orgNodes;
        public List<User> users;
    }
    
    @Override
    public void addSubData(final Node node, int position)
    {
        // Cancels any expansion still running, so only the latest click's children are added.
        if(mLoadSubNodeSubcribe != null){
            mLoadSubNodeSubcribe.unsubscribe();
        }
        mLoadSubNodeSubcribe = Observable.create(new Observable.OnSubscribe<LoadSubNodeParam>()
        {
            @Override
            public void call(Subscriber<? super LoadSubNodeParam> subscriber)
            {
            	try
                {
            		LoadSubNodeParam param = new LoadSubNodeParam();
            		// A department loads its sub-departments and users. An organization also loads
            		// its sub-organizations through VORGManager. Any other node type emits an
            		// empty param, which onLoadSubNode reports as having no children.
            		if(node instanceof Node_Depart){
            			OrgNode parNode = mDepartCache.get(node.getId());
            			param.orgNodes = parNode.getSubOrgNodes(-1, 0);
            			OrgTreeSortUtil.sortOrgTreeOrgNode(param.orgNodes);
            			param.users = parNode.getUsers(-1, 0);
            			OrgTreeSortUtil.sortOrgTreeUser(param.users);
            		}else if(node instanceof Node_Org){
            			Organization parNode = mOrgCache.get(node.getId());
            			param.orgs = VORGManager.getInstance().getSubOrganization(parNode.getOrgId(), -1, 0);
            			OrgTreeSortUtil.sortOrgTreeOrg(param.orgs);
            			param.orgNodes = parNode.getSubOrgNodes(-1, 0);
            			OrgTreeSortUtil.sortOrgTreeOrgNode(param.orgNodes);
            			param.users = parNode.getUsers(-1, 0);
            			OrgTreeSortUtil.sortOrgTreeUser(param.users);
            		}
            		
                    subscriber.onNext(param);
                    subscriber.onCompleted();
                }
                catch (Exception e)
                {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoadSubNodeParam>()
        {
            @Override
            public void onCompleted()
            {
            	mView.dismissProgress();
            	// The field is cleared only on completion; after an error it keeps the finished
            	// subscription.
            	mLoadSubNodeSubcribe = null;
            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                mView.toast(R.string.tree_data_load_faild);
                mView.dismissProgress();
            }

            @Override
            public void onNext(LoadSubNodeParam param)
            {
                onLoadSubNode(node, param);
            }

        });
    }
    
	/**
	 * Appends children under node in the order users, departments, organizations, keeping each
	 * list's sorted order. hasChildren is true when any of the three lists is non-empty. For
	 * example, an organization with 2 users and no departments or sub-organizations gets two user
	 * nodes and hasChildren true. A null param returns without notifying the view.
	 */
	private void onLoadSubNode(Node node, LoadSubNodeParam paramData) {
        if(paramData == null){
            return ;
        }
		
		List<Organization> orgs = paramData.orgs;
		List<OrgNode> orgNodes = paramData.orgNodes;
		List<User> users = paramData.users;
		
		if(users != null){
			for (int i = 0; i < users.size(); i++) {
				User user = users.get(i);
					// User and organization children take node's id as parent; departments take
					// the parent id from their OrgNode in addData.
					Node_User userData = addData(user, node.getId());
					mNodeBinder.addNode(node, userData);
				
			}
		}

		if(orgNodes != null){
			for (int i = 0; i < orgNodes.size(); i++) {
				OrgNode orgNode = orgNodes.get(i);
					Node_Depart orgData = addData(orgNode);
					mNodeBinder.addNode(node, orgData);
			}
		}
		
		if(orgs != null){
			for (int i = 0; i < orgs.size(); i++) {
				Organization org = orgs.get(i);
				long userAmount = getOrgUserAmount(org);
				Node_Org orgData = addData(node.getId(), org, userAmount);
					mNodeBinder.addNode(node, orgData);
			}
		}
		
        boolean hasChildren = false;
        if (orgNodes != null && orgNodes.size() > 0)
        {
            hasChildren = true;
        }
        else if (users != null && users.size() > 0)
        {
            hasChildren = true;
        }
        else if (orgs != null && orgs.size() > 0)
        {
            hasChildren = true;
        }

        mView.onExpandOrgNode(hasChildren, mNodeBinder, node);
 
	}
}

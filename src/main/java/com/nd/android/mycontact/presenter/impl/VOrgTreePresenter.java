/*
 * Drives a virtual-organization tree. initVOrg resolves a root organization and builds the first
 * level of Node_Org items, expandVOrgNode loads a node's sub-organizations, and searchVOrg pages
 * through organization search. Each runs its lookup on an IO thread and reports to the view on the
 * main thread, showing progress first and dismissing it on completion or error. init must be
 * called before expansion and search, since it sets mVorgManager. Subclasses override getRootOrg
 * and getFirstFrameOrgnizations to change where the tree starts.
 */
package com.nd.android.mycontact.presenter.impl;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.OrgTreeSortUtil;
import com.nd.android.mycontact.presenter.IVOrgTreePresenter;
import com.nd.android.mycontact.tree.node.NodeFactory;
import com.nd.android.mycontact.tree.node.NodeType;
import com.nd.android.mycontact.tree.node.Node_Org;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VOrgTreePresenter implements IVOrgTreePresenter 
{

	protected IView mView;
	protected VORGManager mVorgManager;
	protected Subscription mInitVOrgSub;
	protected Subscription mExpandNodeSub;
	protected Subscription mSrchVOrgSub;
	
	public VOrgTreePresenter(IView view) 
	{
		mView = view;
	}
	@Override
	public void init() {
		mVorgManager = VORGManager.getInstance();
	}

	@Override
	public void quit() 
	{
		if (mInitVOrgSub != null)
		{
			mInitVOrgSub.unsubscribe();
		}
		if (mExpandNodeSub != null) 
		{
			mExpandNodeSub.unsubscribe();
		}
		if (mSrchVOrgSub != null) 
		{
			mSrchVOrgSub.unsubscribe();
		}
	}
	
	/**
	 * Tries the current user's organization, then the one in the user info, printing and ignoring
	 * each failure. The id found is reloaded through CommonUtil.getOrganization. Returns null only
	 * when neither source gives an organization.
	 */
	protected Organization getRootOrg() throws Exception
	{
		Organization root = null;
    	try
    	{
    		root = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
    	}
    	catch (Exception e) 
    	{
			e.printStackTrace();
		}
    	if (root == null) 
    	{
    		try
        	{
    			root = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
        	}
        	catch (Exception e) 
        	{
    			e.printStackTrace();
    		}
		}
        if(root != null)
        {
            root = CommonUtil.getOrganization(root.getOrgId());
        }
        return root;
	}
	
	/**
	 * By default the first level is the root alone.
	 */
	protected List<Organization> getFirstFrameOrgnizations(Organization root) throws Exception
	{
		List<Organization> ret = new ArrayList<Organization>();
		ret.add(root);
		return ret;
	}
	@Override
	public void initVOrg() 
	{
		// A second call while an init is running is ignored; the field is cleared again in
		// onCompleted or onError.
		if (mInitVOrgSub != null) 
		{
			return;
		}
		mView.showProgress();
		mInitVOrgSub = Observable.create(new Observable.OnSubscribe<List<Node_Org>>()
		{
			@Override
			public void call(Subscriber<? super List<Node_Org>> subscriber) 
			{
				try
				{
					Organization root = getRootOrg();
					if (root == null) 
					{
						throw new Exception("org is null");
					}
					List<Organization> orgs = getFirstFrameOrgnizations(root);
					OrgTreeSortUtil.sortOrgTreeOrg(orgs);
					List<Node_Org> nodes = new ArrayList<Node_Org>();
					if (orgs.size() != 0) 
					{
						for(Organization org : orgs)
						{
							Node_Org node = organization2TreeBean(0, org);
							nodes.add(node);
						}
					}
					subscriber.onNext(nodes);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					subscriber.onError(e);
				}
				finally
				{
					// onCompleted is sent even after onError. RxJava's subscribe wraps the
					// subscriber so that only the first terminal event is delivered.
					subscriber.onCompleted();
				}
				
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<Node_Org>>() 
				{

					@Override
					public void onCompleted() 
					{
						mView.dismissProgress();
						mInitVOrgSub = null;
					}

					@Override
					public void onError(Throwable e) 
					{
						mView.dismissProgress();
						mView.toast(R.string.tree_load_fail_text);
						mInitVOrgSub = null;
					}

					@Override
					public void onNext(List<Node_Org> t) 
					{
						mView.onInitVOrgComplete(t);
					}

				});

	}

	@Override
	public void expandVOrgNode(final int position,final Node_Org node)
	{
		if (node == null) 
		{
			return;
		}
		if (mExpandNodeSub != null) 
		{
			mExpandNodeSub.unsubscribe();
		}
		mView.showProgress();
		mExpandNodeSub = Observable
				.create(new Observable.OnSubscribe<List<Node_Org>>() 
				{
					@Override
					public void call(Subscriber<? super List<Node_Org>> subscriber) 
					{
						try 
						{
							long orgId = node.getId();
							// the virtual root itself is queried with id 0
							if (node.getId() == VORGManager.getInstance().getVOrganizationId()) 
							{
								orgId = 0;
							}
							List<Organization> orgs = mVorgManager.getSubOrganization(orgId, -1, 0);
							OrgTreeSortUtil.sortOrgTreeOrg(orgs);
							// With no children the view receives null rather than an empty list.
							// Children are parented to orgId, so those of the virtual root get
							// parent 0.
							if (orgs == null || orgs.size() == 0)
							{
								subscriber.onNext(null);
								return;
							}
							List<Node_Org> nodes = new ArrayList<Node_Org>();
							if (orgs != null && orgs.size() != 0) 
							{
								for (Organization org : orgs) 
								{
									Node_Org node = organization2TreeBean(orgId, org);
									nodes.add(node);
								}
							}
							subscriber.onNext(nodes);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
							subscriber.onError(e);
						}
						finally
						{
							subscriber.onCompleted();
						}

					}
				}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<Node_Org>>() 
				{
					@Override
					public void onCompleted() 
					{
						mExpandNodeSub = null;
						mView.dismissProgress();
					}

					@Override
					public void onError(Throwable e) 
					{
						mExpandNodeSub = null;
						mView.dismissProgress();
						mView.toast(R.string.tree_load_fail_text);
					}

					@Override
					public void onNext(List<Node_Org> datas) 
					{
						mView.onExpandVOrgNode(position,node,datas);
					}

				});
	}

	@Override
	public void searchVOrg(final String key,final int page,final int size,final boolean isAdd)
	{
		if (mSrchVOrgSub != null) 
		{
			// While a search is running, a paging request (isAdd) is dropped, but a new query
			// cancels the running one and replaces it.
			if (isAdd) 
			{
				return;
			}
			mSrchVOrgSub.unsubscribe();
		}
		mView.showProgress();
		mSrchVOrgSub = Observable.create(new Observable.OnSubscribe<SearchParam>()
		{
			@Override
			public void call(Subscriber<? super SearchParam> subscriber)
			{
				try
				{
					SearchParam searchParam = new SearchParam();
					searchParam.key = key;
					searchParam.page = page;
					searchParam.isAdd = isAdd;
					searchParam.organizations = mVorgManager.searchOrganizations(key, size, page);
					subscriber.onNext(searchParam);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					subscriber.onError(e);
				}
				finally
				{
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchParam>()
		{
			@Override
			public void onCompleted()
			{
				mView.dismissProgress();
				mSrchVOrgSub = null;
			}

			@Override
			public void onError(Throwable e)
			{
				mView.dismissProgress();
				mSrchVOrgSub = null;
				mView.toast(R.string.tree_data_load_faild);
			}

			@Override
			public void onNext(SearchParam filterParams)
			{
				mView.onSearchVOrg(filterParams);
			}
		});
	}

	@Override
	public void cancelSerchVOrg()
	{
		if(mSrchVOrgSub != null){
			mSrchVOrgSub.unsubscribe();
			mSrchVOrgSub = null;
			// Progress is dismissed only when a search was actually running.
			mView.dismissProgress();
		}
	}
	/**
	 * 将Organization转化为Bean
	 */
	private Node_Org organization2TreeBean(long parentID,Organization organization)
	{
		// A null organization gives a null node instead of throwing.
		if (organization == null) 
		{
			return null;
		}
    	String orgName = CommonUtil.getOrgName(organization);
        Node_Org data = (Node_Org) NodeFactory.INSTANCE.getNode(NodeType.Org, organization.getOrgId(), parentID, orgName);
        data.setOrg(organization);
		return data;
	}
}

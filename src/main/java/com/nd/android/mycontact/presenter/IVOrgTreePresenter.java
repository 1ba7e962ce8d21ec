/*
 * Presenter contract for virtual organizations: initializing their list, paged searching,
 * expanding an org node and quitting. Results and progress reach IView callbacks, including
 * finishView to close the screen.
 */
package com.nd.android.mycontact.presenter;

import com.nd.android.mycontact.tree.node.Node_Org;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.List;

public interface IVOrgTreePresenter {
	
	public static interface IView{
		public void onSearchVOrg(SearchParam param);
		public void onExpandVOrgNode(int position, Node_Org node, List<Node_Org> nodes);
		public void onInitVOrgComplete(List<Node_Org> collects);
		public void showProgress();
		public void dismissProgress();
		public void toast(String text);
		public void toast(int resId);
		public void finishView();
	}
	
	/**
	 * Carries the organizations found with the key, page, size and isAdd values passed to
	 * searchVOrg.
	 */
	public static class SearchParam{
		public boolean isAdd;
		public String key;
		public List<Organization> organizations;
		public int page;
		public int size;
	}
	
	public void init();
	public void initVOrg();
	public void searchVOrg(String key, int page, int size, boolean isAdd);
	public void cancelSerchVOrg();
	public void expandVOrgNode(int position, Node_Org node);
	public void quit();

}

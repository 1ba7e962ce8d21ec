/*
 * Presenter contract for a department node tree. loadData, searchNode and expandNode start the
 * work, which reports back through IView callbacks with success, failure and progress methods.
 * IView also supplies the organization and the name of the node alias provider.
 */
package com.nd.android.mycontact.presenter;

import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.List;

public interface INodeTreePresenter {

	public static interface IView{
		public Organization getOrganization() throws Exception;
		public String getOrgNodeAliasNameProviderName();
		public void onLoadSuccess(List<Node_Depart> nodes);
		public void onLoadFaild(Throwable t);
		public void onSearchNode(SearchParam param);
		public void onSearchFaild(Throwable t);
		/**
		 * Passes back the position and node given to expandNode together with the loaded child
		 * nodes.
		 */
		public void onExpandSuccess(int position, Node_Depart node, List<Node_Depart> nodes);
		public void onExpandFaild(Throwable t);
		public void showProgress();
		public void dismissProgress();
		
	}
	
	/**
	 * Carries the found nodes along with the key, page, size and isAdd values of the search
	 * request.
	 */
	public static class SearchParam{
		public List<OrgNode> nodes;
		public boolean isAdd;
		public String key;
		public int page;
		public int size;
	}
	
	public void loadData();
	public void searchNode(String key, int page, int size, boolean isAdd);
	public void cancelSearch();
	public void expandNode(int position , Node_Depart node);
	public void release();
}

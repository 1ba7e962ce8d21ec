/*
 * Presenter contract for the organization tree: syncing, loading, paged user search, loading child
 * nodes and release. IView receives progress, error, search and tree-load callbacks.
 */
package com.nd.android.mycontact.presenter;

import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

public interface IOrgTreePresenter {

	public void synOrgTree();
	public void loadOrgTree();
	public void searchOrg(final String text, int page , int num , boolean isSearchNestOrg);
	public void cancelSearch();
	public void addSubData(Node node , int rootDep);
	public void onRelease();
	
	/**
	 * Search result passed to onSearchFinish: the users found, plus the text, page, num and isAdd
	 * of the request.
	 */
	public static class SearchParam{
		public boolean isAdd;
		public String text;
		public List<User> mList;//搜索得到的全部用户
		public int page;
		public int num;
	}
	
	/** 
	 * 通用的一组UI回调:有进度条回调、提示文本回调；专用回调：搜索过程中的一组回调
	 */
	public static interface IView{
		/** 回调1：显示进度条 */
		public void showProgress();
		/** 回调2：关闭进度条 */
		public void dismissProgress();
		/** 回调3：专用-显示搜索结果 */
		public void onSearchFinish(SearchParam param);
		/** 回调4：专用-关闭搜索进度 */
		public void dismissSearchProgress();
		/** 回调5：错误提示 */
		public void onError(Exception ex);
		/** 回调6：加载树数据失败 */
		public void onLoadTreeFaild();
		/** 回调7：加载树数据成功 */
		public void onLoadTreeSucs(TreeNodeBinder mTreeNodeBinder);
		/** 回调8：组织机构树的子节点加载完成回调 */
		public void onExpandOrgNode(boolean needExpend, TreeNodeBinder mOrgTreeNodeBinder, Node node);
		public void onSynOrg(boolean success);
		/**
		 * The two toast overloads take either literal text or a string resource id.
		 */
		public void toast(String text);
		public void toast(int resId);
		
	}
}

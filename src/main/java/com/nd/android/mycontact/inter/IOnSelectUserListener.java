/*
 * Callback contract a user-selection UI uses to report clicks on users and nodes, and to ask, by
 * uid, whether a user is checked or force-checked and what selection state a node is in.
 */
package com.nd.android.mycontact.inter;

import com.nd.android.mycontact.tree.node.Node;
import com.nd.smartcan.accountclient.core.User;

public interface IOnSelectUserListener {

	/**
	 * 单击user
	 */
	public void onClickUser(User user);
	
	/**
	 * 单击node
	 */
	public void onClickNode(Node node, boolean isChecked);
	
	/**
	 * 查询user的选择状态
	 */
	public boolean isUserCheck(String uid);
	
	/**
	 * 查询user是否被强制选中
	 */
	public boolean isForceUserCheck(String uid);
	
	/**
	 * 查询node的选择状态
	 */
	public NodeState getNodeState(Node node);
	
	/**
	 * Node 状态
	 */
	public enum NodeState{
		disable , //不可用
		gone ,
		check , //选中
		soncheck , //子元素选中
		uncheck //未选择
	}
}

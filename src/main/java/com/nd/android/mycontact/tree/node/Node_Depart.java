/*
 * Tree node for a department that wraps an OrgNode and flags whether it may have child
 * departments; the flag is true until it is set otherwise.
 */
package com.nd.android.mycontact.tree.node;

import com.nd.smartcan.accountclient.core.OrgNode;

public class Node_Depart extends Node {
	private OrgNode mNode;
	private boolean mHasSonDepartNode = true;

	public boolean isHasSonDepartNode() {
		return mHasSonDepartNode;
	}

	public void setHasSonDepartNode(boolean mHasSonDepartNode) {
		this.mHasSonDepartNode = mHasSonDepartNode;
	}

	public void setNode(OrgNode oneNode){
		mNode = oneNode;
	}
	
	public OrgNode getNode(){
		return mNode;
	}

	public long getUserCount() {
		// The user count comes from the wrapped node, and it is 0 while no node has been set.
		if(mNode != null){
			return mNode.getUserAmount();
		}
		return 0;
	}
	
	
}

/*
 * Tree node for an organization. It holds the Organization object, a stored user count that is 0
 * until set, and a has-child-organization flag that starts true until it is cleared.
 */
package com.nd.android.mycontact.tree.node;

import com.nd.smartcan.accountclient.core.Organization;

public class Node_Org extends Node {
	private Organization mOrg;
	private boolean mHasSonOrg = true;
	private long mUserCount;
	public boolean getHasSonOrg(){
		return mHasSonOrg;
	}
	public void setHasSonOrg(boolean hasOrg){
		this.mHasSonOrg = hasOrg;
	}
	
	public long getUserCount() {
		return mUserCount;
	}
	public void setUserCount(long mUserCount) {
		this.mUserCount = mUserCount;
	}

	public Organization getOrg() {
		return mOrg;
	}
	public void setOrg(Organization mOrg) {
		this.mOrg = mOrg;
	}
}

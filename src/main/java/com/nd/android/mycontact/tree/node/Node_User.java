/*
 * Tree node carrying a User, which is set through setObjData and stays null until then.
 */
package com.nd.android.mycontact.tree.node;

import com.nd.smartcan.accountclient.core.User;

public class Node_User extends Node {

	private User mUser;

	public User getUser() {
		return mUser;
	}

	public void setObjData(User User) {
		mUser = User;
	}
}

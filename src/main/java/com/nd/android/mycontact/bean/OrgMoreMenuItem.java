/*
 * Immutable menu entry holding a label, an int icon, a component string and an id; getShowAction
 * returns 0 for every item.
 */
package com.nd.android.mycontact.bean;

public class OrgMoreMenuItem {

	private String mLabel;
	private int mICon;
	private String mCmp;
	private int mId;
	
	public OrgMoreMenuItem(String label, int icon, String cmp, int id){
		mLabel = label;
		mICon = icon;
		mCmp = cmp;
		mId = id;
	}

	public String getLabel(){
		return mLabel;
	}

	public int getICon() {
		return mICon;
	}

	public String getCmp() {
		return mCmp;
	}

	public int getId() {
		return mId;
	}

	public int getShowAction() {
        return 0;
	}
}

/*
 * Org-tree picker that keeps all the behaviour of SelUsersOrgTreeView and replaces only its
 * presenter with OrgTreePresenter2, which then serves tree loading and search.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.android.mycontact.presenter.IOrgTreePresenter;
import com.nd.android.mycontact.presenter.impl.OrgTreePresenter2;

public class SelUsersOrgTreeView_VOrgMerge extends SelUsersOrgTreeView {
	public SelUsersOrgTreeView_VOrgMerge(Context context) {
		super(context);
	}

	public SelUsersOrgTreeView_VOrgMerge(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelUsersOrgTreeView_VOrgMerge(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected IOrgTreePresenter getPresenter() {
		return new OrgTreePresenter2(this);
	}
}

/*
 * Org-tree picker limited to one organisation. It overrides only the presenter factory, building
 * an OrgTreePresenter from the hosting activity's intent extras "orgId" and "orgName".
 */
package com.nd.android.mycontact.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.nd.android.mycontact.presenter.IOrgTreePresenter;
import com.nd.android.mycontact.presenter.impl.OrgTreePresenter;
import com.nd.sdp.android.common.res.StyleUtils;

public class SelUsersOrgTreeView_SubOrg extends SelUsersOrgTreeView {
	public SelUsersOrgTreeView_SubOrg(Context context) {
		super(context);
	}

	public SelUsersOrgTreeView_SubOrg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelUsersOrgTreeView_SubOrg(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected IOrgTreePresenter getPresenter() {
		Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
		Intent intent = activity.getIntent();
		// A missing id becomes -1 and a missing name becomes null; both are passed to the
		// presenter unchanged.
		long orgId = intent.getLongExtra("orgId", -1);
		String name = intent.getStringExtra("orgName");
		return new OrgTreePresenter(this, orgId, name, 0L);
	}
}

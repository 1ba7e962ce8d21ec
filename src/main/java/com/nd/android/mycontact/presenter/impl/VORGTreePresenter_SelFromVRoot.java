/*
 * Variant of VOrgTreePresenter whose root is a synthetic Organization built from the virtual
 * organization's id and name, and whose first level is the sub-organizations fetched with parent 0
 * rather than the root itself.
 */
package com.nd.android.mycontact.presenter.impl;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.List;

public class VORGTreePresenter_SelFromVRoot extends VOrgTreePresenter
{

	public VORGTreePresenter_SelFromVRoot(IView view) 
	{
		super(view);
	}
	@Override
	protected Organization getRootOrg() throws Exception {
		Organization org = new Organization();
		org.setOrgId(VORGManager.getInstance().getVOrganizationId());
		org.setOrgName(VORGManager.getInstance().getVORGName());
		return org;
	}
	@Override
	protected List<Organization> getFirstFrameOrgnizations(Organization root)
			throws Exception {
		return mVorgManager.getSubOrganization(0, -1, 0);
	}

}

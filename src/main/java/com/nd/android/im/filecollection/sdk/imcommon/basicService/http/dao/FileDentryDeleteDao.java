/*
 * Deletes stored content by dentry id through the tenant's /files/actions/delete endpoint and
 * returns the server's DeleteRespBean.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.request.DeleteReqBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.response.DeleteRespBean;
import com.nd.smartcan.frame.exception.DaoException;

public class FileDentryDeleteDao extends BaseCollectionDao<DeleteRespBean> {
	private long mBizID = 0;
	private String mBaseUrl = "";

	public FileDentryDeleteDao(long tenantID, String baseUrl) {
		super(tenantID, baseUrl);
	}

	@Override
	protected String getResourceUri() {
		// With tenant 7 this yields base + "/tenants/7/files/actions/delete".
		return super.getResourceUri() + "/tenants/" + mTenantID +"/files/actions/delete";
	}


	/**
	 * Wraps the dentry id in a DeleteReqBean so the body is {"dentry_id": ...}. The reply's
	 * fail_id then reports the outcome.
	 */
	public DeleteRespBean deleteFile(String dentryID) throws DaoException {
		DeleteReqBean delete = new DeleteReqBean();
		delete.setDentryID(dentryID);
		return post(getResourceUri(), delete, null, DeleteRespBean.class);
	}

}

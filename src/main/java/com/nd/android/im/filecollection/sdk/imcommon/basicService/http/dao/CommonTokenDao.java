/*
 * Requests an upload or download token by posting a TokenRequest to the tenant's authorize action
 * and returns the parsed TokenInfo.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.TokenRequest;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

public class CommonTokenDao extends BaseCollectionDao<TokenInfo> {


	public CommonTokenDao(long bizID, String baseUrl) {
		// The biz id is stored as the tenant id, so it becomes the id in the /tenants/ path
		// segment.
		super(bizID, baseUrl);

	}

	@Override
	protected String getResourceUri() {
		return super.getResourceUri() + "/tenants/" + mTenantID +"/files/actions/authorize";
	}


	/**
	 * The request body is the given TokenRequest, and failures arrive as DaoException.
	 */
	public TokenInfo getToken(TokenRequest token)throws DaoException {

		return post(getResourceUri(),token,null,TokenInfo.class);
	}
}

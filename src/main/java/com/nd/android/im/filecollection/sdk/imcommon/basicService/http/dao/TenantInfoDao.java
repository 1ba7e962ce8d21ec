/*
 * Looks up the collection root for a business id. It extends the REST base class directly, so its
 * URLs carry no /tenants/ segment.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionTenantBean;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class TenantInfoDao extends RestDao<CollectionTenantBean> {
	private long mBizID = 0;
	private String mBaseUrl = "";


	public TenantInfoDao(long bizID, String baseUrl) {
		mBizID = bizID;
		mBaseUrl = baseUrl;
	}

	@Override
	protected String getResourceUri() {
		return mBaseUrl;
	}


	/**
	 * With biz id 5 this issues a GET on base + "/roots?biz_id=5" and returns the parsed
	 * CollectionTenantBean.
	 */
	public CollectionTenantBean getTenant() throws DaoException {
		return get(getResourceUri() + "/roots?biz_id=" + mBizID, null, CollectionTenantBean.class);
	}
}

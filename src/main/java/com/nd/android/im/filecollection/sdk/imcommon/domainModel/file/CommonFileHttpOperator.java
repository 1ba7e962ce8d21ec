/*
 * Carries out rename, pin and detail requests for one tenant's collection entities against a base
 * URL. Each call builds a fresh CollectionEntityDao from the tenant ID and base URL and lets its
 * DaoException propagate to the caller. getDetail then hands the fetched bean to the subclass's
 * genEntity to build the entity object.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.file;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 网络操作 - IM收藏文件通用
 */
public abstract class CommonFileHttpOperator implements IEntityHttpOperator {
	protected ITenant	mTenant  = null;
	protected String	mBaseUrl = "";
	protected Context mContext = null;

	public CommonFileHttpOperator(Context context, ITenant tenant, String baseUrl) {
		// Rejects a null context, a null tenant, or a null or empty base URL up front, so the
		// request methods can use these fields without further checks.
		if (context == null || tenant == null || TextUtils.isEmpty(baseUrl)) {
			throw new IllegalArgumentException("CommonFileHttpOperator Argument Error");
		}

		mContext= context;
		mTenant = tenant;
		mBaseUrl = baseUrl;
	}

	@Override
	public void rename(ICSEntity entity, String name) throws DaoException {
		CollectionEntityDao dao = new CollectionEntityDao(
				mTenant.getTenantID(), mBaseUrl);
		dao.rename(entity.getID(), name);
	}

	@Override
	public void stick(ICSEntity entity, boolean isStick) throws DaoException {
		CollectionEntityDao dao = new CollectionEntityDao(
				mTenant.getTenantID(), mBaseUrl);
		dao.stick(entity.getID(), isStick);
	}

	@Override
	public ICSEntity getDetail(CSBaseDir parentDir, long entityID)
			throws DaoException {
		CollectionEntityDao dao = new CollectionEntityDao(
				mTenant.getTenantID(), mBaseUrl);
		IEntityBean bean = dao.getDetail(entityID);
		return genEntity(parentDir, bean);
	}
	
	/**
	 * Subclasses turn the fetched bean into a concrete entity under the given parent directory.
	 */
	abstract protected ICSEntity genEntity(CSBaseDir parentDir, IEntityBean bean);
}

/*
 * Runs single-item calls against one tenant's collection: pin, rename, create a directory,
 * register a file and fetch details. Each method appends a path to getResourceUri() and passes it
 * to the inherited patch, post or get, which return the parsed bean. Every error surfaces as a
 * DaoException.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionTopBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.request.AddDirBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.request.AddFileBean;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class CollectionEntityDao extends BaseCollectionDao<Void> {


	public CollectionEntityDao(long tenantID, String baseUrl) {
		super(tenantID, baseUrl);
	}

	@Override
	protected String getResourceUri() {
		return super.getResourceUri() + "/tenants/" + mTenantID;
	}

	/**
	 * With tenant 7 and file 42, this patches base + "/tenants/7/files/42/actions/top" with
	 * {"is_top":1} when isTop is true and with {"is_top":0} otherwise.
	 */
	public boolean stick(long fileID, boolean isTop) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/" + fileID + "/actions/top");

		Map<String, Object> mapBody = new HashMap<>();
		if (isTop) {
			mapBody.put("is_top", 1);
		}
		else {
			mapBody.put("is_top", 0);
		}

		// The parsed CollectionTopBean is discarded, so the method returns true whenever patch
		// returns without throwing.
		patch(sb.toString(), mapBody, null, CollectionTopBean.class);
		return true;
	}

	/**
	 * Sends a PATCH with the body {"name": name} to the file's own URL. The result is true
	 * whenever no DaoException is thrown.
	 */
	public boolean rename(long fileID, String name) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/" + fileID);

		Map<String, Object> mapBody = new HashMap<>();
		mapBody.put("name", name);

		CollectionEntityBean bean = patch(sb.toString(), mapBody, null, CollectionEntityBean.class);
		return true;
	}

	/**
	 * Posts an AddDirBean to the files collection and returns the entity that the server creates.
	 */
	public CollectionEntityBean addDir(long parentID, String name) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files");

		AddDirBean addDirBean = new AddDirBean();
		addDirBean.setParentID(parentID);
		addDirBean.setName(name);

		return post(sb.toString(), addDirBean, null, CollectionEntityBean.class);
	}

	/**
	 * Copies all six arguments into an AddFileBean and posts it to the same /files endpoint that
	 * addDir uses. The response body decides what kind of entry is created.
	 */
	public CollectionEntityBean addFile(long parentID, String dentryID, String md5, String name, int secret, int override) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files");

		AddFileBean addFileBean = new AddFileBean();
		addFileBean.setParentID(parentID);
		addFileBean.setDentryID(dentryID);
		addFileBean.setMd5(md5);
		addFileBean.setName(name);
		addFileBean.setSecret(secret);
		addFileBean.setOverride(override);

		return post(sb.toString(), addFileBean, null, CollectionEntityBean.class);
	}

	/**
	 * Issues a GET on base + "/tenants/{tenant}/files/{fileID}" and returns the parsed entity.
	 */
	public CollectionEntityBean getDetail(long fileID) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/" + fileID);

		return get(sb.toString(), null, CollectionEntityBean.class);
	}

}

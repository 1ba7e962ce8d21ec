/*
 * Searches one tenant's collection through the /files/actions/search endpoint, either by name with
 * a time bound and limit, or by dentry id. Both methods return the parsed
 * CollectionEntityListBean.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import android.net.Uri;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityListBean;

public class CollectionEntitySearchDao extends BaseCollectionDao<CollectionEntityListBean> {


	public CollectionEntitySearchDao(long tenantID, String baseUrl) {
		super(tenantID, baseUrl);
	}

	@Override
	protected String getResourceUri() {
		return super.getResourceUri() + "/tenants/" + mTenantID;
	}


	/**
	 * name and update_time are both encoded. type=name selects search by
	 * name.
	 */
	public CollectionEntityListBean search(String name,
										   String _update_time, int _limit) throws Exception {
		// A typical URL is tenant path +
		// "/files/actions/search?name=...&type=name&update_time=...&$limit=N". Unlike searchByKey,
		// it always includes update_time.
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/actions/search?");

		sb.append("name=");
		sb.append(Uri.encode(name));
		sb.append("&type=name");

		sb.append("&update_time=");
		sb.append(Uri.encode(_update_time));

		sb.append("&$limit=");
		sb.append(_limit);

		CollectionEntityListBean fileListBean = get(sb.toString(), null,
				CollectionEntityListBean.class);

		return fileListBean;
	}

	/**
	 * Reuses the name parameter for the dentry id and selects type=dentry_id. No $limit is sent,
	 * so the page size is left to the server.
	 */
	public CollectionEntityListBean searchByDentryID(String name) throws Exception {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/actions/search?");

		sb.append("name=");
		sb.append(name);
		sb.append("&type=dentry_id");

		CollectionEntityListBean fileListBean = get(sb.toString(), null,
				CollectionEntityListBean.class);

		return fileListBean;
	}

}

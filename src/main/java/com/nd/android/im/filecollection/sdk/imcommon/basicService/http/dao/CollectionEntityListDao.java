/*
 * Lists, filters, searches, moves and removes collection entries for one tenant. Each method
 * builds a URL from getResourceUri() and calls the inherited get or post. List and search results
 * come back as CollectionEntityListBean, and the batch operations return OperationRespBean.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityListBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.OperationRespBean;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionEntityListDao extends BaseCollectionDao<CollectionEntityListBean> {


	public CollectionEntityListDao(long tenantID, String baseUrl) {
		super(tenantID, baseUrl);
	}

	@Override
	protected String getResourceUri() {
		return super.getResourceUri() + "/tenants/" + mTenantID;
	}

	/**
	 * Pages through the children of parentID, using the offset and limit as the $offset and $limit
	 * query values.
	 */
	public CollectionEntityListBean getEntities(long parentID, int offset, int limit, String order, String sort) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files?parent_id=" + parentID);
		sb.append("&$offset=" + offset);
		sb.append("&$limit=" + limit);
		sb.append("&$order=" + sort);
		sb.append("&$sort=" + order);
		return get(sb.toString(), null, CollectionEntityListBean.class);
	}
	/**
	 * Filters by file type rather than by parent and pages with $offset and $limit in the same way
	 * as getEntities.
	 */
	public CollectionEntityListBean searchByFileType(String fileType, int offset, int limit, String order, String sort) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files?");
		sb.append("file_type=" + fileType);
		sb.append("&$offset=" + offset);
		sb.append("&$limit=" + limit);
		sb.append("&$order=" + sort);
		sb.append("&$sort=" + order);
		return get(sb.toString(), null, CollectionEntityListBean.class);
	}	
	/**
	 * With keyword "a b", no update_time and limit 20, this requests
	 * "/files/actions/search?keyword=a%20b&$limit=20" under the tenant path.
	 */
	public CollectionEntityListBean searchByKey(String _keyword, String _update_time, int _limit)
			throws Exception {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/actions/search?");

		sb.append("keyword=");
		sb.append(Uri.encode(_keyword));

		// TextUtils.isEmpty treats both null and "" as empty, so in either case the update_time
		// parameter is left out.
		if (!TextUtils.isEmpty(_update_time)) {
			sb.append("&update_time=");
			sb.append(Uri.encode(_update_time));
		}

		sb.append("&$limit=");
		sb.append(_limit);

		CollectionEntityListBean fileListBean = get(sb.toString(), null,
				CollectionEntityListBean.class);

		return fileListBean;
	}
	

	/**
	 * Posts a JSON body holding target_id, source_id and item_ids. The id list is serialized as a
	 * JSON array.
	 */
	public OperationRespBean move(long sourceID, long targetID, List<Long> ids) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/actions/move");

		Map<String, Object> mapBody = new HashMap<>();
		mapBody.put("target_id", targetID);
		mapBody.put("source_id", sourceID);
		mapBody.put("item_ids", ids);

		return post(sb.toString(), mapBody, null, OperationRespBean.class);
	}


	/**
	 * The given id goes into the body as source_id, together with the item ids to remove from it.
	 */
	public OperationRespBean delete(long targetID, List<Long> ids) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/files/actions/remove");

		Map<String, Object> mapBody = new HashMap<>();
		mapBody.put("source_id", targetID);
		mapBody.put("item_ids", ids);

		return post(sb.toString(), mapBody, null, OperationRespBean.class);
	}

}

/*
 * Fetches comment statistics for one book-review object with a single GET and maps the reply to a
 * CmtirBookreviewCommBean. The URL starts from the threads base resource and is built piece by
 * piece before the inherited RestDao get sends it.
 */
package com.nd.android.cmtirt.dao.bookreview;

import com.nd.android.cmtirt.bean.bookreview.CmtirBookreviewCommBean;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class CmtlrBookreviewCommDao extends RestDao<CmtirBookreviewCommBean> {
	@Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.THREADS;
    }

	/**
	 * GET {threads}/stats_comm/{bizType}/{objectType}/{objectId}?$limit={limit}&$offset={offset}[&scope_id={scopeId}]
	 * 获取书评评论统计信息
	 *
	 * @param bizType 业务类型
	 * @param objectType 对象类型
	 * @param objectId 对象ID
	 * @param limit 每页数量
	 * @param offset 偏移量
	 * @param scopeId 评论范围，为空时不传
	 * @return CmtirBookreviewCommBean
	 * @throws DaoException
	 */
	public CmtirBookreviewCommBean getCmtlrBookReviewComm(String bizType, int objectType, long objectId, int limit, int offset, Long scopeId) throws DaoException {

		StringBuilder sbUrl = new StringBuilder(getResourceUri());
		sbUrl.append("/");
		sbUrl.append("stats_comm");

		sbUrl.append("/");
		// bizType, objectType and objectId go into the path as they are, with no encoding.
		sbUrl.append(bizType);

		sbUrl.append("/");
		sbUrl.append(objectType);

		sbUrl.append("/");
		sbUrl.append(objectId);

		// params
		sbUrl.append("?");
		sbUrl.append("$limit");
		sbUrl.append("=");
		sbUrl.append(limit);

		sbUrl.append("&");
		sbUrl.append("$offset");
		sbUrl.append("=");
		sbUrl.append(offset);

		// A null scopeId leaves out the parameter. For example, bizType "b", objectType 3,
		// objectId 42, limit 20, offset 0 and no scope give
		// {threads}/stats_comm/b/3/42?$limit=20&$offset=0.
		if (scopeId != null) {
			sbUrl.append("&");
			sbUrl.append("scope_id");
			sbUrl.append("=");
			sbUrl.append(scopeId);
		}

		return get(sbUrl.toString(), null, CmtirBookreviewCommBean.class);
	}
}

/*
 * Builds the detection endpoint from a host and posts a CensorWordPostBean there through RestDao,
 * returning the parsed CensorWordResultBean.
 */
package com.nd.android.censorsdk.dao;

import com.nd.android.censorsdk.bean.CensorWordPostBean;
import com.nd.android.censorsdk.bean.CensorWordResultBean;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * http 检测接口实现
 */
@Deprecated
public class CensorWordDao extends RestDao<CensorWordPostBean> {
	private String mComponentHost;

	public CensorWordDao(String host) {
		// Drops a single trailing slash before the path is appended, so "host/" and "host" both
		// give "host/v0.1/censor/detection".
		if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
		StringBuilder builder = new StringBuilder(host);
		builder.append("/v0.1/censor/detection");
		mComponentHost = builder.toString();
	}


	@Override
	protected String getResourceUri() {
        return mComponentHost;
	}

	public CensorWordResultBean getCensorWordResult(CensorWordPostBean postBean)
			throws DaoException {
        return post(postBean, null, CensorWordResultBean.class);
	}
}

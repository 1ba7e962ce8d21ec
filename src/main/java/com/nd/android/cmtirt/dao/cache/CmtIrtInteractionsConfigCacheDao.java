/*
 * Reads an interaction configuration through the CacheDao framework. The framework calls
 * getDefaultDetailDefine, which points the detail source at a config URL and sets an expiry of
 * 86400. The URL comes from bizType, type and bizContextId, all fixed when the object is built, so
 * each combination needs its own instance. getByBizContextId starts the read and adds extra
 * request headers.
 */
package com.nd.android.cmtirt.dao.cache;

import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.utils.AdditionUrlHeaderUtil;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

public class CmtIrtInteractionsConfigCacheDao extends CacheDao<CmtIrtConfig> {

    public static final int DEFAULT_EXPIRE_TIME = 60 * 60 * 24; // 24小时
	// 类型
	private String type;
	private String bizType;
	// 业务场景ID
	private String bizContextId = "";

	/**
	 * bizContextId keeps its empty default, so the query ends in "bizContextId=" with no value.
	 */
	public CmtIrtInteractionsConfigCacheDao(String bizType, String type) {
		this.bizType = bizType;
		this.type = type;
	}

	public CmtIrtInteractionsConfigCacheDao(String bizType, String type, String bizContextId) {
		this.bizType = bizType;
		this.type = type;
		this.bizContextId = bizContextId;
	}

	@Override
	protected String getResourceUri() {
		return  CmtIrtRequireUrl.INTERACTION;
	}

	@Override
	protected DataSourceDefine getDefaultDetailDefine() {
		return super.getDefaultDetailDefine().withApi(getApiWithKey()).withExpire(DEFAULT_EXPIRE_TIME); // 24小时
	}

	/**
	 * For example, bizType "x", type "y" and an empty context give
	 * {interaction}/config/x/y?bizContextId=. No part is encoded.
	 */
	private String getApiWithKey() {
		StringBuilder sbUrl = new StringBuilder(getResourceUri());
		sbUrl.append("/");
		sbUrl.append("config");

		sbUrl.append("/");
		sbUrl.append(bizType);

		sbUrl.append("/");
		sbUrl.append(type);

		sbUrl.append("?");
		sbUrl.append("bizContextId");
		sbUrl.append("=");
		sbUrl.append(bizContextId);

		return sbUrl.toString();
	}

	/**
	 * 获取特定配置
	 */
	public CmtIrtConfig getByBizContextId(String bizContextId) throws DaoException {
		// The argument only feeds the header map. The URL still uses the bizContextId field set by
		// the constructor.
		return super.get(null, false, AdditionUrlHeaderUtil.getHeaderMap(bizContextId));
	}
}

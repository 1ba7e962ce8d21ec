/*
 * Fetches a page of language templates through a caching DAO. The command holds the paging offset
 * and page size, and each retrieveData call hands them to a lazily created LanguageCachDao, which
 * binds them into the request URL. Set startNum and rowNum before retrieving, since the DAO reads
 * copies made in getCacheDao.
 */
package com.nd.pbl.pblcomponent.command;

import com.nd.pbl.pblcomponent.setting.domain.LanguageInfo;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Map;

/**
 * 
 * @ClassName: LanguageCmd
 * @Description: 获取语言列表
 */
public class LanguageCmd extends RetrieveDataCommand<IDataRetrieveListener> {

    // 缓存功能依赖 CacheDao
    private LanguageCachDao mCacheDao;
	/**
	 * Offset of the first record, bound as ${start}.
	 */
	private int startNum;

	private int rowNum; 

	public int getStartNum() {
		return startNum;
	}

	public void setStartNum(int startNum) {
		this.startNum = startNum;
	}

	/**
	 * 一次加载记录数
	 */
	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * Creates the DAO once and reuses it, but recopies the paging values on every call so that
	 * later setter changes take effect.
	 */
	public LanguageCachDao getCacheDao() {

		if (null == mCacheDao) {
			mCacheDao = new LanguageCachDao();
		}
		mCacheDao.setStartNum(getStartNum());
		mCacheDao.setRowNum(getRowNum());
		return mCacheDao;
	}

	@Override
	public void retrieveData(IDataRetrieveListener resultListener, Map<String, Object> dataRetrievePolicy, boolean async) {

	    getCacheDao().get(resultListener, dataRetrievePolicy, async);
	}

	class LanguageCachDao extends CacheDao<LanguageInfo> {
		private int startNum;

		private int rowNum; 

		public int getStartNum() {
			return startNum;
		}

		public void setStartNum(int startNum) {
			this.startNum = startNum;
		}

		/**
		 * 一次加载记录数
		 */
		public int getRowNum() {
			return rowNum;
		}

		public void setRowNum(int rowNum) {
			this.rowNum = rowNum;
		}
		@Override
		protected DataSourceDefine getDefaultDetailDefine() {
			// Only ${start} and ${pageSize} are bound in bindParam below; the expiry is 24*60*60 =
			// 86400.
			return super
					.getDefaultDetailDefine()
					.withApi("${_url}/v0.9/c/template?name_type=${type}&offset=${start}&limit=${pageSize}")
					.withExpire(24 * 60 * 60);
		}

		@Override
		protected void bindParam(IDataLayer dataLayer) {
			dataLayer.bindParam("start", getStartNum());
			dataLayer.bindParam("pageSize", getRowNum());
		}

		@Override
		protected String getResourceUri() {
			return null;
		}

	}
}

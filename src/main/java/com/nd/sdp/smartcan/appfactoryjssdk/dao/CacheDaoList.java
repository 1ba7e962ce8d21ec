/*
 * List-mode counterpart of the detail DAO: the config parsed by the base class feeds an inner
 * XCacheDao, whose list define sets paging, expiry, URL and optional key and sort fields. list
 * starts a query from the bind map, the options and the force flag. nextPage continues it with
 * options only, and clearListCache empties the list cache. Detail calls fall through to the base
 * class's failures.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Map;

import org.json.JSONObject;

import static com.nd.sdp.smartcan.appfactoryjssdk.dao.DaoConstants.*;

public class CacheDaoList extends DefaultJsCacheDao {
    final static String TAG = CacheDaoList.class.getSimpleName();
    XCacheDao mCacheDao = null;

    public CacheDaoList(final JSONObject param) {
        super(param);
        this.prepareDao(param);
    }

    private void prepareDao(final JSONObject param) {
        Logger.v(TAG, "prepareDao");

        this.mCacheDao = new XCacheDao();
    }

    @Override
    public void list(final INativeContext context, final JSONObject param) {
        Logger.v(TAG, "list");
        final Map<String, Object> uriParams = this.prepareUriParamMap(param);
        final Map<String, Object> options = this.prepareOptions(param);
        final boolean force = param.optBoolean(KEY_FORCE);

        // Each call gets a new listener tied to its JS context, so results go back to the caller
        // that asked for them.
        this.mCacheDao.list(new XListDataRetrieveListener(context, this.mCacheDao), uriParams, force, options);
    }

    @Override
    public void nextPage(final INativeContext context, final JSONObject param) {
        final Map<String, Object> options = this.prepareOptions(param);
        // Unless the caller set _maf_merge_previous_data, the next page is requested with it set
        // to false.
        if (options.get("_maf_merge_previous_data") == null) {
            options.put("_maf_merge_previous_data", false);
        }
        this.mCacheDao.nextPage(new XListDataRetrieveListener(context, this.mCacheDao), options);
    }

    @Override
    public void clearListCache(final INativeContext context, final JSONObject param) {

        this.mCacheDao.clearListCache();
        // Replies with an empty success string after clearing.
        context.success("");

    }

    @Override
    public String getTraceId() {
        if (null != this.mCacheDao) {
            // The constructor creates the inner DAO, so this delegates to it; the fallback returns
            // the base class's null.
            return this.mCacheDao.getTraceId();
        }
        return super.getTraceId();
    }

    class XCacheDao extends CacheDao<String>
    {

        public XCacheDao() {
            super();
            this.setApi(new Api(_apiId_ns, _apiId_name, _languageSensitive));

        }

        @Override
        protected String getResourceUri() {
            return null;
        }

        @Override
        protected DataSourceDefine getDefaultListDefine() {
            Logger.v(CacheDaoList.TAG, "XCacheDao.getDefaultListDefine");
            DataSourceDefine result = super.getDefaultListDefine();
            // Page size defaults to 10 and expiry to 600 when the config leaves them out.
            result.withExpire(_expire).withPagesize(_pagesize).withMode("list").withApi(_url).withType("cacheProxy");
            // Key and sort fields are set only when response_field supplied them; the empty
            // defaults leave the inherited define as it is.
            if (!_key_field.isEmpty()) {
                result.withKeyField(_key_field);
            }
            if (!_sort_field.isEmpty()) {
                result.withSortField(_sort_field);
            }
            return result;
        }

    }
}

/*
 * Detail-mode cache DAO for the JS bridge. The base class parses the JSON config, and an inner
 * XCacheDao built from the parsed fields serves get and clears the detail cache. List operations
 * keep the base class's failing defaults.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Map;

import org.json.JSONObject;

import static com.nd.sdp.smartcan.appfactoryjssdk.dao.DaoConstants.*;

public class CacheDaoDetail extends DefaultJsCacheDao {
    final static String TAG = CacheDaoDetail.class.getSimpleName();
    XCacheDao mCacheDao = null;

    public CacheDaoDetail(final JSONObject param) {
        super(param);
        // Runs after super has parsed the config, so XCacheDao reads the parsed api id, language
        // flag, expiry and URL.
        this.prepareDao(param);
    }

    private void prepareDao(final JSONObject param) {
        this.mCacheDao = new XCacheDao();
    }

    @Override
    public void get(final INativeContext context, final JSONObject param) {
        final Map<String, Object> uriParams = this.prepareUriParamMap(param);
        final Map<String, Object> options = this.prepareOptions(param);
        // A missing force key is read as false.
        final boolean force = param.optBoolean(KEY_FORCE);

        this.mCacheDao.get(new XDataRetrieveListener(context, this.mCacheDao), uriParams, force, options);
    }

    @Override
    public void clearDetailCache(final INativeContext context, final JSONObject param) {

        this.mCacheDao.clearDetailCache();
        // Reports success with an empty string once the cache is cleared.
        context.success("");

    }

    @Override
    public String getTraceId() {
        // mCacheDao is set in the constructor; the fallback returns the base class's null.
        if (null != this.mCacheDao) {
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
        protected DataSourceDefine getDefaultDetailDefine() {
            DataSourceDefine result = super.getDefaultDetailDefine();
            // Replaces the inherited detail define's settings with the configured expiry and URL,
            // mode detail and type cacheProxy.
            result.withExpire(_expire).withMode("detail").withApi(_url).withType("cacheProxy");
            return result;
        }

    }
}

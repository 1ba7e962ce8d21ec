/*
 * Serves organization data by two routes: the cache framework's detail and list data layers, which
 * sit on the UC cache database and the shared cache Api, and direct NdUc org manager calls for the
 * counts and get(long). SDK failures are converted to DaoException by ConvertUtil. Failures on the
 * framework read paths are reported with the current trace id and then rethrown, so callers handle
 * one exception type on either route.
 */
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.List;
import java.util.Map;

public final class OrganizationCacheDao extends CacheDao<Organization> implements OrganizationDao {


    public OrganizationCacheDao() {
        super();
    }

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("cache", Organization.class.getSimpleName());
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Extends the framework's default detail definition. ${org_id} in the URL template is
        // filled from the arguments map, the same field keys the cached row, and the expiry value
        // 86400 matches the user DAO.
        return super.getDefaultDetailDefine().withApi("${UCBaseUrl}organizations/${org_id}").withKeyField("org_id").withExpire(86400);
    }

    @Override
    public long getSubNodeAmount(long orgId) throws DaoException {
        try {
            // Counts the nodes under orgId with the descendant option set, passing 0L as the
            // second argument. An SDK failure is turned into a DaoException and never returned as
            // a count.
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(
                    orgId,
                    0L,
                    OtherParamsBuilder.create().withDescendant(true).build()
            );
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public long getUserAmount(long orgId) throws DaoException {
        try {
            return NdUc.getIOrgManager().getCountOfUsersWithinOrg(
                    orgId,
                    OtherParamsBuilder.create().withDescendant(true).build()
            );
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public Organization get(long orgId) throws DaoException {
        try {
            // Skips the detail data layer defined above: the organization is fetched from the SDK
            // with null extra params and converted to the client Organization type.
            return ConvertUtil.org2Organization(NdUc.getIOrgManager().getOrgInfo(orgId, null));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    protected List<Organization> list(ListDataLayer<Organization> dataSource, Map<String, Object> arguments, boolean fromNet) throws DaoException {
        try {
            return super.list(dataSource, arguments, fromNet);
        } catch (DaoException e) {
            // Reports first and then rethrows the same instance, so the caller's error handling is
            // unchanged. The detail get below follows the same pattern.
            UcExceptionReporterHelper.reportException(getTraceId(), e);
            throw e;
        }
    }

    @Override
    public Organization get(DetailDataLayer<Organization> dataSource, Map<String, Object> arguments, boolean fromNet) throws DaoException {
        try {
            return super.get(dataSource, arguments, fromNet);
        } catch (DaoException e) {
            UcExceptionReporterHelper.reportException(getTraceId(), e);
            throw e;
        }
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}

/*
 * Serves organization data inside the current virtual organization. Direct child listing, name
 * search and single-org detail call the NdUc org manager and convert Org beans to Organization,
 * mapping NdUcSdkException to DaoException. The list, detail and search data-layer defines
 * describe REST templates keyed and sorted by org_id. The search layer is created on first request
 * and kept in a field for reuse.
 */
package com.nd.android.smartcan.vorg.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

/**
 * VORG下的组织的缓存DAO。
 */
public final class OrganizationCacheDao extends CacheDao<Organization> {

    /**
     * 获取组织的列表数据源定义。
     *
     * @return 默认的定义
     */
    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // List template asks the server to include user amounts (user_amount=true) and pages with
        // ${__start} and ${__count}; expire value 86400.
        return super.getDefaultListDefine()
                .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/childorgs?" +
                        "$offset=${__start}" + "&" + "$limit=${__count}" +
                        "&user_amount=true")
                .withKeyField("org_id")
                .withSortField("org_id")
                .withExpire(24 * 60 * 60);
    }

    /**
     * 获取组织的明细数据源定义。
     *
     * @return 默认的定义
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Detail template keyed by org_id with expire value 86400; get(long) below calls the SDK
        // instead of this define.
        return super.getDefaultDetailDefine()
                .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}")
                .withKeyField("org_id")
                .withExpire(24 * 60 * 60);
    }

    /**
     * 用当前虚拟组织ID及指定的组织名称，搜索用户所属组织机构树，不包括虚拟组织的列表数据层。
     */
    private ListDataLayer mOrganizationSearchListDataLayer;

    /**
     * 获取用于搜索用户所属组织机构树，不包括虚拟组织的列表数据层。
     *
     * @return 搜索组织机构树的数据层
     */
    public ListDataLayer getOrganizationSearchListDataLayer() {
        // Built only on the first call; later calls return the same layer instance.
        if (mOrganizationSearchListDataLayer == null) {
            mOrganizationSearchListDataLayer = newListDataLayer(newListDefine()
                    .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/actions/search?name=${org_name}&" +
                            "$offset=${__start}" + "&" + "$limit=${__count}")
                    .withKeyField("org_id")
                    .withSortField("org_id")
                    .withExpire(24 * 60 * 60));
        }
        return mOrganizationSearchListDataLayer;
    }

    /**
     * 获取虚拟组织的直属组织机构。分页的获取用户所属的组织机构树，不包括虚拟组织。
     *
     * @param vOrgId  虚拟组织ID
     * @param limit   分页数，如果limit为-1，则获取所有的组织机构对象.
     * @param offset 当前分页
     * @return 直属组织机构的列表
     * @throws DaoException
     */
    public List<Organization> getSubOrganizations(long vOrgId, int limit, int offset) throws DaoException {
        // Holds Org beans from every fetched page until one conversion at the end.
        List<Org> uid = new ArrayList<>();
        List<Org> pageData;
        // A limit of -1 pages through all direct children in batches of 100, moving ioffset by
        // each page's size. It stops on a null or empty page or on a page shorter than 100; for
        // example, 130 orgs take calls at 0 and 100, returning 100 then 30.
        if (limit == -1) {
            int ioffset = 0;
            int ilimit = 100;
            do {
                try {
                    pageData = com.nd.uc.account.NdUc.getIOrgManager().getChildOrgInfos(vOrgId, ioffset, ilimit, null);
                } catch (NdUcSdkException e) {
                    throw ConvertUtil.ndUcException2DaoException(e);
                }
                if (pageData == null || pageData.isEmpty()) {
                    break;
                }
                uid.addAll(pageData);
                if (pageData.size() < ilimit) {
                    break;
                }
                ioffset += pageData.size();
            } while (true);
        } else {
            try {
                // Here offset is a page number, not a row offset: limit 10 with offset 3 requests
                // rows starting at 30.
                pageData = com.nd.uc.account.NdUc.getIOrgManager().getChildOrgInfos(vOrgId, limit * offset, limit, null);
            } catch (NdUcSdkException e) {
                throw ConvertUtil.ndUcException2DaoException(e);
            }
            if (pageData == null || pageData.isEmpty()) {
                // Nothing returned yields a fresh empty list, skipping conversion.
                return new ArrayList<>();
            }
            uid.addAll(pageData);
        }

        return ConvertUtil.orgs2Organizations(uid);
    }


    /**
     * 按指定的组织名称搜索组织机构。limit和offset未使用。
     *
     * @param orgName 指定的组织名称
     * @param limit   未使用
     * @param offset 未使用
     * @return 满足指定组织名称的组织机构列表
     * @throws DaoException
     */
    public List<Organization> searchSubOrganizations(String orgName, int limit, int offset) throws DaoException {
        try {
            // Searches within the institution by name, with an empty second argument and no extra
            // options, and converts whatever the SDK returns.
            return ConvertUtil.orgs2Organizations(NdUc.getIOrgManager().searchOrgWithinInst(orgName, "", null));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    /**
     * 获取指定的组织机构信息。
     *
     * @param orgId 组织机构ID
     * @return 组织机构信息对象
     * @throws DaoException
     */
    public Organization get(long orgId) throws DaoException {
        try {
            // Fetches one org by id through the SDK with no extra options and converts it.
            return ConvertUtil.org2Organization(NdUc.getIOrgManager().getOrgInfo(orgId, null));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }


    @Override
    public Api getApi() {
        // Cache Api keyed by "cache" and "Organization".
        return UcApiHelper.getUcApi("cache", Organization.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        // Shares the UC cache database.
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}

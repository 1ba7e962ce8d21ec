/*
 * Fetches the current tenant's custom word library record through CacheDao, using a URL built from
 * CensorSdkUrl.FORBID_SETTING and a detail definition with an expiry value of 86400.
 */
package com.nd.android.censorsdk.dao;

import com.nd.android.censorsdk.bean.CensorWordLibraryDentryIdBean;
import com.nd.android.censorsdk.common.CensorSdkUrl;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

@Deprecated
public class CensorWordLibraryDao extends CacheDao<CensorWordLibraryDentryIdBean> {

    public CensorWordLibraryDao() {

    }

    @Override
    protected String getResourceUri() {
        // The relative path is appended with no separator, so FORBID_SETTING must end with a slash
        // to form a valid URL.
        return CensorSdkUrl.FORBID_SETTING + "harmony_words/custom_words/current_tenant";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // 24 * 60 * 60 = 86400 is passed as the expiry for cached detail reads of this URI.
        return super.getDefaultDetailDefine().withApi(getResourceUri()).withExpire(24 * 60 * 60);
    }

    public CensorWordLibraryDentryIdBean getCensorWordLibraryDentryId() throws DaoException {
        return get(getDefaultDetailDataLayer(), null);
    }

}

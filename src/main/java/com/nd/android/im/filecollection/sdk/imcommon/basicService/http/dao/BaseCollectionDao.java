/*
 * Stores a tenant id and a base URL for the collection DAOs and returns the base URL as the
 * resource URI. Subclasses extend that URI with a tenant path.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import com.nd.smartcan.frame.dao.RestDao;

public class BaseCollectionDao<T> extends RestDao<T> {
    protected long mTenantID = 0;
    protected String mBaseUrl = "";

    public BaseCollectionDao(long tenantID, String baseUrl) {
        super();
        mTenantID = tenantID;
        mBaseUrl = baseUrl;
    }

    @Override
    protected String getResourceUri() {
        return mBaseUrl;
    }

}

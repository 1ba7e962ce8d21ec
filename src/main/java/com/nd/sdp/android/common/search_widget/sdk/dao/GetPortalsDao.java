/*
 * Builds the portal query URL from the configured base address and fetches the response as
 * SearchPortals through RestDao's get.
 */
package com.nd.sdp.android.common.search_widget.sdk.dao;

import com.nd.sdp.android.common.search_widget.sdk.SearchComfigAddr;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortals;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class GetPortalsDao extends RestDao<SearchPortals> {
    public SearchPortals get(String...portalCodes) throws DaoException {
        // {base}/api/portals?portal_codes=portalCode1,portalCode2,portalCode3
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/api/portals").append("?portal_codes=");
        // Codes are joined with commas and appended as given. For example, "a" and "b" give
        // {base}/api/portals?portal_codes=a,b, and an empty array leaves the parameter empty.
        int length = portalCodes.length;
        for (int i = 0; i < length; i++) {
            sb.append(portalCodes[i]);
            if(i != length -1) {
                sb.append(",");
            }
        }

        return get(sb.toString(), null, SearchPortals.class);
    }

    @Override
    protected String getResourceUri() {
        return SearchComfigAddr.getSearchComfigAddr();
    }
}

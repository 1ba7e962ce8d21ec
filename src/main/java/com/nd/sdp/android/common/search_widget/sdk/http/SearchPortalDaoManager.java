/*
 * Checks the requested portal codes and runs a fresh GetPortalsDao query for them.
 */
package com.nd.sdp.android.common.search_widget.sdk.http;

import com.nd.sdp.android.common.search_widget.sdk.dao.GetPortalsDao;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortals;

public class SearchPortalDaoManager {
    public static SearchPortals getPortals(String...portalCodes) throws Exception {
        // A null array or more than 20 codes is rejected, but an empty array passes.
        if(portalCodes == null || portalCodes.length > 20) {
            throw new IllegalArgumentException("max size is 20");
        }
        GetPortalsDao dao = new GetPortalsDao();
        return dao.get(portalCodes);
    }

}

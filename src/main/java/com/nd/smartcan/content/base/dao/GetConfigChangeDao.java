/*
 * Fetches configuration changes from the config/change endpoint under ContentBaseUrl, optionally
 * only those after a given point, and returns null instead of throwing when the request fails.
 */
package com.nd.smartcan.content.base.dao;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.ConfigChange;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

public class GetConfigChangeDao {

    private static final String TAG = GetConfigChangeDao.class.getSimpleName();

    public GetConfigChangeDao() {

    }

    public ConfigChange get(long lastPoint) {

        String url = GlobalHttpConfig.getArgument("ContentBaseUrl") + "config/change";
        // Only positive points add the query: 0 or -1 requests plain config/change, while 42
        // requests config/change?lastPoint=42.
        if (lastPoint > 0) {
            url = url + "?lastPoint=" + lastPoint;
        }
        CsRequest cRequest = new CsRequest(url);
        ConfigChange configChange = null;
        // Any failure, including a parse error, is logged and leaves the result null, so callers
        // must check for null.
        try {
            configChange = cRequest.request(0, ConfigChange.class);
        } catch (Exception e) {
            Logger.e(TAG, "getHostByHttp()出现异常,url:" + url
                    + ",message:" + e.getMessage());

        }
        return configChange;
    }

}

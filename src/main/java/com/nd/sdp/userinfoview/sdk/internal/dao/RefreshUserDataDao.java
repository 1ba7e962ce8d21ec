/*
 * Asks the server to refresh its cached data for the given users with a PATCH to a cache-refresh
 * endpoint, optionally limited to certain source types. The base URL is the model host from
 * HostUtil, and each request carries a fixed client-info header.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao;

import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.util.HostUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新远程接口数据
 *
 */
public final class RefreshUserDataDao extends RestDao<Object> {

    public RefreshUserDataDao() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    @Override
    protected String getResourceUri() {
        return HostUtil.instance().getModelHost();
    }

    /**
     * 刷新服务端数据
     *
     * @param userIds     待更新缓存的用户ID
     * @param serviceList 服务列表
     * @throws DaoException
     */
    public void refreshServiceData(List<Long> userIds, List<String> serviceList) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("user_ids", userIds);
        // A null or empty service list leaves source_types out of the body altogether instead of
        // sending an empty array.
        if (serviceList != null && !serviceList.isEmpty()) {
            params.put("source_types", serviceList);
        }

        String uri = getResourceUri() + "/caches/source_types/users/actions/refresh";
        // The response is read as a plain Object and discarded; request failures reach the caller
        // as DaoException.
        patch(uri, params, null, Object.class, getCustomHeaders());
    }

    private HashMap<String, Object> getCustomHeaders() {
        //版本号信息传进行微网关
        JSONObject clientInfo = new JSONObject();
        HashMap<String, Object> headers = new HashMap<>();
        // The JSON object is stored under _maf_header; if building it throws, the error is printed
        // and the map is returned without that entry.
        try {
            clientInfo.put("uivs-pom-version", "1.0.0");
            clientInfo.put("uivs-git-revision", "324");
            headers.put("_maf_header", clientInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }

}

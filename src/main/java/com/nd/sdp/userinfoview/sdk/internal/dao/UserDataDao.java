/*
 * Queries user data from the host given by HostUtil.getHost() with a POST whose JSON body is an
 * SMUids built from the arguments. The reply maps to UserDataList, and each request sends the same
 * fixed client-info header as the other DAOs here.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao;

import com.nd.sdp.userinfoview.sdk.internal.dao.entity.UserDataList;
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
 * 获取用户数据
 *
 *
 */

public final class UserDataDao extends RestDao<UserDataList> {

    public UserDataDao() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    @Override
    protected String getResourceUri() {
        return HostUtil.instance().getHost();
    }

    /**
     * 从模型端获取数据的方法
     *
     * @param userIds        用户列表
     * @param itemIds        项目列表
     * @param extParams      扩展参数
     * @param cacheTimestamp 缓存时间
     * @return 用户数据列表
     */
    public UserDataList getUserDataList(List<String> userIds,
                                        List<String> itemIds,
                                        Map<String, String> extParams,
                                        long cacheTimestamp) throws DaoException {
        // The arguments pass through unchanged; in the JSON they appear as user_ids, item_ids,
        // ext_params and cache_timestamp, as the fields of SMUids are annotated.
        SMUids uids = new SMUids(userIds, itemIds, extParams, cacheTimestamp);
        return post(getResourceUri() + "/client/users/items/actions/query", uids, null, UserDataList.class, getCustomHeaders());
    }

    /**
     * Builds a new header map on each call, holding a JSON object with two fixed client fields
     * under _maf_header; if a JSON put fails, the map is returned empty.
     */
    private HashMap<String, Object> getCustomHeaders() {
        //版本号信息传进行微网关
        JSONObject clientInfo = new JSONObject();
        HashMap<String, Object> headers = new HashMap<>();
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

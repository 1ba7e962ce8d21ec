/*
 * Fetches, for one account id, the ancestor node path of each linked user and maps it into nested
 * Result and Item objects. Like GetAccountUsers, it sends the header map from Util with the
 * request, and the cache flag comes from the caller.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET : /users/actions/ancestor_nodes?account_id={account_id} 获取账号下用户所属组织的全路径信息
 */
class GetParentNodePaths extends CacheDao<GetParentNodePaths.Result> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/users/actions/ancestor_nodes?account_id=${account_id}")
                .withExpire(86400);
    }

    Result get(long account_id, boolean isUseCache) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account_id", account_id);

        Map<String,Object> header = Util.getUCPersonMafAuthenticationHeader();

        return get(getDefaultDetailDataLayer(), params, isUseCache, header);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * Result holds the total and a list of Items. Its fields are package-private, so other classes
     * in this package can read them directly.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    final static class Result {
        @JsonProperty("count")
        int count;

        @JsonProperty("items")
        @JsonDeserialize(contentAs = Item.class)
        List<Item> items;

        /**
         * Each Item holds one user's inst_id, user_id and node_path list of NodeInfoInternal
         * records. The numeric fields stay 0 and the path stays null when their keys are missing.
         */
        @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
        @JsonIgnoreProperties(ignoreUnknown = true)
        final static class Item {
            @JsonProperty("inst_id")
            long mInstId;

            @JsonProperty("user_id")
            long mUid;

            @JsonProperty("node_path")
            List<NodeInfoInternal> mNodePathInternals;
        }
    }

}

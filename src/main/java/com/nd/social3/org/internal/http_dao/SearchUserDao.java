/*
 * Searches users inside a node by keyword through a cached GET and returns a
 * GetUserInfosDao.UserInfos. get fills the node_id, keyword and with_ext placeholders of the
 * template from getDefaultDetailDefine. It reads through the default detail data layer, passing
 * isNeedReadCache on.
 */
package com.nd.social3.org.internal.http_dao;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 节点内人员查找.
 *
 */
class SearchUserDao extends CacheDao<GetUserInfosDao.UserInfos> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/users/actions/search?keyword=${keyword}&with_ext=${with_ext} ")
                .withExpire(86400);
    }

    GetUserInfosDao.UserInfos get(long instId, long nodeId, String keyword,
                                  boolean onlyActiveUser, int offset, int limit,
                                  boolean withCustomizedFields, boolean isNeedReadCache) throws DaoException {

        // The keyword is percent-encoded for the query string, so a keyword such as "a&b" is sent
        // as "a%26b" and is not split into a second parameter.
        keyword = Uri.encode(keyword);

        Map<String, Object> params = new HashMap<>();
        params.put("node_id", nodeId);
        params.put("keyword", keyword);
        params.put("with_ext", withCustomizedFields);

        return super.get(getDefaultDetailDataLayer(), params, isNeedReadCache);
    }


    @Override
    protected String getResourceUri() {
        return null;
    }
}

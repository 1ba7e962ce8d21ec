/*
 * Fetches one page of an account's relation list from the users query endpoint and returns it as
 * ResponseAccountRelationList. get fills the account_id, offset and limit placeholders of the URL
 * set in getDefaultDetailDefine, then reads through the default detail data layer. getResourceUri
 * returns null because the URL lives on the detail define instead.
 */
package com.nd.uc.account.internal.net.request.person;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseAccountRelationList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取用户组织信息列表
 */
public class GetAccountRelationListDao extends CacheDao<ResponseAccountRelationList> {

    /**
     * Field names handed to the base class through getEncrypt.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList("user_id", "account_id");

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // is_filter=true is fixed in the URL rather than taken as a parameter, and the expiry
        // works out to 24*60*60 = 86400.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/users/actions/query?account_id=${account_id}&is_filter=true&$offset=${offset}&$limit=${limit}")
                .withExpire(24 * 60 * 60);// 24小时
    }

    public ResponseAccountRelationList get(long accountId, int offset, int limit, boolean forceRefresh) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("account_id", accountId);
        params.put("offset", offset);
        params.put("limit", limit);
        // forceRefresh is passed through to the base get unchanged.
        return get(getDefaultDetailDataLayer(), params, forceRefresh);
    }

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}

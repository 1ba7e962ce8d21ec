/*
 * Searches the nodes under one organization node by name and returns ResponseNodeList. get fills
 * the five placeholders of the URL set on the detail define and always reads through the default
 * detail data layer. There is no POST path, so getResourceUri returns null.
 */
package com.nd.uc.account.internal.net.request.search;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchNodeWithinOrgDao extends CacheDao<ResponseNodeList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/organizations/${org_id}/orgnodes/${node_id}/actions/search?name=${name}&with_ext=${with_ext}&descendant=${descendant}")
                .withExpire(24 * 60 * 60);// 24小时
    }

    ResponseNodeList get(long orgId, long nodeId, String name, boolean withExt, boolean descendant, boolean forceRefresh) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // Only name is percent-encoded; the booleans go as "true" or "false" strings, for example
        // descendant=true.
        params.put("name", Uri.encode(name));
        params.put("with_ext", String.valueOf(withExt));
        params.put("descendant", String.valueOf(descendant));
        return get(getDefaultDetailDataLayer(), params, forceRefresh);
    }

    @Override
    public List<String> getEncrypt() {
        // Shares the field list in Const with the other search DAOs.
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}

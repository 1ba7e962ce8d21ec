/*
 * Fetches the notice configuration list from the server. The base URI is the component's
 * "notice_url" service property, to which getConfig appends "/configs". It then issues a GET whose
 * body is read into ConfigTypeList.
 */
package com.nd.notice.sdk.dao;

import com.nd.notice.NoticeH5Component;
import com.nd.notice.sdk.bean.ConfigTypeList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class ConfigDao extends RestDao<ConfigTypeList> {

    @Override
    protected String getResourceUri() {
        return NoticeH5Component.getServerUrl("notice_url");
    }

    /**
     * 获取配置列表
     *
     * @return 配置列表
     * @throws DaoException 请求失败
     */
    public ConfigTypeList getConfig() throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/configs");
        return get(sb.toString(), null, ConfigTypeList.class);
    }
}

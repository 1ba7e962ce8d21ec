/*
 * Sends token requests to the base upload URL followed by get; the inherited REST methods perform
 * the request and map the reply to CsMakeTokenInfo.
 */
package com.nd.setting.module.log.model.cs.dao;

import com.nd.setting.guide.SettingComponent;
import com.nd.setting.module.log.model.cs.CsMakeTokenInfo;
import com.nd.smartcan.frame.dao.RestDao;

public class CsCreateTokenRequestDao extends RestDao<CsMakeTokenInfo> {
    private static final String MAKETOKEN_OP = "get";//生成token

    public CsCreateTokenRequestDao() { }

    /**
     * 获得url
     * @return
     */
    @Override
    protected String getResourceUri() {
        return SettingComponent.getBaseUploadingUrl() + MAKETOKEN_OP;
    }
}

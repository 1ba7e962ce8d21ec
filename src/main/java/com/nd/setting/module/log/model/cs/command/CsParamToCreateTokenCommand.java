/*
 * Fetches upload credentials with a GET to the token endpoint and returns them deserialized as
 * CsMakeTokenInfo. Unlike the other log commands, it puts no token in the header; the header
 * object holds only the optional dispatch_environment.
 */
package com.nd.setting.module.log.model.cs.command;

import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.module.log.model.cs.CsMakeTokenInfo;
import com.nd.setting.module.log.model.cs.dao.CsCreateTokenRequestDao;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.StringUtils;

/**
 * 上传日志―生成token
 */
public class CsParamToCreateTokenCommand extends RequestCommand<CsMakeTokenInfo> {

    public CsParamToCreateTokenCommand() {

    }

    private Map getHeaderMap() throws JSONException {
        Map headerMap = new HashMap();
        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isEmpty(ComponentConfig.INSTANCE.getEnv())) {
            jsonObject.put("dispatch_environment", ComponentConfig.INSTANCE.getEnv());
        }
        headerMap.put("_maf_header", jsonObject);
        // As in the other log commands, the request is flagged to skip the framework's
        // authorization.
        headerMap.put("_maf_no_authorization", true);
        return headerMap;
    }

    @Override
    public CsMakeTokenInfo execute() throws Exception {
        Map headerMap = getHeaderMap();
        // The DAO's entity type makes this GET return a CsMakeTokenInfo. No request params are
        // passed.
        return new CsCreateTokenRequestDao().get(null, headerMap);
    }
}

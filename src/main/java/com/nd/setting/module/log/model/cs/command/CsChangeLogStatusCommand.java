/*
 * Changes the status of an existing log record by sending a PUT with a status body to that
 * record's URI. execute first builds the header map, then creates a DAO for the record id and
 * date, and returns the response body as a String. The token goes inside a custom header object
 * rather than through the framework's normal authorization.
 */
package com.nd.setting.module.log.model.cs.command;

import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.module.log.model.cs.CsChangeLogStatusInfo;
import com.nd.setting.module.log.model.cs.dao.CsChangeLogStatusRequestDao;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.StringUtils;

public class CsChangeLogStatusCommand extends RequestCommand<String> {
    private String mStatus;
    private String mDate;
    private String mToken;
    private String mAppId;
    private String mRecordId;

    public CsChangeLogStatusCommand(String mStatus, String mDate, String mToken, String mAppId, String mRecordId) {
        this.mStatus = mStatus;
        this.mDate = mDate;
        this.mToken = mToken;
        this.mAppId = mAppId;
        this.mRecordId = mRecordId;
    }

    /**
     * The token is always put in a JSONObject, and dispatch_environment is added only when an
     * environment is configured. The object is stored under _maf_header, and _maf_no_authorization
     * is set to true.
     */
    private Map getHeaderMap() throws JSONException {
        Map headerMap = new HashMap();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        if (!StringUtils.isEmpty(ComponentConfig.INSTANCE.getEnv())) {
            jsonObject.put("dispatch_environment", ComponentConfig.INSTANCE.getEnv());
        }
        headerMap.put("_maf_header", jsonObject);
        headerMap.put("_maf_no_authorization", true);
        return headerMap;
    }


    @Override
    public String execute() throws Exception {
        Map map = getHeaderMap();
        CsChangeLogStatusRequestDao csChangeLogStatusRequestDao = new CsChangeLogStatusRequestDao(mRecordId, mDate);
        // Request params are null. When the date is non-empty, the DAO sends it as a query
        // parameter rather than in the body.
        return csChangeLogStatusRequestDao.put(new CsChangeLogStatusInfo(mStatus), null, String.class, map);
    }
}

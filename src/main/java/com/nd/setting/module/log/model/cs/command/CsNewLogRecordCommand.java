/*
 * Creates a new log record on the upload service. It POSTs the prepared record info with the token
 * headers and parses the reply into a record result that carries the record's id, file name,
 * status and session. The DAO is built with the date, so the date shapes the target URI, not the
 * body.
 */
package com.nd.setting.module.log.model.cs.command;

import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.module.log.model.cs.CsNewLogRecordInfo;
import com.nd.setting.module.log.model.cs.CsNewLogRecordResult;
import com.nd.setting.module.log.model.cs.dao.CsNewLogRecordRequestDao;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.StringUtils;

/**
 * 创建上传日志记录文件结果
 */
public class CsNewLogRecordCommand extends RequestCommand<CsNewLogRecordResult> {
    private CsNewLogRecordInfo mCsInfo;
    private String mDate;
    private String mToken;
    private String mAppId;

    public CsNewLogRecordCommand(CsNewLogRecordInfo info, String mDate, String mToken, String mAppId) {
        this.mCsInfo = info;
        this.mDate = mDate;
        this.mToken = mToken;
        this.mAppId = mAppId;
    }

    /**
     * Uses the same header layout as the status-change command. The token and the optional
     * environment go in a JSONObject under _maf_header, and _maf_no_authorization is set to true.
     */
    private Map getHeaderMap() throws JSONException {
        Map headerMap = new HashMap();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        // Skipped when the configured environment is empty, so no empty dispatch_environment key
        // is sent.
        if (!StringUtils.isEmpty(ComponentConfig.INSTANCE.getEnv())) {
            jsonObject.put("dispatch_environment", ComponentConfig.INSTANCE.getEnv());
        }
        headerMap.put("_maf_header", jsonObject);
        headerMap.put("_maf_no_authorization", true);
        return headerMap;
    }

    @Override
    public CsNewLogRecordResult execute() throws Exception {
        Map headerMap = getHeaderMap();
        CsNewLogRecordRequestDao csNewLogRecordRequestDao = new CsNewLogRecordRequestDao(mDate);
        // The target comes from the DAO's getResourceUri, so a non-empty mDate adds ?date=... to
        // base + log. Request params are null, and the response is mapped into
        // CsNewLogRecordResult.
        CsNewLogRecordResult result = csNewLogRecordRequestDao.post(mCsInfo, null, CsNewLogRecordResult.class,
                headerMap);
        return result;
    }
}

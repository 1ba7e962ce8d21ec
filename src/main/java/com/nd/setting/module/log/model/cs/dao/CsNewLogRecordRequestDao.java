/*
 * Addresses the log collection endpoint where new records are created: the base upload URL plus
 * log, with an optional date query.
 */
package com.nd.setting.module.log.model.cs.dao;

import android.text.TextUtils;

import com.nd.setting.guide.SettingComponent;
import com.nd.setting.module.log.model.cs.CsNewLogRecordInfo;
import com.nd.smartcan.frame.dao.RestDao;

public class CsNewLogRecordRequestDao extends RestDao<CsNewLogRecordInfo> {
    private static final String GET_SESSION_OP = "log";//类似于获取session，通过传入一系列参数
    private String mDate;

    /**
     * With no date the URI is just base + log.
     */
    public CsNewLogRecordRequestDao() {
    }

    public CsNewLogRecordRequestDao(String date) {
        this.mDate = date;
    }

    @Override
    protected String getResourceUri() {
        String str = SettingComponent.getBaseUploadingUrl() + GET_SESSION_OP;
        if (!TextUtils.isEmpty(mDate)) {
            // Example: date d1 gives base + log?date=d1. A null or empty date adds nothing.
            str = str + "?date=" + mDate;
        }
        return str;
    }

    /**
     * Public access to the protected URI builder.
     */
    public String getResUri() {
        return getResourceUri();
    }
}

/*
 * Addresses a single log record on the upload service and sends PUT requests to it. The URI is the
 * base upload URL plus log/ plus the record id, with an optional date query. put overrides the
 * inherited signature so that every call uses this record URI.
 */
package com.nd.setting.module.log.model.cs.dao;

import android.text.TextUtils;

import com.nd.setting.guide.SettingComponent;
import com.nd.setting.module.log.model.cs.CsChangeLogStatusInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class CsChangeLogStatusRequestDao extends RestDao<CsChangeLogStatusInfo> {
    private static final String FEEDBACK_OP = "log";//上传日志

    private String mId;
    private String mDate;

    /**
     * With this constructor mDate stays null, so no date query is appended.
     */
    public CsChangeLogStatusRequestDao(String id) {
        this.mId = id;
    }

    public CsChangeLogStatusRequestDao(String id, String date) {
        this.mId = id;
        this.mDate = date;
    }

    @Override
    protected String getResourceUri() {
        // Example: with id r1 and date d1, the URI is base + log/r1?date=d1. With an empty date it
        // is just base + log/r1.
        String str = SettingComponent.getBaseUploadingUrl() + FEEDBACK_OP + "/" + mId;
        if (!TextUtils.isEmpty(mDate)) {
            str = str + "?date=" + mDate;
        }
        return str;
    }

    /**
     * Public access to the protected URI builder, for callers outside the DAO.
     */
    public String getResUri() {
        return getResourceUri();
    }

    /**
     * 修改一条日志状态
     * @param entity
     * @param reqParams
     * @param returnClass
     * @param headerParams
     * @param <R>
     * @return
     * @throws DaoException
     */
    @Override
    public <R> R put(CsChangeLogStatusInfo entity, Map<String, Object> reqParams, Class<R> returnClass, Map<String, Object> headerParams) throws DaoException {
        // Always passes the record URI built above to the base put, along with the caller's body,
        // params and headers.
        return super.put(getResourceUri(), entity, reqParams, returnClass, headerParams);
    }
}

/*
 * Relays list results from a cache DAO to a JavaScript native context, like the single-object
 * listener. Non-null lists go out with notify and null lists with fail. It keeps no error flag, so
 * done sends success even after onException or a null-list fail.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import android.os.Handler;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;

import java.util.List;
import java.util.Map;

public class XListDataRetrieveListener implements IListDataRetrieveListener<String> {
    final static String TAG = XListDataRetrieveListener.class.getSimpleName();
    INativeContext mContext;
    private CacheDao mCacheDao;

    public XListDataRetrieveListener(INativeContext context, CacheDao cacheDao) {
        mContext = context;
        mCacheDao = cacheDao;
    }

    @Override
    public void onCacheDataRetrieve(List<String> data, Map<String, Object> headers, boolean isFinish) {
        Logger.v(TAG, "onCacheDataRetrieve");
        if (data != null) {
            // Sent as List.toString, so ["a","b"] arrives as "[a, b]", not as JSON.
            mContext.notify(data.toString());
        } else {
            // A null list ends the call with standard error -25 rather than a notify.
            mContext.fail(JsSdkError.getStdErrMsg(-25, TAG + " onCacheDataRetrieve"));
        }
    }

    @Override
    public void onServerDataRetrieve(List<String> data, Map<String, Object> headers) {
        Logger.v(TAG, "onServerDataRetrieve");
        if (data != null) {
            mContext.notify(data.toString());
        } else {
           mContext.fail(JsSdkError.getStdErrMsg(-25, TAG + " onServerDataRetrieve"));
        }
    }

    @Override
    public void done() {
        Logger.v(TAG, "done");
        // No earlier failure is checked, so success can follow a fail already sent.
        mContext.success(ProtocolUtils.getSuccessMessage(true));
    }

    @Override
    public void onException(Exception e) {
        Logger.v(TAG, "onException");
        // Same JSON shape as the single-object listener: result false, the exception message and
        // the DAO trace id.
        mContext.fail("{\"result\":false,\"message\":\"" + e.getMessage() + "\",\"trace_id\":\"" + mCacheDao.getTraceId() + "\"}");
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return null;
    }
}

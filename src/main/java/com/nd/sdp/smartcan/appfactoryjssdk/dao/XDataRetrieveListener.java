/*
 * Relays cache-DAO results to a JavaScript native context. Each cache or server result is pushed
 * with notify, and an exception sends fail with a JSON error carrying the DAO's trace id. done
 * sends success unless an exception came first. mIsError links onException to done and is reset in
 * done, so the instance is ready for another request.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import android.os.Handler;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;

public class XDataRetrieveListener implements IDataRetrieveListener {
    final static String TAG = XDataRetrieveListener.class.getSimpleName();
    private INativeContext mContext;
    private CacheDao mCacheDao;
    private boolean mIsError = false;

    public XDataRetrieveListener(INativeContext context, CacheDao cacheDao) {
        mContext = context;
        mCacheDao = cacheDao;
    }

    @Override
    public void onCacheDataRetrieve(Object data, boolean isFinish) {
        Logger.v(TAG, "onCacheDataRetrieve");
        // Null data is notified as standard error -25 instead of ending the call with fail.
        if (data != null) {
            mContext.notify(data.toString());
        } else {
            mContext.notify(JsSdkError.getStdErrMsg(-25, TAG + " onCacheDataRetrieve"));
        }
    }

    @Override
    public void onServerDataRetrieve(Object data) {
        Logger.v(TAG, "onServerDataRetrieve");
        if (data != null) {
            mContext.notify(data.toString());
        } else {
            mContext.notify(JsSdkError.getStdErrMsg(-25, TAG + " onServerDataRetrieve"));
        }
    }

    @Override
    public void done() {
        Logger.v(TAG, "done");
        // fail was already sent by onException, so success is skipped; the flag is cleared for the
        // next request.
        if (mIsError) {
            mIsError = false;
            return;
        }
        mContext.success(ProtocolUtils.getSuccessMessage(true));
    }

    @Override
    public void onException(Exception e) {
        Logger.v(TAG, "onException");
        mIsError = true;
        // Built by concatenation, e.g. message "timeout" gives
        // {"result":false,"message":"timeout","trace_id":"<id>"}.
        mContext.fail("{\"result\":false,\"message\":\"" + e.getMessage() + "\",\"trace_id\":\"" + mCacheDao.getTraceId() + "\"}");
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return null;
    }
}

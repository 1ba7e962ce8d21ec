/*
 * Collects the outcome of a cache and server retrieval of ConfigMergeResponse and reports it once,
 * in done, to a CommandCallback. The data callbacks store the latest response and onException
 * records the error. done then chooses onFail or onSuccess and clears the state so the listener
 * can serve another retrieval.
 */
package com.nd.sdp.android.centralsdk.dao;

import android.os.Handler;

import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.smtDao.cache.IDataRetrieveListener;

/**
 * 给合并使用的默认回调
 */
public class DefaultMergeDataRetrieveListener implements IDataRetrieveListener<ConfigMergeResponse> {

    /**
     * Whichever of the cache or server responses arrives last is the one reported.
     */
    private ConfigMergeResponse result = null;
    private boolean isError = false;
    private Exception exception;
    private final static String SUB_TAG = DefaultMergeDataRetrieveListener.class.getSimpleName();
    private CommandCallback<ConfigMergeResponse> callback;

    /**
     * The raw CommandCallback is stored as CommandCallback<ConfigMergeResponse> without a type
     * check. With a null callback, done only resets state.
     */
    public DefaultMergeDataRetrieveListener(CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCacheDataRetrieve(ConfigMergeResponse configCentralVersionModelResponse, boolean b) {
        Logger.d(CentralConstant.TAG, SUB_TAG + " onCacheDataRetrieve");
        this.result = configCentralVersionModelResponse;
    }

    @Override
    public void onServerDataRetrieve(ConfigMergeResponse configCentralVersionModelResponse) {
        Logger.d(CentralConstant.TAG, SUB_TAG + "onServerDataRetrieve");
        this.result = configCentralVersionModelResponse;
    }

    @Override
    public void done() {
        Logger.d(CentralConstant.TAG, SUB_TAG + " done");
        // A recorded exception takes precedence over any stored response, so done reports failure
        // even if data arrived earlier.
        if (isError) {
            Logger.d(CentralConstant.TAG, SUB_TAG + " done === isError" + isError);
            if (callback != null) {
                this.callback.onFail(exception);
            }
        } else {
            if (callback != null) {
                this.callback.onSuccess(result);
            }
        }

        // Reset so a later retrieval does not see a stale error or response.
        isError = false;
        result = null;
        exception = null;
    }

    @Override
    public void onException(Exception e) {
        Logger.e(CentralConstant.TAG, SUB_TAG + " e:" + e.getMessage());
        isError = true;
        exception = e;
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return null;
    }
}

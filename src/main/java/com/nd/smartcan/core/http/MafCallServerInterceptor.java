/*
 * Sends the request through the chain's network client and retries failed attempts when the
 * security error handler asks for it. Each failure is turned into a ResourceException and passed
 * to SecurityDelegate.handleError with the chain's request delegate. A retry answer leads to
 * another attempt until the chain's maximum retry count is passed. In every other case the
 * converted exception is thrown.
 */
package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;

import org.apache.http.HttpResponse;

public class MafCallServerInterceptor  implements IApfInterceptor{

    private static final String TAG = "MafCallServerIntercepto";

    /**
     * Loops until a request succeeds or an exception is thrown, and each retry resends the same
     * NetworkRequest object.
     */
    @Override
    public HttpResponse intercept(Chain chain) throws ResourceException {
        NetworkClient client = chain.getNetworkClient();
        NetworkRequest networkReq = chain.getNetworkRequest();
        IExtendedRequestDelegate requestDelegate = chain.getExtendedRequestDelegate();
        // Counts retries across loop turns: with a maximum of 2, the third failure that asks for a
        // retry makes the count 3 and the exception is thrown, so there are three attempts in all.
        int retryCount  =0;
        while (true){
            try{
                Logger.i(TAG,"intercept: perform request ...");
                return client.performRequest(networkReq);
            } catch (PerformException e) {
                Logger.e("MafCallServerInterceptor", "HttpResponse handleRequest, performRequest: " + e.getMessage());
                ResourceException resourceException = ClientResourceUtils.toResourceException(e);
                int retryFlag = SecurityDelegate.getInstance().handleError(requestDelegate, resourceException);
                // 1 means the error handler asks for a retry
                if(retryFlag == 1) {
                    ++retryCount;
                    if(retryCount <= chain.getMaxRetryTime()){
                        Logger.i("MafCallServerInterceptor", "MafCallServerInterceptor retryTime " + retryCount);
                        continue;
                    }
                }
                else {
                    Logger.i("MafCallServerInterceptor", "MafCallServerInterceptor retryTime  not try");
                }
                // Reached when no retry is asked for or when the retry budget is used up, so a
                // maximum of 0 means no retry at all.
                throw resourceException;
            }
        }
    }

    @Override
    public int getFlag(){
        // Bit 1 is set, so the safe-mode filter in MafRealCall keeps this interceptor.
        return 1;
    }
}

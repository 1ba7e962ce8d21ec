/*
 * Turns a RetrofitError into a HermesException with a user-facing message, and leaves other
 * exceptions alone by returning false.
 */
package com.nd.hy.android.configs.data.converter;

import com.nd.hy.android.hermes.frame.action.ExceptionConverter;
import com.nd.hy.android.hermes.frame.exception.HermesException;

import retrofit.RetrofitError;

public class RetrofitErrConverter implements ExceptionConverter {
    @Override
    public boolean convert(Exception e) throws HermesException {
        if(e instanceof RetrofitError){
            handleError((RetrofitError) e);
            return true;
        }
        return false;
    }
    private void handleError(RetrofitError e) throws HermesException {

        // A missing response is tested before the network kind, so an error without a response
        // always gets the first message. Other errors carry Retrofit's own message.
        if(e.getResponse()==null){
            throw new HermesException("网络连接错误，请检查后重试");
        }
        if(e.isNetworkError()){
            throw new HermesException("网络连接错误，请重试");
        }
        throw new HermesException(e.getMessage());
    }
}

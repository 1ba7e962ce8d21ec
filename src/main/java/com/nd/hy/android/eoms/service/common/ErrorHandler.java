/*
 * Turns each Retrofit failure into a BizException: network and conversion errors get a localised
 * message from app resources, and any other kind tries to read the error body as an ErrorEntry,
 * using its code and message, before falling back to the Retrofit error's own message.
 */
package com.nd.hy.android.eoms.service.common;

import com.nd.hy.android.eoms.R;
import com.nd.hy.android.eoms.service.exception.BizException;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.RetrofitError;

public class ErrorHandler implements retrofit.ErrorHandler {


    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        switch (retrofitError.getKind()) {
            case NETWORK:
                return new BizException(RetrofitError.Kind.NETWORK,AppContextUtils.getContext().getResources().getString(R.string.eoms_net_error_tips));
            case CONVERSION:
                return new BizException(RetrofitError.Kind.CONVERSION,AppContextUtils.getContext().getResources().getString(R.string.eoms_data_error_tips));
            default:
                ErrorEntry responseEntity = null;
                try {
                    // A body that cannot be parsed is only printed as a stack trace;
                    // responseEntity stays null and the fallback below is used.
                    responseEntity = (ErrorEntry) retrofitError.getBodyAs(ErrorEntry.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseEntity != null) {
                    return new BizException(responseEntity.getCode(),responseEntity.getMessage());
                }else{
                    return new BizException(retrofitError.getMessage());
                }

        }
    }

}

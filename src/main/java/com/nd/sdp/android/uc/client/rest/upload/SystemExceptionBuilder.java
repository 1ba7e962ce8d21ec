/*
 * Wraps any non-resource exception as an ERROR-level BusinessException with the fixed code
 * "SOFT_ERROR", the exception's message and its stack.
 */
package com.nd.sdp.android.uc.client.rest.upload;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.smartcan.network.NetworkRequest;

import retrofit.client.Response;

public class SystemExceptionBuilder extends BaseExceptionBuilder{

    public SystemExceptionBuilder(UploadContext context, NetworkRequest request, Response result) {
        super(context,request, result);
    }

    @Override
    protected BusinessException onCreate(UploadContext context, NetworkRequest request, Response result) {

        // The exception is dereferenced below, so the context must carry a non-null one, and a
        // null or empty message becomes "NOT_MESSAGE".
        Exception exception = context.getException();

        BusinessException exeExp =
            new BusinessException(context.getComponentName(), "SOFT_ERROR", getNonNullDataOrDefault(exception.getMessage(), "NOT_MESSAGE"));
        exeExp.setErrorStack(exception);
        exeExp.setLevel(ExcLevel.ERROR);

        return exeExp;

    }


}

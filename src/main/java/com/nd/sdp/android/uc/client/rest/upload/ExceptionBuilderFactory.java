/*
 * Chooses the builder by the context's exception type: a ResourceException goes to
 * RequestExceptionBuilder, and anything else, including a null exception, goes to
 * SystemExceptionBuilder.
 */
package com.nd.sdp.android.uc.client.rest.upload;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.restful.ResourceException;

import retrofit.client.Response;

public class ExceptionBuilderFactory {

    /**
     * 得到构造异常类
     * @param context
     *           异常上下文
     * @param request
     *           请求
     * @param result
     *           返回结果
     */
    public static IBusinessExceptionBuilder build (UploadContext context, NetworkRequest request, Response result) {

        // instanceof is false for null, so a context without an exception takes the else branch.
        if (context.getException() instanceof ResourceException) {
            return new RequestExceptionBuilder(context, request, result);
        }else {
            return new SystemExceptionBuilder(context, request, result);
        }

    }

}

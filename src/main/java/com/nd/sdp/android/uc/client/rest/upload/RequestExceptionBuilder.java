/*
 * Builds a WARN-level BusinessException from a ResourceException, using the code and message from
 * its extra error info with placeholder defaults. When the exception carries a Status, that status
 * code is put in front of the error code, and a server-error status raises the level to ERROR.
 */
package com.nd.sdp.android.uc.client.rest.upload;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import retrofit.client.Response;

public class RequestExceptionBuilder extends BaseExceptionBuilder {

    public RequestExceptionBuilder(UploadContext context, NetworkRequest request, Response result) {
        super(context,request, result);
    }

    @Override
    protected BusinessException onCreate (UploadContext context, NetworkRequest request, Response result) {

        // Any other exception type yields null, which makes build return null as well.
        Exception tmpException =  context.getException();

        if (tmpException != null && tmpException instanceof ResourceException) {

            ResourceException resException = (ResourceException) tmpException;

            return createResException(context, resException);
        }

        return null;

    }

    private BusinessException createResException(UploadContext context, ResourceException resException) {

        BusinessException businessException;
        ExtraErrorInfo errInfo = resException.getExtraErrorInfo();

        // Without extra error info both fields are placeholders, and with it each null or empty
        // field falls back to its own default.
        if (errInfo == null) {
            businessException = new BusinessException(context.getComponentName(), "NOT_INFO", "NOT_MESSAGE");
        }else {
            businessException =
                new BusinessException(context.getComponentName(), getNonNullDataOrDefault(errInfo.getCode(), "NOT_CODE"),
                    getNonNullDataOrDefault(errInfo.getMessage(), "NOT_MESSAGE"));
        }

        businessException.setErrorStack(resException);
        businessException.setLevel(ExcLevel.WARN);

        // Runs after WARN is set, so it either keeps WARN or replaces it with ERROR.
        resetCodeLevel(businessException, resException);

        return businessException;
    }

    private void resetCodeLevel(BusinessException exception, ResourceException resException) {

        Status status = resException.getStatus();

        if(status == null) {
            return;
        }

        // For status code 404 and error code "NOT_CODE" the result is "404 NOT_CODE", and the
        // level stays WARN unless Status.isServerError accepts the code.
        String newCode = status.getCode() + " " + exception.getErrorCode();
        exception.setErrorCode(newCode);

        if(Status.isServerError(status.getCode())) {
            exception.setLevel(ExcLevel.ERROR);
        }


    }
}

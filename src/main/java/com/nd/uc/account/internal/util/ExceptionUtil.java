/*
 * Turns network and DAO exceptions from the underlying framework into NdUcSdkException. The status
 * is checked first, and a few code ranges map to fixed error codes. When the status matches none
 * of them, the code from the exception's extra error info is used; without that, the exception is
 * simply wrapped. The Exception overloads dispatch by runtime type and wrap any other exception
 * directly.
 */
package com.nd.uc.account.internal.util;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;

/**
 * 侬云异常体系于uc异常体系转换
 * 
 *
 */
public final class ExceptionUtil {

    private ExceptionUtil() {

    }

    public static NdUcSdkException resourceException2NdUcSdkException(ResourceException ndException) {
        // Status wins over extra error info: a 503 carrying its own server code still becomes
        // "NDUC/SERVICE_INTERNAL_ERROR".
        NdUcSdkException exception = createNdUcSdkExceptionByStatus(ndException.getStatus(), ndException);
        if(exception != null) {
            return exception;
        }
        ExtraErrorInfo ndExtraErrorInfo = ndException.getExtraErrorInfo();
        if(ndExtraErrorInfo == null) {
            exception = new NdUcSdkException(ndException);
        } else {
            // A code from the extra error info keeps the original message and the exception as
            // cause. For example, status 403 with extra code "X" gives code "X".
            exception = new NdUcSdkException(ndExtraErrorInfo.getCode(), ndException.getMessage(), ndException);
        }
        return exception;
    }

    private static NdUcSdkException createNdUcSdkExceptionByStatus(Status status, Throwable throwable) {

        NdUcSdkException exception = null;

        if(status != null) {
            int statusCode = status.getCode();
            // Ranges are inclusive: 1000–1099 map to the network error, 500–599 to the service
            // error, and 429 and 404 to their own codes. A null status or any other code returns
            // null, so the caller falls back to extra error info.
            if(statusCode >= 1000 && statusCode <= 1099) {
                exception = new NdUcSdkException("UC/NETWORK_ERROR", status.getDescription(), throwable);
            } else if(statusCode >= 500 && statusCode <= 599) {
                exception = new NdUcSdkException("NDUC/SERVICE_INTERNAL_ERROR", status.getDescription(), throwable);
            } else if (statusCode ==429) {
                exception = new NdUcSdkException("NDUC/TOO_MANY_REQUEST_ERROR", status.getDescription(), throwable);
            } else if (statusCode == 404) {
                exception = new NdUcSdkException("UC/USER_NOT_FOUND", status.getDescription(), throwable);
            }
        }

        return exception;
    }

    public static NdUcSdkException resourceException2NdUcSdkException(Exception ndException) {
        NdUcSdkException netdiskException;
        if(ndException instanceof ResourceException) {
            netdiskException = resourceException2NdUcSdkException((ResourceException) ndException);
        } else {
            netdiskException = new NdUcSdkException(ndException);
        }
        return netdiskException;
    }

    public static NdUcSdkException daoException2NdUcSdkException(DaoException ndException) {
        // The order of checks is the same as for ResourceException, applied to the DAO exception's
        // status and extra error info.
        NdUcSdkException exception = createNdUcSdkExceptionByStatus(ndException.getStatus(), ndException);
        if(exception != null) {
            return exception;
        }
        ExtraErrorInfo ndExtraErrorInfo = ndException.getExtraErrorInfo();
        if(ndExtraErrorInfo == null) {
            exception = new NdUcSdkException(ndException);
        } else {
            exception = new NdUcSdkException(ndExtraErrorInfo.getCode(), ndException.getMessage(), ndException);
        }
        return exception;
    }

    public static NdUcSdkException daoException2NdUcSdkException(Exception ndException) {
        NdUcSdkException netdiskException;
        if(ndException instanceof DaoException) {
            netdiskException = daoException2NdUcSdkException((DaoException) ndException);
        } else {
            netdiskException = new NdUcSdkException(ndException);
        }
        return netdiskException;
    }

}

/*
 * Forwards IM component errors to the exception reporter: every onError overload narrows to
 * uploadError at WARN level and every onFatalError overload at FATAL, filling a missing operation
 * or extra message with null.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.text.TextUtils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.sdp.android.proxylayer.errorProxy.IErrorProxy;

import java.util.HashMap;
import java.util.Map;

public class AppFactoryErrorProxy implements IErrorProxy {
    @Override
    public void onError(String component, int cateCode, Throwable e) {
        onError(component, cateCode, null, e);
    }

    @Override
    public void onError(String component, int cateCode, String operation, Throwable e) {
        onError(component, cateCode, operation, null, e);
    }

    @Override
    public void onError(String component, int cateCode, String operation, String extraMessage, Throwable e) {
        uploadError(component, cateCode, operation, extraMessage, e, ExcLevel.WARN);
    }

    @Override
    public void onFatalError(String component, int cateCode, String operation, Throwable e) {
        onFatalError(component, cateCode, operation, null, e);
    }

    @Override
    public void onFatalError(String component, int cateCode, String operation, String extraMessage, Throwable e) {
        uploadError(component, cateCode, operation, extraMessage, e, ExcLevel.FATAL);
    }

    /**
     * Fills defaults before building the report, e.g. component null and cateCode 5 give component
     * "unknown biz" and message "unknown biz--5". The component and category are also stored in
     * the extras under key and key2, and a non-empty operation becomes the trace id.
     */
    private void uploadError(String component, int cateCode, String operation, String extraMessage, Throwable e, ExcLevel level) {
        if (component == null) {
            component = "unknown biz";
        }
        if (extraMessage == null) {
            extraMessage = component + "--" + cateCode;
        }
        // cateCode is passed as its decimal string, the same value kept as an int in the extras.
        BusinessException bizException = new BusinessException(component, String.valueOf(cateCode), extraMessage);
        bizException.setLevel(level);
        bizException.setErrorStack(e);
        Map<String, Object> extras = new HashMap<>();
        extras.put("key", component);
        extras.put("key2", cateCode);
        bizException.setExtras(extras);
        if (!TextUtils.isEmpty(operation)) {
            bizException.setTraceId(operation);
        }
        ExceptionReporter.reportException(bizException);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}

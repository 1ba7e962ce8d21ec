/*
 * A checked exception carrying an HTTP Status, optional ExtraErrorInfo parsed from an error body,
 * and an optional HttpResponse. getMessage prefers the most specific text available. A factory
 * builds the exception used when response content cannot be converted from JSON.
 */
package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import org.apache.http.HttpResponse;

public class ResourceException extends Exception {

    private static final long serialVersionUID = 1;

    /**
     * May be null. getMessage then skips the status description.
     */
    private Status mStatus;

    private ExtraErrorInfo mExtraErrorInfo;
    private HttpResponse   httpResponse;

    public ResourceException(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    public void setExtraErrorInfo(ExtraErrorInfo errorInfo) {
        mExtraErrorInfo = errorInfo;
    }

    /**
     * The order is: the ExtraErrorInfo message if non-empty, then the Status description if
     * non-empty, then the standard Exception message.
     */
    @Override
    public String getMessage() {
        if (null != mExtraErrorInfo) {
            String errorInfo = mExtraErrorInfo.getMessage();
            if (!TextUtils.isEmpty(errorInfo)) {
                return errorInfo;
            }
        }

        if (null != mStatus) {
            String description = mStatus.getDescription();
            if (!TextUtils.isEmpty(description)) {
                return description;
            }
        }

        return super.getMessage();
    }

    // 用于序列化JSON时失败返回
    static ResourceException createJsonConvertException(String content, Throwable e) {
        // A new Status with only the unprocessable-entity code. Its description is overwritten
        // only when content is non-empty, and the raw content is appended after the standard text.
        Status status = new Status(Status.CLIENT_ERROR_UNPROCESSABLE_ENTITY.getCode());
        if (content != null && content.length() > 0) {
            status.setDescription(Status.CLIENT_ERROR_UNPROCESSABLE_ENTITY.getDescription() + "  response content: " + content);
        }

        ResourceException ex = new ResourceException(status);

        // A null cause is skipped, leaving the cause unset.
        if (e != null) {
            ex.initCause(e);
        }
        return ex;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }
}

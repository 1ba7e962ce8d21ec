/*
 * Unchecked exception that wraps the ErrorEntry parsed from a server error response. Its message
 * is taken from that entry, and the entry stays available for code and detail lookups.
 */
package com.nd.hy.e.train.certification.data.exception;

import com.nd.hy.e.train.certification.data.service.api.ErrorEntry;

/**
 * 业务应用服务器出现的异常
 *
 */
public class InternalServerException extends RuntimeException {

    private ErrorEntry mErrorEntry;

    /**
     * 构造函数
     *
     * @param errorEntry errorEntry
     */
    public InternalServerException(ErrorEntry errorEntry) {
        // The entry is dereferenced before the field is set, so passing null throws
        // NullPointerException.
        super(errorEntry.getMessage());
        this.mErrorEntry = errorEntry;
    }

    /**
     * 服务器上定义的错误类型
     *
     * @return ErrorType
     */
    public String getCode() {
        // Returns the server's error code, such as the WAF/INTERNAL_SERVER_ERROR value that
        // BasicErrorHandler checks.
        if (mErrorEntry != null) {
            return mErrorEntry.getCode();
        }

        return "-1";
    }

    /**
     * 错误实体
     *
     * @return ErrorEntry
     */
    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}

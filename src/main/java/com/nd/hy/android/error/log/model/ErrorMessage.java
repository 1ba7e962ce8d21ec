package com.nd.hy.android.error.log.model;

/**
 * 错误信息
 */
public class ErrorMessage {

    public ErrorType errorType;

    public int code;

    public String message;

    //错误原因（异常堆栈等）
    public String cause;

    public String userId;

    public String username;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final ErrorMessage mErrorMessage = new ErrorMessage();

        public Builder errorType(ErrorType errorType) {
            mErrorMessage.errorType = errorType;
            return this;
        }

        public Builder code(int code) {
            mErrorMessage.code = code;
            return this;
        }

        public Builder message(String message) {
            mErrorMessage.message = message;
            return this;
        }

        public Builder cause(String cause) {
            mErrorMessage.cause = cause;
            return this;
        }

        public ErrorMessage build() {
            return mErrorMessage;
        }
    }
}

/*
 * Holds the details of a playback failure: its type, a description, a cause and extra text. A
 * fresh instance starts as UNKNOWN with empty strings and a null cause. The nested Builder fills
 * one instance through chained calls and then hands it out.
 */
package com.nd.sdp.ele.android.video.engine.model;

public class ErrorInfo {
    private PlayErrorType errorType;
    private String errorDesc;
    private Throwable causeException;
    private String extraInfo;

    /**
     * These defaults keep the string getters from returning null unless a setter later stores
     * null.
     */
    public ErrorInfo() {
        errorType = PlayErrorType.UNKNOWN;
        errorDesc = "";
        extraInfo = "";
    }

    public PlayErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(PlayErrorType errorType) {
        this.errorType = errorType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public Throwable getCauseException() {
        return causeException;
    }

    public void setCauseException(Throwable causeException) {
        this.causeException = causeException;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        /**
         * Every chained call mutates this single instance, and build() returns the same object, so
         * calling build() twice yields one shared ErrorInfo.
         */
        private ErrorInfo mErrorInfo;

        private Builder() {
            mErrorInfo = new ErrorInfo();
        }

        public Builder errorType(PlayErrorType type) {
            mErrorInfo.setErrorType(type);
            return this;
        }

        public Builder errorDesc(String errorDesc) {
            mErrorInfo.setErrorDesc(errorDesc);
            return this;
        }

        public Builder extraInfo(String extraInfo) {
            mErrorInfo.setExtraInfo(extraInfo);
            return this;
        }

        public Builder exception(Throwable cause) {
            mErrorInfo.setCauseException(cause);
            return this;
        }

        public ErrorInfo build() {
            return mErrorInfo;
        }
    }
}

/*
 * A fluent builder for InterceptOptions. Each setter stores one value and returns the builder, and
 * build passes the stored values to the package-private constructor that has no system-alert
 * parameter.
 */
package com.nd.sdp.im.transmit.interceptor;

public class InterceptOptionsBuilder {
    /**
     * Defaults to 0, which is TransmitType.UPLOAD, if type is never called.
     */
    private int mType;
    private boolean mIsSystemAlert = false;
    /**
     * Texts left null fall back to the dialog's string resources.
     */
    private String mTitle;
    private String mContent;
    private String mPositiveText;
    private String mNegativeText;
    private IInterceptorCallback mCallback;

    public InterceptOptionsBuilder type(int type) {
        mType = type;
        return this;
    }

    public InterceptOptionsBuilder isSystemAlert(boolean isSystemAlert) {
        mIsSystemAlert = false;
        return this;
    }

    public InterceptOptionsBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public InterceptOptionsBuilder content(String content) {
        mContent = content;
        return this;
    }

    public InterceptOptionsBuilder postiveText(String positiveText) {
        mPositiveText = positiveText;
        return this;
    }

    public InterceptOptionsBuilder negativeText(String negativeText) {
        mNegativeText = negativeText;
        return this;
    }

    /**
     * Without a callback the dialog's buttons only close it.
     */
    public InterceptOptionsBuilder callback(IInterceptorCallback callback) {
        mCallback = callback;
        return this;
    }

    public InterceptOptions build() {
        return new InterceptOptions(mType, mTitle, mContent, mPositiveText, mNegativeText, mCallback);
    }
}

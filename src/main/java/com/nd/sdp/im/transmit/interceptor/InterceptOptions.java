/*
 * A serializable set of texts, a type and a system-alert flag for the intercept dialog, carried in
 * an Intent by InterceptDialogActivity.start; empty texts are replaced by defaults there.
 */
package com.nd.sdp.im.transmit.interceptor;

import java.io.Serializable;

public class InterceptOptions implements Serializable {
    /**
     * Compared with TransmitType.UPLOAD; any other value is treated as a download.
     */
    private int mType;
    private boolean mIsSystemAlert;
    private String mTitle;
    private String mContent;
    private String mPositiveText;
    private String mNegativeText;
    /**
     * Transient, so it is lost when the options are serialized into an Intent;
     * InterceptDialogActivity.start passes it separately through InterceptCallbackList.
     */
    private transient IInterceptorCallback mCallback;

    @Deprecated
    InterceptOptions(int type, boolean isSystemAlert, String title,
                     String content, String positiveText, String negativeText,
                     IInterceptorCallback callback) {
        mType = type;
        mIsSystemAlert = isSystemAlert;
        mTitle = title;
        mContent = content;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mCallback = callback;
    }

    /**
     * Package-private; the builder uses this one, which leaves the system-alert flag false.
     */
    InterceptOptions(int type, String title,
                     String content, String positiveText, String negativeText,
                     IInterceptorCallback callback) {
        mType = type;
        mIsSystemAlert = false;
        mTitle = title;
        mContent = content;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mCallback = callback;
    }

    public int getType() {
        return mType;
    }

    public boolean isSystemAlert() {
        return mIsSystemAlert;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getPositiveText() {
        return mPositiveText;
    }

    public String getNegativeText() {
        return mNegativeText;
    }

    public IInterceptorCallback getCallback() {
        return mCallback;
    }
}

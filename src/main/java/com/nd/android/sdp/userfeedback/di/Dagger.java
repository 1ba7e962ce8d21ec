/*
 * Holds the process-wide dependency component as an enum singleton. It is built eagerly by
 * DaggerUserFeedbackCmp.create() and can be replaced through the setter.
 */
package com.nd.android.sdp.userfeedback.di;

import com.nd.android.sdp.userfeedback.di.component.DaggerUserFeedbackCmp;
import com.nd.android.sdp.userfeedback.di.component.UserFeedbackCmp;

public enum  Dagger {
    //enum单例
    instance;

    private UserFeedbackCmp mUserFeedbackCmp = DaggerUserFeedbackCmp.create();

    public UserFeedbackCmp userFeedbackCmp() {
        return mUserFeedbackCmp;
    }

    /**
     * Later userFeedbackCmp() calls return the replacement, while objects already injected keep
     * the fields they got.
     */
    public void setUserFeedbackCmp(UserFeedbackCmp pUserFeedbackCmp) {
        this.mUserFeedbackCmp = pUserFeedbackCmp;
    }
}

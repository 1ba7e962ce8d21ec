/*
 * Static entry point for building the attachment adapter; every call returns a new
 * DelayAttachmentAdapter, built from the same arguments passed through in order.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.content.Context;

import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * AttachmentFactory
 */

public class AttachmentFactory {

    private AttachmentFactory() {

    }

    public static AttachmentAdapter createAdapter(Context context, ProblemContext problemContext, int laTypeMode, String keyDetail, String uploadTaskId, boolean showDelayContainer) {
        return new DelayAttachmentAdapter(context, problemContext, laTypeMode, keyDetail, uploadTaskId, showDelayContainer);
    }
}

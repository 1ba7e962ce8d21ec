package com.nd.sdp.plutodiagnose.impl;

import android.content.Context;

/**
 * Sends a finished diagnosis report. ApmDiagnoseActivity creates implementations through their
 * public no-argument constructor.
 */
public interface IDiagnoseUploader {

    void upload(Context ctx, String report);

    boolean isRunning();

    /**
     * Cancels a running upload; called when the diagnosis screen goes away.
     */
    void destroy();
}

/*
 * Operations invoked on the push display fragment to drive the camera and stream lifecycle.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

public interface IPushDisplayWorker {

    void doCreate();

    void doStartPush(int previewErrorType);

    void doStopPush();

    void doStopPush(String message);

    void doSwitchCamera();

    void doTakeOverPush();

}

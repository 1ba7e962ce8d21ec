package com.nd.sdp.im.imcore.callback;

/**
 * Told of errors that the IM core (or its transport process) runs into.
 */
public interface OnCoreErrorListener extends ICommonCallback {

    void reportError(Throwable e);
}

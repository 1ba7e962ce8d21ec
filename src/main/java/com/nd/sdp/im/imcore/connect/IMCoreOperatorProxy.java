package com.nd.sdp.im.imcore.connect;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;

/**
 * Runs core actions against the transport process's operator: enqueue keeps an action until the
 * operator is bound, execute runs it only when the operator is bound now.
 */
public interface IMCoreOperatorProxy {

    void enqueue(BaseCoreAction action);

    void execute(BaseCoreAction action);

    void clearDelayedActions();

    ICoreLayerOperator getCoreLayerOperator();
}

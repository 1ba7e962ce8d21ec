package com.nd.android.coresdk.message.body.interfaces;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

/**
 * Lets a module add a control command: the body class made for control messages whose "cmd" is
 * getControlType.
 */
public interface IControlBodyCreator {
    Class<? extends ControlBody> getControlBodyClass();

    String getControlType();
}

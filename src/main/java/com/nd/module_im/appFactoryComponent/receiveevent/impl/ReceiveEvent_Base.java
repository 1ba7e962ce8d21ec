/*
 * Holds the three fixed values each receiver passes to its constructor: the event name, the
 * handler method name and the synchronous flag. The IReceiveEvent getters return them unchanged.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import com.nd.module_im.appFactoryComponent.receiveevent.IReceiveEvent;

public abstract class ReceiveEvent_Base implements IReceiveEvent {

    private String mEventName;
    private String mMethodName;
    private boolean mIsSyn;

    public ReceiveEvent_Base(String eventName, String methodName, boolean isSyn) {
        this.mEventName = eventName;
        this.mMethodName = methodName;
        this.mIsSyn = isSyn;
    }

    @Override
    public String getEventName() {
        return mEventName;
    }

    @Override
    public String getMethodName() {
        return mMethodName;
    }

    @Override
    public boolean isSyn() {
        return mIsSyn;
    }
}

/*
 * Gives an empty body for each IIMObserver callback, so a listener can extend this class and
 * override only the events it handles.
 */
package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 空实现
 */
public class IMObserverAdapter implements IIMObserver {
    @Override
    public void onMessageReceived(ISDPMessage message) {

    }

    @Override
    public void onMessageSend(ISDPMessage message) {

    }

    @Override
    public void onMessageDeleted(ISDPMessage message, String reserved) {

    }

    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus status) {

    }

    @Override
    public void onMessageRecalled(ISDPMessage message) {

    }

    @Override
    public void onForceOffLine() {

    }
}

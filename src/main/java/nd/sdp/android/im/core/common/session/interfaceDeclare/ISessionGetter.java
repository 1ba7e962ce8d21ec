package nd.sdp.android.im.core.common.session.interfaceDeclare;

import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * Gets the content-service session of a conversation (or group), from the device or the server.
 */
public interface ISessionGetter {
    ISession getSessionFromLocal(String targetId);

    ISession getSessionFromSever(String targetId);
}

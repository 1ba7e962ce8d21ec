package nd.sdp.android.im.sdk.im.message;

/**
 * An event sent to a public account: the event's name and key.
 */
public interface IEventMessage extends ISDPMessage {
    String getName();

    String getEventKey();
}

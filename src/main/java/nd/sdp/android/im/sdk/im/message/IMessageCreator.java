package nd.sdp.android.im.sdk.im.message;

/**
 * Builds a message of one kind; the options apply to the message create() makes.
 */
public interface IMessageCreator {
    IMessageCreator setIsBurn(boolean isBurn);

    IMessageCreator setIsTimer(boolean isTimer);

    IMessageCreator setIsOffline(boolean isOffline);

    IMessageCreator setIsSendInOrder(boolean isSendInOrder);

    IMessageCreator setBlinkCode(int code);

    IMessageCreator setFlag(int flag);

    IMessageCreator setLocalOnly();

    /**
     * @return the message, with the options set so far
     */
    ISDPMessage create();
}

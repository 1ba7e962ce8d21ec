package nd.sdp.android.im.sdk.im.conversation;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * The count downs of burn-after-reading messages of a conversation, by local message id.
 */
public interface IMessageBurner {
    Observable<Integer> getRemainTimeObservable(String id);

    boolean stopTiming(String id);

    void startTiming(String id);

    boolean isBurning(String id);

    int getRemainTime(String id);

    ISDPMessage getMessage(String id);
}

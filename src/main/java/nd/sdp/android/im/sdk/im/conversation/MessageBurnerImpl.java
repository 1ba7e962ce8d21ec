/*
 * Adapts the core BurnMessage to the SDK's IMessageBurner interface by passing each message id
 * straight to the wrapped burner; only getMessage does more, converting the core message into an
 * ISDPMessage through MessageTransfer.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.business.burnMessage.BurnMessage;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class MessageBurnerImpl implements IMessageBurner {

    private BurnMessage mBurner;

    /**
     * Every method uses this burner without a null check, so the argument must not be null.
     */
    public MessageBurnerImpl(BurnMessage burner) {

        mBurner = burner;
    }

    @Override
    public Observable<Integer> getRemainTimeObservable(String id) {
        return mBurner.getRemainTimeObservable(id);
    }

    @Override
    public boolean stopTiming(String id) {
        return mBurner.stopTiming(id);
    }

    @Override
    public void startTiming(String id) {
        mBurner.startTiming(id);
    }

    @Override
    public boolean isBurning(String id) {
        return mBurner.isBurning(id);
    }

    @Override
    public int getRemainTime(String id) {
        return mBurner.getRemainTime(id);
    }

    @Override
    public ISDPMessage getMessage(String id) {
        return MessageTransfer.translate(mBurner.getMessage(id));
    }
}

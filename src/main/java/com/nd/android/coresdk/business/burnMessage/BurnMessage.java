package com.nd.android.coresdk.business.burnMessage;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.message.interfaces.IMessage;

import rx.Observable;

/**
 * Burn after reading in a one-to-one conversation: a read burn message counts down (seconds) and
 * is deleted when the count reaches 0. Messages are named by their local id.
 */
public interface BurnMessage extends IBusiness {
    /**
     * The remaining seconds, each second, until the message is burnt.
     */
    Observable<Integer> getRemainTimeObservable(String localMessageId);

    /**
     * Stops the count down; false when the message was not counting down.
     */
    boolean stopTiming(String localMessageId);

    void startTiming(String localMessageId);

    boolean isBurning(String localMessageId);

    int getRemainTime(String localMessageId);

    IMessage getMessage(String localMessageId);
}

/*
 * Tracks burn-after-reading messages for one conversation in a map keyed by local message id.
 * getBurningMessage creates entries lazily from the message database, and only for incoming burn
 * messages that are not recalled. startTiming marks an entry read and starts its countdown,
 * deletes the stored message and reports the burn to the message service. It drops the entry once
 * the remaining time reaches zero. isBurning, getMessage and getBurningMessage() read the map
 * without loading anything, so they only see messages already fetched through the other methods.
 */
package com.nd.android.coresdk.business.burnMessage;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.im.imcore.IMCore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

public class BurnMessageImpl extends AbstractConversationBusiness implements BurnMessage{
    /**
     * Entries are removed both by callers and by the countdown subscriber created in startTiming,
     * so the map is concurrent.
     */
    private final ConcurrentHashMap<String, BurningMessage> mBurningMessage = new ConcurrentHashMap<>();

    public BurnMessageImpl(IIMConversation conv) {
        super(conv);
    }

    public List<IMMessage> getBurningMessage() {
        // The values are copied before filtering, and only entries whose timer has been started
        // (read) are returned.
        List<BurningMessage> burningMessage = new ArrayList<>(mBurningMessage.values()) ;

        List<IMMessage> result = new ArrayList<>();
        for (BurningMessage msg : burningMessage) {
            if (msg.isRead()) {
                result.add(msg.getMessage());
            }
        }

        return  result;
    }

    public void remove(String localMessageId) {
        if (null == localMessageId) {
            return;
        }

        mBurningMessage.remove(localMessageId);
    }

    public void clear() {
        mBurningMessage.clear();
    }

    @Override
    public Observable<Integer> getRemainTimeObservable(String localMessageId) {
        BurningMessage burningMessage = getBurningMessage(localMessageId);

        if (burningMessage == null) {
            return null;
        }

        return burningMessage.getRemainTimeObservable();
    }

    /**
     * Returns the cached entry, or loads the message from the database. It returns null for a null
     * id, a locally deleted message, a non-burn message, a self-sent message, or a recall flag of
     * 2 or 5.
     */
    private BurningMessage getBurningMessage(String localMessageId) {
        if (null == localMessageId) {
            return null;
        }

        BurningMessage bm = mBurningMessage.get(localMessageId);

        if (bm == null) {
            IMMessage msg = MessageDbOperator.getMessageByLocalMsgId(getConversationId(), localMessageId);

            // 如果本地已经删除，或者消息无效
            if (msg == null
                    || !msg.isBurn()
                    || msg.isFromSelf()
                    || msg.getRecallFlag() == 2
                    || msg.getRecallFlag() == 5) {
                return null;
            }

            BurningMessage tmp = new BurningMessage(msg);
            // If two threads race here, putIfAbsent keeps the first entry inserted, and both
            // callers end up with that same instance.
            bm = mBurningMessage.putIfAbsent(localMessageId, tmp);
            if (bm == null) {
                bm = tmp;
            }
        }

        return bm;
    }

    @Override
    public boolean stopTiming(String localMessageId) {
        BurningMessage burningMessage = getBurningMessage(localMessageId);

        if (burningMessage != null) {
            burningMessage.stopTiming();
            return true;
        }

        return false;
    }

    @Override
    public void startTiming(final String localMessageId) {

        final BurningMessage burningMessage = getBurningMessage(localMessageId);

        if (burningMessage != null) {
            burningMessage.startTiming();

            // The timer is started before the stored copy is deleted. The map entry keeps the
            // message in memory for the countdown until its remaining time reaches zero.
            MessageDbOperator.deleteMessage(burningMessage.getMessage());

            // 阅后即焚(被阅读) 需要同步给服务器
            IMCore.instance.getMessageService().burnMessage(
                    burningMessage.getMessage());

            // A new subscriber is added on every call. The first value is the current remaining
            // time, so an entry that is already at zero or below is removed at once.
            burningMessage.getRemainTimeObservable()
                    .subscribe(new Subscriber<Integer>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Integer remainTime) {
                            if (remainTime <= 0) {
                                mBurningMessage.remove(localMessageId);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean isBurning(String localMessageId) {
        if (null == localMessageId) {
            return false;
        }

        // Unlike the timing methods, this does not load from the database, so an id that was never
        // fetched reports false.
        BurningMessage bm = mBurningMessage.get(localMessageId);

        return bm != null && bm.isRead();
    }

    @Override
    public int getRemainTime(String localMessageId) {
        // An invalid or unknown message returns 0, the same value as a finished countdown.
        BurningMessage burningMessage = getBurningMessage(localMessageId);

        if (burningMessage == null) {
            return 0;
        }

        return burningMessage.getRemainTime();
    }

    @Override
    public IMessage getMessage(String localMessageId) {
        // Only cached entries are consulted; nothing is loaded from the database here.
        BurningMessage msg = mBurningMessage.get(localMessageId);

        return msg!=null? msg.getMessage() : null;
    }
}

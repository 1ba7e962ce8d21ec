/*
 * Relays message events from the core SDK to registered outer observers. Before each callback, the
 * core IMessage is converted to the SDK message type through MessageTransfer, and this conversion
 * is redone inside the loop for each observer. Observers are kept in a copy-on-write set, so each
 * one is held once, and adding or removing observers during a callback loop does not disturb that
 * loop. Flag and attribute changes reach only observers that also implement the matching flag or
 * attrs interface.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IMessageAttrChangeObserver;
import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.concurrent.CopyOnWriteArraySet;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.observer.IAttrsConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IFlagConversationObserver;

/**
 * 消息监听观察者实现类
 * 此类实现了消息的成功发送，消息的成功接收，消息的删除，消息的撤回，以及消息标记、属性的改变
 * 接口调用后，回调外部添加的观察者
 * @param <T> IConversationObserver
 */
public class ConversationObserverImpl<T extends IConversationObserver>
        implements IMessageObserver, IMessageAttrChangeObserver {
    /**
     * Iteration runs over a snapshot, so a callback may add or remove observers without a
     * ConcurrentModificationException, and adding the same observer twice has no effect.
     */
    protected CopyOnWriteArraySet<T> mObservers = new CopyOnWriteArraySet<>();
    /**
     * 添加消息观察者
     * @param observer 观察者
     */
    public void addIMObserver(T observer) {
        // Null observers are ignored, which lets every loop below call observers without a null
        // check.
        if (observer != null) {
            this.mObservers.add(observer);
        }
    }

    /**
     * 移除消息观察者
     * @param observer 观察者
     */
    public void removeIMObserver(T observer) {
        if (observer != null) {
            this.mObservers.remove(observer);
        }
    }

    /**
     * 清除全部观察者
     */
    public void clear() {
        mObservers.clear();
    }

    @Override
    public void onMessageSend(IMessage message) {
        for (T messageObserver : mObservers) {
            messageObserver.onMessageSend(MessageTransfer.translate(message));
        }
    }

    @Override
    public void onMessageReceived(IMessage message) {
        // The cast is unconditional, so every message reaching this method must be an IMMessage.
        IMMessage imMessage = (IMMessage) message;
        // Only unread messages that are stored in the database update the conversation's end time,
        // and this runs before any observer is notified.
        if (imMessage.isSaveDb() && !message.isRead()) {
            ConversationImpl conv = ConversationTransfer.translate(Instance.get(ConversationManager.class).getConversation(message.getConversationId()));
            // If no conversation is found for the id, the end-time update is skipped and observers
            // are still notified.
            if (conv != null) {
                conv.processEndTime(imMessage);
            }
        }
        for (T messageObserver : mObservers) {
            messageObserver.onMessageReceived(MessageTransfer.translate(message));
        }
    }

    @Override
    public void onMessageDeleted(IMessage message, String msgReceivedStatus) {
        for (T messageObserver : mObservers) {
            messageObserver.onMessageDeleted(MessageTransfer.translate(message), msgReceivedStatus);
        }
    }

    @Override
    public void onMessageRecalled(IMessage message) {
        for (T messageObserver : mObservers) {
            messageObserver.onMessageRecalled(MessageTransfer.translate(message));
        }
    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldflag,
                                     int newFlag, String sourceId) {
        // Observers that implement only the plain interface are skipped for flag changes.
        for (T observer : mObservers) {
            if (observer instanceof IFlagConversationObserver) {
                ((IFlagConversationObserver) observer).onMessageFlagChanged(MessageTransfer.translate(message),
                        oldflag, newFlag, sourceId);
            }
        }
    }

    @Override
    public void onMessageAttrsChanged(IMessage message, String flag, String sourceId) {
        for (T observer : mObservers) {
            if (observer instanceof IAttrsConversationObserver) {
                ((IAttrsConversationObserver) observer).onMessageAttrsChanged(MessageTransfer.translate(message), flag,
                        sourceId);
            }
        }
    }
}

/*
 * Fans core SDK events out to a fixed set of IIMObserver implementations found once in the
 * constructor, translating core messages and status codes into SDK types. Unlike IMObserverImpl,
 * it offers no way to add or remove observers later. Before passing on a received message, it also
 * updates the end time of that message's conversation.
 */
package nd.sdp.android.im.sdk.im.observer;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * 注册sdp sdk IIMObserver 的代理
 */
public class SdkObserverProxy implements ICommonObserver {

    /**
     * Filled only in the constructor and only read afterwards, so this plain HashSet is not
     * changed during dispatch. It drops an observer found by more than one source whenever equals
     * treats the two as the same.
     */
    private final  Set<IIMObserver> mObservers = new HashSet<>();

    public SdkObserverProxy(){
        // Observers come from three sources: annotation-registered IIMObserver services,
        // service-loader IFlagIMObserver implementations, and entries read from metadata under the
        // im_global_observer key.
        Iterator<IIMObserver> iterator = AnnotationServiceLoader.load(IIMObserver.class).iterator();
        while (iterator.hasNext()) {
            mObservers.add(iterator.next());
        }

        mObservers.addAll(ServiceLoaderUtils.getFromServiceLoader(IFlagIMObserver.class));

        mObservers.addAll(MetaDataUtils.initFromMetaData("im_global_observer", IIMObserver.class));
    }

    @Override
    public void onMessageSend(IMessage m) {
        for (IIMObserver observer : mObservers) {
            observer.onMessageSend(MessageTransfer.translate(m));
        }
    }

    @Override
    public void onMessageReceived(IMessage m) {
        // The cast requires every received message to be an IMMessage, the type that isSaveDb is
        // read from.
        IMMessage message = (IMMessage) m;
        //需入库的未读消息更新所属会话的结束时间
        if (message.isSaveDb() && !m.isRead()) {
            ConversationImpl conversation = ConversationTransfer.translate(Instance.get(ConversationManager.class)
                    .getConversation(message.getConversationId()));
            // If the conversation is not found or does not translate to a ConversationImpl, the
            // end time is left alone and only the observers are notified.
            if (conversation != null) {
                conversation.processEndTime(message);
            }
        }

        for (IIMObserver observer : mObservers) {
            observer.onMessageReceived(MessageTransfer.translate(m));
        }
    }

    @Override
    public void onMessageDeleted(IMessage m, String startTime) {
        for (IIMObserver observer : mObservers) {
            observer.onMessageDeleted(MessageTransfer.translate(m),startTime);
        }
    }

    @Override
    public void onMessageRecalled(IMessage m) {
        for (IIMObserver observer : mObservers) {
            observer.onMessageRecalled(MessageTransfer.translate(m));
        }
    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String bit) {
        for (IIMObserver observer : mObservers) {
            // Only observers that also implement IFlagIMObserver, such as those from the second
            // source, receive flag changes.
            if(observer instanceof IFlagIMObserver){
                ((IFlagIMObserver)observer).onMessageFlagChanged(MessageTransfer.translate(message),oldFlag,newFlag,bit);
            }
        }
    }

    @Override
    public void onIMConnectionStatusChanged(int status) {
        for (IIMObserver observer : mObservers) {
            observer.onIMConnectionStatusChanged(IMConnectionStatus.getStatus(status));
        }
    }

    @Override
    public void onForceOffLine() {
        for (IIMObserver observer : mObservers) {
            observer.onForceOffLine();
        }
    }
}

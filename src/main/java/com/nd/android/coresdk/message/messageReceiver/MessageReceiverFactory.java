/*
 * Maps conversation type numbers to ordered lists of message receivers and dispatches each
 * incoming message to the first receiver in its type's list that accepts it. The constructor fills
 * the map in a fixed order: a P2P receiver under type 0, then receivers named in metadata, then
 * those found by the service loader. Registration order therefore sets the priority within a type.
 */
package com.nd.android.coresdk.message.messageReceiver;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageReceiver工厂类
 *
 */
public class MessageReceiverFactory extends AbstractFactory<Integer, List<IMessageReceiver>>
        implements SingleInstantiatable {
    private static final String TAG = "MessageReceiverFactory";

    /**
     * Private so that instances come only through the single-instance mechanism; mMap is the map
     * inherited from AbstractFactory.
     */
    private MessageReceiverFactory() {
        List<IMessageReceiver> list = new ArrayList<IMessageReceiver>();
        list.add(new P2PMessageReceiver());
        // Added first, so for type 0 it is checked before any receiver registered later.
        mMap.put(0, list);

        List<IMessageReceiver> metaDataList = MetaDataUtils.initFromMetaData("MessageReceiver",
                IMessageReceiver.class);
        for (IMessageReceiver receiver : metaDataList) {
            // Metadata loading may yield null entries, which are skipped here.
            if (receiver != null) {
                registerMessageReceiver(receiver.getConversationType(), receiver);
            }
        }

        List<IMessageReceiver> serviceLoaderList = ServiceLoaderUtils.getFromServiceLoader
                (IMessageReceiver.class);
        for (IMessageReceiver receiver : serviceLoaderList) {
            registerMessageReceiver(receiver.getConversationType(), receiver);
        }
    }

    /**
     * Stores the receiver under the conversationType argument, although the log shows the
     * receiver's own type. The same receiver registered twice appears twice in the list.
     */
    public void registerMessageReceiver(int conversationType, IMessageReceiver messageReceiver) {
        if (messageReceiver == null) {
            return;
        }
        ChatLog.d(TAG,
                "registerMessageReceiver: " + messageReceiver.getConversationType() + "," +
                        messageReceiver);
        List<IMessageReceiver> list = mMap.get(conversationType);
        if (list == null) {
            list = new ArrayList<IMessageReceiver>();
            list.add(messageReceiver);
            mMap.put(conversationType, list);
        } else {
            list.add(messageReceiver);
        }
    }

    public void receiveMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        List<IMessageReceiver> receivers = mMap.get(message.getConversationType());
        if (ArrayUtils.isEmpty(receivers)) {
            return;
        }
        // The first receiver whose isValid accepts the message handles it and the rest are
        // skipped; if none accepts, the message is dropped without notice.
        for (IMessageReceiver receiver : receivers) {
            if (receiver.isValid(message)) {
                receiver.onReceiveMessage(message);
                break;
            }
        }
    }
}

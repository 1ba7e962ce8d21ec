/*
 * Turns raw messages from IMCore into IMMessage objects and hands them to the processing pipeline.
 * Online, offline and completion batches are cast with origin types 1, 2 and 3, packed into
 * message packages and put on the producer-consumer queue of the same number. An empty offline
 * batch marks the end of offline sync: it queues a final package, asks for read cursors, and
 * records the max inbox id once every package has been consumed. Completion batches report the
 * smallest inbox id so fetching can continue. History queries are filtered and deduplicated, then
 * published as a QueryHistoryResult.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.cloudMessage.CloudMessagePublishSubject;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.SimpleSubscriber;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.dbAction.impl.SaveInboxItemAction;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.BaseCNFBody;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.ISysMsgProcessor;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SysMsgProcessorFactory;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.consumer.LastEmptyPackage;
import com.nd.android.coresdk.message.consumer.MessagePackage;
import com.nd.android.coresdk.message.consumer.MessagePackageOnline;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.consumer.MessageProducerConsumer;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到消息回调实现类
 */
public class OnMessageReceivedListenerImpl implements OnMessageReceivedListener {

    private static final String TAG = "MessageReceivedListener";

    //收到在线消息
    @Override
    public void onOnlineMessageReceived(IReceivedMessage receiveMessage) {
        if(receiveMessage != null){
            // Origin type 1 marks an online message; a message that fails to cast is dropped.
            IMMessage castMessage = castMessage(receiveMessage,1);
            if(castMessage != null){
                MessagePackageOnline packageOnline = new MessagePackageOnline("normal");
                packageOnline.addMessage(castMessage);
                // Each online message gets its own package on consumer 1.
                MessageProcessorFactory.getInstance().getConsumer(1).put(packageOnline);
            }
        }
    }

    @Override
    public void onBigConvOnlineMessageReceived(String gid, int category, List<IReceivedMessage> messages) {
        //大群消息

    }

    //收到离线消息
    @Override
    public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long pMaxInboxId) {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "onOfflineMessagesReceived: " + messages.size() + ", thread:" + Thread
                .currentThread());
        MessageProducerConsumer consumer = MessageProcessorFactory.getInstance().getConsumer(2);
        //如果为空，并为后面读取各个会话的读状态做准备
        if(messages.size() == 0){
            consumer.put(new LastEmptyPackage("_offline"));
            Instance.get(ConversationManager.class).getPartnerReadCursorBatch();

            final long finalPMaxInboxId = pMaxInboxId;
            // take(1) reacts to the first all-consumed signal only, so the start inbox id is set
            // once, after the queued offline messages are processed.
            consumer.getAllConsumedObservable().take(1).subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    MessageCompleteManager.INSTANCE.setStartInboxId(finalPMaxInboxId);
                }
            });

        }else{
            // A batch arriving after the end marker is logged as an error but still queued.
            if(consumer.hasPutLastPackage()){
                TransportLogUtils.UploadLogE("MessageCompleteManager",
                        "onOfflineMessagesReceived consumer already finished, size:" + messages.size() + "thread:" +
                                Thread.currentThread());
            }
            MessagePackage pkg = new MessagePackage("_offline");
            for(IReceivedMessage receiveMessage : messages){
                IMMessage castMessage = castMessage(receiveMessage,2);
                pkg.addMessage(castMessage);
            }
            consumer.put(pkg);
        }
    }

    //收到狂读消息
    @Override
    public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
        // A null list counts as a failed completion request, not as an empty one.
        if(messages == null) {
            MessageCompleteManager.INSTANCE.notifyFailed();
            return;
        }
        int length = messages.size();
        TransportLogUtils.UploadLogI("MessageCompleteManagerE", "onCompleteMessagesReceived: " + length + ", thread:" + Thread.currentThread());
        // Tracks the smallest inbox id and its time; for ids 40, 25 and 31 the result is 25, with
        // message 25's time.
        long startInboxId = Long.MAX_VALUE;
        long downTime = 0;

        if(length == 0){
            // With nothing returned, continuing from Long.MAX_VALUE and time 0 tells the manager
            // there is nothing older.
            MessageCompleteManager.INSTANCE.continueCompleteMessages(Long.MAX_VALUE, 0);
            return;
        }

        MessagePackage pkg = new MessagePackage("onCompleteMessagesReceived");


        for(int i=0;i<length;++i){
            IReceivedMessage receivedMessage = messages.get(i);
            long inboxId = receivedMessage.getInboxMsgId();
            long time = receivedMessage.getTime();
            if(startInboxId > inboxId){
                startInboxId = inboxId;
                downTime = time;
            }

            IMMessage castMessage = castMessage(receivedMessage,3);
            if (castMessage == null) {
                continue;
            }
            // Read receipts from completion are saved as inbox actions rather than shown as
            // messages.
            if(castMessage.getBody() instanceof BaseCNFBody){
                //从comp回来的已读
                TransportLogUtils.UploadLogI(TAG, "onCompleteMessagesReceived: a cnf message:" + castMessage.getBody().getContent());
                pkg.addAction(new SaveInboxItemAction(castMessage));
            } else {
                //存数据库，更新会话
                pkg.addMessage(castMessage);
            }
        }


        MessageProducerConsumer consumer = MessageProcessorFactory.getInstance().getConsumer(3);
        if(consumer.hasPutLastPackage()){
            TransportLogUtils.UploadLogE("MessageCompleteManager",
                    "onCompleteMessagesReceived consumer already finished, size:" + messages.size() + "thread:" +
                            Thread.currentThread());
        }


        consumer.put(pkg);

        // Called after the package is queued, so the next completion round starts from the oldest
        // inbox id in this batch.
        MessageCompleteManager.INSTANCE.continueCompleteMessages(startInboxId, downTime);
    }

    @Override
    public void onBigConvOfflineMessagesReceived(String gid, int category, List<IReceivedMessage> messages, long pMaxInboxId) {
        //大群离线消息

    }

    @Override
    public void onQueryMessagesReceived(List<IReceivedMessage> receiveMessages, String conversationId) {//消息补偿到本地
        IMConversationImpl iConversation = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(conversationId);
        if(iConversation == null){
            TransportLogUtils.UploadLogI("chatLog", "onGetConvMessageResponse can't find conversation:" + conversationId);
            return;
        }
        // An empty query still publishes a result, with null messages, so the waiting caller gets
        // an answer.
        if(receiveMessages.isEmpty()){
            TransportLogUtils.UploadLogI("chatLog", "onGetConvMessageResponse success but no data response:" + conversationId);
            //通知消息返回给接收方
            CloudMessage.QueryHistoryResult result = new CloudMessage.QueryHistoryResult();
            result.messages = null;
            result.conversationId = conversationId;

            CloudMessagePublishSubject.INSTANCE.onGetHistoryMessageResult(result);
            return;
        }
        long maxMsgId = -1;
        long minMsgId = Long.MAX_VALUE;
        long minTime = Long.MAX_VALUE;
        ArrayList<IMMessage> resultList = new ArrayList<>();

        // The conversation's entity type is read once and used to decode every message.
        int sessionEntityType = iConversation.getBean().getEntityGroupValue();
        for (IReceivedMessage message : receiveMessages) {
            long msgId = message.getMsgId();
            long msgTime = message.getTime();
            String sender = message.getSender();
            String sendContent = message.getSendContent();

            // The ranges cover every returned message, including ones skipped below, so paging
            // still moves past them.
            maxMsgId = Math.max(maxMsgId, msgId);
            minMsgId = Math.min(minMsgId, msgId);
            minTime = Math.min(minTime, msgTime);


            if (message.isRecall()) {
                //撤消消息直接不管
                continue;
            }

            IMMessage localMessage =
                    MessageDecoder.parseChatContent(sendContent, sender, msgId, msgTime, 0, conversationId, false ,sessionEntityType,message.getFlag(),message.getAttrs());
            if (localMessage == null) {
                continue;
            }
            //如果是阅后即焚不入库
            if(localMessage.isBurn()){
                continue;
            }
            //如果非存储则不存储
            if(!localMessage.isSaveDb()){
                continue;
            }

            // Origin 5 marks messages restored from a history query.
            localMessage.setMessageOrigin(5);
            IMessageBody localMessageBody = localMessage.getBody();
            if(localMessageBody instanceof BaseCNFBody){
                continue;
            }
            if (localMessageBody instanceof SystemMessageBody) {
                // A system message is kept only when a processor exists and says it needs storing.
                ISysMsgProcessor processor = SysMsgProcessorFactory.getInstance().generateProcessor(localMessage, (SystemMessageBody) localMessageBody);
                if (processor == null || !processor.needStore()) {
                    continue;
                }
            }

            // Tags the message as coming from this query path.
            localMessage.addExtValue("FROM_SEARCH", "true", false);

            //替换消息的逻辑判断
            IMMessage replaceMessage = getExistReplaceMessage(localMessage.getReplaceId(), resultList);
            // Of two messages in the same conversation sharing a replace id, the one with the
            // larger msgId wins; for example, 12 replaces 9 already in the list, while 7 is
            // dropped.
            if (replaceMessage != null && localMessage.getConversationId().equals(replaceMessage.getConversationId())) {
                if (localMessage.getMsgId() > replaceMessage.getMsgId()) {
                    resultList.remove(replaceMessage);
                } else {
                    continue;
                }
            }

            resultList.add(localMessage);

        }
        //通知消息返回给接收方
        CloudMessage.QueryHistoryResult result = new CloudMessage.QueryHistoryResult();
        result.maxMsgId = maxMsgId;
        result.minMsgId = minMsgId;
        result.minTime = minTime;
        // The result gets its own copy of the filtered list.
        result.messages = new ArrayList<>();
        result.messages.addAll(resultList);
        result.conversationId = conversationId;
        CloudMessagePublishSubject.INSTANCE.onGetHistoryMessageResult(result);
    }

    /**
     * Linear scan that returns the first list entry with the same replace id; a null or empty id
     * never matches.
     */
    private IMMessage getExistReplaceMessage(String replaceId, ArrayList<IMMessage> list) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(replaceId)) {
            //找到和当前消息 replace id 一样的 list 消息。
            for (IMMessage message : list) {
                if (replaceId.equals(message.getReplaceId())) {
                    return message;
                }
            }
        }
        return null;
    }

    private IMMessage castMessage(IReceivedMessage receivedMessage, int msgOriginType) {
        return IMSDKMessageUtils.castMessage(receivedMessage, msgOriginType);
    }
}

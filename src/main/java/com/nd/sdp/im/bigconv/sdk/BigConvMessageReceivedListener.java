/*
 * Routes big-conversation messages from the core callbacks into the SDK message consumers and the
 * completion manager. Online batches of bizType 6 are cast and queued on consumer 1 as one
 * package. Messages passing the QoS check are also turned into single-id segments, gathered in a
 * BigConvCompleteRecord, and each resulting segment is reported to BigConvMessageCompleteManager.
 * Offline batches are cast with origin 2, and messages the manager already holds are skipped. The
 * rest get a read flag from offlineReadBound and go to consumer 2, and completion then starts from
 * the highest-id message. The remaining callbacks do nothing.
 */
package com.nd.sdp.im.bigconv.sdk;

import android.util.Log;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.consumer.MessagePackage;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.impl.MessageButter;
import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * BigConv的消息处理监听
 */
public class BigConvMessageReceivedListener implements OnMessageReceivedListener {

    private static final String TAG = "BigConvMessageReceivedL";

    @Override
    public void onBigConvOnlineMessageReceived(String convId, int bizType, List<IReceivedMessage> list) {
        // Only bizType 6 is handled, which matches the conversation type of
        // BigConversationMessageReceiver; any other type returns without logging.
        if (bizType != 6) {
            return;
        }

        if (list != null && list.size() > 0) {
            BigConvCompleteRecord record = new BigConvCompleteRecord();
            MessagePackage con1 = new MessagePackage("big conv online");
            StringBuilder sb  = new StringBuilder();
            // currentMinTime is a running minimum over the batch, so each segment carries the
            // earliest time seen so far, not its own message time. For example, times 50, 40, 60
            // give segments stamped 50, 40, 40.
            long currentMinTime = Long.MAX_VALUE;
            long minId = Long.MAX_VALUE;
            long maxId = Long.MIN_VALUE;
            for (IReceivedMessage message : list) {
                if (message == null) {
                    continue;
                }
                if (MessageButter.compareQosFlag(message.getQosFlag(), 1)) {
                    long msgId = message.getMsgId();
                    minId = Math.min(minId, msgId);
                    maxId = Math.max(maxId, msgId);
                    currentMinTime = Math.min(currentMinTime, message.getTime());
                    // A one-id segment [msgId, msgId] per message lets the record join consecutive
                    // ids into ranges and leave the missing ids as gaps between them.
                    MessageSegment segment = new MessageSegment(msgId, msgId, currentMinTime);
                    record.addSegment(segment);
                    sb.append(msgId).append(",");
                }
                // Casting runs for every non-null message whether or not it passed the QoS check,
                // so all castable messages are delivered; origin 1 marks them as online.
                IMMessage imMessage = IMSDKMessageUtils.castMessage(message, 1);
                if (imMessage == null) {
                    continue;
                }
                if (imMessage.isFromSelf()) {
                    imMessage.setRead(true);
                }
                con1.addMessage(imMessage);
            }
            // The whole batch goes to consumer 1 as a single package, even when every message was
            // null or failed to cast.
            MessageProcessorFactory.getInstance().getConsumer(1).put(con1);

            Log.d("BIG_CONVERSATION", convId + " onBigConvOnlineMessageReceived: " + record + ",detail:" + sb);
            MessageSegment segment = record.getFirstSegment();
            if (segment == null) {
                return;
            }
            // count starts at -1 and the loop runs while count < 100, so at most 101 segments are
            // reported (counts -1 through 99); any later segments in the chain are not passed on.
            int count = -1;
            while (segment != null && count < 100) {
                Log.d("BIG_CONVERSATION", convId + " onBigConvOnlineMessageReceived: " + segment + ",current count:" + count);
                // The manager takes the arguments in the order minTime, maxId, minId.
                BigConvMessageCompleteManager.getInstance().onMessageReceived(convId, segment.getMinTime(), segment.getMaxId(), segment.getMinId());
                segment = segment.getNext();
                ++count;
            }
        }
    }

    @Override
    public void onBigConvOfflineMessagesReceived(String convId, int bizType, List<IReceivedMessage> list, long offlineReadBound) {
        if (list == null || list.size() == 0) {
            return;
        }

        // The first element seeds the highest-id search, so its id is used as the starting maximum
        // even if its cast fails. For example, ids 5, 9, 7 leave lastMessage at the message with
        // id 9.
        IReceivedMessage lastMessage = list.get(0);
        long minId = lastMessage.getMsgId();

        List<IMMessage> newMessageList = new ArrayList<>();
        MessagePackage con2 = new MessagePackage("big conv offline");
        for (IReceivedMessage message : list) {
            IMMessage imMessage = IMSDKMessageUtils.castMessage(message, 2);
            if (imMessage == null) {
                continue;
            }
            if (imMessage.getMsgId() > minId) {
                minId = imMessage.getMsgId();
                lastMessage = message;
            }

            // The duplicate check comes after the max-id tracking, so a message the manager
            // already holds can still become lastMessage.
            if (BigConvMessageCompleteManager.getInstance().exist(convId, imMessage.getMsgId())) {
                ChatLog.d("BIG_CONVERSATION", "already received message:conv=" + convId + ",msgId=" + imMessage.getMsgId());
                continue;
            }
            newMessageList.add(imMessage);
            // Ids at or below the bound are marked read: with a bound of 100, id 100 is read and
            // id 101 is unread.
            imMessage.setRead(imMessage.getMsgId() <= offlineReadBound);

            con2.addMessage(imMessage);
        }

        MessageProcessorFactory.getInstance().getConsumer(2).put(con2);

        // Completion starts even when every message in the batch was a duplicate or failed to
        // cast.
        BigConvMessageCompleteManager.getInstance().startComplete(convId, bizType, lastMessage, offlineReadBound);
    }

    /**
     * This and the three callbacks below are empty, because only the big-conversation callbacks
     * above are handled.
     */
    @Override
    public void onOnlineMessageReceived(IReceivedMessage message) {
        // do nothing
    }

    @Override
    public void onOfflineMessagesReceived(List<IReceivedMessage> list, long offlineReadBound) {
        // do nothing
    }

    @Override
    public void onQueryMessagesReceived(List<IReceivedMessage> list, String conversationId) {
        // do nothing
    }

    @Override
    public void onCompleteMessagesReceived(List<IReceivedMessage> list) {
        // do nothing
    }


}

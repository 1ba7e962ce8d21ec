package com.nd.android.coresdk.business.convMsgComplete;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fills the holes of a page of local messages. Server message ids of a conversation follow each
 * other, so two neighbouring server messages whose ids are more than one apart leave a hole; a
 * hole already known to hold nothing (a completion record covers it) is skipped, the others are
 * asked from the server once and recorded as complete.
 */
public class ConvMsgCompleteImpl extends AbstractConversationBusiness implements IConvMsgComplete {
    private static final String TAG = "ConvMsgComplete";
    private static final long TIMEOUT_SECONDS = 10;

    public ConvMsgCompleteImpl(IIMConversation conversation) {
        super(conversation);
    }

    /**
     * Runs on the caller's thread and may wait for the server: call it off the main thread.
     */
    @Override
    public IConvMessageResult completeConvMessage(List<IMessage> localMessages, long toMsgId, int count) {
        List<IMessage> messages = new ArrayList<>();
        if (localMessages != null) {
            messages.addAll(localMessages);
        }
        // Newest first.
        Collections.sort(messages, Collections.<IMessage>reverseOrder());
        List<IMessage> result = new ArrayList<>();
        long previousId = toMsgId > 0 && messages.isEmpty() ? 0 : -1;
        for (IMessage message : messages) {
            if (IMSDKMessageUtils.isLocalMessage(message) || message.getMsgId() <= 0) {
                result.add(message);
                continue;
            }
            if (previousId > 0 && previousId - message.getMsgId() > 1) {
                result.addAll(fillHole(message.getMsgId(), previousId));
            }
            result.add(message);
            previousId = message.getMsgId();
        }
        long minMsgId = Long.MAX_VALUE;
        for (IMessage message : result) {
            if (!IMSDKMessageUtils.isLocalMessage(message) && message.getMsgId() > 0) {
                minMsgId = Math.min(minMsgId, message.getMsgId());
            }
        }
        if (minMsgId == Long.MAX_VALUE) {
            minMsgId = 0;
        }
        boolean finish = localMessages == null || localMessages.size() < count
                || (toMsgId > 0 && minMsgId > 0 && minMsgId <= toMsgId);
        return new Result(result, minMsgId, finish);
    }

    /**
     * The server messages strictly between olderId and newerId, newest first; none when the hole
     * is recorded as complete or the server does not answer.
     */
    private List<IMessage> fillHole(long olderId, long newerId) {
        List<IMessage> filled = new ArrayList<>();
        String conversationId = getConversationId();
        ConvCompleteRecord record = ConvCompleteRecordDbOperator.getCompleteRecord(conversationId);
        if (record != null && record.findCompleteRecordByMsgId(olderId + 1) != null
                && record.findCompleteRecordByMsgId(newerId - 1) != null) {
            return filled;
        }
        CloudMessage cloudMessage = mConversation.getBusiness(CloudMessage.class);
        if (cloudMessage == null) {
            return filled;
        }
        try {
            CloudMessage.QueryHistoryResult history = cloudMessage.getHistoryMessages(newerId, (int) (newerId - olderId - 1))
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .toBlocking().first();
            if (history != null && history.messages != null) {
                for (IMessage message : history.messages) {
                    if (message.getMsgId() > olderId && message.getMsgId() < newerId) {
                        filled.add(message);
                    }
                }
                Collections.sort(filled, Collections.<IMessage>reverseOrder());
            }
            ConvCompleteRecordDbOperator.saveConversationMsgRecords(conversationId, new long[]{olderId + 1, newerId - 1});
        } catch (Exception e) {
            IMLogger.w(TAG, "fill hole " + olderId + "-" + newerId + " of " + conversationId + " failed: " + e.getMessage());
        }
        return filled;
    }

    private static final class Result implements IConvMessageResult {
        private final List<IMessage> mMessages;
        private final long mMinMsgId;
        private final boolean mFinish;

        Result(List<IMessage> messages, long minMsgId, boolean finish) {
            mMessages = messages;
            mMinMsgId = minMsgId;
            mFinish = finish;
        }

        @Override
        public List<IMessage> getMessageList() {
            return mMessages;
        }

        @Override
        public long getMinMsgId() {
            return mMinMsgId;
        }

        @Override
        public boolean isFinish() {
            return mFinish;
        }
    }
}

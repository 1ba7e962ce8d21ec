/*
 * Tracks messages handed to the send queue, keyed by local message id in the inherited map and
 * also indexed by sequence number. replace writes to both maps, getSeq reads the sequence index,
 * and clear empties both. changeSendStatus applies a final send status to the pooled copy, saves
 * and notifies it, then drops it from both maps.
 */
package com.nd.android.coresdk.message.pool;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.IMCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Des： to record the sending message.
 * 消息已经成功的发送到发送队列中
 */
public class SendingMessagePool extends AbstractFactory<String, IMMessage> implements Clearable{

    private static final String TAG = "SendingMessagePool";
    /**
     * Secondary index from sequence number to message, filled only by replace.
     */
    private final Map<Long, IMMessage> mSeqMap;
    /**
     * Guards the success path so a message is finalized once even when several success updates
     * race.
     */
    private final Object mLock;

    private SendingMessagePool(){
        mSeqMap = new ConcurrentHashMap<>();
        mLock = new Object();
    }

    public static SendingMessagePool getInstance() {
        return Instance.get(SendingMessagePool.class);
    }

    @Override
    public boolean replace(String uuid, IMMessage msg) {
        boolean replace = super.replace(uuid, msg);
        long seq = msg.getMsgSeq();
        // A seq of 0 is never indexed, so getSeq(0) always returns null.
        if (seq != 0L) {
            mSeqMap.put(seq, msg);
        }
        return replace;
    }

    public IMMessage getSeq(long seq) {
        ChatLog.d(TAG, "getSeq: current size:" + mSeqMap.size());
        return mSeqMap.get(seq);
    }

    @Override
    public void clear() {
        super.clear();
        mSeqMap.clear();
    }

    /**
     * 消息的状态改变后做相应的处理
     * @param message 需要处理的消息对象
     * @param conversation 消息所在的会话对象
     * @param sendStatus 消息需要被更改到的的状态
     */
    public void changeSendStatus(IMMessage message, IMConversationImpl conversation, int sendStatus){
        if (message == null){
            return;
        }
        String localMessageId = message.getLocalMsgID();
        if (localMessageId == null){
            return;
        }
        // Status 3 is the success path; any other value takes the unlocked branch below.
        if (sendStatus == 3){
            // 当前消息发送成功需要做一系列的操作，将消息更新到相应的会话中，通知其成功，将消息标记为已读
            synchronized (mLock){
                // The lookup happens inside the lock. The first success call removes the entry, so
                // a repeated call finds null and returns without notifying again.
                IMMessage msg = mMap.get(localMessageId);
                if (msg == null) {
                    ChatLog.d(TAG, "notifySuccess: message has already been notified");
                    return;
                }
                //刷新当前消息的信息（服务器分配的一些信息）
                msg.setMsgId(message.getMsgId());
                msg.setTime(message.getTime());
                IMSDKMessageUtils.saveAndNotify(msg, conversation, sendStatus);
                delete(msg);
                if (msg.isSaveDb()){
                    IMCore.instance.getMessageService().markMessageRead(msg);
                }
            }
        }else{
            // 消息的其他发送状态
            IMMessage msg = mMap.get(localMessageId);
            if (msg == null) {
                return;
            }
            IMSDKMessageUtils.saveAndNotify(msg, conversation, sendStatus);
            // Other statuses use the same save, notify and remove order, but without the lock.
            delete(msg);
        }

    }

    /**
     * 删除消息池中的数据对象
     * @param msg
     */
    private void delete(IMMessage msg){
        remove(msg.getLocalMsgID());
        mSeqMap.remove(msg.getMsgSeq());
    }

}

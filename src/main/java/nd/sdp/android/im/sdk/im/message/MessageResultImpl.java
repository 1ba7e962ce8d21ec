/*
 * Holds one page of loaded messages, the smallest msgId passed in for that page, and a flag saying
 * whether all messages have been read.
 */
package nd.sdp.android.im.sdk.im.message;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页读取消息返回结果接口实现类
 */
public class MessageResultImpl implements IMessageResult{

    private List<ISDPMessage> mMessageList = new ArrayList<ISDPMessage>();
    private long mMinMsgId;
    private boolean mIsFinish;

    /**
     * 构造函数
     *
     * @param messageList 消息列表
     * @param minMsgId    最小msgId
     * @param isFinish    是否已读取完所有消息
     */
    public MessageResultImpl(List<ISDPMessage> messageList,long minMsgId,boolean isFinish){
        // Elements are copied into a list this object owns, so later changes to the caller's list
        // don't show here. A null list throws NullPointerException.
        mMessageList.addAll(messageList);
        mMinMsgId = minMsgId;
        mIsFinish = isFinish;
    }

    /* (non-Javadoc)
     *
     * @see nd.sdp.android.im.sdk.im.message.IMessageResult#getMessageList()
     */
    @Override
    public List<ISDPMessage> getMessageList() {
        // Returns the internal list itself, so a caller that modifies it changes this result.
        return mMessageList;
    }

    /* (non-Javadoc)
     *
     * @see nd.sdp.android.im.sdk.im.message.IMessageResult#getMinMsgId()
     */
    @Override
    public long getMinMsgId() {
        return mMinMsgId;
    }

    /* (non-Javadoc)
     *
     * @see nd.sdp.android.im.sdk.im.message.IMessageResult#isFinish()
     */
    @Override
    public boolean isFinish() {
        return mIsFinish;
    }

}

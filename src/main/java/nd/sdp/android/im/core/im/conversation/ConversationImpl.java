/*
 * Adapts a core IMConversationImpl to the SDK's business conversation interface. Most calls unwrap
 * SDPMessageImpl into IMMessage, delegate to the wrapped core conversation and convert results
 * back through MessageTransfer. The class also keeps a ConversationBean and a
 * ConversationExtManager of extension records (draft, end time, pin). Those records drive list
 * ordering in compareTo, push a draft's time into the last message time, and track
 * temporary-conversation end times. getAndCheckCoreConv swaps in a newer core conversation from
 * ConversationManager when one exists. mExtManager is never assigned in this class, so it must be
 * set before any extension method runs.
 */
package nd.sdp.android.im.core.im.conversation;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.convMsgComplete.IConvMessageResult;
import com.nd.android.coresdk.business.convMsgComplete.IConvMsgComplete;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.conversation.interfaces.IMessageAttrChangeObserver;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Draft;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_EndTime;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.ConversationObserverImpl;
import nd.sdp.android.im.sdk.im.conversation.IBusinessConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.IMessageResult;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageResultImpl;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ConversationImpl<T extends IMConversationImpl> implements IBusinessConversation {

    /**
     * The field is volatile so that a replacement made by getAndCheckCoreConv on one thread is
     * seen by callers on other threads.
     */
    protected volatile T mConversation;
    protected ConversationObserverImpl mObserver = new ConversationObserverImpl();

    protected ConversationExtManager mExtManager;
    protected ConversationBean mBean;
    /**
     * Filled lazily by getChatterEntity and never cleared here, so later changes to the bean's
     * contact type are not reflected once it is set.
     */
    protected MessageEntity mChatterEntity; // 缓存的会话对象类型

    protected ConversationImpl(T imConversation) {
        // mBean is taken here. It is refreshed when getAndCheckCoreConv replaces
        // mConversation.
        mConversation = imConversation;
        mBean = imConversation.getBean();
    }

    public String getConversationId() {
        return mConversation.getConversationId();
    }

    public boolean sendMessage(nd.sdp.android.im.sdk.im.message.ISDPMessage msg) {
         // Only SDPMessageImpl is accepted; any other ISDPMessage implementation throws
         // ClassCastException. initSendHeader runs before the send so the headers are already on
         // the wrapped IMMessage when it goes out.
         SDPMessageImpl sdpMessage = (SDPMessageImpl) msg;
         IMMessage imMessage = sdpMessage.getMessage();
         sdpMessage.initSendHeader();
         return mConversation.sendMessage(imMessage);
    }

    @Override
    public void addConversationObserver(IConversationObserver iConversationObserver) {
        if (iConversationObserver == null) {
            return;
        }
        // The core conversation is refreshed first so the shared mObserver dispatcher is attached
        // to the current instance. The dispatcher is re-attached on every add, while each caller's
        // observer is registered inside it.
        IMConversationImpl impl = getAndCheckCoreConv();
        mObserver.addIMObserver(iConversationObserver);
        impl.addMessageObserver(mObserver);
        if (mObserver instanceof IMessageAttrChangeObserver) {
            impl.addMessageChangeObserver((IMessageAttrChangeObserver) mObserver);
        }
    }

    @Override
    public void removeConversationObserver(IConversationObserver iConversationObserver) {
        if (iConversationObserver == null) {
            return;
        }
        // Only the inner observer is removed; the dispatcher itself stays attached to the core
        // conversation.
        mObserver.removeIMObserver(iConversationObserver);
    }

    public int getUnreadMessageAmount() {
        return mConversation.getUnreadMessageAmount();
    }

    public int getEntityGroupTypeValue() {
        return mConversation.getEntityGroupTypeValue();
    }

    public String getChatterURI() {
        return mConversation.getChatterURI();
    }

    public long getLastMsgTime() {
        return mConversation.getLastMsgTime();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationImpl)) {
            return false;
        }
        ConversationImpl impl = (ConversationImpl) obj;
        // Equality and hashCode both delegate to the wrapped core conversation, so two wrappers
        // around the same core object are equal and hash alike.
        return this.mConversation.equals(impl.mConversation);
    }

    @Override
    public int hashCode() {
        return this.mConversation.hashCode();
    }

    @Override
    public boolean recallMessage(nd.sdp.android.im.sdk.im.message.ISDPMessage sdpMessage) {
        return mConversation.recallMessage(((SDPMessageImpl)sdpMessage).getMessage());
    }

    @Override
    public List<nd.sdp.android.im.sdk.im.message.ISDPMessage> searchHistory(String keyword, long iMessageId, int
            searchTimes, String beginTime, String endTime) throws ProxyException {
        return MessageTransfer.translate(mConversation.getBusiness(CloudMessage.class).searchHistoryMessage(keyword, iMessageId, searchTimes, beginTime, endTime));
    }

    public <R extends IConversationExt> R getExtraInfo(Class<R> key) {
        return (R) mExtManager.getExtraInfo(key);
    }

    public boolean deleteExtraInfo(nd.sdp.android.im.sdk.im.conversation.IConversationExt extraInfo) {
        return mExtManager.delete(extraInfo);
    }

    public boolean saveOrUpdateExtraInfo(nd.sdp.android.im.sdk.im.conversation.IConversationExt extraInfo) {
        return mExtManager.saveOrUpdate(extraInfo);
    }

    public void saveOrUpdateMessage(nd.sdp.android.im.sdk.im.message.ISDPMessage msg){
        mConversation.saveOrUpdateMessage(((SDPMessageImpl)msg).getMessage());
    }

    /**
     * 获取最新的IMConversation对象，并检查IMConversation对象是否改变。
     *
     * @return
     */
    private T getAndCheckCoreConv() {
        // The conversation is looked up by the current conversation id. A null result keeps the
        // existing instance rather than failing.
        IIMConversation iimConversation = Instance.get(ConversationManager.class).getConversation
                (mConversation.getConversationId());
        if (iimConversation == null) {
            return mConversation;
        }

        // This is an identity comparison. On replacement mBean is refreshed too, so bean-based
        // reads such as getFold and getName follow the new instance.
        if (iimConversation != mConversation) {
            mConversation = (T) iimConversation;
            mBean = mConversation.getBean();
        }
        return mConversation;
    }

    @Override
    public Observable<nd.sdp.android.im.sdk.im.message.ISDPMessage> getLatestMsg() {
        // Each core message is translated to an ISDPMessage. onBackpressureLatest keeps only the
        // newest item when the subscriber falls behind.
        return getAndCheckCoreConv().getLatestMsg().flatMap(new Func1<IMMessage, Observable<ISDPMessage>>() {
            @Override
            public Observable<ISDPMessage> call(IMMessage imMessage) {
                return Observable.just(MessageTransfer.translate(imMessage));
            }
        }).onBackpressureLatest();
    }

    @Override
    public String toString(){
        return "ConversationImpl:conversationId=" + getConversationId() + ",contactId=" + getChatterURI() + ",entityGroup=" + getEntityGroupTypeValue();
    }

    @Override
    public <R extends IConversationExt> Observable<Pair<R, Boolean>> getExtObservable(Class<R> key) {
        return mExtManager.getExtObsavble(key);
    }

    @Override
    public Observable<Integer> getUnreadCountObservable() {
        return mConversation.getUnreadCountObservable().onBackpressureLatest();
    }

    @Override
    public Observable<IConversation.QueryHistoryResult> getHistoryMessages(long locationMsgTime, int count, int... types) {
        return translate(mConversation.getBusiness(CloudMessage.class).getHistoryMessages(locationMsgTime, count));
    }

    protected Observable<IConversation.QueryHistoryResult> translate(Observable<CloudMessage.QueryHistoryResult> cloudMessage) {
        return cloudMessage.map(new Func1<CloudMessage.QueryHistoryResult, IConversation.QueryHistoryResult>() {
            @Override
            public IConversation.QueryHistoryResult call(CloudMessage.QueryHistoryResult cmResult) {
                // A null cloud result maps to null. A result with no messages gets an empty list,
                // never null.
                if (cmResult == null) {
                    return null;
                }
                IConversation.QueryHistoryResult result = new IConversation.QueryHistoryResult();
                result.conversationId = cmResult.conversationId;
                result.maxMsgId = cmResult.maxMsgId;
                result.minMsgId = cmResult.minMsgId;
                result.messages = new ArrayList<>();
                if (!ArrayUtils.isEmpty(cmResult.messages)) {
                    for (IMessage msg : cmResult.messages) {
                        result.messages.add(MessageTransfer.translate(msg));
                    }
                }
                return result;
            }
        });
    }

    @Override
    public MessageEntity getChatterEntity() {
        // The entity is resolved once and cached. A stored contact type of 0 or below means no
        // type is stored yet, so the type is derived from the chatter URI and written back to the
        // database. An invalid URI returns APP_AGENT without caching or saving, so the next call
        // tries again.
        if (mChatterEntity != null) {
            return mChatterEntity;
        } else {
            ConversationBean bean = mConversation.getBean();
            Log.d("getChatterEntity", mConversation.getChatterURI() + "," + bean.getContactType());
            if (bean.getContactType() <= 0) {
                mChatterEntity = MessageEntity.getType(getChatterURI());
                if (mChatterEntity == null) {
                    // 非法ChatterURI 直接返回企业号
                    return MessageEntity.APP_AGENT;
                }
                bean.setContactType(mChatterEntity.getValue());
                // 更新数据库
                ConversationDbOperator.saveOrUpdateConversation(mConversation);
            } else {
                mChatterEntity = MessageEntity.getTypeByInt(bean.getContactType());
            }
            return mChatterEntity;
        }
    }

    @Override
    public Observable<List<nd.sdp.android.im.sdk.im.message.ISDPMessage>> getLaterMessages(final long
            locationMsgTime, final int count) {

        // The query runs on each subscription rather than at call time, so every subscriber
        // triggers a fresh local lookup.
        return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                List<ISDPMessage> tmp = MessageTransfer.translate(mConversation.getMoreMessages(locationMsgTime,
                        count, Direction.NEWER));
                subscriber.onNext(tmp);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public ISDPMessage getMessageById(String msgId) {
        return MessageTransfer.translate(mConversation.getMessageByLocalId(msgId));
    }

    @Override
    public boolean deleteMessage(ISDPMessage msg) {
        boolean res = mConversation.deleteMessage(((SDPMessageImpl) msg).getMessage());
        // Deleting messages can leave a draft newer than the remaining last message, so checkDraft
        // re-applies the draft time.
        checkDraft();
        return res;
    }

    @Override
    public boolean deleteAllMessages() {
        boolean res=mConversation.deleteAllMessages();
        checkDraft();
        return res;
    }

    @Override
    public void updateMessageFlag(ISDPMessage msg, int flag) {
        mConversation.updateMessageFlag(((SDPMessageImpl) msg).getMessage(), flag);
    }

    public void checkDraft(){
        // For example, a valid draft at 2000 with a last message time of 1500 raises the
        // conversation's time to 2000 and persists it; a draft at 1000 changes nothing.
        IConversationExt extInfo=mExtManager.getExtraInfoByKey("DRAFT");
        if(extInfo!=null&&extInfo.isValid()){
            long  draftTime=((ConversationExt_Draft)extInfo).getDraftTime();
            if(draftTime>mBean.getLastMsgTime()){
                mBean.setLastMsgTime(draftTime);
                ConversationDbOperator.saveOrUpdateConversation(mConversation);
            }

        }
    }

    public ISDPMessage getLatestMessage() {
        return MessageTransfer.translate(mConversation.getConversationLastMessage());
    }

    public List<ISDPMessage> getEarlierMessages(ISDPMessage msg, int count) {
        // A null msg passes 0 as the location time to getMoreMessages.
        long locationMsgTime = 0;
        if (msg != null) {
            locationMsgTime = msg.getTime();
        }
        return MessageTransfer.translate(mConversation.getMoreMessages(locationMsgTime, count, Direction.OLDER));
    }

    @Override
    public IMessageResult getEarlierMessagesWithComplete(ISDPMessage startMsg, long toMsgId, int count) {
        // When count is 0, the method returns an empty, finished result with minimum id 0 without
        // touching storage.
        if (count == 0) {
            List<ISDPMessage> emptyList = new ArrayList<>();
            return new MessageResultImpl(emptyList, 0, true);
        }

        long locationMsgTime = 0;
        if (startMsg != null) {
            locationMsgTime = startMsg.getTime();
        }
        List<IMessage> locals = mConversation.getMoreMessages(locationMsgTime, count, Direction.OLDER);
        if (locals == null) {
            List<ISDPMessage> emptyList = new ArrayList<>();
            return new MessageResultImpl(emptyList, 0, true);
        }
        // When no positive target id is given and the start message has a server id (it is not a
        // local-only message), that id becomes the bound. For example, toMsgId 0 with a start
        // msgId of 500 makes the bound 500.
        if(toMsgId <= 0 && startMsg != null && !IMSDKMessageUtils.isLocalMessage(((SDPMessageImpl) startMsg).getMessage())) {
            toMsgId = startMsg.getMsgId();
        }
        // The complete-message business fills the local page. Its list, minimum id and finished
        // flag are passed through unchanged.
        IConvMessageResult completeResult = mConversation.getBusiness(IConvMsgComplete.class).completeConvMessage(locals, toMsgId, count);
        List<ISDPMessage> list = MessageTransfer.translate(completeResult.getMessageList());
        return new MessageResultImpl(list, completeResult.getMinMsgId(), completeResult.isFinish());
    }

    @Override
    public boolean setAllMessagesRead() {
        // Any end-time record is removed before the core conversation marks everything read.
        IConversationExt_EndTime endTimeInfo = getExtraInfo(IConversationExt_EndTime.class);
        if (endTimeInfo != null) {
            deleteExtraInfo(endTimeInfo);
        }
        return mConversation.setAllMessagesRead();
    }

    @Override
    public void setMessageRead(nd.sdp.android.im.sdk.im.message.ISDPMessage msg) {
        if (msg != null) {
            mConversation.setMessageRead(((SDPMessageImpl) msg).getMessage());
        }
    }

    @Override
    public int compareTo(IConversation another) {
        // Conversations sort by pin time first, descending. For example, A pinned at 10 and B
        // unpinned (0) gives -1, so A comes first. On a tie, each side's effective time is the
        // larger of its draft time and last message time, also descending. Equal times return 0.
        IConversationExt_Up upInfoA = getExtraInfo(IConversationExt_Up.class);
        IConversationExt_Up upInfoB = another.getExtraInfo(IConversationExt_Up.class);
        long upTimeA = 0;
        long upTimeB = 0;
        if (upInfoA != null) {
            upTimeA = upInfoA.getUpTime();
        }
        if (upInfoB != null)  {
            upTimeB = upInfoB.getUpTime();
        }
        if(upTimeA < upTimeB) {
            return 1;
        } else if(upTimeA > upTimeB) {
            return -1;
        } else{
            IConversationExt_Draft draftInfoA = getExtraInfo(IConversationExt_Draft.class);
            IConversationExt_Draft draftInfoB = another.getExtraInfo(IConversationExt_Draft.class);
            long lastMsgTimeA = mBean.getLastMsgTime();
            long lastMsgTimeB = another.getLastMsgTime();
            if(draftInfoA != null) {
                // For example, a draft at 300 with a last message at 200 makes A's effective time
                // 300.
                lastMsgTimeA = Math.max(draftInfoA.getDraftTime(), mBean.getLastMsgTime());
            }
            if(draftInfoB != null) {
                lastMsgTimeB = Math.max(draftInfoB.getDraftTime(), another.getLastMsgTime());
            }
            if (lastMsgTimeA < lastMsgTimeB) {
                return 1;
            } else if (lastMsgTimeA > lastMsgTimeB) {
                return -1;
            }
            return 0;
        }
    }

    public void deleteAllMessageAndExtraInfo() {
        // Extension records are cleared through the manager first, then the core conversation
        // removes its messages and extra info.
        mExtManager.deleteOnConversationRemoved();
        mConversation.deleteAllMessageAndExtraInfo();
    }

    /**
     * 针对带有时间的消息。处理临时会话。
     * @param msg
     */
    public void processEndTime(IMMessage msg) {
        // With the end-time header present, a record that is already invalid is left alone when
        // the parsed time is below 1. Otherwise resetEndTime decides whether anything changed, and
        // only then is the record saved. Nothing happens if the conversation has no end-time
        // record.
        String endTimeString = msg.getHeader("Popup-EndingTime");
        if (endTimeString != null) {
            ConversationExt_EndTime tmp = (ConversationExt_EndTime) getExtraInfo(IConversationExt_EndTime.class);
            if (tmp != null) {
                long endTime = StringUtils.getLong(endTimeString);
                if (!tmp.isValid() && (endTime < 1)) {
                    return;
                }
                if(tmp.resetEndTime(endTime,msg.getMsgId())) {
                    saveOrUpdateExtraInfo(tmp);
                }
            }
        }
        //如果没有临时会话的标志，但数据库记录是临时会话，则删除
        //临时会话里的公共账号转正会有这个情况
        else if(this.getChatterEntity() == MessageEntity.PUBLIC_NUMBER){
            // Without the header, a public-number conversation drops a valid end-time record.
            ConversationExt_EndTime tmp = (ConversationExt_EndTime) getExtraInfo(IConversationExt_EndTime.class);
            if(tmp != null && tmp.isValid()){
                deleteExtraInfo(tmp);
            }
        }
    }
    public void syncReadMessage(long msgId) {
        // A read position at or past the last message id means everything has been read, so the
        // end-time record is removed. For example, with a last id of 100, msgId 100 removes it and
        // msgId 99 keeps it.
        IMessage lastMessage = mConversation.getConversationLastMessage();
        if (lastMessage != null) {
            if(msgId >= lastMessage.getMsgId()) {
                IConversationExt_EndTime ext=getExtraInfo(IConversationExt_EndTime.class);
                if(ext!=null){
                    deleteExtraInfo(ext);
                }
            }
        }
    }

    boolean addToCache(ConversationExt conversationExt) {
        // A record is cached only if its conversation id matches either the bean's server
        // conversation id or its local conversation id; otherwise false is returned.
        if (conversationExt == null || conversationExt.getConversationId() == null) {
            return false;
        }
        if (conversationExt.getConversationId().equals(mBean.getConversationId()) || conversationExt.getConversationId().equals(mBean.getLocalConversationId())) {
            mExtManager.addExt(conversationExt);
            return true;
        }
        return false;
    }

    void initExt() {
        // Records are fetched by the current conversation id, and each one still passes through
        // the addToCache id check. A null result (database unavailable or empty id) loads nothing.
        List<ConversationExt> rs = Instance.get(ConversationExtDBOperator.class).getExtraInfo(getConversationId());
        if (rs == null) {
            return;
        }
        for (ConversationExt ext : rs) {
            addToCache(ext);
        }
    }

    public ConversationBean getBean() {
        return mBean;
    }

    @Override
    public <E extends IBusiness> E getBusiness(Class<E> clazz) {
        return mConversation.getBusiness(clazz);
    }

    @Override
    public void updateMessageAttr(ISDPMessage iSdpMessage, String key, String value) {
        mConversation.updateMessageAttr(((SDPMessageImpl) iSdpMessage).getMessage(), key, value);
    }

    public void update() {
        // This persists the current core conversation, including any changes made directly to the
        // bean.
        ConversationDbOperator.saveOrUpdateConversation(mConversation);
    }

    public String getFold() {
        return mBean.getFold();
    }

    public void setFold(String fold) {
        // A null fold is normalised to an empty string, and an unchanged value skips the database
        // write.
        if (fold == null) {
            fold = "";
        }
        if (fold.equals(mBean.getFold())) {
            return;
        }
        mBean.setFold(fold);
        ConversationDbOperator.saveOrUpdateConversation(mConversation);
    }

    @Override
    public String getName() {
        return mBean.getName();
    }

    @Override
    public void setName(String name) {
        // Empty names are ignored, so this method cannot clear a name. An unchanged name skips the
        // database write.
        if(TextUtils.isEmpty(name)) return;
        if(name.equals(mBean.getName())) return;
        mBean.setName(name);
        ConversationDbOperator.saveOrUpdateConversation(mConversation);
    }
}

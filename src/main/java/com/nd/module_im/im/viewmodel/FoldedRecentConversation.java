package com.nd.module_im.im.viewmodel;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.im.viewmodel.topLevel.FoldedTopTimeValue;
import com.nd.module_im.im.viewmodel.topLevel.MsgTimeValue;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfig;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfigProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 把多个会话折叠成一项显示（订阅号、免打扰的智能助手、政企号、社区），内容为最后一条消息
 */
public abstract class FoldedRecentConversation implements IRecentConversation {
    /**
     * 折叠进来的会话中最后一条消息所在的会话
     */
    protected IConversation mLastConversation;
    /**
     * 折叠进来的全部会话id
     */
    protected List<String> mConversationIds = new ArrayList<>();
    protected long mSortValue;

    public void setData(IConversation lastConversation, List<String> conversationIds) {
        mLastConversation = lastConversation;
        mConversationIds = conversationIds == null ? new ArrayList<String>() : conversationIds;
        FoldedRecentConversationConfig config = getConfig();
        long topValue = config == null ? 0 : new FoldedTopTimeValue(config).getValue(lastConversation);
        mSortValue = Math.max(topValue, new MsgTimeValue().getValue(lastConversation));
    }

    protected FoldedRecentConversationConfig getConfig() {
        return FoldedRecentConversationConfigProvider.get(getConversationId());
    }

    protected List<IConversation> getFoldedConversations() {
        List<IConversation> list = new ArrayList<>();
        for (String id : mConversationIds) {
            IConversation conversation = _IMManager.instance.getConversation(id);
            if (conversation != null) {
                list.add(conversation);
            }
        }
        return list;
    }

    @Override
    public void setMessageReaded() {
        for (IConversation conversation : getFoldedConversations()) {
            conversation.setAllMessagesRead();
        }
    }

    @Override
    public boolean hasUnreadCount() {
        for (IConversation conversation : getFoldedConversations()) {
            if (conversation.getUnreadMessageAmount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 折叠项的id，用于保存它的置顶时间
     */
    @Override
    public String getConversationId() {
        return "folded_" + getClass().getSimpleName();
    }

    @Override
    public String getContactId() {
        return mLastConversation == null ? null : mLastConversation.getChatterURI();
    }

    @Override
    public Observable<Boolean> getUnDisturb() {
        return Observable.just(false);
    }

    @Override
    public int getItemType() {
        return TYPE_DEFAULT;
    }

    @Override
    public long getSortValue() {
        return mSortValue;
    }

    @Override
    public void updateSortValue(long sortValue) {
        mSortValue = sortValue;
    }

    @Override
    public Observable<Long> getUpTime() {
        FoldedRecentConversationConfig config = getConfig();
        return Observable.just(config == null ? 0L : config.getTopTime());
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        int count = 0;
        for (IConversation conversation : getFoldedConversations()) {
            count += conversation.getUnreadMessageAmount();
        }
        return Observable.just(count);
    }

    @Override
    public Observable<Boolean> getUnreadDot() {
        return Observable.just(false);
    }

    @Override
    public Observable<CharSequence> getMsgContent(Context context, ISDPMessage msg, int showType) {
        return CommonRecentConversation.getDisplayContent(context, msg);
    }

    @Override
    public Observable<ISDPMessage> getLatestMsg() {
        if (mLastConversation == null) {
            return Observable.just(null);
        }
        return mLastConversation.getLatestMsg();
    }

    @Override
    public Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int showType) {
        return CommonRecentConversation.getLatestMsgInfo(this, context, showType);
    }

    @Override
    public Observable<HashMap<String, Object>> getDraft(Context context, int showType) {
        return Observable.just(new HashMap<String, Object>());
    }

    @Override
    public IConversation getConversation() {
        return mLastConversation;
    }

    @Override
    public Observable<Boolean> getLastMessageReadStatus(Context context, int showType) {
        return Observable.just(false);
    }

    @Override
    public Observable<Pair<String, String>> getBigTitle() {
        return Observable.just(null);
    }

    @Override
    public Class<?> getChatClass() {
        return null;
    }

    @Override
    public int compareTo(IRecentConversation another) {
        return Long.compare(another.getSortValue(), getSortValue());
    }
}

package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.bean.RecentConversation;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.messageDisplay.ContentSupplierFactory;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.topLevel.EndTimeValue;
import com.nd.module_im.im.viewmodel.topLevel.ISortValue;
import com.nd.module_im.im.viewmodel.topLevel.MsgTimeValue;
import com.nd.module_im.im.viewmodel.topLevel.PspWeightValue;
import com.nd.module_im.im.viewmodel.topLevel.StrongRemindValue;
import com.nd.module_im.im.viewmodel.topLevel.TopTimeValue;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.viewInterface.recentConversation.longClick.IRecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Del;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Read;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Up;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 单个会话（单聊、群聊、公众号、智能助手、文件助手）在最近会话列表中的一项
 */
public class CommonRecentConversation implements IRecentConversation {
    /**
     * 单个会话的排序值，取其中最大的
     */
    private static final ISortValue[] SORT_VALUES = new ISortValue[]{
            new EndTimeValue(),
            new PspWeightValue(),
            new StrongRemindValue(),
            new TopTimeValue(),
            new MsgTimeValue()
    };

    protected final IConversation mConversation;
    protected long mSortValue;

    public CommonRecentConversation(IConversation conversation) {
        mConversation = conversation;
        mSortValue = calcSortValue(conversation);
    }

    public static long calcSortValue(IConversation conversation) {
        long value = 0;
        for (ISortValue sortValue : SORT_VALUES) {
            value = Math.max(value, sortValue.getValue(conversation));
        }
        return value;
    }

    protected boolean isGroup() {
        return ConversationUtils.isGroupConversation(mConversation);
    }

    protected MessageEntity getEntity() {
        MessageEntity entity = mConversation.getChatterEntity();
        return entity == null ? MessageEntity.PERSON : entity;
    }

    protected ContactCacheType getContactCacheType() {
        if (isGroup()) {
            return ContactCacheType.GROUP;
        }
        switch (getEntity()) {
            case PUBLIC_NUMBER:
                return ContactCacheType.PSP;
            case APP_AGENT:
            case FRIEND_AGENT:
            case GROUP_AGENT:
            case PSP_AGENT:
                return ContactCacheType.AGENT;
            default:
                return ContactCacheType.USER;
        }
    }

    @Override
    public void setMessageReaded() {
        mConversation.setAllMessagesRead();
    }

    @Override
    public boolean hasUnreadCount() {
        return mConversation.getUnreadMessageAmount() > 0;
    }

    @Override
    public String getConversationId() {
        return mConversation.getConversationId();
    }

    @Override
    public String getContactId() {
        return mConversation.getChatterURI();
    }

    @Override
    public Observable<Boolean> getUnDisturb() {
        return Observable.just(ConversationUtils.isNoDisturb(getConversationId()));
    }

    @Override
    public int getItemType() {
        // 单聊用户的会话显示带用户信息的列表项
        return !isGroup() && getEntity() == MessageEntity.PERSON ? TYPE_PERSON : TYPE_DEFAULT;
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
        return Observable.just(ConversationUtils.getTopTime(mConversation));
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        // 随会话的未读数更新
        return mConversation.getUnreadCountObservable();
    }

    @Override
    public Observable<Boolean> getUnreadDot() {
        // 免打扰的会话有未读时只显示小红点
        return mConversation.getUnreadCountObservable().map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer count) {
                return count > 0 && ConversationUtils.isNoDisturb(getConversationId());
            }
        });
    }

    @Override
    public void clickAvatar(View v) {
        if (isGroup()) {
            AvatarManger.instance.clickAvatar(EntityGroupType.GROUP, getContactId(), v.getContext());
        } else {
            AvatarManger.instance.clickAvatar(getEntity(), getContactId(), v.getContext());
        }
    }

    @Override
    public void showAvatar(ImageView imageView) {
        if (isGroup()) {
            AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, getContactId(), imageView, true);
        } else {
            AvatarManger.instance.displayAvatar(getEntity(), getContactId(), imageView, true);
        }
    }

    @Override
    public Observable<CharSequence> getName(Context context, int showType) {
        return ContactCacheManagerProxy.getInstance().getDisplayName(getContactCacheType(), getContactId());
    }

    @Override
    public Observable<CharSequence> getMsgContent(Context context, ISDPMessage msg, int showType) {
        return getDisplayContent(context, msg);
    }

    /**
     * 消息在最近会话列表中的显示内容（折叠项也用它），表情按列表项文字的大小显示
     */
    static Observable<CharSequence> getDisplayContent(Context context, ISDPMessage msg) {
        int emotionSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        return ContentSupplierFactory.INSTANCE.getContentSupplier(msg)
                .getContentForRecentConversationObservable(context, msg, emotionSize)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> content) {
                        return content.second;
                    }
                });
    }

    @Override
    public Observable<ISDPMessage> getLatestMsg() {
        return mConversation.getLatestMsg();
    }

    @Override
    public Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int showType) {
        return getLatestMsgInfo(this, context, showType);
    }

    /**
     * 列表项最新消息的时间、消息和显示内容（折叠项也用它）
     */
    static Observable<HashMap<String, Object>> getLatestMsgInfo(final IRecentConversation item, final Context context, final int showType) {
        return item.getLatestMsg().flatMap(new Func1<ISDPMessage, Observable<HashMap<String, Object>>>() {
            @Override
            public Observable<HashMap<String, Object>> call(final ISDPMessage message) {
                if (message == null) {
                    return Observable.just(new HashMap<String, Object>());
                }
                return item.getMsgContent(context, message, showType).map(new Func1<CharSequence, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> call(CharSequence content) {
                        HashMap<String, Object> info = new HashMap<>();
                        info.put(KEY_TIME, message.getTime());
                        info.put(KEY_MSG, message);
                        info.put(KEY_CONTENT, content);
                        return info;
                    }
                });
            }
        });
    }

    @Override
    public Observable<HashMap<String, Object>> getDraft(Context context, int showType) {
        HashMap<String, Object> info = new HashMap<>();
        IConversationExt_Draft draft = mConversation.getExtraInfo(IConversationExt_Draft.class);
        if (draft != null && !TextUtils.isEmpty(draft.getDraft())) {
            info.put(KEY_TIME, draft.getDraftTime());
            info.put(KEY_CONTENT, draft.getDraft());
        }
        return Observable.just(info);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Class<?> chatClass = getChatClass();
        if (chatClass == null) {
            return;
        }
        if (context instanceof RecentConversation.OnConversationClick) {
            Bundle extra = new Bundle();
            extra.putString("contactId", getContactId());
            extra.putString("conversationId", getConversationId());
            extra.putString("name", "");
            ((RecentConversation.OnConversationClick) context).onClick(context, extra, (Class<? extends ChatFragment>) chatClass);
            return;
        }
        context.startActivity(ChatActivityJumpUtils.getInstance().getChatIntent(context, getContactId(), getConversationId(), "", chatClass));
    }

    @Override
    public boolean onLongClick(View v) {
        List<IRecentConversationLongClickMenu> menuList = new ArrayList<>();
        if (hasUnreadCount()) {
            menuList.add(new RecentConversationMenu_Read(this));
        }
        menuList.add(new RecentConversationMenu_Up(this));
        menuList.add(new RecentConversationMenu_Del(this));
        RecentConversationLongClickMenu.show(v.getContext(), menuList);
        return true;
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    @Override
    public Observable<Boolean> getLastMessageReadStatus(Context context, int showType) {
        return Observable.just(false);
    }

    @Override
    public void delete() {
        _IMManager.instance.removeConversation(getConversationId());
    }

    @Override
    public Observable<Pair<String, String>> getBigTitle() {
        return Observable.just(null);
    }

    @Override
    public Class<?> getChatClass() {
        if (isGroup()) {
            return ChatActivityJumpUtils.getInstance().getGroupChatFragmentClass(getContactId());
        }
        switch (getEntity()) {
            case FILE_ASSISTANT:
                return ChatFragment_FileAssistant.class;
            case APP_AGENT:
            case FRIEND_AGENT:
            case GROUP_AGENT:
            case PSP_AGENT:
                return ChatFragment_System.class;
            case PUBLIC_NUMBER:
                return ChatFragment_Psp.class;
            default:
                return ChatFragment_P2P.class;
        }
    }

    @Override
    public int compareTo(IRecentConversation another) {
        // 排序值大的在前
        return Long.compare(another.getSortValue(), getSortValue());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CommonRecentConversation
                && getConversationId().equals(((CommonRecentConversation) obj).getConversationId());
    }

    @Override
    public int hashCode() {
        return getConversationId().hashCode();
    }
}

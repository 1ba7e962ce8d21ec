package com.nd.module_im.im.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * 会话相关的工具方法（置顶、免打扰、草稿、折叠分组）
 */
public class ConversationUtils {

    private ConversationUtils() {
    }

    /**
     * 从会话缓存中取会话
     */
    public static IConversation getConversationFromCache(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        return _IMManager.instance.getConversation(conversationId);
    }

    /**
     * 置顶时间，没有置顶返回0
     */
    public static long getTopTime(IConversation conversation) {
        if (conversation == null) {
            return 0;
        }
        IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
        if (up == null || !up.isValid()) {
            return 0;
        }
        return up.getUpTime();
    }

    /**
     * 公众号消息的置顶时间（消息带的结束时间），没有或已过期返回0
     */
    public static long getPspMessageTopTime(IConversation conversation) {
        if (conversation == null) {
            return 0;
        }
        IConversationExt_EndTime endTime = conversation.getExtraInfo(IConversationExt_EndTime.class);
        if (endTime == null || !endTime.isValid()) {
            return 0;
        }
        return endTime.getEndTime();
    }

    /**
     * 置顶/取消置顶
     */
    public static void switchTopTime(IConversation conversation, boolean isTop) {
        if (conversation == null) {
            return;
        }
        IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
        if (up == null) {
            return;
        }
        if (isTop) {
            if (getTopTime(conversation) > 0) {
                return;
            }
            up.setUpTime(System.currentTimeMillis());
        } else {
            if (getTopTime(conversation) <= 0) {
                return;
            }
            up.setUpTime(0);
        }
        conversation.saveOrUpdateExtraInfo(up);
    }

    public static boolean isNoDisturb(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        return NoDisturbManager.INSTANCE.isNoDisturb(conversationId);
    }

    public static CharSequence getDraft(IConversation conversation) {
        if (conversation == null) {
            return null;
        }
        IConversationExt_Draft draft = conversation.getExtraInfo(IConversationExt_Draft.class);
        if (draft == null) {
            return null;
        }
        return draft.getDraft();
    }

    public static boolean isGroupConversation(String conversationId) {
        return isGroupConversation(getConversationFromCache(conversationId));
    }

    public static boolean isGroupConversation(IConversation conversation) {
        return conversation != null
                && (conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()
                || conversation.getEntityGroupTypeValue() == EntityGroupType.BIG_CONV.getValue());
    }

    public static boolean isBigGroupConversation(String conversationId) {
        IConversation conversation = getConversationFromCache(conversationId);
        return conversation != null && conversation.getEntityGroupTypeValue() == EntityGroupType.BIG_CONV.getValue();
    }

    private static boolean isAgent(MessageEntity entity) {
        return entity == MessageEntity.APP_AGENT
                || entity == MessageEntity.FRIEND_AGENT
                || entity == MessageEntity.GROUP_AGENT
                || entity == MessageEntity.PSP_AGENT;
    }

    /**
     * 是否为设了免打扰的智能助手会话（折叠进助手分组的会话）
     */
    public static boolean isAgentAndDisturb(IConversation conversation) {
        if (conversation == null) {
            return false;
        }
        return isAgent(conversation.getChatterEntity()) && isNoDisturb(conversation.getConversationId());
    }

    /**
     * @param uri 助手的uri
     */
    public static boolean isAgentAndDisturb(MessageEntity entity, String uri) {
        if (!isAgent(entity) || TextUtils.isEmpty(uri)) {
            return false;
        }
        IConversation conversation = _IMManager.instance.getConversation(uri, EntityGroupType.P2P);
        return conversation != null && isNoDisturb(conversation.getConversationId());
    }

    /**
     * 所有设了免打扰的智能助手会话
     */
    public static List<IConversation> getAllAgentConversations() {
        List<IConversation> result = new ArrayList<>();
        List<IConversation> agents = _IMManager.instance.getAllAgentConversation();
        if (agents == null) {
            return result;
        }
        for (IConversation conversation : agents) {
            if (isAgentAndDisturb(conversation)) {
                result.add(conversation);
            }
        }
        return result;
    }

    /**
     * 会话是否属于列表中的某个政企号，且设了免打扰
     */
    public static boolean isEntPspAndDisturb(List<OfficialAccountDetail> entPspList, String conversationId) {
        if (entPspList == null || TextUtils.isEmpty(conversationId)) {
            return false;
        }
        for (OfficialAccountDetail detail : entPspList) {
            if (conversationId.equals(detail.getConv_id())) {
                return isNoDisturb(conversationId);
            }
        }
        return false;
    }

    public static boolean isEntPspAndDisturb(String type, String conversationId) {
        return OfficialAccountType.TYPE_ENT.getValue().equals(type) && isNoDisturb(conversationId);
    }

    /**
     * 会话是否属于列表中的某个订阅号
     */
    public static boolean isSubPsp(List<OfficialAccountDetail> subPspList, String conversationId) {
        if (subPspList == null || TextUtils.isEmpty(conversationId)) {
            return false;
        }
        for (OfficialAccountDetail detail : subPspList) {
            if (conversationId.equals(detail.getConv_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 所有有消息的订阅号会话
     */
    public static List<IConversation> getAllSubPspRecentConversation() {
        List<IConversation> result = new ArrayList<>();
        List<OfficialAccountDetail> subPspList = PspCacheManager.getInstance().getPspByTag(OfficialAccountType.TYPE_SUB);
        List<IConversation> all = _IMManager.instance.getAllConversations();
        if (all == null) {
            return result;
        }
        for (IConversation conversation : all) {
            if (conversation.getLastMsgTime() != 0 && isSubPsp(subPspList, conversation.getConversationId())) {
                result.add(conversation);
            }
        }
        return result;
    }

    /**
     * 全部会话置为已读
     */
    public static void setAllConversationRead() {
        List<IConversation> all = _IMManager.instance.getAllConversations();
        if (all == null) {
            return;
        }
        for (IConversation conversation : all) {
            if (conversation.getUnreadMessageAmount() > 0) {
                conversation.setAllMessagesRead();
            }
        }
    }

    public static void setAllMessageRead(String conversationId) {
        IConversation conversation = getConversationFromCache(conversationId);
        if (conversation != null) {
            conversation.setAllMessagesRead();
        }
    }
}

/*
 * Plugs chat-room support into the IM core. init registers a message receiver, a conversation
 * creator and the conversation class under the chat-room entity group value. It also adds five
 * transport-layer notify processors and an online-message filter, then reads optional server
 * settings from the app config. clear drops the SDK's shared state through SdkInstanceHolder, so a
 * later init starts from scratch.
 */
package com.nd.android.im.chatroom_sdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.creator.ConversationCreatorFactory;
import com.nd.android.coresdk.message.impl.filter.MessageFilter;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationCreator;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomMessageReceiver;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomOnlineMessageFilter;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.ChatRoomMemberKickedNotifyProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.ChatRoomMemberLoginNotifyProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.ChatRoomMemberLogoutNotifyProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.LoginChatRoomResponseProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.LogoutChatRoomResponseProcessor;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.plugin.IIMPluginEntry;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Plugin entry point; init must run before chat-room messages or notifications arrive, since the
 * handlers are registered there.
 */
public class ChatRoomSdkEntry implements IIMPluginEntry
{
    /**
     * Config property keys read from the chat-room service bean; an absent or empty value leaves
     * ServerUrl as it was.
     */
    private static final String PROPERTY_CHAT_ROOM = "CHAT_ROOM_URL";
    private static final String PROPERTY_CHAT_ROOM_CS_SERVER_NAME = "CHAT_ROOM_CS_SERVER_NAME";

    @Override
    public void init(final Context context) {
        // The receiver and the creator use the same group-type value, so chat-room messages and
        // conversations both resolve to the classes here. Each notify processor below gets the
        // context and its own numeric code, 20003 through 20007, one per kind named in the
        // comments.
        Instance.get(MessageReceiverFactory.class).registerMessageReceiver(
                EntityGroupType.CHATROOM.getValue(), new ChatRoomMessageReceiver());
        // 注册创建会话的factory
        Instance.get(ConversationCreatorFactory.class).register(
                EntityGroupType.CHATROOM.getValue(), new ChatRoomConversationCreator());
        // 登录聊天室回调
        NotifyProcessorFactory.getInstance().registerProcessor(
                new LoginChatRoomResponseProcessor(context, 20003));

        // 注销聊天室回调
        NotifyProcessorFactory.getInstance().registerProcessor(
                new LogoutChatRoomResponseProcessor(context, 20004));

        //聊天室成员登录通知
        NotifyProcessorFactory.getInstance().registerProcessor(
                new ChatRoomMemberLoginNotifyProcessor(context, 20005));

        //聊天室成员注销通知
        NotifyProcessorFactory.getInstance().registerProcessor(
                new ChatRoomMemberLogoutNotifyProcessor(context, 20006));

        //聊天室成员被踢出通知
        NotifyProcessorFactory.getInstance().registerProcessor(
                new ChatRoomMemberKickedNotifyProcessor(context, 20007));


        //注册聊天室会话
        ConversationTransfer.registerConversation(EntityGroupType.CHATROOM.getValue(), ConversationImpl_ChatRoom.class);

        // The config manager may be null; then no overrides are applied, but the filter below is
        // still added.
        IConfigManager configManager = AppFactory.instance().getConfigManager();


        Instance.get(MessageFilter.class).addFilter(new ChatRoomOnlineMessageFilter());
        if (configManager != null) {
            // A missing service bean for this component skips both overrides.
            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.imchatroom");
            if (configBean != null) {
                // A null default plus TextUtils.isEmpty means that both a missing key and an empty
                // string keep the existing URL.
                String property = configBean.getProperty(PROPERTY_CHAT_ROOM, null);
                if (!TextUtils.isEmpty(property)) {
                    ServerUrl.setUrl(property);
                }
                // Read independently of the URL, so either setting can be overridden alone.
                String csProperty = configBean.getProperty(PROPERTY_CHAT_ROOM_CS_SERVER_NAME, null);
                if (!TextUtils.isEmpty(csProperty)) {
                    ServerUrl.setCsServerName(csProperty);
                }
            }
        }
    }

    /**
     * Reset hook; the holder also clears the chat-room manager factory.
     */
    @Override
    public void clear()
    {
        SdkInstanceHolder.INSTANCE.clear();
    }
}

/*
 * Hooks the chat-room UI into the app-factory component framework. afterInit registers chat-room
 * and anonymous-user implementations into shared singleton registries (avatars, contact caches,
 * name display, QR codes, top menus), so other modules can look them up by type or key.
 * receiveEvent and the page methods dispatch on a string name to a handler or page class created
 * fresh for each call; unknown names fall through to the base class or are ignored. logOutEvent
 * clears the stored login-token time after the base logout handling.
 */
package com.nd.sdp.appFactoryComponent;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.dao.chatRoom.login.LoginGetTokenDao;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.constant.ChatroomUiConstant;
import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatTopMenuCreator_ChatRoom;
import com.nd.android.im.chatroom_ui.impl.AnonymousCacheImpl;
import com.nd.android.im.chatroom_ui.impl.AnonymousShowNameStrategy;
import com.nd.android.im.chatroom_ui.impl.AnonymousUserAvatarManager;
import com.nd.android.im.chatroom_ui.impl.ChatRoomAvatarManager;
import com.nd.android.im.chatroom_ui.impl.ChatRoomCacheImpl;
import com.nd.android.im.chatroom_ui.impl.CompPage_ChatHall;
import com.nd.android.im.chatroom_ui.impl.CompPage_ChatRoom;
import com.nd.android.im.chatroom_ui.impl.CompPage_ChooseChatroomMember;
import com.nd.android.im.chatroom_ui.impl.ReceiveEvent_ChatHall;
import com.nd.android.im.chatroom_ui.impl.ReceiveEvent_DeleteChatRoom;
import com.nd.android.im.chatroom_ui.impl.ReceiveEvent_GoChatRoom;
import com.nd.android.im.chatroom_ui.impl.RoomQrCodeAction;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.factory.ShowNameStrategyFactory;
import com.nd.module_im.qrcode.QrcodeOperation;
import com.nd.module_im.viewInterface.chat.topMenu.ChatTopMenuManager;
import com.nd.module_im.viewInterface.chat.topMenu.ChatTopMenuType;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ICRComponent extends ComponentBase {

    /**
     * Event names matched in receiveEvent; senders must use these exact strings.
     */
    public static final String HANDLE_CHAT_HALL = "handleChatHall";
    public static final String HANDLE_GO_CHAT_ROOM = "handleGoChatRoom";
    public static final String HANDLE_DISMISS_CHAT = "handleDismissChat";
    /**
     * 各种功能注入
     */
    @Override
    public void afterInit() {
        // Each call registers new instances into process-wide singletons; nothing in this class
        // unregisters them, and onDestroy is empty.
        super.afterInit();
        //  注册头像Manager
        AvatarManger.instance.registerAvatarManager(EntityGroupType.CHATROOM,
                new ChatRoomAvatarManager(R.drawable.chatroom_list_icon_default_cover_big));
        // Anonymous message senders get their own avatar manager with the circle default icon,
        // keyed by MessageEntity rather than EntityGroupType.
        AvatarManger.instance.registerAvatarManager(MessageEntity.ANONYMOUS,
                new AnonymousUserAvatarManager(R.drawable.contentservice_ic_circle_default));
        //  注册ContactCache
        ContactCacheManager.getInstance().registerContactCache(ContactCacheType.ANONYMOUS, new AnonymousCacheImpl());
        //  注册ChatRoomCache
        ContactCacheManager.getInstance().registerContactCache(ContactCacheType.CHATROOM_ANONYMOUS, new ChatRoomCacheImpl(ChatRoomType.ANONYMOUS));
        //  注册ChatRoomCache
        ContactCacheManager.getInstance().registerContactCache(ContactCacheType.CHATROOM_REAL_NAME, new ChatRoomCacheImpl(ChatRoomType.REAL_NAME));
        //  注册 匿名聊天室显示策略
        ShowNameStrategyFactory.INSTANCE.registerShowNameStrategy(EntityGroupType.CHATROOM, new AnonymousShowNameStrategy());
        //  注册扫码处理器
        QrcodeOperation.INSTANCE.registerQrCodeAction(ChatroomUiConstant.QRCODE_CHAT_ROOM_URL_PREFIX, new RoomQrCodeAction());
        //  注册 ChatTopMenuCreator
        ChatTopMenuManager.getInstance().registerChatTopMenuFactory(ChatTopMenuType.ChatRoom, new ChatTopMenuCreator_ChatRoom());
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        //  注销登陆时干掉CS Token
        LoginGetTokenDao.newInstance();
        // Runs after super.logOutEvent; the object returned by newInstance() just above is not
        // kept.
        LoginGetTokenDao.clearLoginTokenMillis();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable mapScriptable) {
        // Comparing with the constant first means a null eventName falls through to the base class
        // instead of throwing.
        if (HANDLE_DISMISS_CHAT.equals(eventName)) {
            return new ReceiveEvent_DeleteChatRoom().onRecieveEvent(context, mapScriptable);
        } else if (HANDLE_CHAT_HALL.equals(eventName)) {
            return new ReceiveEvent_ChatHall().onRecieveEvent(context, mapScriptable);
        } else if (HANDLE_GO_CHAT_ROOM.equals(eventName)) {
            return new ReceiveEvent_GoChatRoom().onRecieveEvent(context, mapScriptable);
        } else {
            // Any event name not listed above is delegated to the base component.
            return super.receiveEvent(context, eventName, mapScriptable);
        }
    }

    /**
     * Left empty: all registration happens in afterInit.
     */
    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Page names not matched here do nothing at all; a null pageUri would throw at
        // getPageName().
        if ("chat_room_hall".equals(pageUri.getPageName())) {
            //  聊天室大厅
            new CompPage_ChatHall().goPage(context, pageUri);
        } else if ("chat_room".equals(pageUri.getPageName())) {
            //  聊天室对话界面
            new CompPage_ChatRoom().goPage(context, pageUri);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only the hall page is exposed as a PageWrapper, naming the anonymous hall activity by
        // class name; every other name returns null, including "chat_room", which goPage does
        // handle.
        if ("chat_room_hall".equals(pageUri.getPageName())) {
            //  匿名聊天室大厅
            return new PageWrapper("com.nd.android.im.chatroom_ui.view.activity.hall.ChatroomHallActivity_Anonymous");
        }
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        // Only "select_room_member" is handled; for any other page name this method never invokes
        // the listener.
        if ("select_room_member".equals(pageUri.getPageName())) {
            //  选择群成员
            new CompPage_ChooseChatroomMember().goPageForResult(pageUri, iCallBackListener);
        }
    }
}

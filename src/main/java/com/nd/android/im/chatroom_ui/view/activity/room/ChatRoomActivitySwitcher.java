/*
 * Opens the chat screen for a chat room, reusing an open chat activity for the same room when
 * possible and logging in first when needed. start checks its input and the network, fills in a
 * missing conversation id from the room cache, then trims the activity stack through
 * isChatRoomActivityAlreadyExist. If the room is not already open, it launches at once when the
 * conversation is already logged in. Otherwise it creates a conversation and runs
 * loginAndStartChatRoomActivity, which ties a progress dialog to the login subscription and
 * launches only on SUCCESS. goChatRoomActivity writes the contactId and type extras that
 * getExistChatRoomActivity and isChatRoomActivityAlreadyExist later read back.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.utils.EnumDescriptionParser;
import com.nd.android.im.chatroom_ui.view.LoginChatRoomError;
import com.nd.android.im.chatroom_ui.view.fragment.chat.ChatFragment_AnonymousChatRoom;
import com.nd.android.im.chatroom_ui.view.fragment.chat.ChatFragment_RealNameChatRoom;
import com.nd.module_im.common.singleton.ActivityStackManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.Serializable;
import java.util.Stack;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChatRoomActivitySwitcher {

    /**
     * 启动聊天室页面
     * @param context Context
     * @param conversationId String 可以为空，为空时尝试使用缓存中聊天室的conversationId
     * @param roomId String
     * @param type int ChatRoomType的value，{@link ChatRoomType}
     */
    public static void start(Context context, String conversationId, String roomId, int type) {
        if (context == null || roomId == null) {
            return;
        }
        // This runs before the network check, so it happens even when start returns early because
        // there is no network.
        ChatRoomManagerFactory.INSTANCE.setInitFinish();
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.chatroom_network_invalid);
            return;
        }

        ChatRoomType chatRoomType = ChatRoomType.getType(type);

        // The room may be missing from the cache, so room can be null; goChatRoomActivity then
        // omits the name extra.
        IChatRoom room  = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(chatRoomType).getCache().getChatRoomFromCache(roomId);
        //如果conversationId为空且room不为空时，使用room中的conversationId
        if (room != null && TextUtils.isEmpty(conversationId)) {
            conversationId = room.getConversationId();
        }

        // This check changes the activity stack. It finishes every activity above the newest chat
        // activity of this room type, and finishes that activity too when it shows another room.
        // It returns true only when the same room is already open, and then nothing new is
        // started.
        if (isChatRoomActivityAlreadyExist(roomId, chatRoomType)) {
            return;
        }

        // conversationId can still be empty here when the caller passed none and the room was not
        // cached.
        IConversation_ChatRoom conversation = (IConversation_ChatRoom) _IMManager.instance.getConversation(conversationId);

        //如果会话存在且已登录聊天室
        if (conversation != null && conversation.isLoginSuccess()) {
            ChatLog.d(ChatRoomActivitySwitcher.class.getSimpleName(), "conversation != null");
            goChatRoomActivity(context, chatRoomType, conversation, room);
        } else {
            // A conversation that exists but is not logged in also reaches this branch, so a
            // conversation is created again for it before login.
            conversation = (IConversation_ChatRoom) createConversation(conversationId, roomId, chatRoomType);
            if (conversation != null) {
                loginAndStartChatRoomActivity(conversation, context, chatRoomType);
            } else {
                ToastUtils.display(context, R.string.chatroom_login_failed_general);
            }
        }
    }

    /**
     * The caller must pass the same CompositeSubscription that later holds the login subscription;
     * dismissing the dialog for any reason unsubscribes it.
     */
    private static ProgressDialog initDialog(Context context, CompositeSubscription subscription) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.show();
        // The custom layout is set after show(), once the dialog has built its own layout, so it
        // replaces that layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.chatroom_progressbar);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ChatLog.d(ChatRoomActivitySwitcher.class.getSimpleName(), "onDismiss dialog");
                subscription.unsubscribe();
            }
        });
        return dialog;
    }

    /**
     * 登录聊天室并启动页面
     * @param iConversation IConversation
     * @param context Context
     */
    private static void loginAndStartChatRoomActivity(IConversation_ChatRoom iConversation, final Context context, final ChatRoomType roomType) {
        // The subscription is made before loginChatRoom() is called below, so statuses emitted by
        // the login are not missed.
        Observable<ChatRoomLoginStatus> ob = iConversation.getLoginChatRoomObservable();
        CompositeSubscription subscription = new CompositeSubscription();
        final ProgressDialog dialog = initDialog(context, subscription);
        Subscription subscription1 = ob.compose(RxJavaUtils.applyDefaultSchedulers())
            .subscribe(new Subscriber<ChatRoomLoginStatus>() {

            @Override
            public void onCompleted() {
                ChatLog.d(ChatRoomActivitySwitcher.class.getSimpleName(), "onCompleted");
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ChatLog.d(ChatRoomActivitySwitcher.class.getSimpleName(), "onError");
                dialog.dismiss();
                e.printStackTrace();
                ToastUtils.display(context, R.string.chatroom_login_failed_general);
            }

            @Override
            public void onNext(ChatRoomLoginStatus chatRoomLoginStatus) {
                // LOGINING is an intermediate state and keeps the dialog up; every other status
                // ends the wait.
                if(chatRoomLoginStatus == ChatRoomLoginStatus.LOGINING) return;
                dialog.dismiss();
                if(chatRoomLoginStatus == ChatRoomLoginStatus.SUCCESS) {
                    // The room is looked up by the conversation's chatter URI, the same value
                    // goChatRoomActivity stores as contactId.
                    IChatRoom iChatRoom = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(roomType).getCache().getChatRoomFromCache(iConversation.getChatterURI());
                    goChatRoomActivity(context, roomType, iConversation, iChatRoom);
                } else {
                    String errorString = chatRoomLoginStatus.getMessage();
                    // The failure message is mapped to an error type and then to a string resource
                    // for the toast.
                    int contentRes = EnumDescriptionParser.getErrorContentResBy(LoginChatRoomError.getErrorType(errorString));
                    ToastUtils.display(context, contentRes);
                }
            }
        });
        iConversation.loginChatRoom();
        // The subscription is added only after login has started; if the dialog was already
        // dismissed, the composite is unsubscribed and RxJava unsubscribes the added subscription
        // at once.
        subscription.add(subscription1);
    }

    /**
     * 启动聊天室
     * @param context Context
     * @param chatRoomType ChatRoomType
     * @param iConversation IConversation
     * @param iChatRoom IChatRoom
     */
    private static void goChatRoomActivity(Context context, ChatRoomType chatRoomType, IConversation iConversation, IChatRoom iChatRoom) {
        // The "type" extra holds the fragment Class object itself, and getExistChatRoomActivity
        // compares it through its toString.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("contactId", iConversation.getChatterURI());
        intent.putExtra("conversationId", iConversation.getConversationId());
        if (iChatRoom != null) {
            intent.putExtra("name", iChatRoom.getRoomInfo().getName());
        }
        if(chatRoomType == ChatRoomType.ANONYMOUS) {
            intent.putExtra("type", ChatFragment_AnonymousChatRoom.class);
        } else {
            intent.putExtra("type", ChatFragment_RealNameChatRoom.class);
        }
        context.startActivity(intent);

    }

    private static boolean isChatRoomActivityAlreadyExist(String roomId, ChatRoomType roomType) {
        Stack<Activity> activityStack = ActivityStackManager.INSTANCE.getActivityStack();

        Activity targetActivity = getExistChatRoomActivity(roomType, activityStack);

        if(targetActivity == null) {
            return false;
        }

        //移除所有在targetActivity之上的Activity,也就是在targetActivity启动之后启动的Activity
        Activity activity = activityStack.pop();
        while (activity != targetActivity) {
            activity.finish();
            activity = activityStack.pop();
        }

        Intent intent = activity.getIntent();
        String contactId = intent.getStringExtra("contactId");

        // For example, with roomId "r1" and a target whose contactId is "r2", the target is
        // finished and false is returned so a new activity is started.
        if (roomId.equals(contactId)) {
            return true;
        } else {
            activity.finish();
            return false;
        }
    }

    /**
     * 获取已经存在的聊天室Activity（如果没有返回空）
     * @param roomType ChatRoomType
     * @param stack Stack
     * @return Activity
     */
    private static Activity getExistChatRoomActivity(ChatRoomType roomType, Stack<Activity> stack) {

        if(stack.isEmpty()) {
            return null;
        }

        // The search runs from top to bottom, down to and including index 0.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            // Only ChatActivity instances with a "type" extra count. For any room type other than
            // ANONYMOUS, the real-name fragment class is matched.
            if (activity instanceof ChatActivity) {
                Intent intent = activity.getIntent();
                Serializable s = intent.getSerializableExtra("type");
                if (s == null) {
                    continue;
                }
                String classStr = s.toString();
                if (roomType == ChatRoomType.ANONYMOUS) {
                    if (classStr.equals(ChatFragment_AnonymousChatRoom.class.toString())) {
                        return activity;
                    }
                } else {
                    if (classStr.equals(ChatFragment_RealNameChatRoom.class.toString())) {
                        return activity;
                    }
                }
            }
        }
        return null;
    }

    private static IConversation createConversation(String conversationId, String roomId, ChatRoomType roomType) {
        // Only ANONYMOUS rooms use the ANONYMOUS entity; every other room type uses PERSON.
        MessageEntity type = roomType == ChatRoomType.ANONYMOUS ? MessageEntity.ANONYMOUS : MessageEntity.PERSON;

        return _IMManager.instance.createConversation(conversationId, roomId, EntityGroupType.CHATROOM, type);
    }

}

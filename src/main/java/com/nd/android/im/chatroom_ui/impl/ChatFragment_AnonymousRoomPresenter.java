/*
 * Extends the chat room presenter for anonymous rooms with a one-time prompt. After the
 * conversation is set up, it checks whether the user has filled in their anonymous profile and
 * whether this is their first entry, then tells the view whether to show the tip.
 */
package com.nd.android.im.chatroom_ui.impl;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IAnonymousUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.common.utils.StringUtils;
import com.nd.android.im.chatroom_ui.presenter.IChatFragment_ChatRoomPresenter;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ChatFragment_AnonymousRoomPresenter extends ChatFragment_ChatRoomPresenter {
    public static final String KEY_IS_FIRST_ENTER = "isFirstEnter";

    /**
     * Looked up for mChatRoomType; its user operator must be an IAnonymousUserOperator, or the
     * cast in showModifyTip fails.
     */
    private final IChatRoomManager mOperator;

    public ChatFragment_AnonymousRoomPresenter(IChatFragment_ChatRoomPresenter.IView viewCallback, ChatRoomType chatRoomType,
                                               MessageEntity entity) {
        super(viewCallback, chatRoomType, entity);

        mOperator = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType);

    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();

        IChatUser chatUser = mOperator.getCache().getMyDetail();
        showModifyTip(chatUser);
    }

    private void showModifyTip(IChatUser chatUser) {

        IAnonymousUserOperator anonymousUserOperator = (IAnonymousUserOperator) mOperator.getChatRoomUserOperator();
        boolean isSet = anonymousUserOperator.isUserInfoSet(chatUser);
        SharedPreferencesUtil util = new SharedPreferencesUtil(mViewCallback.getHostActivity(), "sp_chatroom");
        // The flag is stored in the sp_chatroom preferences under the prefix plus an MD5 key of
        // the current user URI, so each account has its own flag; a missing flag counts as a first
        // entry.
        String key = KEY_IS_FIRST_ENTER + StringUtils.getUserKey(IMSDKGlobalVariable.getCurrentUri());
        boolean isFirstEnter = util.getBoolean(key, true);
        boolean isShow = !isSet && isFirstEnter;
        mViewCallback.initTipOperator(isShow);
        // The flag is written false after every check, so only the first entry for a user key can
        // show the tip, even if the profile is still unset.
        util.putBoolean(key, false);
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.CHATROOM_ANONYMOUS;
    }
}

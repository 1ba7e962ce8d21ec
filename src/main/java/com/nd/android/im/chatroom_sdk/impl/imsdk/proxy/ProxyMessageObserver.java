/*
 * Decorates another message observer: before a sent message is passed on, it stamps the sender's
 * chat-room profile as JSON into a message header, and every other callback is forwarded
 * unchanged. Anonymous senders get a profile fetched through GetMyDetailDao and cached in the user
 * field until the DAO reports it expired. Other senders get one assembled from the logged-in
 * account and the contact cache. The wrapped observer must be set, through the constructor or
 * setMessageObserver, before any callback arrives, since each callback calls it directly.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.proxy;

import android.text.TextUtils;

import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao.GetMyDetailDao;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import org.json.JSONObject;

public class ProxyMessageObserver implements IMessageObserver {
    private String TAG = "ProxyMessageObserver";
    /**
     * Header key under which the profile JSON is stored; a message that already carries a
     * non-empty value here is not stamped again.
     */
    public static final String CHAT_ROOM_HEADER_KEY = "CR-Content-Sender";
    private IMessageObserver iMessageObserver;
    /**
     * Cached anonymous profile, shared across sends; only the anonymous branch of onMessageSend
     * reads or writes it.
     */
    private ChatRoomUser user;
    private GetMyDetailDao dao;

    public ProxyMessageObserver() {

    }

    public void setMessageObserver(IMessageObserver iMessageObserver) {
        this.iMessageObserver = iMessageObserver;
    }

    public ProxyMessageObserver(IMessageObserver iMessageObserver) {
        this.iMessageObserver = iMessageObserver;
    }

    /**
     * The sender's type decides which profile source onMessageSend uses.
     */
    private boolean isAnonymousMessage(IMessage message) {
        if (MessageEntity.getType(message.getSender()) == MessageEntity.ANONYMOUS) {
            return true;
        }
        return false;
    }

    @Override
    public void onMessageSend(IMessage message) {
        JSONObject userDetailJson;
        if (message instanceof IMMessage) {
            IMMessage imMessage = (IMMessage) message;
            // Only IMMessage instances with no header yet are stamped; any other message goes
            // straight to the wrapped observer.
            if (TextUtils.isEmpty(imMessage.getHeader(CHAT_ROOM_HEADER_KEY))) {
                userDetailJson = new JSONObject();
                CurrentUser currentUser;
                ChatRoomUser user;
                if (isAnonymousMessage(message)) {
                    try {
                        // Reuses the cached profile while the DAO says it has not expired,
                        // otherwise fetches anew; a DaoException leaves the old cached value in
                        // place.
                        if (this.user != null && !getMyDetailDao().isExpire()) {
                            Logger.v(TAG, "缓存获取个人匿名信息");
                        } else {
                            this.user = getMyDetailDao().get();
                            Logger.v(TAG, "网络获取个人匿名信息");
                        }
                        userDetailJson = this.user.toJson();
                    } catch (DaoException e) {
                        e.printStackTrace();
                        // Fall back to a previously fetched profile. Without one, no header is
                        // attached, so the message can be stamped again later.
                        userDetailJson = this.user != null ? this.user.toJson() : null;
                    }
                } else {
                    currentUser = UCManager.getInstance().getCurrentUser();
                    user = new ChatRoomUser();
                    // Id and avatar are both set from the account's user id. Gender falls back to
                    // 0 when the contact cache has no entry, and String.valueOf turns a null name
                    // into the text "null".
                    user.setId(String.valueOf(currentUser.getUserId()));
                    user.setAvatar(String.valueOf(currentUser.getUserId()));
                    IUser userVo = (IUser) ContactCacheManager.getInstance()
                            .getContact(ContactCacheType.USER, String.valueOf(currentUser.getUserId()));
                    user.setGender(userVo != null ? userVo.getGender() : 0);
                    user.setName(String.valueOf(ContactCacheManager.getInstance().getName(ContactCacheType.USER, String.valueOf(currentUser.getUserId())).second));
                    userDetailJson = user.toJson();
                }
                if (userDetailJson != null) {
                    imMessage.addHeader(CHAT_ROOM_HEADER_KEY, userDetailJson.toString());
                }
            }
        }
        // Runs for every message, stamped or not.
        iMessageObserver.onMessageSend(message);
    }

    @Override
    public void onMessageReceived(IMessage message) {
        iMessageObserver.onMessageReceived(message);
    }

    @Override
    public void onMessageDeleted(IMessage message, String s) {
        iMessageObserver.onMessageDeleted(message, s);
    }

    @Override
    public void onMessageRecalled(IMessage message) {
        iMessageObserver.onMessageRecalled(message);

    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String conversationId) {
        iMessageObserver.onMessageFlagChanged(message, oldFlag, newFlag, conversationId);
    }

    /**
     * Lazily creates the DAO on first use, so all later sends through this observer share the same
     * instance.
     */
    public GetMyDetailDao getMyDetailDao() {
        if (dao == null) {
            dao = new GetMyDetailDao();
        }
        return dao;
    }
}

/*
 * Hooks into a one-to-one chat screen's lifecycle to show a header banner about the chat partner's
 * friend status. When the chat's activity is created for a personal-user conversation, it starts
 * UnfriendTipPresenter.check on the chatter URI and registers a friend-change observer. The
 * presenter answers through onCheckSucs, which inflates the banner into the chat header the first
 * time and later only changes its visibility. Friend events for this chatter either hide the
 * banner (added, followed) or run the check again (removed, unfollowed). onDestroy quits the
 * presenter and unregisters the observer.
 */
package com.nd.im.friend.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;
import com.nd.android.im.extend.interfaces.IP2pChatFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.observer.FriendChangedObserverAdapter;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.ui.helper.AddFriendManager;
import com.nd.im.friend.ui.presenter.IUnfriendTipPresenter;
import com.nd.im.friend.ui.presenter.impl.UnfriendTipPresenter;
import com.nd.sdp.android.im.friend_ui.R;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class P2PChatFragmentLifeCycle_Friend implements IP2pChatFragmentLifeCycle<IChatContext>, IUnfriendTipPresenter
        .IView {
    /**
     * Prefix for the tip link; sendUnFriendTipMsg appends the chatter URI.
     */
    public static final String ADD_FRIEND_URL = "event://im_event_operate_friend_request?operate=1&uid=";
    /**
     * Inflated once and then reused. Once it is set, onActivityCreated returns early and does not
     * start a new check.
     */
    private View mUnfriendHeaderTip = null;
    private IUnfriendTipPresenter mPresenter;
    /**
     * Chatter URI. While it is null or empty, every observer callback ignores events.
     */
    private String mUri;
    private IChatContext mChatContext;
    private IConversation mConversation;

    @Override
    public void onCreate(IChatContext iChatContext) {

    }

    @Override
    public void onStart(IChatContext iChatContext) {

    }

    @Override
    public void onResume(IChatContext iChatContext) {

    }

    @Override
    public void onPause(IChatContext iChatContext) {

    }

    @Override
    public void onStop(IChatContext iChatContext) {

    }

    @Override
    public void onDestroy(IChatContext iChatContext) {
        if (mPresenter != null) {
            mPresenter.quit();
        }
        MyFriendsImpl.getInstance().removeFriendChangedObserver(mIFriendChangedObserver);
    }

    @Override
    public void onActivityCreated(IChatContext iChatContext) {
        // Stored before any early return, so the banner code uses the latest chat context.
        mChatContext = iChatContext;
        if (mUnfriendHeaderTip != null) {
            return;
        }

        mConversation = _IMManager.instance.getConversation(iChatContext.getConversationId());
        if (mConversation == null) {
            return;
        }

        mUri = mConversation.getChatterURI();
        // Group or other non-personal chats get no presenter or observer.
        if (!MessageEntity.isPersonalUser(mUri)) {
            return;
        }

        // Quits any earlier presenter before replacing it, so its results no longer arrive here.
        if (mPresenter != null) {
            mPresenter.quit();
        }
        mPresenter = new UnfriendTipPresenter(this);
        mPresenter.check(mUri);
        MyFriendsImpl.getInstance().addFriendChangedObserver(mIFriendChangedObserver);
    }

    @Override
    public void onFinish(IChatContext iChatContext) {

    }

    @Override
    public void onCheckSucs(Boolean aBoolean) {
        // A true result shows the banner; false or null hides it.
        if (aBoolean == null || !aBoolean) {
            goneUnfriendTip();
        } else {
            showUnfriendTip();
        }
    }

    private void showUnfriendTip() {
        if (mUnfriendHeaderTip != null) {
            mUnfriendHeaderTip.setVisibility(View.VISIBLE);
            return;
        }
        LinearLayout headerContainer = mChatContext.getHeaderContainer();
        // attachToRoot is true, so the banner is added to the chat header container and then found
        // there by its id.
        LayoutInflater.from(mChatContext.getContext()).inflate(R.layout.im_friend_layout_unfriend_header_tip,
                headerContainer, true);
        mUnfriendHeaderTip = headerContainer.findViewById(R.id.fl_unfriend_header_tip);
        mUnfriendHeaderTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner starts the add-friend flow for this chatter.
                AddFriendManager.startAddFriend(mChatContext.getContext(), mUri, null, null);
            }
        });
    }

    /**
     * 在当前会话中发送一条仅本地可见的非好友提示消息
     */
    private void sendUnFriendTipMsg() {
        // For a URI "123" the link is ADD_FRIEND_URL followed by "123".
        String tipUrl = ADD_FRIEND_URL + mUri;
        UnFriendRichTipMsgBody body = new UnFriendRichTipMsgBody(tipUrl);
        CustomMessageBuilder builder = new CustomMessageBuilder(body);
        // Marked local-only, so the message is built for this device and not for the chat partner.
        builder.setLocalOnly();
        IMMessage sdkMsgItem = (IMMessage) builder.build();

        SDPMessageImpl msg = new SDPMessageImpl(sdkMsgItem);
        mConversation.sendMessage(msg);
    }

    private void goneUnfriendTip() {
        // Before the banner has been inflated there is nothing to hide.
        if (mUnfriendHeaderTip == null) {
            return;
        }
        mUnfriendHeaderTip.setVisibility(View.GONE);
    }

    @Override
    public void onCheckFaild(Throwable e) {

    }

    private IFriendChangedObserver mIFriendChangedObserver = new FriendChangedObserverAdapter() {
        @Override
        public void onAddFriend(Friend friend) {
            // Events about other users are ignored; only the chatter in this conversation counts.
            if (TextUtils.isEmpty(mUri)) {
                return;
            } else {
                if (!mUri.equals(friend.getUserId())) {
                    return;
                }
            }
            goneUnfriendTip();
        }

        @Override
        public void onRemoveFriend(String uid) {
            if (TextUtils.isEmpty(mUri)) {
                return;
            } else {
                if (!mUri.equals(uid)) {
                    return;
                }
            }
            if (mPresenter == null) {
                return;
            }
            // A removal does not show the banner directly; the presenter's new check decides,
            // through onCheckSucs.
            mPresenter.check(mUri);
        }

        @Override
        public void onBeFollowed(String uid) {
            if (TextUtils.isEmpty(mUri)) {
                return;
            } else {
                if (!mUri.equals(uid)) {
                    return;
                }
            }
            goneUnfriendTip();
        }

        @Override
        public void onBeUnFollowd(String uid) {
            if (TextUtils.isEmpty(mUri)) {
                return;
            } else {
                if (!mUri.equals(uid)) {
                    return;
                }
            }
            if (mPresenter == null) {
                return;
            }
            mPresenter.check(mUri);
        }
    };
}

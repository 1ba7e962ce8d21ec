/*
 * Supplies a fixed localised line for the approval-conversation friend message, without looking up
 * any user.
 */
package com.nd.module_im.friend.sysMsg.viewSupplier.friend;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;

/**
 * <p>Title:未加好友之前加好友 类型的消息提示</p>
 * <p>Description:
 * 1. 对方发起好友邀请，未通过，则用户在收到邀请的会话面板中看到 该消息
 * 2. 用户向对方发起邀请，未通过，则用户在通过好友邀请的会话面板中看到该消息
 * </p>
 */
public class FriendApprovalConversationViewSupplier extends BaseSysMsgViewSupplier {
    public FriendApprovalConversationViewSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View callback) {
        super(context, message, callback);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_friendApprovalConversation(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_friendApprovalConversation(final Context context, final JSONObject contentJson) {
        // Emits a single item at once with true as the flag, because there is no contact lookup to
        // wait for; the content JSON is not read.
        return Observable.just(Pair.create(Boolean.valueOf(true), (CharSequence) context.getString(R.string.im_chat_friend_be_friends)));
    }
}

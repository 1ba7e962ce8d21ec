/*
 * Builds the text for an incoming friend request and also supplies an action presenter for the
 * message. The requester's top-level "uri" is resolved through the contact cache. An optional
 * invitation message then selects between a plain template and a template that includes the
 * message. The observable emits the cache's boolean together with the chosen text.
 */
package com.nd.module_im.friend.sysMsg.viewSupplier.friend;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.FriendRequestedItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * <p>Title:邀请加好友 类型的消息提示</p>
 * <p>Description:
 * 被邀请方收到该消息
 * </p>
 */
public class FriendRequestedViewSupplier extends BaseSysMsgViewSupplier {
    public FriendRequestedViewSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View callback) {
        super(context, message, callback);
    }

    @Override
    public ISysMsgActionPresenter getActionPresenter() {
        // No presenter is built without a view; this check comes before the cached field, so a
        // later call made with a view can still create one.
        if (mView == null) {
            return null;
        }

        // Created lazily on first use and reused afterwards, so every action on this message goes
        // through one presenter bound to the same system message.
        if (mActionPresenter == null) {
            mActionPresenter = new FriendRequestedItemPresenter(mContext, mView, mSystemMessage);
        }
        return mActionPresenter;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {

        return getContentObservable_friendRequested(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_friendRequested(final Context context, final JSONObject contentJson) {
        String uri = contentJson.optString("uri");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {  //在此函数中处理从联系人部分获取到的信息
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue name) {
                        String newName = name.second.toString();

                        // The invitation text is read inside the mapping, so it is fetched each
                        // time a name arrives.
                        String message = contentJson.optString("message");
                        // A missing or an empty message selects the short template; a message such
                        // as "hi" selects the content template, with the name and "hi" as its two
                        // arguments.
                        if (TextUtils.isEmpty(message)) {    //如果邀请内容为空
                            return Pair.create(name.first, context.getString(R.string.im_chat_friend_requested, newName));
                        } else {
                            return Pair.create(name.first, context.getString(R.string.im_chat_friend_requested_content, newName, message));
                        }
                    }
                });
    }
}

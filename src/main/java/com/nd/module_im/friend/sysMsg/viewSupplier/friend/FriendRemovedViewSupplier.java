/*
 * Builds the text for a friend-removal system message. It resolves the top-level "uri" to a
 * display name through the contact cache and formats that name into the removal template. The
 * boolean from the cache travels with the text unchanged.
 */
package com.nd.module_im.friend.sysMsg.viewSupplier.friend;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * <p>Title:解除好友 类型的消息提示</p>
 * <p>Description:
 * 发起邀请方收到对方解除好友的消息
 * </p>
 */
public class FriendRemovedViewSupplier extends BaseSysMsgViewSupplier {
    public FriendRemovedViewSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View callback) {
        super(context, message, callback);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_friendRemove(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_friendRemove(final Context context, final JSONObject contentJson) {

        // optString does not throw, so an absent "uri" still goes to the cache lookup.
        String uri = contentJson.optString("uri");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {  //在此函数中处理从联系人部分获取到的信息
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue name) {
                        // Only the name text is used, as the template's single argument.
                        String newName = name.second.toString();
                        return Pair.create(name.first, context.getString(R.string.im_chat_friend_removed, newName));
                    }
                });

    }
}

/*
 * Builds the display text for a friend-acceptance system message. It resolves the friend's display
 * name from the contact cache and inserts it into a localised template. The result is
 * asynchronous: the returned observable emits a pair whose first element is the cache's boolean
 * and whose second is the formatted text.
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
 * <p>Title:好友接受加为好友 类型的消息提示</p>
 * <p>Description:
 * 发起好友邀请方收到该消息
 * </p>
 */
public class FriendAcceptedViewSupplier extends BaseSysMsgViewSupplier {

    public FriendAcceptedViewSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View callback) {
        super(context, message, callback);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_friendAccept(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>>  getContentObservable_friendAccept(final Context context, final JSONObject contentJosn) {
        // The user reference sits in a nested "friend" object; when that object is absent, null is
        // returned instead of an observable.
        JSONObject json = contentJosn.optJSONObject("friend");
        if (json == null) {
            return null;
        }
        // optString does not throw, so an absent "uri" still goes to the cache lookup.
        String uri = json.optString("uri");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {  //在此函数中处理从联系人部分获取到的信息
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue name) {
                        // Only the name text is reformatted, and the boolean in first is forwarded
                        // unchanged.
                        String newName = name.second.toString();
                        return Pair.create(name.first, context.getString(R.string.im_chat_friend_accepted, newName));
                    }
                });
    }
}

/*
 * Builds the text for a friend-refusal system message. It resolves the refusing user's uri to a
 * display name through the contact cache, then picks one of two templates depending on whether a
 * refusal reason is present. The observable emits the cache's boolean with the formatted text.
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
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * <p>Title:拒绝好友 类型的消息提示</p>
 * <p>Description:
 *   发起邀请方收到对方拒绝加好友的消息
 * </p>
 */
public class FriendRefusedViewSupplier extends BaseSysMsgViewSupplier {
    public FriendRefusedViewSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View callback) {
        super(context, message, callback);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_friendRefused(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_friendRefused(final Context context, final JSONObject json) {

        // The uri is read from the top level of the content; optString does not throw when it is
        // absent.
        String uri = json.optString("uri");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {  //在此函数中处理从联系人部分获取到的信息
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue name) {
                        String newName = name.second.toString();

                        // The reason is read inside the mapping, so it is fetched from the JSON
                        // each time a name arrives.
                        String content = json.optString("content");
                        // A missing or an empty reason selects the short template; a reason such
                        // as "busy" selects the reason template, with the name and "busy" as its
                        // two arguments.
                        if (TextUtils.isEmpty(content)) {    //如果拒绝理由为空
                            return Pair.create(name.first, context.getString(R.string.im_chat_friend_refused, newName));
                        } else {
                            return Pair.create(name.first, context.getString(R.string.im_chat_friend_refused_reason, newName, content));
                        }
                    }
                });

    }
}

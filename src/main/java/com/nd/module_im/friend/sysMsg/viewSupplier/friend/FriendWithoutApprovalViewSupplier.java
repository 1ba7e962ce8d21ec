/*
 * Builds the text shown when a friend was added without approval. It resolves the uri in the
 * nested "friend" object to a display name through the contact cache and formats that name into
 * the friend-accepted template. The observable emits the cache's boolean alongside the text.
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
 * <p>Title:无需授权加好友 类型的消息提示</p>
 * <p>Description:
 * 对方设置该用户加好友无需审批时，则对方收到好友添加成功信息，且获取为好友的会话面板中显示 该消息
 * </p>
 */
public class FriendWithoutApprovalViewSupplier extends BaseSysMsgViewSupplier {

    public FriendWithoutApprovalViewSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View callback) {
        super(context, message, callback);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_friendAccept(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_friendAccept(final Context context, final JSONObject json) {
        // When the content has no "friend" object, null is returned instead of an observable.
        JSONObject friendJson = json.optJSONObject("friend");
        if (friendJson == null) {
            return null;
        }
        // optString does not throw, so an absent uri still goes to the cache lookup.
        String uri = friendJson.optString("uri");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {  //在此函数中处理从联系人部分获取到的信息
                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue name) {
                        // The boolean from the cache is forwarded unchanged, and only the name is
                        // formatted.
                        String newName = name.second.toString();
                        return Pair.create(name.first, context.getString(R.string.im_chat_friend_accepted, newName));
                    }
                });
    }
}

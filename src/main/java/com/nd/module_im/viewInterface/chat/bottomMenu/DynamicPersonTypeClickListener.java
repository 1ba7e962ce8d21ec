/*
 * Handles a tap on a one-to-one chat's dynamic bottom-menu entry. It collects the display names of
 * the current user and the peer in order, substitutes names, ids and the conversation id into the
 * URL, and opens it. Unlike the group listener, there is no permission check and no explicit
 * scheduler switch, so the callback runs on whatever thread the name lookups emit on.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.AppMenuUtil;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.functions.Action1;

public class DynamicPersonTypeClickListener implements BottomFunction_DynChatInput.TypeClickListener {

    public static final int PERSON_TYPE = 1;
    @Override
    public void onClick(final Context context, final String url, final IConversation conversation) {
        //拼接会话内chatURI
        String selfUid = IMGlobalVariable.getCurrentUri();
        String id = conversation.getChatterURI();

        // concat keeps the user's lookup ahead of the peer's, so after toList index 0 is the user
        // and index 1 is the peer.
        Observable.concat(
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, selfUid),
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, id))
                .toList()
                .subscribe(new Action1<List<CharSequence>>() {
                    @Override
                    public void call(List<CharSequence> displayList) {
                        // 用显示名替换URL中的参数，名称为空时用ID代替
                        if(displayList != null && displayList.size()>=2) {
                            // An empty name falls back to the matching id. If fewer than two names
                            // arrived, the URL is never opened.
                            String selfName = !TextUtils.isEmpty(displayList.get(0)) ?
                                    displayList.get(0).toString() :
                                    selfUid;
                            String chatName = !TextUtils.isEmpty(displayList.get(1)) ?
                                    displayList.get(1).toString() :
                                    id;
                            String newUrl = AppMenuUtil.replacePsnParam(url, selfUid, selfName, id, chatName, conversation.getConversationId());
                            CommonUtils.handleUrlEventCMPAndHttp(context, newUrl);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only prints a stack trace; the tap then has no visible effect.
                        throwable.printStackTrace();
                    }
                });


    }
}
